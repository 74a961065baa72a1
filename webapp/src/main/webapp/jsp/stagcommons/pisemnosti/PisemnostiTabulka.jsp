<%-- Documents of a case file (PisemnostiPage): the documents of "obsahSpisu" (the filter "filtr"), each with its files
     (a link to the page "stahnout", the file from the records service) and, where the right of appeal may still be
     waived, the action of the page "vzdaniSe" --%>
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
			radky.add(radek);
		}
	}
	pageContext.setAttribute("radky", radky);
	pageContext.setAttribute("bezSpisu", filtr == null || filtr.getSubjektSpisu() == null);
	pageContext.setAttribute("nacteno", obsahSpisu != null && obsahSpisu.getObsahSpisuNacten() != null);
%>
<div class="pisemnosti">
<h3>${ri.getString('pisemnosti.Nadpis')}</h3>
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
		<td><c:choose>
			<c:when test="${not empty r.vzdatSeUrl}"><form method="post" action="${r.vzdatSeUrl}" id="vzdatSe-${r.p.podeIdno}"><input type="submit" value="${ri.getString('pisemnosti.Vzdat.se')}"/></form></c:when>
			<c:when test="${r.p.datumVzdaniSePravaNaOdvolani != null}">${ri.getString('pisemnosti.Vzdano')} ${r.p.datumVzdaniSePravaNaOdvolani.toString('d.M.yyyy')}</c:when>
		</c:choose></td>
	</tr>
	</c:forEach>
</table>
</c:otherwise>
</c:choose>
</div>
