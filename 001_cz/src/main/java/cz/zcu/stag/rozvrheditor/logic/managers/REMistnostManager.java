package cz.zcu.stag.rozvrheditor.logic.managers;

import cz.zcu.stag.rozvrheditor.logic.beans.Rozvrh;
import cz.zcu.stag.rozvrheditor.logic.beans.search.MistnostSearchBean;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.Budova;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.Mistnost;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.PredmetVarianta;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.REPozadovanaMistnost;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.REPozadovaneMistnosti;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.REPozadovaneMistnostiOboje;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.RozvrhovaAkce;

import java.util.List;

/**
 * Access to buildings, rooms and the room requirements of actions and subjects.
 */
public interface REMistnostManager {
	
	Budova getBudova(String kod);
	
	/**
	 * Vrati mistnost podle kodu budovy a kodu mistnosti
	 * @param kodBudovy K\u00f3d budovy mistnosti
	 * @param kodMistnosti K\u00f3d mistnosti
	 * @return Mistnost
	 */
	Mistnost getMistnost(String kodBudovy, String kodMistnosti);
	
	/**
	 * Naplni cache mistnosti.
	 */
	void fillCache();
	
	/**
	 * Najdi mistnosti podle zadanych parametru
	 * @param searchBean Parametry hledani
	 * @return Nalezene mistnosti
	 */
	List<Mistnost> searchForMistnost(MistnostSearchBean searchBean);
	
	/**
	 * Fills the cache only when it is not yet filled, whereas fillCache always loads it.
	 */
	void ensureCacheFilled();
	
	/**
	 * Vrati mistnosti podobne zadane mistnosti
	 * @param mistnost Mistnost, ke ktere se hledaji podobne mistnosti
	 * @return List podobnych mistnosti
	 */
	List<Mistnost> getPodobneMistnosti(Mistnost mistnost);
	
	Integer getDobaPresunu(Mistnost odkud, Mistnost kam);
	
	/**
	 * onBackground chooses whether loading runs in the background or the caller waits for the
	 * result.
	 */
	REPozadovaneMistnostiOboje nacachujPozadovaneMistnosti(RozvrhovaAkce roakce, boolean onBackground);
	
	REPozadovaneMistnostiOboje nacachujPozadovaneMistnostiPredmetu(PredmetVarianta predmetVarianta);
	
	void ulozPozadovaneMistnostiDoCache(REPozadovaneMistnosti pozadovaneMistnosti);
	
	void nactiPozadovaneMistnostiRozvrhuBG(Rozvrh rozvrh);
	
	/**
	 * @return True, jestlize se ma mistnost pro akci zobrazit
	 */
	boolean zobrazitMistnostProAkci(RozvrhovaAkce akce, Mistnost mistnost);
	
	Mistnost getJedinaMoznaMistnost(PredmetVarianta predmetVarianta, int index, RozvrhovaAkce akce);
	
	/**
	 * The boolean result reports whether the change succeeded.
	 */
	boolean pridejPozadavekMistnost(REPozadovanaMistnost pozadavek);
	
	boolean upravPozadavekMistnost(REPozadovanaMistnost pozadavek);
	
	boolean smazPozadavekMistnost(REPozadovanaMistnost pozadavek);
	
}
