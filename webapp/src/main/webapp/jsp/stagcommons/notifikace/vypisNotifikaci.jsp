<%-- The notifications of the user's actual role (VypisNotifikaciPage: notifikace, notifikaceSearchBean; the subject
     links the notification's address, notifikaceUrl by NOTIIDNO), the
     search form NotifikaceSearchForm (jenNeprectene, fromTimestamp: since a time in ms) and the link to the
     settings (page nastaveniNotifikaci); each notification with the settings of its type (notifikace:notifikaceSettings) --%>
<%@ include file="/jsp/stagcommons/commonsHeader.jspf" %>
<%@ taglib prefix="notifikace" uri="http://stag.zcu.cz/tags/cz.zcu.stag.commons.notifikace" %>
<portlet:actionURL var="hledatUrl" escapeXml="false"/>
<%
	pageContext.setAttribute("loc", pageLocale);
	cz.zcu.validation.WebFormData hledani = ((cz.zcu.validation.WebFormsViewBean) request.getAttribute("viewBean")).getFormData("NotifikaceSearchForm", null);
	pageContext.setAttribute("hledani", hledani);
	pageContext.setAttribute("chybyHledani", hledani == null ? null : hledani.getErrorMessages().values());
	cz.zcu.wrappers.GenericURL nastaveniUrl = pageResponse.createURL(cz.zcu.wrappers.GenericURL.URLType.RENDER, cz.zcu.wrappers.GenericURL.URLCallType.DEFAULT);
	nastaveniUrl.setPage("nastaveniNotifikaci");
	pageContext.setAttribute("nastaveniUrl", nastaveniUrl.toString());
	long ted = System.currentTimeMillis();
	String od = hledani == null ? null : hledani.getFields().stringValue("fromTimestamp");
	String[][] obdobi = { { "", "notifikace.od.vzdy" }, { String.valueOf(ted - 7L * 24 * 3600 * 1000), "notifikace.od.tyden" },
			{ String.valueOf(ted - 31L * 24 * 3600 * 1000), "notifikace.od.mesic" } };
	if (od != null && !od.isEmpty()) {
		obdobi = java.util.Arrays.copyOf(obdobi, 4);
		obdobi[3] = new String[] { od, null, od.matches("\\d{1,18}") ? new java.text.SimpleDateFormat("dd.MM.yyyy").format(new java.util.Date(Long.parseLong(od))) : od };
	}
	pageContext.setAttribute("obdobi", obdobi);
	pageContext.setAttribute("od", od == null ? "" : od);
%>
<div class="stagNotifikace">
<h3>${ri.getString('notifikace.nadpis')}</h3>
<c:forEach var="chyba" items="${chybyHledani}"><div class="zprava-chyba">${fn:escapeXml(chyba)}</div></c:forEach>
<form method="post" action="${hledatUrl}" id="notifikaceSearchForm">
	<input type="hidden" name="pp_webFormName" value="NotifikaceSearchForm"/>
	<label><input type="checkbox" name="jenNeprectene" value="true" ${hledani.fields.booleanValue('jenNeprectene') ? 'checked' : ''}/> ${ri.getString('notifikace.jen.neprectene')}</label>
	<label>${ri.getString('notifikace.od')} <select name="fromTimestamp">
	<c:forEach var="o" items="${obdobi}">
		<option value="${fn:escapeXml(o[0])}" ${o[0] == od ? 'selected' : ''}>${o[1] == null ? fn:escapeXml(o[2]) : ri.getString(o[1])}</option>
	</c:forEach>
	</select></label>
	<input type="submit" value="${ri.getString('notifikace.hledat')}"/>
</form>
<p id="notifikaceFiltr">${notifikaceSearchBean.jenNeprectene ? ri.getString('notifikace.jen.neprectene') : ri.getString('notifikace.vsechny')}</p>
<c:choose>
<c:when test="${empty notifikace}">
	<p id="notifikaceZadne">${ri.getString('notifikace.zadne')}</p>
</c:when>
<c:otherwise>
<table class="dataTable" id="notifikace">
	<tr><th>${ri.getString('notifikace.datum')}</th><th>${ri.getString('notifikace.predmet')}</th><th>${ri.getString('notifikace.zprava')}</th><th></th></tr>
	<c:forEach var="n" items="${notifikace}">
	<tr class="${n.jeNeprectena ? 'neprectena' : 'prectena'}"><td>${n.dateOfInsertWebStr}</td><td><c:choose><c:when test="${empty notifikaceUrl[n.notiIdno]}">${fn:escapeXml(n.getPredmetLang(loc))}</c:when>
		<c:otherwise><a href="${notifikaceUrl[n.notiIdno]}">${fn:escapeXml(n.getPredmetLang(loc))}</a></c:otherwise></c:choose></td><td>${fn:escapeXml(n.getZpravaLang(loc))}</td><td><notifikace:notifikaceSettings typNotifikace="${n.typ}"/></td></tr>
	</c:forEach>
</table>
</c:otherwise>
</c:choose>
<p><a id="notifikaceNastaveni" href="${nastaveniUrl}">${ri.getString('notifikace.nastaveni.notifikaci')}</a></p>
</div>
