/*
 * Declares the read and update operations on qualification works. Reads either return typed beans
 * or raw lists of column-name-to-value maps. Several reads take nullable filters and come in
 * overloads with startAt and endAt for paging. The count method uses the same filters as the paged
 * ID query, so a caller can size its pages. Updates return the number of rows they changed, except
 * updateKvalifikacniPrace, which returns nothing.
 */
package cz.zcu.stag.services.dao.kvalifprace;

import cz.zcu.stag.services.types.kvalifprace.WSKvalifPraceListBean;
import cz.zcu.stag.services.types.kvalifprace.WSKvalifPraceOsobaBean;

import java.util.Date;
import java.util.List;
import java.util.Map;

public interface WSKvalifPraceDAO {

    /**
     * Every nullable filter may be null to mean "do not filter". In WSKvalifPraceDAOImpl an empty
     * lang falls back to "cs", and vztahKPraci is only bound when ucitidno is set.
     */
    WSKvalifPraceListBean selectKvalifikacniPrace(String lang, String katedra, String rokZadani, String rokObhajoby
            , String osCislo, Long stprIdno, Long adipIdno, Long ucitidno, String vztahKPraci
            , Integer typPrace, Date datumZmenyOd, Date datumZmenyDo, String stavPrace, boolean neodevzdaneNezobrazovat);

    List selectEvskpData(Long adipIdno, String identifikator, Date datumOdevzdaniOd,
                         Date datumRepoOd, Date datumRepoDo, boolean jenSeSouborem, boolean jenUspesneObhajene);

    /**
     * Paging applies only when both startAt and endAt are non-null; the seven-argument overload
     * passes null for both and returns every matching row.
     */
    List selectEvskpData(Long adipIdno, String identifikator, Date datumOdevzdaniOd,
                         Date datumRepoOd, Date datumRepoDo, boolean jenSeSouborem, boolean jenUspesneObhajene, Integer startAt, Integer endAt);

    List selectThesesData(Long adipIdno, String identifikator, Date datumOdevzdaniOd,
                          Date datumRepoOd, Date datumRepoDo, boolean jenSeSouborem, boolean jenUspesneObhajene);

    List selectThesesData(Long adipIdno, String identifikator, Date datumOdevzdaniOd,
                          Date datumRepoOd, Date datumRepoDo, boolean jenSeSouborem, boolean jenUspesneObhajene, Integer startAt, Integer endAt);

    /**
     * Returns the single matching row, or null when the lookup finds no row or more than one.
     */
    Map selectThesesDataSingle(Long adipIdno);

    List selectEvskpContributors(Long adipIdno);

    List selectThesesContributors(Long adipIdno);

    String getDownloadServiceURL();

    /**
     * Paged list of ID rows; pair it with selectPraceCountDleDatumuRepo, which takes the same
     * filters without the bounds.
     */
    public List<Map> selectPraceIdnaDleDatumuRepo(Date datumRepoOd, Date datumRepoDo, Integer startAt, Integer endAt, boolean jenKArchivaci, boolean jenUspesneObhajene);

    public int selectPraceCountDleDatumuRepo(Date datumRepoOd, Date datumRepoDo, boolean jenKArchivaci, boolean jenUspesneObhajene);

    List<WSKvalifPraceOsobaBean> selectKvalifikacniPraceOsoby(Long adipidno, Long ucitidno, String lang, boolean neodevzdaneNezobrazovat);

    /**
     * Returns the number of updated rows, so 0 means no row matched adipIdno.
     */
    int nastavPrevzatoKnihovnou(long adipIdno, boolean nastavitPrevzatoKnihovnouDatum);

    int zrusPrevzatoKnihovnou(long adipIdno);

    void updateKvalifikacniPrace(long adipIdno, Date datumOdevzdani);

    int nastavPoslatDoKnihovny(Long adipidno, String posDoKniho);
}
