/*
 * Runtime setBundle tag: its setter copies the basename string unchanged, null included, into the
 * field inherited from SetBundleSupport.
 */
package cz.zcu.util.resources.taglib.org.apache.taglibs.standard.tag.rt.fmt;

import cz.zcu.util.resources.taglib.org.apache.taglibs.standard.tag.common.fmt.SetBundleSupport;

import javax.servlet.jsp.JspTagException;

/**
 * Runtime support for tag &lt;setBundle&gt;
 */
public class SetBundleTag extends SetBundleSupport {
  public void setBasename(String basename) throws JspTagException {
    this.basename = basename;
  }
}
