package cz.zcu.portletpages.taglib;

import cz.zcu.portletpages.GenericPagesPortlet;
import cz.zcu.portletpages.Page;
import cz.zcu.wrappers.GenericContext;
import cz.zcu.wrappers.GenericException;
import cz.zcu.wrappers.GenericRenderRequest;
import cz.zcu.wrappers.GenericRenderResponse;
import cz.zcu.wrappers.GenericURL;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.Tag;
import javax.servlet.jsp.tagext.TagSupport;

import org.apache.log4j.Logger;

/**
 * Vygeneruje zalozky a kontejner, do ktereho se nacita obsah vybrane zalozky.
 * 
 *
 */
public class AjaxTabsTag extends TagSupport {
	// Logger
	private static final Logger logger = Logger.getLogger(AjaxTabsTag.class);
	// Ma looger povoleno debug?
	private static final boolean isDebug = logger.isDebugEnabled();
	
	//--------------------------------------------------------Promenne-----------------------------------------------------
	// Nazev stranky ktera se zobrazi, pokud neni zadna zalozka vybrana
	private String defaultPage;
	// Id DIVu, do ktereho se ajaxove nacita obsah zalozek
	private String bodyDivID;
	// Buffer pro zalozky
	private List<AjaxTabTag.AjaxTabInfo> tabs = new ArrayList<AjaxTabTag.AjaxTabInfo>(4);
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
		defaultPage = null;
		bodyDivID = null;
		tabs.clear();
	}

	/* (non-Javadoc)
	 * @see javax.servlet.jsp.tagext.TagSupport#doStartTag()
	 */
	@Override
	public int doStartTag() throws JspException {
		try {
			// The wrapper div gets the id "tabs_" + bodyDivID. The onclick handlers generated in
			// doEndTag find the tabs through this id, so bodyDivID must be set and unique on the
			// page.
			pageContext.getOut().print("\n<div id=\"tabs_" + bodyDivID + "\" class=\"prohlizeniEntitaSubdetailTabRow\">\n");
		} catch (IOException ex) {
			throw new JspException(ex);
		}
		return Tag.EVAL_BODY_INCLUDE;
	}
	
	/* (non-Javadoc)
	 * @see javax.servlet.jsp.tagext.TagSupport#doEndTag()
	 */
	@Override
	public int doEndTag() throws JspException {
		// Kontext a request pro pristup k resources
		GenericRenderRequest request = (GenericRenderRequest)pageContext.getRequest().getAttribute(GenericRenderRequest.class.getName());
		// These objects are read from request attributes that the portlet must set before the JSP
		// runs. If any of them is missing, the code below fails with a NullPointerException.
		GenericRenderResponse response = (GenericRenderResponse)pageContext.getRequest().getAttribute(GenericRenderResponse.class.getName());
		GenericContext context = (GenericContext)pageContext.getRequest().getAttribute(GenericContext.class.getName());
		GenericPagesPortlet genericPagesPortlet = (GenericPagesPortlet) pageContext.getRequest().getAttribute(GenericPagesPortlet.class.getName());
		
		try {
			String selectedPage = null;
			// Nejprve hledam vybranou stranku
			for (AjaxTabTag.AjaxTabInfo tab : tabs) {
				if(tab.isConditionResult()) {
					// Konec, nasel jsem vybranou zalozku
					selectedPage = tab.getPage();
					break;
				}
			}
			// Uprednostnuju defaultovou stranku jestli tu vybranou nemam
			if(selectedPage == null) {
				selectedPage = defaultPage;
				// Fallback order for the selected page: first a selected tab, then defaultPage,
				// then the first tab. With no tabs and no defaultPage, selectedPage stays null and
				// no content is rendered.
				if(selectedPage == null && tabs.size() > 0) {
					// Defaultni zalozku jsem nezadal, beru prvni
					selectedPage = tabs.get(0).getPage();
				}
			}
			for (AjaxTabTag.AjaxTabInfo tab : tabs) {
				// Each tab div gets the id "tab_" + page + "_" + bodyDivID, and the onclick
				// handler adds the selected class back using that same id.
				pageContext.getOut().print("  <div id=\"tab_" + tab.getPage() + "_" + bodyDivID + "\" class=\"prohlizeniEntitaSubdetailTab" + (tab.getPage().equals(selectedPage) ? "Selected" : "") + "\">");
				
				// The URL is an AJAX render URL whose result loads into the element "#" +
				// bodyDivID. The page to show travels in the pp_page parameter.
				GenericURL ajaxURL = response.createURL(GenericURL.URLType.RENDER, GenericURL.URLCallType.AJAX, true, "#" + bodyDivID);
				// Odkaz pro zobrazeni zalozky
				ajaxURL.setParameter("pp_page", tab.getPage());
				// On click, the handler removes the selected class from all tabs in this group,
				// marks the clicked tab, and then runs the AJAX call. "return false" stops the
				// default link action.
				pageContext.getOut().print("<a class=\"xg_stag_a_det\" href=\"javascript:void(0)\" onclick=\"jQuery('#tabs_" + bodyDivID + " .prohlizeniEntitaSubdetailTabSelected').removeClass('prohlizeniEntitaSubdetailTabSelected'); " + 
						"jQuery('#tabs_" + bodyDivID + " div').addClass('prohlizeniEntitaSubdetailTab'); " + 
						"jQuery('#tab_" + tab.getPage() + "_" + bodyDivID + "').addClass('prohlizeniEntitaSubdetailTabSelected'); " + 
						ajaxURL.toString() + "; return false;\">" + tab.getCaption() + "</a>");
				
				pageContext.getOut().print("</div>\n");
			}
			pageContext.getOut().print("</div>\n");
			// DIV slouzici jako cil pro ajaxove nacteni obsahu zalozky
			pageContext.getOut().print("<div id=\"" + bodyDivID + "\" class=\"prohlizeniEntitaSubdetailPanesCoat\">");
			// Nyni rucne zobrazim aktualni stranku
			Page pageToShow = genericPagesPortlet.getPage(selectedPage);
			if (pageToShow != null) {
				try {
					// The output is flushed before doView, so the tab markup written so far
					// appears ahead of the page content that doView writes.
					pageContext.getOut().flush();
					pageToShow.doView(context, request, response, (Serializable) (request.getAttribute("sessionBean")), request.getAttribute("viewBean"));
				} catch (GenericException ex) {
					logger.error("Chyba pri zobrazeni tabu, stranka: " + pageToShow.getName(), ex);
				}
			}			
			pageContext.getOut().print("</div>\n");
		} catch (IOException ex) {
			throw new JspException(ex);
		}
		// Smazani vsech poli kvuli znovupouziti objektu ve fondu
		clearAll();
		return Tag.EVAL_PAGE;
	}

	/**
	 * Pomoci volani findAncestorWithClass najde nadrazeny tag AjaxTabsTag. 
	 * 
	 * @param caller
	 *            The instance we are calling from.
	 * 
	 * @exception JspException
	 *                if not called from a descendant tag
	 */
	public static AjaxTabsTag findParentTabsTag(Tag caller) throws JspException {
		// Searches up through all enclosing tags, not only the direct parent.
		AjaxTabsTag tabsTag = (AjaxTabsTag)findAncestorWithClass(caller, AjaxTabsTag.class);

		if (tabsTag == null) {
			throw new JspException("Tag '"+ caller.getClass().getName() +"' must be enclosed by 'ajaxTabsTag' tag!");
		}

		return tabsTag;
	}

	/**
	 * @return the defaultPage
	 */
	public String getDefaultPage() {
		return defaultPage;
	}

	/**
	 * @param defaultPage the defaultPage to set
	 */
	public void setDefaultPage(String defaultPage) {
		this.defaultPage = defaultPage;
	}

	/**
	 * @return the bodyDivID
	 */
	public String getBodyDivID() {
		return bodyDivID;
	}

	/**
	 * @param bodyDivID the bodyDivID to set
	 */
	public void setBodyDivID(String bodyDivID) {
		this.bodyDivID = bodyDivID;
	}

	/**
	 * @return the tabs
	 */
	public List<AjaxTabTag.AjaxTabInfo> getTabs() {
		return tabs;
	}
	
}
