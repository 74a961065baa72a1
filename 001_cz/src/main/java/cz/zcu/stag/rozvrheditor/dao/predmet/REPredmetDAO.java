/*
 * Declares the reads and writes over subject variants (PredmetVarianta), their capacity records,
 * per-group counts and student counts. Callers pass a year, a search bean, a list of identifiers
 * or a single variant, and get mapped beans back.
 */
package cz.zcu.stag.rozvrheditor.dao.predmet;

import cz.zcu.stag.rozvrheditor.logic.beans.cache.GrupaInfoDAOBean;
import cz.zcu.stag.rozvrheditor.logic.beans.cache.VybranyPredmetPocetStudentu;
import cz.zcu.stag.rozvrheditor.logic.beans.search.PredmetSearchBean;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.KapacitaPredmetu;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.PredmetVarianta;

import java.util.List;

public interface REPredmetDAO {

	public abstract List<PredmetVarianta> selectVsechnyPredmetyProRok(
			String rok);

	public abstract List<PredmetVarianta> searchForPredmet(
			PredmetSearchBean pSearch);

	/**
	 * An empty or null list yields an empty result in the implementation shown, without any
	 * database call.
	 */
	public abstract List<GrupaInfoDAOBean> selectPoctyRAPredmetu(
			List<String> cislaPredmetu);

	public abstract List<GrupaInfoDAOBean> selectPoctyRAPredmetu(
			PredmetVarianta predmet);

	public abstract KapacitaPredmetu selectKapacitaPredmetu(
			PredmetVarianta predmet);

	/**
	 * In the implementation shown, true means exactly one row was written, and a database error is
	 * logged and returned as false.
	 */
	public abstract boolean insertKapacita(KapacitaPredmetu kp);

	public abstract boolean updateKapacita(KapacitaPredmetu kp);

	/**
	 * Načte z databáze předmět podle zkratky pracoviště a předmětu
	 */
	public abstract PredmetVarianta selectPredmet(String pracZkr,
			String zkrPredm);

	public abstract VybranyPredmetPocetStudentu selectVybranyPredmetPocetStudentu(
			PredmetVarianta predmet);
}
