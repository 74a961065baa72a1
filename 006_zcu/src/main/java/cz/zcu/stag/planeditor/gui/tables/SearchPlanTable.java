/*
 * Lists study plans in a three-column table and colours each row by whether the plan may be
 * edited. One PlanyRenderer is registered as the default for String, Integer, Long and Double
 * columns. For read-only plans it paints those cells in READ_ONLY_COLOR with a tooltip giving the
 * reason. For other plans it paints them black with an empty tooltip.
 */
package cz.zcu.stag.planeditor.gui.tables;

import cz.zcu.stag.planeditor.beans.SPEPlan;
import cz.zcu.stag.planeditor.gui.GUIConstants;
import cz.zcu.stag.swingapp.gui.tables.SearchResultXTable;

import java.awt.Color;
import java.awt.Component;
import java.text.SimpleDateFormat;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

public class SearchPlanTable extends SearchResultXTable<SPEPlan> {

    private static final String[] columnNames = {
            "Program/Jazyk/std.délka","Obor/Spec.","Verze"};
    private static final String[] propertyNames = {"program", "obor", "verze"};
    public SearchPlanTable(List<SPEPlan> data) {
        super(columnNames, propertyNames, SPEPlan.class, data);
        // One shared instance serves all four types, because each call sets both the colour and
        // the tooltip again for the row being painted.
        PlanyRenderer myTableRenderer = new PlanyRenderer();
        this.setDefaultRenderer(String.class, myTableRenderer);
        this.setDefaultRenderer(Integer.class, myTableRenderer);
        this.setDefaultRenderer(Long.class, myTableRenderer);
        this.setDefaultRenderer(Double.class, myTableRenderer);
    }

    public class PlanyRenderer extends DefaultTableCellRenderer {
        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
            JLabel label = (JLabel) super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
            int i = table.convertRowIndexToModel(row);
            table.convertColumnIndexToModel(column);
            // Rows outside the data keep the colours from super unchanged.
            if (i >= 0 && i < getData().size()) {
                SPEPlan item = getData().get(i).getItem();
                if (item.isReadonly()) {
                    label.setForeground(GUIConstants.READ_ONLY_COLOR);
                    String text = "Plán lze zobrazit jen pro čtení";
                    // Past the deadline the tooltip names that date, formatted as two-digit day
                    // and month and a four-digit year separated by dots; otherwise it says the
                    // user lacks edit rights.
                    if (item.isAfterDeadline()) {
                        text = text + " - úprava plánu byla povolena do " + new SimpleDateFormat("dd.MM.yyyy").format(item.getDeadline());
                    } else {
                        text = text + " - nemáte práva na jeho úpravy";
                    }
                    text = text + ".";
                    label.setToolTipText(text);
                } else {
                    // DefaultTableCellRenderer.setForeground also stores the colour as its
                    // unselected foreground, and one label paints every cell. Without this reset,
                    // editable rows painted after a read-only one would keep its colour and
                    // tooltip.
                    label.setForeground(Color.BLACK);
                    label.setToolTipText("");
                }
            }
            return label;
        }
   }
}
