package cz.zcu.stag.manager.ciselniky.nove.fulltext;

import java.io.File;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

/**
 * Objekt reprezentuje index číselníků nového typu (tabulka cis_domena). Obsahuje informaci o umístění indexu ve
 * filesystému a odkaz na konkrétní implementaci indexačního enginu {@link CiselnikySearchEngine}.
 *
 * Pro uchovávání dat z otevřeného indexu je připraven atribut {@link #searchEngineData}, který může implementace
 * enginu naplnit při otevírání indexu pomocí metody {@link #setSearchEngineData(Object)}. Tato data jsou použita
 * pro vyhledávání a při zavírání indexu ({@link CiselnikySearchEngine#closeIndex(CiselnikySearchIndex)}) mohou být
 * zahozena.
 */
public class CiselnikySearchIndex {

    //formát data v názvu datového adresáře indexu
    public static final DateTimeFormatter DF_ADRESAR = DateTimeFormat.forPattern("yyyy-MM-dd-HH-mm-ss");
    //název souboru, který obsahuje informaci o tom, že index je komplet vytvořen a lze jej použít
    public static final String FILENAME_INDEX_READY = "stag-index.ready";

    private final File directory;
    private DateTime domenaLastModificationTime;  //pokud není zadán, převezme se z názvu adresáře
    private final CiselnikySearchEngine searchImplementation;
    private Object searchEngineData;

    public CiselnikySearchIndex(File directory, DateTime domenaLastModificationTime, CiselnikySearchEngine searchImplementation) {
        this.directory = directory;
        this.domenaLastModificationTime = domenaLastModificationTime;
        this.searchImplementation = searchImplementation;
    }

    public CiselnikySearchIndex(File directory, CiselnikySearchEngine searchImplementation) {
        this.directory = directory;
        this.searchImplementation = searchImplementation;
        // The modification time comes from the directory name, so it is null for a name not in the
        // four-part form.
        this.domenaLastModificationTime = getDomenaLastModificationTimeFromIndexDirName(directory);
    }

    /**
     * Returns null, never throws, when the directory is null, the name does not split into exactly
     * four '_' parts, or the third part does not match DF_ADRESAR (yyyy-MM-dd-HH-mm-ss).
     */
    public static DateTime getDomenaLastModificationTimeFromIndexDirName(File directory) {
        if (directory == null) {
            return null;
        }
        String[] split = directory.getName().split("_");
        if (split.length != 4) {   //název adresáře musí mít 4 části oddělené '_', třetí část je datum
            return null;
        }
        try {
            return DF_ADRESAR.parseDateTime(split[2]);
        }
        catch (Exception exc) {
            //datum v názvu adresáře nemá očekávaný formát
            return null;
        }
    }

    /**
     * Metoda zjistí, zda adresář indexu obsahuje soubor {@link #FILENAME_INDEX_READY}.
     *
     * @return true pokud v adresáři indexu existuje soubor {@link #FILENAME_INDEX_READY}
     */
    public boolean containsReadyFile() {
        // Only this file marks a fully built index; a directory without it may hold a half-written
        // index and should not be opened.
        return new File(directory, FILENAME_INDEX_READY).exists();
    }

    /**
     * Nastaví čas poslední změny adresáře indexu na aktuální čas.
     */
    public void touchDomainDir() {
        // A failed setLastModified returns false and is ignored, and any Throwable is swallowed,
        // so touching never fails the caller.
        try {
            directory.setLastModified(System.currentTimeMillis());
        } catch (Throwable ignored) {}
    }

    public DateTime getDomenaLastModificationTime() {
        return domenaLastModificationTime;
    }

    public File getDirectory() {
        return directory;
    }

    public CiselnikySearchEngine getSearchImplementation() {
        return searchImplementation;
    }

    public Object getSearchEngineData() {
        return searchEngineData;
    }

    /**
     * Engine-owned state: null means the index is closed, and openIndex/closeIndex decide whether
     * to act on exactly that check.
     */
    public void setSearchEngineData(Object searchEngineData) {
        this.searchEngineData = searchEngineData;
    }
}
