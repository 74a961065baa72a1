/*
 * Render and action handler of a portlet page that lists student files. On render it copies the
 * sou_ request parameters into request attributes of the same name for the JSP. It then works out
 * the department abbreviation that feeds the user's rights check for the file type, and puts the
 * rights bean and the matching file metadata into the request. The DAOs and managers are public
 * fields filled through the setters, and myDoView dereferences souboryStudentuManager, studentDAO
 * and souboryStudentuDAO, so these must be set before a render. The action handler sets the
 * response type, encoding and a portalLocale attribute and returns null.
 */
package cz.zcu.stag.souborystudentu;

import cz.zcu.javabeans.souborystudentu.MetadataBean;
import cz.zcu.javabeans.souborystudentu.PravaAOmezeniBean;
import cz.zcu.javabeans.souborystudentu.TypSouboruBean;
import cz.zcu.logging.Logger;
import cz.zcu.portletpages.PageJSP;
import cz.zcu.stag.beans.users.StagUser;
import cz.zcu.stag.dao.hodnoceni.HodnoceniManager;
import cz.zcu.stag.dao.student.StudentDAO;
import cz.zcu.stag.logic.managers.users.StagUserManager;
import cz.zcu.stag.rwdao.souborystudentu.SouboryStudentuDAO;
import cz.zcu.stag.rwdao.souborystudentu.manager.SouboryStudentuManager;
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

/**
 * Hlavni strana s normalnim nastavenim
 */
public class DownloadSouboruBasicPage extends PageJSP<SouboryStudentuSessionBean, WebFormsViewBean<SouboryStudentuSessionBean>>
{
    private static final Logger logger = Logger.getLogger(DownloadSouboruBasicPage.class);
    private static final boolean isDebugEnabled = logger.isDebugEnabled();
    
    
    /**
     * Used in myDoView for the applicant department lookup and for the metadata query.
     */
    public SouboryStudentuDAO souboryStudentuDAO;
    public SouboryStudentuManager souboryStudentuManager;
    
    /**
     * Only handed to the JSP as the hodnoceniManager attribute; a null value is passed through as
     * is.
     */
    public HodnoceniManager hodnoceniManager;
    public StudentDAO studentDAO;
    
    
    @Override
    protected void myDoView(GenericContext context, GenericRenderRequest request, GenericRenderResponse response,
                               SouboryStudentuSessionBean sessionBean, WebFormsViewBean<SouboryStudentuSessionBean> viewBean)
    {
        StagUser stagUser = StagUserManager.getInstance().getStagUser(request);
        
        // Each parameter is exposed under its own name, so the JSP sees null for any absent
        // parameter. The same strings, nulls included, are later passed to the metadata query.
        String tysoidno = request.getParameter("sou_tysoidno");
        request.setAttribute("sou_tysoidno", tysoidno);
        
        String adipidno = request.getParameter("sou_adipidno");
        request.setAttribute("sou_adipidno", adipidno);
        
        String stpsidno = request.getParameter("sou_stpsidno");
        request.setAttribute("sou_stpsidno", stpsidno);
        
        String stzaidno = request.getParameter("sou_stzaidno");
        request.setAttribute("sou_stzaidno", stzaidno);
        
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
        
        String aplikace = request.getParameter("sou_aplikace");
		request.setAttribute("sou_aplikace", aplikace);
        
        String zobrazitCasovyUdajOVlozeniSouboru = request.getParameter("sou_zobrazitCasovyUdajOVlozeniSouboru");
        request.setAttribute("sou_zobrazitCasovyUdajOVlozeniSouboru", zobrazitCasovyUdajOVlozeniSouboru);
        
        String sou_vlozit_hodnoceni = request.getParameter("sou_vlozit_hodnoceni");
        request.setAttribute("sou_vlozit_hodnoceni", sou_vlozit_hodnoceni);
        
        String sou_vlozit_slovni_hodnoceni = request.getParameter("sou_vlozit_slovni_hodnoceni");
        request.setAttribute("sou_vlozit_slovni_hodnoceni", sou_vlozit_slovni_hodnoceni);
        
        // manager hodnoceni pro JSP
        request.setAttribute("hodnoceniManager", hodnoceniManager);
        
        
        // pravo uzivatele na soubory daneho typu (u kvalifikacnich praci a uchazecu podle zkratky pracoviste)
        TypSouboruBean tsb = this.souboryStudentuManager.getTypSouboru(tysoidno);
        // souborProKoho decides where pracZkr comes from. "2" reads prac_zkr from the
        // qualification-work info for adipidno in the request's language, and that map is also
        // published as vskpInfoMap. "5" with an applicant id looks the abbreviation up by that id.
        // Any other value, or "5" without uchazecidnoEpr, leaves it null.
        String souborProKoho = tsb.getSouborProKoho();
        String pracZkr = null;
        if ("2".equals(souborProKoho)) {
            Map vskpInfoMap = this.studentDAO.selectKvalifPraceInfo(adipidno, request.getLocale().getLanguage());
            request.setAttribute("vskpInfoMap", vskpInfoMap);
            pracZkr = (String) vskpInfoMap.get("prac_zkr");
        } else if ("5".equals(souborProKoho) && uchazecidnoEpr != null) {
            // Long.parseLong throws NumberFormatException when sou_uchazecidnoEpr is not a decimal
            // number, for example "12a".
            pracZkr = this.souboryStudentuDAO.selectPracZkrProSouboryProUchazecIdno(Long.parseLong(uchazecidnoEpr));
        }
        // Rights are computed from the logged-in user, the department abbreviation (possibly null)
        // and the file type; the last argument is passed as null.
        PravaAOmezeniBean pob = this.souboryStudentuManager.getPravaUzivateleNaSoubor(stagUser, pracZkr, tysoidno, null);                     
	    request.setAttribute("uploadPravaAOmezeniBean", pob);
	    
	    
        // nacteni metadat souboru podle zadanych parametru
        List<MetadataBean> souboryMetadata = this.souboryStudentuDAO.selectSouboryMetadata(tysoidno, adipidno, stpsidno, stzaidno, oscislo, uchazecidnoEpr, uchazecidnoUch, kppoidno, osCisloTemaVSKP, morsidno, stvyidno, pxpuidno, pxmiidno, podeidno);
        // All fourteen parameters go to the DAO as read from the request, as strings, nulls
        // included.
        request.setAttribute("souboryMetadata", souboryMetadata);
    }
   
    
    /**
     * Sets text/html in UTF-8 and publishes portalLocale. The portalLocale parameter is used when
     * present, otherwise the request locale's language; with no parameter and a Czech locale, the
     * value is "cs". The method always returns null.
     */
    @Override
    public GenericDestination doAction(GenericContext context, GenericActionRequest request, GenericActionResponse response, SouboryStudentuSessionBean sessionBean)
            throws GenericException
    {
        response.setContentType("text/html");
        response.setCharacterEncoding("UTF-8");
        String portalLocale = (request.getParameter("portalLocale") != null ? request.getParameter("portalLocale") : request.getLocale().getLanguage());
        request.setAttribute("portalLocale", portalLocale);
        request.getParameter("sou_action");

        StagUserManager.getInstance().getStagUser(request);
        return null;
    }
    
    
    /**
     * Setters for the collaborators used by myDoView; each only assigns its field.
     */
    public void setSouboryStudentuDAO(SouboryStudentuDAO souboryStudentuDAO)
    {
        this.souboryStudentuDAO = souboryStudentuDAO;
    }

    public void setSouboryStudentuManager(SouboryStudentuManager souboryStudentuManager) {
		this.souboryStudentuManager = souboryStudentuManager;
	}

	public void setHodnoceniManager(HodnoceniManager hodnoceniManager) {
		this.hodnoceniManager = hodnoceniManager;
	}

	public void setStudentDAO(StudentDAO studentDAO)
    {
        this.studentDAO = studentDAO;
    }

    
}
