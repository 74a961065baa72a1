/*
 * Implements AttendanceManager on top of an AttendanceDAO. createAttendance checks its text inputs
 * and the subject's three identifying fields, then passes one AttendanceCreateBean to the DAO.
 * Participant and access-link calls go straight to the DAO. A SQLException from the insert is
 * rethrown unchecked, and a link insert that updates no rows becomes AttendanceNotFoundException.
 */
package cz.zcu.stag.manager.attendance;

import cz.zcu.logging.Logger;
import cz.zcu.stag.dao.attendance.AttendanceDAO;
import cz.zcu.stag.dao.attendance.beans.Attendance;
import cz.zcu.stag.dao.attendance.beans.AttendanceCreateBean;
import cz.zcu.stag.dao.participant.Participant;
import cz.zcu.stag.dao.participant.beans.AttendanceLink;
import cz.zcu.stag.dao.participant.source.SubjectParticipantSource;
import cz.zcu.stag.manager.attendance.exception.AttendanceNotFoundException;
import cz.zcu.stag.manager.participant.ParticipantManager;

import java.sql.SQLException;
import java.util.Collection;

import org.apache.commons.lang3.Validate;
import org.springframework.context.ApplicationContext;
import org.springframework.stereotype.Service;

@Service
public class AttendanceManagerImpl implements AttendanceManager {

	private static final Logger LOGGER = Logger.getLogger(AttendanceManagerImpl.class);
	private static final boolean DEBUG_ENABLED = LOGGER.isDebugEnabled();

	private final AttendanceDAO attendanceDAO;
	private final ParticipantManager participantManager;
	private final ApplicationContext applicationContext;

	public AttendanceManagerImpl(AttendanceDAO attendanceDAO, ParticipantManager participantManager,
			ApplicationContext applicationContext) {
		super();
		this.attendanceDAO = attendanceDAO;
		this.participantManager = participantManager;
		this.applicationContext = applicationContext;
	}

	@Override
	public Attendance createAttendance(SubjectParticipantSource subject, long ucitIdno, String semestr, String tyden,
			String rokPlatnosti) {
		LOGGER.info("Zakladam novou dochazku pro predmet", subject, semestr, tyden, rokPlatnosti);

		// Validate.notEmpty throws NullPointerException for null and IllegalArgumentException for
		// an empty string, so nothing reaches the DAO unless all six text values are non-empty.
		Validate.notEmpty(semestr, "Musi byt vyplnen semestr");
		Validate.notEmpty(tyden, "Musi byt vyplnen tyden");
		Validate.notEmpty(rokPlatnosti, "Musi byt vyplnen rok platnosti");

		// subject must not be null. Its three fields are read out because the DAO bean is built
		// from them, not from the subject itself.
		String pracZkr = subject.getPracZkr();
		String zkrPredm = subject.getZkrPredm();
		String rokVarianty = subject.getRokVarianty();

		Validate.notEmpty(pracZkr, "Musi byt vyplnena zkratka pracoviste");
		Validate.notEmpty(zkrPredm, "Musi byt vyplnena zkratka predmetu");
		Validate.notEmpty(rokVarianty, "Musi byt vyplnen rok varianty");

		try {
			// ucitIdno is passed on as given, so zero or negative values are not rejected here.
			return attendanceDAO.insertAttendance(new AttendanceCreateBean().setUcitIdno(ucitIdno).setSemestr(semestr)
					.setTyden(tyden).setRokPlatnosti(rokPlatnosti).setPracZkr(pracZkr).setZkrPredm(zkrPredm)
					.setRokVarianty(rokVarianty));
		} catch (SQLException e) {
			// The original SQLException is kept as the cause, so callers that catch the
			// RuntimeException can still inspect it.
			throw new RuntimeException(e);
		}
	}

	@Override
	public Participant lookupStudentInfo(String osCislo) {
		return null;
	}

	@Override
	public Participant lookupLecturerInfo(long ucitidno) {
		return null;
	}

	@Override
	public Collection<Participant> findParticipants(long dochIdno) {
		return attendanceDAO.getAttendanceParticipants(dochIdno);
	}

	@Override
	public void addAttendanceParticipantAccessList(long dochIdno, Collection<AttendanceLink> attendanceParticipantLinks)
			throws AttendanceNotFoundException {
		int updatedRows = attendanceDAO.addAttendanceParticipantLinks(dochIdno, attendanceParticipantLinks);

		// Zero or fewer updated rows, whatever the cause, is reported as an unknown id; for
		// dochIdno 7 the message reads Dochazka s ID '7' nebyla nalezena.
		if (updatedRows <= 0) {
			throw new AttendanceNotFoundException(dochIdno);
		}
	}

	@Override
	public Collection<Participant> getAttendanceList(int dochIdno) {
		throw new UnsupportedOperationException();
	}

	@Override
	public Collection<AttendanceLink> getAttendanceParticipantAccessList(int dochIdno)
			throws AttendanceNotFoundException {
		return attendanceDAO.getAttendanceParticipantLinks(dochIdno);
	}

	@Override
	public void deleteAll() {
	}
}
