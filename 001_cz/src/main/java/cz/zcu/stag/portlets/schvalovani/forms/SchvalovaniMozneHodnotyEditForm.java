/*
 * Backs the edit form for one SchvalovaniMozneHodnoty record, which is tied to a SchvalovaniTyp
 * through schtIdno. The base form gets the bean to show from shouldInitializeWithDefaultvalues and
 * doInitializeBean. On submit it calls doPerformBean with the bound bean, or doValidationFailed
 * when the input is rejected. An instance ID of "0" marks a new record in every method that checks
 * it: it selects default initialization and an insert, while any other ID selects an update. Both
 * the save and the validation-failure paths return to the same edit page through getMyDestination,
 * which carries the record ID and the parent type ID.
 */
package cz.zcu.stag.portlets.schvalovani.forms;

import cz.zcu.logging.Logger;
import cz.zcu.portletpages.GenericPageDestination;
import cz.zcu.portlets.session.Chyba;
import cz.zcu.portlets.session.Informace;
import cz.zcu.portlets.session.ZCUSessionBean;
import cz.zcu.portlets.session.ZpravyBean;
import cz.zcu.stag.dao.schvalovani.SchvalovaniMozneHodnoty;
import cz.zcu.stag.manager.schvalovani.SchvalovaniMozneHodnotyManager;
import cz.zcu.validation.BeanWebForm;
import cz.zcu.validation.FormPerformInput;
import cz.zcu.validation.WebFormData;
import cz.zcu.validation.WebFormsViewBean;
import cz.zcu.wrappers.GenericRequest;
import cz.zcu.wrappers.destination.GenericDestination;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class SchvalovaniMozneHodnotyEditForm extends BeanWebForm<ZCUSessionBean>
{
	private static final Logger	logger					= Logger.getLogger(SchvalovaniMozneHodnotyEditForm.class);
	private static final boolean	isDebugEnabled			= logger.isDebugEnabled();
	
	@Autowired
	private SchvalovaniMozneHodnotyManager schvalovaniMozneHodnotyManager;

	@Override
	protected Object createNewBeanInstance(String instanceID)
	{
		SchvalovaniMozneHodnoty schvalovaniMozneHodnoty = new SchvalovaniMozneHodnoty();
		schvalovaniMozneHodnoty.setId(instanceID);
		return schvalovaniMozneHodnoty;
	}

	@Override
	protected boolean shouldInitializeWithDefaultvalues(WebFormData formData, WebFormsViewBean<ZCUSessionBean> viewBean)
	{
		// The ID "0" marks a new record, and doPerformBean repeats the same test to choose insert
		// over update, so the two checks must stay in step.
		return "0".equals(formData.getInstanceID());
	}

	@Override
	protected Object doInitializeBean(WebFormData formData, WebFormsViewBean<ZCUSessionBean> viewBean)
	{
		String instanceId = formData.getInstanceID();
		// The record is loaded by its ID, and only when the manager returns null is a fresh bean
		// built with that same ID.
		SchvalovaniMozneHodnoty schvalovaniMozneHodnoty = this.schvalovaniMozneHodnotyManager.getSchvalovaniMozneHodnotyById(instanceId);
		if (schvalovaniMozneHodnoty == null)
		{
			schvalovaniMozneHodnoty = (SchvalovaniMozneHodnoty) this.createNewBeanInstance(instanceId);
			
			// The parent type ID is read from the request attribute first and from the request
			// parameter only when the attribute is null, so a value set earlier in the same
			// request wins over the submitted one.
			String req_SchvalovaniTyp_id = (String) viewBean.getRequest().getAttribute("req_SchvalovaniTyp_id");
			if (req_SchvalovaniTyp_id == null)
			{
				req_SchvalovaniTyp_id = viewBean.getRequest().getParameter("req_SchvalovaniTyp_id");
			}
			
			// The type ID must be a numeric string here, because Long.valueOf throws
			// NumberFormatException for null or non-numeric input instead of leaving schtIdno
			// unset.
			schvalovaniMozneHodnoty.setSchtIdno(Long.valueOf(req_SchvalovaniTyp_id));
		}
		return schvalovaniMozneHodnoty;
	}

	@Override
	public void doBeforeUse(WebFormData formData, ZCUSessionBean sessionBean, GenericRequest pi)
	{
	}

	@Override
	public GenericDestination doPerformBean(Object value, WebFormData formData, FormPerformInput<ZCUSessionBean> performInput)
	{
		SchvalovaniMozneHodnoty schvalovaniMozneHodnoty = (SchvalovaniMozneHodnoty) value;
		
		int pocet = 0;
		try
		{
			// The instance ID decides the operation, so for example "0" inserts the bean while
			// "42" updates the record with ID 42.
			if ("0".equals(formData.getInstanceID()))
			{
				pocet = this.schvalovaniMozneHodnotyManager.insertSchvalovaniMozneHodnoty(schvalovaniMozneHodnoty);
			}
			else
			{
				pocet = this.schvalovaniMozneHodnotyManager.updateSchvalovaniMozneHodnoty(schvalovaniMozneHodnoty);
			}
		}
		catch (Exception e)
		{
			// A failure while saving is logged and the generic error is shown to the user.
			logger.error("Chyba pri ukladani zaznamu: " + schvalovaniMozneHodnoty, e);
			ZpravyBean.pridejZpravu(performInput.getRequest(), new Chyba(performInput.getResourceInfo().getString("common.Chyba")));
			return null;
		}
		
		// The record counts as saved only when the manager returns exactly 1. A 0 or any other
		// count gets the generic error and a null destination, the same outcome as an exception.
		if (pocet == 1)
		{
			ZpravyBean.pridejZpravu(performInput.getRequest(), new Informace(performInput.getResourceInfo().getString("ects.prijezdy.prijezd.ulozen")));
			// Only a successful save queues the informational message and adds the searchRefresh
			// render parameter, set to "true", on top of the usual edit-page parameters.
			return this.getMyDestination(schvalovaniMozneHodnoty.getId(), performInput, formData).setRenderParameter(
					"req_SchvalovaniMozneHodnoty_searchRefresh", "true");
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
		// After a validation failure the page reopens for the same instance ID, so a new entry
		// stays at "0" and an existing record keeps its ID.
		return this.getMyDestination(formData.getInstanceID(), performInput, formData);
	}

	public GenericDestination getMyDestination(String instanceId, FormPerformInput<ZCUSessionBean> performInput, WebFormData formData)
	{
		// The parent type ID is taken from the submitted schtIdno field rather than the bean, so
		// both callers rely on that field being present in the form data.
		return new GenericPageDestination("schvalovaniMozneHodnotyEditPage")
				.setRenderParameter("req_SchvalovaniMozneHodnoty_id", instanceId)
				.setRenderParameter("req_SchvalovaniTyp_id", formData.getFields().stringValue("schtIdno"));
	}	
}
