package cz.zcu.stag.rozvrheditor.gui.rozvrh.subinfo;

import cz.zcu.stag.rozvrheditor.gui.GUIConstants;
import cz.zcu.stag.rozvrheditor.gui.rozvrh.GUIRozvrhAkceWidget;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.RozvrhovaAkce;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.Ucitel;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.UcitelRozvrhoveAkce;
import cz.zcu.stag.rozvrheditor.logic.kontroly.REKontrolyManager;
import cz.zcu.stag.rozvrheditor.logic.kontroly.kolize.KolizeItem;
import cz.zcu.stag.rozvrheditor.logic.kontroly.kolize.UcitelRozvrhKolizeItem;
import cz.zcu.stag.rozvrheditor.logic.managers.REStaticAccess;

import java.awt.Color;
import java.util.List;

import org.netbeans.api.visual.widget.Scene;

/**
 * Zobrazuje ucitele rozvrhove akce v popisku akce.
 * Pri indexu 0 se zobrazuje hlavni ucitel, jinak
 * dalsi vyucujici daneho indexu vcetne pripadnych
 * kolizi ...
 *
 * @see RozvrhovaAkce.getUcitel()
 * @see RozvrhovaAkce.getDalsiUcitele()
 * @see Ucitel
 */
public class GUIRozvhAkceSubInfoUcitel extends GUIRozvhAkceSubInfo {

    /**
     * 0 selects the main teacher, and any n >= 1 selects entry n - 1 of getDalsiUcitele.
     */
    private int index = 0;
    /**
     * This is the number of teacher lines the label has room for. The last of those lines gets "
     * ..." when more teachers follow.
     */
    private int pocetRadekUcitelu = 0;

    /**
     * Novy widget.
     *
     * @param scene Scene widgetu.
     * @param parent Parentovska zona.
     * @param roakce Rozvrhova akce.
     */
    public GUIRozvhAkceSubInfoUcitel(Scene scene, GUIRozvrhAkceWidget parent, RozvrhovaAkce roakce) {
        super(scene, parent, roakce);
    }

    /**
     * Nastavi tomuto widgetu index jako identifikator pro
     * ziskani ucitele daneho indexu (0 = hlavni ucitel).
     *
     * @param index Index.
     */
    public void setIndex(int index) {
        this.index = index;
    }

    public void setPocetRadekUcitelu(int pocetRadekUcitelu) {
        this.pocetRadekUcitelu = pocetRadekUcitelu;
    }

    /** {@inheritDoc} */
    @Override
    public SubInfo getSubInfo(boolean forTable) {
        return (index == 0) ? getSubInfoHlavni(forTable) : getSubInfoDalsi();
    }

    /**
     * Data o dalsim vyucujicim.
     *
     * @return Info o dalsim vyucujicim.
     */
    private SubInfo getSubInfoDalsi() {
        REStaticAccess.getInstance().getReRozvrhovaAkceManager();
        List<UcitelRozvrhoveAkce> dalsiUcitele = roakce.getDalsiUcitele();
        if (dalsiUcitele != null) {
            for (int i = 0; i < dalsiUcitele.size(); i++) {
                UcitelRozvrhoveAkce ucitelRA = dalsiUcitele.get(i);
                // Only the entry at index - 1 is rendered, so index 1 shows the first further
                // teacher.
                if (index - 1 == i) {
                    // Tento vyucujici
                    boolean tentoUcitelKolize = false;
                    Ucitel ucitel = ucitelRA.getUcitel();

                    if (roakce.getKolize() != null) {
                        for (KolizeItem item : roakce.getKolize().getItems()) {
                            if (item.getTypKolize() == REKontrolyManager.KONTROLA_KOLIZE_UCITEL_ROZVRH) {
                                // The cast relies on every item of type 1 being a
                                // UcitelRozvrhKolizeItem.
                                if (ucitel.equals(((UcitelRozvrhKolizeItem) item).getUcitel())) {
                                    tentoUcitelKolize = true;
                                    break;
                                }
                            }
                        }
                    }
                    // The collision colour wins over the invalid-teacher colour, and a valid
                    // teacher with no collision is black.
                    Color c = tentoUcitelKolize ? GUIConstants.AKCE_SUBINFO_KOLIZE
                            : ucitel.isPlatny() ? Color.BLACK : GUIConstants.AKCE_SUBINFO_UCITEL_NEPLATNY;

                    // On the last line that fits, with teachers still left, the surname ends in "
                    // ...". For example, with 3 further teachers and 2 lines, index 2 shows
                    // "Surname ...".
                    if (i == pocetRadekUcitelu - 1 && (i + 1) < dalsiUcitele.size()) {
                        return new SubInfo(ucitel, ucitel.getPrijmeni() + " ...", c);
                    } else {
                        return new SubInfo(ucitel, ucitel.getPrijmeni(), c);
                    }
                }
            }
        }

        // With no list, or an index past its end, the result is an empty text with no colour.
        return new SubInfo("", null);

    }

    /**
     * Data o primarnim vyucujicim.
     *
     * @param forTable TRUE, kdyz jsou data pouzita ve cell v tabulce rozvrhovych akci.
     * @return Info o vyucujicim.
     */
    private SubInfo getSubInfoHlavni(boolean forTable) {
        // Kolize?
        Color c = null;
        // A missing main teacher gets the not-set colour.
        if (roakce.getUcitel() == null) {
            c = GUIConstants.AKCE_SUBINFO_NOTSET;
        } else {
            // Any teacher collision on the event colours the main teacher, not only a collision of
            // this teacher.
            boolean nejakaUcitKolize = roakce.getKolize() != null && roakce.getKolize().containsNejakyUcitel();
            // Je ucitel all ok?
            c = nejakaUcitKolize ? GUIConstants.AKCE_SUBINFO_KOLIZE
                    : roakce.getUcitel().getUcitel().isPlatny() ? null : GUIConstants.AKCE_SUBINFO_UCITEL_NEPLATNY;
        }
        UcitelRozvrhoveAkce uc = roakce.getUcitel();
        // A missing teacher leaves the table cell empty and shows a placeholder in the scheme.
        String s = uc == null ? (forTable ? null : "? Učitel ?") : uc.getPrijmeni();
        return new SubInfo(uc == null ? null : uc.getUcitel(), s, c);
    }

}
