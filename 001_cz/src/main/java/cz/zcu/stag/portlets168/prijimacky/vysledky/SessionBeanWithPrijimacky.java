package cz.zcu.stag.portlets168.prijimacky.vysledky;

import java.io.Serializable;

/** SessionBean vstupující do stránek (jako první parametr) musí implementovat tento interface! */
public interface SessionBeanWithPrijimacky extends Serializable {
	/**
	 * Pages in this package read the applicant's session state through this method.
	 */
	public PrijimackyStudentSessionBean getPrijimackyStudentSessionBean();
}
