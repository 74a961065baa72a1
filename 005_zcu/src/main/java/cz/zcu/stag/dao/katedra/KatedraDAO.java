/*
 * Declares the lookups for one department or workplace: its details, teachers, timetable years,
 * graduates, courses, department parameters and workplaces. Overloads add a surname filter to
 * selectUcitele and an unapproved-only flag to selectPredmety.
 */
package cz.zcu.stag.dao.katedra;

import java.util.List;
import java.util.Map;

public interface KatedraDAO {

    public abstract Map selectInfo(String zkrKat, String lang);

    public abstract List selectUcitele(String zkrKat, String lang);

    public abstract String[] selectRozvrhoveRoky(String pracoviste);

    public abstract List selectAbsolventi(String pracoviste, String rok);

    public abstract List selectParametryKateder();

    public abstract List selectPredmety(String pracoviste, String semestr, String rok, boolean jenNeschvalene);

    public abstract List selectPredmety(String pracoviste, String semestr, String rok);

    public abstract List selectUcitele(String katedra, String prijmeni, String language);

	public abstract List selectPracoviste();

}
