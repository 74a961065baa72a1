/*
 * Lists form-line templates in two columns, the template name and a content summary. The name
 * column is fixed at 120 pixels and only one row can be selected at a time.
 */
package cz.zcu.stag.rozvrheditor.gui.tables;

import cz.zcu.stag.rozvrheditor.gui.components.JRoakceFormLine;
import cz.zcu.stag.rozvrheditor.gui.components.JRoakceFormLineTemplate;
import cz.zcu.stag.rozvrheditor.gui.components.JRoakceTemplateList;

import javax.swing.ListSelectionModel;

public class SablonaTable extends MyHeaderTable<JRoakceFormLine> {

	public SablonaTable(JRoakceTemplateList data) {
		super(new String[] {"Název šablony", "Shrnutí obsahu"}, 
					new String[] {"templateName", "shrnuti"}, 
					JRoakceFormLineTemplate.class, 
					data == null ? null : data.getItems());
		// Max, preferred and min width are all set to 120, so the name column cannot be resized.
		getColumnModel().getColumn(0).setMaxWidth(120);
		getColumnModel().getColumn(0).setPreferredWidth(120);
		getColumnModel().getColumn(0).setMinWidth(120);
		doLayout();
		getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);		
	}
}
