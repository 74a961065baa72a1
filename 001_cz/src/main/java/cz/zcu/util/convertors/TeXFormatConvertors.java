/*
 * Converts plain text, HTML and loosely written TeX into TeX source for either an inline or a full
 * export. Replacement tables are loaded once from classpath text files in the static block, and
 * every public conversion reads them. HTML is first sanitised and parsed with jsoup, then walked
 * recursively. Each text node goes through the plain-text path, and each element is mapped to TeX
 * start and end strings through the same tables. All paths share the same tail steps: marked
 * Russian text is transliterated, non-breaking tildes are inserted, unbalanced quotes and a
 * trailing single dash are repaired, and forbidden control characters are removed.
 */
package cz.zcu.util.convertors;

import com.ibm.icu.text.Transliterator;

import cz.zcu.logging.Logger;
import cz.zcu.portlets.HelperFunctions;
import cz.zcu.util.common.PlainTextMapReader;

import java.io.IOException;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.StringUtils;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.nodes.Entities;
import org.jsoup.nodes.Node;
import org.jsoup.nodes.TextNode;
import org.springframework.core.io.ClassPathResource;
import org.springframework.web.util.HtmlUtils;

/**
 * Konvertory pro TeX export
 */
abstract class TeXFormatConvertors {

    private static final Logger logger = Logger.getLogger(
            TeXFormatConvertors.class);

    private static final boolean isDebugEnabled = logger.isDebugEnabled();

    /**
     * Konverzni tabulky
     */
    public static final String[] PLAIN_TO_TEX_REPLACE_FROM, PLAIN_TO_TEX_REPLACE_TO;
    /**
     * Each FROM array pairs index by index with its TO array. The static block fills each pair
     * from one text file. For HTML, the plain pair is used for inline export and the FULL pair for
     * any other export type.
     */
    public static final String[] PLAIN_TO_TEX_FULL_REPLACE_FROM, PLAIN_TO_TEX_FULL_REPLACE_TO;
    public static final String[] TEX_TO_TEX_REPLACE_FROM, TEX_TO_TEX_REPLACE_TO;
    public static final String[] HTML_TO_TEX_REPLACE_FROM, HTML_TO_TEX_REPLACE_TO;
    public static final String[] HTML_TO_TEX_FULL_REPLACE_FROM, HTML_TO_TEX_FULL_REPLACE_TO;
    public static final String[] TEX_INLINE_REPLACE_FROM, TEX_INLINE_REPLACE_TO;
    /**
     * Znaky, ktere se v nestriktnim TeX zdroji nesmi vyskytovat samostatne
     * (bez predchoziho \); nahrazuji se escapovanou podobou.
     */
    public static final char[] TEX_TO_TEX_DISALLOWED_ALONE_CHARS = new char[]{'&', '%', '#', '_', '^', '|'};
    /**
     * Index-aligned with TEX_TO_TEX_DISALLOWED_ALONE_CHARS, so the character at position i is
     * replaced by the string at position i.
     */
    public static final String[] TEX_TO_TEX_DISALLOWED_ALONE_CHARS_REPLACEMENT
            = new String[]{"\\&", "\\%", "\\#", "\\_", "\\textasciicircum{}", "\\textbar{}"};

    public static final String ANY_TO_TEX_ZNAK_UVOZOVKY = "\"";
    public static final String ANY_TO_TEX_ZNAK_POUZIVANE_SPODNI_UVOZOVKY = ",,";
    public static final String ANY_TO_TEX_UVOZOVKY_REPLACEMENT = "'";
    /**
     * Typographic double quotes that are first normalised to a plain ASCII quote, so that quote
     * counting sees them.
     */
    public static final String[] ANY_TO_TEX_DALSI_UVOZOVKY = new String[]{
            "\u201C", "\u201D", "\u201E", "\u201F"
    };
    public static final String[] ANY_TO_TEX_DALSI_UVOZOVKY_REPLACEMENT = new String[]{
            "\"", "\"", "\"", "\""
    };
    /**
     * "Pevne mezery"
     */
    public static final String[] TILDA_I_PRED_TOTO_NA_KONCI = new String[]{
            "II", "III", "IV", "VI", "VII", "VIII", "IX"
    };
    /**
     * XHTML escaping with pretty printing off, so that Jsoup.clean adds no indentation or line
     * breaks that would become text in the TeX output.
     */
    public static final Document.OutputSettings HTML_TEX_OUTPUT_SETTINGS = new Document.OutputSettings().escapeMode(Entities.EscapeMode.xhtml).prettyPrint(false);
    public static final String TRANSLITERATOR_LATIN_RUSSIAN_BGN = "Latin-Russian/BGN";

    /**
     * Built in the static block; every character in it is deleted from each conversion result.
     */
    public static final String INVALID_TEX_CHARS_TO_REPLACE;

    /**
     * HTML to TeX: tagy, ktere se do vystupu zapisi jen tehdy, obsahuji-li subtag <li>;
     * jinak se vynechaji i s obsahem.
     */
    public static final Set<String> HTML_TO_TEX_TAGS_MUST_CONTAIN_LI = Set.of("ol", "ul");
    public static final String HTML_LI = "li";

    static {
        PlainTextMapReader.TwoStringArrays twoArrays;
        // Each table lives next to this class on the classpath, in the folder derived from the
        // package name. If any one of the files fails to load, the whole class fails to
        // initialise.
        try {
            /* Načtení konverzních tabulek z textových souborů */

            twoArrays = PlainTextMapReader.readMapFromTextFile(
                    new ClassPathResource(TeXFormatConvertors.class.getPackage().getName().replace('.', '/') + "/plain_to_tex_replace.txt")
            );
            PLAIN_TO_TEX_REPLACE_FROM = twoArrays.getKeys();
            PLAIN_TO_TEX_REPLACE_TO = twoArrays.getValues();
            twoArrays = PlainTextMapReader.readMapFromTextFile(
                    new ClassPathResource(TeXFormatConvertors.class.getPackage().getName().replace('.', '/') + "/plain_to_tex_full_replace.txt")
            );
            PLAIN_TO_TEX_FULL_REPLACE_FROM = twoArrays.getKeys();
            PLAIN_TO_TEX_FULL_REPLACE_TO = twoArrays.getValues();
            twoArrays = PlainTextMapReader.readMapFromTextFile(
                    new ClassPathResource(TeXFormatConvertors.class.getPackage().getName().replace('.', '/') + "/tex_to_tex_replace.txt")
            );
            TEX_TO_TEX_REPLACE_FROM = twoArrays.getKeys();
            TEX_TO_TEX_REPLACE_TO = twoArrays.getValues();
            twoArrays = PlainTextMapReader.readMapFromTextFile(
                    new ClassPathResource(TeXFormatConvertors.class.getPackage().getName().replace('.', '/') + "/tex_inline_replace.txt")
            );
            TEX_INLINE_REPLACE_FROM = twoArrays.getKeys();
            TEX_INLINE_REPLACE_TO = twoArrays.getValues();
            twoArrays = PlainTextMapReader.readMapFromTextFile(
                    new ClassPathResource(TeXFormatConvertors.class.getPackage().getName().replace('.', '/') + "/html_to_tex_replace.txt")
            );
            HTML_TO_TEX_REPLACE_FROM = twoArrays.getKeys();
            HTML_TO_TEX_REPLACE_TO = twoArrays.getValues();
            twoArrays = PlainTextMapReader.readMapFromTextFile(
                    new ClassPathResource(TeXFormatConvertors.class.getPackage().getName().replace('.', '/') + "/html_to_tex_full_replace.txt")
            );
            HTML_TO_TEX_FULL_REPLACE_FROM = twoArrays.getKeys();
            HTML_TO_TEX_FULL_REPLACE_TO = twoArrays.getValues();

            StringBuilder sb = new StringBuilder(32);
            // Collects the 29 ASCII control characters 0 to 31, leaving out tab, LF and CR.
            for (char c = 0; c <= 31; ++c) {
                if (c != 9 && c != 10 && c != 13) //povolene ridici znaky: tabulator, LF, CR
                    sb.append(c);
            }
            INVALID_TEX_CHARS_TO_REPLACE = sb.toString();

        } catch (IOException e) {
            throw new IllegalArgumentException("Chyba pri nacitani konverznich tabulek pro TeX", e);
        }
    }

    /**
     * Converts user-written TeX. A strict source only gets Russian transliteration, the table
     * replacements and control-character removal. A non-strict source also has its HTML entities
     * decoded, lone special characters escaped, and the tilde, quote and dash fixes applied.
     */
    public static String convertTexToTex(String s, FormatConvertorsConstants.TeXExportType teXExportType, boolean sourceIsStrict) {
        //prevod ruskeho textu
        s = konverzeRusProTeX(s, "\\rus{", "}");

        // replaceEachRepeatedly keeps applying the table until nothing changes, and throws
        // IllegalStateException if the replacements feed each other endlessly.
        s = StringUtils.replaceEachRepeatedly(s, TEX_TO_TEX_REPLACE_FROM, TEX_TO_TEX_REPLACE_TO);

        if (teXExportType == FormatConvertorsConstants.TeXExportType.inline) {
            s = StringUtils.replaceEach(s, TEX_INLINE_REPLACE_FROM, TEX_INLINE_REPLACE_TO);
        }
        if (!sourceIsStrict) {
            //zdroj neni striktni - osetreni HTML entit a samostatnych specialnich znaku
            s = convertHtmlEntitiesInTeXSource(s);

            // The scan starts at the first character. A character counts as escaped when it
            // is directly preceded by a backslash.
            int index = 0;
            // Example: in "a&b" the '&' at index 1 is found and the string becomes "a\&b"; index
            // then jumps by 2 to 3, past the inserted text, so the new backslash is never
            // rescanned.
            while (index < s.length()) {
                char c = s.charAt(index);
                int i = ArrayUtils.indexOf(TEX_TO_TEX_DISALLOWED_ALONE_CHARS, c);
                // A character at index 0 can never count as escaped; a character right after a
                // backslash is left untouched.
                if (i == -1 || (index > 0 && s.charAt(index - 1) == '\\')) {
                    index++;
                    continue;
                }
                String replacement = TEX_TO_TEX_DISALLOWED_ALONE_CHARS_REPLACEMENT[i];
                s = StringUtils.substring(s, 0, index) + replacement + StringUtils.substring(s, index + 1);
                index += replacement.length();
            }

            // v TeXu je vazne to, zda na konci ma cislo za mezerou, ~ (pevna mezera) ci nikoliv
            s = doplnTeXTilduNaSpecialniMista(s);

            //uvozovky...
            s = osetriTeXChybneUvozovky(s);

            s = osetriTeXPomlckaNaKonci(s);
        }

        // Runs for strict and non-strict sources alike.
        s = odstranZcelaNepovoleneZnaky(s);
        return s;
    }

    /**
     * Konverze HTML entit v TeX zdroji na čisté znaky.
     */
    private static String convertHtmlEntitiesInTeXSource(String s) {
        if (HelperFunctions.isEmpty(s))
            return s;
        // Only strings containing '&' can hold an entity, so the others skip the unescape call.
        if (!s.contains("&"))
            return s;
        try {
            return HtmlUtils.htmlUnescape(s);
        } catch (Exception e) {
            // On failure the input is returned unchanged and the conversion goes on.
            logger.errorNoMessage("Chyba pri konverzi HTML entit v TeX zdrojaku, loguji si ale neresim", e);
            return s;
        }
    }

    /**
     * Provede rekurzivní konverzi předaného elementu a výsledek připíše
     * do předaného StringBuilder.
     *
     * @param teXExportType full / inline
     * @return set HTML tagů, které jsou obsaženy
     */
    private static Set<String> convertElementPartToTex(StringBuilder sb, Element element, FormatConvertorsConstants.TeXExportType teXExportType) {
        int actPos;
        String start, konec, startCoHledam, konecCoHledam, htmlElementName;

        // Inline export takes the plain HTML table and any other type takes the FULL table, for
        // both start and end strings.
        String[] htmlToTexReplaceFrom = teXExportType == FormatConvertorsConstants.TeXExportType.inline ? HTML_TO_TEX_REPLACE_FROM : HTML_TO_TEX_FULL_REPLACE_FROM;
        String[] htmlToTexReplaceTo = teXExportType == FormatConvertorsConstants.TeXExportType.inline ? HTML_TO_TEX_REPLACE_TO : HTML_TO_TEX_FULL_REPLACE_TO;

        List<Node> nodes = element.childNodes();
        Set<String> usedHtmlTags = new HashSet<>(16);

        //Rekurzivní
        for (Node node : nodes) {

            Set<String> usedSubTags;

            // Each text node is converted alone through convertPlainToTex, so the tilde, quote and
            // dash rules look only at that node's own text, not at its neighbours.
            if (node instanceof TextNode) {
                String text = ((TextNode) node).text();

                String textTex = TeXFormatConvertors.convertPlainToTex(text, teXExportType);
                sb.append(textTex);
                continue;
            }

            if (node instanceof Element el) {

                htmlElementName = el.nodeName().toLowerCase();
                usedHtmlTags.add(htmlElementName); //defaultní vložení nového HTML tagu

                //hledani odpovidajiciho TeX zacatku a konce pro tag
                startCoHledam = "<" + htmlElementName + ">";
                start = StringUtils.replaceEachRepeatedly(startCoHledam, htmlToTexReplaceFrom, htmlToTexReplaceTo);
                // If the table has no row for this tag, the looked-up string comes back unchanged;
                // the tag then adds no TeX markup and only its content is written.
                if (startCoHledam.equals(start)) start = ""; //nic nezaslo --> zadny tag (latex environment)

                konecCoHledam = "</" + htmlElementName + ">";
                konec = StringUtils.replaceEachRepeatedly(konecCoHledam, htmlToTexReplaceFrom, htmlToTexReplaceTo);
                if (konecCoHledam.equals(konec)) konec = "";

                //ulozeni pozice a examinace vnitrku tagu
                actPos = sb.length();

                // actPos marks where this element's output begins, so the output can be cut back
                // to it below.
                sb.append(start);

                //rekurzivní zapsání znaků vnitřku elementu do výstupu
                usedSubTags = convertElementPartToTex(sb, el, teXExportType);

                sb.append(konec);

                //specialni vlastnost - pro tyto elementy musi zaroven existovat subtag <li>
                if (HTML_TO_TEX_TAGS_MUST_CONTAIN_LI.contains(htmlElementName)) {
                    if (!usedSubTags.contains(HTML_LI)) {
                        //odstraneni celeho tagu vcetne obsahu
                        sb.setLength(actPos);
                        continue;
                    }
                }

                //pokud nesmi tata cast zprava zmizet, tak tam dam info, ze existuje
                usedHtmlTags.addAll(usedSubTags);

            }
        }

        return usedHtmlTags;
    }

    public static String convertHtmlToTex(String s, FormatConvertorsConstants.TeXExportType teXExportType) {
        // Drops everything outside the whitelist before the tree walk, so only allowed tags reach
        // the table lookup.
        s = Jsoup.clean(s, "", FormatConvertors.WHITELIST_ALLOWED_IN_FULL_TEXT, HTML_TEX_OUTPUT_SETTINGS);

        // Dale jest toto povaznano za nedesifrovane HTML znaky:
        s = FormatConvertors.HTML4_UNESCAPE_TRANSLATOR_ALL.translate(s);

        // The decoded string is parsed again; the body element acts as the root whose children are
        // converted.
        Document parse = Jsoup.parseBodyFragment(s);
        Element parseBody = parse.body();

        StringBuilder sb = new StringBuilder(s.length() * 2);
        convertElementPartToTex(sb, parseBody, teXExportType);
        s = sb.toString();

        // Quotes are repaired first, then a trailing dash is doubled, and control characters are
        // removed last, on the whole result. Russian transliteration and tildes have already been
        // handled per text node.
        s = odstranZcelaNepovoleneZnaky(osetriTeXPomlckaNaKonci(osetriTeXChybneUvozovky(s)));

        return s;
    }

    /**
     * Escapes raw text for TeX. The base table is applied in a single pass, followed by either the
     * inline or the full table, and then the shared fix-up steps.
     */
    public static String convertPlainToTex(String s, FormatConvertorsConstants.TeXExportType teXExportType) {

        //raw text to TeX
        String s1 = StringUtils.replaceEach(s, PLAIN_TO_TEX_REPLACE_FROM, PLAIN_TO_TEX_REPLACE_TO);
        // specifikum pro inline / plnohodnotny TeX
        if (teXExportType == FormatConvertorsConstants.TeXExportType.inline) {
            // replaceEach makes one pass, so a replacement result is never matched again, unlike
            // the repeated replacement used for TeX sources.
            s1 = StringUtils.replaceEach(s1, TEX_INLINE_REPLACE_FROM, TEX_INLINE_REPLACE_TO);
        } else {
            s1 = StringUtils.replaceEach(s1, PLAIN_TO_TEX_FULL_REPLACE_FROM, PLAIN_TO_TEX_FULL_REPLACE_TO);
        }

        //prevod ruskeho textu
        s1 = konverzeRusProTeX(s1, "\\textbackslash{}rus\\{", "\\}");

        // Runs after the Russian marker, searched in its escaped form, has been rewritten back to
        // a raw \rus{...}.
        s1 = doplnTeXTilduNaSpecialniMista(s1);

        //uvozovky...
        s1 = osetriTeXChybneUvozovky(s1);

        s1 = osetriTeXPomlckaNaKonci(s1);

        s1 = odstranZcelaNepovoleneZnaky(s1);

        return s1;
    }

    private static String odstranZcelaNepovoleneZnaky(String s) {
        // A null replacement set makes replaceChars delete every listed character instead of
        // mapping it.
        return StringUtils.replaceChars(s, INVALID_TEX_CHARS_TO_REPLACE, null);
    }

    /**
     * v TeXu je vazne to, zda na konci ma cislo za mezerou, ~ (pevna mezera) ci nikoliv
     */
    public static String doplnTeXTilduNaSpecialniMista(String s) {
        // The length is read once before the three rules. Each overlay replaces exactly one space
        // with one '~', so the length stays valid for the later checks.
        if (s == null) return s;
        int pos, length = s.length();
        // Example: "rok 5" has length 5; index 2 is 'k', index 3 is a space and index 4 is the
        // digit '5', so the result is "rok~5".
        if (length > 3 && !Character.isSpaceChar(s.charAt(length - 3)) && s.charAt(length - 2) == ' ' && (Character.isUpperCase(s.charAt(length - 1)) || Character.isDigit(s.charAt(length - 1))))
            s = StringUtils.overlay(s, "~", length - 2, length - 1);

        // Only the first "~/" is examined. Example: "x 5~/6" has pos 3; pos-1 is '5', pos-2 is a
        // space and pos-3 is 'x', so the result is "x~5~/6".
        pos = s.indexOf("~/"); //napriklad 2014~/2015
        if (pos != -1 && pos > 2 && s.charAt(pos - 2) == ' ' && !Character.isSpaceChar(s.charAt(pos - 3)) && (Character.isUpperCase(s.charAt(pos - 1)) || Character.isDigit(s.charAt(pos - 1))))
            s = StringUtils.overlay(s, "~", pos - 2, pos - 1);

        for (String endString : TILDA_I_PRED_TOTO_NA_KONCI) {
            int endStLgt = endString.length();
            // Example: "Karel IV" has length 8 and endStLgt 2; index 5 is a space and index 4 is
            // 'l', so the result is "Karel~IV". "II" does not match in "Jindrich III", because the
            // character before it is 'I', not a space.
            if (length > endStLgt + 2 && s.charAt(length - endStLgt - 1) == ' ' && !Character.isSpaceChar(s.charAt(length - endStLgt - 2)) && s.endsWith(endString))
                s = StringUtils.overlay(s, "~", length - endStLgt - 1, length - endStLgt);
        }

        return s;
    }

    /**
     * Balances double quotes. If the count is even, the string is kept. Otherwise, if turning ",,"
     * into a quote makes the count even, that version is used. If neither works, every quote in
     * the earlier version is turned into an apostrophe.
     */
    private static String osetriTeXChybneUvozovky(String s) {
        try {
            s = StringUtils.replaceEach(s, ANY_TO_TEX_DALSI_UVOZOVKY, ANY_TO_TEX_DALSI_UVOZOVKY_REPLACEMENT);

            int pocetUvozovek = StringUtils.countMatches(s, ANY_TO_TEX_ZNAK_UVOZOVKY);
            if (pocetUvozovek % 2 == 0) return s; //je sudy pocet tudiz je OK
            //je liche mnozstvi uvozovek -> RESIT!!!

            // prvni pokus opravy: spodni uvozovky ,, nahradit za "
            String str = StringUtils.replace(s, ANY_TO_TEX_ZNAK_POUZIVANE_SPODNI_UVOZOVKY, ANY_TO_TEX_ZNAK_UVOZOVKY);
            //znovu spocitat a kdyztak opravit
            pocetUvozovek = StringUtils.countMatches(str, ANY_TO_TEX_ZNAK_UVOZOVKY);
            // Example: ,,ahoj" has one quote; after replacing ",," it has two, so "ahoj" is
            // returned.
            if (pocetUvozovek % 2 == 0) return str; // tim se opravilo
            // jinak v puvodnim retezci nahradit vsechny uvozovky za '
            s = StringUtils.replace(s, ANY_TO_TEX_ZNAK_UVOZOVKY, ANY_TO_TEX_UVOZOVKY_REPLACEMENT);
        } catch (Exception e) {
            logger.error("Chyba pri zpracovani TeX uvozovek v retezci '" + s + "'. Nechavam retezec tak, jak byl.", e);
        }
        return s;
    }

    /**
     * Konci-li retezec samostatnou pomlckou, zdvoji ji na --.
     */
    private static String osetriTeXPomlckaNaKonci(String s) {
        try {
            int pocet = 0;
            // Example: "a - " is trimmed and becomes "a --"; the next check sees "--" and stops. A
            // string that is left unchanged keeps its trailing whitespace. A null input throws
            // inside the try block, so it is logged and returned as it was.
            while (StringUtils.trim(s).endsWith("-") && !StringUtils.trim(s).endsWith("--") && ++pocet <= 1000)
                s = StringUtils.trim(s) + "-";
            if (pocet > 1000) logger.error("Chyba - zacykleni pri detekci pomlcky v retezci " + s);
        } catch (Exception e) {
            logger.error("Chyba pri odstraneni TeX pomlcek na konci v retezci '" + s + "'. Nechavam retezec tak, jak byl.", e);
        }
        return s;
    }

    /**
     * Replaces each span from rusBegin to the next rusEnd with \rus{...} holding the ICU
     * Latin-Russian/BGN transliteration of the text between them. The first rusEnd found closes
     * the span, so nested braces are not balanced. If an exception occurs, the string is returned
     * with the spans converted so far.
     */
    private static String konverzeRusProTeX(String s, String rusBegin, String rusEnd) {
        try {
            int pozice = 0, konec;
            while (true) {
                pozice = s.indexOf(rusBegin, pozice);
                if (pozice == -1) break;
                pozice += rusBegin.length();
                konec = s.indexOf(rusEnd, pozice);
                // If there is no closing marker, the span runs to the end of the string.
                // StringUtils.substring past the end then yields an empty string, and a closing
                // brace is still written.
                if (konec == -1) konec = s.length();
                String textMezi = s.substring(pozice, konec);
                Transliterator transliterator = Transliterator.getInstance(TRANSLITERATOR_LATIN_RUSSIAN_BGN);
                String transkriptovano = transliterator.transliterate(textMezi);
                s = StringUtils.substring(s, 0, pozice - rusBegin.length()) + "\\rus{" + transkriptovano + "}" + StringUtils.substring(s, konec + rusEnd.length());
                // pokracovat za vlozenym "\rus{...}"
                pozice = pozice - rusBegin.length() + 6 + transkriptovano.length();
            }
        } catch (Exception e) {
            logger.error("Chyba pri transkripci textu do Rustiny: '" + s + "'", e);
        }

        return s;
    }
}
