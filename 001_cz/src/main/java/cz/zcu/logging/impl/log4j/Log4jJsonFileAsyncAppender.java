package cz.zcu.logging.impl.log4j;

import org.apache.log4j.AsyncAppender;
import org.apache.log4j.FileAppender;
import org.apache.log4j.Layout;

/**
 * Async appender pro zapis do souboru.
 * 
 * Zápis do souboru je prováděn vnitřním FileAppenderem v jiném vlákně,
 * takže ostatní vlákna nejsou při logování blokována.
 */
public class Log4jJsonFileAsyncAppender extends AsyncAppender {

	/**
	 * File appender, do kterého zapisuje async appender
	 */
	private FileAppender fileAppender = new FileAppender();
	
	/**
	 * Konstruktor, který inicializuje vnitřní appender a zapíná předávání location info.
	 */
	public Log4jJsonFileAsyncAppender() {
		super();
		// Location info has to be captured on the logging thread, because the inner appender
		// formats the event later on the dispatcher thread.
		setLocationInfo(true);
		// The single inner FileAppender receives every event that this async appender dispatches.
		addAppender(fileAppender);
	}

	public String getFile() {
		return fileAppender.getFile();
	}

	public void setFile(String file) {
		fileAppender.setFile(file);
	}

	@Override
	public void setLayout(Layout layout) {
		// The layout is set on both, so that getLayout, which reads the inner appender, matches
		// what the file is written with.
		super.setLayout(layout);
		fileAppender.setLayout(layout);
	}
	
	@Override
	public Layout getLayout() {
		return fileAppender.getLayout();
	}

	public void setAppend(boolean flag) {
		fileAppender.setAppend(flag);
	}
		
	public boolean getAppend() {
		return fileAppender.getAppend();
	}
	
	@Override
	public void setName(String name) {
		super.setName(name);
		fileAppender.setName(name);
	}
		
	@Override
	public void activateOptions() {
		super.activateOptions();
		// The inner appender opens its file only here, after setFile and setAppend have been
		// applied.
		fileAppender.activateOptions();
	}
}
