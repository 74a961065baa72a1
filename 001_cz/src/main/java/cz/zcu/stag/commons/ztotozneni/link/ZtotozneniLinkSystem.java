/*
 * Builds the address of an external verification system from a configured template. getLink always
 * loads the applicant by person id. Only when the template contains the placeholder does it also
 * need the contact id and the matching email account, and any missing piece raises
 * IllegalStateException. inicializujZtotozneniOsoby wraps the link in a new record, updates return
 * the record unchanged, and this system reports that no verification state is to be stored.
 */
package cz.zcu.stag.commons.ztotozneni.link;

import cz.zcu.logging.Logger;
import cz.zcu.portlets.HelperFunctions;
import cz.zcu.stag.auth.methods.email_account.EmailAccount;
import cz.zcu.stag.auth.methods.email_account.EmailAccountDAO;
import cz.zcu.stag.commons.ztotozneni.AbstractZtotozneniSystem;
import cz.zcu.stag.commons.ztotozneni.model.ZtotozneniIdentifikatorOsoby;
import cz.zcu.stag.commons.ztotozneni.model.ZtotozneniOsoby;
import cz.zcu.stag.dao.eprihlaska.PrihlaskaDAO;
import cz.zcu.stag.dao.eprihlaska.Uchazec;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * Generuje odkaz na externi system, ve kterem se ma zajistit overeni totoznosti (do sablony odkazu doplni tajny retezec z email account uchazece)
 */
public class ZtotozneniLinkSystem extends AbstractZtotozneniSystem {
	private static final Logger logger = Logger.getLogger(ZtotozneniLinkSystem.class);
	private static final boolean isDebugEnabled = logger.isDebugEnabled();

	/**
	 * The placeholder is matched case-insensitively, so a lowercase spelling in the template is
	 * replaced as well.
	 */
	public static final String TEMPLATE_TICKET = "<LOGIN_TICKET>";

	private String linkTemplate;

	private EmailAccountDAO emailAccountDAO;
	private PrihlaskaDAO prihlaskaDAO;

	@Override
	public String getNazev() {
		return "link";
	}

	@Override
	public boolean isSupported() {
		// The system is offered only when a non-empty link template has been set through
		// setLinkTemplate.
		return !HelperFunctions.isEmpty(linkTemplate);
	}

	@Override
	public boolean isUkladatStavZtotozneni() {
		return false;
	}

	public String getLink(long uchazecOsobIdno) {
		// The applicant is fetched even when the template has no placeholder, so an unknown person
		// id fails in every case.
		Uchazec uchazec = prihlaskaDAO.selectUchazecByOsobIdno(uchazecOsobIdno, false);
		if (uchazec == null) {
			throw new IllegalStateException("Neexistuje uchazec s osobidno=" + uchazecOsobIdno);
		}

		String resultUrl = linkTemplate;

		if (StringUtils.containsIgnoreCase(linkTemplate, TEMPLATE_TICKET)) {
			if (uchazec.getKontidno() == null) {
				throw new IllegalStateException("Uchazec s osobidno=" + uchazecOsobIdno + " nema zadne kontIdno");
			}

			EmailAccount emailAccount = emailAccountDAO.selectAccountByKontIdno(uchazec.getKontidno());
			if (emailAccount == null) {
				throw new IllegalStateException("Email account s kontidno=" + uchazec.getKontidno() + " neexistuje");
			}

			// Replaces every occurrence. If the account's URL secret is null, commons-lang returns
			// the template unchanged, placeholder included.
			resultUrl = StringUtils.replaceIgnoreCase(linkTemplate, TEMPLATE_TICKET, emailAccount.getUrlSecret());
		}

		return resultUrl;
	}

	@Override
	public ZtotozneniOsoby inicializujZtotozneniOsoby(ZtotozneniIdentifikatorOsoby identifikatorOsoby, String returnUrl) {
		// returnUrl is not used; the record carries only the external URL.
		String resultUrl = getLink(identifikatorOsoby.getUchazecOsobIdno());

		ZtotozneniOsoby ztotozneniOsoby = new ZtotozneniOsoby();
		ztotozneniOsoby.setExternalUrl(resultUrl);
		return ztotozneniOsoby;
	}

	@Override
	public ZtotozneniOsoby aktualizujZtotozneniOsoby(ZtotozneniOsoby ztotozneniOsoby, ZtotozneniIdentifikatorOsoby identifikatorOsoby) {
		return ztotozneniOsoby;
	}

	public void setLinkTemplate(String linkTemplate) {
		this.linkTemplate = linkTemplate;
	}

	@Autowired
	public void setEmailAccountDAO(EmailAccountDAO emailAccountDAO) {
		this.emailAccountDAO = emailAccountDAO;
	}

	@Autowired
	public void setPrihlaskaDAO(PrihlaskaDAO prihlaskaDAO) {
		this.prihlaskaDAO = prihlaskaDAO;
	}
}
