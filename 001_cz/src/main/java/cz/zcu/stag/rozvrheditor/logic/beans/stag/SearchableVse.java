/*
 * A search-filter contract extending SearchableToRozvrh whose getters return plain values
 * (strings, dates, longs) while its setters take domain objects, so each implementation must
 * reduce the objects it receives to those values.
 */
package cz.zcu.stag.rozvrheditor.logic.beans.stag;

import cz.zcu.stag.rozvrheditor.logic.beans.search.SearchableToRozvrh;

import java.util.Date;
import java.util.List;

public interface SearchableVse extends SearchableToRozvrh {

	List<String> getDny();
	void setDny(List<DenVTydnu> dny);

	List<Date> getDatumy();
	void setDatumy(List<KalendarItem> datumy);

	List<String> getMistnosti();
	void setMistnosti(List<Mistnost> mistnosti);

	List<String> getPredmety();
	void setPredmety(List<PredmetVarianta> predmety);

	List<String> getKrouzky();
	void setKrouzky(List<Krouzek> krouzky);

	/**
	 * Ucitel and StudijniPlan selections come back as Long values, not strings.
	 */
	List<Long> getUcitele();
	void setUcitele(List<Ucitel> ucitele);

	List<Long> getPlany();
	void setPlany(List<StudijniPlan> plany);
}
