/*
 * Decides which Pisemnost items pass a filter and carries that filter between requests as prefixed
 * string parameters. isZobrazitPisemnost checks up to three optional conditions: unread
 * attachments, a maximum age in days and a podeIdno match. An item must pass every condition that
 * is active, and isEmptyFiltr reports whether none is active. saveToRequestParamsMap writes the
 * state plus a "set" marker, and loadFromRequestParams reads it back only when that marker equals
 * "true". setOsCislo and setUchazecIdno each replace the whole SubjektSpisu instead of editing it.
 */
package cz.zcu.stag.dao.spisovka;

import cz.zcu.portlets.HelperFunctions;
import cz.zcu.util.common.CommonUtils;
import cz.zcu.wrappers.GenericRequest;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.apache.commons.lang3.StringUtils;
import org.joda.time.DateTime;
import org.joda.time.Days;

public class NahlizeniDoSpisuFiltr implements Serializable {

    private static final long serialVersionUID = 7995845950613064487L;

    public static final String NAHLIZENI_PARAMS_PREFIX = "spis_";
    /**
     * loadFromRequestParams ignores the request unless the parameter with this suffix equals
     * "true".
     */
    public static final String NAHLIZENI_PARAMS_SET = "set";

    private SubjektSpisu subjektSpisu;
    private boolean jenNeprectenePrilohy = false;
    /**
     * Zero or less means no age limit.
     */
    private int maxStariDnu = 0;
    private Long podeIdno;

    public NahlizeniDoSpisuFiltr() {
    }

    public NahlizeniDoSpisuFiltr(SubjektSpisu subjektSpisu) {
        this.subjektSpisu = subjektSpisu;
    }

    /**
     * The subject does not count here, so a filter with only osCislo or uchazecIdno set is still
     * empty.
     */
    public boolean isEmptyFiltr() {
        if (jenNeprectenePrilohy) {
            return false;
        }
        if (maxStariDnu > 0) {
            return false;
        }
        if (podeIdno != null) {
            return false;
        }
        return true;
    }

    public boolean isZobrazitPisemnost(Pisemnost pisemnost) {
        if (pisemnost == null) {
            return false;
        }
        // An item fails when its file list is null or when no file in it is unread.
        if (jenNeprectenePrilohy) {
            if (pisemnost.getSoubory() == null) {
                return false;
            }
            if (!pisemnost.getSoubory().stream().anyMatch(PisemnostSoubor::isNeprecteny)) {
                return false;
            }
        }
        if (maxStariDnu > 0) {
            DateTime datumProFiltrovaniARazeni = pisemnost.getDatumProFiltrovaniARazeni();
            if (datumProFiltrovaniARazeni != null) {
                // Integer division gives whole elapsed days; for example 3.9 days gives 3, which
                // passes a limit of 3, while 4.0 days gives 4 and fails.
                if ((System.currentTimeMillis() - datumProFiltrovaniARazeni.getMillis()) / (1000 * 60 * 60 * 24) > maxStariDnu) {
                    return false;
                }
            } else if (pisemnost.getPodaciDenikItem() != null) {
                if (Days.daysBetween(new DateTime(pisemnost.getPodaciDenikItem().getDateOfInsert()), new DateTime()).getDays() > maxStariDnu) {
                    return false;
                }
            }
        }
        // Objects.equals is used, so an item with a null podeIdno fails whenever the filter sets
        // one.
        if (podeIdno != null && !Objects.equals(podeIdno, pisemnost.getPodeIdno())) {
            return false;
        }
        return true;
    }

    private void putIfNotEmpty(Map<String, String> map, String key, String value) {
        if (!HelperFunctions.isEmptySearch(value)) {
            map.put(key, value);
        }
    }

    /**
     * This overload skips only null, so a zero is still written.
     */
    private void putIfNotEmpty(Map<String, String> map, String key, Number value) {
        if (value != null) {
            map.put(key, String.valueOf(value));
        }
    }

    public Map<String, String> saveToRequestParamsMap(String prefix) {
        Map<String, String> map = new HashMap<>(16);
        if (prefix == null) {
            prefix = "";
        }
        putIfNotEmpty(map, prefix + "osCislo", getOsCislo());
        putIfNotEmpty(map, prefix + "uchazecIdno", getUchazecIdno());
        // Always produces "true" or "false"; on load, any value other than "true", including a
        // missing one, reads as false.
        putIfNotEmpty(map, prefix + "jenNeprectenePrilohy", String.valueOf(jenNeprectenePrilohy));
        // This guard keeps a 0 limit out of the map, since the Number overload would write it.
        if (maxStariDnu > 0) {
            putIfNotEmpty(map, prefix + "maxStariDnu", maxStariDnu);
        }
        putIfNotEmpty(map, prefix + "podeIdno", podeIdno);
        // The marker is added unconditionally, so a filter saved with every field empty still
        // loads.
        map.put(prefix + NAHLIZENI_PARAMS_SET, "true");
        return map;
    }

    public boolean loadFromRequestParams(GenericRequest request, String prefix) {
        if (prefix == null) {
            prefix = "";
        }
        // Without the marker, every field is left untouched and false tells the caller that
        // nothing was loaded.
        if (!"true".equals(request.getParameter(prefix + NAHLIZENI_PARAMS_SET))) {
            return false;
        }
        final String osCislo = StringUtils.trimToNull(request.getParameter(prefix + "osCislo"));
        final Long uchazecIdno = CommonUtils.paramToLong(request, prefix + "uchazecIdno");
        // osCislo wins when both are present; when neither is present, the subject becomes null
        // and any earlier subject is cleared.
        subjektSpisu = osCislo != null ? new SubjektSpisu(osCislo) : (uchazecIdno != null ? new SubjektSpisu(uchazecIdno) : null);
        jenNeprectenePrilohy = "true".equals(request.getParameter(prefix + "jenNeprectenePrilohy"));
        Integer mx = CommonUtils.paramToInt(request, prefix + "maxStariDnu");
        // A null result resets the limit to 0, meaning no age limit.
        maxStariDnu = mx == null ? 0 : mx;
        podeIdno = CommonUtils.paramToLong(request, prefix + "podeIdno");
        return true;
    }

    public String getOsCislo() {
        return subjektSpisu == null ? null : subjektSpisu.getOsCislo();
    }

    /**
     * A null argument keeps the current subject instead of clearing it; setUchazecIdno below
     * behaves the same way.
     */
    public void setOsCislo(String osCislo) {
        if (osCislo != null) {
            subjektSpisu = new SubjektSpisu(osCislo);
        }
    }

    public Long getUchazecIdno() {
        return subjektSpisu == null ? null : subjektSpisu.getUchazecIdno();
    }

    public void setUchazecIdno(Long uchazecIdno) {
        if (uchazecIdno != null) {
            subjektSpisu = new SubjektSpisu(uchazecIdno);
        }
    }

    public SubjektSpisu getSubjektSpisu() {
        return subjektSpisu;
    }

    public void setSubjektSpisu(SubjektSpisu subjektSpisu) {
        this.subjektSpisu = subjektSpisu;
    }

    public boolean isJenNeprectenePrilohy() {
        return jenNeprectenePrilohy;
    }

    public void setJenNeprectenePrilohy(boolean jenNeprectenePrilohy) {
        this.jenNeprectenePrilohy = jenNeprectenePrilohy;
    }

    public int getMaxStariDnu() {
        return maxStariDnu;
    }

    public void setMaxStariDnu(int maxStariDnu) {
        this.maxStariDnu = maxStariDnu;
    }

    public Long getPodeIdno() {
        return podeIdno;
    }

    public void setPodeIdno(Long podeIdno) {
        this.podeIdno = podeIdno;
    }

    @Override
    public String toString() {
        return "NahlizeniDoSpisuFiltr{" +
                "subjektSpisu=" + subjektSpisu +
                ", jenNeprectenePrilohy=" + jenNeprectenePrilohy +
                ", maxStariDnu=" + maxStariDnu +
                ", podeIdno=" + podeIdno +
                '}';
    }
}
