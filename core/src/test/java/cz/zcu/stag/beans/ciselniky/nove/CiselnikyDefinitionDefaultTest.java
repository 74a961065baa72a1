package cz.zcu.stag.beans.ciselniky.nove;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/**
 * The code-list definitions: a registered code list is described by its registration alone.
 */
class CiselnikyDefinitionDefaultTest {

	/** The first registration of a code list that the constants load whole and sort leaves it read by parts and unsorted, as registered. */
	@Test
	void firstRegistrationOfAConstantsCodeListReplacesItsSettings() {
		CiselnikyDefinitionDefault definition = new CiselnikyDefinitionDefault();
		assertTrue(definition.getLoadAllCiselniky().contains(CiselnikyConstants.CISELNIK_BUDOVA));
		assertTrue(definition.getNaturalOrdering().containsKey(CiselnikyConstants.CISELNIK_BUDOVA));

		definition.registerCiselnik(new SingleCiselnikDefinition(CiselnikyConstants.CISELNIK_BUDOVA));

		assertTrue(definition.getRegisteredCiselniky().containsKey(CiselnikyConstants.CISELNIK_BUDOVA));
		assertFalse(definition.getLoadAllCiselniky().contains(CiselnikyConstants.CISELNIK_BUDOVA));
		assertNull(definition.getNaturalOrdering().get(CiselnikyConstants.CISELNIK_BUDOVA));
	}
}
