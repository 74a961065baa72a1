<%-- A timetable (RozvrhShowPage: rozvrhForShow, its Rozvrh built from the input of the request parameters, typTrida and
     the input's own): its title and top information, and a grid of the hours of its time series (columns) by the rows of
     its y axis (days, a row for each set of events that do not collide); an event spans the hours it covers --%>
<%@ include file="/jsp/stagcommons/commonsHeader.jspf" %>
<%
	cz.zcu.stag.commons.rozvrh.RozvrhForShow rozvrhForShow = (cz.zcu.stag.commons.rozvrh.RozvrhForShow) request.getAttribute("rozvrhForShow");
	cz.zcu.stag.commons.rozvrh.Rozvrh rozvrh = rozvrhForShow.getRozvrh();
	cz.zcu.stag.commons.rozvrh.input.RozvrhInputParam input = rozvrh.getRozvrhInputParam();
	java.util.function.Function<Object, String> esc = t -> t == null ? "" : String.valueOf(t).replace("&", "&amp;").replace("<", "&lt;")
			.replace(">", "&gt;").replace("\"", "&quot;");
	StringBuilder html = new StringBuilder();
	html.append("<h2 id=\"rozvrhTitulek\">").append(esc.apply(
			input.getTitle(rozvrhForShow.getRozvrhManager(), rozvrhForShow.getRozvrhShowParam()))).append("</h2>\n<table class=\"dataTable\" id=\"rozvrhInfo\">\n");
	for (Object o : input.getTopInfo(rozvrhForShow.getRozvrhManager(), rozvrhForShow.getRozvrhShowParam())) {
		cz.zcu.stag.commons.rozvrh.items.RozvrhTopInfo info = (cz.zcu.stag.commons.rozvrh.items.RozvrhTopInfo) o;
		html.append("<tr><th>").append(esc.apply(info.getKey())).append("</th><td>")
				.append(esc.apply(info.getValue())).append("</td></tr>\n");
	}
	html.append("</table>\n");
	java.util.List<cz.zcu.stag.beans.ciselniky.CasovaRadaItem> hodiny = rozvrh.getOsaX().getCasoveRady().isEmpty()
			? new java.util.ArrayList<cz.zcu.stag.beans.ciselniky.CasovaRadaItem>() : rozvrh.getOsaX().getCasoveRady().get(0).getPolozky();
	html.append("<table class=\"rozvrh\" id=\"rozvrhMrizka\" border=\"1\">\n<tr><th></th>");
	for (cz.zcu.stag.beans.ciselniky.CasovaRadaItem h : hodiny) {
		html.append("<th>").append(h.getHodina()).append("<br/>").append(String.format("%d:%02d-%d:%02d", h.getCasOd() / 60, h.getCasOd() % 60, h.getCasDo() / 60, h.getCasDo() % 60)).append("</th>");
	}
	html.append("</tr>\n");
	for (cz.zcu.stag.commons.rozvrh.items.RozvrhOsaYItem den : rozvrh.getOsaY().getItems()) {
		java.util.List<cz.zcu.stag.commons.rozvrh.items.RozvrhRadek> radky = den.getRadky();
		for (int r = 0; r < Math.max(1, radky.size()); r++) {
			html.append("<tr>");
			if (r == 0) {
				html.append("<th rowspan=\"").append(Math.max(1, radky.size())).append("\">")
						.append(esc.apply(den.getNazev(pageLocale))).append("</th>");
			}
			java.util.List<cz.zcu.stag.commons.rozvrh.items.RozvrhItem> akce = new java.util.ArrayList<cz.zcu.stag.commons.rozvrh.items.RozvrhItem>();
			if (r < radky.size()) {
				for (int i = 0; i < radky.get(r).size(); i++) {
					akce.add(radky.get(r).getRozvrhItem(i));
				}
			}
			akce.sort(java.util.Comparator.comparingInt(cz.zcu.stag.commons.rozvrh.items.RozvrhItem::getStartTime));
			int h = 0;
			for (cz.zcu.stag.commons.rozvrh.items.RozvrhItem a : akce) {
				while (h < hodiny.size() && hodiny.get(h).getCasDo() <= a.getStartTime()) {
					html.append("<td></td>");
					h++;
				}
				int span = 0;
				while (h + span < hodiny.size() && hodiny.get(h + span).getCasOd() < a.getEndTime()) {
					span++;
				}
				StringBuilder ucitele = new StringBuilder();
				if (a.getUcitele() != null) {
					for (cz.zcu.stag.beans.rozvrh.RozvrhovaAkceUcitel u : a.getUcitele()) {
						ucitele.append(ucitele.length() > 0 ? ", " : "").append(u.getPrijmeni());
					}
				}
				html.append("<td class=\"rozvrhAkce\" colspan=\"").append(Math.max(1, span)).append("\">")
						.append(a.getStartTimeStr()).append(" - ").append(a.getEndTimeStr()).append("<br/>");
				if (a.getPracZkr() != null) {
					html.append("<b>").append(esc.apply(a.getPracZkr() + "/" + a.getZkrPredm())).append("</b> ")
							.append(esc.apply(a.getNazevPredmetu(pageLocale))).append("<br/>");
				}
				html.append(a.getMistnost() == null ? "" : esc.apply(a.getMistnost()) + " ").append(esc.apply(ucitele.toString())).append("</td>");
				h += Math.max(1, span);
			}
			for (; h < hodiny.size(); h++) {
				html.append("<td></td>");
			}
			html.append("</tr>\n");
		}
	}
	html.append("</table>\n");
	cz.zcu.util.resources.ResourceInfo ri = rozvrhForShow.getRozvrhShowParam().getResourceInfo();
	if (input.isPrintNezobrazene() && !rozvrh.getNezobrazeneItems().isEmpty()) {
		// the items that the grid does not show (no time or room), e.g. the note of a time plan
		html.append("<h3>").append(esc.apply(ri.getString("rozvrh.akcemimorozvrh.nadpistabulky"))).append("</h3>\n<table class=\"dataTable\" id=\"rozvrhNezobrazene\">\n<tr><th>")
				.append(esc.apply(ri.getString("common.Predmet"))).append("</th><th>").append(esc.apply(ri.getString("common.Cas"))).append("</th><th>")
				.append(esc.apply(ri.getString("common.Mistnost"))).append("</th><th>").append(esc.apply(ri.getString("common.Kontakt"))).append("</th></tr>\n");
		for (cz.zcu.stag.commons.rozvrh.items.RozvrhItem a : rozvrh.getNezobrazeneItems()) {
			html.append("<tr><td>").append(a.getPracZkr() == null ? "" : esc.apply(a.getPracZkr() + "/" + a.getZkrPredm())).append("</td><td>")
					.append(a.getStartTime() > 0 ? a.getStartTimeStr() + " - " + a.getEndTimeStr() : "").append("</td><td>")
					.append(esc.apply(a.getMistnost())).append("</td><td>").append(esc.apply(a.getKontakt())).append("</td></tr>\n");
		}
		html.append("</table>\n");
	}
	if (rozvrh.isEmpty()) {
		html.append("<p id=\"rozvrhPrazdny\">").append(esc.apply(
				cz.zcu.util.resources.ResourceInfo.getResourceInfo(pageLocale).getString("rozvrh.Zadne.akce"))).append("</p>\n");
	}
	out.print(html);
%>
