package cz.zcu.stag.dao.attendance.beans;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * Udaje nove dochazky predmetu: kdo ji zaklada, semestr, tyden, rok platnosti a predmet.
 */
@Data
@Accessors(chain = true)
public class AttendanceCreateBean {
	private long ucitIdno;
	private String semestr;
	private String tyden;
	private String rokPlatnosti;
	private String pracZkr;
	private String zkrPredm;
	private String rokVarianty;
}
