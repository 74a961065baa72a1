/*
 * Runtime setTimeZone tag: its setter stores the attribute object unchanged, whatever its type, in
 * the value field inherited from SetTimeZoneSupport.
 */
package cz.zcu.util.resources.taglib.org.apache.taglibs.standard.tag.rt.fmt;

import cz.zcu.util.resources.taglib.org.apache.taglibs.standard.tag.common.fmt.SetTimeZoneSupport;

import javax.servlet.jsp.JspTagException;

/**
 * Runtime support for tag &lt;setTimeZone&gt;
 */
public class SetTimeZoneTag extends SetTimeZoneSupport {
  public void setValue(Object value) throws JspTagException {
    this.value = value;
  }
}
