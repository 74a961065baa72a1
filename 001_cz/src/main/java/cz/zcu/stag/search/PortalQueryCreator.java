package cz.zcu.stag.search;

import java.io.IOException;

import org.apache.lucene.analysis.Analyzer;
import org.apache.lucene.search.Query;

/**
 * Rozhraní, které specifikuje, jak se sestaví samotný dotaz Lucene do indexu.
 *
 * @param <T> portalový objekt
 */
public interface PortalQueryCreator<T extends PortalQuery> {
    /**
     * Metoda podle textu vstupu vrátí Query, které pokryje takový vstup.
     *
     * @param analyzer Lucene analyzér
     * @param input    vstupní text
     * @return Query
     * @throws IOException pokud nastala chyba při zpracování slov vstupu
     */
    Query createSearchQuery(Analyzer analyzer, String input) throws IOException;
}
