package cz.zcu.genericdao.api;

import cz.zcu.genericdao.beans.query.definition.QueryDefinition;

import java.io.InputStream;
import java.io.OutputStream;

/**
 * Vysledek dotazu ve strukture reportu jako PDF
 *   Na konci zpracovani, po vygenerovani PDF, se zavola pro
 *   vsechna zde zaregistrovana rozhrani seznam callbacku (pres kterou je mozno PDF upravit).
 *
 *   Tech rozhrani muze byt i vice - jsou spusteny dle poradi registrace!
 *   !!! Toto musi byt Bean Spring Framework - do tech, ze kterych se hledaji
 *   callbacky je registrace pres XML
 */
public interface QueryPdfPostProcessor {

    /**
     * Uprava vysledku zpracovani reportu.
     * Navratovou hodnotou je propustnost - co bude zpracovano dal, zda by melo pokracovat
     * zpracovani dalsi == true, nebo se ma zastavit == false.
     * @param queryDefinition definice
     * @param reportDataInputStream vstupni PDF
     * @param reportDataOutputStream vystupni PDF
     */
    boolean postProcessReportPdf(QueryDefinition queryDefinition, InputStream reportDataInputStream, OutputStream reportDataOutputStream);
}
