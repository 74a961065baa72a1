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
@EqualsAndHashCode(of = {"scmhIdno", "schtIdno"})
@AllArgsConstructor
@NoArgsConstructor
@Builder
public class SchvalovaniMozneHodnotySearchBean implements Serializable {
    private Long scmhIdno;
    private Long schtIdno;

    /**
     * Vytvoří instanci SchvalovaniMozneHodnotySearchBean pro lookup v ref seznamu možných hodnot, na základě zadaného idno.
     */
    public static SchvalovaniMozneHodnotySearchBean forId(String id) {
        // Returns null instead of a bean for null or "null", so callers must check. Non-numeric
        // text throws NumberFormatException.
        if (id != null && !"null".equals(id)) {
            Long lookup = Long.parseLong(id);
            return builder().scmhIdno(lookup).build();
        }
        return null;
    }

    /**
     * @return Klíč, pod kterým se budou držet záznamy této ref tabulky v cache
     */
    public String computeCacheKey() {
        // Null fields appear as "null", so schtIdno 5 without scmhIdno gives "5_null".
        return this.schtIdno + "_" + this.scmhIdno;
    }

}
