package cz.zcu.stag.dao.rozvrh;

import cz.zcu.stag.beans.rozvrh.CasoprostorovaAkce;
import cz.zcu.stag.beans.rozvrh.PozadovanyCasProRozvrh;
import cz.zcu.stag.beans.rozvrh.RozvrhovaAkce;
import cz.zcu.stag.beans.rozvrh.RozvrhovaAkcePredzapis;

import java.util.Collection;
import java.util.List;

import org.joda.time.LocalDate;

/**
 * Data access object - umožňuje Rozvrhové agendě přistupovat k databázi rozvrhů, jménu učitelů atp.
 * 
 */
public interface RozvrhDAO {

	/**
	 * Vybere akce daného předmětu.
	 * 
	 */
	public List<RozvrhovaAkce> selectRozvrhPredmetu(String stagIdent, String zkratka, String rok, String semestr, 
			LocalDate datumOd, LocalDate datumDo,
			boolean zobrazitPrednasky, boolean zobrazitCviceni, boolean zobrazitSeminare, boolean zobrazitZkousky);

	/**
	 * Vybere všechny akce daného pracoviště za zadané období.
	 * 
	 */
	public List<RozvrhovaAkce> selectRozvrhKatedry(String katedra, String rok, String semestr, 
			LocalDate datumOd, LocalDate datumDo,
			boolean zobrazitPrednasky, boolean zobrazitCviceni, boolean zobrazitSeminare, boolean zobrazitZkousky);
	
	/**
	 * Vybere akce vybraného studenta.
	 * 
	 */
	public List<RozvrhovaAkce> selectRozvrhStudenta(String osCislo, String rok, String semestr, LocalDate datumOd, LocalDate datumDo,
			boolean zobrazitPrednasky, boolean zobrazitCviceni, boolean zobrazitSeminare, boolean zobrazitZkousky,
			boolean zobrazitKomise, boolean zobrazitKrouzky);
	
	/**
	 * Vybere akce vybraného studenta pro předzápis.
	 * 
	 */
	public List<? extends RozvrhovaAkce> selectRozvrhStudentaPredzapis(String osCislo, String rok, String semestr, 
			boolean zobrazitPrednasky, boolean zobrazitCviceni);
	
	/**
	 * Vybere akce vybraného vyučujícího.
	 * 
	 */
	public List<RozvrhovaAkce> selectRozvrhUcitele(Long ucitelIdno, String rok, String semestr, LocalDate datumOd, LocalDate datumDo,
			boolean zobrazitPrednasky, boolean zobrazitCviceni, boolean zobrazitSeminare, boolean zobrazitZkousky);

	/**
	 * Vybere všechny zadané požadované časy vyučujícího. Vrací komplexní bean PozadovanyCasProRozvrh
	 */
	public List<PozadovanyCasProRozvrh> selectRozvrhPozadovanychCasuUcitele(
			String rok, String semestr, LocalDate datumOd, LocalDate datumDo
			, Long ucitelIdno, Integer den, boolean aktivni, boolean schvalene);
	
	/**
	 * Vybere všechny zadané požadované časy vyučujícího pro daný předmět a typ akce. Vrací komplexní bean PozadovanyCasProRozvrh
	 */
	public List<PozadovanyCasProRozvrh> selectRozvrhPozadovanychCasuUcitele(
			String rok, String semestr, LocalDate datumOd, LocalDate datumDo
			, Long ucitelIdno, String zkratkaPredmetu, String typAkce, Integer den, boolean aktivni, boolean schvalene);

	/**
	 * Vybere akce definovaného kroužku studentů.
	 * 
	 */
	public List<RozvrhovaAkce> selectRozvrhKrouzku(String krouzekKod, String rok, String semestr, LocalDate datumOd, LocalDate datumDo,
			boolean zobrazitPrednasky, boolean zobrazitCviceni, boolean zobrazitSeminare, boolean zobrazitZkousky);
	
	/**
	 * Vybere akce vybraného vyučujícího splňující zadané parametry a hledané v daném plánu.
	 * 
	 */
	public List<RozvrhovaAkce> selectRozvrhPlanu(Long ucitelIdno, Collection<String> typy, String rok,
			String semestr, LocalDate datumOd, LocalDate datumDo, Integer den, String plan,
			boolean zobrazitPrednasky, boolean zobrazitCviceni, boolean zobrazitSeminare, boolean zobrazitZkousky);
		
	/**
	 * Vybere veškeré akce v dané místnosti splňující požadovaná časoprostorová kritéria.
	 * 
	 */
	public List<CasoprostorovaAkce> selectRozvrhMistnosti(String budova, String cisloMistnosti, String rok, String semestr, 
			String typ, LocalDate datumOd, LocalDate datumDo, List<LocalDate> dny,
			boolean zobrazitPrednasky, boolean zobrazitCviceni, boolean zobrazitSeminare, boolean zobrazitZkousky);
	
	/**
	 * Vybere akce předmětu, kam je zapsán student.
	 * 
	 */
	public List<RozvrhovaAkce> selectAkceStudentaPredmetPredzapis(String osCislo, String predmet, String rok, String semestr, String typ);
	
	/**
	 * Vybere konkrétní rozvrhovou akci podle jejího IDNO.
	 * 
	 */
	public RozvrhovaAkce selectRozvrhovaAkce(Long roakIdno);
	
	/**
	 * Vybere akce za daný rok a semestr pro daný předmět, daný typ akce, daného vyučujícího.
	 * 
	 */
	public List<RozvrhovaAkce> selectRozvrhoveAkce(String rok, String semestr, String predmet, String typ, 
			Long ucitelIdno, String den, String tyden, String casOd, String casDo, String mistnost, String budova);
	
	/**
	 * Vybere akce studenta vybrané v předzápisu.
	 * 
	 * @param osCislo
	 * @param rok
	 * @param semestr
	 * @param predmet
	 */
	public List<RozvrhovaAkcePredzapis> selectRozvrhStudentaPredzapisVybraneAkce(String osCislo, String rok, String semestr,
			String predmet);
	
	/**
	 * Vrátí všechny akce předmětu.
	 * 
	 * @param osCislo
	 * @param predmet
	 * @param rok
	 * @param typ
	 * @param semestr
	 */
	public List<RozvrhovaAkcePredzapis> selectRozvrhStudentaPredzapisVybraneAkcePredmetu(String osCislo, String predmet, String rok,
			String typ, String semestr);
	
	/**
	 * Vybere všechny naplánované termíny zkoušek. 
	 */
	public List<CasoprostorovaAkce> selectRozvrhTerminyZkousek(String rok, String semestr, LocalDate datumOd, LocalDate datumDo, 
			String predmet, String katedra, Long ucitelIdno, String typ, 
			boolean zobrazitZrusene, boolean zobrazitObsazene, boolean zobrazitVolne);
	
	/**
	 * Vybere sezení komisí vyučujícího konajících se v daném rozmezí. 
	 */
	public List<CasoprostorovaAkce> selectRozvrhKomiseSezeniUcitele(LocalDate datumOd, LocalDate datumDo, Long ucitelIdno, boolean zobrazitZrusene);
	
	/**
	 * Vybere sezení komisí studenta konajících se v daném rozmezí. 
	 */
	public List<CasoprostorovaAkce> selectRozvrhKomiseSezeniStudenta(LocalDate datumOd, LocalDate datumDo, String osCislo, boolean zobrazitZrusene);

	/**
	 * Vybere ročníkové zápisy v daném rozmezí. 
	 */
	public List<CasoprostorovaAkce> selectRozvrhRocnikoveZapisy(String rok, String semestr, LocalDate datumOd, LocalDate datumDo, 
			String katedra, boolean zobrazitZrusene);
}
