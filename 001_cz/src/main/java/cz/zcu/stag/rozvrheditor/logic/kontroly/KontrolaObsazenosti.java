/*
 * Flags a schedule event whose getObsazeni count is below a minimum or above a maximum, each limit
 * being either an absolute number or a percentage of the event's getPlan value.
 * runForRozvrhovaAkce and addMenuItems share one routine, kontrolaNeboMenu, and only the call
 * without a menu records result items. The four limit settings are written to a dom4j element and
 * read back from one. Loading resets them to defaults first, so absent child elements keep the
 * default values.
 */
package cz.zcu.stag.rozvrheditor.logic.kontroly;

import cz.zcu.stag.rozvrheditor.logic.beans.stag.RozvrhovaAkce;
import cz.zcu.stag.rozvrheditor.utils.XMLUtils;

import javax.swing.JMenu;

import org.dom4j.Element;

/**
 * Třída kontrola obsazenosti
 */
public class KontrolaObsazenosti extends AbstractKontrolaRA {
    /**
     * Lower bound. It is an absolute count, or a percentage of the event's getPlan value when
     * minJsouToProcenta is set.
     */
    private int minObsazenost;
    private boolean minJsouToProcenta;
    private int maxObsazenost;
    private boolean maxJsouToProcenta;

    public KontrolaObsazenosti() {
        super();
        initDefaults();
    }

    @Override
    public int getTypKontroly() {
        return REKontrolyManager.KONTROLA_RA_OBSAZENOST;
    }

    @Override
    public void runForRozvrhovaAkce(KontrolaResult kontrolaResult, RozvrhovaAkce rozvrhovaAkce) {
        kontrolaNeboMenu(kontrolaResult, rozvrhovaAkce, null);
    }

    /**
     * Derives both limits and then compares. A null menu means normal checking. It returns without
     * adding anything when obsazeni is null, or when a percentage limit is needed but getPlan is
     * null.
     */
    private void kontrolaNeboMenu(KontrolaResult kontrolaResult, RozvrhovaAkce rozvrhovaAkce, JMenu menu) {
        boolean davatDoMenu = menu != null;

        Integer obsazeni = rozvrhovaAkce.getObsazeni();
        if (obsazeni == null)
            return;

        int minKolikMaByt = minObsazenost;
        if (minJsouToProcenta) {
            if (rozvrhovaAkce.getPlan() == null)
                return;
            // A percent minimum is rounded up, so the bound is never below the exact share. For
            // example, 30 % of plan 25 is 7.5, which gives 8, so obsazeni 7 is reported.
            minKolikMaByt = (int) Math.ceil(minObsazenost / 100d * rozvrhovaAkce.getPlan());
        }

        int maxKolikMaByt = maxObsazenost;
        if (maxJsouToProcenta) {
            if (rozvrhovaAkce.getPlan() == null)
                return;
            // A percent maximum is rounded down. With the default 100 % and plan 25 the bound is
            // 25. With 90 % of 25 = 22.5 the bound is 22, so 23 is reported.
            maxKolikMaByt = (int) Math.floor(maxObsazenost / 100d * rozvrhovaAkce.getPlan());
        }

        // The two comparisons are independent, so with min above max one event can receive both
        // items.
        if (obsazeni < minKolikMaByt && !davatDoMenu)
            kontrolaResult.addResultItem(new KontrolaResultItem(this, rozvrhovaAkce,
                    "Akce má obsazení " + obsazeni + ", požadované minimum pro ni je ale " + minKolikMaByt));

        if (obsazeni > maxKolikMaByt && !davatDoMenu)
            kontrolaResult.addResultItem(new KontrolaResultItem(this, rozvrhovaAkce,
                    "Akce má obsazení " + obsazeni + ", požadované maximum pro ni je ale " + maxKolikMaByt));
    }

    @Override
    public void addMenuItems(JMenu menu, ObecnaKontrolaResultItem kontrolaResultItem) {
        // When a menu is passed, the shared routine only computes the limits and adds nothing. The
        // menu entries come from the superclass call.
        kontrolaNeboMenu(null, kontrolaResultItem.getRozvrhovaAkce(), menu);
        super.addMenuItems(menu, kontrolaResultItem);
    }

    @Override
    public void saveToElement(Element element) {
        super.saveToElement(element);
        XMLUtils.intToElementText(element.addElement("minObsazenost"), minObsazenost);
        XMLUtils.booleanToElementText(element.addElement("minJsouToProcenta"), minJsouToProcenta);
        XMLUtils.intToElementText(element.addElement("maxObsazenost"), maxObsazenost);
        XMLUtils.booleanToElementText(element.addElement("maxJsouToProcenta"), maxJsouToProcenta);
    }

    @Override
    public void loadFromElement(Element element) {
        if (element == null)
            return;
        super.loadFromElement(element);
        // Resets before reading, so any element for which XMLUtils returns null keeps the default,
        // not a value from an earlier load.
        initDefaults();
        Integer i = XMLUtils.elementTextToInt(element.element("minObsazenost"));
        if (i != null)
            minObsazenost = i;
        Boolean b = XMLUtils.elementTextToBoolean(element.element("minJsouToProcenta"));
        if (b != null)
            minJsouToProcenta = b;
        i = XMLUtils.elementTextToInt(element.element("maxObsazenost"));
        if (i != null)
            maxObsazenost = i;
        b = XMLUtils.elementTextToBoolean(element.element("maxJsouToProcenta"));
        if (b != null)
            maxJsouToProcenta = b;
    }

    /**
     * The defaults impose no minimum (0, absolute) and a maximum of 100 % of the plan.
     */
    public void initDefaults() {
        minObsazenost = 0;
        minJsouToProcenta = false;
        maxObsazenost = 100;
        maxJsouToProcenta = true;
    }

    public int getMinObsazenost() {
        return minObsazenost;
    }

    public void nastavMinObsazenost(int minObsazenost) {
        this.minObsazenost = minObsazenost;
        // Tells the manager that this check's settings changed.
        reKontrolyManager.notifyKontrolaChanged(this);
    }

    public boolean isMinJsouToProcenta() {
        return minJsouToProcenta;
    }

    public void nastavMinJsouToProcenta(boolean minJsouToProcenta) {
        this.minJsouToProcenta = minJsouToProcenta;
    }

    public int getMaxObsazenost() {
        return maxObsazenost;
    }

    public void nastavMaxObsazenost(int maxObsazenost) {
        this.maxObsazenost = maxObsazenost;
    }

    public boolean isMaxJsouToProcenta() {
        return maxJsouToProcenta;
    }

    public void nastavMaxJsouToProcenta(boolean maxJsouToProcenta) {
        this.maxJsouToProcenta = maxJsouToProcenta;
    }
}
