package cz.zcu.stag.commons.rozvrh.items;

import cz.zcu.stag.beans.kalendar.DenVTydnu;
import cz.zcu.stag.commons.rozvrh.Rozvrh;

import java.util.ArrayList;
import java.util.List;

/**
 * Osa Y rozvrhu (dny v tydnu, data, data s mistnostmi nebo vlastni polozky)
 */
public class RozvrhOsaY
{
	private Rozvrh rozvrh;
	private List items = new ArrayList( 8 );

	public RozvrhOsaY( Rozvrh rozvrh )
	{
		this.rozvrh = rozvrh;
		initialize();
	}

	/**
	 * Axis type 0 pre-creates seven weekday rows, indexes 0 to 6; other types start empty.
	 */
	private void initialize()
	{
		if ( rozvrh.getRozvrhInputParam().getTypOsyY() == 0 ) {
			for ( int i = 0; i < 7; i++ ) {
				items.add( new RozvrhOsaYItemDenVTydnu( rozvrh, DenVTydnu.getDenVTydnuDlePoradi( i ) ) );
			}
		}
		// jinak zustava osa prazdna a polozky vznikaji postupne pri volani <code>addRozvrhItem</code>
	}

	public List getItems()
	{
		return items;
	}

	/**
	 * Prida polozku do prislusneho objektu <code>RozvrhOsaYItem</code>; pokud polozka nikam nepatri, vytvori se podle typu osy novy objekt <code>RozvrhOsaYItem</code>.
	 *
	 * @param item - pridavana polozka do rozvrhu
	 * @return true pokud se polozku podarilo pridat
	 */
	public boolean addRozvrhItem( RozvrhItem item )
	{
		// Items without a positive start and end time are rejected and never placed.
		if ( item.getStartTime() <= 0 || item.getEndTime() <= 0 )
			return false;

		// Searches from the newest row backward, so with date axes a recently added date is found
		// first.
		for ( int i = items.size() - 1; i >= 0; i-- ) {
			RozvrhOsaYItem osaItem = getOsaYItem( i );

			if ( osaItem.patriSemRozvrhItem( item ) ) {
				osaItem.addRozvrhItem( item );
				return true;
			}
		}

		// pozadovana polozka neexistuje dosud -> vytvor novou
		if ( rozvrh.getRozvrhInputParam().getTypOsyY() == 1 ) {
			RozvrhOsaYItemDatum osaItem = new RozvrhOsaYItemDatum( rozvrh, item.getDatum() );
			items.add( osaItem );
			osaItem.addRozvrhItem( item );
			return true;
		}
		else if ( rozvrh.getRozvrhInputParam().getTypOsyY() == 2 ) {
			RozvrhOsaYItemDatumMistnost osaItem = new RozvrhOsaYItemDatumMistnost( rozvrh, item.getDatum(), item.getMistnost() );
			items.add( osaItem );
			osaItem.addRozvrhItem( item );
			return true;
		}
		else if ( rozvrh.getRozvrhInputParam().getTypOsyY() == 3 && item.getCustomOsaItem() != null ) {
			RozvrhOsaYItemCustom osaItem = new RozvrhOsaYItemCustom( rozvrh, item.getCustomOsaItem() );
			items.add( osaItem );
			osaItem.addRozvrhItem( item );
			return true;
		}
		return false;
	}

	public int removeAllItemsWithPredmet( String predmet )
	{
		int res = 0;
		for ( int i = items.size() - 1; i >= 0; i-- ) {
			RozvrhOsaYItem osaItem = getOsaYItem( i );
			res += osaItem.removeAllItemsWithPredmet( predmet );
		}
		return res;
	}

	public RozvrhOsaYItem getOsaYItem( int index )
	{
		return (RozvrhOsaYItem) items.get( index );
	}

	public int size()
	{
		return items.size();
	}

	public String toString()
	{
		return "RozvrhOsaY{" +
			" items=" + items +
			'}';
	}
}
