/*
 * Declares service operations built on ProhlizeniDAO: grouped and print-ready person lists for one
 * stagIdno, and a boolean check resolved from a StagUserRole.
 */
package cz.zcu.stag.dao.prohlizeni;

import cz.zcu.stag.beans.users.StagUserRole;

import java.util.List;

public interface ProhlizeniManager {
	
	List getOsobyKvalifikacniPrace(long stagIdno, String zkrProgramu);
	List getOsobyKvalifikacniPraceTisk(long stagIdno, String zkrProgramu);
	
	boolean getMaPavoNaFiltryKomentaruVIndexu(StagUserRole stagUserRole, String pracZkr, String zkrPredm,
			String rokVarianty, Long roakidno, Long termidno, Long adipidno);

	
}
