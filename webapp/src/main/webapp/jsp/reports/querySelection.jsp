<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"
    import="java.util.*,cz.zcu.genericdao.beans.query.QueryCategory,cz.zcu.genericdao.beans.query.definition.QueryDefinition,cz.zcu.util.resources.ResourceInfo"
%><%@ taglib uri="http://stag.zcu.cz/tags/cz.zcu.portletpages.taglib" prefix="pp"
%><%--
  Page querySelectionPage of queryPagesPortlet (QuerySelectionPage): the categories of the reports that the
  user may run (categoriesToShow) and, for the chosen category (selectedCategory), its reports
  (queriesToShow), each leading to its form (queryExecutionPage).
--%><%
	Locale qrLocale = request.getLocale();
	ResourceInfo qrTexty = ResourceInfo.getResourceInfo(qrLocale);
	boolean qrEn = "en".equals(qrLocale.getLanguage());
	List<QueryCategory> categories = (List<QueryCategory>) request.getAttribute("categoriesToShow");
	QueryCategory selectedCategory = (QueryCategory) request.getAttribute("selectedCategory");
	List<QueryDefinition> queries = (List<QueryDefinition>) request.getAttribute("queriesToShow");
%><div class="qrVyberVystupu">
<h2><%= qrTexty.getString("reports.vyber.nadpis") %></h2>
<%@ include file="navigace.jspf" %>
<h3><%= qrTexty.getString("reports.vyber.kategorie") %></h3>
<% if (selectedCategory != null) { %><p><a id="qrVsechnyKategorie" href="<pp:link portletName="queryPagesPortlet" page="querySelectionPage"><pp:param name="selectedCategoryName" value=""/></pp:link>"><%= qrTexty.getString("reports.vyber.vsechny") %></a></p>
<% } %><% if ((categories == null || categories.isEmpty()) && selectedCategory == null) { %><p id="qrZadneKategorie"><%= qrTexty.getString("reports.vyber.zadne") %></p>
<% } else if (categories != null && !categories.isEmpty()) { %><ul id="qrKategorie">
<% for (QueryCategory category : categories) {
	String caption = qrEn && category.getCaptionEN() != null ? category.getCaptionEN() : category.getCaptionCZ();
%>	<li><a href="<pp:link portletName="queryPagesPortlet" page="querySelectionPage"><pp:param name="selectedCategoryName" value="<%= category.getName() %>"/></pp:link>"><%= org.apache.commons.text.StringEscapeUtils.escapeHtml4(caption) %></a></li>
<% } %></ul>
<% } %><% if (selectedCategory != null) { %><h3 id="qrVybranaKategorie"><%= org.apache.commons.text.StringEscapeUtils.escapeHtml4(qrEn && selectedCategory.getCaptionEN() != null ? selectedCategory.getCaptionEN() : selectedCategory.getCaptionCZ()) %></h3>
<table id="qrVystupy" class="dataTable">
<tr><th><%= qrTexty.getString("reports.vyber.zkratka") %></th><th><%= qrTexty.getString("reports.vyber.vystup") %></th><th><%= qrTexty.getString("reports.vyber.popis") %></th></tr>
<% for (QueryDefinition query : queries) { %><tr>
	<td><%= query.getZkratka() == null ? "" : org.apache.commons.text.StringEscapeUtils.escapeHtml4(query.getZkratka()) %></td>
	<td><a href="<pp:link portletName="queryPagesPortlet" page="queryExecutionPage"><pp:param name="selectedQueryName" value="<%= query.getName() %>"/></pp:link>"><%= org.apache.commons.text.StringEscapeUtils.escapeHtml4(query.getCaptionLang(qrLocale)) %></a></td>
	<td><%= query.getCommentLang(qrLocale) == null ? "" : org.apache.commons.text.StringEscapeUtils.escapeHtml4(query.getCommentLang(qrLocale)) %></td>
</tr>
<% } %></table>
<% } %></div>
