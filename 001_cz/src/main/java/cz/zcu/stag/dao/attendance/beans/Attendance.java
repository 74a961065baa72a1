/*
 * Attendance as created: the create data plus the generated dochIdno. Lombok includes the
 * inherited fields in equals, hashCode and toString, and the setters chain.
 */
package cz.zcu.stag.dao.attendance.beans;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;
import lombok.experimental.Accessors;

/**
 * Zalozena dochazka predmetu, identifikovana dochIdno.
 */
@Data
@EqualsAndHashCode(callSuper = true)
@ToString(callSuper = true)
@Accessors(chain = true)
public class Attendance extends AttendanceCreateBean {
	private long dochIdno;
}
