/*
 * Carries one payment order tied to an e-application: bank transfer details, amounts and payment
 * status, mostly as plain strings passed through getters and setters for JSON and the API schema.
 * Plain and padded variants of the same value, such as the symbols, the account, the bank code and
 * the amount, are stored independently, and nothing here derives one from the other. A few
 * computed getters build display text and a QR-related string from these fields and are hidden
 * from JSON and the schema. The gateway checks read povolitPlatebniBranu together with ucetMena.
 * PodanaPrihlaska reads druhPredpisu, zaplaceno and pocetParovani to classify and total the
 * payments of an application.
 */
package cz.zcu.stag.dao.eprihlaska;

import com.fasterxml.jackson.annotation.JsonIgnore;

import cz.zcu.portlets.HelperFunctions;

import io.swagger.v3.oas.annotations.ExternalDocumentation;
import io.swagger.v3.oas.annotations.media.Schema;

import java.time.LocalDate;
import java.util.Locale;

@Schema(title = "Platba spojená s přihláškou",
        description = "Předpis platby spojené s přihláškou  včetně informace o stavu zaplacení")
public class PlatbaProEprihlasku {

    /**
     * PodanaPrihlaska picks payments by this code: "PR" for getPlatbaZaPrihlasku, "PU" for
     * getPlatbaZaUznaniZahranicnihoStudia and "PD" for getOstatniPlatby. Any other value falls
     * into none of them.
     */
    @Schema(description = "Druh předpisu - klíč do číselníku",
            allowableValues = {"PR", "PU", "PD"},
            externalDocs = @ExternalDocumentation(url = "https://is-stag.zcu.cz/napoveda/system-doc/sys_domena_PLATBA_DRUH_PREDPISU.html"))
    private String druhPredpisu;
    @Schema(description = "Poučení od předpisu")
    private String pouceni;
    @Schema(description = "Specifický symbol")
    private String specSymbol;
    @Schema(description = "Specifický symbol na 10 míst, zleva doplněný nulami")
    private String specSymbol10;
    @Schema(description = "Číslo účtu bez nul zleva")
    private String ucet;
    @Schema(description = "IBAN")
    private String ucetIBAN;
    /**
     * Together with ucetBanka4 this forms the string returned by getUcetForQR, so both need their
     * full padded width for that string to have a fixed length of 20 characters.
     */
    @Schema(description = "Číslo účtu na 16 míst, zleva doplněné nulami")
    private String ucet16;
    @Schema(description = "Fyzická adresa majitele účtu")
    private String ucetAdresa;
    @Schema(description = "Číselný kód banky")
    private String ucetBanka;
    @Schema(description = "Číselný kód banky na 4 místa")
    private String ucetBanka4;
    @Schema(description = "Variabilní symbol")
    private String varSymbol;
    @Schema(description = "Variabilní symbol na 10 míst, zleva doplněný nulami")
    private String varSymbol10;
    @Schema(description = "Konstantní symbol")
    private String konstSymbol;
    @Schema(description = "Konstantní symbol na 4 místa")
    private String konstSymbol4;
    @Schema(description = "Částka")
    private String castka;
    @Schema(description = "Částka slovy")
    private String castkaSlovne;
    @Schema(description = "Částka na 8 míst, zleva doplněná nulami")
    private String castka8;
    /**
     * Compared with the exact code "CZK" by getUcetMenaLidsky and isFlywirePovolena, so a
     * lower-case or differently written code fails both checks.
     */
    @Schema(description = "Kód měny účtu")
    private String ucetMena;
    @Schema(description = "SWIFT kód")
    private String ucetSWIFT;
    /**
     * Only the exact value "A" counts as paid in PodanaPrihlaska; "N", null or any other text is
     * treated as unpaid.
     */
    @Schema(description = "Zaplaceno", allowableValues = {"A", "N"})
    private String zaplaceno;
    /**
     * Code checked by isKlasickaBranaPovolena ("A" or "O") and isFlywirePovolena ("F" or "O"). "O"
     * is the only value that passes both, and null passes neither.
     */
    @Schema(description = "Zda je u tohoto předpisu povolena platba kartou přes platební bránu")
    private String povolitPlatebniBranu;
    @Schema(description = "Id platby")
    private long platbaIdno;
    /**
     * PodanaPrihlaska.setPlatby sums this over all payments of an application, and any total above
     * zero blocks deleting that application.
     */
    @Schema(description = "Počet párování svázaných s platbou")
    private int pocetParovani; // Kolik plateb bylo přiřazeno k této platbě
    /**
     * Uses java.time.LocalDate, unlike the Joda dates in PodanaPrihlaska, and carries no schema
     * annotation.
     */
    private LocalDate platnostOd;

    @Schema(description = "Platí-li za uchazeče firma na nějaké IČO, je zde uvedena informace o tomto plátci. " +
            "Použití pouze u škol s BBM iFIS.")
    private String platcePopis;


    public String getSpecSymbol() {
        return specSymbol;
    }

    public void setSpecSymbol(String specSymbol) {
        this.specSymbol = specSymbol;
    }

    public String getSpecSymbol10() {
        return specSymbol10;
    }

    public void setSpecSymbol10(String specSymbol10) {
        this.specSymbol10 = specSymbol10;
    }

    public String getUcet() {
        return ucet;
    }

    public void setUcet(String ucet) {
        this.ucet = ucet;
    }

    public String getUcetIBAN() {
        return ucetIBAN;
    }

    public void setUcetIBAN(String ucetIBAN) {
        this.ucetIBAN = ucetIBAN;
    }

    public String getUcet16() {
        return ucet16;
    }

    public void setUcet16(String ucet16) {
        this.ucet16 = ucet16;
    }

    public String getUcetAdresa() {
        return ucetAdresa;
    }

    public void setUcetAdresa(String ucetAdresa) {
        this.ucetAdresa = ucetAdresa;
    }

    /**
     * Concatenates ucet16 and ucetBanka4 with no separator. For example, a 16-digit padded account
     * followed by bank code "0100" gives a 20-character string ending in "0100". It is excluded
     * from JSON and the schema, so only server-side callers see it.
     */
    @Schema(hidden = true)
    @JsonIgnore
    public String getUcetForQR() {
        return ucet16 + ucetBanka4;
    }

    /**
     * Returns the display form of the IBAN as produced by HelperFunctions.addSpaceEvery4Chars.
     * Like getUcetForQR, it is excluded from JSON and the schema.
     */
    @Schema(hidden = true)
    @JsonIgnore
    public String getUcetIBANSMezerami() {
        return HelperFunctions.addSpaceEvery4Chars(ucetIBAN);
    }

    public String getUcetBanka() {
        return ucetBanka;
    }

    public void setUcetBanka(String ucetBanka) {
        this.ucetBanka = ucetBanka;
    }

    public String getUcetBanka4() {
        return ucetBanka4;
    }

    public void setUcetBanka4(String ucetBanka4) {
        this.ucetBanka4 = ucetBanka4;
    }

    public String getVarSymbol() {
        return varSymbol;
    }

    public void setVarSymbol(String varSymbol) {
        this.varSymbol = varSymbol;
    }

    public String getVarSymbol10() {
        return varSymbol10;
    }

    public void setVarSymbol10(String varSymbol10) {
        this.varSymbol10 = varSymbol10;
    }

    public String getKonstSymbol() {
        return konstSymbol;
    }

    public void setKonstSymbol(String konstSymbol) {
        this.konstSymbol = konstSymbol;
    }

    public String getKonstSymbol4() {
        return konstSymbol4;
    }

    public void setKonstSymbol4(String konstSymbol4) {
        this.konstSymbol4 = konstSymbol4;
    }

    public String getCastka() {
        return castka;
    }

    public void setCastka(String castka) {
        this.castka = castka;
    }

    public String getCastkaSlovne() {
        return castkaSlovne;
    }

    public void setCastkaSlovne(String castkaSlovne) {
        this.castkaSlovne = castkaSlovne;
    }

    public String getCastka8() {
        return castka8;
    }

    public void setCastka8(String castka8) {
        this.castka8 = castka8;
    }

    public String getUcetMena() {
        return ucetMena;
    }

    /**
     * Maps only the code "CZK" to "Kč"; every other value, including null, is returned unchanged.
     */
    public String getUcetMenaLidsky() {
        return "CZK".equals(ucetMena) ? "Kč" : ucetMena;
    }

    /**
     * Chooses word order by language. A null locale, Czech or Slovak puts the amount first and the
     * human-readable currency after it, so castka "500" with ucetMena "CZK" gives "500 Kč". Any
     * other language puts the currency first, giving "CZK 500" for an English locale. The foreign
     * branch replaces only a ucetMena of exactly "Kč" with "CZK" and otherwise uses ucetMena as
     * stored. The locale parameter keeps this method from being treated as a bean property.
     */
    public String getCastkaSMenou(Locale locale) {

        if (locale == null || "cs".equalsIgnoreCase(locale.getLanguage()) ||
            "sk".equalsIgnoreCase(locale.getLanguage())) {
            // preferovana lokalizovana verze "Kc"
            return castka + " " + getUcetMenaLidsky();
        } else {
            // cizi jazyk
            String currencySymbolLocalized = "Kč".equals(ucetMena) ? "CZK" : ucetMena;
            return currencySymbolLocalized + " " + castka;
        }
    }

    public void setUcetMena(String ucetMena) {
        this.ucetMena = ucetMena;
    }

    public String getUcetSWIFT() {
        return ucetSWIFT;
    }

    public void setUcetSWIFT(String ucetSWIFT) {
        this.ucetSWIFT = ucetSWIFT;
    }

    public String getZaplaceno() {
        return zaplaceno;
    }

    public void setZaplaceno(String zaplaceno) {
        this.zaplaceno = zaplaceno;
    }

    public String getPovolitPlatebniBranu() {
        return povolitPlatebniBranu;
    }

    public void setPovolitPlatebniBranu(String povolitPlatebniBranu) {
        this.povolitPlatebniBranu = povolitPlatebniBranu;
    }

    public long getPlatbaIdno() {
        return platbaIdno;
    }

    public void setPlatbaIdno(long platbaIdno) {
        this.platbaIdno = platbaIdno;
    }

    public int getPocetParovani() {
        return pocetParovani;
    }

    public void setPocetParovani(int pocetParovani) {
        this.pocetParovani = pocetParovani;
    }

    public String getDruhPredpisu() {
        return druhPredpisu;
    }

    public void setDruhPredpisu(String druhPredpisu) {
        this.druhPredpisu = druhPredpisu;
    }

    public String getPouceni() {
        return pouceni;
    }

    public void setPouceni(String pouceni) {
        this.pouceni = pouceni;
    }

    /**
     * Ignores the currency, unlike isFlywirePovolena.
     */
    @JsonIgnore
    public boolean isKlasickaBranaPovolena() {
        return "A".equals(povolitPlatebniBranu) || "O".equals(povolitPlatebniBranu);
    }

    /**
     * Requires both the currency code "CZK" and a gateway code of "F" or "O". For example, "O"
     * with "EUR" gives false here, while isKlasickaBranaPovolena still gives true.
     */
    @JsonIgnore
    public boolean isFlywirePovolena() {
        return "CZK".equals(ucetMena) && ("F".equals(povolitPlatebniBranu) || "O".equals(povolitPlatebniBranu));
    }

    public LocalDate getPlatnostOd() {
        return platnostOd;
    }

    public void setPlatnostOd(LocalDate platnostOd) {
        this.platnostOd = platnostOd;
    }

    public String getPlatcePopis() {
        return platcePopis;
    }

    public void setPlatcePopis(String platcePopis) {
        this.platcePopis = platcePopis;
    }

    /**
     * True when HelperFunctions.isEmpty does not report platcePopis as empty, that is, when a
     * paying company has been described. It is excluded from JSON.
     */
    @JsonIgnore
    public boolean isPlatceFirma() {
        return !HelperFunctions.isEmpty(platcePopis);
    }

    /**
     * Lists every stored field in declaration order; the computed getters are left out.
     */
    @Override
    public String toString() {
        return "PlatbaProEprihlasku{" +
                "druhPredpisu='" + druhPredpisu + '\'' +
                ", pouceni='" + pouceni + '\'' +
                ", specSymbol='" + specSymbol + '\'' +
                ", specSymbol10='" + specSymbol10 + '\'' +
                ", ucet='" + ucet + '\'' +
                ", ucetIBAN='" + ucetIBAN + '\'' +
                ", ucet16='" + ucet16 + '\'' +
                ", ucetAdresa='" + ucetAdresa + '\'' +
                ", ucetBanka='" + ucetBanka + '\'' +
                ", ucetBanka4='" + ucetBanka4 + '\'' +
                ", varSymbol='" + varSymbol + '\'' +
                ", varSymbol10='" + varSymbol10 + '\'' +
                ", konstSymbol='" + konstSymbol + '\'' +
                ", konstSymbol4='" + konstSymbol4 + '\'' +
                ", castka='" + castka + '\'' +
                ", castkaSlovne='" + castkaSlovne + '\'' +
                ", castka8='" + castka8 + '\'' +
                ", ucetMena='" + ucetMena + '\'' +
                ", ucetSWIFT='" + ucetSWIFT + '\'' +
                ", zaplaceno='" + zaplaceno + '\'' +
                ", povolitPlatebniBranu='" + povolitPlatebniBranu + '\'' +
                ", platbaIdno=" + platbaIdno +
                ", pocetParovani=" + pocetParovani +
                ", platnostOd=" + platnostOd +
                ", platcePopis='" + platcePopis + '\'' +
                '}';
    }
}
