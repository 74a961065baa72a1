package cz.zcu.util.database;

import java.sql.SQLException;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Class - nese informace pro EJB o erorech a vyjimkach
 * generovanych v databazi (implicitne chybove kody Oracle).<P>
 * 
 * Metoda getOracleErrorCode() vraci kod chyby Oracle, pokud je
 * v hlasce SQLException obsazena.<BR><BR>
 * 
 * Metoda getLocalizedOracleMessage() umoznuje generovat v EJB 
 * lokalizovanou zpravu. Implicitne je vyuzit Resource Bundle
 * "cz.zcu.nls.OracleErrorCodesForZCUApps". Do tohoto Resource
 * Budle je nutne zapsat properties pro jednotlive jazyky.<BR>
 * "OracleErrorCodesForZCUApps_en.properties" pro angl a<BR>
 * "OracleErrorCodesForZCUApps_cs.properties" pro ceskou lokalizaci
 * 
 */

public class BeanUtilsException extends java.lang.Exception {

   /**
    * Nazev implicitniho Resource Bundle
    */
   protected static final String DEFAULT_RESOURCE_BUNDLE = "cz.zcu.nls.OracleErrorCodesForZCUApps"; //NLS-1



   /**
    * Identifikator/id/klic chyby v javovske trise nebo *.properties
    */
   private String id = null;
   
   
   /**
    * Zprava nebo alternativni zprava
    */ 
   private String ejbMessage = null;
   
   
   /**
    * Zprava z SQLException
    */
   private String databaseMessage = null;
   
   
   /**
    * Kod chyby Oracle
    */
   private String oracleErrorCode = null;
   

   
   
   /**
    * Uchovava objekt SQLException 
    */
   private SQLException innerSQLException = null;
   
   
   /**
    * Implicitni konstruktor - vola rodicovsky konstruktor
    */
   public BeanUtilsException() {
      // Default message only; id, message, code and cause all remain null.
      super("An error occured when working with the database.");
      id = null;
      ejbMessage = null;
      databaseMessage = null;
      oracleErrorCode = null;
      innerSQLException = null;
   }
   
   
   /**
    * Id
    */
   public BeanUtilsException(String id) {
      // id is set for lookup by getLocalizedExceptionDescription, but there is no Oracle code, so
      // getLocalizedOracleMessage returns an empty string.
      super("An error occured when working with the database.");
      this.id = id;
      ejbMessage = null;
      databaseMessage = null;
      oracleErrorCode = null;
      innerSQLException = null;
   }
   
   
   /**
    * Kontruktor. Vnitrni zpravu posila rodicovskemu konstruktoru,
    * vystaveni na veslku se ulzi do ejbMessage.
    *
    * @param ejbMessage retezec - hlavni zprava do EJB
    * @param id retezec - interni identifikator chyby
    */
   public BeanUtilsException(String id, String ejbMessage) {
      // ejbMessage becomes both the exception message and the value returned by getEjbMessage.
      super(ejbMessage);
      this.id = id;
      this.ejbMessage = ejbMessage;
      this.databaseMessage = null;
      oracleErrorCode = null;
      innerSQLException = null;
   }
   
   
   /**
    * Kontruktor. Vnitrni zpravu posila rodicovskemu konstruktoru,
    * vystaveni na veslku se ulzi do ejbMessage a do
    * databaseMessage.
    *
    * @param ejbMessage retezec - hlavni zprava do EJB
    * @param id retezec - interni identifikator chyby
    * @param databaseMessage retezec - chybova hlaska DB
    */
   public BeanUtilsException(String id, String ejbMessage, String databaseMessage) {
      // databaseMessage is stored as given; no Oracle code is extracted from plain text.
      super(ejbMessage);
      this.id = id;
      this.ejbMessage = ejbMessage;
      this.databaseMessage = databaseMessage;
      oracleErrorCode = null;
      innerSQLException = null;
   }
   
   
   /**
    * Kontruktor. Vnitrni zpravu posila rodicovskemu konstruktoru,
    * vystaveni na veslku se ulzi do ejbMessage a do
    * databaseMessage. <BR>
    * Z SQLException je ziskan kod chyby Oracle. 
    *
    * @param ejbMessage retezec - hlavni zprava do EJB
    * @param id retezec - interni identifikator chyby
    * @param sqlException SQLException
    */
   public BeanUtilsException(String id, String ejbMessage, SQLException sqlException) {
      // Passes no cause to the superclass; the SQLException is reached only through
      // getInnerSQLException.
      super(ejbMessage);
      this.id = id;
      this.ejbMessage = ejbMessage;
      
      // vstup je nenulovy Exception
      if (sqlException != null) {
      
         // ziskani zpravy z podkladoveho SQLException
         databaseMessage = sqlException.getLocalizedMessage();

         // pokusi se najit v textu hlasky kod Oracle
         String message = sqlException.getMessage();
         // Searches the non-localized message, since the code prefix is what the driver emits.
         int poziceORA = (message == null) ? -1 : message.indexOf("ORA-");
         
         // kod chyby Oracle byl nalezen
         if (poziceORA != -1) {
            // Takes at most 9 characters from the match, so "ORA-00001: unique..." gives
            // "ORA-00001"; a shorter tail is cut at the message end.
            oracleErrorCode = message.substring(poziceORA, Math.min(poziceORA+9, message.length()));
         }
         
      } else {
      
         // jinak se vytvori prazdne polozky
         databaseMessage = null;
         // A null SQLException leaves both derived fields null.
         oracleErrorCode = null;
      }
      
      // priraneni podkladoveho SQLException
      innerSQLException = sqlException;
   }
   
 
   /**
    * Getter pro id chyby
    */
   public String getID() {
      return id;
   }
   
   
   /**
    * Getter pro ejbMessage
    */
   public String getEjbMessage() {
      return ejbMessage;
   }
   
   
   /**
    * Getter pro databaseMessage
    */
   public String getDatabaseMessage() {
      return databaseMessage;
   }
   
   
   /**
    * Getter pro oracleErrorCode
    */
   public String getOracleErrorCode() {
      return oracleErrorCode;   
   }
   
   
   /**
    * Getter pro innerSQLException
    */
   public SQLException getInnerSQLException() {
      return innerSQLException;   
   }
   
   
   /**
    * Looks up the extracted Oracle code as a key in the given bundle family for the locale.
    */
   public String getLocalizedOracleMessage(String resourceBundleFamilyName, Locale locale) {
   
      String localizedMessage = null;
      
      // pokud neni definovan Oracle kod, je vracen prazdny string
      if (oracleErrorCode == null)
         return "";   // NLS-MISSING
      
      // getBundle and getString throw MissingResourceException when the bundle or key is missing;
      // both cases fall into the fallback text.
      try {
      // vytvori Resource Bundle 
         ResourceBundle rb = ResourceBundle.getBundle(resourceBundleFamilyName, locale);
      // nacte prislusny retezec
         localizedMessage = rb.getString(oracleErrorCode);
      }
      catch(MissingResourceException e) {
      // pokud nelze zadany kod chyby nalezt
         localizedMessage =
            new StringBuffer().append("Localized Oracle error message not available, please add the '").append(oracleErrorCode).append("' key to ").append(resourceBundleFamilyName).append("_").append(locale.getLanguage()).append(".properties file or class.").toString();   // NLS-MISSING
      }
      
      // The result is never null; it is the translation, an empty string, or an explanatory
      // message.
      return localizedMessage;
   }


   /**
    * Same lookup as getLocalizedOracleMessage, but keyed by the exception id.
    */
   public String getLocalizedExceptionDescription(String resourceBundleFamilyName, Locale locale) {
   
      String localizedMessage = null;
      
      // pokud neni definovan retezec id, je vracen prazdny retezec
      if (id == null)
         return "";   // NLS-MISSING
      
      try {
      // vytvori Resource Bundle 
         ResourceBundle rb = ResourceBundle.getBundle(resourceBundleFamilyName, locale);
      // nacte prislusny retezec
         localizedMessage = rb.getString(id);
      }
      catch(MissingResourceException e) {
      // pokud nelze zadany kod chyby nalezt
         localizedMessage =
            new StringBuffer().append("Localized exception message not available, please add the '").append(id).append("' key to ").append(resourceBundleFamilyName).append("_").append(locale.getLanguage()).append(".properties file or class.").toString();   // NLS-MISSING
      }
      
      // The fallback names the missing key and the expected properties file for the locale's
      // language.
      return localizedMessage;
   }   


   /**
    * Gets Oracle message using the default resource bundle
    * <code>cz.zcu.nls.OracleErrorCodesForZCUApps</code> for the specified
    * locale. If the oracle error code is not defined, empty string will be
    * returned. Similarly, if the code cannot be found in the bundle, an
    * explanation string will be returned.
    *
    * @param locale java.util.Locale the locale for which the message should be returned (does not have to be a supported locale)
    * @return String the message for the required locale or error message
    */
   public String getLocalizedOracleMessage(Locale locale) {

      return this.getLocalizedOracleMessage(DEFAULT_RESOURCE_BUNDLE, locale);

   }

   
   /**
    * Uses the default bundle family with the exception id as key.
    */
   public String getLocalizedExceptionDescription(Locale locale) {

      return this.getLocalizedExceptionDescription(DEFAULT_RESOURCE_BUNDLE, locale);

   }
   

    
}
