<%-- oborSSSearchPage (stagCommonPagesPortlet): the form OborSSSearchForm; the results in "nalezene" --%>
<% pageContext.setAttribute("pageName", "oborSSSearchPage"); pageContext.setAttribute("formName", "OborSSSearchForm"); %>
<%@ include file="/jsp/validation/forms/searchForm.jspf" %>
<h3>${ri.getString('forms.oborSSSearchPage')}</h3>
<form method="post" action="${formActionUrl}" id="OborSSSearchForm">
	<input type="hidden" name="pp_webFormName" value="OborSSSearchForm"/>
	<label>${ri.getString('forms.cisOboru')} <input type="text" name="cisOboru" value="${fn:escapeXml(f.stringValue('cisOboru'))}"/></label>
	<label>${ri.getString('forms.nazevOboru')} <input type="text" name="nazevOboru" value="${fn:escapeXml(f.stringValue('nazevOboru'))}"/></label>
	<label>${ri.getString('forms.izo')} <input type="text" name="izo" value="${fn:escapeXml(f.stringValue('izo'))}"/></label>
	<label>${ri.getString('forms.maturitaRok')} <input type="text" name="maturitaRok" value="${fn:escapeXml(f.stringValue('maturitaRok'))}"/></label>
	<input type="submit" value="${ri.getString('forms.Hledat')}"/>
</form>
<c:if test="${not empty nalezene}">
<table class="dataTable" id="nalezene">
	<tr><th>${ri.getString('forms.cisOboru')}</th><th>${ri.getString('forms.nazev')}</th></tr>
	<c:forEach var="r" items="${nalezene}">
	<tr><td>${r.key}</td><td>${r.valueCs}</td></tr>
	</c:forEach>
</table>
</c:if>
<c:if test="${empty nalezene}"><p class="zprava-info">${ri.getString('forms.Nic.nenalezeno')}</p></c:if>
