package cz.zcu.stag.rwdao.temata_vskp2.manager;

import cz.zcu.stag.beans.ciselniky.nove.KeyValueLocalized;
import cz.zcu.stag.beans.users.StagUser;
import cz.zcu.stag.rwdao.temata_vskp2.bean.OborovaRadaSmiHodnotit;
import cz.zcu.stag.rwdao.temata_vskp2.bean.OmezeniData;
import cz.zcu.stag.rwdao.temata_vskp2.bean.PrechodovaFunkce;
import cz.zcu.stag.rwdao.temata_vskp2.bean.RegistrovanaTemata;
import cz.zcu.stag.rwdao.temata_vskp2.bean.StudentData;
import cz.zcu.stag.rwdao.temata_vskp2.bean.StudentZaklad;
import cz.zcu.stag.rwdao.temata_vskp2.bean.TemaData;
import cz.zcu.stag.rwdao.temata_vskp2.bean.TemaSeznam;
import cz.zcu.stag.rwdao.temata_vskp2.bean.TemaVskpVedouciData;
import cz.zcu.stag.rwdao.temata_vskp2.bean.TemaZaklad;
import cz.zcu.stag.rwdao.temata_vskp2.bean.TemataVSKPSearchBean;
import cz.zcu.stag.rwdao.temata_vskp2.bean.TemataVSKPZajemce;

import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Contract for reading and changing thesis topics, registrations and restrictions. Language is
 * passed as a Locale in kopirujOmezeni and nactiOmezeni but as a String elsewhere, so callers must
 * convert between the two forms.
 */
public interface TemataVSKPManager {

	/**
	 * Vrací seznam témat na základě zadaného filtru.
	 * 
	 * @param searchBean
	 * TemataVSKPSearchBean
	 * @param stranka
	 * číslo stránky
	 * @return List<TemaSeznam>
	 */
	public List<TemaSeznam> vyberTemata(TemataVSKPSearchBean searchBean, int stranka);

	/**
	 * Vrací téma podle id.
	 * 
	 * @param searchBean
	 * TemataVSKPSearchBean
	 * @return TemaData
	 */
	public TemaData vyberTemaPodleId(TemataVSKPSearchBean searchBean);

	/**
	 * Vrací seznam přihlášených studentů na dané téma.
	 * 
	 * @param searchBean
	 * TemataVSKPSearchBean
	 * @return List
	 *         List studentů
	 */
	public List<StudentData> vyberRegistrovaneStudenty(TemataVSKPSearchBean searchBean);

	/**
	 * Vybere témata, na která je student registrován.
	 * 
	 * @param searchBean
	 * TemataVSKPSearchBean
	 * @return List<RegistrovanaTemata>
	 */
	public List<RegistrovanaTemata> vyberRegistrovanaTemata(TemataVSKPSearchBean searchBean);

	/**
	 * Vybere přechodové funkce.
	 * 
	 * @return List<PrechodovaFunkce>
	 */
	public List<PrechodovaFunkce> vyberPrechodoveFunkce();

	/**
	 * Uloží nové téma.
	 * 
	 * @param tema
	 * TemaData
	 * @param uzivatel
	 * StagUser
	 * @return int
	 */
	public int vlozNoveTema(TemaData tema, StagUser uzivatel);

	/**
	 * Upraví téma.
	 * 
	 * @param tema
	 * TemaData
	 * @param uzivatel
	 * StagUser
	 * @param provestKontroluStavu
	 * boolean
	 * @return int
	 */
	public int upravTema(TemaData tema, StagUser uzivatel, boolean provestKontroluStavu);

	/**
	 * Smaže téma.
	 * 
	 * @param tema
	 * TemaZaklad
	 * @return int
	 */
	public int smazTema(TemaZaklad tema);

	/**
	 * Změní stav tématu.
	 * 
	 * @param tema
	 * TemaZaklad
	 * @param uzivatel
	 * StagUser
	 * @return int
	 */
	public int zmenStav(TemaZaklad tema, StagUser uzivatel);

	/**
	 * Přihlásí studenta na zadané téma.
	 *
	 * @param zajemce
	 * TemataVSKPZajemce
	 * @param typId
	 * Long
	 * @param uzivatel
	 * StagUser
	 * @return int
	 */
	public int registrujNaTema(TemataVSKPZajemce zajemce, Long typId, StagUser uzivatel);

	/**
	 * Upraví registraci studenta na téma.
	 *
	 * @param zajemce
	 * TemataVSKPZajemce
	 * @param typId
	 * Long
	 * @param uzivatel
	 * StagUser
	 * @return int
	 */
	public int upravRegistraci(TemataVSKPZajemce zajemce, Long typId, StagUser uzivatel);

	/**
	 * Odhlásí studenta z daného tématu.
	 * 
	 * @param zajemce
	 * TemataVSKPZajemce
	 * @param uzivatel
	 * StagUser
	 * @return int
	 */
	public int smazRegistraci(TemataVSKPZajemce zajemce, StagUser uzivatel);

	/**
	 * Sníží priority u všech zájemců, jejichž čísla jsou větší než číslo daného zájemce.
	 * 
	 * @param zajemce
	 * TemataVSKPZajemce
	 * @return int
	 */
	public int snizNasledujiciPriority(TemataVSKPZajemce zajemce);

	/**
	 * Změní priority u všech zájemců. 
	 * 
	 * @param zajemce
	 * TemataVSKPZajemce
	 * @param novaPriorita
	 * int 
	 * @return int
	 */
	public int presunPodlePriorit(TemataVSKPZajemce zajemce, int novaPriorita);

	/**
	 * Uloží změny tématu do logu.
	 * 
	 * @param tema
	 * TemaZaklad
	 * @param uzivatel
	 * StagUser
	 * @return int
	 */
	public int pridejDoLogu(TemaZaklad tema, StagUser uzivatel);

	/**
	 * Načte téma z logu.
	 * 
	 * @param tema
	 * TemaZaklad
	 * @return TemaData
	 */
	public TemaData nactiLog(TemaZaklad tema);

	/**
	 * Uloží omezení.
	 * 
	 * @param omezeni
	 * OmezeniData
	 * @return int
	 */
	public int ulozOmezeni(OmezeniData omezeni);

	/**
	 * Smaže omezení.
	 * 
	 * @param omezeni
	 * OmezeniData
	 * @return int
	 */
	public int smazOmezeni(OmezeniData omezeni);

	/**
	 * Smaže omezení na os. číslo co bylo vybráno.
	 * 
	 * @param omezeni
	 * OmezeniData
	 * @return int
	 */
	public int odeberOmezeniNaOsCislo(OmezeniData omezeni);

	/**
	 * Zkopíruje omezení tématu.
	 * 
	 * @param tema
	 * TemaData
	 * @param rocnikId
	 * int
	 * @param jazyk
	 * Locale
	 * @return int
	 */
	public int kopirujOmezeni(TemaData tema, int rocnikId, Locale jazyk);

	/**
	 * @param tema
	 * TemaZaklad
	 * @param jazyk
	 * Locale
	 * @return List<OmezeniData>
	 */
	public List<OmezeniData> nactiOmezeni(TemaZaklad tema, Locale jazyk);

	/**
	 * @param searchBean
	 * TemataVSKPSearchBean
	 * @return Long value
	 */
	public Long ziskejPocetPridelenychTematStudenta(TemataVSKPSearchBean searchBean);

	/**
	 * @param searchBean
	 * TemataVSKPSearchBean
	 * @param faculty
	 * String
	 * @return Long
	 */
	public Long ziskejPocetRegistrovanychTematStudenta(TemataVSKPSearchBean searchBean, String faculty);

	/**
	 * Zjistí, zda uživatel může editovat dané téma.
	 * 
	 * @param searchBean
	 * TemataVSKPSearchBean
	 * @param tema
	 * TemaZaklad
	 * @param user
	 * StagUser
	 * @param jazyk
	 * String
	 * @param role
	 * String[]
	 * @return boolean
	 */
	public boolean muzeEditovat(TemataVSKPSearchBean searchBean, TemaZaklad tema, StagUser user, String jazyk, String[] role);

	/**
	 * Podle požadavku zjistí, zda uživatel může editovat dané téma. 
	 * 
	 * @param searchBean
	 * TemataVSKPSearchBean
	 * @param tema
	 * TemaZaklad
	 * @param user
	 * StagUser
	 * @param jazyk
	 * String
	 * @param role
	 * String[]
	 * @param formulareKlic
	 * boolean
	 * @return boolean
	 */
	public boolean muzeEditovat(TemataVSKPSearchBean searchBean, TemaZaklad tema, StagUser user, String jazyk, String[] role, boolean formulareKlic);

	/**
	 * Zda uživatel může editovat zásady a literaturu.
	 * 
	 * @param tema
	 * TemaZaklad
	 * @param uzivatel
	 * StagUser
	 * @return boolean
	 */
	public boolean muzeEditovatZasadyLiteratura(TemaZaklad tema, StagUser uzivatel);

	/**
	 * Zjistí, zda uživatel může smazat dané téma.
	 * 
	 * @param searchBean
	 * TemataVSKPSearchBean
	 * @param tema
	 * TemaZaklad
	 * @param user
	 * StagUser
	 * @param jazyk
	 * String
	 * @param role
	 * String[]
	 * @return boolean
	 */
	public boolean muzeOdstranit(TemataVSKPSearchBean searchBean, TemaZaklad tema, StagUser user, String jazyk, String[] role);

	/**
	 * The signature does not fix the element type, so callers must cast each element to whatever
	 * the implementation puts in the list.
	 */
	public List vyberObory(String fakultniKod, String jazyk);

	/**
	 * Each Map is raw, so both key and value types come from the implementation. Callers read
	 * entries by key and cast the values.
	 */
	public List<Map> vyberProgramy(String fakultniKod, String jazyk);

	/**
	 * Takes the same TemaZaklad as the program variant on the next declaration. The two checks are
	 * separate, so a caller wanting both must call both.
	 */
	public boolean jeNutneZadatOmezeniNaObor(TemaZaklad tovo);

	public boolean jeNutneZadatOmezeniNaProgram(TemaZaklad tovo);

	/**
	 * The id is a boxed Long, so the signature accepts null. The faculty String narrows the result
	 * alongside the teacher id.
	 */
	public List<TemaSeznam> vyberTemataPridelenaVyucujicimu(Long VyucujiciId, String faculty);

	/**
	 * Vrátí omezení vypisovaných témat pro export.
	 * 
	 * @param rok
	 * int
	 * @param jazyk
	 * String
	 * @return List<OmezeniData>
	 */
	public List<OmezeniData> vyberOmezeniProExport(int rok, String jazyk);

	/**
	 * Najde studenta podle osobního čísla.
	 * 
	 * @param osCislo
	 * String
	 * @return StudentZaklad
	 */
	public StudentZaklad getStudentPodleOsCislo(String osCislo);

	/**
	 * Zjišťuje, zda se má poslat notifikace o založení studentského tématu.
	 * 
	 * @param tema
	 * TemaData
	 * @return boolean
	 */
	public boolean chcemeNotifikovatZalozeniStudentskehoTematu(TemaData tema);

	/**
	 * Načte vedoucí daného tématu.
	 * 
	 * @param temaId
	 * int
	 * @return List<TemaVskpVedouciData>
	 */
	public List<TemaVskpVedouciData> getVedouciTematu(int temaId);

	/**
	 * Zjistí počet přihlášených studentů na daný program.
	 * 
	 * @param programId
	 * String
	 * @param khrId
	 * String
	 * @return int
	 */
	public int selectPocetStudentuNaProgramu(String programId, String khrId);

	/**
	 * Zjistí počet přihlášených studentů na daný obor.
	 * 
	 * @param oborId
	 * String
	 * @param khrId
	 * String
	 * @return int
	 */
	public int selectPocetStudentuNaOboru(String oborId, String khrId);
	
	/**
	 * Input and result share only the KeyValueLocalized bound. Callers can read entries as
	 * KeyValueLocalized but cannot add to the returned list. khrId and obor are adjacent Strings,
	 * so swapping them still compiles. temaId is a boxed Long while rokId is a primitive int that
	 * cannot be null.
	 */
	public List<? extends KeyValueLocalized> omezStavySchvalovaniNaPovolene(List<? extends KeyValueLocalized> stavy, StagUser uzivatel, Long temaId, String khrId, String obor, int rokId);

	/**
	 * Vypíše obory, které student může při schvalování hodnotit.
	 * 
	 * @param osCislo
	 * String
	 * @return List<OborovaRadaSmiHodnotit>
	 */
	public List<OborovaRadaSmiHodnotit> vyberOborovouRaduSmiHodnotitStudenta(String osCislo);

}
