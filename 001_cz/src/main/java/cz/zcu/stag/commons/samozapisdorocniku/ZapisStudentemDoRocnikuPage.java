/*
 * Renders and handles a student's self-enrolment into the next year of study. myDoView reads
 * faculty text parameters for the user's current role and the student's record for the
 * pre-enrolment year, then exposes flags, the allowed date window, study checks and message texts
 * to the JSP as request attributes. doAction refuses read-only roles and, when self-enrolment is
 * enabled, sends a portlet message and calls the DAO, reporting success or a DataAccessException
 * as a user message. Both paths rely on the injected DAOs and managers being set first.
 */
package cz.zcu.stag.commons.samozapisdorocniku;

import cz.zcu.logging.Logger;
import cz.zcu.portletpages.PageJSP;
import cz.zcu.portlets.HelperFunctions;
import cz.zcu.portlets.session.Chyba;
import cz.zcu.portlets.session.Informace;
import cz.zcu.portlets.session.ZpravyBean;
import cz.zcu.stag.beans.users.StagUser;
import cz.zcu.stag.dao.student.StudentDAO;
import cz.zcu.stag.logic.managers.users.StagUserManager;
import cz.zcu.stag.manager.ParametryStaguManager;
import cz.zcu.stag.manager.StagCommonDataManager;
import cz.zcu.stag.portlets.messaging.PortletMessage;
import cz.zcu.stag.portlets.messaging.PortletMessageHelper;
import cz.zcu.stag.rwdao.samozapisdorocniku.ZapisStudentemDoRocnikuDAO;
import cz.zcu.util.resources.ResourceInfo;
import cz.zcu.validation.WebFormsViewBean;
import cz.zcu.wrappers.GenericActionRequest;
import cz.zcu.wrappers.GenericActionResponse;
import cz.zcu.wrappers.GenericContext;
import cz.zcu.wrappers.GenericException;
import cz.zcu.wrappers.GenericRenderRequest;
import cz.zcu.wrappers.GenericRenderResponse;
import cz.zcu.wrappers.destination.GenericDestination;

import java.io.Serializable;
import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.springframework.dao.DataAccessException;

/**
 * Nastránka pro funkcionalitu Samozapis studenta do ročníku.
 */
public class ZapisStudentemDoRocnikuPage extends PageJSP<Serializable, WebFormsViewBean<Serializable>> {
	
	/**
	 * Fallback window used when the faculty parameter is null: two day-month parts split by "|",
	 * each completed with the pre-enrolment year during parsing.
	 */
	public static final String SAMOZAPIS_DO_ROC_OD_DO_DEFAULT = "01.09.|01.10.";
	
	private static final Logger logger = Logger.getLogger(ZapisStudentemDoRocnikuPage.class);
	
	private StudentDAO studentDAO;
	
	private ParametryStaguManager parametryStaguManager;
	
	private StagCommonDataManager stagCommonDataManager;
	
	private ZapisStudentemDoRocnikuDAO zapisStudentemDoRocnikuDAO;
	
	
	/**
	 * Builds the view state only; nothing is written here, and a bad interval setting becomes a
	 * user error message, not an exception.
	 */
	@Override
	protected void myDoView(GenericContext context, GenericRenderRequest request, GenericRenderResponse response, 
							Serializable sessionBean, WebFormsViewBean<Serializable> viewBean) {
		String lang = request.getLocale().getLanguage();
		ResourceInfo info = ResourceInfo.getResourceInfo(request.getLocale());
		
		// aktuální student/uživatel
		StagUser stagUser = StagUserManager.getInstance().getStagUser(request);
		request.setAttribute("stagUser", stagUser);
		
		String rokPredzapisu = stagCommonDataManager.getObdobi().getRokPredzapisu();
    	// May return null when the student has no record for that year; the ZLA rule below relies
    	// on that.
    	Map studentVRoce = studentDAO.selectStudentVRoceInfo(stagUser.getActualOsCislo(), rokPredzapisu);
    	request.setAttribute("studentVRoce", studentVRoce);
    	
		// povolen samozápis?
		boolean samozapisPovolen = "A".equals(parametryStaguManager.selectTextovyParametrFak("ZSDR_SAMOZAPIS_DO_ROC_POVOLEN",
				stagUser.getActualRole()));
		// Only the exact value "A" enables self-enrolment; null or any other text disables it.
		request.setAttribute("samozapisPovolen", samozapisPovolen);
		
		// povolen samozápis i do 1. ročníků?
		boolean samozapisIProPrvniRocniky = "A".equals(parametryStaguManager.selectTextovyParametrFak("ZSDR_SAMOZAPIS_I_PRVNI_ROCNIKY",
				stagUser.getActualRole()));
		request.setAttribute("samozapisIProPrvniRocniky", samozapisIProPrvniRocniky);
		
		// potvrzovani kontrol studia ZLA a ZLB (vychozi hodnota: A = obe)
		String potvrzovaniKontrolZLAaZLB = HelperFunctions.nvl(parametryStaguManager.selectTextovyParametrFak("ZSDR_POTVRZ_KONTROL_ZLA_A_ZLB",
				stagUser.getActualRole()), "A");
		// potvrzovani ZLA - jen pokud student nema udaje v roce nebo studuje vice nez 1 rok
		boolean potvrzovatZLA = ("A".equals(potvrzovaniKontrolZLAaZLB) || "ZLA".equals(potvrzovaniKontrolZLAaZLB))
				&& (studentVRoce == null || ((BigDecimal)studentVRoce.get("pocet_let_studia")).intValue() > 1);
		// True only when the parameter is "A" or "ZLA" and the student either has no record or has
		// studied more than one year; e.g. value "ZLB", or pocet_let_studia 1, gives false.
		request.setAttribute("potvrzovatZLA", potvrzovatZLA);
		// potvrzovani ZLB
		boolean potvrzovatZLB = "A".equals(potvrzovaniKontrolZLAaZLB) || "ZLB".equals(potvrzovaniKontrolZLAaZLB);
		// Unlike ZLA, this flag ignores the length of study.
		request.setAttribute("potvrzovatZLB", potvrzovatZLB);
		
		// parsovani intervalu casu, v kterem je umozneno samozapis do rocniku
		// format hodnoty ZSDR_SAMOZAPIS_DO_ROC_OD_DO: dd.MM.|dd.MM. (s casem ve tvaru dd.MM. HH:mm, datum a cas oddeleny mezerou)
		String intervalSamozapisu = HelperFunctions.nvl(
				parametryStaguManager.selectTextovyParametrFak("ZSDR_SAMOZAPIS_DO_ROC_OD_DO", stagUser.getActualRole()),
				SAMOZAPIS_DO_ROC_OD_DO_DEFAULT);
		// The date-only format expects the year glued straight after "dd.MM.", which matches how
		// the parameter parts end with a dot.
		SimpleDateFormat formatter = new SimpleDateFormat("dd.MM.yyyy");
		SimpleDateFormat formatter2 = new SimpleDateFormat("dd.MM.yyyy HH:mm");
		// Both bounds start null, so a part that fails to parse reaches the JSP as null.
		Date samozapisOd = null;
		Date samozapisDo = null;
		try {
			// Each half is checked for ":" to pick a format: without a time the year is appended,
			// with a time the space between date and time is replaced by the year plus a space,
			// turning "dd.MM. HH:mm" into "dd.MM.yyyy HH:mm".
			if (!intervalSamozapisu.substring(0, intervalSamozapisu.indexOf("|")).contains(":")) {
				samozapisOd = formatter.parse(intervalSamozapisu.substring(0, intervalSamozapisu.indexOf("|")) + rokPredzapisu);
			} else {
				samozapisOd = formatter2.parse(intervalSamozapisu.substring(0, intervalSamozapisu.indexOf("|")).replace(" ", rokPredzapisu + " "));
			}
			// The end part is everything after the first "|", so it is parsed independently of how
			// the start part was written.
			if (!intervalSamozapisu.substring(intervalSamozapisu.indexOf("|")+1).contains(":")) {
				samozapisDo = formatter.parse(intervalSamozapisu.substring(intervalSamozapisu.indexOf("|")+1) + rokPredzapisu);
			} else {
				samozapisDo = formatter2.parse(intervalSamozapisu.substring(intervalSamozapisu.indexOf("|")+1).replace(" ", rokPredzapisu + " "));
			}
		} catch(ParseException pe) {
			// zobrazim uzivatelskou hlasku o spatne nastavenem obdobi
			ZpravyBean.pridejZpravu(request, new Chyba(info.getString("samozapis.studenta.do.rocniku.Spatne.nastavene.obdobi")));
		}
		// Set even after a parse error, so the JSP must cope with either date being null.
		request.setAttribute("samozapisOd", samozapisOd);
		request.setAttribute("samozapisDo", samozapisDo);
		
		// pouze pokud je samozápis povolen
		if (samozapisPovolen) {
		
			// seznam kontrol studia
			List kontrolyStudiaList = studentDAO.selectKontrolyStudia(stagUser.getActualOsCislo(), lang); 
			// Loaded only when self-enrolment is enabled; otherwise the attribute stays unset.
			request.setAttribute("kontrolyStudiaList", kontrolyStudiaList);
			
			// hláska zobrazovaná při případném neplnění podmínek splnění kontrol studia
			if (kontrolyStudiaList != null && kontrolyStudiaList.size() > 0) {
				// The failure message is looked up only when at least one study check exists.
				request.setAttribute("hlaskaPriNesplnenychKontrolachStudia",
						parametryStaguManager.selectTextovyParametrFak("cs".equals(lang) ? "ZSDR_NESPL_KONTROLY_HLASKA_CS" : "", stagUser.getActualRole()));
			}
			// pokud student musi potvrzovat, ze nema splnene ZLA a ZLB
			request.setAttribute("hlaskaPodZLAaZLB",
					parametryStaguManager.selectTextovyParametrFak("cs".equals(lang) ? "ZSDR_HLASKA_PRO_ZLA_A_ZLB_CS" : "ZSDR_HLASKA_PRO_ZLA_A_ZLB_EN", stagUser.getActualRole()));
		}
		
		// aktualni rok predzapisu (pro zobrazeni)
		request.setAttribute("rokPredzapisu", rokPredzapisu);
	}
	
	/**
	 * Performs the enrolment itself; checks run in order: read-only role, then the enable
	 * parameter, then the write.
	 */
	public GenericDestination doAction(GenericContext context, GenericActionRequest request, GenericActionResponse response, Serializable sessionBean) 
	throws GenericException {
		
		ResourceInfo info = ResourceInfo.getResourceInfo(request.getLocale());
		
		// aktuální student/uživatel
		StagUser stagUser = StagUserManager.getInstance().getStagUser(request);
		
		// nejedná se o readOnly přihlášení?
		if (stagUser.isActualRolePouzeKeCteni()) {
			// akci neprovedu a zobrazim uzivatelskou hlasku
			ZpravyBean.pridejZpravu(request, new Chyba(info.getString("common.Pod.prepnutou.identitou.nelze.provadet.zapisovaci.operace")+"."));
			// Read-only sessions stop before the enable parameter is even read, so no write
			// happens.
			return null;
		}
		
		// povolen samozápis
		boolean samozapisPovolen = "A".equals(parametryStaguManager.selectTextovyParametrFak("ZSDR_SAMOZAPIS_DO_ROC_POVOLEN",
				stagUser.getActualRole()));
		
		// When disabled, the action silently does nothing and adds no message.
		if (samozapisPovolen) {
			try {
				// Sent before the DAO call, so other portlets get the message even if the write
				// then fails.
				PortletMessageHelper.sendMessage(request.getSession(), new PortletMessage("MSG_ZAPIS_STUDENTEM_DO_ROCNIKU", "MSG_ZAPIS_STUDENTEM_DO_ROCNIKU"));
				
				String remoteIp = (String) request.getAttribute("client_ip");
				zapisStudentemDoRocnikuDAO.zapisDoDalsihoRocniku(remoteIp == null? "0.0.0.0" : remoteIp); 
				
				ZpravyBean.pridejZpravu(request, new Informace(info.getString("samozapis.studenta.do.rocniku.Samozapis.ok")+"."));
			} catch (DataAccessException e) {
				// vypsani uzivatelske hlasky a zalogovani
				ZpravyBean.pridejZpravu(request, new Chyba(info.getString("samozapis.studenta.do.rocniku.Samozapis.chyba")+"."));
				// Only DataAccessException is caught; other runtime errors propagate out of
				// doAction.
				logger.error("SamozapisStudentaDoRocniku", new Object[] {e});
			}
		}
		return null;
	}
	

	
	
	/* ******************************************************************************** */
	/*                                 S E T T E R S                                    */
	/* ******************************************************************************** */

	public void setStudentDAO(StudentDAO studentDAO) {
		// Used by the view for the student's year record and the list of study checks.
		this.studentDAO = studentDAO;
	}

	public void setParametryStaguManager(ParametryStaguManager parametryStaguManager) {
		// Source of every faculty text parameter read per role in both paths.
		this.parametryStaguManager = parametryStaguManager;
	}

	public void setStagCommonDataManager(StagCommonDataManager stagCommonDataManager) {
		// Supplies the current period, from which the pre-enrolment year is taken.
		this.stagCommonDataManager = stagCommonDataManager;
	}

	public void setZapisStudentemDoRocnikuDAO(ZapisStudentemDoRocnikuDAO zapisStudentemDoRocnikuDAO) {
		// Used only by doAction to perform the enrolment write.
		this.zapisStudentemDoRocnikuDAO = zapisStudentemDoRocnikuDAO;
	}
	
}
