/*
 * Shows and deletes the logged-in user's two stored images, one handled by getImgPodpis and
 * smazImgPodpis and the other by getImgRazitko and smazImgRazitko. The render step asks
 * imgPodpisyManager for both and tells the JSP with "A"/"N" flags whether each one has blob data.
 * The action step reads the action parameter and deletes one of the two images, passing the user's
 * name and role to the manager. Uploads are handled by ImgPodpisForm and ImgRazitkoForm.
 */
package cz.zcu.stag.commons.imgpodpisy;

import cz.zcu.portletpages.PageJSP;
import cz.zcu.stag.beans.users.StagUser;
import cz.zcu.stag.logic.managers.users.StagUserManager;
import cz.zcu.stag.rwdao.imgpodpisy.ImgPodpis;
import cz.zcu.stag.rwdao.imgpodpisy.ImgPodpisyDAO;
import cz.zcu.stag.rwdao.imgpodpisy.ImgRazitko;
import cz.zcu.stag.rwdao.imgpodpisy.manager.ImgPodpisyManager;
import cz.zcu.validation.WebFormsViewBean;
import cz.zcu.wrappers.GenericActionRequest;
import cz.zcu.wrappers.GenericActionResponse;
import cz.zcu.wrappers.GenericContext;
import cz.zcu.wrappers.GenericException;
import cz.zcu.wrappers.GenericRenderRequest;
import cz.zcu.wrappers.GenericRenderResponse;
import cz.zcu.wrappers.destination.GenericDestination;

import java.io.Serializable;

public class ImgPodpisyPage extends PageJSP<Serializable, WebFormsViewBean<Serializable>> {

    private ImgPodpisyDAO imgPodpisyDAO;
    private ImgPodpisyManager imgPodpisyManager;

    @Override
    protected void myDoView(GenericContext context, GenericRenderRequest request,
                            GenericRenderResponse response, Serializable sessionBean,
                            WebFormsViewBean<Serializable> viewBean) {
        request.getLocale().getLanguage();
        final StagUser stagUser = StagUserManager.getInstance().getStagUser(request);

        // The teacher id is passed as a decimal string, or null when the user has none.
        final ImgPodpis imgPodpis = imgPodpisyManager.getImgPodpis(stagUser.getActualUcitIdno() != null ? "" + stagUser.getActualUcitIdno().intValue() : null, true);
        final ImgRazitko imgRazitko = imgPodpisyManager.getImgRazitko(stagUser.getActualUcitIdno() != null ? "" + stagUser.getActualUcitIdno().intValue() : null, true);
        // "A" only when a record exists and its blob is non-null; a record with no blob counts as
        // absent.
        request.setAttribute("isImgPodpis", imgPodpis != null && imgPodpis.getImgPodpisBlob() != null ? "A" : "N");
        request.setAttribute("isImgRazitko", imgRazitko != null && imgRazitko.getImgRazitkoBlob() != null ? "A" : "N");
    }

    public GenericDestination doAction(GenericContext context, GenericActionRequest request, GenericActionResponse response, Serializable sessionBean) throws GenericException {
        final StagUser stagUser = StagUserManager.getInstance().getStagUser(request);

        // The two checks compare against one parameter value, so at most one delete runs; any
        // other value, or no action, changes nothing.
        if ("smazSouborSPodpisem".equals(request.getParameter("action"))) {
            // Deletion passes the acting user's name and role along with the teacher id, which is
            // null when the user has none.
            this.imgPodpisyManager.smazImgPodpis(stagUser.getActualUcitIdno() != null ? "" + stagUser.getActualUcitIdno().intValue() : null, stagUser.getActualStagUserName(), stagUser.getActualIdRole());
        }
        if ("smazSouborSRazitkem".equals(request.getParameter("action"))) {
            this.imgPodpisyManager.smazImgRazitko(stagUser.getActualUcitIdno() != null ? "" + stagUser.getActualUcitIdno().intValue() : null, stagUser.getActualStagUserName(), stagUser.getActualIdRole());
        }
        // Returns no destination object after either delete or none.
        return null;
    }

    public void setImgPodpisyDAO(ImgPodpisyDAO imgPodpisyDAO) {
        this.imgPodpisyDAO = imgPodpisyDAO;
    }

    public void setImgPodpisyManager(ImgPodpisyManager imgPodpisyManager) {
        this.imgPodpisyManager = imgPodpisyManager;
    }

}
