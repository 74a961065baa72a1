/*
 * Includes Filter.jsp, exposing the bean from setViewBean as request attribute filterViewBean
 * until the end tag.
 */
package cz.zcu.taglib.fragment;

import javax.servlet.jsp.JspException;

public class FilterTag extends FragmentTag {

   public FilterTag() {
      super();
   }

   @Override
   public int doStartTag() throws JspException {
      setPath("/cz_zcu_stag_portlets168_consultation/common/html/fragment/Filter.jsp");
      setViewBeanName("filterViewBean");

      return super.doStartTag();
   }

}
