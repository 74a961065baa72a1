<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" session="false"
    import="java.util.*,cz.zcu.portlets.session.*,cz.zcu.util.resources.ResourceInfo"
%><%--
  The application's messages (ZpravyBean of the session, the portlet session in a portlet request, and a
  message of the request attribute Zprava.REQUEST_ZPRAVA): errors, warnings and information, each in its
  box; shown messages are removed unless the request attribute Zprava.REQUEST_ATTR_NO_DELETE is set.
  Included by the pages (CommonUtils), MyGenericPortlet's error handling and PagesUtils.
--%><%
	Locale zpravyLocale = request.getLocale();
	ResourceInfo zpravyTexty = ResourceInfo.getResourceInfo(zpravyLocale);
	List<Zprava> zpravy = new ArrayList<Zprava>();
	ZpravyBean zpravyBean = null;
	Object portletRequest = request.getAttribute("javax.portlet.request");
	if (portletRequest instanceof javax.portlet.PortletRequest) {
		zpravyBean = ZpravyBean.getZpravyBean((javax.portlet.PortletRequest) portletRequest);
	}
	if (zpravyBean == null) {
		zpravyBean = ZpravyBean.getZpravyBean(request.getSession(false));
	}
	if (zpravyBean != null) {
		zpravy.addAll(zpravyBean.getZpravy());
	}
	Object requestZprava = request.getAttribute(Zprava.REQUEST_ZPRAVA);
	if (requestZprava instanceof Zprava) {
		zpravy.add(0, (Zprava) requestZprava);
	}
	boolean zebra = request.getAttribute("zpravyZebra") != null;
	int poradi = 0;
	for (Zprava zprava : zpravy) {
		String trida = zprava.getTyp() == Zprava.TYP_ZPRAVY_CHYBA ? "xg_msgFromServerError"
				: (zprava.getTyp() == Zprava.TYP_ZPRAVY_VAROVANI ? "xg_msgFromServerWarning" : "xg_msgFromServerInfo");
		String nadpis = zpravyTexty.getString(zprava.getTyp() == Zprava.TYP_ZPRAVY_CHYBA ? "common.zpravy.chyba"
				: (zprava.getTyp() == Zprava.TYP_ZPRAVY_VAROVANI ? "common.zpravy.varovani" : "common.zpravy.info"));
		String text = zprava.getText(zpravyLocale);
		if (text == null) {
			text = "";
		}
		if (!zprava.isTextHTMLSafe() && !zprava.isTextContainsFullHTML()) {
			text = org.apache.commons.text.StringEscapeUtils.escapeHtml4(text);
		}
%><div class="<%= trida %><%= zebra ? (poradi++ % 2 == 0 ? " zebraSuda" : " zebraLicha") : "" %>"><strong><%= nadpis %>:</strong> <%= text %></div>
<%
	}
	if (zpravyBean != null && request.getAttribute(Zprava.REQUEST_ATTR_NO_DELETE) == null) {
		zpravyBean.getZpravy().clear();
	}
%>
