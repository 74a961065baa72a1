/*
 * Base for tags that render a JSP fragment without a body. doStartTag publishes the view bean as a
 * request attribute and includes the fragment at path right away, so output appears at the tag's
 * start; doEndTag then removes the attribute. Subclasses set path and viewBeanName and then call
 * super.doStartTag.
 */
package cz.zcu.taglib.fragment;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

import org.apache.commons.lang3.StringUtils;

public class FragmentTag extends TagSupport {

   private String path;
   private String viewBeanName;
   private Object viewBean;

   public FragmentTag() {
      super();
   }

   @Override
   public void release() {
      super.release();

      viewBean = null;
   }

   @Override
   public int doStartTag() throws JspException {
      // A blank name or a null bean publishes nothing, yet the include still runs.
      if (StringUtils.isNotBlank(viewBeanName) && (viewBean != null)) {
         pageContext.getRequest().setAttribute(viewBeanName, viewBean);
      }

      try {
         pageContext.include(path);
         // SKIP_BODY means the tag body is never evaluated.
         return SKIP_BODY;
      } catch (ServletException | IOException e) {
         throw new JspException("Failed to include fragment: " + path, e);
      }
   }

   @Override
   public int doEndTag() throws JspException {
      if (StringUtils.isNotBlank(viewBeanName)) {
         pageContext.getRequest().removeAttribute(viewBeanName);
      }

      return EVAL_PAGE;
   }

   public String getPath() {
      return this.path;
   }

   public String getViewBeanName() {
      return this.viewBeanName;
   }

   public Object getViewBean() {
      return this.viewBean;
   }

   public void setPath(String path) {
      this.path = path;
   }

   public void setViewBeanName(String viewBeanName) {
      this.viewBeanName = viewBeanName;
   }

   public void setViewBean(Object viewBean) {
      this.viewBean = viewBean;
   }

}
