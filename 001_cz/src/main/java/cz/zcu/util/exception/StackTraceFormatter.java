/*
 * Shortens a printed stack trace by hiding runs of "at" frames whose class name starts with one of
 * the listed prefixes. simplifyStackTrace first splits the text into pieces tagged "1" (kept) or
 * "0" (hideable), then rebuilds it and replaces each hidden run with a count line.
 * getSimplifiedStackTrace prints a Throwable into a string and passes it through.
 */
package cz.zcu.util.exception;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Iterator;
import java.util.LinkedList;

/**
 * Formátuje stackTrace vyjímek, aby nebylo potřeba listovat v dlouhých výpisech
 */
public class StackTraceFormatter {

	/**
	 * DENIED_PACKAGES - package, dle kterých se formátuje výpis
	 */
	public static final String DENIED_PACKAGES[] = { "com.ibm.ws.", "com.ibm.wps.", "javax.servlet.http.HttpServlet",
			"org.apache.jsp.", "org.apache.pluto.invoker.", "org.apache.jasper.compiler.", "com.ibm._jsp._Control.",
			"com.ibm.wsspi.", "com.ibm.websphere.", "com.ibm.wps." };
	/**
	 * Longer traces are returned unchanged, without being split.
	 */
	private static final int MAX_LENGTH_FOR_ANALYZE = 100000;

	/**
	 * @param s - vstup
	 * @return výpis
	 */
	public static String simplifyStackTrace(String s) {
		if (s.length() > MAX_LENGTH_FOR_ANALYZE)
			return s;

		LinkedList resArray = new LinkedList();
		int pos = 0;
		do {
			if (pos >= s.length() - 5)
				break;
			int atPos = s.indexOf("\tat ", pos);
			if (atPos == -1) {
				resArray.add("1" + s.substring(pos));
				break;
			}
			if (atPos != pos) {
				resArray.add("1" + s.substring(pos, atPos));
			}
			// konec radku je nejblizsi z '\n' a '\r'
			int lineEnd = s.indexOf('\n', atPos);
			int crPos = s.indexOf('\r', atPos);
			// The frame ends at whichever of '\n' and '\r' comes first, so with "\r\n" it ends at
			// '\r'.
			if (lineEnd == -1 || (crPos != -1 && lineEnd > crPos))
				lineEnd = crPos;
			if (lineEnd == -1)
				lineEnd = s.length();

			String line = s.substring(atPos + "\tat ".length(), lineEnd);
			boolean nasel = false;
			for (int i = 0; i < DENIED_PACKAGES.length; i++) {
				if (line.startsWith(DENIED_PACKAGES[i])) {
					nasel = true;
					break;
				}
			}
			// The line terminators stay in the piece, so the rebuilt text keeps its line breaks.
			while (lineEnd < s.length() && (s.charAt(lineEnd) == '\n' || s.charAt(lineEnd) == '\r')) {
				lineEnd++;
			}
			resArray.add((nasel ? "0" : "1") + s.substring(atPos, lineEnd));
			pos = lineEnd;
		} while (pos < s.length() - 5);

		String result = "";
		boolean lastSmi = false;
		int kolikNesmel = 0;
		String lastItem = "";
		for (Iterator it = resArray.iterator(); it.hasNext();) {
			String next = (String) it.next();
			boolean smi = next.charAt(0) == '1';
			if (next.length() > 1) {
				next = next.substring(1);
			} else {
				next = "";
			}
			// A hideable frame right after a kept piece is still printed, so only the later frames
			// of a run are counted. For example, kept, hide, hide, hide prints the first hideable
			// frame and then "schovano 2".
			if (smi || lastSmi) {
				if (kolikNesmel != 0)
					result += "\t ... schovano " + kolikNesmel + " vyjimek ...\n";
				result += next;
				kolikNesmel = 0;
			} else {
				kolikNesmel++;
			}
			lastItem = next;
			lastSmi = smi;
		}
		// This writes the count for a hidden run that reaches the end of the trace.
		if (kolikNesmel != 0)
			result += "\t ... schovano " + kolikNesmel + " vyjimek ...\n";

		return result;
	}

	/**
	 * @param t zdroj výpisu
	 * @return výpis
	 */
	public static String getSimplifiedStackTrace(Throwable t) {
		StringWriter wr = new StringWriter(1024);
		t.printStackTrace(new PrintWriter(wr));
		try {
			return simplifyStackTrace(wr.toString());
		} catch (Throwable thr) {
			return wr.toString();
		}
	}

}
