<%-- The start page of the student files: the file types of the student's own files (souborProKoho 1) that the
     user's role has a setting for; a student sees his own, the others name the student (sou_oscislo). --%>
<%@ include file="souboryHeader.jspf" %>
<%
	String osCislo = souboryUser.isActualStudent() ? souboryUser.getActualOsCislo() : org.apache.commons.lang3.StringUtils.trimToNull(pageRequest.getParameter("sou_oscislo"));
	java.util.List<String[]> typy = new java.util.ArrayList<String[]>();
	if (osCislo != null) {
		for (cz.zcu.javabeans.souborystudentu.TypSouboruBean typ : souboryManager.getTypySouboru()) {
			if ("1".equals(typ.getSouborProKoho()) && souboryManager.getNastaveniAdminPravProUzivatele(souboryUser.getActualRole(), null, typ.getTysoidno(), null) != null) {
				cz.zcu.wrappers.GenericURL url = pageResponse.createURL(cz.zcu.wrappers.GenericURL.URLType.RENDER, cz.zcu.wrappers.GenericURL.URLCallType.DEFAULT);
				url.setPage("upload");
				url.setParameter("sou_tysoidno", String.valueOf(typ.getTysoidno()));
				url.setParameter("sou_oscislo", osCislo);
				typy.add(new String[] { url.toString(), souboryEn ? typ.getNazevEn() : typ.getNazevCz(), String.valueOf(typ.getTysoidno()) });
			}
		}
	}
	pageContext.setAttribute("typy", typy);
	pageContext.setAttribute("osCislo", osCislo);
	pageContext.setAttribute("student", souboryUser.isActualStudent());
	cz.zcu.wrappers.GenericURL hledat = pageResponse.createURL(cz.zcu.wrappers.GenericURL.URLType.RENDER, cz.zcu.wrappers.GenericURL.URLCallType.RESOURCE);
	hledat.setPage("index");
	pageContext.setAttribute("hledatUrl", hledat.toString());
%>
<div class="souboryStudentu">
<h2>${fn:escapeXml(ri.getString('soubory.nadpis'))}</h2>
<c:if test="${!student}">
	<form method="post" action="${fn:escapeXml(hledatUrl)}" id="souboryHledat">
		<label>${fn:escapeXml(ri.getString('soubory.osobniCislo'))} <input type="text" name="sou_oscislo" value="${fn:escapeXml(osCislo)}"/></label>
		<input type="submit" value="${fn:escapeXml(ri.getString('soubory.zobrazit'))}"/>
	</form>
</c:if>
<c:if test="${osCislo != null}">
	<p>${fn:escapeXml(ri.getString('soubory.student'))}: <strong id="souboryOsCislo">${fn:escapeXml(osCislo)}</strong></p>
	<ul id="souboryTypy">
	<c:forEach var="typ" items="${typy}">
		<li><a href="${fn:escapeXml(typ[0])}" data-tysoidno="${typ[2]}">${fn:escapeXml(typ[1])}</a></li>
	</c:forEach>
	</ul>
</c:if>
</div>
