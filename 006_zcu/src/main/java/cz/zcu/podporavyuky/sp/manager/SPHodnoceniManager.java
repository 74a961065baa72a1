package cz.zcu.podporavyuky.sp.manager;

import cz.zcu.stag.beans.sp.OdevzdanaPrace;
import cz.zcu.stag.beans.sp.SPBlok;
import cz.zcu.stag.beans.sp.SPHodnoceniBean;
import cz.zcu.stag.beans.users.StagUser;
import cz.zcu.stag.dao.podporavyuky.skupiny.StudentVeSkupine;

/**
 * Správce hodnocení SP
 */
public interface SPHodnoceniManager {
    /**
     * Nastaví hodnocení odevzdané práce. Ukládá do hodnotících polí dané odevzdané práce.
     * 
     * @param prace
     *            Odevzdaná práce
     * @param hodnoceniBean
     *            Zadané hodnocení
     * @param stagUser
     *            Přihlášený uživatel
     * @throws IllegalArgumentException
     *             Pokud uživatel nemá kompetenci hodnotit (není vyučující nebo nemá právo hodnotit téma)
     * @throws IllegalArgumentException
     *             Pokud skupina studentů tématu neumožňuje hodnotit odevzdanou práci přímo (typ hodnocení není základní
     *             ani pouze schvalování/zamítání)
     */
    void nastavHodnoceniOdevzdanePrace(OdevzdanaPrace prace, SPHodnoceniBean hodnoceniBean, StagUser stagUser);

    /**
     * Nastaví hodnocení bloku jednomu studentovi. Poznámka se aktualizuje.
     * 
     * @param osCislo
     *            O.č. studenta, kterého chceme hodnotit
     * @param blok
     *            Blok
     * @param hodnoceniBean
     *            Hodnocení
     * @param stagUser
     *            Přihlášený uživatel
     * @throws IllegalArgumentException
     *             Pokud uživatel nemá kompetenci hodnotit (není vyučující nebo nemá právo hodnotit okruh) nebo pokud
     *             okruh nemá správný typ hodnocení pro uložení konkrétního hodnocení (základní, pouze
     *             schvalování/zamítání, komplexní)
     * @throws IllegalArgumentException
     *             Pokud student nepatří do skupiny studentů daného bloku
     */
    void nastavHodnoceniStudentaVBloku(String osCislo, SPBlok blok, SPHodnoceniBean hodnoceniBean, StagUser stagUser);

    /**
     * Nastaví hodnocení bloku jednomu studentovi.
     * 
     * @param osCislo
     *            O.č. studenta, kterého chceme hodnotit
     * @param blok
     *            Blok
     * @param hodnoceniBean
     *            Hodnocení
     * @param stagUser
     *            Přihlášený uživatel
     * @param aktualizovatPoznamku
     *            Zda se má aktualizovat poznámka
     * @throws IllegalArgumentException
     *             Pokud uživatel nemá kompetenci hodnotit (není vyučující nebo nemá právo hodnotit okruh) nebo pokud
     *             okruh nemá správný typ hodnocení pro uložení konkrétního hodnocení (základní, pouze
     *             schvalování/zamítání, komplexní)
     * @throws IllegalArgumentException
     *             Pokud student nepatří do skupiny studentů daného bloku
     */
    void nastavHodnoceniStudentaVBloku(String osCislo, SPBlok blok, SPHodnoceniBean hodnoceniBean, StagUser stagUser, boolean aktualizovatPoznamku);

    /**
     * Nastaví hodnocení studenta u skupiny.
     * 
     * @param studentVeSkupine
     *            Hodnocení
     * @param stagUser
     *            Přihlášený uživatel
     */
    void nastavHodnoceniStudentaVeSkupine(StudentVeSkupine studentVeSkupine, StagUser stagUser);

}
