/*
 * Declares the data-access operations for notifications. These read unsent notifications for a
 * list of delivery strings and read a user's notifications through a NotifikaceUserFilterBean and
 * a NotifikaceSearchBean. Others mark notifications by list or by single id, delete those older
 * than a Joda DateTime, and read or save per-user and per-type settings. The many notifikuj
 * methods create notifications for different kinds of recipient, and most come in overloaded pairs
 * that take either one message text or separate Cs and En texts. Only signatures are declared
 * here, so behaviour on empty lists or null ids is left to the implementing class.
 */
package cz.zcu.stag.dao.notifikace;

import java.util.List;

import org.joda.time.DateTime;

public interface NotifikaceDAO {

    List<Notifikace> selectNeodeslaneNotifikace(List<String> doruceni);

    /**
     * The filter bean says whose notifications are wanted, and the search bean narrows them by its
     * unread-only flag, an optional start timestamp or a single notiIdno.
     */
    List<Notifikace> selectNotifikace(NotifikaceUserFilterBean userIds, NotifikaceSearchBean searchBean);

    /**
     * Takes whole Notifikace objects, whereas the read and unread updates take only the primitive
     * id of one notification.
     */
    void updateNotifikaceOdeslana(List<Notifikace> notifikace);

    void updateNotifikacePrectena(long notiIdno);

    void deleteStareNotifikace(DateTime maxDatum);

    String selectCilovyEmail(Notifikace notifikace);

    NotifikaceUserSettings selectUserSettings(NotifikaceUserFilterBean userIds);

    List<NotifikaceUserTypSettings> selectUserTypSettings(NotifikaceUserFilterBean userIds);

    void saveUserSettings(NotifikaceUserFilterBean userIds, NotifikaceUserSettings userSettings);

    void saveUserTypSettings(NotifikaceUserFilterBean userIds, cz.zcu.stag.dao.notifikace.NotifikaceUserTypSettings typSettings);

    void updateNotifikaceNeprectena(long notiIdno);

    void notifikujUchazece(String identifikator, Long uchazecIdno, String typ, String doruceni, String url, String predmet, String zprava);

    void notifikujUchazece(String identifikator, Long uchazecIdno, String typ, String doruceni, String url, String urlMobil, String predmet, String zpravaCs, String zpravaEn);

    void notifikujStudenta(String osCislo, String typ, String doruceni, String url, String urlMobil, String predmet, String zprava);

    void notifikujStudenta(String osCislo, String typ, String doruceni, String url, String urlMobil, String predmet, String zpravaCs, String zpravaEn);

    void notifikujStudenta(Notifikace notifikace);

    void notifikujStudenty(List<Notifikace> notifikace);

    void notifikujUzivatele(String identifikator, Long osobIdno, String typ, String doruceni, String url, String urlMobil, String predmet, String zprava);

    void notifikujUzivatele(String identifikator, Long osobIdno, String typ, String doruceni, String url, String urlMobil, String predmet, String zpravaCs, String zpravaEn);

    void notifikujUzivatelePracoviste(String kodPracoviste, String role, String typ, String doruceni, String url, String urlMobil, String predmet, String zprava);

    void notifikujUzivatelePracoviste(String kodPracoviste, String role, String typ, String doruceni, String url, String urlMobil, String predmet, String zpravaCs, String zpravaEn);

    void notifikujEmailoveKonto(String email, long idProcedury, String typ, String doruceni, String url, String urlMobil, String predmet, String zprava);

    void notifikujUzivatele(Notifikace notifikace);

    void notifikujUzivatele(List<Notifikace> notifikace);

    void notifikujUchazece(Notifikace notifikace);

    /**
     * Its identity parameters mirror the fields of NotifikaceUserFilterBean, plus uchazecIdno and
     * a target email. All of them are reference types, so a caller can pass every recipient id at
     * once and give any of them as null.
     */
    void notifikujObecne(String stagUserName, String cilovyEmail, Long ucitIdno, Long osobIdno, String osCislo, Long absIdno, Long stpoIdno, Long osobIdnoUch, Long uchazecIdno, String typ, String doruceni, String jazyk, String predmet, String zpravaCs, String zpravaEn, String url, String urlMobil, String urlUchazec);

    /**
     * Vrací OSOB_IDNO pro daného uchazeče převzatého do STAGU.
     *
     * @param uchIdno ID uchazeče
     * @return OSOB_IDNO
     */
    Long selectOsobIdnoForUchazecIdno(long uchIdno);

    /**
     * Vrací jazyk studijního programu daného uchazeče.
     *
     * @param uchIdno ID uchazeče
     * @return jazyk studijního programu
     */
    String selectJazykStprForUchazecIdno(long uchIdno);

    void notifikujReferentkuStudenta(String osCislo, String typ, String doruceni, String url, String urlMobil, String predmet, String zprava);

    void notifikujReferentkuStudenta(String osCislo, String typ, String doruceni, String url, String urlMobil, String predmetCs, String predmetEn, String zpravaCs, String zpravaEn);

}
