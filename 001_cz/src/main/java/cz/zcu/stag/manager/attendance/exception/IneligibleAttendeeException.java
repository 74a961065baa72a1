/*
 * Unchecked error for a participant who may not attend the given list. The message embeds both
 * objects' toString values in single quotes.
 */
package cz.zcu.stag.manager.attendance.exception;

import cz.zcu.stag.dao.participant.Participant;
import cz.zcu.stag.dao.participant.ParticipantList;

import java.text.MessageFormat;

public class IneligibleAttendeeException extends AttendanceException {
	public IneligibleAttendeeException(ParticipantList attendance, Participant attendee) {
		super(attendance, attendee, MessageFormat.format("Ucastnik ''{0}'' se nemuze ucastnit ''{1}''", attendee, attendance));
	}
}
