/*
 * Describes one planned shift slot and turns it into a single marker string and back, so the slot
 * can travel as a text key. Lombok generates the fluent accessors: name() reads a field and
 * name(value) sets it and returns this. It also generates equals and hashCode. toString is written
 * by hand to produce the marker that fromString parses.
 */
package cz.zcu.stag.dao.praxe.beans;

import cz.zcu.util.text.TimeUtils;

import java.time.LocalDate;

import lombok.Data;
import lombok.experimental.Accessors;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.math.NumberUtils;

/**
 * Třída pro plánování jednotlivé slotu plnovaní.
 */
@Data
@Accessors(fluent = true)
public class PlanovaniSmeny {

    private LocalDate denDatum;
    private Long pxmtidno;
    private Long pxmpidno;
    /**
     * Odlišení směn v jedném dnu
     */
    private String typSmeny;

    /**
     * Each part is cut out between its own markers. For example, _P12P_T7T_D…D_SAS_ gives pxmpidno
     * 12, pxmtidno 7 and typSmeny A. NumberUtils.toLong returns 0 for a missing or non-numeric
     * key, while a -1 written by toString parses back as -1.
     */
    public static PlanovaniSmeny fromString(String smenaString) {
        PlanovaniSmeny smena = new PlanovaniSmeny();
        smena.pxmpidno(Long.valueOf(NumberUtils.toLong(StringUtils.substringBetween(smenaString, "_P", "P_"))));
        smena.pxmtidno(Long.valueOf(NumberUtils.toLong(StringUtils.substringBetween(smenaString, "_T", "T_"))));
        smena.typSmeny(StringUtils.substringBetween(smenaString, "_S", "S_"));
        // Uses the same formatter as toString. A missing D part or a date written as -1 makes
        // LocalDate.parse throw instead of returning a slot.
        smena.denDatum(LocalDate.parse(StringUtils.substringBetween(smenaString, "_D", "D_"), TimeUtils.LDF_DEN_MESIC_ROK_PLNY));
        return smena;
    }

    /**
     * Format: _P{pxmpidno}P_T{pxmtidno}T_D{denDatum}D_S{typSmeny}S_, missing values are written as -1
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("_P");
        // Zero and negative ids are written like null, as -1.
        if (pxmpidno != null && pxmpidno > 0) {
            sb.append(pxmpidno);
        } else {
            sb.append("-1");
        }
        sb.append("P_T");

        if (pxmtidno != null && pxmtidno > 0) {
            sb.append(pxmtidno);
        } else {
            sb.append("-1");
        }
        sb.append("T_D");

        if (denDatum != null) {
            sb.append(denDatum.format(TimeUtils.LDF_DEN_MESIC_ROK_PLNY));
        } else {
            sb.append("-1");
        }
        sb.append("D_S");

        // A blank typSmeny, not only a null one, is written as -1.
        if (StringUtils.isNotBlank(typSmeny)) {
            sb.append(typSmeny);
        } else {
            sb.append("-1");
        }
        sb.append("S_");

        return sb.toString();
    }


}
