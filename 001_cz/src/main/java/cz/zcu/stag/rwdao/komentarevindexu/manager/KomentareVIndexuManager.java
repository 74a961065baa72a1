/*
 * Lookup of comment types: the full list, one type by id, those a role may insert, and those
 * visible for a subject when browsing.
 */
package cz.zcu.stag.rwdao.komentarevindexu.manager;

import cz.zcu.stag.beans.users.StagUser;
import cz.zcu.stag.rwdao.komentarevindexu.TypKomentare;

import java.util.List;

public interface KomentareVIndexuManager {

	List<TypKomentare> getTypyKomentaruKVkladaniProRoli(String role);

	List<TypKomentare> getTypyKomentaru();
	
	TypKomentare getTypKomentare(long kotyidno);
	
	List<TypKomentare> getTypyKomentaruProPredmetVProhlizeni(StagUser user, String pracZkr, String zkrPredm);
	
}
