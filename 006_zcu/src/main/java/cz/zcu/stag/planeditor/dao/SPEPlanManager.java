package cz.zcu.stag.planeditor.dao;

import cz.zcu.stag.planeditor.beans.PodminujiciPredmetVarianta;
import cz.zcu.stag.planeditor.beans.PredmetVarianta;
import cz.zcu.stag.planeditor.beans.SPEBlok;
import cz.zcu.stag.planeditor.beans.SPEObor;
import cz.zcu.stag.planeditor.beans.SPEPlan;
import cz.zcu.stag.planeditor.beans.SPEPredmet;
import cz.zcu.stag.planeditor.beans.SPESegment;
import cz.zcu.stag.planeditor.beans.SPESkupinaSegmentu;
import cz.zcu.stag.planeditor.beans.SPEUmisteniPredmetuVBloku;
import cz.zcu.stag.planeditor.beans.SPEUmisteniPredmetuVBlokuUpdateBean;
import cz.zcu.stag.planeditor.beans.SPEVizualizace;
import cz.zcu.stag.planeditor.beans.dnd.BasicTransferable;
import cz.zcu.stag.planeditor.beans.search.OborSearchBean;
import cz.zcu.stag.planeditor.beans.search.PlanSearchBean;
import cz.zcu.stag.planeditor.beans.search.PredmetSearchBean;
import cz.zcu.stag.planeditor.beans.search.SegmentSearchBean;

import java.util.List;

/**
 * Rozhraní administrátorské aplikace.
 */
public interface SPEPlanManager {

	/**
	 * Returns every plan matching the search bean, built from the raw rows.
	 */
	List<SPEPlan> searchForPlan(PlanSearchBean searchBean);

	/**
	 * Vráti vizualizaci plánu s vyplněnýmí pamci předmětů naplánovaných v rámci plánu
	 * 
	 * @param plan
	 * @param readonlyForce draw editor in read-only mode
	 * @return
	 */
	SPEVizualizace setupPublicVizualizace(SPEPlan plan, boolean readonlyForce);

	/**
	 * Znovu nacte plan vizualizace z databaze a pripravi z nej novou vizualizaci (se stejnym
	 * readonlyForce).
	 */
	SPEVizualizace setupPublicVizualizace(SPEVizualizace vizualizace);

	/**
	 * Uloží daný plán (update). Pokud neexistuje, vytvoří nový a otevře jej v oknu pro editaci.
	 * 
	 * @param planBean
	 */
	void ulozitPlan(SPEPlan planBean);

	/**
	 * Uloží nebo updatuje vazbu plán-segment
	 * 
	 * @param formBean
	 */
	void ulozitSegment(SPESegment formBean);

	/**
	 * Exactly one plan must exist for the id; none or several raise IllegalStateException.
	 */
	SPEPlan searchForPlan(Integer stplidno);

	void ulozitBlok(SPEBlok formBean);

	void smazatBlok(SPEBlok blok);

	void zaraditBlok(SPEBlok blok, SPESegment segment, BasicTransferable.TypOperace typOperace);

	List<PredmetVarianta> searchForPredmetyPlan(PredmetSearchBean searchBean);

	void smazatUmisteniPredmetu(SPEUmisteniPredmetuVBloku predmet);

	void ulozitUmisteniPredmetu(SPEUmisteniPredmetuVBlokuUpdateBean umisteniPredmetuVBloku, SPEPlan plan);

	/**
	 * Adds every subject to the block with the same year and semester, then reports one plan
	 * change.
	 */
	void pridatPredmet(List<PredmetVarianta> object, SPEPlan plan, SPEBlok blok, String rocnik, String semestr);

	void pridatPredmet(PodminujiciPredmetVarianta chybejici, SPEPlan plan, SPEBlok blok, String rocnik, String semestr);

	void pridatPredmet(SPEPredmet chybejici, SPEPlan plan, SPEBlok blok, String rocnik, String semestr);

	List<PodminujiciPredmetVarianta> selectPodminujiciPredmety(String katedra, String zkratka, String rokVarianty);
	
	List<PredmetVarianta> selectVyloucenePredmety(String katedra, String zkratka, String rokVarianty);

	List<PodminujiciPredmetVarianta> selectInformativneDoporucenePredmety(String katedra, String zkratka, String rokVarianty);

	void ulozitSkupinuSegmentu(SPESkupinaSegmentu formBean);

	/**
	 * Zrusi skupinu segmentu, jeji segmenty zaradi jako povinne.
	 */
	void zrusitSkupinuSegmentu(SPESkupinaSegmentu skupinaSegmentu);

	List<SPESegment> searchForSegmenty(SegmentSearchBean searchBean);

    List<SPEObor> searchForObor(OborSearchBean oborSearchBean);

	/**
	 * Returns the number of deleted rows and announces the deletion.
	 */
	int smazatPlan(SPEVizualizace vizualizace);
	
	/**
	 * The returned value carries no row count.
	 */
	int smazatSegment(SPESegment segment);

}
