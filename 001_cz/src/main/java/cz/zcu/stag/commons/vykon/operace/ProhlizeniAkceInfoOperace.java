/*
 * Measured operation that queries action info through ProhlizeniDAO for one fixed id and the "cs"
 * language on every call, with nothing to prepare beforehand.
 */
package cz.zcu.stag.commons.vykon.operace;

import cz.zcu.stag.dao.prohlizeni.ProhlizeniDAO;

/**
 * Test databázové operace zjištìní informací o akci
 *
 * <br />
 */
public class ProhlizeniAkceInfoOperace extends AbstractVykonDBOperace {

    private ProhlizeniDAO prohlizeniDAO;

    @Override
    public void pripravMericiOperaci(int budePouzitoVlaken) {
    }

    @Override
    public boolean provedMericiDBOperaci(int cisloVlakna) {
        // The returned value is ignored, and true comes back whenever the call finishes without
        // throwing.
        prohlizeniDAO.selectAckeInfo(341194L, "cs");
        return true;
    }

    public void setProhlizeniDAO(ProhlizeniDAO prohlizeniDAO) {
        this.prohlizeniDAO = prohlizeniDAO;
    }
}
