package cz.zcu.stag.rozvrheditor.gui.osay;

import cz.zcu.stag.rozvrheditor.core.CommonProgramSettings;
import cz.zcu.stag.rozvrheditor.gui.GUIConstants;
import cz.zcu.stag.rozvrheditor.gui.MyWidgetUtils;
import cz.zcu.stag.rozvrheditor.gui.rozvrh.GUIRozvrhAkce;
import cz.zcu.stag.rozvrheditor.gui.rozvrh.GUIRozvrhAkceWidget;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.RozvrhovaAkce;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.StagEntity;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.ZobrazeniSettings;

import java.awt.Dimension;
import java.awt.Point;
import java.util.List;

import org.netbeans.api.visual.widget.Scene;
import org.netbeans.api.visual.widget.Widget;
import org.netbeans.modules.visual.layout.AbsoluteLayout;

/**
 * Prvek osy Y - obdelnik s nazvem, pripadne se stromovou strukturou podrizenych prvku.
 */
public abstract class OsaYItemWidget extends Widget {

    /** nadrizeny osy_y manager */
    protected final OsaY osaY;
    /** nadrizeny prvek -- typicky top */
    protected final OsaYItemWidgetTop parent;
    /** typ osy Y, ke kteremu prvek patri */
    private OsaYTyp osaYTyp;
    /** nazev item widgetu */
    private final String nazev;
    /** StagEntity bean reprezentovany timto item widgetem */
    private final StagEntity bean;
    /** naposledy spoctena vyska prvku */
    private int height;
    /** Poradi prvku v ose Y na prislusne urovni */
    private int itemIndex = 0;
    /** Label S nazvem entity */
    private final OsaYItemCaptionWidget osaYItemCaptionWidget;

    /**
     * Registers itself with the parent before creating its own caption. The caption's visibility
     * then follows the parent's disabled state.
     */
    public OsaYItemWidget(Scene scene, OsaY osaY, String nazev, StagEntity bean, OsaYItemWidgetTop parent, OsaYTyp osaYTyp) {
        super(scene);
        this.osaY = osaY;
        this.nazev = nazev;
        this.bean = bean;
        this.parent = parent;
        this.osaYTyp = osaYTyp;
        setLayout( new AbsoluteLayout() );  // vnitrni uzly umistovany absolutne
        // Top-level items have no parent and are not attached here.
        if ( parent != null )
            parent.addChild(this);
        setFont(GUIConstants.FONT_OSA_Y);
        osaYItemCaptionWidget = new OsaYItemCaptionWidget(getScene(), this);
        addChild( osaYItemCaptionWidget );  // vzdy vkladany jako prvni child node
        // Visibility depends on the parent's state, not on this item's own state.
        createOrRemoveCaptionWidget();
    }


    /**
     * Skryje popisek, je-li nadrizeny prvek zakazany, jinak jej zobrazi.
     */
    private void createOrRemoveCaptionWidget() {
        // Child rows of a disabled parent hide their caption. Rows without a parent always show
        // it.
        boolean disabled = parent != null && parent.isOsaItemDisabled();
        osaYItemCaptionWidget.setVisible(!disabled);
    }

    /**
     * Aktualizuje popisek a prekresli prvek po zmene v seznamu {@link OsaYTyp#getDisabledItems()}
     */
    public void notifyDisabledChanged() {
        createOrRemoveCaptionWidget();  // zalezi na disabled statu
        osaYItemCaptionWidget.setPaintProperties();
        osaYItemCaptionWidget.repaint();
        repaint();
    }

    /**
     * Přidá všechny OsaY itemy pro danou roakci
     * @param leaves Paměť pro zapsání výsledků
     * @param rozvrhAkceWidget jaká akce se ma promítnout
     */
    public abstract void addOsaYItemsForRoakce(List<OsaYItemWidgetLeaf> leaves, GUIRozvrhAkce rozvrhAkceWidget);

    /**
     * Prida danou akci do prvku osy Y
     * @param akceWidget akce pridavana na osu Y
     * @return zda byla akce pridana
     */
    public abstract boolean addAkce(GUIRozvrhAkceWidget akceWidget);

    /**
     * Vycisti vsechny akce na tomto prvku osy Y.
     */
    public abstract void clear();

    public int getCaptionWidth() {
        return MyWidgetUtils.getTextWidth(nazev, GUIConstants.FONT_OSA_Y);
    }

    public int getCaptionHeight() {
        return MyWidgetUtils.getTextHeight(nazev, GUIConstants.FONT_OSA_Y);
    }

    /**
     * @return true, pokud je polozka osy Y zakazana
     */
    public boolean isOsaItemDisabled() {
        // Delegates to the axis type: the item is disabled when its bean is in the type's disabled
        // set.
        return ! osaYTyp.isItemEnabled(bean);
    }


    /**
     * Spočte výšku, kterou prvek potřebuje pro aktuálně vložené akce.
     * @return výška obsahu prvku
     */
    protected abstract int doComputeHeight();

    /**
     * Vraci absolutní Y ve scéně, sečtením lokálních souřadnic směrem ke kořeni stromu.
     * @return Absolutní hodnota tohoto prvku ve scéně
     */
    public int getAbsoluteY() {
        // Sums local positions up to the root. Example: local y 40 under a parent at absolute 100
        // gives 140.
        return getPreferredLocation().y + (parent==null?0:parent.getAbsoluteY());
    }

    /**
     * Spočte výšku prvku z <code>doComputeHeight</code>, výšky popisku a minimální výšky dle nastavení zobrazení.
     * @return výška prvku
     */
    public int computeHeight() {
        // Disabled rows ignore both their content and their caption height.
        if ( isOsaItemDisabled() ) {
            height = 16;  // pokud je item disabled, tak brutalne male
        } else {
            height = doComputeHeight();
            // Never lower than the caption text.
            if ( height < getCaptionHeight() )  height = getCaptionHeight();
            ZobrazeniSettings zobrazeniSettings = CommonProgramSettings.getInstance().getZobrazeniSettings();
            // The minimum is the usual action height plus 1, or 32 when that is unset. Example:
            // usual height 40 gives 41.
            int minVyska = zobrazeniSettings.getObvyklaVyskaRA() == null ? 32 : zobrazeniSettings.getObvyklaVyskaRA() + 1;
            if ( height < minVyska )  height = minVyska;
        }
        // Stored so that getHeight returns it until the next computation.
        return height;
    }

    /**
     * Nastaví velikost a polohu pro daný prvek na Ose Y.
     * @param captionWidth - šířka záhlaví
     * @param totalWidth - celková šířka prvku
     * @param startY - počáteční souřadnice Y
     * @param height - výška prvku
     */
    public void setMyBounds(int captionWidth, int totalWidth, int startY, int height) {
        // Leaves 10 px, then room for the caption, then a 3 px gap to the left of the widget.
        setPreferredLocation( new Point(10 + captionWidth + 3, startY) );
        setPreferredSize( new Dimension(totalWidth, height) );
        if ( osaYItemCaptionWidget != null ) {
            // The caption sits at negative local x, in the gap left above. Example: captionWidth
            // 50 puts the widget at x 63 and the caption from 10 to 60.
            osaYItemCaptionWidget.setPreferredLocation( new Point( -captionWidth - 3, 1) );
            osaYItemCaptionWidget.setPreferredSize( new Dimension(captionWidth, height ) );
        }
    }

    /** Odstraní prvek z rozvrhu */
    public abstract void removeFromRozvrh();

    //<editor-fold defaultstate="collapsed" desc="gettery&settery">

    public int getHeight() {
        // Last value from computeHeight, 0 before the first call.
        return height;
    }

    public String getNazev() {
        return nazev;
    }

    public StagEntity getBean() {
        return bean;
    }

    public OsaYItemWidgetTop getParent() {
        return parent;
    }

    //</editor-fold>

    /**
     * Metoda pro odstraneni konkretni akce
     * @param akce - odstranovana akce
     * @param redrawAfterRemove zda po odstraneni prekreslit
     * @return true/false - zda byla akce uspesne odstranena
     */
    public abstract boolean removeAkce(RozvrhovaAkce akce, boolean redrawAfterRemove);

    public abstract boolean vyhodPrazdneRadky();


    public OsaY getOsaY() {
        return osaY;
    }

    public int getItemIndex() {
        return itemIndex;
    }
    public void setItemIndex(int itemIndex) {
        this.itemIndex = itemIndex;
    }

    public boolean isLeaf() {
        return false;
    }

    public OsaYItemCaptionWidget getOsaYItemCaptionWidget() {
        return osaYItemCaptionWidget;
    }

    public OsaYTyp getOsaYTyp() {
        return osaYTyp;
    }

}
