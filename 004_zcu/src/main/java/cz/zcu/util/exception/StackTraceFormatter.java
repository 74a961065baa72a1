package cz.zcu.util.exception;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Iterator;
import java.util.LinkedList;

/**
 * Shortens printed stack traces by folding frames whose class starts with a DENIED_PACKAGES prefix
 * into a count line.
 */
public class StackTraceFormatter {
	/**
	 * Pole retezcu, kterymi kdyz zacina nazev tridy, tak se tato trida ci jeji metoda nebere do vystupu
	 */
	public final static String DENIED_PACKAGES[] = { "com.ibm.ws.",
														"com.ibm.wps.",
														"javax.servlet.http.HttpServlet",
														"org.apache.jsp.",
														"org.apache.pluto.invoker.",
														"org.apache.jasper.compiler.",
														"com.ibm._jsp._Control.",
														"com.ibm.wsspi.",
														"com.ibm.websphere.",
														"com.ibm.wps.",};

	/**
	 * Pokud je delka analyzovaneho retezce zpravy vetsi nez tato konstanta, neprovadi se transformace stacktrace
	 */
	private final static int MAX_LENGTH_FOR_ANALYZE = 100000;

	/**
	 * Each chunk is tagged with a leading "1" (keep) or "0" (hide). In the second pass a hidden
	 * frame directly after a kept chunk is still printed, so only runs after the first hidden
	 * frame are counted.
	 */
	public static String simplifyStackTrace(String s)
	{
		// Inputs longer than 100000 characters are returned unchanged to bound the scanning cost.
		if (s.length() > MAX_LENGTH_FOR_ANALYZE) {
			return s;
		}

		// pole pro pripravu vystupu
		LinkedList resArray = new LinkedList();
		int pos = 0;
		// Stops when fewer than six characters remain; that tail is not copied to the output.
		while (pos < s.length() - 5) {
			// nalezu "\tat " zacinajici sekvenci
			int atPos = s.indexOf("\tat ", pos);
			if (atPos == -1) {
				// koncim
				resArray.add("1" + s.substring(pos));
				break;
			} else {
				// pridam do resultu vse az po konec "\tat " retezce
				if (atPos != pos)
					resArray.add("1" + s.substring(pos, atPos));
				// zjistim hranice retezce
				int nextLinePos1 = s.indexOf('\n', atPos);
				int nextLinePos2 = s.indexOf('\r', atPos);
				// vemu nejblisi retezec
				if (nextLinePos1 == -1 || (nextLinePos2 != -1 && nextLinePos1 > nextLinePos2)) {
					nextLinePos1 = nextLinePos2;
				}
				if (nextLinePos1 == -1) {
					nextLinePos1 = s.length();
				}
				// Skips the four characters of "\tat " so the prefix test runs against the class
				// name.
				String line = s.substring(atPos + 4, nextLinePos1);
				boolean nasel = false;
				for (int i = 0; i < DENIED_PACKAGES.length; i++) {
					if (line.startsWith(DENIED_PACKAGES[i])) {
						nasel = true;
						break;
					}
				}

				// ceho nezrejme musim zachytit jeste koncove 0x0A a 0x0D
				while (nextLinePos1 < s.length() && (s.charAt(nextLinePos1) == 0xA || s.charAt(nextLinePos1) == 0xD)) {
					nextLinePos1++;
				}

				// a pridavme do result
				resArray.add((nasel ? "0" : "1") + s.substring(atPos, nextLinePos1));

				// posuneme pos
				pos = nextLinePos1;
			}
		}

		String result = "";
		boolean lastSmi = false;
		int kolikNesmel = 0;
		String lastItem = "";
		Iterator it = resArray.iterator();
		while (it.hasNext()) {
			String next = (String) it.next();
			boolean smi = next.charAt(0) == '1';
			// vyjmu znacku pro smi/nesmi
			if (next.length() > 1) {
				next = next.substring(1);
			} else {
				next = "";
			}

			// Example: keep, hide, hide, hide, keep prints the first hidden frame, then "...
			// schovano 2 vyjimek ...", then the last kept chunk.
			if (smi || lastSmi) {
				if (kolikNesmel != 0) {
					result += "\t ... schovano " + kolikNesmel + " vyjimek ...\n";
				}
				result += next;
				kolikNesmel = 0;
			} else {
				kolikNesmel++;
			}
			lastItem = next;
			lastSmi = smi;
		}

		// Reports hidden frames that run to the end of the trace.
		if (kolikNesmel != 0) {
			result += "\t ... schovano " + kolikNesmel + " vyjimek ...\n";
		}

		return result;
	}

	/**
	 * If simplification throws, the unmodified printed trace is returned instead.
	 */
	public static String getSimplifiedStackTrace(Throwable t)
	{
		StringWriter wr = new StringWriter(1024);
		t.printStackTrace(new PrintWriter(wr));
		try {
			return simplifyStackTrace(wr.toString());
		} catch (Throwable thr) {
			return wr.toString();
		}
	}

}
