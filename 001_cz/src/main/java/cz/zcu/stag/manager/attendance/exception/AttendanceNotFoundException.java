/*
 * Reports an unknown attendance id. MessageFormat formats the long with locale grouping, so 12345
 * can print as 12,345.
 */
package cz.zcu.stag.manager.attendance.exception;

import java.text.MessageFormat;

public class AttendanceNotFoundException extends AttendanceException {
	
	public AttendanceNotFoundException(long dochIdno) {
		super(null, null, MessageFormat.format("Dochazka s ID ''{0}'' nebyla nalezena", dochIdno));
	}
	
}
