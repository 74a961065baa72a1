/*
 * Holds one questionnaire row as a mutable bean: its keys, school year and semester, opening and
 * closing times, email and intro texts in Czech and English, some flags, and counts that the query
 * works out. loadFromResultSet fills every field except typDotazniku from the current row of a
 * ResultSet and returns this, so a caller can write new Dotaznik().loadFromResultSet(rs).
 * typDotazniku has to be set on its own through its setter. toString prints every field, including
 * the nested type.
 */
package cz.zcu.stag.dao.evaluace.beans;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Date;

/**
 * Trida reprezentujici jeden dotaznik.
 * Surogatni klic dotaidno.
 * Dotaznik patri do jednoho typu dotazniku (TYDOIDNO).
 * Je urcen pro jeden skolni rok a jeden semestr.
 * Ma cas otevreni a uzavreni.
 * Klic na ucitele (UCITIDNO)
 *
 */
public class Dotaznik {
	// surogatni klic tabulky
	private long dotaidno;
	// FK na typ dotazniku
	private long tydoidno;
	// skolni rok
	private String skolniRok;
	// semestr
	private String semestr;
	// cas a datum otevreni dotazniku
	private Date otevreni;
	// cas a datum uzavreni dotazniku
	private Date uzavreni;
	/**
	 * Read from the PREDSTIH column with getInt, so a SQL NULL arrives here as 0.
	 */
	private int predstih;
	/**
	 * Read from VETOVANI with getInt, so a SQL NULL also becomes 0.
	 */
	private int vetovani;
	// text emailu
	private String textEmailu;
	/**
	 * Comes from getDate, not getTimestamp as for otevreni and uzavreni, and stays null when the
	 * column is NULL.
	 */
	private Date datumReklama;
	private Date datumZverReak;
	// id ucitele, muze byt null
	private Long ucitidno;
	
	// text uvodu v cestine
	private String textUvod;
	// text uvodu v anglictine
	private String textUvodEn;
	// text v cestine zobrazovany po uzavreni dotazniku
	private String textPoUzavreni;
	// text v anglictine zobrazovany po uzavreni dotazniku
	private String textPoUzavreniEn;
	// zda je text po uzavreni html
	private boolean textPoUzavreniHtml;
	
	/**
	 * True only when JE_ANONYMNI is exactly "A"; NULL or any other value gives false.
	 */
	private boolean anonymni;	// true, pokud jsou dotazniky anonymni
	
	// spocitane pocty
	private int pocetRespondentu;
	private int pocetSluzeb;
	private int pocetPredmetu;

	/**
	 * loadFromResultSet never fills this field, so it stays null until setTypDotazniku is called,
	 * and nothing here keeps it consistent with tydoidno.
	 */
	private TypDotazniku typDotazniku;

	/**
	 * Leaves every field at its default (0, false or null) until the setters or loadFromResultSet
	 * run.
	 */
	public Dotaznik() {		
	}

	public long getDotaidno() {
		return dotaidno;
	}

	public void setDotaidno(long dotaidno) {
		this.dotaidno = dotaidno;
	}

	public long getTydoidno() {
		return tydoidno;
	}

	public void setTydoidno(long tydoidno) {
		this.tydoidno = tydoidno;
	}

	public String getSkolniRok() {
		return skolniRok;
	}

	public void setSkolniRok(String skolniRok) {
		this.skolniRok = skolniRok;
	}

	public String getSemestr() {
		return semestr;
	}

	public void setSemestr(String semestr) {
		this.semestr = semestr;
	}

	public Date getOtevreni() {
		return otevreni;
	}

	public void setOtevreni(Date otevreni) {
		this.otevreni = otevreni;
	}

	public Date getUzavreni() {
		return uzavreni;
	}

	public void setUzavreni(Date uzavreni) {
		this.uzavreni = uzavreni;
	}

	public int getPredstih() {
		return predstih;
	}

	public void setPredstih(int predstih) {
		this.predstih = predstih;
	}

	public int getVetovani() {
		return vetovani;
	}

	public void setVetovani(int vetovani) {
		this.vetovani = vetovani;
	}

	public String getTextEmailu() {
		return textEmailu;
	}

	public void setTextEmailu(String textEmailu) {
		this.textEmailu = textEmailu;
	}

	public Date getDatumReklama() {
		return datumReklama;
	}

	public void setDatumReklama(Date datumReklama) {
		this.datumReklama = datumReklama;
	}

	public Date getDatumZverReak() {
		return datumZverReak;
	}

	public void setDatumZverReak(Date datumZverReak) {
		this.datumZverReak = datumZverReak;
	}

	public Long getUcitidno() {
		return ucitidno;
	}

	public void setUcitidno(Long ucitidno) {
		this.ucitidno = ucitidno;
	}

	public String getTextUvod() {
		return textUvod;
	}

	public void setTextUvod(String textUvod) {
		this.textUvod = textUvod;
	}
	
	public String getTextUvodEn() {
		return textUvodEn;
	}

	public void setTextUvodEn(String textUvodEn) {
		this.textUvodEn = textUvodEn;
	}

	public String getTextPoUzavreni() {
		return textPoUzavreni;
	}

	public void setTextPoUzavreni(String textPoUzavreni) {
		this.textPoUzavreni = textPoUzavreni;
	}

	public String getTextPoUzavreniEn() {
		return textPoUzavreniEn;
	}

	public void setTextPoUzavreniEn(String textPoUzavreniEn) {
		this.textPoUzavreniEn = textPoUzavreniEn;
	}

	public boolean isTextPoUzavreniHtml() {
		return textPoUzavreniHtml;
	}

	public void setTextPoUzavreniHtml(boolean textPoUzavreniHtml) {
		this.textPoUzavreniHtml = textPoUzavreniHtml;
	}

	public boolean isAnonymni() {
		return anonymni;
	}

	public void setAnonymni(boolean anonymni) {
		this.anonymni = anonymni;
	}

	public int getPocetRespondentu() {
		return pocetRespondentu;
	}

	public void setPocetRespondentu(int pocetRespondentu) {
		this.pocetRespondentu = pocetRespondentu;
	}

	public int getPocetSluzeb() {
		return pocetSluzeb;
	}

	public void setPocetSluzeb(int pocetSluzeb) {
		this.pocetSluzeb = pocetSluzeb;
	}

	public int getPocetPredmetu() {
		return pocetPredmetu;
	}

	public void setPocetPredmetu(int pocetPredmetu) {
		this.pocetPredmetu = pocetPredmetu;
	}

	public TypDotazniku getTypDotazniku() {
		return typDotazniku;
	}

	public void setTypDotazniku(TypDotazniku typDotazniku) {
		this.typDotazniku = typDotazniku;
	}
	
	/**
	 * Reads only the row the cursor is on and never calls next, so the caller must position rs
	 * first. A column label missing from the query makes the JDBC driver throw SQLException
	 * partway through, leaving the earlier fields already set.
	 */
	public Dotaznik loadFromResultSet(ResultSet rs) throws SQLException {
		this.setDotaidno(rs.getLong("dotaidno"));
		this.setTydoidno(rs.getLong("tydoidno"));
		this.setSkolniRok(rs.getString("SKOLNI_ROK"));
		this.setSemestr(rs.getString("semestr"));
		// getTimestamp keeps both the date and the time of day for the opening and closing
		// moments.
		this.setOtevreni(rs.getTimestamp("OTEVRENI"));
		this.setUzavreni(rs.getTimestamp("UZAVRENI"));
		this.setPredstih(rs.getInt("PREDSTIH"));
		this.setVetovani(rs.getInt("VETOVANI"));
		this.setTextEmailu(rs.getString("TEXT_EMAILU"));
		this.setDatumReklama(rs.getObject("DATUM_REKLAMA") == null ? null :
					rs.getDate("DATUM_REKLAMA"));
		this.setDatumZverReak(rs.getObject("DATUM_ZVER_REAK") == null ? null :
					rs.getDate("DATUM_ZVER_REAK"));
		// getObject is checked first because getLong returns 0 for a NULL column; without the
		// check a questionnaire with no teacher would get ucitidno 0 instead of null.
		this.setUcitidno(rs.getObject("UCITIDNO") == null ? null :
					rs.getLong("UCITIDNO"));

		this.setTextUvod(rs.getString("TEXT_UVOD"));
		// The English texts come from columns ending in _AN, while the fields end in En.
		this.setTextUvodEn(rs.getString("TEXT_UVOD_AN"));
		this.setTextPoUzavreni(rs.getString("TEXT_PO_UZAVRENI"));
		this.setTextPoUzavreniEn(rs.getString("TEXT_PO_UZAVRENI_AN"));
		// "A" means the closing text is HTML; NULL or any other value stores false.
		this.setTextPoUzavreniHtml("A".equals(rs.getString("TEXT_PO_UZAVRENI_HTML")));

		this.setAnonymni("A".equals(
				rs.getString("JE_ANONYMNI")));
		// A NULL in any of these aggregated columns becomes 0 through getInt.
		this.setPocetRespondentu(rs.getInt("pocet_respondentu"));
		this.setPocetSluzeb(rs.getInt("pocet_sluzeb"));
		this.setPocetPredmetu(rs.getInt("pocet_predmetu"));

		return this;
	}

	@Override
	public String toString() {
		return "Dotaznik{" +
				"dotaidno=" + dotaidno +
				", tydoidno=" + tydoidno +
				", skolniRok='" + skolniRok + '\'' +
				", semestr='" + semestr + '\'' +
				", otevreni=" + otevreni +
				", uzavreni=" + uzavreni +
				", predstih=" + predstih +
				", vetovani=" + vetovani +
				", textEmailu='" + textEmailu + '\'' +
				", datumReklama=" + datumReklama +
				", datumZverReak=" + datumZverReak +
				", ucitidno=" + ucitidno +
				", textUvod='" + textUvod + '\'' +
				", textIvodEn='" + textUvodEn + '\'' +
				", textPoUzavreni='" + textPoUzavreni + '\'' +
				", textPoUzavreniEn='" + textPoUzavreniEn + '\'' +
				", textPoUzavreniHtml=" + textPoUzavreniHtml +
				", anonymni=" + anonymni +
				", pocetRespondentu=" + pocetRespondentu +
				", pocetSluzeb=" + pocetSluzeb +
				", pocetPredmetu=" + pocetPredmetu +
				", typDotazniku=" + typDotazniku +
				'}';
	}

}
