/*
 * Lets a user change a student file's public visibility (typUverejneni) and the number of years
 * until it is published (pocetRokuDoZverejneni). Every entry point reads the file metadata from
 * the form instance ID: a non-negative ID is loaded through souboryStudentuDAO, and a negative ID
 * is read from DeferredFilesSessionBean in the session. doBeforeUse, doPerformForm and
 * getSelectFieldItems also ask souboryStudentuManager for the user's rights on the file, passing
 * the prac_zkr value that studentDAO returns when the file has an adipidno. Saving either updates
 * the database or changes the metadata held in the session, and both doPerformForm and
 * doValidationFailed copy the file's owner identifier and pass-through request parameters into
 * render parameters before returning to the component.
 */
package cz.zcu.stag.souborystudentu;

import cz.zcu.javabeans.souborystudentu.MetadataBean;
import cz.zcu.javabeans.souborystudentu.PravaAOmezeniBean;
import cz.zcu.logging.Logger;
import cz.zcu.portlets.HelperFunctions;
import cz.zcu.portlets.session.Chyba;
import cz.zcu.portlets.session.Informace;
import cz.zcu.portlets.session.ZpravyBean;
import cz.zcu.stag.beans.ciselniky.nove.CiselnikDomenaNew;
import cz.zcu.stag.beans.ciselniky.nove.CiselnikItemNew;
import cz.zcu.stag.beans.ciselniky.nove.CiselnikQuery;
import cz.zcu.stag.beans.ciselniky.nove.KeyValueLocalized;
import cz.zcu.stag.beans.users.StagUser;
import cz.zcu.stag.dao.student.StudentDAO;
import cz.zcu.stag.logic.managers.users.StagUserManager;
import cz.zcu.stag.manager.ciselniky.nove.CiselnikyManagerNew;
import cz.zcu.stag.rwdao.souborystudentu.SouboryStudentuDAO;
import cz.zcu.stag.rwdao.souborystudentu.manager.SouboryStudentuManager;
import cz.zcu.util.resources.ResourceInfo;
import cz.zcu.validation.FormPerformInput;
import cz.zcu.validation.ValidatorQuery;
import cz.zcu.validation.WebForm;
import cz.zcu.validation.WebFormData;
import cz.zcu.validation.WebFormsViewBean;
import cz.zcu.wrappers.GenericRequest;
import cz.zcu.wrappers.destination.GenericDestination;
import cz.zcu.wrappers.destination.GenericSimpleDestination;

import java.util.List;
import java.util.Map;

import org.springframework.dao.DataAccessException;

/**
 * Formulář pro e-forms komponentu pro změnu viditelnosti a typu souboru.
 */
public class ViditelnostATypSouboruForm extends WebForm<SouboryStudentuSessionBean> {

    /**
     * Logger pro logování chybových a informačních hlášek.
     */
    private static final Logger logger = Logger.getLogger(ViditelnostATypSouboruForm.class);

    /**
     * DAO pro práci se soubory studenta/deklarantů.
     */
    private SouboryStudentuDAO souboryStudentuDAO;

    /**
     * Třída pro vykonávání typických operací se soubory studenta/deklarantů.
     */
    private SouboryStudentuManager souboryStudentuManager;

    /**
     * DAO pro pohled na studenta.
     */
    private StudentDAO studentDAO;

    /**
     * Číselníky.
     */
    private CiselnikyManagerNew ciselnikyManagerNew;

    /**
     * Fills the form with the file's stored visibility values. The instance ID must hold the
     * numeric soubidno: a blank ID throws IllegalArgumentException, and a non-numeric one makes
     * Long.parseLong throw NumberFormatException.
     */
    @Override
    public void doInitializeForm(WebFormData formData, WebFormsViewBean<SouboryStudentuSessionBean> viewBean) {

        if (HelperFunctions.isEmptyTrim(formData.getInstanceID())) {
            throw new IllegalArgumentException("Chyba - nenalezena inicializační data pro formulář pro změnu viditelnosti a typu souboru");
        }

        //načtení metadat souboru, podle tohoto se pak nastaví minimální viditelnost při ukládání
        String soubidno = formData.getInstanceID();
        MetadataBean mb = null;
        // The sign of the ID picks the source. For example, "42" is read from the database, while
        // "-3" is looked up as -3 in the deferred files kept in the session.
        long soubIdnoLong = Long.parseLong(soubidno);
        if(soubIdnoLong >= 0L){
            mb = souboryStudentuDAO.selectMetadataSouboru(soubidno);
        } else {
            mb = DeferredFilesSessionBean.getFromSession(viewBean.getRequest(), true).getMetadataSouboru(soubIdnoLong);
        }

        // The soubidno field is written back from the metadata rather than from the instance ID.
        // Stored null values for visibility or years are copied into the fields as they are.
        formData.getFields().putString("soubidno", ""+mb.getSoubidno().longValue());
        formData.getFields().putString("typUverejneni", mb.getZpristupnitVerejnosti());
        formData.getFields().putString("pocetRokuDoZverejneni", mb.getZpristupnitZaDobu());
    }

    /**
     * Hides both choice fields for users who may not change visibility when the file still has
     * default values. The metadata and rights are looked up the same way as in doPerformForm.
     */
    @Override
    public void doBeforeUse(WebFormData formData, SouboryStudentuSessionBean sessionBean, GenericRequest request) {

        StagUser stagUser = StagUserManager.getInstance().getStagUser(request);

        String soubidno = formData.getInstanceID();
        MetadataBean mb = null;
        long soubIdnoLong = Long.parseLong(soubidno);
        if(soubIdnoLong >= 0L){
            mb = souboryStudentuDAO.selectMetadataSouboru(soubidno);
        } else {
            mb = DeferredFilesSessionBean.getFromSession(request, true).getMetadataSouboru(soubIdnoLong);
        }

        String pracZkr = null;
        if (mb.getAdipidno() != null) {
            // The thesis info is fetched in the request's language only to read its prac_zkr
            // entry. Files without adipidno pass a null pracZkr to the rights lookup.
            Map vskp = studentDAO.selectKvalifPraceInfo("" + mb.getAdipidno(), request.getLocale().getLanguage());
            pracZkr = (String) vskp.get("prac_zkr");
        }

        PravaAOmezeniBean pob = souboryStudentuManager.getPravaUzivateleNaSoubor(stagUser, pracZkr, mb.getTysoidno(), null);

        // All three conditions must hold. For example, with no rights bean, visibility "A" and
        // years "0", both fields are marked unused. If the visibility is "N" instead, the fields
        // stay visible even without the right.
        if ((pob == null || !pob.isSmiNastavitViditelnost())
                && (mb.getZpristupnitVerejnosti() == null || "A".equals(mb.getZpristupnitVerejnosti()))
                && (mb.getZpristupnitZaDobu() == null || "0".equals(mb.getZpristupnitZaDobu()))) {
            formData.getUnusedFields().set("typUverejneni", true);
            formData.getUnusedFields().set("pocetRokuDoZverejneni", true);
        }
    }

    /**
     * Saves the chosen visibility and years, then returns a GenericSimpleDestination so the
     * component renders again. It returns null in two cases: the role is read-only, which is
     * checked before any data is loaded, or the form already holds validation errors.
     */
    public GenericDestination doPerformForm(WebFormData formData, FormPerformInput<SouboryStudentuSessionBean> performInput) {

        StagUser stagUser = StagUserManager.getInstance().getStagUser(performInput.getRequest());
        ResourceInfo info = ResourceInfo.getResourceInfo(performInput.getRequest().getLocale());

        // A read-only role only gets an error message, and nothing is read or written.
        if (stagUser.isActualRolePouzeKeCteni()) {
            ZpravyBean.pridejZpravu(performInput.getRequest(), new Chyba(
                    info.getString("common.Pod.prepnutou.identitou.nelze.provadet.zapisovaci.operace")));
            return null;
        }

        if (HelperFunctions.isEmptyTrim(formData.getInstanceID())) {
            throw new IllegalArgumentException("Chyba - nenalezena inicializační data pro formulář pro změnu viditelnosti a typu souboru");
        }

        // A DataAccessException thrown anywhere in this block is handled by the outer catch.
        // Failures of the update itself are caught by the inner try and do not reach it.
        try {

        	//načtení metadat souboru, podle tohoto se pak nastaví minimální viditelnost při ukládání
            String soubidno = formData.getInstanceID();
            MetadataBean mb = null;
            long soubIdnoLong = Long.parseLong(soubidno);
            if(soubIdnoLong >= 0L){
            	mb = souboryStudentuDAO.selectMetadataSouboru(soubidno);
            } else {
            	mb = DeferredFilesSessionBean.getFromSession(performInput.getRequest(), true).getMetadataSouboru(soubIdnoLong);
            }
            
            String pracZkr = null;
            if (mb.getAdipidno() != null) {
                Map vskp = studentDAO.selectKvalifPraceInfo("" + mb.getAdipidno(), performInput.getRequest().getLocale().getLanguage());
                pracZkr = (String) vskp.get("prac_zkr");
            }

            // The last argument of the rights lookup is passed as null here, as in the other
            // methods.
            PravaAOmezeniBean pob = souboryStudentuManager.getPravaUzivateleNaSoubor(stagUser, pracZkr, mb.getTysoidno(), null);

            // vybrané hodnoty z formuláře
            String typUverejneni = formData.getFields().stringValue("typUverejneni");
            String pocetRokuDoZverejneni = formData.getFields().stringValue("pocetRokuDoZverejneni");

            // When the user is not logged in, nothing is saved. Only the message below is added,
            // and the render parameters are still set.
            if (soubidno != null && stagUser.isLoggedIn()) {

                if (!formData.getErrorMessages().isEmpty()) {
                    return null;
                }

                // Without the right to set visibility, or with no rights bean at all, the
                // submitted values are replaced by the stored ones. The update then writes the
                // current values back unchanged.
                if (pob == null || !pob.isSmiNastavitViditelnost()) {
                    typUverejneni = mb.getZpristupnitVerejnosti();
                    pocetRokuDoZverejneni = mb.getZpristupnitZaDobu();
                }

                try {
                	boolean isUpdateOk = false;
                	// A non-negative soubidno is saved through the DAO, and its boolean result
                	// decides between the success and failure message. A negative soubidno only
                	// changes the metadata object taken from the session, which counts as a
                	// success without any database write.
                	if(Long.parseLong(soubidno) >= 0L){
                		isUpdateOk = souboryStudentuDAO.updateVolbyVlastnika(soubidno, typUverejneni, pocetRokuDoZverejneni);
                	} else {
                		mb.setZpristupnitVerejnosti(typUverejneni);
                		mb.setZpristupnitZaDobu(pocetRokuDoZverejneni);
                		isUpdateOk = true;
                	}
                	
                    if (isUpdateOk) {
                        ZpravyBean.pridejZpravu(performInput.getRequest(),
                                new Informace(info.getString("common.Zmeny.se.podarilo.uspesne.ulozit") + "."));
                    } else {
                        ZpravyBean.pridejZpravu(performInput.getRequest(),
                                new Chyba(info.getString("common.Zmeny.se.nepodarilo.ulozit") + "."));
                    }

                } catch (Exception e) {
                    logger.error("updateViditelnostiSouboru", new Object[]{e, stagUser});
                    ZpravyBean.pridejZpravu(performInput.getRequest(), new Chyba(info.getString("common.Zmeny.se.nepodarilo.ulozit") + "."));
                }
            }

            // This is the only message a user who is not logged in receives.
            if (!stagUser.isLoggedIn()) {
                ZpravyBean.pridejZpravu(performInput.getRequest(), new Chyba("Nenalezeno vaše přihlášení, přihlaste se prosím znovu."));
            }

            /*
             * Pokusíme se všechny důležité parametry zkopírovat do výsledného response z requestu ze selectu na změnu viditelnosti a typu souboru
             */
            if (mb.getOsCislo() != null) {
                performInput.getResponse().setRenderParameter("sou_oscislo", mb.getOsCislo());
            } else if (mb.getAdipidno() != null) {
                performInput.getResponse().setRenderParameter("sou_adipidno", "" + mb.getAdipidno());
            } else if (mb.getStzaidno() != null) {
                performInput.getResponse().setRenderParameter("sou_stzaidno", "" + mb.getStzaidno());
            } else if (mb.getStpsidno() != null) {
                performInput.getResponse().setRenderParameter("sou_stpsidno", "" + mb.getStpsidno());
            } else if (mb.getUchazecidnoEpr() != null) {
                performInput.getResponse().setRenderParameter("sou_uchazecidnoEpr", "" + mb.getUchazecidnoEpr());
            } else if (mb.getUchazecidnoUch() != null) {
                performInput.getResponse().setRenderParameter("sou_uchazecidnoUch", "" + mb.getUchazecidnoUch());
            } else if (mb.getKppoidno() != null && mb.getOsCisloTemaVskp() != null) {
                performInput.getResponse().setRenderParameter("sou_kppoidno", "" + mb.getKppoidno());
                performInput.getResponse().setRenderParameter("sou_osCisloTemaVSKP", mb.getOsCisloTemaVskp());
            } else if (mb.getMorsidno() != null) {
                performInput.getResponse().setRenderParameter("sou_morsidno", "" + mb.getMorsidno());
            } else if (mb.getStvyidno() != null) {
                performInput.getResponse().setRenderParameter("sou_stvyidno", "" + mb.getStvyidno());
            } else if (mb.getPxpuidno() != null) {
                performInput.getResponse().setRenderParameter("sou_pxpuidno", "" + mb.getPxpuidno());
            } else if (mb.getPxmiidno() != null) {
                performInput.getResponse().setRenderParameter("sou_pxmiidno", "" + mb.getPxmiidno());
            } else if (mb.getPodeidno() != null) {
                performInput.getResponse().setRenderParameter("sou_podeidno", "" + mb.getPodeidno());
            }
            // typ souboru
            performInput.getResponse().setRenderParameter("sou_tysoidno", Long.toString(mb.getTysoidno()));

			// sou_seqVal, sou_disabled and the timestamp flag are copied straight from the
			// incoming request, so a parameter missing from the request is passed on as null.
			performInput.getResponse().setRenderParameter("sou_seqVal", performInput.getRequest().getParameter("sou_seqVal"));

			performInput.getResponse().setRenderParameter("sou_disabled", performInput.getRequest().getParameter("sou_disabled"));

            performInput.getResponse().setRenderParameter("sou_souborProKoho", mb.getTypSouboruBean().getSouborProKoho());

            // zda zobrazit časový údaj o vložení souboru
			performInput.getResponse().setRenderParameter("sou_zobrazitCasovyUdajOVlozeniSouboru", performInput.getRequest().getParameter("sou_zobrazitCasovyUdajOVlozeniSouboru"));

            /* chceme se vrátit do komponenty */
        return new GenericSimpleDestination();

        } catch (DataAccessException e) {
            logger.error("UkladaniObrazkuSPodpisemVyucujiciho", new Object[]{e});
            return doValidationFailed(formData, performInput);
        }

    }

    /**
     * Restores the component's render parameters without saving and without adding any message. It
     * loads the metadata again from the instance ID, so it needs the same numeric ID as the other
     * methods.
     */
    public GenericDestination doValidationFailed(WebFormData formData, FormPerformInput performInput) {

        String soubidno = formData.getInstanceID();
        MetadataBean mb = null;
        long soubIdnoLong = Long.parseLong(soubidno);
        if(soubIdnoLong >= 0L){
        	mb = souboryStudentuDAO.selectMetadataSouboru(soubidno);
        } else {
        	mb = DeferredFilesSessionBean.getFromSession(performInput.getRequest(), true).getMetadataSouboru(soubIdnoLong);
        }

        // This is the same owner priority chain as in doPerformForm. A file with no owner
        // identifier sets none of these parameters.
        if (mb.getOsCislo() != null) {
            performInput.getResponse().setRenderParameter("sou_oscislo", mb.getOsCislo());
        } else if (mb.getAdipidno() != null) {
            performInput.getResponse().setRenderParameter("sou_adipidno", "" + mb.getAdipidno());
        } else if (mb.getStzaidno() != null) {
            performInput.getResponse().setRenderParameter("sou_stzaidno", "" + mb.getStzaidno());
        } else if (mb.getStpsidno() != null) {
            performInput.getResponse().setRenderParameter("sou_stpsidno", "" + mb.getStpsidno());
        } else if (mb.getUchazecidnoEpr() != null) {
            performInput.getResponse().setRenderParameter("sou_uchazecidnoEpr", "" + mb.getUchazecidnoEpr());
        } else if (mb.getUchazecidnoUch() != null) {
            performInput.getResponse().setRenderParameter("sou_uchazecidnoUch", "" + mb.getUchazecidnoUch());
        } else if (mb.getKppoidno() != null && mb.getOsCisloTemaVskp() != null) {
            performInput.getResponse().setRenderParameter("sou_kppoidno", "" + mb.getKppoidno());
            performInput.getResponse().setRenderParameter("sou_osCisloTemaVSKP", mb.getOsCisloTemaVskp());
        } else if (mb.getMorsidno() != null) {
            performInput.getResponse().setRenderParameter("sou_morsidno", "" + mb.getMorsidno());
        } else if (mb.getStvyidno() != null) {
            performInput.getResponse().setRenderParameter("sou_stvyidno", "" + mb.getStvyidno());
        } else if (mb.getPxpuidno() != null) {
            performInput.getResponse().setRenderParameter("sou_pxpuidno", "" + mb.getPxpuidno());
        } else if (mb.getPxmiidno() != null) {
            performInput.getResponse().setRenderParameter("sou_pxmiidno", "" + mb.getPxmiidno());
        } else if (mb.getPodeidno() != null) {
            performInput.getResponse().setRenderParameter("sou_podeidno", "" + mb.getPodeidno());
        }
        // typ souboru
        performInput.getResponse().setRenderParameter("sou_tysoidno", Long.toString(mb.getTysoidno()));

		// These parameters are passed through from the request unchanged, matching the success
		// path.
		performInput.getResponse().setRenderParameter("sou_seqVal", performInput.getRequest().getParameter("sou_seqVal"));

		performInput.getResponse().setRenderParameter("sou_disabled", performInput.getRequest().getParameter("sou_disabled"));

        performInput.getResponse().setRenderParameter("sou_souborProKoho", mb.getTypSouboruBean().getSouborProKoho());

        // zda zobrazit časový údaj o vložení souboru
        performInput.getResponse().setRenderParameter("sou_zobrazitCasovyUdajOVlozeniSouboru", performInput.getRequest().getParameter("sou_zobrazitCasovyUdajOVlozeniSouboru"));

        /* chceme se vrátit do komponenty */
        return new GenericSimpleDestination();
    }

    /**
     * Supplies the options of the two select fields from codebooks. When a rights bean exists but
     * does not allow setting visibility, each list is narrowed to the item matching the stored
     * value. A null rights bean goes to the else branch and gets the full lists. Any other field
     * name gets null.
     */
    @Override
    public List<? extends KeyValueLocalized> getSelectFieldItems(WebFormData formData, ValidatorQuery validatorQuery, SouboryStudentuSessionBean sessionBean) {

        StagUser stagUser = StagUserManager.getInstance().getStagUser(validatorQuery.getGenericRequest());

        //načtení metadat souboru
        String soubidno = formData.getInstanceID();
        MetadataBean mb = null;
        long soubIdnoLong = Long.parseLong(soubidno);
        if(soubIdnoLong >= 0L){
            mb = souboryStudentuDAO.selectMetadataSouboru(soubidno);
        } else {
            mb = DeferredFilesSessionBean.getFromSession(validatorQuery.getGenericRequest(), true).getMetadataSouboru(soubIdnoLong);
        }

        String pracZkr = null;
        if (mb.getAdipidno() != null) {
            Map vskp = studentDAO.selectKvalifPraceInfo("" + mb.getAdipidno(), validatorQuery.getGenericRequest().getLocale().getLanguage());
            pracZkr = (String) vskp.get("prac_zkr");
        }

        PravaAOmezeniBean pob = souboryStudentuManager.getPravaUzivateleNaSoubor(stagUser, pracZkr, mb.getTysoidno(), null);

        // Both codebook names are fixed constants, so the file type passed here does not change
        // them.
        String ciselnikProTypUverejneni = getCiselnikProTypUverejneni(mb.getTysoidno());
        String ciselnikProPocetRokuDoZverejneni = getCiselnikProPocetRokuDoZverejneni(mb.getTysoidno());

        if (pob != null && !pob.isSmiNastavitViditelnost()) {
            //zobrazím jen položku odpovídající aktuální hodnotě atributu mb.ZpristupnitVerejnosti
            //zobrazím jen položku odpovídající aktuální hodnotě atributu mb.ZpristupnitZaDobu
            if ("typUverejneni".equals(validatorQuery.getField().getName())) {

                CiselnikDomenaNew domena = ciselnikyManagerNew.getDomena(ciselnikProTypUverejneni);
                List<CiselnikItemNew> allItemsNaturalSort = domena.getItemsByQueryNaturalSort(new CiselnikQuery(ciselnikProTypUverejneni, false), validatorQuery.getLocale());

                // Items are removed in place, and i-- keeps the index on the element that moved
                // into the freed slot. For example, with keys [A, N, X] and stored value "N": A is
                // removed, N is then checked at index 0 and kept, and X is removed, which leaves
                // [N]. If the stored value is null, no key equals it and the list ends up empty.
                for (int i = 0; i < allItemsNaturalSort.size(); i++) {
                    CiselnikItemNew pom = allItemsNaturalSort.get(i);
                    if (!pom.getKey().equals(mb.getZpristupnitVerejnosti())) {
                        allItemsNaturalSort.remove(i);
                        i--;
                    }
                }

                return allItemsNaturalSort;

            } else if ("pocetRokuDoZverejneni".equals(validatorQuery.getField().getName())) {

                CiselnikDomenaNew domena = ciselnikyManagerNew.getDomena(ciselnikProPocetRokuDoZverejneni);
                List<CiselnikItemNew> allItemsNaturalSort = domena.getItemsByQueryNaturalSort(new CiselnikQuery(ciselnikProPocetRokuDoZverejneni, false), validatorQuery.getLocale());

                // The years list is narrowed the same way, matched against the stored
                // ZpristupnitZaDobu value.
                for (int i = 0; i < allItemsNaturalSort.size(); i++) {
                    CiselnikItemNew pom = allItemsNaturalSort.get(i);
                    if (!pom.getKey().equals(mb.getZpristupnitZaDobu())) {
                        allItemsNaturalSort.remove(i);
                        i--;
                    }
                }

                return allItemsNaturalSort;
            }

        } else {
            // The user either has the right or no rights bean was returned, so every codebook item
            // is offered.
            if ("typUverejneni".equals(validatorQuery.getField().getName())) {

                CiselnikDomenaNew domena = ciselnikyManagerNew.getDomena(ciselnikProTypUverejneni);
                List<CiselnikItemNew> allItemsNaturalSort = domena.getItemsByQueryNaturalSort(new CiselnikQuery(ciselnikProTypUverejneni, false), validatorQuery.getLocale());

                return allItemsNaturalSort;

            } else if ("pocetRokuDoZverejneni".equals(validatorQuery.getField().getName())) {
                CiselnikDomenaNew domena = ciselnikyManagerNew.getDomena(ciselnikProPocetRokuDoZverejneni);
                List<CiselnikItemNew> allItemsNaturalSort = domena.getItemsByQueryNaturalSort(new CiselnikQuery(ciselnikProPocetRokuDoZverejneni, false), validatorQuery.getLocale());

                return allItemsNaturalSort;
            }

        }

        // Reached for any field other than the two select fields.
        return null;
    }

    /**
     * Vrátí název číselníku.
     *
     * @param tysoidno id typu souboru
     * @return název číselníku
     */
    private String getCiselnikProTypUverejneni(long tysoidno) {
        return "DIPFILE_TYP_UVEREJNENI";
    }

    /**
     * Vrátí název číselníku.
     *
     * @param tysoidno id typu souboru
     * @return název číselníku
     */
    private String getCiselnikProPocetRokuDoZverejneni(long tysoidno) {
        return "DIPFILE_ROK";
    }

    /**
     * Getry a setry
     */
    public SouboryStudentuDAO getSouboryStudentuDAO() {
        return souboryStudentuDAO;
    }

    public void setSouboryStudentuDAO(SouboryStudentuDAO souboryStudentuDAO) {
        this.souboryStudentuDAO = souboryStudentuDAO;
    }

    public SouboryStudentuManager getSouboryStudentuManager() {
        return souboryStudentuManager;
    }

    public void setSouboryStudentuManager(SouboryStudentuManager souboryStudentuManager) {
        this.souboryStudentuManager = souboryStudentuManager;
    }

    /**
     * ciselnikyManagerNew has only a setter. It is read only by getSelectFieldItems.
     */
    public void setCiselnikyManagerNew(CiselnikyManagerNew ciselnikyManagerNew) {
        this.ciselnikyManagerNew = ciselnikyManagerNew;
    }

    public StudentDAO getStudentDAO() {
        return studentDAO;
    }

    public void setStudentDAO(StudentDAO studentDAO) {
        this.studentDAO = studentDAO;
    }

}
