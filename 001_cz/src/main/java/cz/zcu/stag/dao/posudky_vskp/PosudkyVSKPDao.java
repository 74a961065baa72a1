package cz.zcu.stag.dao.posudky_vskp;

import cz.zcu.stag.dao.posudky_vskp.beans.HodnotaPolozkyPosudku;
import cz.zcu.stag.dao.posudky_vskp.beans.NastaveniHodnotyPolozkyPosudku;
import cz.zcu.stag.dao.posudky_vskp.beans.OsobaUVSKP;
import cz.zcu.stag.dao.posudky_vskp.beans.PolozkaPosudkuVSKP;

import java.util.List;
import java.util.Map;

/**
 * DAO zajisuje operace nad znalostmi z oblasti posudky vysokoskolskych kvalifikacnich praci.
 */
public interface PosudkyVSKPDao {
	
	//---------------------------------- POLOZKY POSUDKU ----------------------------------
	
	/**
	 * Prvnoti vsechny polozky posudku VSKP podle nastaveni.
	 *
	 * @param nastaveni Nastaveni, ktere zahrnuje: typ programu; pracoviste; typ osoby (vedouci/oponent/skolitel)
	 */
	public List<PolozkaPosudkuVSKP> selectPolozkaPosudkuVSKP(PosudkyNastaveniSearchBean nastaveni);

	/**
	 * Vlozi danou polozku posudku.
	 * 
	 * @param polozka Polozka posudku, ktera se ma vlozit.
	 * @return String kod vysledne SQL operace.
	 */
	public String insertPolozkaPosudkuVSKP(PolozkaPosudkuVSKP polozka);
	
	/**
	 * Updatne polozku posudku.
	 * 
	 * Hromadny update poradi se resi metodou {@link #hromadnyUpdatePoradiPolozek(List)}. 
	 * 
	 * @param polozka
	 * @return String kod vysledne SQL operace.
	 */
	public String updatePolozkaPosudkuVSKP(PolozkaPosudkuVSKP polozka);

	/**
	 * Smaze polozku posudku.
	 *  
	 * @param polozkaId
	 * @return String kod vysledne SQL operace.
	 */
	public String deletePolozkaPosudkuVSKP(Long polozkaId);
	
	
	/**
	 * Prepise jenom poradi pro dane polozky posudku.
	 * 
	 * @param polozky List polozek posudku.
	 * @return String kod vysledne SQL operace.
	 */
	public String hromadnyUpdatePoradiPolozek(List<PolozkaPosudkuVSKP> polozky);
	

	
	//---------------------------------- HODNOTY POLOZEK POSUDKU ----------------------------------
	

	/**
	 * Prvnoti vsechny mozne predefinovane hodnoty dane polozky posudku.
	 * 
	 * @param polozkaId Polozka posudku, pro kterou chceme vyta vsechny hodnoty.
	 */
	public List<HodnotaPolozkyPosudku> selectHodnotyPolozekPosudku(long polozkaId);
	/**
	 * Returns a single value looked up by its id, not the list for a polozka.
	 */
	public HodnotaPolozkyPosudku selectHodnotaPolozekPosudku(long hodnotaId);

	/**
	 * Vlozi danou hodnotu posudku.
	 * 
	 * @param hodnota Hodnota posudku, ktera se ma vlozit.
	 * @return String kod vysledne SQL operace.
	 */
	public String insertHodnotaPolozkyPosudku(HodnotaPolozkyPosudku hodnota);
	
	/**
	 * Updatne hodnotu posudku.
	 * 
	 * @param hodnota
	 * @return String kod vysledne SQL operace.
	 */
	public String updateHodnotaPolozkyPosudku(HodnotaPolozkyPosudku hodnota);
	
	/**
	 * Smaze danou hodnotu posudku.
	 * 
	 * @param hodnotaId Id hodnoty posudku.
	 * @return String kod vysledne SQL operace.
	 */
	public String deleteHodnotaPolozkyPosudku(Long hodnotaId);
	
	/**
	 * Udpatne poradi dane kolekci hodnot posudku.
	 * 
	 * @param hodnoty Hodnoty posudku, pro ktere se ma aktualizovat poradi
	 * @return String kod vysledne SQL operace.
	 */
	public String hromadnyUpdatePoradiHodnot(List<HodnotaPolozkyPosudku> hodnoty);

	
	
	//---------------------------------- NASTAVENI POLOZEK POSUDKU ----------------------------------
	
	/**
	 * Prvnoti vsechny nastaveni pro danou hodnotu posudku.
	 * 
	 * @param hodnotaPosudkuId
	 * @return List
	 */
	public List<NastaveniHodnotyPolozkyPosudku> selectNastaveniHodnotyPolozkyPosudku(Long hodnotaPosudkuId);
	
	/**
	 * Prvnoti vsechny nastaveni pro danou hodnotu posudku a formular.
	 * 
	 * @param hodnotaPosudkuId
	 * @param formularId
	 * @return List
	 */
	public List<NastaveniHodnotyPolozkyPosudku> selectNastaveniHodnotyPolozkyPosudku(Long hodnotaPosudkuId, Long formularId);
	
	/**
	 * Prvnoti vsechny nastaveni pro danou hodnotu posudku, formular, polozku posudku.
	 * 
	 * @param hodnotaPosudkuId
	 * @param formularId
	 * @param polozkaId
	 * @return List
	 */
	public List<NastaveniHodnotyPolozkyPosudku> selectNastaveniHodnotyPolozkyPosudku(Long hodnotaPosudkuId, Long formularId, Long polozkaId);

	/**
	 * Takes primitive ids, so unlike the Long overloads above, none of the three criteria can be
	 * null. This selects one setting for a specific value, form and polozka, where the overloads
	 * return lists.
	 */
	public NastaveniHodnotyPolozkyPosudku selectNastaveniKonkretniHodnotyPolozkyPosudku(long hodnotaPolozkyId, long formularId, long polozkaId);
	/**
	 * Vklada nastaveni hodnoty posudku.  
	 * 
	 * @param nastaveni Nastaveni hodnoty posudku
	 * @param idHolder Osobni cislo ucitele, ktery zaznam insertuje.
	 */
	public int insertNastaveniHodnotyPosudku(NastaveniHodnotyPolozkyPosudku nastaveni, String idHolder);
	
	/**
	 * Updatuje nastaveni dane hodnoty posudku.
	 * 
	 * @param nastaveni Nastaveni hodnoty posudku
	 * @param idHolder Osobni cislo ucitele, ktery zaznam upravuje.
	 */
	public int updateNastaveniHodnotyPolozkyPosudku(NastaveniHodnotyPolozkyPosudku nastaveni, String idHolder);

	/**
	 * Nastavuje platnost dane hodnoty posudku.
	 * 
	 * @param hodnotaPosudkuId id hodnoty posudku
	 * @param uplatnitelnost logicka hodnota pro uplatnitelnost
	 */
	public String nastavPlatnostHodnotyPolozkyPosudku(Long hodnotaPosudkuId, boolean uplatnitelnost);
	
	
	/**
	 * Trvale smaze nastaveni hodnoty.
	 * 
	 * @param nastaveniId
	 * @param osobniCisloUcitele
	 */
	public void deleteNastaveniHodnotyPolozkyPosudku(Long nastaveniId, String osobniCisloUcitele);
	
	
	//----------------------------------- BIZZ Logic -----------------------------

	/**
	 * Vraci seznam polozek posudku podle vazby ucitel-prace.
	 * 
	 * @param hodnotaPosudkuId
	 */
	public List<PolozkaPosudkuVSKP> selectPolozkyPosudkuVSKPUciteleUPrace(long hodnotaPosudkuId);
	
	/**
	 * Vraci konkretni osobu posudku.
	 * 
	 * @param osobaId
	 * @param typOsoby
	 */
	public OsobaUVSKP selectOsobaUVSKP(long osobaId, String typOsoby);
	
	//----------------------------------- PRACOVNI METODY -----------------------------

	public List<Map<String, Object>> selectStavajiciSablonyFormulareProPosudek(String typProgramu, String pracoviste);
	
	/**
	 * The parameters alternate between source and target: source type, target type, source
	 * pracoviste, target pracoviste. They are not grouped by place, so callers can easily swap
	 * them.
	 */
	public int zkopirujFormularPosudku(String zdrojovyTypPogramu, String cilovyTypPrograumu, String zdrojovePracoviste, String cilovePracoviste);
	
	/**
	 * The template is identified only by the pair of typProgramu and pracoviste, so both must
	 * match.
	 */
	public void deleteSablonaFormularePosudku(String typProgramu, String pracoviste);

	/**
	 * Filters by programme type, pracoviste, value id and the teacher's personal number together.
	 * The value id is primitive and cannot be null.
	 */
	public List<Map<String, Object>> selectStavajiciPolozkySCiselnikovymiHodnotami(String typPogramu, String pracoviste, long hodnotaPosudkuId, String osobniCisloUcitele);

	/**
	 * The source polozka id comes first and the target second. Swapping them copies in the
	 * opposite direction.
	 */
	public int zkopirujHodnotyPolozkyPosudku(long polozkaIdZdroj, long polozkaIdCil);

	
}
