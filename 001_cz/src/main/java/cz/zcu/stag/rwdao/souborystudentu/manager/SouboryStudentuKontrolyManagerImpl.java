package cz.zcu.stag.rwdao.souborystudentu.manager;

import cz.zcu.javabeans.souborystudentu.MetadataBean;
import cz.zcu.javabeans.souborystudentu.PrTypSouboru;
import cz.zcu.javabeans.souborystudentu.PravaAOmezeniBean;
import cz.zcu.javabeans.souborystudentu.SouborBean;
import cz.zcu.javabeans.souborystudentu.TypSouboruBean;
import cz.zcu.logging.Logger;
import cz.zcu.portletpages.stagportal.StagUserManagerReference;
import cz.zcu.portlets.HelperFunctions;
import cz.zcu.portlets.ServletUtils;
import cz.zcu.portlets.session.Chyba;
import cz.zcu.portlets.session.Zprava;
import cz.zcu.stag.beans.users.StagUser;
import cz.zcu.stag.beans.users.StagUserEmailAccountRole;
import cz.zcu.stag.beans.users.StagUserRole;
import cz.zcu.stag.beans.users.StagUserStudentRole;
import cz.zcu.stag.beans.users.StagUserUcitelRole;
import cz.zcu.stag.dao.eprihlaska.EprInfoProSoubory;
import cz.zcu.stag.dao.eprihlaska.PrihlaskaDAO;
import cz.zcu.stag.dao.komise.StatnicovaKomiseDAO;
import cz.zcu.stag.dao.praxe.PraxeDao;
import cz.zcu.stag.dao.praxe.PraxeSearchBean;
import cz.zcu.stag.dao.praxe.beans.PraxeTypSouboru;
import cz.zcu.stag.dao.praxe.beans.PraxeUcastnik;
import cz.zcu.stag.dao.student.StudentDAO;
import cz.zcu.stag.dao.zapisovatelustatnic.ZapisovatelUStatnicDAO;
import cz.zcu.stag.manager.ParametryStaguManager;
import cz.zcu.stag.rwdao.kvalifprace.KvalifPraceDAO;
import cz.zcu.stag.rwdao.souborystudentu.SouboryStudentuDAO;
import cz.zcu.stag.services.dao.ess.PodaciDenikDAO;
import cz.zcu.stag.services.types.ess.stag.PodaciDenikItem;
import cz.zcu.util.resources.CommonValueLocalized;
import cz.zcu.util.resources.ResourceInfo;
import cz.zcu.util.resources.ValueLocalized;
import cz.zcu.wrappers.GenericRequest;

import java.math.BigDecimal;
import java.time.LocalDateTime;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;

import org.apache.commons.lang3.StringUtils;
import org.joda.time.DateTime;
import org.joda.time.Days;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Required;

/**
 * Decides whether a user may download, delete, modify or upload a student file. The decision
 * depends on the file group, the file type and the user's actual role.
 */
public class SouboryStudentuKontrolyManagerImpl implements SouboryStudentuKontrolyManager{

	private static final Logger logger = Logger.getLogger(SouboryStudentuKontrolyManagerImpl.class);
	private static final boolean isDebugEnabled = logger.isDebugEnabled();

 	/**
	 * This dao is used for querying data about files in databases
	 */
	public SouboryStudentuDAO souboryStudentuDAO;

	/**
	 * This manager is used for retrieving additional informations about specific type of file
	 */
	public SouboryStudentuManager souboryStudentuManager;

	/**
	 * This dao is used for querying informations about students
	 */
 	private StudentDAO studentDAO;

 	/**
	 * This manager is used for reading STAG parameters
	 */
 	private ParametryStaguManager parametryStaguManager;

 	/**
	 * This dao is used for querying about opravneni for examination commission recorders
	 */
 	private ZapisovatelUStatnicDAO zapisovatelUStatnicDAO;
 	
 	private StatnicovaKomiseDAO statnicovaKomiseDAO;


 	/**
	 * this dao is used for working with kvalif prace
	 */
  	private KvalifPraceDAO kvalifPraceDAO;

  	private PrihlaskaDAO prihlaskaDAO;

	private PraxeDao praxeDao;
  	
  	@Autowired
  	private PodaciDenikDAO podaciDenikDAO;


	@Override
	public SouboryStudentuKontrolaVysledek provedKontroluPristupuUzivateleKSouboru(StagUser stagUser, long soubIdno, String pracZkr) {

		// The result starts out not allowed, so every early return below denies access. A return
		// with no reason set is a silent denial.
		SouboryStudentuKontrolaVysledek result = new SouboryStudentuKontrolaVysledek();

		try {

			// get metadata of file
			MetadataBean souborMetadata = souboryStudentuDAO.selectMetadataSouboru(soubIdno);

			if(souborMetadata == null){
				result.setDuvodProcNeniPovoleno(ResourceInfo.getValueLocalizedString("common.Zadny.soubor.nebyl.nalezen"));
				return result;
			}

			if("2".equals(souborMetadata.getTypSouboruBean().getSouborProKoho())){

				// get info about kvalif prace related to this file
				if("FK".equalsIgnoreCase(souborMetadata.getTypSouboruBean().getSouborJakePracoviste())){
					// For this workplace kind the access katedra is used and the faculty is the
					// fallback. The pracZkr argument from the caller is replaced.
					pracZkr = HelperFunctions.nvl(souborMetadata.getPristupKatedra(), souborMetadata.getPristupFakulta());
				}else{
					// pracZkr parameter used as input expects "fakulta" zkr, but we need it to proceed with katedra zkr
					Map info = vyhledejKvalifPraceInfo(souborMetadata, result);
					pracZkr = (String) info.get("prac_zkr");
				}
			}else if("5".equals(souborMetadata.getTypSouboruBean().getSouborProKoho())){

				pracZkr = souboryStudentuDAO.selectPracZkrProSouboryProUchazecIdno(souborMetadata.getUchazecidnoEpr());

				EprInfoProSoubory eprInfo = prihlaskaDAO.selectEPrihlaskaInfoProSoubory(souborMetadata.getUchazecidnoEpr());
				// An email account may only reach files of the applicant whose osob idno it
				// carries.
				if (stagUser.getActualRole() instanceof StagUserEmailAccountRole emailAccountRole && !Objects.equals(emailAccountRole.getPrOsobIdno(), eprInfo.getOsobIdno())) {
					return result; // allowed false
				}
				List<PrTypSouboru> prTypySouboru = 	souboryStudentuManager.getPrTypySouboru(eprInfo.getGlobalIdno(), eprInfo.getRok());
				// When the applicant has no file-type rights at all, nothing is decided here. The
				// general permission check below decides instead.
				if (prTypySouboru != null && !prTypySouboru.isEmpty()) {
					Optional<PrTypSouboru> first = prTypySouboru.stream().filter(x -> x.getTysoIdno() == souborMetadata.getTysoidno() && x.isPravoSelect()).findFirst();
					boolean muze = false;
					if (first.isPresent()) {
						// A matching file type with select rights grants access at once only to
						// the applicant's own email account (checked above). Any other user goes
						// on to the general permission lookup and all the later checks, including
						// the login test.
						if (stagUser.getActualRole() instanceof StagUserEmailAccountRole) {
							result.setAllowed(true);
							return result;
						}
						muze = true;
					}
					if (!muze) {
						result.setDuvodProcNeniPovoleno(ResourceInfo.getValueLocalizedString("common.Na.stazeni.tohoto.souboru.nemate.opravneni"));
						return result;
					}
				}
			}else if("4".equals(souborMetadata.getTypSouboruBean().getSouborProKoho())) {
				Long stpoIdno = souboryStudentuDAO.selectStpoIdnoProStpsIdno(souborMetadata.getStpsidno());
				// An email account may only reach files of the stpo record it is tied to.
				if (stagUser.getActualRole() instanceof StagUserEmailAccountRole emailAccountRole && !Objects.equals(emailAccountRole.getStpoIdno(), stpoIdno)) {
					return result; // allowed false
				}
			}else if("O".equals(souborMetadata.getTypSouboruBean().getSouborProKoho())){
				PodaciDenikItem pode = podaciDenikDAO.selectPodaciDenikItemByPodeIdno(souborMetadata.getPodeidno());
				
				// Email accounts must own the podaci denik item and students must match its os
				// cislo. Any other role falls through to the general permission check.
				if (stagUser.getActualRole() instanceof StagUserEmailAccountRole emailAccountRole && !podaciDenikDAO.isUchazecVlastnikPisemnosti(pode.getPodeIdno(), emailAccountRole.getPrOsobIdno())) {
					return result; // allowed false
				}
				if (stagUser.getActualRole() instanceof StagUserStudentRole studentRole && !StringUtils.equals(pode.getOsCislo(), studentRole.getOsCislo())) {
					return result; // allowed false
				}
			}

			// get user permissions related to this file
			PravaAOmezeniBean pravaAOmezeniBean = souboryStudentuManager.getPravaUzivateleNaSoubor(stagUser.getActualRole(), pracZkr, souborMetadata.getTysoidno(), souborMetadata);

			if(! pravaAOmezeniBean.isPravoSelect()){ // user does NOT have permissions to select file
				result.setDuvodProcNeniPovoleno(ResourceInfo.getValueLocalizedString("common.Na.stazeni.tohoto.souboru.nemate.opravneni"));
				return result;
			}

			// check ev. other specific cases
			if ( (long)souborMetadata.getTysoidno() == SouboryStudentuManager.TYP_SOUBORU_VSKP_EL_PODOBA
					&& ! lzeStahnoutElPodobuVSKP(stagUser, souborMetadata, result) ) {
				return result;
			}

			if ((long)souborMetadata.getTysoidno() == SouboryStudentuManager.TYP_SOUBORU_VSKP_EL_PODOBA_PRILOHY
					&& ! lzeStahnoutElPodobuVSKP(stagUser, souborMetadata, result)) {
				return result;
			}

			if ((long)souborMetadata.getTysoidno() == SouboryStudentuManager.TYP_SOUBORU_VSKP_DUVOD_NEUVERNENI
					&& ! lzeStahnoutDuvodNeuverejneniVSKP(stagUser, souborMetadata, result)) {
				return result;
			}

			if ((long)souborMetadata.getTysoidno() == SouboryStudentuManager.TYP_SOUBORU_VSKP_PRUBEH_OBHAJOBY
					&& ! lzeStahnoutPrubehObhajobyVSKP(stagUser, souborMetadata, result) ) {
				return result;
			}

			if ((long)souborMetadata.getTysoidno() == SouboryStudentuManager.TYP_SOUBORU_VSKP_POSUDEK_VEDOUCIHO
					&& ! lzeStahnoutPosudekVedoucihoVSKP(stagUser, souborMetadata, result) ) {
				return result;
			}

			if ((long)souborMetadata.getTysoidno() == SouboryStudentuManager.TYP_SOUBORU_VSKP_POSUDEK_OPONENTA
					&& ! lzeStahnoutPosudekOponentaVSKP(stagUser, souborMetadata, result) ) {
				return result;
			}

			if ("P".equals(souborMetadata.getTypSouboruBean().getSouborProKoho())
					&& !lzeStahnoutSouborPraxe(stagUser, souborMetadata, result)) {
				return result;
			}

			// Anonymous users are denied without a reason for every group except "2".
			if ( !stagUser.isLoggedIn()
				&& ! "2".equals(souborMetadata.getTypSouboruBean().getSouborProKoho()) ) {
				return result;
			}

			// Email-account roles may reach only the groups "5", "O" and "4". Everything else is
			// denied silently, even when the select right above was granted.
			if ( (stagUser.getActualRole() != null && stagUser.getActualRole().isEmailoveKonto())
					&& ! "5".equals(souborMetadata.getTypSouboruBean().getSouborProKoho())
					&& ! "O".equals(souborMetadata.getTypSouboruBean().getSouborProKoho())
					&& ! "4".equals(souborMetadata.getTypSouboruBean().getSouborProKoho())) {
				return result;
			}

		} catch (Exception e) {
			logger.error(
					"Chyba pri kontrole pristupu k souboru soubIdno=" + soubIdno
					+ " a uzivatelske role '" + (stagUser == null ? "null" : stagUser.getActualRole())
					+ "'", e);

			result.setDuvodProcNeniPovoleno(new CommonValueLocalized("Doslo k chybe pri kontrole pristupu k souboru", null));

			return result;
		}

		// Access is granted only when every check above passed and none of them recorded a reason.
		// A check that stores a reason and still returns true would block the download here.
		if (result.getDuvodProcNeniPovoleno() == null) {
			result.setAllowed(true);
		}

		return result;
	}

	/**
	 * Only external users are restricted. They must be listed as a participant of this praxe. A
	 * refusal sets no reason.
	 */
	private boolean lzeStahnoutSouborPraxe(StagUser stagUser, MetadataBean souborMetadata, SouboryStudentuKontrolaVysledek result) {
		if (stagUser.getActualRole().isExterniUzivatel()) {
			PraxeSearchBean praxeSearchBean = new PraxeSearchBean();
			praxeSearchBean.setUcitidno(stagUser.getActualUcitIdno());
			praxeSearchBean.setPxpuidno(souborMetadata.getPxpuidno());
			List<PraxeUcastnik> praxeUcastniks = praxeDao.selectPraxeUcastnici(praxeSearchBean);
			if (praxeUcastniks == null || praxeUcastniks.isEmpty()) {
				return false;
			}
		}

		return true;
	}


	@Override
	public boolean lzeSmazatSoubor(MetadataBean metadataBean, GenericRequest request, PravaAOmezeniBean pravaAOmezeni) {
		return lzeSmazatSoubor(metadataBean, request, pravaAOmezeni, null);
	}


	@Override
	public boolean lzeSmazatSoubor(MetadataBean metadataBean, GenericRequest request, PravaAOmezeniBean pravaAOmezeni,
			List<MetadataBean> seznamJizVlozenychSouboru) {

		// check input
		if (metadataBean == null)
			return false;
		if (pravaAOmezeni == null)
			return false;

		// Files of group "5" are never deletable, whatever the rights say.
		if ("5".equals(metadataBean.getTypSouboruBean().getSouborProKoho())) {
			return false;
		}

		String souborProKoho = metadataBean.getTypSouboruBean().getSouborProKoho();

		// check whether user can delete or add files at all
		if (!pravaAOmezeni.isPravoDelete()) { // user does NOT have permissions for deleting
			return false;
		}

		// check whether user can delete this specific file
		if (metadataBean.getHodnidno() != null) // this file is already registered in STAG and therefore it can NOT be deleted
			return false;

		// check restrictions
		if (pravaAOmezeni.getMinPocetSouboru() > 0) {
			// check restriction - MINIMUM NUMBER of TYPE of FILES (eventually considering the parent entity)

			List<MetadataBean> sList = null;

			if (("4".equals(souborProKoho)
					&& HelperFunctions.isEmpty(String.valueOf(
						metadataBean.getStpsidno())))
					|| ("3".equals(souborProKoho)
							&& HelperFunctions
									.isEmpty(String.valueOf(metadataBean.getStzaidno())))
					|| ("A".equals(souborProKoho)
						&& HelperFunctions.isEmpty(String.valueOf(metadataBean.getPxmiidno())))) {

				// user is allowed to delete file, because it does NOT belong to higher-level parent entity (if we have delete permissions,
				// then we have already checked above and therefore it does not make any sense to check whether minimum number of that type of file is met)
				return true;
			}else{

				if(seznamJizVlozenychSouboru != null){
					// we have input list of files to be added
					if(getPocetSouboruTypu(metadataBean.getTysoidno(), seznamJizVlozenychSouboru) <= pravaAOmezeni.getMinPocetSouboru()){
						// there are NOT enough files of this specific type
						return false;
					}
				}else{
					// we do NOT have input list of files to inspect, find  the files in STAG
					sList = souboryStudentuDAO.selectSouboryMetadata(
							metadataBean.getTysoidno(), metadataBean.getAdipidno(), metadataBean.getStpsidno(),
							metadataBean.getStzaidno(), metadataBean.getOsCislo(), metadataBean.getUchazecidnoEpr(),
							metadataBean.getUchazecidnoUch(), metadataBean.getKppoidno(), metadataBean.getOsCisloTemaVskp(),
							metadataBean.getMorsidno(), metadataBean.getStvyidno(), metadataBean.getPxpuidno(),
							metadataBean.getPxmiidno(),
							metadataBean.getPodeidno()
							);

					// A null list from the database counts the same as no files, so deletion is
					// refused.
					if (sList == null || sList.size() <= pravaAOmezeni.getMinPocetSouboru()) {
						return false;
					}
				}
			}
		}

		// Supervisor and opponent reviews become read-only after the defence has a result, if the
		// department parameter is set to A.
		if ("2".equals(souborProKoho)
				&& (metadataBean.getTysoidno() == SouboryStudentuManager.TYP_SOUBORU_VSKP_POSUDEK_VEDOUCIHO
						|| metadataBean.getTysoidno() == SouboryStudentuManager.TYP_SOUBORU_VSKP_POSUDEK_OPONENTA)
				&& metadataBean.getAdipidno() != null) {

			// test parametru 'VKP_ZAKAZ_UPRAV_POSUD_PO_OBHA'
			Map kvPrInfo = studentDAO.selectUdajeOKvPrAdipidno("" + metadataBean.getAdipidno(), "cs");

			String parVKP_ZAKAZ_UPRAV_POSUD_PO_OBHA = parametryStaguManager.selectTextovyParametrKat("VKP_ZAKAZ_UPRAV_POSUD_PO_OBHA", (String)kvPrInfo.get("prac_zkr"));

			if ("A".equals(parVKP_ZAKAZ_UPRAV_POSUD_PO_OBHA) && kvPrInfo.get("uspel_an") != null) {
				return false; // defence already evaluated and the parameter forbids changing posudky afterwards
			}
		}

		// The user is read from the request here, not passed in. The callers below check roles on
		// their own StagUser but rely on this one for login and ownership.
		StagUser stagUser = StagUserManagerReference.getStagUserManagerInterface().getStagUser(request);

		if (!stagUser.isLoggedIn()) {
			return false;
		}

		if (stagUser.getActualRole() != null) {
			// Any logged-in role other than an email account may delete once the checks above
			// pass. A logged-in user with no actual role also reaches the final true.
			if (!(stagUser.getActualRole() instanceof StagUserEmailAccountRole emailAccountRole)) {
				// its not related specific resource id so it does not matter
				return true;
			}

			// Email accounts may delete only in the groups "4" and "O", and only for their own
			// record. Every other group is refused.
			if ("4".equals(souborProKoho)) {
				Long stpoIdno = souboryStudentuDAO.selectStpoIdnoProStpsIdno(metadataBean.getStpsidno());

				if (!Objects.equals(emailAccountRole.getStpoIdno(), stpoIdno)) {
					return false;
				}
			} else if ("O".equals(souborProKoho)) {
				// A file without a podeidno is not checked against ownership and is allowed.
				if (metadataBean.getPodeidno() != null && !podaciDenikDAO.isUchazecVlastnikPisemnosti(metadataBean.getPodeidno(), emailAccountRole.getPrOsobIdno())) {
					return false;
				}
			}
			else{
				return false;
			}
		}

		return true;
	}

	private boolean lzeStahnoutPrubehObhajobyVSKP(StagUser stagUser, MetadataBean souborMetadata, SouboryStudentuKontrolaVysledek result) {
		Map info;

		info = vyhledejKvalifPraceInfo(souborMetadata, result);
		if(info == null){
			return false;
		}

		if(!testJenProPrihlasenehoUzivatele(stagUser, info, result)){
			return false;
		}

		// 1. User is administrator or he is from superior role and overal can do everything
		if (mamPravoZPohleduVyssiRole(stagUser.getActualRole(), info)) {
			return true;
		}

		// 2. User has rights of study commission clerk
		if (mamPravoZPohleduFunkceZapisovateleUSTatnic(stagUser.getActualRole(), info)) {
			return true;
		}

		// 3. overeni opravneni studenta a omezeni
		if (!testOmezeniSouboruSPrubehemObhajobySVSKP(stagUser, info, souborMetadata, result)) {
			return false;
		}
		return true;
	}


	private boolean lzeStahnoutPosudekVedoucihoVSKP(StagUser stagUser, MetadataBean souborMetadata, SouboryStudentuKontrolaVysledek result) {
		Map info;

		info = vyhledejKvalifPraceInfo(souborMetadata, result);
		if(info == null){
			return false;
		}

		if(!testJenProPrihlasenehoUzivatele(stagUser, info, result)){
			return false;
		}

		// 1. User is administrator or he is from superior role and overal can do everything
		if (mamPravoZPohleduVyssiRole(stagUser.getActualRole(), info)) {
			return true;
		}

		// 2. User has rights of study commission clerk
		if (mamPravoZPohleduFunkceZapisovateleUSTatnic(stagUser.getActualRole(), info)) {
			return true;
		}

		// 3. The user is some kind of teacher and has relation to kval prace
		if (mamPravoZPohleduVztahuKVSKP(stagUser.getActualRole(), info)) {
			return true;
		}

		// 4. The user is student and specific posudek can be seen by him
		if (mamPravoZPohleduStudentaAPosudkuKeSvymVSKP(stagUser.getActualRole(), info)) {
			return true;
		}

		// 5. The user is some kind of teacher and if he is member of examination commission
		if (mamPravoZPohleduClenaStatnicoveKomise(stagUser.getActualRole(), info)) {
			return true;
		}

		// 6. overeni opravneni studenta a omezeni
		if (!testOmezeniSouboruSPosudkemVedoucihoSVSKP(stagUser, info, souborMetadata, result)) {
			return false;
		}
		return true;
	}



	private boolean lzeStahnoutPosudekOponentaVSKP(StagUser stagUser, MetadataBean souborMetadata, SouboryStudentuKontrolaVysledek result) {
		Map info;

		info = vyhledejKvalifPraceInfo(souborMetadata, result);
		if(info == null){
			return false;
		}

		if(!testJenProPrihlasenehoUzivatele(stagUser, info, result)){
			return false;
		}

		// 1. User is administrator or he is from superior role and overal can do everything
		if (mamPravoZPohleduVyssiRole(stagUser.getActualRole(), info)) {
			return true;
		}

		// 2. User has rights of study commission clerk
		if (mamPravoZPohleduFunkceZapisovateleUSTatnic(stagUser.getActualRole(), info)) {
			return true;
		}

		// 3. The user is some kind of teacher and has relation to kval prace
		if (mamPravoZPohleduVztahuKVSKP(stagUser.getActualRole(), info)) {
			return true;
		}

		// 4. The user is student and specific posudek can be seen by him
		if (mamPravoZPohleduStudentaAPosudkuKeSvymVSKP(stagUser.getActualRole(), info)) {
			return true;
		}

		// 5. The user is some kind of teacher and if he is member of examination commission
		if (mamPravoZPohleduClenaStatnicoveKomise(stagUser.getActualRole(), info)) {
			return true;
		}

		// 6. overeni opravneni studenta a omezeni
		if(!testOmezeniSouboruSPosudkemOponentaSVSKP(stagUser, info, souborMetadata, result)){
			return false;
		}
		return true;
	}





	/**
	 * The reason for non-publication needs only the login-only check. No role or relation is
	 * tested.
	 */
	private boolean lzeStahnoutDuvodNeuverejneniVSKP(StagUser stagUser, MetadataBean souborMetadata, SouboryStudentuKontrolaVysledek result) {
		Map info;

		info = vyhledejKvalifPraceInfo(souborMetadata, result);
		if(info == null){
			return false;
		}

		if(!testJenProPrihlasenehoUzivatele(stagUser, info, result)){
			return false;
		}

		return true;
	}


	/**
	 * Role checks run in order of breadth. The first match grants access. Only users who match
	 * none of them fall through to the publication restrictions.
	 */
	private boolean lzeStahnoutElPodobuVSKP(StagUser stagUser, MetadataBean souborMetadata, SouboryStudentuKontrolaVysledek result) {

		Map info;

		info = vyhledejKvalifPraceInfo(souborMetadata, result);
		if(info == null){
			return false;
		}

		if(!testJenProPrihlasenehoUzivatele(stagUser, info, result)){
			return false;
		}

		// 1. User is administrator or he is from superior role and overal can do everything
		if (mamPravoZPohleduVyssiRole(stagUser.getActualRole(), info)) {
			return true;
		}

		// 2. User has rights of study commission clerk
		if (mamPravoZPohleduFunkceZapisovateleUSTatnic(stagUser.getActualRole(), info)) {
			return true;
		}

		// 3. The user is some kind of teacher and has relation to kval prace
		if (mamPravoZPohleduVztahuKVSKP(stagUser.getActualRole(), info)) {
			return true;
		}

		// 4. The user is student and specific prace can be seen by him
		if (mamPravoZPohleduStudentaASveVSKP(stagUser.getActualRole(), info)) {
			return true;
		}

		// 5. The user is some kind of teacher and if he is member of examination commission
		if (mamPravoZPohleduClenaStatnicoveKomise(stagUser.getActualRole(), info)) {
			return true;
		}

		// 6. overeni opravneni studenta a omezeni
		if (!testOmezeniVlastnihoSouboruSVSKP(stagUser, info, souborMetadata, result)) {
			return false;
		}

		return true;
	}

	/**
	 * Students may see reviews of their own work only, and only when the release-date parameter
	 * allows it.
	 */
	private boolean mamPravoZPohleduStudentaAPosudkuKeSvymVSKP(StagUserRole stagUserRole, Map kvalifPraceInfo) {

		if(kvalifPraceInfo != null && stagUserRole != null){
			if(stagUserRole.isStudent()
					&& ! HelperFunctions.isEmpty(((StagUserStudentRole)stagUserRole).getOsCislo())
					&& ((StagUserStudentRole)stagUserRole).getOsCislo().equals((String)kvalifPraceInfo.get("os_cislo"))){

				return testPristupuNaZakladeParametruVKP_DATUM_ZPRISTUPNENI_POSUDKU(kvalifPraceInfo);
			}
		}

		return false;
	}

	private boolean mamPravoZPohleduStudentaASveVSKP(StagUserRole stagUserRole, Map kvalifPraceInfo) {
		if(kvalifPraceInfo != null && stagUserRole != null){
			if(stagUserRole.isStudent()
					&& ! HelperFunctions.isEmpty(((StagUserStudentRole)stagUserRole).getOsCislo())
					&& ((StagUserStudentRole)stagUserRole).getOsCislo().equals((String)kvalifPraceInfo.get("os_cislo"))){

				return true;
			}
		}

		return false;
	}


	/**
	 * If user has some kind of teacher role and if he has RELATION to specific kval prace entity, then return true
	 * @param stagUserRole
	 * @param kvalifPraceInfo
	 * @return
	 */
	private boolean mamPravoZPohleduVztahuKVSKP(StagUserRole stagUserRole, Map kvalifPraceInfo){

		if(kvalifPraceInfo != null && stagUserRole != null){

			// The EX role is handled like a teacher, so its role object must also be a
			// StagUserUcitelRole.
			if(stagUserRole.isUcitelskaRole() || "EX".equals(stagUserRole.getIdRole())){

				// 3. Test, zda neni aktualni prihlaseny uzivatel vyskytuje mezi  navazanymi  ucitteli
				long ucitIdno = ((StagUserUcitelRole)stagUserRole).getUcitIdno();

				List<Map> vztahyKPraci = kvalifPraceDAO.selectPraceUcitele(null, null,null,null,null,
						null, null, null, null,
						 String.valueOf(ucitIdno), ""+((BigDecimal)kvalifPraceInfo.get("adipidno")).longValue(), "cs");

				if(vztahyKPraci != null){
					for(Map prace : vztahyKPraci){

						// Only the supervisor, trainer and opponent relations count. They are
						// matched against the Czech text returned for language "cs", so they
						// depend on that exact wording.
						if(     "vedoucí".equals((String)prace.get("vztah_k_dp")) ||
				   			    "školitel".equals((String)prace.get("vztah_k_dp")) ||
				   			    "oponent".equals((String)prace.get("vztah_k_dp"))){

				   			return true;
				   		}
					}
				}

			}
		}

		return false;
	}


	/**
	 * Test of  parameter VKP_DATUM_ZPRISTUPNENI_POSUDKU with regards of time restrictions
	 * @param kvalifPraceInfo
	 * @return
	 */
	private boolean testPristupuNaZakladeParametruVKP_DATUM_ZPRISTUPNENI_POSUDKU(Map kvalifPraceInfo){

		// Access is withheld only while the release date lies ahead and the work has one of the
		// listed types and the listed state. In every other case the parameter does not restrict
		// access.
		if(!testPlatnostiDataVParametruVKP_DATUM_ZPRISTUPNENI_POSUDKU(kvalifPraceInfo)
				&& ("7".equals((String)kvalifPraceInfo.get("typ"))
						|| "0".equals((String)kvalifPraceInfo.get("typ"))
						|| "8".equals((String)kvalifPraceInfo.get("typ")))
						&& "DBPOO".equals((String)kvalifPraceInfo.get("STAV_KVALIFIKACNI_PRACE"))){

			return false;
		}

		return true;
	}


	/**
	 * Returns whether the date in VKP_DATUM_ZPRISTUPNENI_POSUDKU has already passed (true when it is not set)
	 * @param kvalifPraceInfo
	 * @return
	 */
	private boolean testPlatnostiDataVParametruVKP_DATUM_ZPRISTUPNENI_POSUDKU(Map kvalifPraceInfo){

		// A missing release date counts as already passed. A date equal to now does not count,
		// because isBeforeNow is strict.
		boolean result = true;

		if(kvalifPraceInfo != null){
			if(kvalifPraceInfo.get("VKP_DATUM_ZPRISTUPNENI_POSUDKU") != null){

				DateTime start = new DateTime((Date)kvalifPraceInfo.get("VKP_DATUM_ZPRISTUPNENI_POSUDKU"));

				return start.isBeforeNow();
			}
		}

		return result;
	}

	/**
	 * Rules for the defence-record file. The login-only flag is checked first. Then the
	 * public-access value must be A, or N with a logged-in user. Last, the time embargo must have
	 * run out.
	 */
	private boolean testOmezeniSouboruSPrubehemObhajobySVSKP(StagUser stagUser, Map kvalifPraceInfo, MetadataBean metadata, SouboryStudentuKontrolaVysledek result){
		boolean prihlasenyUzivatel = stagUser.isLoggedIn();
		boolean allowedPrubeh = false;
		ValueLocalized message = null;
		String jenProPrihlasene = (String)kvalifPraceInfo.get("jen_pro_prihlasene");

		if ("A".equals(jenProPrihlasene) && !prihlasenyUzivatel) {
			// neprihlaseny uzivatel uzavrel zobrazeni jen proprihlasene uzivatele

			message = ResourceInfo.getValueLocalizedString("prace.prubeh.jen.pro.prihlaseneho.uzivatele");
			allowedPrubeh = false;
		} else {
			// uzivatel je prihlasen nebo
			// prihlaseni staci k zobrazeni

			String zpristupnit = metadata.getZpristupnitVerejnosti();

			if (zpristupnit == null) {
				allowedPrubeh = false;
				message = ResourceInfo.getValueLocalizedString("prohlizeni.prace.neni.pristupny");
			} else if (zpristupnit.equals("A")) {
				allowedPrubeh = true;
			} else if (zpristupnit.equals("N")) {
				allowedPrubeh = stagUser.isLoggedIn();
				message = ResourceInfo.getValueLocalizedString("prohlizeni.prace.pouze.pro.prihlasene");
			} else if (zpristupnit.equals("X")) {
				allowedPrubeh = false;
				message = ResourceInfo.getValueLocalizedString("prohlizeni.prace.neni.pristupny");
			}

			if (allowedPrubeh) {
				// zkontroluj, zda pro zadanou praci nejsou platna casova omezeni pro zverejneni

				DateTime start = null;

				if (kvalifPraceInfo.get("DAT_ODEVZDANI") != null) {
					start = new DateTime((Date) kvalifPraceInfo.get("DAT_ODEVZDANI"));
				} else {
					start = metadata.getDateOfInsert();
				}

				// The embargo ends the stored number of years after submission, or after upload if
				// there is no submission date. A null period gives no embargo. A non-numeric
				// period throws and ends in the caller's generic error.
				DateTime end = start.plusYears(metadata.getZpristupnitZaDobu() != null ? Integer
						.parseInt(metadata.getZpristupnitZaDobu()) : 0);

				long pocetDnuDnoZverejneni = Days.daysBetween(
						new DateTime().toLocalDate(), end.toLocalDate()).getDays();

				// zamkni verejnosti, jen pokud pocetDnuDnoZverejneni je vetsi nez nula
				allowedPrubeh = pocetDnuDnoZverejneni <= 0 ? true : false;

				if (!allowedPrubeh)
					message = ResourceInfo.getValueLocalizedString("prohlizeni.prace.neni.pristupny");
			}
		}

		if(!allowedPrubeh){

			result.setDuvodProcNeniPovoleno(message);

			return false;
		}

		return true;
	}



	/**
	 * Rules for review files. The release-date parameter comes first, then the permission to
	 * publish reviews and the login-only flag. The same public-access and embargo checks as for
	 * the defence record follow.
	 */
	private boolean testOmezeniSouboruSPosudkemVedoucihoSVSKP(StagUser stagUser, Map kvalifPraceInfo, MetadataBean metadata, SouboryStudentuKontrolaVysledek result){

		String povoleniUverejneniPosudku = (String)kvalifPraceInfo.get("povoleni_zverejnit_posudky");
		String jenProPrihlasene = (String)kvalifPraceInfo.get("jen_pro_prihlasene");
		String WWW_UVEREJNENI_POSUDKU = (String)kvalifPraceInfo.get("WWW_UVEREJNENI_POSUDKU");

		ValueLocalized message = null;
    	
    	boolean prihlasenyUzivatel = stagUser.isLoggedIn();
    	
    	boolean allowedPosudek = false;
   		
   		// parametr pro zpristupneni posudku
   		if(!testPristupuNaZakladeParametruVKP_DATUM_ZPRISTUPNENI_POSUDKU(kvalifPraceInfo)){
   			// if distance between now and parameter is higher than 0 days,
	    	// then do not allow restricted access
   			message = ResourceInfo.getValueLocalizedString("prace.posudek.neni.doposud.zverejnen");
	    } else {
		   	// test povoleni zverejneni posudku
		   	
	    	if ("N".equals(povoleniUverejneniPosudku) && "NEUVEREJNIT".equals(WWW_UVEREJNENI_POSUDKU)) {
	    		message = ResourceInfo.getValueLocalizedString("prace.posudek.neni.zverejnen");
			} else if ("N".equals(povoleniUverejneniPosudku)) {
				message = ResourceInfo.getValueLocalizedString("prace.posudek.neni.doposud.zverejnen");
	        } else if ("A".equals(povoleniUverejneniPosudku) && "A".equals(jenProPrihlasene) && !prihlasenyUzivatel) {
			    // neprihlaseny uzivatel uzavrel zobrazeni jen proprihlasene uzivatele
	            message = ResourceInfo.getValueLocalizedString("prace.posudek.jen.pro.prihlaseneho.uzivatele");
	        } else if ("A".equals(povoleniUverejneniPosudku)) {
		    	allowedPosudek = true;	
		    }

	    	if (allowedPosudek) {
	    		// zkontroluj, zda pro zadanou praci nejsou platna casova omezeni pro zverejneni 
	    		
		    	String zpristupnit = metadata.getZpristupnitVerejnosti();
		    	
		    	if(zpristupnit == null){
					allowedPosudek = false;
					message = ResourceInfo.getValueLocalizedString("prohlizeni.prace.neni.pristupny");
				}else if(zpristupnit.equals("A")){
					allowedPosudek = true;
				}else if(zpristupnit.equals("N")){
					allowedPosudek = stagUser.isLoggedIn();
					message = ResourceInfo.getValueLocalizedString("prohlizeni.prace.pouze.pro.prihlasene");
				}else if(zpristupnit.equals("X")){
					allowedPosudek = false;
					message = ResourceInfo.getValueLocalizedString("prohlizeni.prace.neni.pristupny");
				}
				
				if(allowedPosudek){
					
					DateTime start = null;
					
					if(kvalifPraceInfo.get("DAT_ODEVZDANI") != null){
						start = new DateTime((Date)kvalifPraceInfo.get("DAT_ODEVZDANI"));
					}else{
						start = metadata.getDateOfInsert();
					}
					
					DateTime end = start.plusYears(metadata.getZpristupnitZaDobu() != null  ? Integer.parseInt(metadata.getZpristupnitZaDobu()) : 0);

					long pocetDnuDnoZverejneni = Days.daysBetween(new DateTime().toLocalDate(), end.toLocalDate()).getDays();
					
					// zamkni verejnosti, jen pokud pocetDnuDnoZverejneni je vetsi nez nula 
					allowedPosudek = pocetDnuDnoZverejneni <= 0 ? true : false;
					
					if(!allowedPosudek)
						message = ResourceInfo.getValueLocalizedString("prohlizeni.prace.neni.pristupny");
				}    		    
	    	}
	    } 
			
		if(!allowedPosudek){

			result.setDuvodProcNeniPovoleno(message);
			
			return false;
		}
		return true;    	
	}

	/**
	 * Opponent reviews follow exactly the same rules as supervisor reviews.
	 */
	private boolean testOmezeniSouboruSPosudkemOponentaSVSKP(StagUser stagUser, Map kvalifPraceInfo, MetadataBean metadata, SouboryStudentuKontrolaVysledek result){
		return testOmezeniSouboruSPosudkemVedoucihoSVSKP(stagUser, kvalifPraceInfo, metadata, result);
	}

	/**
	 * Rules for the work itself. A publish flag of N denies access with a message chosen by the
	 * department publishing rule. The _JEN_SKOLA variants share their message with the base rule.
	 * An unknown rule is shown as its raw text.
	 */
	private boolean testOmezeniVlastnihoSouboruSVSKP(StagUser stagUser, Map kvalifPraceInfo, MetadataBean metadata, SouboryStudentuKontrolaVysledek result){

		String zpristupnit = metadata.getZpristupnitVerejnosti();

		ValueLocalized message = null;

		boolean allowedPrace = false;

		if (kvalifPraceInfo.get("povoleni_zverejnit_praci").equals("N")) {

			if (kvalifPraceInfo.get("VKP_UVEREJNENI_PRACE").equals("NEUVEREJNIT")) {
				message = ResourceInfo.getValueLocalizedString("common.Katedra.nezverejnuje.sve.kvalifikacni.prace");
			} else if (kvalifPraceInfo.get("VKP_UVEREJNENI_PRACE").equals("PO_OBHAJOBE")
					|| kvalifPraceInfo.get("VKP_UVEREJNENI_PRACE").equals("PO_OBHAJOBE_JEN_SKOLA")) {
				message = ResourceInfo.getValueLocalizedString("common.Prace.muze.byt.zverejnena.az.po.obhajobe");
			} else if (kvalifPraceInfo.get("VKP_UVEREJNENI_PRACE").equals("PO_OBHAJOBE_PLUS_40_DNU")
					|| kvalifPraceInfo.get("VKP_UVEREJNENI_PRACE").equals("PO_OBHAJOBE_PLUS_40_DNU_JEN_SKOLA")) {
				message = ResourceInfo.getValueLocalizedString("common.Prace.muze.byt.zverejnena.az.40.dnu.po.obhajobe");
			} else if (kvalifPraceInfo.get("VKP_UVEREJNENI_PRACE").equals("PO_USPESNE_OBHAJOBE")
					|| kvalifPraceInfo.get("VKP_UVEREJNENI_PRACE").equals("PO_USPESNE_OBHAJOBE_JEN_SKOLA")) {
				message = ResourceInfo.getValueLocalizedString("common.Prace.muze.byt.zverejnena.az.po.uspesne.obhajobe");
			} else if (kvalifPraceInfo.get("VKP_UVEREJNENI_PRACE").equals("PO_USPESNE_OBHAJOBE_NEBO_3.POKUS")
					|| kvalifPraceInfo.get("VKP_UVEREJNENI_PRACE").equals("PO_USPESNE_OBHAJOBE_NEBO_3.POKUS_JEN_SKOLA")) {
				message = ResourceInfo.getValueLocalizedString("common.Prace.muze.byt.zverejnena.az.po.uspesne.obhajobe.nebo.po.zaverecnem.pokusu");
			} else if (kvalifPraceInfo.get("VKP_UVEREJNENI_PRACE").equals("5_DNI_PRED_OBHAJOBOU")
					|| kvalifPraceInfo.get("VKP_UVEREJNENI_PRACE").equals("5_DNI_PRED_OBHAJOBOU_JEN_SKOLA")) {
				message = ResourceInfo.getValueLocalizedString("common.Prace.muze.byt.zverejnena.nejdrive.5.dnu.pred.jeji.obhajobou");
			} else {
				message = new CommonValueLocalized( (String)kvalifPraceInfo.get("VKP_UVEREJNENI_PRACE"), (String) kvalifPraceInfo.get("VKP_UVEREJNENI_PRACE"));
			}

			allowedPrace = false;


		} else if (("A".equals(kvalifPraceInfo.get("povoleni_zverejnit_praci")))
				&& ("A".equals(kvalifPraceInfo.get("prace_jen_pro_prihlasene"))) && !stagUser.isLoggedIn()) {

			// neprihlaseny uzivatel uzavrel zobrazeni jen proprihlasene uzivatele
			message = ResourceInfo.getValueLocalizedString("prace.jen.pro.prihlaseneho.uzivatele");

			allowedPrace = false;

		} else {
			if (("A").equals(kvalifPraceInfo.get("povoleni_zverejnit_praci"))) {
				// student povolil publikovani prace

				allowedPrace = true;
			}

			// The public-access value overwrites the flag set from the publish permission whenever
			// it is null, A, N or X. Only some other value leaves that flag in effect.
			if(zpristupnit == null){
				allowedPrace = false;
				message = ResourceInfo.getValueLocalizedString("prohlizeni.prace.neni.pristupny");
			}else if(zpristupnit.equals("A")){
				allowedPrace = true;
			}else if(zpristupnit.equals("N")){
				allowedPrace = stagUser.isLoggedIn();
				message = ResourceInfo.getValueLocalizedString("prohlizeni.prace.pouze.pro.prihlasene");
			}else if(zpristupnit.equals("X")){
				allowedPrace = false;
				message = ResourceInfo.getValueLocalizedString("prohlizeni.prace.neni.pristupny");
			}

			if(allowedPrace){
				// zkontroluj, zda pro zadanou praci nejsou platna casova omezeni pro zverejneni

				DateTime start = null;

				if(kvalifPraceInfo.get("DAT_ODEVZDANI") != null){
					start = new DateTime((Date)kvalifPraceInfo.get("DAT_ODEVZDANI"));
				}else{
					start = metadata.getDateOfInsert();
				}

				DateTime end = start.plusYears(metadata.getZpristupnitZaDobu() != null  ? Integer.parseInt(metadata.getZpristupnitZaDobu()) : 0);

				long pocetDnuDnoZverejneni = Days.daysBetween(new DateTime().toLocalDate(), end.toLocalDate()).getDays();

				allowedPrace = pocetDnuDnoZverejneni <= 0 ? true : false;

				if(!allowedPrace)
					message = ResourceInfo.getValueLocalizedString("prohlizeni.prace.neni.pristupny");
			}
		}

		if(!allowedPrace){

			result.setDuvodProcNeniPovoleno(message);

			return false;
		}

		return true;
	}


	private boolean mamPravoZPohleduClenaStatnicoveKomise(StagUserRole stagUserRole, Map kvalifPraceInfo){

		if(kvalifPraceInfo != null && stagUserRole != null){

			if(stagUserRole.isUcitelskaRole()){

				long ucitIdno = ((StagUserUcitelRole)stagUserRole).getUcitIdno();

				// Whether a commission member may see the work is decided entirely by this query.
				return statnicovaKomiseDAO.maPravoClenKomiseVidetStudentovoVSKP(ucitIdno, (String)kvalifPraceInfo.get("os_cislo"), ((BigDecimal)kvalifPraceInfo.get("adipidno")).longValue());
			}
		}

		return false;
	}

	private boolean mamPravoZPohleduFunkceZapisovateleUSTatnic(StagUserRole stagUserRole, Map kvalifPraceInfo){

		if(kvalifPraceInfo != null && stagUserRole != null){

			// pokud je uzivatel ucitel, tak zkontroluj, ze by mel pravo zapisovatele u statnic

			if(stagUserRole.isUcitelskaRole()){

				long ucitIdno = ((StagUserUcitelRole)stagUserRole).getUcitIdno();

				// 2. Test opravneni u zapisovatele statnic
				List<Map> oprList = zapisovatelUStatnicDAO.selectOpravneni(
						(String) kvalifPraceInfo.get("os_cislo"), "" + ucitIdno, stagUserRole.getStagUserName(), "cs");

				for (Map op : oprList) {

					// An authorization with all scope columns null is general and grants access.
					// Otherwise only a vskp equal to this work's adipidno grants it. The other
					// scope columns never grant access here.
					if( ((
							(op.get("vskp") == null && op.get("katedra") == null && op.get("predmet") == null && op.get("verze") == null && op.get("rok") == null)
							?1:0) == 1 )
							|| (op.get("vskp") != null && ((BigDecimal) op.get("vskp")).longValue() == ((BigDecimal) kvalifPraceInfo.get("adipidno")).longValue())
							){

						return true;
					}
				}
			}
		}

		return false;
	}


	private boolean mamPravoZPohleduVyssiRole(StagUserRole stagUserRole, Map kvalifPraceInfo){

		if(kvalifPraceInfo != null && stagUserRole != null){

			// 1. User is administrator or he is from superior role and overal can do everything

			if ( stagUserRole.isAdministrator() || stagUserRole.isIdRole("KN")
					|| stagUserRole.isIdRole("KS") ) {
				return true;
			}

			// 2. If the user is from superior structure and some connection exists, then allow seereading
			if( ( stagUserRole.isKatedra() || stagUserRole.isZapisovatelStatnic())
					&& kvalifPraceInfo.get("prac_zkr").equals(stagUserRole.getKatedra()) ){

				return true;
			}
			if(stagUserRole.isFakulta() && kvalifPraceInfo.get("fakulta_sp").equals(stagUserRole.getFakulta())){

				return true;
			}

			// Study department clerk of the same faculty
			if(stagUserRole.isStudijniReferentka() && kvalifPraceInfo.get("fakulta_sp").equals(stagUserRole.getFakulta())){

				return true;
			}

		}

		return false;
	}

	/**
	 * On a query failure the error is logged and null is returned without a reason. On a missing
	 * row a reason is stored. In both cases callers deny access.
	 */
	private Map vyhledejKvalifPraceInfo(MetadataBean souborMetadata, SouboryStudentuKontrolaVysledek result){

		Map info = null;

		try {
			info = studentDAO.selectKvalifPraceInfo("" + souborMetadata.getAdipidno(), "cs");
		} catch (Exception e) {
			logger.error("selectKvalifPraceInfo", e, souborMetadata.getAdipidno(),
					ServletUtils
							.getLogItemAttributes("no_user_message", true));

			return null;
		}

		if (info == null) {
			result.setDuvodProcNeniPovoleno(ResourceInfo.getValueLocalizedString("kvalif.prace.Nebyla.nalezena.zadna.kvalif.prace"));

			return null;
		}

		return info;
	}



	/**
	 * Checks whether the kvalif prace may be shown only to a logged-in user
	 * @param stagUser
	 * @param kvalifPraceInfo
	 * @param result
	 * @return
	 */
	private boolean testJenProPrihlasenehoUzivatele(StagUser stagUser, Map kvalifPraceInfo, SouboryStudentuKontrolaVysledek result){

		boolean prihlasenyUzivatel = stagUser.isLoggedIn();

		// The university parameter hides unsubmitted work from anonymous users. Unsubmitted means
		// one of these: no submission or defence date, a submission date in the future, or no
		// submission date and a defence date in the future.
		if ("A".equals(parametryStaguManager.selectTextovyParametrUniv("VKP_NEODEVZDANE_PO_PRIHLASENI")) && !prihlasenyUzivatel
				&& (( kvalifPraceInfo.get("DAT_ODEVZDANI") == null && kvalifPraceInfo.get("dat_obhajoby") == null )
				|| ( kvalifPraceInfo.get("DAT_ODEVZDANI") != null
						&& ((Date)kvalifPraceInfo.get("DAT_ODEVZDANI")).getTime() > System.currentTimeMillis() )
						|| ( kvalifPraceInfo.get("DAT_ODEVZDANI") == null
								&& kvalifPraceInfo.get("dat_obhajoby") != null
								&& ((Date)kvalifPraceInfo.get("dat_obhajoby")).getTime() > System.currentTimeMillis() )
						)) {

			// nepovoleno zobrazeni jen proprihlasene uzivatele

			result.setDuvodProcNeniPovoleno(ResourceInfo.getValueLocalizedString("common.Jen.pro.prihlaseneho.uzivatele"));

			return false;
		}

		return true;
	}

	/**
	 * Counts files of the given type. An empty list gives 0.
	 */
	private int getPocetSouboruTypu(long tysoidno, List<MetadataBean> seznamSouboru){

		int result = 0;

		for(MetadataBean s : seznamSouboru){

			if(s.getTysoidno() == tysoidno){

				result = result + 1;
			}
		}

		return result;
	}

	/**
	 * Returning null means the change is allowed. Administrators and holders of PX skip all
	 * checks. A non-student without those roles always gets the generic error.
	 */
	@Override
	public Zprava povolenaUpravaSouboru(GenericRequest request, String soubidno, StagUser stagUser) {
		if (!stagUser.isActualAdministrator() && !stagUser.isHasRole("PX")) {
			boolean kontrolaOpravneniSouboru = false;
			if (stagUser.isActualStudent()) {
				MetadataBean metadataBean = souboryStudentuDAO.selectMetadataSouboru(soubidno);

				// A student may change only files they own.
				if (!StringUtils.equals(metadataBean.getOwner(), stagUser.getActualOsCislo())) {
					logger.warn("Student " + stagUser.getActualOsCislo() + " se pokousi upravit / mazat soubor " + soubidno + " patrici " + metadataBean.getOwner());
					return new Chyba("Liší se vlastník souboru");
				}

				TypSouboruBean typSouboruBean = metadataBean.getTypSouboruBean();
				kontrolaOpravneniSouboru = lzeSmazatSoubor(metadataBean, request, souboryStudentuManager.getPravaUzivateleNaSoubor(stagUser, null, metadataBean.getTysoidno(), metadataBean));

				if (kontrolaOpravneniSouboru) {
					List<PraxeTypSouboru> pts = praxeDao.selectTypySouboru(Long.valueOf(typSouboruBean.getTysoidno()), null, metadataBean.getPxpuidno(), null, null, request.getLocale().getLanguage());
					// Exactly one praxe file type must match. Zero or several matches fall through
					// to the generic error.
					if (pts.size() == 1) {
						PraxeTypSouboru praxeTypSouboru = pts.get(0);
						if (metadataBean.isJeSouborSchvalen() && !praxeTypSouboru.isUpravitPoSchvaleni())
							return new Chyba(request.getResourceInfo().getString("praxe.soubor.nelze.nahradit.jiz.byl.schvalen"));

						if (praxeTypSouboru.getTerminOdevzdani() != null) {
							// The deadline day is still allowed. Example: a deadline on some day
							// refuses changes from midnight at the start of the next day.
							if (LocalDateTime.now().isAfter(praxeTypSouboru.getTerminOdevzdani().plusDays(1).atStartOfDay()))
								return new Chyba(request.getResourceInfo().getString("praxe.soubor.po-terminu.smazani"));
						}

						return null;
					} else {
						logger.error("Nalezeno vice typu souboru pro tysoidno: " + typSouboruBean.getTysoidno() + ", pxpuidno " + metadataBean.getPxpuidno() + " metadata: " +  metadataBean);
					}
				}
			}

			System.out.println("Proste chyb");
			return new Chyba(request.getResourceInfo().getString("praxe.soubor.chybi-opraveni.smazani"));
		}

		return null;
	}

	@Override
	public Zprava povoleneVlozeniSouboru(GenericRequest request, SouborBean souborBean, StagUser stagUser) {
		if (!stagUser.isActualAdministrator() && !stagUser.isHasRole("PX")) {
			boolean kontrolaOpravneniSouboru = false;
			if (stagUser.isActualStudent()) {

				MetadataBean metadataBean = souborBean.getMetadataBean();
				TypSouboruBean typSouboruBean = metadataBean.getTypSouboruBean();
				// Uploading uses the delete permission check. The minimum-count and ownership
				// rules for deletion therefore also govern insertion.
				kontrolaOpravneniSouboru = lzeSmazatSoubor(metadataBean, request, souboryStudentuManager.getPravaUzivateleNaSoubor(stagUser, null, metadataBean.getTysoidno(), metadataBean));

				if (kontrolaOpravneniSouboru) {
					List<PraxeTypSouboru> pts = praxeDao.selectTypySouboru(Long.valueOf(typSouboruBean.getTysoidno()), null, metadataBean.getPxpuidno(), null, null, request.getLocale().getLanguage());
					if (pts.size() == 1) {
						PraxeTypSouboru praxeTypSouboru = pts.get(0);

						// Unlike modification, uploading is not blocked by an approved file.
						if (praxeTypSouboru.getTerminOdevzdani() != null) {
							if (LocalDateTime.now().isAfter(praxeTypSouboru.getTerminOdevzdani().plusDays(1).atStartOfDay()))
								return new Chyba(request.getResourceInfo().getString("praxe.soubor.po-terminu.upload"));
						}

						return null;
					} else {
						logger.error("Nalezeno vice typu souboru pro tysoidno: " + typSouboruBean.getTysoidno() + ", pxpuidno " + metadataBean.getPxpuidno() + " metadata: " +  metadataBean);
					}
				}
			}

			System.out.println("Proste chyb");
			return new Chyba(request.getResourceInfo().getString("praxe.soubor.chybi-opraveni.smazani"));
		}

		return null;
	}

	/**
	 * The first six dependencies are required. The praxe, application and commission DAOs are
	 * optional setters, and the podaci denik DAO is autowired.
	 */
	@Required
 	public void setSouboryStudentuDAO(SouboryStudentuDAO souboryStudentuDAO) {
		this.souboryStudentuDAO = souboryStudentuDAO;
	}

	@Required
 	public void setSouboryStudentuManager(SouboryStudentuManager souboryStudentuManager) {
 		this.souboryStudentuManager = souboryStudentuManager;
 	}

 	@Required
 	public void setStudentDAO(StudentDAO studentDAO) {
 		this.studentDAO = studentDAO;
 	}

 	@Required
 	public void setParametryStaguManager(ParametryStaguManager parametryStaguManager) {
 		this.parametryStaguManager = parametryStaguManager;
 	}

 	@Required
 	public void setZapisovatelUStatnicDAO(ZapisovatelUStatnicDAO zapisovatelUStatnicDAO) {
 		this.zapisovatelUStatnicDAO = zapisovatelUStatnicDAO;
 	}

 	@Required
	public void setKvalifPraceDAO(KvalifPraceDAO kvalifPraceDAO) {
		this.kvalifPraceDAO = kvalifPraceDAO;
	}

    public void setPraxeDao(PraxeDao praxeDao) {
        this.praxeDao = praxeDao;
    }

	public void setPrihlaskaDAO(PrihlaskaDAO prihlaskaDAO) {
		this.prihlaskaDAO = prihlaskaDAO;
	}

	public void setStatnicovaKomiseDAO(StatnicovaKomiseDAO statnicovaKomiseDAO) {
		this.statnicovaKomiseDAO = statnicovaKomiseDAO;
	}

}
