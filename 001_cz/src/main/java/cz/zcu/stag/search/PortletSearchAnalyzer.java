/*
 * Query-time analyzer that tokenizes with StandardTokenizer and lowercases every field. It adds
 * Czech stemming for the two docbook content fields and, unlike the index analyzer, keeps stop
 * words.
 */
package cz.zcu.stag.search;

import org.apache.lucene.analysis.Analyzer;
import org.apache.lucene.analysis.LowerCaseFilter;
import org.apache.lucene.analysis.TokenStream;
import org.apache.lucene.analysis.Tokenizer;
import org.apache.lucene.analysis.cz.CzechStemFilter;
import org.apache.lucene.analysis.standard.StandardTokenizer;

/**
 * Analyzér používaný pro vyhledávání, který u obsahu dokumentace používá
 * stemming.
 */
public class PortletSearchAnalyzer extends Analyzer {

    /**
     * Vytvoří analyzér, který znovupoužívá komponenty zvlášť pro každé pole.
     */
    public PortletSearchAnalyzer() {
        // The per-field strategy is needed because the component chain depends on the field name,
        // so one field's chain must not be reused for another.
        super(Analyzer.PER_FIELD_REUSE_STRATEGY);
    }

    /**
     * @see PortletIndexAnalyzer#createComponents(String)
     */
    @Override
    protected TokenStreamComponents createComponents(String fieldName) {
        final Tokenizer source = new StandardTokenizer();
        TokenStream result = new LowerCaseFilter(source);
        // These field names must match PortletIndexAnalyzer so that query terms are stemmed like
        // the indexed terms.
        boolean isContent = fieldName.equals("docbookContent") || fieldName.equals("docbookContentNoAccent");

        if (isContent) {
            result = new CzechStemFilter(result);
        }

        return new TokenStreamComponents(source, result);
    }

    /**
     * @see PortletIndexAnalyzer#normalize(String, TokenStream)
     */
    @Override
    protected TokenStream normalize(String fieldName, TokenStream in) {
        return new LowerCaseFilter(in);
    }

}
