/*
 * Declares the queries behind suggestion lists for courses, rooms, teachers, departments, study
 * fields and students, plus the current year. Most methods take filter strings, a language code
 * and an iod/ido pair. The three course variants run different queries, and only one of them takes
 * a year.
 */
package cz.zcu.stag.dao.naseptavac;

import java.util.List;

public interface NaseptavacDAO {

	public abstract List selectPredmetByKatedraZkratkaNazevTerm(String katedra,	String zkratka, String nazev,String jazyk, int iod, int ido);

	public abstract List selectMistnostByZkratka(String mistnostFilter,	String jazyk, String datum, String ucitelFilter, int iod, int ido);

	public abstract List selectUcitelByJmeno(String jmenoFilter, String katedraFilter, String jazyk, int iod, int ido);

	public abstract List selectPredmetByKatedraZkratkaNazev(String katedra,String zkratka, String nazev, String rok, String jazyk, int iod, int ido);

	public abstract List selectPredmetByKatedraZkratkaNazevBezRoku(String katedra,String zkratka, String nazev, String jazyk, int iod, int ido);

	public abstract List selectKatedraByZkratka(String katedra, String fakulta,	String jazyk, int iod, int ido);

	public abstract String selectAktualniRok();

	public abstract List selectUcitelByJmenoARole(String jmenoFilter, String roleFilter, String jazyk, int iod, int ido);

	public abstract List selectObory(long stpridno, String fakultaFilter, String rokFilter, String lang);

	public abstract List selectStudentiKP(String cisloStudentaFilter, String prijmeniFilter, String fakultaFilter, String katedraFilter, String rokZadaniFilter, String rokObhajobyFilter, String lang);

	public abstract List selectStudentTerminu(String studentFilter, String termidno, String lang);

}
