<%-- The chosen approval type (SchvalovaniTypEditPage, req_SchvalovaniTyp_id; "0" = a new one): its form, and
     for a stored type its answers and target groups (req_SchvalovaniMozneHodnoty_sres, req_SchvalovaniProKoho_sres)
     with the form of the chosen row ("0" = a new row) and the links to choose and delete rows.
     Included by schvalovaniTyp.jsp; the pages of the answers and target groups draw it alone. --%>
<%@ include file="/jsp/schvalovani/schvalovani.jspf" %>
<%@ include file="/jsp/schvalovani/schvalovaniTypEditBody.jspf" %>
