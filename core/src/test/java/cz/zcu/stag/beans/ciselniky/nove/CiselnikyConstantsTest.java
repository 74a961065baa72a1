package cz.zcu.stag.beans.ciselniky.nove;

import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

/**
 * The code lists' item "(all)": its key "%" has no numeric form, as with any item of a String key, so it is
 * never taken for the item with the numeric key 1.
 */
class CiselnikyConstantsTest {

	@Test
	void itemAllHasNoNumericKey() {
		assertThrows(UnsupportedOperationException.class, CiselnikyConstants.volbaAll::getKeyLong);
	}
}
