/*
 * Lets the user pick, from a plan's mandatory segments, the ones to group, using a checkbox column
 * and four read-only columns. loadSegmentyPlanu wraps each segment in an unchecked
 * SPESegmentSelectable and replaces the model's rows. Ticking a box goes through setValueAt into
 * that wrapper, and getVybraneSegmenty collects the ticked segments in model order. The input
 * verifier set up in the constructor accepts the table only when at least two segments are ticked.
 * The row sorter sorts every column except the checkbox.
 */
package cz.zcu.stag.planeditor.gui.tables;

import cz.zcu.stag.planeditor.beans.SPEPlan;
import cz.zcu.stag.planeditor.beans.SPESegment;
import cz.zcu.stag.swingapp.gui.components.AbstractValidator;
import cz.zcu.stag.swingapp.gui.tools.GenericEditToolWindow;

import java.awt.Point;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableModel;
import javax.swing.table.TableRowSorter;

import org.apache.commons.lang.ObjectUtils;
import org.apache.log4j.Logger;

public class SegmentyVyberTable extends JTable
{
	
	private Logger logger = Logger.getLogger(SegmentyVyberTable.class);
	private boolean isDebugEnabled = logger.isDebugEnabled();
	
    /**
     * Column 0 has an empty caption because it holds only the checkbox; getColumnName indexes this
     * array by model column.
     */
    private static final String[] COLUMN_NAMES = {"","Zkratka", "Název", "Min předm.", "Min. kred." };

    /**
     * Header tooltips indexed by model column; null entries give no tooltip.
     */
    private static final String[] COLUMN_TOOLTIPS = {"Označte segment, který chcete zahrnout do skupiny", null,null,"Minimální počet předmětů ke splnění",
            "Minimální počet kreditů ke splnění" };


    /**
     * Must be called after construction to fill the table. Each call replaces all rows, so earlier
     * ticks are lost. A plan whose mandatory segments are null gives an empty table.
     */
    public void loadSegmentyPlanu(SPEPlan spePlan)
    {

        ArrayList<SPESegmentSelectable> segmenty;
        if (spePlan.getPovinneSpeSegmenty() != null) {
            segmenty = new ArrayList<SPESegmentSelectable>(spePlan.getPovinneSpeSegmenty().size());
            for (SPESegment segment :spePlan.getPovinneSpeSegmenty()) {
                segmenty.add(new SPESegmentSelectable(segment));
            }
        } else {
            segmenty = new ArrayList<SPESegmentSelectable>(0);
        }

        ((SegmentyVyberTableModel)getModel()).data = segmenty;
        ((SegmentyVyberTableModel)getModel()).fireTableDataChanged();

    }

	public SegmentyVyberTable(GenericEditToolWindow editToolWindow)
	{

		// The model is set first, because setModel creates the five table columns that the sorter
		// and the width settings below rely on.
		setModel(new SegmentyVyberTableModel());
		setRowSorter(new SegmentyVyberRowSorter(getModel()));
		// The checkbox column is capped at 20 pixels, and the others get preferred widths of 60,
		// 230, 30 and 30.
		getColumnModel().getColumn(0).setMaxWidth(20);
		getColumnModel().getColumn(1).setPreferredWidth(60);
		getColumnModel().getColumn(2).setPreferredWidth(230);
		getColumnModel().getColumn(3).setPreferredWidth(30);
		getColumnModel().getColumn(4).setPreferredWidth(30);

		// As the table's InputVerifier, it is consulted when focus tries to leave the table.
		setInputVerifier(new SegmentyVyberVerifier(editToolWindow, this));


	}

    /**
     * Walks the model's rows rather than the view, so the result follows load order whatever the
     * sorting; it is a new list, empty when nothing is ticked.
     */
    public List<SPESegment> getVybraneSegmenty() {
        List<SPESegment> ret = new ArrayList<SPESegment>();
        for (SPESegmentSelectable s : ((SegmentyVyberTableModel)getModel()).data) {
            if (s.isSelected()) {
                ret.add(s.getSegment());
            }
        }
        return ret;
    }

	/**
	 * Třída reprezentující řádek ve výběru segmentů SPE.
	 */
	public class SPESegmentSelectable {

        /**
         * Starts false, so freshly loaded segments are unticked.
         */
        private Boolean selected = false;
        private SPESegment segment;

        public SPESegmentSelectable(SPESegment segment)
        {
            this.segment = segment;
        }

        public SPESegment getSegment()
        {
            return segment;
        }

        public void setSegment(SPESegment segment)
        {
            this.segment = segment;
        }

        public Boolean isSelected()
        {
            return selected;
        }

        public void setSelected(Boolean selected) {
            this.selected = selected;
        }

    }

	/**
	 * Model pro tabulku se seznamem segmentů, z nichž má vuzkitel vybrat, které chce zahrnout
	 * do skupiny volitelných segmentů uvnitř předmětového plánu.
	 */
	public class SegmentyVyberTableModel extends DefaultTableModel
	{

		/**
		 * Starts empty, so a table that has never been loaded shows no rows.
		 */
		private List<SPESegmentSelectable> data = new ArrayList<SPESegmentSelectable>();

        protected JTableHeader createDefaultTableHeader()
		{
			return new JTableHeader(columnModel)
			{
				/**
				 * Vrátí tooltip sloupce pod kurzorem.
				 */
				public String getToolTipText(MouseEvent e)
				{

					java.awt.Point p = e.getPoint();
					int index = columnModel.getColumnIndexAtX(p.x);
					int realIndex = columnModel.getColumn(index).getModelIndex();
					return COLUMN_TOOLTIPS[realIndex];
				}
			};
		}

		public SegmentyVyberTableModel()
		{

		}

		public int getRowCount()
		{
			return data != null ? data.size() : 0;
		}

		public int getColumnCount()
		{
			// Fixed at five to match COLUMN_NAMES; getValueAt sends any index above 3 to the
			// min-credits value.
			return 5;
		}

		public Object getValueAt(int rowIndex, int columnIndex)
		{
			SPESegmentSelectable row = data.get(rowIndex);
			switch (columnIndex)
			{
			case 0:
				return row.isSelected();
			case 1:
				return row.getSegment().getZkratka();
            case 2:
                return row.getSegment().getNazev();
            case 3:
                // ObjectUtils.toString gives an empty string for null, so a missing minimum shows
                // as a blank cell.
                return ObjectUtils.toString(row.getSegment().getMinAbsBBloku());
            default:
                return ObjectUtils.toString(row.getSegment().getMinCredBBloku());
            }
		}

		@Override
		public boolean isCellEditable(int rowIndex, int columnIndex)
		{
		    // Only the checkbox column can be edited; the segment data is shown read-only.
		    return (columnIndex == 0);
		}

		public Class<?> getColumnClass(int columnIndex)
		{
            // Reporting Boolean for column 0 makes JTable render and edit it as a checkbox.
            return (columnIndex == 0) ? Boolean.class : String.class;
		}


		public void setValueAt(Object value, int row, int col)
		{

            // Boolean.TRUE.equals turns null or any non-Boolean value into false.
            data.get(row).setSelected( Boolean.TRUE.equals(value) );

			// Tells listeners, such as the view and the sorter, that this cell changed.
			fireTableCellUpdated(row, col);
		}

		/**
		 * Vrátíme jméno sloupce.
		 */
		public String getColumnName(int col)
		{
			return COLUMN_NAMES[col];
		}

	}
	
	/**
	 * Defers to TableRowSorter but never sorts column 0, the checkbox column.
	 */
	private class SegmentyVyberRowSorter<M extends TableModel> extends TableRowSorter<M> {


		public SegmentyVyberRowSorter(M model)
		{
			super(model);
		}
		
		public boolean isSortable(int column) {
			return super.isSortable(column) && column > 0;
		}
	}
	
	private class SegmentyVyberVerifier extends AbstractValidator {
		
		public SegmentyVyberVerifier(GenericEditToolWindow editToolWindow, SegmentyVyberTable segmentyVyberTable)
		{
			super(editToolWindow, segmentyVyberTable, "Ve skupině se musí nacházet minimálně dva segmenty!");
		}

		@Override
		protected boolean validationCriteria(JComponent c)
		{
			// For example, one ticked segment gives 1, which is below 2, so validation fails; two
			// or more pass.
			return getVybraneSegmenty().size() >= 2;
		}

		
	}

}
