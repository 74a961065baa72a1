/*
 * Declares writing state into link parameters and reading it back from request parameters, both
 * given a prefix.
 */
package cz.zcu.stag.beans.sp;

import cz.zcu.wrappers.GenericRequest;
import cz.zcu.wrappers.GenericURL;

public interface SPLoadableFromRequest {

    public void saveToLinkParams(GenericURL link, String prefix);

    public void loadFromRequestParams(GenericRequest request, String prefix);

}
