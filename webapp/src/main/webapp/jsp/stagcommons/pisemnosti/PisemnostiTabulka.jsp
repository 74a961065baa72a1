<%-- Documents of a case file (PisemnostiPage): the documents of "obsahSpisu" (the filter "filtr"), each with its files
     (a link to the page "stahnout", the file from the records service), the link to its appeal (the page "odvolani",
     as the document's flags allow; the appeal of "odvolaniPodeIdno" first and marked) and, where the right of appeal may
     still be waived, the action of the page "vzdaniSe" --%>
<%@ include file="/jsp/stagcommons/commonsHeader.jspf" %>
<%
	cz.zcu.stag.dao.spisovka.NahlizeniDoSpisuFiltr filtr = (cz.zcu.stag.dao.spisovka.NahlizeniDoSpisuFiltr) request.getAttribute("filtr");
	cz.zcu.stag.dao.spisovka.ObsahSpisu obsahSpisu = (cz.zcu.stag.dao.spisovka.ObsahSpisu) request.getAttribute("obsahSpisu");
	java.util.List<java.util.Map<String, Object>> radky = new java.util.ArrayList<>();
	if (obsahSpisu != null && obsahSpisu.getPisemnosti() != null) {
		java.util.Deque<cz.zcu.stag.dao.spisovka.Pisemnost> fronta = new java.util.ArrayDeque<>(obsahSpisu.getPisemnosti());
		while (!fronta.isEmpty()) {
			cz.zcu.stag.dao.spisovka.Pisemnost p = fronta.poll();
			if (p.getSubItems() != null) fronta.addAll(p.getSubItems());
			java.util.Map<String, Object> radek = new java.util.HashMap<>();
			radek.put("p", p);
			java.util.List<String[]> soubory = new java.util.ArrayList<>();
			if (p.getSoubory() != null) {
				for (cz.zcu.stag.dao.spisovka.PisemnostSoubor s : p.getSoubory()) {
					cz.zcu.wrappers.GenericURL url = pageResponse.createURL(cz.zcu.wrappers.GenericURL.URLType.RENDER, cz.zcu.wrappers.GenericURL.URLCallType.RESOURCE);
					url.setPage("stahnout");
					if (filtr != null && filtr.getOsCislo() != null) url.setParameter("osCislo", filtr.getOsCislo());
					if (filtr != null && filtr.getUchazecIdno() != null) url.setParameter("uchazecIdno", String.valueOf(filtr.getUchazecIdno()));
					url.setParameter("idPisemnost", p.getIdPisemnost());
					url.setParameter("idSoubor", s.getIdSoubor());
					soubory.add(new String[] {url.toString(), s.getNazev(), s.getPoprveStazeno() == null ? "" : s.getPoprveStazeno().toString("d.M.yyyy HH:mm")});
				}
			}
			radek.put("soubory", soubory);
			if (p.isLzeVzdatSePravaNaOdvolani() && p.getPodeIdno() != null) {
				cz.zcu.wrappers.GenericURL url = pageResponse.createURL(cz.zcu.wrappers.GenericURL.URLType.ACTION, cz.zcu.wrappers.GenericURL.URLCallType.DEFAULT);
				url.setPage("vzdaniSe");
				url.setParameter("action", "vzdaniPravaNaOdvolani");
				url.setParameter("podeIdno", String.valueOf(p.getPodeIdno()));
				if (filtr != null && filtr.getUchazecIdno() != null) url.setParameter("uchazecIdno", String.valueOf(filtr.getUchazecIdno()));
				radek.put("vzdatSeUrl", url.toString());
			}
			// the appeal page of the document, offered as its flags allow
			String odvolani = p.isLzeZahajitOdvolani() ? "Zahajit" : p.isLzeUpravitOdvolani() ? "Upravit"
					: p.isLzeZpetvzetiOdvolani() ? "Zpetvzeti" : p.isLzePouzeZobrazitOdvolani() ? "Zobrazit" : null;
			if (odvolani != null && p.getPodeIdno() != null) {
				cz.zcu.wrappers.GenericURL url = pageResponse.createURL(cz.zcu.wrappers.GenericURL.URLType.RENDER, cz.zcu.wrappers.GenericURL.URLCallType.DEFAULT);
				url.setPage("odvolani");
				url.setParameter("podeIdno", String.valueOf(p.getPodeIdno()));
				radek.put("odvolaniUrl", url.toString());
				radek.put("odvolaniText", "pisemnosti." + odvolani + ".odvolani");
			}
			// the document of the appeal that the page was reached with (odvolaniPodeIdno) comes first, its link marked
			boolean vybrana = p.getPodeIdno() != null && String.valueOf(p.getPodeIdno()).equals(request.getAttribute("odvolaniPodeIdno"));
			radek.put("vybrana", vybrana);
			radky.add(vybrana ? 0 : radky.size(), radek);
		}
	}
	pageContext.setAttribute("radky", radky);
	pageContext.setAttribute("bezSpisu", filtr == null || filtr.getSubjektSpisu() == null);
	pageContext.setAttribute("nacteno", obsahSpisu != null && obsahSpisu.getObsahSpisuNacten() != null);
	// the search form PisemnostiSearchForm: its fields are the inputs below (the student and applicant only
	// for the roles that may open another's case file), its messages the form's errors
	cz.zcu.validation.WebFormsViewBean<?> formsViewBean = (cz.zcu.validation.WebFormsViewBean<?>) request.getAttribute("viewBean");
	cz.zcu.validation.WebFormData hledani = formsViewBean == null ? null : formsViewBean.getFormData("PisemnostiSearchForm", null);
	if (hledani != null) {
		pageContext.setAttribute("hledani", hledani.getFields());
		pageContext.setAttribute("hledaniChyby", hledani.getErrorMessages());
		pageContext.setAttribute("hledatSubjekt", !hledani.getUnusedFields().contains("osCislo"));
		pageContext.setAttribute("dny", cz.zcu.stag.commons.pisemnosti.PisemnostiSearchForm.DNY);
		pageContext.setAttribute("hledaniLocale", pageLocale);
		cz.zcu.wrappers.GenericURL hledatUrl = pageResponse.createURL(cz.zcu.wrappers.GenericURL.URLType.ACTION, cz.zcu.wrappers.GenericURL.URLCallType.DEFAULT);
		hledatUrl.setPage("pisemnosti");
		pageContext.setAttribute("hledatUrl", hledatUrl.toString());
	}
%>
<div class="pisemnosti">
<h3>${ri.getString('pisemnosti.Nadpis')}</h3>
<c:if test="${not empty hledatUrl}">
<c:forEach var="chyba" items="${hledaniChyby}"><div class="zprava-chyba">${ri.getString('pisemnosti.hledat.'.concat(chyba.key))}: ${fn:escapeXml(chyba.value)}</div></c:forEach>
<form method="post" action="${hledatUrl}" id="PisemnostiSearchForm">
	<input type="hidden" name="pp_webFormName" value="PisemnostiSearchForm"/>
	<c:if test="${hledatSubjekt}">
	<label>${ri.getString('pisemnosti.hledat.osCislo')} <input type="text" name="osCislo" value="${fn:escapeXml(hledani.stringValue('osCislo'))}"/></label>
	<label>${ri.getString('pisemnosti.hledat.uchazecIdno')} <input type="text" name="uchazecIdno" value="${fn:escapeXml(hledani.stringValue('uchazecIdno'))}"/></label>
	</c:if>
	<label>${ri.getString('pisemnosti.hledat.maxStariDnu')} <select name="maxStariDnu">
		<c:forEach var="d" items="${dny}"><option value="${d.key}"${d.key == hledani.stringValue('maxStariDnu') ? ' selected' : ''}>${fn:escapeXml(d.getValueLang(hledaniLocale))}</option></c:forEach>
	</select></label>
	<label>${ri.getString('pisemnosti.hledat.jenNeprectenePrilohy')} <select name="jenNeprectenePrilohy">
		<option value="false">${ri.getString('pisemnosti.hledat.Ne')}</option>
		<option value="true"${hledani.stringValue('jenNeprectenePrilohy') == 'true' ? ' selected' : ''}>${ri.getString('pisemnosti.hledat.Ano')}</option>
	</select></label>
	<input type="submit" value="${ri.getString('pisemnosti.hledat.Hledat')}"/>
</form>
</c:if>
<c:choose>
<c:when test="${bezSpisu}"><p id="pisemnostiBezSpisu">${ri.getString('pisemnosti.Bez.spisu')}</p></c:when>
<c:when test="${empty obsahSpisu}"><div class="zprava-chyba" id="pisemnostiChyba">${ri.getString('pisemnosti.Chyba')}</div></c:when>
<c:when test="${empty radky}"><p id="pisemnostiZadne">${ri.getString(nacteno ? 'pisemnosti.Zadne' : 'pisemnosti.Nacita.se')}</p></c:when>
<c:otherwise>
<table class="dataTable" id="pisemnosti">
	<tr><th>${ri.getString('pisemnosti.Cislo.jednaci')}</th><th>${ri.getString('pisemnosti.Vec')}</th><th>${ri.getString('pisemnosti.Doruceno')}</th><th>${ri.getString('pisemnosti.Soubory')}</th><th></th></tr>
	<c:forEach var="r" items="${radky}">
	<tr class="pisemnost" id="pisemnost-${fn:escapeXml(r.p.idPisemnost)}">
		<td>${fn:escapeXml(r.p.cisloJednaci)}</td>
		<td>${fn:escapeXml(r.p.vec)}</td>
		<td>${r.p.datumDoruceni == null ? '' : r.p.datumDoruceni.toString('d.M.yyyy')}</td>
		<td><c:forEach var="s" items="${r.soubory}"><a class="soubor" href="${s[0]}">${fn:escapeXml(s[1])}</a> ${s[2]} </c:forEach></td>
		<td><c:if test="${not empty r.odvolaniUrl}"><a class="odvolani" id="odvolani-${r.p.podeIdno}" href="${r.odvolaniUrl}"><c:if test="${r.vybrana}"><strong></c:if>${ri.getString(r.odvolaniText)}<c:if test="${r.vybrana}"></strong></c:if></a></c:if>
		<c:choose>
			<c:when test="${not empty r.vzdatSeUrl}"><form method="post" action="${r.vzdatSeUrl}" id="vzdatSe-${r.p.podeIdno}"><input type="submit" value="${ri.getString('pisemnosti.Vzdat.se')}"/></form></c:when>
			<c:when test="${r.p.datumVzdaniSePravaNaOdvolani != null}">${ri.getString('pisemnosti.Vzdano')} ${r.p.datumVzdaniSePravaNaOdvolani.toString('d.M.yyyy')}</c:when>
		</c:choose></td>
	</tr>
	</c:forEach>
</table>
</c:otherwise>
</c:choose>
</div>
