/*
 * Prints onmouseover and onmouseout attributes for a plain overlib tooltip, like tip_mouseover but
 * without EL evaluation of the text. doStartTag requires tooltip or tooltipKey and swaps in the
 * bundle message when a key is given. It passes only the text to the one-argument
 * TooltipsCreator.createTooltipMouseoverHandler, which supplies delay 150 and timeout 0.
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
 * @jsp.tag name = "tip_mouseover2"
 * @jsp.tag-doc >
 * <doc:example> <doc:description> Tag vytvari pouze onmouseover handler javascriptoveho
 * mouseoveru. Musi se mit CALL(AWM)_ADD_POSTCALC ve volajici stranky </doc:description>
 * <doc:source> 
 *<![CDATA[
 *<zcu_portal:tip_mouseover2 tooltip="<zcu_portal:message key='page_editor.template.list.description'/>" delay="0" timeout="0">help mouseover</a>
 *]]> </doc:source> 
 * </doc:example>
 */
public class TipMouseoverTag2 extends TagSupport {

	/**
	 * Declared as Object so both setter overloads can fill it; only its toString() text reaches
	 * the output.
	 */
	private Object tooltip = null;
	private String tooltipKey = null;
	private String timeout = "0";
	private String basename = null;
	private String delay = null;
	private String addOptions = null; 

	public int doStartTag() throws JspException {
		// At least one source of text is needed; with neither set, tooltip.toString() below would
		// have nothing to work on.
		if (tooltip == null && tooltipKey == null) throw new JspTagException("ERROR: Attributes tooltip and tooltipKey are null!! Set one of them...");

		if (tooltipKey != null) {
            // The key takes precedence over a tooltip attribute; a missing bundle yields
            // "???key???" as the text.
            tooltip = getLocalizedMessage(pageContext, tooltipKey, null, basename);
        }
		// TooltipsCreator escapes apostrophes and double quotes in the text before placing it
		// inside the overlib string argument.
		try {
			pageContext.getOut().print(
					TooltipsCreator.createTooltipMouseoverHandler(tooltip.toString())
			);
		} catch (Exception ex) {
			// Any failure becomes a JspTagException that holds only the original message.
			throw new JspTagException("TipMouseoverTag: " + ex.getMessage());
		}
		return SKIP_BODY;
	}

	public int doEndTag() throws JspException {		
		return EVAL_PAGE;
	}

	public static String getLocalizedMessage(PageContext pc, String key, Object[] args, String basename) {
        LocalizationContext locCtxt = null;
		// Fallback text when no localization context or bundle resolves, so the key stays visible
		// on the page.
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
	
	// *************************
	// getters and setters
	public String getDelay() {
		return delay;
	}
	public void setDelay(String delay) {
		this.delay = delay;
	}
	public void setBasename(String val) {
		this.basename = val;
	}
	public String getTooltipKey() {
		return tooltipKey;
	}
	public void setTooltipKey(String tooltipKey) {
		this.tooltipKey = tooltipKey;
	}
	public String getAddOptions() {
		return addOptions;
	}
	public void setAddOptions(String addOptions) {
		this.addOptions = addOptions;
	}
	public Object getTooltip() {
		return this.tooltip;
	}
	public void setTooltip(Object tooltip) {
		this.tooltip = tooltip;
	}
	public void setTooltip(String tooltip) {
		this.tooltip = (Object) tooltip;
	}
	public String getTimeout() {
		return timeout;
	}
	public void setTimeout(String timeout) {
		this.timeout = timeout;
	} 
}
