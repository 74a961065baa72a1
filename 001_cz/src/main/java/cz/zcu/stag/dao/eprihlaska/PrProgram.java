/*
 * Plain data holder for one study programme: name, code and faculty, code-list keys for type,
 * form, language and degree, study lengths, admission counts, free-text descriptions of the
 * programme and its graduates, and a list of OblastVzdelavani. Each getter and setter returns or
 * stores the value as given, with no checks or conversion. The @Schema annotations only feed the
 * OpenAPI model description and do not change how values are stored. Numeric fields use wrapper
 * types, so they stay null until a setter fills them.
 */
package cz.zcu.stag.dao.eprihlaska;

import io.swagger.v3.oas.annotations.ExternalDocumentation;
import io.swagger.v3.oas.annotations.media.Schema;

import java.util.List;

@Schema(title = "Studijní program")
public class PrProgram {

    @Schema(description = "Název studijního programu")
    private String nazev;
    @Schema(description = "Kód studijního programu")
    private String kod;
    @Schema(description = "Zkratka fakulty")
    private String fakulta;
    /**
     * Stores the raw key into the TYP_OBORU code list, not readable text, and forma, jazyk and
     * titul below follow the same pattern. Callers must resolve the key against its list before
     * showing it, and nothing here checks that the key exists there.
     */
    @Schema(
            description = "Typ studia - klíč do číselníku TYP_OBORU",
            externalDocs = @ExternalDocumentation(url = "https://help.example/napoveda/system-doc/sys_domena_TYP_OBORU.html")
    )
    private String typ;
    @Schema(
            description = "Forma studia - klíč do číselníku FORMA_OBORU_NEW",
            externalDocs = @ExternalDocumentation(url = "https://help.example/napoveda/system-doc/sys_domena_FORMA_OBORU_NEW.html")
    )
    private String forma;
    @Schema(
            description = "Jazyk výuky - klíč do číselníku JAZYK",
            externalDocs = @ExternalDocumentation(url = "https://help.example/napoveda/system-doc/sys_domena_JAZYK.html")
    )
    private String jazyk;
    @Schema(
            description = "Udělovaný titul - klíč do číselníku TITUL",
            externalDocs = @ExternalDocumentation(url = "https://help.example/napoveda/system-doc/sys_domena_TITUL.html")
    )
    private String titul;
    /**
     * Lengths are Doubles, so a fractional value such as 3.5 fits. Both this and maxDelka stay
     * null when never set, so unboxing them without a null check throws NullPointerException.
     */
    @Schema(description = "Standardní délka studia v letech")
    private Double standardniDelka;
    @Schema(description = "Maximální délka studia v letech")
    private Double maxDelka;
    @Schema(description = "Profil studijního programu v letech")
    private String profilProgramu;
    /**
     * Integer, so the count can be null. Any remark about the count sits in the separate String
     * field pocetPrijimanychPoznamka rather than here.
     */
    @Schema(description = "Počet přijímaných studentů na studijní program")
    private Integer pocetPrijimanych;
    @Schema(description = "Informace k požadované zdravotní způsobilosti")
    private String pozadZdrZpusobilost;
    @Schema(description = "Počet přijímaných studentů - poznámka")
    private String pocetPrijimanychPoznamka;
    @Schema(description = "Služby a podpůrná opatření pro uchazeče a studenty se zdravotním postižením")
    private String pozadavkyRovnyPristup;
    @Schema(description = "Profil absolventa")
    private String profilAbsolventa;
    /**
     * A single String holding comma-separated positions, per its schema description. Callers that
     * need individual positions must split it themselves, and nothing here trims or validates the
     * entries.
     */
    @Schema(description = "Možné pracovní pozice absolventa, oddělené čárkou")
    private String moznePracovniPozice;
    @Schema(description = "Předpokládané uplatnitelnost absolventů na trhu práce")
    private String predpokladUplatnitelnosti;
    @Schema(description = "Oznámení, že daný studijní program je zaměřen na vykonávání regulovaného povolání")
    private String regulovanePovolani;

    private List<OblastVzdelavani> oblastiVzdelavani;

    public String getProfilProgramu() {
        return profilProgramu;
    }

    public void setProfilProgramu(String profilProgramu) {
        this.profilProgramu = profilProgramu;
    }

    public Integer getPocetPrijimanych() {
        return pocetPrijimanych;
    }

    public void setPocetPrijimanych(Integer pocetPrijimanych) {
        this.pocetPrijimanych = pocetPrijimanych;
    }

    public String getPozadZdrZpusobilost() {
        return pozadZdrZpusobilost;
    }

    public void setPozadZdrZpusobilost(String pozadZdrZpusobilost) {
        this.pozadZdrZpusobilost = pozadZdrZpusobilost;
    }

    public String getPocetPrijimanychPoznamka() {
        return pocetPrijimanychPoznamka;
    }

    public void setPocetPrijimanychPoznamka(String pocetPrijimanychPoznamka) {
        this.pocetPrijimanychPoznamka = pocetPrijimanychPoznamka;
    }

    public String getPozadavkyRovnyPristup() {
        return pozadavkyRovnyPristup;
    }

    public void setPozadavkyRovnyPristup(String pozadavkyRovnyPristup) {
        this.pozadavkyRovnyPristup = pozadavkyRovnyPristup;
    }

    public String getForma() {
        return forma;
    }

    public String getJazyk() {
        return jazyk;
    }

    public void setJazyk(String jazyk) {
        this.jazyk = jazyk;
    }

    public void setForma(String forma) {
        this.forma = forma;
    }

    public String getProfilAbsolventa() {
        return profilAbsolventa;
    }

    public void setProfilAbsolventa(String profilAbsolventa) {
        this.profilAbsolventa = profilAbsolventa;
    }

    public String getMoznePracovniPozice() {
        return moznePracovniPozice;
    }

    public void setMoznePracovniPozice(String moznePracovniPozice) {
        this.moznePracovniPozice = moznePracovniPozice;
    }

    public String getPredpokladUplatnitelnosti() {
        return predpokladUplatnitelnosti;
    }

    public void setPredpokladUplatnitelnosti(String predpokladUplatnitelnosti) {
        this.predpokladUplatnitelnosti = predpokladUplatnitelnosti;
    }

    public String getRegulovanePovolani() {
        return regulovanePovolani;
    }

    public void setRegulovanePovolani(String regulovanePovolani) {
        this.regulovanePovolani = regulovanePovolani;
    }

    public String getNazev() {
        return nazev;
    }

    public void setNazev(String nazev) {
        this.nazev = nazev;
    }

    public String getKod() {
        return kod;
    }

    public void setKod(String kod) {
        this.kod = kod;
    }

    public String getFakulta() {
        return fakulta;
    }

    public void setFakulta(String fakulta) {
        this.fakulta = fakulta;
    }

    public String getTyp() {
        return typ;
    }

    public void setTyp(String typ) {
        this.typ = typ;
    }

    public String getTitul() {
        return titul;
    }

    public void setTitul(String titul) {
        this.titul = titul;
    }

    public Double getStandardniDelka() {
        return standardniDelka;
    }

    public void setStandardniDelka(Double standardniDelka) {
        this.standardniDelka = standardniDelka;
    }

    public Double getMaxDelka() {
        return maxDelka;
    }

    public void setMaxDelka(Double maxDelka) {
        this.maxDelka = maxDelka;
    }

    /**
     * Returns the stored list itself, which is null if never set. Modifying the returned list
     * changes this object's state.
     */
    public List<OblastVzdelavani> getOblastiVzdelavani() {
        return oblastiVzdelavani;
    }

    public void setOblastiVzdelavani(List<OblastVzdelavani> oblastiVzdelavani) {
        this.oblastiVzdelavani = oblastiVzdelavani;
    }

    @Override
    public String toString() {
        // Builds a debug text from the fields, printing null ones as "null" through string
        // concatenation. forma, jazyk and oblastiVzdelavani are not part of this text, so log
        // lines built from it do not show them.
        return "PrProgram{" +
                "nazev='" + nazev + '\'' +
                ", kod='" + kod + '\'' +
                ", fakulta='" + fakulta + '\'' +
                ", typ='" + typ + '\'' +
                ", titul='" + titul + '\'' +
                ", standardniDelka=" + standardniDelka +
                ", maxDelka=" + maxDelka +
                ", profilProgramu='" + profilProgramu + '\'' +
                ", pocetPrijimanych=" + pocetPrijimanych +
                ", pozadZdrZpusobilost='" + pozadZdrZpusobilost + '\'' +
                ", pocetPrijimanychPoznamka='" + pocetPrijimanychPoznamka + '\'' +
                ", pozadavkyRovnyPristup='" + pozadavkyRovnyPristup + '\'' +
                ", profilAbsolventa='" + profilAbsolventa + '\'' +
                ", moznePracovniPozice='" + moznePracovniPozice + '\'' +
                ", predpokladUplatnitelnosti='" + predpokladUplatnitelnosti + '\'' +
                ", regulovanePovolani='" + regulovanePovolani + '\'' +
                '}';
    }
}
