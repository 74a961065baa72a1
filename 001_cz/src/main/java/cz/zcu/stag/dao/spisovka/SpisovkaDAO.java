package cz.zcu.stag.dao.spisovka;

import java.util.Date;
import java.util.List;
import java.util.Map;

import org.joda.time.DateTime;

/**
 * Interface pro pristup k datum spisove sluzby.
 *
 */
public interface SpisovkaDAO {

	/** konstanty idecka typu dokladu STAG pro potreby metody {@link #vlozDoPodacihoDeniku(long, String, Long, Long)} */
	Long TYDO_IDNO_LA = 32L;
	/**
	 * CHLA, CHLA2 and CHLA3 all hold 36, so the type id alone cannot tell them apart.
	 */
	Long TYDO_IDNO_CHLA = 36L;
	Long TYDO_IDNO_CHLA2 = 36L;
	Long TYDO_IDNO_CHLA3 = 36L;
	Long TYDO_IDNO_POR = 37L;
	Long TYDO_IDNO_POF = 35L;
	Long TYDO_IDNO_SAF = 34L;
	Long TYDO_IDNO_TOR = 33L;
	/**
	 * These are null. Passing one to the primitive long tydoIdno parameter throws
	 * NullPointerException on unboxing.
	 */
	Long TYDO_IDNO_POR2 = null;
	Long TYDO_IDNO_CFN = null;

	/**
	 * Vlozeni zaznamu do {@code PODACI_DENIK}, ktery bude odeslan do spisove sluzby.
	 *
	 * @param tydoIdno idecko typu dokladu, lze pouzit konstanty <code>TYDO_IDNO_*</code> (napr.: {@link #TYDO_IDNO_LA})
	 * @param osCislo osobni cislo studenta
	 * @param uchazecIdnoPRRW idecko uchazece
	 * @param uchazecIdnoPRRI idecko uchazece
	 * @return instance tridy {@link PodaciDenikResult} s vysledky behu
	 */
	PodaciDenikResult vlozDoPodacihoDeniku(long tydoIdno, String osCislo, Long uchazecIdnoPRRW, Long uchazecIdnoPRRI);

	/**
	 * Vlozeni zaznamu do {@code PODACI_DENIK}, ktery bude odeslan do spisove sluzby.
	 *
	 * @param tydoIdno idecko typu dokladu, lze pouzit konstanty <code>TYDO_IDNO_*</code> (napr.: {@link #TYDO_IDNO_LA})
	 * @param osCislo osobni cislo studenta
	 * @param uchazecIdnoPRRW idecko uchazece
	 * @param uchazecIdnoPRRI idecko uchazece
	 * @param zpusobOdeslani Způsob odeslání
	 * @param zpusobOdeslaniCizina Způsob odeslání do ciziny
	 * @param kolikPrilohPujdeDoEss kolik příloh půjde do ESS
	 * @return instance tridy {@link PodaciDenikResult} s vysledky behu
	 */
	PodaciDenikResult vlozDoPodacihoDeniku(long tydoIdno, String osCislo, Long uchazecIdnoPRRW, Long uchazecIdnoPRRI,
										   String zpusobOdeslani, String zpusobOdeslaniCizina, Integer kolikPrilohPujdeDoEss);

	/**
	 * Vlozeni zaznamu do {@code PODACI_DENIK}, ktery bude odeslan do spisove sluzby.
	 *
	 * @param forcePrioritniReferentka vzdy pouzit vychozi spojeni, i kdyz ma uzivatel roli volajici ESS primo
	 * @param tydoIdno idecko typu dokladu, lze pouzit konstanty <code>TYDO_IDNO_*</code> (napr.: {@link #TYDO_IDNO_LA})
	 * @param osCislo osobni cislo studenta
	 * @param uchazecIdnoPRRW idecko uchazece
	 * @param uchazecIdnoPRRI idecko uchazece
	 * @param zpusobOdeslani Způsob odeslání
	 * @param zpusobOdeslaniCizina Způsob odeslání do ciziny
	 * @param kolikPrilohPujdeDoEss kolik příloh půjde do ESS
	 * @param vec vec, predmet pisemnosti
	 * @param dokladIdno idecko dokladu
	 * @param podeIdnoPredchozi PODE IDNO predchozi pisemnosti
	 * @param podeIdnoSouvisejici PODE IDNO souvisejici pisemnosti
	 * @return instance tridy {@link PodaciDenikResult} s vysledky behu
	 */
	PodaciDenikResult vlozDoPodacihoDeniku(boolean forcePrioritniReferentka, long tydoIdno, String osCislo, Long uchazecIdnoPRRW, Long uchazecIdnoPRRI,
										   String zpusobOdeslani, String zpusobOdeslaniCizina, Integer kolikPrilohPujdeDoEss, String vec, Long dokladIdno,
										   Long podeIdnoPredchozi, Long podeIdnoSouvisejici);

	/**
	 * Re-runs the transfer of an existing record, identified by its record number and PODE IDNO.
	 */
	void znovuprenestExistujiciPisemnost(String cisloPisemnosti, Long podeIdno);

	/**
	 * Uzavrit spis studenta.
	 *
	 * @param osCislo osobni cislo studenta
	 * @param typUkonceni typ ukonceni
	 */
	void uzavriSpisStudenta(String osCislo, String typUkonceni);

	/**
	 * Vytahni spis z cache.
	 *
	 * Pokud spis v cache (res. databazi) neni, pak se vrati <code>null</code> bez pokusu nacist spis ze sluzby.
	 */
	SpisObsahSpisu selectSpisObsahSpisu(SubjektSpisu subjektSpisu);

	/**
	 * Vytahni spis z cache.
	 *
	 * Pokud spis v cache (res. databazi) neni, pak se vrati <code>null</code> bez pokusu nacist spis ze sluzby.
	 *
	 * @param onlyMetadata Select only spis metadata.
	 */
	SpisObsahSpisu selectSpisObsahSpisu(SubjektSpisu subjektSpisu, boolean onlyMetadata);

	/**
	 * Vytahnout jen info o naciteni.
	 */
	SpisNacitaniInfo selectSpisNacitaniInfo(SubjektSpisu subjektSpisu);

	/**
	 * Vynutit nacteni obsahu spisu.
	 */
	void vynutNacteniObsahuSpisu(SubjektSpisu subjektSpisu);

	/**
	 * Nastavit predpokladany cas zmeny spisu.
	 */
	void nastavSpisObsahSpisuLastProbableChange(SubjektSpisu subjektSpisu);

	/**
	 * Ulozit spis do cache (do databaze)
	 */
	void ulozSpisObsahSpisu(SpisObsahSpisu spisObsahSpisu);

	/**
	 * Subjects whose file content should be loaded, each rebuilt from its stored key.
	 */
	List<SubjektSpisu> selectSpisyProNacteni();

	/**
	 * Faculty of the student when an osCislo is set, otherwise of the applicant. Returns null for
	 * a null subject or when nothing is found.
	 */
	String selectFakultaSubjektuSpisu(SubjektSpisu subjektSpisu);


	/**
	 * True when at least one row exists for the person and applicant pair.
	 */
	boolean isExistujeRizeniNeboWWW(long osobIdno, long uchazecIdno);

	/**
	 * Fetches file content from ESS. Returns null when there is no answer or it cannot be parsed.
	 */
	PisemnostSouborObsah getObsahSouboru(String osCislo, Long uchazecIdno, String idPisemnosti, String idSouboru);

	/**
	 * Records the download of a file together with the client IP address.
	 */
	void nastavCasPoprveStazeno(String idSoubor, String osCislo, Long uchazecIdno, String ipAdresa, Long podeIdno);

	/**
	 * Vrať data stažení souborů.
	 *
	 * @param idSouboru seznam idSouboru, u kterých se zjišťuje datum stažení
	 * @return mapa idSouboru na datum stažení
	 */
	Map<String, DateTime> selectDataPoslednichStazeni(List<String> idSouboru);

	/**
	 * Sets the delivery date only on records where it is still null, so an existing date is never
	 * overwritten.
	 */
	void updateDatumDoruceniPisemnostiIfNull(long podeIdno, Date datumDoruceni);

}
