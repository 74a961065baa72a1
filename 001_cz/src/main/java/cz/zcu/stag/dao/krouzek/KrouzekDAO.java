/*
 * Declares one query that returns rows for a year, with a boolean flag passed through to the
 * implementation.
 */
package cz.zcu.stag.dao.krouzek;

import java.util.List;

public interface KrouzekDAO {
  
  public List selectKrouzkyByRok(String rok, boolean jenNeobsazene);

}
