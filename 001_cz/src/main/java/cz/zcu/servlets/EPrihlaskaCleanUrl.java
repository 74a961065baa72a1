/*
 * Restores state for the eprihlaska page by copying request parameters into the HTTP session:
 * applicant status, target page and field, a personal-number switch, an applicant id, an appeal
 * id, a viewed requirement and search filters. A login ticket sent together with a page parameter
 * discards the old session and starts a fresh one before the page is stored. The steps run in a
 * fixed order, so the requirement step can set the page that the earlier step left unset.
 */
package cz.zcu.servlets;

import cz.zcu.portlets.HelperFunctions;

import java.util.Map;
import java.util.stream.Collectors;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.commons.lang3.StringUtils;

public class EPrihlaskaCleanUrl implements CleanUrl
{

    public static final String REQUEST_PARAM_PR_OBOR = "prObor";
    public static final String REQUEST_PARAM_UCHAZEC_IDNO = "uchazecIdno";
    public static final String SESSION_PARAM_SEARCH_PARAM_MAP = "searchLink";

    @Override
    public String getCleanUrlID()
    {
        return "eprihlaska";
    }


    @Override
    public void restoreCleanUrlState(HttpServletRequest request)
    {
        HttpSession session = request.getSession();
        // status žadatele do session

        String pbStatus = request.getParameter("pb_status");
        // This is stored before the page handling so it is kept even when no page is given; it is
        // copied again below if the session gets replaced.
        if (pbStatus != null)
        {
            session.setAttribute("pb_status", pbStatus);
        }


        String page = request.getParameter("page");

        // pokud je zadána stránka, nastaví se do session spolu s oborem
        if (page != null)
        {
            // při opětovném přihlášení se session zahodí a vytvoří nová
            if (request.getParameter("loginTicket") != null)
            {
                // Invalidating drops every attribute, including the pb_status just stored, which
                // is why pb_status is set again on the new session.
                session.invalidate();
                session = request.getSession(true);
                // nutně po session.invalidate volat request.getSession !!!

                session.setAttribute("portal_dnd_timestamp", System.currentTimeMillis());

                if (pbStatus != null)
                {
                    session.setAttribute("pb_status", pbStatus);
                }
            }

            session.setAttribute("page", page);
            // prObor is written even when the request lacks it; by the servlet rules a null value
            // removes the attribute.
            session.setAttribute("prObor", request.getParameter("prObor"));
        }

        // přepínač mezi osobními čísly
        String switchToOsCisloParam = request.getParameter(CleanUrlSettings.SWITCH_TO_OS_CISLO_PARAM);
        if (!HelperFunctions.isEmpty(switchToOsCisloParam))
        {
            // request.getSession() here returns the current session, which is the new one if it
            // was replaced above; the value is stored upper-cased.
            request.getSession().setAttribute(CleanUrlSettings.SWITCH_TO_OS_CISLO_SESSION_KEY,
                    switchToOsCisloParam.toUpperCase());
        }

        // vyhledání žadatele
        String uchazecIdnoParam = request.getParameter(REQUEST_PARAM_UCHAZEC_IDNO);
        if (!StringUtils.isEmpty(uchazecIdnoParam))
        {
            session.setAttribute(REQUEST_PARAM_UCHAZEC_IDNO, uchazecIdnoParam);
        }

        // odvolání
        if (request.getParameter("odvolaniPodeIdno") != null)
        {
            request.getSession().setAttribute("odvolaniPodeIdno", request.getParameter("odvolaniPodeIdno"));
        }

        // prohlídka požadavků oboru
        String global_idno = request.getParameter("global_idno");
        String rok = request.getParameter("rok");

        if (!HelperFunctions.isEmpty(global_idno) && !HelperFunctions.isEmpty(rok))
        {
            // cílová stránka pro prohlídku požadavků bude pozadavkyoboru
            session.setAttribute("page", (page == null) ? "pozadavkyoboru" : page);

            // uložíme si do session prohlížený požadavek
            session.setAttribute(REQUEST_PARAM_PR_OBOR, global_idno + "_" + rok);
        }

        // parametry vyhledávání s prefixem search_ se uloží do session jako mapa bez prefixu
        if (request.getParameter("search") != null)
        {
            // Only names starting with search_ are kept, with the prefix removed and the first
            // value of each; for example search_name=x becomes name mapped to x.
            Map<String, String> map = request.getParameterMap().keySet().stream()
                    .filter(x -> x.startsWith("search_"))
                    .collect(Collectors.toMap(key -> StringUtils.removeStart(key, "search_"), request::getParameter));

            session.setAttribute(SESSION_PARAM_SEARCH_PARAM_MAP, map);
        }

    }


}
