/*
 * Carries filter values for a search on schvIdno, schtIdno, uchazecIdno, osCislo and the Joda
 * DateTime zmenenoOd. All five fields take part in equality and hashing.
 */
package cz.zcu.stag.dao.schvalovani;

import java.io.Serializable;
import java.util.Date;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

import org.joda.time.DateTime;

@Getter
@Setter
@ToString
@EqualsAndHashCode(of = {"schvIdno", "schtIdno", "uchazecIdno", "osCislo", "zmenenoOd"})
@AllArgsConstructor
@NoArgsConstructor
@Builder
public class SchvalovaniSearchBean implements Serializable {
    private Long schvIdno;

    private Long schtIdno;

    private Long uchazecIdno;

    private String osCislo;

    private DateTime zmenenoOd;

    // Null or "null" gives null instead of a bean. Otherwise only schvIdno is set on the result.
    public static SchvalovaniSearchBean forId(String id) {
        if (id == null || "null".equals(id)) {
            return null;
        }
        Long lookup = Long.parseLong(id);
        return SchvalovaniSearchBean.builder().schvIdno(lookup).build();
    }

    // Converts the Joda value to java.util.Date for callers that need that type, passing null
    // through unchanged.
    public Date getZmenenoOdDate() {
        return this.zmenenoOd == null ? null : this.zmenenoOd.toDate();
    }

}
