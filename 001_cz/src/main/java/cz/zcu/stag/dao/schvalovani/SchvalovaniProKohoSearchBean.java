/*
 * Carries optional filter values for the SchvalovaniProKoho select, where each non-empty field
 * becomes an active condition bound by property name. forId gives a lookup by id, and
 * computeCacheKey builds a string from all five fields.
 */
package cz.zcu.stag.dao.schvalovani;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@ToString
@EqualsAndHashCode(of = {"scpkIdno", "schtIdno", "fakulta", "forma", "typ"})
@AllArgsConstructor
@NoArgsConstructor
@Builder
public class SchvalovaniProKohoSearchBean implements Serializable {
    private Long scpkIdno;

    private Long schtIdno;

    private String fakulta;

    private String forma;

    private String typ;

    // Returns null for null or "null", the text getId produces for a missing key. Other
    // non-numeric text throws NumberFormatException.
    public static SchvalovaniProKohoSearchBean forId(String id) {
        if (id == null || "null".equals(id)) {
            return null;
        }
        Long lookup = Long.parseLong(id);
        return SchvalovaniProKohoSearchBean.builder().scpkIdno(lookup).build();
    }

    // Joins the fields with underscores, schtIdno first, printing nulls as "null". A bean with
    // only schtIdno 5 gives "5_null_null_null_null".
    public String computeCacheKey() {
        StringBuilder sb = new StringBuilder();
        sb.append(schtIdno);
        sb.append("_");
        sb.append(scpkIdno);
        sb.append("_");
        sb.append(fakulta);
        sb.append("_");
        sb.append(forma);
        sb.append("_");
        sb.append(typ);

        return sb.toString();
    }
}
