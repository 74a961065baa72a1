package cz.zcu.stag.manager.osvedceni;

/**
 * Vydavani osvedceni o ukonech (podani, zpetvzeti odvolani, vzdani se prava na odvolani ...).
 */
public interface OsvedceniManager {

	/**
	 * Vytvori osvedceni podle pozadavku a zapise jej do podaciho deniku.
	 *
	 * @param osvedceniRequest pozadavek na osvedceni
	 * @return true, pokud se osvedceni podarilo vytvorit
	 */
	boolean createOsvedceni(OsvedceniRequest osvedceniRequest);
}
