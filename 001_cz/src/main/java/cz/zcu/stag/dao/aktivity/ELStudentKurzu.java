/*
 * Holds one row for a student in an e-learning course, read from a JDBC result set by column name,
 * with plain accessors and a text form for logging.
 */
package cz.zcu.stag.dao.aktivity;

import java.io.Serializable;
import java.sql.ResultSet;
import java.sql.SQLException;

public class ELStudentKurzu implements Serializable {
	private static final long serialVersionUID = -6160658604276457102L;
	
	private String student;
	
	private Long elakIdno;
	
	private String osCislo;
	
	private String vyhovel;
	
	private String bodu;

	public ELStudentKurzu loadFromResultSet(ResultSet rs) throws SQLException {
		student = rs.getString("student");
		// ResultSet.getLong returns 0 for SQL NULL, so after loading elakIdno is 0 rather than
		// null when the column is empty; the other fields stay null for NULL strings.
		elakIdno = rs.getLong("elakidno");
		osCislo = rs.getString("os_cislo");
		vyhovel = rs.getString("vyhovel");
		bodu = rs.getString("bodu");
		// Returning this lets a caller create, fill and collect the object in one expression, e.g.
		// list.add(new ELStudentKurzu().loadFromResultSet(rs)).
		return this;
	}

	public String getStudent() {
		return student;
	}

	public void setStudent(String student) {
		this.student = student;
	}

	public Long getElakIdno() {
		return elakIdno;
	}

	public void setElakIdno(Long elakIdno) {
		this.elakIdno = elakIdno;
	}

	public String getOsCislo() {
		return osCislo;
	}

	public void setOsCislo(String osCislo) {
		this.osCislo = osCislo;
	}

	public String getVyhovel() {
		return vyhovel;
	}

	public void setVyhovel(String vyhovel) {
		this.vyhovel = vyhovel;
	}

	public String getBodu() {
		return bodu;
	}

	public void setBodu(String bodu) {
		this.bodu = bodu;
	}

	@Override
	public String toString() {
		return "ELStudentKurzu{" +
				"student='" + student + '\'' +
				", elakIdno=" + elakIdno +
				", osCislo='" + osCislo + '\'' +
				", vyhovel='" + vyhovel + '\'' +
				", bodu='" + bodu + '\'' +
				'}';
	}
}
