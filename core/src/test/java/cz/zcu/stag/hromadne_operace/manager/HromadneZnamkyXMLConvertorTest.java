package cz.zcu.stag.hromadne_operace.manager;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.StringReader;
import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * A bulk grade import file is read by the convertor; a record with a bad value is reported with the
 * line of the file where it stands.
 */
class HromadneZnamkyXMLConvertorTest {

	private static final String SOUBOR = String.join("\n",
			"<?xml version=\"1.0\" encoding=\"UTF-8\"?>",
			"<zapis_znamek>",
			"<znamky>",
			"<student_na_predmetu>",
			"  <katedra>KIV</katedra><zkratka>PT</zkratka><rok>2024</rok><semestr>ZS</semestr>",
			"  <os_cislo>A20B0001P</os_cislo>",
			"  <zk_hodnoceni>1</zk_hodnoceni>",
			"  <zk_datum>12.01.2025</zk_datum>",
			"</student_na_predmetu>",
			"<student_na_predmetu>",
			"  <katedra>KIV</katedra><zkratka>PT</zkratka><rok>2024</rok><semestr>ZS</semestr>",
			"  <os_cislo>A20B0002P</os_cislo>",
			"  <zk_hodnoceni>2</zk_hodnoceni>",
			"  <zk_datum>31.02.2025</zk_datum>",
			"</student_na_predmetu>",
			"</znamky>",
			"</zapis_znamek>");

	@Test
	void badValueIsReportedWithItsLine() throws Exception {
		HUResult result = new HUResult();
		List znamky = new HromadneZnamkyXMLConvertor().convert(new StringReader(SOUBOR), result);

		assertEquals(1, znamky.size());
		assertEquals(1, result.getResultItems().size());
		String text = ((HUResultItem) result.getResultItems().get(0)).getText();
		assertTrue(text.contains("zk_datum (pozice Radek:14, sloupec:"), text);

		// a file without the grades element is reported, not read
		assertNull(new HromadneZnamkyXMLConvertor().convert(new StringReader("<?xml version=\"1.0\"?><hodnoceni><znamka/></hodnoceni>"), result));
		assertEquals(1, result.getResultItems().size());
	}
}
