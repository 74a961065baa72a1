<%-- The chosen part of the imported data (ImportDatPage "fillPage", PrenosDat) as JSON (data) for the form field
     inputId of the page that opened the dialog; the page's messages come through commonsHeader.jspf. --%>
<%@ include file="/jsp/stagcommons/commonsHeader.jspf" %>
<% Object fillData = request.getAttribute("data"); String fillInput = request.getParameter("inputId"); %>
<% if (fillData != null) { %>
<pre id="prenosDatData" data-input="<%= fillInput == null ? "" : fillInput.replace("\"", "&quot;").replace("<", "&lt;") %>"><%= fillData.toString().replace("&", "&amp;").replace("<", "&lt;") %></pre>
<% } %>
