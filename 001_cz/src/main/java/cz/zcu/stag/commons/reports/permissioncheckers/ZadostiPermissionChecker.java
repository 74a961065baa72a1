/*
 * Decides whether the current portal user may run a report tied to one student request. Users with
 * no role or no user object are refused, any non-student role is allowed, and a student is allowed
 * only when the request named by the p_stzaidno parameter belongs to them. The request lookup uses
 * the injected ZadostiStudentaManager, so its setter must run before a student reaches
 * canExecuteQuery.
 */
package cz.zcu.stag.commons.reports.permissioncheckers;

import cz.zcu.genericdao.api.QueryPermissionChecker;
import cz.zcu.genericdao.beans.query.QueryInput;
import cz.zcu.genericdao.beans.query.definition.QueryDefinition;
import cz.zcu.logging.Logger;
import cz.zcu.portletpages.stagportal.StagUserManagerInterface;
import cz.zcu.portletpages.stagportal.StagUserManagerReference;
import cz.zcu.stag.beans.users.StagUser;
import cz.zcu.stag.beans.users.StagUserRole;
import cz.zcu.stag.portlets168.zadosti.manager.ZadostiStudentaManager;
import cz.zcu.stag.rwdao.zadosti.ZadostStudentaFullInfo;
import cz.zcu.stag.rwdao.zadosti.ZadostiSearchBean;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class ZadostiPermissionChecker implements QueryPermissionChecker {

	private static final Logger LOGGER = Logger.getLogger(ZadostiPermissionChecker.class);

	private ZadostiStudentaManager zadostiStudentaManager;

	@Override
	public boolean canExecuteQuery(final QueryInput queryInput, final QueryDefinition queryDefinition) {
		final StagUserManagerInterface stagUserManagerInterface = StagUserManagerReference.getStagUserManagerInterface();
		// A missing manager and a missing role both end in refusal below.
		final StagUserRole stagUserRole = stagUserManagerInterface == null ? null : stagUserManagerInterface.getFromThreadLocal();

		if (stagUserRole == null) {
			return false;
		}

		final StagUser stagUser = stagUserRole.getStagUser();
		if (stagUser == null) {
			return false;
		}

		// Only the student role goes on to the ownership check.
		if (!stagUserRole.isStudent()) {
			return true;
		}

		// The parameter value is cast to String further down; an absent key refuses the query.
		final Object stzaIdnoObj = queryInput.getParameterValues().get("p_stzaidno");
		if (stzaIdnoObj == null) {
			LOGGER.info("Predano neplatne stzaidno");
			return false;
		}

		// A non-numeric value makes parseLong throw NumberFormatException instead of returning
		// false.
		final long stzaIdno = Long.parseLong((String) stzaIdnoObj);

		final List<ZadostStudentaFullInfo> zadosti = zadostiStudentaManager.getZadosti(new ZadostiSearchBean(stzaIdno));
		// Both zero matches and several matches are refused, so the owner comparison always sees
		// exactly one request.
		if (zadosti.size() != 1) {
			LOGGER.info("Nalezeno " + zadosti.size() + " vysledku pro STZAIDNO=" + stzaIdno + ". Ocekavali jsme 1.");
			return false;
		}

		final ZadostStudentaFullInfo zadost = zadosti.get(0);
		// StringUtils.equals treats two nulls as equal and a null against a value as different.
		return StringUtils.equals(zadost.getOsCislo(), stagUser.getActualOsCislo());
	}

	public void setZadostiStudentaManager(final ZadostiStudentaManager zadostiStudentaManager) {
		this.zadostiStudentaManager = zadostiStudentaManager;
	}

}
