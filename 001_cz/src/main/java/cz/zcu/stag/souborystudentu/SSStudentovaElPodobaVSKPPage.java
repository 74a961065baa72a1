/*
 * Lists and deletes the files of one qualification work, which sou_adipidno identifies; the
 * metadata query uses file type code "3". myDoView loads the work info and, for a non-blank id,
 * the file metadata, and it always passes sou_seqVal through. doAction handles "odebratSoubor": it
 * loads the file's metadata and deletes the file only when the type is TYP_SOUBORU_VSKP_EL_PODOBA
 * and the current user's personal number equals the file's student. It then carries sou_adipidno
 * and sou_seqVal into the next render. The DAOs come in through setters or directly through the
 * public fields.
 */
package cz.zcu.stag.souborystudentu;

import cz.zcu.javabeans.souborystudentu.MetadataBean;
import cz.zcu.logging.Logger;
import cz.zcu.portletpages.PageJSP;
import cz.zcu.portlets.HelperFunctions;
import cz.zcu.portlets.ServletUtils;
import cz.zcu.stag.beans.users.StagUser;
import cz.zcu.stag.dao.student.StudentDAO;
import cz.zcu.stag.logic.managers.users.StagUserManager;
import cz.zcu.stag.rwdao.souborystudentu.SouboryStudentuDAO;
import cz.zcu.stag.rwdao.souborystudentu.manager.SouboryStudentuManager;
import cz.zcu.util.common.CommonUtils;
import cz.zcu.validation.WebFormsViewBean;
import cz.zcu.wrappers.GenericActionRequest;
import cz.zcu.wrappers.GenericActionResponse;
import cz.zcu.wrappers.GenericContext;
import cz.zcu.wrappers.GenericException;
import cz.zcu.wrappers.GenericRenderRequest;
import cz.zcu.wrappers.GenericRenderResponse;
import cz.zcu.wrappers.PagesUtils;
import cz.zcu.wrappers.destination.GenericDestination;

import java.util.List;
import java.util.Map;

import org.springframework.util.Assert;

public class SSStudentovaElPodobaVSKPPage extends PageJSP<SouboryStudentuSessionBean, WebFormsViewBean<SouboryStudentuSessionBean>> {

    private static final Logger logger = Logger.getLogger( DownloadSouboruBasicPage.class );
    private static final boolean isDebugEnabled = logger.isDebugEnabled();

    public SouboryStudentuDAO souboryStudentuDAO;
    public SouboryStudentuManager souboryStudentuManager;
    public StudentDAO studentDAO;

    @Override
    protected void myDoView( GenericContext context, GenericRenderRequest request, GenericRenderResponse response, SouboryStudentuSessionBean sessionBean, WebFormsViewBean<SouboryStudentuSessionBean> viewBean ) {

        String adipidno = request.getParameter( "sou_adipidno" );
        // Info is fetched before the blank check, so a blank or missing id still reaches
        // selectKvalifPraceInfo, and an info attribute is always set.
        Map info = studentDAO.selectKvalifPraceInfo( adipidno , request.getLocale().getLanguage() );
        request.setAttribute( "info", info );

        if ( !HelperFunctions.isEmptyTrim( adipidno ) ) {
            // Only the file type code and the work id are set as filters; all others are null.
            List<MetadataBean> souboryMetadata = souboryStudentuDAO.selectSouboryMetadata( "3",adipidno, null, null, null, null, null, null, null, null, null, null, null, null );
            request.setAttribute( "souboryMetadata", souboryMetadata );
        }

        // sou_seqVal is copied on every render, whatever the id.
        request.setAttribute( "sou_seqVal", request.getParameter( "sou_seqVal" ) );
    }

    @Override
    public GenericDestination doAction( GenericContext context, GenericActionRequest request, GenericActionResponse response, SouboryStudentuSessionBean sessionBean )
            throws GenericException {

        response.setContentType( "text/html" );
        response.setCharacterEncoding( "UTF-8" );
        String portalLocale = request.getParameter( "portalLocale" ) != null ? request.getParameter( "portalLocale" ) : request.getLocale().getLanguage();
        request.setAttribute( "portalLocale", portalLocale );

        String action = request.getParameter( "sou_action" );
        StagUser stagUser = StagUserManager.getInstance().getStagUser( request );

        if ( "odebratSoubor".equals( action ) ) {
            // Assert.notNull throws IllegalArgumentException when the id is null; it sits outside
            // the try, so that exception is not turned into the application error below.
            Long soubidno = CommonUtils.paramToLong( request, "sou_soubidno" );
            Assert.notNull( soubidno, "soubidno is null" );
            try {
                MetadataBean metadataBean = souboryStudentuDAO.selectMetadataSouboru( soubidno );

                // only the student's own file of the electronic thesis type may be deleted
                if ( metadataBean.getTysoidno() != SouboryStudentuManager.TYP_SOUBORU_VSKP_EL_PODOBA || stagUser.getActualOsCislo() == null || !stagUser.getActualOsCislo().equals( metadataBean.getPristupStudent() ) ) {
                    // Returning here also skips both setRenderParameter calls, so a refused delete
                    // sets no render parameters.
                    return null;
                }
                
                // Reached only after the type and ownership checks above pass.
                souboryStudentuDAO.deleteSoubor( soubidno, false );
                
            } catch (Exception e) {
                // The message carries the file id and the exception text; it goes to
                // PagesUtils.generateApplicationError and the exception is also logged.
                String chyba = "Chyba pri mazání souboru (soubidno): " + soubidno + " \n" + e.getMessage();
                PagesUtils.generateApplicationError( request, response, chyba );
                logger.error( "deleteSouborElPodobaVSKP", new Object[]{ e, ServletUtils.getLogItemAttributes( "no_user_message", true ) } );
            }
            
            // Set after both a successful delete and a caught failure, so the next render reloads
            // the same work's files.
            response.setRenderParameter( "sou_adipidno", request.getParameter( "sou_adipidno" ) );
        }
        
        // Set for every action, including unknown or missing ones.
        response.setRenderParameter( "sou_seqVal", request.getParameter( "sou_seqVal" ) );

        return null;
    }

    /**
     * myDoView and the delete action both need this DAO set.
     */
    public void setSouboryStudentuDAO( SouboryStudentuDAO souboryStudentuDAO ) {
        this.souboryStudentuDAO = souboryStudentuDAO;
    }

    public void setSouboryStudentuManager( SouboryStudentuManager souboryStudentuManager ) {
        this.souboryStudentuManager = souboryStudentuManager;
    }

    /**
     * myDoView calls studentDAO on every render, so it must be set before the first one.
     */
    public void setStudentDAO( StudentDAO studentDAO ) {
        this.studentDAO = studentDAO;
    }

}
