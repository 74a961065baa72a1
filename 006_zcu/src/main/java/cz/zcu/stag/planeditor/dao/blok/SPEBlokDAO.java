/*
 * Updates, inserts and deletes plan blocks, with each call returning an int.
 */
package cz.zcu.stag.planeditor.dao.blok;

import cz.zcu.stag.planeditor.beans.SPEBlok;

public interface SPEBlokDAO {

	public int updateBlok(SPEBlok blok);

	public int insertBlok(SPEBlok blok);

	public int smazatBlok(Integer idBloku);

}
