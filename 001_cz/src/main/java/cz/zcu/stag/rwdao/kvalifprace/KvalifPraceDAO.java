/*
 * Declares data access for final theses: listing by teacher or by department, saving thesis
 * details, a review grade and a review language, recording student approval, and reading the year
 * of a request for a given student number.
 */
package cz.zcu.stag.rwdao.kvalifprace;

import cz.zcu.javabeans.UdajeOKvalifPraciBean;
import java.util.List;

/**
 * DAO pro kvalifikacni prace: prace ucitele a katedry, udaje o praci, posudky a jejich znamky, odsouhlaseni studentem.
 */
public interface KvalifPraceDAO {

	/**
	 * Takes the same filters as selectPraceKatedry except that it narrows by ucitidno where that
	 * method uses pracZkr.
	 */
	public List selectPraceUcitele(String prijmeni, String os_cislo, String hlavniTema, String rok, String rok_obhajoby, String typ, String stavStudenta, String stavPrace, String jenPraceBezPosudku, String ucitidno, String adipidno, String lang);

	public List selectPraceKatedry(String prijmeni, String os_cislo, String hlavniTema, String rok, String rok_obhajoby, String typ, String stavStudenta, String stavPrace, String jenPraceBezPosudku, String pracZkr, String adipidno, String lang );

	public void ulozUdajeOKvalifPraci(String osCislo, UdajeOKvalifPraciBean udajeOKvalifPraciBean);

	public void ulozZnamkuZPosudku(String user, String role, String adipidno, String hodnidno, String vztahKDp);

	public void ulozJazykPosudku(String user, String role, String adosidno, String jazyk);

	public int ulozOdsouhlaseniStudentem(String adipidno);

	public String selectRokZadostiOPodkladKvPr(String osCislo);

}
