package cz.zcu.validation;

import cz.zcu.wrappers.destination.GenericDestination;

import java.io.Serializable;

/**
 * Formular pro editaci beanu: pole formulare odpovidaji vlastnostem beanu stejneho jmena. Pri
 * inicializaci se data nactou z beanu ({@link #doInitializeBean}), nebo se nastavi vychozi hodnoty
 * ({@link #shouldInitializeWithDefaultvalues}); pri odeslani se hodnoty ulozi do nove instance beanu
 * ({@link #createNewBeanInstance}) a ta se preda ke zpracovani ({@link #doPerformBean}).
 *
 * @param <SessionBeanClass> trida session beanu portletu
 */
public abstract class BeanWebForm<SessionBeanClass extends Serializable> extends WebForm<SessionBeanClass> {

	/**
	 * Vytvori novou instanci beanu pro instanci formulare.
	 */
	protected abstract Object createNewBeanInstance(String instanceID);

	/**
	 * Nacte bean, jehoz hodnoty se ve formulari zobrazi.
	 */
	protected abstract Object doInitializeBean(WebFormData formData, WebFormsViewBean<SessionBeanClass> viewBean);

	/**
	 * Zpracovani beanu s hodnotami odeslaneho formulare.
	 */
	public abstract GenericDestination doPerformBean(Object value, WebFormData formData, FormPerformInput<SessionBeanClass> performInput);

	/**
	 * Zda se ma formular inicializovat vychozimi hodnotami poli misto nacteni beanu. Vychozi
	 * implementace: pro instanci bez ID (novy zaznam).
	 */
	protected boolean shouldInitializeWithDefaultvalues(WebFormData formData, WebFormsViewBean<SessionBeanClass> viewBean) {
		return formData.getInstanceID() == null;
	}

	@Override
	public void doInitializeForm(WebFormData formData, WebFormsViewBean<SessionBeanClass> viewBean) {
		if (shouldInitializeWithDefaultvalues(formData, viewBean)) {
			formData.loadFieldDefaults(webFormDefinition);
		} else {
			formData.getFields().loadFromBean(doInitializeBean(formData, viewBean), formData, webFormDefinition);
		}
	}

	@Override
	public GenericDestination doPerformForm(WebFormData formData, FormPerformInput<SessionBeanClass> formPerformInput) {
		Object bean = createNewBeanInstance(formData.getInstanceID());
		formData.getFields().saveToBean(bean, formData, webFormDefinition);
		return doPerformBean(bean, formData, formPerformInput);
	}
}
