/*
 * Service contract for timetables. It builds a Rozvrh from input parameters, which may fail with
 * RozvrhTooManyItemsException, and can drop the cached result for the same parameters. It also
 * applies course updates from two parameter types, answers permission and display questions for
 * PozadavkyOmezeni, and stores and reads notes. Getters expose the DAOs and managers an
 * implementation works with.
 */
package cz.zcu.stag.commons.rozvrh.manager;

import cz.zcu.stag.commons.rozvrh.Rozvrh;
import cz.zcu.stag.commons.rozvrh.RozvrhTooManyItemsException;
import cz.zcu.stag.commons.rozvrh.input.RozvrhInputParam;
import cz.zcu.stag.commons.rozvrh.input.RozvrhPredzapisParam;
import cz.zcu.stag.commons.rozvrh.input.RozvrhStudentaParam;
import cz.zcu.stag.dao.prohlizeni.ProhlizeniDAO;
import cz.zcu.stag.dao.rozvrh.RozvrhDAO;
import cz.zcu.stag.manager.ParametryStaguManager;
import cz.zcu.stag.manager.StagCommonDataManager;
import cz.zcu.stag.manager.ciselniky.nove.CiselnikyManagerNew;
import cz.zcu.stag.manager.predmet.PredmetManager;
import cz.zcu.stag.rozvrh.PozadavkyOmezeni;
import cz.zcu.stag.rwdao.rozvrh.RozvrhPozadavkyDAO;

import java.util.List;
import java.util.Map;

public interface RozvrhManager {

    /**
     * Vrati rozvrh podle vstupnich parametru.
     */
    public Rozvrh getRozvrh(RozvrhInputParam rozvrhInputParam) throws RozvrhTooManyItemsException;

    /**
     * Vymazani rozvrhu z cache.
     */
    public void removeRozvrhFromCache(RozvrhInputParam rozvrhInputParam);

    /**
     * This update takes a RozvrhStudentaParam, and the graphical variant below takes a
     * RozvrhPredzapisParam. Both also take a report marker and a numero string, and both return a
     * boolean outcome.
     */
    public boolean updatePredmetPredzapisRozvrh(RozvrhStudentaParam rozvrhStudentaParam, String znackaSuccessReport, String numero);

    /**
     * These getters hand out the collaborators directly, so callers can use the same DAOs and
     * managers the implementation uses.
     */
    public RozvrhDAO getRozvrhDAO();

    public RozvrhPozadavkyDAO getRozvrhPozadavkyDAO();

    public PredmetManager getPredmetManager();

    public ProhlizeniDAO getProhlizeniDAO();

    public CiselnikyManagerNew getCiselnikyManagerNew();

    public StagCommonDataManager getStagCommonDataManager();

    public ParametryStaguManager getParametryStaguManager();

    public boolean updatePredmetGrafickyPredzapisRozvrh(RozvrhPredzapisParam rozvrhPredzapisParam, String znackaSuccessReport, String numero);


    /**
     * The methods from here on take a PozadavkyOmezeni. This one and zobrazitPoznamku return one,
     * while the others return a String or a flag.
     */
    public PozadavkyOmezeni getPozadavkyOpravneni(PozadavkyOmezeni omezeni);

    public String getMozneTypyCasPozadavku2(PozadavkyOmezeni omezeni);

    public boolean zobrazovatPozadavkyNaCasovyPlan(PozadavkyOmezeni omezeni);

    public boolean lzeUpravovatPozadavky(PozadavkyOmezeni omezeni);


    /**
     * Saving and reading a note use the same three key arguments: ucitidno, identifikatorPlanCas
     * and typAkce.
     */
    public void ulozPoznamkuCasovyPlan(Long ucitidno, String identifikatorPlanCas, String typAkce, String poznamka);

    public String vratPoznamkuCasovyPlan(Long ucitidno, String identifikatorPlanCas, String typAkce);

    public PozadavkyOmezeni zobrazitPoznamku(PozadavkyOmezeni omezeni);


    /**
     * The raw Map and List results carry no element types, so callers must cast what they read.
     */
    Map getUcitelInfo(long ucitidno, String jmeno);

    List getStudentInfo(String osCislo, String jmeno);
}
