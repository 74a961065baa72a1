package cz.zcu.taglib.zcutooltip;

import cz.zcu.util.resources.ResourceInfo;
import cz.zcu.util.resources.taglib.javax.servlet.jsp.jstl.fmt.LocalizationContext;
import cz.zcu.util.resources.taglib.org.apache.taglibs.standard.tag.common.fmt.BundleSupport;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * Creates on-over handler, that will be called during mouseover event.<br>
 * The handler creates AJAX request to given tooltipSrc and writes the returned content into newly created tooltip element.
 */
public class AjaxMouseoverTag extends TagSupport {
	
	private String tooltipSrc = null;
	private String lang = null;
	private String titleKey=null;
	private String htmlClasses=null;
		
    public String getTitleKey() {
		return titleKey;
	}

	public void setTitleKey(String titleKey) {
		this.titleKey = titleKey;
	}

	public AjaxMouseoverTag() {
        super();
    }
    
    /* (non-Javadoc)
	 * @see javax.servlet.jsp.tagext.Tag#doStartTag()
	 */
	@SuppressWarnings("cast")
	public int doStartTag() throws JspException {
		String helpRoot = null;
		try{
			// The request locale's language is used when no lang attribute is given.
			String language = lang;
			if (language==null)
				language=pageContext.getRequest().getLocale().getLanguage();
			//read helpRoot from servletContext
			helpRoot = (String)pageContext.getServletContext().getAttribute(TooltipsCreator.TOOLTIPS_ROOT);
			
			//load titleKey resource from bundle if defined
			if (titleKey!=null)
				titleKey = getLocalizedMessage(pageContext,titleKey,null,(String)null);			
			
			pageContext.getOut().print(TooltipsCreator.createAjaxMouseoverHandler(helpRoot,tooltipSrc,titleKey,language,htmlClasses));
			
		} catch(Exception ex) {
			// Every failure, including one writing to the page, is turned into a JspTagException
			// that carries only the cause's message.
			throw new JspTagException("AjaxMouseoverTag: "+ex.getMessage());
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
		// This is the fallback text when there is no localization context or bundle, for example
		// "???title???" for the key "title".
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
	 * addOptions, delay and timeout are accepted as attributes but ignored; their getters always
	 * return null.
	 */
	public String getAddOptions() {
		return null;
	}

	public void setAddOptions(String addOptions) {
	}

	public String getDelay() {
		return null;
	}

	public void setDelay(String delay) {
	}

	public String getTimeout() {
		return null;
	}

	public void setTimeout(String timeout) {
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

	public String getHtmlClasses() {
		return htmlClasses;
	}

	public void setHtmlClasses(String htmlClasses) {
		this.htmlClasses = htmlClasses;
	}
}
