package cz.zcu.stag.services.manager.ess;

import cz.zcu.stag.beans.users.StagUser;
import cz.zcu.stag.services.types.ess.stag.PodaciDenikItem;
import cz.zcu.stag.services.types.ess.stag.TypDokumentuItem;

/**
 * Lookups of document types and ownership-checked access to journal items.
 */
public interface PodaciDenikManager {
	/**
	 * The result is cached per id until the table changes.
	 */
	TypDokumentuItem getTypDokumentuItem(long tydoIdno);
	TypDokumentuItem getTypDokumentuItemByIdentifikator(String identifikator);
	
	/**
	 * Vrátí položku denníku, jen pokud uživatel je jejím vlastníkem.
	 * @return null, pokud položka neexistuje nebo uživatel není jejím vlastníkem
	 */
	PodaciDenikItem getPoDeItemIfOwner(long podeIdno, StagUser user);
}
