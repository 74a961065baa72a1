/*
 * Fixed set of the seven weekdays, Monday first with order 0 to 6. They are built once in a static
 * block and can be reached by Czech abbreviation or by order number. Each day carries Czech and
 * English short and full names. Equality and hash use the Czech abbreviation, while compareTo
 * sorts by order.
 */
package cz.zcu.stag.beans.kalendar;

import cz.zcu.stag.beans.StagBeanUtils;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class DenVTydnu implements Comparable {

    /**
     * Must stay declared above the static block, which reads it.
     */
    public static final Map vsechnyDny = new HashMap(7);

    private static final DenVTydnu[] dlePoradi = new DenVTydnu[7];

    static {
      dlePoradi[0] = new DenVTydnu("Po", "Mon", "Pondělí", "Monday", 0);
      dlePoradi[1] = new DenVTydnu("Út", "Tues", "Úterý", "Tuesday", 1);
      dlePoradi[2] = new DenVTydnu("St", "Wed", "Středa", "Wednesday", 2);
      dlePoradi[3] = new DenVTydnu("Čt", "Thurs", "Čtvrtek", "Thursday", 3);
      dlePoradi[4] = new DenVTydnu("Pá", "Fri", "Pátek", "Friday", 4);
      dlePoradi[5] = new DenVTydnu("So", "Sat", "Sobota", "Saturday", 5);
      dlePoradi[6] = new DenVTydnu("Ne", "Sun", "Neděle", "Sunday", 6);

      for (int i = 0; i < 7; i++) {
          vsechnyDny.put(dlePoradi[i].den, dlePoradi[i]);
      }
    }


    public static Map getVsechnyDny() {
        return vsechnyDny;
    }

    /**
     * Keys are the Czech abbreviations such as "Po" or "Čt"; an English abbreviation returns null.
     */
    public static DenVTydnu getDenVTydnu(String den) {
        return (DenVTydnu) vsechnyDny.get(den);
    }

    /**
     * Order 0 is Monday and values wrap every 7, so 8 gives Tuesday. A negative number gives a
     * negative index and throws.
     */
    public static DenVTydnu getDenVTydnuDlePoradi(int poradi) {
        return dlePoradi[poradi % 7];
    }

    /**
     * Takes Sunday-first numbering: 0 gives Sunday through (0 + 6) % 7 = 6, and 1 gives Monday at
     * index 0.
     */
    public static DenVTydnu getDenVTydnuDlePoradiEn(int poradi) {
        return dlePoradi[(poradi + 6) % 7];
    }

    private String den;
    private String denEn;
    private String nazevCs;
    private String nazevEn;
    private int poradi;

	protected DenVTydnu() {
	}

    protected DenVTydnu(String den, String denEn, String nazevCs, String nazevEn, int poradi) {
        this.den = den;
        this.denEn = denEn;
        this.nazevCs = nazevCs;
        this.nazevEn = nazevEn;
        this.poradi = poradi;
    }

    public int getPoradi() {
        return poradi;
    }

    public String getDen() {
        return den;
    }

    public String getDenEn() {
        return denEn;
    }

    public String getNazevCs() {
        return nazevCs;
    }

    public String getNazevEn() {
        return nazevEn;
    }

    public String getNazevLang(Locale locale) {
        return StagBeanUtils.getLanguageVariant(locale, nazevCs, nazevEn);
    }

    public String getDenLang(Locale locale) {
        return StagBeanUtils.getLanguageVariant(locale, den, denEn);
    }

    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        final DenVTydnu denVTydnu = (DenVTydnu) o;

        if (den != null ? !den.equals(denVTydnu.den) : denVTydnu.den != null) return false;

        return true;
    }

    public int hashCode() {
        return (den != null ? den.hashCode() : 0);
    }

    /**
     * Returns -1 for null or a non-day instead of throwing. Otherwise Tuesday against Friday gives
     * 1 - 4 = -3.
     */
    public int compareTo(Object o) {
        if (o == null || !(o instanceof DenVTydnu)) {
            return -1;
        }
        return poradi - ((DenVTydnu)o).poradi;
    }

    public String toString() {
        return den;
    }

}
