package cz.zcu.taglib.zcutooltip;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/**
 * The title attribute of a tooltip (zcutooltip:tipMouseover): a text with double quotes stays whole in the
 * attribute, and Czech letters stay as they are.
 */
class TooltipsCreatorTest {

	@Test
	void tooltipWithQuotesStaysInItsTitle() {
		assertEquals(" title=\"Souhlas &quot;Fotografie&quot; lze odvolat jen přes studijní oddělení\" class=\"qtip_auto \"",
				TooltipsCreator.createTooltipMouseoverHandler("Souhlas \"Fotografie\" lze odvolat jen přes studijní oddělení"));
	}
}
