/*
 * Holds the e-application settings for one admission field and exposes them as a plain
 * serializable bean with getters and setters. The settings are deadlines, A/N display flags, info
 * texts and identifiers. A few derived getters are hidden from the schema and from JSON. They
 * compute the lowest required prior education level from the programme type and code, pick the
 * Czech or English general info by locale, and build a key from the field number and year.
 * Equality and hashing use only globalIdno and rok. setRok keeps the numeric copy of the year in
 * step with its text.
 */
package cz.zcu.stag.dao.eprihlaska;

import com.fasterxml.jackson.annotation.JsonIgnore;

import cz.zcu.stag.beans.StagBeanUtils;

import io.swagger.v3.oas.annotations.ExternalDocumentation;
import io.swagger.v3.oas.annotations.media.Schema;

import java.io.Serializable;
import java.util.Locale;

import org.joda.time.LocalDate;

/**
 * Instances with the same globalIdno and rok count as equal even when every other setting differs,
 * so in a set or as map keys they collapse into one entry.
 */
public class Spojovaci implements Serializable {

    /**
     * Keeping this constant fixed lets objects serialized earlier still deserialize; changing it
     * makes Java serialization reject them.
     */
    private static final long serialVersionUID = -5886796093608298073L;

    @Schema(description = "Mezní termín pro pro podání přihlášky ve formátu yyyy-MM-dd")
    private LocalDate eprDeadlinePrihlaska;

    @Schema(description = "Zda se má přijímací obor zobrazovat na E-přihlášce.", allowableValues = {"A", "N"})
    private String eprPouzivat;

    @Schema(description = "Termín pro podávání přihlášky OD ve formátu yyyy-MM-dd")
    private LocalDate eprPouzivatDatum;

    @Schema(description = "Číslo prijimaciho oboru")
    private long globalIdno;

    @Schema(description = "Číslo kombinace (vždy je vyplněno buď číslo oboru, nebo číslo kombinace)")
    private Long kombIdno;

    @Schema(description = "Místo výuky - klíč do číselníku MISTO", externalDocs = @ExternalDocumentation(url = "https://help.example/napoveda/system-doc/sys_domena_MISTO.html"))
    private String misto;

    @Schema(description = "Název přijímacího oboru")
    private String nazev;

    @Schema(description = "Číslo oboru (vždy je vyplněno buď číslo oboru, nebo číslo kombinace)")
    private Long oborIdno;

    @Schema(description = "Id předpisu pro platbu za přijímací řízení")
    private Long predpisIdno;

    @Schema(description = "Akademický rok studia, na který uchazeč podává přihlášku")
    private String rok;
    /**
     * Numeric copy of rok with no setter or schema entry of its own; it changes only inside
     * setRok.
     */
    private int rokInt;

    @Schema(description = "Id studijního programu")
    private long stprIdno;

    @Schema(description = "Odkaz na informace o přijímacím oboru")
    private String webUrl;

    @Schema(description = "Kolo přijímacího řízení")
    private int koloPrRizeni; // Číslo kola přijímacího řízení

    @Schema(description = "Informace k platbě za přihlášku")
    private String eprInfoPlatba;

    @Schema(description = "Informace k přikládání znamek")
    private String eprInfoZnamky;

    @Schema(description = "Informace k vyplňování střední školy")
    private String eprInfoSS;

    @Schema(description = "Informace k vyplňování vysoké školy")
    private String eprInfoVS;

    @Schema(description = "Zda zobrazovat tisk přihlášky", allowableValues = {"A", "N"})
    private String eprZobrazovatTiskPrihlasky;

    @Schema(description = "Zda vyžadovat tisk přihlášky", allowableValues = {"A", "N"})
    private String eprPovinnyTiskPrihlasky;

    @Schema(description = "Informace k tisku přihlášky")
    private String eprInfoTisk;

    @Schema(description = "Zda zobrazovat položku Typ studenta (mozno využít téměř libovolně)", allowableValues = {"A", "N"})
    private String eprZobrazovatTypStudenta;

    @Schema(description = "Zda je povinná položka Typ studenta")
    private String eprPovinnyTypStudenta;

    @Schema(description = "Odkaz na informace k položce Typ studenta")
    private String eprInfoTypStudenta;

    @Schema(description = "Zda zaslat uchazeči e-mail po úspěšném podání přihlášky", allowableValues = {"A", "N"})
    private String eprZasilatEmail;

    @Schema(description = "Obecná informace k e-přihlášce - CZ")
    private String eprInfoObecneCz;

    @Schema(description = "Obecná informace k e-přihlášce - EN")
    private String eprInfoObecneAn;

    @Schema(description = "Mezní termín ve formátu yyyy-MM-dd, do kterého je možné dodatečně přikládat soubory a doplňovat znamky typu D")
    private LocalDate deadlinePredmetySoubory;
    @Schema(description = "Zda se tiskne přihláška zkráceně jen na 1 A4")
    private boolean zkracenaVerzeTisku;

    @Schema(description = "Zda má studijní program obory (novela VŠ zákona 2016)")
    private String akredSCislemOboru;

    @Schema(description = "Zda byl studijní program akreditován po novele VŠ zákona 2016", allowableValues = "A-ano, N-ne")
    private String akredPoNovele;

    @Schema(description = "Odkaz na informace k přikládání souborů k přihlášce")
    private String souboryUrl;

    @Schema(description = "Volitelná informace - zkrátká kratka přijímacího oboru pro zobrazení v e-přihlášce")
    protected String prijimaciOborZkratka;

    @Schema(description = "Volitelná informace - delší popis přijímacího oboru pro zobrazení v e-přihlášce")
    protected String prijimaciOborPopis;

    @Schema(description = "Volitelná informace - ikona kratka přijímacího oboru pro zobrazení v e-přihlášce, hodnota z číselníku PRIJIMACI_OBOR_IKONY")
    protected String prijimaciOborIkona;

    @Schema(description = "Vzorec obsahujici podminky na uchazece, kteri si mohou dany prijimaci obor vybrat")
    protected String vzorecProKoho;

    @Schema(description = "Zkratka fakulty")
    private String fakulta;

    @Schema(description = "Typ studijníiho programu - klíč do číselníku TYP_OBORU", externalDocs = @ExternalDocumentation(url = "https://help.example/napoveda/system-doc/sys_domena_TYP_OBORU.html"))
    private String typProgramu; // Kód typu programu (z číselníku TYP_OBORU)

    @Schema(description = "Kód studijního programu")
    private String programKod; // Kód studijního programu

    @Schema(description = "Systém na ztotožnění uchazečů - doména ZTOTOZNENI_SYSTEM")
    private String ztotozneniSystem;

    @Schema(hidden = true)
    @JsonIgnore
    public String getNejnizsiPozadovanyStupenPredVzdelani() {
        if ("7".equals(typProgramu) || "8".equals(typProgramu)) {
            // substring(1, 3) takes indexes 1 and 2, so code "B8102" yields "81" and gives "H",
            // while "B0102" yields "01" and gives "K". A code shorter than three characters skips
            // the check and also gives "K".
            if (programKod.length() >= 3 && (programKod.substring(1, 3).equals("81") || programKod.substring(1, 3).equals("82"))) {
                return "H";
            } else {
                return "K";
            }
        } else if ("0".equals(typProgramu)) {
            return "R";
        } else if ("9".equals(typProgramu)) {
            return "T";
        } else {
            return "A";
        }
    }

    @Schema(hidden = true)
    @JsonIgnore
    public String getEprInfoObecneLang(Locale locale) {
        return StagBeanUtils.getLanguageVariant(locale, eprInfoObecneCz, eprInfoObecneAn);
    }

    public void setEprDeadlinePrihlaska(LocalDate eprDeadlinePrihlaska) {
        this.eprDeadlinePrihlaska = eprDeadlinePrihlaska;
    }

    public LocalDate getEprDeadlinePrihlaska() {
        return eprDeadlinePrihlaska;
    }

    public void setEprPouzivat(String eprPouzivat) {
        this.eprPouzivat = eprPouzivat;
    }

    public String getEprPouzivat() {
        return eprPouzivat;
    }

    public LocalDate getEprPouzivatDatum() {
        return eprPouzivatDatum;
    }

    public void setEprPouzivatDatum(LocalDate eprPouzivatDatum) {
        this.eprPouzivatDatum = eprPouzivatDatum;
    }

    public void setGlobalIdno(long globalIdno) {
        this.globalIdno = globalIdno;
    }

    public long getGlobalIdno() {
        return globalIdno;
    }

    @Schema(hidden = true)
    @JsonIgnore
    public String getGlobalIdnoRok() {
        return globalIdno + "_" + rok;
    }

    @Schema(hidden = true)
    @JsonIgnore
    public GlobalIdnoRok getGlobalIdnoRokRecord() {
        return new GlobalIdnoRok(globalIdno, rok);
    }

    public void setKombIdno(Long kombIdno) {
        this.kombIdno = kombIdno;
    }

    public Long getKombIdno() {
        return kombIdno;
    }

    public void setMisto(String misto) {
        this.misto = misto;
    }

    public String getMisto() {
        return misto;
    }

    public void setNazev(String nazev) {
        this.nazev = nazev;
    }

    public String getNazev() {
        return nazev;
    }

    public void setOborIdno(Long oborIdno) {
        this.oborIdno = oborIdno;
    }

    public Long getOborIdno() {
        return oborIdno;
    }

    public void setPredpisIdno(Long predpisIdno) {
        this.predpisIdno = predpisIdno;
    }

    public Long getPredpisIdno() {
        return predpisIdno;
    }

    /**
     * Updates both the text and its numeric copy; callers that read getRokInt depend on the year
     * arriving through this setter rather than a direct field write.
     */
    public void setRok(String rok) {
        this.rok = rok;
        try {
            // Null maps to 0. Text that Integer.parseInt rejects leaves rokInt unchanged, such as
            // "ab" or " 12" with a leading space. So after setRok("12") then setRok("ab"), rok is
            // "ab" while rokInt is still 12.
            rokInt = (rok == null) ? 0 : Integer.parseInt(rok);
        } catch (NumberFormatException ignored) {
            // nečíselný rok ponechá původní hodnotu rokInt
        }
    }

    public String getRok() {
        return rok;
    }

    @Schema(hidden = true)
    @JsonIgnore
    public int getRokInt() {
        return rokInt;
    }

    public void setStprIdno(long stprIdno) {
        this.stprIdno = stprIdno;
    }

    public long getStprIdno() {
        return stprIdno;
    }

    public void setWebUrl(String webUrl) {
        this.webUrl = webUrl;
    }

    public String getWebUrl() {
        return webUrl;
    }

    public String getFakulta() {
        return fakulta;
    }

    public void setFakulta(String fakulta) {
        this.fakulta = fakulta;
    }

    public String getTypProgramu() {
        return typProgramu;
    }

    public void setTypProgramu(String typProgramu) {
        this.typProgramu = typProgramu;
    }

    public String getProgramKod() {
        return programKod;
    }

    public void setProgramKod(String programKod) {
        this.programKod = programKod;
    }

    public String getEprInfoPlatba() {
        return eprInfoPlatba;
    }

    public void setEprInfoPlatba(String eprInfoPlatba) {
        this.eprInfoPlatba = eprInfoPlatba;
    }

    public String getEprInfoZnamky() {
        return eprInfoZnamky;
    }

    public void setEprInfoZnamky(String eprInfoZnamky) {
        this.eprInfoZnamky = eprInfoZnamky;
    }

    public String getEprInfoSS() {
        return eprInfoSS;
    }

    public void setEprInfoSS(String eprInfoSS) {
        this.eprInfoSS = eprInfoSS;
    }

    public String getEprInfoVS() {
        return eprInfoVS;
    }

    public void setEprInfoVS(String eprInfoVS) {
        this.eprInfoVS = eprInfoVS;
    }

    public String getEprZobrazovatTiskPrihlasky() {
        return eprZobrazovatTiskPrihlasky;
    }

    public void setEprZobrazovatTiskPrihlasky(String eprZobrazovatTiskPrihlasky) {
        this.eprZobrazovatTiskPrihlasky = eprZobrazovatTiskPrihlasky;
    }

    public String getEprPovinnyTiskPrihlasky() {
        return eprPovinnyTiskPrihlasky;
    }

    public void setEprPovinnyTiskPrihlasky(String eprPovinnyTiskPrihlasky) {
        this.eprPovinnyTiskPrihlasky = eprPovinnyTiskPrihlasky;
    }

    public String getEprInfoTisk() {
        return eprInfoTisk;
    }

    public void setEprInfoTisk(String eprInfoTisk) {
        this.eprInfoTisk = eprInfoTisk;
    }

    public String getEprZobrazovatTypStudenta() {
        return eprZobrazovatTypStudenta;
    }

    public void setEprZobrazovatTypStudenta(String eprZobrazovatTypStudenta) {
        this.eprZobrazovatTypStudenta = eprZobrazovatTypStudenta;
    }

    public String getEprPovinnyTypStudenta() {
        return eprPovinnyTypStudenta;
    }

    public void setEprPovinnyTypStudenta(String eprPovinnyTypStudenta) {
        this.eprPovinnyTypStudenta = eprPovinnyTypStudenta;
    }

    public String getEprInfoTypStudenta() {
        return eprInfoTypStudenta;
    }

    public void setEprInfoTypStudenta(String eprInfoTypStudenta) {
        this.eprInfoTypStudenta = eprInfoTypStudenta;
    }

    public int getKoloPrRizeni() {
        return koloPrRizeni;
    }

    public void setKoloPrRizeni(int koloPrRizeni) {
        this.koloPrRizeni = koloPrRizeni;
    }

    public String getAkredSCislemOboru() {
        return akredSCislemOboru;
    }

    public void setAkredSCislemOboru(String akredSCislemOboru) {
        this.akredSCislemOboru = akredSCislemOboru;
    }

    public String getSouboryUrl() {
        return souboryUrl;
    }

    public void setSouboryUrl(String souboryUrl) {
        this.souboryUrl = souboryUrl;
    }

    public String getAkredPoNovele() {
        return akredPoNovele;
    }

    public void setAkredPoNovele(String akredPoNovele) {
        this.akredPoNovele = akredPoNovele;
    }

    public String getEprZasilatEmail() {
        return eprZasilatEmail;
    }

    public void setEprZasilatEmail(String eprZasilatEmail) {
        this.eprZasilatEmail = eprZasilatEmail;
    }

    public String getEprInfoObecneCz() {
        return eprInfoObecneCz;
    }

    public void setEprInfoObecneCz(String eprInfoObecneCz) {
        this.eprInfoObecneCz = eprInfoObecneCz;
    }

    public String getEprInfoObecneAn() {
        return eprInfoObecneAn;
    }

    public void setEprInfoObecneAn(String eprInfoObecneAn) {
        this.eprInfoObecneAn = eprInfoObecneAn;
    }

    public String getPrijimaciOborZkratka() {
        return prijimaciOborZkratka;
    }

    public void setPrijimaciOborZkratka(String prijimaciOborZkratka) {
        this.prijimaciOborZkratka = prijimaciOborZkratka;
    }

    public String getPrijimaciOborPopis() {
        return prijimaciOborPopis;
    }

    public void setPrijimaciOborPopis(String prijimaciOborPopis) {
        this.prijimaciOborPopis = prijimaciOborPopis;
    }

    public String getPrijimaciOborIkona() {
        return prijimaciOborIkona;
    }

    public void setPrijimaciOborIkona(String prijimaciOborIkona) {
        this.prijimaciOborIkona = prijimaciOborIkona;
    }

    @Override
    public String toString() {
        return "Spojovaci{" +
                "eprDeadlinePrihlaska=" + eprDeadlinePrihlaska +
                ", eprPouzivat='" + eprPouzivat + '\'' +
                ", globalIdno=" + globalIdno +
                ", kombIdno=" + kombIdno +
                ", misto='" + misto + '\'' +
                ", nazev='" + nazev + '\'' +
                ", oborIdno=" + oborIdno +
                ", predpisIdno=" + predpisIdno +
                ", rok='" + rok + '\'' +
                ", stprIdno=" + stprIdno +
                ", webUrl='" + webUrl + '\'' +
                ", koloPrRizeni=" + koloPrRizeni +
                ", eprInfoPlatba='" + eprInfoPlatba + '\'' +
                ", eprInfoZnamky='" + eprInfoZnamky + '\'' +
                ", eprInfoSS='" + eprInfoSS + '\'' +
                ", eprInfoVS='" + eprInfoVS + '\'' +
                ", eprZobrazovatTiskPrihlasky='" + eprZobrazovatTiskPrihlasky + '\'' +
                ", eprPovinnyTiskPrihlasky='" + eprPovinnyTiskPrihlasky + '\'' +
                ", eprInfoTisk='" + eprInfoTisk + '\'' +
                ", eprZobrazovatTypStudenta='" + eprZobrazovatTypStudenta + '\'' +
                ", eprPovinnyTypStudenta='" + eprPovinnyTypStudenta + '\'' +
                ", eprInfoTypStudenta='" + eprInfoTypStudenta + '\'' +
                ", eprZasilatEmail='" + eprZasilatEmail + '\'' +
                ", deadlinePredmetySoubory=" + deadlinePredmetySoubory +
                ", zkracenaVerzeTisku=" + zkracenaVerzeTisku +
                ", akredSCislemOboru='" + akredSCislemOboru + '\'' +
                ", akredPoNovele='" + akredPoNovele + '\'' +
                ", souboryUrl='" + souboryUrl + '\'' +
                ", prijimaciOborZkratka='" + prijimaciOborZkratka + '\'' +
                ", prijimaciOborPopis='" + prijimaciOborPopis + '\'' +
                ", prijimaciOborIkona='" + prijimaciOborIkona + '\'' +
                ", fakulta='" + fakulta + '\'' +
                ", typProgramu='" + typProgramu + '\'' +
                ", programKod='" + programKod + '\'' +
                '}';
    }

    public LocalDate getDeadlinePredmetySoubory() {
        return deadlinePredmetySoubory;
    }

    public void setDeadlinePredmetySoubory(LocalDate deadlinePredmetySoubory) {
        this.deadlinePredmetySoubory = deadlinePredmetySoubory;
    }

    /**
     * Uses the is-prefix allowed for primitive booleans, so bean tooling exposes it as the
     * property zkracenaVerzeTisku.
     */
    public boolean isZkracenaVerzeTisku() {
        return zkracenaVerzeTisku;
    }

    public void setZkracenaVerzeTisku(boolean zkracenaVerzeTisku) {
        this.zkracenaVerzeTisku = zkracenaVerzeTisku;
    }

    public String getVzorecProKoho() {
        return vzorecProKoho;
    }

    public void setVzorecProKoho(String vzorecProKoho) {
        this.vzorecProKoho = vzorecProKoho;
    }

    /**
     * Plain accessor pair for a value that takes no part in equality or toString.
     */
    public String getZtotozneniSystem() {
        return ztotozneniSystem;
    }

    public void setZtotozneniSystem(String ztotozneniSystem) {
        this.ztotozneniSystem = ztotozneniSystem;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        Spojovaci spojovaci = (Spojovaci) o;
        // rok.equals is called on this instance's rok, which must be non-null; a null rok on the
        // other side only yields false.
        return globalIdno == spojovaci.globalIdno && rok.equals(spojovaci.rok);
    }

    @Override
    public int hashCode() {
        int result = Long.hashCode(globalIdno);
        result = 31 * result + rok.hashCode();
        return result;
    }
}
