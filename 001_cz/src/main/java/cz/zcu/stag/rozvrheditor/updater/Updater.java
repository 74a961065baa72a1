package cz.zcu.stag.rozvrheditor.updater;

import cz.zcu.stag.rozvrheditor.gui.tools.ToolNewVersion;
import cz.zcu.stag.rozvrheditor.gui.workspace.Workspace;
import cz.zcu.stag.rozvrheditor.updater.gui.ToolUpdateProgress;
import cz.zcu.stag.rozvrheditor.updater.utils.UpdaterLogger;
import cz.zcu.stag.rozvrheditor.updater.utils.UpdaterUtils;
import cz.zcu.stag.rozvrheditor.utils.SystemUtils;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.StringReader;
import java.io.StringWriter;
import java.io.Writer;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Properties;
import java.util.Scanner;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;

/**
 * Aktualizace aplikace RozvrhEditor.
 * 
 * Třídu lze spustit samostatně (main - otevře okno s průběhem a provede
 * aktualizaci), nebo z aplikace (checkNewVersion - na pozadí zjistí, zda
 * existuje nová verze, a zobrazí okno s informací o ní).
 * 
 * RozvrhEditor-no-jre.zip - bez JRE
 * RozvrhEditor.zip - s JRE (stahuje se mimo Linux při změně verze JRE)
 */
public class Updater
{

    /**
     * Logger
     */
    private static UpdaterLogger logger = UpdaterLogger.getLogger(Updater.class);

    /**
     * Název souboru, kde je seriové číslo licence, kterému patří tato edice a
     * verze
     */
    public static final String LICENCE_FILE = "licence.properties";

    /**
     * Klíč jména zákazníka v licenčním souboru
     */
    public static final String KEY_CUSTOMER_NAME = "customer.name";

    /**
     * Klíč seriového čísla v licenčním souboru
     */
    public static final String KEY_SERIAL_NUMBER = "serial.number";
    
    /**
     * Seriové číslo demo verze
     */
    public static final String EDITION_DEMO_SERIAL_NUM = "DEMO";

    /**
     * Soubor s vlastnostmi o jméně edice aplikace a číslu verze aplikace.
     */
    public static final String VERSION_PROP_FILE = "cz/zcu/stag/rozvrheditor/updater/version.properties";

    /**
     * Klíč adresy aktualizačního serveru v souboru verze (např. "https://updates.example/")
     */
    public static final String KEY_UPDATE_SERVER = "update.server";

    /**
     * Adresa aktualizačního serveru (končí lomítkem): podle souboru verze, jinak výchozí
     */
    public static final String UPDATE_SERVER = readUpdateServer("https://updates.example/");

    /**
     * Veřejná URL s licencemi
     */
    public static final String PUBLIC_URL = UPDATE_SERVER + "zakaznici/licence/";

    /**
     * URL vracející informace o všech aplikacích dostupných podle serial-number
     */
    public static final String APP_LIST_URL = UPDATE_SERVER + "PortalUpdaterRepository/control?x=appinfo";

    /**
     * URL repozitáře s verzemi aplikace
     */
    public static final String REPO_URL = UPDATE_SERVER + "PortalUpdaterRepository/repo/";

    /**
     * Popisné údaje o spuštěném RozvrhEditoru
     */
    private static VersionInfo thisVersion = null;
    
    /**
     * Pokud je možno updatovat, zde se vytvoří dočasný soubor a poté se smaže
     */
    public static final String UPDATE_POSSIBLE_TEST_FILE = "test-file.txt";

    /**
     * Zda se jedne o demo verzi, pro demo verzi se neprovadi vubec update
     */
    public static boolean IS_DEMO = false;

    /**
     * JAR updateru
     */
    private static final String RE_UPDATER_JAR = "re-updater.jar";

    /**
     * Soubor s novou verzí updateru, kterou nebylo možno hned přepsat
     */
    private static final String RE_UPDATER_NEW = "re-updater.new";

    /**
     * Adresář knihoven aplikace
     */
    private static final String RE_LIB_DIR = "app" + File.separatorChar + "lib";

    /**
     * Název aplikace
     */
    public static final String RE_APP_NAME = "RozvrhEditor";
    
    /**
     * Pokud nastaveno na true, neproběhne update. Pro testovací běhy hlavní aplikace.
     */
    public static boolean testRun = false;
    
    /**
     * Poslední jméno přihlášeného uživatele (pokud je uživatel přihlášen)
     */
    public static String lastUserName = null;

    /**
     * Velikost bufferu pro kopírování dat
     */
    private static final int VELIKOST_BUFFERU_COPY = 1048576;

    /**
     * Zkontroluje formát platného seriového čísla
     * 
     * @param serialNumber
     *            -
     * @return -
     */
    private static boolean checkSerialNumber(String serialNumber)
    {
        if (serialNumber == null || serialNumber.length() != 29) return false;
        if (serialNumber.charAt(5) != '-' || serialNumber.charAt(11) != '-' || serialNumber.charAt(17) != '-'
                || serialNumber.charAt(23) != '-') return false;
        return true;
    }

    /**
     * Přečte adresu aktualizačního serveru ze souboru verze (klíč {@link #KEY_UPDATE_SERVER}).
     * 
     * @param defaultServer adresa, pokud ji soubor neuvádí nebo chybí
     * @return adresa končící lomítkem
     */
    private static String readUpdateServer(String defaultServer)
    {
        String server = null;
        try (InputStream stream = Updater.class.getClassLoader().getResourceAsStream(VERSION_PROP_FILE))
        {
            if (stream != null)
            {
                Properties prop = new Properties();
                prop.load(stream);
                server = prop.getProperty(KEY_UPDATE_SERVER);
            }
        }
        catch (IOException e)
        {
            server = null;
        }
        if (isEmpty(server)) server = defaultServer;
        return server.endsWith("/") ? server : server + "/";
    }

    /**
     * Vrátí true, pokud běží vývojová verze -> neaktualizovat!
     * 
     * @return -
     */
    public static boolean isKonzervaTestComputer()
    {
        return (System.getProperty("re.development") != null);
    }
    
    /**
     * Údaje o právě spuštěném RozvrhEditoru (vyplněno při prvním volání ze souboru verze a souboru licence)
     * @return -
     */
    public static VersionInfo getThisVersion()
    {
        if (thisVersion == null)
        {
            InputStream stream = null;
            try
            {
                stream = Updater.class.getClassLoader().getResourceAsStream(VERSION_PROP_FILE);
                if (stream == null) return null;
                Properties prop = new Properties();
                prop.load(stream);
                thisVersion = new VersionInfo(prop);
                
                // přečtu serial-number a jméno zákazníka z licence
                FileInputStream inStream = null;
                try
                {
                    Properties licenceProp = new Properties();
                    String licenceFile = Updater.LICENCE_FILE;
                    inStream = new FileInputStream(new File(licenceFile));
                    licenceProp.load(inStream);
                    thisVersion.setCustomerName(licenceProp.getProperty(Updater.KEY_CUSTOMER_NAME, null));
                    thisVersion.setSerialNumber(licenceProp.getProperty(Updater.KEY_SERIAL_NUMBER, null));
                }
                catch (IOException e2)
                {
                    logger.error("Nelze nacist informaci o licenci a edici aplikace", e2);
                    thisVersion.setCustomerName(null);
                }
                finally
                {
                    if (inStream != null) inStream.close();
                }

                // kontrola formátu serial-number
                if (!checkSerialNumber(thisVersion.getSerialNumber()))
                {
                    logger.error("Spatne seriove cislo aplikace: " + thisVersion.getSerialNumber());
                    thisVersion.setSerialNumber(EDITION_DEMO_SERIAL_NUM);
                    thisVersion.setEditionName("Demonstrační verze");
                    Updater.IS_DEMO = true; // demo verze se neaktualizuje
                }
            }
            catch (IOException e)
            {
                logger.error("Nelze nacist informaci o aktualni verzi aplikace", e);
            }
            finally
            {
                try
                {
                    if (stream != null) stream.close();
                }
                catch (IOException e)
                {
                }
            }
        }
        return thisVersion;
    }

    /**
     * Ve vlákně na pozadí zjistí, zda je k dispozici nová verze, a případně
     * zobrazí okno s informací o ní
     */
    public static void checkNewVersion()
    {
        if (!doUpdateAtThisComputer()) return;

        Thread checker = new Thread()
        {
            @Override
            public void run()
            {
                try
                {
                    Updater.doRunnableCheck(true, false);
                }
                catch (Exception e)
                {
                    logger.error("Chyba pri zjistovani nove verze", e);
                }
            }
        };

        checker.setDaemon(true);
        checker.setName("Updater");
        checker.setPriority(Thread.MIN_PRIORITY);
        checker.start();
    }

    /**
     * Main metoda spouštějící updater
     * 
     * @param args -
     */
    public static void main(String[] args)
    {
        if (!doUpdateAtThisComputer()) return;
        final boolean testOfUpdater = args.length == 1 && "-test".equals(args[0]);
        if (testOfUpdater) System.out.println("Probiha TEST updateru...");
      
        // demo verze či verze bez seriového čísla se neaktualizuje
        if (getThisVersion().getSerialNumber() == null || getThisVersion().getSerialNumber().equals(EDITION_DEMO_SERIAL_NUM))
        {
            if (testOfUpdater)
                logger.error("Aplikace nemá správné licenční číslo, nelze aktualizovat");
            else
                JOptionPane.showMessageDialog(null, "Aplikace nemá správné licenční číslo, nelze aktualizovat");
            return;
        }
        
        // vytvoří okno pro updater
        ToolUpdateProgress toolUpdateProgress = new ToolUpdateProgress();
        JFrame updaterFrame = new JFrame("IS/STAG Editor rozvrhu - aktualizace");
        updaterFrame.add(toolUpdateProgress.getMainPanel());
        updaterFrame.pack();
        updaterFrame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        updaterFrame.setLocation(
                (screenSize.width - updaterFrame.getWidth()) / 2, (screenSize.height - updaterFrame.getHeight()) / 2);
        updaterFrame.setVisible(true);
        
        if (!isUpdatePossible())
        {
            if (testOfUpdater)
                logger.error("Nelze spustit aktualizaci! Aplikace nemůže zapisovat adresáře, kam je umístěna!");
            else
                JOptionPane.showMessageDialog(updaterFrame,
                       "Nelze spustit aktualizaci! Aplikace nemůže zapisovat adresáře, kam je umístěna!");
            return;
        }
        
        try
        {
            VersionInfo latestVersion = doRunnableCheck(false, testOfUpdater);
            if (latestVersion != null)
            {
                // verze bez JRE, pokud se verze JRE nezměnila nebo jde o Linux
                String fileToDownload = "/RozvrhEditor-no-jre.zip"; 
                if ((latestVersion.getJreVersion() == null || !latestVersion.getJreVersion().equals(getThisVersion().getJreVersion())) && !SystemUtils.isLinux())
                   fileToDownload = "/RozvrhEditor.zip"; // změna JRE mimo Linux -> verze s JRE
                // sestavim adresu pro odkaz ke stazeni nove verze
                String url = REPO_URL + "RozvrhEditor_" + latestVersion.getEditionNumber() + "/"
                     + latestVersion.getRelease() + fileToDownload;
                if (testOfUpdater)
                {
                    System.out.println("Test updateru: latest version: RELEASE=" + latestVersion.getRelease() + ", JRE=" + latestVersion.getJreVersion());
                    System.out.println("Test updateru: Stahuji URL: " + url);
                }
                downloadAndExtract(url, ".", getThisVersion().getSerialNumber(), getThisVersion().getSerialNumber(), getThisVersion());
                if (testOfUpdater)
                {
                    if (!new File("./app/RozvrhEditor.jar").isFile())
                    {
                        System.out.println("Test updateru NEUSPESNY - neexistuje soubor ./app/RozvrhEditor.jar !");
                        System.exit(1);
                    }
                    System.out.println("Test updateru uspesny - stazeno, rozbaleno");
                }
            }
            else if (testOfUpdater)
            {
                System.out.println("Test updateru: Nelze zjistit aktualni verzi a nebo nechce aktualizovat!");
                System.exit(1);
            }
        }
        catch (Exception e)
        {
            logger.error("Vyjimka pri behu updateru", e);
        } finally {
            // s parametrem rerun se po aktualizaci znovu spustí aplikace
            if (args.length > 0 && "rerun".equals(args[0]))
                try
                {
                   SystemUtils.executeJAR("app/RozvrhEditor.jar");
                }
                catch (IOException e)
                {
                    logger.error("Nelze spustit RozvrhEditor!", e);
                }
            updaterFrame.setVisible(false);
            System.exit(0);
        }
    }
    
    /**
     * Korekce Entry pro JRE, zmena adresare jre -> jre2
     * @param entryName -
     * @return -
     */
    private static String correctEntryNameForExtract(String entryName)
    {
        if (entryName == null)
            return null;
        else if ("jre".equals(entryName))
            return "jre2";
        else if (entryName.startsWith("jre"))
            return "jre2" + entryName.substring(3);
        return entryName;
    }

    /**
     * Vrátí soubor pro položku archivu, pokud leží uvnitř cílového adresáře
     * @param destDir - kanonický cílový adresář
     * @param entryName - jméno položky archivu
     * @return -
     * @throws IOException - pokud položka leží mimo cílový adresář
     */
    private static File resolveInsideDir(File destDir, String entryName) throws IOException
    {
        File file = new File(destDir, entryName).getCanonicalFile();
        if (!file.toPath().startsWith(destDir.toPath()))
            throw new IOException("Polozka archivu lezi mimo cilovy adresar: " + entryName);
        return file;
    }

    /**
     * Stáhne ZIP ze zadané url a rozbalí do dané destDir
     * 
     * @param url
     *            -
     * @param destDirStr
     *            -
     * @param authUser  -
     * @param authPassword -
     * @param thisVersion -
     * @return -
     */
    public static boolean downloadAndExtract(String url, String destDirStr, String authUser, String authPassword, VersionInfo thisVersion)
    {
        File tempFile = null;
        File destDir = null;
        ZipFile zipFile = null;
        // načtu ZIP
        try
        {
            tempFile = File.createTempFile("rozedit", "zip");

            // zkopíruji data pro rozbalení do dočasného souboru
            InputStream inputStream = downloadFileContent(url, authUser, authPassword, thisVersion);
            if (inputStream == null)
            {
                tempFile.delete();
                return false;
            }
            BufferedOutputStream tempStream = new BufferedOutputStream(new FileOutputStream(tempFile));
            copyStreamToStream(inputStream, tempStream); // zkopíruju vstupní data z URL do docasného souboru
            inputStream.close();
            tempStream.close();
            
            // připravím pro rozbalování
            destDir = new File(destDirStr).getCanonicalFile();
            zipFile = new ZipFile(tempFile);
        }
        catch (IOException e)
        {
            logger.error("Chyba pri stahovani souboru s novou verzi", e);
            return false;
        }
        try
        {
            // rozbalím, chyba u jednoho souboru nepřeruší rozbalování ostatních
            Enumeration<? extends ZipEntry> entries = zipFile.entries();
            while (entries.hasMoreElements())
            {
                ZipEntry entry = entries.nextElement();
                try
                {
                    String entryName = correctEntryNameForExtract(entry.getName());
                    if (entry.isDirectory())
                    {
                        resolveInsideDir(destDir, entryName).mkdirs();
                    }
                    else
                    {
                        File file = resolveInsideDir(destDir, entryName);
                        File fileExtract = resolveInsideDir(destDir, entryName + "-new"); // rozbaluji do nového souboru pro případ, že by starý nebylo možno nahradit
                        File dir = file.getAbsoluteFile().getParentFile();
                        dir.mkdirs();
                        InputStream entryStream = zipFile.getInputStream(entry); // rozbalím nový soubor
                        BufferedOutputStream outStream = new BufferedOutputStream(new FileOutputStream(fileExtract));
                        copyStreamToStream(entryStream, outStream);
                        entryStream.close();
                        outStream.close();
                        boolean smazano = true;
                        if (file.exists())
                            smazano = file.delete();
                        if (smazano)
                        {
                            // soubor se podařilo smazat, nyní ho nahradím novým souborem
                            boolean prejmenovano = fileExtract.renameTo(file);
                            if (!prejmenovano)
                            {
                                logger.error("Problem pri prejmenovavani souboru '" + fileExtract.getAbsolutePath() + "' na soubor '" + file.getAbsolutePath() + "'.");
                                fileExtract.delete();
                            }
                        }
                        else if (entryName.endsWith(RE_UPDATER_JAR))
                        {
                            // běžící updater nelze přepsat, novou verzi uložím jako RE_UPDATER_NEW
                            File updNew = new File(destDir, RE_LIB_DIR + File.separatorChar + RE_UPDATER_NEW);
                            if (!fileExtract.renameTo(updNew))
                            {
                                logger.error("Problem pri prejmenovavani souboru '" + fileExtract.getAbsolutePath() + "' na soubor '" + updNew.getAbsolutePath() + "'.");
                                fileExtract.delete();
                            }
                        }
                        else
                            // starý soubor nelze smazat, nový soubor zahodím
                            fileExtract.delete();
                    }
                }
                catch (IOException e)
                {
                    logger.error("Chyba pri rozbalovani souboru " + entry.getName() + " : " + e.getMessage());
                    // novou verzi updateru zkusím rozbalit přímo do RE_UPDATER_NEW
                    if (!entry.isDirectory() && entry.getName().endsWith(RE_UPDATER_JAR))
                    {
                        try
                        {
                            File file = new File(destDir, RE_LIB_DIR + File.separatorChar + RE_UPDATER_NEW);
                            File dir = file.getAbsoluteFile().getParentFile();
                            dir.mkdirs();
                            InputStream entryStream = zipFile.getInputStream(entry); // rozbalím nový soubor
                            BufferedOutputStream outStream = new BufferedOutputStream(new FileOutputStream(file));
                            copyStreamToStream(entryStream, outStream);
                            entryStream.close();
                            outStream.close();
                        }
                        catch (IOException e1)
                        {
                            // chybu ignoruji
                        }
                    }
                }
                catch (Exception e)
                {
                    logger.error("Chyba pri rozbalovani souboru " + entry.getName() + " : " + e.getMessage());
                }
            }
        }
        finally
        {
            try
            {
                zipFile.close();
            }
            catch (IOException e)
            {
            }
            tempFile.delete();
        }
        return true;
    }

    /**
     * Projde dostupné verze a porovná je s verzí tohoto klienta, případně řekne, zda by mohl aktualizovat
     * 
     * @param showWindow -
     * @param testOfUpdater -
     * @return -
     */
    static VersionInfo doRunnableCheck(boolean showWindow, boolean testOfUpdater)
    {
        // jestliže jsem právě nahrál novou verzi re-updater jar, tak ji přejmenuji na tu správnou
        File reUpdaterNew = new File(RE_LIB_DIR, RE_UPDATER_NEW);
        File reUpdaterActual = new File(RE_LIB_DIR, RE_UPDATER_JAR);
        if (reUpdaterNew.isFile())
        {
            reUpdaterActual.delete();
            reUpdaterNew.renameTo(reUpdaterActual);
        }

        VersionInfo thisVers = getThisVersion();
        if (thisVers == null || thisVers.getRelease() == null)
        {
            logger.error("Nelze zjistit info o aktualni verzi!");
            return null;
        }
        if (getThisVersion().getSerialNumber() == null || getThisVersion().getSerialNumber().equals(EDITION_DEMO_SERIAL_NUM))
        {
            logger.error("Aplikace nema platne licencni cislo, nelze aktualizovat!");
            return null;
        }

        // zeptám se, jaké aplikace jsou pro toto seriové číslo dostupné
        String dostupneAplikace;
        try
        {
            dostupneAplikace = downloadFileContentAsString(APP_LIST_URL, thisVers.getSerialNumber(), thisVers.getSerialNumber(), thisVers);
        }
        catch (IOException e)
        {
            logger.error("Nelze zjistit, zda existuje nova verze", e);
            return null;
        }
        if (dostupneAplikace == null)
        {
            logger.error("Nelze zjistit dostupne aplikace, serial num: '" + thisVers.getSerialNumber() + "'");
            return null;
        }
        if (testOfUpdater) logger.info("Dostupne aplikace:" + "\n" + dostupneAplikace);
        
        List<HashMap<String, String>> aplikace = parseDostupneAplikaceRE(dostupneAplikace);
        if (aplikace == null) return null;
        if (aplikace.size() == 0)
        {
            logger.error("Nemate pravo na stazeni zadne verze editoru rozvrhu");
            return null;
        }
        HashMap<String, String> nejlepsiEdice = aplikace.get(aplikace.size() - 1); // seznam je seřazen, poslední je nejvyšší edice
        
        // porovnám edici a verzi s dostupnou edicí
        final String thisEdName = "RozvrhEditor_" + thisVers.getEditionNumber();
        final boolean novaEdice = nejlepsiEdice.get("APLIKACE").compareTo(thisEdName) > 0;
        final boolean stejnaEdice = nejlepsiEdice.get("APLIKACE").compareTo(thisEdName) == 0;
        if (!novaEdice && (!stejnaEdice || nejlepsiEdice.get("POSLEDNI_VERZE").compareTo(thisVers.getRelease()) <= 0))
        {
            // verze programu je aktuální, nic neaktualizovat
            logger.info("Verze programu je aktualni. Moje edice/verze: " + thisVers.getEditionName() + "/" + thisVers.getRelease()
                   + ", na webu: " + nejlepsiEdice.get("APLIKACE_NAZEV") + "/" + nejlepsiEdice.get("POSLEDNI_VERZE"));
            if (!showWindow && !testOfUpdater)
                JOptionPane.showMessageDialog(null, "Verze programu je aktuální");
            if (!testOfUpdater) return null;
        }

        // zjistím informace o nejnovější dostupné verzi
        String verzeInfo;
        try
        {
            if (testOfUpdater) logger.info("Stahuji info o verzi z URL: " + REPO_URL + nejlepsiEdice.get("APLIKACE") + "/" + nejlepsiEdice.get("POSLEDNI_VERZE") + "/" + "version.properties");
            verzeInfo = Updater.downloadFileContentAsString(
                    REPO_URL + nejlepsiEdice.get("APLIKACE") + "/" + nejlepsiEdice.get("POSLEDNI_VERZE") + "/" + "version.properties", thisVers.getSerialNumber(), thisVers.getSerialNumber(), thisVers);
        }
        catch (IOException e1)
        {
            logger.error("Existuje nova verze, ale nelze o ni zjistit info (version.properties)", e1);
            return null;
        }
        if (verzeInfo == null) {
            logger.error("Informace o nove verzi jsou null!");
            return null;
        }
        if (testOfUpdater) logger.info("Informace o verzi: " + verzeInfo);
        StringReader reader = new StringReader(verzeInfo);
        Properties prop = new Properties();
        try
        {
            prop.load(reader);
        }
        catch (IOException e)
        {
            logger.error("Nelze nacit informace o nove verzi do Properties!", e);
            return null;
        }
        VersionInfo latestVersion = new VersionInfo(prop);
        
        // stáhnu ještě re-updater pro aktuální edici a verzi
        String url = REPO_URL + "RozvrhEditor_" + thisVers.getEditionNumber() + "/"
                 + thisVers.getRelease() + "/re-updater.jar";
        InputStream inputStream = null;
        OutputStream os = null;
        try
        {
            inputStream = downloadFileContent(url, thisVers.getSerialNumber(), thisVers.getSerialNumber(), thisVers);
            if (inputStream != null) {
                File reDownloadTo = new File(RE_LIB_DIR, RE_UPDATER_JAR + "-new");
                if (reDownloadTo.isFile())
                {
                   reDownloadTo.delete();
                   // soubor se nepodařilo smazat
                   if (reDownloadTo.isFile() && !testOfUpdater)
                   {
                       JOptionPane.showMessageDialog(null,
                               "Nelze zapisovat do adresáře aplikace (nelze smazat soubor '" + reDownloadTo.getAbsolutePath() + "'), " +
                                       "nelze provádět automatické aktualizace.\nNahrajte, prosím, aplikaci do adresáře, " +
                                       "kam má právo zapisovat, jinak nebude fungovat automatická aktualizace.", "Chyba", JOptionPane.ERROR_MESSAGE);
                       return null;
                   }
                }
                try
                {
                    os = new BufferedOutputStream(new FileOutputStream(reDownloadTo));
                }
                catch (FileNotFoundException e)
                {
                    if (!testOfUpdater)
                        JOptionPane.showMessageDialog(null,
                            "Nelze zapisovat do adresáře aplikace, " +
                                "nelze provádět automatické aktualizace.\nNahrajte, prosím, aplikaci do adresáře, " +
                                    "kam má právo zapisovat, jinak nebude fungovat automatická aktualizace.", "Chyba", JOptionPane.ERROR_MESSAGE);
                    throw e;
                }

                copyStreamToStream(inputStream, os);
                inputStream.close();
                os.close();
                inputStream = null;
                os = null;
                // zkusím nahradit skutečný re-updater
                if (reUpdaterActual.exists())
                    reUpdaterActual.delete();
                if (!reDownloadTo.renameTo(reUpdaterActual))
                    // nepodařilo se přejmenovat, stažený soubor smažu
                    reDownloadTo.delete();
            }
        }
        catch (IOException e)
        {
            // chyba při stažení re-updateru nebrání informaci o nové verzi
            logger.error("Nepodarilo se stahnout soubor " + RE_UPDATER_JAR, e);
        }
        finally
        {
            try
            {
                if (inputStream != null) inputStream.close();
            }
            catch (IOException e)
            {
            }
            try
            {
                if (os != null) os.close();
            }
            catch (IOException e)
            {
            }
        }
        

        // zobrazím okno s informací o nové verzi
        if (showWindow && !testOfUpdater)
        {
            ToolNewVersion toolNewVersion = new ToolNewVersion();
            toolNewVersion.initFields(thisVers, latestVersion);
            JFrame parent = null;
            if (Workspace.getInstance() != null && Workspace.getInstance().getFrame() != null)
                parent = Workspace.getInstance().getFrame();
            JDialog updaterDialog = new JDialog(parent, "IS/STAG Editor rozvrhu - nová verze", true);
            updaterDialog.add(toolNewVersion.getMainPanel());
            toolNewVersion.setMyDialog(updaterDialog);
            updaterDialog.pack();
            updaterDialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
            Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
            updaterDialog.setLocation(
                    (screenSize.width - updaterDialog.getWidth()) / 2, (screenSize.height - updaterDialog.getHeight()) / 2);
            updaterDialog.setVisible(true);
        }
        
        return latestVersion;
    }  

    /**
     * Rozparsuje zadaný řetězec na jednotlivé řádky a ty dále na jednotlivé položky hlavičky
     * Format řádků vypadá takto: APLIKACE;APLIKACE_NAZEV;APLIKACE_CAPTION;SKOLA_NAZEV;LICENCE_NUM;POSLEDNI_VERZE
     * @param str -
     * @return -
     */
    private static List<HashMap<String, String>> parseDostupneAplikaceRE(String str)
    {
        try
        {
            List<HashMap<String, String>> result = new ArrayList<HashMap<String, String>>(8);
            
            final String[] hlavicky = new String[] {"APLIKACE", "APLIKACE_NAZEV", "APLIKACE_CAPTION", "SKOLA_NAZEV", "LICENCE_NUM", "POSLEDNI_VERZE"};
            Scanner sc = new Scanner(str);
            while (sc.hasNextLine())
            {
                String line = sc.nextLine();
                HashMap<String, String> act = new HashMap<String, String>(8);
                int pos = 0;
                for (int i = 0; i < hlavicky.length; i++)
                {
                    int ps2 = line.indexOf(';', pos);
                    if (ps2 == -1) ps2 = line.length();
                    String s = ps2 == pos ? "" : line.substring(pos, ps2);
                    pos = ps2 + 1;
                    act.put(hlavicky[i], s);
                }
                if (act.get("APLIKACE") != null && act.get("APLIKACE").toUpperCase().startsWith(RE_APP_NAME.toUpperCase())
                        && !isEmpty(act.get("POSLEDNI_VERZE")))
                    result.add(act);
            }
            
            // sortuji dostupné edice podle jména aby na poslední místo vyšlo vždy to nejvyšší číslo
            Collections.sort(result, new Comparator<HashMap<String, String>>()
            {
                @Override
                public int compare(HashMap<String, String> o1, HashMap<String, String> o2)
                {
                    return o1.get("APLIKACE").compareTo(o2.get("APLIKACE"));
                }
            });

            return result;
        }
        catch (Exception e)
        {
            logger.error("Chyba pri parsovani dostupnych aplikaci RE: " + str, e);
            return null;
        }
    }

    /**
     * Stáhne soubor na zadané URL za daného uživatele s heslem a vrátí jeho obsah jako řetězec
     * 
     * @param uri
     *            -
     * @param authUser
     *            -
     * @param authPassword
     *            -
     * @param thisVersion -
     * @return -
     * @throws IOException
     *             -
     */
    public static String downloadFileContentAsString(String uri, String authUser, String authPassword,
            VersionInfo thisVersion) throws IOException
    {
        InputStream inputStream = downloadFileContent(uri, authUser, authPassword, thisVersion);
        if (inputStream == null) return null;
        InputStreamReader reader = new InputStreamReader(inputStream, "UTF-8");
        StringWriter wr = new StringWriter(1024);
        copyReaderToWriter(reader, wr);
        return wr.getBuffer().toString();
    }

    /**
     * Otevře HTTP spojení na zadanou URL a vrátí proud s obsahem (null, pokud
     * server nevrátil kód 200)
     * 
     * @param uri
     *            -
     * @param authUser
     *            -
     * @param authPassword
     *            -
     * @param thisVersion -
     * @return -
     * @throws IOException
     *             -
     */
    public static InputStream downloadFileContent(String uri, String authUser, String authPassword,
            VersionInfo thisVersion) throws IOException
    {
        // k dotazům mimo repozitář přidám informace o edici, verzi a uživateli
        if (!uri.contains("/repo/") && uri.contains("?"))
            uri += "&clientEdition=" + thisVersion.getEditionNumber() 
                + "&clientRelease=" + thisVersion.getRelease() + "&lastUserName="
                + URLEncoder.encode(String.valueOf(lastUserName), "UTF-8");

        URL url = new URL(uri);
        HttpURLConnection httpConnection = (HttpURLConnection) url.openConnection();
        httpConnection.setConnectTimeout(5000);
        httpConnection.setRequestMethod("GET");
        httpConnection.setInstanceFollowRedirects(true);
        httpConnection.setUseCaches(false);
        httpConnection.setDoOutput(true);
        httpConnection.setDoInput(true);
        // přihlášení pomocí HTTP Basic autentizace
        if (authUser != null)
        {
            String auth = authUser + ":" + authPassword;
            String authEncoded = UpdaterUtils.encodeBase64(auth.getBytes());
            httpConnection.setRequestProperty("Authorization", "Basic " + authEncoded);
        }
        httpConnection.connect();
        int responseCode = httpConnection.getResponseCode();
        if (responseCode == HttpURLConnection.HTTP_OK)
        {
            return httpConnection.getInputStream();
        }
        else
        {
            logger.error("Pozadavek na URL: '" + uri + "' vratil HTTP kod " + responseCode);
            return null;
        }
    }

    /**
     * Vrátí true, pokud se má provádět update (ne na vývojovém počítači, v testovacím běhu ani v demo verzi)
     * 
     * @return -
     */
    private static boolean doUpdateAtThisComputer()
    {
        return (!isKonzervaTestComputer() && !testRun && !IS_DEMO);
    }    

    /**
     * Kopie datového proudu ze vstupního do výstupního
     *
     * Proudy neuzavírá
     *
     * @param is -
     * @param os -
     * @return Počet skutečně přenesených bajtů
     * @throws IOException -
     */
    public static long copyStreamToStream(InputStream is, OutputStream os) throws IOException
    {
        long pocet = 0;
        byte[] buffer = new byte[VELIKOST_BUFFERU_COPY];
        int count;
        // zkopíruju vstupní data do výstupního streamu
        while ((count = is.read(buffer, 0, VELIKOST_BUFFERU_COPY)) != -1)
        {
            os.write(buffer, 0, count);
            pocet += count;
        }
        return pocet;
    }

    /**
     * Metoda pro kopírování z reader na writer
     *
     * Reader ani writer neuzavírá
     *
     * @param reader -
     * @param writer -
     * @return velikost skutečně přenesených dat
     * @throws IOException -
     */
    public static long copyReaderToWriter(Reader reader, Writer writer) throws IOException
    {
        long pocet = 0;
        char[] buffer = new char[VELIKOST_BUFFERU_COPY];
        int count;
        // zkopíruju vstupní data do výstupního streamu
        while ((count = reader.read(buffer, 0, VELIKOST_BUFFERU_COPY)) != -1)
        {
            writer.write(buffer, 0, count);
            pocet += count;
        }
        return pocet;
    }

    /**
     * Vrátí true, pokud je řetězec prázdný (či null) - zjednodušovací metoda
     * 
     * @param s - Řetězec
     * 
     * @return True pokud je prázdný
     */
    public static boolean isEmpty(String s)
    {
        return s == null || s.length() == 0;
    }
    
    /**
     * Pokud nelze v pracovním adresáři vytvořit testovací soubor, nelze updatovat
     * @return -
     */
    public static boolean isUpdatePossible()
    { 
        try {
            File f = new File(UPDATE_POSSIBLE_TEST_FILE);
            if (f.isFile()) f.delete();
            try {
                return f.createNewFile();
            } catch (IOException e) {
                return false;
            } finally {
                f.delete();
            }
        } catch (Exception e) {
            return false;
        }
    }

}
