/*
 * Unchecked error for a participant who already attends the given list. The doubled apostrophes in
 * the pattern print literal quotes around both toString values.
 */
package cz.zcu.stag.manager.attendance.exception;

import cz.zcu.stag.dao.participant.Participant;
import cz.zcu.stag.dao.participant.ParticipantList;

import java.text.MessageFormat;

public class AlreadyAttendingException extends AttendanceException {
	public AlreadyAttendingException(ParticipantList attendance, Participant attendee) {
		super(attendance, attendee, MessageFormat.format("Ucastnik ''{0}'' se jiz ucastni ''{1}''", attendee, attendance));
	}
}
