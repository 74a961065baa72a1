package cz.zcu.portlets.mygeneric;

import cz.zcu.portlets.session.ZCUSessionBean;
import cz.zcu.util.common.Loggable;

import java.io.Serializable;

/**
 * Basic session bean that is used by generic portlet.
 */
public class MyGenericSessionBean extends ZCUSessionBean implements Loggable, Serializable {

}
