<%-- SSPraxeSouboryPage: the files of a practice participant (sou_pxpuidno) by the areas of the file types the practice
     asks for (mapaTypuSouboru), each type with its files and the user's rights (omezeniNaSoubory, pravaAOmezeniBean):
     a file downloads through PagesDispatcherServlet (page "soubor"), may be deleted (sou_action=delete) where the right
     allows it, and a new one is uploaded by the form UploadSouboruForm (instance "tysoidno_pxpuidno", field "soubor"). --%>
<%@ page pageEncoding="UTF-8" %>
<%@ include file="souboryHeader.jspf" %>
<%@ taglib prefix="zfmt" uri="http://stag.zcu.cz/tags/cz.zcu.util.resources.taglib.org.apache.taglibs.standard.tag.rt.fmt" %>
<%
	@SuppressWarnings("unchecked")
	java.util.Map<String, java.util.List<cz.zcu.stag.dao.praxe.beans.PraxeTypSouboru>> mapa =
			(java.util.Map<String, java.util.List<cz.zcu.stag.dao.praxe.beans.PraxeTypSouboru>>) request.getAttribute("mapaTypuSouboru");
	String pxpuidno = String.valueOf(request.getAttribute("sou_pxpuidno"));
	org.joda.time.format.DateTimeFormatter datum = org.joda.time.format.DateTimeFormat.forPattern("d.M.yyyy HH:mm");
	// per area: rows of the types {tysoidno, name, deadline, count, may insert (A/N), instance} and their files
	// {soubidno, name, download URL, size, inserted, owner, may delete (A/N), verbal evaluation, approved (A/N)}
	java.util.Map<String, java.util.List<Object[]>> oblasti = new java.util.TreeMap<>();
	if (mapa != null) {
		for (java.util.Map.Entry<String, java.util.List<cz.zcu.stag.dao.praxe.beans.PraxeTypSouboru>> e : mapa.entrySet()) {
			java.util.List<Object[]> typy = new java.util.ArrayList<>();
			for (cz.zcu.stag.dao.praxe.beans.PraxeTypSouboru pts : e.getValue()) {
				java.util.List<String[]> soubory = new java.util.ArrayList<>();
				java.util.List<cz.zcu.javabeans.souborystudentu.MetadataBean> metadata = pts.getSoubory();
				for (int i = 0; metadata != null && i < metadata.size(); i++) {
					cz.zcu.javabeans.souborystudentu.MetadataBean mb = metadata.get(i);
					cz.zcu.javabeans.souborystudentu.PravaAOmezeniBean prava = pts.getOmezeniNaSoubory() == null ? null : pts.getOmezeniNaSoubory().get(i);
					cz.zcu.wrappers.GenericURL stahnout = pageResponse.createURL(cz.zcu.wrappers.GenericURL.URLType.RENDER, cz.zcu.wrappers.GenericURL.URLCallType.RESOURCE);
					stahnout.setPage("soubor");
					stahnout.setParameter("soubidno", String.valueOf(mb.getSoubidno()));
					soubory.add(new String[] { String.valueOf(mb.getSoubidno()), mb.getNazev(), stahnout.toString(),
							mb.getVelikost() == null ? "" : String.valueOf((mb.getVelikost() + 1023) / 1024) + " kB",
							mb.getDateOfInsert() == null ? "" : datum.print(mb.getDateOfInsert()), mb.getOwner(),
							prava != null && prava.isPravoDelete() ? "A" : "N", mb.getHodnoceni() == null ? "" : mb.getHodnoceni(),
							mb.getSchvalen() == null ? "" : mb.getSchvalen() });
				}
				cz.zcu.javabeans.souborystudentu.PravaAOmezeniBean pravaTypu = pts.getPravaAOmezeniBean();
				typy.add(new Object[] { String.valueOf(pts.getTysoidno()), pts.getTypSouboruSlovy(),
						pts.getTerminOdevzdani(),
						pts.getPocetSouboruOd() + "–" + pts.getPocetSouboruDo(), pravaTypu != null && pravaTypu.isPravoInsert() ? "A" : "N",
						pts.getTysoidno() + "_" + pxpuidno, soubory });
			}
			oblasti.put(e.getKey(), typy);
		}
	}
	cz.zcu.wrappers.GenericURL akce = pageResponse.createURL(cz.zcu.wrappers.GenericURL.URLType.ACTION, cz.zcu.wrappers.GenericURL.URLCallType.DEFAULT);
	akce.setPage("praxe");
	cz.zcu.wrappers.GenericURL upload = pageResponse.createURL(cz.zcu.wrappers.GenericURL.URLType.ACTION, cz.zcu.wrappers.GenericURL.URLCallType.RESOURCE);
	upload.setPage("praxe");
	cz.zcu.wrappers.GenericURL zpet = pageResponse.createURL(cz.zcu.wrappers.GenericURL.URLType.RENDER, cz.zcu.wrappers.GenericURL.URLCallType.DEFAULT);
	zpet.setPage("index");
	pageContext.setAttribute("oblasti", oblasti);
	pageContext.setAttribute("akceUrl", akce.toString());
	pageContext.setAttribute("uploadUrl", upload.toString());
	pageContext.setAttribute("zpetUrl", zpet.toString());
	pageContext.setAttribute("pxpuidno", pxpuidno);
	// the teachers and the practice's administrators evaluate the files (sou_action=hodnoceni: hodnoceni, schvaleno)
	pageContext.setAttribute("hodnotit", Boolean.TRUE.equals(request.getAttribute("ucitel")) || Boolean.TRUE.equals(request.getAttribute("spravce_praxe")));
%>
<div class="souboryStudentu">
<h2>${ri.getString('soubory.praxe.nadpis')}</h2>
<c:if test="${otevrenyDotaznik}"><p id="praxeDotaznik">${ri.getString('soubory.praxe.dotaznik.otevreny')}</p></c:if>
<c:forEach var="oblast" items="${oblasti}">
	<h3 class="praxeOblast">${oblast.key}</h3>
	<c:forEach var="t" items="${oblast.value}">
	<div class="praxeTyp" id="praxeTyp-${t[0]}">
		<h4>${t[1]}</h4>
		<p>${ri.getString('soubory.praxe.pocet')}: ${t[3]}<c:if test="${not empty t[2]}">; ${ri.getString('soubory.praxe.termin')}: <span class="praxeTermin"><zfmt:formatLocalDate value="${t[2]}" pattern="d.M.yyyy"/></span></c:if></p>
		<table class="dataTable">
			<tr><th>${ri.getString('soubory.nazev')}</th><th>${ri.getString('soubory.velikost')}</th>
				<th>${ri.getString('soubory.vlozeno')}</th><th>${ri.getString('soubory.vlozil')}</th><th></th></tr>
			<c:forEach var="r" items="${t[6]}">
			<tr id="soubor-${r[0]}"><td><a class="souborStahnout" href="${r[2]}">${r[1]}</a></td><td>${r[3]}</td><td>${r[4]}</td><td>${r[5]}</td>
				<td><c:if test="${r[6] == 'A'}"><form method="post" action="${akceUrl}">
					<input type="hidden" name="sou_action" value="delete"/><input type="hidden" name="sou_soubidno" value="${r[0]}"/>
					<input type="hidden" name="sou_pxpuidno" value="${pxpuidno}"/>
					<input type="submit" value="${ri.getString('soubory.smazat')}"/></form></c:if>
					<c:if test="${not empty r[7] && !hodnotit}"><p class="praxeHodnoceni">${r[7]}</p></c:if>
					<c:if test="${hodnotit}"><form method="post" action="${akceUrl}" class="praxeHodnoceni">
					<input type="hidden" name="sou_action" value="hodnoceni"/><input type="hidden" name="sou_soubidno" value="${r[0]}"/>
					<input type="hidden" name="sou_pxpuidno" value="${pxpuidno}"/>
					<textarea name="hodnoceni" rows="2" cols="40">${r[7]}</textarea>
					<select name="schvaleno"><option value=""></option>
						<option value="A"${r[8] == 'A' ? ' selected="selected"' : ''}>${ri.getString('soubory.praxe.schvaleno.A')}</option>
						<option value="N"${r[8] == 'N' ? ' selected="selected"' : ''}>${ri.getString('soubory.praxe.schvaleno.N')}</option></select>
					<input type="submit" value="${ri.getString('soubory.ulozit')}"/></form></c:if></td></tr>
			</c:forEach>
			<c:if test="${empty t[6]}"><tr><td colspan="5">${ri.getString('soubory.zadneSoubory')}</td></tr></c:if>
		</table>
		<c:if test="${t[4] == 'A'}">
		<form method="post" enctype="multipart/form-data" action="${uploadUrl}" class="praxeUpload" data-tysoidno="${t[0]}">
			<input type="hidden" name="pp_webFormName" value="UploadSouboruForm"/>
			<input type="hidden" name="pp_webFormInstanceID" value="${t[5]}"/>
			<input type="file" name="soubor"/>
			<input type="submit" value="${ri.getString('soubory.vlozitSoubor')}"/>
		</form>
		</c:if>
	</div>
	</c:forEach>
</c:forEach>
<c:if test="${empty oblasti}"><p>${ri.getString('soubory.zadneSoubory')}</p></c:if>
<p><a href="${zpetUrl}">${ri.getString('soubory.zpet')}</a></p>
</div>
