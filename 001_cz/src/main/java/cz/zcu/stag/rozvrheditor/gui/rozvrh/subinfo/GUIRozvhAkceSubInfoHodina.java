/*
 * Shows the action's span as the hodina values of the items in its casova rada, found by the start
 * and end times. The label is coloured AKCE_SUBINFO_KOLIZE when the action's collisions include a
 * casoprostorova one.
 */
package cz.zcu.stag.rozvrheditor.gui.rozvrh.subinfo;

import cz.zcu.stag.rozvrheditor.gui.GUIConstants;
import cz.zcu.stag.rozvrheditor.gui.rozvrh.GUIRozvrhAkceWidget;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.CasovaRada;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.CasovaRadaItem;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.RozvrhovaAkce;

import java.awt.Color;

import org.netbeans.api.visual.widget.Scene;

public class GUIRozvhAkceSubInfoHodina extends GUIRozvhAkceSubInfo {

	public GUIRozvhAkceSubInfoHodina(Scene scene, GUIRozvrhAkceWidget parent, RozvrhovaAkce roakce) {
		super(scene, parent, roakce);
	}

	@Override
	public SubInfo getSubInfo(final boolean forTable) {

		final boolean nejakaUcitKolize = roakce.getKolize() != null && roakce.getKolize().containsNejakaCasoprostorova();
		final Color c = nejakaUcitKolize ? GUIConstants.AKCE_SUBINFO_KOLIZE : null;

		RozvrhovaAkce akce = roakce;

		CasovaRada casovaRada = akce.getCasovaRada();
		// Without a casova rada, the screen shows "? - ?" and table output gets null.
		String s = forTable ? null : "? - ?";
		if (casovaRada != null) {
			// Times come from the parent's gui akce when a parent exists; otherwise
			// HodSkutOd/HodSkutDo are used, with null treated as 0.
			CasovaRadaItem itemByCasOd = casovaRada.getItemByCasOd(getParent() != null ? getParent().getGuiAkce().getAktualniCasOd() : (roakce.getHodSkutOd() == null ? 0 : roakce.getHodSkutOd()));
			CasovaRadaItem itemByCasDo = casovaRada.getItemByCasDo(getParent() != null ? getParent().getGuiAkce().getAktualniCasDo() : (roakce.getHodSkutDo() == null ? 0 : roakce.getHodSkutDo()));
			StringBuilder buf = new StringBuilder(16);
			// Each side falls back to "?" independently, so an unmatched end time gives a label
			// like "<start hodina> - ?".
			buf.append(itemByCasOd != null ? itemByCasOd.getHodina() : "?");
			buf.append(" - ");
			buf.append(itemByCasDo != null ? itemByCasDo.getHodina() : "?");
			s = buf.toString();
		}

		return new SubInfo(s, c);
	}
}
