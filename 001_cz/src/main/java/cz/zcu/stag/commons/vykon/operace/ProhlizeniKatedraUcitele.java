/*
 * Measured operation that, on every call, fetches the teachers of department "KIV" through
 * ProhlizeniDAO with the arguments "A", null and "cs". It needs no preparation and keeps no state
 * between calls.
 */
package cz.zcu.stag.commons.vykon.operace;

import cz.zcu.stag.dao.prohlizeni.ProhlizeniDAO;

/**
 * Test databázové operace ProhlizeniKatedraUcitele
 *
 * <br />
 */
public class ProhlizeniKatedraUcitele extends AbstractVykonDBOperace {

    private ProhlizeniDAO prohlizeniDAO;

    @Override
    public void pripravMericiOperaci(int budePouzitoVlaken) {
    }

    @Override
    public boolean provedMericiDBOperaci(int cisloVlakna) {
        prohlizeniDAO.selectUciteleKatedry("KIV","A", null,"cs");
        return true;
    }

    public void setProhlizeniDAO(ProhlizeniDAO prohlizeniDAO) {
        this.prohlizeniDAO = prohlizeniDAO;
    }
}
