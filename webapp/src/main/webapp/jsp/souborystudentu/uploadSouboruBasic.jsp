<%-- UploadSouboruBasicPage: the files of a type (sou_tysoidno) and an owner (the student sou_oscislo, the thesis sou_adipidno, the e-application sou_uchazecidnoEpr or the stay sou_stpsidno) with
     the user's rights (uploadPravaAOmezeniBean): each file downloads through PagesDispatcherServlet (page
     "soubor"), may be deleted (sou_action=odebratSoubor) where the right allows it, and a new one is uploaded
     by the form UploadSouboruForm (instance "tysoidno_owner", multipart field "soubor"). --%>
<%@ include file="souboryHeader.jspf" %>
<%
	cz.zcu.javabeans.souborystudentu.PravaAOmezeniBean prava = (cz.zcu.javabeans.souborystudentu.PravaAOmezeniBean) request.getAttribute("uploadPravaAOmezeniBean");
	@SuppressWarnings("unchecked")
	java.util.List<cz.zcu.javabeans.souborystudentu.MetadataBean> soubory = (java.util.List<cz.zcu.javabeans.souborystudentu.MetadataBean>) request.getAttribute("souboryMetadata");
	String tysoidno = (String) request.getAttribute("sou_tysoidno");
	String osCislo = (String) request.getAttribute("sou_oscislo");
	String adipidno = org.apache.commons.lang3.StringUtils.trimToNull((String) request.getAttribute("sou_adipidno"));
	String uchazecidnoEpr = org.apache.commons.lang3.StringUtils.trimToNull((String) request.getAttribute("sou_uchazecidnoEpr"));
	String stpsidno = org.apache.commons.lang3.StringUtils.trimToNull((String) request.getAttribute("sou_stpsidno"));
	cz.zcu.javabeans.souborystudentu.TypSouboruBean typ = souboryManager.getTypSouboru(tysoidno);
	java.util.List<String[]> radky = new java.util.ArrayList<String[]>();
	org.joda.time.format.DateTimeFormatter datum = org.joda.time.format.DateTimeFormat.forPattern("d.M.yyyy HH:mm");
	if (soubory != null) {
		for (cz.zcu.javabeans.souborystudentu.MetadataBean mb : soubory) {
			cz.zcu.wrappers.GenericURL stahnout = pageResponse.createURL(cz.zcu.wrappers.GenericURL.URLType.RENDER, cz.zcu.wrappers.GenericURL.URLCallType.RESOURCE);
			stahnout.setPage("soubor");
			stahnout.setParameter("soubidno", String.valueOf(mb.getSoubidno()));
			cz.zcu.javabeans.souborystudentu.PravaAOmezeniBean pravaSouboru = souboryManager.getPravaUzivateleNaSoubor(souboryUser, null, mb.getTysoidno().longValue(), mb);
			radky.add(new String[] { String.valueOf(mb.getSoubidno()), mb.getNazev(), stahnout.toString(),
					mb.getVelikost() == null ? "" : String.valueOf((mb.getVelikost() + 1023) / 1024) + " kB",
					mb.getDateOfInsert() == null ? "" : datum.print(mb.getDateOfInsert()), mb.getOwner(), pravaSouboru.isPravoDelete() ? "A" : "N",
					pravaSouboru.isPravoUpdate() ? "A" : "N", mb.getHodnoceni(), pravaSouboru.isSmiNastavitViditelnost() ? "A" : "N",
					mb.getZpristupnitVerejnosti() == null ? "" : mb.getZpristupnitVerejnosti(), mb.getZpristupnitZaDobu() == null ? "" : mb.getZpristupnitZaDobu() });
		}
	}
	cz.zcu.wrappers.GenericURL akce = pageResponse.createURL(cz.zcu.wrappers.GenericURL.URLType.ACTION, cz.zcu.wrappers.GenericURL.URLCallType.RESOURCE);
	akce.setPage("upload");
	cz.zcu.wrappers.GenericURL upload = pageResponse.createURL(cz.zcu.wrappers.GenericURL.URLType.ACTION, cz.zcu.wrappers.GenericURL.URLCallType.RESOURCE);
	upload.setPage("upload");
	cz.zcu.wrappers.GenericURL zpet = pageResponse.createURL(cz.zcu.wrappers.GenericURL.URLType.RENDER, cz.zcu.wrappers.GenericURL.URLCallType.DEFAULT);
	zpet.setPage("index");
	if (osCislo != null) {
		zpet.setParameter("sou_oscislo", osCislo);
	}
	// the grade of each file (HodnoceniSouboruForm, field hodnidno) where the user's setting gives a grading scale
	java.util.Map<String, java.util.List<? extends cz.zcu.stag.beans.ciselniky.nove.KeyValueLocalized>> stupnice = new java.util.HashMap<>();
	if (prava != null && prava.getTyhoidno() != null && soubory != null) {
		cz.zcu.stag.dao.hodnoceni.HodnoceniManager hodnoceniManager = souboryContext.getBean("hodnoceniManager", cz.zcu.stag.dao.hodnoceni.HodnoceniManager.class);
		String akadRok = souboryContext.getBean("stagCommonDataManager", cz.zcu.stag.manager.StagCommonDataManager.class).getObdobi().getAkademRok();
		for (cz.zcu.javabeans.souborystudentu.MetadataBean mb : soubory) {
			stupnice.put(String.valueOf(mb.getSoubidno()), hodnoceniManager.vytvorStupniciZkratkaINazev(mb.getHodnidno(), prava.getTyhoidno(), akadRok));
		}
	}
	java.util.Map<String, String> zvolene = new java.util.HashMap<>();
	if (soubory != null) {
		for (cz.zcu.javabeans.souborystudentu.MetadataBean mb : soubory) {
			zvolene.put(String.valueOf(mb.getSoubidno()), mb.getHodnidno() == null ? "" : String.valueOf(mb.getHodnidno()));
		}
	}
	// the forms core's messages of a refused grade or publication of a file (its form data in the session)
	java.util.Map<String, java.util.List<String>> chybyFormu = new java.util.HashMap<>();
	if (soubory != null) {
		cz.zcu.validation.WebFormDataList formy = cz.zcu.validation.WebFormDataList.loadFromSession(pageRequest);
		for (cz.zcu.javabeans.souborystudentu.MetadataBean mb : soubory) {
			for (String formular : new String[] { "HodnoceniSouboruForm", "ViditelnostATypSouboruForm" }) {
				cz.zcu.validation.WebFormData data = formy.getFormData(formular, null, String.valueOf(mb.getSoubidno()), false);
				if (data != null && !data.getErrorMessages().isEmpty()) {
					if (!chybyFormu.containsKey(String.valueOf(mb.getSoubidno()))) {
						chybyFormu.put(String.valueOf(mb.getSoubidno()), new java.util.ArrayList<String>());
					}
					chybyFormu.get(String.valueOf(mb.getSoubidno())).addAll(data.getErrorMessages().values());
				}
			}
		}
	}
	pageContext.setAttribute("chybyFormu", chybyFormu);
	// the owner's choice of publication (ViditelnostATypSouboruForm): the code lists of its fields
	cz.zcu.stag.manager.ciselniky.nove.CiselnikyManagerNew ciselniky = souboryContext.getBean("ciselnikyManagerNew", cz.zcu.stag.manager.ciselniky.nove.CiselnikyManagerNew.class);
	pageContext.setAttribute("typyUverejneni", ciselniky.getDomena("DIPFILE_TYP_UVEREJNENI").getItemsByQueryNaturalSort(new cz.zcu.stag.beans.ciselniky.nove.CiselnikQuery("DIPFILE_TYP_UVEREJNENI", false), pageLocale));
	pageContext.setAttribute("rokyZverejneni", ciselniky.getDomena("DIPFILE_ROK").getItemsByQueryNaturalSort(new cz.zcu.stag.beans.ciselniky.nove.CiselnikQuery("DIPFILE_ROK", false), pageLocale));
	pageContext.setAttribute("stupnice", stupnice);
	pageContext.setAttribute("zvolene", zvolene);
	pageContext.setAttribute("souboryEn", souboryEn);
	pageContext.setAttribute("radky", radky);
	pageContext.setAttribute("prava", prava);
	pageContext.setAttribute("typNazev", typ == null ? tysoidno : (souboryEn ? typ.getNazevEn() : typ.getNazevCz()));
	pageContext.setAttribute("infoText", prava == null ? null : (souboryEn ? prava.getUploadInfoTextEn() : prava.getUploadInfoTextCs()));
	pageContext.setAttribute("akceUrl", akce.toString());
	pageContext.setAttribute("uploadUrl", upload.toString());
	pageContext.setAttribute("zpetUrl", zpet.toString());
	pageContext.setAttribute("instance", tysoidno + "_" + (adipidno != null ? adipidno : uchazecidnoEpr != null ? uchazecidnoEpr : stpsidno != null ? stpsidno : osCislo));
	java.util.Map<?, ?> vskp = (java.util.Map<?, ?>) request.getAttribute("vskpInfoMap");
	pageContext.setAttribute("vlastnik", vskp != null ? vskp.get("nazev") + " (" + vskp.get("os_cislo") + ")" : uchazecidnoEpr != null ? uchazecidnoEpr : stpsidno != null ? stpsidno : osCislo);
%>
<div class="souboryStudentu">
<h2>${typNazev}</h2>
<p>${ri.getString(not empty sou_adipidno ? 'soubory.kvalifPrace' : not empty sou_uchazecidnoEpr ? 'soubory.eprihlaska' : 'soubory.student')}: <strong id="souboryVlastnik">${vlastnik}</strong></p>
<table class="dataTable" id="souboryTabulka">
	<tr><th>${ri.getString('soubory.nazev')}</th><th>${ri.getString('soubory.velikost')}</th>
		<th>${ri.getString('soubory.vlozeno')}</th><th>${ri.getString('soubory.vlozil')}</th><th></th></tr>
	<c:forEach var="r" items="${radky}">
	<tr id="soubor-${r[0]}"><td><a class="souborStahnout" href="${r[2]}">${r[1]}</a></td><td>${r[3]}</td><td>${r[4]}</td><td>${r[5]}</td>
		<td><c:if test="${r[6] == 'A'}"><form method="post" action="${akceUrl}">
			<input type="hidden" name="sou_action" value="odebratSoubor"/><input type="hidden" name="sou_soubidno" value="${r[0]}"/>
			<input type="hidden" name="sou_tysoidno" value="${sou_tysoidno}"/><input type="hidden" name="sou_oscislo" value="${sou_oscislo}"/>
			<c:if test="${not empty sou_adipidno}"><input type="hidden" name="sou_adipidno" value="${sou_adipidno}"/></c:if>
			<c:if test="${not empty sou_uchazecidnoEpr}"><input type="hidden" name="sou_uchazecidnoEpr" value="${sou_uchazecidnoEpr}"/></c:if>
			<input type="submit" value="${ri.getString('soubory.smazat')}"/></form></c:if>
			<c:if test="${r[7] == 'A'}"><form method="post" enctype="multipart/form-data" action="${uploadUrl}" class="souboryZamenit">
			<input type="hidden" name="pp_webFormName" value="UpdateSouboruForm"/><input type="hidden" name="pp_webFormInstanceID" value="${instance}_${r[0]}"/>
			<input type="file" name="soubor"/><input type="submit" value="${ri.getString('soubory.zamenit')}"/></form></c:if>
			<c:if test="${sou_vlozit_slovni_hodnoceni == 'A'}"><form method="post" action="${uploadUrl}" class="souboryHodnoceni">
			<input type="hidden" name="pp_webFormName" value="SlovniHodnoceniSouboruForm"/><input type="hidden" name="pp_webFormInstanceID" value="${r[0]}"/>
			<textarea name="slovniHodnoceni" rows="2" cols="40">${r[8]}</textarea>
			<input type="submit" value="${ri.getString('soubory.ulozit')}"/></form></c:if>
			<c:if test="${r[9] == 'A'}"><form method="post" action="${uploadUrl}" class="souboryViditelnost">
			<input type="hidden" name="pp_webFormName" value="ViditelnostATypSouboruForm"/><input type="hidden" name="pp_webFormInstanceID" value="${r[0]}"/>
			<select name="typUverejneni"><c:forEach var="t" items="${typyUverejneni}">
				<option value="${t.key}"${t.key == r[10] ? ' selected="selected"' : ''}>${souboryEn ? t.valueEn : t.valueCs}</option></c:forEach></select>
			<select name="pocetRokuDoZverejneni"><c:forEach var="t" items="${rokyZverejneni}">
				<option value="${t.key}"${t.key == r[11] ? ' selected="selected"' : ''}>${souboryEn ? t.valueEn : t.valueCs}</option></c:forEach></select>
			<input type="submit" value="${ri.getString('soubory.ulozit')}"/></form></c:if>
			<c:forEach var="chyba" items="${chybyFormu[r[0]]}"><div class="zprava-chyba">${fn:escapeXml(chyba)}</div></c:forEach>
			<c:if test="${not empty stupnice[r[0]]}"><form method="post" action="${uploadUrl}" class="souboryZnamka">
			<input type="hidden" name="pp_webFormName" value="HodnoceniSouboruForm"/><input type="hidden" name="pp_webFormInstanceID" value="${r[0]}"/>
			<select name="hodnidno"><option value=""></option><c:forEach var="h" items="${stupnice[r[0]]}">
				<option value="${h.key}"${h.key == zvolene[r[0]] ? ' selected="selected"' : ''}>${souboryEn ? h.valueEn : h.valueCs}</option></c:forEach></select>
			<input type="submit" value="${ri.getString('soubory.ulozit')}"/></form></c:if></td></tr>
	</c:forEach>
	<c:if test="${empty radky}"><tr><td colspan="5">${ri.getString('soubory.zadneSoubory')}</td></tr></c:if>
</table>
<c:choose>
	<c:when test="${prava != null && prava.pravoInsert && fn:length(radky) < prava.maxPocetSouboru}">
		<h3>${ri.getString('soubory.vlozitSoubor')}</h3>
		<c:if test="${not empty infoText}"><p>${infoText}</p></c:if>
		<p>${ri.getString('soubory.povoleneFormaty')}: ${prava.mozneKoncovkySouboru};
			${ri.getString('soubory.nejvetsiVelikost')}: ${prava.maxVelikostSouboruKB};
			${ri.getString('soubory.nejvyssiPocet')}: ${prava.maxPocetSouboru}</p>
		<form method="post" enctype="multipart/form-data" action="${uploadUrl}" id="souboryUpload">
			<input type="hidden" name="pp_webFormName" value="UploadSouboruForm"/>
			<input type="hidden" name="pp_webFormInstanceID" value="${instance}"/>
			<input type="file" name="soubor"/>
			<input type="submit" value="${ri.getString('soubory.ulozit')}"/>
		</form>
	</c:when>
	<c:otherwise><p id="souboryNelzeVlozit">${ri.getString('soubory.nemateProvoNaVlozeni')}</p></c:otherwise>
</c:choose>
<p><a href="${zpetUrl}">${ri.getString('soubory.zpet')}</a></p>
</div>
