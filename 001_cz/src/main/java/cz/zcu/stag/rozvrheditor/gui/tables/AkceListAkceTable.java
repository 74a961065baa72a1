/*
 * Adapts the shared action table for the action list. Display settings are copied from the current
 * global settings or from the list's own settings, picked by isNezobrazeneJakoGlobal, and a
 * Rok/Sem sub-info item is then put in front of them. Actions may be dropped onto this table by
 * drag-and-drop.
 */
package cz.zcu.stag.rozvrheditor.gui.tables;

import cz.zcu.stag.rozvrheditor.core.CommonProgramSettings;
import cz.zcu.stag.rozvrheditor.gui.rozvrh.subinfo.GUIRozvhAkceSubInfoRokSemestr;
import cz.zcu.stag.rozvrheditor.gui.rozvrh.subinfo.ZobrazeniRANastaveni;
import cz.zcu.stag.rozvrheditor.gui.rozvrh.subinfo.ZobrazitRASubInfoBean;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.ZobrazeniSettings;

/**
 * Tabulka s moznosti zobrazeni podrobnosti rozvrhove akce.
 * Zobrazovaci informace se prebiraji z nastaveni zobrazeni (globalniho nebo pro seznam akci).
 * Navic je moznost zobrazit info o roce/semestru.
 */
public class AkceListAkceTable extends RozvrhoveAkceCustomTable {
			
	/**
	 * Static, so every instance inserts this same bean object at the front of its settings item
	 * list.
	 */
	private static ZobrazitRASubInfoBean subInfoRokSemestr = 
		new ZobrazitRASubInfoBean("Rok/Sem", GUIRozvhAkceSubInfoRokSemestr.class);
	
	public AkceListAkceTable() {		
		setPackMargin(4);
	}

	@Override
	protected void nastavZobrazeniRANastaveni(ZobrazeniRANastaveni zobrazeniRANastaveni) {
		ZobrazeniSettings zobrazeniSettings = CommonProgramSettings.getInstance().getZobrazeniSettings();
		// When isNezobrazeneJakoGlobal is true the current global settings are used, otherwise the
		// action-list settings.
		ZobrazeniRANastaveni source = zobrazeniSettings.isNezobrazeneJakoGlobal() ?
				zobrazeniSettings.getAktualniZobrazeniRANastaveni() :
					zobrazeniSettings.getAkceListZobrazeniRANastaveni();
		zobrazeniRANastaveni.setAllFrom(source);		
		// The insert comes after the copy, so the Rok/Sem item ends up at index 0, ahead of every
		// copied item.
		zobrazeniRANastaveni.getItems().add(0, subInfoRokSemestr);	
	}

	@Override
	protected ZobrazeniRANastaveni getDefaultRANastaveni() {
		return ZobrazeniRANastaveni.getDefaultForAkceList();
	}

	@Override
	public boolean casAcceptDNDAkce() {
		return true;
	}
}
