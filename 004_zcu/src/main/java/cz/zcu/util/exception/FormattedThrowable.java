package cz.zcu.util.exception;

import java.io.PrintStream;
import java.io.PrintWriter;

/**
 * Wraps another throwable and forwards message, equality, hash and text to it; writer and stream
 * stack traces are printed in simplified form. Built with the no-argument constructor, original
 * stays null and every forwarding method then throws NullPointerException.
 */
public class FormattedThrowable extends Throwable{
	private Throwable original = null;
	
	public FormattedThrowable(Throwable original)
	{
		super();
		this.original = original;
	}
	
	public FormattedThrowable()
	{
		super();
	}
	
	

	public boolean equals(Object obj) {
		return original.equals(obj);
	}

	/**
	 * Called by the Throwable constructor before original is assigned, so at that point it returns
	 * this; later calls refill the wrapped throwable's trace instead.
	 */
	public Throwable fillInStackTrace() {
		if(original != null )
			return original.fillInStackTrace();
		return this;
	}

	public String getLocalizedMessage() {
		return original.getLocalizedMessage();
	}

	public String getMessage() {
		return original.getMessage();
	}

	public int hashCode() {
		return original.hashCode();
	}

	public void printStackTrace() {
		original.printStackTrace();
	}

	public void printStackTrace(PrintStream s) {
		s.print(StackTraceFormatter.getSimplifiedStackTrace(original));
	}

	public void printStackTrace(PrintWriter s) {
		s.print(StackTraceFormatter.getSimplifiedStackTrace(original));
	}

	public String toString() {
		return original.toString();
	}

}
