/*
 * Common unchecked base for the attendance errors. It carries the participant list and the
 * participant involved alongside the message, which each subclass builds. Either value may be
 * null; AttendanceNotFoundException passes null for both.
 */
package cz.zcu.stag.manager.attendance.exception;

import cz.zcu.stag.dao.participant.Participant;
import cz.zcu.stag.dao.participant.ParticipantList;

public abstract class AttendanceException extends RuntimeException {

	private final ParticipantList attendanceList;
	private final Participant attendee;

	public AttendanceException(ParticipantList attendanceList, Participant attendee, String detailMessage) {
		super(detailMessage);

		this.attendanceList = attendanceList;
		this.attendee = attendee;
	}

	public ParticipantList getAttendanceList() {
		return attendanceList;
	}

	public Participant getAttendee() {
		return attendee;
	}

}
