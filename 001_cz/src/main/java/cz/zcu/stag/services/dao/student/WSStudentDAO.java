package cz.zcu.stag.services.dao.student;

import cz.zcu.stag.services.types.common.WSDoktorandBean;
import cz.zcu.stag.services.types.common.WSDoktorandSearchBean;
import cz.zcu.stag.services.types.common.WSStudentAbnPodkladyTemaBean;
import cz.zcu.stag.services.types.common.WSStudentBean;
import cz.zcu.stag.services.types.common.WSStudentBeanWithExtraInfo;
import cz.zcu.stag.services.types.common.WSStudentDatumPlatbaUkazateleBean;
import cz.zcu.stag.services.types.common.WSStudentObcanstviBean;
import cz.zcu.stag.services.types.common.WSStudentPredmetuBean;
import cz.zcu.stag.services.types.common.WSStudentRCBean;
import cz.zcu.stag.services.types.common.WSStudentShortBean;
import cz.zcu.stag.services.types.common.WSStudentTerminuBean;
import cz.zcu.stag.services.types.student.vypisPredmetu.WSStudentPredmetyAbsolvovalListBean;

import java.util.List;
import java.util.Map;

public interface WSStudentDAO {

	/**
	 * Pro daneho studenta vybere seznam jeho absolvovanych predmetu
	 * @param osCislo - os. cislo studenta
	 * @return vraci seznam absolvovanych predmetu
	 */
	public WSStudentPredmetyAbsolvovalListBean selectStudentPredmetyAbsolvoval(String osCislo);

	/**
	 * Metoda pro ziskani seznamu vsech studentu zapsanych v zadane rozvrhove akci
	 * @param roakIdno - idno rozvrhove akce
	 * @param semestr - semestr
	 * @param osCislo - os. cislo
	 * @return vraci seznam studentu
	 */
	public List<WSStudentPredmetuBean> selectStudentiRoakce(Long roakIdno, String semestr, String osCislo, 
		Long predmetIdno, boolean priznakPredpsani, String typPrezentaceStudii);

	/**
	 * Metoda pro ziskani seznamu vsech studentu zapsanych v danem predmetu
	 * @param predmetKod - kod predmetu
	 * @param stpKod - kod studijniho programu
	 * @param rocnik - rocnik
	 * @param semestr - semestr
	 * @return vraci seznam studentu
	 */
	public List<WSStudentPredmetuBean> selectStudentiPredmetu(String predmetKod, String rokPlatnosti, 
		String stpKod, String rocnik, String semestr, String filtrZap, String osCislo, String typPrezentaceStudii, 
		Long predmetIdno, boolean priznakPredpsani, String dalsiOsCislo);

	/**
	 * Metoda pro ziskani seznamu vsech studentu zapsanych v zadanem krouzku
	 * @param krouzekKod - kod krouzku
	 * @param rokPlatnosti - kod akademickeho roku
	 * @return vraci seznam studentu
	 */
	public List<WSStudentBean> selectStudentiKrouzku(String krouzekKod, String rokPlatnosti, 
		String typPrezentaceStudii, boolean priznakPredpsani, String osCislo);

    /**
     * Metoda pro ziskani seznamu studentu studijniho kruhu
     * 
     * @param sknCislo - cislo kruhu
     * @param rokPlatnosti - rok, v kterem zadavame dotaz
     * @return
     */
	public List<WSStudentBean> selectStudentiStudijnihoKruhu(String sknCislo, String rokPlatnosti, 
		String typPrezentaceStudii, String typPrezentaceStudijnihoKruhu, String semestr, 
		boolean priznakPredpsani, String osCislo);

	/**
	 * Metoda pro vyhledani login na ORION pro studenta na zaklade os. cisla
     * 
	 * @param osCislo - os. cislo studenta, ktery nas zajima
	 * @return login na ORION
	 */
	public String selectOrionLoginByOsCislo(String osCislo);

	/**
	 * Metoda pro vyhledani os. cisel studenta na zaklade login na ORION
     * 
	 * @param orionLogin - login na ORION
	 * @param filterDuplicities - true = vyfiltruj osobni cisla, ktera jsou duplicitni
	 * @return os. cisla studenta
	 */
	public List<String> selectOsCislaByOrionLogin(String orionLogin, boolean filterDuplicities);

	/**
	 * Metoda pro vyhledani os. cisel studenta na zaklade login na MS Teams
	 * @param msTeamsLogin - login na MS Teams
	 * @param orionFallBackRequired
	 * @return - os. cisla studenta
	 */
	public List<String> selectOsCislaByMsTeamsLogin(String msTeamsLogin, boolean orionFallBackRequired);

	/**
     * Metoda pro ziskani vsech studentu z oboru
     * 
	 * @param oborId - ID oboru
     * @param rokPlatnosti - rok, v kterem zadavame dotaz
     * @param typPrezentaceStudii
	 * @param priznakPredpsani
     * @param osCislo
     * 
     * @return seznam studentu z oboru
     */
	public List<WSStudentBean> selectStudentiOboru(long oborId, String rokPlatnosti,
		String typPrezentaceStudii, boolean priznakPredpsani, String osCislo);

	/**
	 * Metoda pro ziskani seznamu vsech studentu zapsanych na danem terminu zkousky
	 * @param terminKod - kod terminu
	 * @param skupinaTerminu - kod skupiny terminu
	 * @param rokPlatnosti - kod akademickeho roku
	 * @return vraci seznam studentu
	 */
	public List<WSStudentTerminuBean> selectStudentiNaTerminu(String terminKod, String skupinaTerminu, String rokPlatnosti, 
		Long oborIdno, boolean priznakPredpsani, String typPrezentaceStudii);

	/**
	 * Metoda pro ziskani seznamu studentu s podklady k tematu
	 * @param temaKod - kod tematu
	 * @param osCislo - osobni cislo
	 * @return vraci seznam studentu
	 */
	public List<WSStudentAbnPodkladyTemaBean> selectStudentiAbnPodkladyTema(String temaKod, Long tematIdno, Long predmetIdno, 
		String usek, String typPrezentaceStudii, String osCislo, String denVHt, String casOd, String casDo, 
		String rokPlatnosti, String semestr, Boolean priznakPredpsani, Boolean dalsiPriznak);

	/**
	 * Metoda pro nalezeni studentu podle casti jeho jmena a prijmeni
	 * @param jmeno - jmeno studenta
	 * @param prijmeni - prijmeni studenta
	 * @return vraci seznam studentu
	 */
	public List<WSStudentBean> najdiStudenty(String jmeno, String prijmeni, boolean priznakPredpsani, String osCislo);

	/**
	 * Metoda pro vyhledani studenta podle jeho os. cisla
	 * @param osCislo - os. cislo studenta
	 * @param typPrezentaceStudii
	 * @param priznakPredpsani
	 * @param secondOsCislo
	 * @return vraci nalezeneho studenta
	 */
	public WSStudentBean selectStudentInfo(String osCislo, String typPrezentaceStudii, boolean priznakPredpsani, String secondOsCislo);

	/**
	 *
	 * @param osCislo
	 * @param typPrezentaceStudiiV
	 * @param priznakPredpsani
	 * @param secondOsCislo
	 * @return
	 */
	public WSStudentBeanWithExtraInfo selectStudentInfoForMoodle(String osCislo, String typPrezentaceStudiiV, boolean priznakPredpsani, String secondOsCislo);

	/**
	 * Metoda pro zjisteni, zda dany uzivatel spravuje studenta
	 * @param login - login uzivatele
	 * @return true/false - muze/nemuze
	 */
	public boolean spravujeUzivatelStudenta(String login);

	/**
	 * Metoda pro ziskani seznamu studentu fakulty
	 * @param fakKod - kod fakulty
	 * @param rokPlatnosti
	 * @param typPrezentaceStudii
	 * @param stav
	 * @param osCislo
	 * @param vGraduaci
	 * @param hledatDoporuceneKredity
	 * @param otevrenaVyuka
	 * @return seznam nalezenych studentu ze zadane fakulty
	 */
	public List<WSStudentBean> selectStudentiFakultyNew(
		String fakKod,
		String rokPlatnosti,
		String typPrezentaceStudii,
		String stav,
		String osCislo,
		String vGraduaci,
		boolean hledatDoporuceneKredity,
		String otevrenaVyuka);

	/**
	 * Metoda pro vyhledani studentu fakulty
	 * @param fakKod
	 * @param rokPlatnosti
	 * @param typPrezentaceStudii
	 * @param typPredmet
	 * @param osCislo
	 * @return
	 */
	public List<WSStudentRCBean> selectStudentiFakultyRC(String fakKod, String rokPlatnosti, String typPrezentaceStudii,
			String typPredmet, String osCislo);

	/**
	 * Metoda pro vyhledani jednotlivych studentu podle cisla karty
	 * @param cisloKarty - cislo karty
	 * @return
	 */
	public List<WSStudentShortBean> selectStudentByCisloKarty(String cisloKarty);

	/**
	 * Metoda pro vyhledani vsech doktorandu dle zadanych parametru
	 * @param searchBean - parametry dotazu
	 * @return
	 */
	public List<WSDoktorandBean> selectDoktorandi(WSDoktorandSearchBean searchBean);

	/**
	 * Metoda pro ziskani seznamu studentu podle obcanstvi
	 * @param obcanstvi - obcanstvi
	 * @param rokPlatnosti
	 * @param typPrezentaceStudii
	 * @param fakKod - kod fakulty
	 * @param stav
	 * @param osCislo
	 * @return seznam nalezenych studentu
	 */
	public List<WSStudentObcanstviBean> selectStudentiByObcanstvi(
		String obcanstvi,
		String rokPlatnosti,
		String typPrezentaceStudii,
		String fakKod,
		String stav,
		String osCislo,
		String vGraduaci,
		String hledatDoporuceneKredityStrani,
		boolean hledatDoporuceneKredity,
		String otevrenaVyuka);

	/**
	 * Metoda pro zjisteni, zda os. cislo existuje
	 * @param osCislo - os. cislo
	 * @return true/false
	 */
	public boolean existujeOsCislo(String osCislo);

	/**
	 * Metoda pro vyhledani udaju studenta potrebnych do diplomu
	 * @param osCislo - os. cislo
	 * @return nalezene udaje
	 */
	public Map<String, Object> selectPravydiplomInfo(String osCislo);

	/**
	 * Vraci seznam studentu podle doby do data platby ukazatelu
	 * 
	 * @param rok
	 * @param datumOd
	 * @param datumDo
	 * @param fakKod - kod fakulty
	 * @param lang
	 * 
	 * @return vraci info o nalezenych studentech
	 */
	public List<WSStudentDatumPlatbaUkazateleBean> selectStudentiDleDobyDoDatumPlatbyUkazatele(int rok, String datumOd, String datumDo, String fakKod, String lang);

	/**
	 * Updatne NRZP cislo studenta
	 * @param osCislo
	 * @param nrzpCislo
	 */
	public void updateStudentNRZPCislo(String osCislo, String nrzpCislo);
}
