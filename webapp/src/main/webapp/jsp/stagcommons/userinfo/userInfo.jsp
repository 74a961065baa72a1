<%-- User info (UserInfoMainPage, also as StudentInfoPortlet / UcitelInfoPortlet): the logged-in user, the
     actual role and the form UserInfoIdentityForm choosing another of the user's roles (identifikatorRole); for
     the roles that may switch to a student, the form UserInfoPrepnutiIdentityForm (osCislo_textvalue: the
     personal number, maybe followed by the name as the student suggestion shows it) --%>
<%@ include file="/jsp/stagcommons/commonsHeader.jspf" %>
<%
	cz.zcu.stag.beans.users.StagUser stagUser = cz.zcu.stag.logic.managers.users.StagUserManager.getInstance().getStagUser(pageRequest);
	pageContext.setAttribute("uzivatel", stagUser);
	java.util.List<String[]> role = new java.util.ArrayList<String[]>();
	if (stagUser != null && stagUser.isUserInStag()) {
		for (cz.zcu.stag.beans.users.StagUserRole r : stagUser.getRoles()) {
			String popisek = cz.zcu.stag.portlets.userinfo.forms.UserInfoIdentityForm.getPopisekOptionu(r, pageLocale, true).toString();
			role.add(new String[] { r.getIdentifikatorRole(), popisek.substring(0, popisek.indexOf("#class=")),
					r.equals(stagUser.getActualRole()) ? "selected" : "" });
		}
	}
	pageContext.setAttribute("role", role);
	cz.zcu.wrappers.GenericURL actionUrl = pageResponse.createURL(cz.zcu.wrappers.GenericURL.URLType.ACTION, cz.zcu.wrappers.GenericURL.URLCallType.DEFAULT);
	actionUrl.setPage("main");
	pageContext.setAttribute("actionUrl", actionUrl.toString());
	pageContext.setAttribute("muzePrepinat", cz.zcu.stag.portlets.userinfo.forms.UserInfoPrepnutiIdentityForm.maSpravnouRoliProPrepinani(stagUser) != null);
	cz.zcu.validation.WebFormsViewBean formsViewBean = (cz.zcu.validation.WebFormsViewBean) request.getAttribute("viewBean");
	pageContext.setAttribute("identita", formsViewBean.getFormData("UserInfoIdentityForm", null));
	pageContext.setAttribute("prepnuti", formsViewBean.getFormData("UserInfoPrepnutiIdentityForm", null));
	if (stagUser != null && stagUser.isUserInStag() && stagUser.getActualStudentRole() != null) {
		cz.zcu.wrappers.GenericURL placeniUrl = pageResponse.createURL(cz.zcu.wrappers.GenericURL.URLType.RENDER, cz.zcu.wrappers.GenericURL.URLCallType.DEFAULT);
		placeniUrl.setPage("placeniInfo");
		placeniUrl.setParameter("osCislo", stagUser.getActualStudentRole().getOsCislo());
		cz.zcu.wrappers.GenericURL maxDobaUrl = pageResponse.createURL(cz.zcu.wrappers.GenericURL.URLType.RENDER, cz.zcu.wrappers.GenericURL.URLCallType.DEFAULT);
		maxDobaUrl.setPage("maxDobaInfo");
		maxDobaUrl.setParameter("osCislo", stagUser.getActualStudentRole().getOsCislo());
		cz.zcu.stag.prehledstudia.manager.PredchoziStudiaManager predchoziStudia = (cz.zcu.stag.prehledstudia.manager.PredchoziStudiaManager) request.getAttribute("predchoziStudiaManager");
		pageContext.setAttribute("placeniUrl", predchoziStudia != null && predchoziStudia.zobrazovatSimsDatumy() ? placeniUrl.toString() : null);
		pageContext.setAttribute("maxDobaUrl", maxDobaUrl.toString());
	}
%>
<% pageContext.setAttribute("loc", pageLocale); %>
<div class="stagUserInfo">
<c:choose>
<c:when test="${uzivatel != null && uzivatel.loggedIn}">
<p id="userInfoJmeno">${fn:escapeXml(uzivatel.jmeno)} ${fn:escapeXml(uzivatel.prijmeni)} (${fn:escapeXml(uzivatel.loginName)})</p>
<p id="userInfoRole">${ri.getString('userinfo.aktualni.role')}: <strong>${fn:escapeXml(uzivatel.actualRole.idRole)} - ${fn:escapeXml(uzivatel.actualRole.role.getValueLang(loc))}</strong></p>
<c:if test="${maxDobaUrl != null}"><p id="userInfoStudium"><c:if test="${placeniUrl != null}"><a id="userInfoPlaceni" href="${placeniUrl}">${ri.getString('userinfo.placeni.nadpis')}</a> </c:if><a id="userInfoMaxDoba" href="${maxDobaUrl}">${ri.getString('userinfo.maxdoba.nadpis')}</a></p></c:if>
<c:forEach var="chyba" items="${identita.errorMessages.values()}"><div class="zprava-chyba">${fn:escapeXml(chyba)}</div></c:forEach>
<form method="post" action="<%= pageContext.findAttribute("actionUrl") %>" id="userInfoIdentityForm">
	<input type="hidden" name="pp_webFormName" value="UserInfoIdentityForm"/>
	<select name="identifikatorRole">
	<c:forEach var="r" items="${role}">
		<option value="${fn:escapeXml(r[0])}" ${r[2]}>${fn:escapeXml(r[1])}</option>
	</c:forEach>
	</select>
	<input type="submit" value="${ri.getString('userinfo.zmenit.roli')}"/>
</form>
<c:if test="${muzePrepinat}">
<c:forEach var="chyba" items="${prepnuti.errorMessages.values()}"><div class="zprava-chyba">${fn:escapeXml(chyba)}</div></c:forEach>
<form method="post" action="<%= pageContext.findAttribute("actionUrl") %>" id="userInfoPrepnutiIdentityForm">
	<input type="hidden" name="pp_webFormName" value="UserInfoPrepnutiIdentityForm"/>
	<label>${ri.getString('userinfo.prepnout.na.studenta')} <input type="text" name="osCislo_textvalue"/></label>
	<input type="submit" value="${ri.getString('userinfo.prepnout')}"/>
</form>
</c:if>
</c:when>
<c:otherwise><p id="userInfoJmeno">${ri.getString('userinfo.neprihlasen')}</p></c:otherwise>
</c:choose>
</div>
