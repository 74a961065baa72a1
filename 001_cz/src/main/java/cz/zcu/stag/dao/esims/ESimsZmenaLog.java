/*
 * Serializable bean carrying one change record for reporting. ESimsDAOImpl builds instances from
 * query rows through the setters and passes them back into the update through the getters. Each
 * getter and setter pair follows its field name exactly, which the bean-property mapping relies
 * on, so renaming a property also changes the column or SQL parameter it binds to.
 */
package cz.zcu.stag.dao.esims;

import java.io.Serializable;
import java.util.Date;

/**
 * Udává jednu změnu, která má být vykázána do ESIMS.
 */
public class ESimsZmenaLog implements Serializable {

    /**
     * Fixed serial version, so instances serialized before a change to the fields can still be
     * deserialized. Altering it makes earlier serialized forms unreadable.
     */
    private static final long serialVersionUID = -3215112821396677377L;

    /**
     * Primitive long, so unlike the other fields it is never null. A bean built by the default
     * constructor holds 0 until it is set.
     */
    private long elogId;
    private String stat;
    private java.util.Date casZmeny;
    private String zmenaData;
    private String requestDataTyp;
    private String requestMethod;
    private String zmenaTyp;
    private java.util.Date casKdyVykazat;
    private java.util.Date casVykazano;
    private java.util.Date casResponse;
    private String idResponse;
    private String response;
    private String url;

    public long getElogId() {
        return elogId;
    }

    public void setElogId(long elogId) {
        this.elogId = elogId;
    }

    public String getStat() {
        return stat;
    }

    public void setStat(String stat) {
        this.stat = stat;
    }

    /**
     * The date fields are java.util.Date, and the getters hand out the stored object itself, so a
     * caller that modifies a returned Date changes this record.
     */
    public Date getCasZmeny() {
        return casZmeny;
    }

    public void setCasZmeny(Date casZmeny) {
        this.casZmeny = casZmeny;
    }

    public String getZmenaData() {
        return zmenaData;
    }

    public void setZmenaData(String zmenaData) {
        this.zmenaData = zmenaData;
    }

    public String getRequestDataTyp() {
        return requestDataTyp;
    }

    public void setRequestDataTyp(String requestDataTyp) {
        this.requestDataTyp = requestDataTyp;
    }

    public String getRequestMethod() {
        return requestMethod;
    }

    public void setRequestMethod(String requestMethod) {
        this.requestMethod = requestMethod;
    }

    public String getZmenaTyp() {
        return zmenaTyp;
    }

    public void setZmenaTyp(String zmenaTyp) {
        this.zmenaTyp = zmenaTyp;
    }

    public Date getCasKdyVykazat() {
        return casKdyVykazat;
    }

    public void setCasKdyVykazat(Date casKdyVykazat) {
        this.casKdyVykazat = casKdyVykazat;
    }

    public Date getCasVykazano() {
        return casVykazano;
    }

    public void setCasVykazano(Date casVykazano) {
        this.casVykazano = casVykazano;
    }

    public Date getCasResponse() {
        return casResponse;
    }

    public void setCasResponse(Date casResponse) {
        this.casResponse = casResponse;
    }

    public String getIdResponse() {
        return idResponse;
    }

    public void setIdResponse(String idResponse) {
        this.idResponse = idResponse;
    }

    public String getResponse() {
        return response;
    }

    public void setResponse(String response) {
        this.response = response;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Prints every field, including the full zmenaData and response texts. updateZmenaResult logs
     * this output, so the whole payload reaches the log. A null String is shown inside the quotes,
     * for example stat='null'.
     */
    @Override
    public String toString() {
        return "ESimsZmenaLog{" +
                "elogId=" + elogId +
                ", stat='" + stat + '\'' +
                ", casZmeny=" + casZmeny +
                ", zmenaData='" + zmenaData + '\'' +
                ", requestDataTyp='" + requestDataTyp + '\'' +
                ", requestMethod='" + requestMethod + '\'' +
                ", zmenaTyp='" + zmenaTyp + '\'' +
                ", casKdyVykazat=" + casKdyVykazat +
                ", casVykazano=" + casVykazano +
                ", casResponse=" + casResponse +
                ", idResponse='" + idResponse + '\'' +
                ", response='" + response + '\'' +
                ", url='" + url + '\'' +
                '}';
    }
}
