package cz.zcu.shared.keepass;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.linguafranca.pwdb.Entry;
import org.linguafranca.pwdb.kdbx.KdbxCreds;
import org.linguafranca.pwdb.kdbx.dom.DomDatabaseWrapper;

/**
 * Poskytuje konfiguracni soubory ulozene v sifrovanem ulozisti KeePass (soubor .kdbx) - napr. na vyvojovych strojich,
 * kde nemaji byt hesla v konfiguraci v otevrene podobe.
 *
 * Konfiguracni soubor je v ulozisti ulozen jako priloha zaznamu pod svym nazvem souboru (napr.
 * "stag-config.properties"); vice zaznamu (s ruznymi titulky) muze obsahovat ruzne varianty tehoz souboru.
 *
 * Umisteni uloziste: systemova vlastnost nebo promenna prostredi {@link #PROPERTY_FILE}, jinak
 * {@link #DEFAULT_FILE} v domovskem adresari uzivatele. Heslo pro metody bez hesla: systemova vlastnost nebo
 * promenna prostredi {@link #PROPERTY_PASSWORD}.
 *
 * Uloziste musi byt ve formatu KDBX 3.1 (KeePass 2 umi ulozit databazi v tomto formatu).
 */
public class KeePassConfigFileProvider {

	/** systemova vlastnost / promenna prostredi s cestou k ulozisti */
	public static final String PROPERTY_FILE = "cz.zcu.keepass.file";

	/** systemova vlastnost / promenna prostredi s heslem k ulozisti */
	public static final String PROPERTY_PASSWORD = "cz.zcu.keepass.password";

	/** vychozi umisteni uloziste relativne k domovskemu adresari uzivatele */
	public static final String DEFAULT_FILE = ".zcu" + File.separator + "konfigurace.kdbx";

	private KeePassConfigFileProvider() {
	}

	/**
	 * @return soubor uloziste (nemusi existovat)
	 */
	public static File getKeePassFile() {
		String path = getSetting(PROPERTY_FILE);
		if (path != null) {
			return new File(path);
		}
		return new File(System.getProperty("user.home"), DEFAULT_FILE);
	}

	/**
	 * @return true, pokud uloziste existuje a je zadano heslo k nemu
	 */
	public static boolean isEnabled() {
		return getKeePassFile().isFile() && getSetting(PROPERTY_PASSWORD) != null;
	}

	/**
	 * Vrati konfiguracni soubor daneho nazvu - z zaznamu s titulkem shodnym s nazvem souboru, jinak z prvniho zaznamu,
	 * ktery ho obsahuje. Pouzije heslo z nastaveni {@link #PROPERTY_PASSWORD}.
	 *
	 * @param fileName nazev konfiguracniho souboru
	 * @return obsah souboru, nebo null, pokud neni uloziste dostupne nebo soubor v nem neni
	 */
	public static byte[] getConfigFileForName(String fileName) {
		String password = getSetting(PROPERTY_PASSWORD);
		if (password == null || !getKeePassFile().isFile()) {
			return null;
		}
		try {
			// uloziste se desifruje jen jednou pro oba pruchody
			List<? extends Entry> entries = loadEntries(password);
			byte[] result = findConfigFile(entries, fileName, fileName);
			if (result == null) {
				for (Entry entry : entries) {
					result = entry.getBinaryProperty(fileName);
					if (result != null) {
						break;
					}
				}
			}
			return result;
		} catch (IOException e) {
			System.err.println("Nelze otevrit KeePass uloziste " + getKeePassFile() + ": " + e.getMessage());
			return null;
		}
	}

	/**
	 * Vrati titulky zaznamu, ktere obsahuji konfiguracni soubor daneho nazvu (v poradi v ulozisti).
	 *
	 * @param fileName nazev konfiguracniho souboru
	 * @param password heslo k ulozisti
	 * @return seznam titulku (muze byt prazdny)
	 * @throws IOException uloziste nelze precist (neexistuje, spatne heslo)
	 */
	public static List<String> getAvailableConfigFileTitlesForName(String fileName, String password) throws IOException {
		List<String> result = new ArrayList<>();
		for (Entry entry : loadEntries(password)) {
			if (entry.getBinaryProperty(fileName) != null) {
				result.add(entry.getTitle());
			}
		}
		return result;
	}

	/**
	 * Vrati konfiguracni soubor daneho nazvu ze zaznamu s danym titulkem.
	 *
	 * @param fileName nazev konfiguracniho souboru
	 * @param title titulek zaznamu
	 * @param password heslo k ulozisti
	 * @return obsah souboru, nebo null, pokud zaznam nebo soubor neexistuje
	 * @throws IOException uloziste nelze precist (neexistuje, spatne heslo)
	 */
	public static byte[] getConfigFileForName(String fileName, String title, String password) throws IOException {
		return findConfigFile(loadEntries(password), fileName, title);
	}

	private static byte[] findConfigFile(List<? extends Entry> entries, String fileName, String title) {
		for (Entry entry : entries) {
			if (title != null && title.equals(entry.getTitle())) {
				byte[] result = entry.getBinaryProperty(fileName);
				if (result != null) {
					return result;
				}
			}
		}
		return null;
	}

	@SuppressWarnings("unchecked")
	private static List<? extends Entry> loadEntries(String password) throws IOException {
		if (password == null) {
			throw new IOException("Neni zadano heslo ke KeePass ulozisti");
		}
		File file = getKeePassFile();
		try (InputStream inputStream = new FileInputStream(file)) {
			DomDatabaseWrapper database = DomDatabaseWrapper.load(new KdbxCreds(password.getBytes(StandardCharsets.UTF_8)), inputStream);
			return database.findEntries(entry -> true);
		} catch (IllegalStateException e) {
			// knihovna hlasi spatne heslo nebo poskozeny soubor vyjimkou za behu
			throw new IOException("Nelze otevrit KeePass uloziste " + file + ": " + e.getMessage(), e);
		}
	}

	private static String getSetting(String name) {
		String value = System.getProperty(name);
		if (value == null) {
			value = System.getenv(name);
		}
		return value == null || value.isEmpty() ? null : value;
	}
}
