/*
 * Wraps an SQLException as Spring's UncategorizedSQLException, keeping the task and SQL text, and
 * offers a message from the stag_messages bundle.
 */
package cz.zcu.stag.dao;

import java.sql.SQLException;
import java.util.Locale;

import org.springframework.context.support.ResourceBundleMessageSource;
import org.springframework.jdbc.UncategorizedSQLException;

public class StagException extends UncategorizedSQLException {

	/**
	 * Created lazily on the first getMessage call and kept per exception instance.
	 */
	ResourceBundleMessageSource messageSource = null;
	
	public StagException(String task, String sql, SQLException ex) {
		super(task, sql, ex);
	}

	public String getMessage(Locale locale) {
		if (messageSource==null) {
		messageSource = new ResourceBundleMessageSource();
		messageSource.setBasename("cz.zcu.stag.dao.stag_messages");
		}
		// Always resolves code "0000" with the English locale; a missing code makes
		// ResourceBundleMessageSource throw NoSuchMessageException.
		return messageSource.getMessage("0000", null, Locale.ENGLISH);
	}

}
