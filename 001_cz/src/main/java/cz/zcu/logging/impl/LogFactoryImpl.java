/*
 * Factory that keeps one shared root attribute map and lazily gives each thread its own log
 * context seeded from that root. init optionally installs JSON logging for Log4j2 or Log4j,
 * depending on impl. The setters write into the root, so they reach only contexts created
 * afterwards, because each context copies the root once.
 */
package cz.zcu.logging.impl;

import cz.zcu.logging.LogContext;
import cz.zcu.logging.LogFactory;
import cz.zcu.logging.LogItemAttributes;
import cz.zcu.logging.impl.log4j.Log4jLogger;
import cz.zcu.logging.impl.log4j2.Log4j2ConfigHelper;

import org.apache.commons.lang3.exception.ExceptionUtils;

public class LogFactoryImpl extends LogFactory {

	private ThreadLocal<LogContext> logContextThreadLocal = new ThreadLocal<>();

	private LogItemAttributes rootLogItemAttributes = new LogItemAttributesImpl(32);

	public LogFactoryImpl() {
	}

	public LogFactoryImpl(String impl) {
		this.impl = impl;
	}

	@Override
	public void init() {
		super.init();
		// Configuration failures are printed and swallowed, so init still completes and logging
		// continues without the JSON setup.
		if (jsonLoggingEnabled) {
			try {
				if("Log4j2".equals(impl)) {
					Log4j2ConfigHelper.ensureConfiguration();
				} else {
					Log4jLogger.initializeLog4jJSONLogging();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public LogItemAttributes getRootLogItemAttributes() {
		return rootLogItemAttributes;
	}

	public void setAppName(String value)
	{
		rootLogItemAttributes.setAppName(value);
	}

	public void setAppVersion(String value)
	{
		rootLogItemAttributes.setAppVersion(value);
	}

	public void setHostName(String value)
	{
		rootLogItemAttributes.setHostName(value);
	}

	public LogContext getLogContextInstance() {
		LogContext logContext = logContextThreadLocal.get();
		if (logContext == null)
		{
			// Records where the context was first created, kept together with the thread name in
			// the new context.
			String stackTraceInflate = ExceptionUtils.getStackTrace(new Exception());
			logContext = new LogContextImpl(Thread.currentThread().getName(), stackTraceInflate);
			rootLogItemAttributes.copyTo(logContext.getContextAttributes());
			logContextThreadLocal.set(logContext);
		}
		return logContext;
	}

	@Override
	public boolean isLogContextInstanceSet() {
		return (logContextThreadLocal.get() != null);
	}

	@Override
	public void clearLogContextInstance()
	{
		// Dropping the context makes the next getLogContextInstance call on this thread build a
		// fresh copy of the root attributes.
		logContextThreadLocal.set(null);
	}
}
