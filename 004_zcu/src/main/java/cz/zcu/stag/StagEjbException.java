package cz.zcu.stag;

import java.sql.SQLException;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.apache.log4j.Logger;

/**
 * Exception uzivtel pro volajici klient.
 */
public class StagEjbException extends Exception {
  
  /** Resourcebundle pro chycene chyby. */
  private static ResourceBundle errorBundle = null;
  
  /* Logovani. */
  private static Logger logger = Logger.getLogger(StagEjbException.class);
  
	/** Vlastni identifikace exception. Odpovida resource id v bundlu messageBundle. */
	private String id = null;

	/** Zprava z EJB. */
	private String msgEjb = null;

	/** Zprava z DB. */
	private String msgDb = null;

	/** Chybove cislo z ORA-nnnn. */
	private String oraErr = null;
	
  /** Chybove cislo z ORA-nnnn. */
  int errorCode;
  
	/**
	 * Konstruktor.
	 */
	public StagEjbException(String id) {
		super("STAG Exception");
		this.setId(id);
	}

	/**
	 * Konstruktor.
	 */
	public StagEjbException(String id, String msgEjb) {
		super(new StringBuffer().append("STAG Exception: ").append(msgEjb).toString());
		this.setId(id);
		this.setMsgEjb(msgEjb);
	}

	/**
	 * Konstruktor.
	 */
	public StagEjbException(String id, String msgEjb, String msgDb) {
		super(new StringBuffer().append("STAG Exception: ").append(msgEjb).toString());
		this.setId(id);
		this.setMsgEjb(msgEjb);
		this.setMsgDb(msgDb);
	}

	/**
	 * Konstruktor.
	 */
  public StagEjbException(SQLException sqle) {
    super(new StringBuffer().append("STAG Exception: ").append(sqle.getLocalizedMessage()).toString());
    errorCode = sqle.getErrorCode();
    this.oraErr = new StringBuffer().append("ORA-").append(sqle.getErrorCode()).toString();
  } //StagEjbException

  /**
	 * Konstruktor.
	 */
	public StagEjbException(String id, String msgEjb, SQLException e) {
		super(new StringBuffer().append("STAG Exception: ").append(msgEjb).toString());
		this.setId(id);
		this.setMsgEjb(msgEjb);
		this.setMsgDb(e.getMessage());

		int pos = e.getMessage().indexOf("ORA-");
		if (pos >= 0) {
			this.setOraErr(e.getMessage().substring(pos, pos + 9));
		}
		errorCode = e.getErrorCode();
		this.oraErr = new StringBuffer().append("ORA-").append(e.getErrorCode()).toString();
	}

	/**
	 * Returns the error message in one of the languages, that are supported by UI.
	 * @param l requested locale
   * @return error message
   */
   public String getChybovaHlaska(Locale l) {
     String s = null;

     ResourceBundle bundle = ResourceBundle.getBundle("cz.zcu.nls.OracleErrorCodesForZCUApps", l);
     try {
      s = bundle.getString(new StringBuffer().append("ORA-").append(errorCode).toString());
     } catch (MissingResourceException e) {
       s = getLocalizedMessage();
     } //try-catch

     return s;
  } //getChybovaHlaska
  
	/**
	 * Zprava z DB.
	 * @return zprava z DB
	 */
	public String getMsgDb() {
		return msgDb;
	}

	/**
	 * Zprava z EJB.
	 * @return zprava z EJB
	 */
	public String getMsgEjb() {
		return msgEjb;
	}

	/**
	 * Nastavi zpravu z DB.
	 * @param string zprava
	 */
	public void setMsgDb(String string) {
		msgDb = string;
	}

	/**
	 * Nastavi zpravu z EJB.
	 * @param string zprava
	 */
	public void setMsgEjb(String string) {
		msgEjb = string;
	}

	/**
	 * Vlastni identifikace exception. Odpovida resource id v bundlu messageBundle.
	 * @return id Exception
	 */
	public String getId() {
		return id;
	}
	
	/**
	 * Nastavi vlastni identifikaci exception. Odpovida resource id v bundlu messageBundle.
	 * @param string id
	 */
	public void setId(String string) {
		id = string;
	}

	/** Vraci retezec s ORA-xxxx.
	 * @return String oraErr
	 */
	public String getOraErr() {
		return oraErr;
	}
	
	/** Nastavi retezec s ORA-xxxx.
	 * @param string String
	 */
	public void setOraErr(String string) {
		oraErr = string;
	}

  /**
   * Indicates that the provided error code represents database error.
   * @return true if the error code represents database error, false otherwise
   */
  public static boolean isDatabaseError(int c) {
    boolean result = false;
    
    if (errorBundle == null) errorBundle = ResourceBundle.getBundle("cz.zcu.nls.OracleErrorCodesForZCUApps");
    try {
      result = errorBundle.getObject(new StringBuffer().append("ORA-").append(c).toString()) != null;
    } catch (MissingResourceException mre) { result = false; }
    
    return result;
  } //isDatabaseError
  
} //StagEjbException
/* vim:set tabstops=2: */
