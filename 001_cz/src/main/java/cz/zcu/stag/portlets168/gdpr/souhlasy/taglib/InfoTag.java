/*
 * JSP tag that renders the explanation of one GDPR consent identified by the souhidno attribute.
 * It parses the id and loads the consent info for the request language through
 * GDPRSouhlasyManager. It then builds six HTML-escaped paragraphs: salutation, consent text,
 * processing, purpose, automatic deletion notice and instruction. These are printed in one of
 * three forms: a hidden div toggled by a link, a Bootstrap tooltip in the zebra style, or a qtip
 * title on an icon. A missing manager or a null consent info prints nothing, and an unparsable id
 * adds an error message to the page.
 */
package cz.zcu.stag.portlets168.gdpr.souhlasy.taglib;

import cz.zcu.logging.Logger;
import cz.zcu.portlets.session.Chyba;
import cz.zcu.portlets.session.ZpravyBean;
import cz.zcu.stag.beans.gdpr.souhlasy.GDPRSouhlasyInfo;
import cz.zcu.stag.manager.gdpr.souhlasy.GDPRSouhlasyManager;
import cz.zcu.util.html.HtmlEscaping;
import cz.zcu.util.resources.ResourceInfo;
import cz.zcu.util.taglib.TaglibUtils;
import cz.zcu.wrappers.GenericRenderRequest;
import cz.zcu.wrappers.GenericRenderResponse;
import cz.zcu.wrappers.PagesUtils;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.TagSupport;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.text.StringEscapeUtils;

/**
 * GDPR souhlasy:
 * 
 * Taglib pro vytvoření info bubliny o GDPR souhlasu
 * 
 */

public class InfoTag extends TagSupport {


	private static final long serialVersionUID = 7431425871943418899L;
	private static final Logger logger = Logger.getLogger(InfoTag.class);
	private static final boolean isDebugEnabled = logger.isDebugEnabled();
	
	/**
	 * Consent id taken from the JSP attribute. It must parse as an int and is also used as the
	 * prefix of the hidden div's element id.
	 */
	private String souhidno;
	/**
	 * Only the value "zebra", compared ignoring case, switches the non-div output to a Bootstrap
	 * tooltip.
	 */
	private String visualStyle;
	/**
	 * When true, the salutation paragraph is empty and the consent text keeps its original first
	 * letter.
	 */
	private boolean bezOsloveni;
	/**
	 * When true, this output takes precedence, and visualStyle is ignored.
	 */
	private boolean divText;

	@Override
	public void release() {
		// Only souhidno is reset here. visualStyle, bezOsloveni and divText keep their earlier
		// values on a reused instance unless the JSP sets them again.
		this.souhidno = null;
		super.release();
	}
	
	@Override
	public int doStartTag() throws JspException {
		GenericRenderResponse response = (GenericRenderResponse) PagesUtils.loadGenericResponseInJSP((HttpServletRequest) pageContext.getRequest(), (HttpServletResponse) pageContext.getResponse());
		GenericRenderRequest request = (GenericRenderRequest) response.getGenericRequest();
		ResourceInfo resourceInfo = request.getResourceInfo();
		
		GDPRSouhlasyManager gdprSouhlasyManager = TaglibUtils.getBean(pageContext, "gdprSouhlasyManager", GDPRSouhlasyManager.class);
		
		if(gdprSouhlasyManager != null){
			int souhIdnoInt;
			try{
				// A null or non-numeric id, e.g. "12a", throws NumberFormatException. That is
				// logged, reported to the user, and ends the tag without output.
				souhIdnoInt = Integer.parseInt(souhidno);
			}catch(NumberFormatException e){
				logger.warn(e, "GDPR souhlasy - nastala chyba pri zjistovani ID zaznamu.");
				ZpravyBean.pridejZpravu(request, new Chyba(resourceInfo.getString("gdpr.souhlasy.Chyba.aktualizace.dat")));
				return super.doStartTag();
			}
			GDPRSouhlasyInfo infoSouhlasu = gdprSouhlasyManager.getInfoSouhlasu(souhIdnoInt, request.getLocale().getLanguage());
			if(infoSouhlasu != null){
				String gdprStit = resourceInfo.getString("common.GDPR.stit");
				// After a salutation the consent text follows a comma, so its first letter is
				// lowercased, e.g. "Consent" becomes "consent". An empty text stays empty.
				String textSouhlasu = !(infoSouhlasu.getTextSouhlasu().isEmpty()) ? StringUtils.uncapitalize(infoSouhlasu.getTextSouhlasu()) : "";
				
				// Typ dat (přihláška nebo studium) určuje větu o automatickém odstranění dat
				String typDat = ("PR_UCHAZECI".equals(infoSouhlasu.getTabulka()) || "PR_UCHAZECI_WWW".equals(infoSouhlasu.getTabulka()))  ? "prihlaska" : "studium";
				// The resource key is built from the type, e.g.
				// gpdr.souhlasy.Automaticke.odstraneni.prihlaska for applicant tables. The
				// consent's DobaDatum value is formatted into it as argument 0.
				String odstraneniText = resourceInfo.getFormattedString("gpdr.souhlasy.Automaticke.odstraneni." + typDat, new Object[] {infoSouhlasu.getDobaDatum()});
				// Each value is escaped before it goes into its paragraph. The salutation gets a
				// trailing comma only when it is non-empty. The purpose paragraph is left empty
				// when it equals the processing text, so the same sentence is not shown twice.
				String gdprText = "<p>" + StringEscapeUtils.escapeHtml4(bezOsloveni ? "" : infoSouhlasu.getOsloveni() + (!infoSouhlasu.getOsloveni().isEmpty() ? "," : "")) + "</p>"
				+ "<p>" + StringEscapeUtils.escapeHtml4(bezOsloveni ? infoSouhlasu.getTextSouhlasu() : textSouhlasu) + "</p>"
				+ "<p>" + StringEscapeUtils.escapeHtml4(infoSouhlasu.getZpracovavano()) + "</p>"
				+ "<p>" + StringEscapeUtils.escapeHtml4(!infoSouhlasu.getZpracovavano().equals(infoSouhlasu.getUcel()) ? infoSouhlasu.getUcel() : "") + "</p>"
				+ "<p>" + StringEscapeUtils.escapeHtml4(odstraneniText) + "</p>"
				+ "<p>" + StringEscapeUtils.escapeHtml4(infoSouhlasu.getPouceni()) + "</p>";
				
				JspWriter out = pageContext.getOut();
				try{
					/** Varianta, která odkazem zobrazuje div s textem */
					
					if(divText){	
						// The portlet namespace prefixes the link id. The onclick toggles the div
						// whose id is souhidno followed by textSouhlasu, which is printed right
						// after the link.
						String link = "<a id=\"" + response.getNamespace() + "helpopener\"\n"
								+ "title=\"" + resourceInfo.getString("gdpr.souhlasy.Zobrazit.text.title") + "\"\n"
								+ "href=\"javascript:void(0);\"\n"
								+ "class=\"xg_stag_a_det\"\n"
								+ "onclick=\"jQuery('#" + souhidno + "textSouhlasu').toggle();\">"
								+ resourceInfo.getString("gdpr.souhlasy.Text.souhlasu") + "</a>";
						out.print(link);
						
						String div = "<div id=\"" + souhidno + "textSouhlasu\" style=\"display: none\">" + gdprText + "</div>";
						out.print(div);
						
					}else{
						// V případě zebra stylu použít bootstrap tooltipy
						if("zebra".equalsIgnoreCase(visualStyle)) {
							out.print("<div data-bs-toggle=\"tooltip\" data-bs-placement=\"top\" data-bs-container=\"body\" data-bs-html=\"true\" data-bs-title=\"");
							// gdprText already contains paragraph markup, so it is escaped once
							// more to fit inside the attribute value. data-bs-html lets the
							// tooltip render it as HTML again.
							out.print(HtmlEscaping.escapeHtml(gdprText));
							out.print("\">");
							out.print("<span class=\"bi bi-shield-shaded fs-4 ms-2\"></span>");
							out.print("</div>");
						} else {
							// The same escaping puts the paragraphs into the title attribute used
							// by the qtip_auto span.
							String bublina = "<span class=\"qtip_auto\" title=\"" + HtmlEscaping.escapeHtml(gdprText) + "\"><img src=\"/zdroje/images/icons/shield_p14.png\" alt=\"" + gdprStit + "\"> </span>";
							out.print(bublina);							
						}
					}
				}catch(IOException e){
					logger.error("Taglib GDPR souhlasy - chyba pri vytvareni bubliny s informacnim textem", e);
				}
			}
		}else{
			logger.warn("Taglib GDPR souhlasy - nepodarilo se ziskat managera pro nacteni dat z db");
		}
		return super.doStartTag();
	}
	

	// Gettery a settery

	/** ID souhlasu, ke kterému se má vytvořit info bublina/text */
	public String getSouhidno() {
		return souhidno;
	}

	public void setSouhidno(String souhidno) {
		this.souhidno = souhidno;
	}
	
	/** Zda se má text zobrazit bez oslovení */
	public boolean isBezOsloveni() {
		return bezOsloveni;
	}

	public void setBezOsloveni(boolean bezOsloveni) {
		this.bezOsloveni = bezOsloveni;
	}	

	/** Parametr, který indikuje, zda se má vytvořit div s textem a odkaz pro jeho zobrazení */
	public boolean isDivText() {
		return divText;
	}

	public void setDivText(boolean divText) {
		this.divText = divText;
	}

	public void setVisualStyle(String visualStyle) {
		this.visualStyle = visualStyle;
	}
	
	
}
