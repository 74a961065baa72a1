/*
 * Declares the data-access contract for typed QRam text values kept at four levels: predmet rows,
 * addressed by a string id or code plus rok and semestr, and obor, program and plan rows, written
 * by a Long id. Each level has a select, an insert, an update taking an int poradi and a delete
 * taking a String poradi. All of these except the obor, program and plan deletes also take a
 * period string. selectNastaveni reads settings per kodFak and rok.
 */
package cz.zcu.stag.dao.qram;

import cz.zcu.stag.beans.qram.QRamHodnotaBean;
import cz.zcu.stag.beans.qram.QRamNastaveniBean;
import cz.zcu.util.spring.ProxyJdbcTemplate;

import java.util.List;

public interface QRamDAO {

    /**
     * These four two-letter codes share one prefix, but every typHodnoty parameter below is a
     * plain String, so the interface itself does not limit callers to these values.
     */
    String HODNOTY_PREDPOKLADY = "PR";
    String HODNOTY_VYSLEDKY_UCENI = "VU";
    String HODNOTY_HOD_METODY = "HM";
    String HODNOTY_VYUC_METODY = "VM";

    List<QRamNastaveniBean> selectNastaveni(String kodFak, String rok, String diakritika);

    List<QRamHodnotaBean> selectQRamHodnotyPredmetu(String kodPredmetu, String rok, String semestr, String typHodnoty, String diakritika);

    /**
     * This overload takes the same arguments as the one above plus an aktivni string.
     */
    List<QRamHodnotaBean> selectQRamHodnotyPredmetu(String kodPredmetu, String rok, String semestr, String typHodnoty, String diakritika, String aktivni);

    /**
     * The boolean vsechny is passed alongside a single poradi, so callers supply both even when
     * only one of them matters to the implementation.
     */
    void odstranitHodnotuPredmetu(String kodPredmetu, String rok, String semestr, String typHodnoty, boolean vsechny, String poradi,
                                  String period);

    /**
     * Takes the whole list at once, so the order to store comes from the beans passed in.
     */
    void updatePoradiHodnot(List<QRamHodnotaBean> qRamHodnotyList, boolean oboru);

    void updateHodnotaPredmetu(String idPredmetu, String rok, String semestr, int poradi, String typHodnoty, String text, String textEn,
                               String hodMetoda, String vysledekUceni, String typ, String otevrena, boolean viditelna,
                               String period, String diakritika);

    /**
     * Here viditelna is a String, while updateHodnotaPredmetu takes it as a boolean, so callers
     * must convert between the two forms.
     */
    void insertHodnotaPredmetu(String idPredmetu, String rok, String semestr, String typHodnoty, String text, String textEn, String hodMetoda,
                               String vysledekUceni, String typVU, String otevrena, String viditelna, boolean oboru,
                               String period, String diakritika);


    List<QRamHodnotaBean> selectQRamHodnotyOboru(String oboru, String rok, String typHodnoty, String period);

    void odstranitHodnotuOboru(Long id, String typHodnoty, String poradi, String period);

    void insertHodnotaOboru(Long idOboru, String typHodnoty, String text, String textEn, String hodMetoda, String vysledekUceni, String typVU,
                            String otevrena, String period, String diakritika);

    void updateHodnotaOboru(Long idOboru, int poradi, String typHodnoty, String text, String textEn, String hodMetoda, String vysledekUceni,
                            String typVU, String otevrena, String period);

    List<QRamHodnotaBean> selectQRamHodnotyStProgramu(String zkratka, String rok, String typHodnoty, String period);

    List<QRamHodnotaBean> selectQRamHodnotyStPlanu(String idPlanu, String rok, String typHodnoty, String diakritika);

    /**
     * Each boolean flag has a prefix matching one of the four type codes declared above.
     */
    String kopirovatQRamOboru(String kodOboruStary, String kodOboruNovy, boolean prKopirovat, boolean vuKopirovat, boolean hmKopirovat, boolean vmKopirovat);

    /**
     * Returns the JDBC template, letting callers run statements beyond the methods declared here.
     */
    ProxyJdbcTemplate getProxyJdbcTemplate();

    void odstranitHodnotuProgramu(Long id, String typHodnoty, String poradi, String period);

    void updateHodnotaProgramu(Long id, int poradi, String typHodnoty, String text, String textEn, String hodMetoda, String vysledekUceni,
                               String typVU, String period);

    void insertHodnotaProgramu(Long idProgramu, String typHodnoty, String text, String textEn, String hodMetoda, String vysledekUceni, String typVU,
                               String otevrena, String period);

    void odstranitHodnotuPlanu(Long id, String typHodnoty, String poradi, String period);

    void updateHodnotaPlanu(Long idPlanu, int poradi, String typHodnoty, String text, String textEn, String hodMetoda, String vysledekUceni,
                            String typVU, String period);

    void insertHodnotaPlanu(Long idPlanu, String typHodnoty, String text, String textEn, String hodMetoda, String vysledekUceni, String typVU,
                            String otevrena, String period);

    /**
     * The oboru argument is typed as Object, unlike the boolean oboru in insertHodnotaPredmetu.
     */
    void updateHodnotaPredmetuDoDotazniku(String idPredmetu, String rok, String semestr, int poradi, String typHodnoty, String text, Object oboru,
                                          String hodMetoda, String vysledekUceni, boolean viditelna, String period, String diakritika);
}
