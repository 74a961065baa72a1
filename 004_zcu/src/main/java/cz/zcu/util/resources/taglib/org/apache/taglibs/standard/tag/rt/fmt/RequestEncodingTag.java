/*
 * Runtime requestEncoding tag: its setter copies the attribute string unchanged, null included,
 * into the value field inherited from RequestEncodingSupport.
 */
package cz.zcu.util.resources.taglib.org.apache.taglibs.standard.tag.rt.fmt;

import cz.zcu.util.resources.taglib.org.apache.taglibs.standard.tag.common.fmt.RequestEncodingSupport;

import javax.servlet.jsp.JspTagException;

/**
 * Runtime support for tag &lt;requestEncoding&gt;
 */
public class RequestEncodingTag extends RequestEncodingSupport {
  public void setValue(String value) throws JspTagException {
    this.value = value;
  }
}
