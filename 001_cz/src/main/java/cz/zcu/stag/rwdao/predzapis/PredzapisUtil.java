package cz.zcu.stag.rwdao.predzapis;

import cz.zcu.portlets.HelperFunctions;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class PredzapisUtil {

	@SuppressWarnings("rawtypes")
	public static PortalZapRoakList pripravZmeny(String[] akceWeb, List akceDb) {
		PortalZapRoakList lst = null;
		List gidno = null;
		Map rMap;

		if (akceWeb != null) {
			// Sized so the default 0.75 load factor avoids a rehash. Ten ids give capacity 14,
			// rounded up to 16 with threshold 12.
			rMap = new HashMap((int)(akceWeb.length * 1.4));
			for (int i = 0; i < akceWeb.length; i++) {
				// Blank entries are skipped. A non-numeric id throws NumberFormatException.
				if (!HelperFunctions.isEmpty(akceWeb[i])) {
					Long roakidno = Long.parseLong(akceWeb[i]);
					rMap.put(roakidno, roakidno);
				}
			}
		} else
			rMap = new HashMap(0);

		Iterator ri = akceDb.iterator();
		while (ri.hasNext()) {
			if (lst == null)
				lst = new PortalZapRoakList();

			Map m = (Map)ri.next();
			boolean nalezeno = false;

			// zda je skupina dnes nejak od webu "aktivni"?
			Long actualGidno = null;
			if (m.get("grupidno") != null)
				actualGidno = ((BigDecimal)m.get("grupidno")).longValue();

			// atribut je_nadrazena   / ma_nadrazenou ("A"/"N")
			boolean pridat = true;
			// Rows with je_nadrazena "A" are never changed. In other groups only the first row is
			// checked, and later rows of the same group only when ma_nadrazenou is "A".
			if (actualGidno != null) {
				if (m.get("je_nadrazena").equals("A")) {
					nalezeno = true;
				} else {
					if (gidno != null) {
						int j = 0;
						while (j < gidno.size()) {
							if (gidno.get(j).equals(actualGidno)) {
								if (m.get("ma_nadrazenou").equals("A")) {
									// uz je zarazena vyssi (nadrazena) skupina - preskocit dalsi
									nalezeno = false;
									pridat = false;
								} else {
									nalezeno = true;
								}
								break;
							}
							j++;
						}
						if (nalezeno || !pridat) {
							// jedna se o vyssi (nadrazenou) skupinu - vse OK
						} else {
							// web urcil gidno - chovat se jako by aktivni!
							gidno.add(actualGidno);
						}
					} else {
						// web urcil gidno - chovat se jako by aktivni!
						gidno = new ArrayList();
						gidno.add(actualGidno);
					}
				}
			}

			if (!nalezeno) {
				String maZapis = (String)m.get("ma_zapis");

				Long found = null;
				Long key = ((BigDecimal)m.get("roakidno")).longValue();
				if (rMap.get(key) != null)
					found = (Long)rMap.get(key);

				// Selected but not enrolled ("N") leads to enrolment. Enrolled ("A") but not
				// selected leads to odhlas. Any other combination adds nothing.
				if (maZapis.equals("N") && found != null) {
					// zapsat - prihlasit se
					PortalZapRoak ra = new PortalZapRoak(m);
					ra.zapis();
					lst.add(ra);
				}
				if (maZapis.equals("A") && found == null) {
					// odhlasit se
					PortalZapRoak ra = new PortalZapRoak(m);
					ra.odhlas();
					lst.add(ra);
				}
			}
		}
		return lst;
	}
}
