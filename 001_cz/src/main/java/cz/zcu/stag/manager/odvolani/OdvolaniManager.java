package cz.zcu.stag.manager.odvolani;

import cz.zcu.stag.beans.users.StagUser;
import cz.zcu.stag.dao.odvolani.Odvolani;
import cz.zcu.wrappers.GenericActionRequest;

/**
 * Appeals against delivered documents; every operation is limited to the document's owner.
 */
public interface OdvolaniManager {
	/** Zjišťuje, zda je v softwarovém komponentu zapnuta funkcionalita Odvoláni */
	boolean isOdvolaniEnabled();

	/** Nalezne odvolaní k otevřenému dokumentu daného podeIdno.
	 * Není-li otevřen dokument daného podeIdno, vrací null. */
	Odvolani getOdvolaniIfOwner(long podeIdno, StagUser user);

	/** Uloží nové nebo změní dosavadní odvolání k dokumentu daného podeIdno.
	 * Je-li odvolání podáno, vygeneruje osvědčení o podání odvolání.
	 * Není-li otevřen dokument daného podeIdno, vrací false. */
	boolean updateOdvolaniIfPossible(Odvolani odv, GenericActionRequest req);

	/**
	 * Withdraws an already submitted appeal; returns false when not allowed.
	 */
	boolean vzitZpetOdvolaniIfPossible(long podeIdno, StagUser user);

	/**
	 * Deletes an appeal not yet submitted; returns false otherwise.
	 */
	boolean deleteOdvolaniIfPossible(long podeIdno, StagUser user);
}
