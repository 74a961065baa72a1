/*
 * Builds and holds the rows of the vertical axis of a Rozvrh and routes each schedule item to one
 * of them. The constructor pre-creates rows from the input parameters: seven weekdays, the
 * caller's custom dates, or every date of the range for a time-overlap schedule. addRozvrhItem
 * gives an item to the first existing row, scanned from the end, that accepts it. Otherwise it
 * creates a row of the kind the axis type requires, re-sorting the list when that row type defines
 * an order.
 */
package cz.zcu.stag.commons.rozvrh.items;

import cz.zcu.logging.Logger;
import cz.zcu.stag.beans.kalendar.DenVTydnu;
import cz.zcu.stag.commons.rozvrh.Rozvrh;
import cz.zcu.stag.commons.rozvrh.input.RozvrhInputParam;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.joda.time.LocalDate;

public class RozvrhOsaY {
	private static final Logger logger = Logger.getLogger(RozvrhOsaY.class);
	private static final boolean isDebugEnabled = logger.isDebugEnabled();

	private Rozvrh rozvrh;
	
	private List<RozvrhOsaYItem> items = new ArrayList<RozvrhOsaYItem>(8);	
	
	public RozvrhOsaY(Rozvrh rozvrh) {
		this.rozvrh = rozvrh;
		initialize(rozvrh);
	}
	
	private void initialize(Rozvrh rozvrh) {
		if (rozvrh.getRozvrhInputParam().getTypOsyY() == RozvrhInputParam.TYP_OSY_Y_DNY_V_TYDNU) {

			// Passes indices 0 to 6 to getDenVTydnuDlePoradi, making one row per weekday, then
			// sorts the rows with their own compareTo.
			for (int i = 0; i < 7; i++) {
				items.add(new RozvrhOsaYItemDenVTydnu(rozvrh, DenVTydnu.getDenVTydnuDlePoradi(i)));
			}
			sortItems();
		}
		
		if (rozvrh.getRozvrhInputParam().getTypOsyY() == RozvrhInputParam.TYP_OSY_Y_DATUMY) {
			if(rozvrh.getRozvrhInputParam().getCustomDatumy() != null) {
				// Custom dates are added in the given order and are not sorted here; a later
				// sortItems call from addRozvrhItem orders them.
				for(LocalDate datum : rozvrh.getRozvrhInputParam().getCustomDatumy()) {					
					items.add(new RozvrhOsaYItemDatum(rozvrh, datum));
				}
			}
			if(rozvrh.getRozvrhInputParam().isRozvrhPrunikuCasu()) {
				// Adds every date from datumOd to datumDo inclusive. For the 1st to the 3rd of a
				// month, the loop adds the 2nd and the 3rd after the 1st, three rows in total. If
				// datumDo is before datumOd, only datumOd is added.
				LocalDate datum = rozvrh.getRozvrhInputParam().getDatumOd();
				items.add(new RozvrhOsaYItemDatum(rozvrh, datum));
				while(!datum.plusDays(1).isAfter(rozvrh.getRozvrhInputParam().getDatumDo())) {
					datum = datum.plusDays(1);
					items.add(new RozvrhOsaYItemDatum(rozvrh, datum));
				}
			}
		}
	}
	
	
	public List<RozvrhOsaYItem> getItems() {
		return items;
	}

	
	public boolean addRozvrhItem(RozvrhItem item) {
		// An item without a positive start and end time is refused, and the method returns false.
		if(item.getStartTime() <= 0 || item.getEndTime() <= 0) {
			return false;
		}
		
		// Because the scan starts at the last row, the later row receives the item when several
		// rows accept it.
		for(int i = items.size() - 1; i >= 0 ; i--) {
			RozvrhOsaYItem osaItem = getOsaYItem(i);
			if(osaItem.patriSemRozvrhItem(item)) {
				osaItem.addRozvrhItem(item);
				
				
				return true;
			}
		}
		
		
		// No row accepted the item, so one is created for the axis type. An item lacking the field
		// that type needs falls through to false.
		if(rozvrh.getRozvrhInputParam().getTypOsyY() == RozvrhInputParam.TYP_OSY_Y_DATUMY) {
			if(item.getDatum() != null) {
				RozvrhOsaYItemDatum osaItem = new RozvrhOsaYItemDatum(rozvrh, item.getDatum());
				items.add(osaItem);
				sortItems();
				osaItem.addRozvrhItem(item);
				return true;
			}
		} else if(rozvrh.getRozvrhInputParam().getTypOsyY() == RozvrhInputParam.TYP_OSY_Y_DATUMY_A_MISTNOSTI) {
			if(item.getDatum() != null && item.getMistnost() != null) {
				RozvrhOsaYItemDatum osaItem = new RozvrhOsaYItemDatumMistnost(rozvrh, item.getDatum(), item.getMistnost());
				items.add(osaItem);
				sortItems(); 
				osaItem.addRozvrhItem(item);
				return true;
			}
		} else if(rozvrh.getRozvrhInputParam().getTypOsyY() == RozvrhInputParam.TYP_OSY_Y_CUSTOM) {
			
			if(item.getCustomOsaItem() != null) {
				// Custom rows are appended without sorting, so they keep the order in which their
				// captions first appear.
				RozvrhOsaYItemCustom osaItem = new RozvrhOsaYItemCustom(rozvrh,item.getCustomOsaItem());
				items.add(osaItem);
				osaItem.addRozvrhItem(item);
				return true;
			}		
		} else if(rozvrh.getRozvrhInputParam().getTypOsyY() == RozvrhInputParam.TYP_OSY_Y_KOMBINOVANA) {
			try {
				// Any exception while choosing or filling the combined row, including one from
				// addRozvrhItem, makes the method return false.
				boolean chciNaDatumu = RozvrhOsaYItemKombinovana.chciTutoPolozkuNaDatumu(item);
				RozvrhOsaYItemKombinovana osaItem = null;
				if (chciNaDatumu) {
					// A dated item uses its date, falling back to datumOd; otherwise the item's
					// weekday selects the row.
					LocalDate datum = item.getDatum() != null ? item.getDatum() : item.getDatumOd();
					if(datum == null) {
						return false;
					}
					osaItem = new RozvrhOsaYItemKombinovana(rozvrh,datum);
				} else {
					DenVTydnu denVTydnu = item.getDenVTydnu();
					if(denVTydnu == null) {
						return false;
					}
					osaItem = new RozvrhOsaYItemKombinovana(rozvrh,denVTydnu);
				}
				items.add(osaItem);
				sortItems();
				osaItem.addRozvrhItem(item);
				return true;
			} catch(Exception e) {
				return false;
			}
		}
		
		return false;
	}
	
	
	
	/**
	 * Visits the rows from the end and sums how many items each one removed.
	 */
	public int removeAllItemsWithPredmet(String predmet) {
		int res = 0;
		for(int i = items.size() - 1; i >= 0 ; i--) {
			RozvrhOsaYItem osaItem = getOsaYItem(i);
			res += osaItem.removeAllItemsWithPredmet(predmet);
		}
		return res;
		
	}
	
	private void sortItems() {
		Collections.sort(items);
	}
	
	public RozvrhOsaYItem getOsaYItem(int index) {
		return items.get(index);
	}
	
	public int size() {
		return items.size();
	}
	
	public boolean jePrechodVKombinovanemRozvrhu(int index)
	{
		// True at the first date row that follows a weekday row in a combined axis. The index
		// checks short-circuit before any get. The casts expect every row to be a
		// RozvrhOsaYItemKombinovana whenever isOsaKombinovana is set.
		return this.rozvrh.getRozvrhInputParam().isOsaKombinovana() && index > 0 && index < items.size() && ( (RozvrhOsaYItemKombinovana)(items.get(index))).getItemDatum() != null && 
			( (RozvrhOsaYItemKombinovana)(items.get(index - 1))).getItemDenVTydnu() != null;
	}

	@Override
	public String toString() {
		return "RozvrhOsaY{" +
				" items=" + items +
				'}';
	}
}
