/*
 * Checked exception for STAG errors that keeps an id, an application message, a database message
 * and an Oracle error code. getChybovaHlaska and isDatabaseError look up the key "ORA-" plus
 * errorCode in the OracleErrorCodesForZCUApps resource bundle.
 */
package cz.zcu.stag;

import java.sql.SQLException;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.apache.log4j.Logger;

public class StagEjbException extends Exception {

	/**
	 * Loaded on the first isDatabaseError call with the default locale, then reused for all later
	 * calls.
	 */
	private static ResourceBundle errorBundle = null;

	private static Logger logger = Logger.getLogger(StagEjbException.class);

	private String id = null;

	private String msgEjb = null;

	private String msgDb = null;

	private String oraErr = null;

	/**
	 * Stays 0 for the constructors that take no SQLException, so lookups then use the key "ORA-0".
	 */
	int errorCode;

	public StagEjbException(String id) {
		super("STAG Exception");
		setId(id);
	}

	public StagEjbException(String id, String msg) {
		super("STAG Exception: " + msg);
		setId(id);
		setMsgEjb(msg);
	}

	public StagEjbException(String id, String msg, String dbMsg) {
		super("STAG Exception: " + msg);
		setId(id);
		setMsgEjb(msg);
		setMsgDb(dbMsg);
	}

	/**
	 * Takes only the code from the SQLException, so id and both messages stay null; error code 942
	 * gives oraErr "ORA-942".
	 */
	public StagEjbException(SQLException se) {
		super("STAG Exception: " + se.getLocalizedMessage());
		errorCode = se.getErrorCode();
		oraErr = "ORA-" + se.getErrorCode();
	}

	public StagEjbException(String id, String msg, SQLException exc) {
		super("STAG Exception: " + msg);
		setId(id);
		setMsgEjb(msg);
		setMsgDb(exc.getMessage());

		int pos = exc.getMessage().indexOf("ORA-");
		if (pos >= 0) {
			setOraErr(exc.getMessage().substring(pos, pos + 9));
		}
		errorCode = exc.getErrorCode();
		oraErr = "ORA-" + exc.getErrorCode();
	}

	/**
	 * Returns the bundle text for the given locale, and falls back to this exception's own message
	 * when the key is missing.
	 */
	public String getChybovaHlaska(Locale l) {
		String s = null;

		ResourceBundle bundle = ResourceBundle.getBundle(
				"cz.zcu.nls.OracleErrorCodesForZCUApps", l);

		try {
			s = bundle.getString("ORA-" + errorCode);

		} catch (MissingResourceException e) {
			s = getLocalizedMessage();
		}

		return s;
	}

	public String getMsgDb() {
		return msgDb;
	}

	public String getMsgEjb() {
		return msgEjb;
	}

	public void setMsgDb(String string) {
		msgDb = string;
	}

	public void setMsgEjb(String string) {
		msgEjb = string;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getOraErr() {
		return oraErr;
	}

	public void setOraErr(String string) {
		oraErr = string;
	}

	/**
	 * Returns true only when the bundle has the key; errorCode 1 checks "ORA-1", and a missing key
	 * is caught and gives false.
	 */
	public static boolean isDatabaseError(int errorCode) {
		boolean result = false;

		if (errorBundle == null) {
			errorBundle = ResourceBundle
					.getBundle("cz.zcu.nls.OracleErrorCodesForZCUApps");
		}

		try {
			result = errorBundle.getObject("ORA-" + errorCode) != null;

		} catch (MissingResourceException mre) {
			result = false;
		}

		return result;
	}

}
