/*
 * Base table that shows RozvrhovaAkce items as TabulkovaAkce wrappers, with one column per item of
 * a ZobrazeniRANastaveni and one GUIRozvhAkceSubInfo per cell. The subclass supplies the setting
 * at construction, and every wrapper made by addAkce shares it. setFromActualSettings applies the
 * setting, recreates the sub-infos and rebuilds the columns from CustomTableModel, which adds a
 * trailing blank column. CustomTableRenderer colours each cell from its row and sub-info.
 * Sub-infos that paint themselves are drawn into a per-column cached image shown as an icon.
 * Columns are repacked on resize, on model data change and after a settings change.
 */
package cz.zcu.stag.rozvrheditor.gui.tables;

import cz.zcu.stag.rozvrheditor.core.CommonProgramSettings;
import cz.zcu.stag.rozvrheditor.gui.GUIConstants;
import cz.zcu.stag.rozvrheditor.gui.rozvrh.TabulkovaAkce;
import cz.zcu.stag.rozvrheditor.gui.rozvrh.subinfo.GUIRozvhAkceSubInfo;
import cz.zcu.stag.rozvrheditor.gui.rozvrh.subinfo.GUIRozvhAkceSubInfoKontroly;
import cz.zcu.stag.rozvrheditor.gui.rozvrh.subinfo.ZobrazeniRANastaveni;
import cz.zcu.stag.rozvrheditor.gui.rozvrh.subinfo.ZobrazitRASubInfoBean;
import cz.zcu.stag.rozvrheditor.gui.workspace.Workspace;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.RozvrhovaAkce;
import cz.zcu.stag.rozvrheditor.utils.GUIUtils;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Trida implementuje zobrazeni nekolika skupin informaci o {@link RozvrhovaAkce} ve vice sloupcich.
 */
public abstract class RozvrhoveAkceCustomTable extends SearchResultTable<TabulkovaAkce> {
    
    /**
     * Fixed at construction; the column count and every wrapper created by addAkce depend on it.
     */
    private final ZobrazeniRANastaveni zobrazeniRANastaveni;
    /**
     * Margin passed to GUIUtils.packTableColumns on every repack.
     */
    private int packMargin = 8;
    /**
     * True only while a mouse event is being dispatched with Ctrl held; see processMouseEvent.
     */
    private boolean mouseEventDrzenoCtrl = false;
    
    private ZobrazitRASubInfoBean subInfoKontroly = new ZobrazitRASubInfoBean("Kontroly", GUIRozvhAkceSubInfoKontroly.class);

    public RozvrhoveAkceCustomTable() {
        super(new String[0], new String[0], TabulkovaAkce.class, new ArrayList<>(16));// toto zajistuje alespon inicializaci tabulky
        
        // This abstract call runs inside the base constructor, before any subclass field
        // initializers have run, so implementations must not rely on subclass fields.
        zobrazeniRANastaveni = getDefaultRANastaveni();
        
        autoSelectAfterNewData = false;
        setNewData(new ArrayList<>(16));
        setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);

        // Column creation from the model is turned off before setModel, so installing the model
        // does not rebuild columns. They are rebuilt explicitly in setFromActualSettings once the
        // setting has been applied.
        setAutoCreateColumnsFromModel(false);
        
        setModel(new CustomTableModel());
        getTableHeader().setReorderingAllowed(false);
        
        setAllowMultipleSelection(true);
        
        setDragEnabled(true);
        
        setAutoCreateRowSorter(false);
        
        // One renderer instance serves all these value types; since getColumnClass always returns
        // String, the String entry is the one the model's columns use.
        CustomTableRenderer renderer = new CustomTableRenderer();
        setDefaultRenderer(String.class,renderer);
        setDefaultRenderer(Integer.class,renderer);
        setDefaultRenderer(Long.class,renderer);
        setDefaultRenderer(Double.class,renderer);
        
        // Builds the columns for the first time; does nothing if CommonProgramSettings has no
        // instance yet.
        setFromActualSettings();
        
        addComponentListener(new ComponentListener() {      //resize screen
            @Override
            public void componentHidden(ComponentEvent evt) {
            }

            @Override
            public void componentMoved(ComponentEvent evt) {
            }

            @Override
            public void componentResized(ComponentEvent evt) {
                // Repacks column widths on resize, but only once a Workspace instance exists.
                if (Workspace.getInstance() != null) {
                    GUIUtils.packTableColumns(RozvrhoveAkceCustomTable.this, packMargin);
                }
            }

            @Override
            public void componentShown(ComponentEvent evt) {
            }
        });
        
    }
    
    /**
     * Takes effect on the next repack; columns packed during construction used the default of 8.
     */
    protected void setPackMargin(int packMargin) {
        this.packMargin = packMargin;
    }
    
    /**
     * Nastavi realne zobrazeni dle parametru zadaneho zobrazeniRANastaveni
     * @param zobrazeniRANastaveni 
     */
    protected abstract void nastavZobrazeniRANastaveni(ZobrazeniRANastaveni zobrazeniRANastaveni);
    
    protected abstract ZobrazeniRANastaveni getDefaultRANastaveni();
    
    /**
     * Urci, zda tato tabulka umoznuje drop akci.
     * @return 
     */
    public abstract boolean casAcceptDNDAkce();
    
    // METODY
    
    /**
     * Nastavi z actualSettings do tabulky - pouze nastaveni zobrazeni, ne data!
     */
    public void setFromActualSettings() {
        if (CommonProgramSettings.getInstance() != null) {
            // Order matters: the subclass applies the setting first, then the wrappers rebuild
            // their sub-infos from it. Columns are recreated only after that, because the column
            // count comes from the setting's item count.
            nastavZobrazeniRANastaveni(zobrazeniRANastaveni);

            for (MyWrappedTableItem<? extends TabulkovaAkce> item : getData()) {
                item.getItem().recreateSubInfos();
            }
            
            createDefaultColumnsFromModel();
            GUIUtils.packTableColumns(this, packMargin);
            repaint();
        }
    }
    
    public ZobrazeniRANastaveni getZobrazeniRANastaveni() {
        return zobrazeniRANastaveni;
    }
    
    /**
     * Implementuje generovani tooltipTextu
     * @param event
     * @return 
     */
    @Override
    public String getToolTipText(MouseEvent event) {
        // The view row under the pointer is mapped to a model row, so the tooltip belongs to the
        // right action when rows are sorted or filtered. Outside any row the method returns null,
        // which shows no tooltip.
        Point p = event.getPoint();
        // Locate the renderer under the event location
        int displayIndex = rowAtPoint(p);
        if (displayIndex >= 0) {
            int hitRowIndex = convertRowIndexToModel(displayIndex); // pro FilterModel
            if (getData() != null && hitRowIndex >= 0 && hitRowIndex < getData().size()) {
                TabulkovaAkce tabulkovaAkce = getData().get(hitRowIndex).getItem();
                return tabulkovaAkce.getAkce().getTooltipText().toString();
            }
        }
        return null;
    }
    
    /**
     * Linear scan over all data using equals on the wrapped action; a null action is never found.
     */
    public boolean containsAkce(RozvrhovaAkce akce) {
        if (akce == null) return false;
        for (MyWrappedTableItem<? extends TabulkovaAkce> item : getData()) {
            if (akce.equals(item.getItem().getAkce())) {
                return true;
            }
        }
        return false;
    }
    
    /**
     * Same scan as containsAkce, but it returns the first matching wrapper, or null.
     */
    public MyWrappedTableItem<? extends TabulkovaAkce> findByAkce(RozvrhovaAkce akce) {
        if (akce == null) return null;
        for (MyWrappedTableItem<? extends TabulkovaAkce> item : getData()) {
            if (akce.equals(item.getItem().getAkce())) {
                return item;
            }
        }
        return null;
    }

    /**
     * Najde index akce v tabulce, neni zohledneno rowSorter. Tedy toto je globalni index ve vsech datech.
     * 
     * @param akce
     * @return 
     */
    public int findByAkceIndex(RozvrhovaAkce akce) {
        // Gives the position in data order; convertRowIndexToView is needed before selecting or
        // scrolling to it. With three items and a match in the second, the result is 1 however the
        // rows are sorted.
        if (akce == null) return -1;
        int i = 0;
        for (MyWrappedTableItem<? extends TabulkovaAkce> item : getData()) {
            if (akce.equals(item.getItem().getAkce())) {
                return i;
            }
            i++;
        }
        return -1;
    }
    
    /**
     * Wraps the action with this table's shared setting, appends it to the data and signals the
     * change, then returns the new wrapper.
     */
    public TabulkovaAkce addAkce(RozvrhovaAkce akce) {
        TabulkovaAkce tabulkovaAkce = new TabulkovaAkce(akce, zobrazeniRANastaveni);
        getData().addItem(tabulkovaAkce);
        notifyDataChanged();
        return tabulkovaAkce;
    }
    
    // OVERRIDES
    
    @Override
    protected void processMouseEvent(MouseEvent e) {
        
        // The flag is set only around super.processMouseEvent, so listeners and drag handling run
        // during this dispatch can read it through isMouseEventDrzenoCtrl. Afterwards it is reset
        // to false.
        mouseEventDrzenoCtrl = (e.getModifiersEx() & InputEvent.CTRL_DOWN_MASK) != 0;
        
        super.processMouseEvent(e);
        
        mouseEventDrzenoCtrl = false;
        
    }
    
    public boolean isMouseEventDrzenoCtrl() {
        return mouseEventDrzenoCtrl;
    }
    
    
    /**
     * Casts the current model, so it throws ClassCastException if a different model has since been
     * installed.
     */
    public CustomTableModel getCustomTableModel() {
        return (CustomTableModel) this.getModel();
    }
    
    
    // MODEL A RENDERER
    
    /**
     * Model, ktery zobrazuje subInfoy pro kazdou akci
     */
    public class CustomTableModel extends MyHeaderTable<TabulkovaAkce>.MyTableModel {
        
        @Override
        public void notifyDataChanged() {
            // Fires a full data change, then repacks columns so widths fit the new cell contents.
            fireTableDataChanged();
            GUIUtils.packTableColumns(RozvrhoveAkceCustomTable.this, packMargin);
        }

        @Override
        public int getRowCount() {
            return (RozvrhoveAkceCustomTable.this.getData() == null) ? 0 : RozvrhoveAkceCustomTable.this.getData().size();
        }
        
        @Override
        public int getColumnCount() {
            // One column per setting item plus a trailing blank one; with three items there are
            // four columns, and index 3 is blank.
            return zobrazeniRANastaveni.getItems().size() + 1; // jeste je tu prazdny pro render farby
        }
        
        @Override
        public String getColumnName(int col) {
            // The trailing column has an empty header; other headers come from the setting item at
            // the same index.
            if (col == getColumnCount()-1) return "";
            else return zobrazeniRANastaveni.getItems().get(col).getNazevSloupce();
        }
        
        @Override
        public Class getColumnClass(int c) {
            return String.class;
        }

        /*
         * Nejedna se o override
         */
        public GUIRozvhAkceSubInfo getSubInfoAt(int rowIndex, int columnIndex) {
            
            // Returns null for missing data, for rows out of range and for the trailing blank
            // column, so callers never index past the data.
            if (RozvrhoveAkceCustomTable.this.getData() == null || rowIndex < 0 || rowIndex >= getRowCount()|| columnIndex == getColumnCount()-1) {
                return null;
            }
            
            TabulkovaAkce tabulkovaAkce = getRow(rowIndex);
            // A wrapper with fewer sub-infos than columns yields null for the extra columns, which
            // then render as empty strings.
            if (tabulkovaAkce != null && tabulkovaAkce.getSubInfos() != null && columnIndex >= 0 && tabulkovaAkce.getSubInfos().size() > columnIndex) {
                return tabulkovaAkce.getSubInfos().get(columnIndex);
            } else {
                return null;
            }
        }
        
        /**
         * 
         * @param rowIndex rowIndex pro model
         * @param columnIndex columnIndex pro model
         * @return 
         */
        @Override
        public Object getValueAt(int rowIndex, int columnIndex) {
            
            GUIRozvhAkceSubInfo subInfo = getSubInfoAt(rowIndex, columnIndex);
            if (!(subInfo instanceof GUIRozvhAkceSubInfo)) { // patri k nim i null, proto je toto mozne :)
                return "";
            }
            
            // A null label shows as "-", while a column with no sub-info at all shows an empty
            // string.
            String result = subInfo.getSubInfo(true).label;
            if (result == null) result = "-";
            return result;
        }
        
        @Override
        public boolean isCellEditable(int row, int column) {
            return false;
        }
        
        @Override
        public TabulkovaAkce getRow(int rowIndex) {
            // Bounds-checked lookup; out-of-range rows and null data give null instead of an
            // exception.
            return (RozvrhoveAkceCustomTable.this.getData() == null || rowIndex < 0 || rowIndex >= RozvrhoveAkceCustomTable.this.getData().size()) ? null : RozvrhoveAkceCustomTable.this.getData().get(rowIndex).item;
        }

    }
    
    /**
     * Cached icon together with the size its image was created at, used to decide whether the
     * image can be reused.
     */
    private class CachedBufferedImageForColumn {
        
        ImageIcon cachedInstance;
        int cachedWidth;
        int cachedHeight;

        private CachedBufferedImageForColumn(ImageIcon cachedInstance, int cachedWidth, int cachedHeight) {
            this.cachedInstance = cachedInstance;
            this.cachedWidth = cachedWidth;
            this.cachedHeight = cachedHeight;
        }
        
    }
    
    /*
     * Renderer, ktery pro subinfo s vlastnim vykreslovanim vykresli obsah do obrazku a zobrazi jej jako ikonu.
     */
    public class CustomTableRenderer extends DefaultTableCellRenderer {
        
        
        // ImageIcon drzi referenci na BufferedImage, staci tedy cachovat ImageIcon - jedna instance na kazdy sloupec tabulky
        private Map<Integer,CachedBufferedImageForColumn> cachedImages = new HashMap<>(2);
        
        /**
         * Reuses the column's cached icon only if it exists and has exactly the requested size;
         * otherwise it creates a new RGB image of that size and replaces the entry. One image
         * serves every row of a column, which works because Swing paints each cell from the
         * renderer before rendering the next one. A column whose sub-infos alternate sizes
         * reallocates on every change.
         */
        private ImageIcon getImageIcon(int width, int height, Integer columnModel) {
            
            CachedBufferedImageForColumn result = cachedImages.get(columnModel);
            if (result == null
                    || result.cachedInstance == null
                    || result.cachedWidth != width
                    || result.cachedHeight != height
                    ) { // pokud neexistuje nebo se zmenil rozmer, vytvor novou instanci
                BufferedImage img = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
                result = new CachedBufferedImageForColumn(new ImageIcon(img), width, height);
                cachedImages.put(columnModel, result);
            }
            
            return result.cachedInstance;
        }

        @Override
        public Component getTableCellRendererComponent(
                JTable table, Object value, boolean isSelected,
                boolean hasFocus, int row, int column) {
            
            // The base call sets default text and colours on the returned label; for in-range rows
            // the icon is set or cleared further down.
            JLabel result = (JLabel) super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);

            // Both indices are converted to model positions because sub-infos and the image cache
            // are keyed by model position.
            int modelRow = table.convertRowIndexToModel(row); // pro FilterModel
            int columnModel = table.convertColumnIndexToModel(column);
            // Rows outside the data keep the default rendering from the base call.
            if (modelRow < 0 || modelRow >= getData().size()) {
                // vratim prazdne
            } else {
                GUIRozvhAkceSubInfo subInfo = getCustomTableModel().getSubInfoAt(modelRow, columnModel);
                MyWrappedTableItem wrappedRow = ((MyHeaderTable<?>)table).getData().get(modelRow);
                
                // barva akce
                
                Color akceColor = wrappedRow.color != null ? wrappedRow.color : MyHeaderTable.FG_NORMAL;
                // Row colours come from the wrapper, falling back to the table's normal foreground
                // and background.
                Color akceBgColor = wrappedRow.bgColor != null ? wrappedRow.bgColor : MyHeaderTable.BG_NORMAL;
                
                // barva dane bunky
                
                Color cellColor = akceColor;
                Color cellBgColor = akceBgColor;
                
                // A sub-info colour overrides only the text colour; the background stays the
                // row's.
                if (subInfo != null) {
                    GUIRozvhAkceSubInfo.SubInfo subInfoResult = subInfo.getSubInfo(true);

                    if (subInfoResult.color != null) {
                        cellColor = subInfoResult.color;
                    }
                }
                
                // prumerovano pokud selected
                if (isSelected) {
                    // Foreground and background are combined with the selected colours rather than
                    // replaced by them.
                    cellColor = GUIConstants.colorPrumer(cellColor, MyHeaderTable.FG_SELECTED);
                    cellBgColor = GUIConstants.colorPrumer(cellBgColor, MyHeaderTable.BG_SELECTED);
                }
                
                result.setForeground(cellColor);
                result.setBackground(cellBgColor);
                
                // The image is sized to the sub-info's minimum dimension, not to the cell, so the
                // icon does not grow with the column.
                if (subInfo != null && subInfo.supportCustomComponentPaint()) {
                    Dimension minDim = subInfo.getMinimumCustomPaintDimension();
                    ImageIcon image = getImageIcon(minDim.width, minDim.height, columnModel);
                    BufferedImage bufImage = (BufferedImage) image.getImage();
                    Graphics2D bufGraphics = (Graphics2D)bufImage.getGraphics();
                    Rectangle rect = new Rectangle(0, 0, minDim.width, minDim.height);
                    
                    // The shared image is filled with the cell background first, clearing whatever
                    // an earlier row painted into it.
                    bufGraphics.setPaint(cellBgColor);
                    bufGraphics.fillRect(0, 0, minDim.width, minDim.height);
                    
                    subInfo.paintToGraphics(bufGraphics, rect);
                    result.setIcon(image);
                    
                    // zobrazuje se pouze obrazek, bez textu
                    result.setText("");
                    
                } else {
                    // Clears any icon left on the reused label by an earlier custom-painted cell.
                    result.setIcon(null);
                }
            }
            
            return result;
        }
    }
    

}
