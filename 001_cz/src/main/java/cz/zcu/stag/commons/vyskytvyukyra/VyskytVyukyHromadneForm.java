/*
 * Applies one state, note and substitute teacher to several records at once. The instance ID is
 * used whole as roakidno, both as render parameter and for the return page, and vvhCapridno holds
 * the comma-separated keys to change. For each key, doPerformForm loads the record map, fills
 * every blank submitted value from that record's own values, updates it with RozvrhPozadavkyDAO
 * and adds one message. A failure on one key is logged and the loop moves on, while a failure
 * outside the loop goes to doValidationFailed. The state select is filtered with the static role
 * tests of VyskytVyukyForm.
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

public class VyskytVyukyHromadneForm extends WebForm<VyskytVyukySessionBean>{

	private static final Logger logger = Logger.getLogger(VyskytVyukyForm.class);

	protected CiselnikyManagerNew ciselnikyManagerNew;
	private RozvrhovaAkceDAO rozvrhovaAkceDAO;
	private RozvrhPozadavkyDAO rozvrhPozadavkyDAO;
	
	@Override
	public void doInitializeForm(WebFormData formData, WebFormsViewBean<VyskytVyukySessionBean> viewBean) {
		
		// Initialization only checks that the instance ID is present. No field is prefilled, and
		// doBeforeUse leaves every field in use.
		if(HelperFunctions.isEmptyTrim(formData.getInstanceID())){
			throw new IllegalArgumentException("Chyba - nenalezena inicializační data.");
		}
	}

	@Override
	public void doBeforeUse(WebFormData formData, VyskytVyukySessionBean sessionBean, GenericRequest request) {}
	
	public GenericDestination doPerformForm(WebFormData formData, FormPerformInput<VyskytVyukySessionBean> performInput) {

		StagUserManager.getInstance().getStagUser(performInput.getRequest());
		ResourceInfo info = ResourceInfo.getResourceInfo(performInput.getRequest().getLocale());

		if(HelperFunctions.isEmptyTrim(formData.getInstanceID())){
			throw new IllegalArgumentException("Chyba - nenalezena inicializační data pro formulář pro zadání rozhodnutí o uznání předmětů");
		}

		try {
			// Unlike the single form, the instance ID is not split; it is passed on whole as
			// roakidno.
			String roakidno = formData.getInstanceID();

			String stav = formData.getFields().stringValue("vvhStavCasoprostoru");
			String poznamka = formData.getFields().stringValue("vvhPoznamka");
			String ucitidnoZastup = formData.getFields().stringValue("vvhZastupUcitidno");
			String capridnaHromadne = formData.getFields().stringValue("vvhCapridno");
			
			performInput.getResponse().setRenderParameter("roakidno",roakidno);
			
			// Any recorded validation message skips all updates and returns null.
			if(!formData.getErrorMessages().isEmpty()){
				return null;
			}
			// With no keys in vvhCapridno, nothing is updated and no message is added, yet the
			// success destination is still returned.
			if(!HelperFunctions.isEmpty(capridnaHromadne))
			{
				// Keys are split on commas without trimming: "11,12,13" yields three updates and
				// three messages, and "11, 12" passes " 12" with its space.
				String[] capridno = capridnaHromadne.split(",");
				// The try sits inside the loop, so an exception for one key is logged and the
				// remaining keys are still processed.
				for(int i = 0; i < capridno.length;i ++)try{
					Map vyskytRA = rozvrhovaAkceDAO.selectVyskytRAInfo(capridno[i],performInput.getRequest().getLocale().getLanguage());
					
					//nevyplnena pole si kazdy vyskyt bere ze svych puvodnich hodnot
					String stavVyskytu = stav;
					String poznamkaVyskytu = poznamka;
					String zastupVyskytu = ucitidnoZastup;
					// Fallback values are read under the map keys stav, POZNAMKA and
					// UCITIDNO_ZASTUP. For example, with a new state entered and the note left
					// blank, each record gets the new state and keeps its own note.
					if(HelperFunctions.isEmpty(stavVyskytu)){
						stavVyskytu = (String) vyskytRA.get("stav");
					}
					if(HelperFunctions.isEmpty(poznamkaVyskytu)){
						poznamkaVyskytu = (String)vyskytRA.get("POZNAMKA");
					}
					if(HelperFunctions.isEmpty(zastupVyskytu)){
						// The stored BigDecimal is cut to a long and written as text, so 4567
						// becomes "4567"; when no value is stored, the substitute stays null.
						zastupVyskytu = vyskytRA.get("UCITIDNO_ZASTUP") != null ?Long.toString(((BigDecimal)vyskytRA.get("UCITIDNO_ZASTUP")).longValue()):null;
					}

					// Each key is updated on its own, so the message list gets one entry per key,
					// whether the update succeeded or not.
					boolean isUpdateOk = rozvrhPozadavkyDAO.updateStavVyskytuVyukyRA(capridno[i],stavVyskytu,poznamkaVyskytu,zastupVyskytu);
					if (isUpdateOk){
						ZpravyBean.pridejZpravu(performInput.getRequest(), new Informace(info.getString("vyskyt.vyuky.RA.Uspesne.ulozeni.zmen")+"."));
					} else{
						ZpravyBean.pridejZpravu(performInput.getRequest(), new Chyba(info.getString("vyskyt.vyuky.RA.K.ulozeni.zmen.nedoslo")+"."));
					}
				}catch(Exception e){
					logger.error("ZmenaStavuAPoznamkyUVyskytuVyukyRA",new Object[]{e});
				}
			}

		}catch(Exception e){
			logger.error("ZmenaStavuAPoznamkyUVyskytuVyukyRA",new Object[]{e});
			return doValidationFailed(formData, performInput);
		}
		return new GenericSimpleDestination(); 
	}
	
	public GenericDestination doValidationFailed(WebFormData formData, FormPerformInput performInput) {
		GenericPagePortletDestination main = new GenericPagePortletDestination("vyskytyVyukyPage");
		// The return target is vyskytyVyukyPage with the same roakidno value that doPerformForm
		// sets on the response.
		main.setRenderParameter("roakidno",formData.getInstanceID()); //parametr pro presmerovani zpet na spravnou stranku vlevo
		return main;
	}
	
	@Override
	public List<? extends KeyValueLocalized> getSelectFieldItems(WebFormData formData, ValidatorQuery validatorQuery, VyskytVyukySessionBean sessionBean) {
		
		// Same filtering as VyskytVyukyForm.getSelectFieldItems, but for field
		// vvhStavCasoprostoru: R, O and N are removed when their role test fails, with i-- keeping
		// the index on the element that moved into place. Other fields get null.
		if("vvhStavCasoprostoru".equals(validatorQuery.getField().getName())){
			StagUser stagUser = StagUserManager.getInstance().getStagUser(validatorQuery.getGenericRequest());
			
			CiselnikDomenaNew domena = ciselnikyManagerNew.getDomena("STAV_CASOPROSTORU");			
			List<CiselnikItemNew> allItemsNaturalSort = domena.getAllItemsNaturalSort(validatorQuery.getLocale());
			
			for(int i = 0;i < allItemsNaturalSort.size();i++){
				CiselnikItemNew pom = allItemsNaturalSort.get(i);
				//odebrani stavu, ktere aktualni role nesmi vybrat
				if("R".equals(pom.getKey()) && !VyskytVyukyForm.isRoleProStavRektorskeVolno(stagUser)){
					allItemsNaturalSort.remove(i);
					i--;
				}
				if("O".equals(pom.getKey()) && !VyskytVyukyForm.isRoleProStavOdpada(stagUser)){
					allItemsNaturalSort.remove(i);
					i--;
				}
				if("N".equals(pom.getKey()) && ! VyskytVyukyForm.isRoleProStavNekonaSe(stagUser)){
					allItemsNaturalSort.remove(i);
					i--;
				}
			}
			return allItemsNaturalSort;
		}
		return null;
	}
	
	public void setRozvrhovaAkceDAO(RozvrhovaAkceDAO rozvrhovaAkceDAO) {
		this.rozvrhovaAkceDAO = rozvrhovaAkceDAO;
	}
	
	/**
	 * DAO that writes each key's update in doPerformForm.
	 */
	public void setRozvrhPozadavkyDAO(RozvrhPozadavkyDAO rozvrhPozadavkyDAO) {
		this.rozvrhPozadavkyDAO = rozvrhPozadavkyDAO;
	}

	public void setCiselnikyManagerNew(CiselnikyManagerNew ciselnikyManagerNew) {
		this.ciselnikyManagerNew = ciselnikyManagerNew;
	}
}
