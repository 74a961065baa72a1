<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"
    import="java.util.*,cz.zcu.util.resources.ResourceInfo,cz.zcu.validation.WebForm,cz.zcu.util.database.StagDatabases,cz.zcu.util.database.StagDBConfig,cz.zcu.util.database.StagDBSelectedInfo"
%><%@ taglib uri="http://stag.zcu.cz/tags/cz.zcu.portletpages.taglib" prefix="pp"
%><%--
  Page otherDatabasesPage of queryPagesPortlet: the chooser of another STAG database (form queryUserChooserForm, bean
  stagDatabases): first the master password of the KeePass store with the databases' settings, then a database and
  the user and role to connect as; with a database chosen, the demo users of that database (page reportsDemoUsers
  of ZCUCommonsPagesPortlet). Offered only where switching is available (stagDatabases.isSwitchingAvailable()).
--%><%
	Locale qrLocale = request.getLocale();
	ResourceInfo qrTexty = ResourceInfo.getResourceInfo(qrLocale);
	StagDatabases stagDatabases = org.springframework.web.context.support.WebApplicationContextUtils
			.getRequiredWebApplicationContext(application).getBean(StagDatabases.class);
	javax.servlet.http.HttpSession httpSession = request.getSession(false);
	StagDBSelectedInfo vybrana = httpSession == null ? null : (StagDBSelectedInfo) httpSession.getAttribute(StagDBSelectedInfo.SESSION_KEY_OF_THIS_CLASS);
%><div class="qrJineDatabaze">
<h2><%= qrTexty.getString("reports.jine.databaze.nadpis") %></h2>
<%@ include file="navigace.jspf" %>
<% if (!stagDatabases.isSwitchingAvailable()) { %><p id="qrPrepinaniNedostupne"><%= qrTexty.getString("reports.jine.databaze.nedostupne") %></p>
<% } else { %><form id="qrJineDatabazeForm" method="post" action="<pp:link type="action" portletName="queryPagesPortlet" page="otherDatabasesPage"/>">
<input type="hidden" name="<%= WebForm.PARAM_FORM_NAME %>" value="queryUserChooserForm"/>
<% if (!stagDatabases.isPasswordSet()) { %><label for="password"><%= qrTexty.getString("reports.jine.databaze.heslo") %></label> <input type="password" id="password" name="password" value=""/>
<% } else { %><label for="database"><%= qrTexty.getString("reports.jine.databaze.databaze") %></label> <select id="database" name="database">
<%	List<StagDBConfig> configs = new ArrayList<StagDBConfig>(stagDatabases.getConfigurations().values());
	for (StagDBConfig dbConfig : configs) { %><option value="<%= org.apache.commons.text.StringEscapeUtils.escapeHtml4(dbConfig.getName()) %>"<%= vybrana != null && dbConfig.getName().equals(vybrana.getStagDatabaseName()) ? " selected=\"selected\"" : "" %>><%= org.apache.commons.text.StringEscapeUtils.escapeHtml4(dbConfig.getCaption()) %></option>
<%	} %></select>
<label for="username"><%= qrTexty.getString("reports.jine.databaze.uzivatel") %></label> <input type="text" id="username" name="username" value=""/>
<label for="role"><%= qrTexty.getString("reports.jine.databaze.role") %></label> <input type="text" id="role" name="role" value=""/>
<% } %><input type="submit" id="qrJineDatabazeOk" value="OK"/>
</form>
<% if (vybrana != null) { %><p id="qrVybranaDatabaze"><%= qrTexty.getString("reports.jine.databaze.vybrana") %>: <b><%= org.apache.commons.text.StringEscapeUtils.escapeHtml4(vybrana.getStagDatabaseName()) %></b>
<a id="qrDemoUzivatele" href="<%= request.getContextPath() %>/PagesDispatcherServlet?pp_portlet=ZCUCommonsPagesPortlet&amp;pp_page=reportsDemoUsers" target="_blank"><%= qrTexty.getString("reports.jine.databaze.demo.uzivatele") %></a></p>
<% } %><% } %></div>
