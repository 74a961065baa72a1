/*
 * Measured operation that searches subjects through ProhlizeniDAO for year "2014" with a pattern
 * that differs per thread, and needs no preparation.
 */
package cz.zcu.stag.commons.vykon.operace;

import cz.zcu.stag.dao.prohlizeni.ProhlizeniDAO;

/**
 * Test databázové operace pro prchledání pøedmìtù
 *
 * <br />
 */
public class ProhlizeniSearchPredmetyOperace extends AbstractVykonDBOperace {

    private ProhlizeniDAO prohlizeniDAO;

    @Override
    public void pripravMericiOperaci(int budePouzitoVlaken) {
    }

    @Override
    public boolean provedMericiDBOperaci(int cisloVlakna) {
        // The int sum is computed before the "%" is appended, so thread 2 gets the pattern "67%".
        prohlizeniDAO.selectPredmety("%","%","2014",(65+cisloVlakna)+"%","cs","%","%","4","%", 1, 2);
        return true;
    }

    public void setProhlizeniDAO(ProhlizeniDAO prohlizeniDAO) {
        this.prohlizeniDAO = prohlizeniDAO;
    }
}
