<%-- The approval types (SchvalovaniTypSearchPage, SchvalovaniTypShowPage): the search form
     (SchvalovaniTypSearchForm: how answered, where shown, validity), the types found (req_SchvalovaniTyp_sres;
     none before a search) with links to choose and delete one and to add a new one, and the chosen type
     (schvalovaniTypEditBody.jspf). --%>
<%@ include file="/jsp/schvalovani/schvalovani.jspf" %>
<%
	cz.zcu.validation.WebFormData hledani = ((cz.zcu.validation.WebFormsViewBean) schvViewBean).getFormData("SchvalovaniTypSearchForm", null);
	java.util.List<?> typy = (java.util.List<?>) request.getAttribute("req_SchvalovaniTyp_sres");
%>
<h3><%= esc(schvRi.getString("schvalovani.Typy")) %></h3>
<form method="post" action="<%= esc(url(pageResponse, true, "schvalovaniTypSearchPage")) %>" id="SchvalovaniTypSearchForm">
	<input type="hidden" name="pp_webFormName" value="SchvalovaniTypSearchForm"/>
<% for (String f : new String[] {"schvalovaniJak", "zobrazitKde", "platnost"}) { %>
	<label><%= esc(schvRi.getString("schvalovani." + f)) %> <input type="text" name="<%= f %>" value="<%= esc(hledani == null ? null : hledani.getFields().stringValue(f)) %>"/></label>
<% } %>
	<input type="submit" value="<%= esc(schvRi.getString("schvalovani.Hledat")) %>"/>
</form>
<% if (typy != null) { %>
<table class="dataTable" id="typy">
	<tr><th><%= esc(schvRi.getString("schvalovani.poradi")) %></th><th><%= esc(schvRi.getString("schvalovani.nazevCz")) %></th><th><%= esc(schvRi.getString("schvalovani.schvalovaniJak")) %></th><th><%= esc(schvRi.getString("schvalovani.zobrazitKde")) %></th><th></th></tr>
<% for (Object o : typy) { cz.zcu.stag.dao.schvalovani.SchvalovaniTyp t = (cz.zcu.stag.dao.schvalovani.SchvalovaniTyp) o; %>
	<tr><td><%= esc(t.getPoradi()) %></td>
		<td><a href="<%= esc(url(pageResponse, false, "schvalovaniTypSearchPage", "SchvalovaniTyp_paramsSet", "true", "req_SchvalovaniTyp_id", t.getId())) %>"><%= esc(t.getNazevCz()) %></a></td>
		<td><%= esc(t.getSchvalovaniJak()) %></td><td><%= esc(t.getZobrazitKde()) %></td>
		<td><a class="smazat" href="<%= esc(url(pageResponse, true, "schvalovaniTypSearchPage", "requestDeleteId", t.getId())) %>"><%= esc(schvRi.getString("schvalovani.Smazat")) %></a></td></tr>
<% } %>
</table>
<% if (typy.isEmpty()) { %><p class="zprava-info"><%= esc(schvRi.getString("schvalovani.Nic.nenalezeno")) %></p><% } %>
<% } %>
<a id="novyTyp" href="<%= esc(url(pageResponse, false, "schvalovaniTypSearchPage", "req_SchvalovaniTyp_id", "0")) %>"><%= esc(schvRi.getString("schvalovani.Pridat")) %></a>
<%@ include file="/jsp/schvalovani/schvalovaniTypEditBody.jspf" %>
