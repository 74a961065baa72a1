/*
 * Renders a syllabus view for one subject from request parameters. The subject info, capacities,
 * parameter texts and code-list items come from four collaborators and are placed in request
 * attributes for the JSP. All four are supplied through setters and must be set before the first
 * render. The action does nothing and returns null.
 */
package cz.zcu.stag.portlets.support;

import cz.zcu.javabeans.PredmetInfoBean;
import cz.zcu.portletpages.PageJSP;
import cz.zcu.portlets.UrlUTF8Encoder;
import cz.zcu.stag.dao.prohlizeni.ProhlizeniDAO;
import cz.zcu.stag.manager.ParametryStaguManager;
import cz.zcu.stag.manager.ciselniky.nove.CiselnikyManagerNew;
import cz.zcu.stag.manager.predmet.PredmetManager;
import cz.zcu.wrappers.GenericActionRequest;
import cz.zcu.wrappers.GenericActionResponse;
import cz.zcu.wrappers.GenericContext;
import cz.zcu.wrappers.GenericException;
import cz.zcu.wrappers.GenericRenderRequest;
import cz.zcu.wrappers.GenericRenderResponse;
import cz.zcu.wrappers.destination.GenericDestination;

import java.io.Serializable;
import java.util.Locale;

import org.apache.commons.lang3.math.NumberUtils;

public class SylabusShowPage
    extends PageJSP<Serializable, Object>
{
    private PredmetManager predmetManager = null;

    private ProhlizeniDAO prohlizeniDAO;

    private ParametryStaguManager parametryStaguManager;

    private CiselnikyManagerNew ciselnikyManagerNew;

    @Override
    protected void myDoView(GenericContext context, GenericRenderRequest request, GenericRenderResponse response, Serializable sessionBean, Object viewBean)
    {
        // Sets UTF-8 output, matching the UTF-8 decoding of the two name parameters below.
        response.setContentType("text/html;charset=UTF-8");

        String pracZkr = request.getParameter("pracZkr");
        // The name parameters are URL-decoded before use, unlike rokVar and statut.
        pracZkr = UrlUTF8Encoder.decode(pracZkr);
        String zkrPredm = request.getParameter("zkrPredm");
        zkrPredm = UrlUTF8Encoder.decode(zkrPredm);
        String rokVar = request.getParameter("rokVar");
        String statut = request.getParameter("statut");

        // An explicit portalLocale parameter wins over the request locale. Example: with no
        // parameter and a request locale of cs_CZ, the value is "cs".
        String portalLocale = (request.getParameter("portalLocale") != null) ? request.getParameter("portalLocale") : request.getLocale().getLanguage();
        request.setAttribute("locale", new Locale(portalLocale));

        request.setAttribute("statut", statut);

        PredmetInfoBean pi = predmetManager.getPredmetInfo(pracZkr, zkrPredm, rokVar, portalLocale);
        request.setAttribute("sylabus", pi);
        request.setAttribute("kapacity", prohlizeniDAO.selectKapacityPredmetu(pracZkr, zkrPredm, rokVar));
        // NumberUtils.toInt yields 0 for a missing or non-numeric rokVar, so the lookup still
        // runs.
        request.setAttribute("zobrazitQRam", parametryStaguManager.selectTextovyParametrRokKat("QRAM_U_PREDMETU", NumberUtils.toInt(rokVar), pracZkr));
        // This list is sorted by the request locale, not by portalLocale.
        request.setAttribute("qRamSchopnosti", ciselnikyManagerNew.getDomena("QRAM_SCHOPNOSTI").getAllItemsNaturalSort(request.getLocale()));
        request.setAttribute("urlNaKnihovny", parametryStaguManager.getOdkazyNaKnihovny());

        // Set only when subject info was found. The key value comes from the loaded info map, not
        // from the request's pracZkr.
        if (pi != null && pi.getInfo() != null)
            request.setAttribute("evaZobrazHodnPredm", parametryStaguManager.selectTextovyParametrKat("EVA_ZOBRAZ_HODNOCENI_PREDMETU", (String) pi.getInfo().get("PK_PRAC_ZKR")));

        response.setHeader("Cache-Control", "no-cache"); // aby nedocházelo ke zvalidování obsahu
    }

    @Override
    public GenericDestination doAction(GenericContext context, GenericActionRequest request, GenericActionResponse response, Serializable sessionBean)
        throws GenericException
    {
        return null;
    }

    // data

    public void setPredmetManager(PredmetManager predmetManager)
    {
        this.predmetManager = predmetManager;
    }

    public void setProhlizeniDAO(ProhlizeniDAO prohlizeniDAO)
    {
        this.prohlizeniDAO = prohlizeniDAO;
    }

    public void setParametryStaguManager(ParametryStaguManager parametryStaguManager)
    {
        this.parametryStaguManager = parametryStaguManager;
    }

    public void setCiselnikyManagerNew(CiselnikyManagerNew ciselnikyManagerNew)
    {
        this.ciselnikyManagerNew = ciselnikyManagerNew;
    }
}
