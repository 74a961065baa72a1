/*
 * Prints onmouseover and onmouseout attributes for an AJAX tooltip that loads a per-language help
 * page and closes when the mouse leaves. doStartTag resolves the language and the help root and
 * localizes titleKey through getLocalizedMessage. It passes these, with timeout, delay and
 * addOptions, to TooltipsCreator.createAjaxMouseoverHandler.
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
 * @jsp.tag name = "ajax_mouseover"
 * @jsp.tag-doc >
 * <doc:example> <doc:description> Tag vytvari pouze onmouseover handler javascriptoveho
 * mouseoveru; zobrazuje zadane html-soubory (jsou umistene v /zdroje/tooltipHelps/); musi se 
 * mit CALL(AWM)_ADD_POSTCALC ve volajici stranky 
 * Soubor pridava do DHTML code do aktualni stranky. </doc:description>
 * <doc:source> 
 *<![CDATA[
 *<zcu_portal:ajax_mouseover tooltipSrc="pleditor" titleKey="help.title">help mouseover</a>
 *]]> </doc:source> 
 * </doc:example>
 */
public class AjaxMouseoverTag extends TagSupport {

	private String tooltipSrc = null;
	private String lang = null;
	/**
	 * Written into the onmouseout call to ajaxNd; when null, ajaxNd is called with no argument.
	 */
	private String timeout = null; 	
	/**
	 * When null, the DELAY option is left out of the ajaxOverlib call.
	 */
	private String delay = null;
	private String titleKey = null;
	/**
	 * Raw option text appended after the built-in options, separated by a comma.
	 */
	private String addOptions = null; 

	public int doStartTag() throws JspException {
		String helpRoot = null;
		try {
			// Without a lang attribute, the request locale's language code becomes the file
			// suffix, e.g. "cs" gives pleditor_cs.html for tooltipSrc "pleditor".
			String language = lang == null ? pageContext.getRequest().getLocale().getLanguage() : lang;
			helpRoot = (String)pageContext.getServletContext().getAttribute(TooltipsCreator.TOOLTIPS_ROOT);
			// Without titleKey the title stays null and the tooltip caption becomes the
			// placeholder 'xxx'.
			if (titleKey != null) titleKey = AjaxMouseoverTag.getLocalizedMessage(pageContext, titleKey, null, null);
			pageContext.getOut().print(
					TooltipsCreator.createAjaxMouseoverHandler(helpRoot, tooltipSrc, titleKey, timeout, language, delay, addOptions)
			);
		} catch (Exception ex) {
			// Any failure, including a write error, becomes a JspTagException that carries only
			// the original message.
			throw new JspTagException("AjaxMouseoverTag: " + ex.getMessage());
		}
		return SKIP_BODY;
	}

	public static String getLocalizedMessage(PageContext pc, String key, Object[] args, String basename) {
        LocalizationContext locCtxt = null;
		// Returned when no localization context or bundle resolves, e.g. "???help.title???".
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
	public String getDelay() {
		return delay;
	}
	public void setDelay(String delay) {
		this.delay = delay;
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
	public String getTimeout() {
		return timeout;
	}
	public void setTimeout(String timeout) {
		this.timeout = timeout;
	}
}
