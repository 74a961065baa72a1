/*
 * JSP tag that prints a link with a shield icon which opens the dialog page of GDPRSouhlasyPortlet
 * through an AJAX render URL. The title and label come from resources keyed by the consent type.
 * The person id and type are passed as the id and typ parameters that GDPRSouhlasyDialogPage
 * stores in its session bean.
 */
package cz.zcu.stag.portlets168.gdpr.souhlasy.taglib;

import cz.zcu.logging.Logger;
import cz.zcu.portlets.UrlUTF8Encoder;
import cz.zcu.stag.beans.gdpr.souhlasy.TypEnum;
import cz.zcu.util.resources.ResourceInfo;
import cz.zcu.wrappers.GenericRenderRequest;
import cz.zcu.wrappers.GenericRenderResponse;
import cz.zcu.wrappers.GenericURL;
import cz.zcu.wrappers.PagesUtils;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * Tag pro vytvoření odkazu na dialog s GDPR souhlasy
 * 
 */

public class ZobrazeniTag extends TagSupport {
	private static final long serialVersionUID = -2997937635597596760L;
	private static final Logger logger = Logger.getLogger(ZobrazeniTag.class);
	private static final boolean isDebugEnabled = logger.isDebugEnabled();
	
	/**
	 * These parameter names must match the ones GDPRSouhlasyDialogPage reads.
	 */
	private static final String ATTR_ID = "id";
	private static final String ATTR_TYP = "typ";
	private static final String PORTLET_NAME = "GDPRSouhlasyPortlet";
	private static final String PAGE_NAME = "dialog";
	/**
	 * Dialog width passed as pp_dialog_width; the height is sent as auto.
	 */
	private static final String SIZE = "400";
	
	private String osobId;
	private TypEnum typ;


	@Override
	public void release() {
		// Both attributes are cleared so a reused instance does not keep the previous person or
		// type.
		this.osobId = null;
		this.typ = null;
		
		super.release();
	}
	
	@Override
	public int doStartTag() throws JspException {
		
		GenericRenderResponse response = (GenericRenderResponse) PagesUtils.loadGenericResponseInJSP((HttpServletRequest) pageContext.getRequest(), (HttpServletResponse) pageContext.getResponse());
		GenericRenderRequest request = (GenericRenderRequest) response.getGenericRequest();
		ResourceInfo resourceInfo = request.getResourceInfo();
		
		// typ must be set, because its getTyp value builds the keys, e.g.
		// gdpr.souhlasy.Zobrazeni.tag.<typ>.title.
		String title = resourceInfo.getString("gdpr.souhlasy.Zobrazeni.tag." + typ.getTyp() + ".title");
		String popis = resourceInfo.getString("gdpr.souhlasy.Zobrazeni.tag." + typ.getTyp() + ".popis");
		String gdprStit = resourceInfo.getString("common.GDPR.stit");
		
		// The URL targets the dialog page and carries the dialog title, size and target portlet
		// name as pp_ parameters.
		GenericURL genericURL = response.createURL(GenericURL.URLType.RENDER, GenericURL.URLCallType.AJAX, true, PAGE_NAME);
		genericURL.setPage(PAGE_NAME);
		genericURL.setParameter("pp_dialog_title", resourceInfo.getString("gdpr.souhlasy.Dialog.title"));
		genericURL.setParameter("pp_dialog_width", SIZE);
		genericURL.setParameter("pp_dialog_height", "auto");
		genericURL.setParameter("pp_portlet", PORTLET_NAME);
		// The person id and type string are both encoded with UrlUTF8Encoder before being set on
		// the URL.
		genericURL.setParameter(ATTR_ID, UrlUTF8Encoder.encode(osobId));
		genericURL.setParameter(ATTR_TYP, UrlUTF8Encoder.encode(typ.getTyp()));
		
		JspWriter out = pageContext.getOut();
		try{
			// The string form of the URL is placed in onclick, so clicking the link runs it, while
			// href does nothing.
			String odkaz = "<a href=\"javascript:void(0);\" class=\"xg_stag_a_det\" title=\"" + title + "\" onclick=\"" + genericURL.toString() + "\">"
					+ "<img src=\"/zdroje/images/icons/shield_p26.png\" alt=\"" + gdprStit + "\"> "
					+ popis + "</a>";
			out.print(odkaz);
		}catch(IOException e){
			logger.error("Taglib gdpr souhlasy - chyba pri vytvareni zobrazovaciho tlacitka", e);
		}
		
		return super.doStartTag();
	}

	// Gettery a settery
	/** ID osoby, pro kterou se má vytvořit tlačítko */
	public String getOsobId() {
		return osobId;
	}

	public void setOsobId(String osobId) {
		this.osobId = osobId;
	}

	/** Druh souhlasu, k němuž se má vytvořit tlačítko */
	public TypEnum getTyp() {
		return typ;
	}

	public void setTyp(TypEnum typ) {
		this.typ = typ;
	}
}
