package cz.zcu.stag.rozvrheditor.updater;

import cz.zcu.stag.rozvrheditor.gui.tools.ToolNewVersion;
import cz.zcu.stag.rozvrheditor.gui.workspace.Workspace;
import cz.zcu.stag.rozvrheditor.updater.gui.ToolUpdateProgress;
import cz.zcu.stag.rozvrheditor.utils.SystemUtils;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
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

import org.apache.commons.codec.binary.Base64;
import org.apache.log4j.BasicConfigurator;
import org.apache.log4j.Logger;

/**
 * Hlavni trida updateru, kontroluje na webu zda uzivatel vlastni novejsi verzi aplikace nez ma nainstalovanou,
 * je-li novejsi verze dostupna, zobrazi informace o ni a umozni ji ihned stahnout.
 */
public class Updater {

    private static Logger logger = Logger.getLogger(Updater.class);
    private static final boolean isDebugEnabled = logger.isDebugEnabled();

    /** nazev souboru, ve kterem je licencni cislo softwaru */
    public static final String LICENCE_FILE = "licence.properties";
    /** klic pro ziskani jmena zakaznika (skoly) ze souboru s licenci */
    public static final String KEY_CUSTOMER_NAME = "customer.name";
    /** klic pro ziskani seriove cislo ze souboru s licenci */
    public static final String KEY_SERIAL_NUMBER = "serial.number";

    /** seriove cislo editoru, ktere vyjadruje ze je to demo verze */
    public static final String EDITION_DEMO_SERIAL_NUM = "DEMO";


    /** cesta k resource souboru s informacemi o verzi aplikace */
    public static final String VERSION_PROP_FILE = "cz/zcu/stag/rozvrheditor/updater/version.properties";

    /** verejna URL pro zakazniky */
    public static final String PUBLIC_URL = "https://updates.example/zakaznici/licence/";

    /** URL ktere ukazuje na soubor s informacemi o dostupnych edicich softwaru na serveru */
    public static final String APP_LIST_URL = "https://updates.example/updater/control?x=appinfo";

    /** cast URL, ktera je adresářem repozitari */
    public static final String REPO_URL = "https://updates.example/updater/repo/";


    /** po zjisteni info o te aktualni se priradi do promenne (aby se vzdy nezjistovala) */
    private static VersionInfo thisVersion = null;

    /** testovaci soubor pro lokalniho pocitace, ze je to zkonstertovany konzervovy system */
    public static final String KONZERVA_KOMP_TEST = "c:\\Bat\\konzerva";
    public static final String KONZERVA_KOMP_TEST2 = "/home/tester/konzerva";
    /** testovaci soubor, kterym se overuje, ze lze zapisovat do adresare aplikace */
    public static final String UPDATE_POSSIBLE_TEST_FILE = "test-file.txt";

    /** zda je demo verze */
    public static boolean IS_DEMO = false;

    /** nazev JAR souboru s programem pro reupdate */
    private static final String RE_UPDATER_JAR = "re-updater.jar";
    /** docasny nazev JAR souboru s programem pro reupdate, do kterého se stahne a po spusteni se prejmenuje na "re-updater.jar" */
    private static final String RE_UPDATER_NEW = "re-updater.new";
    /** jmeno adresare, kde jsou umistene knihovny updateru */
    private static final String RE_LIB_DIR = "app" + File.separatorChar + "lib";
    /** jmeno aplikace rozvrhoveho editoru ze ktere se po stazeni hleda relevantni editace a verze */
    public static final String RE_APP_NAME = "RozvrhEditor";


    /** TESTING RUN */
    public static boolean testRun = false;

    /** velikost bufferu pro kopirovani v bytech, napr. ze streamu snahranim do souboru; default 1MB */
    private static final int VELIKOST_BUFFERU_COPY = 1024*1024;

    /**
     * Kontrola formatu serioveho cisla
     * @return true, pokud ma seriove cislo 29 znaku ve formatu xxxxx-xxxxx-xxxxx-xxxxx-xxxxx, jinak false
     */
    private static boolean checkSerialNumber(String serialNumber) {
        // seriove cislo se sklada z 29 znaku
        if( serialNumber == null || serialNumber.length()!=29 ){
            return false;
        }
        // na spravnych mistech musi byt pomlcky
        if( serialNumber.charAt(5) != '-' || serialNumber.charAt(11) != '-' || serialNumber.charAt(17) != '-' || serialNumber.charAt(23) != '-' ){
            return false;
        }
        return true;
    }

    /** Vraci true, pokud je to testovaci pocitac (existuje nektery z testovacich souboru); update se pak neprovadi */
    public static boolean isKonzervaTestComputer(){
        return (new File(KONZERVA_KOMP_TEST)).isFile() || (new File(KONZERVA_KOMP_TEST2)).isFile();
    }

    /**
     * Vraci info o verzi aplikace
     * @return info o verzi aplikace
     */
    public static VersionInfo getThisVersion() {
        if( thisVersion==null ){
            // info o aplikace se nahraje ze souboru verze
            InputStream stream = null;
            try {
                stream = Updater.class.getClassLoader().getResourceAsStream( VERSION_PROP_FILE );
                if( stream == null ){
                    return null;
                }
                Properties prop = new Properties();
                prop.load( stream );
                thisVersion = new VersionInfo( prop );

                FileInputStream inStream = null;
                try {
                    Properties licenceProp = new Properties();
                    String licenceFile = LICENCE_FILE;
                    inStream = new FileInputStream( new File( licenceFile) );
                    licenceProp.load( inStream );
                    thisVersion.setCustomerName( licenceProp.getProperty(KEY_CUSTOMER_NAME, null) );
                    thisVersion.setSerialNumber( licenceProp.getProperty(KEY_SERIAL_NUMBER, null) );
                } catch (IOException e2) {
                    logger.error("Nelze nacist informaci o licenci a edici aplikace", e2 );
                    thisVersion.setCustomerName( null );
                } finally {
                    if( inStream!=null ){
                        inStream.close();
                    }
                }

                // pokud SerialNumber neni v pozadovanem formatu, tak se muze jednat o pokus
                // o zprovozneni testovaci verze, nebo je verze neautorizovana
                if( ! checkSerialNumber( thisVersion.getSerialNumber() ) ) {
                    logger.error( "Spatne seriove cislo aplikace: " + thisVersion.getSerialNumber() );
                    thisVersion.setSerialNumber( EDITION_DEMO_SERIAL_NUM );
                    thisVersion.setEditionName( "Demonstrační verze" );
                    IS_DEMO = true;
                }

            } catch (IOException e) {
                logger.error("Nelze nacist informaci o aktualni verzi aplikace", e );
            } finally {
                if( stream!=null ){
                    try {
                        stream.close();
                    } catch (IOException e) {
                        // ok
                    }
                }
            }
        }
        return thisVersion;
    }


    /**
     * Ve vlaknu zjisti a kontroluje zda je na serveru novejsi verze nez je tato. Pokud ano, zobrazi okno o tom.
     */
    public static void checkNewVersion() {
        if( !doUpdateAtThisComputer() ){
            return;
        }
        Thread checker = new Thread(){
            public void run() {
                try{
                    doRunnableCheck( true );

                }catch( Exception e ){
                    logger.error("Chyba pri zjistovani nove verze", e );
                }
            };
        };
        checker.setDaemon(true);
        checker.setName("Updater");
        checker.setPriority( Thread.MIN_PRIORITY );
        checker.start();
    }

    /**
     * Vstupni bod RE-Updateru: stahne a rozbali novou verzi aplikace; s argumentem "rerun"
     * pak znovu spusti Rozvrh-Editor
     * @param args argumenty prikazove radky
     */
    public static void main(String[] args) {
        if( !doUpdateAtThisComputer() ){
            return;
        }
        BasicConfigurator.configure();
        logger = Logger.getLogger("Updater");


        // zakladni kontrola licence
        if( Updater.getThisVersion().getSerialNumber()==null ||
                Updater.getThisVersion().getSerialNumber().equals( Updater.EDITION_DEMO_SERIAL_NUM ) ){
            JOptionPane.showMessageDialog(null, "Aplikace nemá správné licenční číslo, nelze aktualizovat");
            return;
        }


        ToolUpdateProgress toolUpdateProgress = new ToolUpdateProgress();
        JFrame updaterFrame = new JFrame("IS/STAG Editor rozvrhu - aktualizace");
        updaterFrame.add( toolUpdateProgress.getMainPanel() );
        updaterFrame.pack();
        updaterFrame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);

        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        updaterFrame.setLocation( (screenSize.width-updaterFrame.getWidth())/2, (screenSize.height-updaterFrame.getHeight())/2 );
        updaterFrame.setVisible( true );

        if( !isUpdatePossible() ){
            JOptionPane.showMessageDialog( updaterFrame, "Nelze spustit aktualizaci! Aplikace nemůže zapisovat adresář, kam je umístěna!" );
            return;
        }

        try {
            TrustMyCertificate tm  = new TrustMyCertificate();
            tm.init();

            VersionInfo latestVersion = doRunnableCheck( false );

            if (latestVersion != null) {


                String fileToDownload = "/RozvrhEditor-no-jre.zip";
                if ((latestVersion.getJreVersion() == null
                        || !latestVersion.getJreVersion().equals(getThisVersion().getJreVersion()))
                        && !SystemUtils.isLinux()
                        ) {
                    // je nutne stahnout celou aplikaci vcetnen nove JRE
                    fileToDownload = "/RozvrhEditor.zip";
                }

                downloadAndExtract(REPO_URL + RE_APP_NAME + "_" + latestVersion.getEditionNumber() + "/" + latestVersion.getRelease() + fileToDownload,
                        ".", getThisVersion().getSerialNumber(), getThisVersion().getSerialNumber());
            }

        } catch (Exception e) {
            logger.error("Vyjimka pri behu updateru", e );
        } finally {
            // spusti se aktualni verze RE ? (byl pozadavek uzivatele, na startu RE)
            if( args.length>0 && "rerun".equals(args[0]) ) {
                try {
                    SystemUtils.executeJAR("app/RozvrhEditor.jar");
                } catch (IOException e) {
                    logger.error("Nelze spustit RozvrhEditor!", e);
                }
            }
            updaterFrame.setVisible(false);
            System.exit(0);
        }

    }

    /**
     * Stahne a extrahuje zadany soubor do cilove destinace
     * @param url adresa zip souboru ke stazeni a extrahovani
     * @param destDirStr destinace, do ktere se soubor extraktuje
     * @param authUser uzivatelske jmeno pro pristup k hidden resource
     * @param authPassword heslo pro pristup k hidden resource
     * @return true, pokud se soubor stahnul; false pri chybe stahovani
     */
    public static boolean downloadAndExtract(String url, String destDirStr, String authUser, String authPassword  ){
        File tempFile=null;
        File destDir=null;
        ZipFile zipFile = null;
        try {
            tempFile = File.createTempFile("rozedit", "zip");
            InputStream inputStream = downloadFileContent(url, authUser, authPassword);
            if (inputStream == null) {
                throw new IOException("Soubor nelze stahnout: " + url);
            }
            BufferedOutputStream tempStream = new BufferedOutputStream(new FileOutputStream(tempFile));
            copyStreamToStream(inputStream, tempStream);
            inputStream.close();
            tempStream.close();
            destDir = (new File(destDirStr)).getCanonicalFile();
            zipFile = new ZipFile(tempFile);
        }
        catch (IOException e) {
            logger.error("Chyba pri stahovani souboru s novou verzi", e);
            return false;
        }

        try {
            Enumeration<? extends ZipEntry> entries = zipFile.entries();
            while( entries.hasMoreElements() ) {
                ZipEntry entry = entries.nextElement();
                try {
                    if (!isInsideDir(destDir, new File(destDir, entry.getName()))) {
                        logger.error("Polozka archivu '" + entry.getName() + "' lezi mimo cilovy adresar, preskakuje se.");
                        continue;
                    }
                    if (entry.isDirectory()) {
                        (new File(destDir, entry.getName())).mkdirs();
                    } else {
                        File file = new File(destDir, entry.getName());
                        File fileExtract = new File(destDir, entry.getName() + "-new");
                        File dir = file.getAbsoluteFile().getParentFile();
                        dir.mkdirs();
                        InputStream entryStream = zipFile.getInputStream(entry);
                        BufferedOutputStream outStream = new BufferedOutputStream(new FileOutputStream(fileExtract));
                        copyStreamToStream(entryStream, outStream);
                        entryStream.close();
                        outStream.close();
                        boolean smazano = true;
                        if (file.exists()) {
                            // mazeme stary nazev
                            smazano = file.delete();
                        }
                        if (smazano) {
                            // zmenime soubor nahrazeny
                            boolean prejmenovano = fileExtract.renameTo(file);
                            if (!prejmenovano) {
                                logger.error("Problem pri prejmenovavani souboru '" + fileExtract.getAbsolutePath() + "' na soubor '" + file.getAbsolutePath() + "'.");
                                fileExtract.delete();
                            }
                        } else {
                            //
                            // pokud se nepodarilo smazat soubor, kdyz se jedna o JAR s RE-Updaterem, pak se nahraje
                            // (pod docasnym nazvem) a pri dalsi kontrole verze se prejmenuje na re-updater.jar
                            //
                            if (entry.getName().endsWith( RE_UPDATER_JAR ) ) {
                                File updNew = new File(destDir, RE_LIB_DIR + File.separatorChar + RE_UPDATER_NEW);
                                if (!fileExtract.renameTo(updNew)) {
                                    logger.error("Problem pri prejmenovavani souboru '"
                                            + fileExtract.getAbsolutePath() + "' na soubor '" + updNew.getAbsolutePath() + "'.");
                                    fileExtract.delete();
                                }
                                continue;
                            }
                            // v ostatnich pripadech se soubor proste smaze
                            // - je uz nahrazen trvale (bud stary soubor. nebo soubor -new)
                            fileExtract.delete();
                        }
                    }
                } catch ( IOException e ){
                    logger.error("Chyba pri rozbalovani souboru "+entry.getName()+" : "+e.getMessage());
                    if ( !entry.isDirectory() && entry.getName().endsWith( RE_UPDATER_JAR ) ) {
                        try {
                            File file = new File(destDir, RE_LIB_DIR + File.separatorChar + RE_UPDATER_NEW);
                            File dir = file.getAbsoluteFile().getParentFile();
                            dir.mkdirs();
                            InputStream entryStream = zipFile.getInputStream(entry);
                            BufferedOutputStream outStream = new BufferedOutputStream(new FileOutputStream(file));
                            copyStreamToStream(entryStream, outStream);
                            entryStream.close();
                            outStream.close();
                        } catch ( IOException e3 ){
                            // zatim z toho nebudeme vyrabet poplach ...
                        }
                    }
                } catch ( Exception e ){
                    // zachytavani cele ztraty ...
                    logger.error("Chyba pri rozbalovani souboru "+entry.getName()+" : "+e.getMessage());
                }

            }
        }
        finally {
            try { zipFile.close(); } catch( IOException e ){ /*ok*/ }
            tempFile.delete();
        }
        return true;
    }


    /** Vraci true, pokud soubor lezi uvnitr zadaneho adresare */
    private static boolean isInsideDir(File dir, File file) throws IOException {
        String base = dir.getCanonicalPath();
        String path = file.getCanonicalPath();
        String prefix = base.endsWith(File.separator) ? base : base + File.separator;
        return path.equals(base) || path.startsWith(prefix);
    }


    /**
     * Provede kontrolu s verzi na webu a pokud je novejsi pak ji nabidne ke stazeni
     * @param showWindow pokud true, pak zobrazi na konci okno s moznosti provedeni update
     * @return verze, ktera se ma updatovat, null pokud update neni treba nebo nelze provest
     */
    static VersionInfo doRunnableCheck( boolean showWindow ) {
        // inicializace zda se ma akt. verze z RE-Updateru nahradit novou verzi v re-updater.new
        // tento soubor se padne na disk jen pokud se stahla nova verze s novym updaterem
        File reUpdaterNew = new File( RE_LIB_DIR, RE_UPDATER_NEW );
        File reUpdaterActual = new File( RE_LIB_DIR, RE_UPDATER_JAR );
        if( reUpdaterNew.isFile() ) {
            reUpdaterActual.delete();
            reUpdaterNew.renameTo(reUpdaterActual);
        }

        // kontrola
        VersionInfo thisVers = Updater.getThisVersion();
        if (thisVers == null || thisVers.getRelease() == null) {
            logger.error("Nelze zjistit info o aktualni verzi!");
            return null;
        }

        // zakladni kontrola licence
        if( Updater.getThisVersion().getSerialNumber()==null ||
            Updater.getThisVersion().getSerialNumber().equals( Updater.EDITION_DEMO_SERIAL_NUM ) ){
            logger.error("Aplikace nema platne licencni cislo, nelze aktualizovat!");
            return null;
        }

        // na webu se stahne soubor s informaci o verzich
        String dostupneAplikace;
        try {
            dostupneAplikace = downloadFileContentAsString( APP_LIST_URL, thisVers.getSerialNumber(), thisVers.getSerialNumber() );
        } catch (IOException e) {
            logger.error("Nelze zjistit, zda existuje nova verze", e );
            return null;
        }
        if( dostupneAplikace == null ){
            logger.error("Nelze zjistit dostupne aplikace");
            return null;
        }

        // z dostupnych aplikaci vysledavame informaci o aplikaci RE
        List<HashMap<String,String>> aplikace = parseDostupneAplikaceRE( dostupneAplikace );
        if( aplikace.size()==0 ){
            logger.error("Nemate pravo na stazeni zadne verze editoru rozvrhu");
            return null;
        }
        // uvazuje se o posledni edici z vyparsovanych aplikaci
        HashMap<String,String> nejlepsiEdice = aplikace.get( aplikace.size()-1 );

        // je potreba se na webu podivat na informaci o novejsi verzi na webu nez je tato
        // ...predpoklada se, ze novejsi edice ma lexikograficky vetsi jmeno
        String thisEdName = RE_APP_NAME + "_" + thisVers.getEditionNumber();
        boolean novaEdice = nejlepsiEdice.get("APLIKACE").compareTo( thisEdName) > 0;
        boolean stejnaEdice = nejlepsiEdice.get("APLIKACE").compareTo( thisEdName) == 0;
        if( novaEdice  ||  (
                stejnaEdice && nejlepsiEdice.get("POSLEDNI_VERZE").compareTo( thisVers.getRelease() ) > 0 ) ){
            // je nutno vyzvednout z webu nejnovejsi verzi  (properties) soubor
            String verzeInfo;
            try {
                // url ke stahovani jako REPO_URL + edice + "/" + verze + "/version.properties"
                verzeInfo = downloadFileContentAsString(
                        REPO_URL+nejlepsiEdice.get("APLIKACE")+"/"+nejlepsiEdice.get("POSLEDNI_VERZE")+"/version.properties",
                        thisVers.getSerialNumber(), thisVers.getSerialNumber() );
            } catch (IOException e) {
                logger.error("Existuje nova verze, ale nelze o ni zjistit info (version.properties)", e );
                return null;
            }
            if( verzeInfo == null ){
                logger.error("Informace o nove verzi jsou null!");
                return null;
            }
            StringReader reader = new StringReader( verzeInfo );
            Properties prop = new Properties();
            try {
                prop.load(reader);
            } catch (IOException e) {
                logger.error("Nelze nacit informace o nove verzi do Properties!", e );
                return null;
            }

            // pripravení info o nove verzi
            VersionInfo latestVersion = new VersionInfo( prop );

            // updater se sam stahne
            String url = REPO_URL+RE_APP_NAME+"_"+thisVers.getEditionNumber()+"/"+thisVers.getRelease()+"/" + RE_UPDATER_JAR;
            InputStream inputStream = null;
            OutputStream os = null;
            try {
                inputStream = downloadFileContent( url, thisVers.getSerialNumber(), thisVers.getSerialNumber() );
                if( inputStream == null ){
                    // nejak se nepodarilo stahnout nove JAR reUpdateru, nic strasneho se nestalo
                } else {
                    File reDownloadTo = new File( RE_LIB_DIR, RE_UPDATER_JAR + "-new" );
                    os = new BufferedOutputStream( new FileOutputStream(reDownloadTo) );
                    copyStreamToStream( inputStream, os );
                    inputStream.close();
                    os.close();
                    inputStream = null;
                    os = null;
                    // soubor se stahne pod docasnym nazvem a pak se prejmenuje na re-updater.jar
                    if( reUpdaterActual.exists() ) {
                        reUpdaterActual.delete();
                    }
                    if( !reDownloadTo.renameTo( reUpdaterActual ) ){
                        reDownloadTo.delete();
                    }
                }
            } catch (IOException e) {
                // akorat poplach, ze se nestahnul re-updater.jar
                logger.error("Nepodarilo se stahnout soubor "+RE_UPDATER_JAR, e);
            } finally {
                try { if( inputStream != null) inputStream.close(); } catch( IOException e_p ) { }
                try { if( os != null) os.close(); } catch( IOException e_p ) { }
            }


            if( showWindow ) {
                // pokud je zapnut grafickt updater, pak se zobrazuje dialog s nabidkou
                // pro stazeni nove verze
                ToolNewVersion toolNewVersion = new ToolNewVersion();
                toolNewVersion.initFields( thisVers, latestVersion );
                JFrame parent = null;
                if (Workspace.getInstance() != null && Workspace.getInstance().getFrame() != null) {
                    parent = Workspace.getInstance().getFrame();
                }
                JDialog updaterDialog = new JDialog( parent, "IS/STAG Editor rozvrhu - nová verze", true/*modal*/);
                updaterDialog.add(toolNewVersion.getMainPanel());
                toolNewVersion.setMyDialog(updaterDialog);
                updaterDialog.pack();
                updaterDialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);

                Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();

                updaterDialog.setLocation((screenSize.width - updaterDialog.getWidth()) / 2, (screenSize.height - updaterDialog.getHeight()) / 2);
                updaterDialog.setVisible(true);
            }
            return latestVersion;
        } else {
            logger.info("Verze programu je aktualni. Moje edice/verze: "+
                    thisVers.getEditionName() + "/" + thisVers.getRelease() +
                    ", na webu: "+
                    nejlepsiEdice.get("APLIKACE_NAZEV") + "/" + nejlepsiEdice.get("POSLEDNI_VERZE") );

            if( ! showWindow ) {
                JOptionPane.showMessageDialog( null, "Verze programu je aktuální");
            }
            return null;
        }
    }

    /**
     * Prevede request response updateru z webu (vypis info o aplikacich a verzich na serveru) na zaznamy
     * (kazdy zaznam je HashMap jehoz klic je nazev atributu a hodnota je hodnota atributu (typu String))
     */
    private static List<HashMap<String,String>> parseDostupneAplikaceRE( String str ){
        List<HashMap<String,String>> result = new ArrayList<HashMap<String,String>>(8);
        String[] hlavicky = { "APLIKACE",
                "APLIKACE_NAZEV",
                "APLIKACE_CAPTION",
                "SKOLA_NAZEV",
                "LICENCE_NUM",
                "POSLEDNI_VERZE"
        };

        Scanner sc = new Scanner(str);
        while( sc.hasNextLine() ){
            String line = sc.nextLine();
            HashMap<String, String> act = new HashMap<>(8);
            int pos=0;
            for( int i=0; i<hlavicky.length; i++ ){
                int ps2 = line.indexOf( ';', pos );
                if( ps2 == -1 ){ ps2 = line.length(); }
                String s = ps2==pos ? "" : line.substring(pos, ps2);
                pos = ps2 + 1;
                act.put( hlavicky[i], s );
            }

            if( act.get( "APLIKACE" )!=null &&
                    act.get( "APLIKACE" ).toUpperCase().startsWith( RE_APP_NAME.toUpperCase() ) &&
                    !isEmpty( act.get( "POSLEDNI_VERZE" ) ) ) {  // jen platna verze :-)
                result.add(act);
            }
        }

        // razeni podle nazvu aplikace
        Collections.sort( result, new Comparator<HashMap<String,String>>(){
            @Override
            public int compare(HashMap<String, String> o1, HashMap<String, String> o2) {
                return o1.get( "APLIKACE" ).compareTo(o2.get( "APLIKACE" ));
            }
        });
        return result;
    }


    public static String downloadFileContentAsString( String uri, String authUser, String authPassword ) throws IOException  {
        InputStream inputStream = downloadFileContent( uri, authUser, authPassword );
        if( inputStream == null ){
            return null;
        }
        InputStreamReader reader = new InputStreamReader(inputStream, "UTF-8");
        StringWriter wr = new StringWriter( 1024 );
        copyReaderToWriter(reader, wr);
        return wr.getBuffer().toString();
    }

    /** Vraci content stahnuteho souboru; fatalni chyba zpracovani vyvola vyjimku; umi i basic autentizaci
     * @param uri adresa zdroje ke stazeni
     * @param authUser uzivatelske jmeno pro basic autentizaci (nepouzije se, pokud je null)
     * @param authPassword heslo pro basic autentizaci
     * @return stream s obsahem souboru, nebo null, pokud server neodpovi kodem 200
     * @throws IOException
     */
    private static InputStream downloadFileContent( String uri, String authUser, String authPassword ) throws IOException  {

        URL url = new URL( uri );
        HttpURLConnection httpConnection = (HttpURLConnection) url.openConnection();

        httpConnection.setConnectTimeout( 5000 );

        httpConnection.setRequestMethod("GET");
        httpConnection.setInstanceFollowRedirects(true);
        httpConnection.setUseCaches(false);
        httpConnection.setDoOutput(true);
        httpConnection.setDoInput(true);

        if ( authUser!=null ){
            String auth = authUser +":" + authPassword;
            byte[] arr = Base64.encodeBase64( auth.getBytes() );
            String authEncoded = new String( arr );
            httpConnection.setRequestProperty("Authorization", "Basic " + authEncoded );
        }

        httpConnection.connect();
        int responseCode = httpConnection.getResponseCode();
        if( responseCode==200 ) {  // OK
            return httpConnection.getInputStream();
        }else{
            return null;
        }
    }

    private static boolean doUpdateAtThisComputer() {
        // update se neprovadi na testovacim pocitaci, pri testovacim behu ani v demo verzi
        return !isKonzervaTestComputer() && !testRun && !IS_DEMO;
    }


    /**
     * Kopiruje vstup do vystupu, velikost "bufferu" je podle konstanty.
     * @param is vstupujici stream
     * @param os vystupujici stream
     * @return pocet zkopirovanych bytu
     * @throws IOException
     */
    public static long copyStreamToStream( InputStream is, OutputStream os ) throws IOException {
        long pocet=0;
        byte[] buffer = new byte[ VELIKOST_BUFFERU_COPY ];
        int count;
        while ((count = is.read(buffer,0, VELIKOST_BUFFERU_COPY)) != -1) {
            os.write(buffer, 0, count);
            pocet += (long)count;
        }
        return pocet;
    }


    /**
     * Kopiruje vstup do vystupu, velikost "bufferu" je podle konstanty.
     * @param reader vstupujici stream
     * @param writer vystupujici stream
     * @return pocet zkopirovanych znaku
     * @throws IOException
     */
    public static long copyReaderToWriter( Reader reader, Writer writer ) throws IOException {
        long pocet=0;
        char[] buffer = new char[ VELIKOST_BUFFERU_COPY ];
        int count;
        while ((count = reader.read(buffer,0, VELIKOST_BUFFERU_COPY)) != -1) {
            writer.write(buffer, 0, count);
            pocet += (long)count;
        }
        return pocet;
    }

    /** Vraci true, pokud je retezec null nebo je prazdny */
    public static boolean isEmpty( String s ){ return (s==null || s.length()==0); }


    public static boolean isUpdatePossible() {
        // kontrolovat, jestli je mozno zapison do adresare
        try {
            File f = new File(UPDATE_POSSIBLE_TEST_FILE);
            if (f.isFile()) {
                f.delete();
            }
            try {
                return f.createNewFile();
            } catch (IOException e) {
                return false;
            } finally {
                f.delete();
            }
        } catch( Exception e ){
            return false;
        }
    }

}
