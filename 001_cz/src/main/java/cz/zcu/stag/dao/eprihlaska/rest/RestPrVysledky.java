/*
 * Carries admission-procedure results for the REST layer, each field annotated for the Swagger
 * schema. loadFromResultSet copies the score, decision, flag and note columns from the current row
 * of a JDBC result set. The term list, subject list and infoDetaily are not touched there and must
 * be set through their setters by the caller. The getters and setters otherwise just expose the
 * fields.
 */
package cz.zcu.stag.dao.eprihlaska.rest;

import cz.zcu.portlets.HelperFunctions;

import io.swagger.v3.oas.annotations.media.Schema;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;

@Schema(title = "Výsledky přijímacího řízení")
public class RestPrVysledky {
    /**
     * Like predmety and infoDetaily, this is never set by loadFromResultSet, so it stays null
     * until setTerminy is called.
     */
    @Schema(description = "Termíny")
    private List<RestPrTermin> terminy;

    @Schema(description = "Předměty přijímacího řízení")
    private List<RestPrPredmet> predmety;

    @Schema(description = "Detailní informace")
    private String infoDetaily;

    /**
     * Score values are kept as the strings the driver returns from getString, with no numeric
     * parsing. A null column stays null, and formatting follows the database's text conversion.
     */
    @Schema(description = "Počet bodů z přijímací zkoušky")
    private String bodyTestZiskano;

    @Schema(description = "Maximální možný počet bodů z přijímací zkoušky")
    private String bodyTestMax;

    @Schema(description = "Minimální možný počet bodů z přijímací zkoušky")
    private String bodyTestMin;

    @Schema(description = "Počet bodů bez přijímacího řízení")
    private String bodyBezPrijimacekZiskano;

    @Schema(description = "Maximální možný počet bodů bez přijímacího řízení")
    private String bodyBezPrijimacekMax;

    @Schema(description = "Minimální možný počet bez přijímacího řízení")
    private String bodyBezPrijimacekMin;

    /**
     * These two flags have no private modifier, so other classes in this package can read or write
     * them directly, not only through the accessors.
     */
    @Schema(description = "Zda uchazeč vyhověl podmínkám přijímacího řízení při absolvování přijímací zkoušky")
    boolean vyhovelPrijimacky;

    @Schema(description = "Zda uchazeč vyhověl podmínkám přijímacího řízení bez absolvování přijímací zkoušky")
    boolean vyhovelBezPrijimacek;

    @Schema(description = "Rozhodnutí o přijetí")
    private String rozhodnutiSlovy;

    @Schema(description = "Finální stav - tedy zda byl uchazeč přijat či nikoliv.")
    private boolean prijat;

    @Schema(description = "Zda se uchazeč odvolal")
    private boolean odvolani;

    @Schema(description = "Odkaz na informace na webu")
    private String webURL;

    @Schema(description = "Veřejná poznámka komise")
    private String poznamkaVerejna;

    @Schema(description = "Poznámka pro uchazeče")
    private String poznamkaProUchazece;

    /**
     * Reads only the row the cursor is on, so the caller must have moved it with next() first; a
     * missing column label makes getString throw SQLException. JDBC matches column labels
     * case-insensitively, so labels such as WEB_URL and poznamka_pro_uchazece can mix cases.
     */
    public void loadFromResultSet(ResultSet resultSet) throws SQLException {
        bodyTestZiskano = resultSet.getString("bodu_s");
        bodyTestMax = resultSet.getString("maximum_s");
        bodyTestMin = resultSet.getString("minimum_s");
        bodyBezPrijimacekZiskano = resultSet.getString("bodu_bez");
        bodyBezPrijimacekMax = resultSet.getString("maximum_bez");
        bodyBezPrijimacekMin = resultSet.getString("minimum_bez");
        // Only an exact "A" sets the flag; null, lower-case "a" or any other value gives false,
        // and the same holds for vyhovel_bez and odvolani.
        vyhovelPrijimacky = "A".equals(resultSet.getString("vyhovel_s"));
        vyhovelBezPrijimacek = "A".equals(resultSet.getString("vyhovel_bez"));
        rozhodnutiSlovy = resultSet.getString("rozhodnuti");
        // Acceptance needs both prijat equal to "1" and a decision text that
        // HelperFunctions.isEmpty does not treat as empty. For example, prijat "1" with a null
        // rozhodnuti yields false, and a value such as "1.0" also yields false because the
        // comparison is on the exact string.
        prijat = "1".equals(resultSet.getString("prijat")) && !HelperFunctions.isEmpty(resultSet.getString("rozhodnuti"));
        odvolani = "A".equals(resultSet.getString("odvolani"));
        webURL = resultSet.getString("WEB_URL");
        poznamkaVerejna = resultSet.getString("POZNAMKA_VEREJNA_KOMISE");
        poznamkaProUchazece = resultSet.getString("poznamka_pro_uchazece");
    }

    public List<RestPrTermin> getTerminy() {
        return terminy;
    }

    /**
     * Stores the given list reference as is, so later changes to the caller's list show in this
     * object.
     */
    public void setTerminy(List<RestPrTermin> terminy) {
        this.terminy = terminy;
    }

    public List<RestPrPredmet> getPredmety() {
        return predmety;
    }

    public void setPredmety(List<RestPrPredmet> predmety) {
        this.predmety = predmety;
    }

    public String getInfoDetaily() {
        return infoDetaily;
    }

    public void setInfoDetaily(String infoDetaily) {
        this.infoDetaily = infoDetaily;
    }

    public String getBodyTestZiskano() {
        return bodyTestZiskano;
    }

    public void setBodyTestZiskano(String bodyTestZiskano) {
        this.bodyTestZiskano = bodyTestZiskano;
    }

    public String getBodyTestMax() {
        return bodyTestMax;
    }

    public void setBodyTestMax(String bodyTestMax) {
        this.bodyTestMax = bodyTestMax;
    }

    public String getBodyTestMin() {
        return bodyTestMin;
    }

    public void setBodyTestMin(String bodyTestMin) {
        this.bodyTestMin = bodyTestMin;
    }

    public String getBodyBezPrijimacekZiskano() {
        return bodyBezPrijimacekZiskano;
    }

    public void setBodyBezPrijimacekZiskano(String bodyBezPrijimacekZiskano) {
        this.bodyBezPrijimacekZiskano = bodyBezPrijimacekZiskano;
    }

    public String getBodyBezPrijimacekMax() {
        return bodyBezPrijimacekMax;
    }

    public void setBodyBezPrijimacekMax(String bodyBezPrijimacekMax) {
        this.bodyBezPrijimacekMax = bodyBezPrijimacekMax;
    }

    public String getBodyBezPrijimacekMin() {
        return bodyBezPrijimacekMin;
    }

    public void setBodyBezPrijimacekMin(String bodyBezPrijimacekMin) {
        this.bodyBezPrijimacekMin = bodyBezPrijimacekMin;
    }

    public boolean isVyhovelPrijimacky() {
        return vyhovelPrijimacky;
    }

    public void setVyhovelPrijimacky(boolean vyhovelPrijimacky) {
        this.vyhovelPrijimacky = vyhovelPrijimacky;
    }

    public boolean isVyhovelBezPrijimacek() {
        return vyhovelBezPrijimacek;
    }

    public void setVyhovelBezPrijimacek(boolean vyhovelBezPrijimacek) {
        this.vyhovelBezPrijimacek = vyhovelBezPrijimacek;
    }

    public String getRozhodnutiSlovy() {
        return rozhodnutiSlovy;
    }

    public void setRozhodnutiSlovy(String rozhodnutiSlovy) {
        this.rozhodnutiSlovy = rozhodnutiSlovy;
    }

    public boolean isPrijat() {
        return prijat;
    }

    public void setPrijat(boolean prijat) {
        this.prijat = prijat;
    }

    public boolean isOdvolani() {
        return odvolani;
    }

    public void setOdvolani(boolean odvolani) {
        this.odvolani = odvolani;
    }

    public String getPoznamkaVerejna() {
        return poznamkaVerejna;
    }

    public void setPoznamkaVerejna(String poznamkaVerejna) {
        this.poznamkaVerejna = poznamkaVerejna;
    }

    public String getPoznamkaProUchazece() {
        return poznamkaProUchazece;
    }

    public void setPoznamkaProUchazece(String poznamkaProUchazece) {
        this.poznamkaProUchazece = poznamkaProUchazece;
    }

    public String getWebURL() {
        return webURL;
    }

    public void setWebURL(String webURL) {
        this.webURL = webURL;
    }
}
