/*
 * Declares one data-access query whose result is a list of lists of Polozka items.
 */
package cz.zcu.stag.dao.studentparametry;

import java.util.List;

public interface StudentParametryDAO {
  /**
   * Nacte kategorie podminek
   */
  List<List<Polozka>> selectKategoriePodminek();
}
