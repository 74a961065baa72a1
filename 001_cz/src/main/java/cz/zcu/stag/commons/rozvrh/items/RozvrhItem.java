/*
 * Abstract base for one timetable entry. Subclasses supply times, kind, subject, room, teachers,
 * weeks and cancellation events through the abstract getters, and this class builds display data
 * from them. addInfoLines fills the ordered list of info lines shown for the entry, folding in
 * cancellation and substitute data for the entry's own date, and must run before getInfoLine or
 * getShowedInfoLineCount give anything useful. lzeSpojitSJinouAkci decides whether two entries can
 * be shown as one and, when they can, adds the other entry's date-range lines to this one. The
 * event-type constants index the style, color and name arrays.
 */
package cz.zcu.stag.commons.rozvrh.items;

import cz.zcu.portlets.HelperFunctions;
import cz.zcu.stag.beans.StagBeanUtils;
import cz.zcu.stag.beans.ciselniky.CasovaRada;
import cz.zcu.stag.beans.kalendar.DenVTydnu;
import cz.zcu.stag.beans.kalendar.ObdobiTydnuSemestru;
import cz.zcu.stag.beans.rozvrh.CasoprostorovaUdalostNekonaSe;
import cz.zcu.stag.beans.rozvrh.RozvrhConstants;
import cz.zcu.stag.beans.rozvrh.RozvrhovaAkceUcitel;
import cz.zcu.stag.commons.rozvrh.Rozvrh;
import cz.zcu.stag.commons.rozvrh.RozvrhShowParam;
import cz.zcu.stag.commons.rozvrh.RozvrhUtils;
import cz.zcu.stag.commons.rozvrh.input.RozvrhInputParam;
import cz.zcu.stag.commons.rozvrh.manager.RozvrhManager;
import cz.zcu.stag.commons.rozvrh.print.RPColors;
import cz.zcu.stag.commons.utils.AZTimeUtils;
import cz.zcu.stag.manager.StagCommonDataManager;
import cz.zcu.stag.manager.ciselniky.nove.CiselnikyManagerNewImpl;
import cz.zcu.util.resources.ValueLocalized;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import org.apache.commons.collections4.CollectionUtils;
import org.joda.time.LocalDate;

public abstract class RozvrhItem {
    /**
     * Codes returned by getTypAkce. Each is used directly as an index into CLASS_TYPY_AKCI,
     * NAZVY_TYPY_AKCI_LOCALIZED and the color table, so a code past the end of those arrays would
     * throw.
     */
    public static final int TYP_AKCE_PREDNASKA = 0;
    public static final int TYP_AKCE_CVICENI = 1;
    public static final int TYP_AKCE_SEMINAR = 2;
    public static final int TYP_AKCE_ZKOUSKA = 3;
    public static final int TYP_AKCE_BLOKACE_ZKOUSKA = 4;
    public static final int TYP_AKCE_VYUK_JEDNAKCE = 5;
    public static final int TYP_AKCE_KOMERC_JEDNAKCE = 6;
    public static final int TYP_AKCE_REKONSTRUKCE = 7;
    public static final int TYP_AKCE_PRIJIMACKY = 8;
    public static final int TYP_AKCE_BLOKACE = 9;
    public static final int TYP_AKCE_OTHER = 10;
    public static final int TYP_AKCE_ROCNIKOVE_ZAPISY = 11;
    public static final int TYP_AKCE_STATNICOVE_KOMISE = 12;

    /**
     * Codes for teacher-preference and office-hour entries, continuing the same numbering so they
     * index the same arrays.
     */
    public static final int TYP_AKCE_PREF_NEMUZU = 13;
    public static final int TYP_AKCE_PREF_NECHCI = 14;
    public static final int TYP_AKCE_PREF_PREFERUJI = 15;
    public static final int TYP_AKCE_PREF_UREDNI_HODINY = 16;

    public static final String[] CLASS_TYPY_AKCI = RozvrhConstants.CLASS_TYPY_AKCI;
    public static final String[] NAZVY_TYPY_AKCI_CZ = RozvrhConstants.NAZVY_TYPY_AKCI_CZ;
    public static final String[] NAZVY_TYPY_AKCI_EN = RozvrhConstants.NAZVY_TYPY_AKCI_EN;

    public static final ValueLocalized[] NAZVY_TYPY_AKCI_LOCALIZED = RozvrhConstants.NAZVY_TYPY_AKCI_LOCALIZED;
    public static final ValueLocalized POMLCKA_LOCALIZED = RozvrhConstants.POMLCKA_LOCALIZED; // "pomlčka" značící prázdný typ akce


    public static final String[] PLNE_NAZVY_TYPY_AKCI_CZ = RozvrhConstants.PLNE_NAZVY_TYPY_AKCI_CZ;
    public static final String[] PLNE_NAZVY_TYPY_AKCI_EN = RozvrhConstants.PLNE_NAZVY_TYPY_AKCI_EN;

    protected Rozvrh parent;
    /**
     * Built by addInfoLines and extended by addInfoLine and by merging in lzeSpojitSJinouAkci. The
     * list is returned by reference, so callers share it and can change it.
     */
    protected List<RozvrhItemInfoLine> infoLines = new ArrayList<RozvrhItemInfoLine>(8);
    /**
     * Událost "nekoná se" připadající přesně na datum této akce.
     */
    protected CasoprostorovaUdalostNekonaSe cpUdalostTentoDatum;

    /**
     * Zastupující učitel pro datum této akce.
     */
    protected RozvrhovaAkceUcitel zastupTentoDatum;

    protected RozvrhItem() {

    }

    protected RozvrhItem(Rozvrh parentRozvrh) {
        parent = parentRozvrh;
    }

    /**
     * Returns whether the given entry may be shown merged with this one. When it returns true
     * after the full attribute check, it also adds the other entry's date-range lines into this
     * entry, so the call changes state.
     */
    public boolean lzeSpojitSJinouAkci(RozvrhItem rozvrhItem) {

        // Two entries of kind J merge when their referenced ids are equal, both null included.
        // This returns before the line transfer below, so nothing is moved.
        if (getDruhAkce() == 'J' && rozvrhItem.getDruhAkce() == 'J') {
            if (!Objects.equals(getReferencedIdno(), rozvrhItem.getReferencedIdno()))
                return false;

            return true;
        } else if (getDruhAkce() != 'R' && getDruhAkce() != 'S')
            return false;

        // Reaching here, this entry is of kind R or S. Both entries must also have week type J,
        // and then kind, start and end minutes must match exactly.
        if (getTypTydne() != 'J' || rozvrhItem.getTypTydne() != 'J')
            return false;

        if (
                getDruhAkce() != rozvrhItem.getDruhAkce()
                        || getStartTime() != rozvrhItem.getStartTime() || getEndTime() != rozvrhItem.getEndTime()
        )
            return false;


        // Null-tolerant equality on every remaining attribute; subclasses that keep the null
        // defaults of getStatutPredmetu or getGrupidno compare equal on those.
        if (!Objects.equals(getDenVTydnu(), rozvrhItem.getDenVTydnu())) return false;
        if (!Objects.equals(getCasovaRada(), rozvrhItem.getCasovaRada())) return false;
        if (!Objects.equals(getTypAkce(), rozvrhItem.getTypAkce())) return false;
        if (!Objects.equals(getPredmet(), rozvrhItem.getPredmet())) return false;
        if (!Objects.equals(getMistnost(), rozvrhItem.getMistnost())) return false;
        if (!Objects.equals(getStatutPredmetu(), rozvrhItem.getStatutPredmetu())) return false;
        if (!Objects.equals(getGrupidno(), rozvrhItem.getGrupidno())) return false;

        if (!Objects.equals(getObsazeni(), rozvrhItem.getObsazeni())) return false;
        if (!Objects.equals(getPlan(), rozvrhItem.getPlan())) return false;

        // Null teacher lists count as empty, so an entry with null and one with an empty list
        // still match.
        List<RozvrhovaAkceUcitel> uc1 = getUcitele();
        if (uc1 == null)
            uc1 = Collections.EMPTY_LIST;
        List<RozvrhovaAkceUcitel> uc2 = rozvrhItem.getUcitele();
        if (uc2 == null)
            uc2 = Collections.EMPTY_LIST;
        // Compares as multisets by element equality, ignoring order: the same teachers in another
        // order match, but a duplicate on one side only does not.
        if (!CollectionUtils.isEqualCollection(uc1, uc2))
            return false;


        /* Řádky RozvrhItemInfoLineDatumOdDo druhé akce se přidají do první akce
         */
        for (RozvrhItemInfoLine rozvrhItemInfoLine : rozvrhItem.getInfoLines()) {
            if (rozvrhItemInfoLine instanceof RozvrhItemInfoLineDatumOdDo) {
                // The insertion point defaults to the list end; the backward scan moves it just
                // after the last date-range line already here, so ranges stay grouped. For
                // example, with the six lines from addInfoLines the date-range line sits at index
                // 4, so kam becomes 5 and the new line lands before the occupancy line.
                int kam = getInfoLines().size();
                for (int i = getInfoLines().size() - 1; i >= 0; i--)
                    if (getInfoLines().get(i) instanceof RozvrhItemInfoLineDatumOdDo) {
                        kam = i + 1; // za poslední řádek RozvrhItemInfoLineDatumOdDo
                        break;
                    }

                // The added line gets the other entry's contact as its tooltip; a null contact
                // leaves its tooltip as it was. The same line object then sits in both entries'
                // lists.
                if (rozvrhItem.getKontakt() != null) {
                    ((RozvrhItemInfoLineDatumOdDo) rozvrhItemInfoLine).setTooltip(rozvrhItem.getKontakt());
                }

                getInfoLines().add(kam, rozvrhItemInfoLine);
            }
        }

        return true;
    }


    /**
     * Pokud je false, tak nemá smysl zobrazovat časový rozsah
     */
    public boolean isShowTime() {
        return true;
    }

    public abstract int getStartTime();

    public abstract int getEndTime();

    public abstract char getDruhAkce();

    public abstract Long getReferencedIdno();

    public abstract Integer getTypAkce();

    public abstract DenVTydnu getDenVTydnu();

    public abstract CasovaRada getCasovaRada();

    public abstract String getPredmet();

    public abstract String getNazevPredmetu(Locale locale);

    public abstract String getPracZkr();

    public abstract String getZkrPredm();

    public abstract String getRokVarianty();

    public abstract String getRokPlatnosti();

    public abstract String getSemestr();

    public String getStatutPredmetu() {
        return null;
    }

    public abstract String getMistnost();

    public abstract String getZkrBudovy();

    public abstract String getCisloMistnosti();

    public abstract Integer getObsazeni();

    public abstract Integer getPlan();


    public abstract LocalDate getDatum();

    public abstract LocalDate getDatumOd();

    public abstract LocalDate getDatumDo();

    public abstract ValueLocalized getTypTydneStr();

    public abstract char getTypTydne();

    public abstract List<RozvrhovaAkceUcitel> getUcitele();

    public abstract List<CasoprostorovaUdalostNekonaSe> getCasoprostorNekonaSe();

    public abstract int getTydenOd();

    public abstract int getTydenDo();

    /**
     * True when the entry's weeks differ from the semester's standard range for its day. Kinds
     * other than R, S and O always count as outside; missing calendar data or attributes give
     * false, so an entry is flagged only when a comparison actually shows a difference.
     */
    public boolean isMimoStandardniRozsahTydnu(RozvrhManager rozvrhManager) {
        if (getDruhAkce() != 'R' && getDruhAkce() != 'S' && getDruhAkce() != 'O') {
            // jiné druhy akcí jsou vždy mimo standardní rozsah týdnů
            return true;
        }

        StagCommonDataManager stagCommonDataManager = rozvrhManager.getStagCommonDataManager();
        if (stagCommonDataManager == null
                || HelperFunctions.isEmpty(getRokVarianty())
                || HelperFunctions.isEmpty(getSemestr())
                || getTydenOd() <= 0 || getTydenDo() <= 0 || getDenVTydnu() == null) {
            // chybí kalendář nebo atributy potřebné pro porovnání
            return false;
        }

        ObdobiTydnuSemestru obdobiTydnuSemestru = stagCommonDataManager.getObdobiTydnuSemestru(getRokVarianty(), getSemestr());
        if (obdobiTydnuSemestru == null) {
            // chybí kalendář
            return false;
        }
        // Standard means both the first and the last week equal the semester period's bounds for
        // this weekday; a match on only one end still counts as outside.
        if (getTydenOd() == obdobiTydnuSemestru.getTydenOd(getDenVTydnu().getDen()) && getTydenDo() == obdobiTydnuSemestru.getTydenDo(getDenVTydnu().getDen())) {
            // standardní rozsah týdnů
            return false;
        }

        return true;
    }

    public abstract String getKontakt();

    public abstract ValueLocalized getPlatnostStr();

    public abstract char getPlatnost();

    public abstract String getOwner();

    public abstract String getZakazaneAkce();

    public Color getBgColor() {
        // A null type falls back to index 0, the lecture code, for the color.
        return getTypAkce() == null ? RPColors.TYPY_AKCI[0] : RPColors.TYPY_AKCI[getTypAkce()];
    }

    public boolean koliduje(RozvrhItem item2) {
        // Compares only the minute intervals of both entries, not dates or days; any positive
        // overlap counts as a collision.
        return AZTimeUtils.velikostPruniku(item2.getStartTime(), item2.getEndTime(), getStartTime(), getEndTime()) > 0;
    }

    /**
     * Od..do v minutách v textové podobě
     */
    public String getStartTimeStr() {
        return StagBeanUtils.minuteToDayTimeShorter(getStartTime());
    }

    public String getEndTimeStr() {
        return StagBeanUtils.minuteToDayTimeShorter(getEndTime());
    }

    public String getStartTimeStrLonger() {
        return StagBeanUtils.minuteToDayTime(getStartTime());
    }

    public String getEndTimeStrLonger() {
        return StagBeanUtils.minuteToDayTime(getEndTime());
    }


    public CasoprostorovaUdalostNekonaSe getCpUdalostTentoDatum() {
        return cpUdalostTentoDatum;
    }

    public RozvrhovaAkceUcitel getZastupTentoDatum() {
        return zastupTentoDatum;
    }


    /**
     * Rebuilds the info lines from scratch in a fixed order: six fixed lines at indices 0 to 5,
     * then cancellation lines, then teacher lines, then validity and, for plan timetables, status.
     */
    public void addInfoLines() {
        infoLines.clear();

        infoLines.add(new RozvrhItemInfoLinePredmet(this));  // 0
        infoLines.add(new RozvrhItemInfoLineTypAkce(this));  // 1
        infoLines.add(new RozvrhItemInfoLineMistnost(this)); // 2
        infoLines.add(new RozvrhItemInfoLineTypTydne(this));  // 3
        infoLines.add(new RozvrhItemInfoLineDatumOdDo(this));  // 4
        infoLines.add(new RozvrhItemInfoLineObsazeni(this));  // 5

        // Reset so that a rebuild does not keep the previous date's cancellation or substitute.
        cpUdalostTentoDatum = null;
        zastupTentoDatum = null;
        if (getCasoprostorNekonaSe() != null) {
            RozvrhItemInfoLineNekonaSe predchozi = null;
            for (CasoprostorovaUdalostNekonaSe casoprostorovaUdalostNekonaSe : getCasoprostorNekonaSe()) {

                RozvrhItemInfoLineNekonaSe tato = new RozvrhItemInfoLineNekonaSe(this, casoprostorovaUdalostNekonaSe);

                // A cancellation event on exactly this entry's date becomes cpUdalostTentoDatum;
                // with several on that date the last one wins, and its substitute teacher id is
                // looked up in the UCITEL code list.
                if (getDatum() != null && getDatum().equals(casoprostorovaUdalostNekonaSe.getDatum())) {
                    cpUdalostTentoDatum = casoprostorovaUdalostNekonaSe;
                    if (casoprostorovaUdalostNekonaSe.getUcitIdnoZastup() != null) {
                        zastupTentoDatum = new RozvrhovaAkceUcitel(CiselnikyManagerNewImpl.getInstance().getItem("UCITEL", casoprostorovaUdalostNekonaSe.getUcitIdnoZastup()));
                    }
                }
                // Consecutive cancellation lines that spojSDalsiPoTydnu can join are folded into
                // the previous added line. predchozi moves only when a line is actually added, so
                // a run of joinable weeks collapses into one line.
                if (predchozi != null) {
                    if (predchozi.spojSDalsiPoTydnu(tato)) {
                        // spojeno s předchozím řádkem, samostatně se nepřidává
                        continue;
                    }
                }
                infoLines.add(tato);
                predchozi = tato;
            }
        }

        // parent must be set by now, through the constructor or setParent, or this throws.
        RozvrhInputParam rozvrhInputParam = parent.getRozvrhInputParam();


        // Teacher lines: none when teaching really does not take place at all; only the substitute
        // when the date's event says the lesson takes place and a substitute was found; otherwise
        // every assigned teacher.
        if (cpUdalostTentoDatum != null && cpUdalostTentoDatum.isOpravduSeVyukaVubecNekona()) {
            // výuka se vůbec nekoná, učitelé se nepřidávají
        } else if (getDatum() != null && cpUdalostTentoDatum != null && cpUdalostTentoDatum.isStavKona() && zastupTentoDatum != null) {
            // v tento den se koná se zástupem
            infoLines.add(new RozvrhItemInfoLineUcitel(this, zastupTentoDatum));
        } else if (getUcitele() != null) {
            for (RozvrhovaAkceUcitel rozvrhovaAkceUcitel : getUcitele()) {
                infoLines.add(new RozvrhItemInfoLineUcitel(this, rozvrhovaAkceUcitel));
            }
        }

        infoLines.add(new RozvrhItemInfoLinePlatnost(this));
        // The status line is added only when the input asks for a study-plan timetable.
        if (rozvrhInputParam.isRozvrhPlanu())
            infoLines.add(new RozvrhItemInfoLineStatut(this));

    }


    /**
     * @return počet zobrazovaných řádků infoLines
     */
    public int getShowedInfoLineCount(RozvrhManager rozvrhManager, RozvrhShowParam rozvrhShowParam) {
        // Counts the lines whose isShowing is true for the given manager and display parameters.
        // Before addInfoLines the list is empty and this gives 0.
        int pocet = 0;
        for (int i = 0; i < infoLines.size(); i++) {
            if (getInfoLine(i).isShowing(rozvrhManager, rozvrhShowParam))
                pocet++;
        }
        return pocet;
    }

    public String getCustomOsaItem() {
        return null;
    }

    public RozvrhItemInfoLine getInfoLine(int index) {
        return infoLines.get(index);
    }

    public List<RozvrhItemInfoLine> getInfoLines() {
        return infoLines;
    }

    public void addInfoLine(RozvrhItemInfoLine rozvrhItemInfoLine) {
        infoLines.add(rozvrhItemInfoLine);
    }


    public String getHtmlClass() {
        // Same index rule as getBgColor: a null type uses the style class at index 0, prefixed
        // with rozvrhRoakSkin_.
        return getTypAkce() == null ? "rozvrhRoakSkin_" + CLASS_TYPY_AKCI[0] : "rozvrhRoakSkin_" + CLASS_TYPY_AKCI[getTypAkce()];
    }

    public String getSkin() {
        return getTypAkce() == null ? CLASS_TYPY_AKCI[0] : CLASS_TYPY_AKCI[getTypAkce()];
    }

    public Rozvrh getParent() {
        return parent;
    }

    public ValueLocalized getTypAkceStr() {
        // A null type shows the localized dash instead of a name, unlike the style and color
        // methods, which fall back to index 0.
        return getTypAkce() == null ? POMLCKA_LOCALIZED : NAZVY_TYPY_AKCI_LOCALIZED[getTypAkce()];
    }

    public String getDatumOdStr() {
        return getDatumOd() == null ? "" : RozvrhUtils.dfDenMesicRok.print(getDatumOd());
    }

    public String getDatumDoStr() {
        return getDatumDo() == null ? "" : RozvrhUtils.dfDenMesicRok.print(getDatumDo());
    }

    /**
     * Datum akce v textové podobě
     */
    public String getDatumStr() {
        return getDatum() == null ? "" : RozvrhUtils.dfDenMesicRok.print(getDatum());
    }

    /**
     * Přednáška zadaná jako typ akce?
     *
     * @return boolean
     */
    public boolean isTypPrednaska() {
        return ((getTypAkce() != null) && (getTypAkce() == TYP_AKCE_PREDNASKA));
    }

    /**
     * Cvičení zadané jako typ akce?
     *
     * @return boolean
     */
    public boolean isTypCviceni() {
        return ((getTypAkce() != null) && (getTypAkce() == TYP_AKCE_CVICENI));
    }

    /**
     * Seminář zadaný jako typ akce?
     *
     * @return boolean
     */
    public boolean isTypSeminar() {
        return ((getTypAkce() != null) && (getTypAkce() == TYP_AKCE_SEMINAR));
    }

    public void setParent(Rozvrh parent) {
        this.parent = parent;
    }

    public boolean isTydenJiny() {
        return 'J' == getTypTydne();
    }

    public Long getGrupidno() {
        return null;
    }

    /**
     * Je tato akce v řádku rozvrhu před druhou akcí?
     *
     * @param druha
     * @return null, pokud data nelze porovnat nebo jsou stejná
     */
    public Boolean isVRadkuRozvrhuPred(RozvrhItem druha) {
        // A single date takes priority; entries without one compare by their start date.
        LocalDate tatoDatum = getDatum() != null ? getDatum() : getDatumOd();
        LocalDate druhaDatum = druha.getDatum() != null ? druha.getDatum() : druha.getDatumOd();
        // Null means no order can be given, because a date is missing or both fall on the same
        // day; otherwise the result is true only when this entry is strictly earlier.
        if (tatoDatum == null || druhaDatum == null || Objects.equals(tatoDatum, druhaDatum)) {
            return null;
        }

        // Java docs says: returns true if and only if this LocalDate is strictly before the specified date
        return tatoDatum.isBefore(druhaDatum);
    }

    public boolean isKolizniProstor() {
        return false;
    }
}
