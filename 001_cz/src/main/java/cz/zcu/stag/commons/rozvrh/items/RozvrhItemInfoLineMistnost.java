/*
 * Supplies the room line of a timetable item, showing the parent item's room in a 7-point font
 * styled by timetable kind, and suppressed on room timetables.
 */
package cz.zcu.stag.commons.rozvrh.items;

import cz.zcu.stag.commons.rozvrh.RozvrhShowParam;
import cz.zcu.stag.commons.rozvrh.manager.RozvrhManager;

public class RozvrhItemInfoLineMistnost extends RozvrhItemInfoLine {

    /**
     * Konstruktor
     * 
     * @param parentItem
     */
    public RozvrhItemInfoLineMistnost(RozvrhItem parentItem) {
        super(parentItem, INFO_LINE_MISTNOST);
        // Italic only for a seminar in a subject timetable; a null action type or any other case
        // falls back to bold.
        setFontName(parentItem.getTypAkce() != null && parentItem.getTypAkce().intValue() == RozvrhItem.TYP_AKCE_SEMINAR && getInputParameters().isRozvrhPredmetu() ? "ariali.ttf" : "arialbd.ttf");
        // Underlined only for a lecture item in a subject timetable.
        setUnderline(getInputParameters().isRozvrhPredmetu() && parentItem.isTypPrednaska() ? true : false);
        setFontSize(7.0F);
    }

    /**
     * @see cz.zcu.stag.commons.rozvrh.items.RozvrhItemInfoLine#getHtmlClass()
     */
    @Override
    public String getHtmlClass() {
        return "rozvrhRoakMistnostSpacer";
    }

    /**
     * @see cz.zcu.stag.commons.rozvrh.items.RozvrhItemInfoLine#getText(cz.zcu.stag.commons.rozvrh.manager.RozvrhManager, cz.zcu.stag.commons.rozvrh.RozvrhShowParam)
     */
    @Override
    public String getText(RozvrhManager manager, RozvrhShowParam showParam) {
        // Returns the parent's room text unchanged; manager and showParam are ignored.
        return parentItem.getMistnost();
    }

    /**
     * @see cz.zcu.stag.commons.rozvrh.items.RozvrhItemInfoLine#isShowing(cz.zcu.stag.commons.rozvrh.manager.RozvrhManager, cz.zcu.stag.commons.rozvrh.RozvrhShowParam)
     */
    @Override
    public boolean isShowing(RozvrhManager manager, RozvrhShowParam showParam) {
        // Hidden exactly when the input parameters mark a room timetable.
        return !getInputParameters().isRozvrhMistnosti();
    }

}
