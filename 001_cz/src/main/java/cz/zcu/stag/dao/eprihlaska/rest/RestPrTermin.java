/*
 * Holds one exam-term record for the REST layer, with a Swagger schema annotation on each field.
 * loadFromMap fills every field from a column map keyed by lower-case database column names,
 * converting the numeric id and the two Date values into Java types. The getters and setters then
 * expose the fields for serialization.
 */
package cz.zcu.stag.dao.eprihlaska.rest;

import io.swagger.v3.oas.annotations.media.Schema;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.util.Date;
import java.util.Map;

@Schema(title = "Termín přijímací zkoušky")
public class RestPrTermin {
    @Schema(description = "Id termínu")
    private Long terminidno;

    @Schema(description = "Datum termínu")
    private LocalDate datum;

    @Schema(description = "Čas")
    private LocalTime cas;

    @Schema(description = "Zkratka budovy")
    private String zkratkaBudovy;

    @Schema(description = "Číslo místnosti")
    private String cisloMistnosti;

    @Schema(description = "Popis")
    private String popis;

    @Schema(description = "Adresa budovy, kde se odehrává přijímací zkouška")
    private String adresa;

    @Schema(description = "Budova - odkaz do mapy")
    private String budovaUrl;

    /**
     * Overwrites all eight fields from the map. A missing id, date or time entry throws
     * NullPointerException during conversion, and an entry of another type throws
     * ClassCastException. Absent text columns just become null.
     */
    public void loadFromMap(Map<String, Object> map) {
        // BigDecimal.longValue drops any fraction, so 12.7 becomes 12.
        terminidno = ((BigDecimal) map.get("termin_idno")).longValue();
        // Both date and time pass through the JVM's default zone, so they change with the server's
        // zone setting: an instant at 22:30 UTC read in a UTC+2 zone gives a time of 00:30 and a
        // date one day later.
        datum = ((Date) map.get("datum")).toInstant().atZone(ZoneId.systemDefault()).toLocalDate();
        cas = ((Date) map.get("cas")).toInstant().atZone(ZoneId.systemDefault()).toLocalTime();
        zkratkaBudovy = (String) map.get("zkr_budovy");
        cisloMistnosti = (String) map.get("cislo_mist");
        popis = (String) map.get("popis");
        adresa = (String) map.get("adresa");
        budovaUrl = (String) map.get("url");
    }

    public Long getTerminidno() {
        return terminidno;
    }

    public void setTerminidno(Long terminidno) {
        this.terminidno = terminidno;
    }

    public LocalDate getDatum() {
        return datum;
    }

    public void setDatum(LocalDate datum) {
        this.datum = datum;
    }

    public LocalTime getCas() {
        return cas;
    }

    public void setCas(LocalTime cas) {
        this.cas = cas;
    }

    public String getZkratkaBudovy() {
        return zkratkaBudovy;
    }

    public void setZkratkaBudovy(String zkratkaBudovy) {
        this.zkratkaBudovy = zkratkaBudovy;
    }

    public String getPopis() {
        return popis;
    }

    public void setPopis(String popis) {
        this.popis = popis;
    }

    public String getAdresa() {
        return adresa;
    }

    public void setAdresa(String adresa) {
        this.adresa = adresa;
    }

    public String getBudovaUrl() {
        return budovaUrl;
    }

    public void setBudovaUrl(String budovaUrl) {
        this.budovaUrl = budovaUrl;
    }

    public String getCisloMistnosti() {
        return cisloMistnosti;
    }

    public void setCisloMistnosti(String cisloMistnosti) {
        this.cisloMistnosti = cisloMistnosti;
    }
}
