package cz.zcu.util.common;

import cz.zcu.portlets.HelperFunctions;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.text.StringEscapeUtils;
import org.springframework.core.io.Resource;

/**
 * Abstraktní a obecná třída k načtení textového souboru s jednoduchou strukturou klíč - hodnota.
 * Jsou brány vždy dvojice řádků, kde prvý řádek je jméno klíče a druhý je jeho hodnota. Prázdné řádky jsou ignorovány.
 */
public abstract class PlainTextMapReader
{
	/**
	 * Načte resource ze souborů mapy.
	 * Čte v UTF-8. Prázdné řádky jsou ingorovány. Komentáře na začátku řádků s # ignorovány.
	 * @param resource resource načištatelný
	 */
	public static TwoStringArrays readMapFromTextFile(Resource resource) throws IOException
	{
		try (Scanner scanner = new Scanner(resource.getInputStream(), StandardCharsets.UTF_8))
		{
			List<String> keys = new ArrayList<String>(128);
			List<String> values = new ArrayList<String>(128);

			while (scanner.hasNextLine())
			{
				// Blank and '#' lines are skipped only in key position. The following line is
				// always taken as the value, even when it is blank or starts with '#'.
				String key = scanner.nextLine(); // vždy je potřeba číst dvojice (klíč: hodnota)
				// vyřadím prázdné řádky
				if (HelperFunctions.isEmpty(key))
					continue;
				// vyřadím řádky začínající #, které jsou považovány jako komentáře
				if (key.startsWith("#"))
					continue;

				// načtu druhý řádek
				if (!scanner.hasNextLine())
					throw new IllegalArgumentException("Pri nacitani mapy ze souboru doslo k neocekavanemu konci souboru za radkou '" + key + "'!");
				// An odd number of content lines ends in the IllegalArgumentException above.
				String value = scanner.nextLine();

				key = convertLineValue(key);
				value = convertLineValue(value);

				// Duplicate keys are kept in file order, without merging.
				keys.add(key);
				values.add(value);
			}
			// konvertuji na pole
			return new TwoStringArrays(keys.toArray(new String[0]), values.toArray(new String[0]));
		}
	}

	/**
	 * Parallel arrays of equal length: keys[i] belongs to values[i].
	 */
	public static class TwoStringArrays
	{
		private String[] keys;
		private String[] values;

		public TwoStringArrays(String[] keys, String[] values)
		{
			super();
			this.keys = keys;
			this.values = values;
		}

		public String[] getKeys()
		{
			return keys;
		}

		public String[] getValues()
		{
			return values;
		}

	}

	/**
	 * Funkce ošetří hodnotu hashmapy načtenou nad řádkem - pokud je hodnota uvozena v uvozovkách, dojde k odstranění počátečních a koncových uvozovek a k převedení speciálních Java escape znaků (\n, \\, atd.)
	 */
	private static String convertLineValue(String lineValue)
	{
		// Only a line both starting and ending with a double quote is unescaped: "\"a\\tb\"" gives
		// a, a tab, then b. A line holding a single quote character gives an empty string.
		if (lineValue != null && lineValue.startsWith("\"") && lineValue.endsWith("\""))
		{
			// převedu escape speciální znaky, jako je třeba \n nebo \\
			return StringEscapeUtils.unescapeJava(StringUtils.substring(lineValue, 1, -1)); // oddstraním na okrajích ".
		}
		return lineValue;
	}
}
