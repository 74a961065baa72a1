/*
 * Identification system registered under the name "cj" that reports itself as always supported but
 * does no work of its own: initialisation yields no record, and an update hands the given record
 * back untouched.
 */
package cz.zcu.stag.commons.ztotozneni.cj;

import cz.zcu.logging.Logger;
import cz.zcu.stag.commons.ztotozneni.AbstractZtotozneniSystem;
import cz.zcu.stag.commons.ztotozneni.model.ZtotozneniIdentifikatorOsoby;
import cz.zcu.stag.commons.ztotozneni.model.ZtotozneniOsoby;

public class ZtotozneniCisloJednaciSystem extends AbstractZtotozneniSystem {
	private static final Logger logger = Logger.getLogger(ZtotozneniCisloJednaciSystem.class);
	private static final boolean isDebugEnabled = logger.isDebugEnabled();

	@Override
	public String getNazev() {
		return "cj";
	}

	@Override
	public boolean isSupported() {
		return true;
	}

	@Override
	public ZtotozneniOsoby inicializujZtotozneniOsoby(ZtotozneniIdentifikatorOsoby identifikatorOsoby, String returnUrl) {
		return null;
	}

	@Override
	public ZtotozneniOsoby aktualizujZtotozneniOsoby(ZtotozneniOsoby ztotozneniOsoby, ZtotozneniIdentifikatorOsoby identifikatorOsoby) {
		return ztotozneniOsoby;
	}
}
