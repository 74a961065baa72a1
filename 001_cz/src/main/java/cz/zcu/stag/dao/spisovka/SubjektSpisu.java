/*
 * Models the subject a file record belongs to, identified either by a personal number (osCislo) or
 * by an applicant id (uchazecIdno). The two-argument constructor accepts exactly one of them.
 * getKlic encodes the subject as a prefixed string key, and forKlic parses such a key back into an
 * instance. equals and hashCode compare both fields, so instances made from a key and from the
 * constructor match.
 */
package cz.zcu.stag.dao.spisovka;

import cz.zcu.portlets.HelperFunctions;

import java.io.Serializable;
import java.util.Objects;

import org.apache.commons.lang3.StringUtils;
import org.springframework.util.Assert;

public class SubjektSpisu implements Serializable {

    /**
     * Key prefixes shared by getKlic and forKlic, so they round-trip: osCislo "A12" gives "s_A12",
     * and forKlic("s_A12") rebuilds a subject with osCislo "A12".
     */
    public static final String KLIC_PREFIX_OS_CISLO = "s_";
    public static final String KLIC_PREFIX_UCHAZECIDNO = "u_";

    private static final long serialVersionUID = 1762179903351534854L;

    private String osCislo;
    private Long uchazecIdno;

    /**
     * Only null is rejected here; an empty string is kept as it is, unlike in the two-argument
     * constructor.
     */
    public SubjektSpisu(String osCislo) {
        this.osCislo = osCislo;
        Assert.notNull(osCislo, "osCislo must not be null");
    }

    public SubjektSpisu(Long uchazecIdno) {
        this.uchazecIdno = uchazecIdno;
        Assert.notNull(uchazecIdno, "uchazecIdno must not be null");
    }

    public SubjektSpisu(String osCislo, Long uchazecIdno) {
        // An empty osCislo is normalised to null before the check, so ("", 7L) is accepted as an
        // applicant subject.
        if (HelperFunctions.isEmpty(osCislo)) {
            osCislo = null;
        }
        this.osCislo = osCislo;
        this.uchazecIdno = uchazecIdno;
        // Exactly one id must be set; (null, null) or ("X", 7L) throw IllegalArgumentException
        // from Spring's Assert.
        Assert.isTrue((osCislo == null) != (uchazecIdno == null), "osCislo or uchazecIdno must not be null");
    }

    /**
     * Returns null for a null key or an unknown prefix. A "u_" key with a non-numeric rest throws
     * NumberFormatException; for example "u_42" gives uchazecIdno 42.
     */
    public static SubjektSpisu forKlic(String klic) {
        if (StringUtils.startsWith(klic, KLIC_PREFIX_OS_CISLO)) {
            return new SubjektSpisu(StringUtils.removeStart(klic, KLIC_PREFIX_OS_CISLO));
        }
        if (StringUtils.startsWith(klic, KLIC_PREFIX_UCHAZECIDNO)) {
            return new SubjektSpisu(Long.parseLong(StringUtils.removeStart(klic, KLIC_PREFIX_UCHAZECIDNO)));
        }
        return null;
    }

    public String getKlic() {
        // osCislo wins when set; otherwise the key is built from uchazecIdno.
        return this.osCislo != null ? KLIC_PREFIX_OS_CISLO + osCislo : KLIC_PREFIX_UCHAZECIDNO + uchazecIdno;
    }

    public String getTextPopis() {
        return this.osCislo != null ? "os_cislo = " + osCislo : "uchazec_idno = " + uchazecIdno;
    }

    public String getOsCislo() {
        return osCislo;
    }

    public Long getUchazecIdno() {
        return uchazecIdno;
    }

    @Override
    public String toString() {
        return "SubjektSpisu{" +
                "osCislo='" + osCislo + '\'' +
                ", uchazecIdno=" + uchazecIdno +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (o == null || getClass() != o.getClass())
            return false;
        SubjektSpisu that = (SubjektSpisu) o;
        return Objects.equals(osCislo, that.osCislo) &&
                Objects.equals(uchazecIdno, that.uchazecIdno);
    }

    @Override
    public int hashCode() {
        int result = Objects.hashCode(osCislo);
        result = 31 * result + Objects.hashCode(uchazecIdno);
        return result;
    }
}
