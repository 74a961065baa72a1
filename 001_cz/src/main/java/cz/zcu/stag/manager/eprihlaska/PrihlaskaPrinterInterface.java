package cz.zcu.stag.manager.eprihlaska;

import cz.zcu.wrappers.GenericContext;
import cz.zcu.wrappers.GenericRequest;

import java.io.OutputStream;

/** Interface popisujici komponenty pro tvorbu PDF verze prihlasky do zadaneho vystupniho streamu.
 */
public interface PrihlaskaPrinterInterface {
    /** Vytvori vystupni obraz prihlasky (zda typu HTML nebo PDF rozhoduje interni implementace)
     * @param outputStream vystupni stream, kam je potreba zapsat vysledny obraz prihlasky
     */
    void printEPrihlaska(final GenericContext context, final GenericRequest request, Long uchazecIdno, Long globalIdno, String rok,
            boolean isEprFromOut, Long prihlaskaIdno, OutputStream outputStream) throws Exception;
}
