package cz.zcu.portletpages.taglib;

import cz.zcu.portlets.HelperFunctions;
import cz.zcu.wrappers.GenericRenderRequest;
import cz.zcu.wrappers.GenericRenderResponse;
import cz.zcu.wrappers.GenericURL;

import java.io.IOException;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

import org.apache.log4j.Logger;

/**
 * Vygeneruje zalozku s odkazem na stranku dle atributu page.
 *
 */
public class TabTag extends TagSupport {
	// Logger
	private static final Logger logger = Logger.getLogger(TabTag.class);
	// Ma looger povoleno debug?
	private static final boolean isDebug = logger.isDebugEnabled();
	
	//--------------------------------------------------------Promenne-----------------------------------------------------
	// Nazev stranky prislusici odkazu
	private String page = null;
	
	// Custom anchor, ktery se privesi k odkazu
	private String customAnchor = null;
	
	// Vysledek logicke podminky, jestli je tato zalozka vybrana, tedy jestli ma byt zobrazena jako aktualni 
	private String condition = null;

	// Napis zalozky
	private String caption = null;
	
	// Request pro pristup k resources
	private GenericRenderRequest request;
	
	// Response pro vygenerovani odkazu
	private GenericRenderResponse response;
	//---------------------------------------------------------------------------------------------------------------------	
	
	@Override
	public void release() {
		super.release();
		clearAll();
	}	

	/**
	 * Smaze vsechny pouzite promenne pro pripadne dalsi pouziti.
	 */
	private void clearAll() {
		page = null;
		customAnchor = null;
		condition = null;
		
		caption = null;
	}

	/* (non-Javadoc)
	 * @see javax.servlet.jsp.tagext.TagSupport#doStartTag()
	 */
	@Override
	public int doStartTag() throws JspException {
		// Request pro pristup k resources
		request = (GenericRenderRequest)pageContext.getRequest().getAttribute(GenericRenderRequest.class.getName());

		// Response pro vygenerovani odkazu
		response = (GenericRenderResponse)pageContext.getRequest().getAttribute(GenericRenderResponse.class.getName());

		return EVAL_BODY_INCLUDE;
	}

	/* (non-Javadoc)
	 * @see javax.servlet.jsp.tagext.TagSupport#doEndTag()
	 */
	@Override
	public int doEndTag() throws JspException {
		try {
			// A caption of "#" alone stays literal. "#key" is replaced with the resource bundle
			// text for key.
			if(!HelperFunctions.isEmpty(caption) && caption != null && caption.startsWith("#") && caption.length() > 1) {
				// Textem zalozky je klic pro resource balicek
				caption = request.getResourceInfo().getString(caption.substring(1));
			}
			// Only "true" (in any letter case) or "1" selects the tab. Null or any other value
			// means the tab is not selected.
			boolean cond = ("true".equalsIgnoreCase(condition) || "1".equals(condition));
			// The selected tab is rendered as plain text without a link, so it cannot be clicked
			// again.
			if(cond) {
				// Vybrana zalozka bez odkazu
				pageContext.getOut().print("<div class=\"prohlizeniEntitaSubdetailTabSelected\">" + caption + "</div>");
			} else {
				// The link carries only pp_page, plus the anchor if one is set. A null page is
				// passed through as it is.
				GenericURL url = response.createRenderURL();
				url.setParameter("pp_page", page);
				if (customAnchor != null) {
					url.setCustomAnchor(customAnchor);
				}
				// Nevybrana zalozka s odkazem
				pageContext.getOut().print("<div class=\"prohlizeniEntitaSubdetailTab\"><a class=\"xg_stag_a_det\" href=\"" + url.toString() + "\">" + caption + "</a></div>");
			}
		}
		catch (IOException ex) {
			throw new JspException("IOException: ", ex);
		}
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
	 * Vrati nazev vybrane stranky.
	 */
	public String getPage() {
		return(page);
	}

	/**
	 * Vrati anchor, ktery bude pripojen k odkazu.
	 * @return Anchor, ktery bude pripojen k odkazu.
	 */
	public String getCustomAnchor() {
		return customAnchor;
	}

	/**
	 * Nastavi anchor, ktery bude pripojen k odkazu.
	 * @param customAnchor Anchor, ktery se privesi k odkazu.
	 */
	public void setCustomAnchor(String customAnchor) {
		this.customAnchor = customAnchor;
	}

	/**
	 * Vrati textovou hodnotu, ktera urcuje, jestli je tato zalozka vybrana. Textova hodnota je
	 * pro snadnejsi zapis v JSP.  
	 */
	public String getCondition() {
		return(condition);
	}
	
	/**
	 * Nastavi podminku, ktera urcuje, zda je tato zalozka vybrana. Hodnota textova je pro snadnejsi zapis v JSP.
	 * @param condition
	 */
	public void setCondition(String condition) {
		this.condition = condition;
	}

	/**
	 * Vrati napis zalozky.
	 * @return napis zalozky
	 */
	public String getCaption() {
		return caption;
	}

	/**
	 * Nastavi napis zalozky.
	 * @param caption napis zalozky, pri uvodnim znaku # klic do resource balicku
	 */
	public void setCaption(String caption) {
		this.caption = caption;
	}
	
}
