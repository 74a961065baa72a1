package cz.zcu.portletpages;

import cz.zcu.validation.WebFormDefinitionList;
import cz.zcu.validation.WebFormsViewBean;
import cz.zcu.wrappers.GenericActionRequest;
import cz.zcu.wrappers.GenericActionResponse;
import cz.zcu.wrappers.GenericContext;
import cz.zcu.wrappers.GenericException;
import cz.zcu.wrappers.GenericRenderRequest;
import cz.zcu.wrappers.GenericRenderResponse;
import cz.zcu.wrappers.destination.GenericDestination;

import java.io.Serializable;

/**
 * Portlet se strankami, ktery navic obsluhuje webove formulare ({@link cz.zcu.validation.WebForm}).
 * Akcni request, ktery odesila formular (viz {@link WebFormDefinitionList#isFormPerformRequest}),
 * zpracuje formular z {@link #webFormDefinitionList} a jeho cil presmerovani se vrati jako vysledek
 * akce; ostatni akce zpracuji stranky. View bean je
 * {@link WebFormsViewBean} nad seznamem definic formularu.
 *
 * @param <SessionBeanClass> trida session beanu
 * @param <ViewBeanClass> trida view beanu
 */
public abstract class GenericPagesFormsPortlet<SessionBeanClass extends Serializable, ViewBeanClass>
		extends GenericPagesPortlet<SessionBeanClass, ViewBeanClass> {

	/**
	 * Definice formularu portletu.
	 */
	protected WebFormDefinitionList webFormDefinitionList;

	/**
	 * Vytvori {@link WebFormsViewBean} nad definicemi formularu portletu. Portlety s vlastnim view
	 * beanem metodu prepisuji.
	 */
	@SuppressWarnings("unchecked")
	@Override
	protected ViewBeanClass getNewViewBeanInstance(GenericContext context, GenericRenderRequest renderRequest,
			GenericRenderResponse renderResponse, SessionBeanClass sessionBean) {
		return (ViewBeanClass) new WebFormsViewBean<SessionBeanClass>(context, renderRequest, renderResponse,
				webFormDefinitionList, sessionBean);
	}

	/**
	 * Odeslany formular zpracuje jeho {@link cz.zcu.validation.WebForm}, jinak se akce preda strance.
	 */
	@Override
	protected GenericDestination internalDoAction(GenericContext context, GenericActionRequest actionRequest,
			GenericActionResponse actionResponse, SessionBeanClass sessionBean) throws GenericException {
		if (webFormDefinitionList != null && webFormDefinitionList.isFormPerformRequest(actionRequest)) {
			return webFormDefinitionList.performForm(context, actionRequest, actionResponse, sessionBean);
		}
		return super.internalDoAction(context, actionRequest, actionResponse, sessionBean);
	}

	public WebFormDefinitionList getWebFormDefinitionList() {
		return webFormDefinitionList;
	}

	public void setWebFormDefinitionList(WebFormDefinitionList webFormDefinitionList) {
		this.webFormDefinitionList = webFormDefinitionList;
	}
}
