/*
 * Holds one participant's booking on a practice term: ids, evaluation text and evaluator, date
 * range, position contact details, organisation, and the limits that govern signing up for shifts.
 * loadFromResultSet fills the bean from one query row by column name. The null-guarded setters
 * keep every limit non-null. Derived getters turn the stored text into sanitised HTML, count the
 * term's days, and serialise the limits to a JSON string.
 */
package cz.zcu.stag.dao.praxe.beans;

import cz.zcu.util.convertors.FormatConvertors;
import cz.zcu.util.text.TimeUtils;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.time.LocalDate;
import java.time.LocalDateTime;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

import org.apache.commons.lang3.StringUtils;
import org.jsoup.Jsoup;

@NoArgsConstructor
@Getter
@Setter
@ToString
public class UcastnikNaTerminu  {

	private Long pxpuidno;
	private Long pxmtidno;
	private Long pxmiidno;
	private Long pxphidno;
	private String hodnoceniSlovni;
	private String jmenoHodnotitele;
	private String ucitidnoHodnotitele;
	private LocalDate datumOd;
	private LocalDate datumDo;
	private String nazevTerminu;
	private String poziceNazev;
	private String poziceKontakt;
	private String poziceKontaktniOsoba;
	private String poziceEmail;
	private String poziceTelefon;
	private String organizace;
	private Long admiidnoOrganizace;	
	/**
	 * The shift limits start at 0 for minimums and 999 for maximums, and the setters below restore
	 * these same defaults whenever null is passed, so none of these fields is ever null.
	 */
	private Integer minHodinSmen = 0;
	private Integer maxHodinSmen = 999;
	private Integer minNocnichSmen = 0;
	private Integer maxNocnichSmen = 999;
	private Integer minHodinMeziSmenami = 0;
	private Integer max12hSmen = 999;
	private Integer max12hSmenPoSobe = 999;
	/**
	 * Stays null unless the row carries a timestamp; getOmezeniZapisuSmen then writes a JSON null
	 * for it.
	 */
	private LocalDateTime odKdySeSmiNaSmenyHlasit = null;
	
	public UcastnikNaTerminu(Long pxpuidno, Long pxmtidno) {
		this.pxpuidno = pxpuidno;
		this.pxmtidno = pxmtidno;
	}
	
	/**
	 * The row must contain every listed column. getLong yields 0 for a SQL NULL id. datum_od and
	 * datum_do are converted without a null check, so the query has to supply both.
	 */
	public void loadFromResultSet(ResultSet rs) throws SQLException {
		setPxpuidno(rs.getLong("pxpuidno"));
		setPxmtidno(rs.getLong("pxmtidno"));
		setPxmiidno(rs.getLong("pxmiidno"));
		setPxphidno(rs.getLong("pxphidno"));
		setAdmiidnoOrganizace(rs.getLong("admiidnoOrganizace"));
		setHodnoceniSlovni(rs.getString("hodnoceni_slovni"));
		setDatumOd(rs.getDate("datum_od").toLocalDate());
		setDatumDo(rs.getDate("datum_do").toLocalDate());
		jmenoHodnotitele = rs.getString("jmenoHodnotitele");
		ucitidnoHodnotitele = rs.getString("ucitidnoHodnotitele");
		nazevTerminu = rs.getString("nazev_cz");
		poziceNazev = rs.getString("pozice_nazev");
		poziceKontakt = rs.getString("pozice_kontakt");
		poziceKontaktniOsoba = rs.getString("pozice_kontaktni_osoba");
		poziceEmail = rs.getString("pozice_kontaktni_email");
		poziceTelefon = rs.getString("pozice_kontaktni_telefon");
		organizace = rs.getString("organizace");
		// Only a non-null timestamp is copied, so a NULL column leaves the field at its previous
		// value, which is null on a fresh bean.
		if(rs.getTimestamp("OD_KDY_SE_SMI_NA_SMENY_HLASIT") != null) {
			setOdKdySeSmiNaSmenyHlasit(rs.getTimestamp("OD_KDY_SE_SMI_NA_SMENY_HLASIT").toLocalDateTime());
		}
		// getObject with Integer.class gives null for SQL NULL, and the setters turn that into the
		// 0 or 999 default.
		setMinHodinSmen(rs.getObject("MIN_HODIN_SMEN", Integer.class));
		setMaxHodinSmen(rs.getObject("MAX_HODIN_SMEN", Integer.class));
		setMinNocnichSmen(rs.getObject("MIN_NOCNICH_SMEN", Integer.class));
		setMaxNocnichSmen(rs.getObject("MAX_NOCNICH_SMEN", Integer.class));
		setMinHodinMeziSmenami(rs.getObject("MIN_HODIN_MEZI_SMENAMI", Integer.class));
		setMax12hSmen(rs.getObject("MAX_12H_SMEN", Integer.class));
		setMax12hSmenPoSobe(rs.getObject("MAX_12H_SMEN_PO_SOBE", Integer.class));
	}

	/**
	 * Newlines become <p> tags before Jsoup removes anything outside
	 * FormatConvertors.WHITELIST_BASIC. A null text gives an empty string because
	 * StringUtils.replace passes null through and defaultString maps it to "".
	 */
	public String getHodnoceniSlovniSimpleHTML() {
		return Jsoup.clean(StringUtils.defaultString(StringUtils.replace(hodnoceniSlovni, "\n", "<p>")), FormatConvertors.WHITELIST_BASIC);		
	}	

	/**
	 * Counts days inclusively: epoch days 100 to 102 give 102 - 100 + 1 = 3, and equal dates give
	 * 1. Returns 0 when either date is missing.
	 */
	public long getDelkaDnu() {
		return datumOd != null && datumDo != null ? datumDo.toEpochDay() - datumOd.toEpochDay() + 1 : 0;
	}
	
	/**
	 * These explicit setters replace the ones Lombok would generate, mapping null to the same
	 * default as the field initializer.
	 */
	public void setMinHodinSmen(Integer minHodinSmen) {
		this.minHodinSmen = minHodinSmen != null ? minHodinSmen : 0;
	}

	public void setMaxHodinSmen(Integer maxHodinSmen) {
		this.maxHodinSmen = maxHodinSmen != null ? maxHodinSmen : 999;
	}

	public void setMinNocnichSmen(Integer minNocnichSmen) {
		this.minNocnichSmen = minNocnichSmen != null ? minNocnichSmen : 0;
	}

	public void setMaxNocnichSmen(Integer maxNocnichSmen) {
		this.maxNocnichSmen = maxNocnichSmen != null ? maxNocnichSmen : 999;
	}

	public void setMinHodinMeziSmenami(Integer minHodinMeziSmenami) {
		this.minHodinMeziSmenami = minHodinMeziSmenami != null ? minHodinMeziSmenami : 0;
	}

	public void setMax12hSmen(Integer max12hSmen) {
		this.max12hSmen = max12hSmen != null ? max12hSmen : 999;
	}

	public void setMax12hSmenPoSobe(Integer max12hSmenPoSobe) {
		this.max12hSmenPoSobe = max12hSmenPoSobe != null ? max12hSmenPoSobe : 999;
	}

	/**
	 * Builds a JSON object by hand with a fixed key order. The seven limits appear as bare
	 * numbers. The registration start is either a quoted string formatted with
	 * TimeUtils.LDF_DEN_MESIC_ROK_KRATKY or the literal null. The last entry has no trailing
	 * comma.
	 */
	public String getOmezeniZapisuSmen() {
		StringBuilder sb = new StringBuilder();
		sb.append("{");
		sb.append("\"minHodinSmen\":").append(minHodinSmen).append(",");
		sb.append("\"maxHodinSmen\":").append(maxHodinSmen).append(",");
		sb.append("\"minNocnichSmen\":").append(minNocnichSmen).append(",");
		sb.append("\"maxNocnichSmen\":").append(maxNocnichSmen).append(",");
		sb.append("\"minHodinMeziSmenami\":").append(minHodinMeziSmenami).append(",");
		sb.append("\"max12hSmen\":").append(max12hSmen).append(",");
		sb.append("\"max12hSmenPoSobe\":").append(max12hSmenPoSobe).append(",");
		sb.append("\"odKdySeSmiNaSmenyHlasit\":").append(odKdySeSmiNaSmenyHlasit != null ? "\"" + odKdySeSmiNaSmenyHlasit.format(TimeUtils.LDF_DEN_MESIC_ROK_KRATKY)+"\""  : "null");
		sb.append("}");
		return sb.toString();
	}
	
}
