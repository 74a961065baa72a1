package cz.zcu.stag.commons.imgpodpisy;

import cz.zcu.portletpages.GenericPagesFormsPortlet;
import cz.zcu.validation.WebFormsViewBean;
import cz.zcu.wrappers.GenericContext;
import cz.zcu.wrappers.GenericRequest;
import cz.zcu.wrappers.GenericResponse;

/**
 * Portlet obrazku s podpisem a razitkem vyucujiciho: stranka imgPodpisyPage s formulari pro vlozeni
 * obrazku ({@link ImgPodpisForm}, {@link ImgRazitkoForm}).
 */
public class ImgPodpisyPortlet extends GenericPagesFormsPortlet<ImgPodpisySessionBean, WebFormsViewBean<ImgPodpisySessionBean>> {

	@Override
	protected ImgPodpisySessionBean getNewSessionBeanInstance(GenericContext context, GenericRequest request, GenericResponse response) {
		return new ImgPodpisySessionBean();
	}
}
