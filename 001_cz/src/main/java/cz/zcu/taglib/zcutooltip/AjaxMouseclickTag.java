package cz.zcu.taglib.zcutooltip;

import cz.zcu.util.resources.ResourceInfo;
import cz.zcu.util.resources.taglib.javax.servlet.jsp.jstl.fmt.LocalizationContext;
import cz.zcu.util.resources.taglib.org.apache.taglibs.standard.tag.common.fmt.BundleSupport;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * Creates on-mouseclick handler, that will be called during onclick event.<br>
 * The handler creates AJAX request to given <tt>tooltipSrc</tt> and writes the returned content into newly created tooltip element.
 */
public class AjaxMouseclickTag extends TagSupport {
	private String tooltipSrc=null;
	private String lang=null;
	private String titleKey=null;
	private String htmlClasses=null;
		
    public String getTitleKey() {
		return titleKey;
	}

	public void setTitleKey(String titleKey) {
		this.titleKey = titleKey;
	}

	public String getHtmlClasses() {
		return htmlClasses;
	}

	public void setHtmlClasses(String htmlClasses) {
		this.htmlClasses = htmlClasses;
	}

	public AjaxMouseclickTag() {
        super();
    }
    
    /* (non-Javadoc)
	 * @see javax.servlet.jsp.tagext.Tag#doStartTag()
	 */
	@SuppressWarnings("cast")
	public int doStartTag() throws JspException {
		String helpRoot = null;
		try{
			String language = lang;
			if (language==null){
				// With no lang attribute, the language of the client's preferred locale is used.
				// The value is kept in a local variable, so a reused tag instance does not keep it.
				language=pageContext.getRequest().getLocale().getLanguage();
			}
		
			//read helpRoot from servletContext
			helpRoot = (String)pageContext.getServletContext().getAttribute(TooltipsCreator.TOOLTIPS_ROOT);
			
			//load titleKey resource from bundle if defined
			if (titleKey!=null)
				titleKey = getLocalizedMessage(pageContext,titleKey,null,(String)null);			
			
			// helpRoot may be null when the servlet context has no TOOLTIPS_ROOT attribute; it is
			// passed on as it is.
			pageContext.getOut().print(TooltipsCreator.createAjaxMouseclickHandler(helpRoot,tooltipSrc,titleKey,language,htmlClasses));
			
		} catch(Exception ex) {
			// Only the message of the cause is kept. A cause with no message gives the text
			// "AjaxMouseclickTag: null".
			throw new JspTagException("AjaxMouseclickTag: "+ex.getMessage());
		}
    			
		return SKIP_BODY;
	}
    
    /**
     * 
     * Loads the message from resource using the key.
     * 
     * @param pc       - context in which to search for the LocalizationContext
     * @param key      - key to use when looking up the message
     * @param params   - unused
     * @param basename - bundle basename, or null for the default localization context
     * 
     * @return The appropriately localized vesion of the looked up value
     */
    public static String getLocalizedMessage(PageContext pc, String key,
			Object params[], String basename) {
		LocalizationContext locCtxt = null;
		// A key with no bundle or context is shown as ???key???, so missing resources are visible
		// on the page. For example, the key "help" gives "???help???".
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
	/* (non-Javadoc)
	 * @see javax.servlet.jsp.tagext.Tag#doEndTag()
	 */
	public int doEndTag() throws JspException {
    	return EVAL_PAGE;
    }

	/**
	 * addOptions is accepted as an attribute but ignored; the getter always returns null.
	 */
	public String getAddOptions() {
		return null;
	}

	public void setAddOptions(String addOptions) {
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
