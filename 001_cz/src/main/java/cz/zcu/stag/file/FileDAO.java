/*
 * Declares one lookup that fetches a named file's data for an osCislo, marked with the
 * proxy_session application area.
 */
package cz.zcu.stag.file;

import cz.zcu.aop.areas.ApplicationArea;
import cz.zcu.stag.StagEjbException;

import java.util.Map;

public interface FileDAO {
	
	@ApplicationArea(value = "proxy_session")
    public Map selectFile(String osCislo, String file) throws StagEjbException;
}
