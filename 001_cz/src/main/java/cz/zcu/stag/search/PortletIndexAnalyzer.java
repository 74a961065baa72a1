package cz.zcu.stag.search;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;

import org.apache.lucene.analysis.Analyzer;
import org.apache.lucene.analysis.CharArraySet;
import org.apache.lucene.analysis.LowerCaseFilter;
import org.apache.lucene.analysis.StopFilter;
import org.apache.lucene.analysis.TokenStream;
import org.apache.lucene.analysis.Tokenizer;
import org.apache.lucene.analysis.WordlistLoader;
import org.apache.lucene.analysis.cz.CzechAnalyzer;
import org.apache.lucene.analysis.cz.CzechStemFilter;
import org.apache.lucene.analysis.standard.StandardTokenizer;
import org.apache.lucene.util.IOUtils;

/**
 * Analyzer pro indexování zadaného textu.
 */
public class PortletIndexAnalyzer extends Analyzer {
    /**
     * Each instance holds an unmodifiable copy, so the shared default set cannot be changed
     * through it.
     */
    protected final CharArraySet stopwords = CharArraySet
            .unmodifiableSet(CharArraySet.copy(DefaultSetHolder.DEFAULT_SET));

    /**
     * Výchozí česká stop slova načtená ze souboru stopwords.txt z {@link CzechAnalyzer}.
     */
    private static class DefaultSetHolder {
        private static final CharArraySet DEFAULT_SET;

        static {
            // Lines starting with "#" in the file are skipped. If the resource is missing or
            // unreadable, the exception escapes the static initializer, and the holder class then
            // fails on every access.
            try {
                DEFAULT_SET = WordlistLoader.getWordSet(IOUtils.getDecodingReader(IOUtils.requireResourceNonNull(CzechAnalyzer.class
                        .getResourceAsStream("stopwords.txt"), "stopwords.txt"), StandardCharsets.UTF_8), "#");
            } catch (IOException ex) {
                throw new UncheckedIOException("Unable to load default stopword set", ex);
            }
        }
    }

    /**
     * Vytvoří analyzér, který znovupoužívá komponenty zvlášť pro každé pole.
     */
    public PortletIndexAnalyzer() {
        // Per-field reuse is needed because createComponents builds a different chain depending on
        // the field name.
        super(Analyzer.PER_FIELD_REUSE_STRATEGY);
    }

    /**
     * Vytvoří TokenStreamComponents pro dané pole. Text se rozdělí na slova a
     * převede na malá písmena; u polí s obsahem dokumentace se navíc odstraní
     * stop slova a slova se stemmují.
     *
     * @param fieldName jméno pole dokumentu
     * @return komponenty pro zpracování slov
     */
    @Override
    protected TokenStreamComponents createComponents(String fieldName) {
        final Tokenizer source = new StandardTokenizer();
        TokenStream result = new LowerCaseFilter(source);

        // These field names must match the converter's fields and PortletSearchAnalyzer. Stop
        // words are dropped before stemming, so they never reach the index.
        if (fieldName.equals("docbookContent") || fieldName.equals("docbookContentNoAccent")) {
            result = new StopFilter(result, this.stopwords);
            result = new CzechStemFilter(result);
        }

        return new TokenStreamComponents(source, result);
    }

    /**
     * Normalizuje vstup na malá písmena.
     *
     * @param fieldName Název pole.
     * @param in        Vstupní stream.
     * @return Normalizovaný stream.
     */
    @Override
    protected TokenStream normalize(String fieldName, TokenStream in) {
        return new LowerCaseFilter(in);
    }
}
