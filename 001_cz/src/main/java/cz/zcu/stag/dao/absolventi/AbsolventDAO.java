package cz.zcu.stag.dao.absolventi;

import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Only signatures are fixed here; how null, empty or missing records are handled is left to each
 * implementation.
 */
public interface AbsolventDAO {

	public Long insertOsoba(AbsolventOsoba osoba);

	public void deleteOsoba(long osobIdno);

	public Long getNextAbsId();

	public List<AbsolventFakulta> selectFakulty();

	public List<AbsolventObor> selectObory();

	public void updateOsoba(AbsolventOsoba osoba);

	/**
	 * selectAbsolventi and spoctiAbsolventy take the same search bean type, so a list and its
	 * count can come from one set of criteria.
	 */
	public List<AbsolventOsoba> selectAbsolventi(AbsolventSearchBean searchBean);

	public Long selectAbsIdnoByOsobIdno(long osobIdno);

	public void schvalitStudium(AbsolventStudium studium);

	/**
	 * Takes a boxed Long, unlike the primitive long ids of deleteOsoba and
	 * selectAbsIdnoByOsobIdno, so null can be passed here.
	 */
	public AbsolventOsoba selectAbsolventByAbsidno(Long absIdno);

	public List<TypZamestnani> selectTypyZamestnani();

	public AbsolventOsoba selectAbsolventByEmail(String email);

	public List<String> selectProgramy();

	/**
	 * Spočte absolventy.
	 * @param searchBean s kritérii.
	 * @return počet absolventů.
	 */
	public Integer spoctiAbsolventy(AbsolventSearchBean searchBean);

	/**
	 * Uloží text.
	 * @param kod kód textu.
	 * @param text text.
	 * @param locale jazyk.
	 */
	public void updateText(String kod, String text, Locale locale);

	/**
	 * Vybere texty.
	 * @param locale jazyk.
	 * @return texty pro daný jazyk.
	 */
	public Map<String, String> selectTexty(Locale locale);

	/**
	 * Vraci seznam nastaveni e-mailu absolventu.
	 */
	public List<AbsolventOslEmailNastaveni> selectAbsolventOslEmailNastaveni();

	/**
	 * Vlozi nastaveni e-mailu, ktere je predano jako parametr.
	 * @param absolventOslEmailNastaveni
	 */
	public void insertAbsolventOslEmailNastaveni(AbsolventOslEmailNastaveni absolventOslEmailNastaveni);

	/**
	 * Aktualizuje nastaveni e-mailu podle objektu predaneho jako parametr.
	 * @param absolventOslEmailNastaveni
	 */
	public void updateAbsolventOslEmailNastaveni(AbsolventOslEmailNastaveni absolventOslEmailNastaveni);

	/**
	 * Smaze nastaveni e-mailu se shodnym bopDatum.
	 * @param bopDatum
	 */
	public void deleteAbsolventOslEmailNastaveni(String bopDatum);

	/**
	 * Vrati seznam absolventskych studii k automatickemu schvaleni.
	 */
	public List<AbsolventStudium> selectStudiaKAutomatickemuSchvaleni();

	/**
	 * Vyhleda absolventa v jadru STAGu podle iniciál (prvni pismeno jmena a prijmeni) a rodneho cisla.
	 * @return seznam nalezenych zaznamu (mapy sloupcu)
	 */
	public List selectAbnAbsolventiNormal(String jmeno, String prijmeni, String rodneCislo);

	/**
	 * Jako selectAbnAbsolventiNormal, ale v datech absolventu z let 2002-2005.
	 */
	public List selectAbnAbsolventiNormalDo2005(String jmeno, String prijmeni, String rodneCislo);

	/**
	 * Jako selectAbnAbsolventiNormal, ale v datech absolventu do roku 2002.
	 */
	public List selectAbnAbsolventiNormalDo2002(String jmeno, String prijmeni, String rodneCislo);

	/**
	 * Nacte testovaci vzorek osob (sloupce INICIALY a ROD_CISLO).
	 */
	public List nacistTestovaciVzorek();

	/**
	 * Vlozi typ zamestnani (obor a profese).
	 */
	public void insertTypZamestnani(TypZamestnani typZamestnani);

	/**
	 * Overi prihlasovaci udaje absolventa klubu.
	 * @param username prihlasovaci jmeno (e-mail) absolventa
	 * @param password heslo
	 * @return true, pokud udaje odpovidaji prave jednomu uctu absolventa
	 */
	public boolean overitAbsolventa(String username, String password);

}
