/*
 * Sends notifications when an appeal is submitted or withdrawn, for the acting user and document
 * item.
 */
package cz.zcu.stag.manager.odvolani;

import cz.zcu.stag.beans.users.StagUser;
import cz.zcu.stag.services.types.ess.stag.PodaciDenikItem;

public interface OdvolaniNotifikaceManager {
	void notifikujOPodani(StagUser user, PodaciDenikItem pode);
	void notifikujOZpetvzeti(StagUser user, PodaciDenikItem pode);
}
