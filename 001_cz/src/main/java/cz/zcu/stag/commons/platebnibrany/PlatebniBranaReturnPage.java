/*
 * Handles the user's return from the payment gateway in a servlet call. doView reads the payment
 * and instalment ids, asserts both are present, and has PlatebniBranaManager process the return.
 * It then redirects to the return URL that PlatebniBranaPage stored in the session, with pb_status
 * appended, and queues a success or failure message. When the session holds no such URL, the
 * server root is used instead.
 */
package cz.zcu.stag.commons.platebnibrany;

import cz.zcu.logging.Logger;
import cz.zcu.portletpages.AbstractPage;
import cz.zcu.portlets.session.Chyba;
import cz.zcu.portlets.session.Informace;
import cz.zcu.portlets.session.ZpravyBean;
import cz.zcu.util.common.CommonUtils;
import cz.zcu.util.resources.ResourceInfo;
import cz.zcu.wrappers.GenericActionRequest;
import cz.zcu.wrappers.GenericActionResponse;
import cz.zcu.wrappers.GenericContext;
import cz.zcu.wrappers.GenericException;
import cz.zcu.wrappers.GenericRenderRequest;
import cz.zcu.wrappers.GenericRenderResponse;
import cz.zcu.wrappers.destination.GenericDestination;
import cz.zcu.wrappers.impl.GenericServletRequest;
import cz.zcu.wrappers.impl.GenericServletResponse;

import java.io.IOException;
import java.io.Serializable;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Required;
import org.springframework.util.Assert;

/**
 * Stranka, na kterou se uzivatel vraci z platebni brany
 */
public class PlatebniBranaReturnPage extends AbstractPage {

    private static final Logger logger = Logger.getLogger(PlatebniBranaReturnPage.class);
    private static final boolean isDebugEnabled = logger.isDebugEnabled();

    private PlatebniBranaManager platebniBranaManager;

    /** nazev parametru s vysledkem platby v navratove URL */
    public static final String PARAM_PB_RESULT_CODE = "pb_status";

    @Override
    public void doView(GenericContext context, GenericRenderRequest request, GenericRenderResponse response, Serializable sessionBean, Object viewBean) throws IOException, GenericException {

        Long platbaIdno = CommonUtils.paramToLong(request, "pb_platbaidno");
        Long splatkaIdno = CommonUtils.paramToLong(request, "pb_splatkaidno");

        // Logged before the assertions, so the log shows which ids arrived even when one of them
        // is missing.
        logger.info("PB - uzivatel se vratil z platebni brany, platbaIdno='"+platbaIdno+"', splatkaIdno='"+splatkaIdno+"'");

        Assert.notNull(platbaIdno, "Pri navratu z platebni brany nebyly predany uplne parametry! (platbaIdno)");
        Assert.notNull(splatkaIdno, "Pri navratu z platebni brany nebyly predany uplne parametry! (splatkaIdno)");

        Assert.isTrue(response instanceof GenericServletResponse, "Interni chyba aplikace - spatne volani stranky 'PlatebniBranaReturnPage' - musi byt volana pres servletove rozhrani!");
        GenericServletResponse servletResponse = (GenericServletResponse) response;
        GenericServletRequest servletRequest = (GenericServletRequest) request;

        // The manager is called before the return URL is looked up; the status sent back depends
        // only on this result's completion flag.
        PlatbaPlatebniBranou platbaPlatebniBranou = platebniBranaManager.navratZPlatebniBrany(platbaIdno, splatkaIdno, servletRequest.getServletRequest()) ;

        // k navratove URL pridam parametr pb_status: 0 = platba uspesna, 1 = neuspesna

        String goBack = (String)request.getSession(true).getAttributeAppScope(PlatebniBranaPage.GO_BACK_URL_SESSION_KEY);
        if (goBack == null) {
            // v sessionu neni navratova URL - uzivatele vratim na koren serveru

            HttpServletRequest req = servletRequest.getServletRequest();
            goBack = req.getScheme()+"://"+req.getServerName()+":"+req.getServerPort()+"/";
        }
        // A URL that already has a query gets & instead of ?, so "/a?x=1" becomes
        // "/a?x=1&pb_status=" and "/a" becomes "/a?pb_status=".
        if (goBack.contains("?")) {
            goBack = goBack+"&"+PARAM_PB_RESULT_CODE+"=";
        } else {
            goBack = goBack+"?"+PARAM_PB_RESULT_CODE+"=";
        }

        // Any result not marked as successfully completed counts as a failure and gets status 1.
        if (platbaPlatebniBranou.isPlatbaBylaUspesneDokoncena()) {
            ZpravyBean.pridejZpravu(request, new Informace(ResourceInfo.getValueLocalizedString("common.platba.branou.uspesna")));
            goBack += "0";
        } else {
            ZpravyBean.pridejZpravu(request, new Chyba(ResourceInfo.getValueLocalizedString("common.platba.branou.neuspesna")));
            goBack += "1";
        }

        logger.info("PB - navrat z platebni brany, platbaIdno='"+platbaIdno+"', splatkaIdno='"+splatkaIdno+"', posilam uzivatele zpet do aplikace na URL '"+goBack+"'");

        servletResponse.sendRedirect(goBack);
    }

    @Override
    public GenericDestination doAction(GenericContext context, GenericActionRequest request, GenericActionResponse response, Serializable sessionBean) throws GenericException {
        // No action phase is used; the return is handled entirely in doView.
        return null;
    }

    @Required
    public void setPlatebniBranaManager(PlatebniBranaManager platebniBranaManager) {
        this.platebniBranaManager = platebniBranaManager;
    }
}
