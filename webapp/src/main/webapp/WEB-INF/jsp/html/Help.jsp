<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" session="false"
    import="cz.zcu.helpcenter.HelpCenterUtils"
%><%--
  The help view of a portlet (help mode): the link to the help center page of the portlet (request
  attribute "helpCenterClass": the class whose help is shown, else the portlet of the request), at the
  address that the bean helpCenterSites holds (help_center_root of the settings, overrides by class).
--%><%
	String helpClass = (String) request.getAttribute("helpCenterClass");
	if (helpClass == null && request.getAttribute("javax.portlet.portlet") != null) {
		helpClass = request.getAttribute("javax.portlet.portlet").getClass().getName();
	}
	String url = helpClass == null ? null : HelpCenterUtils.getHelpURL(helpClass, "", request.getLocale(), null);
%><%= HelpCenterUtils.getPortletHelpModeString(url, request.getLocale()) %>
