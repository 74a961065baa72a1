/*
 * Holds one dated term of a position, filled from a JDBC result row, with its seat counts,
 * occupancy and shift sign-up limits. Both row loaders first call loadFromResultSetSpolecne for
 * the shared columns, then read their own columns. The limit setters turn missing values into
 * defaults. The capacity checks, the day list and the label are then computed from the loaded
 * fields.
 */
package cz.zcu.stag.dao.praxe.beans;

import cz.zcu.util.text.TimeUtils;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;

@Getter
@Setter
@ToString
public class TerminUPozice {

    private Long pxmtidno;
    private Long pxmpidno;
    private String nazev;
    private LocalDate datumOd;
    private LocalDate datumDo;
    private String platnost;
    private Integer pocetMist;
    /**
     * The limit fields start at the same defaults their setters apply to null: 0 for minimums and
     * 999 for maximums, so an unloaded object and a row with NULL limits look alike.
     */
    private Integer minHodinSmen = 0;
    private Integer maxHodinSmen = 999;
    private Integer minNocnichSmen = 0;
    private Integer maxNocnichSmen = 999;
    private Integer minHodinMeziSmenami = 0;
    private Integer max12hSmen = 999;
    private Integer max12hSmenPoSobe = 999;
    private LocalDateTime odKdySeSmiNaSmenyHlasit = null;
    private Integer pocetMistNadrazeny;
    private int obsazenoMisto;
    private int obsazenoPraxe;
    private boolean prihlasen;
    private Long pxpmidno;
    private String poznamkaProStudenty;
    private String nazevOrganizace;
    private String nazevPozice;
    private Long admiidnoOrganizace;
    private int pocetSmen = 0;

    /**
     * Loader for rows that carry platnost and pocet_smen; pocet_smen becomes 0 when the column is
     * SQL NULL, since getInt returns 0 for it.
     */
    public void loadFromResultSet(ResultSet rs) throws SQLException {
        loadFromResultSetSpolecne(rs);
        platnost = rs.getString("platnost");
	pocetSmen = rs.getInt("pocet_smen");
    }

    /**
     * Loader for rows that also carry occupancy, sign-up state and organisation and position
     * names; the row must also contain every column read by loadFromResultSetSpolecne.
     */
    public void loadFromResultSetUPraxe(ResultSet rs) throws SQLException {
    	loadFromResultSetSpolecne(rs);
    	pxmpidno = rs.getLong("pxmpidno");
        obsazenoPraxe = rs.getInt("obsazeno_praxe");
        obsazenoMisto = rs.getInt("obsazeno_misto");
        // Only the value 1 means signed up; 0, any other number or SQL NULL (read as 0) give
        // false.
        prihlasen = rs.getInt("prihlasen") == 1;
        setPoznamkaProStudenty(rs.getString("poznamka_verejna"));
        setNazevOrganizace(rs.getString("nazevOrganizace"));
        setNazevPozice(rs.getString("nazevPozice"));
        // Read as a string so a NULL parent count stays null instead of becoming 0; non-numeric
        // text makes Integer.valueOf throw NumberFormatException.
        String pocetMistNadrazeny = rs.getString("pocet_mist_nadrazeny");
        if (pocetMistNadrazeny != null) {
        	this.pocetMistNadrazeny = Integer.valueOf(pocetMistNadrazeny);
        }
        
    }

    /**
     * The id columns use getLong, so a NULL id becomes 0 rather than null.
     */
    public void loadFromResultSetSpolecne(ResultSet rs) throws SQLException {
        pxmtidno = rs.getLong("pxmtidno");
        pxmpidno = rs.getLong("pxmpidno");
        pxpmidno = rs.getLong("pxpmidno");
        admiidnoOrganizace = rs.getLong("admiidnoOrganizace");
        // datum_od and datum_do must not be NULL, because toLocalDate is called on the result
        // directly.
        datumOd = rs.getDate("datum_od").toLocalDate();
        datumDo = rs.getDate("datum_do").toLocalDate();
        String pocetMist = rs.getString("pocet_mist");
        if (pocetMist != null) {
        	this.pocetMist = Integer.valueOf(pocetMist);
        }

        // The timestamp is only copied when present, so a NULL column keeps the field's current
        // value instead of clearing it.
        if (rs.getTimestamp("OD_KDY_SE_SMI_NA_SMENY_HLASIT") != null) {
		setOdKdySeSmiNaSmenyHlasit(rs.getTimestamp("OD_KDY_SE_SMI_NA_SMENY_HLASIT").toLocalDateTime());
        }
	// getObject with Integer.class yields null for SQL NULL, and each setter then replaces null
	// with its default.
	setMinHodinSmen(rs.getObject("MIN_HODIN_SMEN", Integer.class));
	setMaxHodinSmen(rs.getObject("MAX_HODIN_SMEN", Integer.class));
	setMinNocnichSmen(rs.getObject("MIN_NOCNICH_SMEN", Integer.class));
	setMaxNocnichSmen(rs.getObject("MAX_NOCNICH_SMEN", Integer.class));
	setMinHodinMeziSmenami(rs.getObject("MIN_HODIN_MEZI_SMENAMI", Integer.class));
	setMax12hSmen(rs.getObject("MAX_12H_SMEN", Integer.class));
	setMax12hSmenPoSobe(rs.getObject("MAX_12H_SMEN_PO_SOBE", Integer.class));

	nazev = rs.getString("nazev_cz");
    }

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

	public LocalDateTime getOdKdySeSmiNaSmenyHlasit() {
		return odKdySeSmiNaSmenyHlasit;
	}

	/**
	 * Same instant as a java.sql.Timestamp; null stays null.
	 */
	public Timestamp getOdKdySeSmiNaSmenyHlasitDate() {
		return odKdySeSmiNaSmenyHlasit != null ? Timestamp.valueOf(odKdySeSmiNaSmenyHlasit) : null;
	}

	public void setOdKdySeSmiNaSmenyHlasit(LocalDateTime odKdySeSmiNaSmenyHlasit) {
		this.odKdySeSmiNaSmenyHlasit = odKdySeSmiNaSmenyHlasit;
	}

	/**
	 * A term's own seat count wins; only when it is null does the parent count apply, and both
	 * null give null.
	 */
	public Integer getKapacitaNaPraxi() {
		return pocetMist != null ? pocetMist : pocetMistNadrazeny;
	}
	
	/**
	 * Example: pocetMist null, parent count 5, obsazenoPraxe 5 gives capacity 5 and returns true;
	 * with no capacity at all the term is never full.
	 */
	public boolean isPlnoNaPraxi() {
		Integer kapacitaPraxe = getKapacitaNaPraxi();
		if (kapacitaPraxe == null) {
			return false;
		}
		return obsazenoPraxe >= kapacitaPraxe;
	}

	/**
	 * Compares organisation-wide occupancy only against the parent count, ignoring the term's own
	 * seat count.
	 */
	public boolean isPlnoVOrganizaci() {
		if (pocetMistNadrazeny == null) {
			return false;
		}
		return obsazenoMisto >= pocetMistNadrazeny;
	}

	/**
	 * Lists every day from datumOd through datumDo inclusive, e.g. start D and end D+2 give D,
	 * D+1, D+2. An end before the start yields just datumOd, and a null start gives an empty list.
	 * A null end with a set start throws in isBefore.
	 */
	public List<LocalDate> getVsechnyDnyTerminu() {
		List<LocalDate> mezilehleDatumy = new ArrayList<>();
		LocalDate currentDate = getDatumOd();
		if (currentDate != null) {
			mezilehleDatumy.add(currentDate);
			while (currentDate.isBefore(getDatumDo())) {
				currentDate = currentDate.plusDays(1);
				mezilehleDatumy.add(currentDate);
			}
		} 
		return mezilehleDatumy;
	}

	/**
	 * Example: name "X" with both dates gives "X <od> - <do>". A null name still leaves the
	 * leading space before the start date.
	 */
	public String getNazevDatum() {
		StringBuilder sb = new StringBuilder();
		if (nazev != null) {
			sb.append(nazev);
		}
		if (datumOd != null) {
			sb.append(" ").append(datumOd.format(TimeUtils.LDF_DEN_MESIC_ROK_KRATKY));
		}
		if (datumDo != null) {
			sb.append(" - ").append(datumDo.format(TimeUtils.LDF_DEN_MESIC_ROK_KRATKY));
		}
		return sb.toString();
	}

	public String getOmezeniZapisuSmen() {
		StringBuilder sb = new StringBuilder();

		// Omezení se sestaví jako JSON, vrací se však prázdný řetězec.
		sb.append("{");
		sb.append("\"minHodinSmen\":").append(minHodinSmen).append(",");
		sb.append("\"maxHodinSmen\":").append(maxHodinSmen).append(",");
		sb.append("\"minNocnichSmen\":").append(minNocnichSmen).append(",");
		sb.append("\"maxNocnichSmen\":").append(maxNocnichSmen).append(",");
		sb.append("\"minHodinMeziSmenami\":").append(minHodinMeziSmenami).append(",");
		sb.append("\"max12hSmen\":").append(max12hSmen).append(",");
		sb.append("\"max12hSmenPoSobe\":").append(max12hSmenPoSobe).append(",");
		sb.append("\"odKdySeSmiNaSmenyHlasit\":").append(odKdySeSmiNaSmenyHlasit != null ? "\"" + odKdySeSmiNaSmenyHlasit.format(TimeUtils.LDF_DEN_MESIC_ROK_KRATKY) + "\"" : "null");
		sb.append("}");
		return "" ;
	}
}
