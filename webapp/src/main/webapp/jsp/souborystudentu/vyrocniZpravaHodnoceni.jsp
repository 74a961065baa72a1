<%-- SSSouboryStudentaVyrocniZpravaVkladanihodnoceniPage: the annual reports (type 26) of a student (sou_oscislo);
     the teacher downloads each and stores its verbal evaluation (sou_action=hodnoceni, sou_soubidno, hodnoceni). --%>
<%@ include file="souboryHeader.jspf" %>
<%
	@SuppressWarnings("unchecked")
	java.util.List<cz.zcu.javabeans.souborystudentu.MetadataBean> soubory = (java.util.List<cz.zcu.javabeans.souborystudentu.MetadataBean>) request.getAttribute("souboryMetadata");
	java.util.List<String[]> radky = new java.util.ArrayList<String[]>();
	if (soubory != null) {
		for (cz.zcu.javabeans.souborystudentu.MetadataBean mb : soubory) {
			cz.zcu.wrappers.GenericURL stahnout = pageResponse.createURL(cz.zcu.wrappers.GenericURL.URLType.RENDER, cz.zcu.wrappers.GenericURL.URLCallType.RESOURCE);
			stahnout.setPage("soubor");
			stahnout.setParameter("soubidno", String.valueOf(mb.getSoubidno()));
			radky.add(new String[] { String.valueOf(mb.getSoubidno()), mb.getNazev(), stahnout.toString(), mb.getHodnoceni(), mb.getHodnoceniHistorie() });
		}
	}
	cz.zcu.wrappers.GenericURL akce = pageResponse.createURL(cz.zcu.wrappers.GenericURL.URLType.ACTION, cz.zcu.wrappers.GenericURL.URLCallType.DEFAULT);
	akce.setPage("vyrocniZprava");
	pageContext.setAttribute("radky", radky);
	pageContext.setAttribute("akceUrl", akce.toString());
%>
<div class="souboryStudentu">
<h2>${ri.getString('soubory.vyrocniZprava.nadpis')}</h2>
<p>${ri.getString('soubory.student')}: <strong>${sou_oscislo}</strong></p>
<c:forEach var="r" items="${radky}">
	<div class="souboryHodnoceni" id="hodnoceni-${r[0]}">
		<p><a class="souborStahnout" href="${r[2]}">${r[1]}</a></p>
		<form method="post" action="${akceUrl}">
			<input type="hidden" name="sou_action" value="hodnoceni"/><input type="hidden" name="sou_soubidno" value="${r[0]}"/>
			<input type="hidden" name="sou_oscislo" value="${sou_oscislo}"/>
			<label>${ri.getString('soubory.vyrocniZprava.hodnoceni')}<br/><textarea name="hodnoceni" rows="4" cols="60">${r[3]}</textarea></label>
			<input type="submit" value="${ri.getString('soubory.ulozit')}"/>
		</form>
		<c:if test="${not empty r[4]}"><p class="souboryHistorie">${ri.getString('soubory.vyrocniZprava.historie')}: ${fn:replace(r[4], '###', ' | ')}</p></c:if>
	</div>
</c:forEach>
<c:if test="${empty radky}"><p>${ri.getString('soubory.zadneSoubory')}</p></c:if>
</div>
