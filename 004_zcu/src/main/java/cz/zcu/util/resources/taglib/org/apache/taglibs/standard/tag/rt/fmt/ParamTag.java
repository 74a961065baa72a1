/*
 * Setter for the runtime param tag: stores the value in inherited ParamSupport fields and sets
 * valueSpecified, which becomes true even for a null value.
 */
package cz.zcu.util.resources.taglib.org.apache.taglibs.standard.tag.rt.fmt;

import cz.zcu.util.resources.taglib.org.apache.taglibs.standard.tag.common.fmt.ParamSupport;

import javax.servlet.jsp.JspTagException;

/**
 * Runtime support for tag &lt;param&gt;
 */
public class ParamTag extends ParamSupport {
  public void setValue(Object value) throws JspTagException {
    this.value = value;
    this.valueSpecified = true;
  }
}
