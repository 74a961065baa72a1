/*
 * Holds one incoming student's study-stay record as a bean that JAXB binds field by field and that
 * Java serialization can write, apart from the transient attachment stream. A caller creates an
 * instance and calls loadFromResultSet on a row. That single method copies most columns into the
 * fields and tolerates four groups of columns being absent from the query. The other methods are
 * accessors plus derived views over the same fields: Joda date conversions and formatted strings,
 * "A"/"N" flag mappings, signature-completeness checks, coordinator lookups, and the rules for
 * adding subjects from the winter or summer semester. Equality and hashing use stpsIdno alone.
 */
package cz.zcu.stag.dao.ects;

import cz.zcu.stag.services.adapters.DateTimeAdapter;
import cz.zcu.stag.services.adapters.OnlyDateAdapter;
import cz.zcu.util.text.TimeUtils;

import java.io.InputStream;
import java.io.Serializable;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Date;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import org.joda.time.DateTime;
import org.joda.time.Days;
import org.joda.time.LocalDate;

/**
 * Prijezd studenta na studijni pobyt.
 */
@XmlRootElement(name = "prijezdStudium", namespace = "http://stag-ws.zcu.cz/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "prijezdStudiumType")
public class PrijezdStudium implements Serializable {
	/**
	 * primarni klic planu
	 */
	private long stpsIdno;
	/**
	 * Read from the stpoidno column with getLong, so a SQL NULL arrives as 0; no method in this
	 * class interprets the value further.
	 */
	private long stpoIdno;
	/**
	 * Datum a cas vlozeni planu studenta
	 */
	@XmlJavaTypeAdapter(value = DateTimeAdapter.class)
	private Date dateOfInsert;

	/**
	 * These contact strings are copied straight from their columns: SQL NULL stays null, and
	 * nothing here validates or trims them.
	 */
	private String ciziEmail;
	private String ciziFax;
	private String ciziTelefon;
	private String ciziURL;

	/**
	 * The four travel dates are read with getTimestamp, so the in-memory value keeps the time of
	 * day. The LD getters reduce it to a LocalDate. In the semester rules, the actual dates take
	 * precedence over the expected ones.
	 */
	@XmlJavaTypeAdapter(value = OnlyDateAdapter.class)
	private Date datumOdjezdu;
	@XmlJavaTypeAdapter(value = OnlyDateAdapter.class)
	private Date datumPredpokladanehoOdjezdu;
	@XmlJavaTypeAdapter(value = OnlyDateAdapter.class)
	private Date datumPredpokladanehoPrijezdu;
	@XmlJavaTypeAdapter(value = OnlyDateAdapter.class)
	private Date datumPrijezdu;

	private String dcCizi;
	private String ectsEmail;
	private String ectsFax;
	private String ectsTelefon;
	private String fakultaDomovskaSkola;
	private String financovani;
	private String icCizi;
	private String rocnikDomovskaSkola;

	/**
	 * Both ids are primitives read with getLong, so a NULL column gives 0 rather than null.
	 */
	private long skolaIdnoDomovskaSkola;
	private long statIdnoDomovskaSkola;
	private String stobDomovskaSkola;
	private String stprDomovskaSkola;
	private String typDomovskaSkola;
	private String typVyjezdu;

	/**
	 * The four coordinator ids are boxed Longs filled through the static getLong helper, so both
	 * SQL NULL and a stored 0 end up as null. isJeJednimZKoordinatoru and
	 * isNeniZadanZadnyFakultniKoordinator treat null as "not assigned".
	 */
	private Long ucitIdnoDcAdministrace;
	private Long ucitIdnoDcPodpis;
	private Long ucitIdnoIcAdministrace;
	private Long ucitIdnoIcPodpis;
	/**
	 * Starts at ECTSConstants.VYCHOZI_STAV_PRIJEZD, so a freshly built record carries that
	 * default. loadFromResultSet always overwrites it with the zastidno column, where SQL NULL
	 * becomes 0.
	 */
	private long zastIdno = ECTSConstants.VYCHOZI_STAV_PRIJEZD;

	/**
	 * zadaOKolej holds the raw column value, and getZadaOKolejDB substitutes "A" when it is null.
	 * The two preferovanaKolej fields are filled from the zvolena_kolej and zvolena_kolej_s
	 * columns.
	 */
	private String zadaOKolej;
	private String preferovanaKolej;
	private String preferovanaKolejStr;

	/**
	 * These twelve contact strings and names form one optional column group. If the query lacks a
	 * column, loading of the group stops at that column: values read before it stay set and the
	 * rest stay null.
	 */
	private String ucitIdnoDcAdministrace_telefon;
	private String ucitIdnoDcAdministrace_email;
	private String dcAdministraceJmeno;
	private String ucitIdnoDcPodpis_telefon;
	private String ucitIdnoDcPodpis_email;
	private String dcPodpisJmeno;
	private String ucitIdnoIcAdministrace_telefon;
	private String ucitIdnoIcAdministrace_email;
	private String icAdministraceJmeno;
	private String ucitIdnoIcPodpis_telefon;
	private String ucitIdnoIcPodpis_email;
	private String icPodpisJmeno;

	/**
	 * Signature dates are read with getDate, which returns java.sql.Date values. The two
	 * completeness checks each look at three of these dates; datumPodpisuIc and datumPodpisuIcCizi
	 * take part in neither.
	 */
	@XmlJavaTypeAdapter(value = OnlyDateAdapter.class)
	private Date datumPodpisuDc;
	@XmlJavaTypeAdapter(value = OnlyDateAdapter.class)
	private Date datumPodpisuIc;
	@XmlJavaTypeAdapter(value = OnlyDateAdapter.class)
	private Date datumPodpisuStudent;
	@XmlJavaTypeAdapter(value = OnlyDateAdapter.class)
	private Date datumPodpisuDcCHLA;
	@XmlJavaTypeAdapter(value = OnlyDateAdapter.class)
	private Date datumPodpisuDcCiziCHLA;
	@XmlJavaTypeAdapter(value = OnlyDateAdapter.class)
	private Date datumPodpisuStudentCHLA;
	@XmlJavaTypeAdapter(value = OnlyDateAdapter.class)
	private Date datumPodpisuDcCizi;
	@XmlJavaTypeAdapter(value = OnlyDateAdapter.class)
	private Date datumPodpisuIcCizi;

	/**
	 * Together with stplIdno, this decides isMohuMenitRok: the year can change only while both are
	 * unset.
	 */
	private String osCislo;
	/**
	 * Akademický rok platnosti.
	 */
	private String rokPlatnosti;
	/**
	 * idno planu studia, 0 pokud plan jeste neni prirazen
	 */
	private long stplIdno;

	/**
	 * Both plan strings are required columns near the end of loadFromResultSet, so a query without
	 * them fails the whole load with SQLException.
	 */
	private String pracZkrOboruPlanuPrijezdu;

	private String fakProgrOboruPlanuPrijezdu;

	/**
	 * Optional group: if stat_nazev exists but skola_nazev does not, only statNazev gets set; if
	 * both are absent, both stay null.
	 */
	private String statNazev;
	private String skolaNazev;

	/**
	 * The only attachment field loadFromResultSet fills. It reads PRILOHA_NAZEV directly, as a
	 * required column.
	 */
	private String prilohaNazev;
	/**
	 * Not read by loadFromResultSet; it stays null unless a caller sets it.
	 */
	private Long prilohaVelikost;
	/**
	 * Transient, so Java serialization skips it, and field-access JAXB does not bind transient
	 * fields either. The stream is set only through its setter, and this class never reads or
	 * closes it.
	 */
	private transient InputStream prilohaBlob;

	private String kodIsced;
	private String kodISCEDVysvetleniEn;

	private String urovenJazykovychZnalosti;
	/**
	 * A / N
	 */
	private String vlastniDotaz;

	/**
	 * zkratka pracoviste hostitelske skoly
	 */
	private String pracZkr;

	private String fakultaHostitelskehoStudia;

	/**
	 * Optional column, read together with zkratkaDomovskaSkola; it is the prefix used by
	 * getPracovisteHostitelskaSkolaISFakultou.
	 */
	private String fakultaHostitelskaSkola;
	private String katedraDomovskaSkola;
	private String funkceDc;
	private String funkceDcDomovskaSkola;
	private String zkratkaDomovskaSkola;
	/**
	 * Loaded via a getObject null check, then getTimestamp. Whether it is set decides which branch
	 * both isLzePridat rules take.
	 */
	@XmlJavaTypeAdapter(value = OnlyDateAdapter.class)
	private Date datumZacatku2Semestru;
	/**
	 * ZS nebo LS
	 */
	private String prvniSemestrStudia;

	private String buddyOsCislo;
	private String buddyKontakt;
	private String emergencyKontakt;
	private String vizumKontaktniUrad;
	/**
	 * Filled from a column labelled emailStudenta, in its own optional block, so its absence
	 * affects no other field.
	 */
	private String emailStudenta;

	/**
	 * poznamka k dobe mobility
	 */
	private String dobaMobilityPoznamka;
	/**
	 * Kept as the raw column string, whereas soucastiEWP is turned into a boolean at load time.
	 */
	private String virtualniMobilita;
	/**
	 * ano / ne
	 */
	private boolean soucastiEWP;
	private String typMobility;
	/**
	 * slovní vyjádření typu mobility
	 */
	private String typMobilitySlovne;

	private String changesProposalId;

	/**
	 * Unlike every other Date field, this one has no XmlJavaTypeAdapter, so JAXB applies its
	 * default Date mapping to it.
	 */
	private Date timestampKomentarSchvaleni;

	private String komentar;

	private String omobilityId;

	/**
	 * Read with getInt, so a NULL column and a real count of zero both give 0.
	 */
	private int pocetPredmetuProCHLA;


	private String jmenoKdoPodepsalLA;
	private String jmenoKdoPodepsalCHLA;

	/**
	 * Only SQL NULL becomes null here; a stored 0 stays 0, unlike the coordinator ids loaded
	 * through getLong.
	 */
	private Long ucitidnoOdeslaniKomentare;

	/**
	 * loadFromResultSet does not read these three fields; they stay null unless a caller sets
	 * them.
	 */
	private String prideleneOsCisloProgramNazev;
	private String prideleneOsCisloProgramTyp;
	private String prideleneOsCisloSpecializace;


	private String druhMobility;


	/**
	 * Copies the cursor's current row into this instance and returns this, so a caller can chain
	 * new PrijezdStudium().loadFromResultSet(rs). The method never calls next, so rs must already
	 * be on a row. Columns outside the four optional try blocks are required: a missing one throws
	 * SQLException and leaves the object partly filled. Primitive fields take 0 for SQL NULL;
	 * String, Date and boxed fields take null, except where getLong maps 0 to null.
	 */
	public PrijezdStudium loadFromResultSet(ResultSet rs) throws SQLException {
		setDateOfInsert(rs.getTimestamp("date_of_insert"));
		setCiziEmail(rs.getString("cizi_email"));
		setCiziFax(rs.getString("cizi_fax"));
		setCiziTelefon(rs.getString("cizi_telefon"));
		setCiziURL(rs.getString("cizi_url"));
		setDatumOdjezdu(rs.getTimestamp("datum_odjezdu"));
		setDatumPredpokladanehoOdjezdu(rs.getTimestamp("datum_predpokladaneho_odjezdu"));
		setDatumPredpokladanehoPrijezdu(rs.getTimestamp("datum_predpokladaneho_prijezdu"));
		setDatumPrijezdu(rs.getTimestamp("datum_prijezdu"));
		setDcCizi(rs.getString("dc_cizi"));
		setEctsEmail(rs.getString("ects_email"));
		setEctsFax(rs.getString("ects_fax"));
		setEctsTelefon(rs.getString("ects_telefon"));
		setFakultaDomovskaSkola(rs.getString("fakulta_domovska_skola"));
		setFinancovani(rs.getString("financovani"));
		setIcCizi(rs.getString("ic_cizi"));
		setRocnikDomovskaSkola(rs.getString("rocnik_domovska_skola"));
		setSkolaIdnoDomovskaSkola(rs.getLong("skolaidno_domovska_skola"));
		setStatIdnoDomovskaSkola(rs.getLong("statidno_domovska_skola"));
		setStobDomovskaSkola(rs.getString("stob_domovska_skola"));
		setStpoIdno(rs.getLong("stpoidno"));
		setStprDomovskaSkola(rs.getString("stpr_domovska_skola"));
		// A NULL stpsidno becomes 0 here. isJeNovy then reports a new record, and equals treats it
		// as equal to any other record with id 0.
		setStpsIdno(rs.getLong("stpsidno"));
		setTypDomovskaSkola(rs.getString("typ_domovska_skola"));
		setTypVyjezdu(rs.getString("typ_vyjezdu"));
		// These go through getLong, so NULL and 0 both give null. For example, a stored 0 in both
		// ucitidno_dc columns makes isNeniZadanZadnyFakultniKoordinator return true.
		setUcitIdnoDcAdministrace(getLong(rs, "ucitidno_dc_administrace"));
		setUcitIdnoDcPodpis(getLong(rs, "ucitidno_dc_podpis"));
		setUcitIdnoIcAdministrace(getLong(rs, "ucitidno_ic_administrace"));
		setUcitIdnoIcPodpis(getLong(rs, "ucitidno_ic_podpis"));
		setOsCislo(rs.getString("os_cislo"));
		setRokPlatnosti(rs.getString("rok_platnosti"));
		// Replaces the VYCHOZI_STAV_PRIJEZD default even for a NULL column, which yields 0.
		setZastIdno(rs.getLong("zastidno"));
		setZadaOKolej(rs.getString("zada_o_kolej"));
		setPreferovanaKolej(rs.getString("zvolena_kolej"));
		setPreferovanaKolejStr(rs.getString("zvolena_kolej_s"));
		// A NULL stplidno becomes 0, the value the field comment uses for "plan not yet assigned";
		// getStplIdnoLong turns it back into null.
		setStplIdno(rs.getLong("stplidno"));

		setVlastniDotaz(rs.getString("vlastni_dotaz"));

		// The signature dates use getDate, while the travel dates above use getTimestamp.
		setDatumPodpisuDc(rs.getDate("datum_podpisu_dc"));
		setDatumPodpisuDcCHLA(rs.getDate("datum_podpisu_dc_chla"));
		setDatumPodpisuIc(rs.getDate("datum_podpisu_ic"));
		setDatumPodpisuStudent(rs.getDate("datum_podpisu_student"));
		setDatumPodpisuStudentCHLA(rs.getDate("datum_podpisu_student_chla"));
		setDatumPodpisuDcCizi(rs.getDate("datum_podpisu_dc_cizi"));
		setDatumPodpisuDcCiziCHLA(rs.getDate("datum_podpisu_dc_cizi_chla"));
		setDatumPodpisuIcCizi(rs.getDate("datum_podpisu_ic_cizi"));

		setChangesProposalId(rs.getString("CHANGES_PROPOSAL_ID"));
		// The getObject check keeps NULL as null. The value is read with getTimestamp, like the
		// travel dates, so the time of day is kept.
		setTimestampKomentarSchvaleni(rs.getObject("TIMESTAMP_KOMENTAR_SCHVALENI") != null ? rs.getTimestamp("TIMESTAMP_KOMENTAR_SCHVALENI") : null);
		setKomentar(rs.getString("KOMENTAR"));

		setOmobilityId(rs.getString("OMOBILITY_ID"));

		/**
		 * optional section
		 */
		try {
			// A missing column in this block throws on its getString, and the catch swallows it.
			// Setters already run keep their values and the rest stay null, so the order of these
			// lines decides what survives a partial select.
			setUcitIdnoDcAdministrace_telefon(rs.getString("ucitidno_dc_administrace_tel"));
			setUcitIdnoDcAdministrace_email(rs.getString("ucitidno_dc_administrace_email"));
			setDcAdministraceJmeno(rs.getString("dc_administrace_jmeno"));

			setUcitIdnoDcPodpis_telefon(rs.getString("ucitidno_dc_podpis_tel"));
			setUcitIdnoDcPodpis_email(rs.getString("ucitidno_dc_podpis_email"));
			setDcPodpisJmeno(rs.getString("dc_podpis_jmeno"));

			setUcitIdnoIcAdministrace_telefon(rs.getString("ucitidno_ic_administrace_tel"));
			setUcitIdnoIcAdministrace_email(rs.getString("ucitidno_ic_administrace_email"));
			setIcAdministraceJmeno(rs.getString("ic_administrace_jmeno"));

			setUcitIdnoIcPodpis_telefon(rs.getString("ucitidno_ic_podpis_tel"));
			setUcitIdnoIcPodpis_email(rs.getString("ucitidno_ic_podpis_email"));
			setIcPodpisJmeno(rs.getString("ic_podpis_jmeno"));
		} catch (SQLException e) {
			// sloupce nebyly odeslany SQLkem
		}

		/**
		 * optional section
		 */
		try {
			// Same swallow-on-missing pattern as the contact block, kept separate so one group's
			// absence does not clear the other.
			setStatNazev(rs.getString("stat_nazev"));
			setSkolaNazev(rs.getString("skola_nazev"));
		} catch (SQLException e) {
			// sloupce nebyly odeslany SQLkem
		}

		// Assigned without its setter; prilohaVelikost and prilohaBlob are left untouched by this
		// method.
		prilohaNazev = rs.getString("PRILOHA_NAZEV");

		setKodIsced(rs.getString("kod_isced"));
		// The column is spelled KOD_ISCED_VYSVETLENI_AN, while the field name ends in En.
		setKodISCEDVysvetleniEn(rs.getString("KOD_ISCED_VYSVETLENI_AN"));
		setUrovenJazykovychZnalosti(rs.getString("UROVEN_JAZYKOVYCH_ZNALOSTI"));
		setPracZkr(rs.getString("PRAC_ZKR"));
		setKatedraDomovskaSkola(rs.getString("KATEDRA_DOMOVSKA_SKOLA"));
		setFunkceDc(rs.getString("FUNKCE_DC"));
		setFunkceDcDomovskaSkola(rs.getString("FUNKCE_DC_DOMOVSKA_SKOLA"));


		// Uses the same getObject guard as the comment timestamp, so NULL stays null and a present
		// value keeps its time of day.
		setDatumZacatku2Semestru(rs.getObject("datum_zacatku_2_semestru") != null ? rs.getTimestamp("datum_zacatku_2_semestru") : null);
		setPrvniSemestrStudia(rs.getString("SEMESTR_PRVNI"));
		setVizumKontaktniUrad(rs.getString("VIZUM_KONTAKTNI_URAD"));


		setBuddyOsCislo(rs.getString("BUDDY_OS_CISLO"));
		setBuddyKontakt(rs.getString("BUDDY_KONTAKT"));
		setEmergencyKontakt(rs.getString("EMERGENCY_KONTAKT"));


		setDobaMobilityPoznamka(rs.getString("DOBA_MOBILITY_POZNAMKA"));
		setVirtualniMobilita(rs.getString("VIRTUALNI_MOBILITA"));
		// Only the exact string "A" gives true; "N", any other text and NULL all give false.
		soucastiEWP = "A".equals(rs.getString("SOUCASTI_EWP"));

		typMobility = rs.getString("typ_mobility");
		typMobilitySlovne = rs.getString("typ_mobility_slovne");

		fakultaHostitelskehoStudia = rs.getString("fakulta_hostitelskeho_studia");

		/**
		 * optional section
		 */
		try {
			// If only zkratka_domovska_skola is missing, fakultaHostitelskaSkola has already been
			// set and stays set.
			fakultaHostitelskaSkola = rs.getString("fakulta_hostitelska_skola");
			zkratkaDomovskaSkola = rs.getString("zkratka_domovska_skola");
		} catch (SQLException e) {
			// sloupce nebyly odeslany SQLkem
		}
		/**
		 * optional section
		 */
		try {
			// Sits in its own try block, so a query without this column still keeps every field
			// loaded above.
			setEmailStudenta(rs.getString("emailStudenta"));
		} catch (SQLException e) {
			// sloupce nebyly odeslany SQLkem
		}

		// getInt reports NULL as 0, so "no count" and zero cannot be told apart afterwards.
		pocetPredmetuProCHLA = rs.getInt("pocet_predmetu_pro_chla");

		jmenoKdoPodepsalLA = rs.getString("jmeno_kdo_podepsal_LA");
		jmenoKdoPodepsalCHLA = rs.getString("jmeno_kdo_podepsal_CHLA");

		// Unlike getLong, this keeps a stored 0 as 0L and maps only NULL to null.
		ucitidnoOdeslaniKomentare = rs.getObject("UCITIDNO_ODESLANI_KOMENTARE") != null ? rs.getLong("UCITIDNO_ODESLANI_KOMENTARE") : null;


		pracZkrOboruPlanuPrijezdu = rs.getString("prac_zkr_oboru_planu_prijezdu");
		fakProgrOboruPlanuPrijezdu = rs.getString("fak_progr_oboru_planu_prijezdu");

		druhMobility = rs.getString("DRUH_MOBILITY");
		return this;
	}

	public int getPocetPredmetuProCHLA() {
		return pocetPredmetuProCHLA;
	}

	public void setPocetPredmetuProCHLA(int pocetPredmetuProCHLA) {
		this.pocetPredmetuProCHLA = pocetPredmetuProCHLA;
	}

	public Date getDatumPodpisuDcCHLA() {
		return datumPodpisuDcCHLA;
	}

	public void setDatumPodpisuDcCHLA(Date datumPodpisuDcCHLA) {
		this.datumPodpisuDcCHLA = datumPodpisuDcCHLA;
	}

	public Date getDatumPodpisuDcCiziCHLA() {
		return datumPodpisuDcCiziCHLA;
	}

	public void setDatumPodpisuDcCiziCHLA(Date datumPodpisuDcCiziCHLA) {
		this.datumPodpisuDcCiziCHLA = datumPodpisuDcCiziCHLA;
	}

	public Date getDatumPodpisuStudentCHLA() {
		return datumPodpisuStudentCHLA;
	}

	public void setDatumPodpisuStudentCHLA(Date datumPodpisuStudentCHLA) {
		this.datumPodpisuStudentCHLA = datumPodpisuStudentCHLA;
	}

	public String getKodISCEDVysvetleniEn() {
		return kodISCEDVysvetleniEn;
	}

	public void setKodISCEDVysvetleniEn(String kodISCEDVysvetleniEn) {
		this.kodISCEDVysvetleniEn = kodISCEDVysvetleniEn;
	}

	public String getOmobilityId() {
		return omobilityId;
	}

	public void setOmobilityId(String omobilityId) {
		this.omobilityId = omobilityId;
	}

	public String getChangesProposalId() {
		return changesProposalId;
	}

	public void setChangesProposalId(String changesProposalId) {
		this.changesProposalId = changesProposalId;
	}

	public Date getTimestampKomentarSchvaleni() {
		return timestampKomentarSchvaleni;
	}

	public void setTimestampKomentarSchvaleni(Date timestampKomentarSchvaleni) {
		this.timestampKomentarSchvaleni = timestampKomentarSchvaleni;
	}

	public String getKomentar() {
		return komentar;
	}

	public void setKomentar(String komentar) {
		this.komentar = komentar;
	}

	/**
	 * Returns null when the column is SQL NULL or holds 0, and the value boxed otherwise; for
	 * example 0 gives null and 17 gives 17L. The getObject test is needed because getLong reports
	 * NULL as 0. The same column is read up to three times in a row. Being public and static, it
	 * can be used outside this class.
	 */
	public static Long getLong(ResultSet rs, String column) throws SQLException {
		return rs.getObject(column) != null && rs.getLong(column) != 0 ? rs.getLong(column) : null;
	}

	public String getVirtualniMobilita() {
		return virtualniMobilita;
	}

	public void setVirtualniMobilita(String virtualniMobilita) {
		this.virtualniMobilita = virtualniMobilita;
	}

	/**
	 * True while stpsIdno is 0, which is the default of a new instance and also the value loaded
	 * from a NULL stpsidno.
	 */
	public boolean isJeNovy() {
		return stpsIdno == 0;
	}

	public Date getDateOfInsert() {
		return dateOfInsert;
	}

	public void setDateOfInsert(Date dateOfInsert) {
		this.dateOfInsert = dateOfInsert;
	}

	public void setCiziEmail(String ciziEmail) {
		this.ciziEmail = ciziEmail;
	}

	public String getCiziEmail() {
		return ciziEmail;
	}

	public void setCiziFax(String ciziFax) {
		this.ciziFax = ciziFax;
	}

	public String getCiziFax() {
		return ciziFax;
	}

	public void setCiziTelefon(String ciziTelefon) {
		this.ciziTelefon = ciziTelefon;
	}

	public String getCiziTelefon() {
		return ciziTelefon;
	}

	public void setDatumOdjezdu(Date datumOdjezdu) {
		this.datumOdjezdu = datumOdjezdu;
	}

	public Date getDatumOdjezdu() {
		return datumOdjezdu;
	}

	/**
	 * Builds a Joda LocalDate from the Date in the default time zone, dropping the time of day;
	 * null stays null.
	 */
	public LocalDate getDatumOdjezduLD() {
		return datumOdjezdu != null ? new LocalDate(datumOdjezdu) : null;
	}

	public void setDatumPredpokladanehoOdjezdu(Date datumPredpokladanehoOdjezdu) {
		this.datumPredpokladanehoOdjezdu = datumPredpokladanehoOdjezdu;
	}

	public Date getDatumPredpokladanehoOdjezdu() {
		return datumPredpokladanehoOdjezdu;
	}

	public void setDatumPredpokladanehoPrijezdu(Date datumPredpokladanehoPrijezdu) {
		this.datumPredpokladanehoPrijezdu = datumPredpokladanehoPrijezdu;
	}

	public Date getDatumPredpokladanehoPrijezdu() {
		return datumPredpokladanehoPrijezdu;
	}

	/**
	 * Formats with TimeUtils.DF_DEN_MESIC_ROK and returns an empty string for null, whereas
	 * getDateOfInsertStr returns "-" for a missing value.
	 */
	public String getDatumPredpokladanehoPrijezduStr() {
		return datumPredpokladanehoPrijezdu == null ? "" : TimeUtils.DF_DEN_MESIC_ROK.print(new DateTime(datumPredpokladanehoPrijezdu));
	}

	public LocalDate getDatumPredpokladanehoPrijezduLD() {
		return datumPredpokladanehoPrijezdu != null ? new LocalDate(datumPredpokladanehoPrijezdu) : null;
	}

	/**
	 * Same formatter and the same empty-string result for null as the expected-arrival variant.
	 */
	public String getDatumPredpokladanehoOdjezduStr() {
		return datumPredpokladanehoOdjezdu == null ? "" : TimeUtils.DF_DEN_MESIC_ROK.print(new DateTime(datumPredpokladanehoOdjezdu));
	}

	public LocalDate getDatumPredpokladanehoOdjezduLD() {
		return datumPredpokladanehoOdjezdu != null ? new LocalDate(datumPredpokladanehoOdjezdu) : null;
	}

	public void setDatumPrijezdu(Date datumPrijezdu) {
		this.datumPrijezdu = datumPrijezdu;
	}

	public Date getDatumPrijezdu() {
		return datumPrijezdu;
	}

	public LocalDate getDatumPrijezduLD() {
		return datumPrijezdu != null ? new LocalDate(datumPrijezdu) : null;
	}

	public void setDcCizi(String dcCizi) {
		this.dcCizi = dcCizi;
	}

	public String getDcCizi() {
		return dcCizi;
	}

	public void setEctsEmail(String ectsEmail) {
		this.ectsEmail = ectsEmail;
	}

	public String getEctsEmail() {
		return ectsEmail;
	}

	public void setEctsFax(String ectsFax) {
		this.ectsFax = ectsFax;
	}

	public String getEctsFax() {
		return ectsFax;
	}

	public void setEctsTelefon(String ectsTelefon) {
		this.ectsTelefon = ectsTelefon;
	}

	public String getEctsTelefon() {
		return ectsTelefon;
	}

	public void setFakultaDomovskaSkola(String fakultaDomovskaSkola) {
		this.fakultaDomovskaSkola = fakultaDomovskaSkola;
	}

	public String getFakultaDomovskaSkola() {
		return fakultaDomovskaSkola;
	}

	public void setFinancovani(String financovani) {
		this.financovani = financovani;
	}

	public String getFinancovani() {
		return financovani;
	}

	public void setIcCizi(String icCizi) {
		this.icCizi = icCizi;
	}

	public String getIcCizi() {
		return icCizi;
	}

	public void setRocnikDomovskaSkola(String rocnikDomovskaSkola) {
		this.rocnikDomovskaSkola = rocnikDomovskaSkola;
	}

	public String getRocnikDomovskaSkola() {
		return rocnikDomovskaSkola;
	}

	public void setSkolaIdnoDomovskaSkola(long skolaIdnoDomovskaSkola) {
		this.skolaIdnoDomovskaSkola = skolaIdnoDomovskaSkola;
	}

	public long getSkolaIdnoDomovskaSkola() {
		return skolaIdnoDomovskaSkola;
	}

	public void setStatIdnoDomovskaSkola(long statIdnoDomovskaSkola) {
		this.statIdnoDomovskaSkola = statIdnoDomovskaSkola;
	}

	public long getStatIdnoDomovskaSkola() {
		return statIdnoDomovskaSkola;
	}

	public void setStobDomovskaSkola(String stobDomovskaSkola) {
		this.stobDomovskaSkola = stobDomovskaSkola;
	}

	public String getStobDomovskaSkola() {
		return stobDomovskaSkola;
	}

	public void setStpoIdno(long stpoIdno) {
		this.stpoIdno = stpoIdno;
	}

	public long getStpoIdno() {
		return stpoIdno;
	}

	public void setStprDomovskaSkola(String stprDomovskaSkola) {
		this.stprDomovskaSkola = stprDomovskaSkola;
	}

	public String getStprDomovskaSkola() {
		return stprDomovskaSkola;
	}

	public void setStpsIdno(long stpsIdno) {
		this.stpsIdno = stpsIdno;
	}

	public long getStpsIdno() {
		return stpsIdno;
	}

	public void setTypDomovskaSkola(String typDomovskaSkola) {
		this.typDomovskaSkola = typDomovskaSkola;
	}

	public String getTypDomovskaSkola() {
		return typDomovskaSkola;
	}

	public void setTypVyjezdu(String typVyjezdu) {
		this.typVyjezdu = typVyjezdu;
	}

	public String getTypVyjezdu() {
		return typVyjezdu;
	}

	public void setUcitIdnoDcAdministrace(Long ucitIdnoDcAdministrace) {
		this.ucitIdnoDcAdministrace = ucitIdnoDcAdministrace;
	}

	public Long getUcitIdnoDcAdministrace() {
		return ucitIdnoDcAdministrace;
	}

	public void setUcitIdnoDcPodpis(Long ucitIdnoDcPodpis) {
		this.ucitIdnoDcPodpis = ucitIdnoDcPodpis;
	}

	public Long getUcitIdnoDcPodpis() {
		return ucitIdnoDcPodpis;
	}

	public void setUcitIdnoIcAdministrace(Long ucitIdnoIcAdministrace) {
		this.ucitIdnoIcAdministrace = ucitIdnoIcAdministrace;
	}

	public Long getUcitIdnoIcAdministrace() {
		return ucitIdnoIcAdministrace;
	}

	public void setUcitIdnoIcPodpis(Long ucitIdnoIcPodpis) {
		this.ucitIdnoIcPodpis = ucitIdnoIcPodpis;
	}

	public Long getUcitIdnoIcPodpis() {
		return ucitIdnoIcPodpis;
	}

	public void setZadaOKolej(String zadaOKolej) {
		this.zadaOKolej = zadaOKolej;
	}

	public String getZadaOKolej() {
		return zadaOKolej;
	}

	/**
	 * Substitutes "A" when no answer is stored, so a caller using this value never gets null. A
	 * stored "N" or any other text passes through unchanged.
	 */
	public String getZadaOKolejDB() {
		return zadaOKolej == null ? "A" : zadaOKolej;
	}

	public String getPreferovanaKolej() {
		return preferovanaKolej;
	}

	public void setPreferovanaKolej(String preferovanaKolej) {
		this.preferovanaKolej = preferovanaKolej;
	}

	public String getPreferovanaKolejStr() {
		return preferovanaKolejStr;
	}

	public void setPreferovanaKolejStr(String preferovanaKolejStr) {
		this.preferovanaKolejStr = preferovanaKolejStr;
	}

	/**
	 * These four return exactly the same boxed fields as the plain getters, including null for an
	 * unassigned coordinator.
	 */
	public Long getUcitIdnoDcAdministraceLong() {
		return ucitIdnoDcAdministrace;
	}

	public Long getUcitIdnoDcPodpisLong() {
		return ucitIdnoDcPodpis;
	}

	public Long getUcitIdnoIcAdministraceLong() {
		return ucitIdnoIcAdministrace;
	}

	public Long getUcitIdnoIcPodpisLong() {
		return ucitIdnoIcPodpis;
	}

	public String getUcitIdnoDcAdministrace_telefon() {
		return ucitIdnoDcAdministrace_telefon;
	}

	public void setUcitIdnoDcAdministrace_telefon(String ucitIdnoDcAdministrace_telefon) {
		this.ucitIdnoDcAdministrace_telefon = ucitIdnoDcAdministrace_telefon;
	}

	public String getUcitIdnoDcAdministrace_email() {
		return ucitIdnoDcAdministrace_email;
	}

	public void setUcitIdnoDcAdministrace_email(String ucitIdnoDcAdministrace_email) {
		this.ucitIdnoDcAdministrace_email = ucitIdnoDcAdministrace_email;
	}

	public String getUcitIdnoDcPodpis_telefon() {
		return ucitIdnoDcPodpis_telefon;
	}

	public void setUcitIdnoDcPodpis_telefon(String ucitIdnoDcPodpis_telefon) {
		this.ucitIdnoDcPodpis_telefon = ucitIdnoDcPodpis_telefon;
	}

	public String getUcitIdnoDcPodpis_email() {
		return ucitIdnoDcPodpis_email;
	}

	public void setUcitIdnoDcPodpis_email(String ucitIdnoDcPodpis_email) {
		this.ucitIdnoDcPodpis_email = ucitIdnoDcPodpis_email;
	}

	public String getUcitIdnoIcAdministrace_telefon() {
		return ucitIdnoIcAdministrace_telefon;
	}

	public void setUcitIdnoIcAdministrace_telefon(String ucitIdnoIcAdministrace_telefon) {
		this.ucitIdnoIcAdministrace_telefon = ucitIdnoIcAdministrace_telefon;
	}

	public String getUcitIdnoIcAdministrace_email() {
		return ucitIdnoIcAdministrace_email;
	}

	public void setUcitIdnoIcAdministrace_email(String ucitIdnoIcAdministrace_email) {
		this.ucitIdnoIcAdministrace_email = ucitIdnoIcAdministrace_email;
	}

	public String getUcitIdnoIcPodpis_telefon() {
		return ucitIdnoIcPodpis_telefon;
	}

	public void setUcitIdnoIcPodpis_telefon(String ucitIdnoIcPodpis_telefon) {
		this.ucitIdnoIcPodpis_telefon = ucitIdnoIcPodpis_telefon;
	}

	public String getUcitIdnoIcPodpis_email() {
		return ucitIdnoIcPodpis_email;
	}

	public void setUcitIdnoIcPodpis_email(String ucitIdnoIcPodpis_email) {
		this.ucitIdnoIcPodpis_email = ucitIdnoIcPodpis_email;
	}

	public String getDcAdministraceJmeno() {
		return dcAdministraceJmeno;
	}

	public void setDcAdministraceJmeno(String dcAdministraceJmeno) {
		this.dcAdministraceJmeno = dcAdministraceJmeno;
	}

	public String getDcPodpisJmeno() {
		return dcPodpisJmeno;
	}

	public void setDcPodpisJmeno(String dcPodpisJmeno) {
		this.dcPodpisJmeno = dcPodpisJmeno;
	}

	public String getIcAdministraceJmeno() {
		return icAdministraceJmeno;
	}

	public void setIcAdministraceJmeno(String icAdministraceJmeno) {
		this.icAdministraceJmeno = icAdministraceJmeno;
	}

	public String getIcPodpisJmeno() {
		return icPodpisJmeno;
	}

	public void setIcPodpisJmeno(String icPodpisJmeno) {
		this.icPodpisJmeno = icPodpisJmeno;
	}

	public String getOsCislo() {
		return osCislo;
	}

	public void setOsCislo(String osCislo) {
		this.osCislo = osCislo;
	}

	public Date getDatumPodpisuDc() {
		return datumPodpisuDc;
	}

	public void setDatumPodpisuDc(Date datumPodpisuDc) {
		this.datumPodpisuDc = datumPodpisuDc;
	}

	public Date getDatumPodpisuIc() {
		return datumPodpisuIc;
	}

	public void setDatumPodpisuIc(Date datumPodpisuIc) {
		this.datumPodpisuIc = datumPodpisuIc;
	}

	public Date getDatumPodpisuStudent() {
		return datumPodpisuStudent;
	}

	public void setDatumPodpisuStudent(Date datumPodpisuStudent) {
		this.datumPodpisuStudent = datumPodpisuStudent;
	}

	public Date getDatumPodpisuDcCizi() {
		return datumPodpisuDcCizi;
	}

	public void setDatumPodpisuDcCizi(Date datumPodpisuDcCizi) {
		this.datumPodpisuDcCizi = datumPodpisuDcCizi;
	}

	public Date getDatumPodpisuIcCizi() {
		return datumPodpisuIcCizi;
	}

	public void setDatumPodpisuIcCizi(Date datumPodpisuIcCizi) {
		this.datumPodpisuIcCizi = datumPodpisuIcCizi;
	}

	public String getRokPlatnosti() {
		return rokPlatnosti;
	}

	public void setRokPlatnosti(String rokPlatnosti) {
		this.rokPlatnosti = rokPlatnosti;
	}

	public long getZastIdno() {
		return zastIdno;
	}

	public void setZastIdno(long zastIdno) {
		this.zastIdno = zastIdno;
	}

	public String getCiziURL() {
		return ciziURL;
	}

	public void setCiziURL(String ciziURL) {
		this.ciziURL = ciziURL;
	}

	public long getStplIdno() {
		return stplIdno;
	}

	/**
	 * Maps the 0 "no plan" marker to null: 0 gives null, and 5 gives 5L.
	 */
	public Long getStplIdnoLong() {
		return stplIdno == 0 ? null : stplIdno;
	}

	public void setStplIdno(long stplIdno) {
		this.stplIdno = stplIdno;
	}

	public String getStatNazev() {
		return statNazev;
	}

	public void setStatNazev(String statNazev) {
		this.statNazev = statNazev;
	}

	public String getSkolaNazev() {
		return skolaNazev;
	}

	public void setSkolaNazev(String skolaNazev) {
		this.skolaNazev = skolaNazev;
	}

	public String getPrilohaNazev() {
		return prilohaNazev;
	}

	public void setPrilohaNazev(String prilohaNazev) {
		this.prilohaNazev = prilohaNazev;
	}

	public InputStream getPrilohaBlob() {
		return prilohaBlob;
	}

	public void setPrilohaBlob(InputStream prilohaBlob) {
		this.prilohaBlob = prilohaBlob;
	}

	public Long getPrilohaVelikost() {
		return prilohaVelikost;
	}

	public void setPrilohaVelikost(Long prilohaVelikost) {
		this.prilohaVelikost = prilohaVelikost;
	}

	public String getKodIsced() {
		return kodIsced;
	}

	public void setKodIsced(String kodIsced) {
		this.kodIsced = kodIsced;
	}

	public String getUrovenJazykovychZnalosti() {
		return urovenJazykovychZnalosti;
	}

	public void setUrovenJazykovychZnalosti(String urovenJazykovychZnalosti) {
		this.urovenJazykovychZnalosti = urovenJazykovychZnalosti;
	}

	public String getPracZkr() {
		return pracZkr;
	}

	public void setPracZkr(String pracZkr) {
		this.pracZkr = pracZkr;
	}

	/**
	 * Builds a faculty/workplace label. It returns null when pracZkr is null, pracZkr alone when
	 * it equals fakultaHostitelskaSkola, and both joined by "/" otherwise. Example: faculty "FX"
	 * with workplace "KY" gives "FX/KY", while both "FX" gives "FX". Calling equals on pracZkr
	 * means a null faculty needs no extra guard before the comparison.
	 */
	public String getPracovisteHostitelskaSkolaISFakultou() {
		if (pracZkr != null) {
			if (pracZkr.equals(fakultaHostitelskaSkola)) {
				return pracZkr;
			} else {
				return fakultaHostitelskaSkola + "/" + pracZkr;
			}
		} else {
			return null;
		}
	}

	public String getKatedraDomovskaSkola() {
		return katedraDomovskaSkola;
	}

	public void setKatedraDomovskaSkola(String katedraDomovskaSkola) {
		this.katedraDomovskaSkola = katedraDomovskaSkola;
	}

	public String getFunkceDc() {
		return funkceDc;
	}

	public void setFunkceDc(String funkceDc) {
		this.funkceDc = funkceDc;
	}

	public String getFunkceDcDomovskaSkola() {
		return funkceDcDomovskaSkola;
	}

	public void setFunkceDcDomovskaSkola(String funkceDcDomovskaSkola) {
		this.funkceDcDomovskaSkola = funkceDcDomovskaSkola;
	}

	public String getVlastniDotaz() {
		return vlastniDotaz;
	}

	public void setVlastniDotaz(String vlastniDotaz) {
		this.vlastniDotaz = vlastniDotaz;
	}

	/**
	 * Only "A" maps to true. The setter below writes back only "A" or "N", so a round trip turns
	 * null or any other stored text into "N".
	 */
	public boolean isVlastniDotazBoolean() {
		return "A".equals(vlastniDotaz);
	}

	public void setVlastniDotazBoolean(boolean vlastniDotazBoolean) {
		this.vlastniDotaz = vlastniDotazBoolean ? "A" : "N";
	}

	public Date getDatumZacatku2Semestru() {
		return datumZacatku2Semestru;
	}

	public void setDatumZacatku2Semestru(Date datumZacatku2Semestru) {
		this.datumZacatku2Semestru = datumZacatku2Semestru;
	}

	public String getPrvniSemestrStudia() {
		return prvniSemestrStudia;
	}

	public void setPrvniSemestrStudia(String prvniSemestrStudia) {
		this.prvniSemestrStudia = prvniSemestrStudia;
	}

	public String getBuddyOsCislo() {
		return buddyOsCislo;
	}

	public void setBuddyOsCislo(String buddyOsCislo) {
		this.buddyOsCislo = buddyOsCislo;
	}

	public String getBuddyKontakt() {
		return buddyKontakt;
	}

	public void setBuddyKontakt(String buddyKontakt) {
		this.buddyKontakt = buddyKontakt;
	}

	public String getEmergencyKontakt() {
		return emergencyKontakt;
	}

	public void setEmergencyKontakt(String emergencyKontakt) {
		this.emergencyKontakt = emergencyKontakt;
	}

	public String getVizumKontaktniUrad() {
		return vizumKontaktniUrad;
	}

	public void setVizumKontaktniUrad(String vizumKontaktniUrad) {
		this.vizumKontaktniUrad = vizumKontaktniUrad;
	}

	public String getEmailStudenta() {
		return emailStudenta;
	}

	public void setEmailStudenta(String emailStudenta) {
		this.emailStudenta = emailStudenta;
	}

	public String getFakultaHostitelskaSkola() {
		return fakultaHostitelskaSkola;
	}

	public void setFakultaHostitelskaSkola(String fakultaHostitelskaSkola) {
		this.fakultaHostitelskaSkola = fakultaHostitelskaSkola;
	}

	public String getZkratkaDomovskaSkola() {
		return zkratkaDomovskaSkola;
	}

	public void setZkratkaDomovskaSkola(String zkratkaDomovskaSkola) {
		this.zkratkaDomovskaSkola = zkratkaDomovskaSkola;
	}

	public String getDobaMobilityPoznamka() {
		return dobaMobilityPoznamka;
	}

	public void setDobaMobilityPoznamka(String dobaMobilityPoznamka) {
		this.dobaMobilityPoznamka = dobaMobilityPoznamka;
	}

	public boolean isSoucastiEWP() {
		return soucastiEWP;
	}

	public void setSoucastiEWP(boolean soucastiEWP) {
		this.soucastiEWP = soucastiEWP;
	}


	/**
	 * True only when the student, home DC and foreign DC signature dates are all set. Neither IC
	 * date is checked.
	 */
	public boolean isPodepsanoLAVsemiStranami() {
		return datumPodpisuStudent != null && datumPodpisuDc != null && datumPodpisuDcCizi != null;
	}

	/**
	 * Same three-party check for the CHLA dates; pocetPredmetuProCHLA plays no part in it.
	 */
	public boolean isPodepsanoCHLAVsemiStranami() {
		return datumPodpisuStudentCHLA != null && datumPodpisuDcCHLA != null && datumPodpisuDcCiziCHLA != null;
	}

	public String getTypMobility() {
		return typMobility;
	}

	public void setTypMobility(String typMobility) {
		this.typMobility = typMobility;
	}

	public String getTypMobilitySlovne() {
		return typMobilitySlovne;
	}

	public void setTypMobilitySlovne(String typMobilitySlovne) {
		this.typMobilitySlovne = typMobilitySlovne;
	}

	public String getFakultaHostitelskehoStudia() {
		return fakultaHostitelskehoStudia;
	}

	public void setFakultaHostitelskehoStudia(String fakultaHostitelskehoStudia) {
		this.fakultaHostitelskehoStudia = fakultaHostitelskehoStudia;
	}

	public Long getUcitidnoOdeslaniKomentare() {
		return ucitidnoOdeslaniKomentare;
	}

	public void setUcitidnoOdeslaniKomentare(Long ucitidnoOdeslaniKomentare) {
		this.ucitidnoOdeslaniKomentare = ucitidnoOdeslaniKomentare;
	}

	public String getJmenoKdoPodepsalLA() {
		return jmenoKdoPodepsalLA;
	}

	public void setJmenoKdoPodepsalLA(String jmenoKdoPodepsalLA) {
		this.jmenoKdoPodepsalLA = jmenoKdoPodepsalLA;
	}

	public String getJmenoKdoPodepsalCHLA() {
		return jmenoKdoPodepsalCHLA;
	}

	public void setJmenoKdoPodepsalCHLA(String jmenoKdoPodepsalCHLA) {
		this.jmenoKdoPodepsalCHLA = jmenoKdoPodepsalCHLA;
	}
	
	public String getPracZkrOboruPlanuPrijezdu() {
		return pracZkrOboruPlanuPrijezdu;
	}

	public void setPracZkrOboruPlanuPrijezdu(String pracZkrOboruPlanuPrijezdu) {
		this.pracZkrOboruPlanuPrijezdu = pracZkrOboruPlanuPrijezdu;
	}

	public String getFakProgrOboruPlanuPrijezdu() {
		return fakProgrOboruPlanuPrijezdu;
	}

	public void setFakProgrOboruPlanuPrijezdu(String fakProgrOboruPlanuPrijezdu) {
		this.fakProgrOboruPlanuPrijezdu = fakProgrOboruPlanuPrijezdu;
	}

	public String getPrideleneOsCisloProgramNazev() {
		return prideleneOsCisloProgramNazev;
	}

	public void setPrideleneOsCisloProgramNazev(String prideleneOsCisloProgramNazev) {
		this.prideleneOsCisloProgramNazev = prideleneOsCisloProgramNazev;
	}

	public String getPrideleneOsCisloProgramTyp() {
		return prideleneOsCisloProgramTyp;
	}

	public void setPrideleneOsCisloProgramTyp(String prideleneOsCisloProgramTyp) {
		this.prideleneOsCisloProgramTyp = prideleneOsCisloProgramTyp;
	}

	public String getPrideleneOsCisloSpecializace() {
		return prideleneOsCisloSpecializace;
	}

	public void setPrideleneOsCisloSpecializace(String prideleneOsCisloSpecializace) {
		this.prideleneOsCisloSpecializace = prideleneOsCisloSpecializace;
	}

	public String getDruhMobility() {
		return druhMobility;
	}

	public void setDruhMobility(String druhMobility) {
		this.druhMobility = druhMobility;
	}

	@Override
	public String toString() {
		// Lists every field, contact data and comment text included. prilohaBlob appears through
		// the stream object's own toString, not its contents.
		return "PrijezdStudium{" +
				"stpsIdno=" + stpsIdno +
				", stpoIdno=" + stpoIdno +
				", dateOfInsert=" + dateOfInsert +
				", ciziEmail='" + ciziEmail + '\'' +
				", ciziFax='" + ciziFax + '\'' +
				", ciziTelefon='" + ciziTelefon + '\'' +
				", ciziURL='" + ciziURL + '\'' +
				", datumOdjezdu=" + datumOdjezdu +
				", datumPredpokladanehoOdjezdu=" + datumPredpokladanehoOdjezdu +
				", datumPredpokladanehoPrijezdu=" + datumPredpokladanehoPrijezdu +
				", datumPrijezdu=" + datumPrijezdu +
				", dcCizi='" + dcCizi + '\'' +
				", ectsEmail='" + ectsEmail + '\'' +
				", ectsFax='" + ectsFax + '\'' +
				", ectsTelefon='" + ectsTelefon + '\'' +
				", fakultaDomovskaSkola='" + fakultaDomovskaSkola + '\'' +
				", financovani='" + financovani + '\'' +
				", icCizi='" + icCizi + '\'' +
				", rocnikDomovskaSkola='" + rocnikDomovskaSkola + '\'' +
				", skolaIdnoDomovskaSkola=" + skolaIdnoDomovskaSkola +
				", statIdnoDomovskaSkola=" + statIdnoDomovskaSkola +
				", stobDomovskaSkola='" + stobDomovskaSkola + '\'' +
				", stprDomovskaSkola='" + stprDomovskaSkola + '\'' +
				", typDomovskaSkola='" + typDomovskaSkola + '\'' +
				", typVyjezdu='" + typVyjezdu + '\'' +
				", ucitIdnoDcAdministrace=" + ucitIdnoDcAdministrace +
				", ucitIdnoDcPodpis=" + ucitIdnoDcPodpis +
				", ucitIdnoIcAdministrace=" + ucitIdnoIcAdministrace +
				", ucitIdnoIcPodpis=" + ucitIdnoIcPodpis +
				", zastIdno=" + zastIdno +
				", zadaOKolej='" + zadaOKolej + '\'' +
				", preferovanaKolej='" + preferovanaKolej + '\'' +
				", preferovanaKolejStr='" + preferovanaKolejStr + '\'' +
				", ucitIdnoDcAdministrace_telefon='" + ucitIdnoDcAdministrace_telefon + '\'' +
				", ucitIdnoDcAdministrace_email='" + ucitIdnoDcAdministrace_email + '\'' +
				", dcAdministraceJmeno='" + dcAdministraceJmeno + '\'' +
				", ucitIdnoDcPodpis_telefon='" + ucitIdnoDcPodpis_telefon + '\'' +
				", ucitIdnoDcPodpis_email='" + ucitIdnoDcPodpis_email + '\'' +
				", dcPodpisJmeno='" + dcPodpisJmeno + '\'' +
				", ucitIdnoIcAdministrace_telefon='" + ucitIdnoIcAdministrace_telefon + '\'' +
				", ucitIdnoIcAdministrace_email='" + ucitIdnoIcAdministrace_email + '\'' +
				", icAdministraceJmeno='" + icAdministraceJmeno + '\'' +
				", ucitIdnoIcPodpis_telefon='" + ucitIdnoIcPodpis_telefon + '\'' +
				", ucitIdnoIcPodpis_email='" + ucitIdnoIcPodpis_email + '\'' +
				", icPodpisJmeno='" + icPodpisJmeno + '\'' +
				", datumPodpisuDc=" + datumPodpisuDc +
				", datumPodpisuIc=" + datumPodpisuIc +
				", datumPodpisuStudent=" + datumPodpisuStudent +
				", datumPodpisuDcCHLA=" + datumPodpisuDcCHLA +
				", datumPodpisuDcCiziCHLA=" + datumPodpisuDcCiziCHLA +
				", datumPodpisuStudentCHLA=" + datumPodpisuStudentCHLA +
				", datumPodpisuDcCizi=" + datumPodpisuDcCizi +
				", datumPodpisuIcCizi=" + datumPodpisuIcCizi +
				", osCislo='" + osCislo + '\'' +
				", rokPlatnosti='" + rokPlatnosti + '\'' +
				", stplIdno=" + stplIdno +
				", pracZkrOboruPlanuPrijezdu='" + pracZkrOboruPlanuPrijezdu + '\'' +
				", fakProgrOboruPlanuPrijezdu='" + fakProgrOboruPlanuPrijezdu + '\'' +
				", statNazev='" + statNazev + '\'' +
				", skolaNazev='" + skolaNazev + '\'' +
				", prilohaNazev='" + prilohaNazev + '\'' +
				", prilohaVelikost=" + prilohaVelikost +
				", prilohaBlob=" + prilohaBlob +
				", kodIsced='" + kodIsced + '\'' +
				", kodISCEDVysvetleniEn='" + kodISCEDVysvetleniEn + '\'' +
				", urovenJazykovychZnalosti='" + urovenJazykovychZnalosti + '\'' +
				", vlastniDotaz='" + vlastniDotaz + '\'' +
				", pracZkr='" + pracZkr + '\'' +
				", fakultaHostitelskaSkola='" + fakultaHostitelskaSkola + '\'' +
				", fakultaHostitelskehoStudia='" + fakultaHostitelskehoStudia + '\'' +
				", katedraDomovskaSkola='" + katedraDomovskaSkola + '\'' +
				", funkceDc='" + funkceDc + '\'' +
				", funkceDcDomovskaSkola='" + funkceDcDomovskaSkola + '\'' +
				", zkratkaDomovskaSkola='" + zkratkaDomovskaSkola + '\'' +
				", datumZacatku2Semestru=" + datumZacatku2Semestru +
				", prvniSemestrStudia='" + prvniSemestrStudia + '\'' +
				", buddyOsCislo='" + buddyOsCislo + '\'' +
				", buddyKontakt='" + buddyKontakt + '\'' +
				", emergencyKontakt='" + emergencyKontakt + '\'' +
				", vizumKontaktniUrad='" + vizumKontaktniUrad + '\'' +
				", emailStudenta='" + emailStudenta + '\'' +
				", dobaMobilityPoznamka='" + dobaMobilityPoznamka + '\'' +
				", virtualniMobilita='" + virtualniMobilita + '\'' +
				", soucastiEWP=" + soucastiEWP +
				", typMobility='" + typMobility + '\'' +
				", typMobilitySlovne='" + typMobilitySlovne + '\'' +
				", changesProposalId='" + changesProposalId + '\'' +
				", timestampKomentarSchvaleni=" + timestampKomentarSchvaleni +
				", komentar='" + komentar + '\'' +
				", omobilityId='" + omobilityId + '\'' +
				", pocetPredmetuProCHLA=" + pocetPredmetuProCHLA +
				", jmenoKdoPodepsalLA='" + jmenoKdoPodepsalLA + '\'' +
				", jmenoKdoPodepsalCHLA='" + jmenoKdoPodepsalCHLA + '\'' +
				", ucitidnoOdeslaniKomentare=" + ucitidnoOdeslaniKomentare +
				", prideleneOsCisloProgramNazev='" + prideleneOsCisloProgramNazev + '\'' +
				", prideleneOsCisloProgramTyp='" + prideleneOsCisloProgramTyp + '\'' +
				", prideleneOsCisloSpecializace='" + prideleneOsCisloSpecializace + '\'' +
				", druhMobility='" + druhMobility + '\'' +
				'}';
	}

	/**
	 * Decides whether a winter-semester subject may be added. With prvniSemestrStudia null, the
	 * answer is always true. With datumZacatku2Semestru set, it is true only when the first
	 * semester is "LS". Without that date, "ZS" gives true, and any other value gives true only
	 * when an arrival and a departure are known (actual dates preferred) and Days.daysBetween of
	 * them reaches POCET_DNI_OD_KDY_JE_MOBILITA_VICESEMESTRALNI. Example: first semester "LS", no
	 * second-semester date, and a stay shorter than that constant gives false.
	 */
	public boolean isLzePridatKPrijezduPredmetZeZS() {
		if (getPrvniSemestrStudia() != null &&
				(getDatumZacatku2Semestru() != null ||
						(getDatumPrijezdu() == null && getDatumPredpokladanehoPrijezdu() == null) ||
						(getDatumOdjezdu() == null && getDatumPredpokladanehoOdjezdu() == null) ||
						Days.daysBetween(
								new DateTime(getDatumPrijezdu() != null ? getDatumPrijezdu() : getDatumPredpokladanehoPrijezdu()),
								new DateTime(getDatumOdjezdu() != null ? getDatumOdjezdu() : getDatumPredpokladanehoOdjezdu())
						).getDays() < ECTSConstants.POCET_DNI_OD_KDY_JE_MOBILITA_VICESEMESTRALNI) &&
				(getPrvniSemestrStudia() == null || getDatumZacatku2Semestru() != null || !"ZS".equals(getPrvniSemestrStudia())) &&
				(getPrvniSemestrStudia() == null || getDatumZacatku2Semestru() == null || !"LS".equals(getPrvniSemestrStudia()))
		) {
			// Reached only with prvniSemestrStudia set. The missing-date tests come before
			// daysBetween in the || chain, so the day count is built only from two non-null dates;
			// Joda would read a null Date as the current instant.
			return false;
		} else {
			// Also the result whenever prvniSemestrStudia is null, since the first conjunct then
			// fails.
			return true;
		}
	}

	/**
	 * Mirrors the winter rule with "ZS" and "LS" swapped. With a second-semester start date, the
	 * answer is true only for first semester "ZS". Without one, "LS" gives true, and other values
	 * need a known stay of at least the multi-semester day count. Example: first semester "ZS", no
	 * second-semester date and both travel dates missing gives false.
	 */
	public boolean isLzePridatKPrijezduPredmetZeLS() {
		if (getPrvniSemestrStudia() != null &&
				(getDatumZacatku2Semestru() != null ||
						(getDatumPrijezdu() == null && getDatumPredpokladanehoPrijezdu() == null) ||
						(getDatumOdjezdu() == null && getDatumPredpokladanehoOdjezdu() == null) ||
						Days.daysBetween(
								new DateTime(getDatumPrijezdu() != null ? getDatumPrijezdu() : getDatumPredpokladanehoPrijezdu()),
								new DateTime(getDatumOdjezdu() != null ? getDatumOdjezdu() : getDatumPredpokladanehoOdjezdu())
						).getDays() < ECTSConstants.POCET_DNI_OD_KDY_JE_MOBILITA_VICESEMESTRALNI) &&
				(getPrvniSemestrStudia() == null || getDatumZacatku2Semestru() != null || !"LS".equals(getPrvniSemestrStudia())) &&
				(getPrvniSemestrStudia() == null || getDatumZacatku2Semestru() == null || !"ZS".equals(getPrvniSemestrStudia()))
		) {
			return false;
		} else {
			return true;
		}
	}

	/**
	 * A null argument gives false. Otherwise Long.equals compares values rather than references
	 * against all four coordinator ids. After loadFromResultSet, ids stored as 0 hold null, so
	 * passing 0L matches none of them.
	 */
	public boolean isJeJednimZKoordinatoru(Long ucitIdno) {
		if (ucitIdno == null) {
			return false;
		}
		// The argument is known to be non-null here, so each equals call handles a null
		// coordinator field by returning false.
		return ucitIdno.equals(getUcitIdnoDcAdministrace()) ||
				ucitIdno.equals(getUcitIdnoDcPodpis()) ||
				ucitIdno.equals(getUcitIdnoIcAdministrace()) ||
				ucitIdno.equals(getUcitIdnoIcPodpis());
	}


	/**
	 * True when neither faculty-side (Dc) coordinator id is set; the two Ic ids are ignored.
	 */
	public boolean isNeniZadanZadnyFakultniKoordinator() {
		return ucitIdnoDcAdministrace == null && ucitIdnoDcPodpis == null;
	}

	/**
	 * The year is editable only while no study plan is assigned (stplIdno 0) and osCislo is null;
	 * either one being set locks it.
	 */
	public boolean isMohuMenitRok() {
		return stplIdno == 0 && osCislo == null;
	}

	/**
	 * Returns "-" for a missing insert date, otherwise the DF_DEN_MESIC_ROK formatting of it.
	 */
	public String getDateOfInsertStr() {
		return dateOfInsert == null ? "-" : TimeUtils.DF_DEN_MESIC_ROK.print(new DateTime(dateOfInsert));
	}

	/**
	 * Identity is stpsIdno alone, and getClass means a subclass instance never equals this class.
	 * As a result, any two records not yet stored, both with id 0, are equal, and a HashSet keeps
	 * only one of them.
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;

		PrijezdStudium that = (PrijezdStudium) o;

		if (stpsIdno != that.stpsIdno) return false;

		return true;
	}

	/**
	 * Folds the 64-bit id into an int by XOR of its high and low halves, as Long.hashCode does, so
	 * it agrees with equals. For example, stpsIdno 5 gives 5.
	 */
	@Override
	public int hashCode() {
		return (int) (stpsIdno ^ (stpsIdno >>> 32));
	}
}
