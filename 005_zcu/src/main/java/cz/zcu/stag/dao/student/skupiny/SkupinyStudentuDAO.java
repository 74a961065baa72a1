package cz.zcu.stag.dao.student.skupiny;

import java.util.List;
import java.util.Map;

/**
 * Data access for student groups, their student members and their teacher editors.
 */
public interface SkupinyStudentuDAO {
    /**
     * @param skup_idno
     * @return
     */
    SkupinaStudentuBean selectSkupinaByID(Long skup_idno);
    
    /**
     * Implementations may overwrite skup_idno on the passed bean with a freshly drawn key.
     */
    void insert(SkupinaStudentuBean skupina);
    
    /**
     * Metoda vrati seznam skupin studentu na predmetu.
     * 
     * @param zkr_predm
     * @param prac_zkr
     * @param rok_varianty
     * @param semestr
     * @return List[SkupinaStudentuBean]
     */
    List selectSkupinyNaPredmetu(String zkr_predm, String prac_zkr,
            String rok_varianty, String semestr);
    
    /**
     * @param os_cislo
     * @param zkr_predm
     * @param prac_zkr
     * @param rok_varianty
     * @param semestr
     * @return
     */
    List selectSkupinyStudenta(String os_cislo, String zkr_predm,
            String prac_zkr, String rok_varianty, String semestr);
    
    /**
     * @param ucit_idno
     * @param zkr_predm
     * @param prac_zkr
     * @param rok_varianty
     * @param semestr
     * @return
     */
    List selectSkupinyUcitele(Long ucit_idno, String zkr_predm,
            String prac_zkr, String rok_varianty, String semestr);
    
    /**
     * 
     * @param ucit_idno
     * @param zkr_predm
     * @param prac_zkr
     * @param rok_varianty
     * @param semestr
     * @param admin_skupiny
     * @param admin_sp
     * @param admin_hodnoceni
     * @return
     */
    List selectSkupinyUcitele(Long ucit_idno, String zkr_predm,
            String prac_zkr, String rok_varianty, String semestr,
            Boolean admin_skupiny,
            Boolean admin_sp, 
            Boolean admin_hodnoceni);
    
    
    /**
     * @param os_cislo
     * @param skup_idno
     * @return
     */
    boolean patriStudentDoSkupiny(String os_cislo, Long skup_idno);
    
    /**
     * @param ucit_idno
     * @param skup_idno
     * @return
     */
    boolean patriUcitelDoSkupiny(Long ucit_idno, Long skup_idno);
    
    /**
     * Metoda vytvori default skupinu pro predmet, pokud tato skupina jiz
     * neexistuje. Taktez vkladam do ni vsechny stavajici studenty zapsane na
     * predmetu.
     * 
     * @param zkr_predm
     * @param prac_zkr
     * @param rok_varianty
     * @param semestr
     */
    SkupinaStudentuBean vytvorDefaultSkupinuProPredmet(String zkr_predm,
            String prac_zkr, String rok_varianty, String semestr);
    
    /**
     * @param zkr_predm
     * @param prac_zkr
     * @param rok_varianty
     * @param semestr
     * @return
     */
    boolean obsahujeDefaultSkupinu(String zkr_predm, String prac_zkr,
            String rok_varianty, String semestr);
    
    /**
     * metoda vrati vzdy Map keyed by prac_zkr-zkr_predm obsahujici pro kazdy
     * predmet list skupin, ktere v zadanem roce ma (vyucujici) null value pro
     * predmet.
     * 
     * @param ucit_idno
     * @param pracoviste
     * @param rok
     * @return
     */
    Map selectPredmetySkupinyUcitele(Long ucit_idno, String pracoviste,
            String rok);
    
    /**
     * @param idno
     */
    void deleteSkupina(long idno);
    
    /**
     * @param idno
     * @return list of rows (Map)
     */
    List selectStudentiSkupiny(Long idno, String rok);
    
    /**
     * @param skupidno
     * @param studenti
     */
    void insertStudenti(Long skupidno, List studenti);
    
    /**
     * @param skupidno
     * @return java.lang.String seznam os. cisel oddelenych ";"
     */
    String selectOsCislaStudentuSkupiny(Long skupidno);
    
    /**
     * @param skupidno
     * @param studenti
     */
    void deleteStudenti(Long skupidno, String studenti);
    
    /**
     * 
     * @param bean
     */
    void updateSkupina(SkupinaStudentuBean bean);
    
    /**
     * @param skup_idno
     */
    List selectEditoriSkupiny(Long skup_idno);
    
    /**
     * @param bean
     */
    void insertEditor(UcitelVeSkupineBean bean);
    
    /**
     * @param bean
     */
    void updateEditor(UcitelVeSkupineBean bean);
    
    /**
     * @return
     */
    long getNextSkupIdno();
    
    /**
     * @param skup_idno
     * @param ucit_idno
     */
    void deleteEditorSkupiny(Long skup_idno, Long ucit_idno);
    
    /**
     * Metoda zjisti, je-li ucitel s id <i>ucit_idno</i> adminem ve skupine
     * <i>skup_idno</i>.
     * 
     * @param skup_idno
     * @param ucit_idno
     * @return boolean
     */
    boolean jeAdminSkupiny(Long skup_idno, Long ucit_idno);
    
    /**
     * @param ucit_idno
     * @return
     */
    List adminVeSkupinach(Long ucit_idno);
    
    /**
     * @param idno
     * @return
     */
    List selectAdminySkupiny(Long idno);
    
    /**
     * @param ucit_idno
     * @param prac_zkr
     * @param zkr_predm
     * @param rok_varianty
     * @param semestr
     * @return
     */
    List selectSkupinyUciteleMap(Long ucit_idno, String prac_zkr,
            String zkr_predm, String rok_varianty, String semestr);
    
}
