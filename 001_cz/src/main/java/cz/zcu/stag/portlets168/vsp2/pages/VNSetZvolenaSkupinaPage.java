/*
 * Render handler that applies a selection given as the stplIdno and orIdno parameters. It records
 * the pair in the request's ZvoleneModuly, can store it for the student through the student
 * manager, and then has VNMainPage render the view with vspJenVnitrek set. Users whose current
 * role is not a student get VNMainPage's normal doView instead, with the selection still recorded
 * in the request. Storing requires the submitted personal number to match the logged-in student
 * and a role that is not read-only. A failed save is logged and the view is still rendered.
 */
package cz.zcu.stag.portlets168.vsp2.pages;

import cz.zcu.logging.Logger;
import cz.zcu.portletpages.AbstractPage;
import cz.zcu.stag.beans.users.StagUser;
import cz.zcu.stag.beans.users.StagUserRole;
import cz.zcu.stag.beans.users.StagUserStudentRole;
import cz.zcu.stag.beans.vsp2.VSP2Zobrazeni;
import cz.zcu.stag.beans.vsp2.ZvoleneModuly;
import cz.zcu.stag.logic.managers.users.StagUserManager;
import cz.zcu.stag.manager.vsp2.VizualizaceNewComputationManager;
import cz.zcu.stag.manager.vsp2.VizualizaceNewStudentManager;
import cz.zcu.stag.portlets168.vsp2.VNSessionBean;
import cz.zcu.stag.portlets168.vsp2.VNViewBean;
import cz.zcu.stag.portlets168.vsp2.VizualizaceNewPortlet;
import cz.zcu.util.common.CommonUtils;
import cz.zcu.wrappers.GenericActionRequest;
import cz.zcu.wrappers.GenericActionResponse;
import cz.zcu.wrappers.GenericContext;
import cz.zcu.wrappers.GenericException;
import cz.zcu.wrappers.GenericRenderRequest;
import cz.zcu.wrappers.GenericRenderResponse;
import cz.zcu.wrappers.destination.GenericDestination;

import java.io.IOException;

import org.springframework.beans.factory.annotation.Required;

public class VNSetZvolenaSkupinaPage extends AbstractPage<VNSessionBean, VNViewBean>
{
	private static final Logger logger = Logger.getLogger(VNSetZvolenaSkupinaPage.class);
	private static final boolean isDebugEnabled = logger.isDebugEnabled();
	private VNMainPage vnMainPage;
	private StagUserManager stagUserManager;
	private VizualizaceNewComputationManager vizualizaceNewComputationManager;
	private VizualizaceNewStudentManager vizualizaceNewStudentManager;
	
	@Override
	public void doView(GenericContext context, GenericRenderRequest request, GenericRenderResponse response, VNSessionBean sessionBean, VNViewBean viewBean)
			throws IOException, GenericException
	{
		// Both ids are optional; if stplIdno is set and orIdno is missing, the pair is still
		// stored with a null value.
		Long stplIdno = CommonUtils.paramToLong(request, "vsp2_zvolena_skupina_stplIdno");
		Long orIdno = CommonUtils.paramToLong(request, "vsp2_zvolena_skupina_orIdno");
		ZvoleneModuly zvoleneModuly = ZvoleneModuly.getFromRequest(request);
		if (stplIdno != null) {
			// Stored before the role check and read again by VNMainPage.prepareVSPForZobrazeni
			// later in this same request, so the computed plans reflect the selection.
			zvoleneModuly.put(stplIdno, orIdno);
		}
		VSP2Zobrazeni vsp2Zobrazeni = VSP2Zobrazeni.loadFromRequestParams(request);
		
		StagUser stagUser = stagUserManager.getStagUser(request);
		StagUserRole actualRole = stagUser.getActualRole();
		if (actualRole == null || !actualRole.isStudent()) {
			// Non-students get the main page's view, which shows the unsupported-role message.
			vnMainPage.doView(context, request, response, sessionBean, viewBean);
			return;
		}
		StagUserStudentRole actualStudentRole = stagUser.getActualStudentRole();
		// As in VNMainPage, the personal number comes from the logged-in student role, not from
		// the parameters.
		if (vsp2Zobrazeni != null) vsp2Zobrazeni.setOsCislo(actualStudentRole.getOsCislo());
		
		// zjisti, jestli ma ukladat zvoleny modul studenta
		if (orIdno != null && stplIdno != null && "true".equals(request.getParameter("vsp2_zvolena_skupina_nastavit_u_studia"))) {
			String osCislo = request.getParameter("vsp2_zvolena_skupina_os_cislo");
			String rokPlatnosti = request.getParameter("vsp2_zvolena_skupina_rok_platnosti");
			
			// Only the student's own record may be changed, and not from a read-only role; a
			// mismatch skips the save without any message.
			if (actualStudentRole != null && actualStudentRole.getOsCislo().equals(osCislo) && !actualStudentRole.isRolePouzeKeCteni()) {
				// muze nastavovat zvoleny modul pro studenty
				try {
					vizualizaceNewStudentManager.nastavOrIdnoStudenta(stplIdno, orIdno, osCislo, rokPlatnosti, VizualizaceNewPortlet.getCacheForRequest(request));
				} catch (Exception e) {
					// Any failure while saving is logged, and rendering goes on with the selection
					// held only in the request.
					logger.error("Chyba při výběru modulu", e);
				}
			}
		}
		
		// Passing true sets vspJenVnitrek for the JSP.
		vnMainPage.showVSPForZobrazeni(context, request, response, vsp2Zobrazeni, true);
	}

	@Override
	public GenericDestination doAction(GenericContext context, GenericActionRequest request, GenericActionResponse response, VNSessionBean sessionBean)
			throws GenericException
	{
		return null;
	}
	
	@Required
	public void setVnMainPage(VNMainPage vnMainPage)
	{
		this.vnMainPage = vnMainPage;
	}
	
	@Required
	public void setStagUserManager(StagUserManager stagUserManager)
	{
		this.stagUserManager = stagUserManager;
	}

	@Required
	public void setVizualizaceNewComputationManager(VizualizaceNewComputationManager vizualizaceNewComputationManager)
	{
		this.vizualizaceNewComputationManager = vizualizaceNewComputationManager;
	}
	
	@Required
	public void setVizualizaceNewStudentManager(VizualizaceNewStudentManager vizualizaceNewStudentManager)
	{
		this.vizualizaceNewStudentManager = vizualizaceNewStudentManager;
	}
}
