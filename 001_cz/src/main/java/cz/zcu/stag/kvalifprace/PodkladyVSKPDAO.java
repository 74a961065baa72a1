package cz.zcu.stag.kvalifprace;

import cz.zcu.stag.beans.vizualizace.KontextInfo;

import java.util.List;
import java.util.Map;

/**
 * DAO pro podklady k VSKP.
 * 
 */
public interface PodkladyVSKPDAO
{

	/**
	 * Vybere další ID pro téma VSKP
	 * 
	 * @return
	 */
	public Long getNextTemaId();

	/**
	 * Vloží téma VSKP
	 * 
	 * @param tema
	 */
	public void insertTema(TemaVSKP tema);

	/**
	 * Načte téma VSKP podle ID
	 * 
	 * @param id
	 * @return
	 */
	public TemaVSKP selectById(Long id);

	/**
	 * Updatuje téma VSKP
	 * 
	 * @param tema
	 */
	public void updateTema(TemaVSKP tema);

	/**
	 * Vloží omezení tématu VSKP
	 * 
	 * @param omezeni
	 */
	public void insertOmezeniTematu(TemaOmezeniVSKP omezeni);

	/**
	 * Smaže omezení tématu VSKP
	 * 
	 * @param temaId
	 */
	public void deleteOmezeniTematu(Long temaId);

	/**
	 * Selectuje omezení tématu VSKP
	 * 
	 * @param temaId
	 * @return
	 */
	public List<TemaOmezeniVSKP> selectOmezeniTematu(Long temaId);

	/**
	 * Selectuje programy pro danou fakultu
	 * 
	 * @param fakulta
	 * @return
	 */
	public List selectProgramy(String fakulta);

	/**
	 * Selectuje obory pro daný program
	 * 
	 * @param program
	 * @return
	 */
	public List selectObory(String program);

	/**
	 * Selectuje dostupná témata podle zadaných omezení.
	 * 
	 * @param kontext
	 * @param program
	 * @param obor
	 * @param katedra
	 * @param vedouci
	 * @param typ
	 * @param rok
	 * @param jazyk
	 * @return
	 */
	public List<TemaVSKP> selectDostupnaTemataStudent(KontextInfo kontext, String program, String obor, String katedra, String vedouci, String typ, String rok, String jazyk);

	/**
	 * Selectuje všechna témata, která mám aktuálně zakliknutá
	 * 
	 * @param osCislo
	 * @return
	 */
	public List<TemaVSKP> selectVybranaTemata(String osCislo);

	/**
	 * Vloží základní informace studenta
	 * 
	 * @param zajemce
	 */
	public void insertPodkladZajemce(TemaZajemceVSKP zajemce);

	/**
	 * Updatuje základní informace studenta.
	 * 
	 * @param zajemce
	 */
	public void updatePodkladZajemce(TemaZajemceVSKP zajemce);

	/**
	 * Updatuje priority studenta u původního a nového tématu.
	 * 
	 * @param osCislo
	 * @param temaPuvodni
	 * @param temaNova
	 * @param novaPriorita
	 */
	public void updatePriority(String osCislo, TemaVSKP temaPuvodni, TemaVSKP temaNova, String novaPriorita);

	/**
	 * Updatuje pouze priority studenta.
	 * 
	 * @param osCislo
	 * @param priority
	 */
	public void updatePriority(String osCislo, Short priority);

	/**
	 * Zruší kliknutı́ na konkrétnı́ téma.
	 * 
	 * @param temaId
	 * @param osCislo
	 */
	public void zrusitRegistraci(Long temaId, String osCislo);

	/**
	 * Selectuje studenty přihlášené na téma.
	 * 
	 * @param temaId
	 * @return
	 */
	public List selectStudentiTematu(Long temaId);

	/**
	 * Updatuje stav priority tématu účitele pro studenta.
	 * 
	 * @param osCislo
	 * @param studentId
	 * @param stavPriority
	 *              stav, do kterého se má přechožet
	 * @param poznamka
	 */
	public void updateTemaVyber(String osCislo, Long studentId, String stavPriority, String poznamka);

	/**
	 * Selectuje témata pro danou fakultu.
	 * 
	 * @param fakulta
	 * @param katedra
	 * @return
	 */
	public List<TemaVSKP> selectTemataVskp(String fakulta, String katedra, String program, String obor, String typPrace, String rok, String jazyk, String vedouciJmeno, String vidiTemaVedoucihoKatedry, String hledat, String razeni);

	/**
	 * Selectuje informace o studentech, kteří se hlásili na témata.
	 * 
	 * @return
	 */
	public List selectVskpStudenti(String fakulta, String katedra, String program, String obor, String typPrace, String rok, String jazyk, String vedouciJmeno, String vidiTemaVedoucihoKatedry, String hledat, String razeni, String poradi);

	/**
	 * Smaže téma.
	 * 
	 * @param temaId
	 *              ID tématu, které se má smazat.
	 */
	public void deleteTema(Long temaId);

	/**
	 * Vyhledá témata oboru.
	 * 
	 * @param oborId
	 * @return
	 */
	public Map selectTemataOboru(Long oborId);

	/**
	 * Vyhledá přechodové funkce.
	 * 
	 * @return
	 */
	public List selectPrechodoveFunkce();

	/**
	 * Vyhledá učitele katedry.
	 * 
	 * @param katedra
	 * @return
	 */
	public List selectUciteleKatedry(String katedra);

	/**
	 * Vyhledání témat vedených učitelem
	 * 
	 * @param vedouciId
	 * @param zdrojID
	 * @param akadRok
	 * @param onlyActive
	 * @param alsoIsVedouci
	 * @param onlyVedouci
	 * @param hledat
	 * @param razeni
	 * @param program
	 * @param obor
	 * @param jazyk
	 * @return
	 */
	List<TemaVSKP> selectTemataUcitele(Long vedouciId, final String zdrojID, final String akadRok, boolean onlyActive, boolean alsoIsVedouci, boolean onlyVedouci, String hledat, String razeni, String program, String obor, String jazyk);

	/**
	 * Kontrola omezení pro vybrané téma.
	 * 
	 * @param tema
	 * @param programAkr
	 * @return
	 */
	public List selectKontrolaOmezeni(final TemaOmezeniVSKP tema, final String programAkr);

	/**
	 * Kontrola, zda se osoba již registrovala na téma.
	 * 
	 * @param programAkr
	 * @param id
	 * @return
	 */
	public int selectKontrolaRegistrace(final String programAkr, final Long id);

}
