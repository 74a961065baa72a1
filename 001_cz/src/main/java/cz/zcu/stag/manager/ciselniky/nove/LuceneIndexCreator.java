package cz.zcu.stag.manager.ciselniky.nove;

import cz.zcu.portlets.HelperFunctions;
import cz.zcu.stag.beans.ciselniky.nove.CiselnikDomenaNew;
import cz.zcu.stag.beans.ciselniky.nove.CiselnikItemNew;
import cz.zcu.stag.beans.ciselniky.nove.CiselnikyConstants;
import cz.zcu.stag.dao.ciselniky.nove.CiselnikyNewDAO;
import cz.zcu.util.spring.context.FaultTolerantServletContextLoaderListener;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.apache.commons.io.FileUtils;
import org.apache.commons.lang.ArrayUtils;
import org.apache.log4j.Logger;
import org.apache.lucene.analysis.Analyzer;
import org.apache.lucene.analysis.standard.StandardAnalyzer;
import org.apache.lucene.document.Document;
import org.apache.lucene.document.Field;
import org.apache.lucene.document.Fieldable;
import org.apache.lucene.document.NumericField;
import org.apache.lucene.index.IndexReader;
import org.apache.lucene.index.IndexWriter;
import org.apache.lucene.search.IndexSearcher;
import org.apache.lucene.search.Searcher;
import org.apache.lucene.store.Directory;
import org.apache.lucene.store.FSDirectory;
import org.apache.lucene.store.RAMDirectory;
import org.apache.lucene.util.Version;
import org.springframework.beans.factory.annotation.Required;
import org.springframework.jdbc.CannotGetJdbcConnectionException;

/**
 * Servisni trida ciselniku, ktera vytvori lucene index pro fulltextove vyhledavani a periodicky kontroluje, zda je potreba
 * index vytvorit znovu (index je zastaraly nebo doslo ke zmene ciselniku v databazi).
 */
public class LuceneIndexCreator {

	private static final Logger logger = Logger.getLogger(LuceneIndexCreator.class);

	/**
	 * Read once when the class loads; changing the log level later does not turn debug output on
	 * or off here.
	 */
	private static final boolean isDebugEnabled = logger.isDebugEnabled();

	/** adresar, kde je umisten index */
	private String indexDirRootStr;

	/** navazujici podadresar v indexDirRoot - kvuli moznosti spustit vic portletu nad jednim tomcatem */
	private String applicationIndexSubDir;

	/** writer indexu */
	private IndexWriter writer;

	/** adresar s indexem */
	private Directory indexDirectory;

	/** ctec indexovaneho adresare */
	private IndexReader reader;

	/** prohledavac indexu */
	private Searcher searcher;

	/** cas vytvoreni indexu */
	private long indexCreatedAtTime;

	/** Cas posledni modifikace v databazi v dobe vytvareni indexu */
	private long dbLastModificationTimeAtCreation;

	/** ma se index uchovavat v pameti, nebo na disku ? */
	private boolean storeIndexInRAM = false;

	/** Indikuje, zda probiha vytvareni indexu */
	private boolean indexInCreation = false;

	/** Analyzovac stringu ktery se pouziva pri indexaci a taky pri vyhledavani */
	public static final Analyzer ANALYZER = new StandardAnalyzer(Version.LUCENE_29, new HashSet<String>());

	/** Index dokument pro ulozeni jedne polozky ciselniku, tentyz objekt se vzdy znovu pouzije a jen se nastavi hodnoty polozek */
	private Document document = new Document();

	/** Mapa jiz vytvorenych poli (Field) podle nazvu, aby se pole znovu pouzivala */
	private Map<String, Fieldable> fieldMap = new HashMap<String, Fieldable>(32);

	/** Domeny konfigurovane pro vytvoreni indexu */
	private List<CiselnikDomenaNew> luceneDomeny;

	/** Manager novych ciselniku */
	private CiselnikyManagerNew ciselnikyManagerNew;

	/** Podadresare s indexy vytvorene na disku, mazou se v destroy */
	private List<File> dirsToDelete = new LinkedList<File>();

	/** Vlakno, ktere periodicky kontroluje cas vytvoreni indexu, prip. zmenu v DB a podle toho index znovu vytvari */
	private IndexObserverThread indexObserverThread;

	/** DAO pro novou podobu ciselniku */
	private CiselnikyNewDAO ciselnikyNewDAO;

	/** Delka intervalu kontroly indexObserverThread v ms - kontroluje zmenu v databazi, prip. existenci indexu. Nastaveno na 5 minut */
	public static final long OBSERVER_THREAD_INTERVALS = 5 * 60 * 1000;

	/** Maximalni stari podadresaru, ktere ma aplikace ponechavat v adresari indexu */
	public static final long INDEX_SUBDIR_MAX_AGE = 7 * 24 * 60 * 60 * 1000L;

	/** Do jake doby je povazovan index za aktualni - zde je to 25 hodin */
	public static final long MAX_INDEX_AGE = 25 * 60 * 60 * 1000L;

	/** Instance je inicializovana = pouziva se pri volani destroy metody */
	private boolean creatorIsInitialized = false;

	/** Vlakno, ve kterem probiha tvorba indexu */
	private Thread indexCreatingThread;

	/**
	 * Donastaveni instance (v PROXY)
	 */
	public void init() {
		// Set before any thread starts, because createIndex does nothing while this flag is false.
		creatorIsInitialized = true;

		// spusten observer thread
		indexObserverThread = new IndexObserverThread();
		indexObserverThread.start();

		// spusten thread vytvoreni indexu se zpozdenim 10 az 20 sekund
		initiateCreateIndex(10 * 1000 + ((int)(Math.random() * 10000)));
	}

	/**
	 * Destruktor
	 */
	public void destroy() {
		creatorIsInitialized = false;

		// The observer is stopped first so that it cannot start a new build while the current one
		// is being stopped.
		indexObserverThread.interrupt();

		// zastaveni threadu tvorby indexu
		try {
			Thread indexCreatingThreadLocal = indexCreatingThread;
			if (indexCreatingThreadLocal != null) {
				indexCreatingThreadLocal.interrupt();
				// Waits at most 5 s; a build that ignores the interrupt for longer goes on while
				// closeActualIndex and the directory deletion below run.
				indexCreatingThreadLocal.join(5000);	// cekam na dokonceni
			}
		}
		catch (Exception exc) {
			// netroli mi
		}

		// uklid aktualniho indexu
		closeActualIndex();

		// smazani docasnych souboru
		if (dirsToDelete != null) {
			for (File dir : dirsToDelete) {
				if (dir != null) {
					try {
						FileUtils.deleteDirectory(dir);
					}
					catch (IOException ioex) {
						// netroli mi to
					}
				}
			}

			dirsToDelete.clear();
		}
	}

	/**
	 * Je index k dispozici ?
	 * @return 
	 */
	boolean isIndexAvailable() {
		// Read without the lock, so a caller may get true just before the searcher is swapped or
		// closed.
		return searcher != null;
	}

	/**
	 * Uzavre aktualni index a uvolnuje zdroje s nim spojene
	 */
	private synchronized void closeActualIndex() {
		if (searcher != null) {
			try {
				searcher.close();
			}
			catch (Exception ex1) {	// i RuntimeException
				// netroli mi to
			}

			searcher = null;
		}
		if (reader != null) {
			try {
				reader.close();
			}
			catch (Exception ex1) {	// i RuntimeException
				// netroli mi to
			}

			reader = null;
		}

		if (indexDirectory != null) {
			try {
				indexDirectory.close();
			}
			catch (Exception ex1) {	// i RuntimeException
				// netroli mi to
			}

			indexDirectory = null;
		}

		// 0 means "no index"; the observer then starts a rebuild at its next check.
		indexCreatedAtTime = 0;
	}

	public Directory getIndexDirectory() {
		return indexDirectory;
	}

	/**
	 * Vrati adresar pro umisteni indexu pod HelperFunctions.getCatalinaBase(). Pokud neni tato hodnota k dispozici, pouzije se
	 * adresar: /opt/PORTAL-data/index/[applicationIndexSubDir]
	 * @return
	 */
	private File getDefaultIndexDir() {
		// CATALINA_BASE_DIR
		String catalinaBaseDir = HelperFunctions.getCatalinaBase();
		if (HelperFunctions.isEmpty(catalinaBaseDir) || !new File(catalinaBaseDir).isDirectory()) {
			// Fixed path used when the Tomcat base directory is unknown or missing; each
			// application gets its own subdirectory when applicationIndexSubDir is set.
			File result = new File("/opt/PORTAL-data/index" + (applicationIndexSubDir == null ? "" : "/" + applicationIndexSubDir));
			result.mkdirs();
			return result;
		} else {
			File result = new File(catalinaBaseDir, "PORTAL-data/index" + (applicationIndexSubDir == null ? "" : "/" + applicationIndexSubDir));
			result.mkdirs();
			return result;
		}
	}


	/**
	 * Urci adresar, ve kterem se vytvareji podadresare s indexy
	 * @param indexDir
	 * @return
	 */
	private File determineIndexSubDir(String indexDir) {
		File result = null;
		if (HelperFunctions.isEmpty(indexDir)) {
			result = getDefaultIndexDir();
		}
		else {
			File f = applicationIndexSubDir == null ? new File(indexDir) : new File(indexDir, applicationIndexSubDir);
			if (!f.isDirectory()) {
				f.mkdirs();
			}
			if (!f.isDirectory()) {
				// adresar se nepodarilo vytvorit, pouziji vychozi
				result = getDefaultIndexDir();
			}
			else {
				result = f;
			}
		}

		// Reached only if getDefaultIndexDir returned null; it always returns a File, so this
		// branch is not normally taken.
		if (result == null) {
			// pokud i toto selze, vezmu systemovy temp adresar
			try {
				// Fallback: createTempFile makes a file, not a directory, so mkdirs on that path
				// has no effect and the subdirectories below are created under a plain file.
				result = File.createTempFile("ind", "xx");
				result.mkdirs();
			}
			catch (IOException ioex) {
				return null;
			}
		}
		return result;
	}

	/**
	 * Vytvori novy podadresar pro Lucene index pojmenovany Sub_[poradi]_[cas] v adresari urcenem z indexDir.
	 * @param indexDir 
	 * @return vytvoreny adresar
	 */
	public File createIndexSubDir(String indexDir) {
		File result = determineIndexSubDir(indexDir);

		/* cyklus, hledam adresar v dane ceste, ktery neexistuje a da se vytvorit */
		File resultDir = null;
		boolean vytvoren = false;
		int index = 0;
		while (!vytvoren) {
			index++;
			// The counter makes a new name on each try even within one millisecond; existing
			// directories are skipped and a failed mkdir tries the next name. If the parent cannot
			// be created at all an exception is thrown.
			resultDir = new File(result, "Sub_" + index + "_" + System.currentTimeMillis());
			if (resultDir.isDirectory()) {
				continue;
			}

			vytvoren = resultDir.mkdir();
			if (!vytvoren && result != null && !result.isDirectory()) {
				throw new IllegalStateException("Adresar pro index nelze vytvorit: " + result);
			}
		}
		return resultDir;
	}

	/**
	 * Inicializuje vytvoreni indexu, je-li zadany wait time, tak se nejprve provede spanek.
	 * Pokud uz vytvareni indexu probiha, nove se nespousti.
	 * @param waitTime
	 */
	void initiateCreateIndex(int waitTime) {
		boolean willInitiate = true;

		synchronized (this) {
			// Check and set happen under one lock so that two callers (init and the observer)
			// never start two builders at once; the loser just returns.
			if (indexInCreation) {
				willInitiate = false;
			}
			indexInCreation = true;
		}

		if (willInitiate) {
			// Runs only when no build is in progress; the flag set just above is cleared in
			// createIndex's finally block, so a thread that exits before calling createIndex
			// leaves it set.
			indexCreatingThread = new Thread("index_creating_thread") {
				@Override
				public void run() {
					try {
						if (waitTime > 0) {
							try {
								sleep(waitTime);
							}
							catch (InterruptedException iex) {
								return;
							}
						}

						createIndex();
					}
					catch (IOException ioex) {
						logger.error("Chyba pri vytvareni indexu!", ioex);
					}
					finally {
						indexCreatingThread = null;
					}
				}
			};
			indexCreatingThread.start();
		}
	}

	/**
	 * Pripravi vytvareni indexu pro lucene, tzn. inicializuje vsechny potrebne promene pro nasledne vytvareni indexu metodou
	 * internalIndexDomena.
	 * @throws IOException
	 */
	private Directory prepareIndexCreation() throws IOException {
		Directory newDirectory = null;

		if (storeIndexInRAM) {
			// tvorba indexu v pameti
			newDirectory = new RAMDirectory();
			if (isDebugEnabled) {
				logger.debug("Index bude vytvoren v pameti aplikace");
			}
		}
		else {
			// tvorba indexu na disku v novem podadresari
			File indexDir = createIndexSubDir(indexDirRootStr);
			// Registered before the directory is opened, so destroy deletes it even if this build
			// fails later.
			dirsToDelete.add(indexDir);

			if (isDebugEnabled) {
				logger.debug("Index bude vytvoren na disku v adresari: " + indexDir);
			}

			newDirectory = FSDirectory.open(indexDir);
		}

		// create = true makes an empty index in the new directory; LIMITED truncates very long
		// fields at the default limit of 10000 terms.
		writer = new IndexWriter(newDirectory, ANALYZER, true, IndexWriter.MaxFieldLength.LIMITED);
		writer.setRAMBufferSizeMB(16.0);
		return newDirectory;
	}

	/**
	 * Potvrdi zmeny a uzavre writer indexu, aby se index dal pouzit
	 */
	private void finishIndexCreation() throws IOException {

		// An interrupted build is neither committed nor closed; its writer is left open.
		if (Thread.currentThread().isInterrupted()) {
			return;
		}

		if (writer != null) {
			// commit zmen
			writer.commit();

			try {
				writer.close();
			}
			catch (IOException ioex) {
				logger.error("Chyba pri uzavirani indexu", ioex);
			}

			writer = null;
		}
	}

	/**
	 * Provede tvorbu noveho indexu
	 * @throws IOException
	 */
	private void createIndex() throws IOException {
		if (!creatorIsInitialized) {
			return;
		}

		long milis = System.currentTimeMillis();

		Directory newDirectory = null;

		try {
			newDirectory = prepareIndexCreation();
			long dbTime = ciselnikyNewDAO.selectLastModificationTimeOfLuceneCiselniky();

			logger.info("Vytvarim Lucene index pro fulltextove vyhledavani...");

			List<CiselnikDomenaNew> ld = getLuceneDomeny();
			for (CiselnikDomenaNew ciselnikDomenaNew : ld) {
				if (Thread.currentThread().isInterrupted()) {
					return;
				}
				try {
					internalIndexDomena(ciselnikDomenaNew);
				}
				catch (Exception ex) {
					// Pri chybe pripojeni k databazi se tvorba ukonci, observer ji pozdeji spusti znovu
					if (FaultTolerantServletContextLoaderListener.isThisDatabaseFatalException(ex)) {
						logger.error(
							"Chyba pripojeni k databazi pri indexovani domeny '" + ciselnikDomenaNew.getNazev() + "', ukoncuji tvorbu indexu a cekam na obnoveni stavu databaze",
							ex
						);
						return;
					}
					else {
						logger.error("Chyba pri indexovani domeny '" + ciselnikDomenaNew.getNazev() + "', pokracuji dalsi domenou...", ex);
					}
				}
			}

			if (Thread.currentThread().isInterrupted()) {
				return;
			}

			//---------------------------------------------------------
			// vytvoreni indexu probehlo, provedu optimalizaci a ulozeni
			//---------------------------------------------------------
			if (isDebugEnabled) {
				logger.debug("Optimalizuji index");
			}
			writer.optimize();

			logger.info("Lucene index pro fulltextove vyhledavani vytvoren. Cas vytvoreni indexu: " + (System.currentTimeMillis() - milis) + " ms");

			//----------------------------------------
			// vse probehlo vpohode, provedu uzavreni
			//----------------------------------------
			synchronized (this) {
				// Checked again inside the lock so that an interrupt from destroy after optimize
				// still keeps the new index from being published.
				if (Thread.currentThread().isInterrupted()) {
					return;
				}
				
				// The writer must be committed and closed before IndexReader.open, otherwise the
				// reader would not see the documents just added.
				finishIndexCreation();

				// dbTime byl nacten pred ctenim dat, zmeny provedene behem tvorby se projevi pri pristi kontrole
				Directory oldDirectory = indexDirectory;
				closeActualIndex();
				if (oldDirectory instanceof FSDirectory) {
					// predchozi index uz neni potreba, jeho adresar se smaze
					try {
						FileUtils.deleteDirectory(((FSDirectory) oldDirectory).getFile());
					}
					catch (IOException ioex) {
						// nema cenu recovery
					}
				}

				indexDirectory = newDirectory;
				reader = IndexReader.open(indexDirectory, true);
				searcher = new IndexSearcher(reader);

				indexCreatedAtTime = System.currentTimeMillis();
				// dbTime was read before any domain was read, so a change made during the build
				// has a later time and triggers another rebuild at the next check.
				dbLastModificationTimeAtCreation = dbTime;
			}

			if (isDebugEnabled) {
				logger.debug("Index uspesne vytvoren.");
			}
		}
		catch (Exception ex) {
			logger.error("Chyba pri vytvareni indexu", ex);

			// Only a disk index leaves files behind; a RAMDirectory is simply dropped. The
			// directory stays in dirsToDelete, and deleting a missing directory in destroy does
			// nothing.
			if (writer != null) {
				try {
					writer.rollback();
				}
				catch (Exception rex) {
					// nema cenu recovery
				}
				writer = null;
			}
			if (newDirectory instanceof FSDirectory) {
				// Doslo k chybe, adresar s nedokoncenym indexem se smaze
				try {
					FileUtils.deleteDirectory(((FSDirectory) newDirectory).getFile());
				}
				catch (IOException ioex) {
					// nema cenu recovery
				}
			}
		}
		finally {
			// Runs again on every exit path; after a normal finish writer is already null and
			// nothing happens. When the thread is interrupted it returns at once and the writer is
			// left open.
			try {
				finishIndexCreation();
			}
			finally {
				synchronized (this) {
					indexInCreation = false;
				}
			}
		}
	}

	/**
	 * Vrati pole daneho nazvu z cache (pripadne ho vytvori) a nastavi mu hodnotu
	 * @param name
	 * @param value
	 * @return
	 */
	private Field getField(String name, String value, Field.Store store, Field.Index index, Field.TermVector termVector) {
		if (value == null) {
			value = "";
		}

		String cacheKey = name;

		// Only the name is the cache key; the store and index flags of a later call with the same
		// name are ignored and the first Field's options remain.
		Field result = (Field) fieldMap.get(cacheKey);

		if (result == null) {
			result = new Field(name, value, store, index, termVector);
			fieldMap.put(cacheKey, result);
		}
		else {
			// znovupouziti existujiciho pole kvuli rychlosti
			result.setValue(value);
		}

		return result;
	}

	private NumericField getLongField(String name, long value, Field.Store store, boolean index) {
		String cacheKey = name;

		NumericField result = (NumericField) fieldMap.get(cacheKey);

		if (result == null) {
			result = new NumericField(name, store, index);
			// Built once per name and per domain; only the value changes for the following items.
			fieldMap.put(cacheKey, result);
		}

		result.setLongValue(value);
		return result;
	}

	/**
	 * Indexuje jednu domenu. Je volana z metody createIndex
	 * @param ciselnikDomenaNew
	 * @throws IOException 
	 */
	private void internalIndexDomena(CiselnikDomenaNew ciselnikDomenaNew) throws IOException {
		if (isDebugEnabled) {
			logger.debug("Indexing domain: " + ciselnikDomenaNew.getNazev());
		}

		Collection<CiselnikItemNew> allItems = ciselnikDomenaNew.readAllItemsInMemory(true);

		// optimalizace alokace - kazdy dokument naplnen stejnymi fieldy, tak neni duvod je alokovat
		fieldMap.clear();

		// Nactu si atributy a pokud existuji, tak je indexuji
		String[] attributeNames = ciselnikDomenaNew.getAttributeNames();
		
		// numericke atributy se indexuji jako long, aby fungovalo spravne razeni
		// v mape CiselnikyConstants.NUMERIC_ATRIBUTY je klicem nazev domeny a hodnotou atributy domeny - vse velkymi pismeny
		String[] numericAttrs = CiselnikyConstants.NUMERIC_ATRIBUTY.get(ciselnikDomenaNew.getNazev().toUpperCase());

		String originalCz, originalEN, val;

		for (CiselnikItemNew item : allItems) {
			// originalni text - napriklad Pardubice
			originalCz = item.getValueLang(CiselnikyConstants.LOCALE_CZ);
			if (originalCz == null) {
				originalCz = "";
			}

			originalEN = item.getValueLang(Locale.ENGLISH);
			if (originalEN == null) {
				originalEN = "";
			}

			//------------------------------------------------
			// vytvoreni lucene polozky pro jednu polozku
			//------------------------------------------------
			document.getFields().clear();	// odstraneni fields, ktere tam zustaly

			// ulozim nazev domeny, aby bylo poznat, jakemu ciselniku dokument odpovida
			document.add(getField("domena", ciselnikDomenaNew.getNazev(), Field.Store.YES, Field.Index.NOT_ANALYZED, Field.TermVector.NO));

			// ulozim klic, ktery jednoznacne identifikuje polozku ciselniku
			document.add(getField("key", item.getKey(), Field.Store.YES, Field.Index.NOT_ANALYZED, Field.TermVector.NO));

			// platnost polozky
			document.add(getField("platnost", (item.isValid() ? "A" : "N"), Field.Store.YES, Field.Index.NOT_ANALYZED, Field.TermVector.NO));

			// poradi polozky
			document.add(getField("poradi", String.valueOf(item.getPoradi()), Field.Store.YES, Field.Index.NOT_ANALYZED, Field.TermVector.NO));

			// samotny text polozky a jeho indexovana podoba (mala pismena bez diakritiky)
			// Pardubice -> Pardubice
			document.add(getField("contents_cz", originalCz, Field.Store.YES, Field.Index.NO, Field.TermVector.NO));
			// pardubice -> pardubice
			document.add(
				getField(
					"contents_cz-indexed",
					HelperFunctions.removeDiakritikaOnly(originalCz.toLowerCase(CiselnikyConstants.LOCALE_CZ)),
					Field.Store.YES,
					Field.Index.ANALYZED,
					Field.TermVector.NO
				)
			);

			// Anglictina + Day
			document.add(getField("contents_en", originalEN, Field.Store.YES, Field.Index.NO, Field.TermVector.NO));
			// anglictina + day
			document.add(
				getField(
					"contents_en-indexed",
					HelperFunctions.removeDiakritikaOnly(originalEN.toLowerCase(CiselnikyConstants.LOCALE_CZ)),
					Field.Store.YES,
					Field.Index.ANALYZED,
					Field.TermVector.NO
				)
			);

			// indexace atributu
			if (attributeNames != null) {
				for (String attributeName : attributeNames) {

					boolean hierarchicky = ciselnikDomenaNew.isHierarchicalAttribute(attributeName);
					// Lowered after the hierarchical check, so that check sees the name as
					// configured while field names and item lookups use the lower case form.
					attributeName = attributeName.toLowerCase();

					if (!hierarchicky) {
						// normalni indexovatelny prvek
						val = item.getAttribute(attributeName);

						// numericAttrs holds upper case names while attributeName has just been
						// lowered, hence the toUpperCase. Missing or non-numeric values become 0,
						// so they sort before every positive value.
						if (numericAttrs != null && ArrayUtils.contains(numericAttrs, attributeName.toUpperCase())) {
							if (val == null) {
								val = "0";
							}

							long longValue = 0;
							try {
								longValue = Long.valueOf(val);
							}
							catch (NumberFormatException nfe) {
								longValue = 0;
							}
							// NumericField stores the value as a long, so range queries and
							// sorting use numeric order; as text "10" would sort before "9".
							document.add(getLongField(attributeName + "-indexed", longValue, Field.Store.YES, true));
						}
						else {
							if (val == null) {
								val = "";
							}

							document.add(
								getField(
									attributeName + "-indexed",
									HelperFunctions.removeDiakritikaOnly(val.toLowerCase(CiselnikyConstants.LOCALE_CZ)),
									Field.Store.YES,
									Field.Index.ANALYZED,
									Field.TermVector.NO
								)
							);
						}
					}

					//---------------------------------------------------------------------------------------------------------------
					// puvodni hodnota atributu
					//---------------------------------------------------------------------------------------------------------------
					document.add(getField(attributeName, item.getAttribute(attributeName), Field.Store.YES, Field.Index.NOT_ANALYZED, Field.TermVector.NO));
				}
			}

			writer.addDocument(document);

		}
	}

	/**
	 * Vlakno, ktere periodicky kontroluje stari indexu a zmeny ciselniku v databazi a pripadne spusti nove vytvoreni indexu.
	 */
	private class IndexObserverThread extends Thread {
		private IndexObserverThread() {
			super("index_observer_thread");
			setDaemon(true);
			setPriority(MIN_PRIORITY);
			setName("LuceneIndexObserverThread" + (applicationIndexSubDir == null ? "" : "-" + applicationIndexSubDir));
		}

		@Override
		public void run() {
			while (!isInterrupted()) {
				//--------------------------------------------------------------------------------------------------
				// uspani
				//-----------
				try {
					// Sleeps first, so the first check comes 5 minutes after start, well after the
					// 10 to 20 s initial build.
					sleep(OBSERVER_THREAD_INTERVALS);
				}
				catch (InterruptedException iex) {
					return;
				}

				try {
					// V dobe vytvareni indexu se nic nekontroluje
					if (indexInCreation) {
						continue;
					}

					// Rebuilds when there is no searcher, when closeActualIndex has reset the time
					// to 0, or when the index is older than MAX_INDEX_AGE (25 h), so even without
					// DB changes it is rebuilt about once a day.
					if (!isIndexAvailable() || indexCreatedAtTime == 0 || indexCreatedAtTime < System.currentTimeMillis() - MAX_INDEX_AGE) {
						if (isDebugEnabled) {
							logger.debug("Index bud neni k dispozici nebo je jiz zastaraly -> spoustim jeho znovuvytvoreni.");
						}
						initiateCreateIndex(0);
					}
					else {
						//-------------------------
						// kontrola casu z databaze
						//-------------------------
						long lastModificationTime = ciselnikyNewDAO.selectLastModificationTimeOfLuceneCiselniky();
						if (lastModificationTime > dbLastModificationTimeAtCreation) {
							logger.info("V databazi doslo ke zmene nektereho z ciselniku, ktere jsou indexovany fulltextove (Lucene) -> spoustim jeho znovuvytvoreni.");
							initiateCreateIndex(0);
						}
					}
				}
				catch (Exception ex) {
					// A lost connection is logged without a stack trace; every failure keeps the
					// loop alive and it retries after the next interval.
					if (ex instanceof CannotGetJdbcConnectionException) {
						// chyba DB, zkusi se pri pristi kontrole
						logger.error("Na observerThread (LuceneIndexCreator) doslo k vyjimce CannotGetJdbcConnectionException, zkusim zase priste...");
					}
					else {
						logger.error("Na observerThread (LuceneIndexCreator) doslo k vyjimce, odchytavam...", ex);
					}
				}
			}
		}
	}

	/**
	 * Smaze podadresare indexu starsi nez INDEX_SUBDIR_MAX_AGE
	 */
	private void deleteOldIndexSubdirs() {
		File result = determineIndexSubDir(indexDirRootStr);

		// listFiles returns null if the directory cannot be read, and the loop would then throw a
		// NullPointerException.
		File[] files = result.listFiles();

		for (File file : files) {
			if (
				file.isDirectory() &&
				!".".equals(file.getName()) &&
				!"..".equals(file.getName()) &&
				file.lastModified() < System.currentTimeMillis() - INDEX_SUBDIR_MAX_AGE
			) {
				try {
					FileUtils.deleteDirectory(file);
				}
				catch (IOException e) {
					// nema cenu recovery
				}
			}
		}
	}

	/**
	 * Domeny ciselniku, ktere se budou indexovat
	 * @return
	 */
	private List<CiselnikDomenaNew> getLuceneDomeny() {
		// Filled once and reused; a domain for which getDomena returned null stays in the list and
		// fails each time it is indexed.
		if (luceneDomeny == null) {
			luceneDomeny = new ArrayList<CiselnikDomenaNew>(CiselnikyConstants.USE_LUCENE_FOR_SEARCH.length);
			for (String luceneDomenaName : CiselnikyConstants.USE_LUCENE_FOR_SEARCH) {
				CiselnikDomenaNew domena = ciselnikyManagerNew.getDomena(luceneDomenaName);
				luceneDomeny.add(domena);
			}
		}
		return luceneDomeny;
	}

	//---------------------------------------------------------------------------------------------------------------------------------
	// getery a setery
	//---------------------------------------------------------------------------------------------------------------------------------

	public void setIndexDirRootStr(String indexDirRootStr) {
		this.indexDirRootStr = indexDirRootStr;
	}

	public void setApplicationIndexSubDir(String applicationIndexSubDir) {
		this.applicationIndexSubDir = applicationIndexSubDir;
	}

	public void setStoreIndexInRAM(boolean storeIndexInRAM) {
		this.storeIndexInRAM = storeIndexInRAM;
	}

	@Required
	public void setCiselnikyManagerNew(CiselnikyManagerNew ciselnikyManagerNew) {
		this.ciselnikyManagerNew = ciselnikyManagerNew;
	}

	@Required
	public void setCiselnikyNewDAO(CiselnikyNewDAO ciselnikyNewDAO) {
		this.ciselnikyNewDAO = ciselnikyNewDAO;
	}

	/**
	 * Vraci ctec indexu
	 * @return
	 */
	public IndexReader getReader() {
		return reader;
	}

	/**
	 * Vraci prohledavac indexu
	 * @return
	 */
	public Searcher getSearcher() {
		return searcher;
	}
}
