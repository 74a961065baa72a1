/*
 * Serves a portlet page that lists, and lets the user delete, files attached to one target record
 * such as a student, a thesis, a request or a candidate. The render phase, myDoView, copies the
 * sou_ request parameters into attributes and derives a target-kind code from whichever id is
 * present. It then loads the file list from deferred session storage or from the database,
 * computes the user's rights and count limits, and hands the injected managers to the JSP. The
 * action phase, doAction, may delete one file through smazSoubor and then forwards the sou_
 * parameters, so the next render shows the same target. The setters must inject every collaborator
 * before either phase runs.
 */
package cz.zcu.stag.souborystudentu;

import cz.zcu.javabeans.souborystudentu.MetadataBean;
import cz.zcu.javabeans.souborystudentu.PravaAOmezeniBean;
import cz.zcu.javabeans.souborystudentu.TypSouboruBean;
import cz.zcu.logging.Logger;
import cz.zcu.portletpages.PageJSP;
import cz.zcu.portletpages.stagportal.StagUserManagerReference;
import cz.zcu.portlets.HelperFunctions;
import cz.zcu.portlets.ServletUtils;
import cz.zcu.portlets.session.Chyba;
import cz.zcu.portlets.session.Informace;
import cz.zcu.portlets.session.ZpravyBean;
import cz.zcu.stag.beans.users.StagUser;
import cz.zcu.stag.dao.hodnoceni.HodnoceniManager;
import cz.zcu.stag.dao.student.StudentDAO;
import cz.zcu.stag.logic.managers.users.StagUserManager;
import cz.zcu.stag.manager.StagCommonDataManager;
import cz.zcu.stag.portlets168.zadosti.manager.ZadostiStudentaManager;
import cz.zcu.stag.rwdao.souborystudentu.SouboryStudentuDAO;
import cz.zcu.stag.rwdao.souborystudentu.manager.SouboryStudentuKontrolyManager;
import cz.zcu.stag.rwdao.souborystudentu.manager.SouboryStudentuManager;
import cz.zcu.stag.rwdao.zadosti.TypZadostiStudenta;
import cz.zcu.stag.rwdao.zadosti.ZadostiStudentaDAO;
import cz.zcu.util.resources.ResourceInfo;
import cz.zcu.validation.WebFormsViewBean;
import cz.zcu.wrappers.GenericActionRequest;
import cz.zcu.wrappers.GenericActionResponse;
import cz.zcu.wrappers.GenericContext;
import cz.zcu.wrappers.GenericException;
import cz.zcu.wrappers.GenericRenderRequest;
import cz.zcu.wrappers.GenericRenderResponse;
import cz.zcu.wrappers.destination.GenericDestination;

import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.springframework.jdbc.UncategorizedSQLException;

/**
 * Základní vykreslení/zpracování akce pro jednoduchý upload souboru - kterýkoliv soubor.
 */
public class UploadSouboruBasicPage extends PageJSP<SouboryStudentuSessionBean, WebFormsViewBean<SouboryStudentuSessionBean>>{
	/**
	 * Written to only by smazSoubor, which logs each failed delete here.
	 */
	private final static Logger logger = Logger.getLogger(UploadSouboruBasicPage.class);
	private final static boolean isDebugEnabled = logger.isDebugEnabled();

	/** DAO pro přístup k souborům studentů. */
	public SouboryStudentuDAO souboryStudentuDAO;
	
	/** Manager pro prácí se soubory studentů. */
	public SouboryStudentuManager souboryStudentuManager;
	
	/** Manager pro kontroly souborů studentů. */
	private SouboryStudentuKontrolyManager souboryStudentuKontrolyManager; 
	
	/** DAO pro přístup k údajům studenta. */
	private StudentDAO studentDAO;
	
	/** Manager pro žádosti studenta. */
	private ZadostiStudentaManager zadostiStudentaManager;
	
	/** DAO pro přístup k žádostem studenta. */
	private ZadostiStudentaDAO zadostiStudentaDAO;
	
	/** Manager pro hodnocení. */
	private HodnoceniManager hodnoceniManager;
	
	/** Společná datová vrstva. */
	private StagCommonDataManager stagCommonDataManager;
	
	/**
	 * Builds every attribute the upload JSP reads; nothing is stored in the session bean, so each
	 * render recomputes the list and the rights from the request parameters alone.
	 */
	@Override
	protected void myDoView(GenericContext context,
			GenericRenderRequest request, GenericRenderResponse response,
			SouboryStudentuSessionBean sessionBean,
			WebFormsViewBean<SouboryStudentuSessionBean> viewBean) {
		
		// The user is needed twice: for the rights computed below and as the stagUser attribute
		// for the JSP.
		StagUser stagUser = StagUserManager.getInstance().getStagUser(request);
		
		// Each id is echoed under its own parameter name, so the JSP sees exactly what arrived. A
		// missing parameter becomes a null attribute, and the chain below tests for null, not for
		// emptiness.
		String tysoidno = request.getParameter("sou_tysoidno");
		request.setAttribute("sou_tysoidno", tysoidno);
		String adipidno = request.getParameter("sou_adipidno");
		request.setAttribute("sou_adipidno", adipidno);
		String stpsidno = request.getParameter("sou_stpsidno");
		request.setAttribute("sou_stpsidno", stpsidno);
		String stzaidno = request.getParameter("sou_stzaidno");
		request.setAttribute("sou_stzaidno", stzaidno);
		String tyzaidno = request.getParameter("sou_tyzaidno");
		request.setAttribute("sou_tyzaidno", tyzaidno);
		String oscislo = request.getParameter("sou_oscislo");
		request.setAttribute("sou_oscislo", oscislo);
		String uchazecidnoEpr = request.getParameter("sou_uchazecidnoEpr");
		request.setAttribute("sou_uchazecidnoEpr", uchazecidnoEpr);
		String uchazecidnoUch = request.getParameter("sou_uchazecidnoUch");
		request.setAttribute("sou_uchazecidnoUch", uchazecidnoUch);
		String kppoidno = request.getParameter("sou_kppoidno");
		request.setAttribute("sou_kppoidno", kppoidno);
		String osCisloTemaVSKP = request.getParameter("sou_osCisloTemaVSKP");
		request.setAttribute("sou_osCisloTemaVSKP", osCisloTemaVSKP);
		String morsidno = request.getParameter("sou_morsidno");
		request.setAttribute("sou_morsidno", morsidno);
		String stvyidno = request.getParameter("sou_stvyidno");
		request.setAttribute("sou_stvyidno", stvyidno);
		String pxpuidno = request.getParameter("sou_pxpuidno");
		request.setAttribute("sou_pxpuidno", pxpuidno);
		String pxmiidno = request.getParameter("sou_pxmiidno");
		request.setAttribute("sou_pxmiidno", pxmiidno);
		String podeidno = request.getParameter("sou_podeidno");
		request.setAttribute("sou_podeidno", podeidno);
		
		// The first non-null id wins, so the order of the checks is a priority. For example, a
		// request carrying both sou_adipidno and sou_oscislo gets "2", not "1". sou_tysoidno
		// outranks everything, and then the file type itself supplies the code. Kind "7" needs
		// both kppoidno and osCisloTemaVSKP. With no recognised id the code falls through to "5".
		String souborProKoho = null;
		if(tysoidno != null) { // Pro typy souborů
			// When a file type is given, that type's own setting decides the kind, not the other
			// ids in the request.
			TypSouboruBean tsb = souboryStudentuManager.getTypSouboru(tysoidno);
			souborProKoho = tsb.getSouborProKoho();
		} else if(adipidno != null) { // Pro kvalifikační práce
			souborProKoho = "2";
		} else if(stpsidno != null) { // Pro přihlášky ke studiu
			souborProKoho = "4";
		} else if(stzaidno != null) { // Pro žádosti
			souborProKoho = "3";
		} else if(oscislo != null) { // Pro studenty
			souborProKoho = "1";
		} else if(uchazecidnoUch != null) { // Pro uchazeče
			souborProKoho = "6";
		} else if(kppoidno != null && osCisloTemaVSKP != null) {
			souborProKoho = "7";
		} else if(morsidno != null) {
			souborProKoho = "8";
		} else if(stvyidno != null) {
			souborProKoho = "9";
		} else if(pxpuidno != null) {
			souborProKoho = "P";
		} else if(pxmiidno != null) {
			souborProKoho = "A";
		} else if(podeidno != null) {
			souborProKoho = "O";
		} else { // Pro uchazeče
			souborProKoho = "5";
		}
		
		// Passed through to the JSP only; no branch here depends on it.
		String aplikace = request.getParameter("sou_aplikace");
		request.setAttribute("sou_aplikace", aplikace);
		
		String zobrazitCasovyUdajOVlozeniSouboru = request.getParameter("sou_zobrazitCasovyUdajOVlozeniSouboru");
		request.setAttribute("sou_zobrazitCasovyUdajOVlozeniSouboru", zobrazitCasovyUdajOVlozeniSouboru);
		
		// Pokud jsou soubory dočasně uložené v session, zobraz tamní, jinak načti soubory z databáze
		List<MetadataBean> souboryMetadata = null;
		// Files not yet saved stay in the session until their owning record exists. The record is
		// a candidate (5), a study application (4), a request (3), or the A or O targets, and its
		// id is still empty. Without sou_tysoidno the session's files of every type are listed; a
		// non-numeric value throws NumberFormatException here.
		if(("5".equals(souborProKoho) && HelperFunctions.isEmpty(uchazecidnoEpr)) ||
		   ("4".equals(souborProKoho) && HelperFunctions.isEmpty(stpsidno)) ||
		   ("3".equals(souborProKoho) && HelperFunctions.isEmpty(stzaidno)) ||
		   ("A".equals(souborProKoho) && HelperFunctions.isEmpty(pxmiidno)) ||
		   ("O".equals(souborProKoho) && HelperFunctions.isEmpty(podeidno))
		  ) {
			souboryMetadata = DeferredFilesSessionBean.getFromSession(request, true).getVsechnyMetadataSouboru(tysoidno == null ? null : Long.valueOf(tysoidno));
		} else  {
			// Every id goes to the query, most of them null; which ones actually filter the rows
			// is decided inside the DAO.
			souboryMetadata = souboryStudentuDAO.selectSouboryMetadata(tysoidno, adipidno, stpsidno, stzaidno, oscislo, uchazecidnoEpr, uchazecidnoUch, kppoidno, osCisloTemaVSKP, morsidno, stvyidno, pxpuidno, pxmiidno, podeidno);
		}
		
		request.setAttribute("souboryMetadata", souboryMetadata);
		
		// Vlastnosti uploadu
		request.setAttribute("sou_seqVal", request.getParameter("sou_seqVal"));
		request.setAttribute("sou_disabled", request.getParameter("sou_disabled"));
		request.setAttribute("sou_deferred_file", request.getParameter("sou_deferred_file"));
		request.setAttribute("sou_deferredTargetInfo", request.getParameter("sou_deferredTargetInfo"));
		request.setAttribute("sou_submit_pouzivat", request.getParameter("sou_submit_pouzivat"));
		request.setAttribute("sou_submit_label", request.getParameter("sou_submit_label"));
		request.setAttribute("sou_vlozit_hodnoceni", request.getParameter("sou_vlozit_hodnoceni"));
		request.setAttribute("sou_vlozit_slovni_hodnoceni", request.getParameter("sou_vlozit_slovni_hodnoceni"));
		
		// Získání informací o vybrané práci studenta
		String pracZkr = null;
		// pracZkr feeds the rights computation. For kind "2" it comes from the prac_zkr entry of
		// the thesis info map, which is also published for the JSP. For kind "5" with an EPR
		// candidate id it is looked up by that id, and Long.parseLong throws on a non-numeric or
		// empty value. Every other kind leaves it null.
		if ("2".equals(souborProKoho)) {
			Map vskpInfoMap = studentDAO.selectKvalifPraceInfo(adipidno, request.getLocale().getLanguage());
			request.setAttribute("vskpInfoMap", vskpInfoMap);
			pracZkr = (String)vskpInfoMap.get("prac_zkr");
		} else if ("5".equals(souborProKoho) && uchazecidnoEpr != null) {
			pracZkr = souboryStudentuDAO.selectPracZkrProSouboryProUchazecIdno(Long.parseLong(uchazecidnoEpr));
		}
		// Oprávnění (a omezení) uživatele k přidávání+mazání+jinému nastavování souborů k práci
		PravaAOmezeniBean pob = souboryStudentuManager.getPravaUzivateleNaSoubor(stagUser, pracZkr, tysoidno, null);
		// A request type overrides each limit only when it defines one. For example, a type with a
		// minimum of 1 and no maximum sets the minimum to 1 and keeps the maximum from the rights
		// bean. Long.parseLong here throws on a non-numeric sou_tyzaidno, and this method does not
		// catch it.
		if (!HelperFunctions.isEmpty(tyzaidno)) {
			TypZadostiStudenta typZadostiStudenta = zadostiStudentaManager.getTypZadosti(Long.parseLong(tyzaidno));
			// Typ žádosti může určovat minimální a/nebo maximální počet příloh (tyzaidno is not null)
			if (typZadostiStudenta.getPrilohaMinPocet() != null) {
				pob.setMinPocetSouboru(typZadostiStudenta.getPrilohaMinPocet());
			}
			if (typZadostiStudenta.getPrilohaMaxPocet() != null) {
				pob.setMaxPocetSouboru(typZadostiStudenta.getPrilohaMaxPocet());
			}
		}
		request.setAttribute("uploadPravaAOmezeniBean", pob);

		// Předání některých managerů jako atributů, aby je mohly využít JSP
		request.setAttribute("stagUser", stagUser);
		request.setAttribute("souboryStudentuManager", souboryStudentuManager);
		request.setAttribute("souboryStudentuKontrolyManager", souboryStudentuKontrolyManager);
		request.setAttribute("zadostiStudentaManager", zadostiStudentaManager);
		request.setAttribute("zadostiStudentaDAO", zadostiStudentaDAO);
		request.setAttribute("hodnoceniManager", hodnoceniManager);
		request.setAttribute("stagCommonDataManager", stagCommonDataManager);
	}

	/**
	 * Handles only the sou_action value odebratSoubor. Any other value, or none, skips straight to
	 * copying the render parameters.
	 */
	@Override
	public GenericDestination doAction(GenericContext context,
			GenericActionRequest request, GenericActionResponse response,
			SouboryStudentuSessionBean sessionBean) throws GenericException {
		// The content type and encoding are set before any parameter is read.
		response.setContentType("text/html");
		response.setCharacterEncoding("UTF-8");

		// An explicit portalLocale parameter overrides the language of the request locale. The
		// value is kept as a request attribute only and is not among the render parameters set
		// below.
		String portalLocale = request.getParameter("portalLocale") != null ? request.getParameter("portalLocale") : request.getLocale().getLanguage();
		request.setAttribute("portalLocale", portalLocale);

		String action = request.getParameter("sou_action");
		String soubidno = request.getParameter("sou_soubidno");
		// A missing sou_soubidno still reaches smazSoubor, where parsing it fails inside the try
		// and ends as the generic failure message.
		if("odebratSoubor".equals(action)) {
			smazSoubor(request, soubidno);
		}
		
		// Vykreslení
		response.setRenderParameter("sou_adipidno", request.getParameter("sou_adipidno"));
		response.setRenderParameter("sou_stzaidno", request.getParameter("sou_stzaidno"));
		response.setRenderParameter("sou_tyzaidno", request.getParameter("sou_tyzaidno"));
		response.setRenderParameter("sou_stpsidno", request.getParameter("sou_stpsidno"));
		response.setRenderParameter("sou_oscislo", request.getParameter("sou_oscislo"));
		response.setRenderParameter("sou_uchazecidnoEpr", request.getParameter("sou_uchazecidnoEpr"));
		response.setRenderParameter("sou_uchazecidnoUch", request.getParameter("sou_uchazecidnoUch"));
		response.setRenderParameter("sou_kppoidno", request.getParameter("sou_kppoidno"));
		response.setRenderParameter("sou_osCisloTemaVSKP", request.getParameter("sou_osCisloTemaVSKP"));
		response.setRenderParameter("sou_morsidno", request.getParameter("sou_morsidno"));
		response.setRenderParameter("sou_stvyidno", request.getParameter("sou_stvyidno"));
		response.setRenderParameter("sou_pxpuidno", request.getParameter("sou_pxpuidno"));
		response.setRenderParameter("sou_pxmiidno", request.getParameter("sou_pxmiidno"));
		response.setRenderParameter("sou_podeidno", request.getParameter("sou_podeidno"));
		response.setRenderParameter("sou_tysoidno", request.getParameter("sou_tysoidno"));
		response.setRenderParameter("sou_seqVal", request.getParameter("sou_seqVal"));
		response.setRenderParameter("sou_disabled", request.getParameter("sou_disabled"));
		
		response.setRenderParameter("sou_deferred_file", request.getParameter("sou_deferred_file"));
		response.setRenderParameter("sou_deferredTargetInfo", request.getParameter("sou_deferredTargetInfo"));
		response.setRenderParameter("sou_submit_pouzivat", request.getParameter("sou_submit_pouzivat"));
		response.setRenderParameter("sou_submit_label", request.getParameter("sou_submit_label"));
		response.setRenderParameter("sou_zobrazitCasovyUdajOVlozeniSouboru", request.getParameter("sou_zobrazitCasovyUdajOVlozeniSouboru"));
		response.setRenderParameter("sou_vlozit_hodnoceni", request.getParameter("sou_vlozit_hodnoceni"));
		response.setRenderParameter("sou_vlozit_slovni_hodnoceni", request.getParameter("sou_vlozit_slovni_hodnoceni"));

		return null;
	}
	
	/**
	 * Kontrola oprávnění a smazání souboru.
	 * 
	 * @param request GenericActionRequest HTTP request objekt.
	 * @param soubidno String ID tabulky SOUBORY
	 */
	public void smazSoubor(GenericActionRequest request, String soubidno) {
		// Fetched before the try so that every catch block can still build a localized message.
		ResourceInfo info = request.getResourceInfo();
		try {
			boolean isDeleteOk = false;
			// A null or non-numeric id throws NumberFormatException. The last catch block reports
			// it as a failed delete.
			long soubIdnoLong = Long.parseLong(soubidno);
			// The sign picks the store. Non-negative ids are database rows, which are loaded and
			// checked before deletion. Negative ids are entries held by the deferred session bean.
			// For example, 42 runs the permission check, while -3 is removed from the session
			// list.
			if(soubIdnoLong >= 0) { // zjistíme, zda jde o nově přidaný soubor nebo zda soubor byl již dříve přidán
				// Načtení údajů o souboru
				MetadataBean metadataBean = souboryStudentuDAO.selectMetadataSouboru(soubIdnoLong);
				StagUser stagUser = StagUserManagerReference.getStagUserManagerInterface().getStagUser(request);

				// The kind comes from the stored file's type, not from the request. Only kind "2"
				// needs pracZkr, which is found through the file's adipidno converted to a String.
				String souborProKoho = metadataBean.getTypSouboruBean().getSouborProKoho();
				String pracZkr = null;
				if ("2".equals(souborProKoho)) {
					Map vskpInfoMap = studentDAO.selectKvalifPraceInfo(String.valueOf(metadataBean.getAdipidno()), request.getLocale().getLanguage());
					pracZkr = (String)vskpInfoMap.get("prac_zkr");
				}
				// Unlike the render call, this one passes the type id as a long and the file's
				// metadata, so the rights can depend on this specific file.
				PravaAOmezeniBean pravaAOmezeniBean = souboryStudentuManager.getPravaUzivateleNaSoubor(stagUser, pracZkr, metadataBean.getTysoidno().longValue(), metadataBean);
				// If lzeSmazatSoubor refuses, isDeleteOk stays false and the user gets the same
				// message as for a delete that removed nothing.
				if (souboryStudentuKontrolyManager.lzeSmazatSoubor(metadataBean, request, pravaAOmezeniBean)) {
					isDeleteOk = souboryStudentuDAO.deleteSoubor(soubIdnoLong, true);
				}
			} else {
				isDeleteOk = DeferredFilesSessionBean.getFromSession(request, true).smazSoubor(soubIdnoLong);
			}
			// Exactly one message is queued per call: information on success, otherwise an error
			// joining the failure text with the already-deleted-or-no-right text.
			if (isDeleteOk) {
				ZpravyBean.pridejZpravu(request, new Informace(info.getString("common.Soubor.byl.uspesne.smazan") + "."));
			} else {
				ZpravyBean.pridejZpravu(request, new Chyba(info.getString("common.Soubor.se.nepodarilo.smazat") + " " + info.getString("common.Soubor.byl.smazan.jiz.drive.nebo.nemate.pravo.k.jeho.odstraneni")));
			}
		} catch(UncategorizedSQLException e) {
			// A database error whose message contains TR_KONTR_SOSO_BRD gets the specific
			// common.Soubor.se.nepodarilo.smazat.bylo.by.jich.malo message. Any other SQL error
			// gets the plain failure message. Both are logged with the no_user_message attribute.
			if(StringUtils.contains(e.getMessage(), "TR_KONTR_SOSO_BRD")) {
				ZpravyBean.pridejZpravu(request, new Chyba(info.getString("common.Soubor.se.nepodarilo.smazat.bylo.by.jich.malo")));
				logger.error("deleteSoubor", e, ServletUtils.getLogItemAttributes("no_user_message",true));
			} else {
				ZpravyBean.pridejZpravu(request, new Chyba(info.getString("common.Soubor.se.nepodarilo.smazat")));
				logger.error("deleteSoubor", e, ServletUtils.getLogItemAttributes("no_user_message",true));
			}
		}	catch(Exception e) {
			// Catches everything else, including id parsing errors and lookup failures. The
			// message ends with a period, unlike the plain SQL-error branch.
			ZpravyBean.pridejZpravu(request, new Chyba(info.getString("common.Soubor.se.nepodarilo.smazat") + "."));
			logger.error("deleteSoubor", e, ServletUtils.getLogItemAttributes("no_user_message",true));
		}
	}
	
	/**
	 * @param souboryStudentuDAO the souboryStudentuDAO to set
	 */
	public void setSouboryStudentuDAO(SouboryStudentuDAO souboryStudentuDAO) {
		// Used for the render list, the pracZkr lookup for candidates, metadata loading and the
		// delete itself.
		this.souboryStudentuDAO = souboryStudentuDAO;
	}
	
	/**
	 * @param souboryStudentuManager the souboryStudentuManager to set
	 */
	public void setSouboryStudentuManager(SouboryStudentuManager souboryStudentuManager) {
		// Provides the file type for the kind decision and the rights bean in both phases.
		this.souboryStudentuManager = souboryStudentuManager;
	}

	/**
	 * @param studentDAO the studentDAO to set
	 */
	public void setStudentDAO(StudentDAO studentDAO) {
		// Needed for kind "2" in both phases, where it supplies the thesis info map and its
		// prac_zkr.
		this.studentDAO = studentDAO;
	}
	
	/**
	 * @param souboryStudentuKontrolyManager the souboryStudentuKontrolyManager to set
	 */
	public void setSouboryStudentuKontrolyManager(SouboryStudentuKontrolyManager souboryStudentuKontrolyManager) {
		// Makes the final yes-or-no decision before a stored file is deleted, and is also exposed
		// to the JSP.
		this.souboryStudentuKontrolyManager = souboryStudentuKontrolyManager;
	}
	
	/**
	 * @param zadostiStudentaManager the zadostiStudentaManager to set
	 */
	public void setZadostiStudentaManager(ZadostiStudentaManager zadostiStudentaManager) {
		// Supplies the request type whose attachment limits override the rights bean during
		// render.
		this.zadostiStudentaManager = zadostiStudentaManager;
	}

	/**
	 * @param zadostiStudentaDAO the zadostiStudentaDAO to set
	 */
	public void setZadostiStudentaDAO(ZadostiStudentaDAO zadostiStudentaDAO) {
		// Only exposed to the JSP as an attribute; the shown methods make no calls on it.
		this.zadostiStudentaDAO = zadostiStudentaDAO;
	}

	/**
	 * @param hodnoceniManager the hodnoceniManager to set
	 */
	public void setHodnoceniManager(HodnoceniManager hodnoceniManager) {
		// Like zadostiStudentaDAO, it reaches the JSP through an attribute and is not called here.
		this.hodnoceniManager = hodnoceniManager;
	}

	/**
	 * @param stagCommonDataManager the stagCommonDataManager to set
	 */
	public void setStagCommonDataManager(StagCommonDataManager stagCommonDataManager) {
		// The last collaborator, also passed to the JSP only; an unset one appears there as null.
		this.stagCommonDataManager = stagCommonDataManager;
	}
}
