package cz.zcu.stag.dao.podporavyuky.sp;

import java.util.List;

/**
 * Rozhrani pro ukladani a cteni temat semestralnich praci z uloziste nezavisle
 * na jeho konkretni implementaci.
 */
public interface SPTemataDAO {
	/**
	 * Rows are read and written by tema_IDNO.
	 */
	void delete(long temaIDNO);

	SPTema selectById(long temaIDNO);

	/**
	 * The result holds no generic type; callers cast each element.
	 */
	List selectByBlokId(long blokIDNO);

	/**
	 * The student is identified by a String number here, but the teacher variant below takes a
	 * long.
	 */
	SPTemaFullStudentInfo selectByIdFullStudent(long temaIDNO, String userOsCislo);

	SPTemaFullUcitelInfo selectByIdFullUcitel(long temaIDNO, long userOsCislo);

	/**
	 * Returns a long, presumably the ID assigned to the new topic.
	 */
	long insert(SPTema value);

	void update(SPTema value);

	/**
	 * Metoda vraci semestralni prace na predmetech daneho studenta.
	 *
	 * @param userOSCislo OS cislo studenta
	 * @return seznam semestralnich praci
	 */
	List getVsechnySemestralkyNaPredmetechStudenta(String userOSCislo);

	/**
	 * Metoda vraci semestralni prace na predmetech daneho ucitele.
	 *
	 * @param userGroupsIDNO skupina_skup_idno uzivatele
	 * @return seznam semestralnich praci
	 */
	List getVsechnySemestralkyNaPredmetechUcitele(long userGroupsIDNO);

	/**
	 * Vraci semestralni prace na danem predmetu, ktere muze videt dany student.
	 *
	 * @param predmetIDNO skupina_skup_idno predmetu
	 * @param userOSCislo os. cislo studenta
	 * @return seznam semestralnich praci
	 */
	List getSemestralkyNaPredmetuStudent(long predmetIDNO, String userOSCislo);

	/**
	 * Vraci semestralni prace na danem predmetu, ktere muze videt dany ucitel.
	 *
	 * @param predmetIDNO skupina_skup_idno predmetu
	 * @param userGroupsIDNO skupina_skup_idno uzivatele
	 * @return seznam semestralnich praci
	 */
	List getSemestralkyNaPredmetuUcitel(long predmetIDNO, long userGroupsIDNO);

	/**
	 * Metoda rozhodne jestli ma student pristup na semestralni prace zadaneho predmetu.
	 *
	 * @param studentOsCislo os. cislo studenta
	 * @param predmetIDNO identifikacni cislo predmetu
	 * @return true - ma, false - nema prava
	 */
	boolean maStudentPristupNaSP(String studentOsCislo, long predmetIDNO);

	/**
	 * Metoda rozhodne jestli ma ucitel pristup na semestralni prace zadaneho predmetu.
	 *
	 * @param ucitelIDNO identifikacni cislo ucitele
	 * @param predmetIDNO identifikacni cislo predmetu
	 * @param vyslovnaZada upresneni zpusobu overeni pristupu
	 * @return true - ma, false - nema prava
	 */
	boolean maUcitelPristupNaSP(long ucitelIDNO, long predmetIDNO, boolean vyslovnaZada);

	/**
	 * Metoda vraci kolik zadani je na toto tema aktualne zapsano
	 * @param temaIDNO id tematu v DB
	 * @return pocet zapsanych
	 */
	int getPocetZapsanychZadani(long temaIDNO);

	/**
	 * Metoda vraci pocet temat v bloku.
	 * @param blok_id id bloku v DB
	 * @return pocet temat v bloku
	 */
	int getPocetTematVBloku(long blok_id);

	/**
	 * Vraci terminy odevzdavani.
	 *
	 * @param userOsCislo os. cislo studenta
	 * @param zkrPredm zkratka predmetu
	 * @param semestralne semestr
	 */
	List selectTerminyOdevzdavaniNaOsu(String userOsCislo, String zkrPredm, String semestralne);

	/**
	 * Returns an untyped List of the topics (SPTema) linked to the topic with ID tema_idno.
	 */
	List selectNapojenaTemata(long tema_idno);
}
