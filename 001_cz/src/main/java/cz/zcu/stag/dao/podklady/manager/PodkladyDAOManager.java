/*
 * Declares a single lookup that returns a PodkladyProVyrocniZpravuBean for the given akadRok and
 * lang strings.
 */
package cz.zcu.stag.dao.podklady.manager;

public interface PodkladyDAOManager {
	
	public PodkladyProVyrocniZpravuBean getPodkladyProVyrocniZpravu(String akadRok, String lang);
}
