/*
 * Maps a schedule action's grouping data to and from the database object type named by TYPE_NAME
 * through JDBC's SQLData contract. The constructor copies values from a RozvrhovaAkce and stores
 * both flags as strings. readSQL and writeSQL then move the four attributes in one fixed order.
 */
package cz.zcu.stag.rozvrheditor.dao.roakce;

import cz.zcu.stag.rozvrheditor.logic.beans.stag.RozvrhovaAkce;

import java.io.Serializable;
import java.sql.SQLData;
import java.sql.SQLException;
import java.sql.SQLInput;
import java.sql.SQLOutput;

public class RoakGrupyRecClass implements SQLData, Serializable {
    private Long roakIdno;

    private String je_nadrazena;

    private String ma_nadrazenou;

    private Integer plan;

	public RoakGrupyRecClass(RozvrhovaAkce akce) {
		roakIdno = akce.getRoakIdno();
        je_nadrazena = String.valueOf(akce.getJeNadrazena());
        ma_nadrazenou = String.valueOf(akce.getMaNadrazenou());
        plan = akce.getPlan();
	}

    public Long getRoakIdno() {
		return roakIdno;
	}
	public String getJe_nadrazena() {
		return je_nadrazena;
	}
	public String getMa_nadrazenou() {
		return ma_nadrazenou;
	}
	public Integer getPlan() {
		return plan;
	}

	public static final String TYPE_NAME = "INSTALL2.PORTAL_ROAK_GRUPY_REC";

	@Override
	public String getSQLTypeName() throws SQLException {
		return TYPE_NAME;
	}

	@Override
	public void readSQL(SQLInput stream, String typeName) throws SQLException {
		// Reads must follow the SQL type's attribute order, the same order writeSQL uses; a SQL
		// NULL plan comes back as 0, since readInt returns 0 for null.
		roakIdno = stream.readLong();
		je_nadrazena = stream.readString();
		ma_nadrazenou = stream.readString();
		plan = stream.readInt();
	}

	@Override
	public void writeSQL(SQLOutput stream) throws SQLException {
		// writeLong unboxes roakIdno, so it must be non-null; only plan is checked and written as
		// SQL NULL when absent.
		stream.writeLong(roakIdno);
		stream.writeString(je_nadrazena);
		stream.writeString(ma_nadrazenou);
		if (plan == null) stream.writeObject(null);
		else stream.writeInt(plan);
	}
}
