/*
 * Declares the attendance operations callers rely on: creating an attendance record for a subject,
 * listing its participants, and managing the links that give participants access to it. Unknown
 * attendance ids are reported through AttendanceNotFoundException.
 */
package cz.zcu.stag.manager.attendance;

import cz.zcu.stag.dao.attendance.beans.Attendance;
import cz.zcu.stag.dao.participant.Participant;
import cz.zcu.stag.dao.participant.beans.AttendanceLink;
import cz.zcu.stag.dao.participant.source.SubjectParticipantSource;
import cz.zcu.stag.manager.attendance.exception.AttendanceNotFoundException;

import java.util.Collection;

public interface AttendanceManager {

	Attendance createAttendance(SubjectParticipantSource subject, long ucitIdno, String semestr, String tyden,
			String rokPlatnosti) throws IllegalArgumentException;

	Participant lookupStudentInfo(String osCislo);

	Participant lookupLecturerInfo(long ucitidno);

	Collection<Participant> findParticipants(long dochIdno);

	/**
	 * Checks membership through Collection.contains, so the answer depends on Participant
	 * equality. Every call runs a full findParticipants lookup.
	 */
	default boolean hasParticipatedInAttendance(long dochIdno, Participant attendanceParticipant) {
		return findParticipants(dochIdno).contains(attendanceParticipant);
	}

	void addAttendanceParticipantAccessList(long dochIdno, Collection<AttendanceLink> attendanceParticipantLinks)
			throws AttendanceNotFoundException;

	Collection<Participant> getAttendanceList(int dochIdno) throws AttendanceNotFoundException;

	Collection<AttendanceLink> getAttendanceParticipantAccessList(int dochIdno) throws AttendanceNotFoundException;

	void deleteAll();
}
