/*
 * Declares data access for grades: four select methods return untyped lists of rows filtered by
 * year, semester, department, programme and similar text filters, and five write methods store
 * grades or set a student's flags on an exam date. Each write method, and no select method,
 * carries ApplicationArea("proxy_session") and declares StagEjbException.
 */
package cz.zcu.stag.znamky;

import cz.zcu.aop.areas.ApplicationArea;
import cz.zcu.stag.StagEjbException;

import java.util.List;

public interface ZnamkyDAO {

    public List selectZnamkyPr(String rocnik, String semestr, String oborIdnO,
            String predmet, String stavPrihlasky, String profilStudia, String zajemce, String vnitrniZarazeni, boolean[] kontrolovatPrihlasky, String organizace, String stavStudenta, String filtrPredmet, String filtrUcitel, String studijniProgram, String typRAProDetail);

    /**
     * The year is a Long here, while selectZnamkyPr and selectZnamkyTermin take it as a String.
     */
    public List selectZnamkyRA(String katedraPredmetu, String ustavPredmetu, Long rocnik, String semestr, String oborIdnO,
            boolean[] respektovat, String odbOrganizace, String serazeniVypisZaus, String studijniProgram,
            String filtrPredmet, String filtrUcitel, String typRAProDetail);

    public List selectZnamkyTermin(String odbOrganizace, String katedraUstavPredmetu, String rocnik, String semestr, String oborIdnO,
            boolean[] respektovat, String serazeniVypisZaus, String studijniProgram,
            String filtrPredmet, String filtrUcitel, String filtrTermin);

    /**
     * Takes a single boolean respektovat rather than the boolean array the other selects use.
     */
    public List selectZnamkyKurz(String omezeniOsobnichCisel, Long omezeniSpecializace,String zpusobVypisu,String nasledujiciRok, boolean respektovat,boolean kontrolovat,boolean linkovatOsCislo);

    /**
     * Two overloads write a whole ZnamkyPrRABeanList and return a ZnamkyVysledkyZapisuBean; this
     * one takes a year, the other a department and subject code.
     */
    @ApplicationArea("proxy_session")
    public ZnamkyVysledkyZapisuBean zapisZnamkyPrRA(ZnamkyPrRABeanList znamky, String ucitel, String rocnik) throws StagEjbException;

    @ApplicationArea("proxy_session")
    public ZnamkyVysledkyZapisuBean zapisZnamkyPrRA(ZnamkyPrRABeanList znamky, String ucitel, String pracZkr, String zkrPredm) throws StagEjbException;

    // pridavani studentu na termin zkousky
    @ApplicationArea("proxy_session")
    public void pridatStudentaNaTermin(String oscislo, String fk_pr_katedra, String fk_pr_zkr, String fk_pr_rocnik, String fk_pr_semestr) throws StagEjbException;

    // nastaveni priznaku studenta na terminu
    @ApplicationArea("proxy_session")
    public void setOmluveniZTerminu(String prac_zkr, String zkr_predm, String semestr, String rokVarianty, String oscislo, String omluven) throws StagEjbException;

    @ApplicationArea("proxy_session")
    public void setPriznakUspesneAbsolvovalTermin(String oscislo, String studProg, String organizace, String zpusob, String rokVarianty, String idvarianty) throws StagEjbException;

}
