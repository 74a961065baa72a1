/*
 * Declares accessor methods for shared lookup and calendar data, with no behaviour of its own.
 * Most methods take a single String argument and return a raw List or Map, so the compiler does
 * not check element types and callers must cast what they read out.
 */
package cz.zcu.stag.manager;

import cz.zcu.javabeans.ObdobiBean;
import cz.zcu.stag.beans.kalendar.ObdobiTydnuSemestru;
import cz.zcu.util.resources.ValueLocalized;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.joda.time.LocalDate;

/**
 * Two methods, selectStavyStudenta and selectSemestryOba, declare their element type as a Map from
 * String to Object; all other List and Map returns here are raw.
 */
public interface StagCommonDataManager {

	public ObdobiBean getObdobi ( );
	
	public List getFakulty(String jPred);
	
	public List getCasoveRady(String jPred);
	
	public List getCertifikatoveObory(String jPred, String studProg);
	
	public List getJazyky(String jPred);
	
	public List getProfilyStPr(String jPred);
	
	public List getSlovniHodnoceni(String jPred);
	
	public List getZnamky(String jPred);
	
	public List getTypyTerminu(String jPred);
	
	public List getPlatnostiTerminu(String jPred);
	
	public List getVsichniUcitele();
	
	/**
	 * Returns a plain String array rather than a List, so callers index it directly.
	 */
	public String[] selectRocniky();
	
	public Map getMistoVyuky(String jPred, String kod);
	
	public List selectMistaVyuky(String s);
	
	public List selectBudovy();
	
	public List selectLokality(String jPred);
	
	public Map getCasovaRada(String jPred, String stazeni);
	
	public List<Map<String, Object>> selectStavyStudenta(String jPred);
	
	public List selectTypyAkci(String jPred);
	
	public List selectTypyMistnosti(String jPred);
	
	public List selectCasovaRada(String jPred);
	
	public List getPeriodicity(String jPred);
	
	public List selectFormyStudia(String jPred);
	
	public List selectTypyStudia(String jPred);

	/**
	 * The Dipfile lookups take a year or admin string instead of the jPred argument that most
	 * other methods share.
	 */
	public List getDipfileTypSouboru(String rok);
	
	public List getDipfileRok(String admin);
	
	public List getDipfileTypUverejneni(String rok);
	
	public List selectTypyPraci(String aCISPRATYP);
	
	public List selectTypyPraciNew(String aCISPRATYP);

	/**
	 * Vrati list typu vazby k praci
	 * @scalar <code>String</code> CISLO_VAZBY vazby
	 * @scalar <code>String</code> ZKRATKA zkratka vazby
	 * @scalar <code>String</code> POPIS popis vazby
	 * @return
	 */
	public List selectVztahyKPraci(String jPred);
	
	public Map selectOrganizace(String mujCasovyRozvrh);
	
	public List selectTypyTydnu(String jPred);
	
	public List selectOblasti(String jPred);
	
	public List selectOceneniPraci(String rpze);
	
	public String getRok();
	
	public List getVyznamPredmetu(String j);
	
	public String getSemestr();
	
	public List selectPlatnostiZkousek(String jPred);
	
	/**
	 * Takes no argument and returns a raw Map whose key and value types the signature leaves open.
	 */
	public Map getECTSHodnoceniToLokalniHodnoceni();
	
	public List getTerminyKdo(String jPred);
	
	public ObdobiTydnuSemestru getObdobiTydnuSemestru(String rok, String semestr);
	
	/**
	 * Overloaded with a variant that also takes a language string; both take a Joda-Time
	 * LocalDate, which has no time of day or zone.
	 */
	public Map getDenKalendare(LocalDate datum);
	
	public Map getDenKalendare(LocalDate datum, String jazyk);
	
	/**
	 * Declared as LinkedHashMap rather than Map, so callers get a predictable iteration order
	 * instead of the unordered iteration of a plain HashMap.
	 */
	public LinkedHashMap selectStavyVSKP();
	
	public List selectFormyPublikace();
	
	public List selectTypyPublikace();

	public List<Map<String, Object>> selectSemestryOba(String jPred);

	public List getTypyZkousek(String jPred);

	public List getTypyAkreditaci(String jPred);

	public List selectTypyUcastiNaTerminu(String jPred);

	public List getStudijniObory(String jPred, String status);
	
	public List getStudijniProgramy(String jPred, String fakulta);
	
	public List getKombinace(String jPred, String studprog);
	
	public List getEvaluacniAkadRoky();
	
	public List selectTerminyRegistracePredmetu(String jPred);
	
	public ValueLocalized getNazevOrganizace();
	
}
