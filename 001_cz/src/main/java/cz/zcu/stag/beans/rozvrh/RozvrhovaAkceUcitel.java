/*
 * Holds one teacher of a timetable event and fills its fields from one of four sources: a
 * dictionary item, a slash-separated string, a JDBC row or a map row. The string and JDBC paths
 * store only title keys, which postProcessResultSet later turns into abbreviations through the
 * dictionary manager. The map path resolves titles at once. getJmenoSTituly builds the display
 * name, and equality and hashing rely on ucitIdno alone.
 */
package cz.zcu.stag.beans.rozvrh;

import cz.zcu.logging.Logger;
import cz.zcu.stag.beans.ciselniky.nove.CiselnikItemNew;
import cz.zcu.stag.manager.ciselniky.nove.CiselnikyManagerNew;
import cz.zcu.stag.manager.ciselniky.nove.CiselnikyManagerNewImpl;

import java.io.Serializable;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/**
 * Jeden ucitel, ktory ma dany predmet v rozvrhu (teda ktory vyucuje dany predmet)
 * 
 */
public class RozvrhovaAkceUcitel implements Serializable {

	private static final Logger logger = Logger.getLogger(RozvrhovaAkceUcitel.class);
	private static final boolean isDebugEnabled = logger.isDebugEnabled();
	
	private static final long serialVersionUID = -8739953815558438152L;

	private long ucitIdno;
	private String jmeno;
	private String prijmeni;
	private String titulPredKey;
	private String titulPred;
	private String titulZaKey;
	private String titulZa;
	private String platnost;
	private String zamestnanec;
	private Integer podilNaVyuce;

	public RozvrhovaAkceUcitel() {
	}

	public RozvrhovaAkceUcitel(CiselnikItemNew ucitelCiselnikItem) {
		ucitIdno = ucitelCiselnikItem.getKeyLong();
		prijmeni = ucitelCiselnikItem.getAttribute("PRIJMENI");
		jmeno = ucitelCiselnikItem.getAttribute("JMENO");
	}
	
	public RozvrhovaAkceUcitel(String dbString) {
		loadFromDbString(dbString);
	}
	
	/**
	 * An empty input or a wrong field count leaves every field untouched. The fields are read in
	 * this order: id, share, first name, surname, pre-title key, post-title key, validity,
	 * employee flag.
	 */
	private void loadFromDbString(String dbString) {
		if(StringUtils.isEmpty(dbString)) return;
		String[] split = dbString.split("/");
		// String.split drops trailing empty fields, so "7/50/A/B/C/D/E/" gives 7 parts and is
		// rejected like any other malformed value.
		if(split.length != 8) return; // neplatna hodnota
		// Fields are assigned one by one, so a failure keeps whatever was set before it. For
		// "7/x/…" the id becomes 7, the share parse throws, and the remaining fields keep their
		// old values.
		try {
			ucitIdno=Long.parseLong(split[0]);
			// An empty share field stores null rather than 0.
			podilNaVyuce=StringUtils.isEmpty(split[1]) ? null : Integer.parseInt(split[1]);
			jmeno=split[2];
			prijmeni=split[3];
			titulPredKey=split[4];
			titulZaKey=split[5];
			platnost=split[6];
			zamestnanec=split[7];
		} catch (Exception e) {
			logger.error("Chyba pri parsovani polozky z DB - ucitel: '"+dbString+"'",new Object[]{e});
		}

	}
	
	public void loadFromResultSet(ResultSet resultSet) throws SQLException {
		ucitIdno=resultSet.getLong("ucitel_ucitidno");
		jmeno=resultSet.getString("ucitel_jmeno");
		prijmeni=resultSet.getString("ucitel_prijmeni");
		platnost=resultSet.getString("ucitel_platnost");
		zamestnanec=resultSet.getString("ucitel_zamestnanec");
		titulPredKey=resultSet.getString("ucitel_titul_pred");
		titulZaKey=resultSet.getString("ucitel_titul_za");
		// getInt returns 0 for SQL NULL, so getObject is checked first to keep null distinct from
		// 0. A missing column throws SQLException and also gives null.
		try {
			podilNaVyuce=resultSet.getObject("ucitel_podil_na_vyuce")==null?null:resultSet.getInt("ucitel_podil_na_vyuce");
		} catch (SQLException e) {
			podilNaVyuce=null;
		}
	}
		
	/**
	 * Call this after loadFromResultSet or the string constructor. It clears both keys, so a
	 * second call looks up null keys. With a null manager, the keys and titles stay as they are.
	 */
	public RozvrhovaAkceUcitel postProcessResultSet(CiselnikyManagerNew ciselnikyManagerNew) {
		if(ciselnikyManagerNew == null) return this;
        titulPred = ciselnikyManagerNew.getItemAttribute("TITUL_PRED", titulPredKey, "ZKRATKA");
        titulZa = ciselnikyManagerNew.getItemAttribute("TITUL_ZA", titulZaKey, "ZKRATKA");
        titulPredKey=null;
        titulZaKey=null;
        return this;
	}
	
	public void loadFromResultMap(Map resultSet, CiselnikyManagerNew ciselnikyManagerNew) {
		// Throws if UCITIDNO is absent or is not a Number.
		ucitIdno = ((Number)resultSet.get("UCITIDNO")).longValue();
		// The whole name goes into prijmeni. jmeno is set to "" rather than null so that
		// getJmenoSTituly does not return an empty string.
		jmeno="";//UCITEL jmeno a prijmeni je v jednom retezci!!
		prijmeni=(String) resultSet.get("UCITEL");
		if(ciselnikyManagerNew == null) {
			ciselnikyManagerNew = CiselnikyManagerNewImpl.getInstance();
		}
		if (ciselnikyManagerNew != null) {
			titulPred = ciselnikyManagerNew.getItemAttribute("TITUL_PRED", (String) resultSet.get("ucitel_titul_pred"), "ZKRATKA");
			titulZa = ciselnikyManagerNew.getItemAttribute("TITUL_ZA", (String) resultSet.get("ucitel_titul_za"), "ZKRATKA");
		}
		platnost=(String) resultSet.get("ucitel_platnost");
		zamestnanec = (String) resultSet.get("ucitel_zamestnanec");
		try {
			// A non-Integer value, for example another Number subclass, fails the cast and is
			// stored as null.
			podilNaVyuce = (Integer) resultSet.get("ucitel_podil_na_vyuce");
		} catch (Exception e) {
			podilNaVyuce=null;
		}
	}

	/**
	 * @return ucitel ID
	 */
	public long getUcitIdno() {
		return ucitIdno;
	}

	public void setUcitIdno(long ucitIdno) {
		this.ucitIdno = ucitIdno;
	}

	/**
	 * @return Jmeno ucitela
	 */
	public String getJmeno() {
		return jmeno;
	}

	public void setJmeno(String jmeno) {
		this.jmeno = jmeno;
	}

	/**
	 * @return Prijmeni ucitela
	 */
	public String getPrijmeni() {
		return prijmeni;
	}

	public void setPrijmeni(String prijmeni) {
		this.prijmeni = prijmeni;
	}

	/**
	 * @return Titul pred
	 */
	public String getTitulPred() {
		return titulPred;
	}

	public void setTitulPred(String titulPred) {
		this.titulPred = titulPred;
	}

	/**
	 * @return Titul za
	 */
	public String getTitulZa() {
		return titulZa;
	}

	public void setTitulZa(String titulZa) {
		this.titulZa = titulZa;
	}

	/**
	 * @return titulPred + Jmeno + Prijmeni + titulZa
	 */
	public String getJmenoSTituly() {
		// If both titles are set, jmeno "X" and prijmeni "Y" give "pre X Y, post". If either name
		// is null, the result is "".
		if(jmeno==null||prijmeni==null) return "";
		return (titulPred==null?"":titulPred+" ")+jmeno+" "+prijmeni+(titulZa==null?"":", "+titulZa);
	}

	/**
	 * @return A - aktivní učitel platný k aktuálnímu datu
	 */
	public String getPlatnost() {
		return platnost;
	}

	public void setPlatnost(String platnost) {
		this.platnost = platnost;
	}
	
	/**
	 * @return A - je zamestnanec
	 */
	public String getZamestnanec() {
		return zamestnanec;
	}

	public void setZamestnanec(String zamestnanec) {
		this.zamestnanec = zamestnanec;
	}

	/**
	 * @return podil na vyuce, nebo null
	 */
	public Integer getPodilNaVyuce() {
		return podilNaVyuce;
	}

	public void setPodilNaVyuce(Integer podilNaVyuce) {
		this.podilNaVyuce = podilNaVyuce;
	}
	
	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		RozvrhovaAkceUcitel that = (RozvrhovaAkceUcitel) o;
		// Only the id counts, so two entries for the same teacher with different shares are equal.
		if(ucitIdno != that.ucitIdno) {
			return false;
		}
		return true;
	}
	@Override
	public int hashCode() {
		// Folds the 64-bit id into an int the same way Long.hashCode does, which keeps it
		// consistent with equals.
		return (int) (ucitIdno ^ (ucitIdno >>> 32));
	}
}
