package cz.zcu.stag.dao.student.skupiny;

import java.util.List;

/**
 * Správce skupin studenta
 * Metody deleguje na SkupinyStudentuDAO.
 */
public class SkupinyStudentuManagerImpl
        implements SkupinyStudentuManager {
    /**
     * Every method delegates to this DAO, so it must be set through setSkupinyStudentuDAO before
     * any call, or the call fails with a NullPointerException.
     */
    private SkupinyStudentuDAO skupinyStudentuDAO;

    /**
     * metoda vrátí skupinu s daným idnem
     *
     * @param skup_idno - id skupiny
     * @return
     */
    public SkupinaStudentuBean getSkupinaByID(Long skup_idno) {
        // Returns whatever the DAO returns for this id, with no extra check here.
        return skupinyStudentuDAO.selectSkupinaByID(skup_idno);
    }

    /**
     * Metoda vloží skupinu do databáze
     *
     * @param skupina
     */
    public void insert(SkupinaStudentuBean skupina) {
        skupinyStudentuDAO.insert(skupina);
    }

    /**
     * Metoda vrátí všechny skupiny na daném předmětu a dané schedule
     *
     * @param zkr_predm
     * @param prac_zkr
     * @param rok_varianty
     * @param semestr
     * @return
     */
    public List getSkupinyNaPredmetu(String zkr_predm, String prac_zkr, String rok_varianty, String semestr) {
        // The four arguments (subject abbreviation, department abbreviation, year and semester)
        // together pick one subject variant, and all four go unchanged to the DAO.
        return skupinyStudentuDAO.selectSkupinyNaPredmetu(zkr_predm, prac_zkr, rok_varianty, semestr);
    }

    /**
     * Metoda vrátí všechny skupiny, kterých se účastní student
     *
     * @param os_cislo
     * @return
     */
    public List getSkupinyStudenta(String os_cislo, String zkr_predm, String prac_zkr, String rok_varianty, String semestr) {
        // The results are limited to groups on the given subject variant, not every group of the
        // student.
        return skupinyStudentuDAO.selectSkupinyStudenta(os_cislo, zkr_predm, prac_zkr, rok_varianty, semestr);
    }

    /**
     * metoda vrátí všechny skupiny daného učitele
     *
     * @param ucit_idno
     * @param zkr_predm
     * @param prac_zkr
     * @param rok_varianty
     * @param semestr
     * @return
     */
    public List getSkupinyUcitele(Long ucit_idno, String zkr_predm, String prac_zkr, String rok_varianty, String semestr) {
        return skupinyStudentuDAO.selectSkupinyUcitele(ucit_idno, zkr_predm, prac_zkr, rok_varianty, semestr);
    }

    /**
     * metoda vrátí všechny skupiny daného učitele (včetně administrace)
     *
     * @param ucit_idno
     * @param zkr_predm
     * @param prac_zkr
     * @param rok_varianty
     * @param semestr
     * @return
     */
    public List getSkupinyUcitele(Long ucit_idno, String zkr_predm, String prac_zkr, String rok_varianty, String semestr, Boolean admin_skupiny, Boolean admin_sp, Boolean admin_hodnoceni) {
        // The three Boolean flags go to the DAO unchanged. How null or false narrows the result is
        // decided by the DAO query.
        return skupinyStudentuDAO.selectSkupinyUcitele(ucit_idno, zkr_predm, prac_zkr, rok_varianty, semestr, admin_skupiny, admin_sp, admin_hodnoceni);
    }

    /**
     * Metoda ověří, zda student patří do skupiny
     *
     * @param os_cislo
     * @param skup_idno
     * @return
     */
    public boolean patriStudentDoSkupiny(String os_cislo, Long skup_idno) {
        return skupinyStudentuDAO.patriStudentDoSkupiny(os_cislo, skup_idno);
    }

    /**
     * Metoda ověří, zda učitel patří do skupiny
     *
     * @param ucit_idno
     * @param skup_idno
     * @return
     */
    public boolean patriUcitelDoSkupiny(Long ucit_idno, Long skup_idno) {
        return skupinyStudentuDAO.patriUcitelDoSkupiny(ucit_idno, skup_idno);
    }

    /**
     * Metoda, která vytvoří default skupinu pro daný předmět.
     *
     * @param zkr_predm
     * @param prac_zkr
     * @param rok_varianty
     * @param semestr
     */
    public SkupinaStudentuBean vytvorDefaultSkupinuProPredmet(String zkr_predm, String prac_zkr, String rok_varianty, String semestr) {
        // The group is created by the DAO, and this manager only returns the bean the DAO gives
        // back.
        return skupinyStudentuDAO.vytvorDefaultSkupinuProPredmet(zkr_predm, prac_zkr, rok_varianty, semestr);
    }

    /**
     * Setter injection. It must be called before first use, because the field has no other
     * initialiser.
     */
    public void setSkupinyStudentuDAO(SkupinyStudentuDAO skupinyStudentuDAO) {
        this.skupinyStudentuDAO = skupinyStudentuDAO;
    }
}
