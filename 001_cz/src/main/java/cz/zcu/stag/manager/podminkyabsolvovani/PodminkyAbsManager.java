/*
 * Manager contract whose methods mostly take a PodminkySearchBean and return lists of domain
 * objects (StudijniPlan, Specializace, Predmet, Blok), Integer counts, or dates as either String
 * or Date. Some methods work only on lists supplied by the caller rather than on a search bean, so
 * results of earlier calls can be passed back in. All methods are implicitly public as interface
 * members.
 */
package cz.zcu.stag.manager.podminkyabsolvovani;

import cz.zcu.stag.dao.podminkyabsolvovani.Blok;
import cz.zcu.stag.dao.podminkyabsolvovani.PodminkySearchBean;
import cz.zcu.stag.dao.podminkyabsolvovani.Predmet;
import cz.zcu.stag.dao.podminkyabsolvovani.Specializace;
import cz.zcu.stag.dao.podminkyabsolvovani.StudijniPlan;

import java.util.Date;
import java.util.List;

public interface PodminkyAbsManager {

	public List<StudijniPlan> vratStudijniPlany(PodminkySearchBean searchBean);

	public List<Specializace> vratSeznamSpecializaci(PodminkySearchBean searchBean);

	public List<Integer> vratVybraneSpecializace(PodminkySearchBean searchBean);

	public Integer vratCelkovyPocetZbyvajicichKreditu(PodminkySearchBean searchBean);

	public List<Predmet> vratZapsanePredmety(PodminkySearchBean searchBean, String studijniPlan, boolean uplny);

	public List<Predmet> vratVsechnyZbyvajiciPredmety(PodminkySearchBean searchBean, String studijniPlan, boolean uplny);

	/**
	 * Works purely on the two given lists of Predmet, with no search bean, so both lists must
	 * already have been loaded.
	 */
	public List<Predmet> vratNezapsanePredmety(List<Predmet> zapsanePredmety, List<Predmet> vsechnyPredmety);

	public List<Blok> upravBloky(List<Predmet> predmety, List<Blok> bloky);

	public List<Blok> vratBloky(PodminkySearchBean searchBean, String studijniPlan);

	public Integer vratZbyvajiciKredityBloku(List<Blok> bloky);

	/**
	 * Returns a list of lists, one inner list per group the implementation forms from the given
	 * subjects.
	 */
	public List<List<Predmet>> rozdelNaBloky(List<Predmet> predmety);

	/**
	 * Takes the grouped subjects alongside a list of Blok, so the grouping and the blocks must
	 * come from the same plan.
	 */
	public List<List<Predmet>> odstranPredmetyZeSplnenychBloku(List<List<Predmet>> predmetyBloku, List<Blok> bloky);

	public String vratMaxDatumStudia(PodminkySearchBean searchBean);

	public Integer vratPocetPropustek(PodminkySearchBean searchBean);

	public List<Predmet> vratKandidatyNaPropustky(PodminkySearchBean searchBean);

	public String vratPlanovaneDatumOdevzdaniPrace(PodminkySearchBean searchBean);

	public Date vratDatumOdevzdaniPrace(PodminkySearchBean searchBean);

	public Integer vratPocetDniDoMaxDobyPreruseni(PodminkySearchBean searchBean);

	/**
	 * Overload that works from two Integer values already at hand instead of a search bean.
	 */
	public Integer vratPocetDniDoMaxDobyPreruseni(Integer maxDobaPreruseni, Integer uplynulychDniPreruseni);

	public Integer vratMaxDobuPreruseni(PodminkySearchBean searchBean);

	public Integer vratPocetUplynulychDniPreruseni(PodminkySearchBean searchBean);

	/**
	 * The only void method here; it changes state for the given plan id and spec id rather than
	 * returning data.
	 */
	public void vyberSpecializaciProStudijniPlan(PodminkySearchBean searchBean, String idStudijnihoPlanu, int idspec);

	public Integer vratPocetKredituVKreditniBance(PodminkySearchBean searchBean);

	public Integer vratPocetKredituVybranychZKReditniBanky(PodminkySearchBean searchBean);

}
