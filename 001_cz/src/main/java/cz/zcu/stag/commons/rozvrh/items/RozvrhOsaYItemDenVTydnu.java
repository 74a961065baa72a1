/*
 * Y-axis row for one weekday. An item belongs when its weekday equals this one. The label is the
 * weekday's localized name, and rows keep the weekday's own order.
 */
package cz.zcu.stag.commons.rozvrh.items;

import cz.zcu.stag.beans.kalendar.DenVTydnu;
import cz.zcu.stag.commons.rozvrh.Rozvrh;

import java.util.Locale;

import org.springframework.util.Assert;

public class RozvrhOsaYItemDenVTydnu extends RozvrhOsaYItem {


    private DenVTydnu denVTydnu;

    public RozvrhOsaYItemDenVTydnu(Rozvrh rozvrh, DenVTydnu denVTydnu) {
        super(rozvrh);
        this.denVTydnu = denVTydnu;
        // Spring's Assert throws IllegalArgumentException on null, so the equals and compareTo
        // calls below always have a day.
        Assert.notNull(denVTydnu, "Den v tydnu nesmi byt null!");
    }

    public DenVTydnu getDenVTydnu() {
        return denVTydnu;
    }

    public boolean patriSemRozvrhItem(RozvrhItem rozvrhItem) {
        // je to stejny den ?
        return denVTydnu.equals(rozvrhItem.getDenVTydnu());
    }

    public String getNazev(Locale locale) {
        return denVTydnu.getDenLang(locale);
    }

    public String toString() {
        return "RozvrhOsaYItemDenVTydnu{" +
                "denVTydnu=" + denVTydnu +
                '}';
    }

    public int compareTo(Object o) {
        RozvrhOsaYItemDenVTydnu o2 = (RozvrhOsaYItemDenVTydnu) o;
        return denVTydnu.compareTo(o2.denVTydnu);
    }
}
