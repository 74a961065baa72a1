/*
 * Holds one notification: its delivery code, Czech and English subject and body, ids of the people
 * and records it concerns, and the times it was sent and read. loadFromResultSet fills an instance
 * from the current row of a JDBC ResultSet, and most setters return the object so calls can be
 * chained. The language helpers read the jazyk code to choose a Locale, and they delegate the
 * choice between Czech and English text to StagBeanUtils.getLanguageVariant. Equality and hashing
 * rest only on notiIdno, and SHOW_COMPARATOR sorts newest first.
 */
package cz.zcu.stag.dao.notifikace;

import cz.zcu.portlets.HelperFunctions;
import cz.zcu.stag.beans.StagBeanUtils;
import cz.zcu.util.text.TextUtils;
import cz.zcu.util.text.TimeUtils;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import org.apache.commons.lang3.StringUtils;
import org.joda.time.DateTime;

public class Notifikace {
	/**
	 * These single-letter codes are the values of the doruceni field; loadFromResultSet copies
	 * that column as it is.
	 */
	public static final String NOTIFIKACE_DORUCENI_EMAIL_IHNED = "E";
	public static final String NOTIFIKACE_DORUCENI_EMAIL_HODINOVE_SHRNUTI = "H";
	public static final String NOTIFIKACE_DORUCENI_EMAIL_DENNI_SHRNUTI = "D";
	public static final String NOTIFIKACE_DORUCENI_PROHLIZEC = "P";
	public static final String NOTIFIKACE_DORUCENI_NEDORUCOVAT = "N";
	public static final String NOTIFIKACE_DORUCENI_MAZAT = "X";
	/**
	 * Both groups are immutable List.of lists: one for immediate e-mail and one for the hourly and
	 * daily summary modes.
	 */
	public static final List<String> NOTIFIKACE_OKAMZITE_TYPY_ODESLANI = List.of(NOTIFIKACE_DORUCENI_EMAIL_IHNED);
	public static final List<String> NOTIFIKACE_SOUHRNNE_TYPY_ODESLANI = List.of(NOTIFIKACE_DORUCENI_EMAIL_HODINOVE_SHRNUTI, NOTIFIKACE_DORUCENI_EMAIL_DENNI_SHRNUTI);
	/**
	 * Marker text inside a message body; getZpravaLang returns only the part before it.
	 */
	public static final String NOTIFIKACE_BODY_FIRST = "<!--FIRST_NOTIFICATION-->";
	public static final String NOTIFIKACE_TYP_PRO_ROLI_ALL = "ALL";
	public static final String NOTIFIKACE_TYP_PRO_ROLI_ANY_UCITIDNO = "UCITIDNO";
	public static final String NOTIFIKACE_TYP_ALL = "ALL";
	public static final String TYP_NOTIFIKACE_POMHODNOTA3_FORCE_POSTFIX = "!";
	/**
	 * Both orderings are accepted by isBothLocales, case-insensitively. isCz does not count them
	 * as Czech, so getLocale gives English for "cz,en".
	 */
	public static final String JAZYK_OBA_CZ_EN = "cz,en";
	public static final String JAZYK_OBA_EN_CZ = "en,cz";

	/**
	 * Řazení od nejnovějších notifikací
	 */
	public static final Comparator<Notifikace> SHOW_COMPARATOR = Comparator.comparing(Notifikace::getDateOfInsert)
			.thenComparing(Notifikace::getNotiIdno)
			.reversed();
	/**
	 * This id is the sole key of equals and hashCode. It also breaks ties in SHOW_COMPARATOR:
	 * because of reversed(), for equal insert times the higher id sorts first.
	 */
	private long notiIdno;
	private DateTime dateOfInsert;
	private String typ;
	private String doruceni;
	private String emailFrom;
	private String urlTemplate;
	private Long osobIdno;
	private String osCislo;
	private Long osobIdnoUch;
	private Long stpoIdno;
	private Long absIdno;
	private Long kontIdno;
	private Long ucitIdno;
	private String stagUserName;
	private String predmetCz;
	private String predmetEn;
	private String zpravaCz;
	private String zpravaEn;
	private String jazyk;
	/**
	 * A null value means the notification has not been sent; for precteno, a null means it is
	 * unread, which is what isJeNeprectena reports.
	 */
	private DateTime odeslano;
	private DateTime precteno;
	private String identifikator;
	private String emailTo;
	/**
	 * finalDestination is not read by loadFromResultSet; only its setter assigns it.
	 */
	private String finalDestination;


	public Notifikace loadFromResultSet(ResultSet rs) throws SQLException {
		this.notiIdno = rs.getLong("notiIdno");
		// The timestamp is not null-checked, unlike odeslano below. Joda reads a null argument as
		// the current time, so a missing date_of_insert loads as now rather than null.
		this.dateOfInsert = new DateTime(rs.getTimestamp("date_of_insert"));
		this.typ = rs.getString("typ");
		this.doruceni = rs.getString("doruceni");
		this.urlTemplate = rs.getString("url_Template");
		// getLong returns 0 for SQL NULL, so getObject is checked first to keep a missing id as
		// null instead of 0. The same pattern is used for the other Long ids.
		this.osobIdno = rs.getObject("osobIdno") == null ? null : rs.getLong("osobIdno");
		this.osCislo = rs.getString("os_cislo");
		this.osobIdnoUch = rs.getObject("osobIdno_Uch") == null ? null : rs.getLong("osobIdno_Uch");
		this.stpoIdno = rs.getObject("stpoIdno") == null ? null : rs.getLong("stpoIdno");
		this.absIdno = rs.getObject("absIdno") == null ? null : rs.getLong("absIdno");
		this.kontIdno = rs.getObject("kontIdno") == null ? null : rs.getLong("kontIdno");
		this.ucitIdno = rs.getObject("ucitIdno") == null ? null : rs.getLong("ucitIdno");
		this.stagUserName = rs.getString("stagUserName");
		this.predmetCz = rs.getString("predmet_Cz");
		this.predmetEn = rs.getString("predmet_En");
		this.zpravaCz = rs.getString("zprava_Cz");
		this.zpravaEn = rs.getString("zprava_En");
		this.jazyk = rs.getString("jazyk");
		this.odeslano = rs.getObject("odeslano") == null ? null : new DateTime(rs.getTimestamp("odeslano"));
		this.precteno = rs.getObject("precteno") == null ? null : new DateTime(rs.getTimestamp("precteno"));
		this.identifikator = rs.getString("identifikator");
		// The two e-mail columns are optional in the query. If email_from is absent, the exception
		// skips email_to as well; if only email_to is absent, emailFrom is set and emailTo keeps
		// its previous value.
		try {
			this.emailFrom = rs.getString("email_from");
			this.emailTo = rs.getString("email_to");
		} catch (SQLException e) {
			// nemusí obsahovat
		}
		return this;
	}

	/**
	 * Czech is the default: jazyk counts as Czech when HelperFunctions.isEmpty accepts it or when
	 * it is "cz", "cs" or "sk" in any letter case. For example, "SK" counts as Czech while "en"
	 * does not.
	 */
	private boolean isCz() {
		return HelperFunctions.isEmpty(jazyk) || "cz".equalsIgnoreCase(jazyk) || "cs".equalsIgnoreCase(jazyk) || "sk".equalsIgnoreCase(jazyk);
	}

	/**
	 * Má česky i anglicky
	 */
	public boolean isBothLocales() {
		return JAZYK_OBA_CZ_EN.equalsIgnoreCase(jazyk) || JAZYK_OBA_EN_CZ.equalsIgnoreCase(jazyk);
	}

	public Locale getLocale() {
		// Only two locales can come out: "cs" gives TextUtils.LOCALE_CZ, and any value isCz
		// rejects, such as "de", gives TextUtils.LOCALE_EN.
		return isCz() ? TextUtils.LOCALE_CZ : TextUtils.LOCALE_EN;
	}

	public boolean isJeNeprectena() {
		return precteno == null;
	}

	public String getPredmetLang(Locale locale) {
		return StagBeanUtils.getLanguageVariant(locale, predmetCz, predmetEn);
	}

	public String getZpravaLang(Locale locale) {
		// Keeps only the text before the first NOTIFIKACE_BODY_FIRST marker:
		// "A<!--FIRST_NOTIFICATION-->B" yields "A". A body without the marker is returned whole.
		return StringUtils.substringBefore(StagBeanUtils.getLanguageVariant(locale, zpravaCz, zpravaEn), NOTIFIKACE_BODY_FIRST);
	}

	public long getNotiIdno() {
		return notiIdno;
	}

	public DateTime getDateOfInsert() {
		return dateOfInsert;
	}

	public String getDateOfInsertStr() {
		// Both date getters return "-" for a missing insert time; this one includes seconds and
		// the year, while the web variant shows day, month, hours and minutes.
		return dateOfInsert == null ? "-" : TimeUtils.DF_DEN_MESIC_ROK_HODINA_MINUTA_SEKUNDA.print(dateOfInsert);
	}

	public String getDateOfInsertWebStr() {
		return dateOfInsert == null ? "-" : TimeUtils.DF_DEN_MESIC_HODINA_MINUTA.print(dateOfInsert);
	}

	public void setNotiIdno(long notiIdno) {
		this.notiIdno = notiIdno;
	}

	public void setDateOfInsert(DateTime dateOfInsert) {
		this.dateOfInsert = dateOfInsert;
	}

	public String getTyp() {
		return typ;
	}

	public Notifikace setTyp(String typ) {
		this.typ = typ;
		return this;
	}

	public String getDoruceni() {
		return doruceni;
	}

	public Notifikace setDoruceni(String doruceni) {
		this.doruceni = doruceni;
		return this;
	}

	public String getEmailFrom() {
		return emailFrom;
	}

	public Notifikace setEmailFrom(String emailFrom) {
		this.emailFrom = emailFrom;
		return this;
	}

	public String getUrlTemplate() {
		return urlTemplate;
	}

	public Notifikace setUrlTemplate(String urlTemplate) {
		this.urlTemplate = urlTemplate;
		return this;
	}

	public Long getOsobIdno() {
		return osobIdno;
	}

	public Notifikace setOsobIdno(Long osobIdno) {
		this.osobIdno = osobIdno;
		return this;
	}

	public String getOsCislo() {
		return osCislo;
	}

	public Notifikace setOsCislo(String osCislo) {
		this.osCislo = osCislo;
		return this;
	}

	public Long getOsobIdnoUch() {
		return osobIdnoUch;
	}

	public Notifikace setOsobIdnoUch(Long osobIdnoUch) {
		this.osobIdnoUch = osobIdnoUch;
		return this;
	}

	public Long getStpoIdno() {
		return stpoIdno;
	}

	public Notifikace setStpoIdno(Long stpoIdno) {
		this.stpoIdno = stpoIdno;
		return this;
	}

	public Long getAbsIdno() {
		return absIdno;
	}

	public Notifikace setAbsIdno(Long absIdno) {
		this.absIdno = absIdno;
		return this;
	}

	public Long getKontIdno() {
		return kontIdno;
	}

	public Notifikace setKontIdno(Long kontIdno) {
		this.kontIdno = kontIdno;
		return this;
	}

	public Long getUcitIdno() {
		return ucitIdno;
	}

	public Notifikace setUcitIdno(Long ucitIdno) {
		this.ucitIdno = ucitIdno;
		return this;
	}

	public String getStagUserName() {
		return stagUserName;
	}

	public Notifikace setStagUserName(String stagUserName) {
		this.stagUserName = stagUserName;
		return this;
	}

	public String getPredmetCz() {
		return predmetCz;
	}

	public Notifikace setPredmetCz(String predmetCz) {
		this.predmetCz = predmetCz;
		return this;
	}

	public String getPredmetEn() {
		return predmetEn;
	}

	public Notifikace setPredmetEn(String predmetEn) {
		this.predmetEn = predmetEn;
		return this;
	}

	public String getZpravaCz() {
		return zpravaCz;
	}

	public Notifikace setZpravaCz(String zpravaCz) {
		this.zpravaCz = zpravaCz;
		return this;
	}

	public String getZpravaEn() {
		return zpravaEn;
	}

	public Notifikace setZpravaEn(String zpravaEn) {
		this.zpravaEn = zpravaEn;
		return this;
	}

	public DateTime getOdeslano() {
		return odeslano;
	}

	public void setOdeslano(DateTime odeslano) {
		this.odeslano = odeslano;
	}

	public DateTime getPrecteno() {
		return precteno;
	}

	public void setPrecteno(DateTime precteno) {
		this.precteno = precteno;
	}

	public String getIdentifikator() {
		return identifikator;
	}

	public Notifikace setIdentifikator(String identifikator) {
		this.identifikator = identifikator;
		return this;
	}

	public String getJazyk() {
		return jazyk;
	}

	public Notifikace setJazyk(String jazyk) {
		this.jazyk = jazyk;
		return this;
	}

	public String getEmailTo() {
		return emailTo;
	}

	public Notifikace setEmailTo(String emailTo) {
		this.emailTo = emailTo;
		return this;
	}

	public String getFinalDestination() {
		return finalDestination;
	}

	public Notifikace setFinalDestination(String finalDestination) {
		this.finalDestination = finalDestination;
		return this;
	}

	@Override
	public String toString() {
		return "Notifikace{" +
				"notiIdno=" + notiIdno +
				", dateOfInsert=" + dateOfInsert +
				", typ='" + typ + '\'' +
				", doruceni='" + doruceni + '\'' +
				", emailFrom='" + emailFrom + '\'' +
				", urlTemplate='" + urlTemplate + '\'' +
				", osobIdno=" + osobIdno +
				", osCislo='" + osCislo + '\'' +
				", osobIdnoUch=" + osobIdnoUch +
				", stpoIdno=" + stpoIdno +
				", absIdno=" + absIdno +
				", kontIdno=" + kontIdno +
				", ucitIdno=" + ucitIdno +
				", stagUserName='" + stagUserName + '\'' +
				", predmetCz='" + predmetCz + '\'' +
				", predmetEn='" + predmetEn + '\'' +
				", zpravaCz='" + zpravaCz + '\'' +
				", zpravaEn='" + zpravaEn + '\'' +
				", jazyk='" + jazyk + '\'' +
				", odeslano=" + odeslano +
				", precteno=" + precteno +
				", identifikator='" + identifikator + '\'' +
				", emailTo='" + emailTo + '\'' +
				", finalDestination='" + finalDestination + '\'' +
				'}';
	}

	@Override
	public boolean equals(Object o) {
		// Two instances with the same notiIdno are equal even if every other field differs.
		// getClass() keeps a subclass instance from ever equalling a plain Notifikace.
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		Notifikace that = (Notifikace) o;
		return notiIdno == that.notiIdno;
	}

	@Override
	public int hashCode() {
		// Folds the 64-bit id into an int the same way Long.hashCode does, which keeps hashing
		// consistent with equals.
		return (int) (notiIdno ^ (notiIdno >>> 32));
	}
}
