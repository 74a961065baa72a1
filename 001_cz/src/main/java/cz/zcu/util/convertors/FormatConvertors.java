package cz.zcu.util.convertors;

import cz.zcu.logging.Logger;
import cz.zcu.portlets.HelperFunctions;
import cz.zcu.util.convertors.FormatConvertorsConstants.DataFormat;
import cz.zcu.util.convertors.FormatConvertorsConstants.TeXExportType;
import cz.zcu.util.text.TextUtils;

import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.text.StringEscapeUtils;
import org.apache.commons.text.translate.AggregateTranslator;
import org.apache.commons.text.translate.CharSequenceTranslator;
import org.apache.commons.text.translate.EntityArrays;
import org.apache.commons.text.translate.LookupTranslator;
import org.apache.commons.text.translate.NumericEntityUnescaper;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document.OutputSettings;
import org.jsoup.safety.Whitelist;

/**
 * Trida pro konvertovani (prevod) strukturovaneho textu z jednoho formatu do druheho.
 */
public abstract class FormatConvertors
{
    private static final Logger logger = Logger.getLogger(FormatConvertors.class);
    private static final boolean isDebugEnabled = logger.isDebugEnabled();
    
    // Whitelisty povolenych tagu pro Jsoup
    public static final Whitelist WHITELIST_NONE = Whitelist.none();
    public static final Whitelist WHITELIST_BASIC = Whitelist.basic(); // tags: a, b, blockquote, br, cite, code, dd, dl, dt, em, i, li, ol, p, pre, q, small, strike, strong, sub, sup, u, ul
    /**
     * Keeps only <a href> so that convertHtmlMailToPlainVersion can rewrite links to "text ( URL
     * )" after all other tags are removed.
     */
    public static final Whitelist WHITELIST_HTML_TO_PLAIN = Whitelist.none().addTags("a").addAttributes("a", "href");
    /** Nastaveni vystupu v charsetu, ktery je mozne ulozit do databaze STAG */
    public static final OutputSettings STAG_DB_CHARSET_HTML_OUTPUT_SETTINGS = new OutputSettings().charset(TextUtils.STAG_DB_CHARSET).prettyPrint(false);
    public static final OutputSettings UTF8_HTML_OUTPUT_SETTINGS = new OutputSettings().charset(StandardCharsets.UTF_8).prettyPrint(false);
    public static final OutputSettings NO_PP_HTML_OUTPUT_SETTINGS = new OutputSettings().prettyPrint(false);
    
    
    
    public static final Whitelist WHITELIST_ALLOWED_IN_FULL_TEXT = new Whitelist().addTags("b", "em", "i", "strong", "u", "ul", "ol", "li", "p", "br", "sub", "sup");
    public static final Whitelist WHITELIST_ALLOWED_IN_INLINE_TEXT = new Whitelist().addTags("b", "em", "i", "strong", "u", "sub", "sup");
    /** Specialni whitelist vychazejici z Whitelist.basic(), ktery navic povoluje atributy:
     * A target - moznost urcit oteviraci chovani odkazu
     * ALL class 
     */
    public static final Whitelist WHITELIST_ALLOWED_EXTENDED = Whitelist.basic().addAttributes(":all", "class").addAttributes("a", "target");
    /** Nahrazujici text pro HTML konverzi pro Jasper reports */
    public static final String HTML_JASPER_REPLACE_FROM[] = new String[] {"&nbsp;", "<strong>",
        "</strong>", "<em>", "</em>", "<p>", "</p>",
    };
    /**
     * Paired by index with HTML_JASPER_REPLACE_FROM. Both arrays must keep the same length and
     * order, because StringUtils.replaceEach throws IllegalArgumentException otherwise. For
     * example "</p>" becomes "<br><br>".
     */
    public static final String HTML_JASPER_REPLACE_TO[] = new String[] {" ", "<b>",
        "</b>", "<i>", "</i>", "", "<br><br>"
    };
    /** Zjednoduseny prevod z plain text do HTML - nove radky na <br>
     */
    private static final String PLAIN_HTML_REPLACE_FROM[] = new String[] {
        "\r\n", "\n", "\r" 
    };
    /**
     * replaceEach works in a single pass, and at a tie the earlier search string wins. So "a\r\nb"
     * gives "a<br>b" with one break, not two.
     */
    private static final String PLAIN_HTML_REPLACE_TO[] = new String[] {
        "<br>", "<br>", "<br>" 
    };
    /** V inline HTML se nove radky a &nbsp; nahrazuji mezerou */
    private static final String HTML_INLINE_REPLACE_FROM[] = new String[] {
        "\r\n", "\n", "\r", "&nbsp;" 
    };
    private static final String HTML_INLINE_REPLACE_TO[] = new String[] {
        " ", " ", " " , " " 
    };
    /** Prevod HTML e-mailu do plain formy */
    private static final String MAIL_HTML_PLAIN_REPLACE_FROM[] = new String[] {
        "<br>", "<p>", "<div",
    };
    /**
     * Newlines are inserted before jsoup strips the tags, so that paragraph, div and line-break
     * boundaries survive in the plain text.
     */
    private static final String MAIL_HTML_PLAIN_REPLACE_TO[] = new String[] {
        "<br>\n\n", "<p>\n\n", "\n\n<div",
    };
    
    private static final String MAIL_HTML_PLAIN_REPLACE_FROM_AFTER[] = new String[] {
        "\n\n\n",
    };
    /**
     * Applied repeatedly in convertHtmlMailToPlainVersion until no run of three newlines is left.
     */
    private static final String MAIL_HTML_PLAIN_REPLACE_TO_AFTER[] = new String[] {
        "\n\n",
    };
    
    // Z tagu <a href="...">text</a> se ziskaji dve casti: atributy (vcetne href) a text odkazu.
    private static final String HTML_A_TAG_PATTERN_STR = "(?i)<a([^>]+)>(.+?)</a>";
    /** Vyhledani atributu href v atributech tagu a
    */
    private static final String HTML_A_HREF_TAG_PATTERN_STR = "\\s*(?i)href\\s*=\\s*(\"([^\"]*\")|'[^']*'|([^'\">\\s]+))";
    private static final Pattern HTML_A_TAG_PATTERN = Pattern.compile(HTML_A_TAG_PATTERN_STR);
    private static final Pattern HTML_A_HREF_TAG_PATTERN =  Pattern.compile(HTML_A_HREF_TAG_PATTERN_STR);
    
    public static final CharSequenceTranslator HTML4_UNESCAPE_TRANSLATOR_ALL = new AggregateTranslator(
            new LookupTranslator(EntityArrays.BASIC_UNESCAPE),
            new LookupTranslator(EntityArrays.ISO8859_1_UNESCAPE),
            new LookupTranslator(EntityArrays.HTML40_EXTENDED_UNESCAPE),
            new NumericEntityUnescaper()
            );
    /**
     * BASIC_UNESCAPE is left out, so &amp;, &lt;, &gt; and &quot; stay escaped. This keeps them
     * from being read as markup by the Jasper HTML output.
     */
    public static final CharSequenceTranslator HTML4_UNESCAPE_TRANSLATOR_FOR_JASPER = new AggregateTranslator(
            // BASIC_UNESCAPE zde opominame
            new LookupTranslator(EntityArrays.ISO8859_1_UNESCAPE),
            new LookupTranslator(EntityArrays.HTML40_EXTENDED_UNESCAPE),
            new NumericEntityUnescaper()
            );

    // PUBLIC METHODS
    
    /**
     * Varianta konverze s vychozim typem TeX exportu <code>inline</code>.
     */
    public static String convertDataFormats(String source
            , DataFormat sourceDataFormat
            , DataFormat targetDataFormat)
    {
        return convertDataFormats(source, sourceDataFormat, targetDataFormat, TeXExportType.inline);
    }
    
    /**
     * Hlavni verejna metoda ridici konverze mezi datovymi formaty. Prevod probiha mezi formaty <code>sourceDataFormat</code> a <code>targetDataFormat</code>.
     * Metoda umoznuje uzivateli i specifikovat typ TeX exportu - viz parametr <code>teXExportType</code>.
     * Neni-li <code>targetDataFormat</code> format <code>tex</code>, tento parametr se nepouziva.
     */
    public static String convertDataFormats(String source, DataFormat sourceDataFormat, DataFormat targetDataFormat, TeXExportType teXExportType)
    {
        if (source == null)
            return source;
        // A null source is returned as null. Plain to html_inline, and any unknown combination,
        // also return the source unchanged.
        if (targetDataFormat == null || targetDataFormat == DataFormat.no_convert)
            return source;
        
        // 1, Konvertuje-li se plain text
        if (sourceDataFormat == DataFormat.plain)
        {
            if (targetDataFormat == DataFormat.tex)
                return TeXFormatConvertors.convertPlainToTex(source, teXExportType);
            else if (targetDataFormat == DataFormat.html)
                return convertPlainToHtml(source);
            else
                return source;
        }
        // 2, Z TeXu se jiz nekonvertuje
        else if (sourceDataFormat == DataFormat.tex)
        {
            throw new IllegalStateException("Konverze z TeX formatu by jiz vubec nemela probihat, jiz neni podporovano!");
        }
        // 3, Konvertuje-li se z HTML
        else if (sourceDataFormat == DataFormat.html || sourceDataFormat == DataFormat.html_inline)
        {
            if (targetDataFormat == DataFormat.plain)
            {
                return convertHtmlToPlain(source);
            }
            else if ((targetDataFormat == DataFormat.tex))
            {
                return TeXFormatConvertors.convertHtmlToTex(source, teXExportType);
            }
            else if ((targetDataFormat == DataFormat.html ||  targetDataFormat == DataFormat.html_inline))
            {
                // Both html and html_inline targets go to the STAG DB charset variant. The target
                // only chooses the whitelist.
                return convertHtmlToHtmlStagDBCharset(source, targetDataFormat);
            }
            else
            {
                // Jinak se jiz nic nekonvertuje
                return source;
            }
        }
        else // ostatni formaty se nekonvertuji
        {
            return source;
        }
    }
    
    /**
     * Metoda pro generovani plain verze e-mailu, pokud
     * je k dispozici jen HTML.
     * Z HTML ponecha pouze odkazy, ktere prevede na tvar "text ( URL )".
     */
    public static String convertHtmlMailToPlainVersion(String htmlEmailBody)
    {
        String s;
        s = StringUtils.replaceEach(htmlEmailBody, MAIL_HTML_PLAIN_REPLACE_FROM, MAIL_HTML_PLAIN_REPLACE_TO);
        // Strips every tag except <a href>. On an exception in the next block, s keeps this
        // cleaned form without the link rewriting.
        s = Jsoup.clean(s, "", WHITELIST_HTML_TO_PLAIN, NO_PP_HTML_OUTPUT_SETTINGS);
        s = StringUtils.trim(s);
        
        // 2, Tagy <a href="...">text</a> prevedu na text s URL v zavorce
        try
        {
            Matcher matcherTag = HTML_A_TAG_PATTERN.matcher(s);
            StringBuilder sb = new StringBuilder(s.length());
            while(matcherTag.find())
            {
                String href = matcherTag.group(1); // atributy tagu a
                String linkText = matcherTag.group(2); // text odkazu
                Matcher matcherLink = HTML_A_HREF_TAG_PATTERN.matcher(href);
                while (matcherLink.find())
                {
                    String link = matcherLink.group(1); // hodnota atributu href
                    link = StringEscapeUtils.unescapeHtml4(link);
                    link = StringUtils.remove(link, "\"");
                    // quoteReplacement is needed so that a '$' or '\' in the link text or URL is
                    // not read as a group reference.
                    matcherTag.appendReplacement(sb, Matcher.quoteReplacement(linkText + " ( " + link + " )"));
                    
                }
            }
            matcherTag.appendTail(sb);
            s = sb.toString();
        }
        catch(Exception e)
        {
            logger.error("Chyba pri konverzi odkazu pri cisteni HTML verze e-mailu"
                , e);
        }
        // jsoup vypisuje text s entitami, proto se text prevede zpet na plain znaky
        s = HTML4_UNESCAPE_TRANSLATOR_ALL.translate(s);
        
        // Each pass turns "\n\n\n" into "\n\n". For example "\n\n\n\n" needs two passes: first to
        // "\n\n\n", then to "\n\n". The counter caps the loop at 999 passes.
        int max = 1000;
        while (--max > 0)
        {
            int len1 = s.length();
            s = StringUtils.replaceEach(s, MAIL_HTML_PLAIN_REPLACE_FROM_AFTER, MAIL_HTML_PLAIN_REPLACE_TO_AFTER);
            if (s.length() == len1)
                break;
        }
        return s;
    }
    
    public static String convertHtmlToPlain(String s)
    {
        if (HelperFunctions.isEmpty(s))
            return s;
        String result;
        result = Jsoup.clean(s, "", WHITELIST_NONE, NO_PP_HTML_OUTPUT_SETTINGS);
        
        // jsoup writes text with entities (for example "a & b" as "a &amp; b"), so the text is
        // unescaped afterwards to get plain "a & b".
        result = HTML4_UNESCAPE_TRANSLATOR_ALL.translate(result);
        return result;
    }
    
    /**
     * Vycisti HTML dle whitelistu pro inline ci plny text a vystup zapise v charsetu databaze STAG
     * (viz {@link TextUtils#STAG_DB_CHARSET}).
     * Pro UTF-8 vystup slouzi metoda <code>convertHtmlToHtmlUtf8</code>.
     */
    public static String convertHtmlToHtmlStagDBCharset(String s, DataFormat htmlFormat)
    {
        if (HelperFunctions.isEmpty(s))
            return s;
        
        Whitelist whitelist;        
        if (htmlFormat == DataFormat.html_inline)
        {
            whitelist = FormatConvertors.WHITELIST_ALLOWED_IN_INLINE_TEXT;
        }
        else
        {    
            whitelist = FormatConvertors.WHITELIST_ALLOWED_IN_FULL_TEXT;
        }
        
        s = Jsoup.clean(s, "", whitelist, STAG_DB_CHARSET_HTML_OUTPUT_SETTINGS);
        // Only for inline text are newlines and &nbsp; turned into spaces after cleaning, so that
        // the result stays on one line.
        if (htmlFormat == DataFormat.html_inline)
            s = StringUtils.replaceEach(s, HTML_INLINE_REPLACE_FROM, HTML_INLINE_REPLACE_TO);
        
        return StringUtils.trim(s);
    }
    
    /**
     * Obdoba {@link #convertHtmlToHtmlStagDBCharset}, vystup je vsak v UTF-8 bez omezeni na charset databaze.
     */
    public static String convertHtmlToHtmlUtf8(String s, DataFormat htmlFormat)
    {
        if (HelperFunctions.isEmpty(s))
            return s;
        
        Whitelist whitelist;
        
        if (htmlFormat == DataFormat.html_inline)
        {
            whitelist = FormatConvertors.WHITELIST_ALLOWED_IN_INLINE_TEXT;
        }
        else
        {    
            whitelist = FormatConvertors.WHITELIST_ALLOWED_IN_FULL_TEXT;
        }
        
        s = Jsoup.clean(s, "", whitelist, UTF8_HTML_OUTPUT_SETTINGS);
        if (htmlFormat == DataFormat.html_inline)
            s = StringUtils.replaceEach(s, HTML_INLINE_REPLACE_FROM, HTML_INLINE_REPLACE_TO);
        
        return StringUtils.trim(s);
    }
    
    /**
     * Vycisti HTML dle {@link #WHITELIST_ALLOWED_EXTENDED}, vystup je v UTF-8.
     */
    public static String convertHtmlToHtmlExtendedUtf8(String s)
    {
        if (HelperFunctions.isEmpty(s))
            return s;
        // Unlike the other HTML variants, the result is not trimmed.
        return Jsoup.clean(s, "", WHITELIST_ALLOWED_EXTENDED, UTF8_HTML_OUTPUT_SETTINGS);
    }
    
    // PRIVATE METHODS
    /**
     * Prevede plain text na HTML - escapuje znaky a nove radky nahradi za <br>.
     */
    private static String convertPlainToHtml(String s)
    {
        // Escaping comes first. If the newlines were replaced first, the inserted <br> tags would
        // be escaped as well.
        s = StringEscapeUtils.escapeHtml4(s);
        s = StringUtils.replaceEach(s, PLAIN_HTML_REPLACE_FROM, PLAIN_HTML_REPLACE_TO);
        return s;
    }
}
