/*
 * One text line naming a single Krouzek of the action: the one at position index in the action's
 * list. The line is coloured when a Krouzek-schedule collision refers to that same Krouzek. When
 * this is the last allowed line and more Krouzky follow, it appends " ..." to show the truncation.
 * The layout height comes from the measured text height.
 */
package cz.zcu.stag.rozvrheditor.gui.rozvrh.subinfo;

import cz.zcu.stag.rozvrheditor.gui.GUIConstants;
import cz.zcu.stag.rozvrheditor.gui.MyWidgetUtils;
import cz.zcu.stag.rozvrheditor.gui.rozvrh.GUIRozvrhAkceWidget;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.Krouzek;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.RozvrhovaAkce;
import cz.zcu.stag.rozvrheditor.logic.kontroly.REKontrolyManager;
import cz.zcu.stag.rozvrheditor.logic.kontroly.kolize.KolizeItem;
import cz.zcu.stag.rozvrheditor.logic.kontroly.kolize.KrouzekRozvrhKolizeItem;
import cz.zcu.stag.rozvrheditor.logic.managers.REStaticAccess;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;
import java.util.List;

import org.netbeans.api.visual.widget.Scene;

/**
 * Label se jmenem kruzku na samostatnem radku vypsane RA
 */
public class GUIRozvhAkceSubInfoKrouzky extends GUIRozvhAkceSubInfo {

    /**
     * Position within akce.getKrouzky() this widget shows; set by setIndex, default 0 shows the
     * first.
     */
    private int index = 0;
    /**
     * How many Krouzek lines are allowed; the default 0 never matches a list position, so no "
     * ..." is added until it is set.
     */
    private int pocetRadekKrouzku = 0;

    public GUIRozvhAkceSubInfoKrouzky(Scene scene, GUIRozvrhAkceWidget parent, RozvrhovaAkce roakce) {
        super(scene, parent, roakce);
        setFont(GUIConstants.FONT_ROAKCE_SUBINFO_SMALL);
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setPocetRadekKrouzku(int pocetRadekKrouzku) {
        this.pocetRadekKrouzku = pocetRadekKrouzku;
    }



    @Override
    public SubInfo getSubInfo(boolean forTable) {
        RozvrhovaAkce akce = roakce;
        REStaticAccess.getInstance().getReRozvrhovaAkceManager();

        List<Krouzek> krouzky = akce.getKrouzky();
        if (krouzky != null){
            for (int i = 0; i < krouzky.size(); i++){
                Krouzek krouzek = krouzky.get(i);
                // Only the element at position index is used; if index is past the list end the
                // loop finishes and the empty fallback is returned.
                if (index == i) {

                    // zjistit, jestli koliduje prave tento kruzek, aby jen ten byl cerveneny
                    boolean tentoKrouzekKolize = false;
                    if (roakce.getKolize() != null){
                        for (KolizeItem item : roakce.getKolize().getItems()){
                            // Only items of the Krouzek-schedule collision type are considered;
                            // the cast below relies on those items being KrouzekRozvrhKolizeItem.
                            if (item.getTypKolize() != REKontrolyManager.KONTROLA_KOLIZE_KROUZEK_ROZVRH)
                                continue;

                            // Stops at the first collision for this Krouzek; one is enough to
                            // colour it.
                            if (krouzek.equals(((KrouzekRozvrhKolizeItem)item).getKrouzek())) {
                                tentoKrouzekKolize = true;
                                break;
                            }
                        }
                    }



                    Color c = tentoKrouzekKolize ? GUIConstants.AKCE_SUBINFO_KOLIZE : Color.BLACK;

                    // Marks truncation: e.g. 5 Krouzky with pocetRadekKrouzku 3 gives index 2 the
                    // text "name ...", while index 2 of exactly 3 Krouzky gets the plain name.
                    if (i == pocetRadekKrouzku - 1 && i + 1 < krouzky.size())
                        return new SubInfo(krouzek, krouzek.getNazev() + " ...", c);
                    else
                        return new SubInfo(krouzek, krouzek.getNazev(), c);
                }
            }
        }
        // Used both when the action has no Krouzek list and when index is out of range.
        return new SubInfo("", null);
    }

    /**
     * Nastavi pozici a velikost labelu podle vysky textu
     * @return Vraci novou startY
     */
    @Override
    public int setMyBounds(int startY, int width){
        setPreferredLocation(new Point(0, startY));
        String label = getSubInfo(false).label;
        // "-" is measured when the label is null so a line height is still obtained.
        int height = MyWidgetUtils.getTextHeight(label == null ? "-" : label, getFont());
        setPreferredSize(new Dimension(width, height));

        // Returns the y where the next sub-info should start.
        return startY + height;
    }
}
