package cz.zcu.stag.dao.aktivity;

import java.io.Serializable;
import java.sql.ResultSet;
import java.sql.SQLException;

import lombok.Data;

/**
 * Vazba aktivity systemu (ELSystemAktivita) na predmet nebo rozvrhovou akci.
 */
@Data
public class ELAktivitaVazbaSystem implements Serializable {

    private static final long serialVersionUID = 1L;

    private long elavidno;
    private long elakidno;
    private String pracZkr;
    private String zkrPredm;
    private String rokVarianty;
    private Long roakidno;

    /**
     * Cte sloupce vazby z radku dotazu na aktivity systemu; NULL roakidno zustava null.
     */
    public ELAktivitaVazbaSystem loadFromResultSet(ResultSet rs) throws SQLException {
        this.elavidno = rs.getLong("elavidno");
        this.elakidno = rs.getLong("elakidno");
        this.pracZkr = rs.getString("prac_zkr");
        this.zkrPredm = rs.getString("zkr_predm");
        this.rokVarianty = rs.getString("rok_varianty");
        this.roakidno = rs.getObject("roakidno") == null ? null : rs.getLong("roakidno");
        return this;
    }
}
