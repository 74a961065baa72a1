/*
 * Passes the type code and entity list unchanged to StagEntityTable, adding no behavior.
 */
package cz.zcu.stag.rozvrheditor.gui.tables;

import cz.zcu.stag.rozvrheditor.logic.beans.stag.StagEntity;

import java.util.List;

public class MenuItemTable extends StagEntityTable {
	public MenuItemTable(int typ, List<? extends StagEntity> data) {
		super(typ, data);
	}
}
