package cz.zcu.stag.search;

import org.apache.lucene.document.Field;

/**
 * Konstanty pro indexování a vyhledávání v indexu.
 */
public class QueryConstants {
    public final static boolean DEBUG = false;
    /**
     * Výchozí nastavení ukládání hodnot polí do indexu.
     */
    public final static Field.Store SHOULD_STORE = Field.Store.NO;

    /**
     * Kolik výsledků se vrátí z vyhledávání.
     */
    public final static int MAX_QUERY_RESULTS = 10;
    /**
     * Kolik dokumentů celkem prohledat.
     */
    public final static int TOTAL_DOCS_TO_SEARCH_IN = 30;
    /**
     * Maximální délka vstupního textu.
     */
    public final static int MAX_TEXT_INPUT_LENGTH = 250;

    public final static boolean EXPLAIN_QUERIES = false;

    /**
     * Váha prefixového dotazu v obsahu dokumentace.
     */
    public final static float DOCBOOK_PREFIX_QUERY_BOOST = 1.9f;
    /**
     * Váha dotazu na term v obsahu dokumentace.
     */
    public final static float DOCBOOK_TERM_QUERY_BOOST = 2.4f;
    /**
     * Maximální počet editací fuzzy dotazu v obsahu dokumentace.
     */
    public final static int DOCBOOK_FUZZY_QUERY_MAX_EDITS = 0;

    /**
     * Váha prefixového dotazu v názvu.
     */
    public final static float NAME_PREFIX_QUERY_BOOST = 1.3f;
    /**
     * Váha dotazu na term v názvu.
     */
    public final static float NAME_TERM_QUERY_BOOST = 1.6f;
    /**
     * Maximální počet editací fuzzy dotazu v názvu.
     */
    public final static int NAME_FUZZY_QUERY_MAX_EDITS = 0;

    /**
     * Váha prefixového dotazu v klíčových slovech.
     */
    public final static float KEYWORD_PREFIX_QUERY_BOOST = 3.4f;
    /**
     * Váha dotazu na term v klíčových slovech.
     */
    public final static float KEYWORD_TERM_QUERY_BOOST = 6.9f;
    /**
     * Maximální počet editací fuzzy dotazu v klíčových slovech.
     */
    public final static int KEYWORD_FUZZY_QUERY_MAX_EDITS = 0;


}
