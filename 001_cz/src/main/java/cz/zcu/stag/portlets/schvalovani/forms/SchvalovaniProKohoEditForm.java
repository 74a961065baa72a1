/*
 * Backs the edit form for one SchvalovaniProKoho record, linked to its SchvalovaniTyp through
 * schtIdno. The base form asks shouldInitializeWithDefaultvalues and doInitializeBean for the bean
 * to display. After submission it calls doPerformBean, or doValidationFailed when validation
 * rejects the input. The instance ID "0" consistently means a new record that gets defaults and an
 * insert, and any other ID means an update. Every non-null result leads back to this record's edit
 * page through getMyDestination.
 */
package cz.zcu.stag.portlets.schvalovani.forms;

import cz.zcu.logging.Logger;
import cz.zcu.portletpages.GenericPageDestination;
import cz.zcu.portlets.session.Chyba;
import cz.zcu.portlets.session.Informace;
import cz.zcu.portlets.session.ZCUSessionBean;
import cz.zcu.portlets.session.ZpravyBean;
import cz.zcu.stag.dao.schvalovani.SchvalovaniProKoho;
import cz.zcu.stag.manager.schvalovani.SchvalovaniProKohoManager;
import cz.zcu.validation.BeanWebForm;
import cz.zcu.validation.FormPerformInput;
import cz.zcu.validation.WebFormData;
import cz.zcu.validation.WebFormsViewBean;
import cz.zcu.wrappers.GenericRequest;
import cz.zcu.wrappers.destination.GenericDestination;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class SchvalovaniProKohoEditForm extends BeanWebForm<ZCUSessionBean>
{
	private static final Logger	logger					= Logger.getLogger(SchvalovaniProKohoEditForm.class);
	private static final boolean isDebugEnabled			= logger.isDebugEnabled();
	
	@Autowired
	private SchvalovaniProKohoManager schvalovaniProKohoManager;

	@Override
	protected Object createNewBeanInstance(String instanceID)
	{
		SchvalovaniProKoho schvalovaniProKoho = new SchvalovaniProKoho();
		schvalovaniProKoho.setId(instanceID);
		return schvalovaniProKoho;
	}

	@Override
	protected boolean shouldInitializeWithDefaultvalues(WebFormData formData, WebFormsViewBean<ZCUSessionBean> viewBean)
	{
		// "0" is the new-record marker, and the insert-or-update choice in doPerformBean depends
		// on the same comparison.
		return "0".equals(formData.getInstanceID());
	}

	@Override
	protected Object doInitializeBean(WebFormData formData, WebFormsViewBean<ZCUSessionBean> viewBean)
	{
		String instanceId = formData.getInstanceID();
		// An existing record is fetched by ID, and a null result falls back to a new bean carrying
		// that ID.
		SchvalovaniProKoho schvalovaniProKoho = this.schvalovaniProKohoManager.getSchvalovaniProKohoById(instanceId);
		if (schvalovaniProKoho == null)
		{
			schvalovaniProKoho = (SchvalovaniProKoho) this.createNewBeanInstance(instanceId);
			
			// A request attribute takes precedence over the request parameter of the same name,
			// and the parameter is consulted only when no attribute was set during this request.
			String req_SchvalovaniTyp_id = (String) viewBean.getRequest().getAttribute("req_SchvalovaniTyp_id");
			if (req_SchvalovaniTyp_id == null)
			{
				req_SchvalovaniTyp_id = viewBean.getRequest().getParameter("req_SchvalovaniTyp_id");
			}
			
			// This parse needs a numeric string, since Long.valueOf throws NumberFormatException
			// when both sources are null or the value is not a number.
			schvalovaniProKoho.setSchtIdno(Long.valueOf(req_SchvalovaniTyp_id));
		}
		return schvalovaniProKoho;
	}

	@Override
	public void doBeforeUse(WebFormData formData, ZCUSessionBean sessionBean, GenericRequest pi)
	{
	}

	@Override
	public GenericDestination doPerformBean(Object value, WebFormData formData, FormPerformInput<ZCUSessionBean> performInput)
	{
		SchvalovaniProKoho schvalovaniProKoho = (SchvalovaniProKoho) value;
		
		int pocet = 0;
		try
		{
			// With ID "0" the bean is inserted, and with any other ID, such as "7", the stored
			// record 7 is updated.
			if ("0".equals(formData.getInstanceID()))
			{
				pocet = this.schvalovaniProKohoManager.insertSchvalovaniProKoho(schvalovaniProKoho);
			}
			else
			{
				pocet = this.schvalovaniProKohoManager.updateSchvalovaniProKoho(schvalovaniProKoho);
			}
		}
		catch (Exception e)
		{
			// Save errors are logged, the generic error is shown and the method returns null.
			logger.error("Chyba pri ukladani zaznamu: " + schvalovaniProKoho, e);
			ZpravyBean.pridejZpravu(performInput.getRequest(), new Chyba(performInput.getResourceInfo().getString("common.Chyba")));
			return null;
		}
		
		// Success requires a returned count of exactly 1. Any other count produces the generic
		// error and a null destination, just as a thrown exception does.
		if (pocet == 1)
		{
			ZpravyBean.pridejZpravu(performInput.getRequest(), new Informace(performInput.getResourceInfo().getString("ects.prijezdy.prijezd.ulozen")));
			// The searchRefresh render parameter is added only here, after a successful save, on
			// top of the ID and type parameters from getMyDestination.
			return this.getMyDestination(schvalovaniProKoho.getId(), performInput, formData).setRenderParameter(
					"req_SchvalovaniProKoho_searchRefresh", "true");
		}
		else
		{
			ZpravyBean.pridejZpravu(performInput.getRequest(), new Chyba(performInput.getResourceInfo().getString("common.Chyba")));
			return null;
		}
	}

	@Override
	public GenericDestination doValidationFailed(WebFormData formData, FormPerformInput<ZCUSessionBean> performInput)
	{
		// Rejected input sends the user back to the page for the same instance ID they were
		// editing.
		return this.getMyDestination(formData.getInstanceID(), performInput, formData);
	}

	public GenericDestination getMyDestination(String instanceId, FormPerformInput<ZCUSessionBean> performInput, WebFormData formData)
	{
		// The type ID is read from the submitted schtIdno field, so this method depends on the
		// form data containing it.
		return new GenericPageDestination("schvalovaniProKohoEditPage")
				.setRenderParameter("req_SchvalovaniProKoho_id", instanceId)
				.setRenderParameter("req_SchvalovaniTyp_id", formData.getFields().stringValue("schtIdno"));
	}	
}
