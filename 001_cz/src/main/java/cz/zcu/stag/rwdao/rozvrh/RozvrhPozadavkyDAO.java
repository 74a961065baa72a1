package cz.zcu.stag.rwdao.rozvrh;

import cz.zcu.stag.beans.rozvrh.PozadovanyCas;
import cz.zcu.stag.rozvrh.PozadavkyOmezeni;
import cz.zcu.stag.rozvrh.PozadovanaMistnost;

import java.util.List;
import java.util.Map;

/**
 * DAO pro rozvrhove pozadavky: obecne pozadavky predmetu, pozadovane mistnosti a casy ucitelu,
 * jejich schvalovani, omezeni zadavani a poznamky k casovemu planu.
 */
public interface RozvrhPozadavkyDAO {

	/**
	 * Vrati skutecne stavy predmetu (musi vratit 1 radek).
	 */
	public Map selectPredmetSkutecneStavy(String pracZkr, String zkrPredm, String rok);

	/**
	 * Aktualizuje obecne pozadavky na predmet - na ucebny, technicke vybaveni a pod.
	 */
	public boolean updatePozadavkyPredmetuObecne(String pracZkr, String zkrPredm, String rok, Map pozadavky);

	/**
	 * Vrati obecne pozadavky na predmet - na ucebny, technicke vybaveni a pod.
	 */
	public Map selectPozadavkyPredmetuObecne(String pracZkr, String zkrPredm, String rok);

	/**
	 * Vrati seznam konkretnich pozadovanych mistnosti podle zadanych parametru.
	 */
	public List selectPozadovaneMistnosti(String pracZkr, String zkrPredm, String rokVarianty, String semestr, String typAkce, Long roakIdno);

	public List selectPozadovaneMistnostiProSchvaleni(String pracZkr, boolean proPodrazenaPracoviste, String rokVarianty, String stagUser);

	public List selectPozadovaneMistnostiProPredmety(List predmety);

	/**
	 * Pozadovane mistnosti jako text.
	 */
	public String selectPozadovaneMistnostiStr(String pracZkr, String zkrPredm, String rokVarianty, String semestr, String typAkce, Long roakIdno);

	public List selectPocetPozMistnosti(String pracZkr, String zkrPredm, String rokVarianty);

	public void insertPozadovanaMistnost(PozadovanaMistnost pozadovanaMistnost);

	public void deletePozadovanaMistnost(Long dmraIdno);

	public void autorizujPozadovanaMistnost(long dmraIdno, String hodnotaAutorizace);

	public void autorizujPozadovaneMistnosti(List dmraIdnos, String hodnotaAutorizace);

	public void autorizujPozadovaneCasy(List ucpcIdnos, String hodnotaAutorizace);

	public void autorizujPozadovaneMistnosti(Long roakIdno, String pracZkr, String zkrPredm, String rokVarianty, String semestr, String hodnotaAutorizace);

	public void autorizujPozadovaneMistnostiPredmety(String pracZkr, String zkrPredm, String rokVarianty, String hodnotaAutorizace);

	public PozadovanyCas selectPozadovanyCas(Long ucpcIdno);

	public PozadovanaMistnost selectPozadovanaMistnost(long dmraIdno);

	public List selectPozadovaneCasy(String rokPlatnosti, String semestr, Long ucitIdno);

	public List selectPozadovaneCasy(String rokPlatnosti, String semestr, Long ucitIdno, String den, Integer typOmezeni);

	public List selectPozadovaneCasy(String rokPlatnosti, String semestr, Long ucitIdno, String den);

	public List selectPozadovaneCasyProSchvaleni(String pracZkr, boolean proPodrazenaPracoviste, String rokVarianty, String stagUser);

	public void insertPozadovanyCas(PozadovanyCas pozadovanyCas);

	public void updatePozadovanyCas(PozadovanyCas pozadovanyCas);

	public void deletePozadovanyCas(long ucpcIdno);

	public List selectUcitele(Long ucitIdno, String prijmeni, String jmeno, String pracoviste,
							  String fakulta, String platnost, String zamestnanec, String lang);

	/**
	 * Doplni do omezeni vysledek (omezeni, deadline) pro zadane vstupy (akce, typ pozadavku ...).
	 */
	public void selectPozadavekOmezeni2(PozadavkyOmezeni omezeni);

	/**
	 * Vrati typy casovych pozadavku, ktere lze zadavat.
	 */
	public String selectMozneTypyCasPozadavku2(PozadavkyOmezeni omezeni);

	public List<Map> selectMozneZdrojeKopirovani(long ucitIdno);

	/**
	 * Zmeni stav vyskytu vyuky rozvrhove akce.
	 */
	public boolean updateStavVyskytuVyukyRA(String capridno, String stavCasoprostoru, String poznamka, String ucitidnoZastup);

	public int selectPocetPoznamekCasovyPlan(Long ucitidno, String rok, String semestr);

	public String selectPoznamkaCasovyPlan(Long ucitidno, String rok, String semestr);

	public void insertPoznamkaCasovyPlan(Long ucitidno, String rok, String semestr, String text);

	public void updatePoznamkaCasovyPlan(Long ucitidno, String rok, String semestr, String text);

	public String selectIdNameVyucujici(Long ucitidno);
}
