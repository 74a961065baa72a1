/*
 * Shows segment search results in a table and lets the user drag the selected rows out of it. The
 * constructor attaches a DragSource with the application's drag-window listener. Each recognized
 * drag gesture wraps the current selection in a SegmentTransferable, renders a preview image and
 * hands it to the application before the drag starts.
 */
package cz.zcu.stag.planeditor.gui.tables;

import cz.zcu.stag.planeditor.beans.SPESegment;
import cz.zcu.stag.planeditor.beans.dnd.SegmentTransferable;
import cz.zcu.stag.planeditor.gui.GUIConstants;
import cz.zcu.stag.planeditor.gui.swing_widgets.bloky_planu.SegmentSimplePanel;
import cz.zcu.stag.planeditor.main.PlanEditorApp;
import cz.zcu.stag.swingapp.gui.tables.SearchResultXTable;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DragGestureEvent;
import java.awt.dnd.DragGestureListener;
import java.awt.dnd.DragSource;
import java.awt.image.BufferedImage;
import java.util.List;

import javax.swing.BoxLayout;
import javax.swing.JPanel;

@SuppressWarnings({"MagicNumber", "PublicMethodTooltip"})
public class SearchSegmentTable extends SearchResultXTable<SPESegment> implements DragGestureListener {

    ///////////////////////
    //Attributes
    ///////////////////////
    private static final String[] columnNames = new String[]{"Zkratka", "Název", "B bloky", "B kred.", "Modul", "Rok"};
    private static final String[] columnTooltips = new String[]{"Zkratka segmentu", null, "Minimální počet B bloků", "Minimální počet B kreditů", null, null};

    // The three arrays are parallel: index i of columnNames, columnTooltips and propertyNames
    // describes the same column, so they must keep equal length and order.
    private static final String[] propertyNames = new String[]{"zkratka", "nazev", "minAbsBBloku", "minCredBBloku", "nazevModuluCz", "rokPlatnosti"};

    private DragSource dragSource = null;

    ///////////////////////
    //Constructors
    ///////////////////////

    public SearchSegmentTable(List<SPESegment> data) {
        super(columnNames, columnTooltips, propertyNames, SPESegment.class, data);
        // Columns 2 and 3 are the short B-block and B-credit counts, so they get a narrow
        // preferred width.
        getColumn(2).setPreferredWidth(10);
        getColumn(3).setPreferredWidth(10);

        dragSource = new DragSource();
        dragSource.addDragSourceMotionListener(PlanEditorApp.getDragWindowListener());
        dragSource.addDragSourceListener(PlanEditorApp.getDragWindowListener());
        // The table is both the drag component and the gesture listener, and it allows either copy
        // or move.
        dragSource.createDefaultDragGestureRecognizer(this, DnDConstants.ACTION_COPY_OR_MOVE, this);
        getActionMap().remove("find");

    }

    @Override
    public void dragGestureRecognized(DragGestureEvent dge) {

        final List<SPESegment> searchResult = getSelectedSearchResult();


        // A null or empty selection starts no drag.
        if (searchResult != null && searchResult.size() > 0) {
            SegmentTransferable text = new SegmentTransferable(searchResult);
            JPanel foo = new JPanel();
            BoxLayout mgr = new BoxLayout(foo, BoxLayout.PAGE_AXIS);
            foo.setLayout(mgr);
            foo.setBackground(GUIConstants.TRANSPARENT_COLOR);

            for (SPESegment speSegmentSearchResult : searchResult) {
                foo.add(new SegmentSimplePanel(speSegmentSearchResult));
            }
            // The panel is never shown, so it gets an explicit size of 300 by 30 pixels per
            // segment (for example, 4 segments give 300x120). doLayout then gives the child panels
            // bounds before painting.
            foo.setSize(new Dimension(300, searchResult.size() * 30));
            foo.doLayout();
            BufferedImage bi = new BufferedImage(foo.getWidth(), foo.getHeight(), BufferedImage.TYPE_4BYTE_ABGR);
            Graphics2D graphics = bi.createGraphics();
            foo.paint(graphics);
            PlanEditorApp instance = (PlanEditorApp) PlanEditorApp.getInstance();
            // The image is stored on the application instance before startDrag, so it is already
            // set when the drag begins.
            instance.setDraggedImage(bi);

            dragSource.startDrag(dge, null, text, null);
        }
    }

}
