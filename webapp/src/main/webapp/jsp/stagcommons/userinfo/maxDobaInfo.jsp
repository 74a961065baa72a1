<%-- The longest time of a study of the student (MaxDobaInfoPage, page "maxDobaInfo", parameter osCislo from the page
     main): the last day of the study (the role's maxDobaDatum) --%>
<%@ include file="/jsp/stagcommons/commonsHeader.jspf" %>
<%@ include file="/jsp/stagcommons/userinfo/studium.jspf" %>
<div class="stagUserInfo">
<h3>${ri.getString('userinfo.maxdoba.nadpis')}<c:if test="${studium != null}">: ${fn:escapeXml(studium.osCislo)}</c:if></h3>
<c:choose>
<c:when test="${studium != null && studium.maxDobaDatum != null}"><p id="maxDobaInfo">${fn:replace(ri.getString('userinfo.maxdoba.datum'), '{0}', studium.maxDobaDatum.toString('d. M. yyyy'))}</p></c:when>
<c:otherwise><p id="maxDobaInfo">${ri.getString('userinfo.maxdoba.neznama')}</p></c:otherwise>
</c:choose>
</div>
