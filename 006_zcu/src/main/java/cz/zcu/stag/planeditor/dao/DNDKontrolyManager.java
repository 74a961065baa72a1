package cz.zcu.stag.planeditor.dao;

import cz.zcu.stag.planeditor.beans.PredmetVarianta;
import cz.zcu.stag.planeditor.beans.SPEBlok;
import cz.zcu.stag.planeditor.beans.SPEPlan;
import cz.zcu.stag.planeditor.beans.SPEPredmet;
import cz.zcu.stag.planeditor.beans.SPERocnik;
import cz.zcu.stag.planeditor.beans.SPEUmisteniPredmetuVBloku;
import cz.zcu.stag.planeditor.beans.SPEUmisteniPredmetuVBlokuUpdateBean;
import cz.zcu.stag.planeditor.beans.SPEVizualizace;
import cz.zcu.stag.planeditor.main.SPEWorkspace;
import cz.zcu.stag.swingapp.main.Application;

import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

/**
 * DAO pro kontroly pri Drag and Drop (rocnik, semestr, blok,
 * stejne umisteni predmetu; objekt slouzi pouze k vypisu varovnych hlaseni na status bar
 */
public class DNDKontrolyManager {

    /**
     * Logger
     */
    private Logger logger = Logger.getLogger(DNDKontrolyManager.class);

    /**
     * Test, zda je povole debug logging pro urychleni
     */
    private boolean isDebugEnabled = this.logger.isDebugEnabled();

    /**
     * Metoda provadi kontrolu, zda dany blok predmetu muze byt umisten na pozadovane misto
     * 
     * @param predmety
     *            - List Predmetu ktere budou kontorlovany
     * @param plan
     *            - na jaky rok v planu se predmety zkoumaji
     * @return true pokud se v danem roce v planu tyto predmety muzou nachazet
     */
    public boolean kontrolaRoku(List<PredmetVarianta> predmety, SPEPlan plan) {
        // Stops at the first subject whose variant year differs from the plan's year of validity;
        // the status line then names its department and abbreviation in red. An empty list passes.
        for (PredmetVarianta pp : predmety) {
            if (!pp.getRokVarianty().equals(plan.getRokPlatnosti())) {
                SPEWorkspace.getInstance().getStatusLine().setText(
                                        Application
                                                                .getInstance()
                                                                .getResourceInfo()
                                                                .getFormattedString(
                                                                                        "predmet.neni.v.tomto.roce.vyucovan.nelze.jej.sem.umistit",
                                                                                        new Object[] {
                                                                                        pp.getPracZkr(),
                                                                                        pp.getZkrPredm()}));
                SPEWorkspace.getInstance().getStatusLine().setRed();
                return false;
            }
        }
        return true;
    }

    /**
     * Metoda provadi kontrolu, zda data predmet muze byt umisten na pozadovane misto
     * 
     * @param umisteniPredmetuVBloku
     *            - na jaky rok v planu se predmety zkoumaji
     * @param plan
     *            - na jaky rok v planu se predmety zkoumaji
     * @return true pokud se v danem roce v planu tyto predmety muzou nachazet
     */
    public boolean kontrolaRoku(SPEUmisteniPredmetuVBloku umisteniPredmetuVBloku, SPEPlan plan) {
        // The plan's year must be non-null, otherwise this throws.
        if (!plan.getRokPlatnosti().equals(umisteniPredmetuVBloku.getRokVarianty())) {
            SPEWorkspace.getInstance().getStatusLine().setText(
                                    Application
                                                            .getInstance()
                                                            .getResourceInfo()
                                                            .getFormattedString(
                                                                                    "predmet.neni.v.tomto.roce.vyucovan.nelze.jej.sem.umistit",
                                                                                    new Object[] {
                                                                                    umisteniPredmetuVBloku
                                                                                                            .getKatedra(),
                                                                                    umisteniPredmetuVBloku
                                                                                                            .getZkratka()}));
            SPEWorkspace.getInstance().getStatusLine().setRed();
            return false;
        }
        return true;
    }

    /**
     * Metoda provadi kontrolu, zda dany blok predmetu muze byt umisten na pozadovane misto
     * 
     * @param newUmisteni
     *            - kontrolovane umisteni predmetu
     * @param vizualizace
     *            - vizualizace predmetu
     * @return true pokud nebyl predmet jiz umistny na novem semestru v planu
     */
    public boolean kontrolaUmisteni(SPEUmisteniPredmetuVBlokuUpdateBean newUmisteni,
                            SPEVizualizace vizualizace) {
        // Rocnik "X" stands for placements without a year and matches a null new year. Only the
        // undefined list of each matching year is searched for the same department and
        // abbreviation.
        for (SPERocnik rocnik : vizualizace.getSpeRocniky()) {
            if (rocnik.getCislo().equals(newUmisteni.getNewRocnik())
                                    || ("X".equals(rocnik.getCislo()) && newUmisteni.getNewRocnik() == null)) {
                // The result of contains is ignored.
                rocnik.contains(newUmisteni);
                for (SPEUmisteniPredmetuVBloku umisteni : rocnik.getUndefined()) {
                    if (newUmisteni.getKatedra().equals(umisteni.getKatedra())
                                            && newUmisteni.getZkratka().equals(umisteni.getZkratka())) { // only update
                                                                                                         // but it is
                                                                                                         // already
                                                                                                         // there
                        SPEWorkspace.getInstance().getStatusLine().setText(
                                                Application
                                                                        .getInstance()
                                                                        .getResourceInfo()
                                                                        .getFormattedString(
                                                                                                "predmet.0.1.se.v.planu.jiz.nachazi",
                                                                                                new Object[] {
                                                                                                newUmisteni
                                                                                                                        .getKatedra(),
                                                                                                newUmisteni
                                                                                                                        .getZkratka()}));
                        SPEWorkspace.getInstance().getStatusLine().setRed();
                        return false;
                    }
                }
            }
        }
        // Returns true when no duplicate was found; the status line is only set for a
        // duplicate.
        return true;
    }

    /**
     * Metoda provadi kontrolu, zda dany semestr ve kterenm se mohou vyskytovat pozadovane predmety
     * 
     * @param predmety
     *            - list predmetu, jejich semestr bude zkoumam
     * @param typUmisteni
     *            - v jakem semestru je mozne je umistit
     * @return true pokud nebyl predmet jiz umistny na novem semestru v planu
     */
    public boolean kontrolaSemestru(List<PredmetVarianta> predmety, String typUmisteni) {
        // 'A' marks a subject taught in that term; any other value, for either ZS or LS, rejects
        // the whole list. Other placement types are not checked.
        for (PredmetVarianta predmet : predmety) {
            if ("ZS".equals(typUmisteni) && 'A' != predmet.getVyukaZS()
                                    || "LS".equals(typUmisteni) && 'A' != predmet.getVyukaLS()) {
                SPEWorkspace.getInstance().getStatusLine().setText(
                                        Application
                                                                .getInstance()
                                                                .getResourceInfo()
                                                                .getString(
                                                                                        "predmet.neni.v.tomto.semestru.vyucovan.nelze.jej.sem.premistit"));
                SPEWorkspace.getInstance().getStatusLine().setRed();
                return false;
            }
        }
        return true;
    }

    /**
     * Metoda provadi kontrolu, zda dany semestr ve kterem se muze vyskytovat pozadovany predmet
     * 
     * @param newUmisteni
     *            - kontrolovane umisteni predmetu
     * @param typUmisteni
     *            - v jakem semestru je mozne je umistit
     * @return true pokud nebyl predmet jiz umistny na novem semestru v planu
     */
    public boolean kontrolaSemestru(SPEUmisteniPredmetuVBloku newUmisteni, String typUmisteni) {
        // Same term rule as the list version, here read from the boolean flags of the placed
        // subject.
        if (("ZS".equals(typUmisteni) && !newUmisteni.getSpePredmet().isZs())
                                || ("LS".equals(typUmisteni) && !newUmisteni.getSpePredmet().isLs())) {
            SPEWorkspace.getInstance().getStatusLine().setText(
                                    Application
                                                            .getInstance()
                                                            .getResourceInfo()
                                                            .getString(
                                                                            "predmet.neni.v.tomto.semestru.vyucovan.nelze.jej.sem.premistit"));
            SPEWorkspace.getInstance().getStatusLine().setRed();
            return false;
        }
        return true;
    }

    /**
     * Metoda provadi kontrolu, zda je mozne vybrane predmety umistit dovolene bloky
     * 
     * @param newUmisteni
     *            umisteni, ktere je zkoumano
     * @param predmetySemestru
     *            seznam predmetu vybraneho semestru
     * @return true pokud nebyl predmet jiz umistny na novem semestru v planu
     */
    public boolean kontrolaBloku(SPEUmisteniPredmetuVBloku newUmisteni,
                            List<SPEUmisteniPredmetuVBloku> predmetySemestru) {
        // Rejects when the same subject already sits in the same block of this term, comparing
        // with equals on subject and block.
        for (SPEUmisteniPredmetuVBloku zz : predmetySemestru) {
            if (zz.getSpePredmet().equals(newUmisteni.getSpePredmet())
                                    && zz.getSpeBlok().equals(newUmisteni.getSpeBlok())) {
                SPEWorkspace.getInstance().getStatusLine().setText(
                                        Application.getInstance().getResourceInfo()
                                                                .getString("semestr.jiz.tento.predmet.obsahuje"));
                SPEWorkspace.getInstance().getStatusLine().setRed();
                return false;
            }
        }
        return true;
    }

    /**
     * Metoda provadi kontrolu, zda je mozne vybrane predmety umistit do dovoleneho bloku
     * 
     * @param predmety
     *            - List kontorlovanych predmetu
     * @param blok
     *            - cilovy blok
     * @param vizualizace
     *            - vizualizace planu
     * @param rocnik
     *            - vybrany rocnik
     * @param semestr
     *            - vybrany semestr
     * 
     * @return true pokud nebyl predmet jiz umistny na novem semestru v planu
     */
    public boolean kontrolaBloku(List<PredmetVarianta> predmety, SPEBlok blok,
                            SPEVizualizace vizualizace, String rocnik, String semestr) {
        // Subjects not yet in the visualisation cannot be duplicates and are skipped.
        for (PredmetVarianta predmet : predmety) {
            if (vizualizace.getPredmety().get(predmet.getKey()) == null) {
                continue;
            }
            for (SPERocnik speRocnik : vizualizace.getSpeRocniky()) {
                // Rocnik "X" is compared as null, so a null requested year picks the
                // undefined-year row. Terms other than ZS and LS search the undefined list.
                if (StringUtils.equals(rocnik, "X".equals(speRocnik.getCislo()) ? null
                                        : speRocnik.getCislo())) {
                    if ("ZS".equals(semestr)) {
                        if (vyhledatPredmetyVBloku(predmet, blok, speRocnik.getZs())) {
                            return false;
                        }
                    } else if ("LS".equals(semestr)) {
                        if (vyhledatPredmetyVBloku(predmet, blok, speRocnik.getLs())) {
                            return false;
                        }
                    } else {
                        if (vyhledatPredmetyVBloku(predmet, blok, speRocnik.getUndefined())) {
                            return false;
                        }
                    }
                }
            }
        }
        return true;
    }

    /**
     * Metoda provadi prohledani seznamu umistenych predmetu do bloku a vraci true pokud je dany
     * predmet uz umisten - prijate predmety nebudou zkoumanny, zda by byl predmet umistny do daneho
     * rocniku a semestru
     * 
     * @param predmet
     *            - predmet, ktery je hledan
     * @param blok
     *            - blok, ktery bude zkoumam
     * @param predmetySemestru
     *            - predmety umistneny do semestru
     * 
     * @return true pokud je predmet jiz umisteny v danem bloku, false pokud neni
     */
    private boolean vyhledatPredmetyVBloku(PredmetVarianta predmet, SPEBlok blok,
                            List<SPEUmisteniPredmetuVBloku> predmetySemestru) {
        // Subjects are matched by key, so two different instances of the same subject also count
        // as a duplicate; the status line is set before returning true.
        for (SPEUmisteniPredmetuVBloku umisteni : predmetySemestru) {
            if (StringUtils.equals(umisteni.getSpePredmet().getKey(), predmet.getKey())
                                    && umisteni.getSpeBlok().equals(blok)) { // predmet jiz v bloku existuje -> nelze
                                                                             // updatovat
                SPEWorkspace.getInstance().getStatusLine().setText(
                                        Application.getInstance().getResourceInfo()
                                                                .getString("semestr.jiz.tento.predmet.obsahuje"));
                SPEWorkspace.getInstance().getStatusLine().setRed();
                return true;
            }
        }
        return false;
    }

    /**
     * Metoda provadi kontrolu, zda bylo korektne umisteni predmetu ze seznamu neumistnenych bloku
     * do vybraneho bloku
     * 
     * @param puvodniUmisteni
     *            - umisteni, ktere je zkoumano
     * @param blok
     *            - vybrany blok, do ktereho by se mel predmet umistit
     * @return true pokud nebyl predmet jiz umistny na novem semestru v planu
     */
    public boolean kontrolaBloku(SPEUmisteniPredmetuVBloku puvodniUmisteni, SPEBlok blok,
                            SPEVizualizace vizualizace, String rocnik, String semestr) {
        // A subject not in the block yet can always be placed.
        if (!blok.getPredmety().contains(puvodniUmisteni.getSpePredmet())) {
            return true;
        }
        // Rejects only when the block already holds the same subject key with the same stored year
        // and term; null year or term match null.
        for (SPEPredmet predmet : blok.getPredmety()) {
            if (predmet.getKey().equals(puvodniUmisteni.getSpePredmet().getKey())
                                    && StringUtils.equals(predmet.getRocnikDB(), rocnik)
                                    && StringUtils.equals(predmet.getSemestrDB(), semestr)) {
                SPEWorkspace.getInstance().getStatusLine().setText(
                                        Application.getInstance().getResourceInfo()
                                                                .getString("semestr.jiz.tento.predmet.obsahuje"));
                SPEWorkspace.getInstance().getStatusLine().setRed();
                return false;
            }
        }
        return true;
    }
}
