/*
 * Base for identification systems that answers two capability queries with fixed defaults and
 * holds three collaborators for subclasses; Spring sets these through setters marked @Required, so
 * each must be configured.
 */
package cz.zcu.stag.commons.ztotozneni;

import cz.zcu.stag.commons.ztotozneni.dao.ZtotozneniDAO;
import cz.zcu.stag.manager.ParametryStaguManager;

import org.springframework.beans.factory.annotation.Required;

public abstract class AbstractZtotozneniSystem implements ZtotozneniSystem
{

	protected ParametryStaguManager parametryStaguManager;

	protected ZtotozneniManager ztotozneniManager;
	
	protected ZtotozneniDAO ztotozneniDAO;

	@Override
	public boolean isStavUpdateSupported()
	{
		// Default is no support; a subclass that supports state updates overrides this.
		return false;
	}

	@Override
	public boolean isUkladatStavZtotozneni()
	{
		// Default is true; a subclass overrides this to return false.
		return true;
	}

	@Required
	public void setParametryStaguManager(ParametryStaguManager parametryStaguManager)
	{
		this.parametryStaguManager = parametryStaguManager;
	}

	@Required
	public void setZtotozneniManager(ZtotozneniManager ztotozneniManager)
	{
		this.ztotozneniManager = ztotozneniManager;
	}
	
	@Required
	public void setZtotozneniDAO(ZtotozneniDAO ztotozneniDAO) {
		this.ztotozneniDAO = ztotozneniDAO;
	}

}
