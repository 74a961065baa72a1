/*
 * Search criteria bean with six optional fields, built through the Lombok builder or the no-arg
 * constructor and set through generated accessors; forId builds one with only schtIdno set, and
 * computeCacheKey turns all six fields into one string.
 */
package cz.zcu.stag.dao.schvalovani;

import java.io.Serializable;
import java.util.Date;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.ToString;
import org.joda.time.DateTime;

@Data
@Builder
@ToString
@AllArgsConstructor
@NoArgsConstructor
public class SchvalovaniTypSearchBean implements Serializable {

    private Long schtIdno;
    private Long uchazecIdno;
    private String zobrazitKde;
    private String schvalovaniJak;
    private String platnost;
    private DateTime zmenenoOd;

    public static SchvalovaniTypSearchBean forId(String schtIdno) {
        // The literal text "null" counts as a missing id, so it returns null instead of failing to
        // parse.
        if(schtIdno == null || "null".equals(schtIdno)){
            return null;
        }
        // Any other non-numeric text makes Long.parseLong throw NumberFormatException.
        Long lookup = Long.parseLong(schtIdno);
        return SchvalovaniTypSearchBean.builder()
                .schtIdno(lookup)
                .build();
    }

    public String computeCacheKey() {
        // Null fields appear as "null" in the key; for example schtIdno 5 with the rest unset
        // gives "5_null_null_null_null_null".
        return schtIdno + "_" + uchazecIdno + "_" + platnost + "_" + zobrazitKde + "_" + schvalovaniJak + "_" + zmenenoOd;
    }

    public Date getZmenenoOdDate(){
        // Gives callers a java.util.Date view of the Joda value; a null value stays null.
        return zmenenoOd==null ? null : zmenenoOd.toDate();
    }
}
