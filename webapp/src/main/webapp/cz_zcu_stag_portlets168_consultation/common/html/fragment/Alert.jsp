<%@ page pageEncoding="UTF-8" contentType="text/html;charset=UTF-8"
%><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"
%><%@ taglib prefix="esc" uri="http://stag.zcu.cz/tags/com.github.prilano.jsp"
%><%--
  The box of the tag fragment:alert (AlertTag, request attribute alertViewBean): its css classes by the kind of the
  message, the icon, the tag's body as the page made it (its own escaping), and the close button of a dismissable one.
--%><div class="${alertViewBean.alertClasses}" role="alert"><span class="${alertViewBean.alertIconClasses}"></span> <esc:setupEscaping escapeHtml="false"/>${alertViewBean.bodyContentString}<esc:setupEscaping escapeHtml="true"/><c:if test="${alertViewBean.dismissable}"><button type="button" class="btn-close" data-bs-dismiss="alert"></button></c:if></div>
