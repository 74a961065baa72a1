package cz.zcu.portletpages;

import cz.zcu.validation.WebFormsViewBean;
import cz.zcu.wrappers.GenericContext;
import cz.zcu.wrappers.GenericRequest;
import cz.zcu.wrappers.GenericResponse;

import java.io.Serializable;

/**
 * Portlet se spolecnymi strankami a formulari (napr. vyhledavaci dialogy), ktere mohou pouzivat
 * i ostatni portlety: {@link GenericPagesPortlet} hleda neznamou stranku i mezi strankami
 * {@link GenericCommonPagesPortlet}. Nema vlastni session bean.
 */
public class CommonPagesPortlet extends GenericPagesFormsPortlet<Serializable, WebFormsViewBean<Serializable>>
		implements GenericCommonPagesPortlet<Serializable, WebFormsViewBean<Serializable>> {

	/**
	 * Portlet nema session bean.
	 */
	@Override
	protected Serializable getNewSessionBeanInstance(GenericContext context, GenericRequest request, GenericResponse response) {
		return null;
	}
}
