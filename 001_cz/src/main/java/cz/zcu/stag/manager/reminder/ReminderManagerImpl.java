/*
 * Service layer for reminder records that forwards each call to the injected ReminderDAO under a
 * different method name, passing arguments and results through unchanged. The only method with
 * logic of its own is getKonkretniZaznam, which for mail use also fills the record with its
 * student and teacher lists. setReminderDAO must be called before any other method, since every
 * method dereferences the DAO.
 */
package cz.zcu.stag.manager.reminder;

import cz.zcu.stag.dao.reminder.ReminderDAO;
import cz.zcu.stag.dao.reminder.ReminderData;
import cz.zcu.stag.dao.reminder.ReminderSearchBean;
import cz.zcu.stag.dao.reminder.SeznamUciteluData;
import cz.zcu.stag.dao.reminder.SeznamUciteluSearchBean;

import java.util.List;

public class ReminderManagerImpl implements ReminderManager {

	/**
	 * Set only through setReminderDAO and null until then.
	 */
	private ReminderDAO reminderDAO;	

	public List<ReminderData> getVsechnaData(ReminderSearchBean searchBean) {
		return reminderDAO.selectVsechnaData(searchBean);
	}

	/**
	 * Loads one record; with mail true it also runs the two list queries and attaches their
	 * results, so the caller gets a record that already carries its students and teachers.
	 */
	public ReminderData getKonkretniZaznam(ReminderSearchBean searchBean, boolean mail) {

		ReminderData reminderData = reminderDAO.selectKonkretniZaznam(searchBean, mail);

		if (mail) {
			// Both list queries run even when the record itself was not found; their results are
			// then dropped.
			List<ReminderData> reminderDataListStudenti = reminderDAO.selectStudenti(searchBean);
			List<ReminderData> reminderDataListVyucujici = reminderDAO.selectVyucujici(searchBean);

			if (reminderData != null) {
				// A null list leaves the record's existing student or teacher data as it was
				// instead of clearing it.
				if (reminderDataListStudenti != null) {
					reminderData.setStudentiData(reminderDataListStudenti);
				}

				if (reminderDataListVyucujici != null) {
					reminderData.setVyucujiciData(reminderDataListVyucujici);
				}
			}
		}

		return reminderData;
	}

	public int vlozNovyZaznam(ReminderData reminderData) {
		return reminderDAO.insertNovyZaznam(reminderData);
	}

	public void upravZaznam(ReminderData reminderData) {
		reminderDAO.updateZaznam(reminderData);
	}

	public void smazZaznam(ReminderData reminderData) {
		reminderDAO.deleteSmazatZaznam(reminderData);
	}

	public void upravEmaily(ReminderData reminderData) {
		reminderDAO.updateEmaily(reminderData);
	}

	public void vlozStudenta(ReminderData reminderData) {
		reminderDAO.insertStudent(reminderData);
	}

	public void smazStudenta(ReminderData reminderData) {
		reminderDAO.deleteStudent(reminderData);
	}

	public void vlozVyucujiciho(ReminderData reminderData) {
		reminderDAO.insertVyucujici(reminderData);
	}

	public void smazVyucujiciho(ReminderData reminderData) {
		reminderDAO.deleteVyucujici(reminderData);
	}

	/**
	 * Runs the same query that getKonkretniZaznam uses for mail, on its own.
	 */
	public List<ReminderData> getStudenti(ReminderSearchBean searchBean) {
		return reminderDAO.selectStudenti(searchBean);
	}

	public List<ReminderData> getUcitele(ReminderSearchBean searchBean) {
		return reminderDAO.selectVyucujici(searchBean);
	}

	public void zastavPosilani(ReminderData reminderData) {
		reminderDAO.updatePosilani(reminderData);
	}

	public ReminderData jeVyucujiciVDB(ReminderSearchBean searchBean) {
		return reminderDAO.selectUcitel(searchBean);
	}

	public ReminderData jeStudentVDB(ReminderSearchBean searchBean) {
		return reminderDAO.selectStudent(searchBean);
	}

	public List<SeznamUciteluData> getSeznamucitelu(
			SeznamUciteluSearchBean searchBean) {
		return reminderDAO.selectSeznamUcitelu(searchBean);
	}

	public void setReminderDAO(ReminderDAO reminderDAO) {
		this.reminderDAO = reminderDAO;
	}
}
