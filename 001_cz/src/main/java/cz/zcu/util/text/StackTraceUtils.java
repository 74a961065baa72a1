package cz.zcu.util.text;

import java.io.PrintStream;
import java.io.PrintWriter;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;

/**
 * Prints a trace like Throwable.printStackTrace, but only with frames from allowed packages. Each
 * run of hidden frames collapses into one "\t..." line. Only the class name is printed, not the
 * message.
 */
public class StackTraceUtils {
	private static final String CAUSE_CAPTION = "Caused by: ";
	private static final String SUPPRESSED_CAPTION = "Suppressed: ";
	public static final String[] ALLOWED_PACKAGES_PREFIX = { "cz.zcu.", "org.apache.jsp." };
	public static final String[] DENIED_PACKAGES_PREFIX = { "cz.zcu.civ.portal." };

	public static void printShortenedStackTrace(Throwable throwable) {
		printShortenedStackTrace(throwable, System.err);
	}

	public static void printShortenedStackTrace(Throwable throwable, PrintStream s) {
		printShortenedStackTrace(throwable, new WrappedPrintStream(s));
	}

	public static void printShortenedStackTrace(Throwable throwable, PrintWriter s) {
		printShortenedStackTrace(throwable, new WrappedPrintWriter(s));
	}

	/**
	 * A null throwable prints nothing.
	 */
	private static void printShortenedStackTrace(Throwable throwable, PrintStreamOrWriter s) {
		if (throwable == null) {
			return;
		}
		// Guard against malicious overrides of Throwable.equals by
		// using a Set with identity equality semantics.
		Set<Throwable> dejaVu = Collections.newSetFromMap(new IdentityHashMap<Throwable, Boolean>());
		dejaVu.add(throwable);

		// Holding the stream's own lock keeps concurrent traces on the same stream from
		// interleaving.
		synchronized (s.lock()) {
			// Print our stack trace
			s.println(throwable.getClass().getName());
			StackTraceElement[] trace = throwable.getStackTrace();

			// Starts true, so a leading hidden run is marked only when the next frame is shown.
			// Example: shown, hidden, hidden, shown prints "at a", "...", "at d". A trailing
			// hidden run is closed after the loop.
			boolean lastShow = true;
			for (StackTraceElement traceElement : trace) {
				boolean show = showLineInStackTrace(traceElement);
				if (show) {
					if (!lastShow) {
						s.println("\t...");
					}
					s.println("\tat " + traceElement);
				}
				lastShow = show;
			}
			if (!lastShow) {
				s.println("\t...");
			}

			// Print cause, if any
			Throwable ourCause = throwable.getCause();
			if (ourCause != null) {
				printShortenedEnclosedStackTrace(ourCause, s, trace, CAUSE_CAPTION, "", dejaVu);
			}
		}
	}

	/**
	 * Print our stack trace as an enclosed exception for the specified stack
	 * trace.
	 */
	private static void printShortenedEnclosedStackTrace(Throwable throwable, PrintStreamOrWriter s, StackTraceElement[] enclosingTrace, String caption, String prefix, Set<Throwable> dejaVu) {
		assert Thread.holdsLock(s.lock());
		// The identity set stops the recursion when the cause chain loops back to an exception
		// already printed.
		if (dejaVu.contains(throwable)) {
			s.println("\t[CIRCULAR REFERENCE:" + throwable + "]");
		} else {
			dejaVu.add(throwable);
			// Compute number of frames in common between this and enclosing trace
			StackTraceElement[] trace = throwable.getStackTrace();
			// Counts equal frames from the bottom of both traces. Example: the cause has 10
			// frames, the enclosing trace has 8, and the last 5 match. Then m = 4, frames 0–4 are
			// printed, followed by "... 5 more".
			int m = trace.length - 1;
			int n = enclosingTrace.length - 1;
			while (m >= 0 && n >= 0 && trace[m].equals(enclosingTrace[n])) {
				m--;
				n--;
			}
			int framesInCommon = trace.length - 1 - m;

			// Print our stack trace
			s.println(prefix + caption + throwable.getClass().getName());
			boolean lastShow = true;
			for (int i = 0; i <= m; i++) {
				boolean show = showLineInStackTrace(trace[i]);
				if (show) {
					if (!lastShow) {
						s.println("\t...");
					}
					s.println(prefix + "\tat " + trace[i]);
				}
				lastShow = show;
			}
			if (!lastShow) {
				s.println("\t...");
			}
			if (framesInCommon != 0) {
				s.println(prefix + "\t... " + framesInCommon + " more");
			}

			// Print cause, if any
			Throwable ourCause = throwable.getCause();
			if (ourCause != null) {
				printShortenedEnclosedStackTrace(ourCause, s, trace, CAUSE_CAPTION, prefix, dejaVu);
			}
		}
	}

	/**
	 * A null frame or class name is hidden. A frame must match an allowed prefix, and a denied
	 * prefix overrides it. Example: "cz.zcu.civ.portal.X" matches both and is hidden.
	 */
	private static boolean showLineInStackTrace(StackTraceElement stackTraceElement) {
		if (stackTraceElement == null || stackTraceElement.getClassName() == null) {
			return false;
		}

		// povolene prefixy => zobrazit
		boolean alowed = false;
		for (String pref : ALLOWED_PACKAGES_PREFIX) {
			if (stackTraceElement.getClassName().startsWith(pref)) {
				alowed = true;
			}
		}
		if (!alowed) {
			return false;
		}

		// zakazane prefixy => nezobrazit
		boolean denied = false;
		for (String pref : DENIED_PACKAGES_PREFIX) {
			if (stackTraceElement.getClassName().startsWith(pref)) {
				denied = true;
			}
		}
		return !denied;
	}

	/**
	 * Wrapper class to allow for printing to both a PrintStream or a PrintWriter
	 */
	private static abstract class PrintStreamOrWriter {
		/**
		 * Returns the object to be locked when using this StreamOrWriter
		 */
		abstract Object lock();

		/**
		 * Prints the specified object as a line on this StreamOrWriter
		 */
		abstract void println(Object o);
	}

	/**
	 * Wrapper class PrintStream
	 */
	private static class WrappedPrintStream extends PrintStreamOrWriter {
		private final PrintStream printStream;

		WrappedPrintStream(PrintStream printStream) {
			this.printStream = printStream;
		}

		@Override
		Object lock() {
			return printStream;
		}

		@Override
		void println(Object o) {
			printStream.println(o);
		}
	}

	/**
	 * Wrapper class PrintWriter
	 */
	private static class WrappedPrintWriter extends PrintStreamOrWriter {
		private final PrintWriter printWriter;

		WrappedPrintWriter(PrintWriter printWriter) {
			this.printWriter = printWriter;
		}

		@Override
		Object lock() {
			return printWriter;
		}

		@Override
		void println(Object o) {
			printWriter.println(o);
		}
	}
}
