package cz.zcu.stag.rozvrheditor.gui.rozvrh;

import cz.zcu.stag.rozvrheditor.core.CommonProgramSettings;
import cz.zcu.stag.rozvrheditor.gui.osay.OsaYRadekWidget;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.AkceAlternativeParams;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.RozvrhovaAkce;
import cz.zcu.stag.rozvrheditor.logic.kontroly.kolize.Kolize;
import cz.zcu.stag.rozvrheditor.utils.TimeUtils;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

import org.springframework.util.Assert;

/**
 * Obal kolem rozvrhové akce v rozvrhu. Má seznam svých widgetů (může jich
 * být více).
 *
 */
public class GUIRozvrhAkce {

    private GUIRozvrhLayer layer;
    /**
     * Rozvrhová akce
     */
    private final RozvrhovaAkce roakce;
    /**
     * Do jakého řádku se přetahuje
     */
    private OsaYRadekWidget pretahovaniRadek;
    /**
     * Nový počátek času rozvrhové akce. Pokud je null, pak se použije stávající
     * z roakce.
     */
    private Integer pretahovaniCasOd;
    /**
     * Nový konec času rozvrhové akce. Pokud je null, pak se použije stávající
     * z roakce.
     */
    private Integer pretahovaniCasDo;
    /**
     * Seznam widgetů pro tuto akci.
     */
    private final List<GUIRozvrhAkceWidget> widgets = new ArrayList<>(1);
    /**
     * Pro načítání nastavení.
     */
    private final GUIRozvrhManager guiRozvrhManager;
    /**
     * Jsem akce vybraná?
     */
    private boolean vybrana;
    /**
     * Je akce stále v rozvrhu? Po odstranění z rozvrhu false.
     */
    private boolean jeStaleVRozvrhu = true;
    /**
     * Je nad akcí kurzor myši?
     */
    private boolean hovered;
    /**
     * Do jakého kolizního prostoru widgetu patřím?
     */
    private GUIKolizniProstorWidget guiKolizniProstorWidget;
    /**
     * Název původní vrstvy. Null, pokud žádná nebyla.
     */
    private String puvodniVrstvaNazev = null;
    /**
     * Probíhá právě přetahování?
     */
    private boolean probihaPretahovani = false;
    private boolean pohnutaDostatecne = false;
    /**
     * Čas začátku a konce akce na začátku přetahování (nebo změny velikosti); null mimo přetahování.
     */
    private Integer puvodniCasOd;
    private Integer puvodniCasDo;
    /**
     * Alternativní parametry akce (místnost, den, řádek osy...) pro výpočet kolizí během
     * přetahování; null, pokud se mají odvodit z akce.
     */
    private AkceAlternativeParams pretahovaniAlternativeParams;

    public GUIRozvrhAkce(
            GUIRozvrhManager guiRozvrhManager,
            RozvrhovaAkce roakce,
            GUIRozvrhLayer layer) {
        // The action must not be null. The layer and the manager are not checked.
        Assert.notNull(roakce, "Roakce nesmi byt null!");
        this.layer = layer;
        this.roakce = roakce;
        this.guiRozvrhManager = guiRozvrhManager;
    }

    /**
     * Zavolat poté, co je updatovaná rozvrhová akce.
     */
    public void roakceChanged() {
        setTooltipText();
    }

    /**
     * Nastaví ToolTip text u widgetů.
     */
    public void setTooltipText() {
        final StringBuilder toolTip = roakce.getTooltipText();
        for (final GUIRozvrhAkceWidget widget : widgets) {
            widget.setToolTipText(toolTip.toString());
        }
    }

    /**
     * Jakou by měla barvu akce za předpokladu, že není vybraná ani není nad ní
     * kurzor myši. Použije barvu podle místnosti, pokud existuje, jinak barvu
     * podle typu akce (je-li zapnuto), jinak barvu podle platnosti.
     *
     * @return Barva
     */
    public Color getNormalBackgroundColor() {
        final CommonProgramSettings settings = guiRozvrhManager.getCommonProgramSettings();
        // A room colour, when there is one, wins over every other setting. The type is then
        // checked for 0 and 1, and any other type value gets the seminar colour.
        final Color color = settings.getBarvaDleMistnostiList().getBarvaRoakce(roakce);
        if (color != null) {
            return color;
        } else if (settings.isColorsByTyp()) {
            if (getRoakce().getTypAkce() == RozvrhovaAkce.TYP_AKCE_PR) {
                return settings.getColorPrednasky();
            } else if (getRoakce().getTypAkce() == RozvrhovaAkce.TYP_AKCE_CV) {
                return settings.getColorCviceni();
            } else {
                return settings.getColorSeminare();
            }
        } else {
            // The validity colour map is keyed by the validity value turned into a string, so a
            // value with no entry returns null.
            return settings.getColorPlatnosti().get(String.valueOf(roakce.getPlatnost()));
        }
    }

    public RozvrhovaAkce getRoakce() {
        return roakce;
    }

    /**
     * Koliduje tato roakce s argumentem?
     */
    public boolean koliduje(GUIRozvrhAkce akce) {
        // The two actions collide only if their actual time ranges overlap by more than zero, so
        // ranges that merely touch end to start are not a collision.
        return TimeUtils.velikostPruniku(akce.getRoakce().getHodSkutOd(), akce.getRoakce().getHodSkutDo(), roakce.getHodSkutOd(), roakce.getHodSkutDo())
                > 0;
    }

    /**
     * Z rozvrhu se odstraní
     */
    public void removeFromRozvrh() {
        // Each widget's removeFromRozvrh removes itself from this list, so the loop always ends
        // once the list is empty; a widget that failed to remove itself would make this loop run
        // forever.
        while (widgets.size() > 0) {
            widgets.get(0).removeFromRozvrh();
        }
        // The list is already empty after the loop; clearing it again changes nothing.
        widgets.clear();
        jeStaleVRozvrhu = false;
    }

    /**
     * Je akce stále v rozvrhu? Po odstranění z rozvrhu false.
     *
     * @return the jeStaleVRozvrhu
     */
    public boolean jeStaleVRozvrhu() {
        return jeStaleVRozvrhu;
    }

    /**
     * Vrátí faktický GUI manager.
     *
     * @return the guiRozvrhManager
     */
    public GUIRozvrhManager getGuiRozvrhManager() {
        return guiRozvrhManager;
    }

    public int getAktualniCasOd() {
        // The start time dragged to takes precedence over the stored one; with neither set, the
        // result is 0 rather than a null unboxing failure.
        return (pretahovaniCasOd == null) ? ((roakce.getHodSkutOd() == null) ? 0 : roakce.getHodSkutOd()) : pretahovaniCasOd;
    }

    public int getAktualniCasDo() {
        // The same precedence as for the start: the dragged end, then the stored end, then 0 when
        // both are null.
        return (pretahovaniCasDo == null) ? ((roakce.getHodSkutDo() == null) ? 0 : roakce.getHodSkutDo()) : pretahovaniCasDo;
    }

    public void setPretahovaniCasDo(Integer pretahovaniCasDo) {
        this.pretahovaniCasDo = pretahovaniCasDo;
    }

    public void setPretahovaniCasOd(Integer pretahovaniCasOd) {
        this.pretahovaniCasOd = pretahovaniCasOd;
    }

    public void setPretahovaniRadek(OsaYRadekWidget pretahovaniRadek) {
        this.pretahovaniRadek = pretahovaniRadek;
    }

    public Integer getPretahovaniCasOd() {
        return pretahovaniCasOd;
    }

    public Integer getPretahovaniCasDo() {
        return pretahovaniCasDo;
    }

    public OsaYRadekWidget getPretahovaniRadek() {
        return pretahovaniRadek;
    }

    /**
     * Dosti daleko posunuta?
     */
    public boolean isPohnutaDostatecne() {
        return pohnutaDostatecne;
    }

    public void setPohnutaDostatecne(boolean pohnutaDostatecne) {
        this.pohnutaDostatecne = pohnutaDostatecne;
    }

    /**
     * Je akce vybraná?
     */
    public boolean isVybrana() {
        return vybrana;
    }

    public void setVybrana(boolean vybrana) {
        // The change flag is computed but not used; setting the selection does not trigger a
        // repaint.
        final boolean zmena = this.vybrana != vybrana;
        this.vybrana = vybrana;
    }

    public boolean isChybovaAkce() {
        return roakce.isChybovaAkce();
    }

    public GUIRozvrhLayer getLayer() {
        return layer;
    }

    public void setLayer(GUIRozvrhLayer layer) {
        this.layer = layer;
    }

    public GUIKolizniProstorWidget getGuiKolizniProstorWidget() {
        return guiKolizniProstorWidget;
    }

    public void setGuiKolizniProstorWidget(GUIKolizniProstorWidget guiKolizniProstorWidget) {
        this.guiKolizniProstorWidget = guiKolizniProstorWidget;
    }

    public String getPuvodniVrstvaNazev() {
        return puvodniVrstvaNazev;
    }

    public void setPuvodniVrstvaNazev(String puvodniVrstvaNazev) {
        this.puvodniVrstvaNazev = puvodniVrstvaNazev;
    }

    public boolean isHovered() {
        return hovered;
    }

    /**
     * Jedu myší nad akcí v rozvrhu?
     */
    public void setHovered(boolean hovered) {
        // Returns early when the state is unchanged, so repeated hover events cause no repaint and
        // no tooltip rebuild.
        if (this.hovered == hovered) {
            return;
        }
        this.hovered = hovered;
        repaint();
        if (this.hovered) {
            // The tooltip is rebuilt only when the cursor enters, so it reflects the action's
            // current data.
            setTooltipText();
        }
    }

    /**
     * Překreslí všechny widgety.
     */
    public void repaint() {
        for (final GUIRozvrhAkceWidget widget : widgets) {
            widget.repaint();
        }
    }

    public List<GUIRozvrhAkceWidget> getWidgets() {
        return widgets;
    }

    /**
     * Vrátí kolizi z rozvrhové akce.
     */
    public Kolize getKolize() {
        return roakce.getKolize();
    }

    public void setKolize(Kolize kolize) {
        roakce.setKolize(kolize);
    }

    /**
     * Zrovna přetahuji?
     */
    public boolean isProbihaPretahovani() {
        return probihaPretahovani;
    }

    /*
     * Zrovna přetahuji?
     */
    public void setProbihaPretahovani(boolean probihaPretahovani) {
        this.probihaPretahovani = probihaPretahovani;
    }

    public Integer getPuvodniCasOd() {
        return puvodniCasOd;
    }

    public void setPuvodniCasOd(Integer puvodniCasOd) {
        this.puvodniCasOd = puvodniCasOd;
    }

    public Integer getPuvodniCasDo() {
        return puvodniCasDo;
    }

    public void setPuvodniCasDo(Integer puvodniCasDo) {
        this.puvodniCasDo = puvodniCasDo;
    }

    public AkceAlternativeParams getPretahovaniAlternativeParams() {
        return pretahovaniAlternativeParams;
    }

    public void setPretahovaniAlternativeParams(AkceAlternativeParams pretahovaniAlternativeParams) {
        this.pretahovaniAlternativeParams = pretahovaniAlternativeParams;
    }

    /**
     * Ukončí přetahování: zruší přetahovaný čas, řádek, původní časy i alternativní parametry.
     * Příznak pohnutaDostatecne nechá: volající se podle něj teprve rozhoduje, zda akci uložit.
     */
    public void zrusPretahovani() {
        pretahovaniCasOd = null;
        pretahovaniCasDo = null;
        pretahovaniRadek = null;
        puvodniCasOd = null;
        puvodniCasDo = null;
        pretahovaniAlternativeParams = null;
        probihaPretahovani = false;
    }
}
