package cz.zcu.portletpages;

import cz.zcu.wrappers.GenericActionRequest;
import cz.zcu.wrappers.GenericActionResponse;
import cz.zcu.wrappers.GenericContext;
import cz.zcu.wrappers.GenericException;
import cz.zcu.wrappers.GenericRenderRequest;
import cz.zcu.wrappers.GenericRenderResponse;
import cz.zcu.wrappers.destination.GenericDestination;

import java.io.IOException;
import java.io.Serializable;

/**
 * Stránka portletu dynamicky zobrazovaná v {@link GenericPagesPortlet}.
 * @param <SessionBeanClass> třída session beanu
 * @param <ViewBeanClass> třída view beanu
 */
public interface Page<SessionBeanClass extends Serializable, ViewBeanClass> {

    /**
     * Vrátí jednoznačný název stránky.
     *
     * @return jednoznačný název stránky
     */
    String getName();

    /**
     * Zobrazení stránky (renderovací fáze)
     */
    void doView(GenericContext context, GenericRenderRequest request, GenericRenderResponse response,
            SessionBeanClass sessionBean, ViewBeanClass viewBean) throws IOException, GenericException;

    /**
     * Provedení akce (akční fáze)
     */
    GenericDestination doAction(GenericContext context, GenericActionRequest request, GenericActionResponse response,
            SessionBeanClass sessionBean) throws GenericException;

}
