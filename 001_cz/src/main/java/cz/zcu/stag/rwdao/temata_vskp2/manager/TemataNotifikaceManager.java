package cz.zcu.stag.rwdao.temata_vskp2.manager;

import cz.zcu.stag.beans.users.StagUser;

/**
 * Both overloads take the topic as an int KPPOIDNO, so a topic id is always passed. The second
 * adds only the subject text.
 */
public interface TemataNotifikaceManager {
	
	/**
	 * Připraví notifikace pro konkrétní téma.
	 * @param typ typ notifikace
	 * @param kppoidno KPPOIDNO konkrétního tématu
	 * @param stagUser přihlášený uživatel
	 */
	public void pripravNotifikace(String typ, int kppoidno, StagUser stagUser);
	
	/**
	 * Připraví notifikace pro téma se zadaným předmětem.
	 * @param typ typ notifikace
	 * @param kppoidno KPPOIDNO konkrétního tématu
	 * @param stagUser přihlášený uživatel
	 * @param predmet text předmětu notifikace
	 */
	public void pripravNotifikace(String typ, int kppoidno, StagUser stagUser, String predmet);

}
