/*
 * Guards printing of an application (prihlaska) report. Any logged-in role other than EM may
 * print. For EM, or when no role is found, the osobIdno request parameter must equal the applicant
 * id stored under SESSION_KEY_UCHAZEC_OSOBIDNO in the application-scope session.
 */
package cz.zcu.stag.commons.reports.permissioncheckers;

import cz.zcu.genericdao.api.QueryPermissionChecker;
import cz.zcu.genericdao.beans.query.QueryInput;
import cz.zcu.genericdao.beans.query.definition.QueryDefinition;
import cz.zcu.logging.Logger;
import cz.zcu.portletpages.stagportal.StagUserManagerInterface;
import cz.zcu.portletpages.stagportal.StagUserManagerReference;
import cz.zcu.stag.beans.users.StagUserRole;

public class PrihlaskaPermissionChecker implements QueryPermissionChecker {
    private static final Logger logger = Logger.getLogger(PrihlaskaPermissionChecker.class);
    /**
     * Session key under which the applicant's osobIdno is expected, stored as a Long.
     */
    public final static String SESSION_KEY_UCHAZEC_OSOBIDNO = "epr_uch_osobIdno";

    @Override
    public boolean canExecuteQuery(QueryInput queryInput, QueryDefinition queryDefinition) {
        // Prihlaseny uzivatel s jinou roli nez EM bude mit povoleny tisk bez dalsich kontrol
        StagUserManagerInterface stagUserManagerInterface = StagUserManagerReference.getStagUserManagerInterface();
        StagUserRole stagUserRole = (stagUserManagerInterface == null) ? null : stagUserManagerInterface.getFromThreadLocal();

        // A null role is not refused here; it falls through to the session comparison like EM.
        if (stagUserRole != null && !"EM".equals(stagUserRole.getIdRole())) {
            return true;
        }

        if (queryInput == null) {
            // Toto by se melo stat, jen kdyby byl prihlaskaTiskOpravneni nastaveno na false
            logger.error("Query input = null, nejspise by melo byt nastaveno prihlaskaTiskOpravneni na false");
            return false;
        }

        // Without a generic request, the session value is null, so the check below fails.
        Long osobIdnoSes = queryInput.getGenericRequest() == null ? null : (Long) queryInput.getGenericRequest().getSession().getAttributeAppScope(SESSION_KEY_UCHAZEC_OSOBIDNO);
        Object osobIdno = queryInput.getParameterValues().get("osobIdno");
        // The parameter is expected as a String holding a number.
        Long osobIdnoPar = (osobIdno == null) ? null : Long.valueOf(((String) osobIdno));

        // Long.equals compares values: parameter "15" against session 15 passes. A missing
        // parameter or a missing session value fails.
        boolean result = osobIdnoPar != null && osobIdnoPar.equals(osobIdnoSes);

        if (!result) {
            // Logs both ids so a mismatch can be traced.
            logger.warn("EPrihlaska tisk - osobidno z requestu a session se nerovna", "osobidnoSession: " + osobIdnoSes + ", osobidnoRequest: " + osobIdnoPar);
        }
        return result;
    }
}
