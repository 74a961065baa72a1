<%-- Visualisation of the study (VizualizaceNewPortlet, VNMainPage and VNSetZvolenaSkupinaPage): the message for
     a user who is no student (nezobrazeniHlaska), or the student's study plans (studijniPlany,
     ComputedStudijniPlany of vsp2Zobrazeni): each plan with its groups of modules to choose from (a link to the
     page setZvolenaSkupina that keeps the choice), the modules of the chosen group, their blocks and subjects
     with the student's results (passed, studied now, not passed); the choice of the student's academic year
     (VSPVyberRokuForm). --%>
<%@ include file="/jsp/stagcommons/commonsHeader.jspf" %>
<%!
	static String esc(Object o) {
		return o == null ? "" : o.toString().replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}
%>
<%
	cz.zcu.util.resources.ResourceInfo vri = (cz.zcu.util.resources.ResourceInfo) pageContext.getAttribute("ri");
	String hlaska = (String) request.getAttribute("nezobrazeniHlaska");
	cz.zcu.stag.beans.vsp2.computed.ComputedStudijniPlany plany = (cz.zcu.stag.beans.vsp2.computed.ComputedStudijniPlany) request.getAttribute("studijniPlany");
	cz.zcu.stag.beans.vsp2.VSP2Zobrazeni zobrazeni = (cz.zcu.stag.beans.vsp2.VSP2Zobrazeni) request.getAttribute("vsp2Zobrazeni");
	if (hlaska != null) {
%>
<p class="zprava-info" id="vsp2Hlaska"><%= esc(hlaska) %></p>
<%
	} else if (plany != null) {
		cz.zcu.stag.beans.vsp2.computed.ComputedStudentVRoce student = plany.getComputedStudentVRoce();
%>
<div class="vsp2" id="vsp2">
<% if (student != null) { %>
<p id="vsp2Student"><%= esc(vri.getString("vsp2.Student")) %>: <%= esc(student.getOsCislo()) %>, <%= esc(vri.getString("vsp2.Rok")) %> <%= esc(student.getRokPlatnosti()) %></p>
<% } %>
<%
	// the choice of the student's academic year (VSPVyberRokuForm, instance = his personal number): each year the
	// page main with the display's values and that year (vsp2_rokPlatnosti); an item's text may end with
	// "#class=..." (the option's class)
	cz.zcu.validation.WebFormsViewBean<?> vsp2ViewBean = (cz.zcu.validation.WebFormsViewBean<?>) request.getAttribute("viewBean");
	cz.zcu.validation.WebFormData vyberRoku = student == null || vsp2ViewBean == null ? null : vsp2ViewBean.getFormData("VSPVyberRokuForm", student.getOsCislo());
	java.util.List<? extends cz.zcu.stag.beans.ciselniky.nove.KeyValueLocalized> roky = vyberRoku == null ? null : vsp2ViewBean.getSelectFieldItems(vyberRoku, cz.zcu.stag.beans.vsp2.VSP2Zobrazeni.PARAM_VSP_2_ROK_PLATNOSTI);
	if (roky != null && !roky.isEmpty() && zobrazeni != null) {
%>
<p id="vsp2VyberRoku"><label><%= esc(vri.getString("vsp2.Rok")) %>
<select name="<%= cz.zcu.stag.beans.vsp2.VSP2Zobrazeni.PARAM_VSP_2_ROK_PLATNOSTI %>" onchange="location.href = this.options[this.selectedIndex].getAttribute('data-url');">
<%
		for (cz.zcu.stag.beans.ciselniky.nove.KeyValueLocalized rok : roky) {
			cz.zcu.wrappers.GenericURL u = pageResponse.createURL(cz.zcu.wrappers.GenericURL.URLType.RENDER, cz.zcu.wrappers.GenericURL.URLCallType.DEFAULT);
			u.setPage("main");
			zobrazeni.storeToURL(u, true);
			u.setParameter(cz.zcu.stag.beans.vsp2.VSP2Zobrazeni.PARAM_VSP_2_ROK_PLATNOSTI, rok.getKey());
			String text = rok.getValueLang(pageLocale);
			String trida = null;
			if (text != null && text.contains("#class=")) {
				trida = text.substring(text.indexOf("#class=") + 7).replace("\"", "");
				text = text.substring(0, text.indexOf("#class="));
			}
%>	<option value="<%= esc(rok.getKey()) %>" data-url="<%= esc(u.toString()) %>"<%= trida == null ? "" : " class=\"" + esc(trida) + "\"" %><%= rok.getKey().equals(student.getRokPlatnosti()) ? " selected=\"selected\"" : "" %>><%= esc(text) %></option>
<%		} %>
</select></label></p>
<%	} %>
<% if (plany.getStudijniPlany().isEmpty()) { %><p class="zprava-info"><%= esc(vri.getString("vsp2.Zadny.plan")) %></p><% } %>
<% for (cz.zcu.stag.beans.vsp2.computed.ComputedStudijniPlan plan : plany.getStudijniPlany()) { %>
<h3 class="vsp2-plan"><%= esc(plan.getNazev() == null ? null : plan.getNazev().getValueLang(pageLocale)) %> (<%= esc(plan.getRokPlatnosti()) %>)</h3>
<%
		if (plan.getStudijniPlan() != null && !plan.isFiktivniPlanPredmetuMimo() && !plan.getStudijniPlan().getSkupinySegmentu().isEmpty()) {
%>
<ul class="vsp2-skupiny">
<%
			for (cz.zcu.stag.beans.vsp2.db.SkupinaSegmentu skupina : plan.getStudijniPlan().getSkupinySegmentu()) {
				if (skupina.getOrIdno() == null) {
					continue;
				}
				cz.zcu.wrappers.GenericURL u = pageResponse.createURL(cz.zcu.wrappers.GenericURL.URLType.RENDER, cz.zcu.wrappers.GenericURL.URLCallType.DEFAULT);
				u.setPage("setZvolenaSkupina");
				if (zobrazeni != null) {
					zobrazeni.storeToURL(u);
				}
				u.setParameter("vsp2_zvolena_skupina_stplIdno", String.valueOf(plan.getStplIdno()));
				u.setParameter("vsp2_zvolena_skupina_orIdno", String.valueOf(skupina.getOrIdno()));
				if (student != null) {
					u.setParameter("vsp2_zvolena_skupina_nastavit_u_studia", "true");
					u.setParameter("vsp2_zvolena_skupina_os_cislo", student.getOsCislo());
					u.setParameter("vsp2_zvolena_skupina_rok_platnosti", student.getRokPlatnosti());
				}
				boolean zvolena = skupina.getOrIdno().equals(plan.getVybraneOrIdno());
%>
	<li class="<%= zvolena ? "zvolena" : "" %>"><a class="vsp2-skupina" href="<%= esc(u.toString()) %>"><%= esc(skupina.getNazev() == null ? null : skupina.getNazev().getValueLang(pageLocale)) %></a><%= zvolena ? " (" + esc(vri.getString("vsp2.Zvoleno")) + ")" : "" %></li>
<%			} %>
</ul>
<%
		}
		cz.zcu.stag.beans.vsp2.computed.ComputedSkupinaSegmentu skupina = plan.getComputedSkupinaSegmentu();
		if (skupina != null) for (cz.zcu.stag.beans.vsp2.computed.ComputedSegment segment : skupina.getSegmenty()) {
%>
<h4 class="vsp2-segment"><%= esc(segment.getZkratka()) %> <%= esc(segment.getNazev() == null ? null : segment.getNazev().getValueLang(pageLocale)) %></h4>
<%			for (cz.zcu.stag.beans.vsp2.computed.ComputedBlok blok : segment.getBloky()) { %>
<table class="dataTable vsp2-blok" id="blok-<%= blok.getBlokIdno() %>">
	<tr><th colspan="5"><%= esc(blok.getNazev() == null ? null : blok.getNazev().getValueLang(pageLocale)) %> (<%= esc(blok.getStatut()) %>)
		<%= esc(vri.getString("vsp2.Ziskano")) %> <%= blok.getZiskanoKreditu() %><%= blok.getMinKred() != null ? " / " + blok.getMinKred() : "" %> <%= esc(vri.getString("vsp2.kreditu")) %></th></tr>
<%				for (cz.zcu.stag.beans.vsp2.computed.ComputedPredmet predmet : blok.getPredmety()) {
					String stav = predmet.isUspesneAbsolvovany() ? "absolvovan" : predmet.isPraveStudovan() ? "studovan" : predmet.isNesplneno() ? "nesplnen" : "";
%>
	<tr class="vsp2-predmet <%= stav %>"><td><%= predmet.getZkratkaProZobrazeni() %></td>
		<td><%= esc(predmet.getPredmetVarianta() == null || predmet.getPredmetVarianta().getNazev() == null ? null : predmet.getPredmetVarianta().getNazev().getValueLang(pageLocale)) %></td>
		<td><%= esc(predmet.getKredityProZobrazeni()) %></td><td><%= esc(predmet.getRocnik()) %> <%= esc(predmet.getSemestr()) %></td>
		<td><%= stav.isEmpty() ? "" : esc(vri.getString("vsp2.stav." + stav)) %></td></tr>
<%				} %>
</table>
<%			}
		}
	} %>
</div>
<% } %>
