/*
 * Includes ConsultationSeriesInfo.jsp at the start tag, skipping any body, and exposes the bean
 * set through setViewBean as request attribute consultationSeriesViewBean until the end tag.
 */
package cz.zcu.taglib.fragment;

import javax.servlet.jsp.JspException;

public class ConsultationSeriesTag extends FragmentTag {

   public ConsultationSeriesTag() {
      super();
   }

   @Override
   public int doStartTag() throws JspException {
      setPath("/cz_zcu_stag_portlets168_consultation/common/html/fragment/ConsultationSeriesInfo.jsp");
      setViewBeanName("consultationSeriesViewBean");

      return super.doStartTag();
   }

}
