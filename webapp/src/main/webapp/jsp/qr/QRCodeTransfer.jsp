<%-- QR code transfer dialog (QRCodePage "qrDialog"): the address given as parameter url shown as a QR code
     (the image from the page "qrCode" of the same portlet) --%>
<%@ include file="/jsp/stagcommons/commonsHeader.jspf" %>
<%
	String url = pageRequest.getParameter("url");
	if (url != null) {
		cz.zcu.wrappers.GenericURL imgUrl = pageResponse.createURL(cz.zcu.wrappers.GenericURL.URLType.RENDER, cz.zcu.wrappers.GenericURL.URLCallType.RESOURCE);
		imgUrl.setPage("qrCode");
		imgUrl.setParameter("type", "url");
		imgUrl.setParameter("size", "250");
		imgUrl.setParameter("url", url);
		pageContext.setAttribute("qrImgUrl", imgUrl.toString());
		pageContext.setAttribute("qrText", url);
	}
%>
<div class="qr-prenos">
	<p>${ri.getString('qr.prenos.popis')}</p>
	<c:if test="${not empty qrImgUrl}">
	<p><img id="qrImage" src="<%= pageContext.findAttribute("qrImgUrl") %>" width="250" height="250" alt="QR"/></p>
	<p>${qrText}</p>
	</c:if>
</div>
