<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"
    import="java.util.*,cz.zcu.genericdao.beans.query.QueryUserOverrideSettings,cz.zcu.genericdao.logic.managers.QueryRepository,cz.zcu.genericdao.utils.GenericDAOUtils,cz.zcu.util.resources.ResourceInfo,cz.zcu.validation.*,cz.zcu.stag.beans.ciselniky.nove.KeyValueLocalized"
%><%@ taglib uri="http://stag.zcu.cz/tags/cz.zcu.portletpages.taglib" prefix="pp"
%><%--
  Page quosPage of queryPagesPortlet (QUOSPage, administrators): the saved settings (values and visibility of
  the parameters for a role and faculty) of the query chosen in quosSearchForm, each to delete, and the
  form queryForm_settings_<query> (WebFormForReportUserSettings) that saves new ones.
--%><%
	Locale qrLocale = request.getLocale();
	ResourceInfo qrTexty = ResourceInfo.getResourceInfo(qrLocale);
	List<QueryUserOverrideSettings> items = (List<QueryUserOverrideSettings>) request.getAttribute("items");
	String queryName = (String) request.getAttribute("queryName");
	QueryRepository queryRepository = (QueryRepository) request.getAttribute("queryRepository");
	WebFormsViewBean<?> viewBean = (WebFormsViewBean<?>) request.getAttribute("viewBean");
%><div class="qrQuos">
<h2><%= qrTexty.getString("reports.quos.nadpis") %></h2>
<%@ include file="navigace.jspf" %>
<form id="qrQuosFiltr" method="post" action="<pp:link type="action" portletName="queryPagesPortlet" page="quosPage"/>">
<input type="hidden" name="<%= WebForm.PARAM_FORM_NAME %>" value="quosSearchForm"/>
<label for="qrQuosQuery"><%= qrTexty.getString("reports.sablony.dotaz") %></label> <select id="qrQuosQuery" name="queryName">
<% for (cz.zcu.genericdao.beans.query.definition.QueryDefinition q : queryRepository.getAllAnalyzedQueries()) { %><option value="<%= org.apache.commons.text.StringEscapeUtils.escapeHtml4(q.getName()) %>"<%= q.getName().equals(queryName) ? " selected=\"selected\"" : "" %>><%= org.apache.commons.text.StringEscapeUtils.escapeHtml4(q.getName() + " - " + q.getCaptionLang(qrLocale)) %></option>
<% } %></select>
<input type="submit" id="qrQuosHledat" value="<%= qrTexty.getString("reports.hledat") %>"/>
</form>
<% if (items != null) { %><table id="qrQuosTabulka" class="dataTable">
<tr><th>ID</th><th><%= qrTexty.getString("common.Nazev") %></th><th><%= qrTexty.getString("common.Role") %></th><th><%= qrTexty.getString("common.Fakulta") %></th><th></th></tr>
<% for (QueryUserOverrideSettings quos : items) { %><tr>
	<td><%= quos.getQuosIdno() %></td>
	<td><%= org.apache.commons.text.StringEscapeUtils.escapeHtml4(String.valueOf(quos.getName())) %></td>
	<td><%= quos.getUserIdRole() == null ? "" : quos.getUserIdRole() %></td>
	<td><%= quos.getUserFakulta() == null ? "" : quos.getUserFakulta() %></td>
	<td><a class="qrQuosUpravit" href="<pp:link portletName="queryPagesPortlet" page="quosPage"><pp:param name="editQUOS" value="<%= String.valueOf(quos.getQuosIdno()) %>"/></pp:link>"><%= qrTexty.getString("reports.quos.upravit") %></a>
	| <a class="qrQuosSmazat" href="<pp:link portletName="queryPagesPortlet" page="quosPage"><pp:param name="deleteQUOS" value="<%= String.valueOf(quos.getQuosIdno()) %>"/></pp:link>"><%= qrTexty.getString("reports.sablony.smazat") %></a></td>
</tr>
<% } %></table>
<%
	String qrFormName = GenericDAOUtils.getFormNameForQueryName(queryName, true);
	WebFormDefinitionList definitions = (WebFormDefinitionList) request.getAttribute("webFormDefinitionList");
	WebFormDefinition qrDefinition = definitions.findByName(qrFormName);
	// a new setting is the instance -1, an edited one its QUOSIDNO (WebFormForReportUserSettings)
	String editQuosIdno = (String) request.getAttribute("editQuosIdno");
	String qrInstanceID = editQuosIdno == null ? "-1" : editQuosIdno;
	WebFormData qrFormData = qrDefinition == null ? null : viewBean.getFormData(qrFormName, qrInstanceID);
	WebFormsViewBean<?> qrViewBean = viewBean;
	String qrFormPage = "quosPage";
	if (qrFormData != null) {
%><h3><%= qrTexty.getString("reports.quos.nove") %></h3>
<%@ include file="formular.jspf" %>
<% } %><% } %></div>
