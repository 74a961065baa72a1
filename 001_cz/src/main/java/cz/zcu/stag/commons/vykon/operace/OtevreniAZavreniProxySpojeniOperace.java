package cz.zcu.stag.commons.vykon.operace;

import cz.zcu.stag.commons.vykon.dao.VykonDatabazeDAO;
import cz.zcu.util.spring.ProxyConstants;

import java.util.List;

/**
 * Operace na èas otevøení a zavøení proxy spojení
 * k nìjakému (náhodnému) uživateli pomocí databázové funkce.
 * 
 * <br />
 */
public class OtevreniAZavreniProxySpojeniOperace extends AbstractVykonDBOperace {

    private VykonDatabazeDAO vykonDatabazeDAO;
    
    private List<String> proxyUzivatele;
    
    
    @Override
    public void pripravMericiOperaci(int budePouzitoVlaken) {
        // Loads a pool of up to 100 users once, before any thread starts. Every thread then reads
        // from this list without changing it.
        proxyUzivatele = vykonDatabazeDAO.selectNahodniProxyUzivatele(100);
    }
    
    @Override
    public boolean provedMericiDBOperaci(int cisloVlakna) {
        
        // nahodny proxy uzivatel
        String user = proxyUzivatele.get((int) Math.floor(Math.random() * proxyUzivatele.size()));
        
        
        // o samotnou akci se stara jedine metoda z VykonDatabazeDAO
        vykonDatabazeDAO.otevriAZavriProxySpojeni(user, ProxyConstants.zkratkaNaNazevRole("ST"));
        return true;
    }

    public void setVykonDatabazeDAO(VykonDatabazeDAO vykonDatabazeDAO) {
        this.vykonDatabazeDAO = vykonDatabazeDAO;
    }
}
