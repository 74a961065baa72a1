package cz.zcu.portlets;

import cz.zcu.portlets.session.Varovani;
import cz.zcu.portlets.session.ZpravyBean;
import cz.zcu.util.mime.MIME;
import cz.zcu.util.resources.ResourceInfo;
import cz.zcu.wrappers.GenericResponse;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.StringWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.math.BigDecimal;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.StringTokenizer;

import javax.portlet.PortletRequest;
import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.io.FilenameUtils;
import org.apache.commons.io.IOUtils;
import org.apache.commons.lang.StringUtils;

/**
 * Obsahuje ruzne pomocne funkce.
 */
public class HelperFunctions extends HelperFunctionsNoJavax {

    public static final Locale LOCALE_CS = new Locale("cs");

    public static final String CATALINA_HOME_KEY = "catalina.home";
    
    public static final String CATALINA_BASE_KEY = "catalina.base";

    public static final String CATALINA_BASE_DEFAULT_VALUE = "/opt";
    
    public static final String PORTAL_DATA_KONFIGURACE = "PORTAL-data/konfigurace";


    // Konstanty na anchory pro portlety
    public static String ANCHOR_STUDENTI_NA_TERMINU = "StudentiNaTerminuAnchor";
    public static String ANCHOR_VYPIS_EDITACE_TERMINU = "VypisEditaceTerminuAnchor";
    public static String ANCHOR_EMAIL_TERMINU = "EmailTerminuAnchor";
    public static String ANCHOR_FILTR_TERMINU = "FiltrTerminuAnchor";
    public static String ANCHOR_KOPIE_NADGRUPY = "KopieNadgrupyAnchor";
    public static String ANCHOR_ZADAVANI_ZNAMEK = "ZadavaniZnamekAnchor";
    public static String ANCHOR_ZK_A_ZP_KATALOG_FORM = "ZkAZpKatalogFormAnchor";

    private static final int VELIKOST_BUFFERU_COPY = 65536; // = 2^16 = 64kB
    private static final int VELIKOST_BUFFERU_COPY_LARGE = 2655360; //2.5mb
    private static final int COPY_FLUSH_RESPONSE_EVERY = 10 * 1024 * 1024; // 10MB

    private static HashMap fileExtensionCache = null;

    // znaky s diakritikou
    public static final char[] originalChars = {'á', 'ä', 'č', 'ď', 'é', 'ě', 'ë', 'í', 'ĺ',
            'ň', 'ó', 'ö', 'ô', 'ő', 'ř', 'ŕ', 'š', 'ś', 'ť', 'ú',
            'ů', 'ü', 'ű', 'ý', 'ž',
            'Á', 'Ä', 'Č', 'Ď', 'É', 'Ě', 'Ë', 'Í', 'Ĺ',
            'Ň', 'Ó', 'Ö', 'Ô', 'Ő', 'Ř', 'Ŕ', 'Š', 'Ś',
            'Ť', 'Ú', 'Ů', 'Ü', 'Ű', 'Ý', 'Ž'};

    public static final char[] changedChars = {'a', 'a', 'c', 'd', 'e', 'e', 'e', 'i', 'l',
            'n', 'o', 'o', 'o', 'o', 'r', 'r', 's', 's', 't', 'u',
            'u', 'u', 'u', 'y', 'z',
            'A', 'A', 'C', 'D', 'E', 'E', 'E', 'I', 'L',
            'N', 'O', 'O', 'O', 'O', 'R', 'R', 'S', 'S',
            'T', 'U', 'U', 'U', 'U', 'Y', 'Z'};

    /**
     * Kontrola, zda aktualni datum pada do intervalu
     *
     * @param odData
     * @param doData
     * @return boolean true - datum patri do intervalu
     */
    public static boolean checkDateInterval(Date odData, Date doData) {
        Date zpravodajStranaDo = new Date();
        if (odData != null) {
            if (zpravodajStranaDo.getTime() < odData.getTime()) {
                return false;
            }
        }
        if (doData != null) {
            if (zpravodajStranaDo.getTime() > doData.getTime()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Vraci nazev souboru bez pripony. Tedy vsechno co je pred poslednim znakem
     * '.' v retezci.
     *
     * @param fileName Nazev souboru
     * @return Nazev souboru bez pripony
     */
    public static String getNameWithoutExtension(String fileName) {
        int pos = fileName.lastIndexOf('.');
        return pos == -1 ? fileName : fileName.substring(0, pos);
    }

    /**
     * Vraci priponu souboru
     *
     * @param fileName Nazev souboru s priponou
     * @return Pripona
     */
    public static String getExtension(String fileName) {
        if (fileName == null || fileName.length() == 0) {
            return "";
        }
        return fileName.substring(fileName.lastIndexOf('.') + 1);
    }

    /**
     * Metoda vrati URL z <b>cesty</b> k souboru.
     *
     * @param path  Cesta k souboru.
     * @param level Uroven adresare, od ktere se bere URL
     * @return URL retezec odkazujici na stranku.
     */
    public static String getUrlFromPath(String path, int level) {
        StringTokenizer tokenizer = new StringTokenizer(path, File.separator);
        int count = tokenizer.countTokens();
        StringBuffer buffer = new StringBuffer();
        while (tokenizer.hasMoreElements()) {
            String token = tokenizer.nextToken();
            if (count < level) {
                buffer.append(token);
                if (count != 1) {
                    buffer.append('/');
                }
            }
            count--;
        }
        return buffer.toString();
    }

    /**
     * Zkontroluje, zda neexistuji zadane soubory. Pokud existuji, zmeni se jmeno
     * souboru k ulozeni tak, ze se do nazvu vlozi cislo.
     *
     * @param root     Korenovy adresar ulozeni
     * @param fileName Jmeno souboru
     * @return Soubor, ktery se ma ulozit.
     */
    public static File getSavedFile(String root, String fileName) {
        File pathToSave = new File(root, fileName);
        String ext = getExtension(fileName);
        String nameWithoutExt = getNameWithoutExtension(fileName);
        String newName = "";
        int counter = 1;

        while (pathToSave.exists()) {
            // vytvoreni noveho nazvu souboru
            newName = nameWithoutExt + '(' + counter + ')' + '.' + ext;
            pathToSave = new File(root, newName);
            counter++;
        }

        return pathToSave;
    }

    /**
     * Vraci retezec bez hacku a carek.
     *
     * @param src Vstupni retezec.
     * @return Retezec bez hacku a carek.
     */
    public static String removeDiakritikaOnly(String src) {
        return StringUtils.replaceChars(src, new String(originalChars), new String(changedChars));
    }

    /**
     * Vraci retezec bez hacku a carek, odstrani "+" a mezery.
     *
     * @param src Vstupni retezec.
     * @return Retezec bez hacku a carek, odstranene ze "+" a mezery.
     */
    public static String removeDiakritika(String src) {
        String result = StringUtils.replaceChars(src, new String(originalChars), new String(changedChars));
        result = StringUtils.replace(result, "+", "_");
        result = StringUtils.replace(result, "?", "_");
        result = StringUtils.replace(result, " ", "_");
        result = StringUtils.remove(result, "(");
        result = StringUtils.remove(result, ")");
        result = StringUtils.remove(result, "{");
        result = StringUtils.remove(result, "}");
        result = StringUtils.remove(result, ":");
        result = StringUtils.remove(result, "*");
        result = StringUtils.remove(result, "\"");
        result = StringUtils.remove(result, "<");
        result = StringUtils.remove(result, ">");
        result = StringUtils.remove(result, "\\");
        result = StringUtils.remove(result, "/");
        result = StringUtils.remove(result, "|");
        return result;
    }

    /**
     * Vraci retezec bez hacku a carek u velkych pismen, odstrani "+" a mezery.
     *
     * @param src Vstupni retezec.
     * @return Retezec bez hacku a carek, odstranene ze "+" a mezery.
     */
    public static String removeDiakritikaUperCase(String src) {
        String foo = StringUtils.replace(src, "+", "_");
        foo = StringUtils.replace(foo, "?", "_");
        foo = StringUtils.replace(foo, " ", "_");
        foo = StringUtils.remove(foo, "(");
        foo = StringUtils.remove(foo, ")");
        foo = StringUtils.remove(foo, "{");
        foo = StringUtils.remove(foo, "}");
        foo = StringUtils.remove(foo, ":");
        foo = StringUtils.remove(foo, "*");
        foo = StringUtils.remove(foo, "\"}");
        foo = StringUtils.remove(foo, "<");
        foo = StringUtils.remove(foo, ">");
        foo = StringUtils.remove(foo, "\\");
        foo = StringUtils.remove(foo, "/");
        foo = StringUtils.remove(foo, "|");
        // ochrana pred null vstupem
        if (foo == null) {
            return null;
        }

        StringBuffer result = new StringBuffer(foo.length() + 5);
        for (int i = 0; i < foo.length(); i++) {
            char c = foo.charAt(i);
            switch (c) {
                // mezery souboru
                case ' ':
                    result.append('_');
                    break;

                // karatko souboru
                case '+':
                    result.append('_');
                    break;
                case '?':
                    result.append('_');
                    break;
                case 'Á':
                    result.append('A');
                    break;
                case 'É':
                    result.append('E');
                    break;
                case 'Í':
                    result.append('I');
                    break;
                case 'Ó':
                    result.append('O');
                    break;
                case 'Ú':
                    result.append('U');
                    break;
                case 'Ý':
                    result.append('Y');
                    break;
                case 'Č':
                    result.append('C');
                    break;
                case 'Ď':
                    result.append('D');
                    break;
                case 'Ě':
                    result.append('E');
                    break;
                case 'Ň':
                    result.append('N');
                    break;
                case 'Ř':
                    result.append('R');
                    break;
                case 'Š':
                    result.append('S');
                    break;
                case 'Ů':
                    result.append('U');
                    break;
                case 'Ž':
                    result.append('Z');
                    break;
                default:
                    result.append(c);
            }
        }
        return result.toString();
    }

    /**
     * Vraci retezec, kde velka pismena s diakritikou jsou nahrazena malymi bez diakritiky,
     * "+", "?" a mezery nahradi pomlckou.
     *
     * @param src Vstupni retezec.
     * @return Retezec bez hacku a carek, odstranene ze "+" a mezery.
     */
    public static String removeDiakritikaLowerCase(String src) {
        String foo = StringUtils.replace(src, "+", "-");
        foo = StringUtils.replace(foo, "?", "-");
        foo = StringUtils.replace(foo, " ", "-");
        foo = StringUtils.remove(foo, "(");
        foo = StringUtils.remove(foo, ")");
        foo = StringUtils.remove(foo, "{");
        foo = StringUtils.remove(foo, "}");
        foo = StringUtils.remove(foo, ":");
        foo = StringUtils.remove(foo, "*");
        foo = StringUtils.remove(foo, "\"}");
        foo = StringUtils.remove(foo, "<");
        foo = StringUtils.remove(foo, ">");
        foo = StringUtils.remove(foo, "\\");
        foo = StringUtils.remove(foo, "/");
        foo = StringUtils.remove(foo, "|");
        StringBuilder result = new StringBuilder(foo.length() + 5);
        for (int i = 0; i < foo.length(); i++) {
            char c = foo.charAt(i);
            switch (c) {
                // mezery souboru
                case ' ':
                    result.append('-');
                    break;

                // karatko souboru
                case '+':
                    result.append('-');
                    break;
                case '?':
                    result.append('-');
                    break;
                case 'Á':
                    result.append('a');
                    break;
                case 'É':
                    result.append('e');
                    break;
                case 'Í':
                    result.append('i');
                    break;
                case 'Ó':
                    result.append('o');
                    break;
                case 'Ú':
                    result.append("u");
                    break;
                case 'Ý':
                    result.append('y');
                    break;
                case 'Č':
                    result.append('c');
                    break;
                case 'Ď':
                    result.append('d');
                    break;
                case 'Ě':
                    result.append('e');
                    break;
                case 'Ň':
                    result.append('n');
                    break;
                case 'Ř':
                    result.append('r');
                    break;
                case 'Š':
                    result.append('s');
                    break;
                case 'Ť':
                    result.append('t');
                    break;
                case 'Ů':
                    result.append("u");
                    break;
                case 'Ž':
                    result.append('z');
                    break;
                default:
                    result.append(c);
            }
        }
        return result.toString();
    }

    /**
     * Porovna dva retezce, pricemz zanedba diakritiku a case-sensitive.
     *
     * @param s1 Retezec #1.
     * @param s2 Retezec #2.
     * @return Vysledek porovnani.
     */
    public static int compareStringsWithoutDiakritika(String s1, String s2) {
        return (s1 == null ? -1 : (s2 == null ? 1 : removeDiakritikaOnly(s1).toLowerCase().compareTo(removeDiakritikaOnly(s2).toLowerCase())));
    }

    /**
     * Vytvori novou cache pro obrazky, pokud neexistuje
     *
     * @return fileExtensionCache
     */
    private static HashMap getFileExtensionCache() {
        if (fileExtensionCache == null) {
            fileExtensionCache = new HashMap(8);
        }
        return fileExtensionCache;
    }

    /**
     * Test existence obrazku a vraci priponu obrazku OTHER.GIF pokud neexistuje
     *
     * @param fileName
     * @param checkExists pokud je nastaveno true testuje existenci obrazku
     * @return
     */
    public static String getFileTypeImage(String fileName, boolean checkExists) {
        final String OTHER_GIF = "Other.GIF";
        if (fileName == null) {
            return "/zdroje/images/document_icon/" + OTHER_GIF;
        } else {
            int pos = fileName.lastIndexOf('.');
            if (pos != -1) {
                String imageFile = fileName.substring(pos + 1).toUpperCase() + ".GIF";
                if (checkExists) {
                    Boolean item = (Boolean) getFileExtensionCache().get(imageFile);
                    if (item == null) {
                        try {
                            item = new Boolean(new File("/opt/PORTAL-data/zdroje/images/document_icon/" + imageFile).isFile());
                            if (!item.booleanValue()) {
                                if (System.getProperty("catalina.base") != null) {
                                    item = new Boolean(new File(getCatalinaBase() + "/PORTAL-data/zdroje/images/document_icon/" + imageFile).isFile());
                                    if (!item.booleanValue()) {
                                        item = new Boolean(new File(getCatalinaBase() + "/webapps" + "/zdroje/images/document_icon/" + imageFile).isFile());
                                    }
                                }
                            }
                        } catch (Throwable t) {
                            item = new Boolean(false);
                        }
                        getFileExtensionCache().put(imageFile, item);
                    }
                    return "/zdroje/images/document_icon/" + (item.booleanValue() ? imageFile : OTHER_GIF);
                } else {
                    return "/zdroje/images/document_icon/" + imageFile;
                }
            } else {
                return "/zdroje/images/document_icon/" + OTHER_GIF;
            }
        }
    }

    /**
     * Obalovaci aplikace
     *
     * @param fileName
     * @return
     */
    public static String getFileTypeImage(String fileName) {
        return getFileTypeImage(fileName, true);
    }

    public static String getStringFromRequest(PortletRequest request, String key) {
        String value = request.getParameter(key);
        return isEmpty(value) ? null : value;
    }

    public static String getStringFromRequest(HttpServletRequest request, String key) {
        String value = request.getParameter(key);
        return isEmpty(value) ? null : value;
    }

    /**
     * Test, zda parametr neexistuje nebo je prazdny
     *
     * @param request reference na request
     * @param key     nazev parametru
     * @return true, pokud parametr chybi nebo je prazdny
     */
    public static boolean isEmptyParam(PortletRequest request, String key) {
        return isEmpty(request.getParameter(key));
    }

    public static boolean isEmptyParam(HttpServletRequest request, String key) {
        return isEmpty(request.getParameter(key));
    }

    /**
     * Nastavi v adrese anchor
     *
     * @param url adresa
     * @param anchorName jmeno ankoru
     * @return upravena adresa
     */
    public static String setUrlAnchor(String url, String anchorName) {

        if (anchorName == null || url == null) {
            return url;
        }
        // javascript: adresy se nemeni
        if (url.startsWith("javascript:")) {
            return url;
        }
        int i;
        if ((i = url.indexOf("#")) == -1) {
            return url + "#" + anchorName;
        }
        return url.substring(0, i + 1) + anchorName;
    }

    /**
     * Vraci adresu bez anchoru
     *
     * @param url adresa
     * @return
     */
    public static String removeUrlAnchor(String url) {
        int i;
        if ((i = url.indexOf("#")) == -1) {
            return url;
        }
        return url.substring(0, i);
    }

    /**
     * Overuje existenci adresare.
     *
     * @param cesta Cesta k adresari.
     * @return Stav existence adresare.
     */
    public static boolean isExistujiciAdresar(String cesta) {
        if ((cesta == null) || (cesta.equals(""))) {
            return false;
        }
        File f = new File(cesta);
        return ((f.exists() && f.isDirectory()) && f.isAbsolute());
    }

    /**
     * Overuje, pripadne vytvori adresar s nazvem bez diakritiky.
     *
     * @param dataCestaAbsolutni Plna cesta k artiklum
     * @param nazev              Nazev adresare
     * @param vracetSeparator    Priznak vraceni separatoru na konci
     * @return Nazev adresare bez diakritiky
     */
    public static String vytvoritAdresarBezDiakritiky(String dataCestaAbsolutni, String nazev, boolean vracetSeparator) {
        //kontrola existence, pripadna vytvoreni nazvu bez diakritiky
        String ucNazev = removeDiakritikaUperCase(nazev);
        if (!dataCestaAbsolutni.endsWith(File.separator)) {
            dataCestaAbsolutni += File.separator;
        }
        String adresar = dataCestaAbsolutni + ucNazev;

        if (isExistujiciAdresar(adresar)) {
            String nazevMAL = removeDiakritika(nazev).toLowerCase();
            adresar = dataCestaAbsolutni + nazevMAL;
            if (!isExistujiciAdresar(adresar)) {
                File soubor = new File(adresar);
                soubor.mkdir();
            }
        } else {
            File soubor = new File(adresar);
            soubor.mkdir();
        }

        return adresar + (vracetSeparator ? File.separator : ""); //s pripadnou koncovkou
    }

    /**
     * Prida novy akor do url adresy. Pokud tam je starej ankor, tak ho pouze nahradi
     * novym.
     *
     * @param url    url adresa
     * @param anchor konstanta s anchorem
     * @return upraveny url
     */
    public static String addAnchorToUrl(String url, String anchor) {
        String novaUrl = url;

        if ((url != null) && (anchor != null) && (!anchor.trim().equals(""))) {
            int index = url.indexOf("#");
            if (index >= 0) {
                novaUrl = novaUrl.substring(0, index + 1) + anchor;
            } else {
                novaUrl += "#" + anchor;
            }
        }

        return novaUrl;
    }

    /**
     * Přidá na konec URL adresy koncovku s kotvou.
     *
     * @param urlBuilder URL ve tvaru StringBuilderu, předaná podle reference.
     * @param anchor     Přidávaná koncovka.
     */
    public static void addAnchorToUrl(StringBuilder urlBuilder, String anchor) {
        if (urlBuilder != null && StringUtils.isNotBlank(anchor)) {
            int index = urlBuilder.indexOf("#");
            if (index >= 0) {
                urlBuilder.replace(index + 1, urlBuilder.length(), anchor);
            } else {
                urlBuilder.append("#").append(anchor);
            }
        }
    }

    /**
     * Zkopiruje data ze streamu is do streamu os.
     *
     * @param is Upstream.
     * @param os Downstream.
     * @return Pocet precenych bytu.
     * @throws IOException V pripade chyby.
     */
    public static long copyStreamToStream(InputStream is, OutputStream os) throws IOException {
        long pocet = 0;
        byte[] buffer = new byte[VELIKOST_BUFFERU_COPY];
        int count;
        while ((count = is.read(buffer, 0, VELIKOST_BUFFERU_COPY)) != -1) {
            os.write(buffer, 0, count);
            pocet += count;
        }
        return pocet;
    }

    public static long copyStreamToStream(InputStream is, OutputStream os, HttpServletResponse response) throws IOException {
        long pocet = 0;
        byte[] buffer = new byte[VELIKOST_BUFFERU_COPY];
        int count;
        while ((count = is.read(buffer, 0, VELIKOST_BUFFERU_COPY)) != -1) {
            os.write(buffer, 0, count);
            pocet += count;
        }
        return pocet;
    }

    public static long copyStreamToStream(InputStream is, OutputStream os, GenericResponse response) throws IOException {
        long pocet = 0;
        byte[] buffer = new byte[VELIKOST_BUFFERU_COPY];
        int count;
        while ((count = is.read(buffer, 0, VELIKOST_BUFFERU_COPY)) != -1) {
            os.write(buffer, 0, count);
            pocet += count;
        }
        return pocet;
    }

    /**
     * Zkopiruje data z readeru do writeru.
     *
     * @param reader Z toho to bude kopirovat.
     * @param writer Do toho to bude kopirovat.
     * @return Vraci pocet prectenych znaku.
     * @throws IOException Pokud nastane chyba.
     */
    public static long copyReaderToWriter(Reader reader, Writer writer) throws IOException {
        long pocet = 0;
        char[] buffer = new char[VELIKOST_BUFFERU_COPY];
        int count;
        while ((count = reader.read(buffer, 0, VELIKOST_BUFFERU_COPY)) != -1) {
            writer.write(buffer, 0, count);
            pocet += count;
        }
        return pocet;
    }


    /**
     * Metoda pro převedení InputStreamu na String.
     *
     * @param is - InputStream
     * @return String
     */
    public static String copyInputStreamToString(InputStream is, String charset) throws IOException {
        StringWriter sw = new StringWriter(1024);
        copyReaderToWriter(new InputStreamReader(is, charset), sw);
        return sw.toString();
    }

    /**
     * Předvede Reader na String.
     *
     * @param reader
     * @return
     * @throws IOException
     */
    public static String copyReaderToString(Reader reader, String charset) throws IOException {
        StringWriter sw = new StringWriter(1024);
        copyReaderToWriter(reader, sw);
        return sw.toString();
    }

    /**
     * Pridavat k hodine ":00", pokud chybi
     *
     * @param cas
     * @return
     */
    public static String pridatNuluKHodine(String cas) {
        if (cas == null) {
            return null;
        }
        String[] chunks = cas.split(":");
        if (chunks.length == 1) {
            if (chunks[0].length() == 1) {
                return "0" + cas + ":00";
            } else {
                return cas + ":00";
            }
        } else {
            if (chunks[0].length() == 1) {
                return "0" + cas;
            } else {
                return cas;
            }
        }

    }

    /**
     * Zkopiruje data ze streamu is do streamu os.
     *
     * @param is         Upstream.
     * @param os         Downstream.
     * @param flushAfter
     * @return Počet přenesených bytů.
     * @throws IOException V případě chyby.
     */
    public static long copyStreamToStream(InputStream is, OutputStream os, boolean flushAfter) throws IOException {
        long pocet = 0;

        byte[] buffer = new byte[VELIKOST_BUFFERU_COPY_LARGE];

        int count;

        while ((count = is.read(buffer, 0, VELIKOST_BUFFERU_COPY_LARGE)) != -1) {

            os.write(buffer, 0, count);
            pocet += count;

            if (flushAfter) {
                os.flush();
            }
        }
        return pocet;
    }
    
    /**
     * Omezi delku nazvu souboru, pripona zustane zachovana.
     * 
     * @param jmSouboru
     * @param maxDelka
     * @return 
     */
    public static String omezDelkuNazvuSouboru(String jmSouboru,int maxDelka){
    	if(jmSouboru == null || jmSouboru.length() <= maxDelka){
    		return jmSouboru;
    	}
    	int pos = jmSouboru.lastIndexOf('.');
    	String ext = "";
    	if(pos != -1 && pos < jmSouboru.length()){
    		ext=jmSouboru.substring(pos);
    	}
    	int konec = maxDelka-ext.length();
    	if (konec <= 0 ){
    		konec = 0;
    	}
    	
    	jmSouboru = jmSouboru.substring(0,konec)+"..."+ext;
    	return jmSouboru;
    }

    /**
     * Kontrola prav na AFS
     *
     * @param login login jmenem bez domeny
     * @param cesta absolutni cesta v AFS
     * @return true, pokud ma login na ceste prava d, l a w
     */
    public static boolean kontrolaAFSPrav(String login, String cesta) {
        try {
            String[] fs = new String[]{"fs", "la", cesta};
            Process p = Runtime.getRuntime().exec(fs);
            String line;
            String errors = "";
            boolean found = false;
            BufferedReader input = new BufferedReader(new InputStreamReader(p.getInputStream()));
            while ((line = input.readLine()) != null) {
                String[] parts = line.trim().split("\\s+");
                if (parts.length > 1 && parts[0].equals(login)) {
                    String acl = parts[1];
                    if ((acl.indexOf("d") != -1) && (acl.indexOf("l") != -1) && (acl.indexOf("w") != -1)) {
                        found = true;
                        break;
                    }
                }
            }
            if (found) {
                return true;
            } else {
                // kontrola chyboveho vystupu
                BufferedReader error = new BufferedReader(new InputStreamReader(p.getErrorStream()));
                while ((line = error.readLine()) != null) {
                    errors += line;
                }
                if (!errors.trim().equals("")) {
                    throw new RuntimeException("Chyba při zjišťování práv: " + errors);
                }
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }

        return false;
    }

    /**
     * Pokud je zadán navazny InputStraem dogeneruje vystupní response
     *
     * @param response
     * @param inputStream
     * @param contentLength
     * @param nazev
     * @throws IOException
     */
    public static void sendFile(HttpServletResponse response, InputStream inputStream, Long contentLength, String nazev) throws IOException {

        if (contentLength != null) {
            if (contentLength < Integer.MAX_VALUE) {
                response.setContentLength(contentLength.intValue());
            } else {
                response.setHeader("Content-Length", Long.toString(contentLength));
            }
        }

        response.setStatus(HttpServletResponse.SC_OK);
        response.setContentType(MIME.dejMIMETypPodlePripony(getExtension(nazev)));
        response.setHeader("Pragma", "public");
        response.setHeader("Expires", "0");
        response.setHeader("Cache-Control", "must-revalidate, post-check=0, pre-check=0, private");
        response.setHeader("Content-Disposition", "attachment; filename=\"" + removeDiakritika(FilenameUtils.getName(nazev)) + "\";");
        response.setHeader("Content-Transfer-Encoding", "binary");

        ServletOutputStream sos = response.getOutputStream();
        try {
            HelperFunctions.copyStreamToStream(inputStream, sos, response);
        } finally {
            IOUtils.closeQuietly(sos);
            try {
                sos.flush();
            } catch (IOException e) {
            }
            IOUtils.closeQuietly(sos);
        }
    }

    /**
     * Prislany obsa je poslan jako file
     *
     * @param response
     * @param filePath
     * @param nazev
     * @throws IOException
     */
    public static void sendFile(HttpServletResponse response, String filePath, String nazev) throws IOException {

        File file = new File(filePath);
        FileInputStream inputStream = null;
        try {
            inputStream = new FileInputStream(file);
            sendFile(response, inputStream, new Long(file.length()), nazev);
        } finally {
            IOUtils.closeQuietly(inputStream);
        }

    }

    /**
     * Pokud je zadán navazny InputStraem dogeneruje vystupní response
     *
     * @param response
     * @param inputStream
     * @param contentLength
     * @param nazev
     * @throws IOException
     */
    public static void sendFile(GenericResponse response, InputStream inputStream, Long contentLength, String nazev) throws IOException {
        if (contentLength != null) {
            if (contentLength < Integer.MAX_VALUE) {
                response.setContentLength(contentLength.intValue());
            } else {
                response.setHeader("Content-Length", Long.toString(contentLength));
            }
        }
        response.setContentType(MIME.dejMIMETypPodlePripony(getExtension(nazev)));
        response.setStatus(HttpServletResponse.SC_OK);
        response.setHeader("Pragma", "public");
        response.setHeader("Expires", "0");
        response.setHeader("Cache-Control", "must-revalidate, post-check=0, pre-check=0, private");
        response.setHeader("Content-Disposition", "attachment; filename=\"" + removeDiakritika(FilenameUtils.getName(nazev)) + "\";");
        response.setHeader("Content-Transfer-Encoding", "binary");

        OutputStream sos = response.getOutputStream();
        try {
            HelperFunctions.copyStreamToStream(inputStream, sos, response);
        } finally {
            try {
                sos.flush();
            } catch (IOException e) {
            }
            sos.close();
        }
    }

    /**
     * Prislany obsa je poslan jako file
     *
     * @param response
     * @param filePath
     * @param nazev
     * @throws IOException
     */
    public static void sendFile(GenericResponse response, String filePath, String nazev) throws IOException {

        File file = new File(filePath);
        FileInputStream inputStream = null;
        try {
            inputStream = new FileInputStream(file);
            sendFile(response, inputStream, new Long(file.length()), nazev);
        } finally {
            IOUtils.closeQuietly(inputStream);
        }

    }

    /**
     * Vraci nasledujici rok
     *
     * @param rok
     * @return
     */
    public static String pristiRok(String rok) {
        if (rok == null) {
            return "";
        }
        return String.valueOf(Integer.parseInt(rok) + 1);
    }

    /**
     * metoda zajistuje konzistentni vytvoreni podadresaru pro ukladani
     * souboru
     *
     * @param rootPath
     * @param folders  nazvy vnorenych adresaru, ktere se postupne vytvori
     * @return
     */
    public static String createAsciiFolder(String rootPath, String... folders) {

        Locale cs = LOCALE_CS;
        String path = rootPath;
        for (String folder : folders) {
            String _folder = removeDiakritikaUperCase(folder.toUpperCase(cs));
            path += _folder + File.separatorChar;
            if (!isExistujiciAdresar(path)) {
                File file = new File(path);
                file.mkdir();
            }
        }
        return path;
    }

    /**
     * Vraci css tridu dle prumeru ze zetonu
     *
     * @param normVazPrumer
     * @return
     */
    public static String getEvaStarsCSSTridu(BigDecimal normVazPrumer) {
        if (normVazPrumer == null) {
            return null;
        }
        String result = null;
        double pom = normVazPrumer.doubleValue();
        if (pom <= 0.25) {
            result = "eva_stars_MW_-0-0";
        } else if (pom <= 0.75) {
            result = "eva_stars_MW_-0-5";
        } else if (pom <= 1.25) {
            result = "eva_stars_MW_-1-0";
        } else if (pom <= 1.75) {
            result = "eva_stars_MW_-1-5";
        } else if (pom <= 2.25) {
            result = "eva_stars_MW_-2-0";
        } else if (pom <= 2.75) {
            result = "eva_stars_MW_-2-5";
        } else if (pom <= 3.25) {
            result = "eva_stars_MW_-3-0";
        } else if (pom <= 3.75) {
            result = "eva_stars_MW_-3-5";
        } else if (pom <= 4.25) {
            result = "eva_stars_MW_-4-0";
        } else if (pom <= 4.75) {
            result = "eva_stars_MW_-4-5";
        } else if (pom > 4.75) {
            result = "eva_stars_MW_-5-0";
        }
        return result;
    }

    /**
     * Naformatuje velikost souboru s jednotkou (B, KB, MB, GB, TB).
     *
     * @param fileSize
     * @return
     */
    public static String formatFileSize(long fileSize) {
        if (fileSize <= 0) {
            return "0";
        }
        final String[] units = new String[]{"B", "KB", "MB", "GB", "TB"};
        int digitGroups = (int) (Math.log10(fileSize) / Math.log10(1024));
        DecimalFormatSymbols symbols = new DecimalFormatSymbols();
        symbols.setGroupingSeparator(' ');
        return new DecimalFormat("#,##0.#", symbols).format(fileSize / Math.pow(1024, digitGroups)) + " " + units[digitGroups];
    }

    /**
     * Addes \ in front of the ' in the string and removes line breaks
     *
     * @return addslashed for data transfers if quoted
     */
    public static String myAddSlashesApostrof(String s) {
        if (s == null) {
            return null;
        }
        StringBuilder buffer = new StringBuilder(s);
        for (int i = 0; i < buffer.length(); i++) {
            if (buffer.charAt(i) == '\'') {
                buffer.insert(i, '\\');
                i++;
            } else if (buffer.charAt(i) == '\n' || buffer.charAt(i) == '\r') {
                buffer.deleteCharAt(i);
                i--;
            }
        }
        return buffer.toString();
    }

    /**
     * Vraci catalina.base, pripadne catalina.home, jinak vychozi hodnotu
     *
     * @return
     */
    public static String getCatalinaBase() {
        String value = null;
        try {
            value = System.getProperty("catalina.base");
            if (value == null){
                value = System.getenv("catalina.base");
            }
            if (value == null){
                value = System.getProperty("catalina.home");
            }
            if (value == null){
                value = System.getenv("catalina.home");
            }
        } catch (Throwable ex) {
        }

        return isEmpty(value) ? CATALINA_BASE_DEFAULT_VALUE : value;
    }

    /**
     * Hleda soubor v adresari PORTAL-data/konfigurace postupne pod catalina.base,
     * catalina.home a /opt.
     * 
     * @return nalezeny soubor nebo null
     */
    public static File getFileFromKonfiguraceDir(String fileName){
        String value = System.getProperty("catalina.base");
        if (value == null){
            value = System.getenv("catalina.base");
        }
        if (value != null){
            File f =new File(new File(value,PORTAL_DATA_KONFIGURACE),fileName);
            if (f.exists()){
                return f;
            }
        }
        value = System.getProperty("catalina.home");
        if (value == null){
            value = System.getenv("catalina.home");
        }
        if (value != null){
            File f =new File(new File(value,PORTAL_DATA_KONFIGURACE),fileName);
            if (f.exists()){
                return f;
            }
        }
        // vychozi umisteni
       File f =new File(new File(CATALINA_BASE_DEFAULT_VALUE,PORTAL_DATA_KONFIGURACE),fileName);
            if (f.exists()){
                return f;
            } 
        return null;
    }
    /**
     * Nahradi typograficke uvozovky a odrazky a odstrani znaky nad U+01FF
     *
     * @param src source String
     * @return the new string
     */
    public static String removeReplaceUtf8Chars(String src, PortletRequest request) {
        String allowedRange = "\u0000-\u01FF";
        //  \uF0D8 \u2022 \u201e \u201a \u201c \u2018 \u201d \u2019 ->  " '
        String s = StringUtils.replaceChars(src, "\u201e\u201c\u201a\u2018\u2022\uf0d8\u201d\u2019", "\"\"''->\"'").replaceAll("[^" + allowedRange + "]", "");
        if (src != null && !src.equals(s)) {
            ZpravyBean.pridejZpravu(request, new Varovani(ResourceInfo.getResourceInfo(request.getLocale()).
                    getString("programPredmetu.v.textu.byly.pouzity.znaky.ktere.nelze.ulozit")));
        }
        return s;
    }

    /**
     * Zajisti pravidlo v URL pro http://...
     */
    public static String pridejHttpNaZacatekUrl(String url) {
        if (url == null || url.trim().equals("") || url.indexOf("://") >= 0) {
            return url;
        }
        return "http://" + url;
    }

    /**
     * Upravi nazev souboru, viz {@link FileNameFunctions#upravNazevSouboru(String, boolean)}.
     */
    public static String upravNazevSouboru(String nazev, boolean prevestNaLowerCase) {
        return FileNameFunctions.upravNazevSouboru(nazev, prevestNaLowerCase);
    }

    /**
     * Vytvori hodnotu hlavicky Content-Disposition (RFC 6266) - nazev souboru bez diakritiky v
     * parametru filename a puvodni nazev v UTF-8 v parametru filename*, napr. pro ("attachment",
     * "vyúčtování.pdf"): attachment; filename="vyuctovani.pdf"; filename*=UTF-8''vy%C3%BA%C4%8Dtov%C3%A1n%C3%AD.pdf
     *
     * @param contentDisposition typ (attachment, inline); prazdny znamena attachment
     * @param fileName nazev souboru (muze obsahovat cestu, pouzije se jen jmeno)
     */
    public static String generateContentDispositionHeaderValue(String contentDisposition, String fileName) {
        String typ = isEmptyTrim(contentDisposition) ? "attachment" : contentDisposition.trim();
        if (isEmpty(fileName)) {
            return typ;
        }
        String nazev = FilenameUtils.getName(fileName);
        String ascii = removeDiakritikaAdvancedOnly(nazev).replaceAll("[^\\x20-\\x7E]", "_").replace("\"", "").replace("\\", "");
        String encoded = URLEncoder.encode(nazev, StandardCharsets.UTF_8).replace("+", "%20");
        return typ + "; filename=\"" + ascii + "\"; filename*=UTF-8''" + encoded;
    }

    /**
     * Odesle soubor do response. Nastavi hlavicky (delka, typ obsahu, Content-Disposition, zakaz
     * cache) a pokud je zadan inputStream, zkopiruje jej do vystupu a vystup uzavre. Bez inputStreamu
     * nastavi jen hlavicky a obsah zapise volajici.
     *
     * @param contentLength delka obsahu, null pokud neni znama
     * @param nazev nazev souboru pro Content-Disposition
     * @param contentDisposition attachment, inline; null znamena attachment
     * @param contentType typ obsahu; null znamena odvozeni z pripony nazvu
     */
    public static void sendFile(GenericResponse response, InputStream inputStream, Long contentLength, String nazev,
                                String contentDisposition, String contentType) throws IOException {
        if (contentLength != null) {
            if (contentLength < Integer.MAX_VALUE) {
                response.setContentLength(contentLength.intValue());
            } else {
                response.setHeader("Content-Length", Long.toString(contentLength));
            }
        }
        response.setContentType(contentType != null ? contentType : MIME.dejMIMETypPodlePripony(getExtension(nazev)));
        response.setStatus(HttpServletResponse.SC_OK);
        response.setHeader("Pragma", "public");
        response.setHeader("Expires", "0");
        response.setHeader("Cache-Control", "must-revalidate, post-check=0, pre-check=0, private");
        response.setHeader("Content-Disposition", generateContentDispositionHeaderValue(contentDisposition, nazev));
        response.setHeader("Content-Transfer-Encoding", "binary");

        if (inputStream == null) {
            return;
        }
        OutputStream sos = response.getOutputStream();
        try {
            HelperFunctions.copyStreamToStream(inputStream, sos, response);
        } finally {
            try {
                sos.flush();
            } catch (IOException e) {
            }
            sos.close();
        }
    }

    /**
     * Viz {@link #sendFile(GenericResponse, InputStream, Long, String, String, String)}, delka jako long.
     */
    public static void sendFile(GenericResponse response, InputStream inputStream, long contentLength, String nazev,
                                String contentDisposition, String contentType) throws IOException {
        sendFile(response, inputStream, Long.valueOf(contentLength), nazev, contentDisposition, contentType);
    }

    /**
     * Odesle soubor s danym typem Content-Disposition, typ obsahu podle pripony nazvu.
     */
    public static void sendFile(GenericResponse response, InputStream inputStream, Long contentLength, String nazev,
                                String contentDisposition) throws IOException {
        sendFile(response, inputStream, contentLength, nazev, contentDisposition, null);
    }

    /**
     * Odesle obsah souboru na disku jako prilohu s danym nazvem.
     */
    public static void sendFile(GenericResponse response, File file, String nazev) throws IOException {
        sendFile(response, file.getPath(), nazev);
    }
}
