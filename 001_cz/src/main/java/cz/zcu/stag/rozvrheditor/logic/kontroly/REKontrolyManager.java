/*
 * Manager for the checks, combining lookup tables for each check type with the operations that run
 * the checks. A check type is an int used as the index into the parallel arrays below: 0–7 are
 * collision checks, 8 and 9 are empty slots, and 10–16 are the other checks. The methods fetch a
 * check by type and run checks for a subject, a whole schedule, or one action on a given day. They
 * collect output in a KontrolaResult, receive change notifications from checks and start a manual
 * check from a search bean.
 */
package cz.zcu.stag.rozvrheditor.logic.kontroly;

import cz.zcu.stag.rozvrheditor.logic.beans.Rozvrh;
import cz.zcu.stag.rozvrheditor.logic.beans.SerializableToXML;
import cz.zcu.stag.rozvrheditor.logic.beans.search.ManualniKontrolaSearchBean;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.DenVTydnu;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.PredmetVarianta;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.RozvrhovaAkce;
import cz.zcu.stag.rozvrheditor.logic.kontroly.kolize.KontrolaKolize;

import java.awt.Color;
import java.util.List;

/**
 * Manažer (BB) pro práci s kontrolami.
 *
 */
public interface REKontrolyManager extends SerializableToXML {
    /**
     * Equals the number of collision types, 0 through 7; types 8 and 9 hold no check, so the next
     * group starts at 10.
     */
    static final int POCET_KOLIZI = 8;
    static final int KONTROLA_KOLIZE_CASOPROSTOR = 0;
    static final int KONTROLA_KOLIZE_UCITEL_ROZVRH = 1;
    static final int KONTROLA_KOLIZE_KROUZEK_ROZVRH = 2;
    static final int KONTROLA_KOLIZE_PLAN_ROZVRH = 3;
    static final int KONTROLA_KOLIZE_UCITEL_NEMUZE = 4;
    static final int KONTROLA_KOLIZE_UCITEL_NECHCE = 5;
    static final int KONTROLA_KOLIZE_UCITEL_PREFERUJE = 6;
    static final int KONTROLA_KOLIZE_UCITEL_KONZULTACE = 7;

    static final int KONTROLA_RA_KAPACITA_MISTNOSTI = 10;
    static final int KONTROLA_RA_DELKA_AKCE = 11;
    static final int KONTROLA_PV_POCET_NAROZVRHOVANYCH_AKCI = 12;
    static final int KONTROLA_RA_DOBA_PRESUNU = 13;
    static final int KONTROLA_PREFEROVANE_MISTNOSTI = 14;
    static final int KONTROLA_RA_OBSAZENOST = 15;
    static final int KONTROLA_RA_TYDNY = 16;

    /**
     * Marks which indices hold a real check: false only at 8 and 9, matching their empty names and
     * symbols.
     */
    static final boolean[] KONTROLA_EXISTUJE = {true, true, true, true, true, true, true, true,
                                                   false, false,
                                                   true, true, true, true, true, true, true}; // true, pokud odpovídající kontrola existuje

    static final String[] NAZVY_KONTROL = {"Kolize s jinými akcemi v časoprostoru", "Kolize v rozvrhu učitele akce", "Kolize v rozvrhu kroužku akce", "Kolize s předměty ve stejném plánu jako tato akce", "Učitel nemůže učit", "Učitel nechce učit", "Učitel preferuje učit", "Učitel má úřední hodiny",
                                           "", "",
                                           "Plán akce vs. kapacita místnosti", "Délky akcí a skupiny vs. nastavení u předmětu", "Počet narozvrhovaných akcí předmětu", "Doba přejíždění mezi akcemi", "Preferované místnosti", "Obsazenost akce", "Rozsah týdnů akce"};
    static final String[] NAZVY_KONTROL_SHORT = {"Časoprostor", "Rozvrh učitele", "Rozvrh kroužku", "Rozvrh plánu", "Učitel nemůže", "Učitel nechce", "Učitel preferuje", "Učitel úřed. hod.",
                                           "", "",
                                           "Kapacita místnosti", "Délky akcí a skupin", "Počet akcí předmětu", "Doba přejíždení", "Preferované místnosti", "Obsazenost akce", "Rozsah týdnů akce"};
    /**
     * Has only ten entries, so it covers the collision types 0–7 and the two empty slots, not
     * types 10 and up.
     */
    static final String[] NAZVY_KONTROL_PRO_KOLIZNI_WIDGET = {"Míst", "Učit", "Krouž", "Plán", "Nemůže", "Nechce", "Prefer", "Úř.hod", "", ""};
    static final Color[] BARVY_KONTROL = {new Color(0xff, 0, 0), new Color(0x66, 0, 0x99), new Color(0x6c, 0x48, 0), new Color(0, 0, 0xff), new Color(0xff, 0x61, 0x61), new Color(0xff, 0x97, 0x51), new Color(50, 200, 50), new Color(0xff, 0x61, 0x61),
                                          Color.RED, Color.RED,
                                          Color.RED, new Color(0, 128, 0), new Color(0x80, 0x80, 0), new Color(0, 0x99, 0x99), new Color(0xff, 0x99, 0), new Color(0xcc, 0xcc, 0), new Color(0xcc, 0xcc, 0xcc)};
    static final String[] SYMBOLY_KONTROL = {"!", "!", "!", "!", "U!", "U", "C", "K",
                                           "", "",
                                           "P", "D", "A", ">", "M", "O", "T"};
    /**
     * Collision types get distinct values: type 7 gets 5, placing it after type 4 (4) and before
     * types 5 (6) and 6 (7); every other index shares 10.
     */
    static final int[] PRIORITY_KOLIZI = {0, 1, 2, 3, 4, 6, 7, 5,
                                           10, 10, 10, 10, 10, 10, 10, 10, 10};

    /**
     * All eight collision types are true; among the other checks only types 12, 13 and 14 are
     * true.
     */
    static final boolean[] ZALEZI_NA_BG_INFO = {true, true, true, true, true, true, true, true,
                                           false, false,
                                           false, false, true, true, true,
                                           false, false};
    /**
     * Together with UROVEN_PREDMET this splits checks by level: type 12 is the only subject-level
     * check and the only real check without action level, while 8 and 9 are at neither.
     */
    static final boolean[] UROVEN_ROAKCE = {true, true, true, true, true, true, true, true,
                                           false, false,
                                           true, true, false, true, true, true, true};
    static final boolean[] UROVEN_PREDMET = {false, false, false, false, false, false, false, false,
                                           false, false,
                                           false, false, true, false, false, false, false};
    /**
     * False for type 0, the space-time collision, and for the empty slots 8 and 9.
     */
    static final boolean[] LZE_MANUALNI_KONTROLA = {false, true, true, true, true, true, true, true,
                                           false, false,
                                           true, true, true, true, true, true, true};
    /**
     * False only for type 6, the teacher-preference collision; the empty slots 8 and 9 are true
     * here.
     */
    static final boolean[] ZOBRAZOVAT_IKONKU_U_RA = {true, true, true, true, true, true, false, true,
                                           true, true,
                                           true, true, true, true, true, true, true};

    ObecnaKontrola getKontrolaByTyp(int typ);

    KontrolaKolize getKolizeByTyp(int typ);

    KontrolaResult getKontrolaResult();

    void runForPredmet(PredmetVarianta predmet);

    void runKontrolaForPredmet(PredmetVarianta predmet, ObecnaKontrola kontrola);

    void runForRozvrh(Rozvrh rozvrh, boolean forcePrescanDoby);

    void runForRozvrhoveAkceVeDni(Rozvrh rozvrh, DenVTydnu den, ObecnaKontrola kontrola, RozvrhovaAkce rozvrhovaAkce);

    void notifyKontrolaEnabled(ObecnaKontrola kontrola);

    void notifyKontrolaChanged(ObecnaKontrola kontrola);

    void notifyKontrolaNeedRepaint(ObecnaKontrola kontrola);

    List<ObecnaKontrola> getKontroly();

    int getPocetKontrol();

    KontrolaResult provedVynuceneKontrolyAkce(RozvrhovaAkce ra);

    void spustManualniKontrolu(ManualniKontrolaSearchBean searchBean);
}
