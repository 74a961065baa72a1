<%-- Import of the exchanged study data (ImportDatPage "importPage", PrenosDat): the form that uploads the XML file
     (ImportDatForm, field "xml", multipart; typ and inputId of the dialog), its validation message, the file
     taken (souborNazev) and what it holds for the kind typ: the applications (prihlasky) or the lists of
     dataMap (grades, subjects, mobilities per study), or the person (jmeno); each row leads to fillPage (id = the
     row, for a row of dataMap joined with its key by "###"). --%>
<%@ include file="/jsp/stagcommons/commonsHeader.jspf" %>
<%!
	static String esc(Object o) {
		return o == null ? "" : o.toString().replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}
%>
<%
	cz.zcu.util.resources.ResourceInfo pri = (cz.zcu.util.resources.ResourceInfo) pageContext.getAttribute("ri");
	String typ = (String) request.getAttribute("typ");
	String inputId = (String) request.getAttribute("inputId");
	cz.zcu.validation.WebFormData importData = ((cz.zcu.validation.WebFormsViewBean) request.getAttribute("viewBean")).getFormData("ImportDatForm", null);
	cz.zcu.wrappers.GenericURL action = pageResponse.createURL(cz.zcu.wrappers.GenericURL.URLType.ACTION, cz.zcu.wrappers.GenericURL.URLCallType.DEFAULT);
	action.setPage("importPage");
	java.util.List<String> radky = new java.util.ArrayList<String>();
	if (request.getAttribute("prihlasky") != null) {
		radky.addAll((java.util.List<String>) request.getAttribute("prihlasky"));
	}
	java.util.Map<String, java.util.List<String>> dataMap = (java.util.Map<String, java.util.List<String>>) request.getAttribute("dataMap");
%>
<h3><%= esc(pri.getString("prenos.dat.Import")) %></h3>
<%@ taglib prefix="prenosdat" uri="http://stag.zcu.cz/tags/cz.zcu.taglib.prenosDat" %><prenosdat:export typ="student"/>
<% if (importData != null) for (java.util.Map.Entry<String, String> e : importData.getErrorMessages().entrySet()) { %>
<div class="zprava-chyba"><%= e.getValue() %></div>
<% } %>
<form method="post" enctype="multipart/form-data" action="<%= esc(action.toString()) %>" id="ImportDatForm">
	<input type="hidden" name="pp_webFormName" value="ImportDatForm"/>
	<input type="hidden" name="typ" value="<%= esc(typ) %>"/>
	<input type="hidden" name="inputId" value="<%= esc(inputId) %>"/>
	<label><%= esc(pri.getString("prenos.dat.Import.soubor")) %> <input type="file" name="xml"/></label>
	<input type="submit" value="<%= esc(pri.getString("prenos.dat.Import.nahrat")) %>"/>
</form>
<% if (request.getAttribute("souborNazev") != null) { %>
<p id="souborNazev"><%= esc(pri.getString("prenos.dat.Import.soubor")) %>: <%= esc(request.getAttribute("souborNazev")) %></p>
<% } %>
<% if (request.getAttribute("jmeno") != null) { radky.add((String) request.getAttribute("jmeno")); } %>
<ul class="prenosDat" id="importovanaData">
<%
	java.util.List<String[]> polozky = new java.util.ArrayList<String[]>();
	for (String r : radky) polozky.add(new String[] {null, r});
	if (dataMap != null) for (java.util.Map.Entry<String, java.util.List<String>> e : dataMap.entrySet()) for (String r : e.getValue()) polozky.add(new String[] {e.getKey(), r});
	for (String[] p : polozky) {
		cz.zcu.wrappers.GenericURL fill = pageResponse.createURL(cz.zcu.wrappers.GenericURL.URLType.RENDER, cz.zcu.wrappers.GenericURL.URLCallType.DEFAULT);
		fill.setPage("fillPage");
		fill.setParameter("typ", typ == null ? "" : typ);
		fill.setParameter("inputId", inputId == null ? "" : inputId);
		// a row of a study (application) is "<key>###<row>", with "###<inputId>" where the page reads a third part
		String tretiCast = ("uchazec_znamky".equals(typ) || "vyjezd".equals(typ)) ? "###" + (inputId == null ? "" : inputId) : "";
		fill.setParameter("id", p[0] == null ? p[1] : p[0] + "###" + p[1] + tretiCast);
%>
	<li><% if (p[0] != null) { %><%= esc(p[0]) %>: <% } %><a href="<%= esc(fill.toString()) %>"><%= esc(p[1]) %></a></li>
<% } %>
</ul>
