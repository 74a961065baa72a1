package cz.zcu.stag.dao.attendance;

import cz.zcu.stag.dao.attendance.beans.Attendance;
import cz.zcu.stag.dao.attendance.beans.AttendanceCreateBean;
import cz.zcu.stag.dao.participant.Participant;
import cz.zcu.stag.dao.participant.beans.AttendanceLink;

import java.sql.SQLException;
import java.util.Collection;

/**
 * DAO nad dochazkou predmetu a jejimi ucastniky.
 */
public interface AttendanceDAO {

	/**
	 * Zalozi novou dochazku.
	 * @param attendance udaje dochazky
	 * @return zalozena dochazka vcetne pridelenho dochIdno
	 * @throws SQLException pokud se dochazku nepodari zalozit
	 */
	Attendance insertAttendance(AttendanceCreateBean attendance) throws SQLException;

	/**
	 * @param dochIdno identifikator dochazky
	 * @return ucastnici zapsani v dochazce
	 */
	Collection<Participant> getAttendanceParticipants(long dochIdno);

	/**
	 * Prida k dochazce ucastniky, kteri ji smeji vyplnit.
	 * @param dochIdno identifikator dochazky
	 * @param attendanceParticipantLinks vazby na ucastniky
	 * @return pocet vlozenych radku (0, pokud dochazka neexistuje)
	 */
	int addAttendanceParticipantLinks(long dochIdno, Collection<AttendanceLink> attendanceParticipantLinks);

	/**
	 * @param dochIdno identifikator dochazky
	 * @return vazby dochazky na ucastniky, kteri ji smeji vyplnit
	 */
	Collection<AttendanceLink> getAttendanceParticipantLinks(long dochIdno);
}
