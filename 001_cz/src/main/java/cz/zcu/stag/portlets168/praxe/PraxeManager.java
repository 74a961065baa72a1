/*
 * Declares the operations behind the practice feature: loading file types, places, positions,
 * terms and shifts, building code-list entries, storing participants and their changes, and
 * deleting evaluations. Most writes return a String and take lists of items to insert, change or
 * delete, so one call carries a whole batch. Several lookups take a search bean plus a flag for
 * including personal data.
 */
package cz.zcu.stag.portlets168.praxe;

import cz.zcu.javabeans.souborystudentu.SouborBean;
import cz.zcu.stag.beans.ciselniky.nove.CommonKeyValueLocalized;
import cz.zcu.stag.beans.ciselniky.nove.KeyValueLocalized;
import cz.zcu.stag.beans.users.StagUser;
import cz.zcu.stag.dao.praxe.PraxeSearchBean;
import cz.zcu.stag.dao.praxe.PraxeSmenySearchBean;
import cz.zcu.stag.dao.praxe.beans.PoziceUPraxe;
import cz.zcu.stag.dao.praxe.beans.PraxeKonani;
import cz.zcu.stag.dao.praxe.beans.PraxeMisto;
import cz.zcu.stag.dao.praxe.beans.PraxePredmet;
import cz.zcu.stag.dao.praxe.beans.PraxeStudent;
import cz.zcu.stag.dao.praxe.beans.PraxeTypSouboru;
import cz.zcu.stag.dao.praxe.beans.PraxeUcastnik;
import cz.zcu.stag.dao.praxe.beans.PraxeZaklad;
import cz.zcu.stag.dao.praxe.beans.SmenaPraxe;
import cz.zcu.stag.dao.praxe.beans.TerminUPozice;
import cz.zcu.wrappers.GenericRequest;

import java.time.LocalDate;
import java.util.List;
import java.util.Map;

public interface PraxeManager
{
	/**
	 * Result is keyed by String, with a list of file types per key, for one user, practice id and
	 * locale string.
	 */
	Map<String, List<PraxeTypSouboru>> getTypySouboruDleOblasti(StagUser user, long idPraxe, String loc);

	List<PraxeKonani> initSeznamMist(PraxeZaklad zaklad, String zal);

	/**
	 * This and the next method take a list of PraxeKonani, the element type initSeznamMist
	 * returns.
	 */
	List<CommonKeyValueLocalized> getTerminyKonaniProCiselnik(List<PraxeKonani> body);
	List<? extends KeyValueLocalized> getUvadejiciUciteleProCiselnik(List<PraxeKonani> body, Long idPraxe);


	String vlozUcastnikyPraxe(List<PraxeUcastnik> ucastnici);
	String upravUcastnikyPraxe(List<PraxeUcastnik> ucastnici, boolean poslatNotifikace, boolean podpisy);

	String priradMistoPraxeUcastnikum(List<Long> ucastnici, Long idMista, Long idPraxe);

	PraxeStudent getInfoStudent(String stag, String obor, Long idPraxe);

	/**
	 * Four positional booleans follow the search bean; swapping two compiles silently.
	 */
	List<PraxeUcastnik> vratUcastniky(PraxeSearchBean searchBean, boolean databinding,
			boolean vcetneHodnocenych, boolean vcetneSlouceneMetodiky, boolean preferovatHodnoceni);

	int vlozNavrhNaMisto(PraxeMisto misto, List<SouborBean> soubory, GenericRequest request);

	String smazNavrhMista(long id);

	List<PoziceUPraxe> vratPozicePrirazenePraxi(PraxeSearchBean searchBean, boolean osobniUdaje);
	/**
	 * Takes separate lists for new positions and for changed ones.
	 */
	String ulozZmenyProPoziceUPraxe(long idPraxe, List<PoziceUPraxe> vlozit, List<PoziceUPraxe> upavit);

	List<TerminUPozice> vratTerminyPrirazenePraxi(PraxeSearchBean searchBean, boolean osobniUdaje);
	String ulozZmenyProTerminyUPraxe(List<TerminUPozice> vlozit, List<TerminUPozice> smazat);
	/**
	 * Overloaded by the method below, which takes both lists as Long ids, puts the list to delete
	 * first, and takes a primitive long practice id.
	 */
	String ulozTerminyUcastnikaNaPraxi(List<TerminUPozice> vlozit, List<Long> smazat, Long idPraxe);

	List<? extends KeyValueLocalized> getPoziceProCiselnik(java.util.List<PraxeKonani> serial, Long idPraxe);

	/**
	 * The current date is passed in rather than read inside, so callers decide what "now" is.
	 */
	boolean smiSeOdhlasit(PraxeUcastnik detail, LocalDate now);

	String odhlasStudentaZPraxe(long id);

	List<SmenaPraxe> vratSmenyPrirazenePraxi(PraxeSmenySearchBean searchBean, boolean osobniUdaje);
	/**
	 * Unlike most writes here, it returns nothing, and it takes three lists: insert, change and
	 * delete.
	 */
	void ulozZmenySmenPraxeHromadne(List<SmenaPraxe> vlozit, List<SmenaPraxe> zmenit, List<SmenaPraxe> smazat);

	String ulozTerminyUcastnikaNaPraxi(List<Long> smazatTerminy, List<Long> terminy, long idPraxe);

	/**
	 * Both delete methods take a StagUser and a password string alongside the ids.
	 */
	void deleteHodnoceniUcastnikaTerminu(long selectedUcastnik, long idTerminu, StagUser student, String heslo);

	void deleteHodnoceniUcastnikaPraxe(long idUcastnik, long idPraxe, StagUser student, String heslo);

	List<PraxePredmet> selectPredmetyUcitele(Long ucitel, String predmet);
}
