/*
 * Holds a person record loaded from one JDBC row: domestic and euro bank account details, mobile,
 * the adresa_datove_schranky value, card and ISIC data, and zdrSpecifikaUlevy, on top of what
 * OsobaUdajeGeneric loads. loadFromResultSet reads the required columns first. It then reads
 * several optional column groups, each in its own try block, so a row source missing a column
 * skips only the rest of that group. It finishes by delegating to the superclass loader. The card
 * fields also feed isMaNecoOKarteVyplneno and the two date-string getters, and JAXB maps the
 * fields to XML.
 */
package cz.zcu.stag.beans.osoby;

import cz.zcu.portlets.HelperFunctions;
import cz.zcu.util.text.TimeUtils;

import java.io.Serializable;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Date;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;

/**
 * FIELD access makes JAXB marshal the fields directly, not through the getters, so renaming a
 * field changes the XML element name.
 */
@XmlRootElement (name = "osoba", namespace = "http://stag-ws.zcu.cz/")
@XmlAccessorType (XmlAccessType.FIELD)
@XmlType(name = "osobaType")
public class Osoba extends OsobaUdajeGeneric implements Serializable {
	private static final long serialVersionUID = -4792356475558295791L;
	private String ucetPred;
	private String ucetZa;
	private String ucetBanka;
	private String ucetMena;
	private String ucetIban;
	private String ucetMajitel;
	private String ucetAdresa;
	private String ucetEuroPred;
	private String ucetEuroZa;
	private String ucetEuroBanka;
	private String ucetEuroMena;
	private String ucetEuroIban;
	private String ucetEuroMajitel;
	private String ucetEuroAdresa;
	private String ucetEuroSwift;
	// A Long rather than a long, so an absent or SQL NULL column can stay null instead of becoming
	// 0.
	private Long ucetEuroStatIdno;
	private String mobil;
	private String datovaSchranka;
	
	// The card fields are set only when the row source has the orion_* columns; otherwise they
	// keep their previous values, which is null on a fresh object.
	private String kartaCisloNaKarte;
	private String kartaLicenceIsic;
	private Date kartaPlatnostIsicOd;
	private Date kartaPlatnostIsicDo;
	
	// XmlTransient keeps this value out of XML output, but toString and the getter still expose
	// it.
	@XmlTransient
	private String zdrSpecifikaUlevy;
	
	@Override
	public Osoba loadFromResultSet(ResultSet rs) throws SQLException {
		// The columns from here through ucet_euro_adresa are read outside any try block, so a row
		// source lacking any one of them makes the whole load fail with SQLException.
		this.setMobil(rs.getString("mobil"));
		this.ucetPred = 	rs.getString("ucet_pred");
		this.ucetZa = 		rs.getString("ucet_za");
		this.ucetBanka = 	rs.getString("ucet_banka");
		this.ucetMena = 	rs.getString("ucet_mena");
		this.ucetIban = 	rs.getString("ucet_iban");
		this.ucetMajitel = 	rs.getString("ucet_majitel");
		this.ucetAdresa = 	rs.getString("ucet_adresa");
		this.ucetEuroPred = 	rs.getString("ucet_euro_pred");
		this.ucetEuroZa = 		rs.getString("ucet_euro_za");
		this.ucetEuroBanka = 	rs.getString("ucet_euro_banka");
		this.ucetEuroMena = 	rs.getString("ucet_euro_mena");
		this.ucetEuroIban = 	rs.getString("ucet_euro_iban");
		this.ucetEuroMajitel = 	rs.getString("ucet_euro_majitel");
		this.ucetEuroAdresa = 	rs.getString("ucet_euro_adresa");
		// Each try block covers one optional group. When a column is missing, assignments made
		// earlier in that group stay, and the fields after it keep their old values.
		try {
			this.datovaSchranka = 	rs.getString("adresa_datove_schranky");
		} catch (SQLException e) {/*NOTE: dodatecna nepovinna data z views*/}
		try {
			this.ucetEuroSwift = 	rs.getString("ucet_euro_swift");
			// getLong returns 0 for SQL NULL, so getObject is checked first; a NULL
			// ucet_euro_statidno gives null rather than 0L.
			this.ucetEuroStatIdno = 	rs.getObject("ucet_euro_statidno") == null ? null : rs.getLong("ucet_euro_statidno");
		} catch (SQLException e) {/*NOTE: dodatecna nepovinna data z views*/}
		
		// These eight fields are declared in the superclass. If, for example, TITUL_PRED is
		// missing, stav through mistoNar are already set, while titulPred, titulZa and
		// rodnePrijmeni keep their prior values.
		try {
			this.stav = 	rs.getInt("stav");
			this.obcanstviKvalifikace = 	rs.getString("OBCANSTVI_KVALIFIKACE");
			this.obcanstviId = 			rs.getObject("STATIDNO_OBCA") == null ? null : rs.getLong("STATIDNO_OBCA");
			this.statIdnoNaro = 	rs.getObject("STATIDNO_NARO") == null ? null : rs.getLong("STATIDNO_NARO");
			this.mistoNar = 	rs.getString("MISTO_NAR");
			this.titulPred = 	rs.getString("TITUL_PRED");
			this.titulZa = 		rs.getString("TITUL_ZA");
			this.rodnePrijmeni = 		rs.getString("RODNE_PRIJMENI");
			
		} catch (SQLException e) {/*NOTE: sloupce nemusi byt ve view, pak se ignoruji*/}
		
		try {
			// If orion_vizualni_id is missing, none of the four card fields is read, and
			// isMaNecoOKarteVyplneno then reflects whatever they held before.
			this.kartaCisloNaKarte = 		rs.getString("orion_vizualni_id");
			this.kartaLicenceIsic = 		rs.getString("orion_isic_licence");
			this.kartaPlatnostIsicOd = 		rs.getDate("orion_isic_platnost_od");
			this.kartaPlatnostIsicDo = 		rs.getDate("orion_isic_platnost_do");
		} catch (SQLException e) {/*NOTE: sloupce nemusi byt ve view, pak se ignoruji*/}
		
		try {
			this.zdrSpecifikaUlevy = rs.getString("zdr_specifika_ulevy");
		} catch (SQLException e) {/*NOTE: sloupec nemusi byt ve view, pak se ignoruje*/}
		
		// The superclass loader runs last, after every column of this class is read, and any
		// SQLException it throws propagates to the caller.
		super.loadFromResultSet(rs);
		
		// Returns this so a caller can construct and load in one expression.
		return this;
	}
	/* NOTE: true, pokud je vyplnen alespon jeden udaj o karte */
	public boolean isMaNecoOKarteVyplneno() {
		// Strings count as filled only when HelperFunctions.isEmpty rejects them, while a date
		// counts whenever it is non-null; with only kartaPlatnostIsicDo set, the result is true.
		return !HelperFunctions.isEmpty(kartaCisloNaKarte) ||
				!HelperFunctions.isEmpty(kartaLicenceIsic) ||
				(kartaPlatnostIsicOd != null) || (kartaPlatnostIsicDo != null);
	}

	
	

	public String getMobil() {
		return mobil;
	}

	public void setMobil(String mobil) {
		this.mobil = mobil;
	}

	public String getUcetPred() {
		return ucetPred;
	}

	public void setUcetPred(String ucetPred) {
		this.ucetPred = ucetPred;
	}

	public String getUcetZa() {
		return ucetZa;
	}

	public void setUcetZa(String ucetZa) {
		this.ucetZa = ucetZa;
	}

	public String getUcetBanka() {
		return ucetBanka;
	}

	public void setUcetBanka(String ucetBanka) {
		this.ucetBanka = ucetBanka;
	}

	public String getUcetMena() {
		return ucetMena;
	}

	public void setUcetMena(String ucetMena) {
		this.ucetMena = ucetMena;
	}

	public String getUcetIban() {
		return ucetIban;
	}

	public void setUcetIban(String ucetIban) {
		this.ucetIban = ucetIban;
	}

	public String getUcetMajitel() {
		return ucetMajitel;
	}

	public void setUcetMajitel(String ucetMajitel) {
		this.ucetMajitel = ucetMajitel;
	}

	public String getUcetAdresa() {
		return ucetAdresa;
	}

	public void setUcetAdresa(String ucetAdresa) {
		this.ucetAdresa = ucetAdresa;
	}

	public String getUcetEuroPred() {
		return ucetEuroPred;
	}

	public void setUcetEuroPred(String ucetEuroPred) {
		this.ucetEuroPred = ucetEuroPred;
	}

	public String getUcetEuroZa() {
		return ucetEuroZa;
	}

	public void setUcetEuroZa(String ucetEuroZa) {
		this.ucetEuroZa = ucetEuroZa;
	}

	public String getUcetEuroBanka() {
		return ucetEuroBanka;
	}

	public void setUcetEuroBanka(String ucetEuroBanka) {
		this.ucetEuroBanka = ucetEuroBanka;
	}

	public String getUcetEuroMena() {
		return ucetEuroMena;
	}

	public void setUcetEuroMena(String ucetEuroMena) {
		this.ucetEuroMena = ucetEuroMena;
	}

	public String getUcetEuroIban() {
		return ucetEuroIban;
	}

	public void setUcetEuroIban(String ucetEuroIban) {
		this.ucetEuroIban = ucetEuroIban;
	}

	public String getUcetEuroMajitel() {
		return ucetEuroMajitel;
	}

	public void setUcetEuroMajitel(String ucetEuroMajitel) {
		this.ucetEuroMajitel = ucetEuroMajitel;
	}

	public String getUcetEuroAdresa() {
		return ucetEuroAdresa;
	}

	public void setUcetEuroAdresa(String ucetEuroAdresa) {
		this.ucetEuroAdresa = ucetEuroAdresa;
	}


	
	public String getUcetEuroSwift() {
		return ucetEuroSwift;
	}

	public void setUcetEuroSwift(String ucetEuroSwift) {
		this.ucetEuroSwift = ucetEuroSwift;
	}

	public Long getUcetEuroStatIdno() {
		return ucetEuroStatIdno;
	}

	public void setUcetEuroStatIdno(Long ucetEuroStatIdno) {
		this.ucetEuroStatIdno = ucetEuroStatIdno;
	}

	public String getDatovaSchranka() {
		return datovaSchranka;
	}

	public void setDatovaSchranka(String datovaSchranka) {
		this.datovaSchranka = datovaSchranka;
	}


	

	public String getKartaCisloNaKarte() {
		return kartaCisloNaKarte;
	}

	public void setKartaCisloNaKarte(String kartaCisloNaKarte) {
		this.kartaCisloNaKarte = kartaCisloNaKarte;
	}

	public String getKartaLicenceIsic() {
		return kartaLicenceIsic;
	}

	public void setKartaLicenceIsic(String kartaLicenceIsic) {
		this.kartaLicenceIsic = kartaLicenceIsic;
	}

	public Date getKartaPlatnostIsicOd() {
		return kartaPlatnostIsicOd;
	}

	public void setKartaPlatnostIsicOd(Date kartaPlatnostIsicOd) {
		this.kartaPlatnostIsicOd = kartaPlatnostIsicOd;
	}

	public Date getKartaPlatnostIsicDo() {
		return kartaPlatnostIsicDo;
	}

	public void setKartaPlatnostIsicDo(Date kartaPlatnostIsicDo) {
		this.kartaPlatnostIsicDo = kartaPlatnostIsicDo;
	}


	public String getKartaPlatnostIsicDoStr() {
		// Returns null when no date is set; otherwise it passes the epoch milliseconds to
		// TimeUtils.DF_DEN_MESIC_ROK for formatting.
		return kartaPlatnostIsicDo == null ? null : TimeUtils.DF_DEN_MESIC_ROK.print(kartaPlatnostIsicDo.getTime());
	}

	public String getKartaPlatnostIsicOdStr() {
		// Same as the valid-until variant, applied to the valid-from date.
		return kartaPlatnostIsicOd == null ? null : TimeUtils.DF_DEN_MESIC_ROK.print(kartaPlatnostIsicOd.getTime());
	}

	public String getZdrSpecifikaUlevy() {
		return zdrSpecifikaUlevy;
	}

	public void setZdrSpecifikaUlevy(String zdrSpecifikaUlevy) {
		this.zdrSpecifikaUlevy = zdrSpecifikaUlevy;
	}

	/*------------------------------------------  OBECNE   ------------------------------------- */
	
	@Override
	public String toString() {
		// Lists every field of this class, including the XML-transient zdrSpecifikaUlevy, with
		// dates shown through Date.toString, then appends the superclass's toString.
		return "Osoba{" +
				"ucetPred='" + ucetPred + '\'' +
				", ucetZa='" + ucetZa + '\'' +
				", ucetBanka='" + ucetBanka + '\'' +
				", ucetMena='" + ucetMena + '\'' +
				", ucetIban='" + ucetIban + '\'' +
				", ucetMajitel='" + ucetMajitel + '\'' +
				", ucetAdresa='" + ucetAdresa + '\'' +
				", ucetEuroPred='" + ucetEuroPred + '\'' +
				", ucetEuroZa='" + ucetEuroZa + '\'' +
				", ucetEuroBanka='" + ucetEuroBanka + '\'' +
				", ucetEuroMena='" + ucetEuroMena + '\'' +
				", ucetEuroIban='" + ucetEuroIban + '\'' +
				", ucetEuroMajitel='" + ucetEuroMajitel + '\'' +
				", ucetEuroAdresa='" + ucetEuroAdresa + '\'' +
				", ucetEuroSwift='" + ucetEuroSwift + '\'' +
				", ucetEuroStatIdno=" + ucetEuroStatIdno +
				", mobil='" + mobil + '\'' +
				", datovaSchranka='" + datovaSchranka + '\'' +
				", kartaCisloNaKarte='" + kartaCisloNaKarte + '\'' +
				", kartaLicenceIsic='" + kartaLicenceIsic + '\'' +
				", kartaPlatnostIsicOd=" + kartaPlatnostIsicOd +
				", kartaPlatnostIsicDo=" + kartaPlatnostIsicDo +
				", zdrSpecifikaUlevy=" + zdrSpecifikaUlevy +
				"} " + super.toString();
	}
}
