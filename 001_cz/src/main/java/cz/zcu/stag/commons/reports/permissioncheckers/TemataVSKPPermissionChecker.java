package cz.zcu.stag.commons.reports.permissioncheckers;

import cz.zcu.genericdao.api.QueryPermissionChecker;
import cz.zcu.genericdao.beans.query.QueryInput;
import cz.zcu.genericdao.beans.query.definition.QueryDefinition;
import cz.zcu.portletpages.stagportal.StagUserManagerInterface;
import cz.zcu.portletpages.stagportal.StagUserManagerReference;
import cz.zcu.stag.beans.users.StagUserRole;
import cz.zcu.stag.beans.users.StagUserStudentRole;

/**
 * Tato třída hlídá pristup k reportům zadani tematu VSKP:
 *
 * Student bude mít možnost tisknout jen pro své OSCISLO (doplněné do parametru p_os_cislo)
 * Administrátor, prorektor a vyučující budou mít možnost tisknout bez dalších kontrol
 *
 */
public class TemataVSKPPermissionChecker implements QueryPermissionChecker {

	@Override
	public boolean canExecuteQuery(QueryInput queryInput, QueryDefinition queryDefinition) {
		StagUserManagerInterface stagUserManagerInterface = StagUserManagerReference.getStagUserManagerInterface();
		StagUserRole stagUserRole = (stagUserManagerInterface == null) ? null : stagUserManagerInterface.getFromThreadLocal();

		if (stagUserRole == null) {
			return false;
		}

		// These roles print without restriction.
		if (stagUserRole.isAdministrator() || stagUserRole.isProrektor() || stagUserRole.isVyucujici()) {
			return true;
		}

		// Students are recognised by type, not by isStudent(). p_os_cislo is overwritten with
		// their own number, so a request cannot target another student.
		if (stagUserRole instanceof StagUserStudentRole) {
			StagUserStudentRole studentRole = (StagUserStudentRole) stagUserRole;

			String actualOsCislo = studentRole.getOsCislo();
			queryInput.getParameterValues().put("p_os_cislo", actualOsCislo);
			return true;
		}

		// Every other role is denied.
		return false;
	}
}
