/*
 * Rizeni holds one applicant's application to one admission programme for one academic year, as a
 * serializable bean that Jackson reads and writes through its getters and setters. Identity rests
 * on osobIdno, globalIdno and rok alone: equals and hashCode ignore every other field, and
 * getGlobalIdnoRok builds a lookup key from globalIdno and rok. Grades are stored as a map keyed
 * by subject id, but JSON sees them only as a list under the name "znamky", converted by
 * getZnamkyList and setZnamkyList. The inDatabase flag and the payer company data are hidden from
 * both JSON and the schema, so callers must set them in code.
 */
package cz.zcu.stag.dao.eprihlaska;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

import cz.zcu.portlets.DebugUtils;
import cz.zcu.stag.beans.osoby.PlatceFirmaUdaje;

import io.swagger.v3.oas.annotations.media.Schema;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Týká se konkrétního uchazeče na daný přijímací obor
 */
@Schema(title = "Přijímací řízení", description = "Týká se konkrétního uchazeče na daný přijímací obor.")
public class Rizeni implements Serializable {
    /**
     * Changing this value makes instances serialized under the old value fail to deserialize.
     */
    private static final long serialVersionUID = -912891269751150465L;

    /**
     * Starts false and is never changed except through setInDatabase; JSON input cannot set it,
     * and it plays no part in equals.
     */
    @Schema(hidden = true)
    @JsonIgnore
    private boolean inDatabase = false;

    @Schema(description = "Zkratka pracoviště pro doktorské studium", nullable = true)
    private String doktPracZkr;

    @Schema(description = "Název studijního plánu pro doktorské studium", nullable = true)
    private String doktStplNazev;

    @Schema(description = "Id školitele pro doktorské studium", nullable = true)
    private Long doktUcitIdno;

    @Schema(description = "Id přijímacího oboru")
    private long globalIdno;

    @Schema(description = "Jazyk výuky", nullable = true)
    private String jazyk;

    @Schema(description = "Číslo uchazeče")
    private long osobIdno;

    @Schema(description = "Poznámka pro studijní referentku", nullable = true)
    private String poznamka;

    @Schema(description = "Poznámka pro uchazeče", nullable = true)
    private String poznamkaProUchazece;

    @Schema(description = "Priorita. Je-li přihláška převedena, jedná se o prioritu z přijímacího řízení.")
    private int priorita;

    @Schema(description = "Priorita z nepřevedeného řízení (uvedená na E-přihlášce)")
    private int prioritaPuvodni;

    @Schema(description = "Akademický rok studia, na které je přihláška podána")
    private String rok;

    @Schema(description = "Číslo přihlášky")
    private long uchazecIdno;

    @Schema(description = "Zda uchazeč žádá o kolej", allowableValues = { "A", "N" })
    private String zadaOKolej;

    @Schema(description = "Typ studenta", nullable = true)
    private String typStudenta;

    @Schema(description = "Zdroj, ze kterého se uchazeč o univerzitě dozvěděl - klíč do číselníku ODKUD_ZNA_SKOLU", nullable = true)
    private String odkudZnaSkolu;

    /**
     * New objects report "N" until a setter runs; the setter accepts null, so the nullable schema
     * note can apply.
     */
    @Schema(description = "Zda má uchazeč pro tuto přihlášku nostrifikaci z předchozího studia", allowableValues = { "A", "N" }, nullable = true)
    private String nostrifikace = "N";

    /**
     * Známky podle id předmětu.
     */
    private Map<Long, PrVysledek> znamky = null;

    @Schema(description = "Zda byla přihláška převedena studijní referentkou do přijímacího řízení", allowableValues = { "A", "N" })
    private String prijata;

    @Schema(description = "Zkratka fakulty příslušné dané přihlášce")
    private String fakulta;

    @Schema(description = "Číslo kola přijímacího řízení")
    private int koloPrRizeni;

    /**
     * Defaults to "N", so an application deserialized without this property keeps "N" rather than
     * null.
     */
    @Schema(description = "Zda uchazeč udělil souhlas s případným informováním o kladném rozhodnutí o přijetí ke studiu prostřednictvím informačního systému", allowableValues = { "A", "N" })
    private String infoKladneRozhodnuti = "N";

    /**
     * Starts as a new instance, so getPlatceFirmaUdaje is non-null unless the setter is given
     * null; JSON never fills it.
     */
    @Schema(hidden = true)
    @JsonIgnore
    private PlatceFirmaUdaje platceFirmaUdaje = new PlatceFirmaUdaje();

    /**
     * Leaves the identity fields at 0 and null, so every object built this way is equal to every
     * other until they are set.
     */
    public Rizeni() {
    }

    /**
     * Sets exactly the three fields that equals and hashCode use, so the new object can be
     * compared and hashed at once.
     */
    public Rizeni(long osobIdno,
                  long globalIdno,
                  String rok) {
        this.osobIdno = osobIdno;
        this.globalIdno = globalIdno;
        this.rok = rok;
    }

    /**
     * Klíč, podle kterého je možné se dostat k přijímacímu řízení,
     * vytvořený z id oboru (globalIdno) a akademického roku (rok)
     *
     * @return spojený klíč
     */
    @Schema(hidden = true)
    @JsonIgnore
    public String getGlobalIdnoRok() {
        // String concatenation turns a null rok into the text "null", so globalIdno 42 with no
        // year gives "42_null".
        return globalIdno + "_" + rok;
    }

    /**
     * Klíč, podle kterého je možné se dostat k přijímacímu řízení,
     * vytvořený z id oboru (globalIdno) a akademického roku (rok).
     *
     * Vrátí záznam, kde jsou oba údaje zvlášť.
     *
     * @return záznam s id oboru a rokem
     */
    @Schema(hidden = true)
    @JsonIgnore
    public GlobalIdnoRok getGlobalIdnoRokRecord() {
        // Gives the same two parts as getGlobalIdnoRok without the string join, so callers need
        // not split on "_".
        return new GlobalIdnoRok(globalIdno, rok);
    }

    public void setDoktPracZkr(String doktPracZkr) {
        this.doktPracZkr = doktPracZkr;
    }

    public String getDoktPracZkr() {
        return doktPracZkr;
    }

    public void setDoktStplNazev(String doktStplNazev) {
        this.doktStplNazev = doktStplNazev;
    }

    public String getDoktStplNazev() {
        return doktStplNazev;
    }

    public void setDoktUcitIdno(Long doktUcitIdno) {
        this.doktUcitIdno = doktUcitIdno;
    }

    public Long getDoktUcitIdno() {
        return doktUcitIdno;
    }

    /**
     * This setter and setOsobIdno and setRok change the hash code, so calling them while the
     * object sits in a hash set or is used as a map key makes it unreachable there.
     */
    public void setGlobalIdno(long globalIdno) {
        this.globalIdno = globalIdno;
    }

    public long getGlobalIdno() {
        return globalIdno;
    }

    public void setJazyk(String jazyk) {
        this.jazyk = jazyk;
    }

    public String getJazyk() {
        return jazyk;
    }

    public void setOsobIdno(long osobIdno) {
        this.osobIdno = osobIdno;
    }

    public long getOsobIdno() {
        return osobIdno;
    }

    public void setPoznamka(String poznamka) {
        this.poznamka = poznamka;
    }

    public String getPoznamka() {
        return poznamka;
    }

    public String getPoznamkaProUchazece() {
        return poznamkaProUchazece;
    }

    public void setPoznamkaProUchazece(String poznamkaProUchazece) {
        this.poznamkaProUchazece = poznamkaProUchazece;
    }

    public void setPriorita(int priorita) {
        this.priorita = priorita;
    }

    public int getPriorita() {
        return priorita;
    }

    public int getPrioritaPuvodni() {
        return prioritaPuvodni;
    }

    public void setPrioritaPuvodni(int prioritaPuvodni) {
        this.prioritaPuvodni = prioritaPuvodni;
    }

    public void setRok(String rok) {
        this.rok = rok;
    }

    public String getRok() {
        return rok;
    }

    public void setUchazecIdno(long uchazecIdno) {
        this.uchazecIdno = uchazecIdno;
    }

    public long getUchazecIdno() {
        return uchazecIdno;
    }

    public void setZadaOKolej(String zadaOKolej) {
        this.zadaOKolej = zadaOKolej;
    }

    public String getZadaOKolej() {
        return zadaOKolej;
    }

    /*
     * Chybějící hodnota se nahrazuje "N"
     */
    @Schema(hidden = true)
    @JsonIgnore
    public String getZadaOKolejDB() {
        // Only null is replaced; any other value, an empty string included, is returned unchanged.
        return zadaOKolej == null ? "N" : zadaOKolej;
    }

    /**
     * Hidden from JSON, which uses the list form instead; returns the stored map itself, which may
     * be null.
     */
    @Schema(hidden = true)
    @JsonIgnore
    public Map<Long, PrVysledek> getZnamky() {
        return znamky;
    }

    public void setZnamky(Map<Long, PrVysledek> znamky) {
        this.znamky = znamky;
    }

    @JsonProperty("znamky")
    public List<PrVysledek> getZnamkyList() {
        // A null map yields an empty list, so JSON always gets an array; the list is a fresh copy,
        // so changing it leaves the map as it was, and its order follows the HashMap.
        return znamky == null ? Collections.emptyList() : new ArrayList<>(znamky.values());
    }

    /**
     * Jackson feeds the "znamky" array in here, rebuilding the map from scratch and dropping any
     * earlier grades.
     */
    public void setZnamkyList(List<PrVysledek> znamkyList) {
        if (znamkyList == null) {
            // A null list gives a null map, not an empty one, although getZnamkyList then reports
            // an empty list.
            this.znamky = null;
        } else {
            this.znamky =  new HashMap<>();
            for (PrVysledek prVysledek : znamkyList) {
                // Keys come from each result's subject id, so a later result for the same subject
                // overwrites an earlier one: results for subjects 7, 7 and 9 leave two entries. A
                // null element throws NullPointerException here.
                znamky.put(prVysledek.getPredmetIdno(), prVysledek);
            }
        }
    }

    public boolean isInDatabase() {
        return inDatabase;
    }

    public void setInDatabase(boolean inDatabase) {
        this.inDatabase = inDatabase;
    }

    public String getPrijata() {
        return prijata;
    }

    public void setPrijata(String prijata) {
        this.prijata = prijata;
    }

    public int getKoloPrRizeni() {
        return koloPrRizeni;
    }

    public void setKoloPrRizeni(int koloPrRizeni) {
        this.koloPrRizeni = koloPrRizeni;
    }

    @Override
    public String toString() {
        // Includes the JSON-hidden inDatabase and platceFirmaUdaje but omits typStudenta,
        // odkudZnaSkolu and nostrifikace; grades are rendered through DebugUtils.mapToString.
        return "Rizeni{" +
                "inDatabase=" + inDatabase +
                ", doktPracZkr='" + doktPracZkr + '\'' +
                ", doktStplNazev='" + doktStplNazev + '\'' +
                ", doktUcitIdno=" + doktUcitIdno +
                ", globalIdno=" + globalIdno +
                ", jazyk='" + jazyk + '\'' +
                ", osobIdno=" + osobIdno +
                ", poznamka='" + poznamka + '\'' +
                ", poznamkaProUchazece='" + poznamkaProUchazece + '\'' +
                ", priorita=" + priorita +
                ", prioritaPuvodni=" + prioritaPuvodni +
                ", rok='" + rok + '\'' +
                ", uchazecIdno=" + uchazecIdno +
                ", zadaOKolej='" + zadaOKolej + '\'' +
                ", znamky=" + DebugUtils.mapToString(znamky) +
                ", prijata='" + prijata + '\'' +
                ", fakulta='" + fakulta + '\'' +
                ", koloPrRizeni='" + koloPrRizeni + '\'' +
                ", infoKladneRozhodnuti='" + infoKladneRozhodnuti + '\'' +
                ", platceFirmaUdaje='" + platceFirmaUdaje + '\'' +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Rizeni)) return false;

        Rizeni rizeni = (Rizeni) o;

        if (globalIdno != rizeni.globalIdno) return false;
        if (osobIdno != rizeni.osobIdno) return false;
        // Two null years count as equal; a null and a non-null year do not.
        if (rok != null ? !rok.equals(rizeni.rok) : rizeni.rok != null) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Each long is folded by XOR of its high and low 32 bits, matching the fields that equals
        // compares. Example: globalIdno 5, osobIdno 7, rok null gives 5, then 31*5+7 = 162, then
        // 31*162+0 = 5022.
        int result = (int) (globalIdno ^ (globalIdno >>> 32));
        result = 31 * result + (int) (osobIdno ^ (osobIdno >>> 32));
        result = 31 * result + (rok != null ? rok.hashCode() : 0);
        return result;
    }

    public String getFakulta() {
        return fakulta;
    }

    public void setFakulta(String fakulta) {
        this.fakulta = fakulta;
    }

    public String getTypStudenta() {
        return typStudenta;
    }

    public void setTypStudenta(String typStudenta) {
        this.typStudenta = typStudenta;
    }

    public String getOdkudZnaSkolu() {
        return odkudZnaSkolu;
    }

    public void setOdkudZnaSkolu(String odkudZnaSkolu) {
        this.odkudZnaSkolu = odkudZnaSkolu;
    }

    public String getInfoKladneRozhodnuti() {
        return infoKladneRozhodnuti;
    }

    public void setInfoKladneRozhodnuti(String infoKladneRozhodnuti) {
        this.infoKladneRozhodnuti = infoKladneRozhodnuti;
    }

    public String getNostrifikace() {
        return nostrifikace;
    }

    public void setNostrifikace(String nostrifikace) {
        this.nostrifikace = nostrifikace;
    }

    public PlatceFirmaUdaje getPlatceFirmaUdaje() {
        return platceFirmaUdaje;
    }

    public void setPlatceFirmaUdaje(PlatceFirmaUdaje platceFirmaUdaje) {
        this.platceFirmaUdaje = platceFirmaUdaje;
    }
}
