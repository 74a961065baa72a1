package cz.zcu.stag.swingapp.utils;

import org.apache.log4j.AppenderSkeleton;
import org.apache.log4j.Layout;
import org.apache.log4j.Level;
import org.apache.log4j.spi.LoggingEvent;

/**
 * Log4j Appender pro odesilani chybovych hlaseni privedenych funkci Logger.error(msg, Throwable) metodou ExceptionSender.sendException().
 *
 */
public class SwingExceptionAppender extends AppenderSkeleton {

	/** Zpravy, ktere chceme ignorovat (do odesilace chyb se neposilaji) */
	public static final String[] IGNORED_MESSAGES = new String[] { " nebo zastaral",
			"The Network Adapter could not establish the connection",
		 	"ORA-01005",
		 	"ORA-28000",
		 	"Nepodarilo se stahnout soubor re-updater.jar",
		 	"Software caused connection abort",
		 	"Could not decode a dock model",
		 	"The origin dock is not the parent of the dockable",
		 	"The dockable is not minimized in this minimizer",
		 	"The dockable is not docked in the given dock model",
		 	"Databáze je pravděpodobně zatížená. Opakujte svůj požadavek později",
		 };

	/**
	 * True, pokud neni chybova hlaska vhodna k zaslani na server. Nemusi vzdy jet o chybu - muze jit o chybu na strane uzivatele.
	 */
	private static boolean containsIgnoredMessage(Throwable t) {
		if (t != null && t.getMessage() != null) {
			String message = t.getMessage();
			for (String ignoredMessage : IGNORED_MESSAGES) {
				if (message.contains(ignoredMessage)) {
					return true;
				}
			}
			return false;
		} else {
			return false;
		}
	}

	
	@Override
	public void close() {
	}
	
	@Override
	public boolean requiresLayout() {
		return true;
	}
	
	@Override
	protected void append(LoggingEvent event) {
		try {
			if (event.getLevel().isGreaterOrEqual(Level.ERROR)) {
				if (layout == null) return;
				
				//pro vyjimky, co nestoji za odesilani
				if (event.getThrowableInformation() != null && event.getThrowableInformation().getThrowable() != null) {
					final Throwable throwable = event.getThrowableInformation().getThrowable();
					if (containsIgnoredMessage(throwable)) {
						return;
					}
				}
				StringBuilder text = new StringBuilder(256);
				text.append(this.layout.format(event));
				//pokud layout ignoruje exceptions, tak je odeslu rucne
				if (this.layout.ignoresThrowable()) {
			        String[] s = event.getThrowableStrRep();
			        if (s != null) {
			            int len = s.length;
			            for(int i = 0; i < len; i++) {
			            	text.append(s[i]);
			            	text.append(Layout.LINE_SEP);	//lineEnd - new line
			            }
			        }
				}
				
				ExceptionSender.sendException(text);
			}
		} catch (Exception e) {
			//chyby ignoruju
		}
	}
}
