/*
 * Backs the edit form for a SchvalovaniTyp record, which the other edit forms reference as their
 * parent type. The base form uses shouldInitializeWithDefaultvalues and doInitializeBean to
 * produce the bean. On submit it calls doPerformBean, or doValidationFailed for rejected input.
 * The instance ID "0" selects a new record with defaults and an insert, and any other ID selects
 * an update. Unlike the child forms, it needs no parent ID from the request, and its destination
 * carries only the record's own ID.
 */
package cz.zcu.stag.portlets.schvalovani.forms;

import cz.zcu.logging.Logger;
import cz.zcu.portletpages.GenericPageDestination;
import cz.zcu.portlets.session.Chyba;
import cz.zcu.portlets.session.Informace;
import cz.zcu.portlets.session.ZCUSessionBean;
import cz.zcu.portlets.session.ZpravyBean;
import cz.zcu.stag.dao.schvalovani.SchvalovaniTyp;
import cz.zcu.stag.manager.schvalovani.SchvalovaniTypManager;
import cz.zcu.validation.BeanWebForm;
import cz.zcu.validation.FormPerformInput;
import cz.zcu.validation.WebFormData;
import cz.zcu.validation.WebFormsViewBean;
import cz.zcu.wrappers.GenericRequest;
import cz.zcu.wrappers.destination.GenericDestination;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class SchvalovaniTypEditForm extends BeanWebForm<ZCUSessionBean>
{
	private static final Logger	logger					= Logger.getLogger(SchvalovaniTypEditForm.class);
	private static final boolean isDebugEnabled			= logger.isDebugEnabled();
	
	@Autowired
	private SchvalovaniTypManager schvalovaniTypManager;

	@Override
	protected Object createNewBeanInstance(String instanceID)
	{
		SchvalovaniTyp schvalovaniTyp = new SchvalovaniTyp();
		schvalovaniTyp.setId(instanceID);
		return schvalovaniTyp;
	}

	@Override
	protected boolean shouldInitializeWithDefaultvalues(WebFormData formData, WebFormsViewBean<ZCUSessionBean> viewBean)
	{
		// The "0" check here must agree with the one in doPerformBean that decides between insert
		// and update.
		return "0".equals(formData.getInstanceID());
	}

	@Override
	protected Object doInitializeBean(WebFormData formData, WebFormsViewBean<ZCUSessionBean> viewBean)
	{
		String instanceId = formData.getInstanceID();
		// The stored record is looked up by ID, and a null result yields a new bean with that ID
		// and no other values preset.
		SchvalovaniTyp schvalovaniTyp = this.schvalovaniTypManager.getSchvalovaniTypById(instanceId);
		if (schvalovaniTyp == null)
		{
			schvalovaniTyp = (SchvalovaniTyp) this.createNewBeanInstance(instanceId);
		}
		return schvalovaniTyp;
	}

	@Override
	public void doBeforeUse(WebFormData formData, ZCUSessionBean sessionBean, GenericRequest pi)
	{
	}

	@Override
	public GenericDestination doPerformBean(Object value, WebFormData formData, FormPerformInput<ZCUSessionBean> performInput)
	{
		SchvalovaniTyp schvalovaniTyp = (SchvalovaniTyp) value;
		
		int pocet = 0;
		try
		{
			// "0" inserts the bean, and any other ID, such as "15", updates the existing record
			// 15.
			if ("0".equals(formData.getInstanceID()))
			{
				pocet = this.schvalovaniTypManager.insertSchvalovaniTyp(schvalovaniTyp);
			}
			else
			{
				pocet = this.schvalovaniTypManager.updateSchvalovaniTyp(schvalovaniTyp);
			}
		}
		catch (Exception e)
		{
			// Any save failure is logged, the generic error message is added, and null is returned.
			logger.error("Chyba pri ukladani zaznamu: " + schvalovaniTyp, e);
			ZpravyBean.pridejZpravu(performInput.getRequest(), new Chyba(performInput.getResourceInfo().getString("common.Chyba")));
			return null;
		}
		
		// The save counts only when the manager reports exactly 1. Every other count gets the
		// generic error message and returns null, matching the exception path.
		if (pocet == 1)
		{
			ZpravyBean.pridejZpravu(performInput.getRequest(), new Informace(performInput.getResourceInfo().getString("ects.prijezdy.prijezd.ulozen")));
			// Only a successful save appends searchRefresh set to "true" to the edit-page
			// destination.
			return this.getMyDestination(schvalovaniTyp.getId(), performInput, formData).setRenderParameter(
					"req_SchvalovaniTyp_searchRefresh", "true");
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
		// A validation failure reopens the edit page for the same instance ID.
		return this.getMyDestination(formData.getInstanceID(), performInput, formData);
	}

	public GenericDestination getMyDestination(String instanceId, FormPerformInput<ZCUSessionBean> performInput, WebFormData formData)
	{
		// This record's ID is passed on as req_SchvalovaniTyp_id, the same parameter name the
		// child forms read as their parent type ID.
		return new GenericPageDestination("schvalovaniTypEditPage")
				.setRenderParameter("req_SchvalovaniTyp_id", instanceId);
	}	
}
