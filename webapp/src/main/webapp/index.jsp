<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"
    import="cz.zcu.stag.beans.users.StagUser,cz.zcu.stag.beans.users.StagUserRole,cz.zcu.stag.logic.managers.users.StagUserManager,cz.zcu.util.resources.ResourceInfo"
%><%@ taglib uri="http://stag.zcu.cz/tags/cz.zcu.portletpages.taglib" prefix="pp"
%><%@ taglib uri="http://stag.zcu.cz/tags/cz.zcu.taglib.servlet" prefix="servlet"
%><servlet:defineObjects/><%--
  The start page of the application (page "index" of the common pages portlet ZCUCommonsPagesPortlet):
  the logged-in user with the actual role and the roles to choose, and the same page served by
  PagesDispatcherServlet in the session of the portal (without the portal).
--%><%
	ResourceInfo texty = ResourceInfo.getResourceInfo(request.getLocale());
	StagUser stagUser = (StagUser) request.getAttribute(StagUserManager.REQUEST_ATTRIBUTE_STAG_USER);
	if (stagUser == null && StagUserManager.getInstance() != null) {
		stagUser = StagUserManager.getInstance().getStagUser(request);
	}
	boolean prihlasen = stagUser != null && stagUser.isLoggedIn();
%><div class="stagIndex">
<h2><%= texty.getString("portal.index.nadpis") %></h2>
<% if (prihlasen) {
	StagUserRole role = stagUser.getActualRole();
%><p id="stagIndexUzivatel"><%= texty.getString("portal.index.uzivatel") %>: <strong><%= org.apache.commons.text.StringEscapeUtils.escapeHtml4(stagUser.getJmeno() + " " + stagUser.getPrijmeni()) %></strong>
 (<%= org.apache.commons.text.StringEscapeUtils.escapeHtml4(stagUser.getLoginName()) %>)</p>
<p id="stagIndexRole"><%= texty.getString("portal.index.role") %>: <strong><%= role == null ? texty.getString("portal.index.zadnaRole") : org.apache.commons.text.StringEscapeUtils.escapeHtml4(role.getIdRole() + " - " + role.getRole().getValueLang(request.getLocale())) %></strong></p>
<ul id="stagIndexRoleList">
<% for (StagUserRole r : stagUser.getRoles()) { %>  <li><%= org.apache.commons.text.StringEscapeUtils.escapeHtml4(r.getIdRole() + " - " + r.getRole().getValueLang(request.getLocale())) %></li>
<% } %></ul>
<% } else { %><p id="stagIndexUzivatel"><%= texty.getString("portal.index.neprihlasen") %></p>
<% } %><% if (renderResponse != null) { /* drawn as a page (not opened directly) */ %><p><a id="stagIndexServletLink" href="<pp:link callType="RESOURCE" portletName="ZCUCommonsPagesPortlet" page="index"/>"><%= texty.getString("portal.index.bezPortalu") %></a></p>
<% } %></div>
