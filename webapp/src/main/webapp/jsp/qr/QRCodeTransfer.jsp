<%-- QR code transfer dialog (QRCodePage "qrDialog"): the address given as parameter url shown as a QR code
     by the tag qr:qrCode (the image from the page "qrImage" of the common pages) --%>
<%@ include file="/jsp/stagcommons/commonsHeader.jspf" %>
<%@ taglib prefix="qr" uri="http://stag.zcu.cz/tags/cz.zcu.qr" %>
<%
	String url = pageRequest.getParameter("url");
	pageContext.setAttribute("qrText", url);
%>
<div class="qr-prenos" id="<portlet:namespace/>qrPrenos">
	<p>${ri.getString('qr.prenos.popis')}</p>
	<c:if test="${not empty qrText}">
	<p><qr:qrCode type="url" url="<%= url %>" size="250"/></p>
	<p>${qrText}</p>
	</c:if>
</div>
