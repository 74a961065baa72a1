/*
 * Runtime timeZone tag: its setter stores the attribute object unchanged, whatever its type, in
 * the value field inherited from TimeZoneSupport.
 */
package cz.zcu.util.resources.taglib.org.apache.taglibs.standard.tag.rt.fmt;

import cz.zcu.util.resources.taglib.org.apache.taglibs.standard.tag.common.fmt.TimeZoneSupport;

import javax.servlet.jsp.JspTagException;

/**
 * Runtime support for tag &lt;timeZone&gt;
 */
public class TimeZoneTag extends TimeZoneSupport {
  public void setValue(Object value) throws JspTagException {
    this.value = value;
  }
}
