<%-- The files of a qualification thesis (sou_adipidno) of one type: the electronic version and its appendices,
     the reason it is not published, the reports and the course of the defence (SSProhlizeni*VSKPPage,
     SSStudentovaElPodobaVSKPPage, SSStudentDoplneniUdajuOVSKPPosudkyVSKPPage: "info" the thesis,
     "souboryMetadata" its files, "pravaAOmezeniBean" the user's rights to the type); each file downloads
     through PagesDispatcherServlet (page "soubor", which checks the right to the thesis), and where the user
     may store files of the type, the upload page of the type opens. --%>
<%@ include file="souboryHeader.jspf" %>
<%
	java.util.Map<?, ?> info = (java.util.Map<?, ?>) request.getAttribute("info");
	@SuppressWarnings("unchecked")
	java.util.List<cz.zcu.javabeans.souborystudentu.MetadataBean> soubory = (java.util.List<cz.zcu.javabeans.souborystudentu.MetadataBean>) request.getAttribute("souboryMetadata");
	cz.zcu.javabeans.souborystudentu.PravaAOmezeniBean prava = (cz.zcu.javabeans.souborystudentu.PravaAOmezeniBean) request.getAttribute("pravaAOmezeniBean");
	java.util.List<String[]> radky = new java.util.ArrayList<String[]>();
	if (soubory != null) {
		for (cz.zcu.javabeans.souborystudentu.MetadataBean mb : soubory) {
			cz.zcu.wrappers.GenericURL stahnout = pageResponse.createURL(cz.zcu.wrappers.GenericURL.URLType.RENDER, cz.zcu.wrappers.GenericURL.URLCallType.RESOURCE);
			stahnout.setPage("soubor");
			stahnout.setParameter("soubidno", String.valueOf(mb.getSoubidno()));
			radky.add(new String[] { String.valueOf(mb.getSoubidno()), mb.getNazev(), stahnout.toString(),
					souboryEn ? mb.getTypSouboruBean().getNazevEn() : mb.getTypSouboruBean().getNazevCz() });
		}
	}
	if (prava != null && prava.isPravoInsert() && info != null) {
		cz.zcu.wrappers.GenericURL vlozit = pageResponse.createURL(cz.zcu.wrappers.GenericURL.URLType.RENDER, cz.zcu.wrappers.GenericURL.URLCallType.DEFAULT);
		vlozit.setPage("upload");
		vlozit.setParameter("sou_tysoidno", String.valueOf(prava.getTysoidno()));
		vlozit.setParameter("sou_adipidno", String.valueOf(info.get("adipidno")));
		pageContext.setAttribute("vlozitUrl", vlozit.toString());
	}
	pageContext.setAttribute("radky", radky);
	pageContext.setAttribute("nazevPrace", info == null ? null : info.get("nazev"));
	pageContext.setAttribute("studentPrace", info == null ? null : info.get("jmeno") + " " + info.get("prijmeni") + " (" + info.get("os_cislo") + ")");
%>
<div class="souboryStudentu">
<h2 id="vskpNazev">${nazevPrace}</h2>
<c:if test="${nazevPrace != null}"><p>${ri.getString('soubory.student')}: ${studentPrace}</p></c:if>
<ul id="vskpSoubory">
	<c:forEach var="r" items="${radky}">
	<li id="soubor-${r[0]}">${r[3]}: <a class="souborStahnout" href="${r[2]}">${r[1]}</a></li>
	</c:forEach>
	<c:if test="${empty radky}"><li>${ri.getString('soubory.zadneSoubory')}</li></c:if>
</ul>
<c:if test="${vlozitUrl != null}"><p><a id="vskpVlozit" href="${vlozitUrl}">${ri.getString('soubory.vlozitSoubor')}</a></p></c:if>
</div>
