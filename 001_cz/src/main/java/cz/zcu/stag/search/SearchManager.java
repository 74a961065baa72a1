/*
 * Answers full-text searches against a Lucene index supplied by the index manager. A reader and
 * searcher are opened lazily on the first search and reused for every later call, so the three
 * setters must be called before searching. search checks the text, builds a query through the
 * query creator and rewrites it against the reader. It then runs the query, converts each hit
 * document back into a portal query, applies the optional result filter and caps the list. The
 * result carries the hits, the timing and the rewritten query string.
 */
package cz.zcu.stag.search;

import cz.zcu.logging.Logger;

import java.io.IOException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import org.apache.lucene.analysis.Analyzer;
import org.apache.lucene.document.Document;
import org.apache.lucene.index.DirectoryReader;
import org.apache.lucene.index.IndexReader;
import org.apache.lucene.search.IndexSearcher;
import org.apache.lucene.search.LRUQueryCache;
import org.apache.lucene.search.Query;
import org.apache.lucene.search.QueryCache;
import org.apache.lucene.search.QueryCachingPolicy;
import org.apache.lucene.search.ScoreDoc;
import org.apache.lucene.search.TopDocs;
import org.apache.lucene.search.UsageTrackingQueryCachingPolicy;

/**
 * Trida uchovavajici reference do indexu, slouzicich pro vraceni vysledku vyhledavani.
 *
 * @param <T> Typ dotazu, ze ktereho je vygenerovan index.
 */
public class SearchManager<T extends PortalQuery> {
	private static final Logger LOGGER = Logger.getLogger(SearchManager.class);
	private static final boolean DEBUG_ENABLED = LOGGER.isDebugEnabled();

	private static final int KB = 1024;
	private static final int MB = KB * KB;

	private static final int CACHE_MAX_SIZE = 1_024;
	private static final int CACHE_MAX_RAM_BYTES_USED = 10 * MB;

	private static final Analyzer ANALYZER = new PortletSearchAnalyzer();

	private IndexReader indexReader;
	private IndexSearcher indexSearcher;
	private IndexManager<T> indexManager;
	private PortalQueryToJsonConverter<T> queryToJsonConverter;
	private PortalQueryCreator<T> portalQueryCreator;

	/**
	 * Opens the reader over the index manager's directory once and keeps it in the field, so later
	 * searches see the index as it was at that first open.
	 */
	private IndexReader getIndexReader() throws PortalIndexException {
		if (indexReader == null) {
			try {
				indexReader = DirectoryReader.open(indexManager.getDirectory());
			} catch (IOException e) {
				throw new PortalIndexException("Nepodařilo se otevřít index reader", e);
			}
		}

		return indexReader;
	}

	/**
	 * Builds the searcher on the shared reader once, with an LRU cache of at most 1024 queries or
	 * 10 MB and a usage-tracking policy that picks which queries get cached.
	 */
	private IndexSearcher getIndexSearcher() throws PortalSearchException {
		if (indexSearcher == null) {
			try {
				indexSearcher = new IndexSearcher(getIndexReader());
				QueryCache queryCache = new LRUQueryCache(CACHE_MAX_SIZE, CACHE_MAX_RAM_BYTES_USED);
				QueryCachingPolicy defaultCachingPolicy = new UsageTrackingQueryCachingPolicy();
				indexSearcher.setQueryCache(queryCache);
				indexSearcher.setQueryCachingPolicy(defaultCachingPolicy);
			} catch (IOException e) {
				throw new PortalSearchException("Nepodařilo se přečíst index", e);
			}
		}

		return indexSearcher;
	}

	/**
	 * Vyhledá v indexu bez filtru výsledků a textu.
	 *
	 * @param text Text, podle kterého se ve fulltextu vyhledává.
	 */
	public QueryResults<T> search(@Nullable String text) throws TextTooLargeException, PortalSearchException {
		return search(text, null, null);
	}

	/**
	 * Vyhledá v indexu.
	 *
	 * @param text        Text, podle kterého se ve fulltextu vyhledává.
	 * @param queryFilter Filtr výsledků. Filtruje již aplikované výsledky vyhledávání.
	 * @param textFilter  Filtr textu. Filtruje vstupovní text.
	 * @return Výsledky vyhledávání podle daného textu.
	 */
	public QueryResults<T> search(@Nullable String text, @Nullable QueryFilter<T> queryFilter, @Nullable TextFilter textFilter) throws TextTooLargeException, PortalSearchException {
		// A null text gives an empty result with zero time and an empty query string instead of an
		// error.
		if (text == null) {
			return new QueryResults<>(List.of(), 0, queryToJsonConverter, "");
		}

		// The length check runs before the text filter, so over-long text throws even when the
		// filter would have rejected it.
		if (text.length() > QueryConstants.MAX_TEXT_INPUT_LENGTH) {
			throw new TextTooLargeException(text);
		}

		// Text rejected by the filter gives the same empty result as null text, without touching
		// the index.
		if (textFilter != null && !textFilter.test(text)) {
			return new QueryResults<>(List.of(), 0, queryToJsonConverter, "");
		}

		long ms = System.currentTimeMillis();

		IndexSearcher searcher;

		try {
			searcher = getIndexSearcher();
		} catch (IOException e) {
			throw new PortalSearchException("Nepodařilo se inicializovat vyhledávání", e);
		}

		Query query;
		try {
			// The query is rewritten against the reader, and its string form becomes the
			// indexQuery of the returned result.
			query = portalQueryCreator.createSearchQuery(ANALYZER, text).rewrite(getIndexReader());
		} catch (IOException e) {
			throw new PortalSearchException("Nepodařilo se vytvořit dotaz", e);
		}

		TopDocs topDocs;
		try {
			if (DEBUG_ENABLED) {
				LOGGER.debug("Vyhledavam \"" + text + "\"");
			}
			// At most TOTAL_DOCS_TO_SEARCH_IN hits are fetched, ordered by descending score.
			topDocs = searcher.search(query, QueryConstants.TOTAL_DOCS_TO_SEARCH_IN);
		} catch (IOException e) {
			throw new PortalSearchException("Nepodařilo se vyhledat výsledky", e);
		}
		ScoreDoc[] scoreDocs = topDocs.scoreDocs;


		if (DEBUG_ENABLED) {
			LOGGER.debug(MessageFormat.format("Nalezeno {0}/{1}(max) vysledku pro {2}",
					scoreDocs.length, 30, text));
		}
		List<QueryResult<T>> result = new ArrayList<>(scoreDocs.length);

		for (ScoreDoc scoreDoc : scoreDocs) {
			Document doc;

			try {
				doc = searcher.doc(scoreDoc.doc);
			} catch (IOException e) {
				throw new PortalSearchException("Nepodařilo se vytvořit výsledky", e);
			}

			// The explanation always stays empty; no scoring explanation is computed.
			String explanation = "";

			QueryResult<T> queryResult = new QueryResult<>(
					indexManager.getQueryAndDocumentConverter().fromDocument(doc), explanation, scoreDoc.score);

			// Filtering happens after fetching. If the filter rejects most fetched hits, the list
			// can be shorter than MAX_QUERY_RESULTS even though the index holds more matches.
			if (queryFilter != null && !queryFilter.test(queryResult)) {
				continue;
			}

			result.add(queryResult);
			// Stops once MAX_QUERY_RESULTS accepted hits are collected, keeping score order.
			if (result.size() >= QueryConstants.MAX_QUERY_RESULTS) {
				break;
			}
		}

		// The elapsed time covers searcher setup, query building, searching and conversion, but
		// not the checks on the input text.
		return new QueryResults<>(result, System.currentTimeMillis() - ms, queryToJsonConverter, query.toString());
	}

	public void setIndexManager(IndexManager<T> indexManager) {
		this.indexManager = indexManager;
	}

	public void setQueryToJsonConverter(PortalQueryToJsonConverter<T> queryToJsonConverter) {
		this.queryToJsonConverter = queryToJsonConverter;
	}

	public void setPortalQueryCreator(PortalQueryCreator<T> portalQueryCreator) {
		this.portalQueryCreator = portalQueryCreator;
	}
}
