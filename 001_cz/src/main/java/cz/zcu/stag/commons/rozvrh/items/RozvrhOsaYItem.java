/*
 * Base of one vertical-axis row of a schedule, holding the stacked RozvrhRadek lines into which
 * the row's items are laid out so that items in one line do not collide. Subclasses decide which
 * items belong through patriSemRozvrhItem, how the row is captioned and how rows sort. RozvrhOsaY
 * calls addRozvrhItem after a subclass has accepted an item.
 */
package cz.zcu.stag.commons.rozvrh.items;

import cz.zcu.stag.commons.rozvrh.Rozvrh;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.joda.time.LocalDate;

public abstract class RozvrhOsaYItem implements Comparable {

	protected Rozvrh rozvrh;
	
	private List<RozvrhRadek> radky = new ArrayList<RozvrhRadek>(1);

	public RozvrhOsaYItem(Rozvrh rozvrh) {
		this.rozvrh = rozvrh;
	}
	
	public void addRozvrhItem(RozvrhItem item) {
		int naJakyIndexMaPrijit = -1;
		
		for(int i = 0; i < radky.size(); i++) {
			RozvrhRadek radek = radky.get(i);
			
			RozvrhItem kolizniRozvrhItem = radek.getKolizniRozvrhItem(item);
			if(kolizniRozvrhItem != null) {
				if(!rozvrh.getRozvrhInputParam().isPredzapisovyRozvrhStudenta() && kolizniRozvrhItem.lzeSpojitSJinouAkci(item)) {
					// akce se spoji s jiz umistenou kolizni akci
					return;
				}
			}
			
			if(naJakyIndexMaPrijit == -1) {				
				
				if(kolizniRozvrhItem == null) {
					naJakyIndexMaPrijit = i;										
				} else {					
					Boolean vRadkuRozvrhuPred = item.isVRadkuRozvrhuPred(kolizniRozvrhItem);
					if(vRadkuRozvrhuPred != null && vRadkuRozvrhuPred) {						
						naJakyIndexMaPrijit = i;
						break;
					}
				}			
			}
		}
		
		RozvrhRadek kamToMaPrijit = null;		
		if(naJakyIndexMaPrijit == -1) {
			kamToMaPrijit = new RozvrhRadek();
			radky.add(kamToMaPrijit);			
		} else {
			// The chosen line is checked again. A collision there means the comes-before case was
			// hit, so a new line is inserted at that index and the existing lines shift down.
			if(radky.get(naJakyIndexMaPrijit).getKolizniRozvrhItem(item) == null) {
				kamToMaPrijit = radky.get(naJakyIndexMaPrijit);
			} else {
				kamToMaPrijit = new RozvrhRadek();
				radky.add(naJakyIndexMaPrijit, kamToMaPrijit);
			}
		}
		kamToMaPrijit.addRozvrhItem(item);
	}	
	
	
	/**
	 * Returns the latest getDatumDo, or getDatum where that is null, over all items. The result is
	 * null when there are no lines or no dates.
	 */
	public LocalDate getPosledniDatumKonaniJakekolivAkce()
	{
		LocalDate result = null;
		for(RozvrhRadek  rozvrhRadek  : radky)
		{
			for(int i = 0; i < rozvrhRadek.size(); ++i)
			{
				RozvrhItem rozvrhItem = rozvrhRadek.getRozvrhItem(i);
				
				LocalDate datum = rozvrhItem == null ? null : (rozvrhItem.getDatumDo() != null ? rozvrhItem.getDatumDo() : rozvrhItem.getDatum());
				
				if(result == null || (datum != null && result.isBefore(datum))) result = datum;
			}
		}
		
		return result;		 
	}
	

	public RozvrhRadek getRadek(int index) {
		return radky.get(index);
	}


	public int size() {
		return radky.size();
	}
	
	public int removeAllItemsWithPredmet(String predmet) {
		int res = 0;
		// Indexes advance only when nothing was removed, because a removal shifts the next element
		// into the same slot. Lines left empty are dropped. predmet must not be null, and items
		// whose getPredmet is null never match.
		for(int i = 0; i < radky.size(); ) {
			RozvrhRadek radek = radky.get(i); 
			for(int j = 0; j < radek.size(); ) {
				RozvrhItem rozvrhItem = radek.getRozvrhItem(j);
				if(predmet.equalsIgnoreCase(rozvrhItem.getPredmet())) {
					radek.removeRozvrhItem(j);
					res++;
				} else {
					j++;
				}
			}
			if(radek.size() == 0) {
				radky.remove(i);
			} else {
				i++;
			}
		}
		return res;
	}
	
	public List<RozvrhRadek> getRadky() {
		return radky;
	}

	public abstract boolean patriSemRozvrhItem(RozvrhItem item);
	
	public abstract String getNazev(Locale locale);
}
