/*
 * Y-axis row for one date and one room. An item fits only when the parent's date test passes and
 * its room equals this one. Rows sort by date, then by room.
 */
package cz.zcu.stag.commons.rozvrh.items;

import cz.zcu.stag.commons.rozvrh.Rozvrh;

import java.util.Locale;

import org.joda.time.LocalDate;

public class RozvrhOsaYItemDatumMistnost extends RozvrhOsaYItemDatum {

    /**
     * Must be non-null, because patriSemRozvrhItem and compareTo call methods on it.
     */
    private String mistnost;

    public RozvrhOsaYItemDatumMistnost(Rozvrh rozvrh, LocalDate datum, String mistnost) {
        super(rozvrh, datum);
        this.mistnost = mistnost;
    }

    /**
     * The parent check runs first, so the room is compared only for items that already match the
     * date.
     */
    public boolean patriSemRozvrhItem(RozvrhItem rozvrhItem) {
        boolean patri = super.patriSemRozvrhItem(rozvrhItem);
        if (!patri) {
            return false;
        } else {
            // stejna mistnost ?
            return mistnost.equals(rozvrhItem.getMistnost());
        }
    }


    public String getNazev(Locale locale) {
        String s = super.getNazev(locale);
        return s + " " + mistnost;
    }

    /**
     * Casts to this class, so comparing against another row type throws ClassCastException.
     */
    public int compareTo(Object o) {
        RozvrhOsaYItemDatumMistnost o2 = (RozvrhOsaYItemDatumMistnost) o;
        int i = datum.compareTo(o2.datum);
        if (i != 0) {
            return i;
        }
        // datumy jsou shodne, porovnam mistnosti
        return mistnost.compareTo(o2.mistnost);
    }
}
