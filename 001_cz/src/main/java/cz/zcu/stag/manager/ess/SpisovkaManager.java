package cz.zcu.stag.manager.ess;

import cz.zcu.stag.beans.users.StagUserRole;
import cz.zcu.stag.dao.spisovka.NahlizeniDoSpisuFiltr;
import cz.zcu.stag.dao.spisovka.ObsahSpisu;
import cz.zcu.stag.dao.spisovka.Pisemnost;
import cz.zcu.stag.dao.spisovka.SpisPisemnost;
import cz.zcu.stag.dao.spisovka.SubjektSpisu;

import java.util.Date;
import java.util.List;
import java.util.Set;

/**
 * Access to ESS KP files (spisy) and their documents; implementations keep a cache of loaded
 * files, as naplanujZnovunacteniSpisu describes.
 */
public interface SpisovkaManager {
	/**
	 * Immutable set of role codes; Set.of rejects nulls and duplicates, so listing a code twice
	 * fails when the interface is initialised.
	 */
	public static final Set<String> ROLE_SPIS_NAHLIZET_ALL = Set.of("AD", "PR");
	
	/** Role, kterým je umožněno nahlížení na spis celé studijní fakulty. */
	public static final Set<String> ROLE_SPIS_NAHLIZET_FAKULTA = Set.of("SR", "FA", "DE");

	/**
	 * Provede zjednodušené načtení připojeného spisu z ESS KP na základě {@link NahlizeniDoSpisuFiltr}.
	 *
	 * @param filtr Filtr pro získání požadované verze spisu.
	 * @param actualRole Role uživatele, v němž kontexu pracuje.
	 **/
	ObsahSpisu getObsahSpisuProNahlizeni(NahlizeniDoSpisuFiltr filtr, StagUserRole actualRole);

	/**
	 * Zjistí připojenou písemnost z ESS KP na základě jejího podeIdno.
	 * @param subjektSpisu Subjekt spisu, jehož jméno se používá k servisnímu volání ESS KP API.
	 * @param zdrojDat Určuje preferovaný zdroj dat.
	 * @param podeIdno podeIdno dokumentu.
	 */
	Pisemnost getPisemnostZeSpisu(SubjektSpisu subjektSpisu, StagUserRole actualRole, String zdrojDat, Long podeIdno);

	/**
	 * Naplánuje načtení spisu z ESS. Pokud spis již v cache manažeru existuje, není načítán. 
	 * @param subjektSpisu Subjekt spisu, jehož jméno se používá k servisnímu volání ESS KP API.
	 * @param vynucenyReload Pokud je true, načítání je vynuceno, a to i v případě, že se již spis nacházi v cache manažeru.
	 */
	void naplanujZnovunacteniSpisu(SubjektSpisu subjektSpisu, boolean vynucenyReload);

	/**
	 * Records the first-download time of a document, identified by student number, file number,
	 * podeIdno, ESS file reference and idGet.
	 */
	void nastavCasPoprveStazeno(String osCislo, String fileNo, Long podeIdno, String refernceSpisuEss, Long idGet);

	/** Nastaví datum doručení písemnosti, pokud dosud není vyplněno. */
	void updateDatumDoruceniPisemnostiIfNull(long podeIdno, Date datumDoruceni);

	List<SpisPisemnost> getExamplePisemnostiVeSpisu(String spisId, Long preparovatKdeKdo);
}
