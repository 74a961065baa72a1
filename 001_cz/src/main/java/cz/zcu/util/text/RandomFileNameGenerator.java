package cz.zcu.util.text;

import java.io.File;
import java.io.IOException;

/**
 * Třída pro generování náhodných jména souboru. Nemá žádné vnitřní stavy.
 *
 */

public class RandomFileNameGenerator {

	/** počet znaků v náhodně generovaném jméně souboru */
	protected final static int DEFAULT_NUMBER_OF_LETTERS = 48;

	/** minimální počet znaků v náhodně generovaném jméně souboru */
	protected final static int MINUMUM_NUMBER_OF_LETTERS = 4;

	/** po kolika znacích vkládám pomlčku */
	protected final static int DEFAULT_LETTER_BLOCK_SIZE = 4;

	protected final static int MINIMUM_LETTER_BLOCK_SIZE = 2;

	/**
	 * Metoda generuje náhodný název souboru, a to tak, že je zaručena jeho unikátnost vzhledem k
	 * zadaného adresáři.
	 *
	 * @return náhodné jméno souboru bez adresáře
	 */
	public static String generateRandomFileNameWithChecking(int numberOfLetters, int letterBlockSize, File directory)
			throws IOException
	{
		// Values below the minimums are raised to them silently rather than rejected.
		if (numberOfLetters < MINUMUM_NUMBER_OF_LETTERS) {
			numberOfLetters = MINUMUM_NUMBER_OF_LETTERS;
		}
		if (letterBlockSize < MINIMUM_LETTER_BLOCK_SIZE) {
			letterBlockSize = MINIMUM_LETTER_BLOCK_SIZE;
		}
		// Only an existing absolute directory is accepted; anything else raises IOException.
		if (directory != null && directory.isDirectory() && directory.isAbsolute()) {
			String vygenerovaneJmeno = null;
			boolean vygenerovanoUnikatne = false;
			// Retries until no file of that name exists in the directory; the file itself is not
			// created here.
			while (!vygenerovanoUnikatne) {
				vygenerovaneJmeno = generateRandomFileNameWithoutChecking(numberOfLetters, letterBlockSize);
				File soubor = new File(directory.getCanonicalPath() + File.separator + vygenerovaneJmeno);
				vygenerovanoUnikatne = !soubor.exists();
			}
			return vygenerovaneJmeno;
		} else {
			throw new IOException(
					"Zadany adresar je bud NULL nebo to neni adresar anebo neni zadan v absolutni forme."
			);
		}
	}

	/**
	 * Metoda generuje náhodný název souboru, a to tak, že je zaručena jeho unikátnost vzhledem k
	 * zadaného adresáři. Přitom se používa defaultní vzhled.
	 *
	 * @return náhodné jméno souboru bez adresáře
	 */
	public static String generateRandomFileNameWithChecking(File directory) throws IOException {
		return generateRandomFileNameWithChecking(DEFAULT_NUMBER_OF_LETTERS, DEFAULT_LETTER_BLOCK_SIZE, directory);
	}

	/**
	 * Metoda generuje náhodný název souboru, aniž by byla ohlídány kolse s jinými soubory o stejném jméně.
	 *
	 * @param numberOfLetters
	 *            - počet znaků v náhodně generovaném jméně souboru
	 * @return sekvence náhodných čísel a písmen v požadovaném počtu
	 */
	public static String generateRandomFileNameWithoutChecking(int numberOfLetters, int letterBlockSize) {
		if (numberOfLetters < MINUMUM_NUMBER_OF_LETTERS) {
			numberOfLetters = MINUMUM_NUMBER_OF_LETTERS;
		}
		if (letterBlockSize < MINIMUM_LETTER_BLOCK_SIZE) {
			letterBlockSize = MINIMUM_LETTER_BLOCK_SIZE;
		}

		String vygenerovaneJmeno = "";

		for (int i = 0; i < numberOfLetters; i++) {

			// A dash goes before every block except at the start and before the last character. 48
			// letters in blocks of 4 give 11 dashes, 59 characters in all; 5 letters in blocks of
			// 4 give no dash.
			if (i % letterBlockSize == 0 && i != 0 && i != numberOfLetters - 1) {
				vygenerovaneJmeno += "-";
			}

			// A value from 0 to 35, which forDigit turns into '0'–'9' or lowercase 'a'–'z'.
			int cislo = (int) (Math.floor(Math.random() * 36));
			vygenerovaneJmeno += Character.forDigit(cislo, 36);
		}
		return vygenerovaneJmeno;
	}

	/**
	 * Metoda generuje náhodný název souboru, aniž by byla ohlídány kolse s jinými soubory o stejném jméně. Používá se
	 * přitom defaultní vzhled a počet znaků.
	 *
	 * @return sekvence náhodných čísel a písmen v požadovaném počtu
	 */
	public static String generateRandomFileNameWithoutChecking() {
		return generateRandomFileNameWithoutChecking(DEFAULT_NUMBER_OF_LETTERS, DEFAULT_LETTER_BLOCK_SIZE);
	}

}
