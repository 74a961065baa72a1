package cz.zcu.stag.manager.ciselniky.nove.fulltext;

import cz.zcu.logging.Logger;
import cz.zcu.stag.beans.ciselniky.nove.CiselnikDomenaNew;
import cz.zcu.stag.beans.ciselniky.nove.CiselnikDomenaNewImpl;
import cz.zcu.stag.beans.ciselniky.nove.CiselnikItemNew;
import cz.zcu.stag.beans.ciselniky.nove.CiselnikQuery;

import java.io.IOException;
import java.util.List;

import org.apache.lucene.analysis.Analyzer;
import org.apache.lucene.analysis.standard.StandardAnalyzer;
import org.apache.lucene.index.DirectoryReader;
import org.apache.lucene.index.IndexReader;
import org.apache.lucene.index.IndexWriter;
import org.apache.lucene.index.IndexWriterConfig;
import org.apache.lucene.queryparser.classic.ParseException;
import org.apache.lucene.search.IndexSearcher;
import org.apache.lucene.search.LRUQueryCache;
import org.apache.lucene.search.UsageTrackingQueryCachingPolicy;
import org.apache.lucene.store.FSDirectory;
import org.apache.lucene.store.NIOFSDirectory;
import org.apache.lucene.util.Version;

/**
 * Implementace vyhledávání nad číselníky nového typu (tabulka cis_domena) nad Lucene indexem.
 *
 */
public abstract class CiselnikySearchLuceneEngine implements CiselnikySearchEngine {
    private static final Logger logger = Logger.getLogger(CiselnikySearchLuceneEngine.class);
    /**
     * Read once at class load, so later log level changes do not switch the search timing log on
     * or off.
     */
    private static final boolean isDebugEnabled = logger.isDebugEnabled();

    public static final Analyzer STANDARD_ANALYZER = new StandardAnalyzer();
    /**
     * One cache shared by every searcher of every index: at most 1024 cached queries and 20971520
     * bytes (20 MiB) in total.
     */
    public static final LRUQueryCache QUERY_CACHE = new LRUQueryCache(1024, 20971520L);
    public static final UsageTrackingQueryCachingPolicy DEFAULT_CACHING_POLICY = new UsageTrackingQueryCachingPolicy();

    /**
     * Keeps the directory with the searcher so closeIndex can release both the reader and the
     * directory.
     */
    protected record EngineData(FSDirectory directory, IndexSearcher searcher) {
    }

    @Override
    public String getEngineVersion() {
        return Version.getPackageImplementationVersion();
    }

    /**
     * Metoda volaná v rámci {@link #createNewIndex(CiselnikDomenaNewImpl, CiselnikySearchIndex)} na dědicích třídách.
     *
     * @param domena objekt číselníku
     *
     * @return objekt nastavení pro tvorbu Lucene indexačního objektu
     */
    protected abstract IndexWriterConfig createNewIndexWriterConfig(CiselnikDomenaNewImpl domena);

    /**
     * Metoda volaná v rámci {@link #createNewIndex(CiselnikDomenaNewImpl, CiselnikySearchIndex)} na dědicích třídách.
     * Metoda nemá uzavírat indexační objekt, to provádí volající.
     *
     * @param domena objekt číselníku pro kterou má být provedena indexace
     * @param indexWriter Lucene objekt nad kterým je prováděna indexace
     *
     * @throws IOException v případě chyby I/O
     */
    protected abstract void internalIndexDomena(CiselnikDomenaNewImpl domena, IndexWriter indexWriter) throws IOException;

    /**
     * Metoda volaná v rámci {@link #search(CiselnikySearchIndex, CiselnikQuery, CiselnikDomenaNewImpl)} na dědicích třídách.
     *
     * @param indexSearcher objekt nad indexem, pomocí kterého se vyhledává
     * @param query  data která slouží pro vyhledávání v číselníku
     * @param domena číselník pro který je hledání prováděno
     *
     * @throws IOException v případě chyby I/O
     * @throws ParseException v případě problémů při interpretaci vyhledávání
     */
    protected abstract List<CiselnikItemNew> internalSearch(IndexSearcher indexSearcher, CiselnikQuery query, CiselnikDomenaNew domena) throws IOException, ParseException;

    protected IndexSearcher createNewIndexSearcher(IndexReader indexReader) {
        // Every searcher uses the shared static cache and caching policy, so cache memory is
        // bounded across all indexes together.
        IndexSearcher searcher = new IndexSearcher(indexReader);
        searcher.setQueryCache(QUERY_CACHE);
        searcher.setQueryCachingPolicy(DEFAULT_CACHING_POLICY);
        return searcher;
    }

    /**
     * Metoda otevře reader indexu, vytvoří nad tímto readerem IndexSearcher a ten uloží do index.
     */
    @Override
    public CiselnikySearchIndex openIndex(CiselnikDomenaNewImpl domena, CiselnikySearchIndex index) throws IOException {
        // Open and close lock on the index object itself, so callers must share one instance per
        // index for this to prevent a double open.
        synchronized (index) {
            //index je již otevřen
            if (index.getSearchEngineData() != null) {
                // Returning early avoids opening a second reader whose first one would never be
                // closed.
                return index;
            }

            FSDirectory luceneDirectory = new NIOFSDirectory(index.getDirectory().toPath());
            DirectoryReader directoryReader = DirectoryReader.open(luceneDirectory);
            IndexSearcher searcher = createNewIndexSearcher(directoryReader);
            // Set only after the reader has opened, so a failed open leaves the index still marked
            // as closed.
            index.setSearchEngineData(new EngineData(luceneDirectory, searcher));
            return index;
        }
    }

    @Override
    public void closeIndex(CiselnikySearchIndex index) throws IOException {
        synchronized (index) {
            //index není otevřen
            if (index.getSearchEngineData() == null) {
                return;
            }

            EngineData engineData = (CiselnikySearchLuceneEngine.EngineData)index.getSearchEngineData();
            FSDirectory luceneDirectory = engineData.directory;
            IndexSearcher searcher = engineData.searcher;
            IndexReader indexReader = searcher.getIndexReader();

            // Reader close errors are ignored so the directory is still closed and the data
            // cleared below.
            if (indexReader != null) {
                try {
                    indexReader.close();
                }
                catch (Exception exc) {
                    //tady nevadí
                }
            }

            if (luceneDirectory != null) {
                try {
                    luceneDirectory.close();
                }
                catch (Exception exc) {
                    //tady nevadí
                }
            }

            // Cleared last so a later openIndex opens the index again instead of reusing closed
            // objects.
            index.setSearchEngineData(null);
        }
    }

    @Override
    public CiselnikySearchIndex createNewIndex(CiselnikDomenaNewImpl domena, CiselnikySearchIndex newEmptyIndex) throws IOException {
        IndexWriter indexWriter = null;
        FSDirectory luceneDirectory = null;
        IOException commitErr = null;

        try {
            luceneDirectory = new NIOFSDirectory(newEmptyIndex.getDirectory().toPath());
            indexWriter = new IndexWriter(luceneDirectory, createNewIndexWriterConfig(domena));

            internalIndexDomena(domena, indexWriter);
        }
        finally {
            if (indexWriter != null) {
                // A writer already closed by a fatal error would throw on commit, so commit runs
                // only while it is open.
                if (indexWriter.isOpen()) {
                    //commit se provádí i v případě, že metoda internalIndexDomena() vyhodila nějakou chybu
                    try {
                        indexWriter.commit();
                    }
                    catch (IOException err) {
                        logger.error("Chyba pri commitu indexu", err);
                        commitErr = err;
                    }
                }

                try {
                    // Close errors are only logged so the directory below is still closed.
                    indexWriter.close();
                }
                catch (IOException err) {
                    logger.error("Chyba pri uzavirani indexu", err);
                }
            }

            if (luceneDirectory != null) {
                luceneDirectory.close();
            }
        }

        if (commitErr != null) {
            throw commitErr;
        }

        // Always null, which the interface allows.
        return null;
    }

    /**
     * @return seznam nalezených položek; při chybě vyhledávání je vyhozena RuntimeException
     */
    @Override
    public List<CiselnikItemNew> search(CiselnikySearchIndex index, CiselnikQuery query, CiselnikDomenaNewImpl domena) {
        // The index must have been opened with openIndex first; this cast expects EngineData.
        EngineData engineData = (CiselnikySearchLuceneEngine.EngineData)index.getSearchEngineData();
        IndexSearcher searcher = engineData.searcher;
        IndexReader indexReader = searcher.getIndexReader();
        // The extra reference keeps the reader usable until decRef even if closeIndex closes it
        // during the search.
        indexReader.incRef();

        try {
            long t1 = System.currentTimeMillis();

            try {
                List<CiselnikItemNew> result = internalSearch(searcher, query, domena);
                if (isDebugEnabled) {
                    logger.debug("Search time: " + (System.currentTimeMillis() - t1) + " ms");
                }
                return result;
            }
            catch (Exception err) {
                // Checked and runtime exceptions alike are wrapped with the query text.
                throw new RuntimeException("Chyba pri vyhledavani v Lucene indexu. Query: " + query, err);
            }
        } finally {
            try {
                indexReader.decRef();
            } catch (IOException ignore) {}
        }
    }

}
