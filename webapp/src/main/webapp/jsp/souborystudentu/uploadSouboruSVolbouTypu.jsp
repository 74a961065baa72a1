<%-- UploadSouboruSVolbouTypuBasicPage: all files of an owner (here the student: sou_souborProKoho 1, sou_oscislo)
     with their types, download through PagesDispatcherServlet (page "soubor"), deletion where the right allows
     it (sou_action=odebratSoubor), and the upload with a choice of the type (typySouboruBeanList: the types the
     user may store) by the form UploadSouboruSVolbouTypuForm (instance "1_oscislo", fields tysoidno, soubor). --%>
<%@ include file="souboryHeader.jspf" %>
<%
	@SuppressWarnings("unchecked")
	java.util.List<cz.zcu.javabeans.souborystudentu.MetadataBean> soubory = (java.util.List<cz.zcu.javabeans.souborystudentu.MetadataBean>) request.getAttribute("souboryMetadata");
	@SuppressWarnings("unchecked")
	java.util.List<cz.zcu.javabeans.souborystudentu.TypSouboruBean> typySouboru = (java.util.List<cz.zcu.javabeans.souborystudentu.TypSouboruBean>) request.getAttribute("typySouboruBeanList");
	String souborProKoho = (String) request.getAttribute("sou_souborProKoho");
	String osCislo = (String) request.getAttribute("sou_oscislo");
	java.util.List<String[]> radky = new java.util.ArrayList<String[]>();
	if (soubory != null) {
		for (cz.zcu.javabeans.souborystudentu.MetadataBean mb : soubory) {
			cz.zcu.wrappers.GenericURL stahnout = pageResponse.createURL(cz.zcu.wrappers.GenericURL.URLType.RENDER, cz.zcu.wrappers.GenericURL.URLCallType.RESOURCE);
			stahnout.setPage("soubor");
			stahnout.setParameter("soubidno", String.valueOf(mb.getSoubidno()));
			cz.zcu.javabeans.souborystudentu.PravaAOmezeniBean prava = souboryManager.getPravaUzivateleNaSoubor(souboryUser, null, mb.getTysoidno().longValue(), mb);
			radky.add(new String[] { String.valueOf(mb.getSoubidno()), mb.getNazev(), stahnout.toString(),
					souboryEn ? mb.getTypSouboruBean().getNazevEn() : mb.getTypSouboruBean().getNazevCz(),
					mb.getVelikost() == null ? "" : String.valueOf((mb.getVelikost() + 1023) / 1024) + " kB",
					prava.isPravoSelect() ? "A" : "N", prava.isPravoDelete() ? "A" : "N" });
		}
	}
	// a type is offered while fewer of its files are stored than the user's rights allow (uploadPravaAOmezeniBeanList)
	java.util.Map<Long, Integer> pocty = new java.util.HashMap<>();
	if (soubory != null) {
		for (cz.zcu.javabeans.souborystudentu.MetadataBean mb : soubory) {
			pocty.merge(mb.getTysoidno().longValue(), 1, Integer::sum);
		}
	}
	@SuppressWarnings("unchecked")
	java.util.List<cz.zcu.javabeans.souborystudentu.PravaAOmezeniBean> pravaTypu = (java.util.List<cz.zcu.javabeans.souborystudentu.PravaAOmezeniBean>) request.getAttribute("uploadPravaAOmezeniBeanList");
	java.util.List<String[]> typy = new java.util.ArrayList<String[]>();
	if (typySouboru != null) {
		for (cz.zcu.javabeans.souborystudentu.TypSouboruBean typ : typySouboru) {
			if (pravaTypu.stream().anyMatch(prava -> prava.getTysoidno() == typ.getTysoidno() && pocty.getOrDefault(typ.getTysoidno(), 0) >= prava.getMaxPocetSouboru())) {
				continue;
			}
			typy.add(new String[] { String.valueOf(typ.getTysoidno()), souboryEn ? typ.getNazevEn() : typ.getNazevCz() });
		}
	}
	cz.zcu.wrappers.GenericURL akce = pageResponse.createURL(cz.zcu.wrappers.GenericURL.URLType.ACTION, cz.zcu.wrappers.GenericURL.URLCallType.RESOURCE);
	akce.setPage("souboryStudenta");
	cz.zcu.wrappers.GenericURL upload = pageResponse.createURL(cz.zcu.wrappers.GenericURL.URLType.ACTION, cz.zcu.wrappers.GenericURL.URLCallType.RESOURCE);
	upload.setPage("souboryStudenta");
	pageContext.setAttribute("radky", radky);
	pageContext.setAttribute("typy", typy);
	pageContext.setAttribute("akceUrl", akce.toString());
	pageContext.setAttribute("uploadUrl", upload.toString());
	pageContext.setAttribute("instance", souborProKoho + "_" + osCislo);
%>
<div class="souboryStudentu">
<h2>${ri.getString('soubory.nadpis')}</h2>
<p>${ri.getString('soubory.student')}: <strong>${sou_oscislo}</strong></p>
<table class="dataTable" id="souboryVsechny">
	<tr><th>${ri.getString('soubory.typ')}</th><th>${ri.getString('soubory.nazev')}</th><th>${ri.getString('soubory.velikost')}</th><th></th></tr>
	<c:forEach var="r" items="${radky}">
	<tr id="soubor-${r[0]}"><td>${r[3]}</td>
		<td><c:choose><c:when test="${r[5] == 'A'}"><a class="souborStahnout" href="${r[2]}">${r[1]}</a></c:when><c:otherwise>${r[1]}</c:otherwise></c:choose></td>
		<td>${r[4]}</td>
		<td><c:if test="${r[6] == 'A'}"><form method="post" action="${akceUrl}">
			<input type="hidden" name="sou_action" value="odebratSoubor"/><input type="hidden" name="sou_soubidno" value="${r[0]}"/>
			<input type="hidden" name="sou_souborProKoho" value="${sou_souborProKoho}"/><input type="hidden" name="sou_oscislo" value="${sou_oscislo}"/>
			<input type="submit" value="${ri.getString('soubory.smazat')}"/></form></c:if></td></tr>
	</c:forEach>
	<c:if test="${empty radky}"><tr><td colspan="4">${ri.getString('soubory.zadneSoubory')}</td></tr></c:if>
</table>
<c:if test="${not empty typy}">
	<h3>${ri.getString('soubory.vlozitSoubor')}</h3>
	<form method="post" enctype="multipart/form-data" action="${uploadUrl}" id="souboryUploadSVolbou">
		<input type="hidden" name="pp_webFormName" value="UploadSouboruSVolbouTypuForm"/>
		<input type="hidden" name="pp_webFormInstanceID" value="${instance}"/>
		<input type="hidden" name="sou_souborProKoho" value="${sou_souborProKoho}"/>
		<input type="hidden" name="sou_oscislo" value="${sou_oscislo}"/>
		<label>${ri.getString('soubory.typ')} <select name="tysoidno">
			<c:forEach var="t" items="${typy}"><option value="${t[0]}">${t[1]}</option></c:forEach>
		</select></label>
		<input type="file" name="soubor"/>
		<input type="submit" value="${ri.getString('soubory.ulozit')}"/>
	</form>
</c:if>
</div>
