/*
 * Builds a Lucene index on disk from a set of portal queries. The caller sets the queries,
 * converter and id, calls init or initIndex to open an FSDirectory at indexPath/id, and then calls
 * indexAndCommit. Each indexAndCommit opens a new writer in CREATE mode, converts the queries to
 * documents, adds them and commits by closing the writer. If adding fails, the writer is rolled
 * back instead. getDirectory exposes the opened directory to readers.
 */
package cz.zcu.stag.search;

import cz.zcu.util.common.CommonUtils;

import java.io.File;
import java.io.IOException;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.MessageFormat;
import java.util.stream.StreamSupport;

import org.apache.lucene.analysis.Analyzer;
import org.apache.lucene.index.IndexWriter;
import org.apache.lucene.index.IndexWriterConfig;
import org.apache.lucene.store.Directory;
import org.apache.lucene.store.FSDirectory;
import org.springframework.core.io.ClassPathResource;

/**
 * Třída, která obaluje třídy potřebné k indexování Lucene.
 *
 * @param <T> třída pro vyhledání
 */
public class IndexManager<T extends PortalQuery> {
    /**
     * Relative classpath location made of "lucene", the platform separator and "index", e.g.
     * lucene/index on Unix.
     */
    public static final String LUCENE_INDEX_DIR = MessageFormat.format("lucene{0}index", File.separator);
    /**
     * One analyzer shared by all instances; it lowercases every field and strips stop words and
     * stems the docbook content fields.
     */
    private static final Analyzer ANALYZER = new PortletIndexAnalyzer();

    private IndexWriter indexWriter = null;
    private Directory directory = null;
    /**
     * Base directory of all indexes; when null, initIndex resolves it from the classpath once and
     * keeps it.
     */
    private Path indexPath = null;
    private Iterable<T> queries;
    private PortalQueryAndDocumentConverter<T> queryAndDocumentConverter;
    private PortalQuerySortProvider<T> querySortProvider;
    /**
     * Name of this index's subdirectory under indexPath; checkState rejects null, blank and values
     * with slashes, so the index stays directly inside the base directory.
     */
    private String id = null;

    /**
     * Only PortalIndexException is swallowed here; IllegalStateException from checkState still
     * propagates to the caller.
     */
    public void init() {
        try {
            this.initIndex();
        } catch (PortalIndexException e) {
            System.err.println("Nepodařilo se inicializovat index");
            if (!CommonUtils.isDevelopmentMachine()) {
                e.printStackTrace();
            }
        }
    }

    private void checkState() throws IllegalStateException {
        if (this.queries == null || this.queryAndDocumentConverter == null || this.id == null) {
            throw new IllegalStateException(MessageFormat.format("Není nastaveno queries ({0}), queryAndDocumentConverter ({1}) nebo id ({2})",
                    this.queries, this.queryAndDocumentConverter, this.id));
        } else if (this.id.isBlank()) {
            throw new IllegalStateException("Id nesmí být prázdné");
        } else if (this.id.contains("/") || this.id.contains("\\")) {
            throw new IllegalStateException(MessageFormat.format("Id ({0}) nesmí obsahovat znaky '/' nebo '\\'", this.id));
        }
    }

    public void initIndex() throws PortalIndexException {
        this.checkState();
        if (this.indexPath == null) {
            try {
                // getFile works only when the classpath resource lies on the file system;
                // otherwise the IOException becomes PortalIndexException.
                this.indexPath = Paths.get(new ClassPathResource(LUCENE_INDEX_DIR).getFile().getAbsolutePath());
            } catch (IOException e) {
                throw new PortalIndexException("Nepodařilo se otevřít Lucene adresář", e);
            }
        }
        try {
            // For example, indexPath /srv/lucene/index with id "predmety" opens
            // /srv/lucene/index/predmety.
            this.directory = FSDirectory.open(Paths.get(MessageFormat.format("{0}{1}{2}", this.indexPath, File.separator, this.id)));
        } catch (IOException e) {
            throw new PortalIndexException("Nepodařilo se otevřít Lucene adresář", e);
        }
    }

    public void indexAndCommit() throws PortalIndexException {
        this.checkState();
        if (this.directory == null) {
            throw new PortalIndexException("Nebyl inicializován Lucene adresář");
        }
        // A new config is built on every call because Lucene does not allow one IndexWriterConfig
        // to be shared by several writers.
        IndexWriterConfig c = new IndexWriterConfig(ANALYZER);
        if (this.querySortProvider != null) {
            c.setIndexSort(this.querySortProvider.getSort());
        }
        // CREATE discards the existing contents, so each call rebuilds the whole index from the
        // current queries.
        c.setOpenMode(IndexWriterConfig.OpenMode.CREATE);
        // With commitOnClose set, the close below is the commit step.
        c.setCommitOnClose(true);
        try {
            this.indexWriter = new IndexWriter(this.directory, c);
        } catch (IOException e) {
            throw new PortalIndexException("Nepodařilo se otevřít index writer", e);
        }
        try {
            this.index();
        } catch (Exception e) {
            try {
                // Rollback drops the documents added so far, closes the writer and leaves the
                // previous commit on disk; a rollback failure is attached to the original
                // exception.
                this.indexWriter.rollback();
            } catch (IOException ex) {
                e.addSuppressed(ex);
            }
            throw e;
        }
        try {
            this.indexWriter.close();
        } catch (IOException e) {
            throw new PortalIndexException("Nepodařilo se commitnout index", e);
        }
    }

    private void index() throws PortalIndexException {
        try {
            // The parallel stream needs a converter that is safe to call from several threads, and
            // toList holds all documents in memory before a single addDocuments call.
            this.indexWriter.addDocuments(StreamSupport.stream(this.queries.spliterator(), true)
                    .map(this.queryAndDocumentConverter::toDocument)
                    .toList());
        } catch (IOException e) {
            throw new PortalIndexException("Nastala chyba při přidávání dokumentů", e);
        }
    }

    public Directory getDirectory() {
        return this.directory;
    }

    public void setIndexPath(Path indexPath) {
        this.indexPath = indexPath;
    }

    public void setQueries(Iterable<T> queries) {
        this.queries = queries;
    }

    public void setQueryAndDocumentConverter(PortalQueryAndDocumentConverter<T> queryAndDocumentConverter) {
        this.queryAndDocumentConverter = queryAndDocumentConverter;
    }

    public PortalQueryAndDocumentConverter<T> getQueryAndDocumentConverter() {
        return queryAndDocumentConverter;
    }

    public void setQuerySortProvider(PortalQuerySortProvider<T> querySortProvider) {
        this.querySortProvider = querySortProvider;
    }

    public void setId(String id) {
        this.id = id;
    }
}
