package cz.zcu.stag.kvalifprace;

import cz.zcu.stag.rwdao.kvalifprace.KvalifikacniPrace;

import java.util.List;

/**
 * DAO pro kvalifikacni prace: export do THESES, nacteni vysledku kontroly plagiatu a vyhledavani praci.
 */
public interface KvalifikacniPraceDAO
{
	/**
	 * Vybere prace pro nacteni vysledku z THESES.
	 *
	 * @param zcelaVsechnyPrace rozsiri vyber na vsechny prace
	 * @return seznam {@link KvalifikacniPrace}
	 */
	List selectPraceProVysledkyZThesesCZ(boolean zcelaVsechnyPrace);

	/**
	 * Ulozi plagiatni atributy prace.
	 *
	 * @return pocet zmenenych zaznamu
	 */
	int updatePlagiat(KvalifikacniPrace prace);

	/**
	 * Ulozi vysledek kontroly plagiatu vcetne XML s vysledkem.
	 */
	void updatePlagiatResult(KvalifikacniPrace prace);

	/**
	 * @return prace, nebo null pokud neexistuje
	 */
	KvalifikacniPrace selectByAdipIdno(long adipIdno);

	/**
	 * Jako {@link #selectByAdipIdno(long)}, navic s vysledkem kontroly plagiatu.
	 *
	 * @return prace, nebo null pokud neexistuje
	 */
	KvalifikacniPrace selectByAdipIdnoPlagiatResult(long adipIdno);

	/**
	 * Vybere vsechny prace pro export do THESES.
	 */
	List selectPraceProExportDoTheses();

	/**
	 * Vyhleda kvalifikacni prace podle zadanych kriterii.
	 */
	List selectKvalifikacniPrace(Long adipidno, String prijmeni, String jmeno, String os_cislo, String fakulta, String katedra, String hlavniTema, String vedouci, String rok, String rok_obhajoby, String typ, String lang, Integer plagiatStav,
			int minPodobnost, int maxPodobnost, String posouzeniPodobnosti, String userName, String role);

	/**
	 * Zda uzivatel v dane roli smi videt vysledek kontroly plagiatu prace.
	 */
	boolean muzeVidetPlagiat(String username, String role, long adipIdno);

	/**
	 * Zda uzivatel v dane roli smi nastavovat posouzeni podobnosti prace.
	 */
	boolean muzeNastavovatPosouzeniPodobnosti(String username, String role, long adipIdno);
}
