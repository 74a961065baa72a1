/*
 * Measured operation that loads both kinds of scholarship info for a randomly chosen proxy user on
 * each call. pripravMericiOperaci must run first: it asks VykonDatabazeDAO for 100 random proxy
 * users, and every call then reads from that list.
 */
package cz.zcu.stag.commons.vykon.operace;

import cz.zcu.stag.commons.vykon.dao.VykonDatabazeDAO;
import cz.zcu.stag.stipendia.StipendiaDAO;

import java.util.List;

/**
 * Operace pro test zisk informací o stupendiu studenta
 *
 * <br />
 */
public class StipendiaStudentaProxy extends AbstractVykonDBOperace {

    private StipendiaDAO stipendiaDAO;

    private VykonDatabazeDAO vykonDatabazeDAO;

    private List<String> proxyUzivatele;

    @Override
    public void pripravMericiOperaci(int budePouzitoVlaken) {
        proxyUzivatele = vykonDatabazeDAO.selectNahodniProxyUzivatele(100);
    }

    @Override
    public boolean provedMericiDBOperaci(int cisloVlakna) {
        // Math.random() lies in [0,1), so with 100 users a draw of 0.537 gives index 53. An empty
        // list makes get(0) throw IndexOutOfBoundsException.
        String user = proxyUzivatele.get((int) Math.floor(Math.random() * proxyUzivatele.size()));
        stipendiaDAO.selectObeStipendiaInfo(user, "cs");
        return true;
    }

    public void setStipendiaDAO(StipendiaDAO stipendiaDAO) {
        this.stipendiaDAO = stipendiaDAO;
    }

    public void setVykonDatabazeDAO(VykonDatabazeDAO vykonDatabazeDAO) {
        this.vykonDatabazeDAO = vykonDatabazeDAO;
    }
}
