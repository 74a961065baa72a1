/*
 * Gives code outside the wiring access to every manager, GUI tool, event queue proxy and task
 * manager the editor uses, through one static instance. The constructor records the newest object
 * as that instance, and each reference is set through its setter. setBeanFactory, called by Spring
 * because the class is BeanFactoryAware, supplies the factory used to fetch the toolVyberMenu bean
 * on demand. Each getter returns exactly what its setter stored, so it returns null until that
 * setter has run.
 */
package cz.zcu.stag.rozvrheditor.logic.managers;

import cz.zcu.stag.rozvrheditor.gui.EventQueueProxy;
import cz.zcu.stag.rozvrheditor.gui.tables.popup.StagEntityPopupProvider;
import cz.zcu.stag.rozvrheditor.gui.tools.ToolAkceList;
import cz.zcu.stag.rozvrheditor.gui.tools.ToolExport;
import cz.zcu.stag.rozvrheditor.gui.tools.ToolOsaY;
import cz.zcu.stag.rozvrheditor.gui.tools.ToolRozvrh;
import cz.zcu.stag.rozvrheditor.gui.tools.ToolVyberAkceList;
import cz.zcu.stag.rozvrheditor.gui.tools.ToolVyberMenu;
import cz.zcu.stag.rozvrheditor.logic.kontroly.REKontrolyManager;
import cz.zcu.stag.rozvrheditor.logic.tasks.RETaskManager;
import cz.zcu.stag.rozvrheditor.logic.undo.REUndoManager;

import org.springframework.beans.BeansException;
import org.springframework.beans.factory.BeanFactory;
import org.springframework.beans.factory.BeanFactoryAware;

/**
 * Each new construction replaces the static instance, so callers of getInstance see the most
 * recently created object.
 */
public class REStaticAccess implements BeanFactoryAware {

	/**
	 * Null until the first constructor call, and never cleared afterwards.
	 */
	private static REStaticAccess instance;

	/**
	 * The references below are stored and returned unchanged; none is checked for null.
	 */
	private RECasoprostorManager reCasoprostorManager;

	private RECasovaRadaManager reCasovaRadaManager;

	private RECiselnikManager reCiselnikManager;

	private REKalendarManager reKalendarManager;

	private REKrouzekManager reKrouzekManager;

	private REMistnostManager reMistnostManager;

	private REPredmetManager rePredmetManager;

	private RERozvrharManager reRozvrharManager;

	private RERozvrhovaAkceManager reRozvrhovaAkceManager;

	private REEntityManager reEntityManager;

	private REUcitelManager reUcitelManager;
	
	private REStudentManager reStudentManager;

	private REPlanManager rePlanManager;

	private REKontrolyManager reKontrolyManager;

	private REUndoManager reUndoManager;

	private REZakazanaAkceManager reZakazanaAkceManager;

	/**
	 * GUI tool references, held alongside the managers so both can be reached from the same place.
	 */
	private ToolRozvrh toolRozvrh;

	private ToolOsaY toolOsaY;
	
	private ToolAkceList toolAkceList;

	private ToolVyberAkceList toolVyberAkceList;

	private StagEntityPopupProvider stagEntityPopupProvider;

	private ToolExport toolExport;	

	/**
	 * Used only by getNewToolVyberMenuInstance; it has no getter.
	 */
	private BeanFactory beanFactory;

	private EventQueueProxy eventQueueProxy;

	private RETaskManager reTaskManager;


	/**
	 * Registering in the constructor makes the object reachable before its setters have run, so an
	 * early caller can see null references.
	 */
	public REStaticAccess() {
		instance = this;
	}

	/**
	 * Returns null if no instance has been constructed yet.
	 */
	public static REStaticAccess getInstance() {
		return instance;
	}

	public RECasoprostorManager getReCasoprostorManager() {
		return reCasoprostorManager;
	}

	public void setReCasoprostorManager(RECasoprostorManager reCasoprostorManager) {
		this.reCasoprostorManager = reCasoprostorManager;
	}

	public RECasovaRadaManager getReCasovaRadaManager() {
		return reCasovaRadaManager;
	}

	public void setReCasovaRadaManager(RECasovaRadaManager reCasovaRadaManager) {
		this.reCasovaRadaManager = reCasovaRadaManager;
	}

	public RECiselnikManager getReCiselnikManager() {
		return reCiselnikManager;
	}

	public void setReCiselnikManager(RECiselnikManager reCiselnikManager) {
		this.reCiselnikManager = reCiselnikManager;
	}

	public REKalendarManager getReKalendarManager() {
		return reKalendarManager;
	}

	public void setReKalendarManager(REKalendarManager reKalendarManager) {
		this.reKalendarManager = reKalendarManager;
	}

	public REKrouzekManager getReKrouzekManager() {
		return reKrouzekManager;
	}

	public void setReKrouzekManager(REKrouzekManager reKrouzekManager) {
		this.reKrouzekManager = reKrouzekManager;
	}

	public REMistnostManager getReMistnostManager() {
		return reMistnostManager;
	}

	public void setReMistnostManager(REMistnostManager reMistnostManager) {
		this.reMistnostManager = reMistnostManager;
	}

	public REPredmetManager getRePredmetManager() {
		return rePredmetManager;
	}

	public void setRePredmetManager(REPredmetManager rePredmetManager) {
		this.rePredmetManager = rePredmetManager;
	}

	public RERozvrharManager getReRozvrharManager() {
		return reRozvrharManager;
	}

	public void setReRozvrharManager(RERozvrharManager reRozvrharManager) {
		this.reRozvrharManager = reRozvrharManager;
	}

	public RERozvrhovaAkceManager getReRozvrhovaAkceManager() {
		return reRozvrhovaAkceManager;
	}

	public void setReRozvrhovaAkceManager(RERozvrhovaAkceManager reRozvrhovaAkceManager) {
		this.reRozvrhovaAkceManager = reRozvrhovaAkceManager;
	}

	public REEntityManager getReEntityManager() {
		return reEntityManager;
	}

	public void setReEntityManager(REEntityManager reEntityManager) {
		this.reEntityManager = reEntityManager;
	}

	public REUcitelManager getReUcitelManager() {
		return reUcitelManager;
	}

	public void setReUcitelManager(REUcitelManager reUcitelManager) {
		this.reUcitelManager = reUcitelManager;
	}

	public REPlanManager getRePlanManager() {
		return rePlanManager;
	}

	public void setRePlanManager(REPlanManager rePlanManager) {
		this.rePlanManager = rePlanManager;
	}

	public ToolRozvrh getToolRozvrh() {
		return toolRozvrh;
	}

	public void setToolRozvrh(ToolRozvrh toolRozvrh) {
		this.toolRozvrh = toolRozvrh;
	}

	public REKontrolyManager getReKontrolyManager() {
		return reKontrolyManager;
	}

	public void setReKontrolyManager(REKontrolyManager reKontrolyManager) {
		this.reKontrolyManager = reKontrolyManager;
	}

	public REUndoManager getReUndoManager() {
		return reUndoManager;
	}

	public void setReUndoManager(REUndoManager reUndoManager) {
		this.reUndoManager = reUndoManager;
	}

	/**
	 * Looks the bean up by the name "toolVyberMenu" on each call. Whether the result is a fresh
	 * object depends on that bean's scope: prototype gives a new one, singleton the same one. It
	 * throws if setBeanFactory has not run, or if the bean is of another type.
	 */
	public ToolVyberMenu getNewToolVyberMenuInstance() {
		return (ToolVyberMenu) beanFactory.getBean("toolVyberMenu");
	}

	@Override
	public void setBeanFactory(BeanFactory beanFactory) throws BeansException {
		this.beanFactory = beanFactory;
	}

	public ToolOsaY getToolOsaY() {
		return toolOsaY;
	}

	public void setToolOsaY(ToolOsaY toolOsaY) {
		this.toolOsaY = toolOsaY;
	}

	public REZakazanaAkceManager getReZakazanaAkceManager() {
		return reZakazanaAkceManager;
	}

	public void setReZakazanaAkceManager(REZakazanaAkceManager reZakazanaAkceManager) {
		this.reZakazanaAkceManager = reZakazanaAkceManager;
	}

	public EventQueueProxy getEventQueueProxy() {
		return eventQueueProxy;
	}

	public void setEventQueueProxy(EventQueueProxy eventQueueProxy) {
		this.eventQueueProxy = eventQueueProxy;
	}

	public ToolAkceList getToolAkceList() {
		return toolAkceList;
	}

	public void setToolAkceList(ToolAkceList toolAkceList) {
		this.toolAkceList = toolAkceList;
	}

	public ToolVyberAkceList getToolVyberAkceList() {
		return toolVyberAkceList;
	}

	public void setToolVyberAkceList(ToolVyberAkceList toolVyberAkceList) {
		this.toolVyberAkceList = toolVyberAkceList;
	}

	public StagEntityPopupProvider getStagEntityPopupProvider() {
		return stagEntityPopupProvider;
	}

	public void setStagEntityPopupProvider(StagEntityPopupProvider stagEntityPopupProvider) {
		this.stagEntityPopupProvider = stagEntityPopupProvider;
	}

	public ToolExport getToolExport() {
		return toolExport;
	}

	public void setToolExport(ToolExport toolExport) {
		this.toolExport = toolExport;
	}

	public REStudentManager getReStudentManager() {
		return reStudentManager;
	}

	public void setReStudentManager(REStudentManager reStudentManager) {
		this.reStudentManager = reStudentManager;
	}

	public RETaskManager getReTaskManager() {
		return reTaskManager;
	}

	public void setReTaskManager(RETaskManager reTaskManager) {
		this.reTaskManager = reTaskManager;
	}

}
