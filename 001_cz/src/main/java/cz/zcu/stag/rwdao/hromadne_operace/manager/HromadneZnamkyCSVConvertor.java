package cz.zcu.stag.rwdao.hromadne_operace.manager;

import cz.zcu.portlets.HelperFunctions;
import cz.zcu.stag.hromadne_operace.manager.ConvertException;
import cz.zcu.stag.hromadne_operace.manager.HUResult;
import cz.zcu.stag.hromadne_operace.manager.HUResultItem;
import cz.zcu.stag.rwdao.hromadne_operace.HromadnaZnamkaBean;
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
 * Konvertor hromadnych znamek do formatu CSV
 *
 */
public class HromadneZnamkyCSVConvertor implements HromadneZnamkyConvertor {

  /**
   * Logger
   */
  private static final Logger logger = Logger.getLogger(HromadneZnamkyCSVConvertor.class);
  /**
   * Priznak, ze je logovani na urovni debug povoleno
   */
  private static final boolean isDebugEnabled = logger.isDebugEnabled();
  /**
   * Kodovani souboru
   */
  public static final String CSV_ENCODING = "windows-1250";
  /**
   * CSV hlavicka elementu s prac_zkrem
   */
  public static final String EL_PRAC_ZKR = "katedra";
  /**
   * CSV hlavicka elementu zkrem predmetu
   */
  public static final String EL_ZKR_PREDM = "zkratka";
  /**
   * CSV hlavicka elementu rok
   */
  public static final String EL_ROK_VARIANTY = "rok";
  /**
   * CSV hlavicka elementu semestr
   */
  public static final String EL_SEMESTR = "semestr";
  /**
   * CSV hlavicka elementu os_cislo
   */
  public static final String EL_OS_CISLO = "os_cislo";
  /**
   * CSV hlavicka elementu jmeno
   */
  public static final String EL_JMENO = "jmeno";
  /**
   * CSV hlavicka elementu prijmeni
   */
  public static final String EL_PRIJMENI = "prijmeni";
  /**
   * CSV hlavicka elementu titul
   */
  public static final String EL_TITUL = "titul";
  /**
   * CSV hlavicka elementu vizualni id
   */
  public static final String EL_VIZUALNI_ID = "vizualni_id";
  /**
   * CSV hlavicka elementu licence ISIC
   */
  public static final String EL_LICENCE_ISIC = "licence_isic";
  /**
   * CSV hlavicka elementu nesplnene prerekvizity
   */
  public static final String EL_PREREKVIZITY = "nesplnene_prerekvizity";
  /**
   * CSV hlavicka elementu- typ hodnoceni zkouska
   */
  public static final String EL_ZK_TYP_HODN = "zk_typ_hodnoceni";
  /**
   * CSV hlavicka elementu- datum zkousky
   */
  public static final String EL_ZK_DATUM = "zk_datum";
  /**
   * CSV hlavicka elementu - hodnoceni zkousky
   */
  public static final String EL_ZK_HODN = "zk_hodnoceni";
  /**
   * CSV hlavicka elementu - body zkousky
   */
  public static final String EL_ZK_BODY = "zk_body";
  /**
   * CSV hlavicka elementu - pokus zkousky
   */
  public static final String EL_ZK_POKUS = "zk_pokus";
  /**
   * CSV hlavicka elementu - idno zkouciho
   */
  public static final String EL_ZK_UCIT_IDNO = "zk_ucit_idno";
  /**
   * CSV hlavicka elementu - jmeno zkouciho
   */
  public static final String EL_ZK_UCIT_JMENO = "zk_ucit_jmeno";
  /**
   * CSV hlavicka elementu - jazyk zkoušky
   */
  public static final String EL_ZK_JAZYK = "zk_jazyk";
  /**
   * CSV hlavicka elementu- typ hodnoceni ZPPZK
   */
  public static final String EL_ZP_TYP_HODN = "zppzk_typ_hodnoceni";
  /**
   * CSV hlavicka elementu - datum ZPPZK
   */
  public static final String EL_ZP_DATUM = "zppzk_datum";
  /**
   * CSV hlavicka elementu - hodnoceni v ZPPZK
   */
  public static final String EL_ZP_HODN = "zppzk_hodnoceni";
  /**
   * CSV hlavicka elementu - pokus ZPPZK
   */
  public static final String EL_ZP_POKUS = "zppzk_pokus";
  /**
   * CSV hlavicka elementu - idno prednasejiciho ZPPZK
   */
  public static final String EL_ZP_UCIT_IDNO = "zppzk_ucit_idno";
  /**
   * CSV hlavicka elementu - jmeno prednasejiciho ZPPZK
   */
  public static final String EL_ZP_UCIT_JMENO = "zppzk_ucit_jmeno";
  /**
   * CSV hlavicka elementu - uznani ZPPZK
   */
  public static final String EL_ZP_UZNAN = "zppzk_uznan";
  /**
   * Maska formatu datumu
   */
  public static final String DATE_FORMAT = "dd.MM.yyyy";
  /**
   * Hlavicky s udaji o zapisu do predmetu
   */
  public static final String[] HLAVICKY_UVODNI = {
    EL_PRAC_ZKR, EL_ZKR_PREDM, EL_ROK_VARIANTY, EL_SEMESTR, EL_OS_CISLO,
    EL_JMENO, EL_PRIJMENI, EL_TITUL, EL_VIZUALNI_ID, EL_LICENCE_ISIC, EL_PREREKVIZITY};
  /**
   * Hlavicky s udaji o zkousce
   */
  public static final String[] HLAVICKY_ZK = {
    EL_ZK_TYP_HODN, EL_ZK_DATUM, EL_ZK_POKUS, EL_ZK_HODN, EL_ZK_BODY, EL_ZK_UCIT_IDNO,
    EL_ZK_JAZYK, EL_ZK_UCIT_JMENO};
  /**
   * Hlavicky s udaji o zapoctu z predmetu
   */
  public static final String[] HLAVICKY_ZPPZK = {EL_ZP_TYP_HODN, EL_ZP_DATUM, EL_ZP_POKUS, EL_ZP_HODN, EL_ZP_UCIT_IDNO, EL_ZP_UCIT_JMENO, EL_ZP_UZNAN};
  /**
   * Povinne hlavicky, ktere je treba mit v prvnim radku CSV
   */
  public static final String[] POVINNE_HLAVICKY = {EL_PRAC_ZKR, EL_ZKR_PREDM, EL_ROK_VARIANTY, EL_SEMESTR, EL_OS_CISLO};

  /**
   * Datum formatu DD.MM.YYYY
   */
  private static SimpleDateFormat czechDateFormat = new SimpleDateFormat(DATE_FORMAT);

  static {
    // Non-lenient parsing rejects impossible dates such as "31.02.2020" instead of rolling them
    // into March.
    czechDateFormat.setLenient(false);
  }
  /**
   * Format bodoveho hodnoceni
   *  */
  private static NumberFormat bodyNumberFormat;

  static {
    DecimalFormatSymbols formatSymbols = new DecimalFormatSymbols();
    formatSymbols.setDecimalSeparator('.');
    // The '.' separator is fixed so output does not depend on the default locale. There is no
    // grouping and there are always two decimals: 7.5 gives "7.50" and 12345 gives "12345.00".
    bodyNumberFormat = new DecimalFormat("#####0.00", formatSymbols);
  }

  /**
   * Vrati prazdny retezec kdyz je zdrojovy null
   */
  private String nullToEmpty(String s) {
    return (s == null) ? "" : s;
  }

  /**
   * Vrati null kdyz je prazdny retezec, nebo zavolanemu metody je predat null
   */
  private String emptyToNull(String s) {
    // The returned value is trimmed as well.
    return (s == null) ? null : (s.trim().length() == 0) ? null : s.trim();
  }

  /**
   * Prevod retezce ve tvaru cislo na cislo
   *
   * @param s cislo ve tvaru retezce
   * @return preveden retezec na double
   * @throws ParseException kdyz neni retezec ve formatu cisla
   */
  public static synchronized Double stringToBody(String s) throws ParseException {
    // A comma is accepted as the decimal separator, so "7,5" parses as 7.5. NumberFormat.parse
    // stops at the first character it cannot use and throws only when nothing at the start parses.
    return (s == null) ? null : bodyNumberFormat.parse(s.trim().replace(',', '.')).doubleValue();
  }

  /**
   * Konstruuje tvar bodoveho hodnoceni
   *
   * @param body bodove hodnoceni
   * @return textovy tvar bodoveho hodnoceni s desetinnou teckou, nebo null
   */
  public static synchronized String bodyToString(Double body) {
    return (body == null) ? null : bodyNumberFormat.format(body);
  }

  private static synchronized String dateToString(Date d) {
    return czechDateFormat.format(d);
  }


  /**
   * Konstruktor
   */
  public HromadneZnamkyCSVConvertor() {
  }

  /**
   * Konstruktor
   *
   * @param onlyTypZkousky typ zkousky, ktera se bude exportovat. Povolene hodnoty:
   * <ul><li>null - exportuje se vsechno</li>
   * <li>Zk - exportuje se jen zkouska</li>
   * <li>ZppZk - exportuje se jen zapocet z predmetu</li>
   * </ul>
   */
  public HromadneZnamkyCSVConvertor(String onlyTypZkousky) {
    this.onlyTypZkousky = onlyTypZkousky;
  }
  /** Typ zkousky, ktera se bude exportovat*/
  private String onlyTypZkousky =null;

  @Override

  public void convert(List znamkyList, OutputStream stream) throws IOException {
    final int buff_size = 1024;
    StringWriter sw = new StringWriter(buff_size);
    // The semicolon separator must match the one used by the reader in convert(Reader, HUResult).
    CSVWriter csv = new CSVWriter(sw, ';');

    boolean maZppZk = false;
    for (Iterator iterator = znamkyList.iterator(); iterator.hasNext();) {
      HromadnaZnamkaBean znamka = (HromadnaZnamkaBean) iterator.next();
      if (znamka.isMaZapocetPredZk()) {
        maZppZk = true;
        break;
      }
    }
    // An empty list still gets the full header set, so an empty export can serve as a template
    // with every column.
    if(znamkyList.size()==0){
        maZppZk = true;
    }

    // The comparison ignores case. Any value other than null, "Zk" or "ZppZk" turns off both
    // groups, so only the introductory columns are written.
    boolean exportujiZk = (onlyTypZkousky == null) || "Zk".equalsIgnoreCase(onlyTypZkousky);
    // The ZppZk columns appear only if at least one bean has a credit before the exam, or the list
    // is empty.
    boolean exportujiZppZk = maZppZk && ((onlyTypZkousky == null) || "ZppZk".equalsIgnoreCase(onlyTypZkousky));

    /* vygenerovani hlaviticky souboru */
    List hlavList = new ArrayList();
    hlavList.addAll(Arrays.asList(HLAVICKY_UVODNI));
    if (exportujiZk) {
      hlavList.addAll(Arrays.asList(HLAVICKY_ZK));
    }

    if (exportujiZppZk) {
      hlavList.addAll(Arrays.asList(HLAVICKY_ZPPZK));
    }
    String[] hlavArr = (String[]) hlavList.toArray(new String[hlavList.size()]);
    csv.writeNext(hlavArr);

    /* vygenerovani zaznamu souboru */
    for (Iterator iterator = znamkyList.iterator(); iterator.hasNext();) {
      HromadnaZnamkaBean znamka = (HromadnaZnamkaBean) iterator.next();
      // The dates decide whether grade, points and idno are written. Type, attempt, language and
      // teacher name are written even when there is no date.
      boolean isZk = znamka.getZkouska_datum() != null;
      boolean isZppZk = znamka.isMaZapocetPredZk() && znamka.getZapocet_datum() != null;

      String[] radekUvod = new String[]{
        nullToEmpty(znamka.getPrac_zkr()),
        nullToEmpty(znamka.getZkr_predm()),
        nullToEmpty(znamka.getRok_varianty()),
        nullToEmpty(znamka.getSemestr()),
        nullToEmpty(znamka.getOs_cislo()),
        nullToEmpty(znamka.getJmeno()),
        nullToEmpty(znamka.getPrijmeni()),
        nullToEmpty(znamka.getTitul()),
        nullToEmpty(znamka.getVizualni_id()),
        nullToEmpty(znamka.getLicence_isic()),
        nullToEmpty(znamka.getPrerekvizity())};


      // An idno of 0 means no teacher and is written as an empty cell. On import, textToLong turns
      // an empty cell back into 0.
      String zkUcitIdno = (znamka.getZkouska_ucitidno() == 0) ? "" : "" + znamka.getZkouska_ucitidno();
      // This element order must match HLAVICKY_ZK exactly: type, date, attempt, grade, points,
      // idno, language, teacher name. Otherwise values land under the wrong header.
      String[] radekZkouska = new String[]{
        nullToEmpty(znamka.getZkouska_typ_hodnoceni()),
        isZk ? dateToString(znamka.getZkouska_datum()) : "",
        String.valueOf(znamka.getZkouska_pokus()),
        isZk ? nullToEmpty(znamka.getZkouska_hodnoceni()) : "",
        isZk ? nullToEmpty(bodyToString(znamka.getZkouska_body())) : "",
        isZk ? nullToEmpty(zkUcitIdno) : "",
        nullToEmpty(znamka.getZkouska_jazyk()),
        nullToEmpty(znamka.getZkouska_ucitel_jmeno())};

      String zpUcitIdno = (znamka.getZapocet_ucitidno() == 0) ? "" : "" + znamka.getZapocet_ucitidno();
      // This element order must match HLAVICKY_ZPPZK exactly: type, date, attempt, grade, idno,
      // teacher name, recognition.
      String[] radekZapocet = new String[]{
        nullToEmpty(znamka.getZapocet_typ_hodnoceni()),
        isZppZk ? dateToString(znamka.getZapocet_datum()) : "",
        String.valueOf(znamka.getZapocet_pokus()),
        isZppZk ? nullToEmpty(znamka.getZapocet_hodnoceni()) : "",
        isZppZk ? nullToEmpty(zpUcitIdno) : "",
        nullToEmpty(znamka.getZapocet_ucitel_jmeno()),
        nullToEmpty(znamka.getZapocet_uznan())};

      List radekList = new ArrayList();
      radekList.addAll(Arrays.asList(radekUvod));
      if (exportujiZk) {
        radekList.addAll(Arrays.asList(radekZkouska));
      }
      if (exportujiZppZk) {
        radekList.addAll(Arrays.asList(radekZapocet));
      }
      String[] radekArr = (String[]) radekList.toArray(new String[radekList.size()]);
      csv.writeNext(radekArr);
    }


    // The whole CSV is built in memory first and only then encoded as windows-1250 in one write.
    // The writer is flushed but never closed, so the caller's stream stays open and the caller
    // must close it.
    Writer wr = new OutputStreamWriter(stream, CSV_ENCODING);
    wr.write(sw.toString());
    wr.flush();
  }

  @Override
  public List convert(Reader reader, HUResult huResult) throws IOException {

    // Earlier results are cleared so that items from a previous import do not mix in.
    huResult.clear();
    CSVReader csv = new CSVReader(reader, ';');
    /* overeni, ze jsou v prvnim radku vsechny potrebne elementy */
    String[] hlavicky = csv.readNext();
    // prazdny soubor nema zadne hlavicky
    if (hlavicky == null) {
      // An empty file is reported as missing every mandatory column.
      hlavicky = new String[0];
    }

    boolean ok = true;
    String chybi = "";
    for (int i = 0; i < POVINNE_HLAVICKY.length; i++) {
      // Passing the header row as the data row returns the header name itself when the column
      // exists and null when it is missing. Column order does not matter.
      String value = getValueAtColumn(hlavicky, hlavicky, POVINNE_HLAVICKY[i]);
      if (value == null) {
        ok = false;
        if (chybi.length() > 0) {
          chybi = chybi + ", ";
        }
        chybi = chybi + POVINNE_HLAVICKY[i];
      }
    }

    if (!ok) {
      String hlavTxt = "";
      for (int i = 0; i < POVINNE_HLAVICKY.length; i++) {
        if (hlavTxt.length() > 0) {
          hlavTxt = hlavTxt + ", ";
        }
        hlavTxt = hlavTxt + POVINNE_HLAVICKY[i];
      }
      huResult.addItem(new HUResultItem(null, 3, "První řádek souboru CSV musí obsahovat "
              + "záhlaví alespoň těch sloupců, které jsou povinné. Pořadí sloupečků není důležité. Tyto povinné sloupce jsou: '" + hlavTxt + "'. Ve Vámi zaslaném CSV chybí tyto sloupce: '" + chybi + "'."));
      // On missing mandatory headers the result is null, not an empty list, and the reason is only
      // in huResult.
      return null;
    }

    int cisloRadky = 1;
    List list = new ArrayList();
    while (true) {

      String[] radek = csv.readNext();
      if (radek == null) {
        break;
      }

      // Blank rows, including rows of only empty cells, are skipped and not counted.
      if (radek.length == 0) {
        continue;
      }
      // kontrola jestli neni cely radek prazdny
      boolean prazdny = true;
      for (int i = 0; i < radek.length; i++) {
        if (!HelperFunctions.isEmpty(radek[i])) {
          prazdny = false;
          break;
        }
      }
      if (prazdny) {
        continue;
      }

      // The count stored is the number of non-blank rows seen so far, including rows rejected
      // below.
      huResult.setItemsInFile(cisloRadky);
      cisloRadky++;
      HromadnaZnamkaBean znamka = new HromadnaZnamkaBean();

      znamka.setPrac_zkr(emptyToNull(getValueAtColumn(hlavicky, radek, EL_PRAC_ZKR)));
      znamka.setZkr_predm(emptyToNull(getValueAtColumn(hlavicky, radek, EL_ZKR_PREDM)));
      znamka.setRok_varianty(emptyToNull(getValueAtColumn(hlavicky, radek, EL_ROK_VARIANTY)));
      znamka.setSemestr(emptyToNull(getValueAtColumn(hlavicky, radek, EL_SEMESTR)));

      // A row without full course identification is reported and left out of the returned list.
      if (znamka.getPrac_zkr() == null || znamka.getZkr_predm() == null || znamka.getRok_varianty() == null || znamka.getSemestr() == null) {
        huResult.addExceptionItem(znamka.getIdentifikator(), new ConvertException("V zaznamu cislo " + cisloRadky + " neni urcen predmet, katedra, semestr nebo rok. Vsechny tyto udaje jsou povinne."));
        continue;
      }

      znamka.setOs_cislo(emptyToNull(getValueAtColumn(hlavicky, radek, EL_OS_CISLO)));
      if (znamka.getOs_cislo() == null) {
        huResult.addExceptionItem(znamka.getIdentifikator(), new ConvertException("V zaznamu cislo " + cisloRadky + " neni urceno osobni cislo studenta. Tento udaje je povinny."));
        continue;
      }
      /* zpracovani znamek ze zkousky */
      boolean hodnoceneZkouska = (emptyToNull(getValueAtColumn(hlavicky, radek, EL_ZK_HODN)) != null) || (emptyToNull(getValueAtColumn(hlavicky, radek, EL_ZK_BODY)) != null);
      // A row counts as graded for the exam when either the grade or the points are non-empty.
      // Only then are date, attempt, idno and language read.
      znamka.setNastavovatZkousku(hodnoceneZkouska);

      try {
        if (hodnoceneZkouska) {
          znamka.setZkouska_datum(textToDate(getValueAtColumn(hlavicky, radek, EL_ZK_DATUM), EL_ZK_DATUM, cisloRadky));
          znamka.setZkouska_pokus(textToInt(getValueAtColumn(hlavicky, radek, EL_ZK_POKUS), EL_ZK_POKUS, cisloRadky));
          znamka.setZkouska_hodnoceni(emptyToNull(getValueAtColumn(hlavicky, radek, EL_ZK_HODN)));
          znamka.setZkouska_body(stringToBody(emptyToNull(getValueAtColumn(hlavicky, radek, EL_ZK_BODY))));
          znamka.setZkouska_ucitidno(textToLong(getValueAtColumn(hlavicky, radek, EL_ZK_UCIT_IDNO), EL_ZK_UCIT_IDNO, cisloRadky));
          znamka.setZkouska_jazyk(emptyToNull(getValueAtColumn(hlavicky, radek, EL_ZK_JAZYK)));
        } else {
          boolean maZapomenutDatumZkousky = emptyToNull(getValueAtColumn(hlavicky, radek, EL_ZK_DATUM)) != null;
          // A date without a grade or points is only flagged, and no exam values are set.
          znamka.setZapomenutoHodnoceniZkouska(maZapomenutDatumZkousky);
        }
      } catch (ParseException e) {
        // In this block only stringToBody throws ParseException, so the message refers to points.
        huResult.addExceptionItem(znamka.getIdentifikatorZk(), new ConvertException("Chybny format hodnoty 'body' - jedna se o cislo s nejvyse 2 desetinnymi misty", e));
        continue;
      } catch (ConvertException e) {
        // Any failure on the exam part drops the whole row, and its credit part is not processed.
        huResult.addExceptionItem(znamka.getIdentifikatorZk(), e);
        continue;
      }

      /* zpracovani znamek ze zapoctu z predmetu */
      boolean hodnoceneZppZk = (emptyToNull(getValueAtColumn(hlavicky, radek, EL_ZP_HODN)) != null);
      znamka.setNastavovatZapocet(hodnoceneZppZk);
      try {
        if (hodnoceneZppZk) {
          znamka.setZapocet_datum(textToDate(getValueAtColumn(hlavicky, radek, EL_ZP_DATUM), EL_ZP_DATUM, cisloRadky));
          znamka.setZapocet_pokus(textToInt(getValueAtColumn(hlavicky, radek, EL_ZP_POKUS), EL_ZP_POKUS, cisloRadky));
          znamka.setZapocet_hodnoceni(emptyToNull(getValueAtColumn(hlavicky, radek, EL_ZP_HODN)));
          znamka.setZapocet_ucitidno(textToLong(getValueAtColumn(hlavicky, radek, EL_ZP_UCIT_IDNO), EL_ZP_UCIT_IDNO, cisloRadky));
        } else {
          /* ulozeneni hodnoty, ze je treba nastavit jen datum zapoctu z predmetu */
          boolean maZapomenutDatumZapoctu = emptyToNull(getValueAtColumn(hlavicky, radek, EL_ZP_DATUM)) != null;
          znamka.setZapomenutoHodnoceniZapocet(maZapomenutDatumZapoctu);
        }
      } catch (ConvertException e) {
        huResult.addExceptionItem(znamka.getIdentifikatorZppZk(), e);
        continue;
      }
      list.add(znamka);

    }
    return list;
  }

  /**
   * Najde hodnotu v aktualnim radku ve sloupci, ktery ma nadefinovanou
   * hlavicku. Hlavicky se hledaji podle nazvu
   *
   * @param hlavicky seznam hlaviček ze zdrojového csv souboru
   * @param actualLine aktualni radek, ve kterem se hledaji hodnoty
   * @param columnName nazev hlavicky, pod kterou hledam obsah
   * @return hodnotu aktualniho radku ve sloupci s hlavickou 'columnName' nebo
   * null, pokud takovy sloupec neni uveden v seznamu
   */
  private String getValueAtColumn(String[] hlavicky, String[] actualLine, String columnName) {

    // If a header name repeats, the first matching column wins.
    for (int i = 0; i < hlavicky.length; i++) {
      if (columnName.equals(hlavicky[i])) {
        // A row shorter than the header gives null, the same as a missing column.
        if (actualLine.length > i) {
          // A present cell is trimmed, and a null cell becomes "".
          return nullToEmpty(actualLine[i]).trim();
        } else {
          return null;
        }
      }
    }
    return null;
  }

  /**
   * Prevede text na datum formatu DD.MM.YYYY
   *
   * @param datum textova reprezentace data
   * @param sloupec sloupec, ve kterem byla data nactena
   * @param cisloRadky cislo řádky s chybou
   * @return instance Date, nebo null pro prazdny text
   * @throws ConvertException kdyz se nepodari text prevest
   */
  public static synchronized Date textToDate(String datum, String sloupec, int cisloRadky) throws ConvertException {
    Date dt;
    if ((datum == null) || datum.trim().length() == 0) {
      dt = null;
    } else {
      ParsePosition psps = new ParsePosition(0);
      datum = datum.trim();
      // parse with a ParsePosition returns null on failure instead of throwing, and the error
      // index tells where parsing stopped.
      dt = czechDateFormat.parse(datum, psps);
      if (dt == null) {
        throw new ConvertException("Pri nacitani zaznamu cislo " + cisloRadky + ", sloupec '" + sloupec + "' se nepodarilo jeho obsah prevest na datum. Ocekava se striktne format 'dd.MM.yyyy', je vsak uveden retezec '" + datum + "'. Prevod retezce skoncil s chybou na pozici " + psps.getErrorIndex());
      }
      /* zpetna kompatibilita hromadneho nastavovani znamek - dvoumistne roky
       * (datum spadne do prvniho stoleti letopoctu) prevedu na tvar 20yy
       */
      final long minDvoumistnyRok = -62135773200000L;
      final long maxDvoumistnyRok = -59011722000000L;
      // Both bounds are inclusive, so a date on either edge is treated as a two-digit year.
      if ((dt.getTime() <= maxDvoumistnyRok) && (dt.getTime() >= minDvoumistnyRok)) {
        /* najdu pozici za posledni teckou, preskocim bile znaky
         * a tam do retezce vlozim rok 20..
         */
        int posledniTecka = datum.lastIndexOf('.') + 1;
        // Whitespace after the last dot is skipped so that "20" goes directly before the year
        // digits.
        while ((posledniTecka < datum.length()) && Character.isWhitespace(datum.charAt(posledniTecka))) {
          posledniTecka++;
        }
        // With nothing after the last dot, there are no year digits to prefix.
        if (posledniTecka >= datum.length()) {
          throw new ConvertException("Pri nacitani zaznamu cislo " + cisloRadky + ", sloupec '" + sloupec + "' se nepodarilo jeho obsah prevest na datum. Ocekava se striktne format 'dd.MM.yyyy', je vsak uveden retezec '" + datum + "'.");
        } else {
          // For example, "5.3.14" becomes "5.3.2014" and is parsed again under the same strict
          // format.
          datum = new StringBuilder(datum).insert(posledniTecka, "20").toString();
          psps = new ParsePosition(0);
          dt = czechDateFormat.parse(datum, psps);
          if (dt == null) {
            throw new ConvertException("Pri nacitani zaznamu cislo " + cisloRadky + ", sloupec '" + sloupec + "' se nepodarilo jeho obsah prevest na datum. Ocekava se striktne format 'dd.MM.yyyy', je vsak uveden retezec '" + datum + "'. Prevod retezce skoncil s chybou na pozici " + psps.getErrorIndex());
          }
        }
      }
    }
    return dt;
  }

  /**
   * Prevede text na cislo
   *
   * @param text Text s cislem
   * @param sloupec sloupec, ve kterem byla data nactena
   * @param cisloRadky cislo řádky s chybou
   * @return cislo nactene z textu nebo nula, kdyz je retezec text prazdny
   * @throws ConvertException kdyz se nepodari text prevest
   */
  public static int textToInt(String text, String sloupec, int cisloRadky) throws ConvertException {
    // Null or blank gives 0, so an attempt of 0 stands for "not given". Surrounding whitespace is
    // allowed.
    if ((text == null) || text.trim().length() == 0) {
      return 0;
    }
    try {
      return Integer.valueOf(text.trim());

    } catch (NumberFormatException e) {
      throw new ConvertException("Pri nacitani zaznamu cislo " + cisloRadky + ", sloupec '" + sloupec + "' se nepodarilo jeho obsah prevest na cele cislo (int). Prevadeny text: '" + text + "'");
    }
  }

  /**
   * Prevede text na cislo
   *
   * @param text Text s cislem
   * @param sloupec sloupec, ve kterem byla data nactena
   * @param cisloRadky cislo řádky s chybou
   * @return cislo nactene z textu nebo nula, kdyz je retezec text prazdny
   * @throws ConvertException kdyz se nepodari text prevest
   */
  public static long textToLong(String text, String sloupec, int cisloRadky) throws ConvertException {
    if ((text == null) || text.trim().length() == 0) {
      return 0l;
    }
    try {
      // Values reach here already trimmed by getValueAtColumn.
      return Long.valueOf(text);

    } catch (NumberFormatException e) {
      throw new ConvertException("Pri nacitani zaznamu cislo " + cisloRadky + ", sloupec '" + sloupec + "' se nepodarilo jeho obsah prevest na cele cislo (long). Prevadeny text: '" + text + "'");
    }
  }
}
