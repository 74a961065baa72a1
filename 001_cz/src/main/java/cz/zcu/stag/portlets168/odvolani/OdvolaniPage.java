/*
 * Renders one appeal and handles its delete and withdraw actions, keyed by the podeIdno request
 * parameter. myDoView loads the appeal only through OdvolaniManager.getOdvolaniIfOwner and works
 * out the permission flags. It packs them, together with the appeal, its possible parts and the
 * Pisemnost from SpisovkaManager, into the OdvolaniViewBean request attribute that OdvolaniForm
 * later reads to fill and lock its fields. doAction checks podeIdno, refuses read-only roles, then
 * dispatches on the action parameter and redirects back to this page with a message.
 */
package cz.zcu.stag.portlets168.odvolani;

import cz.zcu.logging.Logger;
import cz.zcu.portletpages.GenericPageDestination;
import cz.zcu.portletpages.PageJSP;
import cz.zcu.portlets.session.Chyba;
import cz.zcu.portlets.session.Informace;
import cz.zcu.portlets.session.ZpravyBean;
import cz.zcu.stag.beans.users.StagUser;
import cz.zcu.stag.dao.odvolani.Odvolani;
import cz.zcu.stag.dao.odvolani.OdvolaniDAO;
import cz.zcu.stag.logic.managers.users.StagUserManager;
import cz.zcu.stag.manager.ess.SpisovkaManager;
import cz.zcu.stag.manager.odvolani.OdvolaniManager;
import cz.zcu.wrappers.GenericActionRequest;
import cz.zcu.wrappers.GenericActionResponse;
import cz.zcu.wrappers.GenericContext;
import cz.zcu.wrappers.GenericException;
import cz.zcu.wrappers.GenericRenderRequest;
import cz.zcu.wrappers.GenericRenderResponse;
import cz.zcu.wrappers.destination.GenericDestination;

import java.io.IOException;
import java.io.Serializable;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.util.Assert;

/**
 * Zobrazení a editovani konkrétního odvolání.
 */
@Component
public class OdvolaniPage extends PageJSP<Serializable, Object> {

    @Autowired
    private OdvolaniManager odvolaniManager;
    @Autowired
    private OdvolaniDAO odvolaniDAO;
    @Autowired
    private SpisovkaManager spisovkaManager;

    private final Logger LOGGER = Logger.getLogger(OdvolaniPage.class.getName());

    protected void myDoView(GenericContext context, GenericRenderRequest request, GenericRenderResponse response, Serializable sessionBean, Object viewBean) throws IOException, GenericException {

        StagUser user = StagUserManager.getInstance().getStagUser(request);

        long podeIdno;
        try {
            // A missing parameter also ends up here, because Long.parseLong(null) throws
            // NumberFormatException. The warning logs the raw value, or "null", and the view
            // returns without setting the view bean.
            podeIdno = Long.parseLong(request.getParameter("podeIdno"));
        } catch (NumberFormatException nfe) {
            LOGGER.warn("Odvolání: Z klienta přišlo neplatné podeIdno", Map.of("user", user.getLoginName(), "příchozí podeIdno", request.getParameter("podeIdno") != null ? request.getParameter("podeIdno") : "null", "error message", nfe.getMessage()));
            return;
        }
        Odvolani odvolani = odvolaniManager.getOdvolaniIfOwner(podeIdno, user);
        // A null result is treated as unauthorised access: Assert.notNull throws
        // IllegalArgumentException with this message and rendering stops.
        Assert.notNull(odvolani, "Pokus o neoprávněný přístup k odvolání!");

        // Nastavíme příznaky pro zobrazení odvolání (editace, smazání, zpětvzetí).
        boolean empty = (odvolani.getRozsahOdvolani() == null || odvolani.getRozsahOdvolani().isEmpty()) && odvolani.getOduvodneni().isEmpty();
        // The constructor arguments are, in order: editable while unfiled and getDatumVyrizeni is
        // null; deletable while unfiled and not empty; withdrawable once filed, with no decision
        // issued and not already withdrawn; deferFiles equal to empty. Possible parts are queried
        // only for unfiled appeals and are null otherwise.
        request.setAttribute("odvolaniViewBean", new OdvolaniViewBean(
            !odvolani.isPodano() && odvolani.getPodeItem().getDatumVyrizeni() == null,
            !odvolani.isPodano() && !empty,
            odvolani.isPodano() && !odvolani.isVystavenoRozhodnuti() && !odvolani.isZpetvzeti(),
            empty,
            odvolani,
            odvolani.isPodano() ? null : odvolaniDAO.selectMozneCasti(odvolani.getPodeItem().getTydoIdno().longValue()),
                spisovkaManager.getPisemnostZeSpisu(odvolani.getPodeItem().getSubjektSpisu(), user.getActualRole(), null, podeIdno))
        );
    }

    /**
     * Returns null instead of a page destination when podeIdno is not a number or the action is
     * unknown; every handled case returns to this appeal's page.
     */
    public GenericDestination doAction(GenericContext context, GenericActionRequest request, GenericActionResponse response, Serializable sessionBean) throws GenericException {

        StagUser user = StagUserManager.getInstance().getStagUser(request);

        long podeIdno;
        try {
            podeIdno = Long.parseLong(request.getParameter("podeIdno"));
        }
        catch (NumberFormatException nfe) {
            LOGGER.warn("Odvolání: Z klienta přišlo neplatné podeIdno", Map.of("user", user.getLoginName(), "příchozí podeIdno", request.getParameter("podeIdno") != null ? request.getParameter("podeIdno") : "null", "error message", nfe.getMessage()));
            return null;
        }
        GenericPageDestination destination = new GenericPageDestination("odvolani");
        destination.setRenderParameter("podeIdno", String.valueOf(podeIdno));

        // The role check runs before the action is read, so a read-only role gets this error for
        // any action, including an unknown one.
        if (user.getActualRole().isRolePouzeKeCteni()) {
            ZpravyBean.pridejZpravu(request, new Chyba(request.getResourceInfo().getString("common.Tuto.akci.nesmi.provadet.prepnuta.role")));
            return destination;
        }

        String action = request.getParameter("action");
        // The manager, given the user, decides whether deletion may happen; the view bean's
        // deletable flag is not checked again here.
        if (StringUtils.equals(action, "delete")) {
            if (odvolaniManager.deleteOdvolaniIfPossible(podeIdno, user))
                ZpravyBean.pridejZpravu(request, new Informace(request.getResourceInfo().getString("odv.rozpracovane.odvolani.smazano")));
            else
                ZpravyBean.pridejZpravu(request, new Chyba(request.getResourceInfo().getString("odv.smazani.se.nepodarilo")));

            return destination;
        }

        if (StringUtils.equals(action, "vzitZpet")) {
            // Withdrawal follows the same pattern, and the manager alone decides whether it is
            // allowed.
            if (odvolaniManager.vzitZpetOdvolaniIfPossible(podeIdno, user))
                ZpravyBean.pridejZpravu(request, new Informace(request.getResourceInfo().getString("odv.zpetvzeti.probehlo.uspesne")));
            else
                ZpravyBean.pridejZpravu(request, new Chyba(request.getResourceInfo().getString("odv.zpetvzeti.se.nepodarilo")));


            return destination;
        }

        // Any other action value is logged here and yields no destination.
        LOGGER.warn("Odvolání: Z klienta přišla neplatná akce", Map.of("user", user.getLoginName(), "příchozí podeIdno", request.getParameter("podeIdno"), "action", action));
        return null;
    }
}
