/*
 * Picks the index-th room from mistnosti where the action could be placed for the current drag
 * state. Times come from the parent's drag values when set, else from HodSkutOd/HodSkutDo. Rooms
 * absent from the casoprostor cache are skipped, and rooms whose check reports a casoprostorova
 * collision are not counted. This needs a non-null parent widget.
 */
package cz.zcu.stag.rozvrheditor.gui.rozvrh.subinfo;

import cz.zcu.stag.rozvrheditor.gui.GUIConstants;
import cz.zcu.stag.rozvrheditor.gui.osay.OsaYRadekWidget;
import cz.zcu.stag.rozvrheditor.gui.rozvrh.GUIRozvrhAkceWidget;
import cz.zcu.stag.rozvrheditor.logic.beans.cache.CachedCasoprostorMistnost;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.AkceAlternativeParamsImpl;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.DenVTydnu;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.Mistnost;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.RozvrhovaAkce;
import cz.zcu.stag.rozvrheditor.logic.kontroly.kolize.Kolize;
import cz.zcu.stag.rozvrheditor.logic.managers.RECasoprostorManager;
import cz.zcu.stag.rozvrheditor.logic.managers.REStaticAccess;

import java.awt.Color;
import java.util.List;

import org.netbeans.api.visual.widget.Scene;

public class GUIRozvhAkceSubInfoFiktivni extends GUIRozvhAkceSubInfo {

	/**
	 * Zero-based position among the counted rooms only, not among all entries of mistnosti.
	 */
	private int index = 0;
	private List<Mistnost> mistnosti = null;

	public GUIRozvhAkceSubInfoFiktivni(Scene scene, GUIRozvrhAkceWidget parent, RozvrhovaAkce roakce, List<Mistnost> mistnosti, int index) {
		super(scene, parent, roakce);
		this.index = index;
		this.mistnosti = mistnosti;
		setFont(GUIConstants.FONT_ROAKCE_SUBINFO_SMALL);
	}

	@Override
	public SubInfo getSubInfo(final boolean forTable) {

		RozvrhovaAkce akce = roakce;
		RECasoprostorManager reCasoprostorManager = REStaticAccess.getInstance().getReCasoprostorManager();

		Integer casOd = getParent().getGuiAkce().getPretahovaniCasOd() == null ? akce.getHodSkutOd() : getParent().getGuiAkce().getPretahovaniCasOd();
		Integer casDo = getParent().getGuiAkce().getPretahovaniCasDo() == null ? akce.getHodSkutDo() : getParent().getGuiAkce().getPretahovaniCasDo();
		DenVTydnu den = null;
		// The day is set only when the drag row's parent bean is a DenVTydnu; otherwise den stays
		// null and is passed to the check as null.
		OsaYRadekWidget radek = getParent().getGuiAkce().getPretahovaniRadek();
		if (radek != null) {
			if (radek.getParent().getBean() instanceof DenVTydnu) {
				den = (DenVTydnu) radek.getParent().getBean();
			}
		}

		int i = 0;

		// Example: with rooms [A, B, C], where A is not cached and B has a casoprostorova
		// collision, index 0 selects C.
		for (Mistnost mistnost : mistnosti) {

			CachedCasoprostorMistnost casoprostorMistnost = reCasoprostorManager.vratMistnostCasoprostorJenZCache(mistnost);
			if (casoprostorMistnost == null) {
				continue;
			}

			Color c = null;

			Kolize kolize = reCasoprostorManager.zjistiKolizeRoakce(new AkceAlternativeParamsImpl(akce, mistnost, den, casOd, casDo), true);

			if (!kolize.containsNejakaCasoprostorova()) {

				if (index == i) {

					// A counted room can still carry a non-casoprostorova collision; its colour
					// then comes from the collision type matching the kolize priority, else
					// COLOR_NO_KOLIZE.
					if (kolize.isKolize()) {
						c = REStaticAccess.getInstance().getReKontrolyManager().getKolizeByTyp(kolize.getPriority()).getColor();
					} else {
						c = GUIConstants.COLOR_NO_KOLIZE;
					}

					final String s = mistnost == null ? "? M\u00edstnost ?" : mistnost.getCelyNazev();
					return new SubInfo(s, c);
				}
				
				i++;
			}
		}

		// Reached when fewer rooms qualify than index + 1, giving an empty, uncoloured label.
		return new SubInfo("", null);
	}
}
