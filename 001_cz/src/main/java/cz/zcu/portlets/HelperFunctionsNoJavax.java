package cz.zcu.portlets;

import cz.zcu.util.app.SelfTestResult;

import java.io.File;
import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

import org.apache.commons.lang.StringUtils;

/**
 * Pomocne funkce, ktere nepotrebuji javax (servlety, portlety) - lze je pouzit i v desktopovych
 * aplikacich. {@link HelperFunctions} je rozsiruje o funkce pracujici s requesty a response.
 */
public class HelperFunctionsNoJavax {

    public static final String CATALINA_BASE_DEFAULT_VALUE = "/opt";

    public static final String PORTAL_DATA_KONFIGURACE = "PORTAL-data/konfigurace";

    public static final String PORTAL_DATA_READ_WRITE = "PORTAL-data/read-write";

    /** Podadresar systemoveho TEMP adresare pro docasne soubory IS/STAG. */
    public static final String STAG_TEMP_SUBDIR = "stag_temp";

    /** Vychozi oddelovac pro {@link #attachDelimited(StringBuilder, String)}. */
    public static final String DEFAULT_DELIMITER = ", ";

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

    /** Sekvence pro docasna (zaporna) ID v ramci behu aplikace. */
    private static final AtomicLong SEKVENCE = new AtomicLong();

    /**
     * Zjisti, zda retezec isPrazdny
     *
     * @param str
     * @return
     */
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    /**
     * Test, ze kolekce je null nebo prazdna.
     *
     * @param col
     * @return
     */
    public static boolean isEmpty(Collection col) {
        return col == null || col.size() == 0;
    }

    /**
     * Test, ze mapa je null nebo prazdna.
     *
     * @param map
     * @return
     */
    public static boolean isEmpty(Map map) {
        return map == null || map.size() == 0;
    }

    /**
     * Zjisti pokud je nejaky obsah v retezci, nejake znaky
     *
     * @param str
     * @return
     */
    public static boolean isEmptyTrim(String str) {
        return str == null || str.length() == 0 || str.trim().length() == 0;
    }

    /**
     * Ridici konstrukce
     *
     * @param source         kontrolovany retezec
     * @param whenSourceEmpty doplnuji retezec, poku je source prazdny
     * @return controlledString pokud source je null, tak whenSourceEmpty
     */
    public static String nvl(String source, String whenSourceEmpty) {
        if (isEmptyTrim(source)) {
            return whenSourceEmpty;
        } else {
            return source;
        }
    }

    /**
     * organicuje, ze string je prazdny pod vyhledavanim kazdy retezec sklada se ze
     * znaku "%" nebo "_"
     *
     * @param s
     * @return
     */
    public static boolean isEmptySearch(String s) {
        if ((s == null) || (s.length() == 0)) {
            return true;
        }
        int len = s.length();
        for (int i = 0; i < len; i++) {
            if ((s.charAt(i) != '%') && (s.charAt(i) != '_')) {
                return false;
            }
        }
        return true;
    }

    /**
     * Jako {@link #isEmptySearch(String)}, ale okrajove mezery se nepocitaji (" % " je prazdne).
     */
    public static boolean isEmptySearchTrim(String s) {
        return isEmptySearch(s == null ? null : s.trim());
    }

    public static String omezDelkuStringu(String s, int maxDelka) {
        if (s == null) {
            return "";
        }
        return (s.length() <= maxDelka ? s : s.substring(0, maxDelka - 3) + "...");
    }

    /**
     * Vraci retezec bez hacku a carek (jen ceske a slovenske znaky z {@link #originalChars}).
     */
    public static String removeDiakritikaOnly(String src) {
        return StringUtils.replaceChars(src, new String(originalChars), new String(changedChars));
    }

    /**
     * Odstrani diakritiku ze vsech znaku (rozklad Unicode NFD a odstraneni kombinovanych znamenek),
     * tedy i u jinych nez ceskych znaku, napr. "Müller Øre Łódź" -> "Muller Øre Łodz". Ostatni znaky
     * zustavaji beze zmeny.
     */
    public static String removeDiakritikaAdvancedOnly(String src) {
        if (src == null) {
            return null;
        }
        String s = Normalizer.normalize(src, Normalizer.Form.NFD);
        s = s.replaceAll("\\p{InCombiningDiacriticalMarks}+", "");
        return Normalizer.normalize(s, Normalizer.Form.NFC);
    }

    /**
     * Zjednodusi vstupni retezec pro vyhledavani
     *
     * @param text
     * @return
     */
    public static String fnCsToUpperAsc(String text) {
        if (isEmptyTrim(text)) {
            return "%";
        }
        return StringUtils.upperCase(StringUtils.replaceChars(StringUtils.replaceChars(text.trim(), "*", "%"), new String(originalChars), new String(changedChars)));
    }

    /**
     * Vrati internovanou instanci retezce (null zustava null). Pouziva se u opakujicich se hodnot
     * nactenych z DB, aby v pameti byla jen jedna instance.
     */
    public static String internString(String s) {
        return s == null ? null : s.intern();
    }

    /**
     * Prida attach za base, oddeleno delimiterem, pokud base neni prazdny; prazdny attach se preskoci.
     *
     * @return base
     */
    public static StringBuilder attachDelimited(StringBuilder base, String attach, String delimiter) {
        if (isEmpty(attach)) {
            return base;
        }
        if (base.length() > 0 && delimiter != null) {
            base.append(delimiter);
        }
        base.append(attach);
        return base;
    }

    /**
     * Prida attach za base, oddeleno ", ", pokud base neni prazdny; prazdny attach se preskoci.
     *
     * @return base
     */
    public static StringBuilder attachDelimited(StringBuilder base, String attach) {
        return attachDelimited(base, attach, DEFAULT_DELIMITER);
    }

    /**
     * Upravi symbol platby (VS, SS) na zadany pocet mist: delsi symbol se zkrati na poslednich
     * pocetMist znaku, kratsi se zleva doplni nulami. Napr. ("123", 5) -> "00123", ("123456", 4) -> "3456".
     * Null zustava null.
     */
    public static String upravSymbol(String symbol, int pocetMist) {
        if (symbol == null) {
            return null;
        }
        String s = symbol.trim();
        if (s.length() > pocetMist) {
            return s.substring(s.length() - pocetMist);
        }
        return StringUtils.leftPad(s, pocetMist, '0');
    }

    /**
     * Vlozi mezeru za kazdou ctverici znaku (napr. IBAN "CZ6508000000192000145399" ->
     * "CZ65 0800 0000 1920 0014 5399"). Puvodni mezery se nejprve odstrani.
     */
    public static String addSpaceEvery4Chars(String s) {
        if (s == null) {
            return null;
        }
        String bezMezer = StringUtils.deleteWhitespace(s);
        StringBuilder sb = new StringBuilder(bezMezer.length() + bezMezer.length() / 4);
        for (int i = 0; i < bezMezer.length(); i++) {
            if (i > 0 && i % 4 == 0) {
                sb.append(' ');
            }
            sb.append(bezMezer.charAt(i));
        }
        return sb.toString();
    }

    /**
     * Nahradi vsechny znaky, ktere nemohou byt soucasti identifikatoru (pismena, cislice, '_'),
     * podtrzitkem. Napr. "15_KIV/PPA-1" -> "15_KIV_PPA_1".
     */
    public static String replaceNonIdentifierChars(String s) {
        if (s == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            sb.append(Character.isLetterOrDigit(c) || c == '_' ? c : '_');
        }
        return sb.toString();
    }

    /**
     * Upravi text pro fulltextove hledani Oracle CATSEARCH: znaky, ktere jsou v dotazu CATSEARCH
     * operatory (napr. | &amp; - ( ) " ~ ?), se nahradi mezerou, vicenasobne mezery se sloucí a okraje
     * oriznou. Zustavaji pismena, cislice a zastupne znaky '%' a '*'. Null zustava null.
     */
    public static String prepareForOracleCATSEARCH(String text) {
        if (text == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (Character.isLetterOrDigit(c) || c == '%' || c == '*') {
                sb.append(c);
            } else {
                sb.append(' ');
            }
        }
        return sb.toString().trim().replaceAll("\\s+", " ");
    }

    /**
     * Zjisti, zda pripona souboru patri mezi povolene typy. Povolene typy jsou pripony oddelene
     * carkou, strednikem nebo mezerou, s teckou nebo bez ni (napr. "pdf, .doc;docx"); porovnava se
     * bez ohledu na velikost pismen. Soubor bez pripony povoleny neni.
     */
    public static boolean isPovolenyTypSpuboru(String fileName, String povoleneTypySouboru) {
        if (isEmpty(fileName) || isEmpty(povoleneTypySouboru)) {
            return false;
        }
        int tecka = fileName.lastIndexOf('.');
        if (tecka < 0 || tecka == fileName.length() - 1) {
            return false;
        }
        String pripona = fileName.substring(tecka + 1).trim();
        for (String typ : povoleneTypySouboru.split("[,;\\s]+")) {
            String t = typ.trim();
            if (t.startsWith(".")) {
                t = t.substring(1);
            }
            if (t.length() > 0 && t.equalsIgnoreCase(pripona)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Vrati dalsi hodnotu sekvence (kladne cislo, rostouci v ramci behu aplikace), napr. pro
     * docasna ID dosud neulozenych zaznamu.
     */
    public static long getSekvenceNextVal() {
        return SEKVENCE.incrementAndGet();
    }

    /**
     * Vrati adresar se zadanou relativni cestou hledany postupne pod catalina.base, catalina.home a
     * vychozim umistenim /opt; null pokud neexistuje.
     */
    private static File findPortalDataDir(String relativePath) {
        List<String> roots = new ArrayList<String>(3);
        for (String key : new String[]{"catalina.base", "catalina.home"}) {
            String value = null;
            try {
                value = System.getProperty(key);
                if (value == null) {
                    value = System.getenv(key);
                }
            } catch (SecurityException e) {
                // ignoruj
            }
            if (value != null) {
                roots.add(value);
            }
        }
        roots.add(CATALINA_BASE_DEFAULT_VALUE);
        for (String root : roots) {
            File dir = new File(root, relativePath);
            if (dir.isDirectory()) {
                return dir;
            }
        }
        return null;
    }

    /**
     * Vrati adresar PORTAL-data/konfigurace (pod catalina.base, catalina.home nebo /opt), nebo null.
     */
    public static File getPortalDataKonfiguraceDir() {
        return findPortalDataDir(PORTAL_DATA_KONFIGURACE);
    }

    /**
     * Vrati adresar PORTAL-data/read-write (pod catalina.base, catalina.home nebo /opt), nebo null.
     */
    public static File getPortalDataReadWriteDir() {
        return findPortalDataDir(PORTAL_DATA_READ_WRITE);
    }

    /**
     * Vrati TEMP adresar IS/STAG (podadresar {@link #STAG_TEMP_SUBDIR} systemoveho TEMP adresare
     * java.io.tmpdir); pokud neexistuje, pokusi se jej vytvorit.
     */
    public static File getStagTempDir() {
        File dir = new File(System.getProperty("java.io.tmpdir"), STAG_TEMP_SUBDIR);
        if (!dir.isDirectory()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * Zkontroluje, ze adresar existuje a ze do nej i do vsech souboru a podadresaru v nem lze
     * zapisovat.
     *
     * @return null, pokud je vse v poradku, jinak vysledek s chybou
     */
    public static SelfTestResult checkDirectoryContentsWritable(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return new SelfTestResult(SelfTestResult.Level.ERROR, "Adresar neexistuje: " + (dir == null ? null : dir.getAbsolutePath()));
        }
        List<String> nezapisovatelne = new ArrayList<String>();
        collectNotWritable(dir, nezapisovatelne);
        if (!nezapisovatelne.isEmpty()) {
            return new SelfTestResult(SelfTestResult.Level.ERROR, "Do nasledujicich souboru/adresaru nelze zapisovat: "
                    + StringUtils.join(nezapisovatelne, ", "));
        }
        return null;
    }

    private static void collectNotWritable(File file, List<String> nezapisovatelne) {
        if (!file.canWrite()) {
            nezapisovatelne.add(file.getAbsolutePath());
        }
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            if (files == null) {
                nezapisovatelne.add(file.getAbsolutePath());
                return;
            }
            for (File f : files) {
                collectNotWritable(f, nezapisovatelne);
            }
        }
    }
}
