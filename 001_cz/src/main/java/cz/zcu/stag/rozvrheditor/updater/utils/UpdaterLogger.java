/*
 * Writes timestamped log lines with the calling thread's name to standard output, plus the stack
 * trace when an exception is given; the error and info methods all route through one private
 * printer.
 */
package cz.zcu.stag.rozvrheditor.updater.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class UpdaterLogger {

	public static final SimpleDateFormat dfDateTime = new SimpleDateFormat("d.M.yyyy, H:mm:ss,S");

	public static UpdaterLogger getLogger(Class<?> updaterClass) {
		return new UpdaterLogger();
	}

	private void doLog(String level, String msg, Exception e) {
		// A null message prints as an empty string.
		System.out.println("[" + dfDateTime.format(new Date()) + "]\t" + Thread.currentThread().getName() + "\t" + (msg == null ? "" : msg));
		if (e != null) e.printStackTrace(System.out);
	}

	public void error(String msg, Exception e) {
		doLog("ERROR", msg, e);
	}

	public void error(String msg) {
		doLog("ERROR", msg, null);
	}

	public void info(String msg, Exception e) {
		doLog("INFO", msg, e);
	}

	public void info(String msg) {
		doLog("INFO", msg, null);
	}
}
