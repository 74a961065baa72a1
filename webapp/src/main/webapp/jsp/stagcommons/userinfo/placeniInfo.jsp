<%-- The fee for a longer study of a study of the student (PlaceniInfoPage, page "placeniInfo", parameter osCislo
     from the page main): in how many days he pays it (the role's maPlatitZaDnu), if it concerns him --%>
<%@ include file="/jsp/stagcommons/commonsHeader.jspf" %>
<%@ include file="/jsp/stagcommons/userinfo/studium.jspf" %>
<div class="stagUserInfo">
<h3>${ri.getString('userinfo.placeni.nadpis')}<c:if test="${studium != null}">: ${fn:escapeXml(studium.osCislo)}</c:if></h3>
<c:choose>
<c:when test="${studium != null && studium.maPlatitZaDnu != null}"><p id="placeniInfo">${fn:replace(ri.getString('userinfo.placeni.za.dnu'), '{0}', studium.maPlatitZaDnu)}</p></c:when>
<c:otherwise><p id="placeniInfo">${ri.getString('userinfo.placeni.netyka')}</p></c:otherwise>
</c:choose>
</div>
