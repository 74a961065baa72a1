/*
 * JSP tag that renders a small button whose icon and tooltip show how the current user receives
 * one notification type, and which opens the notification-settings dialog for that type only. It
 * takes the role from the thread-local user manager and reaches both managers through their static
 * instances. If any of them is missing, or the type does not apply to the role, the tag writes
 * nothing.
 */
package cz.zcu.stag.commons.notifikace;

import cz.zcu.portletpages.stagportal.StagUserManagerInterface;
import cz.zcu.portletpages.stagportal.StagUserManagerReference;
import cz.zcu.stag.beans.users.StagUserRole;
import cz.zcu.stag.dao.notifikace.NotifikaceUserTypSettings;
import cz.zcu.stag.manager.ciselniky.nove.CiselnikyManagerNew;
import cz.zcu.stag.manager.ciselniky.nove.CiselnikyManagerNewImpl;
import cz.zcu.util.html.HtmlEscaping;
import cz.zcu.util.resources.ResourceInfo;
import cz.zcu.wrappers.GenericRenderResponse;
import cz.zcu.wrappers.GenericURL;
import cz.zcu.wrappers.PagesUtils;

import java.io.IOException;
import java.util.Locale;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.TagSupport;

import org.apache.log4j.Logger;
import org.springframework.util.Assert;

/**
 * 
 * Tag systému Aisu určený pro zobrazení ikony nastavení notifikací na pages stránkách.
 *
 */
public class NotifikaceSettingsTag extends TagSupport {
	private static final Logger logger = Logger.getLogger(NotifikaceSettingsTag.class);
	private static final boolean isDebug = logger.isDebugEnabled();
	
	private String typNotifikace;

	public static final String IMAGES_ROOT = "/zdroje/images/icons/";
	
	public static final String NOTIF_SETT_NEDORUCOVAT_PNG = "notification-sett-ne.png";
	
	/**
	 * Delivery codes E, H and D share the email icon; P, N, X and any unknown code get the "no
	 * delivery" icon through getOrDefault below.
	 */
	private static Map<String, String> TYPY_IMAGES = Map.of(
		"E", "notification-sett-email.png", 
		"H", "notification-sett-email.png", 
		"D", "notification-sett-email.png", 
		"P", NOTIF_SETT_NEDORUCOVAT_PNG, 
		"N", NOTIF_SETT_NEDORUCOVAT_PNG, 
		"X", NOTIF_SETT_NEDORUCOVAT_PNG);
	
	/**
	 * Clears the attribute so that a pooled tag handler cannot reuse a previous page's type.
	 */
	@Override
	public void release() {
		super.release();
		typNotifikace = null;
	}
	
	@Override
	public int doEndTag() throws JspException {
		// A missing attribute throws IllegalArgumentException before anything is written.
		Assert.notNull(typNotifikace, "typNotifikace must be specified as tag parameter");
		
		StagUserManagerInterface stagUserManagerInterface = StagUserManagerReference.getStagUserManagerInterface();
		StagUserRole stagUserRole = (stagUserManagerInterface == null ? null : stagUserManagerInterface.getFromThreadLocal());
		
		NotifikaceManager notifikaceManager = NotifikaceManagerImpl.getInstance();
		CiselnikyManagerNew ciselnikyManagerNew = CiselnikyManagerNewImpl.getInstance();
		
		// The page renders normally without the button when no user is logged in or the managers
		// have not been created yet.
		if (stagUserRole == null || notifikaceManager == null || ciselnikyManagerNew == null) {
			return EVAL_PAGE;
		}
		
		if (!notifikaceManager.isTypNotifikaceUrcenProRoli(typNotifikace, stagUserRole)) {
			return EVAL_PAGE;
		}
		
		NotifikaceUserTypSettings notifikaceUserTypSettings = notifikaceManager.getNotifikaceUserTypSettings(stagUserRole, typNotifikace);
		
		JspWriter out = pageContext.getOut();
		Locale locale = pageContext.getResponse().getLocale();
		ResourceInfo resourceInfo = ResourceInfo.getResourceInfo(locale);
		
		String doruceni = notifikaceUserTypSettings.getDoruceni();
		// The default "ALL" entry has null delivery, so an unset preference is shown as code "N"
		// in both the label and the icon.
		if (doruceni == null) doruceni = "N";
		
		String notifikaceTyp = ciselnikyManagerNew.getItemValue("NOTIFIKACE_TYP", typNotifikace, locale);
		String notifikaceDoruceni = ciselnikyManagerNew.getItemValue("NOTIFIKACE_DORUCENI", doruceni, locale);
		// The tooltip combines the localized type name and the delivery name from the two code
		// lists.
		String imageTitle = resourceInfo.getFormattedString("notifikace.settings.typ.a.nastaveni", new Object[]{notifikaceTyp, notifikaceDoruceni});
		
		// For example, delivery "H" gives "/zdroje/images/icons/notification-sett-email.png".
		String imageSrc = IMAGES_ROOT + TYPY_IMAGES.getOrDefault(doruceni, NOTIF_SETT_NEDORUCOVAT_PNG);
		
		GenericRenderResponse genericResponse = (GenericRenderResponse)PagesUtils.loadGenericResponseInJSP((HttpServletRequest)pageContext.getRequest(), (HttpServletResponse)pageContext.getResponse());
		
		// An AJAX render URL to the portlet's settings page, opened as a dialog with a fixed width
		// and a localized title, and limited to this one type by singleTypNotifikace.
		GenericURL linkUrl = genericResponse.createURL(GenericURL.URLType.RENDER, GenericURL.URLCallType.AJAX, true, "dialog");
		linkUrl.setPortlet("NotifikacePortlet");
		linkUrl.setPage("nastaveniNotifikaci");
		linkUrl.setParameter("pp_dialog_width", "400pt");
		linkUrl.setParameter("pp_dialog_height", "auto");
		linkUrl.setParameter("pp_dialog_title", resourceInfo.getString("notifikace.nastaveni.notifikaci"));
		linkUrl.setParameter("singleTypNotifikace", typNotifikace);
		
		try {
			// The tooltip is HTML-escaped; the click handler first removes any element with id
			// notifikaceSettingsDiv, then runs the URL's string form.
			String s = HtmlEscaping.escapeHtml(imageTitle);
			out.print("<div class=\"b\">");
			out.print("<a href=\"#\" title=\"" + s + "\" class=\"qtip_auto btn btn-default btn-sm\" onclick=\"javascript:$('#notifikaceSettingsDiv').remove(); " + linkUrl.toString() + "\">");
			
			out.print("<img width=\"27\" height=\"24\" ");
			out.print("src=\"" + imageSrc + "\">");
			
			out.print("</a>");
			out.print("</div>");
		} catch (IOException e) {
			logger.error("Chyba JSP tagu NotifikaceSettings", e);
		}

		return EVAL_PAGE;
	}
	
	public String getTypNotifikace() {
		return typNotifikace;
	}
	
	public void setTypNotifikace(String typNotifikace) {
		this.typNotifikace = typNotifikace;
	}
	
}
