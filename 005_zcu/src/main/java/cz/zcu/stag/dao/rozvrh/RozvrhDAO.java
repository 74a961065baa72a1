/*
 * Declares schedule queries for a predmet, katedra, student, ucitel, krouzek or mistnost, mostly
 * returning raw Lists, plus an int count and a lookup of one typed RozvrhovaAkce by id.
 */
package cz.zcu.stag.dao.rozvrh;

import cz.zcu.stag.beans.rozvrh.RozvrhovaAkce;

import java.util.Date;
import java.util.List;

public interface RozvrhDAO {
	public List selectRozvrhPredmetu(String kod_predmet, String lang, String rok, String semestr, boolean jenAktivni, boolean jenCelorocne);
	public List selectRozvrhKatedry(String kod_katedra, String lang, String rok, boolean jenAktivni);
	public List selectRozvrhStudenta(String stag_user, String lang, String rok, boolean jenAktivni);
	/**
	 * Adds jenVyucovane. Calls with a single boolean resolve to the overload above.
	 */
	public List selectRozvrhStudenta(String stag_user, String lang, String rok, boolean jenAktivni, boolean jenVyucovane);
	public List selectRozvrhStudentaPredzapis(String stag_user, String lang, String rok);
	/**
	 * Unlike the other student queries, takes Date bounds and no lang or rok.
	 */
	public List selectRozvrhStudentaCelorocne(String STAG_USER, Date DATUM_OD, Date DATUM_DO);
	public List selectRozvrhUcitele(Long ID_UCITEL, String lang, String rok, boolean jenAktivni);
	public List selectRozvrhKrouzku(String krouzek, String rok, String lang, boolean jenVyucovane);
	public List selectRozvrhMistnosti(String mistnost, String lang, String rok, String semestr, boolean jenAktivni);
	
	// selecty pro mrizkove rozvrhy
	public List selectRozvrhMistnostiCelorocne(String mistnost, String rezervH, Date DATUM_OD, Date DATUM_DO);
	/**
	 * Takes the same four arguments as selectRozvrhMistnostiCelorocne, so the two can be called
	 * with identical filters to get rows and their count.
	 */
	public int selectCountRozvrhMistnostiCelorocne(String mistnost, String rezervH, Date DATUM_OD, Date DATUM_DO);
	
	public List selectAkceStudentaPredmetPredzapis(String stag_user, String kod_predmet, String rok, String semestr, String fakulta);
	
	public RozvrhovaAkce selectRozvrhovaAkce(Long id_akce);
	/**
	 * Takes semestr, which selectRozvrhStudentaPredzapis does not.
	 */
	public List selectRozvrhStudentaPredzapisVybraneAkce(String stag_user, String lang, String rok, String semestr);
}
