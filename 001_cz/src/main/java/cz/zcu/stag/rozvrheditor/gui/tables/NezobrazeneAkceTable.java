/*
 * Adapts the shared action table for actions that are not shown in the timetable. It starts with
 * an empty list that is kept in order by a comparator on day, one-off flag, start week and start
 * hour. Display settings are copied from the current global settings or from this table's own
 * settings, picked by isNezobrazeneJakoGlobal, and a Kontroly sub-info item is put in front of
 * them. Actions cannot be dropped onto this table.
 */
package cz.zcu.stag.rozvrheditor.gui.tables;

import cz.zcu.stag.rozvrheditor.core.CommonProgramSettings;
import cz.zcu.stag.rozvrheditor.gui.rozvrh.TabulkovaAkce;
import cz.zcu.stag.rozvrheditor.gui.rozvrh.subinfo.GUIRozvhAkceSubInfoKontroly;
import cz.zcu.stag.rozvrheditor.gui.rozvrh.subinfo.ZobrazeniRANastaveni;
import cz.zcu.stag.rozvrheditor.gui.rozvrh.subinfo.ZobrazitRASubInfoBean;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.RozvrhovaAkce;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.ZobrazeniSettings;

import java.util.ArrayList;
import java.util.Comparator;

/** 
 * Tabulka s moznosti zobrazeni podrobnosti rozvrhove akce. Zobrazovaci
 * informace se prebiraji z nastaveni zobrazeni (globalniho nebo pro nezobrazene akce).
 */
public class NezobrazeneAkceTable extends RozvrhoveAkceCustomTable {
		
	/**
	 * Static, so every instance inserts this same bean at index 0 after its settings copy.
	 */
	private static ZobrazitRASubInfoBean subInfoKontroly = new ZobrazitRASubInfoBean("Kontroly", GUIRozvhAkceSubInfoKontroly.class);	
	
	public NezobrazeneAkceTable() {
		// Komparator pro den, je li jednorazova, casy ...
		setNewData(new ArrayList(16), new Comparator<MyWrappedTableItem<? extends TabulkovaAkce>>(){
			@Override
			public int compare(MyWrappedTableItem<? extends TabulkovaAkce> o1,
					MyWrappedTableItem<? extends TabulkovaAkce> o2) {
				RozvrhovaAkce a1 = o1.getItem().getAkce();
				RozvrhovaAkce a2 = o2.getItem().getAkce();
				int res = 0;
 				// Actions without a day sort last: a day beats no day. Two missing days leave res
 				// at 0 and fall through to the next keys.
 				if (a1.getDen() == null) { 					
 					if (a2.getDen() != null) { 						
 						return 1; 						
 					} 
 				} else if (a2.getDen() == null) {
 					return -1;
 				} else { 
 					res = a1.getDen().compareTo(a2.getDen());	
 				} 				
 				if (res != 0) { 					
 					return res;
 				} 				
 				boolean jedn1 = a1.isJednorazova();
 				boolean jedn2 = a2.isJednorazova(); 				
 				// On the same day, regular (not one-off) actions come before one-off actions.
 				if (!jedn1 && jedn2) {
 					return -1;
 				} 					
 				if (jedn1 && !jedn2) {
 					return 1;
 				} 					
 				// Obe vyukove nebo jednorazove ...
 				if (jedn1 && jedn2) {
 					// Porovnaj tydny
 					res = a1.getTydenOd() - a2.getTydenOd();
 					// The start week is compared only when both actions are one-off; weeks 3 and 7
 					// give -4, so week 3 comes first.
 					if (res != 0) {
 						return res;
 					}
 				}				
 				Integer casOd1 = a1.getHodSkutOd();
 				Integer casOd2 = a2.getHodSkutOd();
 				// A missing start hour sorts last, and two missing hours compare equal (0). Hours
 				// 8 and 10 give a negative result from Integer.compareTo, so 8 comes first.
 				if (casOd1 != null && casOd2 == null) {
 					return -1;
 				} 
 				if (casOd1 == null && casOd2 != null) {
 					return 1;
 				}
 				if (casOd1 != null) {
 					return casOd1.compareTo(casOd2);
 				}
 				return 0;
			}});
	}
	
	@Override
	protected void nastavZobrazeniRANastaveni(ZobrazeniRANastaveni zobrazeniRANastaveni) {
		ZobrazeniSettings zobrazeniSettings = CommonProgramSettings.getInstance().getZobrazeniSettings();
		ZobrazeniRANastaveni source = zobrazeniSettings.isNezobrazeneJakoGlobal() ?
				zobrazeniSettings.getAktualniZobrazeniRANastaveni() :
					zobrazeniSettings.getNezobrazeneZobrazeniRANastaveni();
		zobrazeniRANastaveni.setAllFrom(source);		
		// Inserted after the copy so the Kontroly item appears first.
		zobrazeniRANastaveni.getItems().add(0, subInfoKontroly);					
	}

	@Override
	protected ZobrazeniRANastaveni getDefaultRANastaveni() {
		return ZobrazeniRANastaveni.getDefaultForNezobrazene();
	}

	@Override
	public boolean casAcceptDNDAkce() {
		return false;
	}
}
