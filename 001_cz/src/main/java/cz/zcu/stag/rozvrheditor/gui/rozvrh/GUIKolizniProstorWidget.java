package cz.zcu.stag.rozvrheditor.gui.rozvrh;

import cz.zcu.stag.rozvrheditor.core.CommonProgramSettings;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.AkceAlternativeParams;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.RozvrhovaAkce;

import org.netbeans.api.visual.widget.Scene;
import org.netbeans.api.visual.widget.Widget;

/**
 * Predek widgetu reprezentujicich kolizni casove okoli.
 * @see GUIKolizniProstorIntervalWidget
 */
public abstract class GUIKolizniProstorWidget extends Widget {

    /** Reference na spravce rozvrhu */
    protected final GUIRozvrhManager guiRozvrhManager;
    /** Priznak, zda je interaktivne mozne posunuti akce, ke ktere je tato kolize reprezentovana */
    protected boolean interactive;
    /** Parametry akce, ke kterym tento widget nalezi */
    protected AkceAlternativeParams alternativeParams;
    /** Nastaveni programu */
    protected CommonProgramSettings commonProgramSettings;
    /** Akce, ke ktere se tento widget vztahuje */
    protected RozvrhovaAkce roakce;
    /** Priznak, zda je kolizni okoli zobrazeno */
    protected boolean zobrazen = false;

    /**
     * Konstruktor kontejneru
     * @param scene scena rozvrhu
     * @param roakce analyzovana rozvrhova akce
     * @param guiRozvrhManager reference na spravce rozvrhu
     * @param interactive priznak, zda je interaktivne mozne posunuti akce, ke ktere je tato kolize reprezentovana
     * @param alternativeParams parametry akce, ke kterym tento widget nalezi
     */
    protected GUIKolizniProstorWidget(Scene scene, RozvrhovaAkce roakce, GUIRozvrhManager guiRozvrhManager, boolean interactive, AkceAlternativeParams alternativeParams) {
        // The constructor does not build the interval widgets; subclasses fill them in through
        // initForAkce.
        super(scene);
        this.roakce = roakce;
        this.guiRozvrhManager = guiRozvrhManager;
        this.interactive = interactive;
        this.alternativeParams = alternativeParams;
        // The settings singleton is read once here and kept for subclasses.
        this.commonProgramSettings = CommonProgramSettings.getInstance();
    }

    /**
     * Inicializuje kolizni okoli pro akci
     */
    public abstract void initForAkce();

    /**
     * Interval widgets use this action to derive the new end time while the mouse moves over them.
     */
    public RozvrhovaAkce getRoakce() {
        return roakce;
    }

    /**
     * The flag starts false, and within this class only setZobrazen changes it.
     */
    public boolean isZobrazen() {
        return zobrazen;
    }

    public void setZobrazen(boolean zobrazen) {
        this.zobrazen = zobrazen;
    }

    /**
     * @return parametry akce, jejiz je widget soucasti
     */
    public AkceAlternativeParams getAlternativeParams() {
        return alternativeParams;
    }
}
