/*
 * Lazily created singleton that holds logging settings: the backend name, the list of log item
 * processors and a JSON flag. The static getLogger methods pick Log4j2Logger when the backend name
 * equals "Log4j2" and Log4jLogger otherwise. The static context helpers call through to the
 * singleton's log context methods, which concrete subclasses supply.
 */
package cz.zcu.logging;

import cz.zcu.logging.impl.LogFactoryImpl;
import cz.zcu.logging.impl.log4j.Log4jLogger;
import cz.zcu.logging.impl.log4j2.Log4j2Logger;

import java.util.List;

public abstract class LogFactory {

	/**
	 * Logger runs these in list order on every built item; null means no processing.
	 */
	protected List<LogItemProcessor> logItemProcessors;
	/**
	 * Shared by all static methods and created by whichever getInstance overload runs first.
	 */
	protected static LogFactory instance;

	protected boolean jsonLoggingEnabled = false;

	protected String impl = "Log4j1";

	public static LogFactory getInstance() {
		if (instance == null) {
			instance = new LogFactoryImpl();
		}
		return instance;
	}
	/**
	 * The impl argument only takes effect when no instance exists yet; once one is created, the
	 * argument is ignored and the existing instance is returned.
	 */
	public static LogFactory getInstance(String impl) {
		if (instance == null) {
			instance = new LogFactoryImpl(impl);
		}
		return instance;
	}

	public static Logger getLogger(String name) {
		// Any value other than "Log4j2", including the default "Log4j1", selects the Log4j
		// backend.
		if ("Log4j2".equals(getInstance().getImpl())) {
			return Log4j2Logger.getLogger(name);
		} else {
			return Log4jLogger.getLogger(name);
		}
	}

	public static Logger getLogger(Class clazz) {
		if ("Log4j2".equals(getInstance().getImpl())) {
			return Log4j2Logger.getLogger(clazz);
		} else {
			return Log4jLogger.getLogger(clazz);
		}
	}

	public static Logger getRootLogger() {
		if ("Log4j2".equals(getInstance().getImpl())) {
			return Log4j2Logger.getRootLogger();
		} else {
			return Log4jLogger.getRootLogger();
		}
	}

	public void init() {
	}

	public abstract LogItemAttributes getRootLogItemAttributes();

	public abstract void setAppName(String appName);

	public abstract void setAppVersion(String appVersion);

	public abstract void setHostName(String hostName);

	public abstract LogContext getLogContextInstance();

	public abstract boolean isLogContextInstanceSet();

	public abstract void clearLogContextInstance();

	// static util methods

	public static LogContext getLogContext() {
		// Logger calls this for every item it builds, to copy the context attributes into it.
		return getInstance().getLogContextInstance();
	}

	public static boolean isLogContextSet() {
		return getInstance().isLogContextInstanceSet();
	}

	public static LogItemAttributes getContextAttributes() {
		return getInstance().getLogContextInstance().getContextAttributes();
	}

	/**
	 * The list is stored as given, so later changes by the caller are seen by Logger.
	 */
	public void setLogItemProcessors(List<LogItemProcessor> logItemProcessors) {
		this.logItemProcessors = logItemProcessors;
	}

	public List<LogItemProcessor> getLogItemProcessors() {
		return logItemProcessors;
	}

	public boolean isJsonLoggingEnabled() {
		return jsonLoggingEnabled;
	}

	public void setJsonLoggingEnabled(boolean jsonLoggingEnabled) {
		this.jsonLoggingEnabled = jsonLoggingEnabled;
		this.jsonLoggingEnabled = false; // this is not implemented yet
	}

	public String getImpl() {
		return impl;
	}

	/**
	 * Later getLogger calls read this, so changing it switches the backend for loggers created
	 * after the change.
	 */
	public void setImpl(String impl) {
		this.impl = impl;
	}
}
