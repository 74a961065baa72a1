/*
 * Logs in external teachers whose login name is "ext_" followed by an external key.
 * getAppUserByPassword strips the prefix and looks the teacher up through stagUserDAO. It builds
 * an AppUser named from the teacher's numeric id and stores the full name as a display attribute.
 * The password is never checked, and stagUserDAO must be set before use.
 */
package cz.zcu.stag.auth.methods;

import cz.zcu.logging.Logger;
import cz.zcu.portlets.HelperFunctions;
import cz.zcu.stag.auth.AppUser;
import cz.zcu.stag.auth.AppUserImpl;
import cz.zcu.stag.auth.AppUserStagType;
import cz.zcu.stag.auth.LoginResult;
import cz.zcu.stag.dao.users.StagUserDAO;

import java.math.BigDecimal;
import java.util.Map;

/**
 * Implementace autentizační metody pro externí osoby.
 */
public class StagExternisteAuthManager extends AbstractAuthManager {

	
	private StagUserDAO stagUserDAO;
	public static final String METHOD_NAME = "external-user";
	private static final Logger logger  = Logger.getLogger(StagExternisteAuthManager.class);


	@Override
	public String getAuthMethodName() {
		return METHOD_NAME;
	}

	@Override
	public AppUser getAppUserByPassword(String username, String password, LoginResult loginResult) {
		
		if(HelperFunctions.isEmpty(username) || !username.startsWith("ext_")){
			return null;	
		}
		
		// Orizneme prefix, aby zustal jen externi klic ucitele
		username = username.substring("ext_".length());
		if(HelperFunctions.isEmpty(username)) {
			return null;
		}

	
		logger.info("Probiha prihlaseni externiho uzivatele.");
		
		// A null result means the key matches no teacher, so the login fails.
		Map<String,Object> ucitel = this.stagUserDAO.selectUcitelByExternalKey(username);
		if(ucitel == null) {
			return null;
		}
		
		// The id is cast from BigDecimal; e.g. id 1234 gives the user name "stag_externista_1234",
		// so the external key itself never appears in the name.
		long ucitIdno = ((BigDecimal)ucitel.get("ucitidno")).longValue();
		String jmenoPrijmeni = ucitel.get("jmeno") + " " + ucitel.get("prijmeni");
		
		
        String newUserName = "stag_externista_" + ucitIdno;

        // The user is created with a null password, since authentication rests only on the key
        // lookup.
        AppUser newAppUser = new AppUserImpl(this.getAuthMethodName(), this.getAppUserStagType(), newUserName, null);
        
        newAppUser.getAttributes().put("showUserName", jmenoPrijmeni);
        loginResult.setAppUser(newAppUser);
		return newAppUser;
	}

	

	@Override
	public AppUserStagType getAppUserStagType() {
		return AppUserStagType.STAG;
	}


	public void setStagUserDAO(StagUserDAO stagUserDAO) {
		this.stagUserDAO = stagUserDAO;
	}

}
