<%-- ssSearchPage (stagCommonPagesPortlet): the form SSSearchForm; the results in "nalezeneSkoly" --%>
<% pageContext.setAttribute("pageName", "ssSearchPage"); pageContext.setAttribute("formName", "SSSearchForm"); %>
<%@ include file="/jsp/validation/forms/searchForm.jspf" %>
<h3>${ri.getString('forms.ssSearchPage')}</h3>
<form method="post" action="${formActionUrl}" id="SSSearchForm">
	<input type="hidden" name="pp_webFormName" value="SSSearchForm"/>
	<label>${ri.getString('forms.nazev')} <input type="text" name="nazev" value="${fn:escapeXml(f.stringValue('nazev'))}"/></label>
	<label>${ri.getString('forms.izo')} <input type="text" name="izo" value="${fn:escapeXml(f.stringValue('izo'))}"/></label>
	<label>${ri.getString('forms.obecIdno')} <input type="text" name="obecIdno" value="${fn:escapeXml(f.stringValue('obecIdno'))}"/></label>
	<label>${ri.getString('forms.ulice')} <input type="text" name="ulice" value="${fn:escapeXml(f.stringValue('ulice'))}"/></label>
	<label>${ri.getString('forms.maturitaRok')} <input type="text" name="maturitaRok" value="${fn:escapeXml(f.stringValue('maturitaRok'))}"/></label>
	<input type="submit" value="${ri.getString('forms.Hledat')}"/>
</form>
<c:if test="${not empty nalezeneSkoly}">
<table class="dataTable" id="nalezeneSkoly">
	<tr><th>${ri.getString('forms.izo')}</th><th>${ri.getString('forms.nazev')}</th></tr>
	<c:forEach var="r" items="${nalezeneSkoly}">
	<tr><td>${r.key}</td><td>${r.valueCs}</td></tr>
	</c:forEach>
</table>
</c:if>
<c:if test="${empty nalezeneSkoly}"><p class="zprava-info">${ri.getString('forms.Nic.nenalezeno')}</p></c:if>
