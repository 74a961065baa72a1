/*
 * Renders a JSP fragment around the tag's buffered body: doStartTag publishes the view bean as a
 * request attribute, doInitBody hands the body buffer to the bean, and doEndTag includes the
 * fragment at path and then removes the attribute.
 */
package cz.zcu.taglib.fragment;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.BodyTagSupport;

import org.apache.commons.lang3.StringUtils;

public class BodyFragmentTag extends BodyTagSupport {

   private String path;
   private String viewBeanName;
   private BodyFragmentViewBean viewBean;

   public BodyFragmentTag() {
      super();
   }

   @Override
   public int doStartTag() throws JspException {
      if (StringUtils.isNotBlank(viewBeanName) && (viewBean != null)) {
         pageContext.getRequest().setAttribute(viewBeanName, viewBean);
      }

      // EVAL_BODY_BUFFERED makes the container buffer the body instead of writing it out, so the
      // body appears only where the fragment prints it.
      return EVAL_BODY_BUFFERED;
   }

   @Override
   public int doEndTag() throws JspException {
      try {
         pageContext.include(path);
      } catch (ServletException | IOException e) {
         throw new JspException("Failed to include fragment: " + path, e);
      }

      if (StringUtils.isNotBlank(viewBeanName)) {
         pageContext.getRequest().removeAttribute(viewBeanName);
      }

      return EVAL_PAGE;
   }

   @Override
   public void doInitBody() throws JspException {
      // Requires a non-null viewBean; per JSP rules the container calls this only when the tag has
      // a body.
      viewBean.setBodyContent(bodyContent);
   }

   @Override
   public void release() {
      super.release();

      viewBean = null;
   }

   public String getPath() {
      return this.path;
   }

   public String getViewBeanName() {
      return this.viewBeanName;
   }

   public BodyFragmentViewBean getViewBean() {
      return this.viewBean;
   }

   public void setPath(String path) {
      this.path = path;
   }

   public void setViewBeanName(String viewBeanName) {
      this.viewBeanName = viewBeanName;
   }

   public void setViewBean(BodyFragmentViewBean viewBean) {
      this.viewBean = viewBean;
   }
}
