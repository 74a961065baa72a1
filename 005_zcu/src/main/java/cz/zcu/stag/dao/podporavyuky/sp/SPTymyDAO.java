/*
 * Declares insert, update and delete for SPTym records, plus two existence checks, each limited to
 * one tema id.
 */
package cz.zcu.stag.dao.podporavyuky.sp;

public interface SPTymyDAO {

	public long insert(SPTym bean);

	public void update(SPTym bean);

	public void delete(long id);

	public boolean existujeTym(long tymIdNo, long temaIdNo);

	public boolean existujeTym(String nazev, long temaIdNo);



}//end of interface
