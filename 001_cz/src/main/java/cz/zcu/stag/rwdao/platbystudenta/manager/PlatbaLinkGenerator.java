/*
 * Contract for a payment gateway that may attach a payment link to an obligation. Extending
 * Ordered lets Spring sort injected lists of generators by getOrder, lowest first.
 */
package cz.zcu.stag.rwdao.platbystudenta.manager;

import cz.zcu.stag.beans.users.StagUser;
import cz.zcu.stag.rwdao.platbystudenta.ZavazekStudenta;
import cz.zcu.wrappers.GenericMimeResponse;

import org.springframework.core.Ordered;

public interface PlatbaLinkGenerator extends Ordered {

    boolean generujLinkNaPlatbu(ZavazekStudenta zavazek, String osCislo, String userLoginName, String userSessionId, String lang, GenericMimeResponse response, String goBackUrl, StagUser stagUser);

    boolean isPlatebniSystemEnabled();

}
