package cz.zcu.stag.rwdao.temata_vskp2.manager;

import cz.zcu.stag.beans.ciselniky.nove.KeyValueLocalized;
import cz.zcu.stag.beans.users.StagUser;
import cz.zcu.stag.rwdao.temata_vskp2.bean.TemaVskpVedouciData;

import java.util.List;
import java.util.Map;
import java.util.Set;

import org.joda.time.DateTime;

/**
 * Per-setting lookups, mostly keyed by a khrId String. The date getters are keyed by an int rokId
 * plus a language String instead.
 */
public interface VlastnostiManager {

	/**
	 * Returns a Joda-Time DateTime, not a java.time type. Being an object, the result can be null
	 * as far as the type allows.
	 */
	DateTime getDatumVypisovaniTemadDo(int rokId, String jazyk);

	DateTime getDatumZverejneniTematOd(int rokId, String jazyk);

	DateTime getDatumRegistraceNaTemataOd(int rokId, String jazyk);

	DateTime getDatumRegistraceNaTemataDo(int rokId, String jazyk);
	
	/**
	 * Zjistí, zda je datum začátku registrace na témata nezměnitelné.
	 * 
	 * @param khrId
	 * String
	 * @return boolean
	 */
	boolean isDatumRegistraceNaTemataOdNezmenitelne(String khrId);

	/**
	 * Zjistí, zda je datum konce registrace na témata nezměnitelné.
	 * 
	 * @param khrId
	 * String
	 * @return boolean
	 */
	boolean isDatumRegistraceNaTemataDoNezmenitelne(String khrId);
	
	/**
	 * The boxed Long return lets a missing initial state be represented as null.
	 */
	Long getPocatecniStavSchvalovani(String khrId);

	/**
	 * Vrací id konečného stavu schválení.
	 * 
	 * @param khrId
	 * String
	 * @param role
	 * String
	 * @param stavId
	 * Long
	 * @return Long
	 */
	Long getKonecnyStavSchvalovani(String khrId, String role, Long stavId);

	/**
	 * vrací id stavů v procesu schvalování.
	 * 
	 * @param stavId
	 * Long
	 * @param khrId
	 * String
	 * @return List<Long>
	 */
	List<Long> getSchvalovaciStavy(Long stavId, String khrId);

	/**
	 * Arguments run stavId then khrId, the reverse of most methods here. The types differ, so a
	 * swap fails to compile.
	 */
	List<Long> getSeznamVsechStavu(Long stavId, String khrId);

	/**
	 * Zjistí, zda dané id stavu je stav zamítnuti.
	 * 
	 * @param stavId
	 * Long
	 * @return boolean
	 */
	boolean jeStavemZamitnuti(Long stavId);

	/**
	 * khrId and role are both Strings in the same order as getKonecnyStavSchvalovani. Swapping
	 * them compiles silently.
	 */
	boolean isPraceSchvalena(String khrId, String role, Long stavId);

	/**
	 * Zjistí, zda má uživatel schvalovat danou práci.
	 * 
	 * @param role
	 * List<String>
	 * @param vedouci
	 * List<TemaVskpVedouciData>
	 * @param khrId
	 * String
	 * @param stavId
	 * Long
	 * @param jazyk
	 * String
	 * @param user
	 * StagUser
	 * @return boolean
	 */
	boolean mamPraciSchvalovat(List<String> role, List<TemaVskpVedouciData> vedouci, String khrId, Long stavId, String jazyk, StagUser user);

	/**
	 * Zjistí název daného stavu.
	 * 
	 * @param stavId
	 * Long
	 * @return String
	 */
	String getStavNazev(Long stavId);

	/**
	 * Zjišťuje, zda pro daného uživatele existuje přechod zpět.
	 * 
	 * @param khrId
	 * String
	 * @param role
	 * String
	 * @param stavId
	 * Long
	 * @return boolean
	 */
	public boolean existujePrechodZpet(String khrId, String role, Long stavId);

	/**
	 * Vybere v případě přechodu k editaci i stav, ve kterém se zájemce může
	 * nacházet.
	 * 
	 * @param stavId
	 * Long
	 * @param khrId
	 * String
	 * @param typZajemce
	 * String
	 * @param rezimJineRole
	 * List<String>
	 * @return List<? extends KeyValueLocalized>
	 */
	List<? extends KeyValueLocalized> getAktualniMozneStavy(Long stavId, String khrId, String typZajemce, List<String> rezimJineRole);

	/**
	 * Unlike most checks here, this one also depends on the int year and on whether the caller is
	 * a student.
	 */
	boolean isPraceZverejnena(String khrId, int rokId, boolean jeStudent);

	/**
	 * Same String, String, Long order as isPraceSchvalena. khrId and role must not be swapped.
	 */
	String getNasledujiciSchvalujiciRole(String khrId, String role, Long stavId);

	/**
	 * Three String parameters in a row (khrId, jazyk, role), so argument order is not checked by
	 * the compiler.
	 */
	boolean isVeSchvalovacimProcesu(String khrId, String jazyk, String role);

	String getZadavaniTematuKdo(String khrId);

	String getAkRokObhajoby(String khrId, String jazyk);

	String getAkRokZadani(String khrId, String jazyk);

	String getZadavaneTypyTemat(String khrId);

	Long getMaxPocetPraciProVyucujiciho(String khrId);

	/**
	 * Batch form of the per-id maximum. The Set argument excludes duplicate ids. The result maps
	 * String keys to Long values.
	 */
	Map<String, Long> getMaximalniPoctyPraciProVyucujiciho(Set<String> vsechnyKhr);

	Long getMaxPocetPraciProStudenta(String khrId);

	Long getMaxPocetRegistraci(String khrId);

	/**
	 * Zjišťuje, zda se max. počet registrací váže k celé práci nebo platí jen
	 * pro konkrétní typ práce.
	 * 
	 * @param khrId
	 * String
	 * @return boolean
	 */
	boolean isMaxPocetRegistraciCelkove(String khrId);

	Long getMaxPocetResitelu(String khrId);

	boolean isMaxPocetResiteluNezmenitelny(String khrId);

	Long getMaxPocetZajemcu(String khrId);

	boolean isMaxPocetZajemcuNezmenitelny(String khrId);

	String getFormaZpracovani(String khrId);

	boolean isFormaZpracovaniNezmenitelna(String khrId);

	boolean isLiteraturaVolitelna(String khrId);

	boolean isPracovisteNezmenitelne(String khrId);

	String getTypPracoviste(String khrId);

	boolean isAnglickyNazevPovinny(String khrId);

	/**
	 * Takes only the user, with no khrId, so the answer cannot vary by the id that
	 * muzeKopirovatTemata and muzeOmezovatTemata receive.
	 */
	boolean muzeProvadetHromadneAkce(StagUser user);

	boolean muzeKopirovatTemata(String khrId, StagUser user);

	boolean muzeSchvalovatTemata(StagUser user);

	boolean muzeOmezovatTemata(String khrId, StagUser user);

	/**
	 * Decided by a role String, not by a StagUser as in the neighbouring permission checks.
	 */
	boolean muzeEditovatTypTematu(String khrId, String role);

	boolean znemoznitZmenyStudent(String khrId);

	boolean znemoznitZmenyVyucujici(String khrId);

	boolean znemoznitOdstraneni(String khrId);

	boolean nechatStPriNeschvaleni(String khrId);

	String getZasadySablona(String khrId);

	String getLiteraturaSablona(String khrId);

	String getEditZasadyLiteratura(String khrId);

	/**
	 * Zjišťuje, zda se mají zasílat notifikace o založení studentského tématu.
	 * 
	 * @param khrId
	 * String
	 * @return boolean
	 */
	boolean notifikovatZalozeniStudentskychTemat(String khrId);

}
