/*
 * Lists mixed searchable items, entities and action filters, in a two-column type/name table. The
 * constructor sets up the base table, then swaps in an inner model that works out both cells from
 * the item's runtime type rather than from property names.
 */
package cz.zcu.stag.rozvrheditor.gui.tables;

import cz.zcu.stag.rozvrheditor.logic.beans.search.RozvrhovaAkceFilter;
import cz.zcu.stag.rozvrheditor.logic.beans.search.SearchableToRozvrh;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.StagEntity;

import java.util.List;

public class SearchableToRozvrhTable extends SearchResultTable<SearchableToRozvrh>{

	private static final String[] columnNames = {"Typ", "Název"};
	private static final String[] propertyNames = {"typ", "name"};
	
	public SearchableToRozvrhTable(List<SearchableToRozvrh> data) {
		// No row class is passed, since rows are of several types; the model set on the next line
		// replaces the default one and supplies every cell.
		super(columnNames, propertyNames, null, data);
		setModel(new SearchableToRozvrhTableModel());
	}
	
	public class SearchableToRozvrhTableModel extends MyTableModel{
		@Override
		public Class getColumnClass(int c) {
			return String.class;
		}

		@Override
		public Object getValueAt(int rowIndex, int columnIndex) {
			// A missing list or an out-of-range row yields an empty string rather than an
			// exception.
			if(SearchableToRozvrhTable.this.getData() == null || rowIndex < 0 || rowIndex >= getRowCount()) return "";			
			if(columnIndex == 0){
				SearchableToRozvrh item = SearchableToRozvrhTable.this.getData().get(rowIndex).item;
				if(item instanceof StagEntity){
					StagEntity ent = (StagEntity) item;
					// The entity type code is used as an index into ENTITY_TYPE_CAPTIONS, so it
					// must fall within that array.
					return StagEntity.ENTITY_TYPE_CAPTIONS[ent.getEntityType()];					
				}else if(item instanceof RozvrhovaAkceFilter){
					return "Vyhledání RA";
				}else{
					return "Ostatní";
				}				
			}else if(columnIndex == 1){
				SearchableToRozvrh item = SearchableToRozvrhTable.this.getData().get(rowIndex).item;
				if(item instanceof StagEntity){
					StagEntity ent = (StagEntity) item;
					return ent.getNazev();					
				}else if(item instanceof RozvrhovaAkceFilter){
					// Filters show their own caption in the name column; items of other types show
					// the fixed text "Ostatní".
					return item.getFilterCaption();
				}else{
					return "Ostatní";
				}
			}else{
				return "";
			}
		}		
	}
}
