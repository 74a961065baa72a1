/*
 * Declares the data access behind the graphical pre-registration view. It covers reading and
 * searching subjects, storing and removing a student's chosen subjects and timetable events,
 * updating their flags, taking new ids from sequences, and reading the results of the registration
 * check.
 */
package cz.zcu.stag.dao.student.predzapis;

import cz.zcu.stag.beans.vizualizace.Vizualizace;

import java.util.List;

/**
 * Definice DAO rozhrani pro obsluhu grafickeho prohlizece zapsanych predmetu pro predzapis.
 *  
 */
public interface GrafickyPredzapisDAO {
	
	public void insertVybranyPredmet(VybranyPredmet vybranePredmety);
	public List selectVybranePredmety(String ucitel, String rok);
	public void delete(Long svpridno, String os_cislo);
	/**
	 * Returns a fresh id for a chosen subject; insertions take ids from callers instead of
	 * generating them.
	 */
	public long getNextSvpridno();
	public int updateSemestr(Long svpridno, String semestr, String os_cislo);
	public List selectPredmetyByZkr(String os_cislo, String katedra, String predmet, String nazev, String rok, String lang);
	public List selectRozvrhoveAkce(String os_cislo, String semestr, String graficke);
	public void updateVybranaAkce(long rastidno, String vybrano);
	public void hromadnyUpdateAkci(List akce);
	public List selectVysledkyZapisu(String osCislo, String seskutnozap);
	public long getNextRastidno();
	public void insertVybranaAkce(Long rastidno, Long roakidno, Long svpridno, String os_cislo);
	public int deleteVybranaAkce(Long svpridno, Long roakidno);
	public List selectHledanePredmety(String os_cislo, String rok, String pracoviste, String predmet, String titulek, String graficke);
	public List selectPredmetyBloku(String os_cislo, Integer ststypplanuidno, Vizualizace vizualizace);	

}
