package cz.zcu.stag.dao.gdpr.souhlasy;

import cz.zcu.stag.beans.gdpr.souhlasy.GDPRSouhlasyData;
import cz.zcu.stag.beans.gdpr.souhlasy.GDPRSouhlasyInfo;
import cz.zcu.stag.beans.gdpr.souhlasy.GDPRSouhlasySearchBean;
import cz.zcu.stag.beans.gdpr.souhlasy.GDPRSouhlasySouhlas;

import java.util.List;

/**
 * DAO nad souhlasy se zpracovanim osobnich udaju (GDPR).
 */
public interface GDPRSouhlasyDAO {

    /**
     * Souhlasy osoby dane rodnym cislem, nebo identifikatorem osoby a typem.
     */
    List<GDPRSouhlasyData> selectGDPRSouhlasy(GDPRSouhlasySearchBean searchBean);

    /**
     * Nastavi datum odebrani souhlasu na aktualni datum.
     * @return pocet zmenenych radku
     */
    int updateDatumOdebraniSouhlasu(String sohlidno);

    /**
     * Informace o souhlasu (texty) v danem jazyce.
     */
    GDPRSouhlasyInfo selectInfoSouhlasu(int souhidno, String lang);

    /**
     * Konkretni udeleny souhlas, nebo null, pokud neexistuje.
     */
    GDPRSouhlasySouhlas selectSouhlas(String sohlidno);
}
