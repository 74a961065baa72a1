<%-- studijniProgramSearchPage (stagCommonPagesPortlet): the form StudijniProgramSearchForm; the results in "nalezeneProgramy" --%>
<% pageContext.setAttribute("pageName", "studijniProgramSearchPage"); pageContext.setAttribute("formName", "StudijniProgramSearchForm"); %>
<%@ include file="/jsp/validation/forms/searchForm.jspf" %>
<h3>${ri.getString('forms.studijniProgramSearchPage')}</h3>
<form method="post" action="${formActionUrl}" id="StudijniProgramSearchForm">
	<input type="hidden" name="pp_webFormName" value="StudijniProgramSearchForm"/>
	<label>${ri.getString('forms.fakulta')} <input type="text" name="fakulta" value="${fn:escapeXml(f.stringValue('fakulta'))}"/></label>
	<label>${ri.getString('forms.rok')} <input type="text" name="rok" value="${fn:escapeXml(f.stringValue('rok'))}"/></label>
	<label>${ri.getString('forms.kodProgramu')} <input type="text" name="kodProgramu" value="${fn:escapeXml(f.stringValue('kodProgramu'))}"/></label>
	<input type="submit" value="${ri.getString('forms.Hledat')}"/>
</form>
<c:if test="${not empty nalezeneProgramy}">
<table class="dataTable" id="nalezeneProgramy">
	<tr><th>${ri.getString('forms.kodProgramu')}</th><th>${ri.getString('forms.nazev')}</th><th>${ri.getString('forms.fakulta')}</th></tr>
	<c:forEach var="r" items="${nalezeneProgramy}">
	<tr><td>${r.kod}</td><td>${r.nazev}</td><td>${r.fakulta}</td></tr>
	</c:forEach>
</table>
</c:if>
<c:if test="${empty nalezeneProgramy}"><p class="zprava-info">${ri.getString('forms.Nic.nenalezeno')}</p></c:if>
