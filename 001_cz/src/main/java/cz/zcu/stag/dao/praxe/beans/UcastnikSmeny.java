/*
 * Represents one participant's sign-up for a shift slot, with its date, start and end times, type,
 * note, names and a night-shift flag. mapRow builds it from a query row. getDelkaSmeny computes
 * the shift length, treating an end earlier than the start as the next day. Lombok @Data supplies
 * accessors, equals and hashCode, while toString is written by hand.
 */
package cz.zcu.stag.dao.praxe.beans;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;

import lombok.Data;

@Data
public class UcastnikSmeny {

	private long pxUcastnikSmenyIdno;
	private long pxMistoSmenyIdno;
	private Long pxpuidno;
	private long pxmtidno;
	private LocalDate datum;
	private LocalDateTime casOd;
	private LocalDateTime casDo;
	private String typSmeny;
	private String typSmenyText;
	private String poznamka;
	private String smenaNazevCz;
	private String smenaNazevEn;
	/**
	 * Set from SMENA_NOCNI and true only when that column holds exactly "A".
	 */
	private boolean nocniSmena;

	public UcastnikSmeny() {
	}
	
	public UcastnikSmeny(long pxMistoSmenyIdno, Long pxpuidno) {
		this.pxMistoSmenyIdno = pxMistoSmenyIdno;
		this.pxpuidno = pxpuidno;
	}

	/**
	 * The row index argument is unused. DATUM must be non-null because toLocalDate is called on it
	 * directly. A NULL CAS_OD or CAS_DO leaves that time null, which makes getDelkaSmeny return
	 * zero.
	 */
	public static UcastnikSmeny mapRow(ResultSet resultSet, int i) throws SQLException {
		UcastnikSmeny bean = new UcastnikSmeny();
		bean.setPxUcastnikSmenyIdno(resultSet.getLong("px_ucastnik_smeny_idno"));
		bean.setPxMistoSmenyIdno(resultSet.getLong("px_misto_smeny_idno"));
		bean.setPxpuidno(resultSet.getLong("pxpuidno"));
		bean.setPxmtidno(resultSet.getLong("pxmtidno"));
		bean.setDatum(resultSet.getDate("DATUM").toLocalDate());
		if(resultSet.getTimestamp("CAS_OD") != null) bean.setCasOd(resultSet.getTimestamp("CAS_OD").toLocalDateTime());
		if(resultSet.getTimestamp("CAS_DO") != null) bean.setCasDo(resultSet.getTimestamp("CAS_DO").toLocalDateTime());
		bean.setTypSmeny(resultSet.getString("TYP_SMENY"));
		bean.setTypSmenyText(resultSet.getString("TYP_SMENY_TEXT"));
		bean.setPoznamka(resultSet.getString("POZNAMKA"));
		bean.setNocniSmena("A".equals(resultSet.getString("SMENA_NOCNI")));
		bean.setSmenaNazevCz(resultSet.getString("NAZEV_CZ"));
		bean.setSmenaNazevEn(resultSet.getString("NAZEV_EN"));
		return bean;
	}
	
	public Duration getDelkaSmeny() {

		if (casOd == null || casDo == null) {
			return Duration.ZERO;
		}

		// Works on a copy so the overnight adjustment never changes the stored casDo.
		LocalDateTime casDoKopie = casDo;

		if (casOd.isAfter(casDoKopie)) {
			// zacatek je pozdeji nez konec, tzn. smena je pres pulnoc a konec se musi pricist
			// k dalsimu dni
			casDoKopie = casDo.plusDays(1);
		}

		// Example: casOd 22:00 and casDo 06:00 on the same date move the end to 06:00 the next
		// day, giving 8 hours. Equal times give zero.
		Duration smena = Duration.between(casOd, casDoKopie);

		return smena;
	}

	@Override
	public String toString() {
		return "UcastnikSmeny{pxUcastnikSmenyIdno=" + pxUcastnikSmenyIdno + ", pxMistoSmenyIdno=" + pxMistoSmenyIdno
				+ ", pxmtidno=" + pxmtidno + "}";
	}

}
