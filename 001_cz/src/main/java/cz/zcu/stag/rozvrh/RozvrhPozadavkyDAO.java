package cz.zcu.stag.rozvrh;

import cz.zcu.stag.beans.rozvrh.PozadovanyCas;

import java.util.List;
import java.util.Map;

public interface RozvrhPozadavkyDAO {
	
	/**
	 * Vrátí seznam předmětů vyučovaných v daném roce a semestru i s jejich aktuálním stavem žádosti o schválení k zobrazení do výběru
	 * @param stagUser
	 * @param rokVarianty
	 * @param semestr
	 * @return Map<zkratka předmětu, seznam stavů požadavků ke schválení>
	 */
	public Map selectPredmetSkutecneStavy(String stagUser, String rokVarianty, String semestr);

	/**
	 * Uloží požadavky určené pro schválení u obecného nastavení předmětu ve všech pracovištích (NULL = pro všechna)
	 * @param stagUser
	 * @param rokVarianty
	 * @param semestr
	 * @param zkrPredm
	 * @param pracZkr
	 * @param pozadavky
	 * @return
	 */
	public boolean updatePozadavkyPredmetuObecne(String stagUser, String rokVarianty, String semestr, String zkrPredm, String pracZkr, Map pozadavky);
	
	/**
	 * Vrátí požadavky u obecného nastavení předmětu
	 * @param stagUser
	 * @param rokVarianty
	 * @param semestr
	 * @param pracZkr
	 * @param zkrPredm - Pokud null, nastaví se všechny používané předměty - vhodné pro nastavení schválení
	 * @return Map<zkratka předmětu, Map<PRACFAK (DB.PRACOVISTE), text požadavků>>
	 */
	public Map selectPozadavkyPredmetuObecne(String stagUser, String rokVarianty, String semestr, String pracZkr, String zkrPredm);

	
	/**
	 * Vrátí omezení požadavku na místnosti dovolená pro daného učitele ve formě seznamu PozadovaneMistnosti
	 * @param stagUser
	 * @param rokVarianty
	 * @param semestr
	 * @param ucitIdno
	 * @param pracZkr - pracoviště hledaného požadavku
	 * @return List<PozadovanaMistnost>
	 */
	public List selectPozadovaneMistnosti(String stagUser, String rokVarianty, String semestr, String pracZkr, String zkrPredm, Long ucitIdno);

	/**
	 * Vrátí omezení požadavku na místnosti dovolená pro daného učitele v požadovaném formátu
	 * @param stagUser
	 * @param rokVarianty
	 * @param semestr
	 * @param ucitIdno
	 * @param pracZkr - pracoviště hledaného požadavku
	 * @return String seznamu místností s odděleními místností ,
	 */
	public String selectPozadovaneMistnostiStr(String stagUser, String rokVarianty, String semestr, String pracZkr, String zkrPredm, Long ucitIdno);

	/**
	 * Vrátí požadavky na místnost v daném stavu schválení
	 * @param stagUser
	 * @param schvalovani
	 * @param rokVarianty
	 * @param semestr
	 * @return List<PozadovaneMistnosti>
	 */
	public List selectPozadovaneMistnostiProSchvaleni(String stagUser, boolean schvalovani, String rokVarianty, String semestr);
	
	/**
	 * Vrátí požadavky na místnost pro předměty
	 * @param predmety List<Predmet>
	 * @return List<PozadovaneMistnosti>
	 */
	public List selectPozadovaneMistnostiProPredmety(List predmety);
	
	
	/**
	 * Vrátí požadavek na místnost daný id
	 * @param idno
	 * @return PozadovaneMistnosti
	 */
	public PozadovanaMistnost selectPozadovanaMistnost(long idno);
	
	/**
	 * Zjistiť zda uživatel má dané požadavky
	 * @param login
	 * @param rok
	 * @param semestr
	 */
	public List selectPocetPozMistnosti(String login, String rok, String semestr);
	
	
	/**
	 * Přidat požadavky k místnosti pro daného uživatele
	 * @param pozadavekPodrobne
	 */
	public void insertPozadovanaMistnost(PozadovanaMistnost pozadavekPodrobne, String stagUser, String stagUserRole);

	/**
	 * Odebrat požadavek k místnosti pro daného uživatele
	 * @param idnoMisPoz
	 */
	public void deletePozadovanaMistnost(Long idnoMisPoz, String stagUser, String stagUserRole);
	
	/**
	 * Autorizuje požadavek na místnost - aktualizuje čas autorizace
	 * @param idno
	 * @param stagUser - autorizovaný
	 * @param stagUserName - autorizující
	 * @param stagUserRole - autorizující
	 */
	public void autorizujPozadovanaMistnost(long idno, String stagUser, String stagUserName, String stagUserRole);

	/**
	 * Autorizuje požadavky na místnost - aktualizuje čas autorizace
	 * @param pozadovaneMistnosti - List<PozadovanaMistnost>
	 * @param stagUser - autorizovaný
	 * @param stagUserName - autorizující
	 * @param stagUserRole - autorizující
	 */
	public void autorizujPozadovaneMistnosti(List pozadovaneMistnosti, String stagUser, String stagUserName, String stagUserRole);
	
	/**
	 * Autorizuje požadavky na místnost daného učitele - aktualizuje čas autorizace
	 * @param ucitIdno 
	 * @param stagUser - autorizovaný
	 * @param rok
	 * @param semestr
	 * @param pracZkr ZCU|<pracoviště>[|<podpracoviště>]
	 * @param stagUserName - autorizující
	 * @param stagUserRole - autorizující
	 */
	public void autorizujPozadovaneMistnosti(Long ucitIdno, String stagUser, String rok, String semestr, String pracZkr, String zkrPredm, String stagUserName, String stagUserRole);

	/**
	 * Autorizuje požadavky na místnost uzivatele na předměty daného pracoviště - aktualizuje čas autorizace
	 * @param stagUser - autorizovaný
	 * @param rok
	 * @param semestr
	 * @param pracZkr ZCU|<pracoviště>[|<podpracoviště>]
	 * @param stagUserName - autorizující
	 * @param stagUserRole - autorizující
	 */
	public void autorizujPozadovaneMistnostiPredmety(String stagUser, String rok, String semestr, String pracZkr, String stagUserName, String stagUserRole);

	
	/**
	 * Vrátí požadavek na čas daný id
	 * @param idno
	 * @return PozadovanyCas
	 */
	public PozadovanyCas selectPozadovanyCas(Long idno);
	
	
	/**
	 * Vrátí požadavky na dobu při zadávání rozvrhu daného učitele
	 * @param stagUser
	 * @param rokVarianty
	 * @param ucitIdno
	 * @return List<PozadovanyCas>
	 */
	public List selectPozadovaneCasy(String stagUser, String rokVarianty, Long ucitIdno);

	/**
	 * Vrátí požadavky na dobu v daném stavu
	 * @param stagUser
	 * @param rokVarianty
	 * @param ucitel
	 * @param typPozadavku (null = všechny)
	 * @param stavSchvaleni (null = všechny)
	 * @return List<PozadovanyCas>
	 */
	public List selectPozadovaneCasy(String stagUser, String rokVarianty, Long ucitel, String typPozadavku, Integer stavSchvaleni);

	/**
	 * Vrátí požadavky na dobu ve stavu schválení
	 * @param stagUser
	 * @param rokVarianty
	 * @param ucitel
	 * @param typPozadavku (null = všechny)
	 * @return List<PozadovanyCas>
	 */
	public List selectPozadovaneCasy(String stagUser, String rokVarianty, Long ucitel, String typPozadavku);
	
	/**
	 * Autorizuje požadavky na dobu ve stavu schválení
	 * @param pozadovaneCasy are of type PozadovanyCas
	 * @param stagUser
	 * @param stagUserName
	 * @param stagUserRole
	 */
	public void autorizujPozadovaneCasy(List pozadovaneCasy, String stagUser, String stagUserName, String stagUserRole);
	

	/**
	 * Vrátí požadavky na dobu v daném stavu 
	 * @param stagUser
	 * @param schvalovani
	 * @param rokVarianty
	 * @param semestr
	 * @return List<PozadovanyCas>
	 */
	public List selectPozadovaneCasyProSchvaleni(String stagUser, boolean schvalovani, String rokVarianty, String semestr);
	
	/**
	 * Přidat požadavky na dobu
	 * @param pozadovanyCas
	 */
	public void insertPozadovanyCas(PozadovanyCas pozadovanyCas, String stagUser, String stagUserRole);
	
	/**
	 * Změnit požadavky na čas pro daného uživatele
	 * @param pozadovanyCas
	 */
	public void updatePozadovanyCas(PozadovanyCas pozadovanyCas, String stagUser, String stagUserRole);
	
	/**
	 * Odebrat požadavek na čas daného id
	 * @param idno
	 */
	public void deletePozadovanyCas(long idno, String stagUser, String stagUserRole);

	
	/**
	 * Zobrazí kanditáty na zadávání požadavků
	 * @param ucitIdno
	 * @param stagUser
	 * @param rokVarianty
	 * @param semestr
	 * @param pracZkr
	 * @param zkrPredm
	 * @param typPozadavku
	 * @param stavSchvaleni odkudkoliv = INew, do daného stavu = pokud k nemu není vazba zastřešující uživatele
	 * @return
	 */
	public List selectUcitele(Long ucitIdno, String stagUser, String rokVarianty, String semestr, String pracZkr, String zkrPredm, String typPozadavku, String stavSchvaleni);
	
	/**
	 * Zjisti omezení jedného požadavku a nastaví ho do beanu.
	 * @param pozadavekOmezeni PozadavkyOmezeni, jehož atributy slouží jako vstupy a omezení jako výstup
	 */
	public void selectPozadavekOmezeni(PozadavkyOmezeni pozadavekOmezeni);
	
	/**
	 * Zjisti možné typy požadavků časů pro rozvrhářskou akci.
	 * @param idno
	 * @return Zjištěné možné typy požadavků.
	 */
	public String selectMozneTypyCasPozadavku(long idno);
	
	/**
	 * Výčet možných zdrojů pro kopírování pro konkrétní RA
	 * @param idno - identifikátor RA
	 * @return List<Map> kde Map obsahuje klíče zdrojID, mistnostID, osobaID, nazevKey.
	 */
	public List<Map> selectMozneZdrojeKopirovani(long idno);
	
	/**
	 * Změna stavu výskytu RA
	 * @param idno - identifikátor RA
	 * @return boolean - indikuje chybu (pokud false znamená že došlo k chybě)
	 */
	public boolean updateStavVyskytuVyukyRA(String stagUser, String stagUserRole, String rokVarianty, String stavVyskytVyuky, String idno);
}
