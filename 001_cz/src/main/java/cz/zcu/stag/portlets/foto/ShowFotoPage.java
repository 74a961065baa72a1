/*
 * Serves two pages from one class, chosen by page name. Both load the photo for the osobId request
 * parameter through FotoManager. The showFoto page only tells the JSP whether a photo exists. The
 * foto page streams the image as image/jpeg and substitutes a silhouette from the classpath when
 * no photo is stored.
 */
package cz.zcu.stag.portlets.foto;

import cz.zcu.logging.Logger;
import cz.zcu.portletpages.AbstractPage;
import cz.zcu.portlets.HelperFunctions;
import cz.zcu.stag.dao.foto.FotoSearchBean;
import cz.zcu.stag.manager.foto.FotoManager;
import cz.zcu.util.common.CommonUtils;
import cz.zcu.validation.WebFormsViewBean;
import cz.zcu.wrappers.GenericActionRequest;
import cz.zcu.wrappers.GenericActionResponse;
import cz.zcu.wrappers.GenericContext;
import cz.zcu.wrappers.GenericException;
import cz.zcu.wrappers.GenericRenderRequest;
import cz.zcu.wrappers.GenericRenderResponse;
import cz.zcu.wrappers.destination.GenericDestination;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.commons.io.IOUtils;
import org.apache.commons.lang3.StringUtils;
import org.springframework.core.io.ClassPathResource;
import org.springframework.util.Assert;

/**
 * Zobrazuje foto.
 */
public class ShowFotoPage extends AbstractPage<FotoSessionBean, WebFormsViewBean<FotoSessionBean>> {

    private static final Logger logger = Logger.getLogger(ShowFotoPage.class);
    private static final boolean isDebugEnabled = logger.isDebugEnabled();

    public static final String FOTO_SILUETA1 = "/img/silueta_osoba1.jpg";

    //spring inject
    private FotoManager fotoManager;

    @Override
    public void doView(GenericContext context, GenericRenderRequest request,
            GenericRenderResponse response,
            FotoSessionBean sessionBean,
            WebFormsViewBean<FotoSessionBean> formBean)
    throws IOException, GenericException {

        FotoSearchBean searchBean = new FotoSearchBean();
        String osobId = request.getParameter("osobId");
        // The three assertions require a non-null, non-empty, alphanumeric osobId. Spring Assert
        // throws IllegalArgumentException otherwise, before the photo is loaded.
        Assert.notNull(osobId, "ID osoby prazdne");
        Assert.isTrue(! osobId.isEmpty(), "ID osoby prazdne");
        Assert.isTrue(StringUtils.isAlphanumeric(osobId), "ID osoby neplatne!");

        searchBean.setOsCislo(osobId);

        // A null array and an empty array are both treated as a missing photo below.
        byte[] foto = fotoManager.nactiFoto(searchBean);

        // A page with any other name renders nothing.
        if("showFoto".equals(getName())){
            //stranka s informaci, zda foto existuje
            request.setAttribute("foto", (foto != null && foto.length > 0) ? "true" : "false");
            request.setAttribute("osobId", osobId);
            CommonUtils.includeJsp(context, request, response, "/jsp/stagcommons/foto/Foto.jsp");

        }else if("foto".equals(getName())){
            //samotny obrazek, pri chybejicim fotu silueta
            InputStream is = null;
            Long len = 0L;
            try {
                if(foto != null && foto.length > 0) {
                    is = new ByteArrayInputStream(foto);
                    len = Long.valueOf(foto.length);
                } else {
                    ClassPathResource classPathResource = new ClassPathResource(FOTO_SILUETA1);
                    is = classPathResource.getInputStream();
                    len = classPathResource.contentLength();
                }

                // A non-positive length becomes null, so sendFile receives no length instead of
                // zero.
                if(len <= 0) {
                    len = null;
                }
                if(is != null) {
                    HelperFunctions.sendFile(response, is, len, "foto", null, "image/jpeg"); //TODO co dat za jmeno souboru
                }
            } catch(Exception e) {
                // Any failure, including a missing silhouette resource, is logged and swallowed,
                // so doView returns normally.
                logger.errorNoMessage("Foto student - chyba pri zobrazovani fotky. ", e);
            } finally {
                // Closes the stream in both branches. closeQuietly ignores null and close errors.
                IOUtils.closeQuietly(is);
            }
        }

    }

    /**
     * The page has no actions, so null is returned as the destination.
     */
    @Override
    public GenericDestination doAction(GenericContext context,
            GenericActionRequest request,
            GenericActionResponse response, FotoSessionBean sessionBean)
    throws GenericException {
        //není potřeba
        return null;
    }

    /**
     * spring inject.
     *
     * @param fotoManager
     */
    public void setFotoManager(FotoManager fotoManager) {
        // Must be set before the first render, because doView calls the manager without a null
        // check.
        this.fotoManager = fotoManager;
    }

}
