/*
 * Runs the configured plan checks as low-priority TaskManager tasks, either for a whole plan or
 * for one segment group, and keeps the latest result for each plan. A PlanChangedMessage or
 * ModulSelectMessage starts a run. Each run clears its result, lets every non-null check add to it
 * in list order, stores it in dokonceneKontroly in place of the earlier one, and then broadcasts a
 * KontrolyResultAvailableMessage. Closing a plan drops its stored result and broadcasts a freshly
 * built result for that plan.
 */
package cz.zcu.stag.planeditor.dao;

import cz.zcu.stag.planeditor.beans.SPESkupinaSegmentu;
import cz.zcu.stag.planeditor.beans.SPEVizualizace;
import cz.zcu.stag.planeditor.beans.kontroly.KontrolaPlanu;
import cz.zcu.stag.planeditor.beans.kontroly.SPEKontrolaResult;
import cz.zcu.stag.planeditor.messages.KontrolyResultAvailableMessage;
import cz.zcu.stag.planeditor.messages.ModulSelectMessage;
import cz.zcu.stag.planeditor.messages.OtevrenePlanyChangeMessage;
import cz.zcu.stag.planeditor.messages.PlanChangedMessage;
import cz.zcu.stag.swingapp.messages.GenericMessage;
import cz.zcu.stag.swingapp.messages.MessageRecipient;
import cz.zcu.stag.swingapp.messages.MessageSender;
import cz.zcu.stag.swingapp.tasks.AbstractTask;
import cz.zcu.stag.swingapp.tasks.Task;
import cz.zcu.stag.swingapp.tasks.TaskManager;
import cz.zcu.stag.swingapp.tasks.TaskPartResult;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * Provadi kontroly nad otevrenymi planyma. Muze byt spusteno pro vsechny otevrene plany, nebo pro jeden plan.
 * 
 * Obsahuje seznam kontrol, ktere se pouzivaji (jsou definovane ve Springu).
 */
public class KontrolyManager implements MessageRecipient {

	private Logger logger = Logger.getLogger(KontrolyManager.class);

	/**
	 * Read once at construction, so a later change of the log level does not switch the debug
	 * logging here on or off.
	 */
	private boolean isDebugEnabled = this.logger.isDebugEnabled();

	/**
	 * Checks run in list order and null entries are skipped. runPart reads this field directly, so
	 * a list set through setKontroly is used by runs that start after the call.
	 */
	private List<KontrolaPlanu> kontroly;

	/**
	 * Holds the latest result for each plan and is shared by task threads and callers of
	 * getDokonceneKontroly; compound updates lock on the set itself.
	 */
	private final Set<SPEKontrolaResult> dokonceneKontroly = Collections.synchronizedSet(new HashSet<SPEKontrolaResult>());

	@Autowired
	private TaskManager taskManager;

	public KontrolyManager() {
		super();
	}

	/**
	 * Do Mapy vysledku kontrol potom da vysledek pro tento plan a v metode {@link MessageRecipient#messageReceived}
	 * bude volat pro tento plan kontroly znovu.
	 * 
	 * @param vizualizace
	 * @param skupinaSegmentu
	 */
	public void runForPlan(final SPEVizualizace vizualizace, SPESkupinaSegmentu skupinaSegmentu) {
		runForPlan(vizualizace, skupinaSegmentu, true);
	}

	private void runForPlan(final SPEVizualizace vizualizace, SPESkupinaSegmentu skupinaSegmentu, boolean onBackground) {
		this.taskManager.runTask(new TaskKontrolyNaPozadi(vizualizace, skupinaSegmentu), onBackground);
	}

	private class TaskKontrolyNaPozadi extends AbstractTask<Object> {
		private boolean poNacteniBGInfo;
		private SPEKontrolaResult kontrolaResult;
		private SPEVizualizace vizualizace;
		private SPESkupinaSegmentu skupinaSegmentu;

		public TaskKontrolyNaPozadi(SPEVizualizace vizualizace, SPESkupinaSegmentu skupinaSegmentu) {
			super(new boolean[] { true }, Task.PRIORITY_LOW, true, "Provedení kontrol na pozadí");
			this.kontrolaResult = new SPEKontrolaResult(vizualizace);
			this.vizualizace = vizualizace;
			this.skupinaSegmentu = skupinaSegmentu;

		}

		@Override
		public TaskPartResult<Object> runPart(int partIndex) {

			// Unless poNacteniBGInfo is set, the result starts empty, so findings from an earlier
			// run of this task do not mix into the new one.
			if (!this.poNacteniBGInfo) {
				this.kontrolaResult.clear();
			}
			KontrolyManager.this.logger.info("Spoustim kontroly, poNacteniBGInfo=" + this.poNacteniBGInfo);

			for (KontrolaPlanu kontrola : KontrolyManager.this.kontroly) {
				if (kontrola != null) {
					if (this.poNacteniBGInfo) {
					}
					// Every check adds its findings to the same shared result object.
					kontrola.runForPlan(this.kontrolaResult, this.vizualizace, this.skupinaSegmentu);
				}
			}

			// The result is stored before the broadcast, so a listener that reads
			// getDokonceneKontroly on the message already finds the new result.
			processKontrolaResult(this.kontrolaResult);

			MessageSender.getInstance().sendMessage(new KontrolyResultAvailableMessage(this.kontrolaResult));

			return null;
		}

		@Override
		public boolean isSameTask(Task o) {
			if (KontrolyManager.this.isDebugEnabled)
				KontrolyManager.this.logger.debug("stejna kontrola? " + super.isSameTask(o));
			// Tasks that the base comparison finds different stay different; equal ones must also
			// agree on poNacteniBGInfo. The cast requires super.isSameTask to return true only for
			// another TaskKontrolyNaPozadi.
			if (!super.isSameTask(o)) {
				return false;
			}

			return this.poNacteniBGInfo == ((TaskKontrolyNaPozadi) o).poNacteniBGInfo;
		}

	}

	public TaskManager getTaskManager() {
		return this.taskManager;
	}

	public void setTaskManager(TaskManager reTaskManager) {
		this.taskManager = reTaskManager;
	}

	public synchronized List<KontrolaPlanu> getKontroly() {
		return this.kontroly;
	}

	public synchronized void setKontroly(List<KontrolaPlanu> kontroly) {
		this.kontroly = kontroly;
	}

	public Set<SPEKontrolaResult> getDokonceneKontroly() {
		return this.dokonceneKontroly;
	}

	/*
	 * (non-Javadoc)
	 * @see cz.zcu.stag.swingapp.messages.MessageRecipient#messageReceived(cz.zcu.stag.swingapp.messages.GenericMessage)
	 */
	@Override
	public void messageReceived(GenericMessage message) {
		if (message instanceof PlanChangedMessage) {
			final PlanChangedMessage changedMessage = (PlanChangedMessage) message;
			runForPlan(changedMessage.getVizualizace(), null);
		} else if (message instanceof OtevrenePlanyChangeMessage) {
			final OtevrenePlanyChangeMessage planyChangeMessage = (OtevrenePlanyChangeMessage) message;
			if (planyChangeMessage.getType() == OtevrenePlanyChangeMessage.CLOSE) {
				// uvolnit vysledek kontrol tohoto planu
				SPEKontrolaResult dummyResult = new SPEKontrolaResult(planyChangeMessage.getVizualizace());
				// The freshly built result removes the stored one only if SPEKontrolaResult
				// equality matches results built for the same vizualizace. It is then broadcast in
				// place of a real result for the closed plan.
				this.dokonceneKontroly.remove(dummyResult);
				MessageSender.getInstance().sendMessage(new KontrolyResultAvailableMessage(dummyResult));
			}
		} else if (message instanceof ModulSelectMessage) {
			final ModulSelectMessage selectMessage = (ModulSelectMessage) message;
			if (this.isDebugEnabled)
				this.logger.debug("runnig kontrola for module " + selectMessage.getSpeSkupinaSegmentu());
			runForPlan(selectMessage.getVizualizace(), selectMessage.getSpeSkupinaSegmentu());
		}
	}

	private void processKontrolaResult(SPEKontrolaResult kontrolaResult) {

		// HashSet.add keeps an existing equal element, so the old result is removed first for the
		// new object to take its place. Holding the set's lock makes the pair atomic for other
		// code that locks it too.
		synchronized (this.dokonceneKontroly) {

			/*
			 * Odstran puvodni result tohoto planu
			 */
			this.dokonceneKontroly.remove(kontrolaResult);

			/*
			 * pridat novy result
			 */
			this.dokonceneKontroly.add(kontrolaResult);
		}

	}
}
