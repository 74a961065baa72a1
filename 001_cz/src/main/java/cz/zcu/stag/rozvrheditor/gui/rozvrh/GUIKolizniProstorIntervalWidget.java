package cz.zcu.stag.rozvrheditor.gui.rozvrh;

import cz.zcu.stag.rozvrheditor.core.CommonProgramSettings;
import cz.zcu.stag.rozvrheditor.gui.GUIConstants;
import cz.zcu.stag.rozvrheditor.gui.MyWidgetUtils;
import cz.zcu.stag.rozvrheditor.gui.rozvrh.actions.SharedActions;
import cz.zcu.stag.rozvrheditor.gui.tools.ToolKolizeInfo;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.AkceAlternativeParams;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.CasovaRada;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.CasovaRadaItem;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.RozvrhovaAkce;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.ZobrazeniSettings;
import cz.zcu.stag.rozvrheditor.logic.kontroly.REKontrolyManager;
import cz.zcu.stag.rozvrheditor.logic.kontroly.kolize.KontrolaKolize;
import cz.zcu.stag.rozvrheditor.logic.managers.REStaticAccess;
import cz.zcu.stag.rozvrheditor.utils.RoakceUtils;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Shape;

import org.netbeans.api.visual.action.WidgetAction;
import org.netbeans.api.visual.widget.Scene;
import org.netbeans.api.visual.widget.Widget;

/**
 * Widget transparentniho boxu grafickeho zobrazeni kolizniho casoveho prostoru,
 * tedy widget pro podkladove hashovane kolizni casove intervaly.
 * @see ToolKolizeInfo
 * @see GUIKolizniProstorWidget
 */
public class GUIKolizniProstorIntervalWidget extends Widget {

    /** Reference na rodicovsky widget reprezentujici kolize pro konkretni akci */
    private GUIKolizniProstorWidget parent;
    /** Typ kolize zobrazovany timto widgetem */
    private final int typKolize;
    /** Priznak, zda akci, ke ktere je timto widgetem vyjadreno casove kolizni okoli, lze interaktivne pomoci mysi posouvat */
    private boolean interactive;
    /** Priznak, zda je na tomto widgetu zobrazen pouze jeden typ kolize */
    private boolean showOnlyMujTypKolize;
    /** Popisek kolize na tomto widgetu */
    private final String popis;
    /** Priznak, zda je myš nad tímto widgetem a je tedy třeba zvýraznit časový interval posunu akce */
    private boolean hovered;
    /** Vypocitany zacatek a konec casoveho intervalu, pro ktery je mys nad timto widgetem.
     * Pokud neni mys nad timto widgetem, je hodnota null. */
    private Point hoveredStartEndTime = null;
    /** Vypocitany zacatek a konec intervalu (v pixelech), pro ktery je mys nad timto widgetem.
     * Pokud neni mys nad timto widgetem, je hodnota null. */
    private Point hoveredStartEndPosition = null;
    /** Parametry akce, ke které tento widget patří */
    private AkceAlternativeParams akceParams;

    /**
     * Konstruktor widgetu
     * @param scene scena rozvrhu
     * @param parent rodicovsky widget
     * @param typKolize typ kolize, ktera je timto widgetem reprezentovana
     * @param pocetKolizi pocet kolizi reprezentujicich cely casovy prostor
     * @param interactive priznak, zda akce ke ktere se vztahuje kolizni casove okoli, je interaktivne posouvatelna pomoci mysi
     * @param showOnlyMujTypKolize priznak, zda je na tomto widgetu zobrazen pouze jeden typ kolize
     * @param akceParams parametry akce, jejiz je widget soucasti
     */
    public GUIKolizniProstorIntervalWidget(Scene scene, GUIKolizniProstorWidget parent, int typKolize, int pocetKolizi,
                                           boolean interactive, boolean showOnlyMujTypKolize, AkceAlternativeParams akceParams) {
        super(scene);
        this.parent = parent;
        this.typKolize = typKolize;
        this.interactive = interactive;
        this.showOnlyMujTypKolize = showOnlyMujTypKolize;
        // The label computed below is the check name, followed by "-" and the count if counts are
        // enabled. It is the count alone if only counts are enabled, or null if neither is
        // enabled; null turns label painting off. typKolize must be a valid index into
        // NAZVY_KONTROL_PRO_KOLIZNI_WIDGET.
        this.akceParams = akceParams;
        // settings
        ZobrazeniSettings zobrazeniSettings = CommonProgramSettings.getInstance().getZobrazeniSettings();
        // vypocti popis
        this.popis = zobrazeniSettings.isKolizniProstorZobrazovatPopisy() ?
                REKontrolyManager.NAZVY_KONTROL_PRO_KOLIZNI_WIDGET[typKolize] + (zobrazeniSettings.isKolizniProstorZobrazovatPocty() ? ("-" + pocetKolizi) : "") :
                (zobrazeniSettings.isKolizniProstorZobrazovatPocty() ? String.valueOf(pocetKolizi) : null);
        // prida akce move a hover
        if (interactive) {
            // Hover and move handling is registered only for interactive widgets, so a
            // non-interactive widget never gets a hovered interval.
            this.getActions().addAction(SharedActions.ROAKCE_HOVER_ACTION);
            // moveAction is a field initializer, which has already run by this point, so it is not
            // null here.
            this.getActions().addAction(moveAction);
        }
        // nastav font podkladoveho labelu
        setFont(GUIConstants.FONT_KOLIZNI_PROSTOR_LABEL);
    }

    /**
     * Nastavi priznak hovered, tedy zda je mys nad timto widgetem
     * @param hovered priznak
     */
    public void setHovered(boolean hovered) {
        this.hovered = hovered;
        // Leaving the widget clears the highlighted interval. Entering computes nothing until the
        // mouse actually moves.
        if (!hovered) {
            recomputeStartEndTimeIfNeeded(null);
        }
    }

    /**
     * Vyplni zadanym Graphics2D obdelnik a zvyrazni jeho prunik s hovered intervalem.
     */
    private void myFillRectWithSelection(KontrolaKolize kolize, Graphics2D gr, int x, int y, int width, int height) {
        // nejprve nakresli cely obdelnik - nejcastejsi pripad, kdy neni treba zvyrazneni hover intervalu
        gr.fillRect(x, y, width, height);

        // hoveredStartEndPosition holds scene x positions. Subtracting the preferred location
        // turns them into the widget coordinates that x and width use. Example: interval 300..420
        // on a widget at 250 gives 50..170, and a rectangle 0..100 is highlighted on 50..100.
        int prefLocX = getPreferredLocation().x;
        // v referencnim systemu akce pokud existuji intervaly hovered casu kolize
        if (hoveredStartEndPosition != null && x + width > hoveredStartEndPosition.x - prefLocX && x < hoveredStartEndPosition.y - prefLocX) {
            // obdelnik se prekryva s hovered intervalem
            int startX = Math.max(hoveredStartEndPosition.x - prefLocX, x);
            // The highlight is clipped to the rectangle, so it never paints outside the area being
            // filled.
            int endX = Math.min(hoveredStartEndPosition.y - prefLocX, x + width);
            // uloz si paint pro beznou kresbu
            Paint backupPaint = gr.getPaint();
            // nastav paint vybranych kolizi
            gr.setPaint(kolize.getTexturePaintSelected());
            // maluj prunik obdelniku a intervalu
            gr.fillRect(startX, y, endX - startX, height);
            // nastav beznou barvu zpatky
            gr.setPaint(backupPaint);
        }
    }

    /**
     * Metoda ma na starosti vykresleni widgetu - vykresleni boxu a napsani popisku kolize do jeho stredu,
     * pokud je widget dostatecne siroky
     */
    @Override
    protected void paintWidget() {
        Graphics2D gr = getGraphics();
        Paint backupPaint = gr.getPaint();
        Rectangle clientArea = getClientArea();
        // vytvor obarveny obdelnik podle typu kolize
        KontrolaKolize kolize = REStaticAccess.getInstance().getReKontrolyManager().getKolizeByTyp(typKolize);
        gr.setPaint(kolize.getTexturePaint());
        // zobrazi se popisek? (budeme zobrazovat, pokud je na to misto); pokud ano, vyplni se jen ramecek kolem textu
        boolean zobrazitPopis = popis != null && clientArea.width > 40;
        // A label is drawn only if the widget is wider than 40 px. Narrower widgets are filled
        // whole, and the label is dropped.
        if (!zobrazitPopis) {
            // kresli cely obdelnik
            myFillRectWithSelection(kolize, gr, 0, 0, clientArea.width, clientArea.height);
        } else {
            // vypocitej souradnice a velikosti vyrezu pro zadany popisek
            gr.setFont(getFont());
            FontMetrics fontMetrics = gr.getFontMetrics();
            // sirka vykreslovaneho textu
            int textWidth = MyWidgetUtils.getTextWidth(popis, getFont());
            int x = (clientArea.width - textWidth) / 2;
            // The label box gets a 2 px margin on each side. Example: width 200 and text width 60
            // give x=70 and right=132, and x then becomes 68. This leaves a 64 px gap.
            int textHeight = fontMetrics.getAscent() - fontMetrics.getDescent();
            int y = (clientArea.height - textHeight) / 2;
            int right = x + textWidth + 2;
            int bottom = y + textHeight + 2;
            x -= 2;
            y -= 2;
            // vykresli obdelnik
            myFillRectWithSelection(kolize, gr, 0, 0, clientArea.width - 0, y - 0);
            myFillRectWithSelection(kolize, gr, 0, bottom, clientArea.width, clientArea.height - bottom);
            myFillRectWithSelection(kolize, gr, 0, y, x - 0, bottom - y);
            myFillRectWithSelection(kolize, gr, right, y, clientArea.width - right, bottom - y);
        }
        // vrat paint zpet
        gr.setPaint(backupPaint);
        if (zobrazitPopis) {
            // nejdrive uloz clip
            Rectangle clipBounds = gr.getClipBounds();
            // nastav novy clip pro malovani textu
            Shape myClippingArea = clipBounds == null ? this.getClientArea() : clipBounds.intersection(this.getClientArea());
            gr.setClip(myClippingArea);
            // uloz si barvu pro bezne kresleni
            Color backupColor = gr.getColor();
            gr.setColor(kolize.getColor());
            // vykresli popisek
            MyWidgetUtils.writeCenteredTextIntoWidget(this, gr, popis);
            // vrat zpet barvu
            gr.setColor(backupColor);
            // vrat clip
            gr.setClip(clipBounds);
        }
    }

    /**
     * Vypocita interval zacatku a konce akce pro pozadovane x
     * @param x souradnice x
     * @return bod, jehoz x je cas zacatku a y cas konce akce
     */
    private Point computeStartEndTimeForX(int x) {
        GUIRozvrhManager guiRozvrhManager = GUIRozvrhManager.getInstance();
        CasovaRada casovaRadaNaOse = guiRozvrhManager.getCasovaRada().getCasovaRada();
        // pokud neni nastaveno prichytavani, akce se cele nastavi na novou pozici
        int casOd = guiRozvrhManager.getTimeForX(x);
        if (CommonProgramSettings.getInstance().isSnapRoakce()) {
            if (CommonProgramSettings.getInstance().isTotalsnapRoakce()) {
                // totalsnap znamena, ze akce bude umistena do zacatku nejblizsiho CR itemu
                CasovaRadaItem casovaRadaItem = casovaRadaNaOse.getItemPriblizneByCas(casOd);
                // If no nearby time series item is found, the unsnapped time is kept.
                if (casovaRadaItem != null) {
                    casOd = casovaRadaItem.getCasOd();
                }
            } else {
                // prichyceni k zacatku polozky casove rady, pokud je dost blizko
                for (CasovaRadaItem item : casovaRadaNaOse.getPolozky()) {
                    // The first item in list order whose start lies within 10 px of x wins. This
                    // is not necessarily the closest item.
                    int itemX = guiRozvrhManager.getXForTime(item.getCasOd());
                    if (Math.abs(itemX - x) <= 10) {
                        casOd = item.getCasOd();
                        break;
                    }
                }
            }
        }
        RozvrhovaAkce roakce = this.parent.getRoakce();
        // The end time is derived from the new start, so the returned point is (start, end) in
        // time units, not pixels.
        int casDo = RoakceUtils.getNovyCasDo(roakce, casOd, casovaRadaNaOse);
        return new Point(casOd, casDo);
    }

    /**
     * Podle pozice mysi reprezentovane v systemu tohoto widgetu prepocita interval hovered casu akce
     * @param mousePoint pozice mysi
     */
    private void recomputeStartEndTimeIfNeeded(Point mousePoint) {
        // Clearing runs only once. If nothing was highlighted, there is no repaint and the info
        // tool is not reset.
        if (!hovered) {
            if (hoveredStartEndTime != null) {
                hoveredStartEndTime = null;
                hoveredStartEndPosition = null;
                ToolKolizeInfo.getInstance().zadneKolize();
                repaint();
            }
            return;
        }

        // neprepocitava se, pokud vysel stejny interval
        int prefLocX = getPreferredLocation().x;
        // mousePoint is in widget coordinates and is converted to scene x here. It must be
        // non-null whenever hovered is true; only the unhover path passes null.
        Point newPoint = computeStartEndTimeForX(mousePoint.x + prefLocX);
        // While the mouse stays inside the same snapped interval, repainting and refreshing the
        // collision info are skipped.
        if (newPoint.equals(hoveredStartEndTime))
            return;
        hoveredStartEndTime = newPoint;
        GUIRozvrhManager guiRozvrhManager = GUIRozvrhManager.getInstance();
        // Pixel positions are cached for painting, so paintWidget does not convert times again.
        hoveredStartEndPosition = new Point(guiRozvrhManager.getXForTime(hoveredStartEndTime.x), guiRozvrhManager.getXForTime(hoveredStartEndTime.y));
        ToolKolizeInfo.getInstance().ukazKolize(this, newPoint.x, newPoint.y);
        repaint();
    }

    /**
     * Akce pro zpracovani pohybu mysi nad widgetem
     */
    private WidgetAction moveAction = new WidgetAction.LockedAdapter() {

        @Override
        protected boolean isLocked() {
            return false;
        }

        @Override
        public WidgetAction.State mouseMoved(Widget widget, WidgetAction.WidgetMouseEvent event) {
            if (interactive) {
                recomputeStartEndTimeIfNeeded(event.getPoint());
                // Consuming the event stops it from reaching later actions in the chain.
                return WidgetAction.State.CONSUMED;
            }
            return WidgetAction.State.REJECTED;
        }
    };

    /**
     * @return rodicovsky widget reprezentujici kolize pro konkretni akci
     */
    public GUIKolizniProstorWidget getParent() {
        return parent;
    }

    /**
     * @return typ kolize reprezentovany timto widgetem
     */
    public int getTypKolize() {
        return typKolize;
    }

    /**
     * @return priznak, zda je reprezentovan pouze jeden typ kolize
     */
    public boolean isShowOnlyMujTypKolize() {
        return showOnlyMujTypKolize;
    }

    /**
     * @return parametry, ke kterym tento widget nalezi
     */
    public AkceAlternativeParams getAkceParams() {
        return akceParams;
    }
}
