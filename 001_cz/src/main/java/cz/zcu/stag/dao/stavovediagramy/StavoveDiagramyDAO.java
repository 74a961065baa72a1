/*
 * Reads diagram states and transitions selected by a search bean, and stores state positions.
 */
package cz.zcu.stag.dao.stavovediagramy;

import java.util.List;

public interface StavoveDiagramyDAO {

	List<Stav> selectStavy(StavoveDiagramySearchBean searchBean);
	
	List<Prechod> selectPrechody(StavoveDiagramySearchBean searchBean);
	
	List<Prechod> selectPrechodyPracoviste(StavoveDiagramySearchBean searchBean);
	
	void ulozSouradniceStavu(Stav[] stavy);
}
