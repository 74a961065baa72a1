/*
 * Describes one collision between a timetable event and another event, with values set by the
 * constructor and not changed afterwards by this class. The collision type typKolize indexes the
 * shared priority and name tables in REKontrolyManager. The type of the colliding event decides
 * whether its text comes from that event or from the TYP_CASOPROSTORU codebook. Subclasses add the
 * colliding entity and extra text by overriding getKolizniEntita and getDalsiInfo.
 */
package cz.zcu.stag.rozvrheditor.logic.kontroly.kolize;

import cz.zcu.stag.rozvrheditor.gui.rozvrh.GUIRozvrhManager;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.PredmetVarianta;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.RozvrhovaAkce;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.StagEntity;
import cz.zcu.stag.rozvrheditor.logic.kontroly.ObecnaKontrola;
import cz.zcu.stag.rozvrheditor.logic.kontroly.REKontrolyManager;
import cz.zcu.stag.rozvrheditor.logic.managers.REStaticAccess;
import cz.zcu.stag.rozvrheditor.utils.TimeUtils;

import org.joda.time.LocalDate;

/**
 * Item popisující kolizi u běžných rozvrhových událostí.
 */
public class GenericKolizeItem implements KolizeItem {

    /**
     * Start and end of the collision in minutes of the day, as used by TimeUtils.
     */
    private int skutHodOd;

    private int skutHodDo;

    private int typKolize;

    private char typKolidujiciUdalosti;

    private RozvrhovaAkce rozvrhovaAkce;

    private RozvrhovaAkce kolizniAkce;

    /**
     * Leaves every field at its default, so typKolize is 0 and both events are null.
     */
    public GenericKolizeItem() {
    }

    public GenericKolizeItem(RozvrhovaAkce rozvrhovaAkce, int skutHodOd, int skutHodDo, int typKolize, char typKolidujiciUdalosti, RozvrhovaAkce kolizniAkce) {
        this.rozvrhovaAkce = rozvrhovaAkce;
        this.skutHodOd = skutHodOd;
        this.skutHodDo = skutHodDo;
        this.typKolize = typKolize;
        this.typKolidujiciUdalosti = typKolidujiciUdalosti;
        this.kolizniAkce = kolizniAkce;
    }

    /**
     * Returns null here, so KontrolaKolize adds no schedule menu entry for plain items; subclasses
     * return the entity whose schedule can be shown.
     */
    public StagEntity getKolizniEntita() {
        return null;
    }

    @Override
    public int getSkutHodOd() {
        return skutHodOd;
    }

    @Override
    public int getSkutHodDo() {
        return skutHodDo;
    }

    @Override
    public int getTypKolize() {
        return typKolize;
    }

    @Override
    public int getPrioritaKolize() {
        // Indexes the table directly, so a type outside its range throws, whereas the name getters
        // fall back to an empty string.
        return REKontrolyManager.PRIORITY_KOLIZI[typKolize];
    }

    @Override
    public char getTypKolidujiciUdalosti() {
        return typKolidujiciUdalosti;
    }

    @Override
    public LocalDate getDatum() {
        // No date is kept, so getDatumTxt gives "?" unless a subclass overrides this.
        return null;
    }

    @Override
    public RozvrhovaAkce getKolizniAkce() {
        return kolizniAkce;
    }

    @Override
    public Long getKolizniRoakIdno() {
        return kolizniAkce == null ? null : kolizniAkce.getRoakIdno();
    }

    @Override
    public String getKolizeAkceInfo() {
        return kolizniAkce == null ? null : kolizniAkce.getShortDescription();
    }

    @Override
    public String getSkutHodOdTxt() {
        return TimeUtils.minuteToDayTimeStr(skutHodOd);
    }

    @Override
    public String getSkutHodDoTxt() {
        return TimeUtils.minuteToDayTimeStr(skutHodDo);
    }

    @Override
    public String getDatumTxt() {
        return getDatum() == null ? "?" : TimeUtils.dfDate.print(getDatum());
    }

    @Override
    public String getNazevKolize() {
        // Any failure of the lookup, such as a type outside the array, yields an empty string.
        try {
            return REKontrolyManager.NAZVY_KONTROL[typKolize];
        } catch (Exception e) {
            return "";
        }
    }

    @Override
    public String getDalsiInfo() {
        return null;
    }

    @Override
    public String getText() {
        return getDalsiInfo();
    }

    @Override
    public String getNazevKolizeShort() {
        try {
            return REKontrolyManager.NAZVY_KONTROL_SHORT[typKolize];
        } catch (Exception e) {
            return "";
        }
    }

    @Override
    public String getTypKolidujiciUdalostiTxt() {
        // For codes 'R' and 'S' the text is the colliding event's short description, which is null
        // when no colliding event was given. Other codes are looked up in the codebook through the
        // GUI manager singleton.
        return (getTypKolidujiciUdalosti() == 'R' || getTypKolidujiciUdalosti() == 'S' ? getKolizeAkceInfo() : GUIRozvrhManager.getInstance().getReCiselnikManager().getCiselniky().getCiselnikValue("TYP_CASOPROSTORU", getTypKolidujiciUdalosti() + ""));
    }

    @Override
    public ObecnaKontrola getKontrola() {
        return REStaticAccess.getInstance().getReKontrolyManager().getKontrolaByTyp(typKolize);
    }

    @Override
    public PredmetVarianta getPredmet() {
        return (rozvrhovaAkce == null ? null : rozvrhovaAkce.getPredmet());
    }

    @Override
    public RozvrhovaAkce getRozvrhovaAkce() {
        return rozvrhovaAkce;
    }

    @Override
    public String getRozvrhovaAkceTxt() {
        return (rozvrhovaAkce == null ? "-" : rozvrhovaAkce.getShortDescription());
    }


    @Override
    public boolean equals(Object obj) {
        // Identity equality. hashCode is not overridden, so both stay identity-based and two items
        // with equal values remain distinct in sets.
        return (this == obj);
    }

}
