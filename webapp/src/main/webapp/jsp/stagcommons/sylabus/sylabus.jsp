<%-- The syllabus of a subject variant (SylabusShowPage: sylabus = PredmetInfoBean with info, teachers, related subjects,
     literature, methods, time demands, learning outcomes, study programmes, activities; kapacity = the capacities by
     semester; urlNaKnihovny = the library links; zobrazitQRam = A: the learning outcomes instead of the methods) --%>
<%@ include file="/jsp/stagcommons/commonsHeader.jspf" %>
<c:set var="info" value="${sylabus.info}"/>
<c:choose>
<c:when test="${empty info}">
	<div class="zprava-chyba">${ri.getString('sylabus.Predmet.nenalezen')}</div>
</c:when>
<c:otherwise>
<h2 id="sylabusNazev">${info.prac_zkr}/${info.zkr_predm} ${info.nazev}</h2>
<table class="dataTable" id="sylabusInfo">
	<tr><th>${ri.getString('sylabus.Katedra')}</th><td>${info.nazev_katedry}</td></tr>
	<tr><th>${ri.getString('sylabus.Rok.varianty')}</th><td>${info.rok_varianty}</td></tr>
	<tr><th>${ri.getString('sylabus.Kredity')}</th><td>${info.kredity}</td></tr>
	<tr><th>${ri.getString('sylabus.Vyuka')}</th><td>${info.vyuka_zs == 'A' ? 'ZS ' : ''}${info.vyuka_ls == 'A' ? 'LS' : ''}</td></tr>
	<tr><th>${ri.getString('sylabus.Rozsah')}</th><td>${info.jednotek_pr} ${info.jednotka_pr} / ${info.jednotek_cv} ${info.jednotka_cv} / ${info.jednotek_sem} ${info.jednotka_sem}</td></tr>
	<tr><th>${ri.getString('sylabus.Automaticke.uznavani')}</th><td>${info.automaticke_uznavani_zppzk_popis}</td></tr>
	<c:if test="${not empty statut}"><tr><th>${ri.getString('sylabus.Statut')}</th><td>${statut}</td></tr></c:if>
</table>
<h3>${ri.getString('sylabus.Vyucujici')}</h3>
<table class="dataTable" id="sylabusVyucujici">
	<c:forEach var="u" items="${sylabus.garanti}"><tr><th>${ri.getString('sylabus.Garant')}</th><td>${u.titul_pred} ${u.jmeno} ${u.prijmeni} ${u.titul_za}</td></tr></c:forEach>
	<c:forEach var="u" items="${sylabus.prednasejici}"><tr><th>${ri.getString('sylabus.Prednasejici')}</th><td>${u.titul_pred} ${u.jmeno} ${u.prijmeni} ${u.titul_za}</td></tr></c:forEach>
	<c:forEach var="u" items="${sylabus.cvicici}"><tr><th>${ri.getString('sylabus.Cvicici')}</th><td>${u.titul_pred} ${u.jmeno} ${u.prijmeni} ${u.titul_za}</td></tr></c:forEach>
	<c:forEach var="u" items="${sylabus.seminarici}"><tr><th>${ri.getString('sylabus.Seminarici')}</th><td>${u.titul_pred} ${u.jmeno} ${u.prijmeni} ${u.titul_za}</td></tr></c:forEach>
	<c:forEach var="u" items="${sylabus.examinatori}"><tr><th>${ri.getString('sylabus.Examinator')}</th><td>${u.titul_pred} ${u.jmeno} ${u.prijmeni} ${u.titul_za}</td></tr></c:forEach>
	<c:forEach var="u" items="${sylabus.schvalujiciUznaniPredmetu}"><tr><th>${ri.getString('sylabus.Schvalujici.uznani')}</th><td>${u.titul_pred} ${u.jmeno} ${u.prijmeni} ${u.titul_za}</td></tr></c:forEach>
</table>
<table class="dataTable" id="sylabusVazby">
	<c:forEach var="v" items="${['podminujici', 'vylucujici', 'doporucenePredchozi', 'nahrazPredmety', 'podminuje']}">
	<c:if test="${not empty sylabus[v]}"><tr><th>${ri.getString('sylabus.vazba.'.concat(v))}</th><td><c:forEach var="p" items="${sylabus[v]}" varStatus="st">${st.first ? '' : ', '}${p.pk_prac_zkr}/${p.pk_zkr_predm}<c:if test="${not empty p.nazev}"> ${p.nazev}</c:if></c:forEach></td></tr></c:if>
	</c:forEach>
</table>
<h3>${ri.getString('sylabus.Kapacity')}</h3>
<table class="dataTable" id="sylabusKapacity">
	<tr><th>${ri.getString('sylabus.Semestr')}</th><th>A</th><th>B</th><th>C</th></tr>
	<c:forEach var="k" items="${kapacity}">
	<tr><td>${k.semestr}</td><td>${k.pocet_a} / ${k.amax}</td><td>${k.pocet_b} / ${k.bmax}</td><td>${k.pocet_c} / ${k.cmax}</td></tr>
	</c:forEach>
</table>
<h3>${ri.getString('sylabus.Literatura')}</h3>
<ul id="sylabusLiteratura">
	<c:forEach var="l" items="${sylabus.literatura}">
	<li>[${l.typ}] ${l.autor}: <i>${l.nazev}</i>. ${l.vydavatel}, ${l.rok_vydani}<c:if test="${not empty l.isbn}">. ISBN ${l.isbn}</c:if></li>
	</c:forEach>
</ul>
<c:choose>
<c:when test="${zobrazitQRam == 'A'}">
<c:if test="${not empty sylabus.QRam}"><h3>${ri.getString('sylabus.Vysledky.uceni')}</h3>
<table class="dataTable" id="sylabusQRam"><c:forEach var="q" items="${sylabus.QRam}"><tr><th>${q.schopnost_nazev}</th><td>${q.text}</td></tr></c:forEach></table></c:if>
</c:when>
<c:otherwise>
<c:if test="${not empty sylabus.metodyVyucovaci}"><h3>${ri.getString('sylabus.Metody.vyucovaci')}</h3>
<ul id="sylabusMetodyVyucovaci"><c:forEach var="m" items="${sylabus.metodyVyucovaci}"><li>${m.nazev}</li></c:forEach></ul></c:if>
<c:if test="${not empty sylabus.metodyHodnotici}"><h3>${ri.getString('sylabus.Metody.hodnotici')}</h3>
<ul id="sylabusMetodyHodnotici"><c:forEach var="m" items="${sylabus.metodyHodnotici}"><li>${m.nazev}</li></c:forEach></ul></c:if>
</c:otherwise>
</c:choose>
<c:if test="${not empty sylabus.casovaNarocnost}"><h3>${ri.getString('sylabus.Casova.narocnost')}</h3>
<table class="dataTable" id="sylabusCasovaNarocnost"><c:forEach var="c" items="${sylabus.casovaNarocnost}"><tr><td>${c.nazev}</td><td>${c.hodin}</td></tr></c:forEach></table></c:if>
<c:if test="${not empty urlNaKnihovny.url_katalog}"><p><a href="${urlNaKnihovny.url_katalog}" target="_blank">${ri.getString('sylabus.Katalog.knihovny')}</a></p></c:if>
<h3>${ri.getString('sylabus.Studijni.programy')}</h3>
<table class="dataTable" id="sylabusProgramy">
	<c:forEach var="p" items="${sylabus.studijniProgramy}">
	<tr><td>${p.kodsp}</td><td>${p.nazev_programu}</td><td>${p.nazev_oboru}</td><td>${p.statut}</td><td>${p.doporroc}/${p.doporsem}</td></tr>
	</c:forEach>
</table>
<c:if test="${not empty sylabus.aktivity}">
<h3>${ri.getString('sylabus.Aktivity')}</h3>
<ul id="sylabusAktivity"><c:forEach var="a" items="${sylabus.aktivity}"><li>${a.nazev}</li></c:forEach></ul>
</c:if>
</c:otherwise>
</c:choose>
