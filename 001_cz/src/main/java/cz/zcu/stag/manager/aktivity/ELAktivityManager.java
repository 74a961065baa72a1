package cz.zcu.stag.manager.aktivity;

import cz.zcu.stag.dao.aktivity.ELAktivitaParametry;
import cz.zcu.stag.dao.aktivity.ELAktivitaPredmet;
import cz.zcu.stag.dao.aktivity.ELAktivitaRA;
import cz.zcu.stag.dao.aktivity.ELAktivitaVazba;
import cz.zcu.stag.dao.aktivity.ELSearchBean;
import cz.zcu.stag.dao.aktivity.ELStudentKurzu;
import cz.zcu.stag.dao.aktivity.ELSystemAktivita;

import java.util.List;
import java.util.Map;

/**
 * Manager vykonavajici jednotlive stagove operace pracujici s aktivitami
 * (kurzy v Moodle) v modulu "Elearning".
 *
 */
public interface ELAktivityManager {

    /**
     * @param searchBean parametry pro sestaveni SQL
     * @return seznam predmetu s detailnimi udaji o aktivite u predmetu (kurzu v
     * Moodle)
     */
    List<ELAktivitaPredmet> vyhledejPredmety(ELSearchBean searchBean);

    /**
     * @param searchBean parametry pro sestaveni SQL
     * @return seznam rozvrhovych akci s detailnimi udaji o aktivite u konkretni
     * rozvrhove akce
     */
    List<ELAktivitaRA> vyhledejRA(ELSearchBean searchBean);

    /**
     * Zavola proceduru pro zalozeni kurzu do Moodle a cas zalozeni si zapamatuje
     * v cache
     *
     * @param parametry predavane hodnoty pro zalozeni kurzu v Moodle
     * @return vysledek procedury v mape
     */
    Map vytvorKurz(ELAktivitaParametry parametry);

    /**
     * Vlozi vazbu mezi rozvrhovou akci a aktivitou
     *
     * @param roakidno RA
     * @param elakidno aktivita systemu
     */
    void pridejVazbu(int roakidno, int elakidno);

    /**
     * Vlozi vazbu mezi predmetem a aktivitou
     *
     * @param pracZkr pracoviste
     * @param zkrPredm kod predmetu
     * @param rokVarianty rok varianty
     * @param elakidno aktivita systemu
     */
    void pridejVazbu(String pracZkr, String zkrPredm, String rokVarianty, int elakidno);

    /**
     * Otestuje zda v modulu ELearning ma byt pouzivany novy nebo stary zpusob
     *
     * @return true pokud se ma pouzivat novy zpusob, false pokud je tam jeste
     * stary zpusob
     */
    boolean pouzitNovyMoodle();

    /**
     *
     * @param searchBean parametry pro sestaveni SQL
     * @return seznam vazeb aktivit
     */
    List<ELAktivitaVazba> vyhledejVazby(ELSearchBean searchBean);

    /**
     *
     * @param idKurzu ELAKIDNO kurzu (vazby aktivity)
     * @return seznam studentu v kurzu
     */
    List<ELStudentKurzu> vyhledejStudentyKurzu(long idKurzu);

    /**
     * Odstrani studenta z kurzu
     *
     * @param student nastavene ucoidno (id uzivatele v Moodle) a vlastni stag
     * osobu k odstraneni
     * @return pocet zaznamu vraceny DAO
     */
    int odstranStudentaZKurzu(ELStudentKurzu student);

    /**
     * Vyhledani zalozenych kurzu u zobrazenych predmetu podle cache.
     *
     * @param predmety seznam predmetů zobrazených ve výběru
     * @param elsyidno id systemu
     * @return seznam hledaných kurzů
     */
    List<String> vyhledejCachedPredmety(List<ELAktivitaPredmet> predmety, Long elsyidno);

    /**
     * Vyhledani zalozenych kurzu u zobrazenych rozvrhovych akci podle cache.
     *
     * @param rozvrhoveAkce seznam RA zobrazených ve výběru
     * @param elsyidno id systemu
     * @return seznam hledaných kurzů
     */
    List<String> vyhledejCachedRA(List<ELAktivitaRA> rozvrhoveAkce, Long elsyidno);

    /**
     *
     * @param searchBean parametry pro sestaveni SQL
     * @return seznam vazeb aktivit vlastniho systemu
     */
    List<ELSystemAktivita> vyhledejVazbyAktivitySystemu(ELSearchBean searchBean);
}
