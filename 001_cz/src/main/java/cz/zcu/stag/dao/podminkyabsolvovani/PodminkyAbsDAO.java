/*
 * Declares the queries behind a student's graduation-condition view: specialisations, credits,
 * enrolled and remaining subjects, blocks, study and thesis dates, pass counts, interruption
 * lengths and credit-bank credits. Every method takes a PodminkySearchBean whose properties supply
 * the query parameters.
 */
package cz.zcu.stag.dao.podminkyabsolvovani;

import java.util.Date;
import java.util.List;

public interface PodminkyAbsDAO {

    List<Integer> selectSpecializace(PodminkySearchBean searchBean);

    void updateSpecializace(PodminkySearchBean searchBean);

    List<Specializace> selectSeznamSpecializaci(PodminkySearchBean searchBean, boolean profilace);

    Kredity selectZbyvajiciKredity(PodminkySearchBean searchBean);

    /**
     * The implementation writes the statut argument into the search bean, so the bean still holds
     * it after the call.
     */
    List<Predmet> selectZapsanePredmety(PodminkySearchBean searchBean, String statut, boolean podleSpecializace);

    List<Predmet> selectZbyvajiciPredmety(PodminkySearchBean searchBean, String statut, boolean podleSpecializace);

    List<Blok> selectBloky(PodminkySearchBean searchBean, String statut);

    String selectMaxDatumStudia(PodminkySearchBean searchBean);

    Integer selectPocetPropustek(PodminkySearchBean searchBean);

    List<Predmet> selectKandidatyNaPropustky(PodminkySearchBean searchBean);

    String selectPlanovaneDatumOdevzdaniPrace(PodminkySearchBean searchBean);

    Date selectDatumOdevzdaniPrace(PodminkySearchBean searchBean);

    Integer selectMaxDobuPreruseni(PodminkySearchBean searchBean);

    Integer selectPocetUplynulychDniPreruseni(PodminkySearchBean searchBean);

    Integer selectPocetKredituVybranychZKReditniBanky(PodminkySearchBean podminkySearchBean);

}
