/*
 * Declares the operations a graduate-records manager exposes: checking a person by two string
 * arguments, listing faculties, fields and employment types, preparing a test sample, importing
 * employment data, and looking up a faculty's e-mail.
 */
package cz.zcu.stag.manager.absolventi;

import cz.zcu.stag.dao.absolventi.AbsolventDAO;
import cz.zcu.stag.dao.absolventi.AbsolventFakulta;
import cz.zcu.stag.dao.absolventi.AbsolventObor;
import cz.zcu.stag.dao.absolventi.TypZamestnani;

import java.util.List;

public interface AbsolventManager
{
	/**
	 * Returns a raw List, so callers get no element type from this signature and must cast.
	 */
	public List overitOsobu(String inicialy, String rc);

	public List<AbsolventFakulta> getFakulty();

	public List<AbsolventObor> getObory();

	public AbsolventDAO getAbsolventDAO();

	public void pripravitTestovaciVzorek();
	
	public void importZamestnani();
	
	public List<TypZamestnani> selectTypyZamestnani();

	public String getEmail(String fakulta); 
}
