<%-- The EWP state of an inter-institutional agreement (IiaUpdatePage "iiaPage" of EwpUpdatePortlet). --%>
<%@ include file="/jsp/stagcommons/commonsHeader.jspf" %>
<h3>${ri.getString('ewp.IIA')}</h3>
<%@ include file="/jsp/stagcommons/ewp/ewpOvladani.jspf" %>
