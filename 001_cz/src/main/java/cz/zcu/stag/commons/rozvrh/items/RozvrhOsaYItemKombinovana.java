package cz.zcu.stag.commons.rozvrh.items;

import cz.zcu.stag.beans.kalendar.DenVTydnu;
import cz.zcu.stag.commons.rozvrh.Rozvrh;
import cz.zcu.util.resources.ResourceInfo;

import java.util.Locale;

import org.joda.time.Days;
import org.joda.time.LocalDate;

/**
 * <p>Polozka OSY Y, ktera je bud konkretnim datumem, nebo dnem v tydnu.
 */
public class RozvrhOsaYItemKombinovana extends RozvrhOsaYItem {

    /**
     * Exactly one of these is set, depending on which constructor ran; the other stays null.
     */
    private RozvrhOsaYItemDenVTydnu itemDenVTydnu;
    private RozvrhOsaYItemDatum itemDatum;

    public RozvrhOsaYItemKombinovana(Rozvrh rozvrh, LocalDate datum) {
        super(rozvrh);
        itemDatum = new RozvrhOsaYItemDatum(rozvrh, datum);
    }

    public RozvrhOsaYItemKombinovana(Rozvrh rozvrh, DenVTydnu denVTydnu) {
        super(rozvrh);
        itemDenVTydnu = new RozvrhOsaYItemDenVTydnu(rozvrh, denVTydnu);
    }

    public RozvrhOsaYItemDenVTydnu getItemDenVTydnu() {
        return itemDenVTydnu;
    }

    public RozvrhOsaYItemDatum getItemDatum() {
        return itemDatum;
    }

    /**
     * Decides whether an item goes in a date row (true) or a weekday row (false). For 'J' both
     * ends count, so Monday to Sunday gives 6 + 1 = 7 and goes on the date, while Monday to the
     * next Monday gives 8 and goes on the weekday.
     */
    public static boolean chciTutoPolozkuNaDatumu(RozvrhItem rozvrhItem) {
        boolean chciNaDatumu = false;
        if (rozvrhItem.getDruhAkce() == 'J') {
            // jednorazove konani, muze probihat pres vice dnu
            try {
                int pocetDni = Days.daysBetween(rozvrhItem.getDatumOd(), rozvrhItem.getDatumDo()).getDays() + 1; // +1 dam 1 den, kdy zacina a konci v ten dany den
                chciNaDatumu = pocetDni <= 7; // pokud jednorazove konani netrva dele nez tyden, dam je na datum
            } catch (Exception e) {
                // vyskytl se problem, ja chci tenhle item zobrazit na datumu
                chciNaDatumu = true;
            }
        } else if ((rozvrhItem.getDruhAkce() == 'R') || (rozvrhItem.getDruhAkce() == 'S') || (rozvrhItem.getDruhAkce() == 'O')) {
            // na datum jen pri konkretnim datumu nebo jednodennim rozsahu, jinak na den v tydnu
            if (rozvrhItem.getDatum() != null) {
                chciNaDatumu = true; // bezne, konkretniho datumu
            } else if ((rozvrhItem.getDatumOd() != null) && (rozvrhItem.getDatumDo() != null) && rozvrhItem.getDatumOd().equals(rozvrhItem.getDatumDo())) {
                chciNaDatumu = true;
            }
        } else {
            // ostatni druhy akci dam vzdy na datum
            chciNaDatumu = true;
        }

        return chciNaDatumu;
    }

    public boolean patriSemRozvrhItem(RozvrhItem rozvrhItem) {
        boolean chciNaDatumu = chciTutoPolozkuNaDatumu(rozvrhItem);
        if (chciNaDatumu) {
            // Each item matches only rows of the kind chosen above. So on a mixed axis it never
            // appears in both a date row and a weekday row.
            return (itemDatum != null) && itemDatum.patriSemRozvrhItem(rozvrhItem);
        } else {
            return (itemDenVTydnu != null) && itemDenVTydnu.patriSemRozvrhItem(rozvrhItem);
        }
    }

    public String getNazev(Locale locale) {
        // A weekday row gets the "regular" word only when the axis also has a date row, to tell
        // the two apart. A date row shows just the date name.
        return (itemDenVTydnu != null) ? itemDenVTydnu.getNazev(locale) + (isZobrazitSlovoPravidelne() ? " " + ResourceInfo.getResourceInfo(locale).getString("common.rozvrh.osa.y.kombinovane.den.pravidelne") : "") : itemDatum.getNazev(locale);
    }

    /**
     * Scans every axis item on each call. It returns true as soon as one combined item holds a
     * date.
     */
    private boolean isZobrazitSlovoPravidelne() {
        // podivam se, jestli nemam nekde i datum
        for (RozvrhOsaYItem rozvrhOsaYItem : rozvrh.getOsaY().getItems()) {
            if (rozvrhOsaYItem instanceof RozvrhOsaYItemKombinovana) {
                if (((RozvrhOsaYItemKombinovana) rozvrhOsaYItem).getDatum() != null) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Weekday rows sort before all date rows. Within the same kind, the wrapped item's order
     * applies.
     */
    public int compareTo(Object o) {
        RozvrhOsaYItemKombinovana o2 = (RozvrhOsaYItemKombinovana) o;

        boolean den1 = itemDenVTydnu != null;
        boolean den2 = o2.itemDenVTydnu != null;

        if (den1 && !den2) {
            return -1;
        }
        if (!den1 && den2) {
            return 1;
        }

        if (den1) {
            return itemDenVTydnu.compareTo(o2.itemDenVTydnu);
        } else {
            return itemDatum.compareTo(o2.itemDatum);
        }
    }

    public LocalDate getDatum() {
        return (itemDatum == null) ? null : itemDatum.getDatum();
    }

    public DenVTydnu getDenVTydnu() {
        return (itemDenVTydnu == null) ? null : itemDenVTydnu.getDenVTydnu();
    }
}
