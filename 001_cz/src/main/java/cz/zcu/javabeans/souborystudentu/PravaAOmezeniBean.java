package cz.zcu.javabeans.souborystudentu;

import cz.zcu.portlets.HelperFunctions;
import cz.zcu.stag.beans.StagBeanUtils;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.Locale;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * JavaBean reprezentující práva a omezení k typu daného souboru u konkrétního
 * uživatele.
 *
 */
@XmlRootElement(name = "souborPravaAOmezeni", namespace="http://stag-ws.zcu.cz/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "souborPravaAOmezeniType")
@Schema(title = "Práva a omezení na soubor")
public class PravaAOmezeniBean {
		
	/**
	 * Login is the only field the schema marks nullable. The other String fields can still be
	 * null, because nothing in this class gives them a default.
	 */
	@Schema(description = "Login uživatele", nullable = true)	
	private String login;
		
	/**
	 * This is a primitive long, so a bean that was never filled reports 0 here, not null.
	 */
	@Schema(description = "Typ souboru - klíč do číselníku TYP_SOUBORU")
	private long tysoidno;
	
	/**
	 * The four rights and the other boolean flags are primitives that default to false. A newly
	 * constructed bean grants nothing until the setters are called.
	 */
	@Schema(description = "Zda má uživatel právo na zobrazení souboru")
	private boolean pravoSelect;
	
	@Schema(description = "Zda má uživatel právo na vložení souboru")
	private boolean pravoInsert;
	
	@Schema(description = "Zda má uživatel právo na úpravu souboru")
	private boolean pravoUpdate;
	
	@Schema(description = "Zda má uživatel právo na odstranění souboru")
	private boolean pravoDelete;
	
	@Schema(description = "")
	private boolean smiNastavitViditelnost;
	
	/**
	 * The value is in kilobytes as stored, not bytes. Being a primitive, it is 0 when never set.
	 */
	@Schema(description = "Maximální velikost souboru v KB")
	private long maxVelikostSouboruKB;
	
	@Schema(description = "")
	private int maxPocetLetNeviditelne;
	
	/**
	 * The counts are primitive ints. If no setter is called, the minimum, the maximum and the
	 * approved minimum all stay 0.
	 */
	@Schema(description = "Minimální požadovaný počet souborů")
	private int minPocetSouboru;
	
	@Schema(description = "Maximální požadovaný počet souborů")
	private int maxPocetSouboru;
	
	@Schema(description = "Zda je soubor nutno schválit pověřenou osobou (např. studjiní referentkou)")
	private boolean nutnoSchvalit;
	
	@Schema(description = "Minimální požadovaný počet souborů schválených referentkou")
	private int minPocetSchvalenychSouboru;
	
	@Schema(description = "Odkaz na pokyny pro přikládání souborů tohoto typu")
	private String urlPokynyProVkladani;
	
	@Schema(description = "Akceptované koncovky souborů")
	private String mozneKoncovkySouboru;
	
	@Schema(description = "Případně upravený český název typu souboru pro konkrétní roli")
	private String upravenyNazevTypuSoubnoruCs;
	
	@Schema(description = "Případně upravený anglický název typu souboru pro konkrétní roli")
	private String upravenyNazevTypuSoubnoruEn;
	
	/**
	 * This is a boxed Long so it can stay null, unlike tysoidno and the primitive limits, which
	 * fall back to 0.
	 */
	@Schema(description = "Hodnotící stupnice pro případné hodnocení souboru")
	private Long tyhoidno;
	
	@Schema(description = "Případný informativní text česky pro zobrazení v komponentách pro vložení souboru.")
	private String uploadInfoTextCs;
	
	@Schema(description = "Případný informativní text anglicky pro zobrazení v komponentách pro vložení souboru.")
	private String uploadInfoTextEn;
	
	private String lokalniRepositoryCesta;
	
	
	/**
	 * 
	 * @return true, pokud existuje lokalni repository, jinak false
	 */
	public boolean isStoreToLocalRepository()
	{
		// There is no separate flag; the result comes only from lokalniRepositoryCesta. It is
		// false whenever HelperFunctions.isEmpty treats the path as empty. Because it has no
		// backing field, FIELD access keeps it out of the XML.
		return !HelperFunctions.isEmpty(lokalniRepositoryCesta);
	}

	/**
	 * @return true if uzivatel ma pravo videt soubor daneho typu
	 */
	public boolean isPravoSelect() {
		return pravoSelect;
	}

	/**
	 * @param pravoSelect true if uzivatel ma pravo videt soubor daneho typu
	 */
	public void setPravoSelect(boolean pravoSelect) {
		this.pravoSelect = pravoSelect;
	}

	/**
	 * @return true if uzivatel ma pravo nahrat soubor daneho typu
	 */
	public boolean isPravoInsert() {
		return pravoInsert;
	}

	/**
	 * @param pravoInsert true if uzivatel ma pravo nahrat soubor daneho typu
	 */
	public void setPravoInsert(boolean pravoInsert) {
		this.pravoInsert = pravoInsert;
	}

	/**
	 * @return true if uzivatel ma pravo provest editaci souboru daneho typu
	 */
	public boolean isPravoUpdate() {
		return pravoUpdate;
	}

	/**
	 * @param pravoUpdate true if uzivatel ma pravo provest editaci souboru daneho typu
	 */
	public void setPravoUpdate(boolean pravoUpdate) {
		this.pravoUpdate = pravoUpdate;
	}

	/**
	 * @return true if uzivatel ma pravo smazat soubor daneho typu
	 */
	public boolean isPravoDelete() {
		return pravoDelete;
	}

	/**
	 * @param pravoDelete true if uzivatel ma pravo smazat soubor daneho typu
	 */
	public void setPravoDelete(boolean pravoDelete) {
		this.pravoDelete = pravoDelete;
	}

	/**
	 * @return true pokud uzivatel ma pravo sam nastavit viditelnost souboru daneho typu
	 */
	public boolean isSmiNastavitViditelnost() {
		return smiNastavitViditelnost;
	}

	/**
	 * @param smiNastavitViditelnost true pokud uzivatel ma pravo sam nastavit viditelnost souboru daneho typu
	 */
	public void setSmiNastavitViditelnost(boolean smiNastavitViditelnost) {
		this.smiNastavitViditelnost = smiNastavitViditelnost;
	}

	/**
	 * @return maximální povolená velikost nahrávaného souboru v KB 
	 */
	public long getMaxVelikostSouboruKB() {
		return maxVelikostSouboruKB;
	}

	/**
	 * @param maxVelikostSouboruKB maximální povolená velikost nahrávaného souboru v KB 
	 */
	public void setMaxVelikostSouboruKB(long maxVelikostSouboruKB) {
		this.maxVelikostSouboruKB = maxVelikostSouboruKB;
	}

	/**
	 * @return maximální požadovaný počet let, na jak dlouhou dobu student muže nastavit daný soubor neviditelný
	 */
	public int getMaxPocetLetNeviditelne() {
		return maxPocetLetNeviditelne;
	}

	/**
	 * @param maxPocetLetNeviditelne maximální požadovaný počet let, na jak dlouhou dobu student muže nastavit daný soubor neviditelný
	 */
	public void setMaxPocetLetNeviditelne(int maxPocetLetNeviditelne) {
		this.maxPocetLetNeviditelne = maxPocetLetNeviditelne;
	}

	/**
	 * @return maximální požadovaný počet souborů
	 */
	public int getMaxPocetSouboru() {
		return maxPocetSouboru;
	}

	/**
	 * @param maxPocetSouboru maximální požadovaný počet souborů
	 */
	public void setMaxPocetSouboru(int maxPocetSouboru) {
		this.maxPocetSouboru = maxPocetSouboru;
	}

	/**
	 * @return login uživatele
	 */
	public String getLogin() {
		return login;
	}

	/**
	 * @param login login uživatele
	 */
	public void setLogin(String login) {
		this.login = login;
	}
	
	/**
	 * @return klíč do číselníku TYP_SOUBORU
	 */
	public long getTysoidno() {
		return tysoidno;
	}
	
	/**
	 * @param tysoidno Klíč do číselníku TYP_SOUBORU
	 */
	public void setTysoidno(long tysoidno) {
		this.tysoidno = tysoidno;
	}
	
	/**
	 * @return nutno schválit soubory pověřenou osobou
	 */
	public boolean isNutnoSchvalit() {
		return nutnoSchvalit;
	}
	
	/**
	 * @param nutnoSchvalit true pokud nutno schvalit soubory poverenou osobou
	 */
	public void setNutnoSchvalit(boolean nutnoSchvalit) {
		this.nutnoSchvalit = nutnoSchvalit;
	}
		
	/**
	 * @return url adresa, na ktere se nachazi pokyny pro nahravani souboru tohto typu
	 */
	public String getUrlPokynyProVkladani() {
		return urlPokynyProVkladani;
	}

	/**
	 * @param urlPokynyProVkladani url adresa, na ktere se nachazi pokyny pro nahravani souboru tohto typu 
	 */
	public void setUrlPokynyProVkladani(String urlPokynyProVkladani) {
		this.urlPokynyProVkladani = urlPokynyProVkladani;
	}
	
	/**
	 * @return minimální požadovaný počet souborů
	 */
	public int getMinPocetSouboru() {
		return minPocetSouboru;
	}

	/**
	 * @param minPocetSouboru minimální požadovaný počet souborů
	 */
	public void setMinPocetSouboru(int minPocetSouboru) {
		this.minPocetSouboru = minPocetSouboru;
	}
	
	/**
	 * @return minimální požadovaný počet schválených souborů
	 */
	public int getMinPocetSchvalenychSouboru() {
		return minPocetSchvalenychSouboru;
	}
	
	/**
	 * @param minPocetSchvalenychSouboru minimální požadovaný počet schválených souborů
	 */
	public void setMinPocetSchvalenychSouboru(int minPocetSchvalenychSouboru) {
		this.minPocetSchvalenychSouboru = minPocetSchvalenychSouboru;
	}
	
	/**
	 * @return Akceptované koncovky souborů
	 */
	public String getMozneKoncovkySouboru() {
		return mozneKoncovkySouboru;
	}
	
	/**
	 * @param mozneKoncovkySouboru Akceptované koncovky souborů
	 */
	public void setMozneKoncovkySouboru(String mozneKoncovkySouboru) {
		this.mozneKoncovkySouboru = mozneKoncovkySouboru;
	}
	
	/**
	 * @return cesta k lokálnímu repository
	 */
	public String getLokalniRepositoryCesta() {
		return lokalniRepositoryCesta;
	}
	
	/**
	 * @param lokalniRepositoryCesta cesta k lokálnímu repository
	 */
	public void setLokalniRepositoryCesta(String lokalniRepositoryCesta) {
		this.lokalniRepositoryCesta = lokalniRepositoryCesta;
	}
	
	/**
	 * @return případně upravený český název typu souboru pro konkrétní roli
	 */
	public String getUpravenyNazevTypuSoubnoruCs() {
		return upravenyNazevTypuSoubnoruCs;
	}
	
	/**
	 * @param upravenyNazevTypuSoubnoru případně upravený český název typu souboru pro konkrétní roli
	 */
	public void setUpravenyNazevTypuSoubnoruCs(String upravenyNazevTypuSoubnoru) {
		this.upravenyNazevTypuSoubnoruCs = upravenyNazevTypuSoubnoru;
	}
	
	/**
	 * @return případně upravený anglický název typu souboru pro konkrétní roli
	 */
	public String getUpravenyNazevTypuSoubnoruEn() {
		return upravenyNazevTypuSoubnoruEn;
	}
	
	/**
	 * @param upravenyNazevTypuSoubnoru případně upravený anglický název typu souboru pro konkrétní roli
	 */
	public void setUpravenyNazevTypuSoubnoruEn(String upravenyNazevTypuSoubnoru) {
		this.upravenyNazevTypuSoubnoruEn = upravenyNazevTypuSoubnoru;
	}
	
	/**
	 * @param lang jazyk
	 * 
	 * @return případně upravený název typu souboru pro konkrétní roli v daném jazyce
	 */
	public String getUpravenyNazevTypuSoubnoru(String lang) {
		// Only an exact "cs" in any case selects Czech, so "CS" gives Czech. Anything else gives
		// the English name, including null, "cs_CZ" and "sk". The chosen value itself may be null.
		return "cs".equalsIgnoreCase(lang) ? upravenyNazevTypuSoubnoruCs : upravenyNazevTypuSoubnoruEn;
	}
	
	/**
	 * @param locale jazyk
	 * 
	 * @return případně upravený název typu souboru pro konkrétní roli v daném jazyce
	 */
	public String getUpravenyNazevTypuSoubnoru(Locale locale) {
		// Choosing by Locale is left to StagBeanUtils.getLanguageVariant. The result need not
		// match the exact "cs" test of the String overload for the same language.
		return StagBeanUtils.getLanguageVariant(locale, upravenyNazevTypuSoubnoruCs, upravenyNazevTypuSoubnoruEn);
	}
	
	
	/**
	 * @return Případný informativní text česky pro zobrazení v komponentách pro vložení souboru.
	 */
	public String getUploadInfoTextCs() {
		return uploadInfoTextCs;
	}

	/**
	 * @param uploadInfoTextCs Případný informativní text česky pro zobrazení v komponentách pro vložení souboru.
	 */
	public void setUploadInfoTextCs(String uploadInfoTextCs) {
		this.uploadInfoTextCs = uploadInfoTextCs;
	}

	/**
	 * @return Případný informativní text anglicky pro zobrazení v komponentách pro vložení souboru.
	 */
	public String getUploadInfoTextEn() {
		return uploadInfoTextEn;
	}

	/**
	 * @param uploadInfoTextEn Případný informativní text anglicky pro zobrazení v komponentách pro vložení souboru.
	 */
	public void setUploadInfoTextEn(String uploadInfoTextEn) {
		this.uploadInfoTextEn = uploadInfoTextEn;
	}
	
	
	/**
	 * @return Hodnotící stupnice pro případné hodnocení souboru
	 */
	public Long getTyhoidno() {
		return tyhoidno;
	}
	
	
	/**
	 * @param tyhoidno Hodnotící stupnice pro případné hodnocení souboru
	 */
	public void setTyhoidno(Long tyhoidno) {
		this.tyhoidno = tyhoidno;
	}

	
	/**
	 * @param lang Jazyk
	 * 
	 * @return Případný informativní text pro zobrazení v komponentách pro vložení souboru.
	 */
	public String getUploadInfoText(String lang) {
		// Same rule as the name lookup: only "cs", case-insensitive, gives Czech. A null or any
		// other code falls back to the English text.
		return "cs".equalsIgnoreCase(lang) ? uploadInfoTextCs : uploadInfoTextEn;
	}
	
	/**
	 * @param locale Jazyk
	 * 
	 * @return Případný informativní text pro zobrazení v komponentách pro vložení souboru.
	 */
	public String getUploadInfoText(Locale locale) {
		// The choice is delegated to StagBeanUtils.getLanguageVariant, as in
		// getUpravenyNazevTypuSoubnoru(Locale).
		return StagBeanUtils.getLanguageVariant(locale, uploadInfoTextCs, uploadInfoTextEn);
	}
	
	@Override
	public String toString() {
		// This lists every field by hand. A new field has to be added here too, or it will be
		// missing from log output.
		return "PravaAOmezeniBean{" +
				"login='" + login + '\'' +
				", tysoidno=" + tysoidno +
				", pravoSelect=" + pravoSelect +
				", pravoInsert=" + pravoInsert +
				", pravoUpdate=" + pravoUpdate +
				", pravoDelete=" + pravoDelete +
				", smiNastavitViditelnost=" + smiNastavitViditelnost +
				", maxVelikostSouboruKB=" + maxVelikostSouboruKB +
				", maxPocetLetNeviditelne=" + maxPocetLetNeviditelne +
				", minPocetSouboru=" + minPocetSouboru +
				", maxPocetSouboru=" + maxPocetSouboru +
				", nutnoSchvalit=" + nutnoSchvalit +
				", minPocetSchvalenychSouboru=" + minPocetSchvalenychSouboru +
				", urlPokynyProVkladani='" + urlPokynyProVkladani + '\'' +
				", mozneKoncovkySouboru='" + mozneKoncovkySouboru + '\'' +
				", upravenyNazevTypuSoubnoruCs='" + upravenyNazevTypuSoubnoruCs + '\'' +
				", upravenyNazevTypuSoubnoruEn='" + upravenyNazevTypuSoubnoruEn + '\'' +
				", tyhoidno=" + tyhoidno +
				", uploadInfoTextCs='" + uploadInfoTextCs + '\'' +
				", uploadInfoTextEn='" + uploadInfoTextEn + '\'' +
				", lokalniRepositoryCesta='" + lokalniRepositoryCesta + '\'' +
				'}';
	}
}
