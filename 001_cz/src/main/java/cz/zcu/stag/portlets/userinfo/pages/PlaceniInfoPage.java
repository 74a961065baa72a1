/*
 * Render-only page that, for the student role picked by the osCislo request parameter, loads the
 * number of days left to pay fees and the maximum study date from PredchoziStudiaManager and
 * stores both in that role. Loading happens only when both SIMS date display switches of the
 * manager are on. The static nacistExtendedInfo is shared with MaxDobaInfoPage, and the role's
 * extendedInfoNacteno flag makes each role object load once.
 */
package cz.zcu.stag.portlets.userinfo.pages;

import cz.zcu.portletpages.PageJSP;
import cz.zcu.portletpages.stagportal.StagPortalPage;
import cz.zcu.portlets.HelperFunctions;
import cz.zcu.stag.beans.users.StagUser;
import cz.zcu.stag.beans.users.StagUserStudentRole;
import cz.zcu.stag.logic.managers.users.StagUserManager;
import cz.zcu.stag.portlets.userinfo.UserInfoSessionBean;
import cz.zcu.stag.portlets.userinfo.UserInfoViewBean;
import cz.zcu.stag.prehledstudia.manager.PredchoziStudiaManager;
import cz.zcu.wrappers.GenericActionRequest;
import cz.zcu.wrappers.GenericActionResponse;
import cz.zcu.wrappers.GenericContext;
import cz.zcu.wrappers.GenericException;
import cz.zcu.wrappers.GenericRenderRequest;
import cz.zcu.wrappers.GenericRenderResponse;
import cz.zcu.wrappers.destination.GenericDestination;

import org.apache.commons.lang.math.NumberUtils;
import org.apache.log4j.Logger;
import org.joda.time.DateTime;

public class PlaceniInfoPage extends PageJSP<UserInfoSessionBean, UserInfoViewBean> {
	private static final Logger logger = Logger.getLogger(PlaceniInfoPage.class);
	private static final boolean isDebugEnabled = logger.isDebugEnabled();
	private StagUserManager stagUserManager;
	private PredchoziStudiaManager predchoziStudiaManager;
	
	/**
	 * Zjisti jak dlouho dany student musi zaplatit poplatky a jeho maximalni dobu studia a nastavi to do jeho studijni role.
	 * Nese take odpovednost za nastaveni extendedInfoNacteno = true.
	 * @param vybranaRole
	 * @param osCislo
	 * @param predchoziStudiaManager
	 */
	static void nacistExtendedInfo(StagUserStudentRole vybranaRole, String osCislo, PredchoziStudiaManager predchoziStudiaManager) {
		
		// Double-checked locking: the outer check skips the lock once loaded, and the inner check
		// under the role's monitor stops two concurrent renders from both querying the manager for
		// the same role.
		if (!vybranaRole.isExtendedInfoNacteno()) {
			synchronized (vybranaRole) {
				if (!vybranaRole.isExtendedInfoNacteno()) {
					//Platit dokdy
					final Integer maPlatitDnu;
					Integer pocetDnu = null;
					try {
						// Roles that fees do not apply to keep pocetDnu null, so setMaPlatitZaDnu
						// receives null.
						if (vybranaRole.isPoplatkySeJejTykaji()) {
							// createInteger turns the manager's string into an Integer; a null
							// string gives null, and text such as "abc" throws
							// NumberFormatException, which is logged and leaves the value null.
							pocetDnu = NumberUtils.createInteger(predchoziStudiaManager.getPocetDniDoPlatby(osCislo));
						}
					} catch (NumberFormatException e) {
						logger.error("Nepodarilo se zjistit jak dlouho ma platit student " + osCislo);
					}
					maPlatitDnu = pocetDnu;
					vybranaRole.setMaPlatitZaDnu(maPlatitDnu);
					
					//Max. doba studia
					DateTime maxDobaDatum = null;
					// Only NumberFormatException is caught, leaving the date null; any other
					// exception propagates before the flag is set, so the next render tries again.
					try {
						maxDobaDatum = predchoziStudiaManager.getMaxDobaDatum(osCislo);
					} catch(NumberFormatException nfe) {
						logger.error("Nepodarilo se zjistit maximalni dobu studia studenta " + osCislo);
					}
					
					vybranaRole.setMaxDobaDatum(maxDobaDatum == null ? null : maxDobaDatum.toLocalDate());
					// Set even when either value ended up null after a caught error, so a failed
					// lookup is not repeated for this role object.
					vybranaRole.setExtendedInfoNacteno(true);
				}
			}
		}
	}
	
	@Override
	protected void myDoView(GenericContext context, GenericRenderRequest request,
			GenericRenderResponse response, UserInfoSessionBean sessionBean,
			UserInfoViewBean viewBean) {
		
		StagPortalPage stagPortalPage = (StagPortalPage)request.getAttribute("stagPortalPage");
		StagUser stagUser = stagUserManager.getStagUser(request, stagPortalPage);
		String osCislo = request.getParameter("osCislo");
		if (HelperFunctions.isEmpty(osCislo)) { 
			return;
		}
		
		StagUserStudentRole vybranaRole = null;
		for (StagUserStudentRole role : stagUser.getStudentRoles()) {
			if (osCislo.equals(role.getOsCislo())) {
				vybranaRole = role;
				break;
			}
		}
		if (vybranaRole == null) { 
			return;
		} else if (predchoziStudiaManager.zobrazovatSimsDatumy() && predchoziStudiaManager.zobrazovatSimsDatumyStudentInfo()) {
			nacistExtendedInfo(vybranaRole, osCislo, predchoziStudiaManager);
		} else {
			return;
		}
	}
	
	public GenericDestination doAction(GenericContext context, GenericActionRequest request,
			GenericActionResponse response, UserInfoSessionBean sessionBean) throws GenericException {
		return null;
	}
	
	//Set
	public void setStagUserManager(StagUserManager stagUserManager) {
		this.stagUserManager = stagUserManager;
	}

	public void setPredchoziStudiaManager(PredchoziStudiaManager predchoziStudiaManager) {
		this.predchoziStudiaManager = predchoziStudiaManager;
	}

}
