/*
 * Wraps a StudentVRoce for the computed study-plan tree, passing its personal number, student and
 * validity year through unchanged.
 */
package cz.zcu.stag.beans.vsp2.computed;

import cz.zcu.stag.beans.vsp2.db.Student;
import cz.zcu.stag.beans.vsp2.db.StudentVRoce;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;

import org.springframework.util.Assert;

public class ComputedStudentVRoce implements Serializable {
	private static final long serialVersionUID = 4752284959275414895L;

	private StudentVRoce studentVRoce;

	public ComputedStudentVRoce() {
	}

	public ComputedStudentVRoce(StudentVRoce studentVRoce) {
		// Spring Assert rejects null here, while the no-argument constructor leaves the wrapped
		// record null.
		Assert.notNull(studentVRoce, "studentVRoce");
		this.studentVRoce = studentVRoce;
	}

	public String getOsCislo() {
		return studentVRoce.getOsCislo();
	}

	public Student getStudent() {
		return studentVRoce.getStudent();
	}

	public StudentVRoce getStudentVRoce() {
		return studentVRoce;
	}

	// Computed

	@XmlElement
	public String getRokPlatnosti() {
		return studentVRoce.getRokPlatnosti();
	}

	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (o == null || getClass() != o.getClass())
			return false;

		ComputedStudentVRoce that = (ComputedStudentVRoce) o;

		// Equality and hash both come only from the wrapped record, so two wrappers of equal
		// records are interchangeable as map keys.
		return studentVRoce.equals(that.studentVRoce);
	}

	@Override
	public int hashCode() {
		return studentVRoce.hashCode();
	}

	@Override
	public String toString() {
		return "ComputedStudent{" +
				"studentVRoce=" + studentVRoce +
				'}';
	}
}
