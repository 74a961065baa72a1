/*
 * Clean URL "studentzadosti" passes the request's stzaidno on through a session attribute.
 */
package cz.zcu.servlets;

import javax.servlet.http.HttpServletRequest;

public class StudentZadostiCleanUrl implements CleanUrl {

	public String getCleanUrlID() {
		return "studentzadosti";
	}

	public void restoreCleanUrlState(HttpServletRequest request) {
		// There is no check, so a missing parameter stores null, which the servlet API treats as
		// removing the attribute.
		String stzaidno = request.getParameter("stzaidno");
		//Tyto hodnoty jsou dostupne pod session atributem ZadostiStudentaStzaidnoCleanUrlParametr
		request.getSession().setAttribute("ZadostiStudentaStzaidnoCleanUrlParametr", stzaidno);
	}

}
