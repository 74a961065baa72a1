<%-- The EWP state of the learning agreement of a mobility (LaUpdatePage "laPage" of EwpUpdatePortlet; the agreement in
     la_ewp_param_update_page). --%>
<%@ include file="/jsp/stagcommons/commonsHeader.jspf" %>
<h3>${ri.getString('ewp.LA')} ${requestScope.la_ewp_param_update_page.omobilityId}</h3>
<%@ include file="/jsp/stagcommons/ewp/ewpOvladani.jspf" %>
