/*
 * Measures wall-clock milliseconds since a meter is constructed and reports them with a caption,
 * preferring the editor's tool log over the debug logger.
 */
package cz.zcu.stag.rozvrheditor.utils;

import cz.zcu.stag.rozvrheditor.gui.tools.ToolLog;
import cz.zcu.stag.rozvrheditor.gui.tools.log.RELogMessage;

import org.apache.log4j.Logger;

public class TimeMeter {

	private static final Logger logger = Logger.getLogger(TimeMeter.class);
	/**
	 * Read once at class load, so later changes to the logger level are not seen.
	 */
	private static final boolean isDebugEnabled = logger.isDebugEnabled(); 
	private final long startTime = System.currentTimeMillis();

	public long getEstimatedTime() {
		return System.currentTimeMillis()-startTime;
	}
	
	public void logDebugTime(String caption) {
		// For example, caption "Load" after 120 ms gives "Load. Doba trvani: 120 ms".
		String s = caption+". Doba trvani: "+getEstimatedTime()+" ms";
		// When the tool log exists, the message goes there at info level and is never sent to the
		// logger.
		if(ToolLog.getInstance()!=null)
			ToolLog.getInstance().addLogMessage(new RELogMessage(RELogMessage.LEVEL_INFO, s));
		else if(isDebugEnabled)
			logger.debug(s);
	}
	
}
