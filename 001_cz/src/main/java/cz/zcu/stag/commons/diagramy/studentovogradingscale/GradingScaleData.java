/*
 * Groups flat row maps into GradingScale objects, each holding its Grade entries, and keeps them
 * in add order for reading back by index. The static builder walks the rows once and starts a new
 * scale whenever the AN_SYSTEM_HODNOCENI value differs from the previous row's, so rows must
 * arrive grouped by that value.
 */
package cz.zcu.stag.commons.diagramy.studentovogradingscale;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class GradingScaleData {
	private List gradingScaleList = null;

	public GradingScaleData() {
		super();
		gradingScaleList = new ArrayList();
	}
	
	public void addGradingScale(GradingScale gradingScale) {
		gradingScaleList.add(gradingScale);
	}
	
	public int getPocetGradingScale() {
		return gradingScaleList.size();
	}
	
	public GradingScale getGradingScale(int index) {
		// An index at or past the end yields null instead of an exception.
		if (index < gradingScaleList.size()) {
			return (GradingScale)gradingScaleList.get(index);
		} else {
			return null;
		}
	}
	
	/**
	 * Metoda vraci nejdelsi nazev stupnice
	 */
	public String getNejdelsiNazevGradingScale() {
		String nejdelsiNazev ="";
		for (int i=0; i < gradingScaleList.size(); i++) {
			// Strict less-than keeps the first of equally long names; an empty list returns "".
			if (nejdelsiNazev.length() < getGradingScale(i).getNazev().length()) {
				nejdelsiNazev = getGradingScale(i).getNazev();
			}
		}
		return nejdelsiNazev;
	}

	public static GradingScaleData geGradingScale(List gradingScaleList) {
		if (gradingScaleList == null) {
			return null;
		}

		GradingScaleData diagram = new GradingScaleData();

		Map gradePom = null;
		String gradingScaleNazev = null;
		GradingScale gradingScale = null;
		Grade grade = null;
		
		for (int i = 0; i < gradingScaleList.size(); i++) {
			gradePom = (Map)gradingScaleList.get(i);
			
			// Compares only with the previous row, so names A, A, B, A give three scales: A with
			// two grades, B with one, A with one.
			if ((gradingScaleNazev == null) || (!(gradingScaleNazev.equals(gradePom.get("AN_SYSTEM_HODNOCENI"))))) {
				gradingScaleNazev = (String)gradePom.get("AN_SYSTEM_HODNOCENI");
				gradingScale = new GradingScale(gradingScaleNazev);
				gradingScale.setCzPopisSystemuHodnoceniHodnoceni((String)gradePom.get("CZ_POPIS_SYSTEMU_HODNOCENI"));
				gradingScale.setEnPopisSystemuHodnoceniHodnoceni((String)gradePom.get("AN_POPIS_SYSTEMU_HODNOCENI"));
				diagram.addGradingScale(gradingScale);
			}
			
			// Every row, including the one that opened a scale, becomes a grade of the current
			// scale.
			grade = new Grade(gradePom);
			gradingScale.pridejHodnoceni(grade);
		} 
		
		return diagram;
	}
}
