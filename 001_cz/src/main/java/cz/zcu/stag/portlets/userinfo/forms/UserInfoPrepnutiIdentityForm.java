/*
 * Switches the logged-in user to a student's identity or to an email account, provided the user
 * has a role that is allowed to switch. maSpravnouRoliProPrepinani picks the source role, which is
 * either the active role or the role it was switched from. getSelectFieldItems suggests students
 * for the osCislo field. doBeforeUse chooses between two input modes: a personal number, or the
 * e-application fields (email, university number, application number). doPerformForm resolves the
 * target and calls provedPrepnutiNaStudenta, which asks ReferentkaDAO whether the source role
 * manages the target before calling prepniIdentitu. UserInfoPortlet also calls
 * provedPrepnutiNaStudenta directly with a personal number taken from the session.
 */
package cz.zcu.stag.portlets.userinfo.forms;

import cz.zcu.portletpages.GenericPagePortletDestination;
import cz.zcu.portlets.HelperFunctions;
import cz.zcu.portlets.session.Chyba;
import cz.zcu.portlets.session.ZpravyBean;
import cz.zcu.stag.auth.methods.email_account.EmailAccount;
import cz.zcu.stag.auth.methods.email_account.EmailAccountDAO;
import cz.zcu.stag.beans.ciselniky.nove.KeyValueLocalized;
import cz.zcu.stag.beans.users.StagUser;
import cz.zcu.stag.beans.users.StagUserRole;
import cz.zcu.stag.dao.eprihlaska.PodanaPrihlaska;
import cz.zcu.stag.dao.eprihlaska.PrihlaskaDAO;
import cz.zcu.stag.dao.eprihlaska.Uchazec;
import cz.zcu.stag.dao.users.StagUserDAO;
import cz.zcu.stag.logic.managers.users.StagUserManager;
import cz.zcu.stag.portlets.userinfo.UserInfoPortlet;
import cz.zcu.stag.portlets.userinfo.pages.UserInfoMainPage;
import cz.zcu.stag.rwdao.referentka.ReferentkaDAO;
import cz.zcu.validation.FormPerformInput;
import cz.zcu.validation.ValidatorQuery;
import cz.zcu.validation.WebForm;
import cz.zcu.validation.WebFormData;
import cz.zcu.wrappers.GenericRequest;
import cz.zcu.wrappers.destination.GenericDestination;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Logger;

/**
 * Tento formular umoznuje opravnenym rolim prepnout se na identitu studenta
 * nebo emailoveho konta.
 */
public class UserInfoPrepnutiIdentityForm extends WebForm<Serializable> {

	private static final Logger logger = Logger.getLogger(UserInfoPrepnutiIdentityForm.class);
	private static final boolean isDebugEnabled = logger.isDebugEnabled();

	/**
	 * Field names in the form definition. Only osCislo is used in personal-number mode, and only
	 * the other three are used in e-application mode.
	 */
	private static final String OSCISLO_FIELD = "osCislo";
	private static final String EMAIL_KONTO_FIELD = "emailKonto";
	private static final String UNIVERZITNI_CISLO_FIELD = "osobIdnoEpr";
	private static final String CISLO_PRIHLASKY_FIELD = "uchazecIdnoEpr";

	private UserInfoPortlet userInfoPortlet;
	private StagUserManager stagUserManager;
	private StagUserDAO stagUserDAO;
	private ReferentkaDAO referentkaDAO;

	private EmailAccountDAO emailAccountDAO;
	private PrihlaskaDAO prihlaskaDAO;

	/**
	 * Returns the role that grants switching rights, or null. A null user, no active role, or a
	 * role outside ROLE_MOHOU_PREPINAT_NA_STUDENTA all give null.
	 */
	public static StagUserRole maSpravnouRoliProPrepinani(StagUser stagUser) {
		if (stagUser == null) {
			return null;
		}

		StagUserRole actualRole = stagUser.getActualRole();
		if (actualRole == null) {
			return null;
		}
		//nekdy jsme prepnuti na nejakou roli ale klicova je ta, ze ktere se prepinalo
		if (actualRole.isPrepnutaRole()) {
			actualRole = actualRole.getPrepnutaRoleZKoho();
		}
		//validace proti akceptovanym rolim
		return (actualRole != null && ArrayUtils.contains(StagUserRole.ROLE_MOHOU_PREPINAT_NA_STUDENTA, actualRole.getIdRole())) ? actualRole : null;
	}

	@Override
	public List<? extends KeyValueLocalized> getSelectFieldItems(WebFormData formData, ValidatorQuery validatorQuery, Serializable sessionBean) {

		// Student suggestions are offered only for the osCislo field. Other fields get null.
		if (OSCISLO_FIELD.equals(validatorQuery.getField().getName())) {
			StagUser stagUser = stagUserManager.getStagUser(validatorQuery.getGenericRequest());
			StagUserRole zdrojovaRole = maSpravnouRoliProPrepinani(stagUser);

			//uzivatel nemuze prepinat
			if (zdrojovaRole == null) {
				// A user without switching rights gets an empty list rather than null.
				return Collections.emptyList();
			}

			//studijni referentka a fakultni role vybiraji jen studenty sve fakulty
			String fakulta = (zdrojovaRole.isStudijniReferentka() || zdrojovaRole.isFakulta()) ? zdrojovaRole.getFakulta() : null;
			// Passes the typed text, the faculty filter, the source role's user name, a fixed
			// false flag and the requested result count.
			return stagUserDAO.selectStudentiKPrepnuti(validatorQuery.getInputText(),
					fakulta, zdrojovaRole.getStagUserName(),
					false,
					validatorQuery.getResultsCount());
		}

		return null;
	}

	public void doBeforeUse(WebFormData formData, Serializable sessionBean, GenericRequest request) {
		//v E-prihlaskovem user info se misto osobniho cisla zadava emailove konto, univerzitni cislo nebo cislo prihlasky
		boolean ePrihlaskaUserInfo = UserInfoMainPage.isSchovavaciUserInfo(request);
		// Passing true marks a field as unused. In e-application mode osCislo is turned off and
		// the other three are turned on, and otherwise the reverse.
		formData.getUnusedFields().set(OSCISLO_FIELD, ePrihlaskaUserInfo);
		formData.getUnusedFields().set(EMAIL_KONTO_FIELD, !ePrihlaskaUserInfo);
		formData.getUnusedFields().set(UNIVERZITNI_CISLO_FIELD, !ePrihlaskaUserInfo);
		formData.getUnusedFields().set(CISLO_PRIHLASKY_FIELD, !ePrihlaskaUserInfo);
	}

	public GenericDestination doPerformForm(WebFormData formData, FormPerformInput<Serializable> formPerformInput) {
		GenericRequest request = formPerformInput.getRequest();

		boolean ePrihlaskaUserInfo = UserInfoMainPage.isSchovavaciUserInfo(request);
		if (ePrihlaskaUserInfo) {
			//emailove konto se dohleda podle emailu, univerzitniho cisla nebo cisla prihlasky

			String emailKonto = formData.getFields().stringValue(EMAIL_KONTO_FIELD);
			Long osobIdnoEpr = formData.getFields().longValue(UNIVERZITNI_CISLO_FIELD);
			Long uchazecIdnoEpr = formData.getFields().longValue(CISLO_PRIHLASKY_FIELD);

			// This is the default error key. Each branch that is tried replaces it, so the message
			// names the input that failed.
			String chybovaHlaska = "userinfo.nelze.prepnout.kontidno";
			EmailAccount emailAccount = null;
			// The inputs are tried in order: email, then university number, then application
			// number. The first one filled in wins, and the rest are ignored.
			if (!HelperFunctions.isEmpty(emailKonto)) {
				emailAccount = emailAccountDAO.selectAccountByEmail(emailKonto);
			} else {
				if (osobIdnoEpr != null) {
					chybovaHlaska = "userinfo.nelze.prepnout.osobidno.epr";
					Uchazec uchazec = prihlaskaDAO.selectUchazecByOsobIdno(osobIdnoEpr);
					//na nej najit zaznam z emailovyho uctu
					emailAccount = uchazec != null && uchazec.getKontidno() != null ? emailAccountDAO.selectAccountByKontIdno(uchazec.getKontidno().longValue()) : null;
				} else {
					if (uchazecIdnoEpr != null) {
						chybovaHlaska = "userinfo.nelze.prepnout.uchazecidno.epr";
						PodanaPrihlaska podanaPrihlaska = prihlaskaDAO.selectPodanaPrihlaska(uchazecIdnoEpr);//najit pres cislo prihlasky
						if (podanaPrihlaska != null) {
							// The application's osobIdno is converted to Long, and the same
							// applicant-to-account chain follows.
							Uchazec uchazec = prihlaskaDAO.selectUchazecByOsobIdno(Long.valueOf(podanaPrihlaska.getOsobIdno()));
							emailAccount = uchazec != null && uchazec.getKontidno() != null ? emailAccountDAO.selectAccountByKontIdno(uchazec.getKontidno().longValue()) : null;
						}
					}
				}
			}

			// A failure at any step of the chain gives the same error, keyed by the last branch
			// that was tried.
			if (emailAccount == null) {
				ZpravyBean.pridejZpravu(request, new Chyba(request.getResourceInfo().getString(chybovaHlaska)));
				return null;
			}

			//a konecne provest switch
			boolean result = provedPrepnutiNaStudenta(request, "email_account_" + emailAccount.getKontIdno());
			if (!result) {
				ZpravyBean.pridejZpravu(request, new Chyba(request.getResourceInfo().getString(chybovaHlaska)));
				return null;
			}

			// The fields are cleared after a successful switch, so the next render shows an empty
			// form.
			formData.clear(getWebFormDefinition());

		} else {
			// Reads the text companion of osCislo, under the name osCislo_textvalue, which may
			// carry display text after the number.
			boolean result = provedPrepnutiNaStudenta(request, formData.getFields().stringValue(OSCISLO_FIELD + "_textvalue"));
			if (!result) {
				ZpravyBean.pridejZpravu(request, new Chyba(request.getResourceInfo().getString("student.info.referentka.nelze.prepnout")));
				return null;
			}
		}

		return doValidationFailed(formData, formPerformInput);
	}

	public boolean provedPrepnutiNaStudenta(GenericRequest request, String osCislo) {

		// Switching rights are checked again here because UserInfoPortlet calls this method
		// directly, without going through doPerformForm.
		StagUser stagUser = stagUserManager.getStagUser(request);
		StagUserRole puvodniRole = maSpravnouRoliProPrepinani(stagUser);
		if (puvodniRole == null) {
			return false;
		}

		//zjistit, jestli uzivatel muze spravovat zadaneho studenta nebo emailove konto
		if (StringUtils.startsWithIgnoreCase(osCislo, "email_account_")) {
			//emailove konto je zadano prefixem a kontIdno, tak ho vyparsujeme

			long kontIdno = 0;
			try {
				// The value and the prefix are both upper-cased, so the split works in any case:
				// "Email_Account_42" gives 42. A remainder that is not a number returns false.
				kontIdno = Long.parseLong(StringUtils.substringAfter(osCislo.toUpperCase(), "email_account_".toUpperCase()));
			} catch (NumberFormatException e) {
				return false;
			}

			//je pripustna?
			if (referentkaDAO == null || !referentkaDAO.spravujeEmailoveKonto(puvodniRole.getStagUserName(), puvodniRole.getIdRole(), kontIdno)) {
				return false;
			}

		} else {

			if (HelperFunctions.isEmpty(osCislo)) {
				return false;
			}
			// Keeps only the text before the first space and upper-cases it, so "x123 extra"
			// becomes "X123".
			osCislo = StringUtils.upperCase(StringUtils.substringBefore(osCislo, " "));//za osobnim cislem muze byt doplnujici text pro zobrazeni
			if (referentkaDAO == null || !referentkaDAO.spravujeStudenta(puvodniRole.getStagUserName(), puvodniRole.getIdRole(), osCislo)) {
				return false;
			}
		}

		//provest
		stagUserManager.prepniIdentitu(request, osCislo);

		return true;
	}

	public GenericDestination doValidationFailed(WebFormData formData, FormPerformInput<Serializable> userInfoSessionBeanFormPerformInput) {
		//vzdycky na hlavni ...
		return new GenericPagePortletDestination(userInfoPortlet.getPage(UserInfoPortlet.PAGE_MAIN));
	}

	public void setUserInfoPortlet(UserInfoPortlet userInfoPortlet) {
		this.userInfoPortlet = userInfoPortlet;
	}

	public void setStagUserManager(StagUserManager stagUserManager) {
		this.stagUserManager = stagUserManager;
	}

	public void setStagUserDAO(StagUserDAO stagUserDAO) {
		this.stagUserDAO = stagUserDAO;
	}

	public void setReferentkaDAO(ReferentkaDAO referentkaDAO) {
		this.referentkaDAO = referentkaDAO;
	}

	public void setEmailAccountDAO(EmailAccountDAO emailAccountDAO) {
		this.emailAccountDAO = emailAccountDAO;
	}

	public void setPrihlaskaDAO(PrihlaskaDAO prihlaskaDAO) {
		this.prihlaskaDAO = prihlaskaDAO;
	}

}
