/*
 * Declares the data access operations for subjects. They cover searching subject variants, writing
 * a subject's placement in a block, and listing the subjects linked to one subject variant.
 */
package cz.zcu.stag.planeditor.dao.predmet;

import cz.zcu.stag.planeditor.beans.PodminujiciPredmetVarianta;
import cz.zcu.stag.planeditor.beans.PredmetVarianta;
import cz.zcu.stag.planeditor.beans.SPEBlok;
import cz.zcu.stag.planeditor.beans.SPEPredmet;
import cz.zcu.stag.planeditor.beans.SPEUmisteniPredmetuVBloku;
import cz.zcu.stag.planeditor.beans.SPEUmisteniPredmetuVBlokuUpdateBean;
import cz.zcu.stag.planeditor.beans.search.PredmetSearchBean;

import java.util.List;

public interface SPEPredmetDAO {

	public List<PredmetVarianta> selectPredmety(PredmetSearchBean searchBean);

    public int deleteUmisteniPredmetu(SPEUmisteniPredmetuVBloku predmet);
    public int updateUmisteniPredmetu(SPEUmisteniPredmetuVBlokuUpdateBean umisteniPredmetuVBloku);
    public int insertUmisteniPredmetu(SPEUmisteniPredmetuVBlokuUpdateBean umisteniPredmetuVBloku);
    
    /**
     * The three relation lookups share one key: department, subject abbreviation and variant year.
     */
    public List<PodminujiciPredmetVarianta> selectPodminujiciPredmety(String katedra, String zkratka, String rokVarianty);
    public List<PredmetVarianta> selectVyloucenePredmety(String katedra, String zkratka, String rokVarianty);
    public List<PodminujiciPredmetVarianta> selectInformativneDoporucenePredmety(String katedra, String zkratka, String rokVarianty);
    
    /**
     * This overload takes the subject and the block separately instead of a ready placement bean.
     */
    public int deleteUmisteniPredmetu(SPEPredmet predmet, SPEBlok blok);
}
