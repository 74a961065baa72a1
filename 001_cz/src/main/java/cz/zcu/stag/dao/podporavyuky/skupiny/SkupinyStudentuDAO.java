/*
 * Declares the data access for student groups. It covers lookup by id and by student or teacher,
 * with year, semester, subject and faculty filters, and membership checks for students and
 * teachers. It also covers creating and probing default groups per subject, and maintaining a
 * group's students and editors. Finally, it reads and writes the XLS evaluation data and its
 * metadata.
 */
package cz.zcu.stag.dao.podporavyuky.skupiny;

import java.util.List;
import java.util.Map;

public interface SkupinyStudentuDAO {

	SkupinaStudentu selectSkupinaByID(Long id);

	List<SkupinaStudentu> selectSkupiny(List<Long> skupiny);

	void insert(SkupinaStudentu skupina);

	List<SkupinaStudentu> selectSkupinyStudenta(String uzivatel, String studijniRok, String semestr, String predmet, String fakulta);

	/**
	 * The Boolean filters are wrapper types, so a caller may pass null for any of them.
	 */
	List<SkupinaStudentu> selectSkupinyUcitele(Long ucitel, String studijniRok, String semestr, String predmet, String fakulta,
											   Boolean vlastni, Boolean editovatelne, Boolean defaultSkupina);

	/**
	 * Adds a primitive vcetneDefault flag, which, unlike the Boolean filters above, cannot be
	 * null.
	 */
	List<SkupinaStudentu> selectSkupinyUcitele(Long ucitel, String studijniRok, String semestr, String predmet, String fakulta,
											   Boolean vlastni, Boolean editovatelne, Boolean defaultSkupina, boolean vcetneDefault);

	boolean patriStudentDoSkupiny(String uzivatel, Long skupina);

	boolean patriUcitelDoSkupiny(Long ucitel, Long skupina);

	boolean patriUcitelDoSkupiny(Long ucitel, Long skup, String studijniRok, String semestr, String predmet);

	/**
	 * Returns a raw List, so the element type is not fixed by this signature.
	 */
	List vytvorDefaultSkupinyProPredmet(String uzivatel, String predmet, String studijniRok, String semestr);

	SkupinaStudentu vytvorDefaultSkupinuProPredmet(String uzivatel, String predmet, String studijniRok, String semestr, String jmenoObecne);

	Long obsahujeDefaultSkupinu(String uzivatel, String predmet, String studijniRok, String semestr, String jmenoObecne);

	List<SPPredmetUzivatele> selectPredmetyUcitele(long ucitel, String studijniRok,
			String semestr);

	List<SPPredmetUzivatele> selectPredmetyStudenta(String uzivatel, String studijniRok,
			String semestr);

	void deleteSkupina(long id);

	List<StudentVeSkupine> selectStudentiSkupiny2(Long skupina);

	List<Map<String, Object>> selectStudentiSkupiny(Long skupina);

	/**
	 * studenti is a raw List, so the element type is not checked at compile time.
	 */
	void insertStudenti(Long skupina, List studenti);

	void deleteStudenti(Long skupina, String uzivatel);

	/**
	 * Both flags are primitives and must always be supplied.
	 */
	void updateSkupina(SkupinaStudentu skupina, boolean changeStudents, boolean updateXls);

	List<UcitelVeSkupine> selectEditoriSkupiny(Long skupina);

	UcitelVeSkupine selectEditorSkupiny(long skupina, long ucitel);

	void insertEditor(UcitelVeSkupine editor);

	void updateEditor(UcitelVeSkupine editor);

	void deleteEditorSkupiny(Long skupina, Long ucitel);

	Map<String, Object> selectHodnoceniXlx(long skupina);

	void updateXlsHodnoceni(long skupina, byte[] data, String metadata);

	String selectMetadataXlx(Long skupina);

	String getNazevDefaultniSkupiny(String predmet, String studijniRok, String fakulta);

	String getPopisDefaultniSkupiny(String predmet, String studijniRok, String fakulta);

	List<Map<String, Object>> selectSkupinaBlokyNazvy(Long skupina);
}
