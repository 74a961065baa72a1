/*
 * Declares the data access for Dokument records and their DokumentVazba links. It covers
 * inserting, updating and deleting both, plus lookups of Predmet, Ucitel, Program and year lists
 * used to build those links. Document queries return either plain lists or maps that group
 * documents under String keys, while link queries group links under Long keys.
 */
package cz.zcu.stag.dao.materialy;

import java.util.List;
import java.util.Map;

public interface MaterialyDAO {

    List<Dokument> selectDokumentyUcitele(Long idUcitele);

    Long getNextDokumentId();

    void deleteDokument(Long dokumentId);

    void insertDokument(Dokument dokument);

    void updateDokument(Dokument dokument);

    List<Predmet> selectPredmetyUcitele(Long idUcitele, String rokVarianty);

    void insertVazba(DokumentVazba vazba);

    /**
     * There are two ways to remove links: this one matches a whole DokumentVazba value, and
     * deleteVazby removes by file id together with rokVarianty.
     */
    void deleteVazba(final DokumentVazba vazba);

    Map<Long, List<DokumentVazba>> selectVazby(final Long ucitidno, final String rokVarianty);

    Map<String, List<Dokument>> selectVsechnyDokumenty(final Long ucitidno, final String rokVarianty);

    void deleteVazby(final Long idSouboru, final String rokVarianty);

    /**
     * Takes five separate String filters, which callers must pass in this fixed order.
     */
    Map<String, List<Dokument>> selectDokumentyStudenta(final String osCislo, final String pracoviste, final String rokVarianty, final String predmet, final String kodMiniProgramu);

    /**
     * Unlike the other lookups, its filters arrive bundled in one MaterialySearchBean.
     */
    Map<String, List<Dokument>> selectDokumentyKPraxi(MaterialySearchBean filtr);

    List<Dokument> selectDokumentyKPracovisti(String pracoviste);

    List<Ucitel> selectUcitele(String katedra);

    List<Predmet> selectPredmetyKatedry(String katedra, String rokVarianty);

    List<String> selectRokyKatedra(String katedra);

    List<String> selectRokyUcitele(Long ucitidno);

    Dokument selectByID(final Long idSouboru);
    
    List<Program> selectProgramyGarant(final Long ucitel);
    
    List<Predmet> selectPredmetyProgramu(final Long programNumber, final String rokVarianty);
    
    List<Ucitel> selectUciteleProgramu(final Long programNumber, final String rokVarianty);
    List<Ucitel> selectUcitelePodleID(final Long userId);
    
    /**
     * Takes the same arguments and returns the same map shape as selectVazby.
     */
    Map<Long, List<DokumentVazba>> selectVazbyVerejne(final Long ucitidno, final String rokVarianty);
}
