package cz.zcu.stag.commons.rozvrh.items;

import cz.zcu.stag.commons.rozvrh.Rozvrh;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Bunka rozvrhu na ose Y, obsahujici vsechny akce daneho dne, mista, apod... a vygeneruje pro ne jednotlive radky, aby byly zobrazeny akce pod sebe a nelezly do sebe. <p/> Tato implementace zdedenych trid vychazi z predpokladu, ze osa
 * <code>Y</code> obsahuje razene polozky (<code>RozvrhOsaYItem</code>).
 */
public abstract class RozvrhOsaYItem
{
	protected Rozvrh rozvrh;
	private List<RozvrhRadek> radky = new ArrayList<RozvrhRadek>( 1 );

	public RozvrhOsaYItem( Rozvrh rozvrh )
	{
		this.rozvrh = rozvrh;
	}

	/**
	 * Prida item do prislusneho radku, pripadne vytvori novy radek
	 *
	 * @param item pridavana polozka
	 */
	public void addRozvrhItem( RozvrhItem item )
	{
		// nalezni radek, do ktereho lze polozku pridat, nebo pozici, pred kterou ma novy radek prijit
		int naJakyIndexMaPrijit = -1;
		for ( int i = 0; i < radky.size(); i++ ) {
			RozvrhRadek radek = radky.get( i );

			RozvrhItem kolizniRozvrhItem = radek.getKolizniRozvrhItem( item );
			if ( naJakyIndexMaPrijit == -1 ) {
				// prvni vhodny radek
				if ( kolizniRozvrhItem == null )
					naJakyIndexMaPrijit = i;
				else if ( item.isVRadkuRozvrhuPred( kolizniRozvrhItem ) ) {
					naJakyIndexMaPrijit = i;
					break; // hledana pozice nalezena
				}
			}
		}
		RozvrhRadek kamToMaPrijit = null;
		if ( naJakyIndexMaPrijit == -1 ) {
			// vytvor prazdny radek a vloz ho na konec
			kamToMaPrijit = new RozvrhRadek( this );
			radky.add( kamToMaPrijit );
		}
		else if ( radky.get( naJakyIndexMaPrijit ).getKolizniRozvrhItem( item ) == null )
			kamToMaPrijit = radky.get( naJakyIndexMaPrijit ); // pridej do prislusneho radku
		else {
			// vytvor novy radek a vloz ho na spravnou pozici
			kamToMaPrijit = new RozvrhRadek( this );
			radky.add( naJakyIndexMaPrijit, kamToMaPrijit );
		}

		kamToMaPrijit.addRozvrhItem( item );
	}

	/**
	 * Zjisti, zda dana polozka rozvrhu patri do teto polozky osy Y.
	 *
	 * @param rozvrhItem - testovana polozka
	 * @return true, pokud sem polozka patri
	 */
	public abstract boolean patriSemRozvrhItem( RozvrhItem rozvrhItem );

	public RozvrhRadek getRadek( int index )
	{
		return radky.get( index );
	}

	public int size()
	{
		return radky.size();
	}

	/**
	 * Odstrani vsechny polozky, jejichz predmet se shoduje s danym (bez ohledu na velikost pismen); prazdne radky odstrani.
	 *
	 * @param predmet - predmet odstranovanych polozek
	 * @return pocet odstranenych zaznamu
	 */
	public int removeAllItemsWithPredmet( String predmet )
	{
		int res = 0;
		// Indexes advance only when nothing is removed, since removal shifts later elements down.
		for ( int i = 0; i < radky.size(); ) {
			RozvrhRadek radek = radky.get( i );

			// polozky radku
			for ( int j = 0; j < radek.size(); ) {
				RozvrhItem rozvrhItem = radek.getRozvrhItem( j );

				if ( predmet.equalsIgnoreCase( rozvrhItem.getPredmet() ) ) {
					// nalezena shoda -> odstran polozku ze seznamu
					radek.removeRozvrhItem( j );
					res++;
				}
				else
					j++;
			}

			// Emptied rows are removed so the cell does not keep blank rows.
			if ( radek.size() == 0 ) // byl-li radek po odebrani polozek prazdny
				radky.remove( i ); // odstran cely
			else
				i++;
		}
		return res;
	}

	public abstract String getNazev( Locale locale );
}
