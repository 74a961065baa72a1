package cz.zcu.stag.commons.reports.pdfpostprocessors;

import cz.zcu.genericdao.api.QueryBeforeFinishProcessor;
import cz.zcu.logging.Logger;
import cz.zcu.portletpages.stagportal.StagUserManagerInterface;
import cz.zcu.portletpages.stagportal.StagUserManagerReference;
import cz.zcu.reports.logic.processing.ProcessingContext;
import cz.zcu.stag.beans.users.StagUserRole;
import cz.zcu.stag.beans.users.StagUserStudentRole;
import cz.zcu.stag.dao.student.StudentDAO;

import java.util.Date;

import org.springframework.beans.factory.annotation.Required;

/**
 * Processor pro QueryDefinition po provedeni vyberoveho dotazu potvrzeni o studiu. Jestli byl reprot spusten
 * studentem, zaznamenava datum a cas spusteni jako datum posledniho tiskuPotvrzeni.
 *
 */
public class PotvrzeniPecetBeforeFinishProcessor implements QueryBeforeFinishProcessor {
	
	/** Logger */
	private static final Logger logger = Logger.getLogger(PotvrzeniPecetBeforeFinishProcessor.class);
	private static final boolean isDebugEnabled = logger.isDebugEnabled();
	
	/** DAO studenta */
	private StudentDAO studentDAO;
 
	/**
	 * Records the print date only when the current thread's user is a student in their own role. A
	 * switched role, no user, or no user manager leaves the data unchanged.
	 */
	@Override
	public void reportBeforeFinish(ProcessingContext processingContext) {
		// zjisteni, jestli prihlaseny uzivatel je studentem a nenaimpersonuje nekoho jineho
		// tzn. prepnutou roli
		StagUserManagerInterface stagUserManagerInterface = StagUserManagerReference.getStagUserManagerInterface();
		StagUserRole stagUserRole = stagUserManagerInterface == null ? null : stagUserManagerInterface.getFromThreadLocal();
		if(stagUserRole != null && stagUserRole.isStudent() && !stagUserRole.isPrepnutaRole()) {
			// The cast relies on isStudent() implying a StagUserStudentRole.
			StagUserStudentRole studentRole = (StagUserStudentRole) stagUserRole;
			logger.info("Ukladam ke studentovi datum posledniho tisku potvrzeni o studiu. OsCislo=" + studentRole.getOsCislo());
			// The timestamp is taken when the report finishes, not when it was requested.
			studentDAO.ulozDatumPoslednihoTiskuPotvrzeniSPeceti(new Date(), studentRole.getOsCislo());
		}
	}

	/**
	 * Spring must inject this; the DAO is used without a null check.
	 */
	@Required
	public void setStudentDAO(StudentDAO studentDAO) {
		this.studentDAO = studentDAO;
	}
}
