package cz.zcu.validation;

import cz.zcu.stag.beans.ciselniky.nove.KeyValueLocalized;
import cz.zcu.wrappers.GenericContext;
import cz.zcu.wrappers.GenericRenderRequest;
import cz.zcu.wrappers.GenericRenderResponse;

import java.io.Serializable;
import java.util.List;

/**
 * View bean portletu s webovymi formulari (jedna instance na render request): zpristupnuje request,
 * response, session bean a data formularu pro stranky a JSP.
 *
 * @param <SessionBeanClass> trida session beanu
 */
public class WebFormsViewBean<SessionBeanClass> {

	private final GenericContext context;
	private final GenericRenderRequest request;
	private final GenericRenderResponse response;
	private final WebFormDefinitionList webFormDefinitionList;
	private final SessionBeanClass sessionBean;

	public WebFormsViewBean(GenericContext context, GenericRenderRequest request, GenericRenderResponse response,
			WebFormDefinitionList webFormDefinitionList, SessionBeanClass sessionBean) {
		this.context = context;
		this.request = request;
		this.response = response;
		this.webFormDefinitionList = webFormDefinitionList;
		this.sessionBean = sessionBean;
	}

	/**
	 * Vrati data instance formulare pro zobrazeni. Nova data se vytvori a inicializuji formularem
	 * ({@link WebForm#doInitializeForm}); pred kazdym pouzitim se vola {@link WebForm#doBeforeUse}.
	 *
	 * @return data, nebo null, pokud formular daneho nazvu neexistuje
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public WebFormData getFormData(String formName, String instanceID) {
		WebFormDefinition definition = webFormDefinitionList == null ? null : webFormDefinitionList.findByName(formName);
		if (definition == null || definition.getWebForm() == null) {
			return null;
		}
		WebForm webForm = definition.getWebForm();
		WebFormDataList dataList = WebFormDataList.loadFromSession(request);
		WebFormData formData = dataList.getFormData(formName, definition, instanceID, false);
		if (formData == null) {
			formData = dataList.getFormData(formName, definition, instanceID, true);
			webForm.doInitializeForm(formData, this);
		}
		webForm.doBeforeUse(formData, (Serializable) sessionBean, request);
		return formData;
	}

	/**
	 * Vrati polozky selectboxu pole formulare (viz {@link WebForm#getSelectFieldItems}).
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public List<? extends KeyValueLocalized> getSelectFieldItems(WebFormData formData, String fieldName) {
		WebFormDefinition definition = webFormDefinitionList == null ? null : webFormDefinitionList.findByName(formData.getFormName());
		if (definition == null || definition.getWebForm() == null) {
			return null;
		}
		FormFieldDefinition field = definition.findFieldByName(fieldName);
		WebForm webForm = definition.getWebForm();
		return webForm.getSelectFieldItems(formData, new ValidatorQuery(field, request, request.getLocale()), (Serializable) sessionBean);
	}

	public GenericContext getContext() {
		return context;
	}

	public GenericRenderRequest getRequest() {
		return request;
	}

	public GenericRenderResponse getResponse() {
		return response;
	}

	public WebFormDefinitionList getWebFormDefinitionList() {
		return webFormDefinitionList;
	}

	public SessionBeanClass getSessionBean() {
		return sessionBean;
	}
}
