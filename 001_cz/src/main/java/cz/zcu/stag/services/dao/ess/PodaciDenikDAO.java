/*
 * Declares data access for the submission register and its document types, ESS persons, case-file
 * numbers and short person information. Lookups are keyed by register IDNO (podeIdno), case-file
 * identifier, reference number, applicant IDNO or student personal number. The update methods each
 * change one value of a single register entry or case-file record.
 */
package cz.zcu.stag.services.dao.ess;

import cz.zcu.stag.services.types.ess.stag.DruhDokumentu;
import cz.zcu.stag.services.types.ess.stag.PodaciDenikItem;
import cz.zcu.stag.services.types.ess.stag.TypDokumentuItem;

import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Optional;

public interface PodaciDenikDAO {

    void updateDatumOdeslani(long podeIdno, Date datumOdeslani);

    void updatePodaciDenikItemVzdaniSePravaNaOdvolani(long podeIdno, Date vzdaniSePravaNaOdvolani);

    void updatePodaciDenikIdentifikator(long podeIdno, String identifikator);

    void updatePodaciDenikZpracovava(long podeIdno, String zpracovava);

    /**
     * Deletes by case-file identifier rather than by podeIdno and reports the outcome as a
     * boolean.
     */
    boolean deletePodaciDenikItem(String idnoSpisu);

    PodaciDenikItem selectPodaciDenikItemByPodeIdno(long idno);

    /**
     * Looks up the entry that follows the given one, with the ordering defined by the
     * implementation.
     */
    PodaciDenikItem selectPodaciDenikItemNasledujici(long idno);

    PodaciDenikItem selectPodaciDenikItem(String idnoSpisu);

    List<PodaciDenikItem> selectPodaciDenikItemByIdentifikator(String idnoSpisu);

    List<PodaciDenikItem> selectPodaciDenikItemByCJ(String cjPismo, String pon);

    List<PodaciDenikItem> selectPodaciDenikByUchazecIdno(long uchazecIdno);

    List<PodaciDenikItem> selectPodaciDenikByOsCislo(String osCislo);

    /**
     * Batch lookup returning a map keyed by Long, so many entries come back from one call instead
     * of one selectPodaciDenikItemByPodeIdno call each.
     */
    Map<Long, PodaciDenikItem> selectPodaciDenikItemsByPodeIdnos(List<Long> podeIdnos);

    TypDokumentuItem selectTypDokumentuItem(long tydoIdno);

    /**
     * Increments a counter on the document type identified by tydoIdno.
     */
    void incrementAktualniPocetPdf(long tydoIdno);

    TypDokumentuItem selectTypDokumentuItemByIdentifikator(String identifikator);

    /**
     * Vrací osobu, uzel a případně výpravnu v ESS pro danou písemnost.
     */
    EssOsobaVEssPisemnosti selectOsobaUzelVEssProPisemnost(PodaciDenikItem pde);

    /**
     * Vrací osobu v ESS pro nahlížení do spisu studenta nebo uchazeče.
     */
    EssOsobaVEssPisemnosti selectOsobaProNahlizeniDoSpisu(String osCislo, Long uchazecIdno);

    String selectCisloSpisuUchazec(long uchazecIdno);

    String selectCisloSpisuStudent(String osCislo);

    List<SpisPrejmenovaniData> selectSpisyProPrejmenovaniOsoby(long osobaIdno);

    void updateStudentCisloSpisu(String osCislo, String cisloSpisu);

    void updateUchazecCisloSpisuW(long uchazecIdnoPrrw, String cisloSpisu);

    void updateUchazecCisloSpisuI(long uchazecIdnoPrri, String cisloSpisu);

    void deletePrSpisCislaSpisu(String idnoSpisu, String cisloSpisu);

    /**
     * The three short-info methods return untyped maps whose keys and value types are set by the
     * implementation, so callers must use the same key names.
     */
    Map<String, Object> selectStagUserShortInfo(String prhes, Long osobaIdno);

    Map<String, Object> selectStudentShortInfo(String osCislo, Long osobaIdno);

    Map<String, Object> selectUchazecShortInfo(Long uchazecIdnoW, Long uchazecIdnoI, Long uchazecIdnoNP);

    PodaciDenikItem selectPisemnostUchazeceByTydoIdno(long uchazecIdnoStag, long tydoIdno);

    String selectCisloJednaciUchazece(long uchazecIdno);

    Date selectDatumMezniProOdvolani(long podeIdno);

    boolean isUchazecVlastnikPisemnosti(long uchazecIdno, long podeIdno);

    /**
     * This overload takes a personal number String and the one below takes a long applicant IDNO,
     * so the argument type selects the lookup.
     */
    List<Long> selectPodeIdnaOdvolatelnych(String osobniCislo);

    String selectOsCisloProUchazecIdno(long uchazecIdno);

    /**
     * Vrací IDNO odvolatelných písemností uchazeče.
     */
    List<Long> selectPodeIdnaOdvolatelnych(long uchazecIdno);

    /**
     * Returns Optional, so a missing following document type is reported without null.
     */
    Optional<Long> selectNasledujiciTypDokumentu(long tydoIdnoZamitnuti, DruhDokumentu druhNastledujiciTypDokumentu);
}
