package cz.zcu.stag.auth.methods;

import cz.zcu.logging.Logger;
import cz.zcu.portlets.HelperFunctions;
import cz.zcu.stag.auth.AppUser;
import cz.zcu.stag.auth.AppUserImpl;
import cz.zcu.stag.auth.AppUserStagType;
import cz.zcu.stag.auth.LoginResult;
import cz.zcu.stag.dao.absolventi.AbsolventDAO;

import org.springframework.beans.factory.annotation.Required;

/**
 * AuthManager pro uzivatele ze starych absolventskych databazi
 */
public class StagAbsolventiAuthManager extends AbstractAuthManager
{

	private static final Logger logger = Logger.getLogger(StagAbsolventiAuthManager.class);

	private static final boolean isDebugEnabled = logger.isDebugEnabled();

	private AbsolventDAO absolventDAO;

	/**
	 * @return String viz parent.
	 */
	public String getAuthMethodName()
	{
		return "stag-absolventi";
	}

	/**
	 * @return boolean pokud ano, pak je mozne pouzit getAppUserByPassword().
	 */
	@Override
	public boolean isPasswordAuth()
	{
		return true;
	}

	/**
	 * Vyhleda Absolventa DB uzivatele identifikovaneho promennou username a jeho
	 * heslem password.
	 * 
	 * Pro username, ktere neobsahuje '@' je vysledkem metody vzdy null
	 * 
	 * @return AppUser instance nebo null. Vyjimky propaguje do vyssich vrstev
	 *         zpracovani.
	 */
	public AppUser getAppUserByPassword(String username, String password, LoginResult loginResult)
	{
		// Only logins containing '@' go to the graduate database. Plain STAG logins are left to
		// StagAuthManager.
		if (!HelperFunctions.isEmpty(username) && username.contains("@"))
		{
			// A false result means wrong credentials and gives null. Exceptions from the DAO are
			// not caught here.
			if (absolventDAO.overitAbsolventa(username, password))
			{
				AppUser appUser = new AppUserImpl(getAuthMethodName(), getAppUserStagType(), username, password);
				return appUser;
			}
		}
		return null;
	}

	/**
	 * Absolventi se prihlasuji do STAGu (absolventska databaze STAGu).
	 */
	public AppUserStagType getAppUserStagType()
	{
		return AppUserStagType.STAG;
	}

	@Required
	public void setAbsolventDAO(AbsolventDAO absolventDAO)
	{
		this.absolventDAO = absolventDAO;
	}

}
