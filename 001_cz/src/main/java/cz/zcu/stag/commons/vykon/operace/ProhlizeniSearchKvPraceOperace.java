/*
 * Measured operation that runs a qualification-work search through ProhlizeniDAO, mostly with "%"
 * patterns and year "2013", plus one pattern that differs per thread.
 */
package cz.zcu.stag.commons.vykon.operace;

import cz.zcu.stag.dao.prohlizeni.ProhlizeniDAO;

/**
 * Test databázové operace pro prohledání kvalifikaèních prací
 *
 * <br />
 */
public class ProhlizeniSearchKvPraceOperace extends AbstractVykonDBOperace {

    private ProhlizeniDAO prohlizeniDAO;

    @Override
    public void pripravMericiOperaci(int budePouzitoVlaken) {
    }

    @Override
    public boolean provedMericiDBOperaci(int cisloVlakna) {
        // 65 + cisloVlakna is an integer sum formed before string concatenation, so thread 0 sends
        // "65%" and thread 3 sends "68%".
        prohlizeniDAO.selectKvalifikacniPrace(null, (65+cisloVlakna)+"%", "%", "%", null, null, null, "%", "%", "%", "%", "%", "%", "2013", "%", "%", "%", false, "%","%","%","%", false, null, null, false ,"cs" ,1 ,2, false);
        return true;
    }

    public void setProhlizeniDAO(ProhlizeniDAO prohlizeniDAO) {
        this.prohlizeniDAO = prohlizeniDAO;
    }
}
