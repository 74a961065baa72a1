/*
 * Extends the base row with columns from a wider joined query: student name and person id, topic,
 * team name and members, course and work abbreviations, year and semester, submission block,
 * correcting teacher, score limit and three deadlines. loadFromResultSet fills the base fields
 * first and then its own, so one result set must carry both column sets. The three ...ForOdevzdej
 * getters apply one rule: when the row has a positive team id and a non-empty team name, the team
 * stands in for the student as author. Otherwise they return the student's own data.
 */
package cz.zcu.stag.beans.sp;

import cz.zcu.portlets.HelperFunctions;
import cz.zcu.portlets.HelperFunctionsNoJavax;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.joda.time.DateTime;

/**
 * Odevzdana prace rozsirena o udaje o studentovi, tematu, tymu, predmetu,
 * praci, roku a semestru, bloku odevzdani a oprave.
 */
public class OdevzdanaPraceFull extends OdevzdanaPrace {

	private String temaNazev;
	private String temaPopis;
	private String tymNazev;
	private String zkrPredm;
	private String pracZkr;
	private String rokVarianty;
	private String semestr;
	private String studentJmeno;
	private String studentPrijmeni;
	/**
	 * A primitive, so a NULL student_osobidno loads as 0.
	 */
	private long studentOsobIdno;
	
	private String blokNazev;
	private String blokPopis;
	private String blokPlagiatZasilat;
	private String opravaUcitel;
	private String hodnoceniSkupiny;
	
	private DateTime temaRadnyDo;
	private DateTime temaMezniDo;
	private DateTime temaOpravnyDo;

	/**
	 * Falls back to "N" when its column is missing from the result set.
	 */
	private String ucitAdminHodnoceni;

	private String tymClenove;

	private String zdrSpecifikaUlevy;
	private String reprezentantUlevy; 
	
	private Double hodnMaxBodu;

	/**
	 * Leaves every added field null (studentOsobIdno 0) until loadFromResultSet or the setters
	 * run.
	 */
	public OdevzdanaPraceFull() {			
	}

	@Override
	public OdevzdanaPraceFull loadFromResultSet(ResultSet rset) throws SQLException {
		// Must run first: the base loader reads its own columns, and a missing required one throws
		// before any column here is read.
		super.loadFromResultSet(rset);
		
		studentJmeno = rset.getString("student_jmeno");
		studentPrijmeni = rset.getString("student_prijmeni");
		studentOsobIdno = rset.getLong("student_osobidno");
		
		temaNazev = rset.getString("tema_nazev");
		temaPopis = rset.getString("tema_popis");
		tymNazev = rset.getString("TYM_NAZEV");
		
		zkrPredm = rset.getString("ZKR_PREDM");
		pracZkr = rset.getString("prac_zkr");
		rokVarianty = rset.getString("rok_varianty");
		semestr = rset.getString("semestr");

		blokNazev = rset.getString("blok_nazev");
		blokPopis = rset.getString("blok_popis");
		opravaUcitel = rset.getString("oprava_ucitel");
		hodnoceniSkupiny = rset.getString("hodn_typ");
		blokPlagiatZasilat = rset.getString("plagiat_zasilat");
		tymClenove = rset.getString("prihl_tym_clenove");

		// The only optional column in this loader; unlike the base class, which leaves absent
		// optional columns null, a missing column here yields the default "N".
		try {
			ucitAdminHodnoceni = rset.getString("ucit_admin_hodnoceni");
		} catch (SQLException e) {
			ucitAdminHodnoceni = "N";
		}

		zdrSpecifikaUlevy = rset.getString("zdr_specifika_ulevy");
		reprezentantUlevy = rset.getString("reprezentant_ulevy");

		// The getObject check keeps NULL as null rather than 0.0.
		hodnMaxBodu = rset.getObject("hodn_max_bodu") == null ? null : rset.getDouble("hodn_max_bodu");

		// Each deadline is checked for NULL first so that an absent date stays null instead of
		// becoming the current instant through the Joda constructor.
		temaRadnyDo = rset.getObject("ODEV_DATUM_RADNY_DO") == null ? null : new DateTime(rset.getTimestamp("ODEV_DATUM_RADNY_DO"));
		temaMezniDo = rset.getObject("ODEV_DATUM_MEZNI_DO") == null ? null : new DateTime(rset.getTimestamp("ODEV_DATUM_MEZNI_DO"));
		temaOpravnyDo = rset.getObject("ODEV_DATUM_OPRAVNY_DO") == null ? null : new DateTime(rset.getTimestamp("ODEV_DATUM_OPRAVNY_DO"));

		return this;
	}

	public String getTemaNazev() {
		return temaNazev;
	}

	public String getStudentJmeno() {
		return studentJmeno;
	}

	public void setStudentJmeno(String studentJmeno) {
		this.studentJmeno = studentJmeno;
	}
	public String getStudentPrijmeni() {
		return studentPrijmeni;
	}

	public void setStudentPrijmeni(String studentPrijmeni) {
		this.studentPrijmeni = studentPrijmeni;
	}

	public long getStudentOsobIdno() {
		return studentOsobIdno;
	}

	public void setStudentOsobIdno(long studentOsobIdno) {
		this.studentOsobIdno = studentOsobIdno;
	}

	public void setTemaNazev(String temaNazev) {
		this.temaNazev = temaNazev;
	}
	
	public String getZkrPredm() {
		return zkrPredm;
	}

	public void setZkrPredm(String zkrPredm) {
		this.zkrPredm = zkrPredm;
	}

	public String getTymNazev() {
		return tymNazev;
	}

	public void setTymNazev(String tymNazev) {
		this.tymNazev = tymNazev;
	}

	public String getTemaPopis() {
		return temaPopis;
	}

	public void setTemaPopis(String temaPopis) {
		this.temaPopis = temaPopis;
	}

	public String getPracZkr() {
		return pracZkr;
	}

	public void setPracZkr(String pracZkr) {
		this.pracZkr = pracZkr;
	}
	
	public String getRokVarianty() {
		return rokVarianty;
	}

	public void setRokVarianty(String rokVarianty) {
		this.rokVarianty = rokVarianty;
	}

	public String getSemestr() {
		return semestr;
	}

	public void setSemestr(String semestr) {
		this.semestr = semestr;
	}
	public String getBlokNazev() {
		return blokNazev;
	}

	public String getHodnoceniSkupiny() {
		return hodnoceniSkupiny;
	}

	public void setHodnoceniSkupiny(String hodnoceniSkupiny) {
		this.hodnoceniSkupiny = hodnoceniSkupiny;
	}

	public void setBlokNazev(String blokNazev) {
		this.blokNazev = blokNazev;
	}

	public String getBlokPopis() {
		return blokPopis;
	}

	public void setBlokPopis(String blokPopis) {
		this.blokPopis = blokPopis;
	}

	public String getBlokPlagiatZasilat() {
		return blokPlagiatZasilat;
	}

	public void setBlokPlagiatZasilat(String blokPlagiatZasilat) {
		this.blokPlagiatZasilat = blokPlagiatZasilat;
	}

	public String getOpravaUcitel() {
		return opravaUcitel;
	}

	public void setOpravaUcitel(String opravaUcitel) {
		this.opravaUcitel = opravaUcitel;
	}

	/**
	 * Vrati OSOB_IDNO studenta, u tymove prace IDNO tymu zvysene o 1000000.
	 */
	public long getAuthorIndexForOdevzdej() {
		// The comparison unboxes getTymIdno(), so tymIdno must be non-null when this is called.
		// Example: team id 42 with a non-empty name gives 1000042; team id 0 or an empty name
		// gives the student's person id.
		if(getTymIdno() > 0 && !HelperFunctionsNoJavax.isEmpty(tymNazev)) {
			return getTymIdno() + 1000000;
		} else {
			return getStudentOsobIdno();
		}
	}	
	
	/**
	 * Uses the same team test as the other two ...ForOdevzdej getters, so the literal first name
	 * "Tým" goes with the team name from getPrijmeniForOdevzdej as the surname.
	 */
	public String getJmenoForOdevzdej() {
		if(getTymIdno() > 0 && !HelperFunctions.isEmpty(tymNazev)) {
			return "Tým";
		} else {
			return getStudentJmeno();
		}
	}
	
	public String getPrijmeniForOdevzdej() {
		// Returns the team name as the surname under the same condition that makes
		// getJmenoForOdevzdej return "Tým".
		if(getTymIdno() > 0 && !HelperFunctionsNoJavax.isEmpty(tymNazev)) {
			return tymNazev;
		} else {
			return getStudentPrijmeni();
		}
	}

	/**
	 * The three deadlines have no setters; only loadFromResultSet assigns them.
	 */
	public DateTime getTemaRadnyDo() {
		return temaRadnyDo;
	}

	public DateTime getTemaMezniDo() {
		return temaMezniDo;
	}

	public DateTime getTemaOpravnyDo() {
		return temaOpravnyDo;
	}

	/**
	 * No setter exists; the value comes only from loadFromResultSet, including its "N" fallback.
	 */
	public String getUcitAdminHodnoceni() {
		return ucitAdminHodnoceni;
	}

	public String getTymClenove() {
		return tymClenove;
	}

	public void setTymClenove(String tymClenove) {
		this.tymClenove = tymClenove;
	}

	public String getZdrSpecifikaUlevy() {
		return zdrSpecifikaUlevy;
	}

	public void setZdrSpecifikaUlevy(String zdrSpecifikaUlevy) {
		this.zdrSpecifikaUlevy = zdrSpecifikaUlevy;
	}

	public String getReprezentantUlevy() {
		return reprezentantUlevy;
	}

	public void setReprezentantUlevy(String reprezentantUlevy) {
		this.reprezentantUlevy = reprezentantUlevy;
	}

	public Double getHodnMaxBodu() {
		return hodnMaxBodu;
	}

	public void setHodnMaxBodu(Double hodnMaxBodu) {
		this.hodnMaxBodu = hodnMaxBodu;
	}

	@Override
	public String toString() {
		// Prints the added fields first and then appends the base class text, which carries the
		// row's own fields.
		return "OdevzdanaPraceFull{" +
				"temaNazev='" + temaNazev + '\'' +
				", temaPopis='" + temaPopis + '\'' +
				", tymNazev='" + tymNazev + '\'' +
				", zkrPredm='" + zkrPredm + '\'' +
				", pracZkr='" + pracZkr + '\'' +
				", rokVarianty='" + rokVarianty + '\'' +
				", semestr='" + semestr + '\'' +
				", studentJmeno='" + studentJmeno + '\'' +
				", studentPrijmeni='" + studentPrijmeni + '\'' +
				", studentOsobIdno=" + studentOsobIdno +
				", blokNazev='" + blokNazev + '\'' +
				", blokPopis='" + blokPopis + '\'' +
				", blokPlagiatZasilat='" + blokPlagiatZasilat + '\'' +
				", opravilUcitel='" + opravaUcitel + '\'' +
				", hodnoceniSkupiny='" + hodnoceniSkupiny + '\'' +
				", ucitAdminHodnoceni='" + ucitAdminHodnoceni + '\'' +
				", tymClenove='" + tymClenove + '\'' +
				", zdrSpecifikaUlevy='" + zdrSpecifikaUlevy + '\'' +
				", reprezentantUlevy='" + reprezentantUlevy + '\'' +
				", hodnMaxBodu='" + hodnMaxBodu + '\'' +
				"} " + super.toString();
	}
}
