/*
 * Measured operation that loads all scholarship info for one fixed student identifier in "cs"
 * through StipendiaDAO. It uses no proxy user and keeps no per-call state, so pripravMericiOperaci
 * is empty.
 */
package cz.zcu.stag.commons.vykon.operace;

import cz.zcu.stag.rwdao.stipendia.StipendiaDAO;

/**
 * Test databazove operace pro ziskani informace o stipendiich studenta
 *
 * <br />
 */
public class StipendiaStudentaNoProxy extends AbstractVykonDBOperace {

    private StipendiaDAO stipendiaDAO;

    @Override
    public void pripravMericiOperaci(int budePouzitoVlaken) {
    }

    @Override
    public boolean provedMericiDBOperaci(int cisloVlakna) {
        stipendiaDAO.selectVsechnaStipendiaInfoNew("X00N0000P","cs", false);
        return true;
    }

    public void setStipendiaDAO(StipendiaDAO stipendiaDAO) {
        this.stipendiaDAO = stipendiaDAO;
    }
}
