/*
 * Keeps the ISZR person-registry records in step with identity checks and with the ISZR registers,
 * which are reached through the ESB. After a NIA, BankID or "fiktivni" login, the identity data is
 * matched to an existing registry record or a new one is created, then saved. Birth-number checks
 * and background sync are sent as synchronous HTTP messages to the ESB area ISZR_OBLAST. The
 * verification method of the current user is worked out from linked logins, stored identifications
 * and the role, and cached per request. All DB, ESB and parameter access goes through the three
 * collaborators injected by the setters at the end.
 */
package cz.zcu.stag.manager.iszr;

import cz.zcu.logging.Logger;
import cz.zcu.portletpages.stagportal.StagUserManagerInterface;
import cz.zcu.portletpages.stagportal.StagUserManagerReference;
import cz.zcu.portlets.HelperFunctions;
import cz.zcu.stag.auth.AppUser;
import cz.zcu.stag.beans.osoby.nia.ImportedOsobniUdaje;
import cz.zcu.stag.beans.users.StagUser;
import cz.zcu.stag.beans.users.StagUserEmailAccountRole;
import cz.zcu.stag.beans.users.StagUserRole;
import cz.zcu.stag.dao.esb.EsbDAO;
import cz.zcu.stag.dao.iszr.IszrDAO;
import cz.zcu.stag.dao.iszr.IszrRegistrOsobItem;
import cz.zcu.stag.dao.iszr.IszrRegistrOsobSearchBean;
import cz.zcu.stag.manager.ParametryStaguManager;
import cz.zcu.stag.services.types.esb.GenericDbResponse;
import cz.zcu.util.text.TimeUtils;
import cz.zcu.util.xml.JAXBUtils;
import cz.zcu.util.xml.SimpleXmlUtils;
import cz.zcu.wrappers.GenericRequest;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.joda.time.LocalDate;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.util.Assert;

/**
 * Sprava ISZR registru osob.
 * 
 */
public class IszrManagerImpl implements IszrManager {

	private static final Logger logger = Logger.getLogger(IszrManagerImpl.class);
	/**
	 * Read once when the class loads, so a later change of the log level does not change this
	 * flag.
	 */
	private static final boolean isDebugEnabled = logger.isDebugEnabled();
	
	public static final String ISZR_OBLAST = "ISZR";
	public static  final int DOHLEDANI_DAT_ISZR_TIMEOUT_SECONDS = 5;
	
	/**
	 * Komunikace s ISZR je zapnuta parametrem ISZR_AKTIVNI s hodnotou A nebo C.
	 */
	@Override
	public boolean isIszrConnectionEnabled() {
		final String iszrAktivni = parametryStaguManager.selectTextovyParametrUniv("ISZR_AKTIVNI");
		// A null parameter, a lowercase value or any value other than exactly A or C means the
		// connection is disabled.
		return "A".equals(iszrAktivni) || "C".equals(iszrAktivni);
	}
	
	/**
	 * Funkce pro uložení údajů registru a případně úpravu
	 * ISZR údajů.
	 */
	@Override
	public IszrRegistrOsobItem najdiNeboVytvorPodleDoslehoZtotozneni(ImportedOsobniUdaje importedOsobniUdaje, String appLoginMethod) {
		if(importedOsobniUdaje == null) {
			return null;
		}

		// Any other login method, null included, returns null before any database access.
		if(!("nia".equals(appLoginMethod) || "bankid".equals(appLoginMethod) || "fiktivni".equals(appLoginMethod))) {
			return null;
		}
		
		if(!importedOsobniUdaje.isZakladniIdentifikacniUdajeVyplneny()) {
			return null;
		}
		
		// Each lookup runs only if the ones before it found nothing: AIFO first, then BSI, then
		// name, surname and birth date together with citizenship. For example, data with no AIFO
		// but with a BSI is matched by BSI.
		IszrRegistrOsobItem result = null;

		// podle AIFO
		if(result == null && !HelperFunctions.isEmpty(importedOsobniUdaje.getAifo())) {
			result = iszrDAO.selectIszrRegistrOsobItem(new IszrRegistrOsobSearchBean().setAifo(importedOsobniUdaje.getAifo()));
		}

		// podle BSI
		if(result == null && !HelperFunctions.isEmpty(importedOsobniUdaje.getBsi())) {
			result = iszrDAO.selectIszrRegistrOsobItem(new IszrRegistrOsobSearchBean().setBsi(importedOsobniUdaje.getBsi()));
		}

		// podle jmeno, prijmeni, datum narozeni
		if(result == null 
				&& !HelperFunctions.isEmpty(importedOsobniUdaje.getJmeno()) 
				&& !HelperFunctions.isEmpty(importedOsobniUdaje.getPrijmeni()) 
				&& importedOsobniUdaje.getDatumNarozeniDate() != null
				) {
			result = iszrDAO.selectIszrRegistrOsobItem(new IszrRegistrOsobSearchBean()
					.setJmeno(importedOsobniUdaje.getJmeno())
					.setPrijmeni(importedOsobniUdaje.getPrijmeni())
					.setDatumNarozeni(importedOsobniUdaje.getDatumNarozeniDate())
					.setObcanstviStatIdno(importedOsobniUdaje.getObcanstvi())
					);
		}

		// Decides at the end whether the record is inserted or updated.
		boolean byloNove = false;

		// vytvori novy
		if(result == null) {
			result = new IszrRegistrOsobItem();
			byloNove = true;
		}

		// zrusi vyhledavani a predchozi ztotozneni
		result.zrusVyhledavani();
		// Both stored identifications are cleared, so the record keeps only the one from the
		// current login. A record identified earlier by NIA that now arrives through bankid ends
		// up with only the BankID identification.
		result.setZtotozneniNia(null);
		result.setZtotozneniBankId(null);

		if("nia".equals(appLoginMethod)) {
			result.setZtotozneniNia(importedOsobniUdaje);
		}
		else if("bankid".equals(appLoginMethod)) {
			result.setZtotozneniBankId(importedOsobniUdaje);
		}
		else if("fiktivni".equals(appLoginMethod)) {
			// Fictitious logins are stored in the BankID slot, so
			// getMetodaOvereniAktualnihoUzivatele later reports them as bankid_old.
			result.setZtotozneniBankId(importedOsobniUdaje);
		}
		
		result.setZtotozneno(new Date());
		
		// vyhledat se nastavuje podle toho, zdali bylo ziskano AIFO
		result.loadAllFromOsobniUdaje(importedOsobniUdaje);
		
		// The check runs after loadAllFromOsobniUdaje, so it tests the AIFO as loaded into the
		// record. A record still without an AIFO gets a timestamp that flags it for a registry
		// search.
		if(HelperFunctions.isEmpty(result.getAifo())) {
			// nastavi flag pro vyhledavani v registrech
			result.setVyhledat(new Date());
		}
		
		// ulozi do databaze
		if(byloNove) {
			iszrDAO.insertIszrRegistrOsobItem(result);
		}
		else {
			iszrDAO.updateIszrRegistrOsobItem(result);
		}
		
		return result;
	}
	
	/**
	 * Ověří rodné číslo osoby v ISZR.
	 * Komunikuje synchronne.
	 */
	@Override
	public ImportedOsobniUdaje iszrOverRodneCislo(String jmeno, String prijmeni, LocalDate datumNarozeni, String rodneCislo, Integer timeoutSeconds) {
		// These three must not be null, or Assert throws IllegalArgumentException. The birth date
		// is optional.
		Assert.notNull(jmeno, "jmeno");
		Assert.notNull(prijmeni, "prijmeni");
		Assert.notNull(rodneCislo, "rodneCislo");
		
		final Map<String, String> map = new HashMap<>(4);
		map.put("jmeno", jmeno);
		map.put("prijmeni", prijmeni);
		map.put("rodneCislo", rodneCislo);
		if(datumNarozeni != null) {
			// The birth date is added only when present, formatted with the TimeUtils
			// year-month-day dash pattern.
			map.put("datumNarozeni", TimeUtils.DF_ROK_MESICE_DEN_PLNY_POMLCKY.print(datumNarozeni));
		}
		try {
			return esbDAO.sendMessageSyncDirectHttp(
				ISZR_OBLAST,
				"OverRCOsoby",
				SimpleXmlUtils.simpleMapToXml(map),
				timeoutSeconds,
				ImportedOsobniUdaje.class
				);
		} 
		catch(Exception e) {
			// zpracujChybuIszr ends in a throw on every path, so a failed call never returns null.
			// Null is only returned when the ESB call itself returns it.
			zpracujChybuIszr(e);
		}
		return null;
	}
	
	/**
	 * Spustí synchronizaci s ISZR na pozadí přes ESB.
	 * Při chybě vrací false.
	 */
	@Override
	public boolean iszrSpustSynchronizaciNaPozadi(Long onlyIszrIdno) {
		try {
			final String res = esbDAO.sendMessageSyncDirectHttp(
					ISZR_OBLAST,
					"SyncNormal",
					SimpleXmlUtils.simpleMapToXml(Map.of("onlyIszrIdno", String.valueOf(onlyIszrIdno))),
					10,
					String.class);
			// Success needs this exact response string. Any other text, a different status, or an
			// exception (caught below) gives false.
			return "<root><status>OK</status></root>".equals(res);
		} catch (Exception e) {
			return false;
		}
	}
	
	/**
	 * Pokusí se naparsovat textový vzkaz z JAXB odpovědi a vyhodit jako výjimku.
	 */
	@SuppressWarnings("java:S1181")
	private void zpracujChybuIszr(Exception e) {
		// The message may be null. StringUtils.contains then returns false and the generic
		// exception below is thrown.
		String message = e.getMessage();

		if(StringUtils.contains(message, "genericDbResponse")) {
			// pokus o text z genericDbResponse
			String xml = StringUtils.substringBetween(message, "<?xml", "genericDbResponse>");
			if(xml != null) {
				// substringBetween strips both delimiters, so they are added back to rebuild an
				// XML document for JAXB.
				xml = "<?xml" + xml + "genericDbResponse>";
				// pokus o jaxb
				GenericDbResponse genericDbResponse = null;
				try {
					genericDbResponse = JAXBUtils.xmlStringToJaxbObject(xml, GenericDbResponse.class);
				}
				catch (Exception e2) {
					// chyba pri zpracovani odpovedi se ignoruje
				}
				if(genericDbResponse != null) {
					// The response's error text becomes the whole message, and the original
					// exception is not attached as the cause.
					throw new RuntimeException(genericDbResponse.getErrorText());
				}
			}
		}
		
		// Reached when the message has no genericDbResponse part, the extraction finds nothing, or
		// the JAXB parse fails.
		throw new RuntimeException("Chyba při komunikaci se státními registry ISZR: " + message, e);
	}
	
	/**
	 * Zjistí metodu ztotožnění aktuálního uživatele s podporou
	 * zpracování akutálního stavu při použití linked users.
	 */
	@Override
	public String getMetodaOvereniAktualnihoUzivatele(GenericRequest request) {
		
		if(request == null) {
			return null;
		}

		// A missing user manager or an unknown user returns null instead of throwing.
		final StagUserManagerInterface stagUserManager = StagUserManagerReference.getStagUserManagerInterface();
		if(stagUserManager == null) {
			return null;
		}

		final StagUser stagUser = stagUserManager.getStagUser(request);
		if(stagUser == null) {
			return null;
		}
		
		// vysledek se cachuje v ramci requestu
		return request.getRequestCache().getOrInsert("act_metoda_overeni_uziv", () -> {
			// role uzivatele
			final StagUserRole actualRole = stagUser.getActualRole();
			
			// Precedence is: a current linked NIA or BankID login, then an identification stored
			// in the registry, then an email-account role, then an external user, then a portal
			// login. Linked users are checked in order and the first NIA or BankID one decides.
			// This method never returns the ZignSec constants.
			if(stagUser.getLinkedUsers() != null) {
				for(AppUser linkedUser : stagUser.getLinkedUsers()) {
					if("nia".equals(linkedUser.getAppLoginMethod())) {
						return METODA_OVERENI_OSOBY_NIA_ACT;
					}
					else if("bankid".equals(linkedUser.getAppLoginMethod())) {
						return METODA_OVERENI_OSOBY_BANKID_ACT;
					}
				}
			}
			
			// drive ulozene ztotozneni v registru osob
			if(actualRole.getIszrIdno() != null) {
				final IszrRegistrOsobItem registrOsobItem = iszrDAO.selectIszrRegistrOsobItem(new IszrRegistrOsobSearchBean(actualRole.getIszrIdno()));
				if(registrOsobItem != null) {
					// NIA is checked before BankID. Records written by
					// najdiNeboVytvorPodleDoslehoZtotozneni hold only one of the two.
					if(registrOsobItem.getZtotozneniNia() != null) {
						return METODA_OVERENI_OSOBY_NIA_OLD;
					}
					else if(registrOsobItem.getZtotozneniBankId() != null) {
						return METODA_OVERENI_OSOBY_BANKID_OLD;
					}
				}
			}

			// An email-account role is tested before the external-user flag, so an email role that
			// is also external reports email.
			if(actualRole instanceof StagUserEmailAccountRole) {
				return METODA_OVERENI_OSOBY_EMAIL;
			}
			else if(actualRole.isExterniUzivatel()) {
				return METODA_OVERENI_OSOBY_EXT;
			}

			// A user who is logged in but matched nothing above reports portal. A user who is not
			// logged in gets null.
			if(stagUser.isLoggedIn()) {
				return METODA_OVERENI_OSOBY_PORTAL;
			}
			else {
				return null;
			}
		});
	}
	
	//------------------------------------------------------------------------------------------
	private EsbDAO esbDAO;
	
	/**
	 * Null until the setter below is called. najdiNeboVytvorPodleDoslehoZtotozneni and the
	 * stored-identification lookup depend on it.
	 */
	private IszrDAO iszrDAO;
	
	private ParametryStaguManager parametryStaguManager;
	
	@Autowired
	public void setEsbDAO(EsbDAO esbDAO) {
		this.esbDAO = esbDAO;
	}
	
	@Autowired
	public void setIszrDAO(IszrDAO iszrDAO) {
		this.iszrDAO = iszrDAO;
	}
	
	@Autowired
	public void setParametryStaguManager(ParametryStaguManager parametryStaguManager) {
		this.parametryStaguManager = parametryStaguManager;
	}
}
