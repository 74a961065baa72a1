/*
 * Per-thread logging context that is itself an attribute map, so attributes written through
 * getContextAttributes land in this object. enterContextLevel runs code with temporary attributes
 * and then restores the previous set.
 */
package cz.zcu.logging.impl;

import cz.zcu.logging.LogContext;
import cz.zcu.logging.LogItemAttributes;

/**
 * Implementace logovaciho kontextu.
 */
public class LogContextImpl extends LogItemAttributesImpl implements LogContext {

	private String threadName;
	private String stackTraceOfInsert;

	public LogContextImpl() {
	}

	public LogContextImpl(String threadName, String stackTraceOfInsert) {
		this.threadName = threadName;
		this.stackTraceOfInsert = stackTraceOfInsert;
	}

	public LogItemAttributes getContextAttributes() {
		return (LogItemAttributes) this;
	}

	/**
	 * Takes a snapshot, runs the code, then restores the snapshot in finally, so keys the runnable
	 * added or changed disappear even when it throws.
	 */
	public void enterContextLevel(Runnable runnable) {
		LogItemAttributesImpl backup = new LogItemAttributesImpl(size() * 2);
		try {
			copyTo(backup);
			runnable.run();
		} finally {
			clear();
			backup.copyTo(this);
		}
	}

	@Override
	public String toString()
	{
		return "LogContextImpl{" +
				"threadName='" + threadName + '\'' +
				"stackTraceOfInsert='" + stackTraceOfInsert + '\'' +
				"} " + super.toString();
	}
}
