/*
 * Static Swing helpers for placing dialogs, building academic-year combo boxes, converting colours
 * and fitting table columns to their content. Each placement method computes a target top-left
 * point from the mouse or a component and passes it to setDialogLocation. That method may resize
 * tool dialogs, picks the monitor containing or nearest the dialog centre, and clamps the point
 * inside that monitor. The static printActive flag is shared state: while it is true,
 * packTableColumns changes nothing.
 */
package cz.zcu.stag.swingapp.utils;

import cz.zcu.stag.swingapp.gui.JToolDialog;
import cz.zcu.stag.swingapp.gui.tools.GenericSearchTool;
import cz.zcu.stag.swingapp.gui.tools.GenericToolWindow;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GraphicsConfiguration;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.MouseInfo;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.Calendar;
import java.util.NavigableMap;
import java.util.TreeMap;
import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

import org.apache.log4j.Logger;
import org.jdesktop.swingx.combobox.MapComboBoxModel;

public class GUIUtils {

    /**
     * logger tridy pro logovani vsech informaci, ktera budou uzitecna pro
     * debugovani problemu pokud program nefunguje spravne.
     */
    private static final Logger logger = Logger.getLogger(GUIUtils.class);

    /**
     * promenna urcuje zda je povoleno logovani na urovni debug
     */
    private static final boolean isDebugEnabled = logger.isDebugEnabled();

    /**
     * Gap in pixels kept between a placed dialog and every edge of the chosen monitor.
     */
    public static final int FROM_SCREEN_EDGE = 72;

    public static final int MAX_POLOZEK_MENU = 30;

    private static boolean printActive = false;

    public static boolean isPrintActive() {
        return printActive;
    }

    public static void setPrintActive(boolean printActive) {
        GUIUtils.printActive = printActive;
    }

    public static Point getMouseLocation() {
        return MouseInfo.getPointerInfo().getLocation();
    }

    /**
     * Walks up the parent chain, returning false at the first invisible component or ancestor and
     * true on reaching a null parent, so a null argument counts as visible.
     */
    public static boolean jeKomponentaVidet(Component component) {
        if (component == null) {
            return true;
        }
        else
            if (!component.isVisible()) {
            return false;
        }

        return jeKomponentaVidet(component.getParent());
    }

    /**
     * Centres the dialog on the pointer, whose location is already in screen coordinates. Example:
     * a 400x300 dialog with the pointer at (1000, 500) gets top-left (800, 350) before clamping.
     */
    public static void setDialogLocationNeerMouse(JDialog dialog) {
        Point point = getMouseLocation();
        point.x -= dialog.getWidth() / 2;
        point.y -= dialog.getHeight() / 2;
        setDialogLocation(dialog, point);
    }

    public static void setDialogLocationNeerComponent(JDialog dialog, Component component) {
        // Offset in the component's own coordinates that aligns both centres; convertPointToScreen
        // then makes it a screen point. Example: a 400-wide dialog over a 100-wide component gives
        // x = -150.
        Point point = new Point(-(dialog.getWidth() - component.getWidth()) / 2, -(dialog.getHeight() - component.getHeight()) / 2);
        SwingUtilities.convertPointToScreen(point, component);
        setDialogLocation(dialog, point);
    }

    public static void setDialogLocationBottomLeftNeerComponent(JDialog dialog, Component component) {
        Point point = new Point(-(dialog.getWidth() - component.getWidth()) / 2, -(dialog.getHeight() - component.getHeight()) / 2);
        SwingUtilities.convertPointToScreen(point, component);
        setDialogLocation(dialog, point);
    }

    /**
     * Mutates source in place; any resize happens first, so the monitor choice and clamping below
     * use the final dialog size.
     */
    private static void setDialogLocation(JDialog dialog, Point source) {
        if (dialog instanceof JToolDialog) {
            GenericToolWindow toolWindow = ((JToolDialog) dialog).getToolWindow();
            // The remembered size is raised to the dialog's minimum size before it is applied,
            // modifying the Dimension returned by getLastDialogSize itself.
            if (toolWindow.getLastDialogSize() != null) {
                Dimension size = toolWindow.getLastDialogSize();
                if (size.width < dialog.getMinimumSize().width) {
                    size.width = dialog.getMinimumSize().width;
                }
                if (size.height < dialog.getMinimumSize().height) {
                    size.height = dialog.getMinimumSize().height;
                }
                dialog.setSize(size);
            }
            else
                if (toolWindow instanceof GenericSearchTool) {
                // Search tools with no remembered size grow to 1.5 times their height, e.g. 400 to
                // 600.
                dialog.setSize(dialog.getWidth(), dialog.getHeight() * 3 / 2);
            }
        }

        GraphicsEnvironment ge = GraphicsEnvironment.getLocalGraphicsEnvironment();
        GraphicsDevice[] graphDevices = ge.getScreenDevices();

        //vybereme monitor nejblize stredu dialogu
        double neerestDistance = -1;
        GraphicsDevice neerestDevice = null;
        for (GraphicsDevice device : graphDevices) {
            GraphicsConfiguration configuration = device.getDefaultConfiguration();
            Rectangle bounds = configuration.getBounds();
            double thisDistance = ((bounds.getCenterX() - source.x - dialog.getWidth() / 2) * (bounds.getCenterX() - source.x - dialog.getWidth() / 2)) + ((bounds.getCenterY() - source.y - dialog.getHeight() / 2) * (bounds.getCenterY() - source.y - dialog.getHeight() / 2));  // je to druha mocnina, ale to staci pro porovnavani
            // A monitor containing the dialog centre scores 0; only a strictly smaller score
            // replaces the current choice, so ties keep the first device in the array.
            if (bounds.contains(source.x + dialog.getWidth() / 2, source.y + dialog.getHeight() / 2)) {
                thisDistance = 0;
            }
            if ((neerestDevice == null) || (neerestDistance > thisDistance)) {
                neerestDevice = device;
                neerestDistance = thisDistance;
            }
        }

        if (neerestDevice != null) {
            Rectangle bounds = neerestDevice.getDefaultConfiguration().getBounds();
            // Left and top are clamped before right and bottom, so for a dialog wider than the
            // monitor minus both margins the right-edge rule wins. Example: on a monitor spanning
            // 0..1920, a 600-wide dialog at x = 1500 passes 1848 and moves to x = 1248.
            if (source.x < bounds.x + FROM_SCREEN_EDGE) {
                source.x = bounds.x + FROM_SCREEN_EDGE;
            }
            if (source.y < bounds.y + FROM_SCREEN_EDGE) {
                source.y = bounds.y + FROM_SCREEN_EDGE;
            }
            if (source.x + dialog.getWidth() > bounds.getMaxX() - FROM_SCREEN_EDGE) {
                source.x = (int) (bounds.getMaxX() - FROM_SCREEN_EDGE - dialog.getWidth());
            }
            if (source.y + dialog.getHeight() > bounds.getMaxY() - FROM_SCREEN_EDGE) {
                source.y = (int) (bounds.getMaxY() - FROM_SCREEN_EDGE - dialog.getHeight());
            }
            dialog.setLocation(source);
        }
    }

    /**
     * Two lowercase hex digits for a channel in 0..255, zero-padded, e.g. 10 gives "0a".
     */
    private static String myToHex(int i) {
        String s = Integer.toHexString(i);
        if (s.length() == 0) {
            return "00";
        }
        else
            if (s.length() == 1) {
            return "0" + s;
        }
        else {
            return s;
        }
    }

    /**
     * Red, green, blue as hex without '#'; null gives "000000", and Color(255, 128, 0) gives
     * "ff8000".
     */
    public static String colorToHtmlRGB(Color color) {
        return color == null ? "000000" : (myToHex(color.getRed()) + myToHex(color.getGreen()) + myToHex(color.getBlue()));
    }

    public static void setDialogLocationUnderComponent(JDialog dialog, Component component) {
        // Horizontally centred on the component, with its top edge 3 pixels below the component's
        // bottom edge.
        Point point = new Point(-(dialog.getWidth() - component.getWidth()) / 2, component.getHeight() + 3);
        SwingUtilities.convertPointToScreen(point, component);
        setDialogLocation(dialog, point);
    }

    public static Color colorPrumer(Color color1, Color color2) {
        // Integer mean per channel, truncated; the result is opaque whatever the input alpha.
        return new Color((color1.getRed() + color2.getRed()) / 2, (color1.getGreen() + color2.getGreen()) / 2, (color1.getBlue() + color2.getBlue()) / 2);
    }

    /**
     * For current year Y, keys run from "Y+1/Y+2" down to "Y-10/Y-9", twelve entries, and values
     * hold the first year as text. The TreeMap sorts keys as strings, which matches numeric order
     * for four-digit years, and descendingMap lists the newest first.
     */
    public static MapComboBoxModel<String, String> createAkRokComboBoxModel() {
        int aktualniRok = Calendar.getInstance().get(Calendar.YEAR);
        final int POCET_ROKU = 12;
        NavigableMap<String, String> items = new TreeMap<String, String>();
        for (int rok = aktualniRok + 1; rok >= aktualniRok - POCET_ROKU + 2; rok--) {
            items.put(rok + "/" + (rok + 1), "" + rok);
        }
        return new MapComboBoxModel<String, String>(items.descendingMap());
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static JComboBox createAkRokComboBox(boolean emptyFirst) {
        int aktualniRok = Calendar.getInstance().get(Calendar.YEAR);
        final int POCET_ROKU = 20;
        Vector<String> items = new Vector<String>(POCET_ROKU);
        if (emptyFirst) {
            items.add("%"); //nastavime zastupny znak napr. jako default pro hledani v celem okruhu
        }
        // Twenty entries from Y+2/Y+3 down to Y-17/Y-16 for current year Y, newest first.
        for (int rok = aktualniRok + 2; rok >= aktualniRok - POCET_ROKU + 3; rok--) {
            items.add(rok + "/" + (rok + 1));
        }
        JComboBox comboBox = new JComboBox(items);
        // Skips the optional "%" and the Y+2 entry, so Y+1/Y+2 is preselected in both variants.
        comboBox.setSelectedIndex(emptyFirst ? 2 : 1);
        return comboBox;
    }

    public static JComboBox createAkRokComboBox() {
        return createAkRokComboBox(false);
    }

    /**
     * Each column except the last gets the widest of its header and sampled cells plus the margin
     * on both sides; the last column receives whatever remains of the table's current width.
     */
    public static void packTableColumns(JTable table, int margin) {
        if (isPrintActive()) {
            return; //pri tisku sirky sloupcu neprepocitavame
        }
        table.getModel();
        DefaultTableColumnModel colModel = (DefaultTableColumnModel) table.getColumnModel();
        int maxRozumnaSirka = 1000;
        int[] colWidths = new int[colModel.getColumnCount()];
        int totalWidth = 0;
        final int MAX_RADEK_CO_PROJDU = 300;
        // Tables of up to 300 rows have every row measured; beyond that, after the first ten rows,
        // only every n-th, with n = 1 + rows / 300, so 1000 rows give n = 4.
        int poKolikaPujdu = table.getRowCount() <= MAX_RADEK_CO_PROJDU ? 1 : 1 + table.getRowCount() / MAX_RADEK_CO_PROJDU;
        for (int vColIndex = 0; vColIndex < colWidths.length - 1; vColIndex++) {
            TableColumn col = colModel.getColumn(vColIndex);
            int width = 0;
            // Get width of column header
            TableCellRenderer renderer = col.getHeaderRenderer();
            if (renderer == null) {
                renderer = table.getTableHeader().getDefaultRenderer();
            }
            Component comp = renderer.getTableCellRendererComponent(table, col.getHeaderValue(), false, false, 0, 0);
            // Header width takes the larger of minimum and preferred size; cells below use minimum
            // size only.
            width = Math.max(comp.getMinimumSize().width, comp.getPreferredSize().width);
            // Get maximum width of column data

            renderer = table.getCellRenderer(0, vColIndex);
            for (int r = 0; r < table.getRowCount(); r += (r < 10 ? 1 : poKolikaPujdu)) {   //pri velkem poctu radku prochazime po prvnich deseti jen kazdy n-ty radek
                comp = renderer.getTableCellRendererComponent(table, table.getValueAt(r, vColIndex), false, false, r, vColIndex);
                width = Math.max(width, comp.getMinimumSize().width);
            }
            width += 2 * margin; // Add margin of the extreme left and extreme right
            // Set the width
            colWidths[vColIndex] = width;
            totalWidth += width;
        }

        // Excess over the table width is first shared evenly, rounded up, among columns wider than
        // 1000 pixels, none going below 50. Example: an excess of 900 over columns of 1200 and
        // 1100 cuts each by 450.
        if (totalWidth > table.getWidth()) {   //je potreba zmensit nektere moc siroke sloupce
            int snizitO = totalWidth - table.getWidth();
            int pocetSirsich = 0;
            for (int i = 0; i < colWidths.length - 1; i++) {
                if (colWidths[i] > maxRozumnaSirka) {
                    pocetSirsich++;
                }
            }

            if (pocetSirsich > 0) {
                for (int i = 0; i < colWidths.length - 1; i++) {
                    if (colWidths[i] > maxRozumnaSirka) {
                        int snizeni = (int) Math.ceil(((double) snizitO) / pocetSirsich);
                        if (colWidths[i] - snizeni < 50) {
                            snizeni = colWidths[i] - 50;
                        }
                        colWidths[i] -= snizeni;
                        totalWidth -= snizeni;
                    }
                }
            }
        }

        // If the table is still too wide, columns above 1000 are cut again by the excess divided
        // by the number of measured columns, with no lower bound.
        if (totalWidth > table.getWidth()) {
            int snizitO = totalWidth - table.getWidth();
            for (int i = 0; i < colWidths.length - 1; i++) {
                if (colWidths[i] > maxRozumnaSirka) {
                    int snizeni = (int) Math.ceil(((double) snizitO) / (colWidths.length - 1));
                    colWidths[i] -= snizeni;
                    totalWidth -= snizeni;
                }
            }
        }

        // Running sum of the measured columns; the last column takes the rest, e.g. 800 minus 650
        // gives 150, and gets 1 when the others already overflow.
        totalWidth = 0;
        for (int i = 0; i < colWidths.length; i++) {
            boolean posledni = i == colWidths.length - 1;
            if (!posledni) {
                totalWidth += colWidths[i];
            }
            else {
                colWidths[i] = table.getWidth() - totalWidth;
                if (colWidths[colWidths.length - 1] < 0) {
                    colWidths[colWidths.length - 1] = 1;
                }
            }

            // A minimum width of 0 lets the last column absorb shrinking; the other columns keep
            // at least 15.
            table.getColumnModel().getColumn(i).setMinWidth(posledni ? 0 : 15);
            table.getColumnModel().getColumn(i).setMaxWidth(10000);
            table.getColumnModel().getColumn(i).setPreferredWidth(colWidths[i]);
        }

        table.doLayout();
    }
}
