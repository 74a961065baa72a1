/*
 * Edits one record, keyed by capridno, through a web form. doInitializeForm takes the key before
 * the first "_" of the instance ID, loads the record's map from RozvrhovaAkceDAO and prefills
 * state, note, key, roakidno and substitute teacher. doBeforeUse reloads the same map and locks
 * every field for a teacher when the record is flagged as past. doPerformForm reads the fields
 * back, writes them with RozvrhPozadavkyDAO and posts a success or error message, while a
 * DataAccessException sends the user back to vyskytyVyukyPage. getSelectFieldItems strips state
 * codes the active role may not pick, using three static role tests that VyskytVyukyHromadneForm
 * also calls.
 */
package cz.zcu.stag.commons.vyskytvyukyra;

import cz.zcu.logging.Logger;
import cz.zcu.portletpages.GenericPagePortletDestination;
import cz.zcu.portlets.HelperFunctions;
import cz.zcu.portlets.session.Chyba;
import cz.zcu.portlets.session.Informace;
import cz.zcu.portlets.session.ZpravyBean;
import cz.zcu.stag.beans.ciselniky.nove.CiselnikDomenaNew;
import cz.zcu.stag.beans.ciselniky.nove.CiselnikItemNew;
import cz.zcu.stag.beans.ciselniky.nove.KeyValueLocalized;
import cz.zcu.stag.beans.users.StagUser;
import cz.zcu.stag.dao.rozvrhova_akce.RozvrhovaAkceDAO;
import cz.zcu.stag.logic.managers.users.StagUserManager;
import cz.zcu.stag.manager.ciselniky.nove.CiselnikyManagerNew;
import cz.zcu.stag.rwdao.rozvrh.RozvrhPozadavkyDAO;
import cz.zcu.util.resources.ResourceInfo;
import cz.zcu.validation.FormPerformInput;
import cz.zcu.validation.ValidatorQuery;
import cz.zcu.validation.WebForm;
import cz.zcu.validation.WebFormData;
import cz.zcu.validation.WebFormsViewBean;
import cz.zcu.wrappers.GenericRequest;
import cz.zcu.wrappers.destination.GenericDestination;
import cz.zcu.wrappers.destination.GenericSimpleDestination;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

import org.springframework.dao.DataAccessException;

public class VyskytVyukyForm extends WebForm<VyskytVyukySessionBean>{

	private static final Logger logger = Logger.getLogger(VyskytVyukyForm.class);

	/**
	 * Supplies the STAV_CASOPROSTORU code list for the state select; like the two DAOs, it is set
	 * by its setter before use.
	 */
	protected CiselnikyManagerNew ciselnikyManagerNew;
	private RozvrhovaAkceDAO rozvrhovaAkceDAO;
	private RozvrhPozadavkyDAO rozvrhPozadavkyDAO;
	
	@Override
	public void doInitializeForm(WebFormData formData, WebFormsViewBean<VyskytVyukySessionBean> viewBean) {
		
		// The instance ID is the only source of the record key, so initialization stops with
		// IllegalArgumentException when HelperFunctions.isEmptyTrim reports it empty.
		if(HelperFunctions.isEmptyTrim(formData.getInstanceID())){
			throw new IllegalArgumentException("Chyba - nenalezena inicializační data pro formulář pro zadání rozhodnutí o uznání předmětů");
		}
		
		String instanceId  = formData.getInstanceID();
		// Only the part before the first "_" is used: "123_456" gives "123", and an ID without "_"
		// is used whole.
		String[] pom = instanceId.split("_");
		String capridno = pom[0];

		Map vyskytInfo = rozvrhovaAkceDAO.selectVyskytRAInfo(capridno,viewBean.getRequest().getLocale().getLanguage());
		
		// The two String values are put as they are, even when null. The three numeric values
		// arrive as BigDecimal and are set only when present, so a missing one leaves its field
		// unset.
		formData.getFields().putString("vvStavCasoprostoru", (String)vyskytInfo.get("stav"));
		formData.getFields().putString("vvPoznamka", (String)vyskytInfo.get("poznamka"));
		if(vyskytInfo.get("capridno") != null){
			formData.getFields().putString("vvCapridno", ((BigDecimal)vyskytInfo.get("capridno")).toString());
		}
		if(vyskytInfo.get("roakidno") != null){
			formData.getFields().putString("vvRoakidno", ((BigDecimal)vyskytInfo.get("roakidno")).toString());
		}
		if(vyskytInfo.get("ucitidno_zastup") != null){
			formData.getFields().putString("vvZastupUcitidno", ((BigDecimal)vyskytInfo.get("ucitidno_zastup")).toString());
		}
	}

	@Override
	public void doBeforeUse(WebFormData formData, VyskytVyukySessionBean sessionBean, GenericRequest request) {
		StagUser stagUser = StagUserManager.getInstance().getStagUser(request);
		//vyucujici nemuze editovat vyskyt vyuky, ktery je jiz v minulosti - vsechna pole formulare se vypnou
		if(stagUser.isActualVyucujici()){
			String instanceId  = formData.getInstanceID();
			String[] pom = instanceId.split("_");
			String capridno = pom[0];
			// The map is loaded again with the same key derivation as in doInitializeForm, so the
			// lock uses a fresh DAO result.
			Map vyskytInfo = rozvrhovaAkceDAO.selectVyskytRAInfo(capridno,request.getLocale().getLanguage());
			// Only the flag value "A" locks the form; any other value, or a missing flag, leaves
			// the fields in use.
			if("A".equals((String)vyskytInfo.get("jiz_v_minulosti"))){
				formData.setUnusedAll(webFormDefinition);
			}
		}
	}
	
	public GenericDestination doPerformForm(WebFormData formData, FormPerformInput<VyskytVyukySessionBean> performInput) {

		StagUserManager.getInstance().getStagUser(performInput.getRequest());
		// Resource bundle for the request locale; it supplies the text of both result messages.
		ResourceInfo info = ResourceInfo.getResourceInfo(performInput.getRequest().getLocale());

		if(HelperFunctions.isEmptyTrim(formData.getInstanceID())){
			throw new IllegalArgumentException("Chyba - nenalezena inicializační data pro formulář pro zadání rozhodnutí o uznání předmětů");
		}

		try {

			String stav = formData.getFields().stringValue("vvStavCasoprostoru");
			String poznamka = formData.getFields().stringValue("vvPoznamka");
			String capridno = formData.getFields().stringValue("vvCapridno");
			String ucitidnoZastup = formData.getFields().stringValue("vvZastupUcitidno");
			// Set before the error check, so the roakidno parameter is on the response on the
			// error return as well as after the update.
			performInput.getResponse().setRenderParameter("roakidno",formData.getFields().stringValue("vvRoakidno")); //parametr pro presmerovani zpet na spravnou stranku vlevo

			// Any message already recorded by validation skips the update and returns null.
			if(!formData.getErrorMessages().isEmpty()){
				return null;
			}
			// The key comes from the vvCapridno field filled at initialization, not from the
			// instance ID. The boolean result only chooses which message is shown, and both paths
			// return the same destination.
			boolean isUpdateOk = rozvrhPozadavkyDAO.updateStavVyskytuVyukyRA(capridno,stav,poznamka,ucitidnoZastup);

			if (isUpdateOk){
				ZpravyBean.pridejZpravu(performInput.getRequest(), new Informace(info.getString("vyskyt.vyuky.RA.Uspesne.ulozeni.zmen")+"."));
			} else{
				ZpravyBean.pridejZpravu(performInput.getRequest(), new Chyba(info.getString("vyskyt.vyuky.RA.K.ulozeni.zmen.nedoslo")+"."));
			}
		}catch(DataAccessException e){
			logger.error("ZmenaStavuAPoznamkyUVyskytuVyukyRA",new Object[]{e});
			return doValidationFailed(formData, performInput);
		}
		return new GenericSimpleDestination(); 
	}
	
	/**
	 * Returns to the vyskytyVyukyPage portlet page with roakidno taken from the vvRoakidno field,
	 * the same value doPerformForm sets as render parameter.
	 */
	public GenericDestination doValidationFailed(WebFormData formData, FormPerformInput performInput) {
		GenericPagePortletDestination main = new GenericPagePortletDestination("vyskytyVyukyPage");
		main.setRenderParameter("roakidno",formData.getFields().stringValue("vvRoakidno")); //parametr pro presmerovani zpet na spravnou stranku vlevo
		return main;
	}
	
	/**
	 * Test, zda se jedná o administrativní roli.
	 * 
	 * @param stagUser	uživatel
	 */
	public static boolean isRoleProStavNekonaSe(StagUser stagUser){
		// Seven role ids qualify: SR, SP, PR, FS, FR, AD and UR. A null role matches none and
		// gives false.
		String idActualRole = stagUser.getActualIdRole();
		if("SR".equals(idActualRole) || "SP".equals(idActualRole)|| "PR".equals(idActualRole)
				||"FS".equals(idActualRole)||"FR".equals(idActualRole)|| "AD".equals(idActualRole) || "UR".equals(idActualRole)){
			return true;
		}
		return false;
	}
	
	/**
	 * Urci zda je uzivatel opravnen vybrat stav "Odpada". Tento stav mohou vybrat pouze role VY a KA. 
	 */
	public static boolean isRoleProStavOdpada(StagUser stagUser){
		// A null role gives false, because equals is called on the literals.
		String idActualRole = stagUser.getActualIdRole();
		if("VY".equals(idActualRole)||"KA".equals(idActualRole)){
			return true;
		}
		return false;
	}
	
	/**
	 * Only AD passes. AD also passes isRoleProStavNekonaSe, but not isRoleProStavOdpada.
	 */
	public static boolean isRoleProStavRektorskeVolno(StagUser stagUser){
		String idActualRole = stagUser.getActualIdRole();
		if("AD".equals(idActualRole)){
			return true;
		}
		return false;
	} 
	
	@Override
	public List<? extends KeyValueLocalized> getSelectFieldItems(WebFormData formData, ValidatorQuery validatorQuery, VyskytVyukySessionBean sessionBean) {
		
		// Only the state field gets items; every other field gets null.
		if("vvStavCasoprostoru".equals(validatorQuery.getField().getName())){
			StagUser stagUser = StagUserManager.getInstance().getStagUser(validatorQuery.getGenericRequest());
			
			CiselnikDomenaNew domena = ciselnikyManagerNew.getDomena("STAV_CASOPROSTORU");			
			List<CiselnikItemNew> allItemsNaturalSort = domena.getAllItemsNaturalSort(validatorQuery.getLocale());
			
			// Each removal is followed by i-- so that the element which slid into index i is
			// checked next. For role VY with items A, R, O, N: R is removed, O is kept and N is
			// removed, leaving A and O. The three keys differ, so at most one condition matches an
			// item.
			for(int i = 0;i < allItemsNaturalSort.size();i++){
				CiselnikItemNew pom = allItemsNaturalSort.get(i);
				//odebrani stavu, ktere aktualni role nesmi vybrat
				if("R".equals(pom.getKey()) && !isRoleProStavRektorskeVolno(stagUser)){
					allItemsNaturalSort.remove(i);
					i--;
				}
				if("O".equals(pom.getKey()) && !isRoleProStavOdpada(stagUser)){
					allItemsNaturalSort.remove(i);
					i--;
				}
				if("N".equals(pom.getKey()) && ! isRoleProStavNekonaSe(stagUser)){
					allItemsNaturalSort.remove(i);
					i--;
				}
			}
			return allItemsNaturalSort;
		}
		return null;
	}
	
	/**
	 * DAO that doInitializeForm and doBeforeUse use to load the record map.
	 */
	public void setRozvrhovaAkceDAO(RozvrhovaAkceDAO rozvrhovaAkceDAO) {
		this.rozvrhovaAkceDAO = rozvrhovaAkceDAO;
	}
	
	/**
	 * DAO that performs the update in doPerformForm.
	 */
	public void setRozvrhPozadavkyDAO(RozvrhPozadavkyDAO rozvrhPozadavkyDAO) {
		this.rozvrhPozadavkyDAO = rozvrhPozadavkyDAO;
	}

	public void setCiselnikyManagerNew(CiselnikyManagerNew ciselnikyManagerNew) {
		this.ciselnikyManagerNew = ciselnikyManagerNew;
	}
}
