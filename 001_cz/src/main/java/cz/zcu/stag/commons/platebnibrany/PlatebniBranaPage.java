/*
 * Starts a payment through the payment gateway from a servlet render call. doView reads the return
 * URL, payment id, name and description from the request and asserts that each is present. It also
 * requires the return URL to be relative or on the request's own server, then asks
 * PlatebniBranaManager to initialise the payment. On an error, a running payment or a finished
 * payment it queues a message and redirects back to the return URL. Otherwise it stores the return
 * URL in the application-scope session under GO_BACK_URL_SESSION_KEY, where
 * PlatebniBranaReturnPage reads it, and redirects to the gateway.
 */
package cz.zcu.stag.commons.platebnibrany;

import cz.zcu.logging.Logger;
import cz.zcu.portletpages.AbstractPage;
import cz.zcu.portlets.session.Chyba;
import cz.zcu.portlets.session.Informace;
import cz.zcu.portlets.session.Varovani;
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
import java.net.URI;
import java.net.URISyntaxException;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Required;
import org.springframework.util.Assert;

/**
 * Hlavni stranka portletu pro platebni branu.
 */
public class PlatebniBranaPage extends AbstractPage {

    private static final Logger logger = Logger.getLogger(PlatebniBranaPage.class);
    private static final boolean isDebugEnabled = logger.isDebugEnabled();

    /**
     * These parameter names are shared with PlatebniBranaPlatbaLinkGenerator, which writes them
     * into the link that opens this page.
     */
    public static final String PARAM_GO_BACK_URL = "pb_back_url";
    public static final String PARAM_NAZEV_PLATBY = "pb_nazev_platby";
    public static final String PARAM_POPIS_PLATBY = "pb_popis_platby";

    /**
     * Klic pod kterym je v sessionu ulozena URL uzivatele (stranka, odkud byla zahajena platba).
     * Na ni se ma uzivatel pri navratu z platebni brany vratit zpet.
     */
    static final String GO_BACK_URL_SESSION_KEY = "sess_xxx_sdf_pb_back_url";

    private PlatebniBranaManager platebniBranaManager;

    @Override
    public void doView(GenericContext context, GenericRenderRequest request, GenericRenderResponse response, Serializable sessionBean, Object viewBean) throws IOException, GenericException {

        String goBack = request.getParameter(PARAM_GO_BACK_URL);
        // Read under the literal name pb_platbaidno, the same name the link generator writes with
        // the obligation's payment id.
        Long platbaIdno = CommonUtils.paramToLong(request, "pb_platbaidno");

        String nazev = request.getParameter(PARAM_NAZEV_PLATBY);
        String popis = request.getParameter(PARAM_POPIS_PLATBY);

        // Spring's Assert throws IllegalArgumentException with the given message, so a missing
        // parameter stops the request before any payment work starts.
        Assert.notNull(goBack, "Platebni brane nebyly predany uplne parametry! (goBack)");
        Assert.notNull(platbaIdno, "Platebni brane nebyly predany uplne parametry! (platbaIdno)");
        Assert.notNull(nazev, "Platebni brane nebyly predany uplne parametry! (nazev)");
        Assert.notNull(popis, "Platebni brane nebyly predany uplne parametry! (popis)");

        // The redirects below need the servlet response, so a call through the portlet interface
        // is rejected here.
        Assert.isTrue(response instanceof GenericServletResponse, "Interni chyba aplikace - spatne volani stranky 'PlatebniBranaPage' - musi byt volana pres servletove rozhrani!");
        GenericServletResponse servletResponse = (GenericServletResponse) response;
        GenericServletRequest servletRequest = (GenericServletRequest) request;

        // Checked before the manager is called, so a refused return URL neither starts a payment
        // nor reaches the session.
        Assert.isTrue(isNavratovaUrlPovolena(goBack, servletRequest.getServletRequest()), "Platebni brane byla predana neplatna navratova URL! (goBack)");

        // The result flags are tested in a fixed order: error, payment already running, payment
        // already completed. Only when none of them is set does the user go on to the gateway.
        PlatbaPlatebniBranou platbaPlatebniBranou = platebniBranaManager.inicializujPlatbuBranou(platbaIdno, nazev, popis, servletRequest, servletResponse, request.getLocale());
        if (platbaPlatebniBranou.isChyba()) {
            // chyba inicializace platby
            String chybovaZprava = platbaPlatebniBranou.getChybaText();
            // chybu s kodem "prcode=11, srcode=0" uzivateli nezobrazujeme
            if (!StringUtils.contains(chybovaZprava, "prcode=11, srcode=0")) {
                // With isNezobrazitFormular the failure is shown as a warning, otherwise as an
                // error that carries the manager's error object. In both cases the localized
                // prefix is followed by the raw error text.
                if (platbaPlatebniBranou.isNezobrazitFormular()) {
                    ZpravyBean.pridejZpravu(request, new Varovani(request.getResourceInfo().getString("platebnibrana.Platba.se.nezdarila") + chybovaZprava));
                } else {
                    ZpravyBean.pridejZpravu(request, new Chyba(platbaPlatebniBranou.getChyba(), request.getResourceInfo().getString("platebnibrana.Platba.se.nezdarila") + chybovaZprava));
                }
            }
            // The user goes back to the page the payment started from even when the error message
            // was suppressed.
            servletResponse.sendRedirect(goBack);
            return;
        }
        if (platbaPlatebniBranou.isPlatbaProbiha()) {
            // platba jiz probiha - uzivatel je varovan a vracen zpet
            ZpravyBean.pridejZpravu(request, new Varovani(request.getResourceInfo().getString("common.Platba.jiz.probiha")));
            servletResponse.sendRedirect(goBack);
            return;
        }
        if (platbaPlatebniBranou.isPlatbaBylaUspesneDokoncena()) {
            // platba uz byla uspesne dokoncena
            ZpravyBean.pridejZpravu(request, new Informace(ResourceInfo.getValueLocalizedString("common.platba.branou.uspesna")));
            logger.info("PB - platba pro platbaIdno="+platbaIdno+" - platba uz je uspesne dokoncena, vracim uzivatele na URL: "+goBack);
            servletResponse.sendRedirect(goBack);
            return;
        }

        // v poradku, ulozim URL pro navrat do sessionu a presmeruju na platebni branu

        request.getSession(true).setAttributeAppScope(GO_BACK_URL_SESSION_KEY, goBack);
        // The return URL is stored only on this path, right before leaving for the gateway.
        logger.info("PB - platba pro platbaIdno="+platbaIdno+" - presmerovavam uzivatele na URL platebni brany: '"+platbaPlatebniBranou.getRedirectBranaURL()+"'");
        servletResponse.sendRedirect(platbaPlatebniBranou.getRedirectBranaURL());
    }


    @Override
    public GenericDestination doAction(GenericContext context, GenericActionRequest request, GenericActionResponse response, Serializable sessionBean) throws GenericException {
        // No action phase is used; all work happens in doView.
        return null;
    }

    @Required
    public void setPlatebniBranaManager(PlatebniBranaManager platebniBranaManager) {
        this.platebniBranaManager = platebniBranaManager;
    }

    /**
     * Navratova URL musi byt relativni nebo smerovat na stejny server.
     */
    private static boolean isNavratovaUrlPovolena(String url, HttpServletRequest req) {
        // A URL that cannot be parsed is refused. Without a scheme it passes only if it has no
        // authority and does not start with //, so "/app?x=1" passes and "//host/x" fails. With a
        // scheme, only http or https passes, and only when the host equals the request's server
        // name ignoring case; the port is not compared. A mailto URL has no host, so it fails.
        URI uri;
        try {
            uri = new URI(url);
        } catch (URISyntaxException e) {
            return false;
        }
        if (uri.getScheme() == null) {
            return uri.getRawAuthority() == null && !url.startsWith("//");
        }
        return ("http".equalsIgnoreCase(uri.getScheme()) || "https".equalsIgnoreCase(uri.getScheme()))
                && req.getServerName() != null && req.getServerName().equalsIgnoreCase(uri.getHost());
    }

}
