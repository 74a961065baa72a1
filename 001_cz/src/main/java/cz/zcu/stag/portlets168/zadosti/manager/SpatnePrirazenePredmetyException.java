/*
 * Unchecked exception thrown when subjects are assigned to a student request although the student
 * is not currently studying at least one of them.
 */
package cz.zcu.stag.portlets168.zadosti.manager;

import cz.zcu.stag.rwdao.zadosti.ZadostStudenta;

import java.text.MessageFormat;
import java.util.Collection;

public class SpatnePrirazenePredmetyException extends RuntimeException {
	public SpatnePrirazenePredmetyException(ZadostStudenta zadost, Collection<String> prirazenePredmety, Collection<String> aktualniPredmetyStudenta) {
		// The doubled apostrophes print literal quotes around the request number and both
		// collections.
		super(MessageFormat.format("Žádosti s číslem ''{0}'' nelze přiřadit předměty ''{1}'', protože některý z těchto předmětů student momentálně nestuduje. Předměty, které studuje: ''{2}''", zadost.getStzaIdno(), prirazenePredmety, aktualniPredmetyStudenta));
	}
}
