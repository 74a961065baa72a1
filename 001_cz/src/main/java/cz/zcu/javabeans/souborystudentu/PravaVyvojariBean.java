package cz.zcu.javabeans.souborystudentu;

import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * The Class PravaVyvojariBean drzi prava vyvojaru
 * k danemu typu souboru.
 */
public class PravaVyvojariBean {

    /**
     * Idnecko typu souboru.
     */
    private long tysoidno;

    /**
     * Uzivatelska role.
     */
    String uzivatelskaRole;

    /**
     * Ma vyvojar pravo SELECT?
     */
    String pravoSelect;

    /**
     * Ma vyvojar pravo INSERT?
     */
    String pravoInsert;

    /**
     * Ma vyvojar pravo UPDATE?
     */
    String pravoUpdate;

    /**
     * Ma vyvojar pravo DELETE?
     */
    String pravoDelete;

    /**
     * Gets tysoidno
     * @return the tysoidno
     */
    public long getTysoidno() {
        return tysoidno;
    }

    /**
     * Nastav tysoidno
     * @param tysoidno the tysoidno
     */
    public void setTysoidno(long tysoidno) {
        this.tysoidno = tysoidno;
    }

    /**
     * Uzivatelska role vyvojare
     *
     * @return the uzivatelska role
     */
    public String getUzivatelskaRole() {
        return uzivatelskaRole;
    }

    /**
     * Nastav uzivatelskou roli vyvojare
     * @param uzivatelskaRole the uzivatelska role
     */
    public void setUzivatelskaRole(String uzivatelskaRole) {
        this.uzivatelskaRole = uzivatelskaRole;
    }

    /**
     * Ma vyvojar pravo SELECT?
     *
     * @return the pravo select
     */
    public String getPravoSelect() {
        return pravoSelect;
    }

    /**
     * Nastav jestli vyvojar ma pravo SELECT.
     *
     * @param pravoSelect the pravo select
     */
    public void setPravoSelect(String pravoSelect) {
        this.pravoSelect = pravoSelect;
    }

    /**
     * Ma vyvojar pravo INSERT?
     *
     * @return the pravo insert
     */
    public String getPravoInsert() {
        return pravoInsert;
    }

    /**
     * Nastav jestli vyvojar ma pravo INSERT.
     *
     * @param pravoInsert the pravo insert
     */
    public void setPravoInsert(String pravoInsert) {
        this.pravoInsert = pravoInsert;
    }

    /**
     * Ma vyvojar pravo UPDATE?
     *
     * @return the pravo update
     */
    public String getPravoUpdate() {
        return pravoUpdate;
    }

    /**
     * Nastav jestli vyvojar ma pravo UPDATE.
     *
     * @param pravoUpdate the pravo update
     */
    public void setPravoUpdate(String pravoUpdate) {
        this.pravoUpdate = pravoUpdate;
    }

    /**
     * Ma vyvojar pravo DELETE?
     *
     * @return the pravo delete
     */
    public String getPravoDelete() {
        return pravoDelete;
    }

    /**
     * Nastav jestli vyvojar ma pravo DELETE.
     *
     * @param pravoDelete the pravo delete
     */
    public void setPravoDelete(String pravoDelete) {
        this.pravoDelete = pravoDelete;
    }

    /**
     * Tohle je metoda, ktera naplni tuhle javabeanu na zaklade obsahu z DB,
     * ktery je obsazen v resultsetu.
     *
     * @param rs the rs
     *
     * @return the vyvojari bean
     *
     * @throws SQLException the SQL exception
     */
    public PravaVyvojariBean loadFromResultSet(ResultSet rs) throws SQLException {
        // A NULL tysoidno becomes 0, because getLong returns a primitive long.
        this.tysoidno = rs.getLong("tysoidno");
        this.uzivatelskaRole = rs.getString("uzivatelska_role");
        // The SELECT/INSERT/UPDATE/DELETE flags are the same soubor_* columns as in
        // PravaAdministratoriBean, kept as raw strings.
        this.pravoSelect = rs.getString("soubor_select");
        this.pravoInsert = rs.getString("soubor_insert");
        this.pravoUpdate = rs.getString("soubor_update");
        this.pravoDelete = rs.getString("soubor_delete");
        // This returns the same instance; no limit columns are read for developers.
        return this;
    }
}
