/*
 * Declares access to student groups: lookup by id, writes, listing groups per student, teacher or
 * current user, membership checks, default groups, per-user subject lists and choices for copying
 * one group from another. Because it extends BeanCacheManager, callers can read the same cached
 * group beans either through these methods or through the generic cache hooks.
 */
package cz.zcu.stag.dao.podporavyuky.skupiny;

import cz.zcu.stag.beans.ciselniky.nove.KeyValueLocalized;
import cz.zcu.stag.beans.common.BeanCacheManager;
import cz.zcu.stag.beans.users.StagUser;

import java.util.List;

import org.apache.commons.lang3.mutable.MutableLong;

public interface SkupinyStudentuManager extends BeanCacheManager<SkupinaStudentu> {

    SkupinaStudentu getSkupinaByID(long skupIdno);

    /**
     * Reads only the cache and never queries the database, so it returns null for a group that has
     * not been loaded yet or was removed by delete.
     */
    SkupinaStudentu getSkupinaByIdnoJenZCache(long skupIdno);

    void insert(SkupinaStudentu skupina);

    void delete(long skupIdno);

    /**
     * The two flags go to the DAO unchanged and choose which parts of the group it writes;
     * afterwards the cache holds the bean that was passed in.
     */
    void update(SkupinaStudentu skupina, boolean zakladniUdaje, boolean udajeHodnoceni);

    List<SkupinaStudentu> getSkupinyStudenta(String os_cislo, String zkr_predm, String prac_zkr, String rok_varianty, String semestr);

    List<SkupinaStudentu> getSkupinyUcitele(Long ucit_idno, String zkr_predm, String prac_zkr, String rok_varianty, String semestr, Boolean admin_skupiny, Boolean admin_sp, Boolean admin_hodnoceni);

    List<SkupinaStudentu> getSkupinyUzivatele(StagUser stagUser, String zkr_predm, String prac_zkr, String rok_varianty, String semestr, Boolean admin_skupiny, Boolean admin_sp, Boolean admin_hodnoceni);

    boolean patriStudentDoSkupiny(String os_cislo, Long skup_idno);

    boolean patriUcitelDoSkupiny(Long ucit_idno, Long skup_idno);

    /**
     * String counterpart of the Boolean admin filters in getSkupinyUcitele; the three values reach
     * the DAO unchanged.
     */
    boolean patriUcitelDoSkupiny(Long ucit_idno, Long skup_idno, String admin_skupiny, String admin_sp, String admin_hodnoceni);

    void vytvorDefaultSkupinyProPredmet(String prac_zkr, String zkr_predm, String rok_varianty, String semestr);

    SkupinaStudentu vytvorDefaultSkupinuProPredmet(String prac_zkr, String zkr_predm, String rok_varianty, String semestr, String defaultValue);

    Long obsahujeDefaultSkupinu(String prac_zkr, String zkr_predm, String rok_varianty, String semestr, String defaultValue);

    List<SPPredmetUzivatele> getPredmetyUzivatele(StagUser stagUser, String rok, String semestr);

    void clearPredmetyUciteleCache(long ucitIdno, String rok, String semestr);

    /**
     * preselectedSkupIdno is an out-parameter: it ends as 0 when no group qualifies, or as the id
     * of the closest matching group.
     */
    List<? extends KeyValueLocalized> getSkupinyForSelectBoxKopie(long ciloveSkupIdno, MutableLong preselectedSkupIdno, StagUser stagUser);


    /**
     * Nacte do skupiny soubor a metadata XLS hodnoceni ulozene v databazi a oznaci je za nactene.
     */
    void loadHodnoceniXls(SkupinaStudentu skupina);
}
