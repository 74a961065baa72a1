/*
 * Holds one entry of a list of possible values, with Czech and English text variants, an order
 * number and a selectability flag. The locale-aware getters pick a variant through StagBeanUtils,
 * and getHodnotaAVysvetleniLang joins value and explanation into an HTML fragment.
 * loadFromResultSet maps a JDBC row onto the fields and returns this instance.
 */
package cz.zcu.stag.dao.schvalovani;

import cz.zcu.portlets.HelperFunctions;
import cz.zcu.stag.beans.StagBeanUtils;

import java.io.Serializable;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Locale;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;
import org.apache.commons.lang3.StringUtils;

@Getter
@Setter
@ToString
@EqualsAndHashCode(of = {"scmhIdno"})
public class SchvalovaniMozneHodnoty implements Serializable {
    private Long scmhIdno;
    private Long schtIdno;
    private Long poradi;
    private String hodnotaCz;
    private String hodnotaAn;
    private String vysvetleniCz;
    private String vysvetleniAn;
    private String lzeZvolit;
    private Long predpisIdno;

    public String getHodnotaAVysvetleniLang(Locale locale) {
        // Both parts are trimmed to empty strings so a null variant never prints as "null".
        String hodnotaLang = StringUtils.trimToEmpty(getHodnotaLang(locale));
        String vysvetleniLang = StringUtils.trimToEmpty(getVysvetleniLang(locale));
        if (!HelperFunctions.isEmpty(vysvetleniLang)) {
            // The explanation is wrapped in a small element only when non-empty, so an empty one
            // adds no markup.
            vysvetleniLang = "<small class=\"text-secondary\">" + vysvetleniLang + "</small>";
        }
        // The separator appears only when both parts are non-empty, e.g. value "X" and explanation
        // "Y" give "X - <small class="text-secondary">Y</small>", while an empty value gives just
        // the wrapped explanation.
        return hodnotaLang + (!HelperFunctions.isEmpty(hodnotaLang) && !HelperFunctions.isEmpty(vysvetleniLang) ? " - " : "") + vysvetleniLang;
    }

    public String getHodnotaLang(Locale locale) {
        return StagBeanUtils.getLanguageVariant(locale, hodnotaCz, hodnotaAn);
    }

    public String getVysvetleniLang(Locale locale) {
        return StagBeanUtils.getLanguageVariant(locale, vysvetleniCz, vysvetleniAn);
    }

    public boolean isLzeSiZvolit() {
        // Only exactly "A" counts as selectable; null or any other value gives false.
        return "A".equals(lzeZvolit);
    }

    public String getId() {
        return String.valueOf(scmhIdno);
    }

    public void setId(String id) {
        // The text "null", which getId returns for a null scmhIdno, maps back to null.
        if (id != null && !"null".equals(id)) {
            this.scmhIdno = Long.parseLong(id);
        } else {
            this.scmhIdno = null;
        }
    }

    public SchvalovaniMozneHodnoty loadFromResultSet(ResultSet resultSet, int rowIndex) throws SQLException {
        // Nullable numeric columns go through getObject first because getLong would turn SQL NULL
        // into 0.
        this.scmhIdno = resultSet.getObject("scmhIdno") == null ? null : resultSet.getLong("scmhIdno");
        this.schtIdno = resultSet.getObject("schtIdno") == null ? null : resultSet.getLong("schtIdno");
        this.poradi = resultSet.getObject("poradi") == null ? null : resultSet.getLong("poradi");
        this.hodnotaCz = resultSet.getString("hodnotaCz");
        this.hodnotaAn = resultSet.getString("hodnotaAn");
        this.vysvetleniCz = resultSet.getString("vysvetleniCz");
        this.vysvetleniAn = resultSet.getString("vysvetleniAn");
        this.lzeZvolit = resultSet.getString("lzeZvolit");
        this.predpisIdno = resultSet.getObject("predpisIdno") == null ? null : resultSet.getLong("predpisIdno");
        return this;
    }
}
