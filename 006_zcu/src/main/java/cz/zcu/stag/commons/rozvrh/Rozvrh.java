package cz.zcu.stag.commons.rozvrh;

import cz.zcu.javabeans.ObdobiBean;
import cz.zcu.stag.beans.ciselniky.CasovaRada;
import cz.zcu.stag.beans.ciselniky.CasovaRadaItem;
import cz.zcu.stag.commons.rozvrh.input.RozvrhInputParam;
import cz.zcu.stag.commons.rozvrh.items.RozvrhItem;
import cz.zcu.stag.commons.rozvrh.items.RozvrhOsaX;
import cz.zcu.stag.commons.rozvrh.items.RozvrhOsaY;
import cz.zcu.stag.commons.rozvrh.items.RozvrhOsaYItem;
import cz.zcu.stag.commons.rozvrh.items.RozvrhRadek;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * Class pro rozvrh
 *
 */
public class Rozvrh {
  private static final Logger logger = Logger.getLogger(Rozvrh.class);
  private static final boolean isDebugEnabled = logger.isDebugEnabled();

  // parametry s datem, od kdy se zobrazuji rozvrhove akce daneho semestru
  public static final String PARAMETR_DEADLINE_ZOBRAZIT_ZS_OD =  "DEADLINE_ROZVRH_ZS_ZOBRAZIT_OD";
  public static final String PARAMETR_DEADLINE_ZOBRAZIT_LS_OD =  "DEADLINE_ROZVRH_LS_ZOBRAZIT_OD";

  private RozvrhInputParam rozvrhInputParam;

  private RozvrhOsaX osaX;
  private RozvrhOsaY osaY;

  // rozvrhItems, ktere nebyly zobrazeny
  private List nezobrazeneItems;

  // cas konece posledni akce
  private int posledniCas = 0;

  // cas zacatku prvni akce
  private int prvniCas = 1439;

  // posledni cas pro vykresleni (jako posledniCas v min, ale o nejmene 15Min vic, jinak jako posledni cas casove rady)
  private int posledniCasProVykresleni = 21 * 60;

  // prvni cas pro vykresleni (jako prvniCas v min, ale o nejmene 30Min min, jinak jako prvni cas casove rady)
  private int prvniCasProVykresleni = 6 * 60;

  // pocet akci v rozvrhu
  private int pocetAkci = 0;

  // standardni pocatecni a konecne tydny pro nastaveni pri vypoctu tydnu
  private Long standardZsTydenOd;
  private Long standardZsTydenDo;
  private Long standardLsTydenOd;
  private Long standardLsTydenDo;

  /**
   * Zpracuj vstupni parametry a vytvor ze zadanych RA vysledny rozvrh
   *  Podle vstupniho parametru zjisti, zda lze pridat RA a u vsech pridanych items doplni jednotliva pole urcujici, co se ma zobrazit.
   *
   * @param rozvrhInputParam    - vstupni parametry pro vykresleni rozvrhu
   * @param rozvrhItems         - jednotlive rozvrh items
   */
  public void initialize(RozvrhInputParam rozvrhInputParam, List rozvrhItems) {
    this.rozvrhInputParam = rozvrhInputParam;
    // Capacity is only a guess that about one item in eight ends up undisplayed; the list grows as
    // needed.
    nezobrazeneItems = new ArrayList(rozvrhItems.size() / 8 + 1);

    // Axis X must exist before items are added, because each added item may put its time series
    // into osaX.
    initOsaX();
    initOsaY();
    // Items are added last, so both axes and the input parameters are already set when
    // addRozvrhItem runs.
    initItems(rozvrhItems);
  }

  /**
   * Inicializace osy Y
   */
  private void initOsaY() {
    osaY = new RozvrhOsaY(this);
  }

  /**
   * Inicializace osy X
   */
  private void initOsaX() {
    osaX = new RozvrhOsaX();
  }

  /**
   * Zpracuj jednotlive rozvrh items a zarad je do rozvrhu
   *
   * @param rozvrhItems   rozvrh items ke zpracovani
   */
  private void initItems(List rozvrhItems) {
    RozvrhItem item;
    Iterator it = rozvrhItems.iterator();

    while(it.hasNext()) {
      item = (RozvrhItem)it.next();
      // Passing false skips recomputing the drawing range per item; it is computed once after the
      // loop.
      addRozvrhItem(item, false);
    }

    // Pokud je vsem RA pridelena stejna casova rada (existuje jen jedna), která pokryva celou pozadovanou casovou rezervu,
    // pak vykresli tabulku s touto casovou radou
    if ((osaX.getCasoveRady().size() == 0) && (rozvrhInputParam.getRozvrhManager() != null)) {
      // Pokud nic neni v osaCasoveRady, pak bud neni pozadavek na konkretni casovou radu nebo je tato nezamestnana – vloz vsechny casove rady
      osaX.getCasoveRady().addAll(rozvrhInputParam.getRozvrhManager().getCiselnikyManager().getCasoveRady());
    }

    // A single time series is kept only when it is the only one used; zero or several are replaced
    // by one hourly default series.
    if (osaX.getCasoveRady().size() != 1) {
      osaX.getCasoveRady().clear();

      vlozDefaultniCasovouRadu();
    }

    // Must run after the series are settled, since the drawing range is read from the final time
    // series.
    updateCasyProVykresleni();
  }

  /**
   * Vloz defaultní časovou řadu.
   */
  private void vlozDefaultniCasovouRadu() {
    // vloz defaultní časovou řadu. Pokud existuje cas mimo defaultni casovou radu, pak prizpusob
    int hodinaOd = 7;
    int hodinaDo = 19;

    // Times are minutes from midnight, so integer division gives the hour; an action starting at
    // 6:45 (405) extends the default start to hour 6.
    if ((prvniCas / 60) < hodinaOd) {
      hodinaOd = prvniCas / 60;
    }

    // An action ending at 20:30 (1230) extends the default end to hour 20, giving slots up to
    // 21:00.
    if ((posledniCas / 60) > hodinaDo) {
      hodinaDo = posledniCas / 60;
    }

    CasovaRada casovaRada = new CasovaRada();

    // Each hour becomes one 60-minute slot; with the defaults 7..19 this is 13 slots, from 420 to
    // 1200 minutes.
    for (int i = hodinaOd; i <= hodinaDo; i++) {
      casovaRada.getPolozky().add(new CasovaRadaItem("", -1, i * 60, i * 60 + 60));
    }

    osaX.getCasoveRady().add(casovaRada);
  }

  /**
   * Pridej dalsi rozvrh item.
   *
   * @param item    polozka rozvrhu k pridani
   */
  public void addRozvrhItem(RozvrhItem item) {
    addRozvrhItem(item, true);
  }

  /**
   * Pridej dalsi rozvrh item do rozvrhu, pokud to deadline pro zobrazeni dovoluje.
   *
   * @param item          polozka rozvrhu k pridani
   * @param updatovatCasy zda po pridani prepocitat casy pro vykresleni
   */
  private void addRozvrhItem(RozvrhItem item, boolean updatovatCasy) {
    // Items whose display deadline has not passed are dropped completely and are not counted in
    // pocetAkci.
    if (!mohuPridatRozvrhItem(rozvrhInputParam, item)) {
      return; // deadline pro zobrazeni nenastala
    }

    item.setParent(this);
    item.addInfoLines();

    boolean added = osaY.addRozvrhItem(item);

    if (added) {
      // polozka byla pridana na osu Y
      // pridej casovou radu polozky do osaX, pokud byla uvedena
      if ((item.getCasovaRada() != null) && !osaX.getCasoveRady().contains(item.getCasovaRada()))
        osaX.getCasoveRady().add(item.getCasovaRada());

      changePrvniCas(item.getStartTime());
      changePosledniCas(item.getEndTime());

      // Counted only when placed on axis Y; the count also sizes the list in getAllRozvrhItems.
      pocetAkci++;
    }

    // polozky bez mistnosti (krome ostatnich akci) se uvedou i mezi nezobrazenymi
    if (!added || ((item.getMistnost() == null) && (item.getDruhAkce() != 'O'))) {
      // polozka nebyla pridana na osu Y nebo nema mistnost, pridej na nezobrazene
      pocetAkci++;
      nezobrazeneItems.add(item);
    }

    if (updatovatCasy) {
      updateCasyProVykresleni();
    }
  }

  /**
   * Zkontroluj, zda lze pridat rozvrh item z daneho RA.
   *
   * @param rozvrhInputParam  vstupni parametry rozvrhu
   * @param item              polozka rozvrhu
   * @return true, pokud lze polozku zobrazit
   */
  public static boolean mohuPridatRozvrhItem(RozvrhInputParam rozvrhInputParam, RozvrhItem item) {
    // The deadline applies only to kind 'R' items with a manager available; everything else is
    // shown.
    if (rozvrhInputParam.isIgnorovatDeadlineZobrazeniRA() || (item == null) || (item.getDruhAkce() != 'R') || (rozvrhInputParam.getRozvrhManager() == null)) {
      return true; // deadline pro zobrazeni nez item neni nebo byla ignorovana
    }

    // Without semester, year or department the parameter cannot be looked up, so the item is
    // shown.
    if ((item.getSemestr() == null) || (item.getRokPlatnosti() == null) || (item.getPracZkr() == null)) {
      return true; // deadline pro zobrazeni nenastala, nevim pro co ....
    }

    try {
      // A semester starting with "Z" uses the winter parameter; any other value uses the summer
      // one.
      String param = item.getSemestr().startsWith("Z") ? PARAMETR_DEADLINE_ZOBRAZIT_ZS_OD : PARAMETR_DEADLINE_ZOBRAZIT_LS_OD;
      Date zobrazitOdDate = rozvrhInputParam.getRozvrhManager().getParametryStaguManager().selectDatumParametrKat(param, item.getPracZkr());
      if (zobrazitOdDate == null) {
        return true; // NENI NASTAVEN PARAM!!!!!
      }

      org.joda.time.DateTime zobrazitOd = new org.joda.time.DateTime(zobrazitOdDate);
      org.joda.time.DateTime nyni =  new org.joda.time.DateTime();

      if (nyni.isAfter(zobrazitOd)) {
        // mohuji zobrazit
        return true;
      } else {
        // deadline nenastala
        // přesto je můžů zobrazit
        ObdobiBean obdobi = rozvrhInputParam.getRozvrhManager().getStagCommonDataManager().getObdobi();

        // Items from an earlier year are shown even before the deadline. Example: current year
        // 2023 in period "L", summer item of 2023 gives 2023 < 2024, so it is shown; in a period
        // not starting with "L" the limit is 2023 and it is hidden. Winter items always use
        // year+1.
        int roakceRok = Integer.valueOf(item.getRokPlatnosti());
        int uzKontrolovatRok = Integer.valueOf(obdobi.getAkademRok()) +
                (item.getSemestr().startsWith("Z") ? 1 : (obdobi.getObdobi().startsWith("L") ? 1 : 0));

        return (roakceRok < uzKontrolovatRok); // pokud roakce < uzKontrolovat tak bylo minuly semestr, kdy jeste neplatila deadline
      }
    }
    catch (NumberFormatException ignore) {
      // dam at zobrazi
    }
    catch (Exception e) {
      // Any other failure is logged and the item is still shown through the final return.
      logger.error("Vyjimka pri kontrole zda zobrazit RA v rozvrhu!", e);
    }

    return true; // deadline pro zobrazeni nenastal
  }

  /**
   * Odstran vsechny rozvrh items s danym predmetem.
   *
   * @param predmet zkratka predmetu
   */
  public void removeAllItemsWithPredmet(String predmet) {
    // Subtracts what axis Y reports removed; items counted twice above are decremented again when
    // removed from the undisplayed list.
    pocetAkci -= osaY.removeAllItemsWithPredmet(predmet);

    // odstran i nezobrazene
    RozvrhItem item;
    // The index advances only when nothing was removed, because remove(i) shifts the next element
    // into position i.
    for (int i = 0; i < nezobrazeneItems.size();) {
      item = (RozvrhItem)nezobrazeneItems.get(i);
      // Comparison ignores case; a null predmet argument throws NullPointerException here.
      if (predmet.equalsIgnoreCase(item.getPredmet())) {
        nezobrazeneItems.remove(i);
        pocetAkci--;
        continue;
      }
      i++;
    }

    updateCasyProVykresleni();
  }

  /**
   * Vyber vsechny rozvrh items v rozvrhu
   *
   * @return seznam rozvrh items zobrazenych na ose Y
   */
  public List getAllRozvrhItems() {
    // pocetAkci is only a capacity hint and may be larger than the result.
    List result = new ArrayList(pocetAkci);
    RozvrhOsaYItem osaYItem;
    RozvrhRadek radek;

    for (int i = 0; i < osaY.size(); i++) {
      osaYItem = osaY.getOsaYItem(i);

      for (int i2 = 0; i2 < osaYItem.size(); i2++) {
        radek = osaYItem.getRadek(i2);

        for (int i3 = 0; i3 < radek.size(); i3++)
          result.add(radek.getRozvrhItem(i3));
      }
    }

    return result;
  }

  /**
   * Vypocitej, jaky je posledni casy a prvni cas rozvrhu uzavreny casovou radou.
   */
  private void updateCasyProVykresleni() {
    posledniCasProVykresleni = osaX.getPosledniCasNaCasoveRade();
    // Zero means no end time on the series; 1245 minutes (20:45) is used instead.
    if (posledniCasProVykresleni == 0) {
      posledniCasProVykresleni = 1245;
    }

    // rozsir
    if (posledniCasProVykresleni < posledniCas) posledniCasProVykresleni = posledniCas;
    // Adds a 15-minute margin, capped at 1439 (23:59), the last minute of the day.
    posledniCasProVykresleni += 15;
    if (posledniCasProVykresleni >= 1440) posledniCasProVykresleni = 1439;

    prvniCasProVykresleni = osaX.getPrvniCasNaCasoveRade();
    // 1440 means no start time on the series; 375 minutes (6:15) is used instead.
    if (prvniCasProVykresleni == 1440) {
      prvniCasProVykresleni = 375;
    }

    if (prvniCasProVykresleni > prvniCas) prvniCasProVykresleni = prvniCas;
    // Subtracts a 30-minute margin, floored at 5 minutes. Example: first action at 7:00 (420) with
    // series starting at 7:30 gives 390 (6:30).
    prvniCasProVykresleni -= 30;
    if (prvniCasProVykresleni < 5) prvniCasProVykresleni = 5;
  }

  /**
   * @return vstupni parametry rozvrhu
   */
  public RozvrhInputParam getRozvrhInputParam() {
    return rozvrhInputParam;
  }

  /**
   * Zmen, pokud je cas mensi než aktualni prvniCas
   *
   * @param cas   novy cas
   */
  private void changePrvniCas(int cas) {
    // Zero or negative times are ignored, so prvniCas keeps its start value 1439 until a valid
    // time arrives.
    if ((cas > 0) && (cas < prvniCas)) {
      prvniCas = cas;
    }
  }

  /**
   * Zmen, pokud je cas vetsi než aktualni posledniCas
   *
   * @param cas   novy cas
   */
  private void changePosledniCas(int cas) {
    // Zero or negative times are ignored, so posledniCas stays 0 until a valid end time arrives.
    if ((cas > 0) && (cas > posledniCas)) {
      posledniCas = cas;
    }
  }

  public int getPrvniCas() {return prvniCas;}

  public int getPosledniCas() {
    return posledniCas;
  }

  public RozvrhOsaX getOsaX() {
    return osaX;
  }

  public RozvrhOsaY getOsaY() {
    return osaY;
  }

  public List getNezobrazeneItems() {
    return nezobrazeneItems;
  }

  public int getPosledniCasProVykresleni() {
    return posledniCasProVykresleni;
  }

  public int getPrvniCasProVykresleni() {return prvniCasProVykresleni;}

  public boolean isEmpty() {
    // True when no action was counted, including actions hidden by the deadline.
    return pocetAkci <= 0;
  }

  /**
   * Zadej standardni tydny pro vsechny CR
   *
   * @param standardZsTydenOd      pocatecni tyden zimniho semestru
   * @param standardZsTydenDo      koncovy tyden zimniho semestru
   * @param standardLsTydenOd      pocatecni tyden letniho semestru
   * @param standardLsTydenDo      koncovy tyden letniho semestru
   */
  public void setStandardTydny(Long standardZsTydenOd, Long standardZsTydenDo, Long standardLsTydenOd, Long standardLsTydenDo) {
    this.standardLsTydenDo = standardLsTydenDo;
    this.standardLsTydenOd = standardLsTydenOd;
    this.standardZsTydenDo = standardZsTydenDo;
    this.standardZsTydenOd = standardZsTydenOd;
  }

  /**
   * Ziskej standardni tyden od pro dany semestr
   * @param semestr  semestr ZS/LS
   * @return pocatecni tyden, pro jiny semestr null
   */
  public Long getStandardTydenOd(String semestr) {
    // Case-insensitive match on "ZS" or "LS"; any other value, including null, gives null.
    return "ZS".equalsIgnoreCase(semestr) ? standardZsTydenOd : ("LS".equalsIgnoreCase(semestr) ? standardLsTydenOd : null);
  }

  /**
   * Ziskej standardni tyden do pro dany semestr
   * @param semestr  semestr ZS/LS
   * @return koncovy tyden, pro jiny semestr null
   */
  public Long getStandardTydenDo(String semestr) {
    return "ZS".equalsIgnoreCase(semestr) ? standardZsTydenDo : ("LS".equalsIgnoreCase(semestr) ? standardLsTydenDo : null);
  }

  @Override
  public String toString() {
    return "Rozvrh{" +
            "rozvrhInputParam=" + rozvrhInputParam +
            ", osaX=" + osaX +
            ", osaY=" + osaY +
            ", nezobrazeneItems=" + nezobrazeneItems +
            ", posledniCas=" + posledniCas +
            ", prvniCas=" + prvniCas +
            ", posledniCasProVykresleni=" + posledniCasProVykresleni +
            ", prvniCasProVykresleni=" + prvniCasProVykresleni +
            ", pocetAkci=" + pocetAkci +
            '}';
  }
}
