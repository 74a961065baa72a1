/*
 * Prints an onclick attribute that opens a sticky AJAX tooltip loading a per-language help page.
 * doStartTag takes the language from the lang attribute or from the request locale. It reads the
 * help root from a servlet-context attribute and turns titleKey into localized text through
 * getLocalizedMessage. All of these go to TooltipsCreator.createAjaxMouseclickHandler.
 */
package cz.zcu.taglib.zcutooltip;

import cz.zcu.util.resources.ResourceInfo;
import cz.zcu.util.resources.taglib.javax.servlet.jsp.jstl.fmt.LocalizationContext;
import cz.zcu.util.resources.taglib.org.apache.taglibs.standard.tag.common.fmt.BundleSupport;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * @jsp.tag name = "ajax_mouseclick"
 * @jsp.tag-doc >
 * <doc:example> <doc:description> Tag vytvari pouze onclick handler javascriptoveho
 * mouseoveru; zobrazuje zadane html-soubory (jsou umistene v /zdroje/tooltipHelps/) 
 * Soubor pridava do DHTML code do aktualni stranky. </doc:description>
 * <doc:source> 
 *<![CDATA[
 *<zcu_portal:ajax_mouseclick tooltipSrc="pleditaor" titleKey="help.title"/>help</a>
 *]]> </doc:source> 
 * </doc:example>
 */
public class AjaxMouseclickTag extends TagSupport {

	private String tooltipSrc = null;
	private String lang = null;
	private String titleKey = null;
	private String addOptions = null; 

	public int doStartTag() throws JspException {
		String helpRoot = null;
		try {
			// Without a lang attribute, the request locale's language code forms the file suffix.
			// E.g. tooltipSrc "pleditor" with language "cs" loads pleditor_cs.html under the help
			// root.
			String language = lang == null ? pageContext.getRequest().getLocale().getLanguage() : lang;
			// TOOLTIPS_ROOT serves here as the attribute name. When the attribute is absent, the
			// null root makes TooltipsCreator fall back to /zdroje/tooltipHelps/.
			helpRoot = (String)pageContext.getServletContext().getAttribute(TooltipsCreator.TOOLTIPS_ROOT);
			// Without titleKey the title stays null and the caption becomes the placeholder 'xxx'.
			if (titleKey != null) titleKey = AjaxMouseclickTag.getLocalizedMessage(pageContext, titleKey, null, null);
			pageContext.getOut().print(
					TooltipsCreator.createAjaxMouseclickHandler(helpRoot, tooltipSrc, titleKey, language, addOptions)
			);
		} catch (Exception ex) {
			// Any failure, including a write error, becomes a JspTagException that carries only
			// the original message.
			throw new JspTagException("AjaxMouseclickTag: " + ex.getMessage());
		}
		return SKIP_BODY;
	}

	public static String getLocalizedMessage(PageContext pc, String key, Object[] args, String basename) {
        LocalizationContext locCtxt = null;
		// Returned as is when no localization context or bundle is found, e.g. "???help.title???",
		// so a missing text shows up visibly on the page.
		String message = "???" + key + "???";
        if(basename!=null) {
			locCtxt = BundleSupport.getLocalizationContext(pc,basename);
		} else {
			locCtxt = BundleSupport.getLocalizationContext(pc);
		}
        if (locCtxt != null) {
            ResourceInfo bundle = locCtxt.getResourceInfo();
            if (bundle != null) {
                message = bundle.getString(key);
            }
        }
        return message;
    }	

	public int doEndTag() throws JspException {		
		return EVAL_PAGE;
	}


	public String getTitleKey() {
		return titleKey;
	}
	public void setTitleKey(String titleKey) {
		this.titleKey = titleKey;
	}
	public String getAddOptions() {
		return addOptions;
	}
	public void setAddOptions(String addOptions) {
		this.addOptions = addOptions;
	}
	public String getTooltipSrc() {
		return tooltipSrc;
	}
	public void setTooltipSrc(String tooltipSrc) {
		this.tooltipSrc = tooltipSrc;
	}
	public String getLang() {
		return lang;
	}
	public void setLang(String lang) {
		this.lang = lang;
	}
}
