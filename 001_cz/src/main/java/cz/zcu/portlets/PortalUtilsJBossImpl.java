package cz.zcu.portlets;

import javax.portlet.PortletRequest;
import javax.portlet.PortletResponse;

/**
 * Tato trida obsahuje pomocne metody pro zjistovani informaci o lokaci
 * portletu v portletovem stromu JBossPortal.
 */
public class PortalUtilsJBossImpl extends PortalUtilsImpl {

	/**
	 * vraci troici udaju o portletu dle umisteni v portletovem stromu:
	 * <ol>
	 * <li>0, Kod predmetu. Props. string. </li>
	 * <li>1, Identifikace predmetu. Props. string. </li>
	 * <li>2, Nazev kurzu resp. chunku. Props. string.</li></ol>
	 * 
	 * Pokud cesta neni pritomna, vraci prazdne retezce.
	 * 
	 * @param request
	 * @return
	 */
	@Override
	public String[] getPortletLocation(PortletRequest request, PortletResponse response) {

		String[] result = { "", "", "" };

		String path = (String) request.getAttribute("currentNodeFullPath");
		if (path == null) {
			return result;
		}

		// Chunks are read from the end, and the last chunk is skipped. Example:
		// "uvod;;lekce;;PPA1;;KIV;;root" gives "KIV", "PPA1", "lekce->uvod".
		String[] chunks = path.split(";;");
		boolean cw = false;

		// Starting at length - 2 means the last chunk is never tested. The match against
		// "Courseware" is exact and case-sensitive.
		for (int i = chunks.length - 2; i >= 0; i--) {
			String chunk = chunks[i];

			if ("Courseware".equals(chunk)) {
				cw = true;
			}
		}

		// Under Courseware, all three fields stay empty.
		if (!cw) { // pouze mimo courseware
			if (chunks.length >= 2)
				result[0] = chunks[chunks.length - 2];
			if (chunks.length >= 3)
				result[1] = chunks[chunks.length - 3];
			if (chunks.length >= 4) {
				result[2] = chunks[chunks.length - 4];
				for (int i = chunks.length - 5; i >= 0; i--) {
					String chunk = chunks[i];
					result[2] += "->";
					result[2] += chunk;
				}

			}
		}
		return result;
	}

	/**
	 * Vraci true, pokud jsme pod Courseware (nebo Predmety-vyvoj).
	 * 
	 * @param request
	 * @return
	 */
	@Override
	public boolean isPortletLocationInCourseware(PortletRequest request, PortletResponse response) {

		String path = (String) request.getAttribute("currentNodeFullPath");
		if (path == null) {
			return false;
		}

		String[] chunks = path.split(";;");
		int cwStartsAt = -1;

		for (int i = chunks.length - 1; i >= 0; i--) {
			String chunk = chunks[i];

			// Case-sensitive match on lower-case names, unlike the "Courseware" test in
			// getPortletLocation.
			if ("courseware".equals(chunk) || "predmety-vyvoj".equals(chunk)) {
				return true;
			}
		}

		return false;
	}

}
