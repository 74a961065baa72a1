/*
 * Renders and handles a portlet page where a user uploads files attached to one study object and
 * picks a file type for each upload. myDoView copies the sou_* request parameters into request
 * attributes. It then loads the object's file metadata, either from deferred files in the session
 * or through souboryStudentuDAO, works out a work abbreviation for kinds "2" and "5", and trims
 * the user's rights list and the offered file types to what may still be inserted. doAction
 * optionally deletes one file through the injected UploadSouboruBasicPage and then forwards the
 * same parameters as render parameters, so the following render shows the same object. The DAOs
 * and managers come in through setters or autowiring and are shared by every request this instance
 * serves.
 */
package cz.zcu.stag.souborystudentu;

import cz.zcu.javabeans.souborystudentu.MetadataBean;
import cz.zcu.javabeans.souborystudentu.PravaAOmezeniBean;
import cz.zcu.javabeans.souborystudentu.TypSouboruBean;
import cz.zcu.logging.Logger;
import cz.zcu.portletpages.PageJSP;
import cz.zcu.portlets.HelperFunctions;
import cz.zcu.stag.beans.users.StagUser;
import cz.zcu.stag.dao.student.StudentDAO;
import cz.zcu.stag.logic.managers.users.StagUserManager;
import cz.zcu.stag.rwdao.souborystudentu.SouboryStudentuDAO;
import cz.zcu.stag.rwdao.souborystudentu.manager.SouboryStudentuKontrolyManager;
import cz.zcu.stag.rwdao.souborystudentu.manager.SouboryStudentuManager;
import cz.zcu.util.resources.ResourceInfo;
import cz.zcu.validation.WebFormsViewBean;
import cz.zcu.wrappers.GenericActionRequest;
import cz.zcu.wrappers.GenericActionResponse;
import cz.zcu.wrappers.GenericContext;
import cz.zcu.wrappers.GenericException;
import cz.zcu.wrappers.GenericRenderRequest;
import cz.zcu.wrappers.GenericRenderResponse;
import cz.zcu.wrappers.destination.GenericDestination;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;

/**
 * Kontroler strany pro upload souboru (t.j. obsluhy requestu a zpracovani vstupnich parametru).
 *
 */
public class UploadSouboruSVolbouTypuBasicPage extends PageJSP<SouboryStudentuSessionBean,WebFormsViewBean<SouboryStudentuSessionBean>>
{
	/**
	 * Class-wide logger; its category is taken from UploadSouboruBasicPage.class, not from this
	 * class.
	 */
	private final static Logger logger = Logger.getLogger(UploadSouboruBasicPage.class);

	/** Natvrdo vypnuti/zapnuti logovani {@link #logger.debug} kvuli setrvani klic. slov v pameti pri interpretaci. */
	private final static boolean isDebugEnabled = logger.isDebugEnabled();

	/** DAO objekt pro obsluhu dat souboru. */
	public SouboryStudentuDAO           souboryStudentuDAO;

	/** Manager objekt pro obsluhu dat souboru. */
	public SouboryStudentuManager       souboryStudentuManager;

	/** Manager objekt pro obsluhu kontrol nad soubory.*/
	private SouboryStudentuKontrolyManager souboryStudentuKontrolyManager;

	/**
	 * Used only when souborProKoho is "2", to read the qualification work info from which pracZkr
	 * comes.
	 */
	private StudentDAO studentDAO;

	/**
	 * Page whose smazSoubor performs the deletion for the "odebratSoubor" action, so this page
	 * does not implement deleting itself.
	 */
	@Autowired
	private UploadSouboruBasicPage uploadSouboruBasicPage;

	/* ----------------------------------------------------------------------------------------------------- */
	/* ---                                      Metody view                                              --- */
	/* ----------------------------------------------------------------------------------------------------- */

	/**
	 * Vygenerovani dat do view (metadata souboru, prava uzivatele a povolene typy souboru).
	 *
	 * @param genericContext
	 *            obsahuje informace o requestu, session atd
	 * @param renderRequest
	 *            render request, standardni metody
	 *            {@link GenericRenderRequest#getParameter(String)} atd.
	 * @param renderResponse
	 *            render response
	 * @param souboryStudentuSessionBean
	 *            bean pro udrzovani stavu na session urovni
	 * @param viewObj
	 *            formularovy bean
	 */
	@Override
	protected void myDoView(final GenericContext genericContext,
							final GenericRenderRequest renderRequest,
							final GenericRenderResponse renderResponse,
							final SouboryStudentuSessionBean souboryStudentuSessionBean,
							final WebFormsViewBean<SouboryStudentuSessionBean> viewObj)
	{
		// The current user; both rights lookups below need it, and it is also exposed to the view.
		final StagUser stagUser = StagUserManager.getInstance().getStagUser(renderRequest);

		// Object kind code whose value picks three things below: session or database metadata, how
		// pracZkr is found, and which file types are listed.
		final String souborProKoho = renderRequest.getParameter("sou_souborProKoho");
		// Each parameter is echoed as an attribute under the same name, so the JSP reads
		// everything from attributes; an absent parameter becomes a null attribute.
		renderRequest.setAttribute("sou_souborProKoho", souborProKoho);

		// Specification of excluded file types; UploadSouboruSVolbouTypuForm.nepovolenyTypSouboru
		// interprets it in all three filters below.
		final String exceptTysoidno = renderRequest.getParameter("sou_except_tysoidno");
		// Echoed so the JSP can build the next action request with the same exclusion.
		renderRequest.setAttribute("sou_except_tysoidno", exceptTysoidno);

													/*  1 */ final String adipidno            = renderRequest.getParameter("sou_adipidno");
													/*  2 */ renderRequest.setAttribute("sou_adipidno", adipidno);
													/*  3 */ final String stpsidno            = renderRequest.getParameter("sou_stpsidno");
													/*  4 */ renderRequest.setAttribute("sou_stpsidno", stpsidno);
													/*  5 */ final String stzaidno            = renderRequest.getParameter("sou_stzaidno");
													/*  6 */ renderRequest.setAttribute("sou_stzaidno", stzaidno);
													/*  7 */ final String oscislo             = renderRequest.getParameter("sou_oscislo");
													/*  8 */ renderRequest.setAttribute("sou_oscislo", oscislo);
													/*  9 */ final String uchazecidnoEpr      = renderRequest.getParameter("sou_uchazecidnoEpr");
													/* 10 */ renderRequest.setAttribute("sou_uchazecidnoEpr", uchazecidnoEpr);
													/* 11 */ final String uchazecidnoUch      = renderRequest.getParameter("sou_uchazecidnoUch");
													/* 12 */ renderRequest.setAttribute("sou_uchazecidnoUch", uchazecidnoUch);
													/* 13 */ final String kppoidno            = renderRequest.getParameter("sou_kppoidno");
													/* 14 */ renderRequest.setAttribute("sou_kppoidno", kppoidno);
													/* 15 */ final String osCisloTemaVSKP     = renderRequest.getParameter("sou_osCisloTemaVSKP");
													/* 16 */ renderRequest.setAttribute("sou_osCisloTemaVSKP", osCisloTemaVSKP);
													/* 17 */ final String morsidno            = renderRequest.getParameter("sou_morsidno");
													/* 18 */ renderRequest.setAttribute("sou_morsidno", morsidno);
													/* 19 */ final String stvyidno            = renderRequest.getParameter("sou_stvyidno");
													/* 20 */ renderRequest.setAttribute("sou_stvyidno", stvyidno);
													/* 21 */ final String pxpuidno            = renderRequest.getParameter("sou_pxpuidno");
													/* 22 */ renderRequest.setAttribute("sou_pxpuidno", pxpuidno);
													/* 23 */ final String pxmiidno            = renderRequest.getParameter("sou_pxmiidno");
													/* 24 */ renderRequest.setAttribute("sou_pxmiidno", pxmiidno);
													/* 25 */ final String podeidno            = renderRequest.getParameter("sou_podeidno");
													/* 26 */ renderRequest.setAttribute("sou_podeidno", podeidno);
													/* 27 */ final String aplikace            = renderRequest.getParameter("sou_aplikace");
													/* 28 */ renderRequest.setAttribute("sou_aplikace", aplikace);

													/* 29 */ final String zobrazitCasovyUdajOVlozeniSouboru = renderRequest.getParameter("sou_zobrazitCasovyUdajOVlozeniSouboru");
													/* 30 */ renderRequest.setAttribute("sou_zobrazitCasovyUdajOVlozeniSouboru", zobrazitCasovyUdajOVlozeniSouboru);

		// Assigned in both branches below; the database branch passes null followed by the
		// thirteen object identifiers, in the order the DAO method takes them.
		List<MetadataBean> souboryMetadata = null;

		// Souborprokoho "5", "3", "4" or "A" without its object's id reads the metadata from
		// deferred files held in the session instead of the database. The create flag makes the
		// session bean on first use, so that branch never depends on earlier pages.
		if ("5".equals(souborProKoho)  &&  HelperFunctions.isEmpty(uchazecidnoEpr)
				||  "3".equals(souborProKoho)  &&  HelperFunctions.isEmpty(stzaidno)
				||  "4".equals(souborProKoho)  &&  HelperFunctions.isEmpty(stpsidno)
				||  "A".equals(souborProKoho)  &&  HelperFunctions.isEmpty(pxmiidno))
		{
			// Kind "3" with no stzaidno, for example, takes this branch, even if other identifiers
			// such as adipidno are filled.
			souboryMetadata = DeferredFilesSessionBean.getFromSession(renderRequest, /*create:*/true).getVsechnyMetadataSouboru(null);
		}
		else

			souboryMetadata = souboryStudentuDAO.selectSouboryMetadata(null,
				    adipidno,
					stpsidno,
					stzaidno,
					oscislo,
					uchazecidnoEpr,
					uchazecidnoUch,
					kppoidno,
					osCisloTemaVSKP,
					morsidno,
					stvyidno,
					pxpuidno,
					pxmiidno,
					podeidno
					);

		// Filtering runs only for a non-empty exclusion; with null or "" every metadata row is
		// kept.
		if (exceptTysoidno != null  &&  exceptTysoidno.length() > 0)
		{
			// Iterator.remove is used so rows can be dropped while walking the list, which a
			// for-each loop would not allow.
			for (Iterator<MetadataBean> iterator = souboryMetadata.iterator();  iterator.hasNext();)
			{
				final MetadataBean metadataBean = iterator.next();
				// The type id is turned into a string by concatenation with "", because
				// nepovolenyTypSouboru compares string forms.
				if (UploadSouboruSVolbouTypuForm.nepovolenyTypSouboru(""+metadataBean.getTysoidno(), exceptTysoidno))
					iterator.remove();
			}
		}

		// The list the view receives has no files of excluded types.
		renderRequest.setAttribute("souboryMetadata", souboryMetadata);

		// Display options are passed through unchanged; doAction forwards most of them as render
		// parameters so they outlive an action.
		renderRequest.setAttribute("sou_seqVal",                   renderRequest.getParameter("sou_seqVal"));
		renderRequest.setAttribute("sou_disabled",                 renderRequest.getParameter("sou_disabled"));
		renderRequest.setAttribute("sou_deferred_file",            renderRequest.getParameter("sou_deferred_file"));
		renderRequest.setAttribute("sou_deferredTargetInfo",       renderRequest.getParameter("sou_deferredTargetInfo"));
		renderRequest.setAttribute("sou_submit_pouzivat",          renderRequest.getParameter("sou_submit_pouzivat"));
		renderRequest.setAttribute("sou_submit_label",             renderRequest.getParameter("sou_submit_label"));
		renderRequest.setAttribute("sou_tysoidno_naposled_pouzite",renderRequest.getParameter("sou_tysoidno_naposled_pouzite"));
		renderRequest.setAttribute("sou_display_when_no_type",     renderRequest.getParameter("sou_display_when_no_type"));

		// Assigned exactly once on each branch below, as the commented-out final marks; it stays
		// null for every kind except "2" and "5" with an applicant id.
		String        /*final*/ pracZkr;

		// Kind "2" reads the qualification work info in the request's language; the whole map also
		// goes to the view.
		if      ("2".equals(souborProKoho))
		{
			// Keyed by adipidno.
			final Map vskpInfoMap = studentDAO.selectKvalifPraceInfo(
				    adipidno,
					renderRequest.getLocale().getLanguage());

			// Exposed so the JSP can show the work details next to the files.
			renderRequest.setAttribute("vskpInfoMap", vskpInfoMap);
			// If the map has no "prac_zkr" entry, pracZkr becomes null.
			pracZkr = (String)vskpInfoMap.get("prac_zkr");
		}
		else
		if      ("5".equals(souborProKoho)  &&  !HelperFunctions.isEmpty(uchazecidnoEpr))
		{
			// Reached only when uchazecidnoEpr is non-empty; a non-numeric value makes
			// Long.parseLong throw NumberFormatException.
			pracZkr = souboryStudentuDAO.selectPracZkrProSouboryProUchazecIdno(Long.parseLong(uchazecidnoEpr));
		}
		else
			pracZkr = null;

		/*-----------------------------------------------------------------------*/

		final List<PravaAOmezeniBean> pobL = souboryStudentuManager.getPravaUzivateleNaVsechnySouboryObjektu(stagUser, pracZkr, souborProKoho);

		// Removes only rights that allow an insert with a limit above zero and whose type is
		// excluded; rights without insert or with a limit of 0 stay in the list. Unlike the
		// metadata filter, exceptTysoidno is passed even when null or empty, so
		// nepovolenyTypSouboru decides that case.
		for (Iterator<PravaAOmezeniBean> iterator = pobL.iterator();  iterator.hasNext();)
		{
			// One rights entry per file type of the object.
			final PravaAOmezeniBean pob = iterator.next();

			// odebrani prav k typum souboru vyloucenym parametrem sou_except_tysoidno
			if(pob.isPravoInsert()
	        && pob.getMaxPocetSouboru() > 0
			&& UploadSouboruSVolbouTypuForm.nepovolenyTypSouboru(""+pob.getTysoidno(), exceptTysoidno)
			)
				iterator.remove();
		}

		// The rights list after exclusions, used by the view for upload limits.
		renderRequest.setAttribute("uploadPravaAOmezeniBeanList", pobL);

		/*-----------------------------------------------------------------------*/

		final List<TypSouboruBean> pomList = souboryStudentuManager.getTypySouboruProTypObjektu("" + souborProKoho);

		// Keeps a type only if the user may insert it, its limit is above zero and it is not
		// excluded. Example: a type with insert right and limit 2 stays; the same type named in
		// sou_except_tysoidno is removed, and so is a type with limit 0.
		for (Iterator<TypSouboruBean> iterator = pomList.iterator();  iterator.hasNext();)
		{
			// Candidate types come from the object kind alone; the user's rights for each are
			// checked next.
			final TypSouboruBean tsb = iterator.next();

			// Rights are looked up one type at a time with null as the last argument, so there is
			// one manager call per candidate type.
			final PravaAOmezeniBean pob =
					souboryStudentuManager.getPravaUzivateleNaSoubor(stagUser, pracZkr, tsb.getTysoidno(), null);

			// The continue keeps the type; any failed condition falls through to removal.
			if ( pob.isPravoInsert()
			&&  pob.getMaxPocetSouboru()>0
			&& !UploadSouboruSVolbouTypuForm.nepovolenyTypSouboru(""+tsb.getTysoidno(), exceptTysoidno)
				 )
				continue;

			// Removal goes through the iterator so the loop can continue over the same list.
			iterator.remove();
		}

		// These are the types offered in the type choice when uploading.
		renderRequest.setAttribute("typySouboruBeanList", pomList);

		/*-----------------------------------------------------------------------*/

		renderRequest.setAttribute("stagUser", stagUser);
		// Manager instances are exposed so the JSP can call them directly while rendering.
		renderRequest.setAttribute("souboryStudentuManager", souboryStudentuManager);
		// Needed by the view for checks on files; this class uses it nowhere else.
		renderRequest.setAttribute("souboryStudentuKontrolyManager", souboryStudentuKontrolyManager);

		/*-----------------------------------------------------------------------*/

		String tysoidno = renderRequest.getParameter("sou_tysoidno");
		// The selected file type is echoed so the type choice can show it preselected.
		renderRequest.setAttribute("sou_tysoidno", tysoidno);
	}

	/* ----------------------------------------------------------------------------------------- */

	/**
	 * Zpracovani akce (odebrani souboru) a predani parametru do nasledujiciho view.
	 *
	 * @param genericContext
	 * @param request
	 * @param response
	 * @param souboryStudentuSessionBean
	 * @throws GenericException
	 */
	@Override
	public GenericDestination doAction(final GenericContext genericContext,
									   final GenericActionRequest request,
									   final GenericActionResponse response,
									   final SouboryStudentuSessionBean souboryStudentuSessionBean)
	throws GenericException
	{
		// Set before any branch, so the response type and UTF-8 encoding apply whatever the
		// action.
		response.setContentType("text/html");
		// kodovani, ktere je nastaveno jako defaultni
		response.setCharacterEncoding("UTF-8");


		ResourceInfo.getResourceInfo(request.getLocale());


		// An explicit portalLocale parameter wins; otherwise the language code of the request
		// locale, such as "cs", is used.
		final String portalLocale = (request.getParameter("portalLocale") != null) ?
				                       request.getParameter("portalLocale") : request.getLocale().getLanguage();
		// Stored for later processing of this request; it is not forwarded as a render parameter.
		request.setAttribute("portalLocale", portalLocale);

		// Only "odebratSoubor" triggers work here; any other value, or none, just forwards
		// parameters.
		final String action = request.getParameter("sou_action");

		if ("odebratSoubor".equals(action))
		{
			// The file id is passed on as a raw string; checking and deleting are left to
			// smazSoubor.
			String soubidno = request.getParameter("sou_soubidno");
			// Deletion runs before the render parameters are set, so the next render reloads
			// metadata without the removed file.
			uploadSouboruBasicPage.smazSoubor(request,soubidno);
		}

				// Object identifiers, sou_tysoidno and sou_souborProKoho reach the next render
				// after every action, so myDoView reads the files and rights of the same object.
				response.setRenderParameter("sou_adipidno"        , request.getParameter("sou_adipidno"));
				response.setRenderParameter("sou_stzaidno"        , request.getParameter("sou_stzaidno"));
				response.setRenderParameter("sou_stpsidno"        , request.getParameter("sou_stpsidno"));
				response.setRenderParameter("sou_oscislo"         , request.getParameter("sou_oscislo"));
				response.setRenderParameter("sou_uchazecidnoEpr"  , request.getParameter("sou_uchazecidnoEpr"));
				response.setRenderParameter("sou_uchazecidnoUch"  , request.getParameter("sou_uchazecidnoUch"));
				response.setRenderParameter("sou_kppoidno"        , request.getParameter("sou_kppoidno"));
				response.setRenderParameter("sou_osCisloTemaVSKP" , request.getParameter("sou_osCisloTemaVSKP"));
				response.setRenderParameter("sou_morsidno"        , request.getParameter("sou_morsidno"));
				response.setRenderParameter("sou_stvyidno"        , request.getParameter("sou_stvyidno"));
				response.setRenderParameter("sou_pxpuidno"        , request.getParameter("sou_pxpuidno"));
				response.setRenderParameter("sou_pxmiidno"        , request.getParameter("sou_pxmiidno"));
				response.setRenderParameter("sou_podeidno"        , request.getParameter("sou_podeidno"));
			response.setRenderParameter("sou_tysoidno"        , request.getParameter("sou_tysoidno"));
			response.setRenderParameter("sou_souborProKoho"   , request.getParameter("sou_souborProKoho"));




		// View options go to the next render as well; without them the page would lose, for
		// example, its submit label and disabled state after a deletion.
		response.setRenderParameter("sou_seqVal", request.getParameter("sou_seqVal"));
		response.setRenderParameter("sou_disabled", request.getParameter("sou_disabled"));
		response.setRenderParameter("sou_deferred_file", request.getParameter("sou_deferred_file"));
		response.setRenderParameter("sou_deferredTargetInfo", request.getParameter("sou_deferredTargetInfo"));
		response.setRenderParameter("sou_submit_pouzivat", request.getParameter("sou_submit_pouzivat"));
		response.setRenderParameter("sou_submit_label", request.getParameter("sou_submit_label"));
		// Forwarding the exclusion keeps excluded types hidden after the action too, because
		// myDoView applies it again.
		response.setRenderParameter("sou_except_tysoidno", request.getParameter("sou_except_tysoidno"));
		response.setRenderParameter("sou_tysoidno_naposled_pouzite",request.getParameter("sou_tysoidno_naposled_pouzite"));
		response.setRenderParameter("sou_zobrazitCasovyUdajOVlozeniSouboru", request.getParameter("sou_zobrazitCasovyUdajOVlozeniSouboru"));

		// A null destination is returned for every action, whether or not a file was removed.
		return null;
	}

	/* ----------------------------------------------------------------------------------------- */
	/* ---                                    Set metody                                         --- */
	/* ----------------------------------------------------------------------------------------- */

	public void setSouboryStudentuDAO(final SouboryStudentuDAO souboryStudentuDAO)
	{
		// Used for the database branch of metadata loading and for the applicant's work
		// abbreviation.
		this.souboryStudentuDAO = souboryStudentuDAO;
	}

	/* ------------------------------------------------------------- */
	public void setSouboryStudentuManager(final SouboryStudentuManager souboryStudentuManager)
	{
		// Supplies the rights and the file types per object kind, and is exposed to the view.
		this.souboryStudentuManager = souboryStudentuManager;
	}

	/* ------------------------------------------------------------- */
	public void setStudentDAO(final StudentDAO studentDAO)
	{
		// Needed only for kind "2".
		this.studentDAO = studentDAO;
	}


	/**
	 * Only handed on to the view as a request attribute.
	 */
	public void setSouboryStudentuKontrolyManager(final SouboryStudentuKontrolyManager souboryStudentuKontrolyManager)
	{
		this.souboryStudentuKontrolyManager = souboryStudentuKontrolyManager;
	}


}
