/*
 * Describes one submitted study application on top of Rizeni, with applicant data, deadlines, the
 * admission programme, its state list and its payment orders. setPlatby is the hub: storing the
 * payment list also recomputes the paid flags, the total pairing count and whether the application
 * may be deleted now. No other public setter changes those derived fields. The deletion check also
 * reads deadlinePrihlaska, lzeMazatPoTerminu and the accepted flag from Rizeni, so these must be
 * set before setPlatby for the result to reflect them. compareByStav orders applications by where
 * the first negative state appears in their state lists.
 */
package cz.zcu.stag.dao.eprihlaska;

import com.fasterxml.jackson.annotation.JsonIgnore;

import cz.zcu.stag.dao.prijimacky3.PrevedenaPrihlaska;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.List;
import java.util.stream.Collectors;

import javax.xml.bind.annotation.XmlTransient;

import org.joda.time.LocalDate;

@Schema(title = "Podaná přihláška ke studiu")
public class PodanaPrihlaska extends Rizeni {

    private static final long serialVersionUID = 8265051122014212179L;

    @Schema(description = "Jméno a příjmení uchazeče")
    private String jmenoPrijmeni;

    @Schema(description = "Adresa uchazeče")
    private String adresa;

    /**
     * Stored by reference in setPlatby, so editing the list afterwards does not update the derived
     * flags.
     */
    private List<PlatbaProEprihlasku> platby;

    @Schema(description = "Datum, od kterého byl přijímací obor nabízen na E-přihlášce")
    private LocalDate pouzivatDatumOd; // obor zacal byt nabizen pro eprihlasky
    @Schema(description = "Mezní termín pro podávání přihlášek tohoto přijímacího oboru")
    private LocalDate deadlinePrihlaska;
    @Schema(description = "Mezní termín pro všechny platby pro přihlášku")
    private LocalDate deadlinePlatba;
    @Schema(description = "Datum narození ve formátu yyyyMMdd")
    private String datumNaroz; // ve tvaru yyyyMMdd
    @Schema(description = "Rodné číslo bez lomítka")
    private String rodneCislo;

    @Schema(description = "Odkaz na informace o přijímacím oboru", nullable = true)
    private String url;

    private String kompletni;
    private PrObor prObor;

    /**
     * The default true matches the rule for an empty list, so an object whose setPlatby was never
     * called reports everything as paid.
     */
    @Schema(description = "Zda jsou uhrazeny všechny potřebné platby. Pokud žádná platba není přiřazena, je hodnota true.")
    private boolean vseZaplaceno = true; // True pokud vsechny platby potrebne ke zpracovani prihlasky maji priznak zaplaceno = [A]no
    @Schema(description = "Zda je uhrazena aspoň jedna z potřebných plateb. Pokud žádná platba není přiřazena, je hodnota false.")
    private boolean necoZaplaceno = false; // True pokud aspon jedna platba potrebna ke zpracovani prihlasky ma priznak zaplaceno = [A]no
    @Schema(description = "Počet párování plateb svázaných s přihláškou")
    private int pocetParovani = 0;  // Dohromady kolik celkem plateb je prirazeno k prihlasce.
    /**
     * The default true stays in effect until setPlatby runs nastavLzeMazatNyni. isLzeMazatNyni
     * still returns false whenever pouzePrevedenaBezEPrihlasky is set.
     */
    @Schema(description = "Zda je nyní možné přihlášku odstranit")
    private boolean lzeMazatNyni = true; // True pokud je stale mozne odstranit prihlasku.
    /**
     * Read only inside nastavLzeMazatNyni, so changing it has no effect on lzeMazatNyni until
     * setPlatby is called again.
     */
    @Schema(description = "Zda lze přihlášky na tento přijímací obor mazat i po termínu pro podávání přihlášek",
            defaultValue = "true")
    private boolean lzeMazatPoTerminu = true;

    @Schema(description = "True pokud to reprezentuje prihlasku papirovou zadanou rucne referentkou, " +
            "ke ktere neexistuje adekvatni e-prihlaska.")
    private boolean pouzePrevedenaBezEPrihlasky = false;


    private List<PodanaPrihlaskaStavItem> stavy;

    private PrevedenaPrihlaska prevedenaPrihlaska;



    /**
     * Returns the position of the first state whose value is ZAPORNY, 99 when the list has none,
     * and 100 when the application or its list is null. For example, a list whose third item is
     * negative gives 2. It takes the application as a parameter so that compareByStav can apply it
     * to both operands.
     */
    private int getPrvniZapornyStavIndex(PodanaPrihlaska prihlaska) {

        if (prihlaska == null || prihlaska.getStavy() == null) {
            return 100;
        }

        for (int i = 0; i < prihlaska.getStavy().size(); i++) {
            if (prihlaska.getStavy().get(i).getHodnota() == PodanaPrihlaskaStavItem.PodanaPrihlaskaStavHodnota.ZAPORNY) {
                return i;
            }
        }

        return 99;
    }

    /**
     * Sorting ascending by this result puts the earliest negative states first. Next come
     * applications without any negative state (99), then those with no state list or a null
     * argument (100). For example, this application with a negative state at index 2, compared
     * with one that has none, gives 2 - 99 = -97, so this one sorts first.
     */
    public int compareByStav(PodanaPrihlaska druha) {

        int s1 = this.getPrvniZapornyStavIndex(this);
        int s2 = this.getPrvniZapornyStavIndex(druha);

        return s1-s2;
    }

    @Schema(hidden = true)
    @XmlTransient
    public List<PodanaPrihlaskaStavItem> getStavy() {
        return stavy;
    }

    @Schema(hidden = true)
    @XmlTransient
    public PrevedenaPrihlaska getPrevedenaPrihlaska() {
        return prevedenaPrihlaska;
    }

    @Schema(hidden = true)
    @XmlTransient
    public void setPrevedenaPrihlaska(PrevedenaPrihlaska prevedenaPrihlaska) {
        this.prevedenaPrihlaska = prevedenaPrihlaska;
    }


    @Schema(hidden = true)
    @XmlTransient
    public void setStavy(List<PodanaPrihlaskaStavItem> stavy) {
        this.stavy = stavy;
    }

    /**
     * True only when getPrijata from Rizeni is exactly "A"; nastavLzeMazatNyni uses the same
     * condition.
     */
    @Schema(hidden = true)
    @XmlTransient
    public boolean isUkazatOdkazNaInformace() {
        return "A".equals(this.getPrijata());
    }

    public String getJmenoPrijmeni() {
        return jmenoPrijmeni;
    }

    public void setJmenoPrijmeni(String jmenoPrijmeni) {
        this.jmenoPrijmeni = jmenoPrijmeni;
    }

    public String getAdresa() {
        return adresa;
    }

    public void setAdresa(String adresa) {
        this.adresa = adresa;
    }

    public LocalDate getPouzivatDatumOd() {
        return pouzivatDatumOd;
    }

    public void setPouzivatDatumOd(LocalDate pouzivatDatumOd) {
        this.pouzivatDatumOd = pouzivatDatumOd;
    }

    public LocalDate getDeadlinePrihlaska() {
        return deadlinePrihlaska;
    }

    public void setDeadlinePrihlaska(LocalDate deadlinePrihlaska) {
        this.deadlinePrihlaska = deadlinePrihlaska;
    }

    public LocalDate getDeadlinePlatba() {
        return deadlinePlatba;
    }

    /**
     * Formats the date as day, dot, space, month, dot, space, year, without zero padding. For
     * example, day 5 of month 3 gives "5. 3. " followed by the year. A null deadline gives an
     * empty string.
     */
    @Schema(hidden = true)
    @XmlTransient
    public String getDeadlinePlatbaTxt() {
        return deadlinePlatba == null ? "" :
                deadlinePlatba.getDayOfMonth() + ". "
                        + deadlinePlatba.getMonthOfYear() + ". "
                        + deadlinePlatba.getYear();
    }

    public void setDeadlinePlatba(LocalDate deadlinePlatba) {
        this.deadlinePlatba = deadlinePlatba;
    }

    public String getDatumNaroz() {
        return datumNaroz;
    }

    public void setDatumNaroz(String datumNaroz) {
        this.datumNaroz = datumNaroz;
    }

    public String getRodneCislo() {
        return rodneCislo;
    }

    public void setRodneCislo(String rodneCislo) {
        this.rodneCislo = rodneCislo;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public PrObor getPrObor() {
        return prObor;
    }

    public void setPrObor(PrObor prObor) {
        this.prObor = prObor;
    }

    public boolean getVseZaplaceno() {
        return vseZaplaceno;
    }

    public boolean getNecoZaplaceno() {
        return necoZaplaceno;
    }

    public int getPocetParovani() {
        return pocetParovani;
    }

    /**
     * Sums pocetParovani over all payments. For example, two payments with 1 and 2 pairings give
     * 3, and a null or empty list gives 0.
     */
    private int getPocetParovani(List<PlatbaProEprihlasku> platby) {
        if (platby == null || platby.isEmpty()) {
            return 0;
        } else {
            return platby.stream().mapToInt(PlatbaProEprihlasku::getPocetParovani).sum();
        }
    }

    /**
     * Returns the first payment coded "PR" in list order, or null when the list is null or holds
     * none. A second "PR" entry is never returned.
     */
    @XmlTransient
    @JsonIgnore
    public PlatbaProEprihlasku getPlatbaZaPrihlasku() {
        if (platby == null) {
            return null;
        } else {
            return platby.stream()
                         .filter(platba -> "PR".equals(platba.getDruhPredpisu()))
                         .findFirst()
                         .orElse(null);
        }
    }

    @XmlTransient
    @JsonIgnore
    public PlatbaProEprihlasku getPlatbaZaUznaniZahranicnihoStudia() {
        if (platby == null) {
            return null;
        } else {
            return platby.stream()
                         .filter(platba -> "PU".equals(platba.getDruhPredpisu()))
                         .findFirst()
                         .orElse(null);
        }
    }

    public boolean isVseZaplaceno() {
        return vseZaplaceno;
    }

    /**
     * Unlike the single-payment getters, this returns every "PD" payment. It gives an empty list
     * when none match but null when no list was set.
     */
    @XmlTransient
    @JsonIgnore
    public List<PlatbaProEprihlasku> getOstatniPlatby() {
        if (platby == null) {
            return null;
        } else {
            return platby.stream()
                         .filter(platba -> "PD".equals(platba.getDruhPredpisu()))
                         .collect(Collectors.toList());
        }
    }

    /**
     * Every payment must be exactly "A", and an empty or null list counts as fully paid. For
     * example, codes "A" and "N" give false here but true in getNecoZaplaceno.
     */
    private boolean getVseZaplaceno(List<PlatbaProEprihlasku> platby) {
        if (platby == null || platby.isEmpty()) {
            return true;
        } else {
            return platby.stream().allMatch(platba -> "A".equals(platba.getZaplaceno()));
        }
    }

    public boolean isNecoZaplaceno() {
        return necoZaplaceno;
    }

    /**
     * At least one payment must be exactly "A"; an empty or null list counts as nothing paid.
     */
    private boolean getNecoZaplaceno(List<PlatbaProEprihlasku> platby) {
        if (platby == null || platby.isEmpty()) {
            return false;
        } else {
            return platby.stream().anyMatch(platba -> "A".equals(platba.getZaplaceno()));
        }
    }

    private void setPocetParovani(int pocetParovani) {
        this.pocetParovani = pocetParovani;
    }

    /**
     * A converted paper-only application can never be deleted, whatever nastavLzeMazatNyni
     * computed.
     */
    public boolean isLzeMazatNyni() {
        return !this.pouzePrevedenaBezEPrihlasky && this.lzeMazatNyni;
    }

    public boolean isPouzePrevedenaBezEPrihlasky() {
        return pouzePrevedenaBezEPrihlasky;
    }

    public void setPouzePrevedenaBezEPrihlasky(boolean pouzePrevedenaBezEPrihlasky) {
        this.pouzePrevedenaBezEPrihlasky = pouzePrevedenaBezEPrihlasky;
    }

    public String getKompletni() {
        return kompletni;
    }

    public void setKompletni(String kompletni) {
        this.kompletni = kompletni;
    }

    /**
     * Leaves out the payment list, the state list and the deletion flags.
     */
    @Override
    public String toString() {
        return super.toString() +
                "\nPodanaPrihlaska{" +
                ", jmenoPrijmeni='" + jmenoPrijmeni + '\'' +
                ", adresa='" + adresa + '\'' +
                ", pouzivatDatumOd=" + pouzivatDatumOd +
                ", deadlinePrihlaska=" + deadlinePrihlaska +
                ", deadlinePlatba=" + deadlinePlatba +
                ", datumNaroz='" + datumNaroz + '\'' +
                ", rodneCislo='" + rodneCislo + '\'' +
                ", necoZaplaceno='" + necoZaplaceno + '\'' +
                ", vseZaplaceno='" + vseZaplaceno + '\'' +
                ", pocetParovani='" + pocetParovani + '\'' +
                ", url='" + url + '\'' +
                ", kompletni='" + kompletni + '\'' +
                ", prObor=" + prObor +
                '}';
    }

    public List<PlatbaProEprihlasku> getPlatby() {
        return platby;
    }

    public void setPlatby(List<PlatbaProEprihlasku> platby) {

        // The list is stored first because each derived value below is computed from the new list,
        // not from the previous one.
        this.platby = platby;

        this.necoZaplaceno = getNecoZaplaceno(platby);
        this.vseZaplaceno = getVseZaplaceno(platby);
        this.pocetParovani = getPocetParovani(platby);
        // Must run after necoZaplaceno and pocetParovani are updated, because it reads them.
        // Running it earlier would judge deletion by the previous payment list.
        nastavLzeMazatNyni();
    }

    public void setLzeMazatPoTerminu(boolean lzeMazatPoTerminu) {
        this.lzeMazatPoTerminu = lzeMazatPoTerminu;
    }

    /**
     * Deletion is allowed only when all four conditions hold: the deadline rule passes, the
     * application is not accepted, nothing is paid and there are no pairings. jePoTerminu uses
     * today's date in the default time zone at the moment of the call, so the result is a snapshot
     * that goes stale until setPlatby runs again. Because isAfter is strict, the deadline day
     * itself still counts as before the deadline. For example, with lzeMazatPoTerminu false, a
     * past deadline and an unpaid payment with one pairing, both the deadline rule and the pairing
     * rule forbid deletion.
     */
    private void nastavLzeMazatNyni() {

        boolean jePoTerminu = this.deadlinePrihlaska != null && LocalDate.now().isAfter(deadlinePrihlaska);
        this.lzeMazatNyni =  (lzeMazatPoTerminu || ! jePoTerminu) && // pokud je to povoleno i po terminu; nebo pokud je pred terminem rizeni
            ! "A".equals(this.getPrijata()) && // nelze mazat akceptovane prihlasky (pak je priznak odkaz na informace)
            ! necoZaplaceno &&
            pocetParovani == 0;
    }
}
