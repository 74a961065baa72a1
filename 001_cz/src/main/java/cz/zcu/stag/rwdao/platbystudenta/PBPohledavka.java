/*
 * Holds one claim row read from a query: its id, amounts, payment symbols, account currency and
 * bank, plus a name and email. loadFromResultSet fills the fields from named columns and returns
 * the same instance, and the setters can change them afterwards. Equality and hashing depend on
 * platbaIdno alone, so instances with the same id count as one in sets and maps whatever their
 * other values.
 */
package cz.zcu.stag.rwdao.platbystudenta;

import cz.zcu.portlets.HelperFunctions;

import java.io.Serializable;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Údaje o pohledávce.
 */
public class PBPohledavka implements Serializable {
    /**
     * Fixes the version of the serialized form; changing it makes previously serialized instances
     * fail to deserialize.
     */
    private static final long serialVersionUID = -6723997363246213138L;
    private long platbaIdno;
    private double castka;
    private double castkaVyrovnano;
    private String rokPlatnosti;
    private String specSymbol;
    private String varSymbol;
    private String konstSymbol;
    private String mena;
    private String menaKod;
    private String banka;

    private String jmeno;
    private String email;



    /**
     * Overwrites this instance's fields from the current row of rs and returns this, so a new
     * object can be mapped in one expression. A missing column outside the try block throws
     * SQLException to the caller.
     */
    public PBPohledavka loadFromResultSet(ResultSet rs, int rowNum) throws SQLException {
        platbaIdno = rs.getLong("platba_idno");
        castka = rs.getDouble("castka");
        castkaVyrovnano = rs.getDouble("castka_vyrovnano");
        rokPlatnosti = rs.getString("rok_platnosti");
        specSymbol = rs.getString("spec_symbol");
        varSymbol = rs.getString("var_symbol");
        konstSymbol = rs.getString("konst_symbol");
        // The three account columns are optional, but the first one that is absent stops the rest:
        // if ucet_mena_kod is missing, mena keeps its read value while menaKod and banka are not
        // read and keep what they held before (null on a new object, the previous row's values on
        // a reused one).
        try {
            mena = rs.getString("ucet_mena");
            menaKod = rs.getString("ucet_mena_kod");
            banka = rs.getString("ucet_banka");
        } catch (SQLException ex){
            // Nic, resultset tyto sloupce nepodporuje
        }
        // A mena or menaKod that HelperFunctions.isEmpty judges empty falls back to "CZK" and
        // "203", so after a successful call these two are filled while banka can still be null.
        if (HelperFunctions.isEmpty(mena)) mena = "CZK";
        if (HelperFunctions.isEmpty(menaKod)) menaKod = "203";

        jmeno = rs.getString("jmeno");
        email = rs.getString("email");
        return this;
    }



    public long getPlatbaIdno() {
        return platbaIdno;
    }

    public void setPlatbaIdno(long platbaIdno) {
        this.platbaIdno = platbaIdno;
    }

    public double getCastka() {
        return castka;
    }

    public void setCastka(double castka) {
        this.castka = castka;
    }

    public double getCastkaVyrovnano() {
        return castkaVyrovnano;
    }

    public void setCastkaVyrovnano(double castkaVyrovnano) {
        this.castkaVyrovnano = castkaVyrovnano;
    }

    public String getRokPlatnosti() {
        return rokPlatnosti;
    }

    public void setRokPlatnosti(String rokPlatnosti) {
        this.rokPlatnosti = rokPlatnosti;
    }

    public String getSpecSymbol() {
        return specSymbol;
    }

    public void setSpecSymbol(String specSymbol) {
        this.specSymbol = specSymbol;
    }

    public String getVarSymbol() {
        return varSymbol;
    }

    public void setVarSymbol(String varSymbol) {
        this.varSymbol = varSymbol;
    }

    public String getKonstSymbol() {
        return konstSymbol;
    }

    public void setKonstSymbol(String konstSymbol) {
        this.konstSymbol = konstSymbol;
    }

    public String getMenaKod() {
        return menaKod;
    }

    public void setMenaKod(String menaKod) {
        this.menaKod = menaKod;
    }

    public String getBanka() {
        return banka;
    }

    public void setBanka(String banka) {
        this.banka = banka;
    }

    @Override
    public String toString() {
        return "PBPohledavka{" +
                "platbaIdno=" + platbaIdno +
                ", castka=" + castka +
                ", castkaVyrovnano=" + castkaVyrovnano +
                ", rokPlatnosti='" + rokPlatnosti + '\'' +
                ", specSymbol='" + specSymbol + '\'' +
                ", varSymbol='" + varSymbol + '\'' +
                ", konstSymbol='" + konstSymbol + '\'' +
                ", mena='" + mena + '\'' +
                ", menaKod='" + menaKod + '\'' +
                ", banka='" + banka + '\'' +
                ", jmeno='" + jmeno + '\'' +
                ", email='" + email + '\'' +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        PBPohledavka that = (PBPohledavka) o;

        // Amounts, symbols and texts are ignored, so two loads of the same claim are equal even if
        // their castka differs.
        if (platbaIdno != that.platbaIdno) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit id into 32 bits by XORing its high and low halves, consistent with
        // equals; for platbaIdno = 2^32 + 5 the result is 1 ^ 5 = 4.
        return (int) (platbaIdno ^ (platbaIdno >>> 32));
    }

    public String getMena() {
        return mena;
    }

    public void setMena(String mena) {
        this.mena = mena;
    }

    public String getJmeno() {
        return jmeno;
    }

    public void setJmeno(String jmeno) {
        this.jmeno = jmeno;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
