/*
 * Builds the RozvrhForShow model for a JSP view from the render request's parameters and stores it
 * under the request attribute "rozvrhForShow". myDoView parses the parameter map through
 * RozvrhInputParamFactory and pairs the result with JSP show settings and the injected
 * RozvrhManager. setRozvrhManager must run before rendering. Actions return no destination.
 */
package cz.zcu.stag.commons.rozvrh.pages;

import cz.zcu.portletpages.PageJSP;
import cz.zcu.stag.commons.rozvrh.RozvrhForShow;
import cz.zcu.stag.commons.rozvrh.RozvrhShowParam;
import cz.zcu.stag.commons.rozvrh.input.RozvrhInputParam;
import cz.zcu.stag.commons.rozvrh.input.RozvrhInputParamFactory;
import cz.zcu.stag.commons.rozvrh.manager.RozvrhManager;
import cz.zcu.wrappers.GenericActionRequest;
import cz.zcu.wrappers.GenericActionResponse;
import cz.zcu.wrappers.GenericContext;
import cz.zcu.wrappers.GenericException;
import cz.zcu.wrappers.GenericRenderRequest;
import cz.zcu.wrappers.GenericRenderResponse;
import cz.zcu.wrappers.destination.GenericDestination;

import java.io.Serializable;

public class RozvrhShowPage extends PageJSP<Serializable, Object> {

    /**
     * Injected through the setter and handed to each RozvrhForShow built in myDoView.
     */
    private RozvrhManager rozvrhManager;



    @Override
    protected void myDoView(GenericContext context, GenericRenderRequest request, GenericRenderResponse response, Serializable sessionBean, Object viewBean) {
        response.setContentType("text/html;charset=UTF-8");

        //getting params
        RozvrhInputParam rozvrhInputParam = RozvrhInputParamFactory.getRozvrhInputForRequestParams(request.getParameterMap());
        // The factory returns null for parameters it cannot use, and rendering then stops with an
        // exception rather than producing a model.
        if(rozvrhInputParam==null){
            throw new IllegalArgumentException("Nelze inicializovat rozvrh - spatne parametry");
        }
        //creating model
        RozvrhShowParam rozvrhShowParam = new RozvrhShowParam("","",RozvrhShowParam.CIL_ZOBRAZENI_JSP, request.getResourceInfo());
        RozvrhForShow rozvrhForShow = new RozvrhForShow(rozvrhInputParam, rozvrhShowParam, rozvrhManager);
        // Switched off for every view rendered by this page.
        rozvrhForShow.setZobrazitFiltrNadRozvrhem(false);


        //set to request
        request.setAttribute("rozvrhForShow", rozvrhForShow);
    }

    /**
     * Returns null, so this page gives no action destination.
     */
    public GenericDestination doAction(GenericContext context, GenericActionRequest request, GenericActionResponse response, Serializable sessionBean) throws GenericException {
        return null;
    }

    public void setRozvrhManager(RozvrhManager rozvrhManager) {
        this.rozvrhManager = rozvrhManager;
    }
}
