package cz.zcu.util.exception;

import java.io.PrintStream;
import java.io.PrintWriter;

/**
 * Wraps another throwable and forwards message, equality, hash and text to it; writer and stream
 * stack traces are printed in simplified form. The no-argument constructor wraps a new Throwable.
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
		this.original = new Throwable();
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
