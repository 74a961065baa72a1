<%-- The shared settings of the user info (EditPage, page "edit" in the portlet mode edit_defaults): the form
     UserInfoPreferencesForm choosing the portal page of the portlet (stagPortalPage: a page of the portal
     structure, or none), kept in the portlet preferences --%>
<%@ include file="/jsp/stagcommons/commonsHeader.jspf" %>
<%
	cz.zcu.validation.WebFormsViewBean formsViewBean = (cz.zcu.validation.WebFormsViewBean) request.getAttribute("viewBean");
	cz.zcu.validation.WebFormData preference = formsViewBean.getFormData("UserInfoPreferencesForm", null);
	pageContext.setAttribute("preference", preference);
	pageContext.setAttribute("stranky", formsViewBean.getSelectFieldItems(preference, "stagPortalPage"));
	pageContext.setAttribute("loc", pageLocale);
	cz.zcu.wrappers.GenericURL actionUrl = pageResponse.createURL(cz.zcu.wrappers.GenericURL.URLType.ACTION, cz.zcu.wrappers.GenericURL.URLCallType.DEFAULT);
	actionUrl.setPage("edit");
	pageContext.setAttribute("actionUrl", actionUrl.toString());
%>
<div class="stagUserInfo">
<h3>${ri.getString('userinfo.nastaveni')}</h3>
<c:forEach var="chyba" items="${preference.errorMessages.values()}"><div class="zprava-chyba">${fn:escapeXml(chyba)}</div></c:forEach>
<form method="post" action="${actionUrl}" id="userInfoPreferencesForm">
	<input type="hidden" name="pp_webFormName" value="UserInfoPreferencesForm"/>
	<label>${ri.getString('userinfo.portalova.stranka')} <select name="stagPortalPage">
	<option value=""></option>
	<c:forEach var="s" items="${stranky}">
		<option value="${fn:escapeXml(s.key)}" ${s.key == preference.fields.stringValue('stagPortalPage') ? 'selected' : ''}>${fn:escapeXml(s.getValueLang(loc))}</option>
	</c:forEach>
	</select></label>
	<input type="submit" value="${ri.getString('userinfo.ulozit')}"/>
</form>
</div>
