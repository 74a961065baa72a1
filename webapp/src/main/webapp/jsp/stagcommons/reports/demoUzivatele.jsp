<%-- The demo users of the database chosen in the reports' database chooser (ReportsDemoUsersPage: stagDemoUzivatele, at
     most 10 teachers and 4 users of any other role; usedInDbChooser when shown for the chooser, whose user field takes
     the login); without a chosen database the page has no list --%>
<%@ include file="/jsp/stagcommons/commonsHeader.jspf" %>
<c:choose>
<c:when test="${empty stagDemoUzivatele}"><p id="demoUzivateleZadni">${ri.getString('reports.demo.uzivatele.zadni')}</p></c:when>
<c:otherwise>
<h3>${ri.getString('reports.demo.uzivatele')}</h3>
<c:if test="${usedInDbChooser == '1'}"><p>${ri.getString('reports.demo.uzivatele.pro.vyber')}</p></c:if>
<table class="dataTable" id="demoUzivatele">
	<tr><th>${ri.getString('reports.demo.uzivatele.login')}</th><th>${ri.getString('reports.demo.uzivatele.role')}</th><th>${ri.getString('reports.demo.uzivatele.jmeno')}</th><th>${ri.getString('reports.demo.uzivatele.pracoviste')}</th></tr>
	<c:forEach var="u" items="${stagDemoUzivatele}">
	<tr><td><c:out value="${u.stag_user_name}"/></td><td><c:out value="${u.id_role}"/> <c:out value="${u.role_nazev_cs}"/></td><td><c:out value="${u.jmeno} ${u.prijmeni}"/></td><td><c:out value="${u.fakulta}"/> <c:out value="${u.katedra}"/></td></tr>
	</c:forEach>
</table>
</c:otherwise>
</c:choose>
