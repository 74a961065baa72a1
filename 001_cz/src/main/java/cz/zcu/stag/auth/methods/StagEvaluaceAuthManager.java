/*
 * Logs in external survey respondents whose login name carries an encrypted, hex-encoded parameter
 * set. getAppUserByPassword strips the fixed prefix and hex-decodes the rest. It decrypts the
 * bytes with a key read once through getSifrovaciKlic from a university-wide STAG text parameter,
 * then parses the text as a JSON map. After checking the required keys and the expiry timestamp,
 * it builds an AppUser whose attributes hold the transferred parameters plus a marker flag. The
 * key is cached per instance, so parametryStaguManager must be injected before the first login.
 */
package cz.zcu.stag.auth.methods;

import cz.zcu.logging.Logger;
import cz.zcu.portlets.HelperFunctions;
import cz.zcu.stag.auth.AppUser;
import cz.zcu.stag.auth.AppUserImpl;
import cz.zcu.stag.auth.AppUserStagType;
import cz.zcu.stag.auth.LoginResult;
import cz.zcu.stag.manager.ParametryStaguManager;
import cz.zcu.util.encrypt.SimpleAES128EncryptUtils;
import cz.zcu.util.text.JSONUtils;

import java.io.IOException;
import java.util.Map;

import org.apache.commons.codec.DecoderException;
import org.apache.commons.codec.binary.Hex;
import org.joda.time.DateTime;
import org.springframework.beans.factory.annotation.Required;

/**
 * Implementace autentizační metody pro přístup do evaluace a vyplňování anket z odkazu.
 */
public class StagEvaluaceAuthManager extends AbstractAuthManager {

	private static final Logger logger = Logger.getLogger(StagEvaluaceAuthManager.class);
	private static final boolean isDebugEnabled = logger.isDebugEnabled();
	
	public static final String USERNAME_FOR_THOSE_USERS = "RESPONDENT";
	public static final String METHOD_NAME = "stag-evaluace";

	public static final String PARAM_DOTAIDNO = "dotaIdno";
	public static final String PARAM_USERNAME = "user";
	public static final String PARAM_FAKULTA = "fakulta";
	public static final String PARAM_FORMA = "forma";
	public static final String PARAM_TYP = "typ";
	public static final String PARAM_STPRIDNO = "stprIdno";
	public static final String PARAM_OBOR = "obor";
	public static final String PARAM_KOMBIDNO = "kombidno";
	public static final String PARAM_ROCNIK = "rocnik";
	public static final String PARAM_PLATNOST_DO = "platnostDo";
	
	
	
	/**
	 * Keys copied from the decrypted map into the user's attributes, each only when present;
	 * PARAM_PLATNOST_DO is not listed, so the expiry is checked but not stored.
	 */
	public static final String[] ALL_PARAMS_TO_TRANSFER = new String[]{
		PARAM_DOTAIDNO,
		PARAM_USERNAME,
		PARAM_FAKULTA,
		PARAM_FORMA,
		PARAM_TYP,
		PARAM_STPRIDNO,
		PARAM_OBOR,
		PARAM_KOMBIDNO,
		PARAM_ROCNIK
	};
	
	/**
	 * Keys that must exist in the decrypted map; a link lacking either one is rejected.
	 */
	public static final String[] REQUIRED_PARAMS = new String[]{
		PARAM_DOTAIDNO,
		PARAM_USERNAME
	};
	
	public static final String PARAM_EXTERNAL_USER_FOR_EVA = "externalUserForEva";
	
	
	/** Název parametru, ve kterém je šifrovací klíč pro URL */
	public static final String PARAM_KLIC = "EVA_URL_SIFROVACI_KLIC";
	
	private ParametryStaguManager parametryStaguManager;
	/**
	 * Null means not loaded yet; once set, it is never reloaded for the life of this instance.
	 */
	private String cachedSifrovaciKlic;

	@Override
	public String getAuthMethodName() {
		return METHOD_NAME;
	}

	
	private String getSifrovaciKlic() {
		if(cachedSifrovaciKlic == null) {
			cachedSifrovaciKlic = parametryStaguManager.selectTextovyParametrUniv(PARAM_KLIC);
			if(cachedSifrovaciKlic == null) {
				cachedSifrovaciKlic = ""; // i chybejici parametr se ulozi, aby se ze STAGu nenacital znovu
			}
		}
		
		return cachedSifrovaciKlic;
	}
	
	
	
	
	@Override
	public AppUser getAppUserByPassword(String username, String password, LoginResult loginResult) {		
		// Names without the prefix are not handled by this method and yield null.
		if(HelperFunctions.isEmpty(username) || !username.startsWith("eva_dotaznik_")){
			return null;	
		}
		
		// Orizneme prefix, aby zustal fyzicky jen hodnotovy text, ktery je potom jeste zasifrovany (tj. hex hodnota)
		username = username.substring("eva_dotaznik_".length());
		if(HelperFunctions.isEmpty(username)) {
			return null;
		}

	
		logger.info("Probiha prihlaseni pres evaluaci - pristup externiho uzivatele do ankety.");
		
		String sifrovaciKlic = this.getSifrovaciKlic();
		// An empty cached key means the parameter was missing, and since it is cached, every such
		// login fails for the life of this instance.
		if(HelperFunctions.isEmpty(sifrovaciKlic)) {
			logger.error("Chyba, v IS/STAG neni definovan parametr '"+PARAM_KLIC+"', nelze prihlasovat uzivatele s URL na ankety!");
			return null;
		}
		
		
		byte[] encryptedData = new byte[0];
		
		try {
			// The rest of the name must be a hex string of even length, e.g. "0aff" decodes to two
			// bytes; odd length or non-hex characters throw DecoderException.
			encryptedData = Hex.decodeHex(username);
		} catch(DecoderException e) {
			logger.error("Chyba pri dekodovani HEX retezce s parametry", e);
			return null;
		}
		
        String decryptedData = SimpleAES128EncryptUtils.decryptDataToString(sifrovaciKlic, encryptedData);
        
        logger.info("Dekodovana data: " + decryptedData);
        
        Map<String,String> data;
        
        try {
	        // Any IOException from parsing, such as malformed JSON, rejects the login.
	        data = JSONUtils.JSON_OBJECT_MAPPER.readValue(decryptedData, Map.class);
        } catch(IOException e) {
        	logger.error("Nelze konvertovat data na JSON. Data: " + decryptedData, e);
        	return null;
        }
        
        String newUserName = data.get(PARAM_USERNAME);
        
        // Only key presence is checked, so a key mapped to a JSON null still passes.
        for(String paramName : REQUIRED_PARAMS) {
        	if(!data.containsKey(paramName)) {
        		logger.error("Odkaz neobsahuje vsechny povinne parametry, chybi '"+paramName+"'");
        		return null;
        	}
        }
        
        
        String platnostDoStr = data.get(PARAM_PLATNOST_DO);
        if(HelperFunctions.isEmpty(platnostDoStr)) {
        	logger.error("Odkaz neobsahuje vsechny povinny parametr " + PARAM_PLATNOST_DO);
        	return null;
        }
        
        try {
        	// The value is in seconds and is turned into milliseconds, e.g. 60 becomes 60000 ms,
        	// one minute after the epoch; an expired link returns null without logging.
        	long platnostDo = Long.parseLong(platnostDoStr);
        	DateTime platnostDoDt = new DateTime(platnostDo * 1000);
        	if(platnostDoDt.isBeforeNow()) {
        		return null; // Ajaj, platnost uz vyprsela!
        	}
        } catch(NumberFormatException e) {
        	logger.error("Odkaz obsahuje spatne parametr '"+PARAM_PLATNOST_DO+"', hodnota: '" + platnostDoStr + "'");
        	return null;
        }
        
        // The given password is stored unchanged and never checked; the decrypted link alone
        // decides the login.
        AppUser newAppUser = new AppUserImpl(this.getAuthMethodName(), this.getAppUserStagType(), newUserName, password);
        
        for(String paramName : ALL_PARAMS_TO_TRANSFER) {
        	if(data.containsKey(paramName)) {
        		newAppUser.getAttributes().put(paramName, data.get(paramName));
        	}
        }
        
        
        
        // Marker attribute set on every user this method creates.
        newAppUser.getAttributes().put(PARAM_EXTERNAL_USER_FOR_EVA, "true");
        
        loginResult.setAppUser(newAppUser);
		return newAppUser;
	}

	
	
	@Override
	public AppUserStagType getAppUserStagType() {
		// No STAG user type is assigned, so the AppUserImpl built above receives null for it.
		return null;
	}



	/**
	 * Must be injected, since getSifrovaciKlic dereferences it on the first login that reaches the
	 * key lookup.
	 */
	@Required
	public void setParametryStaguManager(ParametryStaguManager parametryStaguManager) {
		this.parametryStaguManager = parametryStaguManager;
	}


	

}
