<%-- smlouvyUMobilitSearchPage (stagCommonPagesPortlet): the form SmlouvyUMobilitSearchForm; the results in "nalezeneSmlouvy" --%>
<% pageContext.setAttribute("pageName", "smlouvyUMobilitSearchPage"); pageContext.setAttribute("formName", "SmlouvyUMobilitSearchForm"); %>
<%@ include file="/jsp/validation/forms/searchForm.jspf" %>
<h3>${ri.getString('forms.smlouvyUMobilitSearchPage')}</h3>
<form method="post" action="${formActionUrl}" id="SmlouvyUMobilitSearchForm">
	<input type="hidden" name="pp_webFormName" value="SmlouvyUMobilitSearchForm"/>
	<label>${ri.getString('forms.nazev')} <input type="text" name="nazev" value="${fn:escapeXml(f.stringValue('nazev'))}"/></label>
	<label>${ri.getString('forms.domaciPracZkr')} <input type="text" name="domaciPracZkr" value="${fn:escapeXml(f.stringValue('domaciPracZkr'))}"/></label>
	<label>${ri.getString('forms.stavSmlouvy')} <input type="text" name="stavSmlouvy" value="${fn:escapeXml(f.stringValue('stavSmlouvy'))}"/></label>
	<label>${ri.getString('forms.rokPlatnosti')} <input type="text" name="rokPlatnosti" value="${fn:escapeXml(f.stringValue('rokPlatnosti'))}"/></label>
	<input type="submit" value="${ri.getString('forms.Hledat')}"/>
</form>
<c:if test="${not empty nalezeneSmlouvy}">
<table class="dataTable" id="nalezeneSmlouvy">
	<tr><th>${ri.getString('forms.mosmidno')}</th><th>${ri.getString('forms.nazev')}</th><th>${ri.getString('forms.skolaIdno')}</th><th>${ri.getString('forms.rokPlatnosti')}</th></tr>
	<c:forEach var="r" items="${nalezeneSmlouvy}">
	<tr><td>${r.mosmidno}</td><td>${r.nazev}</td><td>${r.ciziSkolaNazev}</td><td>${r.akadRokOd} - ${r.akadRokDo}</td></tr>
	</c:forEach>
</table>
</c:if>
<c:if test="${empty nalezeneSmlouvy}"><p class="zprava-info">${ri.getString('forms.Nic.nenalezeno')}</p></c:if>
