/*
 * Lists course variants in a four-column table that also acts as a drag source. The constructor
 * creates a DragSource and hooks the application's drag-window listener to its motion and drag
 * events. It also registers this table as the gesture listener for copy or move. When a drag
 * starts, the selected rows are wrapped in a PredmetVariantaTransferable, and a painted picture of
 * them is stored through PlanEditorApp.setDraggedImage before startDrag. Hovering a row shows a
 * formatted resource string built from the course's fields.
 */
package cz.zcu.stag.planeditor.gui.tables;

import cz.zcu.stag.planeditor.beans.PredmetVarianta;
import cz.zcu.stag.planeditor.beans.dnd.BasicTransferable;
import cz.zcu.stag.planeditor.beans.dnd.PredmetVariantaTransferable;
import cz.zcu.stag.planeditor.gui.swing_widgets.predmety_planu.PredmetVBlokuSimplePanel;
import cz.zcu.stag.planeditor.main.PlanEditorApp;
import cz.zcu.stag.swingapp.gui.tables.SearchResultTableImpl;
import cz.zcu.stag.swingapp.main.Application;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DragGestureEvent;
import java.awt.dnd.DragGestureListener;
import java.awt.dnd.DragSource;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.List;

import javax.swing.BoxLayout;
import javax.swing.JPanel;

/**
 * Tabulka se seznamem předmětů.
 */
public class SearchPredmetTable extends SearchResultTableImpl<PredmetVarianta> implements DragGestureListener
{

    private static final String[] columnNames = { "Zkratka", "Název", "Výuka ZS/LS", "Poznámka" };

    private static final String[] propertyNames = { "celyNazev", "nazevCz", "vyukaZSLS", "poznamka" };

    /**
     * Created in the constructor and used again in dragGestureRecognized to start the drag.
     */
    private DragSource dragSource = null;

    public SearchPredmetTable(List<PredmetVarianta> data)
    {
        super(columnNames, propertyNames, PredmetVarianta.class, data);

        dragSource = new DragSource();
        dragSource.addDragSourceMotionListener(PlanEditorApp.getDragWindowListener());
        dragSource.addDragSourceListener(PlanEditorApp.getDragWindowListener());
        dragSource.createDefaultDragGestureRecognizer(this, DnDConstants.ACTION_COPY_OR_MOVE, this);

    }

    @Override
    public String getToolTipText(MouseEvent event) {
        PredmetVarianta predmet = getMyTableModel().getRow(rowAtPoint(event.getPoint()));
        // With no row object there is no tooltip.
        if (predmet == null) {
            return null;
        }
        // The six course values are passed in this order to the formatted string of the key
        // PredmetVarianta.row.title.
        return Application.getInstance().getResourceInfo().getFormattedString("PredmetVarianta.row.title",
                predmet.getPracZkr(), predmet
                .getZkrPredm(), predmet.getCelyNazev(), predmet.getKreditu(), predmet.getJednotekPoStr(),
                predmet.getTypZk());
    }

    public void dragGestureRecognized(DragGestureEvent dge)
    {

        List<PredmetVarianta> searchResult = getSelectedSearchResult();

        // With a null or empty selection the gesture is ignored and no drag starts.
        if (searchResult != null && searchResult.size() > 0)
        {
            // Shift alone (SHIFT_DOWN_MASK = 64) is treated as a move; any other modifiers result in a copy.
            BasicTransferable.TypOperace typOperace = BasicTransferable.podleModifikatoru(dge.getTriggerEvent());

            PredmetVariantaTransferable text = new PredmetVariantaTransferable(searchResult, typOperace);

            // An off-screen panel used only to paint the drag picture, with one small panel per
            // selected course stacked top to bottom.
            JPanel foo = new JPanel();

            BoxLayout mgr = new BoxLayout(foo, BoxLayout.PAGE_AXIS);

            // setup the panel:
            foo.setLayout(mgr);
            foo.setBackground(Color.WHITE);
            for (PredmetVarianta p : searchResult)
            {
                foo.add(new PredmetVBlokuSimplePanel(p.getPracZkr(), p.getZkrPredm()));
            }

            // Fixed at 100 pixels wide and 24 pixels per course; for example, 3 courses give a
            // 100×72 image. doLayout places the children at this size because the panel is never
            // shown.
            foo.setSize(new Dimension(100, searchResult.size() * 24));
            foo.doLayout();

            BufferedImage bi = new BufferedImage(foo.getWidth(), foo.getHeight(), BufferedImage.TYPE_4BYTE_ABGR);
            Graphics2D graphics = bi.createGraphics();
            foo.paint(graphics);

            PlanEditorApp instance = (PlanEditorApp) PlanEditorApp.getInstance();
            // Stored before startDrag, so it is in place when the drag events begin.
            PlanEditorApp.setDraggedImage(bi);

            // A null cursor lets DnD pick the cursor for the action; no listener is passed here
            // because the application listeners were added to dragSource in the constructor.
            dragSource.startDrag(dge, null, text, null);
        }

    }

}
