<%-- The EWP state of an outgoing mobility (OLaUpdatePage "olaPage" of EwpUpdatePortlet; its learning agreement in
     la_ewp_param_update_page). --%>
<%@ include file="/jsp/stagcommons/commonsHeader.jspf" %>
<h3>${ri.getString('ewp.OLA')} ${requestScope.la_ewp_param_update_page.omobilityId}</h3>
<%@ include file="/jsp/stagcommons/ewp/ewpOvladani.jspf" %>
