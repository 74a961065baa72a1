<%-- The answer to an EWP action (EwpUpdatePortlet): the message that the request was sent (commonsHeader.jspf). --%>
<%@ include file="/jsp/stagcommons/commonsHeader.jspf" %>
