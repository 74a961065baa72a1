/*
 * Unchecked error for a participant who is not attending the given list. Both objects are quoted
 * in the message through MessageFormat.
 */
package cz.zcu.stag.manager.attendance.exception;

import cz.zcu.stag.dao.participant.Participant;
import cz.zcu.stag.dao.participant.ParticipantList;

import java.text.MessageFormat;

public class NotAttendingException extends AttendanceException {

	public NotAttendingException(ParticipantList attendance, Participant attendee) {
		super(attendance, attendee, MessageFormat.format("Ucastnik ''{0}'' se neucastni ''{1}''", attendee, attendance));
	}
}
