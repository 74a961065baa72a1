package cz.zcu.stag.manager.gdpr.souhlasy;

import cz.zcu.stag.beans.gdpr.souhlasy.GDPRSouhlasyData;
import cz.zcu.stag.beans.gdpr.souhlasy.GDPRSouhlasyInfo;
import cz.zcu.stag.beans.gdpr.souhlasy.GDPRSouhlasySearchBean;
import cz.zcu.stag.beans.gdpr.souhlasy.GDPRSouhlasySouhlas;

import java.util.List;

/**
 * Protokol business vrstvy pro praci s GDPR souhlasy
 */
public interface GDPRSouhlasyManager {

    /**
     * Cache pro ciselnikkovy souhlasy
     */
    String SOUHLASY_CACHE_NAME = "static-gdpr-souhlasy";

    /**
     * Nahrani seznamu sohlasu na zaklade zadanych filtrackich kriterii
     *
     * @param searchBean filtracni kriteria
     *
     * @return seznam vyhledanych souhlasu
     */
    List<GDPRSouhlasyData> getSeznamGDPRSouhlasu(GDPRSouhlasySearchBean searchBean);

    /**
     * Odebrani souhlasu se zpracovanim osobnich udaju
     *
     * @return pocet odebranych souhlasu
     */
    int smazGDPRSouhlas(String sohlidno);

    /**
     * Nacteni info o souhlasu
     *
     * @param souhidno id souhlasu
     * @param lang ISO komod zvoleneho jazyka
     *
     * @return info o souhlasu
     */
    GDPRSouhlasyInfo getInfoSouhlasu(int souhidno, String lang);

    /**
     * Vraci pouze info o souhlasu daneho osobniho cisla
     *
     * @param sohlidno osobni cislo
     *
     * @return info o souhlasu
     */
    GDPRSouhlasySouhlas getSouhlas(String sohlidno);

}
