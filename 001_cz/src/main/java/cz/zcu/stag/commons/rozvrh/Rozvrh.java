/*
 * Builds the data for drawing a timetable grid. initialize stores the query parameters, creates
 * both axes and feeds each input item through addRozvrhItem. That method filters the item with
 * mohuPridatRozvrhItem, places it on the Y axis and records in nezobrazeneItems the items that
 * could not be placed or that lack a room. While items arrive, the earliest start and latest end
 * in minutes since midnight are tracked; together with the X-axis time series they bound the
 * drawing range that updateCasyProVykresleni derives with a 10-minute margin. After loading,
 * exactly one time series remains on the X axis, and an optional collision window from the input
 * parameters widens the range and is passed to every row.
 */
package cz.zcu.stag.commons.rozvrh;

import cz.zcu.portlets.HelperFunctions;
import cz.zcu.stag.beans.ciselniky.CasovaRada;
import cz.zcu.stag.beans.ciselniky.CasovaRadaItem;
import cz.zcu.stag.beans.kalendar.DenVTydnu;
import cz.zcu.stag.commons.rozvrh.input.RozvrhInputParam;
import cz.zcu.stag.commons.rozvrh.input.RozvrhUciteleParam;
import cz.zcu.stag.commons.rozvrh.items.RozvrhItem;
import cz.zcu.stag.commons.rozvrh.items.RozvrhItemPrunikCasu;
import cz.zcu.stag.commons.rozvrh.items.RozvrhOsaX;
import cz.zcu.stag.commons.rozvrh.items.RozvrhOsaY;
import cz.zcu.stag.commons.rozvrh.items.RozvrhOsaYItem;
import cz.zcu.stag.commons.rozvrh.items.RozvrhOsaYItemDenVTydnu;
import cz.zcu.stag.commons.rozvrh.items.RozvrhOsaYItemKombinovana;
import cz.zcu.stag.commons.rozvrh.items.RozvrhRadek;
import cz.zcu.stag.commons.rozvrh.manager.RozvrhManager;
import cz.zcu.stag.manager.ciselniky.nove.CiselnikyManagerNew;
import cz.zcu.stag.manager.ciselniky.nove.CiselnikyManagerNewImpl;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.log4j.Logger;
import org.joda.time.DateTime;
import org.joda.time.LocalDate;
import org.joda.time.LocalTime;

/**
 * Obsahuje všechny informace k zobrazení rozvrhu akcí, které zadanému dotazu odpovídají.
 * Konkrétní informace k zobrazení rozvrhu včetně nezobrazitelných akcí jsou v osaX, osaY a nezobrazeneItems.
 *
 * @see RozvrhForShow
 */
@SuppressWarnings({"UnusedDeclaration"})
public class Rozvrh {
    private static final Logger logger = Logger.getLogger(Rozvrh.class);
    // Read once when the class loads, so later changes of the logger level are not reflected here.
    private static final boolean isDebugEnabled = logger.isDebugEnabled();

    // Names of the parameters read in mohuPridatRozvrhItem: the first for semesters whose code
    // starts with Z, the second for every other semester.
    public static final String PARAMETR_DEADLINE_ZOBRAZIT_ZS_OD = "DEADLINE_ROZVRH_ZS_ZOBRAZIT_OD";
    public static final String PARAMETR_DEADLINE_ZOBRAZIT_LS_OD = "DEADLINE_ROZVRH_LS_ZOBRAZIT_OD";

    private RozvrhInputParam rozvrhInputParam;

    private RozvrhOsaX osaX;
    private RozvrhOsaY osaY;
    // Items that passed the filter but could not be placed on the Y axis, plus placed items
    // without a room whose kind is neither 'O' nor 'K'.
    private List<RozvrhItem> nezobrazeneItems;

    // prvniCas and posledniCas are minutes since midnight; they start at opposite ends so the
    // first item with positive times moves both.
    private int posledniCas = 0; // rozvrh je prazdny
    private int prvniCas = 1439; // o pulnoci :-)
    // Drawing bounds in minutes; these start values are replaced by updateCasyProVykresleni once
    // initItems has added the items.
    private int posledniCasProVykresleni = 21 * 60;  // omezeni velikosti pro grid na 21:00
    private int prvniCasProVykresleni = 6 * 60;      // omezeni velikosti pro grid na 06:00
    // Raised in addRozvrhItem and lowered in removeAllItemsWithPredmet; isEmpty and the list
    // capacity in getAllRozvrhItems rely on it.
    private int pocetAkci = 0; // v rozvrhu

    // Largest getCount seen on any RozvrhItemPrunikCasu that passed the filter, whether placed or
    // not.
    private int prunikCasuMaxCislo = 0;

    // Order matters: rozvrhInputParam must be set before items are filtered, and both axes must
    // exist before initItems places items on them. The hidden list is sized for about one item in
    // eight, e.g. 20 items give capacity 3. A null rozvrhItems throws NullPointerException.
    public void initialize(RozvrhManager rozvrhManager, RozvrhInputParam rozvrhInputParam, List<RozvrhItem> rozvrhItems) {
        this.rozvrhInputParam = rozvrhInputParam;
        this.nezobrazeneItems = new ArrayList<RozvrhItem>(rozvrhItems.size() / 8 +1);
        initOsaX();
        initOsaY();
        initItems(rozvrhManager, rozvrhItems);

    }

    private void initOsaY() {
        this.osaY = new RozvrhOsaY(this);
    }

    private void initOsaX() {
        this.osaX = new RozvrhOsaX();
    }

    private void initItems(RozvrhManager rozvrhManager, List<RozvrhItem> rozvrhItems) {
        // Times are not recomputed per item; the single updateCasyProVykresleni call below covers
        // all of them.
        for (RozvrhItem item : rozvrhItems) {
            addRozvrhItem(rozvrhManager, item, false);
        }

        // When no item brought its own time series, all series from the code-list manager are
        // taken; without a manager the list stays empty.
        if (osaX.getCasoveRady().size() == 0 && rozvrhManager != null) {
            osaX.getCasoveRady().addAll(rozvrhManager.getCiselnikyManagerNew().getCasoveRady());
        }
        // Several series from the manager are discarded as well, so the X axis ends with exactly
        // one series.
        if (osaX.getCasoveRady().size() != 1) { // neni prave jedna casova rada - pouzije se defaultni
            osaX.getCasoveRady().clear();
            vlozDefaultniCasovouRadu(rozvrhManager);
        }
        // The drawing range must be settled first, because initKolizniProstor compares the
        // collision window with it and passes it to each row.
        updateCasyProVykresleni();
        initKolizniProstor();
    }

    /**
     * Podle rozvrhInputParam nastaví kolizní prostor.
     */
    private void initKolizniProstor() {
        // Both ends are required; if either is null there is no collision window and the drawing
        // range is left as it is.
        LocalTime kolizniCasOdX = rozvrhInputParam.getKolizniCasOd();
        LocalTime kolizniCasDoX = rozvrhInputParam.getKolizniCasDo();
        if (kolizniCasOdX == null || kolizniCasDoX == null) {
            return;

        }
        // Converted to minutes since midnight, e.g. 07:30 becomes 450.
        int kolizniCasOd = kolizniCasOdX.getHourOfDay() * 60 + kolizniCasOdX.getMinuteOfHour();
        int kolizniCasDo = kolizniCasDoX.getHourOfDay() * 60 + kolizniCasDoX.getMinuteOfHour();
        // The range widens, with a 10-minute margin, only on a side the window exceeds: a window
        // 05:00–22:00 (300–1320) against a range 390–1270 gives 290–1330.
        if (kolizniCasOd < prvniCasProVykresleni) {
            prvniCasProVykresleni = kolizniCasOd - 10; //o 10 vic
        }
        if (kolizniCasDo > posledniCasProVykresleni) {
            posledniCasProVykresleni = kolizniCasDo + 10;
        }
        // musí jít s 0 rádky
        for (RozvrhOsaYItem osaYItem : osaY.getItems()) {
            if (HelperFunctions.isEmpty(osaYItem.getRadky())) {
                osaYItem.getRadky().add(new RozvrhRadek());
            }
            // Every row, including an added blank one, gets the window together with the current
            // drawing bounds.
            for (RozvrhRadek radek : osaYItem.getRadky()) {
                radek.initKolizniProstor(kolizniCasOd, kolizniCasDo, prvniCasProVykresleni, posledniCasProVykresleni);
            }
        }

    }

    // Prefers the default series from the code-list manager, taken from rozvrhManager or from the
    // shared instance when rozvrhManager is null; only when no default is available does it build
    // hourly slots.
    private void vlozDefaultniCasovouRadu(RozvrhManager rozvrhManager) {
        CasovaRada casovaRada;

        final CiselnikyManagerNew ciselnikyManagerNew = rozvrhManager != null ? rozvrhManager.getCiselnikyManagerNew() : CiselnikyManagerNewImpl.getInstance();
        if (ciselnikyManagerNew != null) {
            CasovaRada defaultniCasovaRada = ciselnikyManagerNew.getDefaultniCasovaRada();
            if (defaultniCasovaRada != null) {
                osaX.getCasoveRady().add(defaultniCasovaRada);
                return;
            }
        }
        // The built series has one 60-minute slot per hour from 07 to 19, widened to cover item
        // times: prvniCas 390 (06:30) and posledniCas 1230 (20:30) give hours 6 to 20, numbered 1
        // to 15. With no items, 1439 and 0 leave the 7–19 default with 13 slots.
        int hodinaOd = 7; // vychozi
        int hodinaDo = 19; // vychozi

        if (prvniCas / 60 < hodinaOd) {
            hodinaOd = prvniCas / 60;
        }
        if (posledniCas / 60 > hodinaDo) {
            hodinaDo = posledniCas / 60;
        }

        casovaRada = new CasovaRada();
        for (int i = hodinaOd; i <= hodinaDo; i++) {
            casovaRada.getPolozky().add(new CasovaRadaItem("DEFAULT", i - hodinaOd + 1, i * 60, i * 60 + 60));
        }

        osaX.getCasoveRady().add(casovaRada);
    }

    /**
     * Přidá item do rozvrhu a aktualizuje časy pro vykreslení.
     *
     * @param item rozvrhu item, který se ukládá
     */
    public void addRozvrhItem(RozvrhManager rozvrhManager, RozvrhItem item) {
        // Unlike loading in initialize, this path recomputes the drawing range right after the
        // item is added.
        addRozvrhItem(rozvrhManager, item, true);
    }

    private void addRozvrhItem(RozvrhManager rozvrhManager, RozvrhItem item, boolean updatovatCasy) {
        // Parent and info lines are set even when the filter below rejects the item.
        item.setParent(this);
        item.addInfoLines();

        // Rejected items are dropped entirely: they are not counted, not listed as hidden and not
        // considered for prunikCasuMaxCislo.
        if (!mohuPridatRozvrhItem(rozvrhManager, rozvrhInputParam, item)) {
            return;
        }

        boolean added = osaY.addRozvrhItem(item);
        if (added) {
            // The item's time series joins the X axis once; contains compares with equals, so an
            // equal series is not added twice.
            if (item.getCasovaRada() != null && !osaX.getCasoveRady().contains(item.getCasovaRada())) {
                osaX.getCasoveRady().add(item.getCasovaRada());
            }
            // Start and end only move prvniCas and posledniCas outward; see changePrvniCas and
            // changePosledniCas.
            changePrvniCas(item.getStartTime());
            changePosledniCas(item.getEndTime());
            pocetAkci++;
        }

        // An item goes to the hidden list if the Y axis refused it, or if it was placed but has no
        // room and its kind is neither 'O' nor 'K'; such a placed item is then both in the grid
        // and in the list.
        if (!added || (item.getMistnost() == null && item.getDruhAkce() != 'O' && item.getDruhAkce() != 'K')) {
            pocetAkci++;
            nezobrazeneItems.add(item);
        }

        // Tracked for every item that passed the filter, placed or not.
        if (item instanceof RozvrhItemPrunikCasu) {
            int count = ((RozvrhItemPrunikCasu) item).getCount();
            if (count > prunikCasuMaxCislo) {
                prunikCasuMaxCislo = count;
            }
        }
        if (updatovatCasy) {
            updateCasyProVykresleni();
        }
    }

    /**
     * Zjišťuje, zda lze do rozvrhu přidat item (podle zástupu učitele a deadlinu zobrazení RA).
     */
    public static boolean mohuPridatRozvrhItem(RozvrhManager rozvrhManager, RozvrhInputParam rozvrhInputParam, RozvrhItem item) {
        // In a teacher's schedule, an item with a substitution on its date is kept only when the
        // substituting teacher is the requested one; rozvrhInputParam must then be a
        // RozvrhUciteleParam, or the cast throws ClassCastException.
        if (rozvrhInputParam.isRozvrhUcitele() && item.getZastupTentoDatum() != null && item.getZastupTentoDatum().getUcitIdno() != ((RozvrhUciteleParam) rozvrhInputParam).getUcitIdno().longValue()) {
            return false;
        }
        // The display deadline is checked only for items of kind 'R', only when the parameters do
        // not ask to ignore it, and only when a manager is available to read it.
        if (!rozvrhInputParam.isIgnorovatDeadlineZobrazeniRA() && item != null && item.getDruhAkce() == 'R' && rozvrhManager != null) {
            if (item.getSemestr() != null && item.getRokPlatnosti() != null && item.getPracZkr() != null) {
                try {
                    // A semester code starting with Z selects the ZS parameter and anything else
                    // the LS one; the year of validity must parse as an integer.
                    String param = item.getSemestr().startsWith("Z") ? PARAMETR_DEADLINE_ZOBRAZIT_ZS_OD : PARAMETR_DEADLINE_ZOBRAZIT_LS_OD;
                    final Date zobrazitOdDate = rozvrhManager.getParametryStaguManager().selectDatumParametrRokKat(param, Integer.parseInt(item.getRokPlatnosti()), item.getPracZkr());
                    if (zobrazitOdDate == null) {
                        return true; // pro RA, ktere nemaji ZS a LS parametr nastavuji vzdy zobrazeni
                    }
                    DateTime zobrazitOd = new DateTime(zobrazitOdDate);
                    final DateTime nyni = new DateTime();

                    // The item stays hidden until the current time is strictly after the deadline;
                    // at or before it, the method returns false.
                    if (!nyni.isAfter(zobrazitOd)) {
                        return false;
                    }
                } catch (NumberFormatException e) {
                    return true; // nevalidni rok platnosti - RA se zobrazi
                } catch (Exception e) {
                    // Any other failure while reading the parameter is logged, and the item is
                    // shown.
                    logger.error("Vyjimka pri kontrole zda zobrazit RA v rozvrhu!", e);
                    return true;
                }
            } else {
                return true; // chybi semestr, rok platnosti nebo zkratka pracoviste - RA se zobrazi
            }
        }

        return true;
    }


    /**
     * smaze polozky s danym predmetem
     *
     * @param predmet zkratka predmetu, jehoz polozky se maji smazat
     */
    public void removeAllItemsWithPredmet(String predmet) {
        // The Y axis reports how many items it removed, and that number is subtracted from
        // pocetAkci.
        pocetAkci -= osaY.removeAllItemsWithPredmet(predmet);

        // The index advances only when nothing was removed, so the element that shifts into
        // position i is checked too; subject matching ignores case.
        int i = 0;
        while (i < nezobrazeneItems.size()) {
            RozvrhItem item = nezobrazeneItems.get(i);
            if (predmet.equalsIgnoreCase(item.getPredmet())) {
                nezobrazeneItems.remove(i);
                pocetAkci--;
            } else {
                i++;
            }
        }
        updateCasyProVykresleni();  // muze se zmenit rozsah, ktery se bude zobrazovat
    }

    public List<RozvrhItem> getAllRozvrhItems() {
        // Collects only items placed on the Y axis, walking axis entries, then rows, then items in
        // row order; hidden items that were never placed are not included.
        ArrayList<RozvrhItem> result = new ArrayList<RozvrhItem>(pocetAkci);
        for (int i = 0; i < osaY.size(); i++) {
            RozvrhOsaYItem osaYItem = osaY.getOsaYItem(i);
            for (int j = 0; j < osaYItem.size(); j++) {
                RozvrhRadek rozvrhRadek = osaYItem.getRadek(j);
                for (int k = 0; k < rozvrhRadek.size(); k++) {
                    result.add(rozvrhRadek.getRozvrhItem(k));
                }
            }
        }
        return result;
    }

    // Recomputes both drawing bounds from the X-axis time series and the item times, adding a
    // 10-minute margin and clamping the result to 00:05–23:59.
    public void updateCasyProVykresleni() {
        // blok definuje nastaveni posledniho casu
        posledniCasProVykresleni = osaX.getPosledniCasNaCasoveRade();
        // Zero means the series give no end, and 20:45 (1245) is used instead.
        if (posledniCasProVykresleni == 0) {
            posledniCasProVykresleni = 20 * 60 + 45;
        }
        // E.g. a series end of 1170 (19:30) and a latest item end of 1260 (21:00) give 1260, then
        // 1270 with the margin.
        if (posledniCasProVykresleni < posledniCas) {
            posledniCasProVykresleni = posledniCas;
        }
        posledniCasProVykresleni = posledniCasProVykresleni + 10; // o okraj navic

        // The cap keeps the end within the day: 1435 plus 10 would reach 1445 and is set to 1439.
        if (posledniCasProVykresleni >= 24 * 60) {
            posledniCasProVykresleni = 23 * 60 + 59;
        }

        // blok definuje nastaveni prvniho casu
        prvniCasProVykresleni = osaX.getPrvniCasNaCasoveRade();
        // 1440 means the series give no start, and 06:15 (375) is used instead; with no items
        // prvniCas stays 1439 and lowers nothing, so the drawing then starts at 365.
        if (prvniCasProVykresleni == 24 * 60) {
            prvniCasProVykresleni = 6 * 60 + 15; // 06:15
        }
        if (prvniCasProVykresleni > prvniCas) {
            prvniCasProVykresleni = prvniCas;
        }
        prvniCasProVykresleni = prvniCasProVykresleni - 10; // o okraj navic
        if (prvniCasProVykresleni < 5) { // od 00:05
            prvniCasProVykresleni = 5;
        }
    }


    // Returns the index of the weekday-bound Y-axis entry whose day comes soonest from today, with
    // today counting as 0 days, or -1 when no entry qualifies; only entries whose last event date
    // is today or later are considered.
    public int getZvyraznenyIndexOsyItemPravidelne() {
        int zvyraznenyIndexOsyItemPravidelne = -1;
        int nejmensiPocetDniRozdilu = 99;

        // uvazuji jen polozky navazane na den v tydnu
        // zvyraznuji den nejblizsi vuci dnesku
        int dayOfWeek = new DateTime().getDayOfWeek() - 1;
        for (int osaItemIndex = 0; osaItemIndex < osaY.getItems().size(); osaItemIndex++) {
            RozvrhOsaYItem osaYItem = osaY.getOsaYItem(osaItemIndex);
            // Both day-of-week entries and combined entries that carry a weekday qualify; the
            // entry supplies the last event date and the day supplies its order number.
            final RozvrhOsaYItem rozvrhOsaYItemDenVTydnu = (osaYItem instanceof RozvrhOsaYItemDenVTydnu)
                    ? ((RozvrhOsaYItemDenVTydnu) osaYItem) :
                    ((osaYItem instanceof RozvrhOsaYItemKombinovana) && ((RozvrhOsaYItemKombinovana) osaYItem).getItemDenVTydnu() != null) ? ((RozvrhOsaYItemKombinovana) osaYItem) : null;
            DenVTydnu denVTydnu = (osaYItem instanceof RozvrhOsaYItemDenVTydnu)
                    ? (((RozvrhOsaYItemDenVTydnu) osaYItem).getDenVTydnu()) :
                    (((osaYItem instanceof RozvrhOsaYItemKombinovana) && ((RozvrhOsaYItemKombinovana) osaYItem).getDenVTydnu() != null) ? ((RozvrhOsaYItemKombinovana) osaYItem).getDenVTydnu() : null);
            if (rozvrhOsaYItemDenVTydnu != null && denVTydnu != null) {
                final LocalDate posledniDatumKonaniJakekolivAkce = rozvrhOsaYItemDenVTydnu.getPosledniDatumKonaniJakekolivAkce();
                // Adding one day and taking the start of that day keeps an entry whose last event
                // falls today.
                if (posledniDatumKonaniJakekolivAkce != null && posledniDatumKonaniJakekolivAkce.plusDays(1).toDateTimeAtStartOfDay().isAfterNow()) {
                    // The difference wraps into the next week: today Wednesday (2) and an order
                    // number of 0 give -2, then 5.
                    int pocetDniRozdilu = denVTydnu.getPoradi() - dayOfWeek;
                    if (pocetDniRozdilu < 0) {
                        pocetDniRozdilu += 7;
                    }

                    // Because the comparison is strict, the first entry wins a tie; 99 stands for
                    // no candidate yet.
                    if (pocetDniRozdilu < nejmensiPocetDniRozdilu) {
                        nejmensiPocetDniRozdilu = pocetDniRozdilu;
                        zvyraznenyIndexOsyItemPravidelne = osaItemIndex;
                    }
                }

            }
        }
        return zvyraznenyIndexOsyItemPravidelne;
    }

    public RozvrhInputParam getRozvrhInputParam() {
        return rozvrhInputParam;
    }

// nastavi prvni cas rozvrhu

    private void changePrvniCas(int cas) {
        // Non-positive times are ignored, and the value can only decrease.
        if (cas > 0 && cas < this.prvniCas) {
            this.prvniCas = cas;
        }
    }

    private void changePosledniCas(int cas) {
        // Non-positive times are ignored, and the value can only increase.
        if (cas > 0 && cas > this.posledniCas) {
            this.posledniCas = cas;
        }
    }

    public int getPrvniCas() {
        return prvniCas;
    }

    public int getPosledniCas() {
        return posledniCas;
    }

    public RozvrhOsaX getOsaX() {
        return osaX;
    }

    public RozvrhOsaY getOsaY() {
        return osaY;
    }

    public List<RozvrhItem> getNezobrazeneItems() {
        return nezobrazeneItems;
    }

    public int getPosledniCasProVykresleni() {
        return posledniCasProVykresleni;
    }

    public int getPrvniCasProVykresleni() {
        return prvniCasProVykresleni;
    }

    public boolean isEmpty() {
        // True when no item was counted, including when mohuPridatRozvrhItem rejected every item.
        return pocetAkci <= 0;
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

    public int getPrunikCasuMaxCislo() {
        return prunikCasuMaxCislo;
    }

}
