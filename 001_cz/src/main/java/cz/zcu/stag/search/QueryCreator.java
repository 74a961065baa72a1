package cz.zcu.stag.search;

import org.apache.lucene.search.BooleanClause;
import org.apache.lucene.search.BooleanQuery;
import org.apache.lucene.search.Query;

/**
 * Abstract class for query creation for given field family
 */
public abstract class QueryCreator {

    /**
     * Indexacni pole
     */
    private final String field;

    /**
     * get() builds from whatever builder is current, so clauses accumulate until reset() installs
     * a new one.
     */
    protected BooleanQuery.Builder builder;

    public QueryCreator(String field) {
        this.builder = new BooleanQuery.Builder();
        this.field = field;
    }

    public void reset(BooleanQuery.Builder builder) {
        this.builder = builder;
    }

    public void reset() {
        this.reset(new BooleanQuery.Builder());
    }

    /**
     * Adds search token as a part of a search query for all tokens in given search input
     *
     * @param tokens       Array of tokens from input that were filtered with tokenizer
     */
    protected void addQueryOfAllTokens(AccentOption accentOption, String... tokens) {
    }

    /**
     * Adds search token as a part of a search query for more tokens in given search input
     *
     * @param tokens       Array of tokens from input that were filtered with tokenizer
     */
    protected void addQueryOfMultipleTokens(AccentOption accentOption, String... tokens) {
    }

    /**
     * Adds search token as a part of a search query for a token in given search input
     *
     * @param token        A token from input that was filtered with tokenizer
     */
    protected void addQueryOfSingleToken(AccentOption accentOption, String token) {
    }

    /**
     * Ziskame rodinu indexacniho pole
     */
    public final String getField(AccentOption accentOption) {
        // Only NO_ACCENT gets the suffix, e.g. "nazev" becomes "nazevNoAccent"; ACCENT and BOTH
        // return the base name. StagSearch looks up its fallback field with the same suffix.
        return accentOption == AccentOption.NO_ACCENT ? field.concat("NoAccent") : field;
    }

    /**
     * Determines how the search query will be concatenated in the main query.
     */
    public abstract BooleanClause.Occur getOccur();

    /**
     * Vrati dotaz vytvoreny na zaklade nastaveni z indexacnich dat
     */
    public Query get() {
        // Builds from the current clauses without clearing them; the add methods do nothing unless
        // a subclass overrides them.
        return builder.build();
    }

}
