/*
 * Carries a person's first name, surname, birth date and birth place, read from a JDBC row or set
 * by callers. It renders them for display and for the debug text built in ZtotozneniOsoby. The
 * class is Serializable and is nested inside the JSON-stored ZtotozneniData.
 */
package cz.zcu.stag.commons.ztotozneni.model;

import cz.zcu.stag.beans.osoby.OsobaUdajeGeneric;
import cz.zcu.util.text.TimeUtils;

import java.io.Serializable;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Date;

import org.joda.time.DateTime;

public class ZtotozneniSledovaneUdajeOsoby implements Serializable {
	private static final long serialVersionUID = 8683956903375891906L;

	private String jmeno;
	private String prijmeni;

	private Date datumNarozeni;
	private String mistoNarozeni;

	public ZtotozneniSledovaneUdajeOsoby loadFromResultSet(ResultSet rs) throws SQLException {
		jmeno = rs.getString("jmeno");
		prijmeni = rs.getString("prijmeni");

		mistoNarozeni = rs.getString("misto_narozeni");

		// getObject is checked first so a NULL column stays null; the Timestamp is then copied
		// into a plain Date with the same millisecond value.
		datumNarozeni = rs.getObject("datum_narozeni") == null ? null : new Date(rs.getTimestamp("datum_narozeni").getTime());
		return this;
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

	public Date getDatumNarozeni() {
		return datumNarozeni;
	}

	public String getDatumNarozeniStr() {
		// Returns "-" when no date is set, otherwise the date printed with the short
		// day-month-year format.
		return datumNarozeni == null ? "-" : TimeUtils.DF_DEN_MESIC_ROK_KRATKY.print(new DateTime(datumNarozeni));
	}

	public void setDatumNarozeni(Date datumNarozeni) {
		this.datumNarozeni = datumNarozeni;
	}

	public String getMistoNarozeni() {
		return mistoNarozeni;
	}

	public void setMistoNarozeni(String mistoNarozeni) {
		// Only this setter passes the value through opravMistoNarozeni; loadFromResultSet stores
		// the column as read.
		this.mistoNarozeni = OsobaUdajeGeneric.opravMistoNarozeni(mistoNarozeni);
	}

	@Override
	public String toString() {
		return "ZtotozneniSledovaneUdajeOsoby{"
                + "jmeno='" + jmeno + '\'' + ", prijmeni='" + prijmeni + '\'' + ", datumNarozeni="
                + datumNarozeni + ", mistoNarozeni='" + mistoNarozeni + '\'' + '}';
	}

    public void toDebugString(StringBuilder sb) {
        sb.append("  Jmeno: " + jmeno + "\n");
        sb.append("  Prijmeni: " + prijmeni + "\n");
        sb.append("  Datum narozeni: " + datumNarozeni + "\n");
        sb.append("  Misto narozeni: " + mistoNarozeni + "\n");
    }
}
