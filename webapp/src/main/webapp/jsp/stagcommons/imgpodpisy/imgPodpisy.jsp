<%-- The teacher's signature and stamp images (ImgPodpisyPage: isImgPodpis, isImgRazitko); each stored one can be deleted --%>
<%@ include file="/jsp/stagcommons/commonsHeader.jspf" %>
<%
	cz.zcu.wrappers.GenericURL actionUrl = pageResponse.createURL(cz.zcu.wrappers.GenericURL.URLType.ACTION, cz.zcu.wrappers.GenericURL.URLCallType.DEFAULT);
		actionUrl.setPage("imgPodpisy");
	pageContext.setAttribute("actionUrl", actionUrl.toString());
%>
<table class="dataTable" id="imgPodpisy">
	<tr><td>${ri.getString('img.podpisy.Podpis')}</td>
		<td id="stavPodpis">${isImgPodpis == 'A' ? ri.getString('img.podpisy.Ulozen') : ri.getString('img.podpisy.Neulozen')}</td>
		<td><c:if test="${isImgPodpis == 'A'}"><form method="post" action="<%= pageContext.findAttribute("actionUrl") %>"><input type="hidden" name="action" value="smazSouborSPodpisem"/><input type="submit" value="${ri.getString('img.podpisy.Smazat')}"/></form></c:if></td></tr>
	<tr><td>${ri.getString('img.podpisy.Razitko')}</td>
		<td id="stavRazitko">${isImgRazitko == 'A' ? ri.getString('img.podpisy.Ulozen') : ri.getString('img.podpisy.Neulozen')}</td>
		<td><c:if test="${isImgRazitko == 'A'}"><form method="post" action="<%= pageContext.findAttribute("actionUrl") %>"><input type="hidden" name="action" value="smazSouborSRazitkem"/><input type="submit" value="${ri.getString('img.podpisy.Smazat')}"/></form></c:if></td></tr>
</table>
