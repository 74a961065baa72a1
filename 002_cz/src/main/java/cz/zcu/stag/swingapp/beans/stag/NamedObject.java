package cz.zcu.stag.swingapp.beans.stag;

/**
 * Anything with a display name for lists and combo boxes.
 */
public interface NamedObject {
	/**
	 * String with name, that is used for searchlist etc ( in combobox, jlist..)
	 */
    public String getNazev();
}
