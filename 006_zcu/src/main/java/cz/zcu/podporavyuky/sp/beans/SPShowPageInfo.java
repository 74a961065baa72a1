package cz.zcu.podporavyuky.sp.beans;

import cz.zcu.stag.beans.sp.SPNoveVytvoreneObjektyBean;
import cz.zcu.stag.beans.users.StagUser;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Data pro zobrazeni stranky se skupinami SP.
 */
public class SPShowPageInfo {

    private List<SPShowSkupinaStudentu> skupiny = new ArrayList<>(8);
    private boolean bylyOdstranenyNejakeSkupiny = false;

    /**
     * Odstrani vse, kde uzivatel nema nic na praci, a skupiny, ktere tim zustaly bez bloku
     * a nejsou mezi nove vytvorenymi.
     * @param stagUser Aktualne prihlaseny uzivatel
     * @param spNoveVytvoreneObjektyBean Objekt s informacemi o nove vytvorenych objektech
     * @return Pocet odstranenych skupin
     */
    public int odstranVseKdeNemamNicNaPraci(StagUser stagUser, SPNoveVytvoreneObjektyBean spNoveVytvoreneObjektyBean) {
        // Groups are pruned bottom-up: each group first prunes its own blocks and topics, and only
        // then is it checked for being left with no blocks.
        int result = 0;
        Iterator<SPShowSkupinaStudentu> iterator = skupiny.iterator();
        while (iterator.hasNext()) {
            SPShowSkupinaStudentu ssst = iterator.next();
            ssst.odstranVseKdeNemamNicNaPraci(stagUser, spNoveVytvoreneObjektyBean);
            // A newly created group survives even with no blocks. Only the groups removed here are
            // counted in the result.
            if (ssst.getBloky().size() == 0 && !spNoveVytvoreneObjektyBean.getNoveSkupIdno().contains(ssst.getSkupIdno())) {
                iterator.remove();
                result++;
            }
        }
        return result;
    }

    /**
     * Odstrani prazdne skupiny
     * @param spNoveVytvoreneObjektyBean Objekt s informacemi o nove vytvorenych objektech
     * @return Pocet odstranenych prazdnych skupin
     */
    public int odstranPrazdneSkupiny(SPNoveVytvoreneObjektyBean spNoveVytvoreneObjektyBean) {
        // Unlike odstranVseKdeNemamNicNaPraci, this does not prune blocks or topics. It only drops
        // groups that already have no blocks and were not just created.
        int result = 0;
        Iterator<SPShowSkupinaStudentu> iterator = skupiny.iterator();
        while (iterator.hasNext()) {
            SPShowSkupinaStudentu ssst = iterator.next();
            if (ssst.getBloky().size() == 0 && !spNoveVytvoreneObjektyBean.getNoveSkupIdno().contains(ssst.getSkupIdno())) {
                iterator.remove();
                result++;
            }
        }
        return result;
    }

    public List<SPShowSkupinaStudentu> getSkupiny() {
        return skupiny;
    }

    public boolean isBylyOdstranenyNejakeSkupiny() {
        return bylyOdstranenyNejakeSkupiny;
    }

    public void setBylyOdstranenyNejakeSkupiny(boolean bylyOdstranenyNejakeSkupiny) {
        this.bylyOdstranenyNejakeSkupiny = bylyOdstranenyNejakeSkupiny;
    }
}
