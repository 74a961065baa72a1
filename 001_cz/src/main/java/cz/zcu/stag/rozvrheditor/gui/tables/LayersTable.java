/*
 * Shows the timetable layers in a five-column Swing table and writes edits back to the layer
 * objects. The inner model has no rows of its own: it reads each row from the layer list given
 * through setLayerList, listing the layers in reverse order. Selecting a row marks all of that
 * layer's timetable actions as selected in the shared GUIRozvrhManager. Visibility and
 * transparency edits, or a color picked by double-click, update the layer and refresh the
 * timetable panel. Table state is saved to and loaded from XML elements through GUIUtils.
 */
package cz.zcu.stag.rozvrheditor.gui.tables;

import cz.zcu.stag.rozvrheditor.gui.rozvrh.GUIRozvrhLayer;
import cz.zcu.stag.rozvrheditor.gui.rozvrh.GUIRozvrhLayerList;
import cz.zcu.stag.rozvrheditor.gui.rozvrh.GUIRozvrhManager;
import cz.zcu.stag.rozvrheditor.gui.tools.ToolNastaveni;
import cz.zcu.stag.rozvrheditor.logic.beans.GUIStateSerializable;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.RozvrhovaAkce;
import cz.zcu.stag.rozvrheditor.utils.GUIUtils;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.DefaultCellEditor;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.border.Border;
import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

import org.dom4j.Element;

public class LayersTable extends JTable implements GUIStateSerializable {
	/**
	 * Layers shown by the model; null until setLayerList is called, and while null the table has
	 * no rows.
	 */
	private GUIRozvrhLayerList layerList;
	/**
	 * The indexes of these headers, 0 to 4, are the column numbers that the editors, listeners and
	 * model branch on.
	 */
	private static final String[] columnNames = { "Název",
			"Počet akcí (v rozvrhu / celkem)", "Viditelná", "Průhlednost",
			"Barva" };

	public LayersTable() {
		super();

		// The model must be set before setEditorsRenderers, which looks up columns 0 to 4 in the
		// column model built from it.
		setModel(new LayerTableModel());
		setEditorsRenderers();
		setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

		addActions();
	}

	private void addActions() {
		getSelectionModel().addListSelectionListener(
				new ListSelectionListener() {
					@Override
					public void valueChanged(ListSelectionEvent e) {
						// Skips intermediate events during a drag, so the selected actions are
						// rebuilt once, when the selection settles.
						if (e.getValueIsAdjusting()) {
							return;
						}

						// Oznacit jako vybrane vsechny akce vybrane vrstvy
						GUIRozvrhManager guiRozvrhManager = GUIRozvrhManager
								.getInstance();
						// Clearing first means only the newly selected layer's actions stay
						// selected; with no selected row, nothing stays selected.
						guiRozvrhManager.clearVybraneAkce();
						GUIRozvrhLayer layer = getSelectedLayer();

						if (layer != null) {
							for (RozvrhovaAkce akce : layer.getRozvrh()
									.getRoakce()) {
								guiRozvrhManager.akceBylaVybrana(akce,
										true);
							}
						}
						guiRozvrhManager.getGuiPanelRozvrh().repaint();
					}
				});

		addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				// Only a left double-click on the color column (model index 4) opens the dialog;
				// the row and column come from the selection made by that click.
				if (e.getClickCount() == 2 && e.getButton() == MouseEvent.BUTTON1) {
					int row = convertRowIndexToModel(getSelectedRow());
					int column = convertColumnIndexToModel(getSelectedColumn());
					if (column == 4 && row >= 0
							&& row < getModel().getRowCount()) {
						GUIRozvrhLayer layer = getMyTableModel().getRow(row);
						if (layer == null) {
							return;
						}

						// The layer's current color is the dialog's starting value.
						Color color = (Color) getModel().getValueAt(row,
								column);
						color = ToolNastaveni.showColorDialog(LayersTable.this,
								"Vyberte barvu vrstvy", color);
						layer.setLayerColor(color);
						// Refires the whole model so that the color cell redraws with the new
						// color.
						notifyDataChanged();
					}
				}
			}
		});
	}

	private void setEditorsRenderers() {
		setDefaultRenderer(Float.class, new SliderCellRenderer());
		JTextField f = new JTextField();
		f.setHorizontalAlignment(JTextField.RIGHT);
		// One text editor is shared by the name and transparency columns, so editingStopped tells
		// them apart by the selected column.
		TableCellEditor textCellEdit = new DefaultCellEditor(f);
		JCheckBox jCheckBox = new JCheckBox();
		jCheckBox.setAlignmentY(Component.CENTER_ALIGNMENT);
		jCheckBox.setAlignmentX(Component.CENTER_ALIGNMENT);
		TableCellEditor checkCellEdit = new DefaultCellEditor(jCheckBox);
		getColumnModel().getColumn(3).setCellEditor(textCellEdit);
		getColumnModel().getColumn(2).setCellEditor(checkCellEdit);
		getColumnModel().getColumn(0).setCellEditor(textCellEdit);

		getColumnModel().getColumn(4).setCellRenderer(new ColorRenderer(true));

		// Shared listener that writes an accepted edit back to the layer in the selected row and
		// then repaints the timetable panel; a cancelled edit changes nothing.
		CellEditorListener list = new CellEditorListener() {
			@Override
			public void editingStopped(ChangeEvent e) {
				int column = convertColumnIndexToModel(getSelectedColumn());
				int row = convertRowIndexToModel(getSelectedRow());

				// Stops when no row is selected (-1) or when the row lies past the end of the
				// layer list.
				if (row < 0 || row >= layerList.size()) {
					return;
				}

				GUIRozvrhLayer layer = getMyTableModel().getRow(row);

				// Transparency is typed as a whole percent, clamped to 0–100 and stored as a
				// fraction: typing 150 stores 1.0 and typing 35 stores 0.35. Text that is not an
				// integer leaves the transparency unchanged.
				if (column == 3) {
					String value = (String) ((DefaultCellEditor) e.getSource())
							.getCellEditorValue();
					try {
						int cislo = Integer.valueOf(value);
						if (cislo < 0) {
							cislo = 0;
						}
						if (cislo > 100) {
							cislo = 100;
						}
						layer.setTransparency(cislo / 100f);
					} catch (NumberFormatException e1) {
					}
				}
				else if (column == 2) {
					// The check box editor yields a Boolean, which is copied into the layer's
					// visibility.
					Boolean value = (Boolean) ((DefaultCellEditor) e.getSource())
							.getCellEditorValue();
					layer.setVisible(value);
				}
				else if (column == 0) {
					String value = (String) ((DefaultCellEditor) e.getSource())
							.getCellEditorValue();
					layer.setName(value);
				}

				GUIRozvrhManager guiRozvrhManager = GUIRozvrhManager
						.getInstance();
				guiRozvrhManager.getGuiPanelRozvrh().repaint();
			}

			@Override
			public void editingCanceled(ChangeEvent e) {
			}
		};
		textCellEdit.addCellEditorListener(list);
		checkCellEdit.addCellEditorListener(list);
	}

	/**
	 * Returns the layer in the selected row, mapped through the reversed order used by getRow, or
	 * null when no row is selected.
	 */
	public GUIRozvrhLayer getSelectedLayer() {
		int i = convertRowIndexToModel(getSelectedRow());

		return i == -1 ? null : getMyTableModel().getRow(i);
	}

	public void setLayerList(GUIRozvrhLayerList layerList) {
		this.layerList = layerList;
	}

	public LayerTableModel getMyTableModel() {
		return (LayerTableModel) getModel();
	}

	public void notifyDataChanged() {
		getMyTableModel().notifyDataChanged();
	}

	/**
	 * Adapter that reads the layer list of the enclosing table. After the list or a layer changes,
	 * notifyDataChanged must be called to refresh the view.
	 */
	class LayerTableModel extends AbstractTableModel {
		public void notifyDataChanged() {
			fireTableDataChanged();
		}

		@Override
		public int getRowCount() {
			return layerList == null ? 0 : layerList.size();
		}

		@Override
		public int getColumnCount() {
			return columnNames.length;
		}

		@Override
		public String getColumnName(int col) {
			return columnNames[col];
		}

		@Override
		public Class getColumnClass(int columnIndex) {
			if (columnIndex == 0) {
				return String.class;
			}
			else if (columnIndex == 1) {
				return String.class;
			}
			else if (columnIndex == 2) {
				return Boolean.class;
			}
			else if (columnIndex == 3) {
				return Integer.class;
			}
			else if (columnIndex == 4) {
				return Color.class;
			}
			else {
				return String.class;
			}
		}

		@Override
		public Object getValueAt(int rowIndex, int columnIndex) {
			GUIRozvrhLayer layer = getRow(rowIndex);
			if (layer == null) {
				return null;
			}

			if (columnIndex == 0) {
				return layer.getName();
			}
			else if (columnIndex == 1) {
				// The count of the layer's GUI action items over the count of actions in its
				// timetable, for example "3 / 5".
				return layer.getGuiRozvrhAkceList().size() + " / "
						+ layer.getRozvrh().getRoakce().size();
			}
			else if (columnIndex == 2) {
				return layer.isVisible();
			}
			else if (columnIndex == 3) {
				// The fraction is shown as a rounded percent, so 0.354 becomes 35.
				return Math.round(layer.getTransparency() * 100f);
			}
			else if (columnIndex == 4) {
				return layer.getLayerColor();
			}
			return "";
		}

		/**
		 * Only the visibility and transparency cells start editing; the color column is changed by
		 * double-click instead.
		 */
		public boolean isCellEditable(int row, int column) {
			return column == 2 || column == 3;
		}

		/**
		 * Row 0 maps to the last layer in the list: with 3 layers, rows 0, 1 and 2 show layers 2,
		 * 1 and 0.
		 */
		public GUIRozvrhLayer getRow(int rowIndex) {
			// vrstvy jsou v tabulce zobrazeny v obracenem poradi
			return layerList == null ? null : layerList.getLayer(layerList.size() - 1 - rowIndex);
		}
	}

	/**
	 * Paints the color column's cells as a solid swatch of the cell's Color value.
	 */
	private class ColorRenderer extends JLabel implements TableCellRenderer {
		/**
		 * These borders are created on first use from the table's colors and then reused for every
		 * later cell.
		 */
		Border unselectedBorder = null;
		Border selectedBorder = null;
		boolean isBordered = true;

		public ColorRenderer(boolean isBordered) {
			this.isBordered = isBordered;
			setOpaque(true);
		}

		public Component getTableCellRendererComponent(JTable table,
				Object color, boolean isSelected, boolean hasFocus, int row,
				int column) {
			Color newColor = (Color) color;
			setBackground(newColor);
			if (isBordered) {
				if (isSelected) {
					if (selectedBorder == null) {
						// A border 2 pixels deep at top and bottom and 5 pixels wide at the sides,
						// drawn in the selection or background color, insets the swatch inside the
						// cell.
						selectedBorder = BorderFactory
								.createMatteBorder(2, 5, 2, 5,
										table.getSelectionBackground());
					}
					setBorder(selectedBorder);
				}
				else {
					if (unselectedBorder == null) {
						unselectedBorder = BorderFactory
								.createMatteBorder(2, 5, 2, 5, table
										.getBackground());
					}
					setBorder(unselectedBorder);
				}
			}

			// The tooltip gives the RGB components, or says no color is set when the value is
			// null.
			if (newColor == null) {
				setToolTipText("Barva není uvedena");
			}
			else {
				setToolTipText("RGB value: " + newColor.getRed() + ", "
						+ newColor.getGreen() + ", " + newColor.getBlue());
			}

			return this;
		}
	}

	@Override
	public void saveGuiStateToElement(Element element) {
		// A null element leaves the table state untouched.
		if (element == null) {
			return;
		}

		GUIUtils.saveTableGuiStateToXML(this, element);
	}

	@Override
	public void loadGuiStateFromElement(Element element) {
		// A null element leaves the current table state as it is.
		if (element == null) {
			return;
		}

		GUIUtils.loadTableGuiStateFromXML(this, element);
	}
}
