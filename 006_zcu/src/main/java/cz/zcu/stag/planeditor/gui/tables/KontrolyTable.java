/*
 * Shows plan-check result items in a three-column table filled from the bean properties in
 * propertyNames through the SearchResultXTable base. The first column gets a renderer that adds
 * the plan's icon next to the cell text. Hovering a row yields an HTML tooltip with the same icon,
 * the plan identifier in bold and the description text. Both the renderer and the tooltip turn the
 * view row into a model row before reading getData(), so the data shown matches the row under
 * sorting or filtering.
 */
package cz.zcu.stag.planeditor.gui.tables;

import cz.zcu.stag.planeditor.beans.kontroly.SPEKontrolaResultItem;
import cz.zcu.stag.planeditor.gui.SPEGuiUtils;
import cz.zcu.stag.swingapp.gui.tables.SearchResultXTable;

import java.awt.Component;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.io.IOException;
import java.util.List;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Třída sloužící k prezentaci výsledků kontroly plánu ve formátu tabulky.
 */
public class KontrolyTable extends SearchResultXTable<SPEKontrolaResultItem> {


    /**
     * Kept parallel to propertyNames; index 0 is the plan column that the icon renderer below is
     * attached to.
     */
    private static final String[] columnNames = {
            "Plán", "Úroveň", "Popis"};
    /**
     * Bean properties read for each column, in the same order as columnNames.
     */
    private static final String[] propertyNames = {
            "planStr", "uroven", "textStr"
    };

	public KontrolyTable(List<SPEKontrolaResultItem> data) {
		super(columnNames, propertyNames, SPEKontrolaResultItem.class, data);
        // The plan column stays narrow, 60 pixels preferred and at most 100, leaving the width to
        // the other columns.
        getColumnModel().getColumn(0).setPreferredWidth(60);
        getColumnModel().getColumn(0).setMaxWidth(100);
        // Keeps the text and colours set by super, then adds the icon that SPEGuiUtils.getPlanIcon
        // gives for that row's plan.
        getColumnModel().getColumn(0).setCellRenderer(new DefaultTableCellRenderer() {
		    public Component getTableCellRendererComponent(JTable table, Object value,
                boolean isSelected, boolean hasFocus, int row, int column) {
		        JLabel jLabel = (JLabel)super.getTableCellRendererComponent(table, value,
                    isSelected, hasFocus, row, column);
                // Without data there is no row to look up, so the label keeps its text only.
                if (getData() != null) {
                    try {
                        // Converts the view row to the model index, so with sorting or filtering
                        // the icon belongs to the same row as the text.
                        String planIconPath = SPEGuiUtils.getPlanIcon(((SPEKontrolaResultItem)getData().get(table.convertRowIndexToModel(row)).getItem()).getPlan());
                        // A null path means the plan has no icon, and the cell then shows text
                        // only.
                        if (planIconPath != null) {
                            // The path is resolved as a classpath resource relative to
                            // SPEGuiUtils, and the image is read anew on every render call.
                            jLabel.setIcon(new ImageIcon(ImageIO.read(SPEGuiUtils.class.getResource(planIconPath))));
                        }
                    } catch (IOException e) {
                        // A failed read is only printed, and the label is still returned with its
                        // text.
                        e.printStackTrace();
                    }
                }
		        return jLabel;
		    }

		});
        getColumnModel().getColumn(1).setPreferredWidth(60);
        getColumnModel().getColumn(1).setMaxWidth(100);
        getColumnModel().getColumn(1).setPreferredWidth(200);

        // Only one result row can be selected at a time.
        getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
	}

    /**
     * Returns null, meaning no tooltip, when the pointer is below the last row (rowAtPoint gives
     * -1) or the model index is outside the data.
     */
    @Override
    public String getToolTipText(MouseEvent event) {
        Point p = event.getPoint();
        int displayIndex = rowAtPoint(p);
        if (displayIndex >= 0) {
            int hitRowIndex = convertRowIndexToModel(displayIndex);
            if (getData() != null && hitRowIndex >= 0 && hitRowIndex < getData().size()) {
                SPEKontrolaResultItem item = getData().get(hitRowIndex).getItem();
                StringBuffer sb = new StringBuffer("<html>");
                sb.append("Plán: ");
                // ikona
                String planIconPath = SPEGuiUtils.getPlanIcon(item.getPlan());
                if (planIconPath != null) {
                    // The resource URL becomes the img source, so Swing's HTML renderer loads the
                    // icon from that URL.
                    sb.append("<img src=\"").append(getClass().getResource(planIconPath)).append("\">");
                }
                // The plan identifier is bold, with a line break before the description text.
                sb.append("<b>").append(item.getPlan().getIdentifikator()).append("</b><br>");
                sb.append(item.getTextStr());
                sb.append("</html>");
                return sb.toString();
            }
        }
        return null;
    }
}
