/*
 * Holds how the reply to a request is to be sent: a description of the sending method, the
 * handling method and the consignment type as code and text pairs, and boolean flags. The flags
 * choose the channels (email, data box, postal address, publication in the information system),
 * record that an email or data box was asked for but not filled in, and mark the dispatch and
 * settlement steps. It is a plain mutable holder with no validation, so any combination of flags
 * can be set at once. Most setters return this so they can be chained, but the setters for
 * zpusobOdeslani, provestVyrizeni and the two chteli flags return void, so a chain must end before
 * them.
 */
package cz.zcu.stag.services.dao.ess;

/**
 * Vlastnosti, jak má být odeslána odpověď na žádost
 */
public class EssNssZpusobOdeslaniInformace {

    /**
     * popis způsobu odeslání
     */
    private String zpusobOdeslani;

    /**
     * textový kód způsobu manipulace
     */
    private String zpusobManipulaceId;

    /**
     * popis kódu způsobu manipulace
     */
    private String zpusobManipulaceText;

    /**
     * textový kód druhu zásilky
     */
    private String druhZasilkyId;

    /**
     * popis kódu druhu zásilky
     */
    private String druhZasilkyText;

    /**
     * Příznak použití emailové adresy pro odeslání
     */
    private boolean pouzitAdresuEmail;

    /**
     * Příznak použití datové schránky pro odeslání
     */
    private boolean pouzitAdresuDS;

    /**
     * příznak, zda má být odpověď zveřejněna v informačním systému
     */
    private boolean zverejnenoVInformacnimSystemu;

    /**
     * příznak použití poštovní adresy pro odeslání
     */
    private boolean pouzitPostovniAdresu;

    /**
     * Příznak, že žadatel chtěl odeslání emailem, ale email není vyplněn.
     */
    private boolean chteliEmailAleNeniVyplnen;

    /**
     * Příznak, že žadatel chtěl odeslání do datové schránky, ale datová schránka není vyplněna.
     */
    private boolean chteliDSAleNeniVyplnena;

    /**
     * příznak, zda má být písemnost předána výpravně
     */
    private boolean predatVypravne;

    /**
     * příznak, zda má být provedeno vypravení písemnosti
     */
    private boolean provestVypraveni;

    /**
     * příznak, zda má být provedeno vyřízení písemnosti
     */
    private boolean provestVyrizeni;

    /**
     * Free-text description of the sending method, null until it is set.
     */
    public String getZpusobOdeslani() {
        return zpusobOdeslani;
    }

    /**
     * Returns void, unlike the code and text setters below, so it cannot sit inside a setter
     * chain.
     */
    public void setZpusobOdeslani(String zpusobOdeslani) {
        this.zpusobOdeslani = zpusobOdeslani;
    }

    public String getZpusobManipulaceId() {
        return zpusobManipulaceId;
    }

    /**
     * Sets only the code, and setZpusobManipulaceText sets the matching text separately, so
     * nothing keeps the two in step.
     */
    public EssNssZpusobOdeslaniInformace setZpusobManipulaceId(String zpusobManipulaceId) {
        this.zpusobManipulaceId = zpusobManipulaceId;
        return this;
    }

    public String getZpusobManipulaceText() {
        return zpusobManipulaceText;
    }

    public EssNssZpusobOdeslaniInformace setZpusobManipulaceText(String zpusobManipulaceText) {
        this.zpusobManipulaceText = zpusobManipulaceText;
        return this;
    }

    public String getDruhZasilkyId() {
        return druhZasilkyId;
    }

    /**
     * Same pattern as the handling method: the code and the description of the consignment type
     * are independent fields.
     */
    public EssNssZpusobOdeslaniInformace setDruhZasilkyId(String druhZasilkyId) {
        this.druhZasilkyId = druhZasilkyId;
        return this;
    }

    public String getDruhZasilkyText() {
        return druhZasilkyText;
    }

    public EssNssZpusobOdeslaniInformace setDruhZasilkyText(String druhZasilkyText) {
        this.druhZasilkyText = druhZasilkyText;
        return this;
    }

    /**
     * Every boolean flag starts as false, so a new object selects no channel until a caller sets
     * one.
     */
    public boolean isPouzitAdresuEmail() {
        return pouzitAdresuEmail;
    }

    public EssNssZpusobOdeslaniInformace setPouzitAdresuEmail(boolean pouzitAdresuEmail) {
        this.pouzitAdresuEmail = pouzitAdresuEmail;
        return this;
    }

    public boolean isPouzitAdresuDS() {
        return pouzitAdresuDS;
    }

    /**
     * The data box and email flags are independent and may both be true at once.
     */
    public EssNssZpusobOdeslaniInformace setPouzitAdresuDS(boolean pouzitAdresuDS) {
        this.pouzitAdresuDS = pouzitAdresuDS;
        return this;
    }

    public boolean isZverejnenoVInformacnimSystemu() {
        return zverejnenoVInformacnimSystemu;
    }

    public EssNssZpusobOdeslaniInformace setZverejnenoVInformacnimSystemu(boolean zverejnenoVInformacnimSystemu) {
        this.zverejnenoVInformacnimSystemu = zverejnenoVInformacnimSystemu;
        return this;
    }

    /**
     * The postal flag is stored as given and is not checked against the email or data box flags.
     */
    public boolean isPouzitPostovniAdresu() {
        return pouzitPostovniAdresu;
    }

    public EssNssZpusobOdeslaniInformace setPouzitPostovniAdresu(boolean pouzitPostovniAdresu) {
        this.pouzitPostovniAdresu = pouzitPostovniAdresu;
        return this;
    }

    public boolean isPredatVypravne() {
        return predatVypravne;
    }

    /**
     * predatVypravne, provestVypraveni and provestVyrizeni are separate flags, and setting one
     * leaves the others unchanged.
     */
    public EssNssZpusobOdeslaniInformace setPredatVypravne(boolean predatVypravne) {
        this.predatVypravne = predatVypravne;
        return this;
    }

    public boolean isProvestVypraveni() {
        return provestVypraveni;
    }

    public EssNssZpusobOdeslaniInformace setProvestVypraveni(boolean provestVypraveni) {
        this.provestVypraveni = provestVypraveni;
        return this;
    }

    public boolean isProvestVyrizeni() {
        return provestVyrizeni;
    }

    /**
     * Returns void, so it must be called as a separate statement after any chained setters.
     */
    public void setProvestVyrizeni(boolean provestVyrizeni) {
        this.provestVyrizeni = provestVyrizeni;
    }

    public boolean isChteliEmailAleNeniVyplnen() {
        return chteliEmailAleNeniVyplnen;
    }

    /**
     * The class does not relate this flag to pouzitAdresuEmail, and each is stored exactly as
     * given.
     */
    public void setChteliEmailAleNeniVyplnen(boolean chteliEmailAleNeniVyplnen) {
        this.chteliEmailAleNeniVyplnen = chteliEmailAleNeniVyplnen;
    }

    public boolean isChteliDSAleNeniVyplnena() {
        return chteliDSAleNeniVyplnena;
    }

    public void setChteliDSAleNeniVyplnena(boolean chteliDSAleNeniVyplnena) {
        this.chteliDSAleNeniVyplnena = chteliDSAleNeniVyplnena;
    }

    /**
     * Includes every field except zpusobOdeslani.
     */
    @Override
    public String toString() {
        return "EssNssZpusobOdeslaniInformace{" +
                "zpusobManipulaceId='" + zpusobManipulaceId + '\'' +
                ", zpusobManipulaceText='" + zpusobManipulaceText + '\'' +
                ", druhZasilkyId='" + druhZasilkyId + '\'' +
                ", druhZasilkyText='" + druhZasilkyText + '\'' +
                ", pouzitAdresuEmail=" + pouzitAdresuEmail +
                ", pouzitAdresuDS=" + pouzitAdresuDS +
                ", zverejnenoVInformacnimSystemu=" + zverejnenoVInformacnimSystemu +
                ", pouzitPostovniAdresu=" + pouzitPostovniAdresu +
                ", chteliEmailAleNeniVyplen=" + chteliEmailAleNeniVyplnen +
                ", chteliDSAleNeniVyplena=" + chteliDSAleNeniVyplnena +
                ", predatVypravne=" + predatVypravne +
                ", provestVypraveni=" + provestVypraveni +
                ", provestVyrizeni=" + provestVyrizeni +
                '}';
    }
}
