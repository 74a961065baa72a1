/*
 * Declares three operations, each marked with the ApplicationArea annotation "zapis": applying a
 * set of changes for one student, starting a bulk run that returns a String, and removing one
 * course for a student.
 */
package cz.zcu.stag.predzapis;

import cz.zcu.aop.areas.ApplicationArea;
import cz.zcu.stag.StagEjbException;
import cz.zcu.stag.beans.vizualizace.KontextInfo;

import java.util.Locale;

public interface PredzapisDAO {

    @ApplicationArea ("zapis")
	void provedZmeny(
	    PortalZapPredm zapPredm, PortalZapRoakList zapRoaky, String osCislo, Locale loc, String portlet_Session, String username, KontextInfo kontextInfo
    ) throws StagEjbException;
    
    /**
     * Declares no checked exception, so implementations can only fail with unchecked ones.
     */
    @ApplicationArea ("zapis")
	String spustHromadnyZapis(String os_cislo, String rok, String semestr);
			
    @ApplicationArea ("zapis")
    void odzapisPredmetu(
            String prac_zkr, 
            String zkr_predm, 
            String os_cislo, 
            String rok_platnosti, 
            String semestr, 
            Long stpl_idno,             
            String statut, 
            Locale loc, 
            String portal_session, 
            String username, 
            KontextInfo kontextInfo
    ) throws StagEjbException;

}
