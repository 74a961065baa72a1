package cz.zcu.stag.commons.reports.permissioncheckers;

import cz.zcu.genericdao.api.QueryPermissionChecker;
import cz.zcu.genericdao.beans.query.QueryInput;
import cz.zcu.genericdao.beans.query.definition.QueryDefinition;
import cz.zcu.portletpages.stagportal.StagUserManagerInterface;
import cz.zcu.portletpages.stagportal.StagUserManagerReference;
import cz.zcu.portlets.HelperFunctions;
import cz.zcu.stag.beans.users.StagUserEmailAccountRole;
import cz.zcu.stag.beans.users.StagUserRole;

/**
 * Tato třída hlídá pro Prijezdy pristup k reportům.
 *
 * Student/emailove konto bude mít možnost tisknout jen pro své rodné číslo/STPOIDNO (doplněné do parametru p_rodne_cislo/p_stpoidno)
 * Ostatní budou mít možnost tisknout bez dalších kontrol
 *
 */
public class PrijezdyQueryPermissionChecker implements QueryPermissionChecker {

	@Override
	public boolean canExecuteQuery(QueryInput queryInput, QueryDefinition queryDefinition) {
		StagUserManagerInterface stagUserManagerInterface = StagUserManagerReference.getStagUserManagerInterface();
		StagUserRole stagUserRole = (stagUserManagerInterface == null) ? null : stagUserManagerInterface.getFromThreadLocal();

		// Roles other than student and email account may print without further checks.
		if (stagUserRole != null && !stagUserRole.isStudent() && !stagUserRole.isEmailoveKonto()) {
			// ostatni role muzou tisknout rovnou
			return true;
		}

		// Without a role in the thread-local, access is denied.
		if (stagUserRole == null) {
			return false;
		}

		if (stagUserRole.isStudent()) {
			String rodCislo = stagUserRole.getStagUser().getRodCislo();
			if (HelperFunctions.isEmpty(rodCislo)) {
				// nastat by to nemelo
				return false;
			}
			// The parameter is overwritten with the student's own value, so any value sent in the
			// request is replaced. The report can then only print the student's own data.
			queryInput.getParameterValues().put("p_rodne_cislo", rodCislo);
			return true;
		} else if (stagUserRole.isEmailoveKonto()) {
			StagUserEmailAccountRole prihlasenaRole = (StagUserEmailAccountRole) stagUserRole;

			Long stpoIdno = prihlasenaRole.getStpoIdno();
			if (stpoIdno == null) {
				// nevime, kdo to je - nemame ulozene stpoidno
				return false;
			}
			// The same restriction applies to an email account through its stpoidno, which is put
			// in as a Long.
			queryInput.getParameterValues().put("p_stpoidno", stpoIdno);
			return true;
		}

		return false;
	}
}
