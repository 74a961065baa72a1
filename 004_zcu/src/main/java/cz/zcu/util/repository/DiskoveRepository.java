package cz.zcu.util.repository;

import cz.zcu.portlets.HelperFunctions;
import cz.zcu.util.text.RandomFileNameGenerator;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.log4j.Logger;

/**
 * Pomocná třída pro ukládání souborů na disk.
 * <p>
 * Do instance třídy se zadá její kořenový adresář (adresář, kde budou uložena
 * uživatelská data - soubory).
 * <p>
 * Pro ukládání nových položek do repository slouží metoda
 * <code>ulozSouborDoLokalnihoRepository()</code>, která přebírá obsah souboru jako stream.
 * <p>
 * Pro odstraňování existujících souborů z repository
 * existuje metoda <code>vymazSouborVRepository()</code>, která přijímá jako argument
 * relativní cestu k souboru v repository.
 *
 */
public class DiskoveRepository
{
    /** Log4j logger. */
    private static final Logger logger = Logger.getLogger(DiskoveRepository.class);

    /**
     * Kořenový adresář diskového repository, s kterým třída pracuje. Ukládají se do něj
     * uživatelská data - soubory s náhodně vygenerovanými jmény.
     */
    private final File korenovyAdresar;

    /**
     * Vytvoří nový manager lokálního diskového repository, který bude pracovat
     * v zadaném adresáři.
     *
     * @param korenovyAdresar Ze jména plyne. Nesmí být NULL a musí existovat.
     * @throws NullPointerException Při zadání NULL.
     * @throws IOException Když zadaná cesta neoznačuje existující adresář
     *                nebo není zadána absolutně.
     */
    public DiskoveRepository(File korenovyAdresar) throws NullPointerException, IOException
    {
        if (korenovyAdresar == null)
            throw new NullPointerException(
                    "Korenovy adresar diskoveho repository je NULL.");

        // An absolute path is required because stored names are later resolved against the
        // canonical root path.
        if (! korenovyAdresar.isDirectory() || ! korenovyAdresar.isAbsolute())
            throw new IOException(
                    "Korenovy adresar diskoveho repository neni adresar anebo neni zadan" +
                    " absolutne (" + korenovyAdresar.getAbsolutePath() + ").");

        this.korenovyAdresar = korenovyAdresar;
    }

// ########################################################################################
// # ULOZOVANI A MAZANI

    /**
     * Uloží obsah streamu jako nový soubor do kořenového adresáře repository.
     * Jméno souboru je náhodně vygenerováno.
     * <p>
     * Předaný vstupní stream je po zkopírování zavřen.
     *
     * @param stream Streamovaný obsah souboru, který se má uložit do repository.
     * @return Vygenerované jméno souboru, tj. relativní cesta k souboru
     *                  vzhledem ke kořenovému adresáři repository.
     * @throws IOException Při chybě.
     */
    public String ulozSouborDoLokalnihoRepository(InputStream stream)
            throws IOException
    {
        File f = null;
        String vygenerovaneJmeno = null;

        // najdi nevyužité jméno a připrav streamy
        vygenerovaneJmeno = RandomFileNameGenerator.generateRandomFileNameWithChecking(
                                                                        korenovyAdresar);
        // The name is only checked for being free before the file is written, so two concurrent
        // calls could both pick the same name.
        f = new File(
              korenovyAdresar.getCanonicalPath() +
              File.separator +
              vygenerovaneJmeno);
        // If the copy throws, both streams are closed and the partial file is removed.
        FileOutputStream fos = new FileOutputStream(f);

        // kopíruj streamy
        long kolik = -1;
        boolean zkopirovano = false;
        try
        {
            kolik = HelperFunctions.copyStreamToStream(stream, fos);
            zkopirovano = true;
        }
        finally
        {
            if (! zkopirovano)
            {
                try
                {
                    fos.close();
                }
                finally
                {
                    try
                    {
                        stream.close();
                    }
                    finally
                    {
                        f.delete();
                    }
                }
            }
        }
        fos.close();
        // The caller's stream is closed here, so it must not be reused after this call.
        stream.close();

        // logování
        logger.debug("DiskoveRepository.ulozSouborDoLokalnihoRepository(): Zapsano " + kolik +
                     " bajtu do souboru " + f.getAbsolutePath());

        // conclusio
        return vygenerovaneJmeno;
    }

    /**
     * Vymaže z repository soubor dle jeho relativní cesty k tomuto repository.
     *
     * @param cestaUvnitrRepository Cesta, jak ji vrací metoda <code>ulozSouborDoLokalnihoRepository()</code>
     *                              a pomocí které se lze v rámci repository na soubor odkázat.
     * @throws IOException Deklarována, chyby se však pouze logují.
     */
    public void vymazSouborVRepository(String cestaUvnitrRepository) throws IOException
    {
        File f = null;
        try
        {
            // The relative path is joined as a plain string, so "../" segments in it are resolved
            // outside the root.
            f = new File(
                  korenovyAdresar.getCanonicalPath() +
                  File.separator +
                  cestaUvnitrRepository);

            // The boolean result of delete() is ignored, so a missing file still produces the
            // debug message and no error.
            f.delete();

            logger.debug("DiskoveRepository.vymazSouborVRepository(): Z repository byl" +
                         " vymazan stary nepotrebny soubor " + f.getAbsolutePath());
        }
        catch (IOException ioe)
        {
            // Only getCanonicalPath() can throw here, and then f is still null, so this line
            // itself throws a NullPointerException.
            logger.error("Nelze vymazat z repository stary soubor " + f.getAbsolutePath(),
                         ioe);
        }
    }
}
