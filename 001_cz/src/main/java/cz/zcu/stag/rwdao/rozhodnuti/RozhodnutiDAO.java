/*
 * Declares the database operations behind decision documents: listing, inserting, updating and
 * bulk-deleting text records, listing templates, resolving a person key, name or address from a
 * reference number or identifier, setting dates on register entries and reading one document's
 * links. Single lookups return one value, searches return lists, and the two date updates report a
 * row count.
 */
package cz.zcu.stag.rwdao.rozhodnuti;

import cz.zcu.stag.rwdao.rozhodnuti.bean.RozhodnutiPodkladBean;
import cz.zcu.stag.rwdao.rozhodnuti.bean.RozhodnutiSablonaBean;
import cz.zcu.stag.rwdao.rozhodnuti.bean.RozhodnutiSearchBean;
import cz.zcu.stag.rwdao.rozhodnuti.bean.SpisPropojeniDokumentuBean;

import java.util.Date;
import java.util.List;

public interface RozhodnutiDAO {
    List<RozhodnutiPodkladBean> selectRozhodnutiPodklad(String pracZkr, String username);
    List<RozhodnutiSablonaBean> selectRozhodnutiSablona(RozhodnutiSearchBean rozhodnutiSearchBean);
    /**
     * Takes a list so several records go in one call rather than one call per id.
     */
    void deleteRozhodnutiPodklady(List<Integer> spirIdno);
    void insertRozhodnutiPodklady(RozhodnutiPodkladBean rozhodnutiPodkladBean);
    void updateRozhodnutiPodklady(RozhodnutiPodkladBean rozhodnutiPodkladBean);
    String selectMestoSKoly();
    String selectOwnerPodkladRozhodnuti(Integer spiridno);
    String selectTypStudenta(String cisloJednaci);
    String selectOsCisloFromSpisPodaciDenik(String cisloJednaci);
    String selectUchazecIdnoPrriFromSpisPodaciDenik(String cisloJednaci);
    String selectUchazecIdnoPrrwFromSpisPodaciDenik(String cisloJednaci);
    List<Integer> selectSpisTypyDokumentu(Integer tyodidno);
    String selectJmenoStudenta(String osCislo);
    String selectJmenoUchazece(String uchazecIdno);
    String selectJmenoUchazeceWWW(String uchazecIdno);
    String selectAdresaStudenta(String osCislo);
    String selectAdresaUchazece(String uchazecIdno);
    String selectAdresaUchazeceWWW(String uchazecIdnoWWW);
    /**
     * Returns the number of rows changed, so zero tells the caller that no entry matched podeidno.
     */
    int updateOdvolaniVystavenoRozhodnuti(String podeidno, Date datum);
    /**
     * Same kind of update as above, but the date arrives as text and its format is left to the
     * statement.
     */
    int updateDokumentZpracovan(String podeidno, String datum);

    /**
     * Get propojeni documents data
     *
     * @param podeidno
     * @return {@link SpisPropojeniDokumentuBean}
     */
    SpisPropojeniDokumentuBean selectSpisPropojeniDokumentuData(Integer podeidno);
}
