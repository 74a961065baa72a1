/*
 * A form that puts the current user into the waiting queue for an exam term, with a deadline after
 * which the entry is no longer valid. doInitializeForm splits the instance ID to get the term,
 * grade-semester and study-plan identifiers and stores them in form fields. It also pre-fills the
 * deadline with the term's date and its "hod_od" time. doPerformForm reads those fields back and
 * builds the deadline from the date plus an optional time. It checks the deadline against the
 * current time and the term's dates, then calls zapisDoFrontyCekatelu. A database failure sends
 * the user back to the queue page through doValidationFailed.
 */
package cz.zcu.stag.commons.frontacekatelu;

import cz.zcu.logging.Logger;
import cz.zcu.portletpages.GenericPagePortletDestination;
import cz.zcu.portlets.HelperFunctions;
import cz.zcu.portlets.session.Chyba;
import cz.zcu.portlets.session.Informace;
import cz.zcu.portlets.session.ZpravyBean;
import cz.zcu.stag.beans.users.StagUser;
import cz.zcu.stag.dao.zkousky.ZkouskyDAO;
import cz.zcu.stag.logic.managers.users.StagUserManager;
import cz.zcu.stag.rwdao.zapisnazkousku.ZapisZkouskyDAO;
import cz.zcu.util.resources.ResourceInfo;
import cz.zcu.validation.FormPerformInput;
import cz.zcu.validation.WebForm;
import cz.zcu.validation.WebFormData;
import cz.zcu.validation.WebFormsViewBean;
import cz.zcu.wrappers.GenericRequest;
import cz.zcu.wrappers.destination.GenericDestination;
import cz.zcu.wrappers.destination.GenericSimpleDestination;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Map;

import org.springframework.dao.DataAccessException;

public class FrontaCekateluForm extends WebForm<FrontaCekateluSessionBean> {

	private static final Logger logger = Logger.getLogger(FrontaCekateluForm.class);
	
	private ZkouskyDAO zkouskyDAO;
	private ZapisZkouskyDAO zapisZkouskyDAO;
	
	@Override
	public void doInitializeForm(WebFormData formData, WebFormsViewBean<FrontaCekateluSessionBean> viewBean) {
		if (HelperFunctions.isEmptyTrim(formData.getInstanceID())) 
			throw new IllegalArgumentException("Chyba - nenalezena inicializační data pro formulář pro zadání rozhodnutí o uznání předmětů");
		
		SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
		
		String instanceId = formData.getInstanceID();
		// The ID is expected as four underscore-separated parts. For example, "A1_123_S_45" gives
		// termidno "123", semestrZnamka "S" and stplidno "45". Fewer than four parts throw
		// ArrayIndexOutOfBoundsException.
		String[] pom = instanceId.split("_");
		String osCislo = pom[0];
		String termidno = pom[1];
		String semestrZnamka = pom[2];
		String stplidno = pom[3];	
		
		// Term data is loaded in the language of the request locale.
		Map term = zkouskyDAO.selectInfoNew(termidno, viewBean.getRequest().getLocale().getLanguage());
	
		formData.getFields().putString("fcTermidno", termidno);
		formData.getFields().putString("fcSemestrZnamka", semestrZnamka);
		formData.getFields().putString("fcStplidno", stplidno);
		
		// These hidden and default values are the only state passed on to doPerformForm. The time
		// is formatted as HH:mm, for example "08:30".
		formData.getFields().putDate("fcDatumPlatnostiDo", (Date)term.get("datum"), webFormDefinition.getFieldList().findByName("fcDatumPlatnostiDo"));
		formData.getFields().putString("fcCasPlatnostiDo", sdf.format((Date)term.get("hod_od")));	
	}

	@Override
	public void doBeforeUse(WebFormData formData,
			FrontaCekateluSessionBean sessionBean, GenericRequest request) {
	}
	
	public GenericDestination doPerformForm(WebFormData formData, FormPerformInput<FrontaCekateluSessionBean> performInput) {
		// The entry is stored under the user's current personal number.
		StagUser stagUser = StagUserManager.getInstance().getStagUser(performInput.getRequest());
		ResourceInfo info = ResourceInfo.getResourceInfo(performInput.getRequest().getLocale());
		
		if (HelperFunctions.isEmptyTrim(formData.getInstanceID())) 
			throw new IllegalArgumentException("Chyba - nenalezena inicializační data pro formulář pro zadání rozhodnutí o uznání předmětů");

		try {				
			formData.getInstanceID();
			String termidno = formData.getFields().stringValue("fcTermidno");
			String semestrZnamka  = formData.getFields().stringValue("fcSemestrZnamka");
			String stplidno  = formData.getFields().stringValue("fcStplidno");
		
			// The render parameters are set before any validation, so they are present on every
			// return path.
			performInput.getResponse().setRenderParameter("termidno", termidno);
			performInput.getResponse().setRenderParameter("znamkaSemestr", semestrZnamka);
			performInput.getResponse().setRenderParameter("stplidno", stplidno);
			
			Date datumPlatnostiDo = formData.getFields().dateValue("fcDatumPlatnostiDo", webFormDefinition.getFieldList().findByName("fcDatumPlatnostiDo"));
			String casPlatnostiDo = formData.getFields().stringValue("fcCasPlatnostiDo");
			
			// The calendar starts from the submitted date, including whatever time it already
			// holds. Only the hour and minute are overwritten after that; seconds are not reset.
			Calendar cal = Calendar.getInstance();
			cal.setTime(datumPlatnostiDo);
			
			if (!HelperFunctions.isEmptyTrim(casPlatnostiDo)) {
				//zkontroluj formát času
				String cas = casPlatnostiDo.replace(".", ":");
				String[] casPrase = cas.split(":");
				try {
					if (Integer.parseInt(casPrase[0]) < 0 || Integer.parseInt(casPrase[0]) > 23) 
						throw new Exception("Špatný formát času");
					cal.set(Calendar.HOUR_OF_DAY, Integer.parseInt(casPrase[0]));
					if (casPrase.length > 1) {
						if (Integer.parseInt(casPrase[1]) < 0 || Integer.parseInt(casPrase[1]) > 59)
							throw new Exception("Špatný formát času");
						cal.set(Calendar.MINUTE, Integer.parseInt(casPrase[1]));
					}
					if (casPrase.length > 2) {
						throw new Exception("Špatný formát času");
					}
				} catch (Exception e) {
					formData.getErrorMessages().put("fcCasPlatnostiDo", info.getString("common.Spatny.format.casu"));
					ZpravyBean.pridejZpravu(performInput.getRequest(), new Chyba(info.getString("fronta.cekatelu.Registrace.do.fronty.cekatelu.neuspesna") + "."));
					return null;
				}
			} else {
				// When no time is given, the deadline defaults to 23:59 on the chosen day.
				cal.set(Calendar.HOUR_OF_DAY, 23);
				cal.set(Calendar.MINUTE, 59);
			}
	
			// The term is read again from the database, not taken from the form.
			Map term = zkouskyDAO.selectInfoNew(termidno, performInput.getRequest().getLocale().getLanguage());
			
			if (cal.getTime().before(new Date(System.currentTimeMillis()))) {
				formData.getErrorMessages().put("fcDatumPlatnostiDo", info.getString("fronta.cekatelu.Datum.a.cas.platnosti.je.zadan.do.minulosti") + ".");
				ZpravyBean.pridejZpravu(performInput.getRequest(), new Chyba(info.getString("fronta.cekatelu.Registrace.do.fronty.cekatelu.neuspesna") + "."));
				return null;
			}
			// "datum_start" is optional. When it is present, the deadline must not fall before it.
			if (term.get("datum_start") != null && cal.getTime().before((Date)term.get("datum_start"))) {
				formData.getErrorMessages().put("fcDatumPlatnostiDo", info.getString("fronta.cekatelu.Datum.a.cas.platnosti.je.zadan.pred.termin.zacatku.zapisu.na.termin") + ".");
				ZpravyBean.pridejZpravu(performInput.getRequest(), new Chyba(info.getString("fronta.cekatelu.Registrace.do.fronty.cekatelu.neuspesna") + "."));
				return null;
			}
			// The deadline must not fall after the term starts.
			if (cal.getTime().after((Date)term.get("datum_a_cas_zacatku_terminu"))) {
				formData.getErrorMessages().put("fcDatumPlatnostiDo", info.getString("fronta.cekatelu.Datum.a.cas.platnosti.je.zadano.po.zacaku.konani.terminu") + ".");
				ZpravyBean.pridejZpravu(performInput.getRequest(), new Chyba(info.getString("fronta.cekatelu.Registrace.do.fronty.cekatelu.neuspesna") + "."));
				return null;
			}
			
			// The DAO returns "fk_grteidno" as a BigDecimal. It is converted to int here, and -1
			// is sent when the value is absent.
			zapisZkouskyDAO.zapisDoFrontyCekatelu(Integer.parseInt(termidno),
					term.get("fk_grteidno") != null ? ((BigDecimal)term.get("fk_grteidno")).intValue() : -1,
					stagUser.getActualOsCislo(),
					(String)term.get("fk_prac_zkr"),
					(String)term.get("fk_zkr_predm"),
					(String)term.get("fk_rok_varianty"),
					semestrZnamka,
					stplidno,
					(String)term.get("fk_rok_varianty"),
					(String)term.get("typ_terminu"),
					cal.getTime());
			
			ZpravyBean.pridejZpravu(performInput.getRequest(), new Informace(info.getString("fronta.cekatelu.Registrace.do.fronty.cekatelu.uspesna") + "."));
			return new GenericSimpleDestination();
		} catch (DataAccessException e) {
			ZpravyBean.pridejZpravu(performInput.getRequest(), new Chyba(info.getString("fronta.cekatelu.Registrace.do.fronty.cekatelu.neuspesna") + "."));
			logger.error("FrontaCekateluRegistraceDoFronty", e);
			
			return doValidationFailed(formData, performInput);
		}
	}
	
	/**
	 * Restores the three render parameters from the form fields and returns to
	 * "frontaCekateluPage".
	 */
	public GenericDestination doValidationFailed(WebFormData formData,
			FormPerformInput performInput) {	
		performInput.getResponse().setRenderParameter("termidno", formData.getFields().stringValue("fcTermidno"));
		performInput.getResponse().setRenderParameter("znamkaSemestr", formData.getFields().stringValue("fcSemestrZnamka"));
		performInput.getResponse().setRenderParameter("stplidno", formData.getFields().stringValue("fcStplidno"));
	
		return new GenericPagePortletDestination("frontaCekateluPage");
	}

	/**
	 * Injected. It must be set before either form method runs, since both use it.
	 */
	public void setZkouskyDAO(ZkouskyDAO zkouskyDAO) {
		this.zkouskyDAO = zkouskyDAO;
	}

	public void setZapisZkouskyDAO(ZapisZkouskyDAO zapisZkouskyDAO) {
		this.zapisZkouskyDAO = zapisZkouskyDAO;
	}


}
