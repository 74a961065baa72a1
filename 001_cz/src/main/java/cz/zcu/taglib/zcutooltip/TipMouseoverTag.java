/*
 * Writes a JavaScript mouseover handler for a tooltip into the JSP output. The tag's attributes
 * are held in fields until doStartTag runs. doStartTag then picks the text: a set tooltipKey takes
 * precedence over tooltip and is looked up through getLocalizedMessage, in the basename bundle if
 * one is set. The text and htmlClasses go to TooltipsCreator, its result is printed, and the tag
 * body is skipped.
 */
package cz.zcu.taglib.zcutooltip;

import cz.zcu.util.resources.ResourceInfo;
import cz.zcu.util.resources.taglib.javax.servlet.jsp.jstl.fmt.LocalizationContext;
import cz.zcu.util.resources.taglib.org.apache.taglibs.standard.tag.common.fmt.BundleSupport;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * Creates on-over handler, that will be called during mouseover event.<br>
 * The handler shows the given tooltip text, or the text loaded from the resource bundle by tooltipKey.
 */
public class TipMouseoverTag extends TagSupport {
	private Object tooltip=null;
	private String tooltipKey=null;
	private String basename=null;
	private String htmlClasses=null;
	
	public String getHtmlClasses() {
		return htmlClasses;
	}

	public void setHtmlClasses(String htmlClasses) {
		this.htmlClasses = htmlClasses;
	}

	public TipMouseoverTag() {
        super();
    }
    
    /* (non-Javadoc)
	 * @see javax.servlet.jsp.tagext.Tag#doStartTag()
	 */
	@SuppressWarnings("cast")
	public int doStartTag() throws JspException {
		
		//check tooltip attribute
		if (tooltip==null && tooltipKey==null)
			throw new JspTagException("ERROR: Attributes tooltip and tooltipKey are null!! Set one of them...");
		
		
		//load tooltip from resource bundle
		if (tooltipKey!=null){
			// The looked-up text overwrites the tooltip field. With no localization context or
			// bundle, the key comes back wrapped in question marks, so key "help" gives
			// "???help???".
			tooltip = getLocalizedMessage(
					pageContext,
					tooltipKey,
					null,
					basename);
		}
			
		//create code for tooltip
		if (tooltip==null){
			// Tooltip can only be null here if a tooltipKey lookup returned null. An empty string
			// keeps the toString call below from failing.
			tooltip="";
		}
		try{
			pageContext.getOut().print(
					TooltipsCreator.createTooltipMouseoverHandler(
							tooltip.toString() ,
							htmlClasses
							)
					);
		} catch(Exception ex) {
			// Any failure from the creator or the writer is rethrown with only its message,
			// prefixed by the tag name.
			throw new JspTagException("TipMouseoverTag: "+ex.getMessage());
		}
		return SKIP_BODY;
	}
    
	/* (non-Javadoc)
	 * @see javax.servlet.jsp.tagext.Tag#doEndTag()
	 */
	public int doEndTag() throws JspException {
    	return EVAL_PAGE;
    }
	
	/**
	 * The params argument is ignored. A null basename falls back to the page's default
	 * localization context.
	 */
	public static String getLocalizedMessage(javax.servlet.jsp.PageContext pc, String key,
			 Object params[], String basename) {
		LocalizationContext locCtxt = null;
		String message = "???" + key + "???";
		
		if (basename!=null){
			locCtxt = BundleSupport.getLocalizationContext(pc, basename);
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

	public String getDelay() {
		return null;
	}

	public void setDelay(String delay) {
	}

	public void setBasename(String basename) {
		this.basename = basename;
	}

	public String getTooltipKey() {
		return tooltipKey;
	}

	public void setTooltipKey(String tooltipKey) {
		this.tooltipKey = tooltipKey;
	}

	public String getAddOptions() {
		return null;
	}

	public void setAddOptions(String addOptions) {
	}

	public Object getTooltip() {
		return tooltip;
	}

	/**
	 * Both setTooltip overloads store into the same field. Output always uses its toString value.
	 */
	public void setTooltip(Object tooltip) {
		this.tooltip = tooltip;
	}

	public void setTooltip(String tooltip) {
		this.tooltip = tooltip;
	}

	public String getTimeout() {
		return null;
	}

	public void setTimeout(String timeout) {
	}
}
