/*
 * Business layer for GDPR consents that forwards each call to the GDPRSouhlasyDAO given to the
 * constructor. Consent info lookups are cached under SOUHLASY_CACHE_NAME, while listing,
 * single-consent reads and withdrawals go straight to the DAO.
 */
package cz.zcu.stag.manager.gdpr.souhlasy;

import cz.zcu.stag.beans.gdpr.souhlasy.GDPRSouhlasyData;
import cz.zcu.stag.beans.gdpr.souhlasy.GDPRSouhlasyInfo;
import cz.zcu.stag.beans.gdpr.souhlasy.GDPRSouhlasySearchBean;
import cz.zcu.stag.beans.gdpr.souhlasy.GDPRSouhlasySouhlas;
import cz.zcu.stag.dao.gdpr.souhlasy.GDPRSouhlasyDAO;

import java.util.List;

import org.springframework.cache.annotation.Cacheable;

/**
 * Implementace {@link GDPRSouhlasyManager}
 */
public class GDPRSouhlasyManagerImpl implements GDPRSouhlasyManager {

    private GDPRSouhlasyDAO gdprSouhlasyDAO;

    public GDPRSouhlasyManagerImpl(GDPRSouhlasyDAO gdprSouhlasyDAO) {
        this.gdprSouhlasyDAO = gdprSouhlasyDAO;
    }

    @Override
    public List<GDPRSouhlasyData> getSeznamGDPRSouhlasu(GDPRSouhlasySearchBean searchBean) {
        return gdprSouhlasyDAO.selectGDPRSouhlasy(searchBean);
    }

    @Override
    public int smazGDPRSouhlas(String sohlidno) {
        // Withdrawal calls an update of the withdrawal date rather than a delete, and the DAO's
        // count is returned as is.
        return gdprSouhlasyDAO.updateDatumOdebraniSouhlasu(sohlidno);
    }

    /**
     * With Spring caching active, the key is built from both souhidno and lang, so each language
     * is cached separately.
     */
    @Override
    @Cacheable(GDPRSouhlasyManager.SOUHLASY_CACHE_NAME)
    public GDPRSouhlasyInfo getInfoSouhlasu(int souhidno, String lang) {
        return gdprSouhlasyDAO.selectInfoSouhlasu(souhidno, lang);
    }

    @Override
    public GDPRSouhlasySouhlas getSouhlas(String sohlidno) {
        return gdprSouhlasyDAO.selectSouhlas(sohlidno);
    }
}
