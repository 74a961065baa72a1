<%-- One appeal of the student against a document of the mail register (OdvolaniPage: odvolaniViewBean with the appeal,
     its document, the parts that may be appealed against and the flags); a draft may be deleted, a submitted appeal
     withdrawn (the page's actions delete / vzitZpet); an appeal not yet submitted is written, saved and submitted with
     the form OdvolaniForm, one of the common forms of stagCommonPagesPortlet, which the portlet showing the page performs --%>
<%@ include file="/jsp/stagcommons/commonsHeader.jspf" %>
<%
	cz.zcu.stag.portlets168.odvolani.OdvolaniViewBean odvolaniViewBean =
			(cz.zcu.stag.portlets168.odvolani.OdvolaniViewBean) request.getAttribute("odvolaniViewBean");
	if (odvolaniViewBean != null) {
		cz.zcu.stag.dao.odvolani.Odvolani odvolani = odvolaniViewBean.getOdvolani();
		cz.zcu.wrappers.GenericURL actionUrl = pageResponse.createURL(cz.zcu.wrappers.GenericURL.URLType.ACTION, cz.zcu.wrappers.GenericURL.URLCallType.DEFAULT);
		actionUrl.setPage("odvolani");
		pageContext.setAttribute("actionUrl", actionUrl.toString());
		pageContext.setAttribute("stav", odvolani.isZpetvzeti() ? "odv.Vzato.zpet"
				: (odvolani.isPodano() ? "odv.Podano" : "odv.Rozpracovane"));
		pageContext.setAttribute("datumStavu", odvolani.isZpetvzeti() ? odvolani.getZpetvzeti() : odvolani.getPodano());
	}
%>
<c:if test="${not empty odvolaniViewBean}">
<h3>${ri.getString('odv.Odvolani.proti')}: <c:out value="${odvolaniViewBean.vec}"/></h3>
<table class="dataTable" id="odvolani">
	<tr><th>${ri.getString('odv.Cislo.jednaci')}</th><td><c:out value="${odvolaniViewBean.podeItem.cisloJednaci}"/></td></tr>
	<tr><th>${ri.getString('odv.Stav')}</th><td id="stavOdvolani">${ri.getString(stav)} ${datumStavu}</td></tr>
	<tr><th>${ri.getString('odv.rozsah.odvolani')}</th><td><c:out value="${odvolaniViewBean.odvolani.rozsahOdvolani}"/></td></tr>
	<tr><th>${ri.getString('common.Oduvodneni')}</th><td><c:out value="${odvolaniViewBean.odvolani.oduvodneni}"/></td></tr>
</table>
<c:if test="${not empty odvolaniViewBean.mozneCasti}">
<p>${ri.getString('odv.Mozne.casti')}:</p>
<ul id="mozneCasti"><c:forEach var="cast" items="${odvolaniViewBean.mozneCasti}"><li><c:out value="${cast}"/></li></c:forEach></ul>
</c:if>
<c:if test="${odvolaniViewBean.editable}">
<form method="post" action="<%= pageContext.findAttribute("actionUrl") %>" id="odvolaniForm">
	<input type="hidden" name="pp_webFormName" value="OdvolaniForm"/>
	<input type="hidden" name="pp_webFormInstanceID" value="${odvolaniViewBean.podeIdno}"/>
	<label>${ri.getString('odv.rozsah.odvolani')} <input type="text" name="rozsah" value="<c:out value="${odvolaniViewBean.odvolani.rozsahOdvolani}"/>"/></label>
	<label>${ri.getString('common.Oduvodneni')} <textarea name="oduvodneni"><c:out value="${odvolaniViewBean.odvolani.oduvodneni}"/></textarea></label>
	<input type="submit" value="${ri.getString('odv.Ulozit')}"/>
	<button type="submit" name="podano" value="true">${ri.getString('odv.Podat')}</button>
</form>
</c:if>
<c:if test="${odvolaniViewBean.deletable}">
<form method="post" action="<%= pageContext.findAttribute("actionUrl") %>" id="smazatOdvolaniForm">
	<input type="hidden" name="podeIdno" value="${odvolaniViewBean.podeIdno}"/>
	<input type="hidden" name="action" value="delete"/>
	<input type="submit" value="${ri.getString('odv.Smazat')}"/>
</form>
</c:if>
<c:if test="${odvolaniViewBean.vzitZpetAble}">
<form method="post" action="<%= pageContext.findAttribute("actionUrl") %>" id="vzitZpetOdvolaniForm">
	<input type="hidden" name="podeIdno" value="${odvolaniViewBean.podeIdno}"/>
	<input type="hidden" name="action" value="vzitZpet"/>
	<input type="submit" value="${ri.getString('odv.Vzit.zpet')}"/>
</form>
</c:if>
</c:if>
