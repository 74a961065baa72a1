package cz.zcu.stag.commons.vykon.dao;

import java.util.List;

/**
 * Primy pristup do DB
 *
 */
public interface VykonDatabazeDAO {

    /**
     * Data pro test predzapisu
     *
     * @return
     */
    public List<MereniPredzapisSetting> selectDataProTestPredzapisu();

    /**
     * Data pro test zapisu na terminy
     *
     * @return
     */
    public List<MereniTerminySetting> selectDataProTestTerminu();

    /**
     * Vrati nahodne vybrane uzivatele, pod kterymi lze otevrit proxy spojeni.
     *
     * @param pocet nejvyssi pocet vracenych uzivatelu
     * @return seznam uzivatelskych jmen
     */
    public List<String> selectNahodniProxyUzivatele(int pocet);

    /**
     * Otevre proxy spojeni pro zadaneho uzivatele s danymi rolemi a hned ho zase zavre.
     *
     * @param user uzivatel proxy spojeni
     * @param roles databazove role
     */
    public void otevriAZavriProxySpojeni(String user, String[] roles);

}
