/*
 * Converts lists of HromadnaZnamkaBean to a semicolon-separated CSV and reads such CSV back into
 * beans. On export it picks the column groups once, writes a header, then one row per bean, builds
 * the text in memory and encodes it as windows-1250. On import it checks the header row for the
 * mandatory columns, looks each value up by header name so column order is free, skips blank rows,
 * turns bad rows into HUResult exception items and returns the beans that passed. The two static
 * formatters keep state between calls, so they are used only inside synchronized static methods.
 */
package cz.zcu.stag.hromadne_operace.manager;

import cz.zcu.portlets.HelperFunctions;
import cz.zcu.stag.hromadne_operace.HromadnaZnamkaBean;
import cz.zcu.util.csv.CSVReader;
import cz.zcu.util.csv.CSVWriter;

import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.StringWriter;
import java.io.Writer;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * Converts marks from and to CSV.
 *
 */
public class HromadneZnamkyCSVConvertor implements HromadneZnamkyConvertor {

    /**
     * Logger for this class and subclasses
     */
    private static final Logger logger = Logger.getLogger(HromadneZnamkyCSVConvertor.class);
    /**
     * Read once when the class loads, so later changes to the logger level are not seen through
     * this flag.
     */
    private static final boolean isDebugEnabled = logger.isDebugEnabled();

    /**
     * Only the export encodes with this charset; the import receives a ready Reader, so decoding
     * there is up to the caller.
     */
    public static final String CSV_ENCODING = "windows-1250";

    //HromadnaZnamkaBean Elements
    public static final String EL_PRAC_ZKR = "katedra";
    public static final String EL_ZKR_PREDM = "zkratka";
    public static final String EL_ROK_VARIANTY = "rok";
    public static final String EL_SEMESTR = "semestr";
    public static final String EL_OS_CISLO = "os_cislo";
    public static final String EL_JMENO = "jmeno";
    public static final String EL_PRIJMENI = "prijmeni";
    public static final String EL_TITUL = "titul";
    public static final String EL_PREREKVIZITY = "nesplnene_prerekvizity";

    /**
     * Exam column names; the HLAVICKY_ZK array below fixes their order in exported files.
     */
    public static final String EL_ZK_TYP_HODN = "zk_typ_hodnoceni";
    public static final String EL_ZK_DATUM = "zk_datum";
    public static final String EL_ZK_HODN = "zk_hodnoceni";
    public static final String EL_ZK_BODY = "zk_body";
    public static final String EL_ZK_POKUS = "zk_pokus";
    public static final String EL_ZK_UCIT_IDNO = "zk_ucit_idno";
    public static final String EL_ZK_UCIT_JMENO = "zk_ucit_jmeno";
    public static final String EL_ZK_JAZYK = "zk_jazyk";

    /**
     * Column names prefixed zppzk_, filled from the bean's zapocet properties.
     */
    public static final String EL_ZP_DATUM = "zppzk_datum";
    public static final String EL_ZP_HODN = "zppzk_hodnoceni";
    public static final String EL_ZP_POKUS = "zppzk_pokus";
    public static final String EL_ZP_UCIT_IDNO = "zppzk_ucit_idno";
    public static final String EL_ZP_UCIT_JMENO = "zppzk_ucit_jmeno";
    public static final String EL_ZP_UZNAN = "zppzk_uznan";
    /**
     * Day, month and a four-digit year separated by dots, for example 05.03.2008.
     */
    public static final String DATE_FORMAT = "dd.MM.yyyy";

    //nazvy hlaviciek:
    public static final String[] HLAVICKY_UVODNI = new String[]{EL_PRAC_ZKR, EL_ZKR_PREDM, EL_ROK_VARIANTY, EL_SEMESTR, EL_OS_CISLO, EL_JMENO, EL_PRIJMENI, EL_TITUL, EL_PREREKVIZITY};
    /**
     * The order must match radekZkouska in the export, because headers and values are concatenated
     * by position; note that pokus comes before hodnoceni here.
     */
    public static final String[] HLAVICKY_ZK = new String[]{EL_ZK_TYP_HODN, EL_ZK_DATUM, EL_ZK_POKUS, EL_ZK_HODN, EL_ZK_BODY, EL_ZK_UCIT_IDNO, EL_ZK_JAZYK, EL_ZK_UCIT_JMENO};
    /**
     * The order must match radekZapocet in the export, for the same positional reason.
     */
    public static final String[] HLAVICKY_ZPPZK = new String[]{EL_ZP_DATUM, EL_ZP_POKUS, EL_ZP_HODN, EL_ZP_UCIT_IDNO, EL_ZP_UCIT_JMENO, EL_ZP_UZNAN};
    /**
     * The import refuses the whole file if any of these names is missing from its header row.
     */
    public static final String[] POVINNE_HLAVICKY = new String[]{EL_PRAC_ZKR, EL_ZKR_PREDM, EL_ROK_VARIANTY, EL_SEMESTR, EL_OS_CISLO};

    //static formaters
    private static SimpleDateFormat czechDateFormat = new SimpleDateFormat(DATE_FORMAT);
    /**
     * The pattern gives at least one integer digit and exactly two decimals, so 7.5 is written as
     * "7.50".
     */
    private static NumberFormat bodyNumberFormat;
    static
    {
        czechDateFormat.setLenient(false); //dont accept 31.2.2008 and 32.1.2008
        DecimalFormatSymbols dfs = new DecimalFormatSymbols();
        // The other symbols still come from the default locale; pinning the separator keeps
        // exported points readable by stringToBody on any server locale.
        dfs.setDecimalSeparator('.'); //we will use dot as a default point separator
        bodyNumberFormat = new DecimalFormat("#####0.00", dfs);
    }

    /**
     * Used only by the export: null writes both column groups, "Zk" or "ZppZk" (any case) keeps
     * just that group, and any other value leaves only the leading columns.
     */
    private String onlyTypZkousky = null;


    public HromadneZnamkyCSVConvertor()
    {
    }

    public HromadneZnamkyCSVConvertor(String onlyTypZkousky)
    {
        this.onlyTypZkousky = onlyTypZkousky;
    }

    private String nullToEmpty(String str){
        return (str == null) ? "" : str;
    }

    /**
     * Trims as well, so " A1 " becomes "A1" and a cell holding only spaces becomes null.
     */
    private String emptyToNull(String str){
        return (str == null) ? null : (str.trim().length() == 0) ? null : str.trim();
    }

    /**
     * Razne konverze
     * @param s
     * @return
     * @throws ParseException
     */
    public static synchronized Double stringToBody(String s) throws ParseException{
        // Commas are turned into dots first, so "12,5" and "12.5" both give 12.5;
        // NumberFormat.parse reads only from the start, so "12abc" gives 12.0, while text with no
        // leading number throws ParseException.
        return (s == null) ? null
                    : Double.valueOf(bodyNumberFormat.parse(s.trim().replace(',', '.')).doubleValue());
    }

    /**
     * Null stays null; export callers wrap the result in nullToEmpty to get an empty cell.
     */
    public static synchronized String bodyToString(Double d){
        return (d == null) ? null
                    : bodyNumberFormat.format(d);
    }

    /**
     * Has no null check; the export calls it only after isZk or isZppZk has confirmed the date is
     * set.
     */
    private static synchronized String dateToString(Date d){
        return czechDateFormat.format(d);
    }


    /**
     * Writes into a StringWriter first and encodes only at the end; the stream is flushed but not
     * closed, so closing it belongs to the caller.
     */
    public void convert(final List znamkyList, final OutputStream stream) throws IOException {

        StringWriter sw = new StringWriter(1024);
        CSVWriter csv = new CSVWriter(sw, ';');

        //urceni exportovanych sloupecku
        boolean maZppZk = false;
        // One bean with a zapocet or pre-exam is enough to export that column group for every row,
        // so the scan stops at the first hit.
        for (Iterator it = znamkyList.iterator(); it.hasNext();){
            HromadnaZnamkaBean znamka = (HromadnaZnamkaBean)it.next();
            if(znamka.isMaZapocetPredZk()){
                maZppZk = true;
                break;
            }
        }
        if(znamkyList.size() == 0){ //pokud by se nenasla zadna znamka, je lepsi exportovat vsechny sloupce, nez zadny...
            maZppZk = true;
        }
        
        final boolean exportujiZk = (onlyTypZkousky == null) || "Zk".equalsIgnoreCase(onlyTypZkousky);
        // Example: with onlyTypZkousky null and no bean having a zapocet, only the leading and
        // exam groups are written; with "zk", only the leading and exam groups, whatever the beans
        // hold.
        final boolean exportujiZppZk = maZppZk && ((onlyTypZkousky == null) || "ZppZk".equalsIgnoreCase(onlyTypZkousky));

        //headers:
        List hlavList = new ArrayList();
        hlavList.addAll(Arrays.asList(HLAVICKY_UVODNI)); //zaklad
        if(exportujiZk)
            hlavList.addAll(Arrays.asList(HLAVICKY_ZK));
        if(exportujiZppZk)
            hlavList.addAll(Arrays.asList(HLAVICKY_ZPPZK));
        String[] hlavArr = (String[]) hlavList.toArray(new String[hlavList.size()]);
        // The header is written with the same flags that later pick each row's cells, so every
        // value lands under its name.
        csv.writeNext(hlavArr);
        
        for (Iterator it = znamkyList.iterator(); it.hasNext();) {
            HromadnaZnamkaBean znamka = (HromadnaZnamkaBean) it.next();

            //priblizne urcime, ktery radek CSV obsahuje Zk a ktery zapocet/predzkousku
            boolean isZk = znamka.getZkouska_datum() != null;
            // Date, hodnoceni, body and teacher idno are filled only when the matching date is
            // set, while typ_hodnoceni, pokus, jazyk and teacher name are written regardless.
            boolean isZppZk = znamka.isMaZapocetPredZk() && (znamka.getZapocet_datum() != null);

            String[] radekUvod = new String[]{
                    nullToEmpty(znamka.getPrac_zkr()),
                    nullToEmpty(znamka.getZkr_predm()), nullToEmpty(znamka.getRok_varianty()),
                    nullToEmpty(znamka.getSemestr()), nullToEmpty(znamka.getOs_cislo()), nullToEmpty(znamka.getJmeno()),
                    nullToEmpty(znamka.getPrijmeni()), nullToEmpty(znamka.getTitul()), nullToEmpty(znamka.getPrerekvizity())
                };

            // A teacher idno of 0 means none and becomes an empty cell instead of "0".
            String zkUcitIdno = (znamka.getZkouska_ucitidno() == 0) ? "" : (""+znamka.getZkouska_ucitidno());
            String[] radekZkouska = new String[]{
                    nullToEmpty(znamka.getZkouska_typ_hodnoceni()),
                    isZk ? dateToString(znamka.getZkouska_datum()) : "",
                    String.valueOf(znamka.getZkouska_pokus()),
                    isZk ? nullToEmpty(znamka.getZkouska_hodnoceni()): "",
                    isZk ? nullToEmpty(bodyToString(znamka.getZkouska_body())) : "",
                    isZk ? nullToEmpty(zkUcitIdno) : "",
                    nullToEmpty(znamka.getZkouska_jazyk()),
                    nullToEmpty(znamka.getZkouska_ucitel_jmeno()),
                };
            // Same rule for the zapocet teacher: 0 gives an empty cell.
            String zpUcitIdno = (znamka.getZapocet_ucitidno() == 0) ? "" : (""+znamka.getZapocet_ucitidno());
            // Pokus, teacher name and uznan are written even when isZppZk is false; pokus then
            // shows its stored number, often 0.
            String[] radekZapocet = new String[]{
                    isZppZk ? dateToString(znamka.getZapocet_datum()): "",
                    String.valueOf(znamka.getZapocet_pokus()),
                    isZppZk ? nullToEmpty(znamka.getZapocet_hodnoceni()): "",
                    isZppZk ? nullToEmpty(zpUcitIdno) : "",
                    nullToEmpty(znamka.getZapocet_ucitel_jmeno()),
                    nullToEmpty(znamka.getZapocet_uznan()),
                };

            List radekList = new ArrayList();
            radekList.addAll(Arrays.asList(radekUvod)); //zaklad
            if(exportujiZk)
                radekList.addAll(Arrays.asList(radekZkouska));
            if(exportujiZppZk)
                radekList.addAll(Arrays.asList(radekZapocet));
            String[] radekArr = (String[]) radekList.toArray(new String[radekList.size()]);
            csv.writeNext(radekArr);
        }


        // The writer is not closed, because that would close the caller's stream; the flush pushes
        // the encoded bytes through.
        Writer wr = new OutputStreamWriter(stream, CSV_ENCODING);
        wr.write(sw.toString());
        wr.flush();
    }

    /**
     * Input file enconded as CSV.
     *
     * @param reader the input file reader
     * @param huResult the result of the conversion
     * @return list of znamkyItems parsed from the input file
     * @throws IOException
     */
    public List convert(final Reader reader, final HUResult huResult) throws IOException {

        // Clearing first means the result reflects only this file: items, the two file counters
        // and the date are reset.
        huResult.clear();
        CSVReader csv = new CSVReader(reader, ';');

        //test na korektni hlavicku
        String[] hlavicky = csv.readNext();
        boolean ok = true;
        String chybi = "";
        for(int i=0; i < POVINNE_HLAVICKY.length; i++){
            // Looking the header row up in itself returns the header cell when the name is present
            // and null when it is absent; names must match exactly, with case and without
            // trimming.
            if( getValueAtColumn(hlavicky, hlavicky, POVINNE_HLAVICKY[i]) == null){
                ok = false;
                if(chybi.length() > 0)
                    chybi += ", ";
                chybi += POVINNE_HLAVICKY[i];
            }
        }
        if(! ok){
            String hlavTxt = "";
            for(int i=0; i < POVINNE_HLAVICKY.length; i++){
                if(hlavTxt.length() > 0)
                    hlavTxt += ", ";
                hlavTxt += POVINNE_HLAVICKY[i];
            }
            // A level-3 item, the value at which HUResult.getTotalLevel stops scanning, and null
            // rather than an empty list is returned, so callers can tell a rejected header from a
            // file without rows.
            huResult.addItem(new HUResultItem(null, 3, "První řádek souboru CSV musí obsahovat záhlaví alespoň těch sloupců, které jsou povinné. Pořadí sloupečků není důležité. Tyto povinné sloupce jsou: '"+hlavTxt+"'. Ve Vámi zaslaném CSV chybí tyto sloupce: '"+chybi+"'."));
            return null;
        }

        // Counts non-blank data rows starting at 1; it is stored before being increased, so after
        // three non-blank rows itemsInFile is 3.
        int cisloRadky = 1;
        ArrayList list = new ArrayList();
        String[] radek;
        while ((radek = csv.readNext()) != null) {
            
            if (radek.length == 0) { //prazdnej radek - taky nam to nezobrazuje chybu, takze budem tolerantni...
                continue;
            }

            // A row made only of cells that HelperFunctions.isEmpty accepts, such as a line of
            // bare semicolons, is skipped and not counted either.
            boolean prazdny = true;
            for(int i=0; i < radek.length; i++){
                if( ! HelperFunctions.isEmpty(radek[i]) ){
                    prazdny = false;
                    break;
                }
            }
            if (prazdny) {
                //takze mame prazdny radek
                continue;
            }

            // Set for every non-blank row, including rows rejected below, so it counts rows read
            // rather than rows accepted.
            huResult.setItemsInFile(cisloRadky);

            cisloRadky++;

            //znamka bean
            HromadnaZnamkaBean znamka = new HromadnaZnamkaBean();
            znamka.setPrac_zkr(emptyToNull(getValueAtColumn(hlavicky, radek, EL_PRAC_ZKR)));
            znamka.setZkr_predm(emptyToNull(getValueAtColumn(hlavicky, radek, EL_ZKR_PREDM)));
            znamka.setRok_varianty(emptyToNull(getValueAtColumn(hlavicky, radek, EL_ROK_VARIANTY)));
            znamka.setSemestr(emptyToNull(getValueAtColumn(hlavicky, radek, EL_SEMESTR)));
            // All four course keys are required; a row missing any of them becomes an exception
            // item and is left out of the returned list.
            if (znamka.getPrac_zkr()==null || znamka.getZkr_predm()==null || znamka.getRok_varianty()==null || znamka.getSemestr()==null) {
                    huResult.addExceptionItem(znamka.getIdentifikator(),
                            new ConvertException("V zaznamu cislo "+cisloRadky+" neni urcen predmet, katedra, semestr nebo rok. Vsechny tyto udaje jsou povinne."));
                    continue;
            }
            znamka.setOs_cislo(emptyToNull(getValueAtColumn(hlavicky, radek, EL_OS_CISLO)));
                if (znamka.getOs_cislo() == null) {
                    huResult.addExceptionItem(znamka.getIdentifikator(),
                            new ConvertException("V zaznamu cislo "+cisloRadky+" neni urceno osobni cislo studenta. Tento udaje je povinny."));
                    continue;
                }

            //zkouska
            znamka.setNastavovatZkousku((null!=emptyToNull(getValueAtColumn(hlavicky, radek, EL_ZK_HODN)))
                                            || (null!=emptyToNull(getValueAtColumn(hlavicky, radek, EL_ZK_BODY))));
            if (znamka.isNastavovatZkousku()) {
                try {
                    znamka.setZkouska_datum(textToDate(getValueAtColumn(hlavicky, radek, EL_ZK_DATUM), EL_ZK_DATUM, cisloRadky));
                    znamka.setZkouska_pokus(textToInt(getValueAtColumn(hlavicky, radek, EL_ZK_POKUS), EL_ZK_POKUS, cisloRadky));
                    znamka.setZkouska_hodnoceni(emptyToNull(getValueAtColumn(hlavicky, radek, EL_ZK_HODN)));
                    znamka.setZkouska_body(stringToBody(emptyToNull(getValueAtColumn(hlavicky, radek, EL_ZK_BODY))));
                    znamka.setZkouska_ucitidno(textToLong(getValueAtColumn(hlavicky, radek, EL_ZK_UCIT_IDNO), EL_ZK_UCIT_IDNO, cisloRadky));
                    znamka.setZkouska_jazyk(emptyToNull(getValueAtColumn(hlavicky, radek, EL_ZK_JAZYK)));
                } catch (ParseException ex) {
                    huResult.addExceptionItem(znamka.getIdentifikatorZk(),
                            new ConvertException("Chybny format hodnoty 'body' - jedna se o cislo s nejvyse 2 desetinnymi misty", ex));
                } catch (ConvertException ex) {
                    huResult.addExceptionItem(znamka.getIdentifikatorZk(), ex);
                    continue;
                }
            }
            else {
                // A date with neither hodnoceni nor body is flagged, so the row can be reported as
                // a forgotten exam grade instead of being silently ignored.
                znamka.setZapomenutoHodnoceniZkouska(emptyToNull(getValueAtColumn(hlavicky, radek, EL_ZK_DATUM)) != null);
            }

            //zapocet
            znamka.setNastavovatZapocet(null!=emptyToNull(getValueAtColumn(hlavicky, radek, EL_ZP_HODN)));
            if (znamka.isNastavovatZapocet()) {
                try {
                    znamka.setZapocet_datum(textToDate(getValueAtColumn(hlavicky, radek, EL_ZP_DATUM), EL_ZP_DATUM, cisloRadky));
                    znamka.setZapocet_pokus(textToInt(getValueAtColumn(hlavicky, radek, EL_ZP_POKUS), EL_ZP_POKUS, cisloRadky));
                    znamka.setZapocet_hodnoceni(emptyToNull(getValueAtColumn(hlavicky, radek, EL_ZP_HODN)));
                    znamka.setZapocet_ucitidno(textToLong(getValueAtColumn(hlavicky, radek, EL_ZP_UCIT_IDNO), EL_ZP_UCIT_IDNO, cisloRadky));
                } catch (ConvertException ex) {
                    huResult.addExceptionItem(znamka.getIdentifikatorZppZk(), ex);
                    continue;
                }
            }
            else {
                // As for the exam, a zapocet date without hodnoceni is flagged as a forgotten
                // grade.
                znamka.setZapomenutoHodnoceniZapocet(emptyToNull(getValueAtColumn(hlavicky, radek, EL_ZP_DATUM)) != null);
            }

            list.add(znamka);
        }
        return list;
    }

    /**
     * Uses the first header equal to columnName and returns that cell trimmed, "" for a null cell,
     * and null when the column is missing or the row is shorter; for example with header [katedra,
     * zkratka] and row ["KIV"], zkratka gives null.
     */
    private String getValueAtColumn(String[] hlavicky, String[] actualLine, String columnName){
        for(int i=0; i < hlavicky.length; i++){
            if(columnName.equals(hlavicky[i])){
                if(actualLine.length > i)
                    return nullToEmpty(actualLine[i]).trim();
                else
                    return null; //linka byla kratsi nez zahlavi CSV
            }
        }
        return null;
    }

    /**
     * Konverze datumu, ktery je ve formatu dd.mm.yyyy
     * @param datum
     * @return
     * @throws ConvertException
     */
    public static synchronized Date textToDate(String datum, String sloupec, int cisloRadky) throws ConvertException {
        Date dt;
        if (datum != null && datum.trim().length() != 0) {
            ParsePosition psps = new ParsePosition(0);
            // Parsing with a ParsePosition does not require the whole string to be used, so text
            // after a valid date is ignored.
            dt = czechDateFormat.parse(datum.trim(), psps);
            if (dt == null) {
                throw new ConvertException(
                        "Pri nacitani zaznamu cislo "+cisloRadky+", sloupec '"+sloupec+"' se nepodarilo jeho obsah prevest na datum."
                        +" Ocekava se striktne format '"+ DATE_FORMAT +"', je vsak uveden retezec '"
                        + datum + "'. Prevod retezce skoncil s chybou na pozici " + psps.getErrorIndex());
            }
            
            //dates that fall into the first century (e.g. a two-digit year) are moved forward by about 2000 years
            if(dt.getTime() <= -59011722000000L && dt.getTime() >= -62135773200000L){
                // Only instants between the two bounds above are moved; the shift is the fixed
                // offset less 3600000 ms, and dates outside the window are returned as parsed.
                dt = new Date(dt.getTime() + 63114076800000L - 3600000L);
            }
        } else {
            dt = null;
        }
        return dt;
    }

    /**
     * Blank or null text gives 0, so an empty pokus column reads as 0; " 2 " gives 2, while "2.0"
     * or "x" throws ConvertException naming the row and column.
     */
    public static int textToInt(String text, String sloupec, int cisloRadky) throws ConvertException{
        if (text != null && text.trim().length() != 0) {
            try {
                return Integer.valueOf(text.trim()).intValue();
            } catch (NumberFormatException ex) {
                throw new ConvertException(
                        "Pri nacitani zaznamu cislo "+cisloRadky+", sloupec '"+sloupec+"' se nepodarilo jeho obsah prevest na cele cislo (int)."
                        + " Prevadeny text: '" + text + "'");
            }
        } else {
            return 0;
        }
    }

    /**
     * Converts simple text value into the long value
     *
     * @param text Textova hodnota, obsahujici cele cislo
     * @return prevedene cislo, nebo 0 pro prazdny text
     * @throws ConvertException V pripade, ze text nelze prevest na long
     */
    public static long textToLong(String text, String sloupec, int cisloRadky) throws ConvertException {
        // Blank or null gives 0, the same value the export writes as an empty teacher cell, so
        // empty idno cells survive a round trip.
        if (text != null && text.trim().length() != 0) {
            try {
                return Long.valueOf(text);
            } catch (NumberFormatException ex) {
                throw new ConvertException(
                    "Pri nacitani zaznamu cislo "+cisloRadky+", sloupec '"+sloupec+"' se nepodarilo jeho obsah prevest na cele cislo (long)."
                    + " Prevadeny text: '" + text + "'");
            }
        } else {
            return 0;
        }
    }


}
