/*
 * Common contract for every check, on top of saving to and loading from XML. A check has an
 * integer type, a symbol, foreground and background colours, a name, and enabled and
 * enforce-compliance flags set through the nastav methods. It runs for a single schedule action, a
 * subject variant or a whole schedule, writing its findings into the KontrolaResult it is given.
 * Its exceptions come from getVyjimky.
 */
package cz.zcu.stag.rozvrheditor.logic.kontroly;

import cz.zcu.stag.rozvrheditor.logic.beans.Rozvrh;
import cz.zcu.stag.rozvrheditor.logic.beans.SerializableToXML;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.PredmetVarianta;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.RozvrhovaAkce;

import java.awt.Color;

import javax.swing.JMenu;

/**
 * Společné rozhraní pro všechny kontroly.
 *
 */
public interface ObecnaKontrola extends SerializableToXML {
    int getTypKontroly();

    String getSymbolKontroly();

    Color getColor();

    Color getBgColor();

    String getNazevKontroly();

    void nastavColor(Color color);

    void nastavSymbolKontroly(String symbol);

    void runForRozvrhovaAkce(KontrolaResult result, RozvrhovaAkce ra);

    void runForPredmet(KontrolaResult result, PredmetVarianta predmet);

    void runForRozvrh(KontrolaResult result, Rozvrh rozvrh, boolean forcePrescanDoba);

    void addMenuItems(JMenu menu, ObecnaKontrolaResultItem item);

    boolean isEnabled();

    void nastavEnabled(boolean enabled);

    boolean isVynutitDodrzeni();

    void nastavVynutitDodrzeni(boolean vynutit);

    String getPusobnost();

    KontrolaVyjimky getVyjimky();

    /**
     * Vrátí true, pokud se má daná rozvrhová akce kontrolovat.
     */
    boolean kontrolovatRoakci(RozvrhovaAkce ra);

    /**
     * Vrátí true, pokud se má daný předmět kontrolovat.
     */
    boolean kontrolovatPredmet(PredmetVarianta predmet);

    void notifyVyjimkyChanged();
}
