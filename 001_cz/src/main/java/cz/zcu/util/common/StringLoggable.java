package cz.zcu.util.common;

/**
 * Text pridavany k zaznamu chyby v logu.
 */
public class StringLoggable implements Loggable {

	private final String logInfo;

	public StringLoggable(String logInfo) {
		this.logInfo = logInfo;
	}

	@Override
	public String getLogInfo() {
		return logInfo;
	}
}
