/*
 * Clean URL "student-vskp"; restoring its state leaves request and session unchanged.
 */
package cz.zcu.servlets;

import javax.servlet.http.HttpServletRequest;

public class StudentVSKPCleanUrl implements CleanUrl {

	public String getCleanUrlID() {
		return "student-vskp";
	}

	public void restoreCleanUrlState(HttpServletRequest request) {

	}

}
