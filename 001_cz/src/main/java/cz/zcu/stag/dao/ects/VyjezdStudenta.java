/*
 * Holds one student mobility record together with the joined student, school, coordinator and
 * signature data, and serves it to Java callers and, through JAXB with field access, as XML in
 * which every non-static field becomes an element. A caller creates an instance and calls
 * loadFromResultSet on a row the cursor already points at; that method fills nearly every field,
 * mostly through the setters. The other methods only read that state to derive values: formatted
 * and Joda dates, day and month splits, running day totals, coordinator and signature checks, and
 * a coloured HTML label. The soucastiEWP flag decides whether the signature checks read the EWP
 * timestamps or the plain signing dates. Equality and hashing rest on stvyIdno alone.
 */
package cz.zcu.stag.dao.ects;

import cz.zcu.portlets.HelperFunctions;
import cz.zcu.stag.manager.ciselniky.nove.CiselnikyManagerNew;
import cz.zcu.stag.services.adapters.OnlyDateAdapter;
import cz.zcu.util.text.TimeUtils;

import java.io.Serializable;
import java.math.BigDecimal;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Date;
import java.util.Locale;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;

/**
 * Objekt pro studentske VYJEZDY
 */
@XmlRootElement(name = "vyjezdStudenta", namespace = "http://stag-ws.zcu.cz/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "vyjezdStudentaType")
public class VyjezdStudenta implements Serializable {

	/**
	 * The partner-side contact fields are plain copies of their columns;
	 * isVyplnenoVseNutneProEWPPodpis needs ciziEmail to be non-empty, while ciziFax and
	 * ciziTelefon only pass through to XML and toString.
	 */
	private String ciziEmail;
	private String ciziFax;
	private String ciziTelefon;
	/**
	 * setRokPlatnosti stores an empty value as null, so callers only need to test this field for
	 * null.
	 */
	private String rokPlatnosti;
	/**
	 * datumOd and datumDo are filled with getTimestamp, so any time of day is kept. They drive the
	 * Str and LD getters, and each can stand in for the matching planned date in the EWP
	 * completeness check.
	 */
	@XmlJavaTypeAdapter(OnlyDateAdapter.class)
	private Date datumOd;
	@XmlJavaTypeAdapter(OnlyDateAdapter.class)
	private Date datumDo;
	@XmlJavaTypeAdapter(OnlyDateAdapter.class)
	private Date datumPredpokladanehoVyjezdu;
	@XmlJavaTypeAdapter(OnlyDateAdapter.class)
	private Date datumPredpokladanehoPrijezdu;
	/**
	 * ectsEmail and dcCizi must be non-empty before isVyplnenoVseNutneProEWPPodpis can return
	 * true; the fax and telephone fields are only carried along.
	 */
	private String dcCizi;
	private String ectsEmail;
	private String ectsFax;
	private String ectsTelefon;
	private String fakulta;
	private String financovani;
	/**
	 * Loaded with a bare null check, so a stored 0 stays 0 here, unlike the four ucitIdno
	 * coordinator fields, which turn 0 into null.
	 */
	private Long mopfidno;
	/**
	 * Always held as text, even when the column comes back as a number; loadFromResultSet converts
	 * it, as explained there.
	 */
	private String cisloFinancniDohody;
	private String kodIsced;
	private String icCizi;
	private String osCislo;
	private Long oboridno;
	private String procChceVyjet;
	/**
	 * statIdno and skolaIdno, like oboridno, keep 0 as 0 and become null only for SQL NULL.
	 */
	private Long statIdno;
	private Long skolaIdno;
	private String zkrSkoly;
	private String mestoSkoly;
	private String uliceCisloSkoly;
	private String pscSkoly;
	/**
	 * The only field that equals and hashCode look at. It is a primitive, so an instance that has
	 * not been loaded holds 0, and an SQL NULL read through getLong also becomes 0.
	 */
	private long stvyIdno;

	/**
	 * typVyjezdu and druhMobility are copied from their columns as they are; no method here
	 * branches on them.
	 */
	private String typVyjezdu;
	private String druhMobility;
	/*S/F*/
	private String typCiloveInstituce;

	/**
	 * This default only lasts until loadFromResultSet, which always overwrites it with getLong, so
	 * a NULL zastidno column gives 0 and not the constant.
	 */
	private long zastIdno = ECTSConstants.VYCHOZI_STAV_VYJEZD;
	/**
	 * The four coordinator ids are read with getLong, so both NULL and 0 become null.
	 * isJeJednimZKoordinatoru compares against all four, isNeniZadanZadnyFakultniKoordinator looks
	 * only at the two Dc ones, and ucitIdnoDcPodpis must be set for the EWP completeness check.
	 */
	private Long ucitIdnoDcAdministrace;
	private Long ucitIdnoDcPodpis;
	private Long ucitIdnoIcAdministrace;
	private Long ucitIdnoIcPodpis;
	/**
	 * funkceDc and funkceDcCizi come from FUNKCE_DC and FUNKCE_DC_CIZI; they are plain text with
	 * no rule applied here.
	 */
	private String funkceDc;
	private String funkceDcCizi;
	private String zadaOGrant;
	private String emergencyKontakt;
	/**
	 * Kept as the raw column text; the separate boolean maVirtualniKomponentu, not this string, is
	 * what the EWP completeness check reads.
	 */
	private String virtualniMobilita;
	/**
	 * The ten signing dates are read with getDate, so the time of day is dropped. The non-EWP
	 * branches of isPodepsanoLAVsemiStranami and isPodepsanoCHLAVsemiStranami read the student, Dc
	 * and DcCizi dates; the Ic and IcCizi dates are read by neither check.
	 */
	@XmlJavaTypeAdapter(OnlyDateAdapter.class)
	private Date datumPodpisuDc;
	@XmlJavaTypeAdapter(OnlyDateAdapter.class)
	private Date datumPodpisuCHLADc;
	@XmlJavaTypeAdapter(OnlyDateAdapter.class)
	private Date datumPodpisuIc;
	@XmlJavaTypeAdapter(OnlyDateAdapter.class)
	private Date datumPodpisuCHLAIc;
	@XmlJavaTypeAdapter(OnlyDateAdapter.class)
	private Date datumPodpisuStudent;
	@XmlJavaTypeAdapter(OnlyDateAdapter.class)
	private Date datumPodpisuCHLAStudent;
	@XmlJavaTypeAdapter(OnlyDateAdapter.class)
	private Date datumPodpisuDcCizi;
	@XmlJavaTypeAdapter(OnlyDateAdapter.class)
	private Date datumPodpisuCHLADcCizi;
	@XmlJavaTypeAdapter(OnlyDateAdapter.class)
	private Date datumPodpisuIcCizi;
	@XmlJavaTypeAdapter(OnlyDateAdapter.class)
	private Date datumPodpisuCHLAIcCizi;
	/**
	 * The staz fields are copied from their columns; staz_firma also decides typCiloveInstituce
	 * while the row is loaded, so the two stay consistent after loading.
	 */
	private Long stazStatIdno;
	private String stazFirma;
	private String stazMesto;
	private String stazAdresa;
	/**
	 * Copied from la_jazyk_nazvu_predmetu as it is, without any normalisation.
	 */
	private String laJazykNazvuPredmetu;

	//P = platny (zeleny), O = odstavky (oranzovy), jinak neplatny (cerveny)
	private String platnostVyjezdu = "P";
	/**
	 * realizaceVyjezduTypStudia and realizaceVyjezduFakulta are simple column copies that appear
	 * in XML and toString.
	 */
	private String realizaceVyjezduTypStudia;
	private String realizaceVyjezduFakulta;

	/**
	 * Filled from the JAZYK_KOMUNIKACE column. Together with urovenJazykovychZnalosti it must be
	 * non-empty for isVyplnenoVseNutneProEWPPodpis to return true.
	 */
	private String hlavniVyucovaciJazyk;
	private String urovenJazykovychZnalosti;
	/**
	 * The setter stores an empty value as null, in the same way as rokPlatnosti.
	 */
	private String rodnyJazyk;

	/**
	 * The department fields and urlCCCizi are copied from upper-case column labels (KATEDRA,
	 * KATEDRA_CIZI, URL_CC_CIZI).
	 */
	private String katedra;
	private String katedraCizi;
	private String urlCCCizi;
	/**
	 * Read with getDate from date_of_insert. Unlike the other dates it has no OnlyDateAdapter, so
	 * JAXB marshals it with its default handling of Date.
	 */
	private Date datumVznikuZaznamuVyjezdu;

	/**
	 * Each coordinator has a telephone, email and name triple taken from joined columns. Only
	 * ucitIdnoDcPodpis takes part in any check; these values are for display and XML.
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
	 * Pokud je nastaveno, jedna se o vicesemestralni vyjezd.
	 */
	@XmlJavaTypeAdapter(OnlyDateAdapter.class)
	private Date datumZacatku2Semestru;

	/**
	 * Prvni semestr, ktery student stravi v zahranici.
	 */
	private String prvniSemestrVyjezdu;

	// pole hledane v DB
	private String statNazev;
	/**
	 * statNazev and skolaNazev are looked up by the query and copied in; nothing here resolves
	 * them from statIdno or skolaIdno.
	 */
	private String skolaNazev;
	//informace o studentovi
	private String jmeno;
	/**
	 * The student fields are assigned directly in loadFromResultSet, without their setters.
	 */
	private String prijmeni;
	private String pohlavi;
	private String typProgramu;
	private String stavStudenta;
	private String fakultaStudenta;
	private String emailStudenta;
	private String emailStudenta2;
	private String telefonStudenta;
	private String telefonStudenta2;
	private Date datumNarozeni;
	private String adresa;
	private String statniPrislusnost;
	private String nazevProgramuStudenta;
	/**
	 * nazevOboruStudenta and zkratkaOboruStudenta describe the student's own study;
	 * nazevOboruVyjezdu comes from its own column, nazev_oboru_vyjezdu.
	 */
	private String nazevOboruStudenta;
	private String zkratkaOboruStudenta;
	private String nazevOboruVyjezdu;
	private String studijniReferentkaStudenta;
	/**
	 * The day-count fields are Integer so that an SQL NULL stays null instead of becoming 0; the
	 * derived getters return null when their source is null.
	 */
	private Integer maximalniPocetDnuVsechVyjezduSeStejnymFinancovanim;
	/** hodnota nemusi byt vyplnena */
	private Integer pocetDniVyjezduFakticky;
	/**
	 * The source of getPocetMesicuErasmusVypocet and
	 * getPocetDodatecnychDniKMesicumDleErasmusVypoctu, which split it into 30-day months and the
	 * remaining days.
	 */
	private Integer pocetDniVyjezduErasmusVypocet;
	/**
	 * The earlier-mobility totals are added to the current ones in the two getSoucet methods,
	 * where a null earlier total counts as 0.
	 */
	private Integer pocetDniPredchozichVyjezduSeStejnyFinancovanimFakticky;
	private Integer pocetDniPredchozichVyjezduSeStejnyFinancovanimErasmusVypocet;
	/** Za predchozi akademicke roky */
	private Integer pocetKalendarnichDniStudiiVPredchAkRocich;
	/**
	 * domaciIscedDleSmlouvy and ciziIscedDleSmlouvy are copied from their own columns and are
	 * separate from kodIsced.
	 */
	private String domaciIscedDleSmlouvy;
	private String ciziIscedDleSmlouvy;
	/**
	 * Pole rozhoduje o tom, jestli pouzivame formulare od IS EWP
	 */

	private boolean soucastiEWP;


	//--IS EWP timestampy
	private Date timestampPodpisStudentLA;
	/**
	 * The EWP timestamps are read by the signature checks only when soucastiEWP is true. For the
	 * CHLA check the two CHLAX timestamps must also be null.
	 */
	private Date timestampPodpisDCLA;
	private Date timestampPodpisDCCiziLA;
	private Date timestampPodpisStudentCHLA;
	private Date timestampPodpisDCCHLA;
	private Date timestampPodpisDCCiziCHLA;
	private Date timestampPodpisStudentCHLAX;
	private Date timestampPodpisDCCHLAX;

	/**
	 * Held as an unparsed string; nothing here reads its content.
	 */
	private String ewpCiziLaKomentarJson; /*json of IS EWP LearningAgreement.comment*/

	/** JSON s podpisem LA od ciziho DC z IS EWP */
	private String ewpCiziLaPodpisJson;


	/**
	 * The int counters are read with getInt, so an SQL NULL becomes 0 and cannot be told apart
	 * from a real 0.
	 */
	private int pocetPredmetuNaCiziSkole;
	/**
	 * isVyplnenoVseNutneProEWPPodpis needs this to be above 0, meaning at least one unsigned
	 * subject.
	 */
	private int pocetNepodepsanychPredmetu;

	private int pocetPredmetuProCHLA;


	/**
	 * Only the value "K" is handled specially: with it, the EWP completeness check also needs
	 * maVirtualniKomponentu.
	 */
	private String typMobility;
	private String kodISCEDVysvetleniEn;
	/**
	 * True only when the column holds exactly "A"; NULL or any other value gives false.
	 */
	private boolean maVirtualniKomponentu;
	// interni poznamka
	private String poznamkaInterni;
	/**
	 * The actual dates come from the datum_od_zmena and datum_do_zmena columns, separate from
	 * datumOd and datumDo.
	 */
	private Date datumOdSkutecny;
	private Date datumDoSkutecny;
	/**
	 * Copied from OMOBILITY_ID as a string.
	 */
	private String omobilityId;
	/*ID ucitele klikajiciho na podpis*/
	private Long ucitidnoPodpisLA;
	/**
	 * Unlike the coordinator ids, these are read with a plain null check, so a stored 0 is kept as
	 * 0.
	 */
	private Long ucitidnoPodpisCHLA;
	private Long ucitidnoPodpisCHLAX;
	/*Pole pro ulozeni textu funkce pro podpis*/
	private String funkcePodpisLA;
	/**
	 * The signing function texts belong to the matching ucitidnoPodpis fields and are copied as
	 * they are.
	 */
	private String funkcePodpisCHLA;
	private String funkcePodpisCHLAX;
	/**
	 * Data v EWP LAtable
	 */
	private String existujiEWPData;
	/**
	 * Both credit flags are true only for "A". The three counters below use getInt, so NULL reads
	 * as 0.
	 */
	private boolean existujeViceKredituZaDomaciPredmetyNezECTSKredituZaCiziPredmet;
	private int pocetDomacichPredmetuBezCizihoPredmetu;
	private int pocetKredituZaCiziPredmety;
	private int pocetKredituZaDomaciPredmetyKUznani;
	private boolean existujePredmetSRuznymiCiziANasimiKredity;
	/**
	 * Copied from the esi column as it is.
	 */
	private String esi;

	/** Vraci hodnotu sloupce jako Long, pro NULL nebo 0 vraci null. */
	public static Long getLong(ResultSet rs, String column) throws SQLException {
        // A NULL column and a stored 0 both give null, so callers see "no value" either way; for
        // example, 0 gives null and 42 gives 42. The column is read up to three times, once as an
        // object and twice as a long.
        return (rs.getObject(column) == null || rs.getLong(column) == 0) ? null : rs.getLong(column);
    }
	
	/**
	 * Copies the row the cursor is on into this instance and returns this, so a row mapper can
	 * call it in one expression. Every listed column label must exist in the query, because JDBC
	 * throws SQLException for an unknown label. Fields without a column keep their earlier values.
	 */
	public VyjezdStudenta loadFromResultSet(ResultSet resultSet) throws SQLException {
		setCiziEmail(resultSet.getString("cizi_email"));
		setCiziFax(resultSet.getString("cizi_fax"));
		setCiziTelefon(resultSet.getString("cizi_telefon"));
		setRokPlatnosti(resultSet.getString("rok_platnosti"));
		setDatumDo(resultSet.getTimestamp("datum_do"));
		setDatumOd(resultSet.getTimestamp("datum_od"));
		setDatumOdSkutecny(resultSet.getTimestamp("datum_od_zmena"));
		setDatumDoSkutecny(resultSet.getTimestamp("datum_do_zmena"));
		setDatumPredpokladanehoPrijezdu(resultSet.getTimestamp("datum_predpokladaneho_prijezdu"));
		setDatumPredpokladanehoVyjezdu(resultSet.getTimestamp("datum_predpokladaneho_vyjezdu"));
		setDcCizi(resultSet.getString("dc_cizi"));
		setEctsEmail(resultSet.getString("ects_email"));
		setEctsFax(resultSet.getString("ects_fax"));
		setEctsTelefon(resultSet.getString("ects_telefon"));
		setFakulta(resultSet.getString("fakulta"));
		setFinancovani(resultSet.getString("financovani"));
		// Only SQL NULL becomes null here; a stored 0 is kept, unlike the getLong helper.
		setMopfidno((resultSet.getObject("mopfidno") == null ? null : resultSet.getLong("mopfidno")));
		// The column may come back as text or as a numeric value, so its type is checked first. A
		// String is used as it is, a BigDecimal is read as a long and printed, for example 12345
		// gives "12345", and any other type leaves the field unchanged.
		Object financniDohodaCislo = resultSet.getObject("FINANCNI_DOHODA_CISLO");
		if(financniDohodaCislo != null) {
			if(financniDohodaCislo instanceof String) {
				setCisloFinancniDohody(resultSet.getString("FINANCNI_DOHODA_CISLO"));
			} else if(financniDohodaCislo instanceof BigDecimal) {
				setCisloFinancniDohody(String.valueOf(resultSet.getLong("FINANCNI_DOHODA_CISLO")));
			}
		} else {
			setCisloFinancniDohody(null);
		}
		setIcCizi(resultSet.getString("ic_cizi"));
		setOsCislo(resultSet.getString("os_cislo"));
		setOboridno((resultSet.getObject("oboridno") == null ? null : resultSet.getLong("oboridno")));
		setProcChceVyjet(resultSet.getString("proc_chce_vyjet"));
		setStatIdno((resultSet.getObject("statidno") == null ? null : resultSet.getLong("statidno")));
		setSkolaIdno((resultSet.getObject("skolaidno") == null ? null : resultSet.getLong("skolaidno")));
		setZkrSkoly(resultSet.getString("zkr_skoly"));
		setMestoSkoly(resultSet.getString("mesto_skoly"));
		setUliceCisloSkoly(resultSet.getString("ulice_cislo_skoly"));
		setPscSkoly(resultSet.getString("psc_skoly"));
		// The primitive setter means a NULL stvyidno becomes 0, which would then make equals treat
		// this record like any other unloaded one.
		setStvyIdno(resultSet.getLong("stvyidno"));
		setTypVyjezdu(resultSet.getString("typ_vyjezdu"));
		setDruhMobility(resultSet.getString("druh_mobility"));
		// A null staz_firma gives "S" and any non-null value, even an empty string, gives "F", so
		// the target type always agrees with the stazFirma set a few lines below.
		setTypCiloveInstituce(resultSet.getString("staz_firma") == null ? "S" : "F");
		// This replaces the field's initial default with the column value, or 0 for NULL.
		setZastIdno(resultSet.getLong("zastidno"));
		setLaJazykNazvuPredmetu(resultSet.getString("la_jazyk_nazvu_predmetu"));
		// A NULL column sets the field to null and replaces the initial "P";
		// getPlatnostVyjezduForHTML colours null the same way as "P".
		setPlatnostVyjezdu(resultSet.getString("platnost_vyjezdu"));
		// The getLong helper makes a 0 coordinator id null, so isJeJednimZKoordinatoru and
		// isNeniZadanZadnyFakultniKoordinator never see a zero id.
		setUcitIdnoDcAdministrace(getLong(resultSet,"ucitidno_dc_administrace"));
		setUcitIdnoDcPodpis(getLong(resultSet, "ucitidno_dc_podpis"));
		setUcitIdnoIcAdministrace(getLong(resultSet, "ucitidno_ic_administrace"));
		setUcitIdnoIcPodpis(getLong(resultSet, "ucitidno_ic_podpis"));
		setZadaOGrant(resultSet.getString("zada_o_grant"));
		setStazStatIdno((resultSet.getObject("staz_statidno") == null ? null : resultSet.getLong("staz_statidno")));
		setStazMesto(resultSet.getString("staz_mesto"));
		setStazFirma(resultSet.getString("staz_firma"));
		setStazAdresa(resultSet.getString("staz_adresa"));

		// getDate returns java.sql.Date values with no time of day, unlike the getTimestamp
		// columns above.
		setDatumPodpisuDc(resultSet.getDate("datum_podpisu_dc"));
		setDatumPodpisuIc(resultSet.getDate("datum_podpisu_ic"));
		setDatumPodpisuStudent(resultSet.getDate("datum_podpisu_student"));
		setDatumPodpisuDcCizi(resultSet.getDate("datum_podpisu_dc_cizi"));
		setDatumPodpisuIcCizi(resultSet.getDate("datum_podpisu_ic_cizi"));

		setDatumPodpisuCHLADc(resultSet.getDate("datum_podpisu_dc_chla"));
		setDatumPodpisuCHLAIc(resultSet.getDate("datum_podpisu_ic_chla"));
		setDatumPodpisuCHLAStudent(resultSet.getDate("datum_podpisu_student_chla"));
		setDatumPodpisuCHLADcCizi(resultSet.getDate("datum_podpisu_dc_cizi_chla"));
		setDatumPodpisuCHLAIcCizi(resultSet.getDate("datum_podpisu_ic_cizi_chla"));

		setUcitIdnoDcAdministrace_telefon(resultSet.getString("ucitidno_dc_administrace_tel"));
		setUcitIdnoDcAdministrace_email(resultSet.getString("ucitidno_dc_administrace_email"));
		setDcAdministraceJmeno(resultSet.getString("dc_administrace_jmeno"));

		setUcitIdnoDcPodpis_telefon(resultSet.getString("ucitidno_dc_podpis_tel"));
		setUcitIdnoDcPodpis_email(resultSet.getString("ucitidno_dc_podpis_email"));
		setDcPodpisJmeno(resultSet.getString("dc_podpis_jmeno"));

		setUcitIdnoIcAdministrace_telefon(resultSet.getString("ucitidno_ic_administrace_tel"));
		setUcitIdnoIcAdministrace_email(resultSet.getString("ucitidno_ic_administrace_email"));
		setIcAdministraceJmeno(resultSet.getString("ic_administrace_jmeno"));

		setUcitIdnoIcPodpis_telefon(resultSet.getString("ucitidno_ic_podpis_tel"));
		setUcitIdnoIcPodpis_email(resultSet.getString("ucitidno_ic_podpis_email"));
		setIcPodpisJmeno(resultSet.getString("ic_podpis_jmeno"));

		setStatNazev(resultSet.getString("stat_nazev"));
		setSkolaNazev(resultSet.getString("skola_nazev"));
		setKodIsced(resultSet.getString("kod_isced"));
		setHlavniVyucovaciJazyk(resultSet.getString("JAZYK_KOMUNIKACE"));
		setUrovenJazykovychZnalosti(resultSet.getString("UROVEN_JAZYKOVYCH_ZNALOSTI"));
		setRodnyJazyk(resultSet.getString("rodny_jazyk"));
		setKatedra(resultSet.getString("KATEDRA"));
		setFunkceDc(resultSet.getString("FUNKCE_DC"));
		setKatedraCizi(resultSet.getString("KATEDRA_CIZI"));
		setFunkceDcCizi(resultSet.getString("FUNKCE_DC_CIZI"));
		setUrlCCCizi(resultSet.getString("URL_CC_CIZI"));
		setEmergencyKontakt(resultSet.getString("EMERGENCY_KONTAKT"));
		// Stored as a timestamp; any non-null value makes isVicesemestralniVyjezd true, whatever
		// the day counts are.
		setDatumZacatku2Semestru(resultSet.getTimestamp("datum_zacatku_2_semestru"));
		setPrvniSemestrVyjezdu(resultSet.getString("SEMESTR_PRVNI"));

		// informace o studentovi a jeho stavu
		this.jmeno = resultSet.getString("jmeno");
		// Student data is assigned straight to the fields, so the setters' logic, such as
		// empty-to-null, is not applied here.
		this.prijmeni = resultSet.getString("prijmeni");
		this.pohlavi = resultSet.getString("pohlavi");
		this.emailStudenta = resultSet.getString("emailStudenta");
		this.emailStudenta2 = resultSet.getString("emailStudenta2");
		this.telefonStudenta = resultSet.getString("telefonStudenta");
		this.telefonStudenta2 = resultSet.getString("telefonStudenta2");
		this.typProgramu = resultSet.getString("typProgramu");
		this.stavStudenta = resultSet.getString("stavStudenta");
		this.fakultaStudenta = resultSet.getString("fakultaStudenta");
		this.datumNarozeni = resultSet.getTimestamp("datum_naroz");
		this.statniPrislusnost = resultSet.getString("statni_obcanstvi");
		this.adresa = resultSet.getString("adresa");
		this.nazevProgramuStudenta = resultSet.getString("nazevProgramuStudenta");
		this.nazevOboruStudenta = resultSet.getString("nazevOboruStudenta");
		this.zkratkaOboruStudenta = resultSet.getString("zkratkaOboruStudenta");
		this.nazevOboruVyjezdu = resultSet.getString("nazev_oboru_vyjezdu");
		this.studijniReferentkaStudenta = resultSet.getString("studijniReferentkaStudenta");

		// Each nullable Integer is checked with getObject first, because getInt alone would turn
		// NULL into 0 and make the derived sums and splits treat a missing count as zero days.
		this.maximalniPocetDnuVsechVyjezduSeStejnymFinancovanim = resultSet.getObject("max_doba_vsech_vyjezdu") == null ? null : resultSet.getInt("max_doba_vsech_vyjezdu");
		this.pocetDniVyjezduFakticky = resultSet.getObject("pocet_dni_fakticky") == null ? null : resultSet.getInt("pocet_dni_fakticky");
		this.pocetDniVyjezduErasmusVypocet = resultSet.getObject("pocet_dni_erasmus_vypocet") == null ? null : resultSet.getInt("pocet_dni_erasmus_vypocet");
		this.pocetDniPredchozichVyjezduSeStejnyFinancovanimFakticky = resultSet.getObject("pocet_dni_predch_fakticky") == null ? null : resultSet.getInt("pocet_dni_predch_fakticky");
		this.pocetDniPredchozichVyjezduSeStejnyFinancovanimErasmusVypocet = resultSet.getObject("pocet_dni_predch_erasm_vypocet") == null ? null : resultSet.getInt("pocet_dni_predch_erasm_vypocet");
		this.pocetKalendarnichDniStudiiVPredchAkRocich = resultSet.getObject("pocet_kal_dni_studii") == null ? null : resultSet.getInt("pocet_kal_dni_studii");
		this.virtualniMobilita = resultSet.getString("VIRTUALNI_MOBILITA");
		this.domaciIscedDleSmlouvy = resultSet.getString("domaci_isced_dle_smlouvy");
		this.ciziIscedDleSmlouvy = resultSet.getString("cizi_isced_dle_smlouvy");
		this.datumVznikuZaznamuVyjezdu = resultSet.getDate("date_of_insert");
		// True only for exactly "A"; it decides which signature fields the two isPodepsano checks
		// read.
		this.soucastiEWP = "A".equals(resultSet.getString("SOUCASTI_EWP"));
		this.timestampPodpisStudentLA = resultSet.getTimestamp("TIMESTAMP_PODPIS_STUDENT_LA");
		this.timestampPodpisDCLA = resultSet.getTimestamp("TIMESTAMP_PODPIS_DC_LA");
		this.timestampPodpisDCCiziLA = resultSet.getTimestamp("TIMESTAMP_PODPIS_DC_CIZI_LA");
		this.timestampPodpisStudentCHLA = resultSet.getTimestamp("TIMESTAMP_PODPIS_STUDENT_CHLA");
		this.timestampPodpisDCCHLA = resultSet.getTimestamp("TIMESTAMP_PODPIS_DC_CHLA");
		this.timestampPodpisDCCiziCHLA = resultSet.getTimestamp("TIMESTAMP_PODPIS_DC_CIZI_CHLA");
		this.timestampPodpisStudentCHLAX = resultSet.getTimestamp("TIMESTAMP_PODPIS_STUDENT_CHLAX");
		this.timestampPodpisDCCHLAX = resultSet.getTimestamp("TIMESTAMP_PODPIS_DC_CHLAX");
		this.ewpCiziLaKomentarJson = resultSet.getString("ewp_cizi_la_komentar_json");
		this.ewpCiziLaPodpisJson = resultSet.getString("ewp_cizi_la_podpis_json");
		// These counters use plain getInt, so NULL becomes 0. A NULL pocet_nepodepsanych_predmetu
		// therefore fails the "> 0" rule of the EWP check.
		this.pocetPredmetuNaCiziSkole = resultSet.getInt("pocet_predmetu_na_cizi_skole");
		this.pocetNepodepsanychPredmetu = resultSet.getInt("pocet_nepodepsanych_predmetu");
		this.typMobility = resultSet.getString("typ_mobility");
		this.kodISCEDVysvetleniEn = resultSet.getString("KOD_ISCED_VYSVETLENI_AN");
		this.poznamkaInterni = resultSet.getString("POZNAMKA_INTERNI");
		this.maVirtualniKomponentu = "A".equals(resultSet.getString("ma_virtualni_komponentu"));
		this.omobilityId = resultSet.getString("OMOBILITY_ID");
		this.pocetPredmetuProCHLA = resultSet.getInt("pocet_predmetu_pro_chla");
		// Unlike the coordinator ids, only NULL becomes null here; a stored 0 stays 0.
		this.ucitidnoPodpisLA = resultSet.getObject("ucitidno_podpis_LA") == null ? null : resultSet.getLong("ucitidno_podpis_LA");
		this.ucitidnoPodpisCHLA = resultSet.getObject("ucitidno_podpis_CHLA") == null ? null : resultSet.getLong("ucitidno_podpis_CHLA");
		this.ucitidnoPodpisCHLAX = resultSet.getObject("ucitidno_podpis_CHLAX") == null ? null : resultSet.getLong("ucitidno_podpis_CHLAX");
		this.funkcePodpisLA = resultSet.getString("funkce_podpis_LA");
		this.funkcePodpisCHLA = resultSet.getString("funkce_podpis_CHLA");
		this.funkcePodpisCHLAX = resultSet.getString("funkce_podpis_CHLAX");
		this.realizaceVyjezduTypStudia = resultSet.getString("realizace_vyjezdu_typ_studia");
		this.realizaceVyjezduFakulta = resultSet.getString("realizace_vyjezdu_fakulta");

		this.existujiEWPData = resultSet.getString("existuji_ewp_data");
		// Both credit flags follow the same "A"-only rule as soucastiEWP.
		this.existujeViceKredituZaDomaciPredmetyNezECTSKredituZaCiziPredmet = "A".equals(resultSet.getString("vice_kred_za_dom_predm"));
		this.pocetDomacichPredmetuBezCizihoPredmetu = resultSet.getInt("poc_dom_predm_bez_ciziho_predm");
		this.pocetKredituZaCiziPredmety = resultSet.getInt("poc_kred_za_cizi_predm");
		this.pocetKredituZaDomaciPredmetyKUznani = resultSet.getInt("poc_kred_za_dom_predm_k_uzn");
		this.existujePredmetSRuznymiCiziANasimiKredity = "A".equals(resultSet.getString("ruzne_cizi_a_nase_kredity"));
		this.esi = resultSet.getString("esi");
		// Returning the same instance lets callers write new
		// VyjezdStudenta().loadFromResultSet(rs).
		return this;
	}

	public String getEsi() {
		return esi;
	}

	public void setEsi(String esi) {
		this.esi = esi;
	}

	public boolean isExistujePredmetSRuznymiCiziANasimiKredity() {
		return existujePredmetSRuznymiCiziANasimiKredity;
	}

	public void setExistujePredmetSRuznymiCiziANasimiKredity(boolean existujePredmetSRuznymiCiziANasimiKredity) {
		this.existujePredmetSRuznymiCiziANasimiKredity = existujePredmetSRuznymiCiziANasimiKredity;
	}

	public int getPocetDomacichPredmetuBezCizihoPredmetu() {
		return pocetDomacichPredmetuBezCizihoPredmetu;
	}

	public void setPocetDomacichPredmetuBezCizihoPredmetu(int pocetDomacichPredmetuBezCizihoPredmetu) {
		this.pocetDomacichPredmetuBezCizihoPredmetu = pocetDomacichPredmetuBezCizihoPredmetu;
	}

	public int getPocetKredituZaCiziPredmety() {
		return pocetKredituZaCiziPredmety;
	}

	public void setPocetKredituZaCiziPredmety(int pocetKredituZaCiziPredmety) {
		this.pocetKredituZaCiziPredmety = pocetKredituZaCiziPredmety;
	}

	public int getPocetKredituZaDomaciPredmetyKUznani() {
		return pocetKredituZaDomaciPredmetyKUznani;
	}

	public void setPocetKredituZaDomaciPredmetyKUznani(int pocetKredituZaDomaciPredmetyKUznani) {
		this.pocetKredituZaDomaciPredmetyKUznani = pocetKredituZaDomaciPredmetyKUznani;
	}

	public String getDruhMobility() {
		return druhMobility;
	}

	public void setDruhMobility(String druhMobility) {
		this.druhMobility = druhMobility;
	}

	public String getKodISCEDVysvetleniEn() {
		return kodISCEDVysvetleniEn;
	}

	public void setKodISCEDVysvetleniEn(String kodISCEDVysvetleniEn) {
		this.kodISCEDVysvetleniEn = kodISCEDVysvetleniEn;
	}

	public String getTypMobility() {
		return typMobility;
	}

	public void setTypMobility(String typMobility) {
		this.typMobility = typMobility;
	}

	public boolean isSoucastiEWP() {
		return soucastiEWP;
	}

	public void setSoucastiEWP(boolean soucastiEWP) {
		this.soucastiEWP = soucastiEWP;
	}

	public int getPocetPredmetuNaCiziSkole() {
		return pocetPredmetuNaCiziSkole;
	}

	public void setPocetPredmetuNaCiziSkole(int pocetPredmetuNaCiziSkole) {
		this.pocetPredmetuNaCiziSkole = pocetPredmetuNaCiziSkole;
	}

	public String getEwpCiziLaKomentarJson() {
		return ewpCiziLaKomentarJson;
	}

	public void setEwpCiziLaKomentarJson(String ewpCiziLAKomentarJson) {
		this.ewpCiziLaKomentarJson = ewpCiziLAKomentarJson;
	}

	public Date getTimestampPodpisStudentLA() {
		return timestampPodpisStudentLA;
	}

	public void setTimestampPodpisStudentLA(Date timestampPodpisStudentLA) {
		this.timestampPodpisStudentLA = timestampPodpisStudentLA;
	}

	public Date getTimestampPodpisDCLA() {
		return timestampPodpisDCLA;
	}

	public void setTimestampPodpisDCLA(Date timestampPodpisDCLA) {
		this.timestampPodpisDCLA = timestampPodpisDCLA;
	}

	public Date getTimestampPodpisDCCiziLA() {
		return timestampPodpisDCCiziLA;
	}

	public void setTimestampPodpisDCCiziLA(Date timestampPodpisDCCiziLA) {
		this.timestampPodpisDCCiziLA = timestampPodpisDCCiziLA;
	}

	public Date getTimestampPodpisStudentCHLA() {
		return timestampPodpisStudentCHLA;
	}

	public void setTimestampPodpisStudentCHLA(Date timestampPodpisStudentCHLA) {
		this.timestampPodpisStudentCHLA = timestampPodpisStudentCHLA;
	}

	public Date getTimestampPodpisDCCHLA() {
		return timestampPodpisDCCHLA;
	}

	public void setTimestampPodpisDCCHLA(Date timestampPodpisDCCHLA) {
		this.timestampPodpisDCCHLA = timestampPodpisDCCHLA;
	}

	public Date getTimestampPodpisDCCiziCHLA() {
		return timestampPodpisDCCiziCHLA;
	}

	public void setTimestampPodpisDCCiziCHLA(Date timestampPodpisDCCiziCHLA) {
		this.timestampPodpisDCCiziCHLA = timestampPodpisDCCiziCHLA;
	}

	public Date getTimestampPodpisStudentCHLAX() {
		return timestampPodpisStudentCHLAX;
	}

	public void setTimestampPodpisStudentCHLAX(Date timestampPodpisStudentCHLAX) {
		this.timestampPodpisStudentCHLAX = timestampPodpisStudentCHLAX;
	}

	public Date getTimestampPodpisDCCHLAX() {
		return timestampPodpisDCCHLAX;
	}

	public void setTimestampPodpisDCCHLAX(Date timestampPodpisDCCHLAX) {
		this.timestampPodpisDCCHLAX = timestampPodpisDCCHLAX;
	}

	public Long getMopfidno() {
		return mopfidno;
	}

	public void setMopfidno(Long mopfidno) {
		this.mopfidno = mopfidno;
	}

	public Integer getPocetKalendarnichDniStudiiVPredchAkRocich() {
		return pocetKalendarnichDniStudiiVPredchAkRocich;
	}

	public void setPocetKalendarnichDniStudiiVPredchAkRocich(Integer pocetKalendarnichDniStudiiVPredchAkRocich) {
		this.pocetKalendarnichDniStudiiVPredchAkRocich = pocetKalendarnichDniStudiiVPredchAkRocich;
	}

	/**
	 * Turns the calendar days of earlier academic years into years with 365 days each, rounded to
	 * two decimal places, or returns null when the day count is missing.
	 */
	public Double getPocetLetStudiiZaPredchAkRoky() {
		if(pocetKalendarnichDniStudiiVPredchAkRocich == null) {
			return null;
		}
		// Example: 400 days gives 400 / 365.0 = 1.0959; times 100 is 109.59, which Math.round
		// makes 110, and 110 / 100 gives 1.1. The long from Math.round is cast to double first, so
		// the last division is not an integer division.
		return (double) Math.round((((pocetKalendarnichDniStudiiVPredchAkRocich / 365.0 ) * 100))) / 100;
	}

	public String getNazevOboruVyjezdu() {
		return nazevOboruVyjezdu;
	}

	public void setNazevOboruVyjezdu(String nazevOboruVyjezdu) {
		this.nazevOboruVyjezdu = nazevOboruVyjezdu;
	}

	/**
	 * Integer division by a fixed 30-day month; for example, 95 days gives 3. It pairs with the
	 * remainder getter below.
	 */
	public Integer getPocetMesicuErasmusVypocet() {
		if(pocetDniVyjezduErasmusVypocet != null) {
			return pocetDniVyjezduErasmusVypocet / 30;
		} else {
			return null;
		}
	}

	/**
	 * The days left over after the 30-day months; for example, 95 days gives 5, so 3 months and 5
	 * days together make up the whole count.
	 */
	public Integer getPocetDodatecnychDniKMesicumDleErasmusVypoctu() {
		if(pocetDniVyjezduErasmusVypocet != null) {
			return pocetDniVyjezduErasmusVypocet % 30;
		} else {
			return null;
		}
	}

	/**
	 * The same 30-day split for the earlier mobilities with the same funding; for example, 130
	 * days gives 4.
	 */
	public Integer getPocetMesicuPredchozichVyjezduSeStejnyFinancovanimErasmusVypocet() {
		if(pocetDniPredchozichVyjezduSeStejnyFinancovanimErasmusVypocet != null) {
			return pocetDniPredchozichVyjezduSeStejnyFinancovanimErasmusVypocet / 30;
		} else {
			return null;
		}
	}

	/**
	 * The remainder for the same earlier total; for example, 130 days gives 10, next to the 4
	 * months above.
	 */
	public Integer getPocetDodatecnychDniKMesicumPredchVyjezduSeStejnyFinancovanimDleErasmusVypoctu() {
		if(pocetDniPredchozichVyjezduSeStejnyFinancovanimErasmusVypocet != null) {
			return pocetDniPredchozichVyjezduSeStejnyFinancovanimErasmusVypocet % 30;
		} else {
			return null;
		}
	}

	public String getEmergencyKontakt() {
		return emergencyKontakt;
	}

	public void setEmergencyKontakt(String emergencyKontakt) {
		this.emergencyKontakt = emergencyKontakt;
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

	public void setDatumOd(Date datumOd) {
		this.datumOd = datumOd;
	}

	public Date getDatumOd() {
		return datumOd;
	}

	public void setDatumDo(Date datumDo) {
		this.datumDo = datumDo;
	}

	public Date getDatumDo() {
		return datumDo;
	}

	public void setDatumPredpokladanehoVyjezdu(Date datumPredpokladanehoVyjezdu) {
		this.datumPredpokladanehoVyjezdu = datumPredpokladanehoVyjezdu;
	}

	public Date getDatumPredpokladanehoVyjezdu() {
		return datumPredpokladanehoVyjezdu;
	}

	public void setDatumPredpokladanehoPrijezdu(Date datumPredpokladanehoPrijezdu) {
		this.datumPredpokladanehoPrijezdu = datumPredpokladanehoPrijezdu;
	}

	public Date getDatumPredpokladanehoPrijezdu() {
		return datumPredpokladanehoPrijezdu;
	}


	/**
	 * A null date gives an empty string rather than null, so templates can print the result
	 * directly. Otherwise the Date is wrapped in a Joda DateTime in the default time zone and
	 * printed with TimeUtils.DF_DEN_MESIC_ROK. The datumOd, datumDo and actual-date Str getters
	 * work the same way.
	 */
	public String getDatumPredpokladanehoPrijezduStr() {
		return (datumPredpokladanehoPrijezdu == null) ? "" : TimeUtils.DF_DEN_MESIC_ROK.print(new DateTime(datumPredpokladanehoPrijezdu));
	}

	public String getDatumPredpokladanehoVyjezduStr() {
		return (datumPredpokladanehoVyjezdu == null) ? "" : TimeUtils.DF_DEN_MESIC_ROK.print(new DateTime(datumPredpokladanehoVyjezdu));
	}


	/**
	 * Converts to a Joda LocalDate in the default time zone, so any time part is dropped; null
	 * stays null. The other LD getters follow the same rule.
	 */
	public LocalDate getDatumPredpokladanehoPrijezduLD() {
		return (datumPredpokladanehoPrijezdu != null) ? new LocalDate(datumPredpokladanehoPrijezdu) : null;
	}

	public LocalDate getDatumPredpokladanehoVyjezduLD() {
		return (datumPredpokladanehoVyjezdu != null) ? new LocalDate(datumPredpokladanehoVyjezdu) : null;
	}

	
	public String getDatumOdStr() {
		return (datumOd == null) ? "" : TimeUtils.DF_DEN_MESIC_ROK.print(new DateTime(datumOd));
	}	
	
	public String getDatumDoStr() {
		return (datumDo == null) ? "" : TimeUtils.DF_DEN_MESIC_ROK.print(new DateTime(datumDo));
	}	

	public LocalDate getDatumOdLD() {
		return (datumOd != null) ? new LocalDate(datumOd) : null;
	}

	public LocalDate getDatumDoLD() {
		return (datumDo != null) ? new LocalDate(datumDo) : null;
	}

	public Date getDatumPodpisuCHLADc() {
		return datumPodpisuCHLADc;
	}

	public void setDatumPodpisuCHLADc(Date datumPodpisuCHLADc) {
		this.datumPodpisuCHLADc = datumPodpisuCHLADc;
	}

	public Date getDatumPodpisuCHLAIc() {
		return datumPodpisuCHLAIc;
	}

	public void setDatumPodpisuCHLAIc(Date datumPodpisuCHLAIc) {
		this.datumPodpisuCHLAIc = datumPodpisuCHLAIc;
	}

	public Date getDatumPodpisuCHLAStudent() {
		return datumPodpisuCHLAStudent;
	}

	public void setDatumPodpisuCHLAStudent(Date datumPodpisuCHLAStudent) {
		this.datumPodpisuCHLAStudent = datumPodpisuCHLAStudent;
	}

	public Date getDatumPodpisuCHLADcCizi() {
		return datumPodpisuCHLADcCizi;
	}

	public void setDatumPodpisuCHLADcCizi(Date datumPodpisuCHLADcCizi) {
		this.datumPodpisuCHLADcCizi = datumPodpisuCHLADcCizi;
	}

	public Date getDatumPodpisuCHLAIcCizi() {
		return datumPodpisuCHLAIcCizi;
	}

	public void setDatumPodpisuCHLAIcCizi(Date datumPodpisuCHLAIcCizi) {
		this.datumPodpisuCHLAIcCizi = datumPodpisuCHLAIcCizi;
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

	public void setFinancovani(String financovani) {
		this.financovani = financovani;
	}

	public String getFinancovani() {
		return financovani;
	}

	public String getCisloFinancniDohody() {
		return cisloFinancniDohody;
	}

	public void setCisloFinancniDohody(String cisloFinancniDohody) {
		this.cisloFinancniDohody = cisloFinancniDohody;
	}

	public String getHlavniVyucovaciJazyk() {
		return hlavniVyucovaciJazyk;
	}

	public void setHlavniVyucovaciJazyk(String hlavniVyucovaciJazyk) {
		this.hlavniVyucovaciJazyk = hlavniVyucovaciJazyk;
	}

	public String getUrovenJazykovychZnalosti() {
		return urovenJazykovychZnalosti;
	}

	public void setUrovenJazykovychZnalosti(String urovenJazykovychZnalosti) {
		this.urovenJazykovychZnalosti = urovenJazykovychZnalosti;
	}

	public String getRodnyJazyk() {
		return rodnyJazyk;
	}

	public void setRodnyJazyk(String rodnyJazyk) {
		// An empty value is stored as null; the check relies on HelperFunctions.isEmpty.
		if(HelperFunctions.isEmpty(rodnyJazyk)) rodnyJazyk = null;
		this.rodnyJazyk = rodnyJazyk;
	}

	public String getKatedra() {
		return katedra;
	}

	public void setKatedra(String katedra) {
		this.katedra = katedra;
	}

	public String getKatedraCizi() {
		return katedraCizi;
	}

	public void setKatedraCizi(String katedraCizi) {
		this.katedraCizi = katedraCizi;
	}

	public String getUrlCCCizi() {
		return urlCCCizi;
	}

	public void setUrlCCCizi(String urlCCCizi) {
		this.urlCCCizi = urlCCCizi;
	}

	public String getKodIsced() {
		return kodIsced;
	}

	public void setKodIsced(String kodIsced) {
		this.kodIsced = kodIsced;
	}

	public void setIcCizi(String icCizi) {
		this.icCizi = icCizi;
	}

	public String getIcCizi() {
		return icCizi;
	}

	public void setOsCislo(String osCislo) {
		this.osCislo = osCislo;
	}

	public String getOsCislo() {
		return osCislo;
	}

	public void setProcChceVyjet(String procChceVyjet) {
		this.procChceVyjet = procChceVyjet;
	}

	public String getProcChceVyjet() {
		return procChceVyjet;
	}

	public void setSkolaIdno(Long skolaIdno) {
		this.skolaIdno = skolaIdno;
	}

	public Long getSkolaIdno() {
		return skolaIdno;
	}

	public String getZkrSkoly() {
		return zkrSkoly;
	}

	public void setZkrSkoly(String zkrSkoly) {
		this.zkrSkoly = zkrSkoly;
	}

	public String getMestoSkoly() {
		return mestoSkoly;
	}

	public void setMestoSkoly(String mestoSkoly) {
		this.mestoSkoly = mestoSkoly;
	}

	public void setStvyIdno(long stvyIdno) {
		this.stvyIdno = stvyIdno;
	}

	public long getStvyIdno() {
		return stvyIdno;
	}

	public void setTypVyjezdu(String typVyjezdu) {
		this.typVyjezdu = typVyjezdu;
	}

	public String getTypVyjezdu() {
		return typVyjezdu;
	}

    public String getTypCiloveInstituce() {
        return typCiloveInstituce;
    }

    public void setTypCiloveInstituce(String typCiloveInstituce) {
        this.typCiloveInstituce = typCiloveInstituce;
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

    /**
     * The Long-suffixed getters return exactly the same field as the plain getters above.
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

    public void setZadaOGrant(String zadaOGrant) {
		this.zadaOGrant = zadaOGrant;
	}

	public String getZadaOGrant() {
		return zadaOGrant;
	}

	public String getFakulta() {
		return fakulta;
	}

	public void setFakulta(String fakulta) {
		this.fakulta = fakulta;
	}

	public Long getStatIdno() {
		return statIdno;
	}

	public void setStatIdno(Long statIdno) {
		this.statIdno = statIdno;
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

	public long getZastIdno() {
		return zastIdno;
	}

	public void setZastIdno(long zastIdno) {
		this.zastIdno = zastIdno;
	}

	public Long getStazStatIdno() {
		return stazStatIdno;
	}

	public void setStazStatIdno(Long stazStatIdno) {
		this.stazStatIdno = stazStatIdno;
	}

	public String getStazFirma() {
		return stazFirma;
	}

	public void setStazFirma(String stazFirma) {
		this.stazFirma = stazFirma;
	}

	public String getStazMesto() {
		return stazMesto;
	}

	public void setStazMesto(String stazMesto) {
		this.stazMesto = stazMesto;
	}

	public String getStazAdresa() {
		return stazAdresa;
	}

	public void setStazAdresa(String stazAdresa) {
		this.stazAdresa = stazAdresa;
	}

	public String getRokPlatnosti() {
		return rokPlatnosti;
	}

	public void setRokPlatnosti(String rokPlatnosti) {
		this.rokPlatnosti = rokPlatnosti;
		// Runs after the assignment, so an empty argument ends up as null, not as the empty
		// string.
		if(HelperFunctions.isEmpty(this.rokPlatnosti)) {
			this.rokPlatnosti = null;
		}
	}

	public String getJmeno() {
		return jmeno;
	}

	public void setJmeno(String jmeno) {
		this.jmeno = jmeno;
	}

	public String getPrijmeni() {
		return prijmeni;
	}

	public void setPrijmeni(String prijmeni) {
		this.prijmeni = prijmeni;
	}

	public String getPohlavi() {
		return pohlavi;
	}

	public void setPohlavi(String pohlavi) {
		this.pohlavi = pohlavi;
	}

	public String getTypProgramu() {
		return typProgramu;
	}

	public void setTypProgramu(String typProgramu) {
		this.typProgramu = typProgramu;
	}

	public String getStavStudenta() {
		return stavStudenta;
	}

	public void setStavStudenta(String stavStudenta) {
		this.stavStudenta = stavStudenta;
	}

	public String getLaJazykNazvuPredmetu() {
		return laJazykNazvuPredmetu;
	}

	public void setLaJazykNazvuPredmetu(String laJazykNazvuPredmetu) {
		this.laJazykNazvuPredmetu = laJazykNazvuPredmetu;
	}

	public String getPlatnostVyjezdu() {
		return platnostVyjezdu;
	}

	public void setPlatnostVyjezdu(String platnostVyjezdu) {
		this.platnostVyjezdu = platnostVyjezdu;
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

	public String getFunkceDc() {
		return funkceDc;
	}

	public void setFunkceDc(String funkceDc) {
		this.funkceDc = funkceDc;
	}

	public String getFunkceDcCizi() {
		return funkceDcCizi;
	}

	public void setFunkceDcCizi(String funkceDcCizi) {
		this.funkceDcCizi = funkceDcCizi;
	}

	public String getEmailStudenta() {
		return emailStudenta;
	}

	public void setEmailStudenta(String emailStudenta) {
		this.emailStudenta = emailStudenta;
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

	public String getFakultaStudenta() {
		return fakultaStudenta;
	}

	public void setFakultaStudenta(String fakultaStudenta) {
		this.fakultaStudenta = fakultaStudenta;
	}

	public Date getDatumZacatku2Semestru() {
		return datumZacatku2Semestru;
	}

	public void setDatumZacatku2Semestru(Date datumZacatku2Semestru) {
		this.datumZacatku2Semestru = datumZacatku2Semestru;
	}

	/**
	 * Je zadany ucitel jednim z koordinatoru vyjezdu?
	 */
	public boolean isJeJednimZKoordinatoru(Long ucitIdno) {
		// A null id is never treated as a coordinator, even when all four coordinator fields are
		// null.
		if(ucitIdno == null) {
			return false;
		}
		// Long.equals compares values, so boxed ids that are different objects still match.
		// Because zero ids were loaded as null, an id of 0 never matches a loaded record.
		return ucitIdno.equals(getUcitIdnoDcAdministrace()) ||
				ucitIdno.equals(getUcitIdnoDcPodpis()) ||
				ucitIdno.equals(getUcitIdnoIcAdministrace()) ||
				ucitIdno.equals(getUcitIdnoIcPodpis());
	}

	/**
	 * Neni zadan zadny domaci koordinator (administrace ani podpis)?
	 */
	public boolean isNeniZadanZadnyFakultniKoordinator() {
		// Only the two domestic Dc coordinator ids count; the Ic ids are not checked.
		return ucitIdnoDcAdministrace == null && ucitIdnoDcPodpis == null;
	}

	public String getPrvniSemestrVyjezdu() {
		return prvniSemestrVyjezdu;
	}

	public void setPrvniSemestrVyjezdu(String prvniSemestrVyjezdu) {
		this.prvniSemestrVyjezdu = prvniSemestrVyjezdu;
	}

	/**
	 * Jedna se o vyjezd na vice semestru?
	 */
	public boolean isVicesemestralniVyjezd() {
		// True when the second-semester date is set, or when the actual day count is present and
		// at least ECTSConstants.POCET_DNI_OD_KDY_JE_MOBILITA_VICESEMESTRALNI. With no date and a
		// null day count the result is false.
		return !(datumZacatku2Semestru == null && (pocetDniVyjezduFakticky == null || pocetDniVyjezduFakticky < ECTSConstants.POCET_DNI_OD_KDY_JE_MOBILITA_VICESEMESTRALNI));
	}

	/**
	 * Gives the Czech "Ano" or "Ne" from isVicesemestralniVyjezd, for display.
	 */
	public String getVicesemestralniVyjezdText() {
		if(isVicesemestralniVyjezd()) {
			return "Ano";
		} else {
			return "Ne";
		}
	}

	public String getEmailStudenta2() {
		return emailStudenta2;
	}

	public void setEmailStudenta2(String emailStudenta2) {
		this.emailStudenta2 = emailStudenta2;
	}

	public String getTelefonStudenta() {
		return telefonStudenta;
	}

	public void setTelefonStudenta(String telefonStudenta) {
		this.telefonStudenta = telefonStudenta;
	}

	public String getTelefonStudenta2() {
		return telefonStudenta2;
	}

	public void setTelefonStudenta2(String telefonStudenta2) {
		this.telefonStudenta2 = telefonStudenta2;
	}

	public String getUliceCisloSkoly() {
		return uliceCisloSkoly;
	}

	public void setUliceCisloSkoly(String uliceCisloSkoly) {
		this.uliceCisloSkoly = uliceCisloSkoly;
	}

	public String getPscSkoly() {
		return pscSkoly;
	}

	public void setPscSkoly(String pscSkoly) {
		this.pscSkoly = pscSkoly;
	}

	public Date getDatumNarozeni() {
		return datumNarozeni;
	}

	public void setDatumNarozeni(Date datumNarozeni) {
		this.datumNarozeni = datumNarozeni;
	}

	/**
	 * Same conversion as the other LD getters: default time zone, null stays null.
	 */
	public LocalDate getDatumNarozeniLD() {
		return (datumNarozeni != null) ? new LocalDate(datumNarozeni) : null;
	}

	public String getAdresa() {
		return adresa;
	}

	public void setAdresa(String adresa) {
		this.adresa = adresa;
	}

	public String getStatniPrislusnost() {
		return statniPrislusnost;
	}

	public void setStatniPrislusnost(String statniPrislusnost) {
		this.statniPrislusnost = statniPrislusnost;
	}

	public Long getOboridno() {
		return oboridno;
	}

	public void setOboridno(Long oboridno) {
		this.oboridno = oboridno;
	}

	public String getNazevProgramuStudenta() {
		return nazevProgramuStudenta;
	}

	public void setNazevProgramuStudenta(String nazevProgramuStudenta) {
		this.nazevProgramuStudenta = nazevProgramuStudenta;
	}

	public String getNazevOboruStudenta() {
		return nazevOboruStudenta;
	}

	public void setNazevOboruStudenta(String nazevOboruStudenta) {
		this.nazevOboruStudenta = nazevOboruStudenta;
	}

	public String getZkratkaOboruStudenta() {
		return zkratkaOboruStudenta;
	}

	public void setZkratkaOboruStudenta(String zkratkaOboruStudenta) {
		this.zkratkaOboruStudenta = zkratkaOboruStudenta;
	}

    public String getStudijniReferentkaStudenta() {
        return studijniReferentkaStudenta;
    }

    public void setStudijniReferentkaStudenta(String studijniReferentkaStudenta) {
        this.studijniReferentkaStudenta = studijniReferentkaStudenta;
    }

    public Integer getPocetDniVyjezduFakticky() {
        return pocetDniVyjezduFakticky;
    }

    public void setPocetDniVyjezduFakticky(Integer pocetDniVyjezduFakticky) {
        this.pocetDniVyjezduFakticky = pocetDniVyjezduFakticky;
    }

    public Integer getPocetDniVyjezduErasmusVypocet() {
        return pocetDniVyjezduErasmusVypocet;
    }

    public void setPocetDniVyjezduErasmusVypocet(Integer pocetDniVyjezduErasmusVypocet) {
        this.pocetDniVyjezduErasmusVypocet = pocetDniVyjezduErasmusVypocet;
    }

    public Integer getPocetDniPredchozichVyjezduSeStejnyFinancovanimFakticky() {
        return pocetDniPredchozichVyjezduSeStejnyFinancovanimFakticky;
    }

	/**
	 * Returns null when this mobility's actual day count is missing, even if earlier days exist.
	 * Otherwise a missing earlier total counts as 0; for example, 40 and null give 40, and 40 and
	 * 100 give 140.
	 */
	public Integer getSoucetPoctuDniPredchozichVyjezduATohotoVyjezduSeStejnyFinancovanimFakticky() {
		if(pocetDniVyjezduFakticky == null) {
			return null;
		}
		return (pocetDniPredchozichVyjezduSeStejnyFinancovanimFakticky != null ? pocetDniPredchozichVyjezduSeStejnyFinancovanimFakticky : 0) + pocetDniVyjezduFakticky;
	}

	/**
	 * The same rule for the Erasmus-computed counts: the current count must be present, and a null
	 * earlier count adds nothing; for example, 60 and 90 give 150.
	 */
	public Integer getSoucetPoctuDniPredchozichVyjezduATohotoVyjezduSeStejnyFinancovanimDleErasmusVypoctu() {
		if(pocetDniVyjezduErasmusVypocet == null) {
			return null;
		}
		return (pocetDniPredchozichVyjezduSeStejnyFinancovanimErasmusVypocet != null ? pocetDniPredchozichVyjezduSeStejnyFinancovanimErasmusVypocet : 0) + pocetDniVyjezduErasmusVypocet;
	}

    public void setPocetDniPredchozichVyjezduSeStejnyFinancovanimFakticky(Integer pocetDniPredchozichVyjezduSeStejnyFinancovanimFakticky) {
        this.pocetDniPredchozichVyjezduSeStejnyFinancovanimFakticky = pocetDniPredchozichVyjezduSeStejnyFinancovanimFakticky;
    }

    public Integer getPocetDniPredchozichVyjezduSeStejnyFinancovanimErasmusVypocet() {
        return pocetDniPredchozichVyjezduSeStejnyFinancovanimErasmusVypocet;
    }

    public void setPocetDniPredchozichVyjezduSeStejnyFinancovanimErasmusVypocet(Integer pocetDniPredchozichVyjezduSeStejnyFinancovanimErasmusVypocet) {
        this.pocetDniPredchozichVyjezduSeStejnyFinancovanimErasmusVypocet = pocetDniPredchozichVyjezduSeStejnyFinancovanimErasmusVypocet;
    }

    public String getVirtualniMobilita() {
        return virtualniMobilita;
    }

    public void setVirtualniMobilita(String virtualniMobilita) {
        this.virtualniMobilita = virtualniMobilita;
    }

    public String getDomaciIscedDleSmlouvy() {
        return domaciIscedDleSmlouvy;
    }

    public void setDomaciIscedDleSmlouvy(String domaciIscedDleSmlouvy) {
        this.domaciIscedDleSmlouvy = domaciIscedDleSmlouvy;
    }

    public String getCiziIscedDleSmlouvy() {
        return ciziIscedDleSmlouvy;
    }

    public void setCiziIscedDleSmlouvy(String ciziIscedDleSmlouvy) {
        this.ciziIscedDleSmlouvy = ciziIscedDleSmlouvy;
    }

    public Integer getMaximalniPocetDnuVsechVyjezduSeStejnymFinancovanim() {
        return maximalniPocetDnuVsechVyjezduSeStejnymFinancovanim;
    }

    public void setMaximalniPocetDnuVsechVyjezduSeStejnymFinancovanim(Integer maximalniPocetDnuVsechVyjezduSeStejnymFinancovanim) {
        this.maximalniPocetDnuVsechVyjezduSeStejnymFinancovanim = maximalniPocetDnuVsechVyjezduSeStejnymFinancovanim;
    }

    public Date getDatumVznikuZaznamuVyjezdu() {
        return datumVznikuZaznamuVyjezdu;
    }

    public void setDatumVznikuZaznamuVyjezdu(Date datumVznikuZaznamuVyjezdu) {
        this.datumVznikuZaznamuVyjezdu = datumVznikuZaznamuVyjezdu;
    }

    public int getPocetNepodepsanychPredmetu() {
        return pocetNepodepsanychPredmetu;
    }

    public void setPocetNepodepsanychPredmetu(int pocetNepodepsanychPredmetu) {
        this.pocetNepodepsanychPredmetu = pocetNepodepsanychPredmetu;
    }

	public boolean isMaVirtualniKomponentu() {
		return maVirtualniKomponentu;
	}

	public void setMaVirtualniKomponentu(boolean maVirtualniKomponentu) {
		this.maVirtualniKomponentu = maVirtualniKomponentu;
	}

	public Date getDatumOdSkutecny() {
		return datumOdSkutecny;
	}

	public void setDatumOdSkutecny(Date datumOdSkutecny) {
		this.datumOdSkutecny = datumOdSkutecny;
	}

	/**
	 * Formats the actual start date with the same empty-for-null rule and pattern as
	 * getDatumOdStr.
	 */
	public String getDatumOdSkutecnyStr() {
		return (datumOdSkutecny == null) ? "" : TimeUtils.DF_DEN_MESIC_ROK.print(new DateTime(datumOdSkutecny));
	}

	public LocalDate getDatumOdSkutecnyLD() {
		return (datumOdSkutecny != null) ? new LocalDate(datumOdSkutecny) : null;
	}

	public Date getDatumDoSkutecny() {
		return datumDoSkutecny;
	}

	public void setDatumDoSkutecny(Date datumDoSkutecny) {
		this.datumDoSkutecny = datumDoSkutecny;
	}


	/**
	 * Formats the actual end date with the same empty-for-null rule and pattern as getDatumDoStr.
	 */
	public String getDatumDoSkutecnyStr() {
		return (datumDoSkutecny == null) ? "" : TimeUtils.DF_DEN_MESIC_ROK.print(new DateTime(datumDoSkutecny));
	}

	public LocalDate getDatumDoSkutecnyLD() {
		return (datumDoSkutecny != null) ? new LocalDate(datumDoSkutecny) : null;
	}

	public String getPoznamkaInterni() {
		return poznamkaInterni;
	}

	public void setPoznamkaInterni(String poznamkaInterni) {
		this.poznamkaInterni = poznamkaInterni;
	}

	public String getOmobilityId() {
		return omobilityId;
	}

	public void setOmobilityId(String omobilityId) {
		this.omobilityId = omobilityId;
	}

	public int getPocetPredmetuProCHLA() {
		return pocetPredmetuProCHLA;
	}

	public void setPocetPredmetuProCHLA(int pocetPredmetuProCHLA) {
		this.pocetPredmetuProCHLA = pocetPredmetuProCHLA;
	}

	public Long getUcitidnoPodpisLA() {
		return ucitidnoPodpisLA;
	}

	public void setUcitidnoPodpisLA(Long ucitidnoPodpisLA) {
		this.ucitidnoPodpisLA = ucitidnoPodpisLA;
	}

	public Long getUcitidnoPodpisCHLA() {
		return ucitidnoPodpisCHLA;
	}

	public void setUcitidnoPodpisCHLA(Long ucitidnoPodpisCHLA) {
		this.ucitidnoPodpisCHLA = ucitidnoPodpisCHLA;
	}

	public Long getUcitidnoPodpisCHLAX() {
		return ucitidnoPodpisCHLAX;
	}

	public void setUcitidnoPodpisCHLAX(Long ucitidnoPodpisCHLAX) {
		this.ucitidnoPodpisCHLAX = ucitidnoPodpisCHLAX;
	}

	public String getFunkcePodpisLA() {
		return funkcePodpisLA;
	}

	public void setFunkcePodpisLA(String funkcePodpisLA) {
		this.funkcePodpisLA = funkcePodpisLA;
	}

	public String getFunkcePodpisCHLA() {
		return funkcePodpisCHLA;
	}

	public void setFunkcePodpisCHLA(String funkcePodpisCHLA) {
		this.funkcePodpisCHLA = funkcePodpisCHLA;
	}

	public String getFunkcePodpisCHLAX() {
		return funkcePodpisCHLAX;
	}

	public void setFunkcePodpisCHLAX(String funkcePodpisCHLAX) {
		this.funkcePodpisCHLAX = funkcePodpisCHLAX;
	}

	public String getRealizaceVyjezduTypStudia() {
		return realizaceVyjezduTypStudia;
	}

	public void setRealizaceVyjezduTypStudia(String realizaceVyjezduTypStudia) {
		this.realizaceVyjezduTypStudia = realizaceVyjezduTypStudia;
	}

	public String getRealizaceVyjezduFakulta() {
		return realizaceVyjezduFakulta;
	}

	public void setRealizaceVyjezduFakulta(String realizaceVyjezduFakulta) {
		this.realizaceVyjezduFakulta = realizaceVyjezduFakulta;
	}

	public String getEwpCiziLaPodpisJson() {
		return ewpCiziLaPodpisJson;
	}

	public void setEwpCiziLaPodpisJson(String ewpCiziLaPodpisJson) {
		this.ewpCiziLaPodpisJson = ewpCiziLaPodpisJson;
	}

	public String getExistujiEWPData() {
		return existujiEWPData;
	}

	public void setExistujiEWPData(String existujiEWPData) {
		this.existujiEWPData = existujiEWPData;
	}

	public boolean isExistujeViceKredituZaDomaciPredmetyNezECTSKredituZaCiziPredmet() {
		return existujeViceKredituZaDomaciPredmetyNezECTSKredituZaCiziPredmet;
	}
	public void setExistujeViceKredituZaDomaciPredmetyNezECTSKredituZaCiziPredmet(boolean existujeViceKredituZaDomaciPredmetyNezECTSKredituZaCiziPredmet) {
		this.existujeViceKredituZaDomaciPredmetyNezECTSKredituZaCiziPredmet = existujeViceKredituZaDomaciPredmetyNezECTSKredituZaCiziPredmet;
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

	/**
	 * Checks that the student and both Dc sides have signed; the Ic signatures are not part of it.
	 */
	public boolean isPodepsanoLAVsemiStranami()
	{
		// For EWP records only the timestamps count, so signing dates filled in alone do not make
		// the result true, and the same holds the other way for non-EWP records.
		if(isSoucastiEWP())
		{
			return timestampPodpisStudentLA != null && timestampPodpisDCLA != null
					&& timestampPodpisDCCiziLA != null;
		}
		else
		{
			// The non-EWP branch uses the getDate signing dates, so the time of signing plays no
			// role.
			return datumPodpisuStudent != null && datumPodpisuDc != null
					&& datumPodpisuDcCizi != null;
		}
	}

	/**
	 * Like the check above, but for the CHLA signatures; in the EWP branch it also requires that
	 * no CHLAX signature exists.
	 */
	public boolean isPodepsanoCHLAVsemiStranami()
	{
		if(isSoucastiEWP())
		{
			// Any student or Dc CHLAX timestamp makes the result false even when all three CHLA
			// timestamps are set.
			return timestampPodpisStudentCHLA != null && timestampPodpisDCCHLA != null
					&& timestampPodpisDCCiziCHLA != null
					&& timestampPodpisStudentCHLAX == null
					&& timestampPodpisDCCHLAX == null;
		}
		else
		{
			// Outside EWP there are no CHLAX fields to check, so the three CHLA signing dates
			// alone decide.
			return datumPodpisuCHLAStudent != null && datumPodpisuCHLADc != null
					&& datumPodpisuCHLADcCizi != null;
		}
	}


	/**
	 * Checks whether a record holds everything that is needed before an EWP signature can be made.
	 */
	public boolean isVyplnenoVseNutneProEWPPodpis()
	{
		boolean result = false;

		// All of the following must hold: a Dc signing coordinator is set; ectsEmail, dcCizi and
		// ciziEmail are non-empty; a start and an end date exist, either actual or planned; a
		// language and a level are given; and at least one subject is unsigned. The last clause
		// lets any typMobility pass except "K", which also needs maVirtualniKomponentu; for
		// example, "K" with false fails.
		if(ucitIdnoDcPodpis != null
				&& !HelperFunctions.isEmpty(ectsEmail)
				&& !HelperFunctions.isEmpty(dcCizi)
				&& !HelperFunctions.isEmpty(ciziEmail)
				&& (datumOd != null || datumPredpokladanehoVyjezdu != null)
				&& (datumDo != null || datumPredpokladanehoPrijezdu != null)
				&& !HelperFunctions.isEmpty(hlavniVyucovaciJazyk)
				&& !HelperFunctions.isEmpty(urovenJazykovychZnalosti)
				&& pocetNepodepsanychPredmetu > 0
				&& ("K".equals(typMobility) && maVirtualniKomponentu || !"K".equals(typMobility)))
		{
			result = true;
		}

		return result;
	}

	@Override
	public String toString() {
		// Builds the text in two string pieces and joins them at the end; the first piece ends at
		// "datumZacatku2Semestru=" and the second starts with that value, so the output reads as
		// one list.
		final String toString = "VyjezdStudenta{" +
				"ciziEmail='" + ciziEmail + '\'' +
				", ciziFax='" + ciziFax + '\'' +
				", ciziTelefon='" + ciziTelefon + '\'' +
				", rokPlatnosti='" + rokPlatnosti + '\'' +
				", datumOd=" + datumOd +
				", datumDo=" + datumDo +
				", datumPredpokladanehoVyjezdu=" + datumPredpokladanehoVyjezdu +
				", datumPredpokladanehoPrijezdu=" + datumPredpokladanehoPrijezdu +
				", dcCizi='" + dcCizi + '\'' +
				", ectsEmail='" + ectsEmail + '\'' +
				", ectsFax='" + ectsFax + '\'' +
				", ectsTelefon='" + ectsTelefon + '\'' +
				", fakulta='" + fakulta + '\'' +
				", financovani='" + financovani + '\'' +
				", mopfidno=" + mopfidno +
				", cisloFinancniDohody='" + cisloFinancniDohody + '\'' +
				", kodIsced='" + kodIsced + '\'' +
				", icCizi='" + icCizi + '\'' +
				", osCislo='" + osCislo + '\'' +
				", oboridno=" + oboridno +
				", procChceVyjet='" + procChceVyjet + '\'' +
				", statIdno=" + statIdno +
				", skolaIdno=" + skolaIdno +
				", zkrSkoly='" + zkrSkoly + '\'' +
				", mestoSkoly='" + mestoSkoly + '\'' +
				", uliceCisloSkoly='" + uliceCisloSkoly + '\'' +
				", pscSkoly='" + pscSkoly + '\'' +
				", stvyIdno=" + stvyIdno +
				", typVyjezdu='" + typVyjezdu + '\'' +
                ", druhMobility='" + druhMobility + '\'' +
                ", typCiloveInstituce='" + typCiloveInstituce + '\'' +
				", zastIdno=" + zastIdno +
				", ucitIdnoDcAdministrace=" + ucitIdnoDcAdministrace +
				", ucitIdnoDcPodpis=" + ucitIdnoDcPodpis +
				", ucitIdnoIcAdministrace=" + ucitIdnoIcAdministrace +
				", ucitIdnoIcPodpis=" + ucitIdnoIcPodpis +
				", funkceDc='" + funkceDc + '\'' +
				", funkceDcCizi='" + funkceDcCizi + '\'' +
				", zadaOGrant='" + zadaOGrant + '\'' +
				", emergencyKontakt='" + emergencyKontakt + '\'' +
				", virtualniMobilita='" + virtualniMobilita + '\'' +
				", datumPodpisuDc=" + datumPodpisuDc +
				", datumPodpisuCHLADc=" + datumPodpisuCHLADc +
				", datumPodpisuIc=" + datumPodpisuIc +
				", datumPodpisuCHLAIc=" + datumPodpisuCHLAIc +
				", datumPodpisuStudent=" + datumPodpisuStudent +
				", datumPodpisuCHLAStudent=" + datumPodpisuCHLAStudent +
				", datumPodpisuDcCizi=" + datumPodpisuDcCizi +
				", datumPodpisuCHLADcCizi=" + datumPodpisuCHLADcCizi +
				", datumPodpisuIcCizi=" + datumPodpisuIcCizi +
				", datumPodpisuCHLAIcCizi=" + datumPodpisuCHLAIcCizi +
				", stazStatIdno=" + stazStatIdno +
				", stazFirma='" + stazFirma + '\'' +
				", stazMesto='" + stazMesto + '\'' +
				", stazAdresa='" + stazAdresa + '\'' +
				", laJazykNazvuPredmetu='" + laJazykNazvuPredmetu + '\'' +
				", platnostVyjezdu='" + platnostVyjezdu + '\'' +
                ", realizaceVyjezduTypStudia='" + realizaceVyjezduTypStudia + '\'' +
                ", realizaceVyjezduFakulta='" + realizaceVyjezduFakulta + '\'' +
                ", hlavniVyucovaciJazyk='" + hlavniVyucovaciJazyk + '\'' +
				", urovenJazykovychZnalosti='" + urovenJazykovychZnalosti + '\'' +
				", rodnyJazyk='" + rodnyJazyk + '\'' +
				", katedra='" + katedra + '\'' +
				", katedraCizi='" + katedraCizi + '\'' +
				", urlCCCizi='" + urlCCCizi + '\'' +
				", datumVznikuZaznamuVyjezdu=" + datumVznikuZaznamuVyjezdu +
				", ucitIdnoDcAdministrace_telefon='" + ucitIdnoDcAdministrace_telefon + '\'' +
				", ucitIdnoDcAdministrace_email='" + ucitIdnoDcAdministrace_email + '\'' +
				", ucitIdnoDcPodpis_telefon='" + ucitIdnoDcPodpis_telefon + '\'' +
				", ucitIdnoDcPodpis_email='" + ucitIdnoDcPodpis_email + '\'' +
				", ucitIdnoIcAdministrace_telefon='" + ucitIdnoIcAdministrace_telefon + '\'' +
				", ucitIdnoIcAdministrace_email='" + ucitIdnoIcAdministrace_email + '\'' +
				", ucitIdnoIcPodpis_telefon='" + ucitIdnoIcPodpis_telefon + '\'' +
				", ucitIdnoIcPodpis_email='" + ucitIdnoIcPodpis_email + '\'' +
				", datumZacatku2Semestru=";

		// The leading "" makes this expression a string concatenation from the start, so
		// datumZacatku2Semestru is printed through string conversion and a null prints as "null".
		final String toString1 = "" +
				datumZacatku2Semestru +
				", prvniSemestrVyjezdu='" + prvniSemestrVyjezdu + '\'' +
				", statNazev='" + statNazev + '\'' +
				", skolaNazev='" + skolaNazev + '\'' +
				", jmeno='" + jmeno + '\'' +
				", prijmeni='" + prijmeni + '\'' +
				", pohlavi='" + pohlavi + '\'' +
				", typProgramu='" + typProgramu + '\'' +
				", stavStudenta='" + stavStudenta + '\'' +
				", fakultaStudenta='" + fakultaStudenta + '\'' +
				", emailStudenta='" + emailStudenta + '\'' +
				", emailStudenta2='" + emailStudenta2 + '\'' +
				", telefonStudenta='" + telefonStudenta + '\'' +
				", telefonStudenta2='" + telefonStudenta2 + '\'' +
				", datumNarozeni=" + datumNarozeni +
				", adresa='" + adresa + '\'' +
				", statniPrislusnost='" + statniPrislusnost + '\'' +
				", nazevProgramuStudenta='" + nazevProgramuStudenta + '\'' +
				", nazevOboruStudenta='" + nazevOboruStudenta + '\'' +
				", zkratkaOboruStudenta='" + zkratkaOboruStudenta + '\'' +
				", nazevOboruVyjezdu='" + nazevOboruVyjezdu + '\'' +
				", studijniReferentkaStudenta='" + studijniReferentkaStudenta + '\'' +
				", maximalniPocetDnuVsechVyjezduSeStejnymFinancovanim=" + maximalniPocetDnuVsechVyjezduSeStejnymFinancovanim +
				", pocetDniVyjezduFakticky=" + pocetDniVyjezduFakticky +
				", pocetDniVyjezduErasmusVypocet=" + pocetDniVyjezduErasmusVypocet +
				", pocetDniPredchozichVyjezduSeStejnyFinancovanimFakticky=" + pocetDniPredchozichVyjezduSeStejnyFinancovanimFakticky +
				", pocetDniPredchozichVyjezduSeStejnyFinancovanimErasmusVypocet=" + pocetDniPredchozichVyjezduSeStejnyFinancovanimErasmusVypocet +
				", pocetKalendarnichDniStudiiVPredchAkRocich=" + pocetKalendarnichDniStudiiVPredchAkRocich +
				", domaciIscedDleSmlouvy='" + domaciIscedDleSmlouvy + '\'' +
				", ciziIscedDleSmlouvy='" + ciziIscedDleSmlouvy + '\'' +
				", soucastiEWP=" + soucastiEWP +
				", timestampPodpisStudentLA=" + timestampPodpisStudentLA +
				", timestampPodpisDCLA=" + timestampPodpisDCLA +
				", timestampPodpisDCCiziLA=" + timestampPodpisDCCiziLA +
				", timestampPodpisStudentCHLA=" + timestampPodpisStudentCHLA +
				", timestampPodpisDCCHLA=" + timestampPodpisDCCHLA +
				", timestampPodpisDCCiziCHLA=" + timestampPodpisDCCiziCHLA +
				", timestampPodpisStudentCHLAX=" + timestampPodpisStudentCHLAX +
				", timestampPodpisDCCHLAX=" + timestampPodpisDCCHLAX +
				", ewpCiziLaKomentarJson='" + ewpCiziLaKomentarJson + '\'' +
				", ewpCiziLaPodpisJson='" + ewpCiziLaPodpisJson + '\'' +
				", pocetPredmetuNaCiziSkole=" + pocetPredmetuNaCiziSkole +
				", pocetNepodepsanychPredmetu=" + pocetNepodepsanychPredmetu +
				", pocetPredmetuProCHLA=" + pocetPredmetuProCHLA +
                ", typMobility='" + typMobility + '\'' +
                ", kodISCEDVysvetleniEn='" + kodISCEDVysvetleniEn + '\'' +
                ", maVirtualniKomponentu=" + maVirtualniKomponentu +
				", poznamkaInterni='" + poznamkaInterni + '\'' +
				", datumOdSkutecny=" + datumOdSkutecny +
				", datumDoSkutecny=" + datumDoSkutecny +
				", omobilityId='" + omobilityId + '\'' +
				", ucitidnoPodpisLA=" + ucitidnoPodpisLA +
				", ucitidnoPodpisCHLA=" + ucitidnoPodpisCHLA +
				", ucitidnoPodpisCHLAX=" + ucitidnoPodpisCHLAX +
				", funkcePodpisLA='" + funkcePodpisLA + '\'' +
				", funkcePodpisCHLA='" + funkcePodpisCHLA + '\'' +
				", funkcePodpisCHLAX='" + funkcePodpisCHLAX + '\'' +
				", existujiEWPData='" + existujiEWPData + '\'' +
				", existujeViceKredituZaDomaciPredmetyNezECTSKredituZaCiziPredmet=" + existujeViceKredituZaDomaciPredmetyNezECTSKredituZaCiziPredmet +
				", pocetDomacichPredmetuBezCizihoPredmetu=" + pocetDomacichPredmetuBezCizihoPredmetu +
				", pocetKredituZaCiziPredmety=" + pocetKredituZaCiziPredmety +
				", pocetKredituZaDomaciPredmetyKUznani=" + pocetKredituZaDomaciPredmetyKUznani +
				", existujePredmetSRuznymiCiziANasimiKredity=" + existujePredmetSRuznymiCiziANasimiKredity +
				'}';
		// Joins the two pieces into the single "VyjezdStudenta{...}" text.
		return toString + toString1;
	}

	/**
	 * Two records are equal when they are of exactly the same class and have the same stvyIdno,
	 * whatever their other fields hold. Unloaded instances all have 0 and so compare equal to one
	 * another.
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		// The getClass comparison means a subclass instance never equals a plain VyjezdStudenta,
		// even with the same id.
		if (o == null || getClass() != o.getClass()) return false;

		VyjezdStudenta that = (VyjezdStudenta) o;

		if (stvyIdno != that.stvyIdno) return false;

		return true;
	}

	@Override
	public int hashCode() {
		// Folds the 64-bit id into an int by XOR of its high and low halves, the same way
		// Long.hashCode does; for example, 5 gives 5. It uses only stvyIdno, which keeps it
		// consistent with equals.
		return (int) (stvyIdno ^ (stvyIdno >>> 32));
	}
	/**
	 * Builds an HTML span whose background colour depends on the validity code and whose text is
	 * the code-list label that ciselnikyManagerNew returns for "PLATNOST_VYJEZDU" in the given
	 * locale.
	 */
	public static String getPlatnostVyjezduForHTML(String platnostVyjezdu, CiselnikyManagerNew ciselnikyManagerNew, Locale locale)
	{
		// Null and "P" share the first colour, "O" gets the second, and every other code,
		// including unknown ones, gets the third.
		String bgColor = (platnostVyjezdu == null || "P".equals(platnostVyjezdu)) ? "#CCFFCC" : ("O".equals(platnostVyjezdu)) ? "#F4CA8A" : "#FFABAB";

		// 128 is only an initial capacity; the builder grows when the label is longer.
		StringBuilder buf = new StringBuilder(128);

		buf.append("<span style=\"background-color: ");
		buf.append(bgColor);
		buf.append("\">");
		// The label is added exactly as the manager returns it, and a null platnostVyjezdu is
		// passed through to the lookup unchanged.
		buf.append(ciselnikyManagerNew.getItemValue("PLATNOST_VYJEZDU",platnostVyjezdu,locale));
		buf.append("</span>");

		return buf.toString();
	}
}
