<%-- The start page of the student files: the file types of the student's own files (souborProKoho 1) that the
     user's role has a setting for; a student sees his own, the others name the student (sou_oscislo). --%>
<%@ include file="souboryHeader.jspf" %>
<%
	String osCislo = souboryUser.isActualStudent() ? souboryUser.getActualOsCislo() : org.apache.commons.lang3.StringUtils.trimToNull(pageRequest.getParameter("sou_oscislo"));
	java.util.List<String[]> typy = new java.util.ArrayList<String[]>();
	if (osCislo != null) {
		for (cz.zcu.javabeans.souborystudentu.TypSouboruBean typ : souboryManager.getTypySouboru()) {
			cz.zcu.javabeans.souborystudentu.PravaAdministratoriBean pab = "1".equals(typ.getSouborProKoho()) ? souboryManager.getNastaveniAdminPravProUzivatele(souboryUser.getActualRole(), null, typ.getTysoidno(), null) : null;
			if (pab != null) {
				cz.zcu.wrappers.GenericURL url = pageResponse.createURL(cz.zcu.wrappers.GenericURL.URLType.RENDER, cz.zcu.wrappers.GenericURL.URLCallType.DEFAULT);
				url.setPage("upload");
				url.setParameter("sou_tysoidno", String.valueOf(typ.getTysoidno()));
				url.setParameter("sou_oscislo", osCislo);
				String sablonaUrl = null;
				if (souboryUser.isActualStudent() && pab.getSablonaNazev() != null && !pab.getSablonaNazev().isEmpty()) {
					cz.zcu.wrappers.GenericURL sablona = pageResponse.createURL(cz.zcu.wrappers.GenericURL.URLType.RENDER, cz.zcu.wrappers.GenericURL.URLCallType.DEFAULT);
					sablona.setPage("sablona");
					sablona.setParameter("sou_tysoidno", String.valueOf(typ.getTysoidno()));
					sablonaUrl = sablona.toString();
				}
				typy.add(new String[] { url.toString(), souboryEn ? typ.getNazevEn() : typ.getNazevCz(), String.valueOf(typ.getTysoidno()), sablonaUrl });
			}
		}
	}
	if (osCislo != null) {
		cz.zcu.wrappers.GenericURL vsechny = pageResponse.createURL(cz.zcu.wrappers.GenericURL.URLType.RENDER, cz.zcu.wrappers.GenericURL.URLCallType.DEFAULT);
		vsechny.setPage("souboryStudenta");
		vsechny.setParameter("sou_souborProKoho", "1");
		vsechny.setParameter("sou_oscislo", osCislo);
		pageContext.setAttribute("vsechnyUrl", vsechny.toString());
		cz.zcu.wrappers.GenericURL vyrocni = pageResponse.createURL(cz.zcu.wrappers.GenericURL.URLType.RENDER, cz.zcu.wrappers.GenericURL.URLCallType.DEFAULT);
		vyrocni.setPage("vyrocniZprava");
		vyrocni.setParameter("sou_oscislo", osCislo);
		pageContext.setAttribute("vyrocniUrl", vyrocni.toString());
	}
	String adipidno = org.apache.commons.lang3.StringUtils.trimToNull(pageRequest.getParameter("sou_adipidno"));
	java.util.List<String[]> vskp = new java.util.ArrayList<String[]>();
	if (adipidno != null && adipidno.matches("[0-9]+")) {
		String[][] stranky = { { "vskpElPodoba", null, "3" }, { "vskpPrilohy", null, "17" }, { "vskpDuvodNezverejneni", null, "2" },
				{ "vskpPosudky", "PROHLIZENI_VSKP_POSUDKY_VEDOUCIHO_K_VSKP", "4" }, { "vskpPosudky", "PROHLIZENI_VSKP_POSUDKY_OPONENTA_K_VSKP", "5" },
				{ "vskpPrubehObhajoby", null, "6" } };
		for (String[] stranka : stranky) {
			cz.zcu.wrappers.GenericURL url = pageResponse.createURL(cz.zcu.wrappers.GenericURL.URLType.RENDER, cz.zcu.wrappers.GenericURL.URLCallType.DEFAULT);
			url.setPage(stranka[0]);
			url.setParameter("sou_adipidno", adipidno);
			if (stranka[1] != null) {
				url.setParameter("sou_aplikace", stranka[1]);
			}
			cz.zcu.javabeans.souborystudentu.TypSouboruBean typ = souboryManager.getTypSouboru(Long.parseLong(stranka[2]));
			vskp.add(new String[] { url.toString(), typ == null ? stranka[0] : (souboryEn ? typ.getNazevEn() : typ.getNazevCz()), stranka[2] });
		}
	}
	// the practices the student (his own or the one named) takes part in: the files of each (page "praxe", sou_pxpuidno)
	java.util.List<String[]> praxe = new java.util.ArrayList<String[]>();
	if (osCislo != null) {
		cz.zcu.stag.dao.praxe.PraxeSearchBean praxeHledat = new cz.zcu.stag.dao.praxe.PraxeSearchBean();
		praxeHledat.setOsCislo(osCislo);
		praxeHledat.setLang(pageLocale.getLanguage());
		for (cz.zcu.stag.dao.praxe.beans.PraxeUcastnik u : souboryContext.getBean("praxeDao", cz.zcu.stag.dao.praxe.PraxeDao.class).selectPraxeUcastnici(praxeHledat)) {
			cz.zcu.wrappers.GenericURL url = pageResponse.createURL(cz.zcu.wrappers.GenericURL.URLType.RENDER, cz.zcu.wrappers.GenericURL.URLCallType.DEFAULT);
			url.setPage("praxe");
			url.setParameter("sou_pxpuidno", String.valueOf(u.getPxpuidno()));
			praxe.add(new String[] { url.toString(), u.getNazevPraxe(), String.valueOf(u.getPxpuidno()) });
		}
	}
	pageContext.setAttribute("praxe", praxe);
	// the files of an e-application (souborProKoho 5, sou_uchazecidnoEpr) that the user's role has a setting for at
	// the application's faculty
	String uchazecidnoEpr = org.apache.commons.lang3.StringUtils.trimToNull(pageRequest.getParameter("sou_uchazecidnoEpr"));
	java.util.List<String[]> epr = new java.util.ArrayList<String[]>();
	if (!souboryUser.isActualStudent() && uchazecidnoEpr != null && uchazecidnoEpr.matches("[0-9]+")) {
		String eprPracZkr = souboryContext.getBean("souboryStudentuDAO", cz.zcu.stag.rwdao.souborystudentu.SouboryStudentuDAO.class).selectPracZkrProSouboryProUchazecIdno(Long.parseLong(uchazecidnoEpr));
		for (cz.zcu.javabeans.souborystudentu.TypSouboruBean typ : souboryManager.getTypySouboruProTypObjektu("5")) {
			if (eprPracZkr != null && souboryManager.getPravaUzivateleNaSoubor(souboryUser, eprPracZkr, typ.getTysoidno(), null).isPravoSelect()) {
				cz.zcu.wrappers.GenericURL url = pageResponse.createURL(cz.zcu.wrappers.GenericURL.URLType.RENDER, cz.zcu.wrappers.GenericURL.URLCallType.DEFAULT);
				url.setPage("upload");
				url.setParameter("sou_tysoidno", String.valueOf(typ.getTysoidno()));
				url.setParameter("sou_uchazecidnoEpr", uchazecidnoEpr);
				epr.add(new String[] { url.toString(), souboryEn ? typ.getNazevEn() : typ.getNazevCz(), String.valueOf(typ.getTysoidno()) });
			}
		}
	}
	pageContext.setAttribute("epr", epr);
	pageContext.setAttribute("uchazecidnoEpr", uchazecidnoEpr);
	pageContext.setAttribute("vskp", vskp);
	pageContext.setAttribute("adipidno", adipidno);
	pageContext.setAttribute("typy", typy);
	pageContext.setAttribute("osCislo", osCislo);
	pageContext.setAttribute("student", souboryUser.isActualStudent());
	cz.zcu.wrappers.GenericURL hledat = pageResponse.createURL(cz.zcu.wrappers.GenericURL.URLType.RENDER, cz.zcu.wrappers.GenericURL.URLCallType.RESOURCE);
	hledat.setPage("index");
	pageContext.setAttribute("hledatUrl", hledat.toString());
%>
<div class="souboryStudentu">
<h2>${ri.getString('soubory.nadpis')}</h2>
<c:if test="${!student}">
	<form method="post" action="${hledatUrl}" id="souboryHledat">
		<label>${ri.getString('soubory.osobniCislo')} <input type="text" name="sou_oscislo" value="${osCislo}"/></label>
		<input type="submit" value="${ri.getString('soubory.zobrazit')}"/>
	</form>
</c:if>
<form method="post" action="${hledatUrl}" id="souboryHledatVskp">
	<label>${ri.getString('soubory.kvalifPraceCislo')} <input type="text" name="sou_adipidno" value="${adipidno}"/></label>
	<c:if test="${!student}"><input type="hidden" name="sou_oscislo" value="${osCislo}"/></c:if>
	<input type="submit" value="${ri.getString('soubory.zobrazit')}"/>
</form>
<c:if test="${!student}">
	<form method="post" action="${hledatUrl}" id="souboryHledatEpr">
		<label>${ri.getString('soubory.eprihlaska')} <input type="text" name="sou_uchazecidnoEpr" value="${uchazecidnoEpr}"/></label>
		<input type="submit" value="${ri.getString('soubory.zobrazit')}"/>
	</form>
	<c:if test="${not empty epr}"><ul id="souboryEpr">
	<c:forEach var="e" items="${epr}"><li><a href="${e[0]}" data-epr-tysoidno="${e[2]}">${e[1]}</a></li></c:forEach>
	</ul></c:if>
</c:if>
<c:if test="${not empty vskp}">
	<ul id="souboryVskp">
	<c:forEach var="v" items="${vskp}">
		<li><a href="${v[0]}" data-vskp-tysoidno="${v[2]}">${v[1]}</a></li>
	</c:forEach>
	</ul>
</c:if>
<c:if test="${osCislo != null}">
	<p>${ri.getString('soubory.student')}: <strong id="souboryOsCislo">${osCislo}</strong></p>
	<ul id="souboryTypy">
	<c:forEach var="typ" items="${typy}">
		<li><a href="${typ[0]}" data-tysoidno="${typ[2]}">${typ[1]}</a><c:if test="${typ[3] != null}"> (<a href="${typ[3]}" data-sablona-tysoidno="${typ[2]}">${ri.getString('soubory.sablona')}</a>)</c:if></li>
	</c:forEach>
	</ul>
	<c:if test="${not empty praxe}"><p>${ri.getString('soubory.praxe.praxe')}:</p><ul id="souboryPraxe">
	<c:forEach var="p" items="${praxe}"><li><a href="${p[0]}" data-pxpuidno="${p[2]}">${p[1]}</a></li></c:forEach>
	</ul></c:if>
	<p><a id="souboryVsechnyOdkaz" href="${vsechnyUrl}">${ri.getString('soubory.vsechnySoubory')}</a></p>
	<c:if test="${!student}"><p><a id="souboryVyrocniOdkaz" href="${vyrocniUrl}">${ri.getString('soubory.vyrocniZprava.nadpis')}</a></p></c:if>
</c:if>
</div>
