/*
 * Declares the operations for caching the time-space data of rooms, finding collisions of schedule
 * events and showing those collisions in a Swing table or menu; implementations hold the state
 * these calls share.
 */
package cz.zcu.stag.rozvrheditor.logic.managers;

import cz.zcu.stag.rozvrheditor.gui.tables.MyHeaderTable;
import cz.zcu.stag.rozvrheditor.logic.beans.Rozvrh;
import cz.zcu.stag.rozvrheditor.logic.beans.cache.CachedCasoprostorMistnost;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.AkceAlternativeParams;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.Mistnost;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.RozvrhovaAkce;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.StagEntity;
import cz.zcu.stag.rozvrheditor.logic.kontroly.kolize.Kolize;

import java.util.List;

import javax.swing.JMenu;

/**
 * Manager casoprostoru mistnosti a kolizi rozvrhovych akci.
 */
public interface RECasoprostorManager {

	/**
	 * Loads the time-space data of a single room into the cache; the reload flag is passed on to
	 * the implementation.
	 */
	CachedCasoprostorMistnost nacachujMistnostCasoprostor(Mistnost mistn, boolean reload);

	void nacachujMistnostiRozvrhu(Rozvrh rozvrhElmnt, boolean reload);

	void nacachujMistnosti(List<Mistnost> mistnostiForLoad, boolean reload);

	CachedCasoprostorMistnost vratMistnostCasoprostorJenZCache(Mistnost mst);

	/**
	 * Finds collisions for an existing schedule event; the overload below does the same from
	 * alternative event parameters instead of the event itself.
	 */
	Kolize zjistiKolizeRoakce(RozvrhovaAkce akce, boolean reload);

	Kolize zjistiKolizeRoakce(AkceAlternativeParams akcePar, boolean reload);

	/**
	 * Attaches a collision that was already found to the given alternative event parameters.
	 */
	void pridejKolizeRoakce(AkceAlternativeParams akcePar, Kolize kolize);

	void smazNacachovanouMistnost(Mistnost mistnost);

	void smazNacachovaneMistnosti(List<Mistnost> mistnosti);

	void nastavKolizeAkce(RozvrhovaAkce akce, boolean zjistitStavCasFixama);

	/**
	 * Shows the collisions of an event in a table whose rows may be any StagEntity type.
	 */
	void zobrazKolizeAkceVTabulce(RozvrhovaAkce inAkce, boolean zobrazitFixed,
			MyHeaderTable<? extends StagEntity> table);

	void zobrazKolizeAkceVMenu(RozvrhovaAkce inAkce, JMenu menuKolize);

	void vlozCasoprostoroveUdalostiDoRozvrhuMistnosti(boolean synchronizedCall);
}
