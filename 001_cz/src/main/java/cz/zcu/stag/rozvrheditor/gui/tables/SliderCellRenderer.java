/*
 * Table cell renderer that shows a numeric fraction as a slider from 0 to 100, reusing this one
 * slider for every cell.
 */
package cz.zcu.stag.rozvrheditor.gui.tables;

import java.awt.Component;

import javax.swing.JSlider;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

/**
 * Zobrazi hodnotu bunky 0..1 (Float, napr. pruhlednost) jako posuvnik 0..100 %.
 */
public class SliderCellRenderer extends JSlider implements TableCellRenderer {

	public SliderCellRenderer() {
		super(0, 100);
		setOpaque(true);
	}

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
			int row, int column) {
		int procenta = 0;
		if (value instanceof Number) {
			// For example, 0.456 gives round(45.6) = 46. Non-numbers show 0. The slider is
			// clamped, but the tooltip is not, so 1.2 shows the slider at 100 with a tooltip of
			// 120 %.
			procenta = Math.round(((Number) value).floatValue() * 100f);
		}
		setValue(Math.max(0, Math.min(100, procenta)));
		setToolTipText(procenta + " %");
		setBackground(isSelected ? table.getSelectionBackground() : table.getBackground());
		return this;
	}
}
