<%-- DownloadSouboruSSablonouBasicPage: the template of a file type (sou_tysoidno) of the administrators' setting
     for the user's role (pravaAdministratoriBean); the template filled with the student's data downloads as a
     PDF through PagesDispatcherServlet (page "sablonaDownload", parameter sopaidno). --%>
<%@ include file="souboryHeader.jspf" %>
<%
	cz.zcu.javabeans.souborystudentu.PravaAdministratoriBean pab = (cz.zcu.javabeans.souborystudentu.PravaAdministratoriBean) request.getAttribute("pravaAdministratoriBean");
	if (pab != null && pab.getSablonaNazev() != null && !pab.getSablonaNazev().isEmpty()) {
		cz.zcu.wrappers.GenericURL stahnout = pageResponse.createURL(cz.zcu.wrappers.GenericURL.URLType.RENDER, cz.zcu.wrappers.GenericURL.URLCallType.RESOURCE);
		stahnout.setPage("sablonaDownload");
		stahnout.setParameter("sopaidno", String.valueOf(pab.getSopaidno()));
		pageContext.setAttribute("sablonaUrl", stahnout.toString());
		pageContext.setAttribute("sablonaNazev", pab.getSablonaNazevSPDFKoncovkou());
		cz.zcu.javabeans.souborystudentu.TypSouboruBean typ = souboryManager.getTypSouboru(pab.getTysoidno());
		pageContext.setAttribute("typNazev", typ == null ? "" : (souboryEn ? typ.getNazevEn() : typ.getNazevCz()));
	}
%>
<div class="souboryStudentu">
<h3>${ri.getString('soubory.sablona')}</h3>
<c:choose>
	<c:when test="${not empty sablonaUrl}">
		<p>${typNazev}: <a id="souborySablona" href="${sablonaUrl}">${sablonaNazev}</a></p>
	</c:when>
	<c:otherwise><p id="souboryBezSablony">${ri.getString('soubory.zadnaSablona')}</p></c:otherwise>
</c:choose>
</div>
