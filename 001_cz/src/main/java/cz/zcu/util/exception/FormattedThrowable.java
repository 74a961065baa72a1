package cz.zcu.util.exception;

import java.io.PrintStream;
import java.io.PrintWriter;

/**
 * Vyjímka s naformátovaným stackTrace
 */
public class FormattedThrowable extends Throwable {

	private Throwable original = null;

	/**
	 * Vytvoří vyjímku s naformátovaným stackTrace
	 * @param original vyjímka k formátování
	 */
	public FormattedThrowable(Throwable original) {
		super();
		this.original = original;
	}

	/**
	 * Vytvoří vyjímku bez původní vyjímky
	 */
	public FormattedThrowable() {
		super();
		this.original = new Throwable();
	}

	/**
	 * Porovnává dvě vyjímky
	 * @param obj objekt k porovnání
	 * @return true, pokud se rovnají
	 */
	public boolean equals(Object obj) {
		// Every delegating method dereferences original, so the no-argument constructor
		// also assigns a Throwable to it.
		return original.equals(obj);
	}

	/**
	 * Načte stackTrace
	 * @return Throwable
	 */
	public Throwable fillInStackTrace() {
		// This runs from the superclass constructor before original is assigned, so on
		// construction it always returns this; later calls refill the wrapped exception's trace
		// instead.
		if (original != null)
			return original.fillInStackTrace();
		return this;
	}

	/**
	 * Lokalizovaná zpráva vyjímky
	 * @return String
	 */
	public String getLocalizedMessage() {
		return original.getLocalizedMessage();
	}

	/**
	 * Vrátí zprávu vyjímky
	 * @return String
	 */
	public String getMessage() {
		return original.getMessage();
	}

	/**
	 * Vrací hash kód vyjímky
	 * @return int
	 */
	public int hashCode() {
		return original.hashCode();
	}

	/**
	 * Vytiskne stackTrace
	 */
	public void printStackTrace() {
		original.printStackTrace();
	}

	/**
	 * Vytiskne stackTrace na PrintStream
	 * @param s PrintStream
	 */
	public void printStackTrace(PrintStream s) {
		// Only the PrintStream and PrintWriter variants print the shortened trace; the no-argument
		// printStackTrace prints the full original.
		s.print(StackTraceFormatter.getSimplifiedStackTrace(original));
	}

	/**
	 * Vytiskne stackTrace na PrintWriter
	 * @param s PrintWriter
	 */
	public void printStackTrace(PrintWriter s) {
		s.print(StackTraceFormatter.getSimplifiedStackTrace(original));
	}

	/**
	 * Vrátí string vyjímky
	 * @return String
	 */
	public String toString() {
		return original.toString();
	}

}
