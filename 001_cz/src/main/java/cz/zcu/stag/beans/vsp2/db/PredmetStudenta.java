/*
 * Holds one subject on a student's record in a field-of-study year, read from a row whose znam_typ
 * picks the kind: ZNAMKY, JEDZNAMKY or STUDENTEM_VYBRANE_PREDMETY. loadFromResultSet fills the row
 * fields. The subject variant and the list of recognized subjects are attached later through their
 * setters, and several display getters depend on the variant being set. Display getters build HTML
 * fragments and localized text. The status tests match stavAbsolvovani against sets in VSP2Utils.
 * Identity is the owning StudentNaOboruVRoce plus the type and the key.
 */
package cz.zcu.stag.beans.vsp2.db;

import cz.zcu.stag.beans.StagBeanUtils;
import cz.zcu.stag.beans.vsp2.utils.VSP2Utils;
import cz.zcu.stag.manager.ciselniky.nove.CiselnikyManagerNewImpl;

import java.io.Serializable;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.xml.bind.annotation.XmlElement;

import org.joda.time.LocalDate;
import org.springframework.util.Assert;

public class PredmetStudenta implements Serializable {

	private static final long serialVersionUID = -4348500660145783640L;

	public enum PredmetStudentaTyp {
		ZNAMKY,
		JEDZNAMKY,
		STUDENTEM_VYBRANE_PREDMETY
	}
	
	/**
	 * Set only by the one-argument constructor; getRocnik and getOborIdno read through it, so they
	 * need an instance built with an owner.
	 */
	private StudentNaOboruVRoce studentNaOboruVRoce;

	private PredmetStudentaTyp typPredmetu; //znam_typ

	private String key;

	private long stplIdno; //znam_stplidno

	private String pracZkr; //pred_prac_zkr

	private String zkrPredm; //pred_zkr_predm

	private String rokPlatnosti; //znam_rok_platnosti

	private String rokVarianty; //znam_rok_varianty

	/**
	 * Lazy cache for getRokVariantyProZobrazeni; because it is transient, it is not serialized and
	 * is rebuilt on the first call after deserialization.
	 */
	private transient String rokVariantyProZobrazeni;

	private String semestr; //znam_semestr

	private String statut; //znam_statut

	private LocalDate znamkaDatum; //znam_datum

	private Integer znamkaPokus; //znam_pokus

	private String znamkaHodnoceni; //znam_hodnoceni

	private int znamkaKredity; //znam_kredity

	private String stavAbsolvovani; //znam_stav_absolvovani

	private String znamkaTypZk; //znam_typ_zk

	private boolean statnice; //znam_typ_zk_pom_hodnota

	/**
	 * Jen pro typ JEDZNAMKY
	 */
	private String jzCzNazevPredmetu;

	/**
	 * Jen pro typ JEDZNAMKY
	 */
	private String jzAnNazevPredmetu;

	/**
	 * Jen pro typ JEDZNAMKY
	 */
	private double jzKredity;

	private PredmetVarianta predmetVarianta;


	private List<PredmetUznanyJednorazovym> predmetyUznane = new ArrayList<>();

	public PredmetStudenta() {
	}

	public PredmetStudenta(StudentNaOboruVRoce studentNaOboruVRoce) {
		Assert.notNull(studentNaOboruVRoce, "studentNaOboruVRoce");
		this.studentNaOboruVRoce = studentNaOboruVRoce;
	}

	public PredmetStudenta loadFromResultSet(ResultSet rs) throws SQLException {
		// Enum.valueOf needs an exact constant name: any other value throws
		// IllegalArgumentException, and null throws NullPointerException.
		this.typPredmetu = PredmetStudentaTyp.valueOf(rs.getString("znam_typ"));
		this.key = rs.getString("znam_key");
		this.stplIdno = rs.getLong("znam_stplidno");
		this.pracZkr = rs.getString("pred_prac_zkr");
		this.zkrPredm = rs.getString("pred_zkr_predm");
		this.rokPlatnosti = rs.getString("znam_rok_platnosti");
		this.rokVarianty = rs.getString("znam_rok_varianty");
		this.semestr = rs.getString("znam_semestr");
		// The null check matters because Joda's LocalDate given null means today, so a missing
		// date would otherwise become the current date.
		this.znamkaDatum = rs.getObject("znam_datum") == null ? null : new LocalDate(rs.getTimestamp("znam_datum"));
		this.znamkaPokus = rs.getObject("znam_pokus") == null ? null : rs.getInt("znam_pokus");
		this.znamkaHodnoceni = rs.getString("znam_hodnoceni");
		// A primitive int, so SQL NULL becomes 0 here; the same applies to jzKredity below as a
		// double.
		this.znamkaKredity = rs.getInt("znam_kredity");
		this.znamkaTypZk = rs.getString("znam_typ_zk");
		this.stavAbsolvovani = rs.getString("znam_stav_absolvovani");
		this.statnice = VSP2Utils.TYPY_ZK_NEW_POM_HODNOTA_STATNICE.contains(rs.getString("znam_typ_zk_pom_hodnota"));
		this.statut = rs.getString("znam_statut");
		this.jzCzNazevPredmetu = rs.getString("jz_cz_nazev");
		this.jzAnNazevPredmetu = rs.getString("jz_an_nazev");
		this.jzKredity = rs.getDouble("jz_kredity");
		return this;
	}

	public String getZkratkaProZobrazeni() {
		// For example, "ABC" and "XYZ" give "ABC<span>/</span>XYZ", while a null workplace gives
		// just "XYZ".
		if (pracZkr == null) {
			return zkrPredm;
		}
		return pracZkr + "<span>/</span>" + zkrPredm;
	}

	public String getNazevProZobrazeni(Locale locale) {
		// The variant's name wins. Without a variant, the name falls back to the jz_ name columns,
		// which are filled only for JEDZNAMKY rows.
		if (this.predmetVarianta != null) {
			return this.predmetVarianta.getNazev().getValueLang(locale);
		}
		return StagBeanUtils.getLanguageVariant(locale, this.jzCzNazevPredmetu, this.jzAnNazevPredmetu);
	}

	public String getTypZkProZobrazeni(Locale locale) {
		return CiselnikyManagerNewImpl.getInstance().getItemValue("TYP_ZK_NEW", znamkaTypZk, locale);
	}

	public String getRozsahProZobrazeni() {
		return this.predmetVarianta != null ? this.predmetVarianta.getRozsah() : "";
	}

	public String getZnamkaDatumProZobrazeni() {
		return this.znamkaDatum == null ? "" : VSP2Utils.ZNAMKA_DATUM_FORMAT.print(znamkaDatum);
	}

	@XmlElement
	public boolean isUspesneAbsolvovany() {
		// Here isOsvobozen always returns false, so only stavAbsolvovani decides, unless an
		// override of isOsvobozen returns true.
		return VSP2Utils.STAVY_ABSOLVOVANI_USPESNE_ABSOLVOVANO.contains(stavAbsolvovani) || isOsvobozen();
	}

	public boolean isOsvobozen() {
		return false;
	}

	@XmlElement
	public boolean isUznano() {
		return VSP2Utils.STAVY_ABSOLVOVANI_UZNANO.contains(stavAbsolvovani);
	}

	@XmlElement
	public boolean isPraveStudovan() {
		return VSP2Utils.STAVY_ABSOLVOVANI_PRAVE_STUDOVAN.contains(stavAbsolvovani);
	}

	@XmlElement
	public boolean isZapsanProPristiRok() {
		return VSP2Utils.STAVY_ABSOLVOVANI_ZAPSAN_PRO_PRISTI_ROK.contains(stavAbsolvovani);
	}

	@XmlElement
	public boolean isOdlozeno() {
		return VSP2Utils.STAVY_ABSOLVOVANI_ODLOZENO.contains(stavAbsolvovani);
	}

	@XmlElement
	public int getRocnik() {
		return this.studentNaOboruVRoce.getStudentVRoce().getRocnik();
	}

	@XmlElement
	public double getKredity() {
		// ZNAMKY uses the integer grade credits and JEDZNAMKY the decimal jz credits;
		// STUDENTEM_VYBRANE_PREDMETY and a null type give 0.
		if (typPredmetu == PredmetStudentaTyp.ZNAMKY) {
			return this.znamkaKredity;
		} else if (typPredmetu == PredmetStudentaTyp.JEDZNAMKY) {
			return this.jzKredity;
		}
		return 0;
	}

	@XmlElement
	public boolean isJinyPocetKredituNezOdPredmetu() {
		// For ZNAMKY this requires predmetVarianta to be set. The && short-circuit keeps other
		// types from touching the variant.
		return typPredmetu == PredmetStudentaTyp.ZNAMKY && this.znamkaKredity != this.predmetVarianta.getKredity();
	}

	public void setPredmetVarianta(PredmetVarianta predmetVarianta) {
		this.predmetVarianta = predmetVarianta;
	}

	@XmlElement
	public boolean isStatnice(){
		return statnice;
	}

	public StudentNaOboruVRoce getStudentNaOboruVRoce() {
		return studentNaOboruVRoce;
	}

	@XmlElement
	public List<PredmetUznanyJednorazovym> getPredmetyUznane() {
		return predmetyUznane;
	}

	public void setPredmetyUznane(List<PredmetUznanyJednorazovym> predmetyUznane) {
		this.predmetyUznane = predmetyUznane;
	}

	@XmlElement
	public PredmetStudentaTyp getTypPredmetu() {
		return typPredmetu;
	}

	@XmlElement
	public long getStplIdno() {
		return stplIdno;
	}

	@XmlElement
	public long getOborIdno() {
		return this.studentNaOboruVRoce.getOborIdno();
	}

	@XmlElement
	public String getPracZkr() {
		return pracZkr;
	}

	@XmlElement
	public String getZkrPredm() {
		return zkrPredm;
	}

	@XmlElement
	public String getRokPlatnosti() {
		return rokPlatnosti;
	}

	@XmlElement
	public String getRokVarianty() {
		return rokVarianty;
	}

	public String getRokVariantyProZobrazeni() {
		if (this.rokVariantyProZobrazeni == null) {
			try {
				// For example, "2020" gives "2020<span>/</span>2021", and null gives "-". A
				// non-numeric year takes the catch branch and is shown as it is. The value is
				// computed once per instance and reused.
				this.rokVariantyProZobrazeni = this.rokVarianty == null ? "-" : this.rokVarianty + "<span>/</span>" + (Integer.valueOf(this.rokVarianty) + 1);
			} catch (NumberFormatException e) {
				this.rokVariantyProZobrazeni = this.rokVarianty;
			}
		}
		return this.rokVariantyProZobrazeni;
	}

	@XmlElement
	public String getSemestr() {
		return semestr;
	}

	@XmlElement
	public String getStatut() {
		return statut;
	}

	@XmlElement
	public LocalDate getZnamkaDatum() {
		return znamkaDatum;
	}

	@XmlElement
	public Integer getZnamkaPokus() {
		return znamkaPokus;
	}

	@XmlElement
	public String getZnamkaHodnoceni() {
		return znamkaHodnoceni;
	}

	@XmlElement
	public String getStavAbsolvovani() {
		return stavAbsolvovani;
	}

	@XmlElement
	public PredmetVarianta getPredmetVarianta() {
		return predmetVarianta;
	}

	public String getKey() {
		return key;
	}

	@Override
	public String toString() {
		return "PredmetStudenta{" +
				"typPredmetu=" + typPredmetu +
				", stplIdno=" + stplIdno +
				", pracZkr='" + pracZkr + '\'' +
				", zkrPredm='" + zkrPredm + '\'' +
				", rokPlatnosti='" + rokPlatnosti + '\'' +
				", rokVarianty='" + rokVarianty + '\'' +
				", semestr='" + semestr + '\'' +
				", znamkaDatum=" + znamkaDatum +
				", znamkaPokus=" + znamkaPokus +
				", znamkaHodnoceni='" + znamkaHodnoceni + '\'' +
				", predmetVarianta=" + predmetVarianta +
				", predmetyUznane=" + predmetyUznane +
				'}';
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;

		PredmetStudenta that = (PredmetStudenta) o;

		// Only the owner, type and key take part. stplIdno, grades and the variant are ignored,
		// and hashCode uses the same three fields.
		if (studentNaOboruVRoce != null ? !studentNaOboruVRoce.equals(that.studentNaOboruVRoce) : that.studentNaOboruVRoce != null) return false;
		if (typPredmetu != that.typPredmetu) return false;
		return key != null ? key.equals(that.key) : that.key == null;

	}

	@Override
	public int hashCode() {
		int result = studentNaOboruVRoce != null ? studentNaOboruVRoce.hashCode() : 0;
		result = 31 * result + (typPredmetu != null ? typPredmetu.hashCode() : 0);
		result = 31 * result + (key != null ? key.hashCode() : 0);
		return result;
	}
}
