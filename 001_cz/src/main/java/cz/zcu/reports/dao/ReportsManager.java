package cz.zcu.reports.dao;

import cz.zcu.genericdao.beans.query.QueryUserOverrideSettings;
import cz.zcu.genericdao.beans.query.QueryUserOverrideSettingsList;
import cz.zcu.stag.beans.users.StagUserRole;

import java.util.Locale;

/**
 * Access to university-wide switches (bulk correspondence, ESS link, electronic signing and
 * sealing) and to the stored overrides of query input parameters. The admin pages list, edit and
 * delete these overrides.
 */
public interface ReportsManager {
    /**
     * @return URL uzivatelskeho rozhrani hromadne korespondence
     */
    public String getHromadnaKorespondenceUserInterfaceURL(long ucitIdno, boolean signingApp);
    
    /**
     * @param signingApp true -  jen podepisovaci hromadna korespondence
     *                   false - jen ostra hromadna korespondence
     * @return true pokud je hromadna korespondence zapnuta
     */
    public boolean isHromadnaKorespondenceZapnuta(boolean signingApp);
    
    /** 
     * @return true, pokud je stag propojen na ESS/spis
     */
    public boolean isEssSupported();

    /**
     * Metoda vraci indikaci, zda je podporován elektronický podpis.
     */
    public boolean isSignEnabled();
    
    /**
     * Metoda vraci indikaci, zda je podporována elektronická pečeť.
     */
    public boolean isStampEnabled();
    
    /**
     * Metoda vraci indikaci, zda je podporován elektronický podpis s časovým razítkem.
     */
    public boolean isSignTimestampEnabled();
    
    /**
     * Metoda vraci indikaci, zda je podporována elektronická pečeť s časovým razítkem.
     */
    public boolean isPecetTimestampEnabled();
    
    
    /**
     * @return Vraci seznam vsech nastaveni pro prepsane vstupni parametry v definici Query
     */
    public QueryUserOverrideSettingsList getQueryUserOverrideSettingsList();
    
    /**
     * Vrati prepsany vstupni parametr query nebo null, pokud neexistuje
     */
    public QueryUserOverrideSettings getOverridedSettings(String queryName, StagUserRole stagUserRole);
    
    /**
     * Loads one override by its id. The QUOS page treats a null result as already deleted and does
     * nothing.
     */
    public QueryUserOverrideSettings getQueryUserOverrideSettings(long quosIdno);
    
    /**
     * Ulozi na server
     */
    public void insertQueryUserOverrideSettings(QueryUserOverrideSettings queryUserOverrideSettings);
    
    /**
     * Updatuje na serveru
     */    
    public void updateQueryUserOverrideSettings(QueryUserOverrideSettings queryUserOverrideSettings);
    
    /**
     * Smaze na serveru
     */
    public void deleteQueryUserOverrideSettings(QueryUserOverrideSettings queryUserOverrideSettings);
    
    /**
     * @return Pokud je parametr EL_PODPIS_INFO_TEXT nastaven na STAGu na serveru vrati tuto hodnotu.
     * Jinak vraci defaultni resource pro portlet.
     */   
    public String getElPodpisInfoText(Locale locale);
    
    /**
     * @return Pokud je parametr EL_PECET_INFO_TEXT nastaven na STAGu na serveru vrati tuto hodnotu.
     * Jinak vraci defaultni resource pro portlet.
     */      
    public String getElPecetInfoText(Locale locale);
}
