<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" session="false"
%><%--
  The application's messages in alternating rows (the error view of the pages, CommonUtils): the
  messages of ZobrazitZpravy.jsp, rows marked zebraSuda / zebraLicha.
--%><% request.setAttribute("zpravyZebra", Boolean.TRUE); %><jsp:include page="/jsp/html/ZobrazitZpravy.jsp"/><% request.removeAttribute("zpravyZebra"); %>
