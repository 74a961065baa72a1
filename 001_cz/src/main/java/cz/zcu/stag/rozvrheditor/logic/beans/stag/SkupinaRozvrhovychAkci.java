/*
 * Groups related scheduled actions under one identifier together with a plan value, an occupancy
 * count and an owner. loadFromResultSet fills only these scalar fields from a row, and the list of
 * member actions is supplied separately through setAkce or by adding to the list returned from
 * getAkce. Equality and hashing rely solely on the identifier.
 */
package cz.zcu.stag.rozvrheditor.logic.beans.stag;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * Skupina souvisejících rozvrhových akcí.
 */
public class SkupinaRozvrhovychAkci {

    private Long skraIdno;
    private Integer plan;

    private int obsazeni;
    private String owner;

    /**
     * Starts empty with a small initial capacity. getAkce returns this same list, so callers that
     * add to it change the group directly.
     */
    private List<RozvrhovaAkce> akce = new ArrayList<RozvrhovaAkce>(2);

    public SkupinaRozvrhovychAkci() {
    }

    public SkupinaRozvrhovychAkci(Long skraIdno, Integer plan, int obsazeni) {
        this.skraIdno = skraIdno;
        this.plan = plan;
        this.obsazeni = obsazeni;
    }

    public void loadFromResultSet(ResultSet resultSet, boolean onlyUpdating) throws SQLException {
        skraIdno = resultSet.getLong("skraidno");
        // Checked through getObject, because getInt would turn SQL NULL into 0, and a missing plan
        // has to remain null rather than 0.
        plan = resultSet.getObject("plan") == null ? null : resultSet.getInt("plan");
        obsazeni = resultSet.getInt("obsazeni");
        owner = resultSet.getString("owner");
    }

    public List<RozvrhovaAkce> getAkce() {
        return akce;
    }

    public void setAkce(List<RozvrhovaAkce> akce) {
        this.akce = akce;
    }

    public Long getSkraIdno() {
        return skraIdno;
    }

    public void setSkraIdno(Long skraIdno) {
        this.skraIdno = skraIdno;
    }

    public Integer getPlan() {
        return plan;
    }

    public void setPlan(Integer plan) {
        this.plan = plan;
    }

    public int getObsazeni() {
        return obsazeni;
    }

    public void setObsazeni(int obsazeni) {
        this.obsazeni = obsazeni;
    }

    public String getOwner() {
        return owner;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    @Override
    public String toString() {
        return "SkupinaRozvrhovychAkci{" +
                "skraIdno=" + skraIdno +
                ", plan=" + plan +
                ", obsazeni=" + obsazeni +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        SkupinaRozvrhovychAkci that = (SkupinaRozvrhovychAkci) o;

        // Only skraIdno is compared, so groups with different members or occupancy are still
        // equal, and two groups with a null identifier are equal to each other.
        if (skraIdno != null ? !skraIdno.equals(that.skraIdno) : that.skraIdno != null) return false;

        return true;
    }

    @Override
    public int hashCode() {
        return skraIdno != null ? skraIdno.hashCode() : 0;
    }
}
