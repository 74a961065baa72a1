<%-- The photo of a person (ShowFotoPage "showFoto": foto = "true" when there is a photo, osobId): the
     image from the page "foto" (through PagesDispatcherServlet), or the text that there is none --%>
<%@ include file="/jsp/stagcommons/commonsHeader.jspf" %>
<%@ taglib uri="http://stag.zcu.cz/tags/cz.zcu.portletpages.taglib" prefix="pp" %>
<div class="stagFoto">
<c:choose>
<c:when test="${foto == 'true'}">
	<img id="fotoOsoby" alt="${fn:escapeXml(osobId)}" src="<pp:link callType="RESOURCE" portletName="FotoPortlet" page="foto"><pp:param name="osobId" value="${osobId}"/></pp:link>"/>
</c:when>
<c:otherwise>
	<p id="fotoNeni">${ri.getString('foto.neni')}</p>
</c:otherwise>
</c:choose>
</div>
