/*
 * Declares the call that enrolls a student into a krouzek for a year.
 */
package cz.zcu.stag.kpredzapis;

import cz.zcu.aop.areas.ApplicationArea;
import cz.zcu.stag.StagEjbException;

import java.util.List;

public interface KPredzapisDAO {

	@ApplicationArea("zapis")
	List zapisKrouzekByStudent(String osCislo, String krouzek, String rok) throws StagEjbException;
	
}
