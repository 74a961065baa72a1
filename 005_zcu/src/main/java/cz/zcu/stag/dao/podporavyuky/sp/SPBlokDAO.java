/*
 * Declares the storage operations for SPBlok: insert returning the new id, update, delete, lookup
 * by id or zs_IDNO, a bulk simple-mode change, topic auto-login handling through an SPTemataDAO,
 * term lists per person and subject, and a teacher access check.
 */
package cz.zcu.stag.dao.podporavyuky.sp;

import java.util.List;

public interface SPBlokDAO {
    public long insert(SPBlok blok);

    public void update(SPBlok blok);

    public List selectBloky(long zs_id);

    public void delete(long blokId);

    public SPBlok selectBlok(long id);

    /**
     * This overload loads the block by id and then does the same work as the SPBlok overload.
     */
    public void upravAutoLoginTematBloku(long blokid, SPTemataDAO temataDAO);

    public void upravAutoLoginTematBloku(SPBlok blok, SPTemataDAO temataDAO);

    public boolean jeBlokAutoLogin(SPBlok blok, SPTemataDAO temataDAO);

    public void nastavSimpleModeBlokumPredmetu(Long zs_idno, Integer simple_mode);

    //Metody dulezite pro terminy
    List selectTerminyPrihlaseniNaOsu(String os_cislo, String prac_zkr, String zkr_predm);
    List selectTerminyNavrhovaniNaOsu(String os_cislo, String prac_zkr, String zkr_predm);

    public boolean maUcitelPristupNaBlok(long ucitIdNo, long blok_idno, boolean adminPristup);

}
