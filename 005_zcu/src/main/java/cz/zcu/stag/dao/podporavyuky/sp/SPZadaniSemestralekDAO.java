/*
 * Declares persistence for ZadaniSemestralek records: insert returning a long id, update and
 * delete, and single-record lookups by id, tema, blok or the four-part key of pracZkr, zkrPredm,
 * semestr and rokVarianty. It also declares student and ucitel access checks and list queries
 * returned as raw Lists.
 */
package cz.zcu.stag.dao.podporavyuky.sp;

import java.util.List;

public interface SPZadaniSemestralekDAO {

	public long insert(ZadaniSemestralek zadani);

	public void update(ZadaniSemestralek zadani);

	public void delete(long id);

	public ZadaniSemestralek selectById(long id);

	public ZadaniSemestralek selectByTemaId(long temaId);

	public ZadaniSemestralek selectByBlokId(long blokId);

	public ZadaniSemestralek selectByPredmet(
	   String pracZkr,
		String zkrPredm,
		String semestr,
	   String rokVarianty
	);

	public List selectZSDetekce(String pracZkr, String zkratkaPredmetu);

	public boolean maStudentPristupNaZadani(String osCislo, long zadaniId);

	public boolean maUcitelPristupNaZadani(long ucitIdNo, long zadaniId, boolean adminPristup);

	public List selectPredmetyStudent(
        String osCislo
	);

	public List selectPredmetyUcitel(
        long ucitIdNo
	);

	public List selectPredmetyUcitelNew(
		long ucitIdNo,
		String rokVarianty
	);

}
