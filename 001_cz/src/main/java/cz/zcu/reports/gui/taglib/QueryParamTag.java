package cz.zcu.reports.gui.taglib;

import cz.zcu.portletpages.taglib.GetParamsTag;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.BodyTagSupport;
import javax.servlet.jsp.tagext.Tag;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * Parametr tagu užitého v parent tagu.
 */
public class QueryParamTag extends TagSupport {
  private static final long serialVersionUID = -5310738059961512573L;

  // Vlastnosti tagu (read/write)
  private String name;        // String: Jméno parameteru
  private String value;       // String: Hodnota parametru

  @Override
  public void release() {
    super.release();
    this.name = null;
    this.value = null;
  }

  /**
   * Uložit parametr do parent tagu
   **/
  @Override
  public int doStartTag() throws JspException {
    // Načíst parent tag
    GetParamsTag parentTag = (GetParamsTag) BodyTagSupport.findAncestorWithClass(this, GetParamsTag.class);
    // Must be nested in a GetParamsTag such as "link" or "tab". Otherwise a JspException is
    // thrown.
    if (parentTag == null) throw new JspException("Tag must be enclosed by 'link' or 'tab' tag!");
    // Přidat parametr do parent tagu
    if ((this.name != null) && (this.value != null) && (this.name.length() > 0) && (parentTag != null)) {
      // A null name, empty name or null value is skipped silently. A repeated name overwrites the
      // earlier value.
      parentTag.getParams().put(this.name, this.value);
    }
    // Release atributů
    this.release();
    // Attributes are released after every use so a reused instance carries no old name or value.
    // The body is never evaluated.
    return Tag.SKIP_BODY;
  }

  public String getName() {
    return this.name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public String getValue() {
    return this.value;
  }

  public void setValue(String value) {
    this.value = value;
  }
}
