package cz.zcu.portlets;

import javax.portlet.PortletRequest;
import javax.portlet.PortletResponse;

import org.apache.commons.lang3.StringUtils;

/**
 * Zjisti pozici portletu v portalovem stromu CivPortal.
 */
public class PortalUtilsCivPortalImpl extends PortalUtilsImpl {

	/**
	 * Vraci troici udajů o portletu dle umisteni v portletovem stromu:
	 * <ol>
	 * <li>0, Kod predmetu. Props. string. </li>
	 * <li>1, Identifikace predmetu. Props. string.</li>
	 * <li>2, Nazev kurzu resp. chunku. Props. string.</li></ol>
	 * 
	 * Pokud cesta neni pritomna, vraci prazdne retezce.
	 * 
	 * @param request
	 * @return
	 */
	@Override
	public String[] getPortletLocation(PortletRequest request, PortletResponse response) {
		// Returned unchanged (three empty strings) when the request has no path.
		String[] result = { "", "", "" };
		// portal/courseware/...

		String path = (String) request.getAttribute("currentNodePath");
		if (path == null) {
			return result;
		}

		String[] chunks = path.split("/");
		int cwStartsAt = -1;

		// The loop runs backwards without breaking, so cwStartsAt ends at the leftmost
		// "courseware" or "predmety-vyvoj" segment.
		for (int i = chunks.length - 1; i >= 0; i--) {
			String chunk = chunks[i];

			if ("courseware".equals(chunk) || "predmety-vyvoj".equals(chunk)) {
				cwStartsAt = i;
			}
		}

		if (cwStartsAt >= 0) {
			// Example: "/portal/courseware/kiv/ppa1/lekce/uvod" gives cwStartsAt 2 and the result
			// "KIV", "PPA1", "lekce -> uvod".
			if (chunks.length >= cwStartsAt + 2) {
				result[0] = StringUtils.upperCase(chunks[cwStartsAt + 1]);
			}
			if (chunks.length >= cwStartsAt + 3) {
				result[1] = StringUtils.upperCase(chunks[cwStartsAt + 2]);
			}
			if (chunks.length >= cwStartsAt + 4) {
				result[2] = chunks[cwStartsAt + 3];

				for (int i = cwStartsAt + 4; i < chunks.length; i++) {
					String chunk = chunks[i];
					result[2] += " -> ";
					result[2] += chunk;
				}
			}
		} else {
			// Index 0 is skipped because a leading '/' yields an empty first chunk. Example:
			// "/portal/x/y" gives "PORTAL", "X", "y".
			if (chunks.length >= 2) {
				result[0] = StringUtils.upperCase(chunks[1]);
			}
			if (chunks.length >= 3) {
				result[1] = StringUtils.upperCase(chunks[2]);
			}
			if (chunks.length >= 4) {
				result[2] = chunks[3];

				for (int i = 4; i < chunks.length; i++) {
					String chunk = chunks[i];
					result[2] += " -> ";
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

		String path = (String) request.getAttribute("currentNodePath");
		if (path == null) {
			return false;
		}

		String[] chunks = path.split("/");
		int cwStartsAt = -1;

		for (int i = chunks.length - 1; i >= 0; i--) {
			String chunk = chunks[i];

			// Matching is case-sensitive.
			if ("courseware".equals(chunk) || "predmety-vyvoj".equals(chunk)) {
				return true;
			}
		}
		return false;
	}

}
