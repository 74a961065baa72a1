/*
 * Carries the requirements of one admission field: which parts of the application form are
 * mandatory or offered, plus accompanying texts, as published in a REST schema. loadFromResultSet
 * fills every property from one database row and maps each flag column holding "A" to true. The
 * getters and setters then serve serialization. Apart from the row itself, only povinnaPredchoziVS
 * depends on an input, namely the program type passed in.
 */
package cz.zcu.stag.dao.eprihlaska.rest;

import io.swagger.v3.oas.annotations.media.Schema;

import java.sql.ResultSet;
import java.sql.SQLException;

@Schema(title = "Požadavky přijímacího oboru")
public class PozadavkyPrOboru {
	@Schema(description = "Zda je nutné vyplnit střední školu.")
	private boolean povinnaStredniSkola;
	@Schema(description = "Zda je nutné vyplnit obor střední školy.")
	private boolean povinnyOborStredniSkoly;
	@Schema(description = "Zda je nutné vyplnit rok maturity.")
	private boolean povinnyRokMaturity;
	@Schema(description = "Zda je nutné vyplnit předchozí studium na vysoké škole.")
	private boolean povinnaPredchoziVS;
	@Schema(description = "Zda je nutné vyplnit zdroj, ze kterého se uchazeč o univerzitě dozvěděl.")
	private boolean povinneOdkudZnaSkolu;
	@Schema(description = "Zda je nutné vyplnit případné pracoviště, na kterém bude probíhat doktorské studium.")
	private boolean povinnePracovistePHD;
	@Schema(description = "Zda je nutné vyplnit téma plánované doktorské kvalifikační práce.")
	private boolean povinneTemaPHD;
	@Schema(description = "Zda je nutné vyplnit školitele pro nadcházející doktorské studium.")
	private boolean povinnySkolitelPHD;
	@Schema(description = "Zda jsou všechny požadované výsledky ze střední školy povinné.")
	private boolean povinneZnamky;
	@Schema(description = "Text k akceptaci, jenž je uchazeči předložen.")
	private String textKAkceptaci;
	@Schema(description = "Zda se má uchazeči nabízet možnost uvést specifické potřeby, které mohou mít vliv na studium.")
	private boolean dotazatSpecifickePotreby;
	@Schema(description = "Odkaz na bližší informace k sekci Specifické potřeby + vysvětlující text (viz parametr STAG EPR_ZDR_SPECIFIKA_URL_TEXT.")
	private String specifickePotrebyUrlText;
	@Schema(description = "Zda po uchazeči vyžadovat informaci, zda žádá o kolej.")
	private boolean zobrazitZadostOKolej;
	/**
	 * Kept as the raw column string; its allowed values are not checked here.
	 */
	@Schema(description = "Zda a v jakém stavu se ma zadávat priorita, viz popis parametru EPR_PRIORITA")
	private String priorita;
	
	/**
	 * Expects the row to contain every column read below, because JDBC throws SQLException for a
	 * missing column and this method lets it propagate. A flag becomes true only when its column
	 * equals "A" exactly, so null, "N" or a lowercase "a" all give false. Text columns are copied
	 * as returned, null included.
	 */
	public void loadFromResultSet(ResultSet rs, String typProgramu) throws SQLException {
		setPovinnaStredniSkola("A".equals(rs.getString("povinnaStredniSkola")));
		setPovinnyOborStredniSkoly("A".equals(rs.getString("povinnyOborStredniSkoly")));
		setPovinnyRokMaturity("A".equals(rs.getString("povinnyRokMaturity")));
		// povinnaPredchoziVS is only ever set to true here, never reset. With typProgramu "0" it
		// follows the povinneNavazujici column, and with "9" it follows the povinnePHD column. For
		// any other type, or a null type, it keeps its current value, which is false on a newly
		// constructed object. Loading a second row into the same object therefore cannot clear an
		// earlier true.
		if ("0".equals(typProgramu) && "A".equals(rs.getString("povinneNavazujici"))) {
			setPovinnaPredchoziVS(true); 
		}
		if ("9".equals(typProgramu) && "A".equals(rs.getString("povinnePHD"))) {
			setPovinnaPredchoziVS(true);
		}
		setPovinneOdkudZnaSkolu("A".equals(rs.getString("povinneOdkudZnaSkolu")));
		setPovinnePracovistePHD("A".equals(rs.getString("povinnePracovistePHD")));
		setPovinneTemaPHD("A".equals(rs.getString("povinneTemaPHD")));
		setPovinnySkolitelPHD("A".equals(rs.getString("povinnySkolitelPHD")));
		setPovinneZnamky("A".equals(rs.getString("povinneZnamky")));
		// textKAkceptaci, specPotrebyURLText and priorita are text columns stored without the "A"
		// test. Note that the property name specifickePotrebyUrlText differs from its column name
		// specPotrebyURLText.
		setTextKAkceptaci(rs.getString("textKAkceptaci"));
		setDotazatSpecifickePotreby("A".equals(rs.getString("dotazatSpecifickePotreby")));
		setSpecifickePotrebyUrlText(rs.getString("specPotrebyURLText"));
		setPriorita(rs.getString("priorita"));
		setZobrazitZadostOKolej("A".equals(rs.getString("zobrazitZadostOKolej")));
	}
	
	// ================================================
	
	public boolean isPovinnaStredniSkola() {
		return povinnaStredniSkola;
	}

	/**
	 * The accessors below are plain field accessors with no checks. loadFromResultSet goes through
	 * the setters, so any logic added to a setter also applies when loading from the database.
	 */
	public void setPovinnaStredniSkola(boolean povinnaStredniSkola) {
		this.povinnaStredniSkola = povinnaStredniSkola;
	}

	public boolean isPovinnyOborStredniSkoly() {
		return povinnyOborStredniSkoly;
	}

	public void setPovinnyOborStredniSkoly(boolean povinnyOborStredniSkoly) {
		this.povinnyOborStredniSkoly = povinnyOborStredniSkoly;
	}

	public boolean isPovinnyRokMaturity() {
		return povinnyRokMaturity;
	}

	public void setPovinnyRokMaturity(boolean povinnyRokMaturity) {
		this.povinnyRokMaturity = povinnyRokMaturity;
	}

	public boolean isPovinnaPredchoziVS() {
		return povinnaPredchoziVS;
	}

	public void setPovinnaPredchoziVS(boolean povinnaPredchoziVS) {
		this.povinnaPredchoziVS = povinnaPredchoziVS;
	}

	public boolean isPovinneOdkudZnaSkolu() {
		return povinneOdkudZnaSkolu;
	}

	public void setPovinneOdkudZnaSkolu(boolean povinneOdkudZnaSkolu) {
		this.povinneOdkudZnaSkolu = povinneOdkudZnaSkolu;
	}

	public boolean isPovinnePracovistePHD() {
		return povinnePracovistePHD;
	}

	public void setPovinnePracovistePHD(boolean povinnePracovistePHD) {
		this.povinnePracovistePHD = povinnePracovistePHD;
	}

	public boolean isPovinneTemaPHD() {
		return povinneTemaPHD;
	}

	public void setPovinneTemaPHD(boolean povinneTemaPHD) {
		this.povinneTemaPHD = povinneTemaPHD;
	}

	public boolean isPovinnySkolitelPHD() {
		return povinnySkolitelPHD;
	}

	public void setPovinnySkolitelPHD(boolean povinnySkolitelPHD) {
		this.povinnySkolitelPHD = povinnySkolitelPHD;
	}

	public boolean isPovinneZnamky() {
		return povinneZnamky;
	}

	public void setPovinneZnamky(boolean povinneZnamky) {
		this.povinneZnamky = povinneZnamky;
	}

	public String getTextKAkceptaci() {
		return textKAkceptaci;
	}

	public void setTextKAkceptaci(String textKAkceptaci) {
		this.textKAkceptaci = textKAkceptaci;
	}

	public boolean isDotazatSpecifickePotreby() {
		return dotazatSpecifickePotreby;
	}

	public void setDotazatSpecifickePotreby(boolean dotazatSpecifickePotreby) {
		this.dotazatSpecifickePotreby = dotazatSpecifickePotreby;
	}

	public String getSpecifickePotrebyUrlText() {
		return specifickePotrebyUrlText;
	}

	public void setSpecifickePotrebyUrlText(String specifickePotrebyUrlText) {
		this.specifickePotrebyUrlText = specifickePotrebyUrlText;
	}
	
	public boolean isZobrazitZadostOKolej() {
		return zobrazitZadostOKolej;
	}

	public void setZobrazitZadostOKolej(boolean zobrazitZadostOKolej) {
		this.zobrazitZadostOKolej = zobrazitZadostOKolej;
	}

	public String getPriorita() {
		return priorita;
	}

	public void setPriorita(String priorita) {
		this.priorita = priorita;
	}
}
