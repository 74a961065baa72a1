<%-- DownloadSouboruBasicPage: the files of a type (sou_tysoidno) and an owner for reading; each downloads
     through PagesDispatcherServlet (page "soubor"). --%>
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
			radky.add(new String[] { String.valueOf(mb.getSoubidno()), mb.getNazev(), stahnout.toString(),
					mb.getVelikost() == null ? "" : String.valueOf((mb.getVelikost() + 1023) / 1024) + " kB" });
		}
	}
	pageContext.setAttribute("radky", radky);
%>
<div class="souboryStudentu">
<h3>${ri.getString('soubory.soubory')}</h3>
<ul id="souboryKeStazeni">
	<c:forEach var="r" items="${radky}">
	<li id="soubor-${r[0]}"><a class="souborStahnout" href="${r[2]}">${r[1]}</a> (${r[3]})</li>
	</c:forEach>
	<c:if test="${empty radky}"><li>${ri.getString('soubory.zadneSoubory')}</li></c:if>
</ul>
</div>
