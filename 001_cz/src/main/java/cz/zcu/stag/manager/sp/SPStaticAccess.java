/*
 * Holds one shared instance that exposes the topic, block and student-group managers through
 * static access. Whichever instance is constructed last becomes the shared one, because the
 * constructor registers itself; so when the container creates this bean and fills its required
 * setters, static callers reach those managers.
 */
package cz.zcu.stag.manager.sp;

import cz.zcu.stag.dao.podporavyuky.skupiny.SkupinyStudentuManager;

import org.joda.time.DateTime;
import org.springframework.beans.factory.annotation.Required;

/**
 * <p>
 * Tato trida by mela poskytnout centralizovany staticky pristup k manageru vykonavajicimu bussiness operace nad objekty pro
 * tematicke okruhy.
 * </p>
 */
public class SPStaticAccess {

	/**
	 * Set by the constructor as well as by getInstance.
	 */
	private static SPStaticAccess instance;

	private SPTemaManager spTemaManager;
	private SPBlokManager spBlokManager;
	private SkupinyStudentuManager skupinyStudentuManager;

	private SPStaticAccess() {
		instance = this;
	}

	public static SPStaticAccess getInstance() {
		if (instance == null) {
			instance = new SPStaticAccess();
		}

		return instance;
	}

	/**
	 * Returns null instead of failing when no instance exists yet; otherwise delegates to the
	 * topic manager.
	 */
	public static DateTime upravDatumDo(DateTime datumDo, String rokVarianty, String pracZkr) {
		return instance == null ? null : instance.getSpTemaManager().upravDatumDo(datumDo, rokVarianty, pracZkr);
	}

	public SPTemaManager getSpTemaManager() {
		return spTemaManager;
	}

	@Required
	public void setSpTemaManager(SPTemaManager spTemaManager) {
		this.spTemaManager = spTemaManager;
	}

	public SPBlokManager getSpBlokManager() {
		return spBlokManager;
	}

	@Required
	public void setSpBlokManager(SPBlokManager spBlokManager) {
		this.spBlokManager = spBlokManager;
	}

	public SkupinyStudentuManager getSkupinyStudentuManager() {
		return skupinyStudentuManager;
	}

	@Required
	public void setSkupinyStudentuManager(SkupinyStudentuManager skupinyStudentuManager) {
		this.skupinyStudentuManager = skupinyStudentuManager;
	}
}
