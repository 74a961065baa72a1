/*
 * Routes a SchvalovaniTyp search form submission to the search page, forwarding the
 * req_SchvalovaniTyp_id request parameter as a render parameter.
 */
package cz.zcu.stag.portlets.schvalovani.forms;

import cz.zcu.portletpages.GenericPageDestination;
import cz.zcu.portlets.session.ZCUSessionBean;
import cz.zcu.validation.FormPerformInput;
import cz.zcu.validation.SimpleRequestBeanWebForm;
import cz.zcu.validation.WebFormData;
import cz.zcu.wrappers.destination.GenericDestination;

import org.springframework.stereotype.Component;

@Component
public class SchvalovaniTypSearchForm extends SimpleRequestBeanWebForm<ZCUSessionBean>
{
	@Override
	protected GenericDestination doGetMyDestination(WebFormData formData, FormPerformInput<ZCUSessionBean> performInput)
	{
		// The value is taken from the current request parameter as submitted, with no check or
		// conversion, and is passed straight to the search page.
		return new GenericPageDestination("schvalovaniTypSearchPage").setRenderParameter("req_SchvalovaniTyp_id",
			performInput.getRequest().getParameter("req_SchvalovaniTyp_id"));
	}
}
