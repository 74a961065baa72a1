/*
 * Declares the queries that build recipient lists. Each method takes a target, such as a code, an
 * idno or an atom id, plus filters that are mostly strings. Each returns a list of PrijemceZpravy
 * records carrying name, email and notification fields. The interface holds no state and requires
 * no call order; the implementing class decides how each filter string is matched and what an
 * empty or null filter means.
 */
package cz.zcu.stag.dao.email;

import java.util.Date;
import java.util.List;

public interface EmailDAO {

	/**
	 * The filters are positional parameters of the same String type, so callers must keep their
	 * order exactly: swapping semestr and rok, or any two filters, still compiles.
	 */
	List<PrijemceZpravy> selectAdresyStudentuPredmetu(String predmetKod, String semestr, String rok, String stavZapisu, String filtrRocnik, String filtrForma, int oddelit, String filtrTyp, String predmetTyp, String filtrObor, String filtrFakulta, String filtrJazyk, String filtrStupen);
    /**
     * Here rok comes before semestr, the reverse of the subject query above, so a caller can mix
     * them up without a compile error.
     */
    List<PrijemceZpravy> selectAdresyStudentuKatedry(String katedraKod, String rok, String semestr, int oddelit, String stavFiltr, String formaFiltr, String typFiltr, String oborFiltr, String filtrFakulta, String filtrTypPred, String filtrSemres);

    List<PrijemceZpravy> selectAdresyStudentuUcitele(Long idnoUcitele, String rok, String semestr, String rocnik, int oddelit, String formaFiltr, String typFiltr, String oborFiltr, String filtrFakulta, String filtrTypPred);
    List<PrijemceZpravy> selectAdresyStudentuRoAkce(String kod, String rok, String semestr, int oddelit, String stavFiltr, String formaFiltr, String typFiltr, String oborFiltr);
    /**
     * This seven-parameter version and the nine-parameter one below share a name; the compiler
     * picks between them by argument count and types.
     */
    List<PrijemceZpravy> selectAdresyStudentuNaTerminu(String kod, String rok, String semestr, int oddelit, String stavFiltr, String formaFiltr, String typFiltr);

    /**
     * Here the fourth argument is pokusOd rather than oddelit, and formaFiltr and stavFiltr come
     * in the opposite order to the overload above.
     */
    List<PrijemceZpravy> selectAdresyStudentuNaTerminu(String terminKod, String rok, String semestr, int pokusOd, String formaFiltr, String stavFiltr, String typFiltr, int zapis, String oborFiltr);
    List<PrijemceZpravy> selectAdresyStudentuOboru(String oborKod, int oddelit, String rok, String semestr, String rocnikFiltr, String  stavFiltr, String formaFiltr, String jazykFiltr, String typFiltr);
    
	List<PrijemceZpravy> selectAdresyUciteluPredmetu(String predmetKod, String semestr, String rok, String predmetTyp, String predmetFiltr);
    List<PrijemceZpravy> selectAdresyUciteluKatedry(String katedraKod, String filtrFakulta);
    
    List<PrijemceZpravy> selectAdresySkupinyStudentu(String skupinaKod);

    List<PrijemceZpravy> selectAdresyStudentuSamostatnePrace(long atomIdno);
    /**
     * The year filter is a List of strings and the status filter is a Date. fakultaFiltr is a raw
     * List with no element type, so the compiler checks nothing about its contents.
     */
    List<PrijemceZpravy> selectAdresyUchazecuOboru(String oborKod, String katedraKod, int oddelit, List<String> rocnikFiltr, Date stavFiltr, String formaFiltr, String typFiltr, List fakultaFiltr, String kolondka, String jazykFiltr, String ckod, String orderCol, String tokenFiltr);
    
    List<PrijemceZpravy> selectAdresyStudentuKombinace(String kombinaceKod, int oddelit, String stavFiltr, String rocnikFiltr, String formaFiltr, String jazykFiltr, String typFiltr);
    
    List<PrijemceZpravy> selectAdresyGarantuPredmetu(String rok, String semestr, String filtrFakulta);
    
    /**
     * Here oddelit is a boolean, whereas most other methods take it as an int.
     */
    List<PrijemceZpravy> selectAdresyStudentuBezHodnoceni(String semestr, String rok, String filtrFakulta, boolean oddelit, boolean zapisPro, boolean zkouska, int stavcvicneni, String kLoika);
    List<PrijemceZpravy> selectAdresyPrihlasek(String fakultaLoika, String stavFiltr, String rocnikFiltr, String typFiltr);

    /**
     * Here rocnikFiltr is an int rather than a string, and statusy and profilForm accept several
     * values as lists.
     */
    List<PrijemceZpravy> selectAdresyStudentuFakulty(String kod, String stavFiltr, String formaFiltr, int rocnikFiltr, String semestrFiltr, String rokFiltr, String oddelitPres4, String typFiltr, String jazykFiltr, String stupenFilt, String oborForm, List<String> statusy, List<String> profilForm, String vsFak);
    
    List<PrijemceZpravy> selectAdresyDluzniku(String rok, String semestr, String filtrFakulta);
    List<PrijemceZpravy> selectAdresyStudentuKvalifikacnichPraciUcitele(Long atomIdno, String stavFiltr, String formaFiltr, String jazykFiltr, int oddelitPres, String typFiltr, String stupenFilt, String satier, String profilForm, String fakFiltr, String oborFil, String semFil, String rokFil);
    
    List<PrijemceZpravy> selectAdresyAbsolventu(String oborKod, String roc, String katedraKod, boolean tkzu, boolean ukzu, String jazykFiltr, Date dateFrom, Date dateTo, String typFiltr);
    List<PrijemceZpravy> selectAdresyStudentuTerminuStatnicoveKomise(String terminKod, String stavFiltr, String semestrFiltr, String statKom, String statKom2, String oborKod);

    List<PrijemceZpravy> selectAdresyUciteluVSKPKatedry(String katedraKod, String tokenFiltr, String tokenFiltrTyp, String semestrFiltr);
    List<PrijemceZpravy> selectAdresyStudentuTematuVSKP(long atomIdno, String rokFiltr, int rocnikFiltr, String semestrFiltr, String formaFiltr, String typFiltr, String statuFiltr);
    List<PrijemceZpravy> selectAdresyUciteluRoAkce(String kod, String rok);

    List<PrijemceZpravy> selectAdresyGarantuSpecializace(String casovaPeriodaKod, String filtrFakulta);
    List<PrijemceZpravy> selectAdresyGarantuProgramu(String casovaPeriodaKod, String filtrFakulta);
    
    List<PrijemceZpravy> selectAdresyStudentuNekompletniOsUdaje(String rokFiltr, String rocnikFiltr, String semestrFiltr, String formaFiltr, boolean oddelit, boolean vseVReg, String stupenFilt);
    List<PrijemceZpravy> selectAdresyOsobTematuVSKP(String odeslatEditorTematu, String tokenFiltr, String statuFiltr, String rokFiltr, String semestrFiltr, String formaFiltr, String typFiltr);

}
