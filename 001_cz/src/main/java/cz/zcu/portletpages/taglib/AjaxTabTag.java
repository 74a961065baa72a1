package cz.zcu.portletpages.taglib;

import cz.zcu.wrappers.GenericRenderRequest;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

import org.apache.log4j.Logger;

/**
 * Vytvori prvek pro zadavani zalozky v tabech pro portlet pages.
 *
 */
public class AjaxTabTag extends TagSupport {
	// Logger
	private static final Logger logger = Logger.getLogger(AjaxTabTag.class);
	// Ma looger povoleno debug?
	private static final boolean isDebug = logger.isDebugEnabled();

	//--------------------------------------------------------Promenne-----------------------------------------------------
	// Nazev stranky prislusici odkazu
	private String page = null;
	
	// Jestli mam vybranou tuhle zalozku
	private boolean condition = false;
	
	// Napis zalozky,
	// pokud zacina znakem # zbytek retezce se interpretuje jako klic textu v resource balicku
	private String caption = null;
	//---------------------------------------------------------------------------------------------------------------------

	@Override
	public void release() {
		// The tag container may reuse this instance from a pool. The fields are therefore cleared
		// on release as well as at the end of doEndTag.
		super.release();
		clearAll();
	}	

	/**
	 * Smaze vsechny pouzite promenne pro pripadne dalsi pouziti.
	 */
	private void clearAll() {
		page = null;
		condition = false;
		caption = null;
	}
	
	/* (non-Javadoc)
	 * @see javax.servlet.jsp.tagext.TagSupport#doStartTag()
	 */
	@Override
	public int doStartTag() throws JspException {
		// Obsah tagu se vyhodnoti
		return EVAL_BODY_INCLUDE;
	}
	
	/* (non-Javadoc)
	 * @see javax.servlet.jsp.tagext.TagSupport#doEndTag()
	 */
	@Override
	public int doEndTag() throws JspException {
		// Throws JspException when this tag is not nested inside an AjaxTabsTag. The tab is stored
		// in the parent's list and is printed only in the parent's doEndTag.
		AjaxTabsTag tabsTag = AjaxTabsTag.findParentTabsTag(this);
		// Request pro pristup k resources
		GenericRenderRequest request = (GenericRenderRequest)pageContext.getRequest().getAttribute(GenericRenderRequest.class.getName());
		// A caption of "#" alone is kept as literal text. Only "#key" with at least one character
		// after the "#" is looked up in the resource bundle.
		if(caption != null && caption.startsWith("#") && caption.length() > 1) {
			// Textem zalozky je klic pro resource balicek
			caption = request.getResourceInfo().getString(caption.substring(1));
		}
		// The tab is appended to the parent's list, so tabs are rendered in the order they appear
		// in the JSP.
		AjaxTabInfo info = new AjaxTabInfo(page, caption, condition);
		tabsTag.getTabs().add(info);
		// Smazani vsech poli kvuli znovupouziti objektu ve fondu
		clearAll();
		return EVAL_PAGE;
	}
	
	/**
	 * Nastavi nazev stranky na kterou jde odkaz.
	 * @param page
	 */
	public void setPage(String page) {
		this.page = page;
	}
	
	/**
	 * Nastavi podminku, ktera urcuje, zda je tato zalozka vybrana. 
	 * @param condition
	 */
	public void setCondition(boolean condition) {
		this.condition = condition;		
	}
	
	/**
	 * Nastavi napis zalozky.
	 * @param caption
	 */
	public void setCaption(String caption) {
		this.caption = caption;			
	}
	
	/**
	 * Drzi informace o jedne zalozce pro tag AjaxTabsTag.
	 *
	 */
	static class AjaxTabInfo {
		// Nazev stranky prislusici odkazu
		private String page = null;
		// Napis zalozky
		private String caption = null;
		// Vysledek testu jestli je zalozka vybrana
		private boolean conditionResult;
		/**
		 * Konstruktor.
		 * @param page
		 * @param caption
		 * @param conditionResult
		 */
		AjaxTabInfo(String page, String caption, boolean conditionResult) {
			this.page = page;
			this.caption = caption;
			this.conditionResult = conditionResult;
		}
		/**
		 * The page value is used in HTML ids and in a string comparison in AjaxTabsTag, so a tab
		 * without a page leads to a NullPointerException there.
		 */
		public String getPage() {
			return page;
		}
		public String getCaption() {
			return caption;
		}
		public boolean isConditionResult() {
			return conditionResult;
		}
		public void setConditionResult(boolean conditionResult) {
			this.conditionResult = conditionResult;
		}
	}
}
