package cz.zcu.stag.commons.rozvrh;

import cz.zcu.portlets.HelperFunctions;
import cz.zcu.stag.beans.rozvrh.CasoprostorovaAkce;
import cz.zcu.stag.beans.rozvrh.PozadovanyCasProRozvrh;
import cz.zcu.stag.beans.rozvrh.RozvrhovaAkce;
import cz.zcu.stag.beans.rozvrh.RozvrhovaAkcePredzapis;
import cz.zcu.stag.beans.vizualizace.Predmet;
import cz.zcu.stag.commons.rozvrh.items.RozvrhItem;
import cz.zcu.stag.commons.rozvrh.items.RozvrhItemCasoprostorovaAkce;
import cz.zcu.stag.commons.rozvrh.items.RozvrhItemPozadovanyCas;
import cz.zcu.stag.commons.rozvrh.items.RozvrhItemPredzapis;
import cz.zcu.stag.commons.rozvrh.items.RozvrhItemRozvrhovaAkce;
import cz.zcu.util.text.TimeUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;
import org.joda.time.format.DateTimeFormatter;

public class RozvrhUtils {

    public static final DateTimeFormatter dfHodinaMinuta = TimeUtils.DF_HODINA_MINUTA;
    public static final DateTimeFormatter dfDenMesicRok = TimeUtils.DF_DEN_MESIC_ROK_KRATKY;
    public static final DateTimeFormatter dfDateTime = TimeUtils.DF_DEN_MESIC_ROK_HODINA_MINUTA;

    public static final DateTimeFormatter dfDenMesicFullRok = TimeUtils.DF_DEN_MESIC_ROK;

    public static final DateTimeFormatter dfFullDenMesicRok = TimeUtils.DF_DEN_MESIC_ROK_PLNY;

    /**
     * Konvertuje seznam rozvrhovych akci na seznam rozvrhovych udalosti
     *
     * @return nebo null, pokud je vstupni rozvrhove akce null
     */
    public static List<RozvrhItem> convertListRoakciToRozvrhItemList(List<? extends RozvrhovaAkce> rozvrhoveAkce) {
        if (rozvrhoveAkce == null) {
            return null;
        }
        List<RozvrhItem> result = new ArrayList<RozvrhItem>(rozvrhoveAkce.size());
        for (RozvrhovaAkce aRozvrhoveAkce : rozvrhoveAkce) {
            result.add(new RozvrhItemRozvrhovaAkce(aRozvrhoveAkce));
        }
        return result;
    }

    /**
     * Konvertuje seznam predzapisovych rozvrhovych akci na seznam rozvrhovych
     * predzapisovych udalosti
     *
     * @return nebo null, pokud je vstupni rozvrhove akce null
     */
    public static List<RozvrhItem> convertListRoakciPredzapisToRozvrhItemList(List<? extends RozvrhovaAkce> rozvrhoveAkce) {
        Map<String, RozvrhovaAkcePredzapis> mapa = new HashMap<String, RozvrhovaAkcePredzapis>();

        if (rozvrhoveAkce == null)
            return null;


        Map<String, RozvrhovaAkcePredzapis> zapsAkce = new HashMap<String, RozvrhovaAkcePredzapis>(); //klicem je predmet a typ akce
        Map<String, RozvrhovaAkcePredzapis> vybrAkce = new HashMap<String, RozvrhovaAkcePredzapis>(); //klicem je predmet a typ akce
        Map<String, RozvrhovaAkcePredzapis> zmenAkce = new HashMap<String, RozvrhovaAkcePredzapis>(); //klicem je predmet a typ akce
        Map<Long, RozvrhovaAkcePredzapis> grupy = new HashMap<Long, RozvrhovaAkcePredzapis>(); //klicem je grupIdno

        List<RozvrhItem> result = new ArrayList<RozvrhItem>(rozvrhoveAkce.size());

        // Starts as an empty object, so the first entry is compared against its initial roakIdno
        // before any real entry is remembered.
        RozvrhovaAkcePredzapis minulaAkce = new RozvrhovaAkcePredzapis();

        Iterator<? extends RozvrhovaAkce> it = rozvrhoveAkce.iterator();

        //v tomto cyklu odstranujeme akce, ktere by se v rozvrhu nemely nijak projevit
        while (it.hasNext()) {
            // Every element is cast to RozvrhovaAkcePredzapis, so despite the wider parameter type
            // the list may hold only that subclass; anything else throws ClassCastException.
            RozvrhovaAkcePredzapis akcePredzapis = (RozvrhovaAkcePredzapis) it.next();
            if(!akcePredzapis.isPristupna()){
                // This pass removes entries from the caller's own list through the iterator, so
                // the list must support removal (an ArrayList does; an unmodifiable or fixed-size
                // list throws), and the caller sees the filtered list afterwards.
                it.remove();
                continue;
            }
            if ((akcePredzapis.getPlatnost() == 'B' || akcePredzapis.getPlatnost() == 'Z')
                    && !akcePredzapis.isZapsana() && !akcePredzapis.isZmenena()) {
                it.remove();
            } else if (akcePredzapis.getRoakIdno().equals(minulaAkce.getRoakIdno())) {
                it.remove();
            } else {

                minulaAkce = akcePredzapis;
                // A group counts once any of its members is changed or enrolled; every member of
                // such a group is later shown unchanged by the second pass.
                if(akcePredzapis.getGrupIdno()!=null &&(akcePredzapis.isZmenena() || akcePredzapis.isZapsana()))
                    grupy.put(akcePredzapis.getGrupIdno(), akcePredzapis);

                // Key is the subject key, an underscore and the action type, so all parallels of
                // one subject and type share one key.
                String key = Predmet.createKey(akcePredzapis.getPracZkr(),akcePredzapis.getZkrPredm()) + "_" + akcePredzapis.getTypAkce();
                // The containsKey guards keep the first selected and the first enrolled entry per
                // key, while zmenAkce below keeps the last changed one.
                if (!akcePredzapis.isZapsana() && !vybrAkce.containsKey(key)) {

                    vybrAkce.put(key, akcePredzapis);

                }
                if (akcePredzapis.isZapsana() && !zapsAkce.containsKey(key)) {

                    zapsAkce.put(key, akcePredzapis);

                }
                if (akcePredzapis.isZmenena()) {
                    zmenAkce.put(key, akcePredzapis);
                }

            }
        }

        // Second pass over the already filtered list; it runs only after all four maps are
        // complete, because each decision depends on entries that may come later.
        it = rozvrhoveAkce.iterator();

        //vyrabime vysledny rozvrh
        while (it.hasNext()) {

            RozvrhovaAkcePredzapis akcePredzapis = (RozvrhovaAkcePredzapis) it.next();
            String key = Predmet.createKey(akcePredzapis.getPracZkr(),akcePredzapis.getZkrPredm()) + "_" + akcePredzapis.getTypAkce();



            if(akcePredzapis.getGrupIdno()!=null&& grupy.containsKey(akcePredzapis.getGrupIdno())){

                //zobrazuji se zmenene akce v grupach, tyto akce budou trochu jine
                result.add(new RozvrhItemPredzapis(akcePredzapis));
                continue;
            }
            if (!zapsAkce.containsKey(key)) {
                if (vybrAkce.containsKey(key)) {
                    if (!akcePredzapis.isZapsana()) {

                        // With a changed entry under the same key, only that entry is shown, with
                        // its flag and svpridno set on the input object; the other selected
                        // parallels are left out.
                        if (zmenAkce.containsKey(key)) {


                            RozvrhovaAkcePredzapis akce = zmenAkce.get(key);

                            if (akce.getRoakIdno().equals(akcePredzapis.getRoakIdno())) {

                                akcePredzapis.setZmenena(true);
                                akcePredzapis.setSvpridno(akce.getSvpridno());
                                result.add(new RozvrhItemPredzapis(akcePredzapis));
                            } else {

                            }
                        } else {
                               result.add(new RozvrhItemPredzapis(akcePredzapis));
                        }
                    } else {

                          result.add(new RozvrhItemPredzapis(akcePredzapis));
                    }
                } else {

                    //nema zapsanou akci ve skupine akci s predmetem a typem, ktera je uz vybrana
                    // tudy reprezentuji akce, ktere jsou vybrane v minulosti, ale
                    //v soucasnosti uz nejsou vybrane
                      result.add(new RozvrhItemPredzapis(akcePredzapis));
                }
            } else {


                // Here the key has an enrolled entry; the matching entry is shown, and every other
                // entry of the key folds its svpridno, changed flag and vybrana into the enrolled
                // one, the last such entry winning.
                RozvrhovaAkcePredzapis akce = zapsAkce.get(key);
                if (akce.getRoakIdno().equals(akcePredzapis.getRoakIdno())) {


                    if (akcePredzapis.isZapsana()) {
                    }
                    if (akcePredzapis.getDruhAkce().equals("V")) {
                        akce.setSvpridno(akcePredzapis.getSvpridno());
                        if (akcePredzapis.isZmenena()) {
                            akce.setZmenena(true);

                        }
                    }
                    result.add(new RozvrhItemPredzapis(akcePredzapis));

                } else {

                    akce.setSvpridno(akcePredzapis.getSvpridno());
                    if (akcePredzapis.isZmenena()) {
                        akce.setZmenena(true);
                    }
                    akce.setVybrana(akcePredzapis.isVybrana());
                    // A non-enrolled parallel of an enrolled subject is shown only when the key
                    // also has a changed entry.
                    if (zmenAkce.containsKey(key)) {

                        if (vybrAkce.containsKey(key)) {
                            //u zapsaneho predmetu je vybrana akce, ale mame tam jeste
                            //zapsanou akci, ktera je zmenena oproti te, kterou jsme zapsali
                        }
                        result.add(new RozvrhItemPredzapis(akcePredzapis));
                    }
                }
            }
        }

        return result;
    }

    /**
     * Konvertuje seznam rozvrhovych pozadavku na seznam rozvrhovych udalosti
     *
     * @return nebo null, pokud je vstupni pozadovane cas null
     */
    public static List<RozvrhItem> convertListPozadavkuToRozvrhItemList(List<PozadovanyCasProRozvrh> pozadovaneCasy) {
        if (pozadovaneCasy == null) {
            return null;
        }
        List<RozvrhItem> result = new ArrayList<RozvrhItem>(pozadovaneCasy.size());
        for (PozadovanyCasProRozvrh aPozadovaneCasy : pozadovaneCasy) {
            result.add(new RozvrhItemPozadovanyCas(aPozadovaneCasy));
        }
        return result;
    }

    /**
     * Konvertuje seznam casoprostorovych akci na seznam casoprostorovych akci
     * pro funkce rozvrhu
     *
     * @return nebo null, pokud je vstupni casoprostorove akce null
     */
    public static List<RozvrhItem> convertListCasAkciToRozvrhItemList(List<CasoprostorovaAkce> rozvrhoveAkce) {
        if (rozvrhoveAkce == null) {
            return null;
        }
        List<RozvrhItem> result = new ArrayList<RozvrhItem>(rozvrhoveAkce.size());
        for (CasoprostorovaAkce aRozvrhoveAkce : rozvrhoveAkce) {
            result.add(new RozvrhItemCasoprostorovaAkce(aRozvrhoveAkce));
        }
        return result;
    }

    /**
     * Pokud vstupni hodnota neni null, pokusi se ji naformatovat na datum. Pri
     * selhani nebo hodnote null vraci dnesni datum
     */
    public static LocalDate stringToDate(String s) {

        if (HelperFunctions.isEmpty(s)) {
            return new LocalDate();
        } else {
            try {
                // Any parse failure falls back to today's date instead of null, so a caller cannot
                // tell bad input from today.
                return new LocalDate(dfFullDenMesicRok.parseDateTime(s));
            } catch (Exception e) {
                return new LocalDate();
            }
        }



    }

    /**
     * Pokud vstupni hodnota neni null, pokusi se ji naformatovat na cas. Pri
     * selhani nebo hodnote null vraci nyni
     */
    public static DateTime stringToTime(String s) {
        if (HelperFunctions.isEmpty(s)) {
            return new DateTime();
        } else {
            try {
                // A parsed time keeps the formatter's default date, while the empty or failed case
                // returns the current date and time, so only the time of day is comparable.
                return new DateTime(dfHodinaMinuta.parseDateTime(s));
            } catch (Exception e) {
                return new DateTime();
            }
        }
    }

    /**
     * Null or empty list gives null; null dates are skipped, so a list of only nulls gives an
     * empty string. Two dates give "d1,d2" with no spaces.
     */
    public static String customDatumyToStr(List<LocalDate> customDatumy) {

        if (HelperFunctions.isEmpty(customDatumy)) {
            return null;
        } else {
            StringBuilder str = new StringBuilder(128);
            for (LocalDate datum : customDatumy) {
                if (datum == null) {
                    continue;
                }
                if (str.length() > 0) {
                    str.append(",");
                }
                str.append(dfDenMesicFullRok.print(datum));

            }
            return str.toString();
        }
    }
}
