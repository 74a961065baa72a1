/*
 * Gives code that cannot have beans injected a static route to the SPEPlanManager,
 * DNDKontrolyManager, KontrolyManager and CiselnikManager. The constructor publishes the new
 * object in a static field, and getInstance returns it. The managers arrive later through setters,
 * so callers must read them only after construction and injection have finished. Before any
 * instance exists, getInstance returns null, and a second constructed instance replaces the first
 * for all later callers.
 */
package cz.zcu.stag.planeditor;

import cz.zcu.stag.planeditor.dao.CiselnikManager;
import cz.zcu.stag.planeditor.dao.DNDKontrolyManager;
import cz.zcu.stag.planeditor.dao.KontrolyManager;
import cz.zcu.stag.planeditor.dao.SPEPlanManager;

import org.springframework.beans.BeansException;
import org.springframework.beans.factory.BeanFactory;
import org.springframework.beans.factory.BeanFactoryAware;

public class SPEStaticAccess implements BeanFactoryAware {
	private static SPEStaticAccess instance;

	private BeanFactory beanFactory;
	private SPEPlanManager spePlanManager;
	private DNDKontrolyManager dndKontrolyManager;
	private KontrolyManager kontrolyManager;
	private CiselnikManager ciselnikManager;

	public SPEStaticAccess() {
		// Publishes this before any setter has run, so a caller that reaches it this early sees
		// null managers.
		instance = this;
	}

	public static SPEStaticAccess getInstance() {
		return instance;
	}

	public SPEPlanManager getPlanManager() {
		return spePlanManager;
	}

	public void setBeanFactory(BeanFactory beanFactory) throws BeansException {
		this.beanFactory = beanFactory;

	}

	public void setSpePlanManager(SPEPlanManager spePlanManager) {
		this.spePlanManager = spePlanManager;
	}

	public DNDKontrolyManager getDndKontrolyManager() {
		return dndKontrolyManager;
	}

	public void setDndKontrolyManager(DNDKontrolyManager dndKontrolyManager) {
		this.dndKontrolyManager = dndKontrolyManager;
	}

	public KontrolyManager getKontrolyManager() {
		return kontrolyManager;
	}

	public void setKontrolyManager(KontrolyManager kontrolyManager) {
		this.kontrolyManager = kontrolyManager;
	}

	public CiselnikManager getCiselnikManager() {
		return ciselnikManager;
	}

	public void setCiselnikManager(CiselnikManager ciselnikManager) {
		this.ciselnikManager = ciselnikManager;
	}

}
