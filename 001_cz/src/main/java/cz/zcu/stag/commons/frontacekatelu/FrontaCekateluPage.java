/*
 * Renders the page for one term, picked by the termidno request parameter, and handles one action
 * that takes the logged-in student off that term's list. myDoView reads the request parameters and
 * loads the term's rows and details through zkouskyDAO. It publishes them as request attributes,
 * with "A" flags telling the JSP whether the user is already listed on this term, is listed on
 * another term of the same subject, or gets any row from selectStudentNaTerminechPredmetu.
 * doAction refuses writes under a read-only role. Otherwise it copies termidno, znamkaSemestr and
 * stplidno into render parameters and calls zapisZkouskyDAO.odhlaseniZFrontyCekatelu.
 */
package cz.zcu.stag.commons.frontacekatelu;

import cz.zcu.logging.Logger;
import cz.zcu.portletpages.PageJSP;
import cz.zcu.portlets.session.Chyba;
import cz.zcu.portlets.session.ZpravyBean;
import cz.zcu.stag.beans.users.StagUser;
import cz.zcu.stag.commons.privacy.UserPrivacyManager;
import cz.zcu.stag.dao.student.StudentDAO;
import cz.zcu.stag.dao.zkousky.ZkouskyDAO;
import cz.zcu.stag.logic.managers.users.StagUserManager;
import cz.zcu.stag.manager.ParametryStaguManager;
import cz.zcu.stag.rwdao.zapisnazkousku.ZapisZkouskyDAO;
import cz.zcu.util.resources.ResourceInfo;
import cz.zcu.validation.WebFormsViewBean;
import cz.zcu.wrappers.GenericActionRequest;
import cz.zcu.wrappers.GenericActionResponse;
import cz.zcu.wrappers.GenericContext;
import cz.zcu.wrappers.GenericException;
import cz.zcu.wrappers.GenericRenderRequest;
import cz.zcu.wrappers.GenericRenderResponse;
import cz.zcu.wrappers.destination.GenericDestination;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

import org.springframework.dao.DataAccessException;

public class FrontaCekateluPage extends PageJSP<Serializable, WebFormsViewBean<Serializable>> {

    /**
     * Written to only in doAction, when the removal call fails with a DataAccessException.
     */
    private final static Logger logger = Logger.getLogger(FrontaCekateluPage.class);
    private StudentDAO studentDAO;
    private ParametryStaguManager parametryStaguManager;
    /**
     * Source of every read in myDoView: the term's rows, the term's details and the user's rows
     * for the same subject.
     */
    private ZkouskyDAO zkouskyDAO;
    /**
     * Used only for the single write in doAction.
     */
    private ZapisZkouskyDAO zapisZkouskyDAO;
    private UserPrivacyManager userPrivacyManager;

    @Override
    protected void myDoView(GenericContext context, GenericRenderRequest request, GenericRenderResponse response,
            Serializable sessionBean, WebFormsViewBean<Serializable> viewBean) {
        // The language code of the request locale, passed to each query below.
        String lang = request.getLocale().getLanguage();
        // Can be null; the checks that depend on the user are guarded before they run, but the
        // listing and the term details load for any visitor.
        final StagUser stagUser = StagUserManager.getInstance().getStagUser(request);
        request.setAttribute("stagUser", stagUser);
        // The three parameters are echoed as attributes for the JSP; doAction sets the same three
        // as render parameters so they survive the action-to-render round trip.
        String termidno = request.getParameter("termidno");
        request.setAttribute("termidno", termidno);
        String znamkaSemestr = request.getParameter("znamkaSemestr");
        request.setAttribute("znamkaSemestr", znamkaSemestr);
        String stplidno = request.getParameter("stplidno");
        request.setAttribute("stplidno", stplidno);

        // Each map is one row; the os_cislo key is what the membership check below compares
        // against the user.
        final List<Map> studentiVeFronteCekatelu = zkouskyDAO.selectStudentiVeFronteCekatelu(termidno, lang);
        request.setAttribute("studentiVeFronteCekatelu", studentiVeFronteCekatelu);
        
        // zda je přihlášený student již zapsán ve frontě čekatelů tohoto termínu
        if(stagUser != null && stagUser.isActualStudent()){
            for(final Map st : studentiVeFronteCekatelu){
                // The user's number is the receiver of equals, so a row whose os_cislo is null
                // simply does not match; the scan stops at the first match.
                if(stagUser.getActualOsCislo().equals(st.get("os_cislo"))){
                    request.setAttribute("jizZapsanVeFronteCekatelu", "A");
                    break;
                }                
            }
        }
        // A privacy flag the JSP can use to decide whether other students' rows are shown.
        request.setAttribute("StudentSmiVidetJineStudenty", userPrivacyManager.isStudentSmiVidetJineStudenty());
         
        // A null list is reported as a count of 0 instead of leaving the attribute unset.
        if(studentiVeFronteCekatelu != null) {
            request.setAttribute("pocetStudentuVeFronteCekatelu", studentiVeFronteCekatelu.size());
        }else{
            request.setAttribute("pocetStudentuVeFronteCekatelu", 0);
        }
        
        // This map provides the subject keys (fk_prac_zkr, fk_zkr_predm, fk_rok_varianty,
        // typ_terminu) that both user-specific queries below take.
        final Map term = zkouskyDAO.selectInfoNew(termidno, request.getLocale().getLanguage());
        request.setAttribute("term", term);

        if (stagUser != null) {
        final List<Map> studentVeFrontachCekateluPredmetu = zkouskyDAO.selectStudentVeFrontachCekateluPredmetu(
                stagUser.getActualOsCislo(), (String) term.get("fk_prac_zkr"), (String) term.get("fk_zkr_predm"),
                (String) term.get("fk_rok_varianty"), (String) term.get("fk_rok_varianty"), znamkaSemestr, (String) term.get("typ_terminu"), lang);

        // zda je student zapsán ve frontě čekatelů jiného termínu téhož předmětu
        if(termidno != null) {
            for(final Map fronta : studentVeFrontachCekateluPredmetu) {
                // The row's term id is a BigDecimal, so it is turned into a string before
                // comparing. For example, with termidno "1234", a row holding 1234 is the current
                // term and is skipped, while a row holding 1250 sets the flag.
                if(!termidno.equals(((BigDecimal) fronta.get("termidno")).toString())) {
                    request.setAttribute("jizZapsanVJineFronteCekatelu", "A");
                    break;
                }
            }
        }
        final List<Map> studentNaTerminechPredmetu = zkouskyDAO.selectStudentNaTerminechPredmetu(stagUser.getActualOsCislo(),
                (String) term.get("fk_prac_zkr"), (String) term.get("fk_zkr_predm"), (String) term.get("fk_rok_varianty"),
                (String) term.get("fk_rok_varianty"), znamkaSemestr, (String) term.get("typ_terminu"), lang);
        // Any row at all sets zapsanNaJinemTerminu to "A"; with null or an empty list the
        // attribute stays unset.
        if (studentNaTerminechPredmetu != null && studentNaTerminechPredmetu.size() > 0) {
            request.setAttribute("zapsanNaJinemTerminu", "A");
        }
        }
        // The manager object itself is exposed so the JSP can call it directly.
        request.setAttribute("userPrivacyManager", userPrivacyManager);
    }

    public GenericDestination doAction(GenericContext context, GenericActionRequest request,
            GenericActionResponse response, Serializable sessionBean) throws GenericException {

        ResourceInfo info = ResourceInfo.getResourceInfo(request.getLocale());
        final StagUser stagUser = StagUserManager.getInstance().getStagUser(request);
        // Under a read-only role only an error message is added; no render parameters are set and
        // nothing is written.
        if (stagUser.isActualRolePouzeKeCteni()) {
            ZpravyBean.pridejZpravu(request, new Chyba(info.getString("common.Pod.prepnutou.identitou.nelze.provadet.zapisovaci.operace") + "."));
        } else {
            // jedinou akcí je zrušení registrace ve frontě čekatelů
            String termidno = request.getParameter("termidno");
            // Copied before the write so the following render shows the same term whether or not
            // the removal succeeds.
            response.setRenderParameter("termidno", termidno);
            String znamkaSemestr = request.getParameter("znamkaSemestr");
            response.setRenderParameter("znamkaSemestr", znamkaSemestr);
            String stplidno = request.getParameter("stplidno");
            response.setRenderParameter("stplidno", stplidno);
            try {
                // A missing or non-numeric termidno makes parseInt throw NumberFormatException,
                // which the DataAccessException handler below does not catch.
                this.zapisZkouskyDAO.odhlaseniZFrontyCekatelu(Integer.parseInt(termidno), stagUser.getActualOsCislo(), znamkaSemestr);
            } catch (DataAccessException e) {
                // A database failure becomes a user-visible error plus a log entry, and the method
                // still returns normally.
                ZpravyBean.pridejZpravu(request, new Chyba(info.getString("fronta.cekatelu.Chyba.pri.ruseni.registrace.ve.fronte.cekatelu") + "."));
                logger.error("FrontaCekateluZruseniRegistrace", new Object[]{e});
            }
        }

        // Returns no destination object, in both branches.
        return null;
    }

    /**
     * The setters are the injection points for the collaborators; the page creates none of them
     * itself.
     */
    public void setStudentDAO(StudentDAO studentDAO) {
        this.studentDAO = studentDAO;
    }

    public void setParametryStaguManager(ParametryStaguManager parametryStaguManager) {
        this.parametryStaguManager = parametryStaguManager;
    }

    public void setZkouskyDAO(ZkouskyDAO zkouskyDAO) {
        this.zkouskyDAO = zkouskyDAO;
    }

    public void setZapisZkouskyDAO(ZapisZkouskyDAO zapisZkouskyDAO) {
        this.zapisZkouskyDAO = zapisZkouskyDAO;
    }

    public void setUserPrivacyManager(UserPrivacyManager userPrivacyManager) {
        this.userPrivacyManager = userPrivacyManager;
    }

}
