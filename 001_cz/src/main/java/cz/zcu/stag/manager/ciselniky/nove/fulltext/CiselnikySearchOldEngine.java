/*
 * Builds a Lucene index of the items of one domain and searches it. Indexing streams rows from the
 * DAO and turns each item into one document holding the domain, key, validity flag, order, the
 * stored Czech and English texts, their lower-cased accent-stripped copies, and a field or two per
 * attribute. Searching normalises the text, folds single-valued plain filters into it as
 * field-prefixed words, and parses it with every word as a prefix and AND between words. Exact
 * clauses for domain, validity, key and hierarchical attributes are then added around it. Hits are
 * re-sorted, loaded as items and trimmed by the manager, so field names written at indexing must
 * match the ones built at search time.
 */
package cz.zcu.stag.manager.ciselniky.nove.fulltext;

import cz.zcu.logging.Logger;
import cz.zcu.portlets.HelperFunctions;
import cz.zcu.stag.beans.ciselniky.nove.CiselnikDomenaNew;
import cz.zcu.stag.beans.ciselniky.nove.CiselnikDomenaNewImpl;
import cz.zcu.stag.beans.ciselniky.nove.CiselnikItemNew;
import cz.zcu.stag.beans.ciselniky.nove.CiselnikQuery;
import cz.zcu.stag.beans.ciselniky.nove.CiselnikyConstants;
import cz.zcu.stag.beans.ciselniky.nove.CommonCiselnikItem;
import cz.zcu.stag.beans.ciselniky.nove.LuceneCiselnikQuery;
import cz.zcu.stag.dao.ciselniky.nove.CiselnikyNewDAO;
import cz.zcu.stag.dao.ciselniky.nove.CiselnikyNewDAOImpl;
import cz.zcu.stag.manager.ciselniky.nove.CiselnikyManagerNew;
import cz.zcu.stag.manager.ciselniky.nove.CiselnikyManagerNewImpl;

import java.io.IOException;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.StringTokenizer;

import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.lucene.document.Document;
import org.apache.lucene.document.Field;
import org.apache.lucene.document.LongPoint;
import org.apache.lucene.document.StoredField;
import org.apache.lucene.document.StringField;
import org.apache.lucene.document.TextField;
import org.apache.lucene.index.IndexWriter;
import org.apache.lucene.index.IndexWriterConfig;
import org.apache.lucene.index.Term;
import org.apache.lucene.queryparser.classic.ParseException;
import org.apache.lucene.queryparser.classic.QueryParser;
import org.apache.lucene.search.BooleanClause;
import org.apache.lucene.search.BooleanQuery;
import org.apache.lucene.search.IndexSearcher;
import org.apache.lucene.search.Query;
import org.apache.lucene.search.ScoreDoc;
import org.apache.lucene.search.TermInSetQuery;
import org.apache.lucene.search.TermQuery;
import org.apache.lucene.search.TopDocs;
import org.apache.lucene.search.TotalHits;
import org.apache.lucene.store.FSDirectory;
import org.apache.lucene.util.BytesRef;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * Implementace ciselniku vyhledavani, orientovana primo na Lucene.
 */
public class CiselnikySearchOldEngine extends CiselnikySearchLuceneEngine {

    private static final Logger logger = Logger.getLogger(CiselnikySearchOldEngine.class);
    /**
     * Read once when the class loads, so a log level changed at runtime does not switch the debug
     * messages on or off.
     */
    private static final boolean isDebugEnabled = logger.isDebugEnabled();

    /**
     * Injected by Spring; the DAO supplies the rows to index, the manager supplies which
     * attributes of a domain are numeric.
     */
    @Autowired
    private CiselnikyNewDAO ciselnikyNewDAO;
    @Autowired
    private CiselnikyManagerNew ciselnikyManagerNew;

    /**
     * Uses the same STANDARD_ANALYZER as createQueryParser, so indexed tokens and parsed query
     * terms are produced alike.
     */
    @Override
    protected IndexWriterConfig createNewIndexWriterConfig(CiselnikDomenaNewImpl domena) {
        IndexWriterConfig indexWriterConfig = new IndexWriterConfig(STANDARD_ANALYZER);
        return indexWriterConfig;
    }

    @Override
    protected void internalIndexDomena(CiselnikDomenaNewImpl ciselnikDomenaNew, IndexWriter writer) {
        if (isDebugEnabled) {
            logger.debug("Indexing domain: " + ciselnikDomenaNew.getNazev());
        }
        // The callback walks the whole result set itself and returns null, since nothing is
        // collected; the row mapper is created once per run and reused for every row.
        ciselnikyNewDAO.selectCiselnikForIndexing(ciselnikDomenaNew.getNazev(), rs -> {
            CiselnikyNewDAOImpl.SingleCiselnikItemMapper singleCiselnikItemMapper = new CiselnikyNewDAOImpl.SingleCiselnikItemMapper(ciselnikDomenaNew);
            String[] attributeNames = ciselnikDomenaNew.getAttributeNames();
            // Numeric attribute names are looked up by the upper-cased domain name; when the
            // lookup gives null, every non-hierarchical attribute is indexed as text.
            String[] numericAttrs = ciselnikyManagerNew.getCiselnikyDefinition().getNumericAtributy().get(ciselnikDomenaNew.getNazev().toUpperCase());
            // One-based row counter, passed to mapRow as the row number and used for a progress
            // line every 100000 rows.
            int i = 0;
            while (rs.next()) {
                i++;
                CiselnikItemNew item = singleCiselnikItemMapper.mapRow(rs, i);

                if (i % 100000 == 0) {
                    logger.info("Indexuji domenu " + ciselnikDomenaNew.getNazev() + ", #" + i);
                }

                Document document = new Document();
                String originalCz = item.getValueLang(CiselnikyConstants.LOCALE_CZ);
                // Missing texts become empty strings so the stored and indexed fields exist on
                // every document.
                if (originalCz == null) originalCz = "";
                String originalEN = item.getValueLang(Locale.ENGLISH);
                if (originalEN == null) originalEN = "";

                // These StringFields are not tokenized, so search matches them only whole, through
                // the TermQuery clauses on domena, key and platnost ("A" for valid items).
                document.add(new StringField("domena", ciselnikDomenaNew.getNazev(), Field.Store.YES));
                document.add(new StringField("key", item.getKey(), Field.Store.YES));
                document.add(new StringField("platnost", item.isValid() ? "A" : "N", Field.Store.YES));
                document.add(new StringField("poradi", String.valueOf(item.getPoradi()), Field.Store.YES));
                document.add(new StoredField("contents_cz", originalCz));
                document.add(new StoredField("contents_en", originalEN));
                // The indexed copies go through the same lower-casing and removeDiakritikaOnly
                // call as the search text in removeIllegalChars; they are also stored because
                // TopDocsComparator reads them back for prefix and collation checks.
                document.add(new TextField("contents_cz-indexed",
                        HelperFunctions.removeDiakritikaOnly(originalCz.toLowerCase(CiselnikyConstants.LOCALE_CZ)), Field.Store.YES));
                document.add(new TextField("contents_en-indexed",
                        HelperFunctions.removeDiakritikaOnly(originalEN.toLowerCase(CiselnikyConstants.LOCALE_EN)), Field.Store.YES));

                if (attributeNames != null) {
                    for (String attributeName : attributeNames) {
                        // Asked with the attribute name as the domain returns it, before
                        // lower-casing.
                        boolean hierarchicky = ciselnikDomenaNew.isHierarchicalAttribute(attributeName);

                        // From here the lower-cased name is used both to read the item's attribute
                        // and as the Lucene field name that search builds from filter keys.
                        attributeName = attributeName.toLowerCase();
                        String val = item.getAttribute(attributeName);
                        if (!hierarchicky) {
                            // Numeric attributes get only a LongPoint, which supports the range
                            // queries in internalSearch; a missing value becomes "0" and a value
                            // that does not parse also indexes as 0, e.g. "12x" gives 0.
                            if (numericAttrs != null && ArrayUtils.contains(numericAttrs, attributeName.toUpperCase())) {
                                if (val == null) {
                                    val = "0";
                                }
                                long longValue = 0L;
                                try {
                                    longValue = Long.parseLong(val);
                                } catch (NumberFormatException e) {
                                }
                                document.add(new LongPoint(attributeName + "-indexed", longValue));
                            } else {
                                if (val == null) val = "";
                                // Plain attributes get a tokenized "name-indexed" field, the
                                // target of the "name-indexed:word*" terms built from filters.
                                document.add(new TextField(attributeName + "-indexed", HelperFunctions.removeDiakritikaOnly(val.toLowerCase(CiselnikyConstants.LOCALE_CZ)), Field.Store.YES));
                            }
                        }
                        if (val == null) val = "";
                        // Every attribute, hierarchical or not, also keeps its raw value as an
                        // untokenized field under the lower-cased name; hierarchical and key
                        // filters match this field exactly.
                        document.add(new StringField(attributeName, val, Field.Store.YES));
                    }
                }
                try {
                    writer.addDocument(document);
                } catch (IOException e) {
                    // An IOException is rethrown unchecked, which ends the loop and leaves the
                    // remaining rows unindexed.
                    throw new RuntimeException(e);
                }
            }
            return null;
        });
    }

    /**
     * Lower-cases, trims and accent-strips the text like the indexed fields, then turns the listed
     * query-syntax characters into spaces so QueryParser reads them as word breaks; e.g. " A-B
     * (c)" becomes "a b  c ". Null or empty input is returned as is.
     */
    private String removeIllegalChars(String searchText) {
        if (HelperFunctions.isEmpty(searchText)) return searchText;

        char[] REMOVE_CHARS = new char[]{'+', '-', '(', ')', '^', '[', '{', ']', '}', '"', ':', '/', ',', '.', ';'};

        searchText = HelperFunctions.removeDiakritikaOnly(searchText.trim().toLowerCase(CiselnikyConstants.LOCALE_CZ));

        // Removed before the character loop, because once '.' became a space this literal could no
        // longer match.
        searchText = StringUtils.removeIgnoreCase(searchText, "o.p.s.");

        for (char c : REMOVE_CHARS) {
            searchText = searchText.replace(c, ' ');
        }
        return searchText;
    }

    /**
     * Turns each space-separated word into a prefix wildcard, e.g. "ul mesto-indexed:nova" becomes
     * "ul* mesto-indexed:nova*"; blank input becomes "*", which the parser accepts only because
     * leading wildcards are allowed.
     */
    private String prepareSearchString(String searchText) {
        if (HelperFunctions.isEmpty(searchText) || HelperFunctions.isEmpty(searchText.trim())) {
            return "*";
        } else {
            StringBuilder textForQuery = new StringBuilder(searchText.length() + 10);
            StringTokenizer tok = new StringTokenizer(searchText, " ");
            while (tok.hasMoreTokens()) {
                String kus = tok.nextToken();
                if (kus.length() == 0) {
                    continue;
                }
                if (textForQuery.length() > 0) {
                    textForQuery.append(" ");
                }
                textForQuery.append(kus);
                textForQuery.append("*");
            }
            return textForQuery.toString();
        }
    }

    /**
     * Prepends the prefix to each word, e.g. "nova ves" with "mesto-indexed:" gives
     * "mesto-indexed:nova mesto-indexed:ves"; null or empty input gives "".
     */
    private String addPrefixToEveryWord(String searchText, String prefix) {
        if (HelperFunctions.isEmpty(searchText)) return "";
        StringBuilder textForQuery = new StringBuilder(searchText.length()*2);
        StringTokenizer tok = new StringTokenizer(searchText, " ");
        while (tok.hasMoreTokens()) {
            String kus = tok.nextToken();
            if (kus.length() == 0) {
                continue;
            }
            if (textForQuery.length() > 0) {
                textForQuery.append(" ");
            }
            textForQuery.append(prefix);
            textForQuery.append(kus);
        }
        return textForQuery.toString();
    }

    private QueryParser createQueryParser(boolean langCZ) {
        QueryParser parser = new QueryParser(langCZ ? "contents_cz-indexed" : "contents_en-indexed", STANDARD_ANALYZER);
        parser.setAllowLeadingWildcard(true);
        // AND makes every word of the query required rather than any one of them.
        parser.setDefaultOperator(QueryParser.Operator.AND);
        return parser;
    }

    @Override
    protected List<CiselnikItemNew> internalSearch(IndexSearcher searcher, CiselnikQuery ciselnikQuery, CiselnikDomenaNew domena) throws IOException, ParseException {
        String searchText = ciselnikQuery.getSearchValue();
        searchText = removeIllegalChars(searchText);

        boolean hasAdditionalLuceneFilters = ciselnikQuery instanceof LuceneCiselnikQuery && ((LuceneCiselnikQuery)ciselnikQuery).getAdditionalLuceneBooleanQuery() != null;
        // Nothing constrains the search when there is no text, no filter entry and no extra
        // clause; any filter entry, even one skipped below, counts as a constraint.
        if (HelperFunctions.isEmpty(searchText) && ciselnikQuery.getFilter().isEmpty() && !hasAdditionalLuceneFilters) return Collections.emptyList();

        // Czech, Slovak or no locale selects the Czech fields; any other language selects the
        // English ones.
        boolean langCZ = ciselnikQuery.getSearchLocale() == null
                || ciselnikQuery.getSearchLocale().getLanguage().equals(CiselnikyConstants.LOCALE_CZ.getLanguage())
                || ciselnikQuery.getSearchLocale().getLanguage().equals(CiselnikyConstants.LOCALE_SK.getLanguage());

        QueryParser parser = createQueryParser(langCZ);

        // v Lucene querach
        for (Map.Entry<String, String[]> condition : ciselnikQuery.getFilter().entrySet()) {
            // PLATNOST is skipped in both loops; validity is controlled only by isOnlyValidItems.
            if ("PLATNOST".equalsIgnoreCase(condition.getKey())) {
                continue;
            }
            String[] conditionValues = condition.getValue();
            // Only a condition with exactly one value is folded into the text; KEY, hierarchical
            // attributes and empty values are left to the second loop.
            String conditionValue = conditionValues != null && conditionValues.length == 1 ? conditionValues[0] : null;
            if ("KEY".equalsIgnoreCase(condition.getKey()) || domena.isHierarchicalAttribute(condition.getKey()) || HelperFunctions.isEmpty(conditionValue)) {
                continue;
            }
            if (searchText == null) searchText = "";
            String s = removeIllegalChars(conditionValue.trim().toLowerCase(CiselnikyConstants.LOCALE_CZ));
            if (!HelperFunctions.isEmpty(s)) {
                // The prefixed words become part of searchText, so they also take part in the
                // debug message and in the comparator's startsWith test.
                searchText += " " + addPrefixToEveryWord(s, condition.getKey().toLowerCase() + "-indexed:");
            }
        }

        // A text that still fails to parse raises ParseException to the caller.
        Query query = parser.parse(prepareSearchString(searchText));

        if (isDebugEnabled) {
            logger.debug("Performing ciselnik search. Domain=" + ciselnikQuery.getDomena() + ", search=" + searchText);
        }

        BooleanQuery.Builder filter = new BooleanQuery.Builder();
        // Every clause of this outer query is MUST, so a hit must be in the requested domain and
        // satisfy all filters and the parsed text.
        filter.add(new TermQuery(new Term("domena", ciselnikQuery.getDomena())), BooleanClause.Occur.MUST);
        if (ciselnikQuery.isOnlyValidItems()) {
            filter.add(new TermQuery(new Term("platnost", "A")), BooleanClause.Occur.MUST);
        }

        // v Lucene filtrech
        for (Map.Entry<String, String[]> condition : ciselnikQuery.getFilter().entrySet()) {
            if ("PLATNOST".equalsIgnoreCase(condition.getKey())) {
                continue;
            }
            String[] conditionValues = condition.getValue();
            if (conditionValues == null || conditionValues.length == 0) {
                continue;
            }
            boolean nekteraJeEmpty = false;
            for (String conditionValue : conditionValues) {
                if (HelperFunctions.isEmpty(conditionValue)) {
                    nekteraJeEmpty = true;
                    break;
                }
            }

            // A hierarchical or KEY condition with any empty value is dropped entirely rather than
            // matched partly.
            if ((domena.isHierarchicalAttribute(condition.getKey()) || "KEY".equalsIgnoreCase(condition.getKey())) && !nekteraJeEmpty) {
                if (conditionValues.length == 1) {
                    // A school-leaving year Y must fall inside the item's validity years:
                    // platnost_rok_od-indexed in [0, Y] and platnost_rok_do-indexed in [Y, 3000];
                    // e.g. Y = 2010 accepts od 2005 and do 2012. These fields match only when the
                    // attributes were indexed as numeric LongPoints.
                    if ("STRED_SKOLA".equalsIgnoreCase(domena.getNazev()) && "ROK_MATURITY".equalsIgnoreCase(condition.getKey())) {
                        try {
                            long maturitaRok = Long.parseLong(conditionValues[0]);
                            filter.add(LongPoint.newRangeQuery("PLATNOST_ROK_OD".toLowerCase() + "-indexed", 0L, maturitaRok), BooleanClause.Occur.MUST);
                            filter.add(LongPoint.newRangeQuery("PLATNOST_ROK_DO".toLowerCase() + "-indexed", maturitaRok, 3000L), BooleanClause.Occur.MUST);
                        } catch (NumberFormatException e) {
                            // An unparsable year is logged and that condition adds no clause.
                            logger.error("Chybne cislo: '" + conditionValues[0] + "', hledani podle roku maturity ignoruji", e);
                        }
                    } else {
                        // KEY maps to the stored "key" field, other names to the lower-cased raw
                        // attribute field; the value is matched exactly as given, without
                        // lower-casing.
                        filter.add(new TermQuery(new Term("KEY".equalsIgnoreCase(condition.getKey()) ? "key" : condition.getKey().toLowerCase(), conditionValues[0])), BooleanClause.Occur.MUST);
                    }
                } else {
                    // Several values match a document holding any one of them.
                    List<BytesRef> bytesRefList = Arrays.stream(conditionValues).map(BytesRef::new).toList();
                    filter.add(new TermInSetQuery("KEY".equalsIgnoreCase(condition.getKey()) ? "key" : condition.getKey().toLowerCase(), bytesRefList), BooleanClause.Occur.MUST);
                }
            }
        }

        // prida libovolne filtry k hledanym dotazum
        if (hasAdditionalLuceneFilters) {
            for (BooleanClause clause : ((LuceneCiselnikQuery)ciselnikQuery).getAdditionalLuceneBooleanQuery()) {
                // Extra clauses are added unchanged, each with its own Occur.
                filter.add(clause);
            }
        }

        int resultsCount = ciselnikQuery.getResultsCount();
        if (resultsCount <= 0) {
            // A non-positive count falls back to 10.
            resultsCount = 10;
        }

        filter.add(query, BooleanClause.Occur.MUST);

        // Ten times the count is fetched so the re-sort can lift prefix matches that Lucene scored
        // lower.
        final TopDocs topDocs = searcher.search(filter.build(), resultsCount * 10);

        final ScoreDoc[] hits = topDocs.scoreDocs;
        final TotalHits numTotalHits = topDocs.totalHits;

        if (isDebugEnabled) {
            logger.debug("Found " + numTotalHits + " total matching documents");
        }

        // The comparator ranks on the Czech or English indexed text according to langCZ.
        Arrays.sort(hits, new TopDocsComparator(searchText,
                langCZ ? "contents_cz-indexed" : "contents_en-indexed",
                langCZ ? "contents_cz" : "contents_en",
                searcher,
                langCZ));

        List<CiselnikItemNew> result = new ArrayList<>(resultsCount);
        int i = 0;
        for (ScoreDoc scoreDoc : hits) {
            Document doc = searcher.doc(scoreDoc.doc);
            CommonCiselnikItem item = new CommonCiselnikItem(domena);
            item.loadFromLuceneDocument(doc);
            result.add(item);
            i++;
            // Caps loading at three times the count; orizniNaPocetVysledku does the final
            // trimming.
            if (i >= resultsCount * 3) {
                break;
            }
        }

        // For STAT, items with order 0 or 1 are moved to the front: order 0 to index 0, order 1
        // behind those already moved. Removing at i and inserting at the front shifts the earlier
        // items right by one, so i++ with the loop's i-- re-checks the same index, now holding the
        // former previous item. E.g. [A(5), B(1), C(7)] becomes [B, A, C]. kontrola caps the
        // passes at size + 10.
        if ("STAT".equals(domena.getNazev()) && result.size() > 1) {
            int presunuto = 0;
            int kontrola = 0;
            for (i = result.size() - 1; i >= presunuto; i--) {
                kontrola++;
                if (kontrola > result.size() + 10) {
                    break;
                }
                int actPoradi = result.get(i).getPoradi();
                if (actPoradi <= 1) {
                    CiselnikItemNew removed = result.remove(i);
                    result.add(actPoradi == 0 ? 0 : presunuto, removed);
                    presunuto++;
                    i++;
                }
            }
        }

        result = CiselnikyManagerNewImpl.orizniNaPocetVysledku(result, resultsCount, ciselnikQuery.getSearchLocale());
        return result;
    }

    /**
     * Orders hits by whether the indexed text starts with the whole search text, then by higher
     * score, then by collation of the indexed text, then of the original text.
     */
    private static class TopDocsComparator implements Comparator<ScoreDoc> {

        private final String searchText;
        private final String valueKey;
        private final String valueOrigKey;
        private final IndexSearcher searcher;
        private final Collator collator;

        private TopDocsComparator(String searchText,
                                  String valueKey,
                                  String valueOrigKey,
                                  IndexSearcher searcher,
                                  boolean langCZ) {
            this.searchText = searchText;
            this.valueOrigKey = valueOrigKey;
            this.valueKey = valueKey;
            this.searcher = searcher;
            collator = langCZ ? CiselnikyConstants.COLLATOR_CZ : CiselnikyConstants.COLLATOR_EN;
        }

        @Override
        public int compare(ScoreDoc o1, ScoreDoc o2) {
            try {
                // Each comparison loads both stored documents, so sorting n hits reads them O(n
                // log n) times.
                String s1 = searcher.doc(o1.doc).get(valueKey);
                String s2 = searcher.doc(o2.doc).get(valueKey);

                // With searchText "pra", "praha" goes before "opava" whatever their scores; when
                // both or neither start with it, score decides.
                if (searchText != null && s1 != null && s2 != null) {
                    if (s1.startsWith(searchText) && !s2.startsWith(searchText)) {
                        return -1;
                    }
                    if (!s1.startsWith(searchText) && s2.startsWith(searchText)) {
                        return 1;
                    }
                }
                if (o1.score > o2.score) {
                    return -1;
                } else if (o1.score < o2.score) {
                    return 1;
                } else {
                    // A null text sorts first; when both are null the first argument is taken as
                    // smaller.
                    int i = s1 == null ? -1
                            : s2 == null ? 1
                            : collator.compare(s1, s2);
                    if (i != 0) {
                        return i;
                    }
                    String sOrig1 = searcher.doc(o1.doc).get(valueOrigKey);
                    String sOrig2 = searcher.doc(o2.doc).get(valueOrigKey);
                    return sOrig1 == null ? -1
                            : sOrig2 == null ? 1
                            : collator.compare(sOrig1, sOrig2);
                }
            } catch (IOException e) {
                // A document that cannot be read is treated as equal to the other.
                return 0;
            }
        }
    }

    private record EngineData(FSDirectory directory, IndexSearcher searcher) {}

}
