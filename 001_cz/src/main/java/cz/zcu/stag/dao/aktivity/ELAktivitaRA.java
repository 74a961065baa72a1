/*
 * Lombok @Data bean for one timetable event offered for an e-learning course. loadFromResultSet
 * fills its scalar fields from a JDBC row, and the caller then adds activities and teachers
 * through the two list getters. Those getters replace the Lombok ones and create the lists on
 * first use.
 */
package cz.zcu.stag.dao.aktivity;

import cz.zcu.stag.beans.ciselniky.nove.KeyValueLocalized;

import java.io.Serializable;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import lombok.Data;

/**
 * Rozvrhova akce nabizena k zalozeni / navazani e-learningoveho kurzu, s jejimi aktivitami a
 * vyucujicimi.
 */
@Data
public class ELAktivitaRA implements Serializable {

    private static final long serialVersionUID = 1L;

    private long roakidno;
    private String pracZkr;
    private String zkrPredm;
    private String rokVarianty;
    private String nazev;
    private String typAkce;
    private String semestr;
    private String den;
    private String hodinaOd;
    private String hodinaDo;
    private String zkrBudovy;
    private String cisloMist;
    private int pocetAktivit;

    private List<ELAktivityRA> aktivity;
    private List<KeyValueLocalized> ucitidna;

    /**
     * Copies the current row of rs into this instance and returns this, so a row mapper can call
     * new ELAktivitaRA().loadFromResultSet(rs). The two lists are left untouched.
     */
    public ELAktivitaRA loadFromResultSet(ResultSet rs) throws SQLException {
        this.roakidno = rs.getLong("roakidno");
        this.pracZkr = rs.getString("prac_zkr");
        this.zkrPredm = rs.getString("zkr_predm");
        this.rokVarianty = rs.getString("rok_varianty");
        this.nazev = rs.getString("nazev");
        this.typAkce = rs.getString("typ_akce");
        this.semestr = rs.getString("semestr");
        this.den = rs.getString("den");
        this.hodinaOd = rs.getString("hodina_od");
        this.hodinaDo = rs.getString("hodina_do");
        this.zkrBudovy = rs.getString("zkr_budovy");
        this.cisloMist = rs.getString("cislo_mist");
        // getInt returns 0 for SQL NULL, so a NULL pocet_aktivit becomes 0.
        this.pocetAktivit = rs.getInt("pocet_aktivit");
        return this;
    }

    /**
     * Because the list is created here on first access, callers can add activities without a null
     * check, even after setAktivity(null).
     */
    public List<ELAktivityRA> getAktivity() {
        if (aktivity == null) {
            aktivity = new ArrayList<>();
        }
        return aktivity;
    }

    public List<KeyValueLocalized> getUcitidna() {
        if (ucitidna == null) {
            ucitidna = new ArrayList<>();
        }
        return ucitidna;
    }
}
