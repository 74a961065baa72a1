<%-- The teacher's signature and stamp images (ImgPodpisyPage: isImgPodpis, isImgRazitko); each stored one can be deleted;
     in ImgPodpisyPortlet the teacher uploads each (multipart forms ImgPodpisForm, ImgRazitkoForm; instance = his teacher number) --%>
<%@ include file="/jsp/stagcommons/commonsHeader.jspf" %>
<%
	cz.zcu.wrappers.GenericURL actionUrl = pageResponse.createURL(cz.zcu.wrappers.GenericURL.URLType.ACTION, cz.zcu.wrappers.GenericURL.URLCallType.DEFAULT);
		actionUrl.setPage((String) request.getAttribute(cz.zcu.portletpages.PagesConstants.PORTLET_PAGE_NAME));
	pageContext.setAttribute("actionUrl", actionUrl.toString());
	// the upload forms of the forms portlet (ImgPodpisyPortlet)
	Object formsViewBean = request.getAttribute("viewBean");
	cz.zcu.stag.beans.users.StagUser ipUser = cz.zcu.stag.logic.managers.users.StagUserManager.getInstance().getStagUser(pageRequest);
	if (formsViewBean instanceof cz.zcu.validation.WebFormsViewBean && ipUser != null && ipUser.getActualUcitIdno() != null) {
		String ucitidno = String.valueOf(ipUser.getActualUcitIdno().intValue());
		pageContext.setAttribute("ipForm", ((cz.zcu.validation.WebFormsViewBean) formsViewBean).getFormData("ImgPodpisForm", ucitidno));
		pageContext.setAttribute("irForm", ((cz.zcu.validation.WebFormsViewBean) formsViewBean).getFormData("ImgRazitkoForm", ucitidno));
	}
%>
<table class="dataTable" id="imgPodpisy">
	<tr><td>${ri.getString('img.podpisy.Podpis')}</td>
		<td id="stavPodpis">${isImgPodpis == 'A' ? ri.getString('img.podpisy.Ulozen') : ri.getString('img.podpisy.Neulozen')}</td>
		<td><c:if test="${isImgPodpis == 'A'}"><form method="post" action="<%= pageContext.findAttribute("actionUrl") %>"><input type="hidden" name="action" value="smazSouborSPodpisem"/><input type="submit" value="${ri.getString('img.podpisy.Smazat')}"/></form></c:if></td>
		<c:if test="${ipForm != null}"><td><form method="post" enctype="multipart/form-data" action="<%= pageContext.findAttribute("actionUrl") %>" id="imgPodpisForm">
			<input type="hidden" name="pp_webFormName" value="ImgPodpisForm"/><input type="hidden" name="pp_webFormInstanceID" value="${ipForm.instanceID}"/>
			<input type="hidden" name="ipUcitidno" value="${ipForm.fields.stringValue('ipUcitidno')}"/>
			<input type="file" name="ipSoubor" accept="image/jpeg,image/png,image/gif"/><input type="submit" value="${ri.getString('img.podpisy.Nahrat')}"/></form></td></c:if></tr>
	<tr><td>${ri.getString('img.podpisy.Razitko')}</td>
		<td id="stavRazitko">${isImgRazitko == 'A' ? ri.getString('img.podpisy.Ulozen') : ri.getString('img.podpisy.Neulozen')}</td>
		<td><c:if test="${isImgRazitko == 'A'}"><form method="post" action="<%= pageContext.findAttribute("actionUrl") %>"><input type="hidden" name="action" value="smazSouborSRazitkem"/><input type="submit" value="${ri.getString('img.podpisy.Smazat')}"/></form></c:if></td>
		<c:if test="${irForm != null}"><td><form method="post" enctype="multipart/form-data" action="<%= pageContext.findAttribute("actionUrl") %>" id="imgRazitkoForm">
			<input type="hidden" name="pp_webFormName" value="ImgRazitkoForm"/><input type="hidden" name="pp_webFormInstanceID" value="${irForm.instanceID}"/>
			<input type="hidden" name="irUcitidno" value="${irForm.fields.stringValue('irUcitidno')}"/>
			<input type="file" name="irSoubor" accept="image/jpeg,image/png,image/gif"/><input type="submit" value="${ri.getString('img.podpisy.Nahrat')}"/></form></td></c:if></tr>
</table>
