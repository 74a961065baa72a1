/*
 * Lets a user set or change the evaluation (hodnidno) of an uploaded student file through a
 * portlet form. Each handler first turns the form's instance ID into the file's MetadataBean: a
 * non-negative ID loads stored metadata through the DAO, while a negative ID reads a not-yet-saved
 * file from the deferred-files session bean. doInitializeForm prefills the select,
 * getSelectFieldItems builds its options from the user's rights on the file type, and
 * doPerformForm stores the choice. After storing, doPerformForm copies owner and view parameters
 * into the response, and doValidationFailed rebuilds the same parameters. The DAO and manager
 * fields must be injected through the setters before any handler runs, because the handlers
 * dereference them.
 */
package cz.zcu.stag.souborystudentu;

import cz.zcu.javabeans.souborystudentu.MetadataBean;
import cz.zcu.javabeans.souborystudentu.PravaAOmezeniBean;
import cz.zcu.logging.Logger;
import cz.zcu.portlets.HelperFunctions;
import cz.zcu.portlets.ServletUtils;
import cz.zcu.portlets.session.Chyba;
import cz.zcu.portlets.session.Informace;
import cz.zcu.portlets.session.ZpravyBean;
import cz.zcu.stag.beans.ciselniky.nove.KeyValueLocalized;
import cz.zcu.stag.beans.users.StagUser;
import cz.zcu.stag.dao.hodnoceni.HodnoceniManager;
import cz.zcu.stag.dao.student.StudentDAO;
import cz.zcu.stag.logic.managers.users.StagUserManager;
import cz.zcu.stag.manager.StagCommonDataManager;
import cz.zcu.stag.rwdao.souborystudentu.SouboryStudentuDAO;
import cz.zcu.stag.rwdao.souborystudentu.manager.SouboryStudentuManager;
import cz.zcu.util.resources.ResourceInfo;
import cz.zcu.validation.FormPerformInput;
import cz.zcu.validation.ValidatorQuery;
import cz.zcu.validation.WebForm;
import cz.zcu.validation.WebFormData;
import cz.zcu.validation.WebFormsViewBean;
import cz.zcu.wrappers.destination.GenericDestination;
import cz.zcu.wrappers.destination.GenericSimpleDestination;

import java.util.List;
import java.util.Map;

import org.springframework.dao.DataAccessException;

/**
 * Managed bean pro formular pro editovani hodnoceni nahraneho souboru.
 */
public class HodnoceniSouboruForm extends WebForm<SouboryStudentuSessionBean>
{

	private static final Logger logger = Logger.getLogger(HodnoceniSouboruForm.class);
	
	/**
	 * Reads and updates metadata of stored files; used only when the instance ID is non-negative.
	 */
	private SouboryStudentuDAO souboryStudentuDAO;
	
	private SouboryStudentuManager souboryStudentuManager;
	
	/**
	 * Builds the grade scale offered in the select and maps a chosen evaluation to its evaluation
	 * type.
	 */
	private HodnoceniManager hodnoceniManager;
	
	/**
	 * Used only to find the department abbreviation of the qualification work a file belongs to.
	 */
	private StudentDAO studentDAO;
	
	/**
	 * Supplies the academic year passed to the grade-scale builder.
	 */
	private StagCommonDataManager stagCommonDataManager;
	
	@Override
	public void doInitializeForm(WebFormData formData, WebFormsViewBean<SouboryStudentuSessionBean> viewBean)
	{
		// The instance ID is the only link to the file, so an empty or whitespace-only ID stops
		// initialization with an exception instead of loading nothing.
		if (HelperFunctions.isEmptyTrim(formData.getInstanceID()))
		{
			throw new IllegalArgumentException("Chyba - nenalezena inicializační data pro formulář pro vložení hodnocení souboru");
		}
		
		String soubidno = formData.getInstanceID();
        
        MetadataBean mb = null;
		
		// Long.parseLong throws NumberFormatException for a non-numeric ID; the sign then picks
		// the source, e.g. "125" is read from the database and "-3" from the deferred files held
		// in the session.
		long soubIdnoLong = Long.parseLong(soubidno);
		
		if (soubIdnoLong >= 0)
		{
			mb = souboryStudentuDAO.selectMetadataSouboru(soubidno);
		}
		else
		{
			mb = (DeferredFilesSessionBean.getFromSession(viewBean.getRequest(), true)).getMetadataSouboru(soubIdnoLong);
		}
		
		// Prefills the select with the file's current evaluation so the form opens on the stored
		// value.
		formData.getFields().putLong("hodnidno", mb.getHodnidno());
	}
	
	@Override
	public List<? extends KeyValueLocalized> getSelectFieldItems(WebFormData formData,
			ValidatorQuery validatorQuery, SouboryStudentuSessionBean sessionBean)
	{
		// The current user is one input to the rights calculation that decides which grade scale,
		// if any, is offered.
		StagUser stagUser = StagUserManager.getInstance().getStagUser(validatorQuery.getGenericRequest());
		ResourceInfo.getResourceInfo(validatorQuery.getGenericRequest().getLocale());
		
		String soubidno = formData.getInstanceID();
        
        MetadataBean mb = null;
		
		// Same sign-based lookup as in doInitializeForm, repeated because each callback receives
		// only the instance ID.
		long soubIdnoLong = Long.parseLong(soubidno);
		
		if (soubIdnoLong >= 0)
		{
			mb = souboryStudentuDAO.selectMetadataSouboru(soubidno);
		}
		else
		{
			mb = (DeferredFilesSessionBean.getFromSession(validatorQuery.getGenericRequest(), true)).getMetadataSouboru(soubIdnoLong);
		}
		
        // Informace o pracovisti
		String pracZkr = null;
		// A department abbreviation is known only for files tied to a qualification work
		// (adipidno); for other files pracZkr stays null and the rights are computed without a
		// department.
		if (mb.getAdipidno() != null)
		{
			Map vskp = studentDAO.selectKvalifPraceInfo(mb.getAdipidno() + "", validatorQuery.getGenericRequest().getLocale().getLanguage());
			
			pracZkr = (String) vskp.get("prac_zkr");
		}
		
		// Rights depend on the user, the department and the file type; the fourth argument is
		// passed as null.
		PravaAOmezeniBean pob = souboryStudentuManager.getPravaUzivateleNaSoubor(stagUser, pracZkr, mb.getTysoidno(), null);
		
		// Only the hodnidno field gets options, and only when the rights name an evaluation type;
		// any other field, or a null type, returns null. The scale is built from the current
		// evaluation, that type and the current academic year.
		if ("hodnidno".equals(validatorQuery.getField().getName()) && pob.getTyhoidno() != null)
		{
			return hodnoceniManager.vytvorStupniciZkratkaINazev(mb.getHodnidno(), pob.getTyhoidno(), stagCommonDataManager.getObdobi().getAkademRok());
		}
		return null;
	}

	@Override
	public GenericDestination doPerformForm(WebFormData formData, FormPerformInput<SouboryStudentuSessionBean> performInput)
	{
		StagUser stagUser = StagUserManager.getInstance().getStagUser(performInput.getRequest());
		ResourceInfo info = ResourceInfo.getResourceInfo(performInput.getRequest().getLocale());
		
		// A read-only role may not write: an error message is queued and null is returned before
		// any metadata is loaded or stored.
		if (stagUser.isActualRolePouzeKeCteni())
		{
			ZpravyBean.pridejZpravu(performInput.getRequest(), new Chyba(info.getString("common.Pod.prepnutou.identitou.nelze.provadet.zapisovaci.operace")));
			return null;
		}
		
		// Checked after the role test, so a read-only user gets a message rather than this
		// exception even when the ID is empty.
		if (HelperFunctions.isEmptyTrim(formData.getInstanceID()))
		{
			throw new IllegalArgumentException("Chyba - nenalezena inicializační data pro formulář pro vložení hodnocení souboru");
		}
		
		// A DataAccessException raised outside the inner save block, such as during the metadata
		// lookup, is logged and handled by doValidationFailed.
		try
		{
			String soubidno = formData.getInstanceID();
			
			MetadataBean mb = null;
			
			long soubIdnoLong = Long.parseLong(soubidno);
			
			if (soubIdnoLong >= 0)
			{
				mb = souboryStudentuDAO.selectMetadataSouboru(soubidno);
			}
			else
			{
				mb = (DeferredFilesSessionBean.getFromSession(performInput.getRequest(), true)).getMetadataSouboru(soubIdnoLong);
			}
			
			// Any exception while saving, including a DataAccessException, is caught here as a
			// user error message plus a log entry, and execution still continues to the render
			// parameters below.
			try
			{
				boolean isUpdateOk = false;
				
				// Null when no evaluation is chosen; that null is passed on to the update or set
				// on the session copy.
				Long hodnidno = formData.getFields().longValue("hodnidno");
				
				if (Long.parseLong(soubidno) >= 0)
				{
					// For a stored file the DAO's boolean result decides whether the success or
					// the failure message is shown.
					isUpdateOk = souboryStudentuDAO.updateSouborHodnoceni(Long.valueOf(soubidno), hodnidno);
				}
				else
				{
					// For a deferred file only the session copy changes, and success is assumed.
					// The evaluation type is derived from the evaluation so the two stay
					// consistent, and a null evaluation clears both.
					mb.setHodnidno(hodnidno);
					
					Long tyhoidno = null;
					if (hodnidno != null)
					{
						tyhoidno = hodnoceniManager.getTypHodnoceniOdHodnoceni(hodnidno).getTyhoidno();
					}
					mb.setTyhoidno(tyhoidno);
					
					isUpdateOk = true;
				}
				
				if (isUpdateOk)
				{
					// The success and failure messages are added through the session, while the
					// exception message below is added through the request.
					ZpravyBean.pridejZpravu(performInput.getRequest().getSession(), new Informace(info.getString("soubory.Hodnoceni.souboru.se.podarilo.uspesne.ulozit")));
				}
				else
				{
					ZpravyBean.pridejZpravu(performInput.getRequest().getSession(), new Chyba(info.getString("soubory.Hodnoceni.souboru.se.nepodarilo.ulozit")));
				}
			}
			catch (Exception e)
			{
				ZpravyBean.pridejZpravu(performInput.getRequest(), new Chyba(info.getString("soubory.Pri.ukladani.hodnoceni.doslo.k.chybe") + "."));
				logger.error("updateHodnoceni", e, ServletUtils.getLogItemAttributes("no_user_message", true));			
			}
			
			// The chain forwards exactly one owner identifier, the first non-null one in this
			// fixed order; a file with both osCislo and adipidno sends only sou_oscislo. The
			// kppoidno branch needs osCisloTemaVskp as well and sends both. If none is set, no
			// owner parameter is sent.
			if (mb.getOsCislo() != null)
			{
				performInput.getResponse().setRenderParameter("sou_oscislo", mb.getOsCislo());
			}
			else if (mb.getAdipidno() != null)
			{
				performInput.getResponse().setRenderParameter("sou_adipidno", mb.getAdipidno() + "");
			}
			else if (mb.getStzaidno() != null)
			{
				performInput.getResponse().setRenderParameter("sou_stzaidno", mb.getStzaidno() + "");
			}
			else if (mb.getStpsidno() != null)
			{
				performInput.getResponse().setRenderParameter("sou_stpsidno", mb.getStpsidno() + "");
			}
			else if (mb.getUchazecidnoEpr() != null)
			{
				performInput.getResponse().setRenderParameter("sou_uchazecidnoEpr", mb.getUchazecidnoEpr() + "");
			}
			else if (mb.getUchazecidnoUch() != null)
			{
				performInput.getResponse().setRenderParameter("sou_uchazecidnoUch", mb.getUchazecidnoUch() + "");
			}
			else if (mb.getKppoidno() != null && mb.getOsCisloTemaVskp() != null)
			{
				performInput.getResponse().setRenderParameter("sou_kppoidno", mb.getKppoidno() + "");
				performInput.getResponse().setRenderParameter("sou_osCisloTemaVSKP", mb.getOsCisloTemaVskp());
			}	
			else if (mb.getMorsidno() != null)
			{
				performInput.getResponse().setRenderParameter("sou_morsidno", mb.getMorsidno() + "");
			}
			else if (mb.getStvyidno() != null)
			{
				performInput.getResponse().setRenderParameter("sou_stvyidno", mb.getStvyidno() + "");
			}
			else if (mb.getPxpuidno() != null)
			{
				performInput.getResponse().setRenderParameter("sou_pxpuidno", mb.getPxpuidno() + "");
			}
			else if (mb.getPxmiidno() != null)
			{
				performInput.getResponse().setRenderParameter("sou_pxmiidno", mb.getPxmiidno() + "");
			}
			else if (mb.getPodeidno() != null)
			{
				performInput.getResponse().setRenderParameter("sou_podeidno", mb.getPodeidno() + "");
			}
		    
			
			// vyplnim aplikaci
			performInput.getResponse().setRenderParameter("sou_aplikace", performInput.getRequest().getParameter("sou_aplikace"));
			
			// predam i typ souboru
			performInput.getResponse().setRenderParameter("sou_tysoidno", Long.toString(mb.getTysoidno()));
			
			// These request parameters are copied unchanged, so the next render keeps the view
			// settings the user came with.
			performInput.getResponse().setRenderParameter("sou_seqVal", performInput.getRequest().getParameter("sou_seqVal"));
			performInput.getResponse().setRenderParameter("sou_disabled", performInput.getRequest().getParameter("sou_disabled"));
			// Unlike its neighbours, this value comes from the file type in the metadata, not from
			// the request.
			performInput.getResponse().setRenderParameter("sou_souborProKoho", mb.getTypSouboruBean().getSouborProKoho());
			
			performInput.getResponse().setRenderParameter("sou_zobrazitCasovyUdajOVlozeniSouboru", performInput.getRequest().getParameter("sou_zobrazitCasovyUdajOVlozeniSouboru"));
			performInput.getResponse().setRenderParameter("sou_deferred_file", performInput.getRequest().getParameter("sou_deferred_file"));
			performInput.getResponse().setRenderParameter("sou_deferredTargetInfo", performInput.getRequest().getParameter("sou_deferredTargetInfo"));
			performInput.getResponse().setRenderParameter("sou_submit_pouzivat", performInput.getRequest().getParameter("sou_submit_pouzivat"));
			performInput.getResponse().setRenderParameter("sou_submit_label", performInput.getRequest().getParameter("sou_submit_label"));
			// a udaj, zda se ma vypsat dropbox s hodnocenim nebo dropbox se slovnim hodnocenim
			performInput.getResponse().setRenderParameter("sou_vlozit_hodnoceni", performInput.getRequest().getParameter("sou_vlozit_hodnoceni"));
			performInput.getResponse().setRenderParameter("sou_vlozit_slovni_hodnoceni", performInput.getRequest().getParameter("sou_vlozit_slovni_hodnoceni"));
			
			return new GenericSimpleDestination();
		}
		catch (DataAccessException e)
		{
			logger.error("UkladaniObrazkuSPodpisemVyucujiciho", e);
			
			// Rebuilds the render parameters without a save message, using the same lookup that
			// was just attempted.
			return doValidationFailed(formData, performInput);
		}
	}
	
	/**
	 * Sets the same response parameters as doPerformForm after saving, but saves nothing and
	 * queues no message. The owner chain and parameter list are duplicated there, so a change to
	 * one copy must be made in the other, or the next view would differ depending on whether
	 * saving failed.
	 */
	public GenericDestination doValidationFailed(WebFormData formData, FormPerformInput performInput)
	{
		String soubidno = formData.getInstanceID();
        
        MetadataBean mb = null;
		
		// Same sign rule: non-negative IDs come from the DAO, negative ones from the
		// deferred-files session bean.
		long soubIdnoLong = Long.parseLong(soubidno);
		
		if (soubIdnoLong >= 0)
		{
			mb = souboryStudentuDAO.selectMetadataSouboru(soubidno);
		}
		else
		{
			mb = (DeferredFilesSessionBean.getFromSession(performInput.getRequest(), true)).getMetadataSouboru(soubIdnoLong);
		}
		
		
		// Same owner order as in doPerformForm, so either path forwards the same single
		// identifier.
		if (mb.getOsCislo() != null)
		{
			performInput.getResponse().setRenderParameter("sou_oscislo", mb.getOsCislo());
		}
		else if (mb.getAdipidno() != null)
		{
			performInput.getResponse().setRenderParameter("sou_adipidno", mb.getAdipidno() + "");
		}
		else if (mb.getStzaidno() != null)
		{
			performInput.getResponse().setRenderParameter("sou_stzaidno", mb.getStzaidno() + "");
		}
		else if (mb.getStpsidno() != null)
		{
			performInput.getResponse().setRenderParameter("sou_stpsidno", mb.getStpsidno() + "");
		}
		else if (mb.getUchazecidnoEpr() != null)
		{
			performInput.getResponse().setRenderParameter("sou_uchazecidnoEpr", mb.getUchazecidnoEpr() + "");
		}
		else if (mb.getUchazecidnoUch() != null)
		{
			performInput.getResponse().setRenderParameter("sou_uchazecidnoUch", mb.getUchazecidnoUch() + "");
		}
		else if (mb.getKppoidno() != null && mb.getOsCisloTemaVskp() != null)
		{
			performInput.getResponse().setRenderParameter("sou_kppoidno", mb.getKppoidno() + "");
			performInput.getResponse().setRenderParameter("sou_osCisloTemaVSKP", mb.getOsCisloTemaVskp());
		}	
		else if (mb.getMorsidno() != null)
		{
			performInput.getResponse().setRenderParameter("sou_morsidno", mb.getMorsidno() + "");
		}
		else if (mb.getStvyidno() != null)
		{
			performInput.getResponse().setRenderParameter("sou_stvyidno", mb.getStvyidno() + "");
		}
		else if (mb.getPxpuidno() != null)
		{
			performInput.getResponse().setRenderParameter("sou_pxpuidno", mb.getPxpuidno() + "");
		}
		else if (mb.getPxmiidno() != null)
		{
			performInput.getResponse().setRenderParameter("sou_pxmiidno", mb.getPxmiidno() + "");
		}
		else if (mb.getPodeidno() != null)
		{
			performInput.getResponse().setRenderParameter("sou_podeidno", mb.getPodeidno() + "");
		}
	    
		
		// vyplnim aplikaci
		performInput.getResponse().setRenderParameter("sou_aplikace", performInput.getRequest().getParameter("sou_aplikace"));
		
		// predam i typ souboru
		performInput.getResponse().setRenderParameter("sou_tysoidno", Long.toString(mb.getTysoidno()));
		
		performInput.getResponse().setRenderParameter("sou_seqVal", performInput.getRequest().getParameter("sou_seqVal"));
		performInput.getResponse().setRenderParameter("sou_disabled", performInput.getRequest().getParameter("sou_disabled"));
		// Taken from the file type bean, as in doPerformForm.
		performInput.getResponse().setRenderParameter("sou_souborProKoho", mb.getTypSouboruBean().getSouborProKoho());
		
		performInput.getResponse().setRenderParameter("sou_zobrazitCasovyUdajOVlozeniSouboru", performInput.getRequest().getParameter("sou_zobrazitCasovyUdajOVlozeniSouboru"));
		performInput.getResponse().setRenderParameter("sou_deferred_file", performInput.getRequest().getParameter("sou_deferred_file"));
		performInput.getResponse().setRenderParameter("sou_deferredTargetInfo", performInput.getRequest().getParameter("sou_deferredTargetInfo"));
		performInput.getResponse().setRenderParameter("sou_submit_pouzivat", performInput.getRequest().getParameter("sou_submit_pouzivat"));
		performInput.getResponse().setRenderParameter("sou_submit_label", performInput.getRequest().getParameter("sou_submit_label"));
		// a udaj, zda se ma vypsat dropbox s hodnocenim nebo dropbox se slovnim hodnocenim
		performInput.getResponse().setRenderParameter("sou_vlozit_hodnoceni", performInput.getRequest().getParameter("sou_vlozit_hodnoceni"));
		performInput.getResponse().setRenderParameter("sou_vlozit_slovni_hodnoceni", performInput.getRequest().getParameter("sou_vlozit_slovni_hodnoceni"));
		
		return new GenericSimpleDestination();
	}

	public SouboryStudentuDAO getSouboryStudentuDAO()
	{
		return souboryStudentuDAO;
	}

	public void setSouboryStudentuDAO(SouboryStudentuDAO souboryStudentuDAO)
	{
		this.souboryStudentuDAO = souboryStudentuDAO;
	}

	public SouboryStudentuManager getSouboryStudentuManager()
	{
		return souboryStudentuManager;
	}

	public void setSouboryStudentuManager(SouboryStudentuManager souboryStudentuManager)
	{
		this.souboryStudentuManager = souboryStudentuManager;
	}

	public HodnoceniManager getHodnoceniManager()
	{
		return hodnoceniManager;
	}

	public void setHodnoceniManager(HodnoceniManager hodnoceniManager)
	{
		this.hodnoceniManager = hodnoceniManager;
	}

	public StudentDAO getStudentDAO()
	{
		return studentDAO;
	}

	public void setStudentDAO(StudentDAO studentDAO)
	{
		this.studentDAO = studentDAO;
	}

	public StagCommonDataManager getStagCommonDataManager()
	{
		return stagCommonDataManager;
	}

	/**
	 * The setters are the only place the collaborators are assigned, and none of them checks for
	 * null.
	 */
	public void setStagCommonDataManager(StagCommonDataManager stagCommonDataManager)
	{
		this.stagCommonDataManager = stagCommonDataManager;
	}
	
}
