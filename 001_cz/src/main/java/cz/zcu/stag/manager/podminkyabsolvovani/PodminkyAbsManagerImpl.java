/*
 * Serves study-completion data for a student: most methods hand the search bean to the DAO and
 * return its result, with a null list turned into an empty list and a missing credit record into
 * zero. The remaining methods work on lists that were already fetched. They group specializations
 * into study plans, split subjects into runs of equal block id, keep blocks that still have
 * subjects, drop subject groups whose block is absent, and total the credits a set of blocks still
 * needs. The DAO must be injected through the setter before any DAO-backed call. Several methods
 * write into the search bean they receive.
 */
package cz.zcu.stag.manager.podminkyabsolvovani;

import cz.zcu.stag.dao.podminkyabsolvovani.Blok;
import cz.zcu.stag.dao.podminkyabsolvovani.Kredity;
import cz.zcu.stag.dao.podminkyabsolvovani.PodminkyAbsDAO;
import cz.zcu.stag.dao.podminkyabsolvovani.PodminkySearchBean;
import cz.zcu.stag.dao.podminkyabsolvovani.Predmet;
import cz.zcu.stag.dao.podminkyabsolvovani.Specializace;
import cz.zcu.stag.dao.podminkyabsolvovani.StudijniPlan;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

public class PodminkyAbsManagerImpl implements PodminkyAbsManager {

    /**
     * Stays null until setPodminkyAbsDAO is called, so every DAO-backed method throws
     * NullPointerException before injection.
     */
    private PodminkyAbsDAO podminkyAbsDAO;

    @Override
    public List<StudijniPlan> vratStudijniPlany(PodminkySearchBean searchBean) {
        // seskupí specializace podle studijních plánů
        List<Specializace> seznamSpecializaci = podminkyAbsDAO.selectSeznamSpecializaci(searchBean, false);
        // An empty result returns early, which also keeps the get(0) calls below from throwing
        // IndexOutOfBoundsException.
        if (seznamSpecializaci.isEmpty()) {
            return Collections.emptyList();
        }

        List<StudijniPlan> studijniPlany = new ArrayList<>(2);
        StudijniPlan prvni = new StudijniPlan();
        prvni.setStplidno(seznamSpecializaci.get(0).getStplidno());
        prvni.setNazev(seznamSpecializaci.get(0).getNazev());
        prvni.setVybraneOridno(seznamSpecializaci.get(0).getVybraneOridno());
        studijniPlany.add(prvni);
        // Tracks the plan currently being filled. The loop starts again at element 0, so the first
        // specialization reaches prvni's list through the else branch.
        StudijniPlan plan = prvni;
        for (Specializace specializace : seznamSpecializaci) {
            // Grouping relies on the DAO returning specializations ordered by plan id, because
            // only adjacent rows are merged. Plan ids A, A, B, A would give three plans: A with
            // two specializations, then B, then A with one.
            if (specializace.getStplidno() != plan.getStplidno()) {
                plan = new StudijniPlan();
                plan.setStplidno(specializace.getStplidno());
                plan.setNazev(specializace.getNazev());
                plan.getSpecializace().add(specializace);
                plan.setVybraneOridno(specializace.getVybraneOridno());
                studijniPlany.add(plan);
            } else {
                plan.getSpecializace().add(specializace);
            }
        }
        return studijniPlany;
    }

    @Override
    public List<Specializace> vratSeznamSpecializaci(PodminkySearchBean searchBean) {
        return podminkyAbsDAO.selectSeznamSpecializaci(searchBean, false);
    }

    @Override
    public List<Integer> vratVybraneSpecializace(PodminkySearchBean searchBean) {
        List<Integer> vybranaOridna = podminkyAbsDAO.selectSpecializace(searchBean);
        if (vybranaOridna == null) {
            return Collections.emptyList();
        }
        return vybranaOridna;
    }

    @Override
    public Integer vratCelkovyPocetZbyvajicichKreditu(PodminkySearchBean searchBean) {
        // A missing credit record is reported as zero credits remaining.
        Kredity kredity = podminkyAbsDAO.selectZbyvajiciKredity(searchBean);
        if (kredity == null) {
            return 0;
        }
        return kredity.getZbyva();
    }

    @Override
    public List<Predmet> vratZapsanePredmety(PodminkySearchBean searchBean, String statut, boolean clenenoNaModuly) {
        List<Predmet> predmety = podminkyAbsDAO.selectZapsanePredmety(searchBean, statut, clenenoNaModuly);
        if (predmety == null) {
            return Collections.emptyList();
        }
        return predmety;
    }

    @Override
    public List<Predmet> vratVsechnyZbyvajiciPredmety(PodminkySearchBean searchBean, String statut, boolean clenenoNaModuly) {
        List<Predmet> predmety = podminkyAbsDAO.selectZbyvajiciPredmety(searchBean, statut, clenenoNaModuly);
        if (predmety == null) {
            return Collections.emptyList();
        }
        return predmety;
    }

    @Override
    public List<Predmet> vratNezapsanePredmety(List<Predmet> zapsane, List<Predmet> zbyvajici) {
        // Membership uses Predmet.equals, and each remaining subject scans the whole zapsane list.
        return zbyvajici.stream()
                .filter(predmet -> !zapsane.contains(predmet))
                .collect(Collectors.toList());
    }


    @Override
    public List<Blok> upravBloky(List<Predmet> predmety, List<Blok> bloky) {
        // Keeps only the blocks whose id occurs among the subjects, in the order of the bloky
        // list.
        List<Integer> blokidna = vratBlokidna(predmety);
        return bloky.stream()
                .filter(blok -> blokidna.contains(blok.getBlokidno()))
                .collect(Collectors.toList());
    }

    @Override
    public List<Blok> vratBloky(PodminkySearchBean searchBean, String statut) {
        List<Blok> bloky = podminkyAbsDAO.selectBloky(searchBean, statut);
        if (bloky == null) {
            return Collections.emptyList();
        }
        return bloky;
    }

    @Override
    public Integer vratZbyvajiciKredityBloku(List<Blok> bloky) {
        // The credits are summed over all blocks before subtracting, so a surplus in one block
        // offsets a shortfall in another. For example, blocks with minimum 20 and 12 earned, and
        // minimum 10 and 15 earned, give 30 - 27 = 3. The result is clamped at 0.
        int minimum = 0;
        int ziskano = 0;
        for (Blok blok : bloky) {
            minimum += blok.getMinKredity();
            ziskano += blok.getZiskano();
        }
        int zbyva = minimum - ziskano;
        return zbyva >= 0 ? zbyva : 0;
    }

    private List<Integer> vratBlokidna(List<Predmet> predmety) {
        return predmety.stream()
                .map(Predmet::getBlokidno)
                .distinct()
                .collect(Collectors.toList());
    }

    @Override
    public List<List<Predmet>> odstranPredmetyZeSplnenychBloku(List<List<Predmet>> seznamyPredmetu, List<Blok> bloky) {
        // Iterating from the end keeps the remaining indexes valid after a removal. Each inner
        // list must be non-empty because its first subject supplies the block id, as produced by
        // rozdelNaBloky. The caller's list is modified in place and returned.
        for (int i = seznamyPredmetu.size() - 1; i >= 0; i--) {
            List<Predmet> seznam = seznamyPredmetu.get(i);
            int blokidno = seznam.get(0).getBlokidno();
            boolean shoda = false;
            for (Blok blok : bloky) {
                if (blok.getBlokidno() == blokidno) {
                    shoda = true;
                }
            }
            if (!shoda) {
                // Removal is by object, so List.equals decides which entry goes.
                seznamyPredmetu.remove(seznam);
            }
        }
        return seznamyPredmetu;
    }

    @Override
    public String vratMaxDatumStudia(PodminkySearchBean searchBean) {
        return podminkyAbsDAO.selectMaxDatumStudia(searchBean);
    }

    @Override
    public Integer vratPocetPropustek(PodminkySearchBean searchBean) {
        return podminkyAbsDAO.selectPocetPropustek(searchBean);
    }

    @Override
    public List<Predmet> vratKandidatyNaPropustky(PodminkySearchBean searchBean) {
        List<Predmet> predmety = podminkyAbsDAO.selectKandidatyNaPropustky(searchBean);
        if (predmety == null) {
            return Collections.emptyList();
        }
        return predmety;
    }

    @Override
    public String vratPlanovaneDatumOdevzdaniPrace(PodminkySearchBean searchBean) {
        return podminkyAbsDAO.selectPlanovaneDatumOdevzdaniPrace(searchBean);
    }

    @Override
    public Date vratDatumOdevzdaniPrace(PodminkySearchBean searchBean) {
        return podminkyAbsDAO.selectDatumOdevzdaniPrace(searchBean);
    }

    @Override
    public Integer vratPocetDniDoMaxDobyPreruseni(PodminkySearchBean searchBean) {
        Integer maxDoba = podminkyAbsDAO.selectMaxDobuPreruseni(searchBean);
        if (maxDoba == null) {
            return null;
        }
        Integer uplynuleDny = podminkyAbsDAO.selectPocetUplynulychDniPreruseni(searchBean);
        // The maximum is converted to days by multiplying by 365 before the elapsed days are
        // subtracted. For example, 2 and 400 give 330.
        return (maxDoba * 365) - uplynuleDny;
    }

    @Override
    public Integer vratPocetDniDoMaxDobyPreruseni(Integer maxDoba, Integer uplynulychDni) {
        if ((maxDoba == null) || (uplynulychDni == null)) {
            return null;
        }
        // For example, 1 and 400 give -35, which is returned as 0. A null argument yields null
        // rather than a number.
        Integer rozdil = (maxDoba * 365) - uplynulychDni;
        return rozdil > 0 ? rozdil : 0;
    }

    @Override
    public Integer vratMaxDobuPreruseni(PodminkySearchBean searchBean) {
        return podminkyAbsDAO.selectMaxDobuPreruseni(searchBean);
    }

    @Override
    public Integer vratPocetUplynulychDniPreruseni(PodminkySearchBean searchBean) {
        return podminkyAbsDAO.selectPocetUplynulychDniPreruseni(searchBean);
    }

    @Override
    public void vyberSpecializaciProStudijniPlan(PodminkySearchBean searchBean, String stplidno, int oridno) {
        // Writes into the caller's bean, so the plan and specialization ids stay set on it after
        // the update.
        searchBean.setStplidno(stplidno);
        searchBean.setOridno(oridno);
        podminkyAbsDAO.updateSpecializace(searchBean);
    }


    @Override
    public Integer vratPocetKredituVKreditniBance(PodminkySearchBean searchBean) {
        // Switches the bean's meaning of exemptions to K so the exemption-count query returns
        // credit-bank credits. It then sets P, which leaves the bean at P whatever it held before.
        // If the query throws, the bean keeps K.
        searchBean.setVyznamPropustek("K");
        Integer pocetKreditu = podminkyAbsDAO.selectPocetPropustek(searchBean);
        searchBean.setVyznamPropustek("P");
        return pocetKreditu;
    }

    @Override
    public Integer vratPocetKredituVybranychZKReditniBanky(PodminkySearchBean searchBean) {
        return podminkyAbsDAO.selectPocetKredituVybranychZKReditniBanky(searchBean);
    }

    @Override
    public List<List<Predmet>> rozdelNaBloky(List<Predmet> predmety) {
        // Splits the subjects into runs of consecutive equal block id without sorting. Block ids
        // 5, 5, 7, 5 give three lists: two subjects, then one, then one. Every inner list is
        // non-empty, and an empty input gives an empty outer list.
        List<List<Predmet>> seznamyPredmetu = new ArrayList<>();
        if (predmety.isEmpty()) {
            return seznamyPredmetu;
        }

        List<Predmet> seznam0 = new ArrayList<>();
        seznam0.add(predmety.get(0));
        int seznamIndex = 0;
        seznamyPredmetu.add(seznam0);

        int blokidno = predmety.get(0).getBlokidno();
        for (int i = 1; i < predmety.size(); i++) {
            Predmet predmet = predmety.get(i);
            if (predmet.getBlokidno() == blokidno) {
                seznamyPredmetu.get(seznamIndex).add(predmet);
            } else {
                blokidno = predmet.getBlokidno();
                seznamIndex++;
                List<Predmet> seznamN = new ArrayList<>();
                seznamN.add(predmet);
                seznamyPredmetu.add(seznamN);
            }
        }
        return seznamyPredmetu;
    }

    /**
     * Injection point for the DAO that all query methods depend on.
     */
    public void setPodminkyAbsDAO(PodminkyAbsDAO podminkyAbsDAO) {
        this.podminkyAbsDAO = podminkyAbsDAO;
    }

}
