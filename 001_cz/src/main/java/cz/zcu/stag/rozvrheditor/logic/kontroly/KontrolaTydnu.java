/*
 * Checks that a recurring schedule event's first and last week match configured values. One pair
 * applies to semester "ZS" and another to every other semester value, and a null setting leaves
 * that bound unchecked. The shared routine kontrolaNeboMenu either records a result item or, when
 * given a menu, adds an action that sets the event's weeks to the configured ones. The four
 * settings are saved to and loaded from a dom4j element.
 */
package cz.zcu.stag.rozvrheditor.logic.kontroly;

import cz.zcu.stag.rozvrheditor.logic.beans.stag.RozvrhovaAkce;
import cz.zcu.stag.rozvrheditor.utils.XMLUtils;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenu;
import javax.swing.JMenuItem;

import org.dom4j.Element;

/**
 * Třída kontrola týdnů
 */
public class KontrolaTydnu extends AbstractKontrolaRA {
    /**
     * These are the expected weeks, and null leaves a bound unchecked. The LS pair is used for any
     * semester value other than "ZS".
     */
    private Integer tydenOdZS;
    private Integer tydenDoZS;
    private Integer tydenDoLS;
    private Integer tydenOdLS;

    public KontrolaTydnu() {
        super();
        initDefaults();
    }

    @Override
    public int getTypKontroly() {
        return REKontrolyManager.KONTROLA_RA_TYDNY;
    }

    @Override
    public void runForRozvrhovaAkce(KontrolaResult kontrolaResult, RozvrhovaAkce rozvrhovaAkce) {
        kontrolaNeboMenu(kontrolaResult, rozvrhovaAkce, null);
    }

    private void kontrolaNeboMenu(KontrolaResult kontrolaResult, final RozvrhovaAkce rozvrhovaAkce, JMenu menu) {
        boolean davatDoMenu = menu != null;

        // Events with no semester or week range, and one-time events, are never checked or offered
        // a menu action.
        if (rozvrhovaAkce.getSemestr() == null || rozvrhovaAkce.getTydenOd() == null ||
                rozvrhovaAkce.getTydenDo() == null || rozvrhovaAkce.isJednorazova())
            return;

        final Integer maBytOd = "ZS".equals(rozvrhovaAkce.getSemestr()) ? tydenOdZS : tydenOdLS;
        final Integer maBytDo = "ZS".equals(rozvrhovaAkce.getSemestr()) ? tydenDoZS : tydenDoLS;

        // Integer.equals compares values. For example, expected 1 against event week 2 sets
        // odSpatne, while a null expectation never does.
        boolean odSpatne = maBytOd != null && !maBytOd.equals(rozvrhovaAkce.getTydenOd());
        boolean doSpatne = maBytDo != null && !maBytDo.equals(rozvrhovaAkce.getTydenDo());

        // With event weeks 2-13 and settings 1 and null, the message reads "... rozsah týdnů 2 -
        // 13, kontrola je nastavena na rozsah 1 - ?".
        if (odSpatne || doSpatne) {
            if (!davatDoMenu) {
                kontrolaResult.addResultItem(new KontrolaResultItem(this, rozvrhovaAkce,
                        "Akce má rozsah týdnů " + rozvrhovaAkce.getTydenOd() + " - " + rozvrhovaAkce.getTydenDo() +
                                ", kontrola je nastavena na rozsah " + (maBytOd == null ? "?" : maBytOd) + " - " +
                                (maBytDo == null ? "?" : maBytDo)));
            } else {
                // The label names only the configured bounds and inserts " a " only when both
                // exist. With only DO=13 set, it reads "Nastavit akci týden DO=13".
                JMenuItem menuItem = new JMenuItem("Nastavit akci " + (maBytOd == null ? "" : "týden OD=" + maBytOd) +
                        (maBytOd == null || maBytDo == null ? "" : " a ") + (maBytDo == null ? "" : "týden DO=" + maBytDo));
                menuItem.addActionListener(new ActionListener() {
                    @Override
                    public void actionPerformed(ActionEvent e) {
                        // A null expected bound keeps the event's current week, so only configured
                        // bounds change.
                        rozvrhovaAkce.setTydenOdDo(maBytOd == null ? rozvrhovaAkce.getTydenOd() : maBytOd,
                                maBytDo == null ? rozvrhovaAkce.getTydenDo() : maBytDo);
                    }
                });
                menu.add(menuItem);
            }
        }
    }

    @Override
    public void addMenuItems(JMenu menu, ObecnaKontrolaResultItem kontrolaResultItem) {
        kontrolaNeboMenu(null, kontrolaResultItem.getRozvrhovaAkce(), menu);
        super.addMenuItems(menu, kontrolaResultItem);
    }

    @Override
    public void saveToElement(Element element) {
        super.saveToElement(element);
        XMLUtils.intToElementText(element.addElement("tydenOdZS"), tydenOdZS);
        XMLUtils.intToElementText(element.addElement("tydenDoZS"), tydenDoZS);
        XMLUtils.intToElementText(element.addElement("tydenOdLS"), tydenOdLS);
        XMLUtils.intToElementText(element.addElement("tydenDoLS"), tydenDoLS);
    }

    @Override
    public void loadFromElement(Element element) {
        if (element == null)
            return;
        super.loadFromElement(element);
        // Each bound then takes whatever XMLUtils returns for its element, with no fallback to the
        // reset values.
        initDefaults();
        tydenOdZS = XMLUtils.elementTextToInt(element.element("tydenOdZS"));
        tydenDoZS = XMLUtils.elementTextToInt(element.element("tydenDoZS"));
        tydenOdLS = XMLUtils.elementTextToInt(element.element("tydenOdLS"));
        tydenDoLS = XMLUtils.elementTextToInt(element.element("tydenDoLS"));
    }

    public void initDefaults() {
        tydenOdZS = null;
        tydenDoZS = null;
        tydenOdLS = null;
        tydenDoLS = null;
    }

    public Integer getTydenOdZS() {
        return tydenOdZS;
    }

    public Integer getTydenDoZS() {
        return tydenDoZS;
    }

    public Integer getTydenDoLS() {
        return tydenDoLS;
    }

    public Integer getTydenOdLS() {
        return tydenOdLS;
    }

    public void nastavTydny(Integer tydenOdZS, Integer tydenDoZS, Integer tydenOdLS, Integer tydenDoLS) {
        this.tydenOdZS = tydenOdZS;
        this.tydenDoZS = tydenDoZS;
        this.tydenOdLS = tydenOdLS;
        this.tydenDoLS = tydenDoLS;

        // Notifies the manager once, after all four weeks are set.
        reKontrolyManager.notifyKontrolaChanged(this);
    }
}
