/*
 * Carries out plan editing for the GUI. Each write method changes rows through the plan, segment,
 * block or subject DAOs and then sends a message naming the affected plan, mostly a
 * PlanChangedMessage, which KontrolyManager answers by rerunning its checks. Searches pass their
 * beans straight to the DAOs, and plan rows become SPEPlan beans through the visualization
 * manager. Every subject placement is inserted through vlozitUmisteniPredmetu, which on a
 * duplicate key marks the current Spring transaction for rollback and reports the duplicate on the
 * status line, so its callers must run inside a transaction.
 */
package cz.zcu.stag.planeditor.dao;

import cz.zcu.stag.planeditor.beans.PodminujiciPredmetVarianta;
import cz.zcu.stag.planeditor.beans.PredmetVarianta;
import cz.zcu.stag.planeditor.beans.SPEBlok;
import cz.zcu.stag.planeditor.beans.SPEObor;
import cz.zcu.stag.planeditor.beans.SPEPlan;
import cz.zcu.stag.planeditor.beans.SPEPredmet;
import cz.zcu.stag.planeditor.beans.SPESegment;
import cz.zcu.stag.planeditor.beans.SPESkupinaSegmentu;
import cz.zcu.stag.planeditor.beans.SPEUmisteniPredmetuVBloku;
import cz.zcu.stag.planeditor.beans.SPEUmisteniPredmetuVBlokuUpdateBean;
import cz.zcu.stag.planeditor.beans.SPEVizualizace;
import cz.zcu.stag.planeditor.beans.dnd.BasicTransferable;
import cz.zcu.stag.planeditor.beans.search.OborSearchBean;
import cz.zcu.stag.planeditor.beans.search.PlanSearchBean;
import cz.zcu.stag.planeditor.beans.search.PredmetSearchBean;
import cz.zcu.stag.planeditor.beans.search.SegmentSearchBean;
import cz.zcu.stag.planeditor.dao.blok.SPEBlokDAO;
import cz.zcu.stag.planeditor.dao.obor.OborDAO;
import cz.zcu.stag.planeditor.dao.plan.SPEPlanDAO;
import cz.zcu.stag.planeditor.dao.predmet.SPEPredmetDAO;
import cz.zcu.stag.planeditor.dao.segment.SPESegmentDAO;
import cz.zcu.stag.planeditor.gui.actions.PlanDeletedMessage;
import cz.zcu.stag.planeditor.main.SPEWorkspace;
import cz.zcu.stag.planeditor.messages.PlanChangedMessage;
import cz.zcu.stag.swingapp.main.Application;
import cz.zcu.stag.swingapp.messages.MessageSender;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.swing.JOptionPane;

import org.apache.log4j.Logger;
import org.springframework.dao.DuplicateKeyException;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.transaction.interceptor.TransactionAspectSupport;

/**
 * Implementace SPEPlanManager rozhraní administrátorské aplikace.
 */
public class SPEPlanManagerImpl implements SPEPlanManager {
	private Logger logger = Logger.getLogger(SPEPlanManagerImpl.class);

	/**
	 * Read once at construction, so a later change of the log level does not turn the debug output
	 * here on or off.
	 */
	private boolean isDebugEnabled = this.logger.isDebugEnabled();

	private SPEVizualizaceManagerImpl vizualizaceManager;

	private SPEPlanDAO spePlanDAO;

	private SPESegmentDAO speSegmentDAO;

	private SPEBlokDAO speBlokDAO;

	private SPEPredmetDAO spePredmetDAO;

	private OborDAO oborDAO;

	private CiselnikManager ciselnikManager;

	private DNDKontrolyManager dndKontrolyManager;

	public SPEPlanManagerImpl() {
		super();
	}

	@Override
	public List<SPEPlan> searchForPlan(PlanSearchBean searchBean) {
		List<Map<String, Object>> planyList;
		List<SPEPlan> result;

		planyList = this.spePlanDAO.planSearch(searchBean);
		// The visualization manager turns the raw query rows into SPEPlan beans.
		result = this.vizualizaceManager.setupPlany(planyList);

		return result;
	}

	@Override
	public SPEVizualizace setupPublicVizualizace(SPEPlan plan, boolean readonlyForce) {
		List<SPEPredmet> _predmety;

		// Loads the plan's subjects for the plan's own validity year; the visualization is then
		// built from the plan and that list.
		_predmety = this.spePlanDAO.selectVizualizacePlanPredmety(plan.getStplidno(), plan.getRokPlatnosti(), null, null, "cs");

		return this.vizualizaceManager.setupPublicVizualizace(plan, _predmety, readonlyForce);
	}

	@Override
	public SPEVizualizace setupPublicVizualizace(SPEVizualizace vizualizace) {
		// Reloads the plan by its id so the new visualization reflects stored data; an
		// IllegalStateException follows if the plan is gone or matches more than once.
		SPEPlan plan = searchForPlan(vizualizace.getPlan().getStplidno());
		return setupPublicVizualizace(plan, vizualizace.isReadonlyForce());
	}

	@Override
	public SPEPlan searchForPlan(Integer stplidno) {
		List<Map<String, Object>> planyList = this.spePlanDAO.getPlan(stplidno);
		List<SPEPlan> plany = this.vizualizaceManager.setupPlany(planyList);
		// Exactly one plan is expected per stplidno. Zero and several both throw
		// IllegalStateException; for example, a deleted plan gives the "Nebyl nalezen" message.
		if (plany.size() == 1) {
			return plany.get(0);
		} else if (plany.size() > 1) {
			throw new IllegalStateException("Bylo nalezeno vic planu se stplidno = " + stplidno + ": " + plany);
		}
		if (plany.size() == 0) {
			throw new IllegalStateException("Nebyl nalezen plan se stplidno = " + stplidno + "...");
		}
		return null;
	}

	@Override
	public void ulozitPlan(SPEPlan formBean) {
		// A non-null stplidno marks an existing plan, which is updated and announced. A new plan
		// is inserted and opened in the workspace instead, and no PlanChangedMessage is sent for
		// it.
		if (formBean.getStplidno() != null) {
			this.spePlanDAO.updatePlan(formBean);
			MessageSender.getInstance().sendMessage(new PlanChangedMessage(formBean.getStplidno()));
		} else {
			this.spePlanDAO.insertPlan(formBean);
			ArrayList<SPEPlan> plany = new ArrayList<SPEPlan>();
			plany.add(formBean);
			SPEWorkspace.getInstance().otevritPlan(plany, false);
		}
	}

	@Override
	public List<SPESegment> searchForSegmenty(SegmentSearchBean searchBean) {
		return this.speSegmentDAO.segmentSearch(searchBean);
	}

    @Override
    @Transactional
	public void ulozitSegment(SPESegment formBean) {
		// The segment row and its order row are written as a pair: both are updated for an
		// existing segment and both are inserted for a new one, within one @Transactional call.
		if (formBean.getSespidno() != null) {
			this.speSegmentDAO.updateSegment(formBean);

			this.speSegmentDAO.updatePoradiSegmentu(formBean);
		} else {
			this.speSegmentDAO.insertSegment(formBean);
			this.speSegmentDAO.insertPoradiSegmentu(formBean);
			if (this.isDebugEnabled)
				this.logger.debug(formBean);
		}

		MessageSender.getInstance().sendMessage(new PlanChangedMessage(formBean.getSpePlan().getStplidno()));

	}

	@Override
	public void ulozitBlok(SPEBlok formBean) {
		if (this.isDebugEnabled)
			this.logger.debug(formBean);
		if (formBean.getBlokidno() != null) {
			this.speBlokDAO.updateBlok(formBean);
		} else {
			this.speBlokDAO.insertBlok(formBean);
		}

		MessageSender.getInstance().sendMessage(new PlanChangedMessage(formBean.getSpePlan().getStplidno()));
	}

	@Override
	public void smazatBlok(SPEBlok blok) {
		if (this.isDebugEnabled)
			this.logger.debug("deleting blokidno: " + blok);

		// plany holds the plans that use the block. Only when there is more than one is the user
		// asked, and any answer other than Yes, including closing the dialog, leaves everything
		// unchanged.
		List<SPEPlan> plany = this.spePlanDAO.selectPlanyBloku(blok.getBlokidno());
		if (this.isDebugEnabled)
			this.logger.debug(plany);
		if (plany.size() > 1) {
			int result = JOptionPane.showConfirmDialog(null, MessageFormat.format("Tento blok je použitý v {0} dalších studijních plánech.\n"
					+ "Smazáním jej odstraníte ze všech těchto plánů. \n\n"
					+ " Chcete vybraný blok opravdu smazat?", plany.size()), "Potvrdit smazání bloku",
					JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE);
			if (result != JOptionPane.YES_OPTION) {
				return;
			}
		}

		// The block's subject placements are deleted before the block row. The method has no
		// @Transactional, so each delete is executed as its own separate step.
		for (SPEPredmet p : blok.getPredmety()) {
			this.spePredmetDAO.deleteUmisteniPredmetu(p, blok);
		}

		this.speBlokDAO.smazatBlok(blok.getBlokidno());

		// Only the plan that the block belongs to is notified, even when the block was also used
		// by other plans.
		MessageSender.getInstance().sendMessage(new PlanChangedMessage(blok.getSpePlan().getStplidno()));
	}

	@Override
	public void zaraditBlok(SPEBlok blok, SPESegment segment, BasicTransferable.TypOperace typOperace) {
		SPEBlok newBlok = blok;
		// COPY inserts a new block: the id is cleared so that insertBlok creates a row, and the
		// validity year and segment are taken from the target. MOVE only points the existing block
		// at the target segment. Any other operation saves nothing, but the message is still sent.
		if (typOperace == BasicTransferable.TypOperace.COPY) {
			newBlok = new SPEBlok(blok);
			newBlok.setBlokidno(null);
			newBlok.setRokPlatnosti(segment.getSpePlan().getRokPlatnosti());
			newBlok.setSespidno(segment.getSespidno());
			this.speBlokDAO.insertBlok(newBlok);
		} else if (typOperace == BasicTransferable.TypOperace.MOVE) {
			blok.setSespidno(segment.getSespidno());
			this.speBlokDAO.updateBlok(blok);
		}
		// The message names the target plan; for a MOVE between plans, the source plan gets none.
		MessageSender.getInstance().sendMessage(new PlanChangedMessage(segment.getSpePlan().getStplidno()));
	}

	@Override
	public List<PredmetVarianta> searchForPredmetyPlan(PredmetSearchBean searchBean) {
		return this.spePredmetDAO.selectPredmety(searchBean);
	}

	@Override
	public void smazatUmisteniPredmetu(SPEUmisteniPredmetuVBloku predmet) {
		this.spePredmetDAO.deleteUmisteniPredmetu(predmet);
		MessageSender.getInstance().sendMessage(new PlanChangedMessage(predmet.getSpeBlok().getSpePlan().getStplidno()));
	}

	@Override
	@Transactional
	public void ulozitUmisteniPredmetu(SPEUmisteniPredmetuVBlokuUpdateBean umisteniPredmetuVBloku, SPEPlan plan) {
		// The old placement is deleted when the new block is in the same plan as the old one or is
		// the same block, which makes the change a move. Into another plan's block, the subject is
		// added and the old placement stays. A rejected insert also undoes this delete through the
		// transaction rollback.
		if (umisteniPredmetuVBloku.getNewBlok().getSpePlan().equals(umisteniPredmetuVBloku.getSpeBlok().getSpePlan())
				|| umisteniPredmetuVBloku.getNewBlok().equals(umisteniPredmetuVBloku.getSpeBlok())) {
			this.spePredmetDAO.deleteUmisteniPredmetu(umisteniPredmetuVBloku);
		}
		// nove vlozeni predmetu
		if (this.isDebugEnabled)
			this.logger.debug(umisteniPredmetuVBloku);
		if (!vlozitUmisteniPredmetu(umisteniPredmetuVBloku)) {
			return;
		}
		MessageSender.getInstance().sendMessage(new PlanChangedMessage(plan.getStplidno()));
	}

	@Override
	@Transactional
	public void pridatPredmet(List<PredmetVarianta> predmety, SPEPlan plan, SPEBlok blok, String rocnik, String semestr) {
		// The loop stops at the first subject already in the block. Because the rollback mark
		// covers the whole transaction, subjects inserted earlier in the loop are undone as well
		// and no message is sent. For example, three subjects with a duplicate second one leave
		// the block unchanged.
		for (PredmetVarianta predmetVarianta : predmety) {
			if (!pridatPredmet(predmetVarianta, blok, rocnik, semestr)) {
				return;
			}
		}
		MessageSender.getInstance().sendMessage(new PlanChangedMessage(plan.getStplidno()));
	}

	@Override
	@Transactional
	public void pridatPredmet(PodminujiciPredmetVarianta chybejici, SPEPlan plan, SPEBlok blok, String rocnik, String semestr) {
		// The condition subject is passed to the PredmetVarianta helper. Its result is ignored, so
		// the message is sent even when the insert was rejected.
		pridatPredmet(chybejici, blok, rocnik, semestr);
		MessageSender.getInstance().sendMessage(new PlanChangedMessage(plan.getStplidno()));
	}

	/**
	 * Adds a subject of another plan (same variant year, department and code) to the block.
	 */
	@Override
	@Transactional
	public void pridatPredmet(SPEPredmet chybejici, SPEPlan plan, SPEBlok blok, String rocnik, String semestr) {
		// Only the variant year, department and code are copied into a fresh SPEPredmet; the year
		// of study, semester and block come from the arguments.
		SPEPredmet predmet = new SPEPredmet();
		predmet.setRokVarianty(chybejici.getRokVarianty());
		predmet.setKatedra(chybejici.getKatedra());
		predmet.setZkratka(chybejici.getZkratka());
		final SPEUmisteniPredmetuVBlokuUpdateBean umisteniPredmetuVBloku = new SPEUmisteniPredmetuVBlokuUpdateBean(predmet, blok);
		umisteniPredmetuVBloku.setNewRocnik(rocnik);
		umisteniPredmetuVBloku.setNewSemestr(semestr);
		// The target block serves as both the current and the new block, since there is no earlier
		// placement.
		umisteniPredmetuVBloku.setNewBlok(blok);
		if (!vlozitUmisteniPredmetu(umisteniPredmetuVBloku)) {
			return;
		}
		MessageSender.getInstance().sendMessage(new PlanChangedMessage(plan.getStplidno()));
	}

	private boolean pridatPredmet(PredmetVarianta predmetVarianta, SPEBlok blok, String rocnik, String semestr) {
		SPEPredmet predmet = new SPEPredmet();
		predmet.setRokVarianty(predmetVarianta.getRokVarianty());
		predmet.setKatedra(predmetVarianta.getPracZkr());
		predmet.setZkratka(predmetVarianta.getZkrPredm());
		final SPEUmisteniPredmetuVBlokuUpdateBean umisteniPredmetuVBloku = new SPEUmisteniPredmetuVBlokuUpdateBean(predmet, blok);
		umisteniPredmetuVBloku.setNewRocnik(rocnik);
		umisteniPredmetuVBloku.setNewSemestr(semestr);
		umisteniPredmetuVBloku.setNewBlok(blok);
		if (this.isDebugEnabled)
			this.logger.debug(umisteniPredmetuVBloku);
		return vlozitUmisteniPredmetu(umisteniPredmetuVBloku);
	}

	/**
	 * Vlozi umisteni predmetu. Blok, ktery predmet uz obsahuje, vlozeni odmitne: zmena volajici
	 * (transakcni) metody se cela vrati a stavovy radek rekne proc, jako odmitnuti pri tazeni.
	 */
	private boolean vlozitUmisteniPredmetu(SPEUmisteniPredmetuVBlokuUpdateBean umisteniPredmetuVBloku) {
		try {
			this.spePredmetDAO.insertUmisteniPredmetu(umisteniPredmetuVBloku);
			return true;
		} catch (DuplicateKeyException e) {
			// currentTransactionStatus needs an active Spring transaction and throws
			// NoTransactionException without one, which is why every public path to this method is
			// @Transactional. The rollback mark undoes all writes of that transaction, not only
			// this insert.
			TransactionAspectSupport.currentTransactionStatus().setRollbackOnly();
			// The message key is formatted with the department and code as its two arguments, and
			// the status line is then set red.
			SPEWorkspace.getInstance().getStatusLine().setText(Application.getInstance().getResourceInfo().getFormattedString(
					"predmet.0.1.se.v.planu.jiz.nachazi",
					new Object[] {umisteniPredmetuVBloku.getKatedra(), umisteniPredmetuVBloku.getZkratka()}));
			SPEWorkspace.getInstance().getStatusLine().setRed();
			return false;
		}
	}

	@Override
    @SuppressWarnings("unchecked")
	public List<PodminujiciPredmetVarianta> selectPodminujiciPredmety(String katedra, String zkratka, String rokVarianty) {
		return this.spePredmetDAO.selectPodminujiciPredmety(katedra, zkratka, rokVarianty);
	}

	@Override
	public List<PodminujiciPredmetVarianta> selectInformativneDoporucenePredmety(String katedra, String zkratka, String rokVarianty) {
		return this.spePredmetDAO.selectInformativneDoporucenePredmety(katedra, zkratka, rokVarianty);
	}

	@Override
	public List<PredmetVarianta> selectVyloucenePredmety(String katedra, String zkratka, String rokVarianty) {
		return this.spePredmetDAO.selectVyloucenePredmety(katedra, zkratka, rokVarianty);
	}

	@Override
	public void ulozitSkupinuSegmentu(SPESkupinaSegmentu formBean) {
		if (formBean.getOridno() != null) {
			this.speSegmentDAO.updateSkupinaSegmentu(formBean);
		} else {
			this.speSegmentDAO.insertSkupinaSegmentu(formBean);
		}

		MessageSender.getInstance().sendMessage(new PlanChangedMessage(formBean.getSpePlan().getStplidno()));
	}

	@Override
	@Transactional
	public void zrusitSkupinuSegmentu(SPESkupinaSegmentu skupinaSegmentu) {
		// The segments stay in the plan as mandatory ones; then the empty group is removed.
		for (SPESegment segment : skupinaSegmentu.getSpeSegmenty()) {
			// The changed flag reaches the database through updatePoradiSegmentu.
			segment.setPovinny(true);
			this.speSegmentDAO.updatePoradiSegmentu(segment);
		}
		// A runtime exception from this delete also rolls back the segment updates above, because
		// the method is @Transactional.
		this.speSegmentDAO.deleteSkupinaSegmentu(skupinaSegmentu.getOridno());

		MessageSender.getInstance().sendMessage(new PlanChangedMessage(skupinaSegmentu.getSpePlan().getStplidno()));
	}

    @Override
    public List<SPEObor> searchForObor(OborSearchBean searchBean) {
		if (this.isDebugEnabled)
			this.logger.debug("searching for obor: " + searchBean);

        return this.oborDAO.searchForObor(searchBean);
    }

    @Override
    public int smazatPlan(SPEVizualizace vizualizace) {
		// Returns the DAO's count and sends a PlanDeletedMessage carrying the whole vizualizace
		// instead of a PlanChangedMessage.
		int deletedCount = this.spePlanDAO.deletePlan(vizualizace.getPlan().getStplidno());
		MessageSender.getInstance().sendMessage(new PlanDeletedMessage(vizualizace));
		return deletedCount;
    }

    @Override
    public int smazatSegment(SPESegment segment){
        // The segment's order row in this plan is deleted before the segment row itself.
        this.speSegmentDAO.deletePoradiSegmentu(segment.getSespidno(), segment.getSpePlan().getStplidno());
        this.speSegmentDAO.deleteSegment(segment.getSespidno());

        MessageSender.getInstance().sendMessage(new PlanChangedMessage(segment.getSpePlan().getStplidno()));
        // No count is reported; the result is always -1.
        return -1;
    }

	public void setVizualizaceManager(SPEVizualizaceManagerImpl vizualizaceManager) {
		this.vizualizaceManager = vizualizaceManager;
	}

	public void setSpePlanDAO(SPEPlanDAO spePlanDAO) {
		this.spePlanDAO = spePlanDAO;
	}

	public CiselnikManager getCiselnikManager() {
		return this.ciselnikManager;
	}

	public void setCiselnikManager(CiselnikManager ciselnikManager) {
		this.ciselnikManager = ciselnikManager;
	}

	public void setSpeSegmentDAO(SPESegmentDAO speSegmentDAO) {
		this.speSegmentDAO = speSegmentDAO;
	}

	public void setSpeBlokDAO(SPEBlokDAO speBlokDAO) {
		this.speBlokDAO = speBlokDAO;
	}

	public void setSpePredmetDAO(SPEPredmetDAO spePredmetDAO) {
		this.spePredmetDAO = spePredmetDAO;
	}

	public void setDndKontrolyManager(DNDKontrolyManager dndKontrolyManager) {
		this.dndKontrolyManager = dndKontrolyManager;
	}

	public void setOborDAO(OborDAO oborDAO) {
		this.oborDAO = oborDAO;
	}


}
