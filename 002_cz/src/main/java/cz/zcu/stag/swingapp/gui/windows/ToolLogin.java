package cz.zcu.stag.swingapp.gui.windows;

import java.util.Properties;

/**
 * The Interface ToolLogin definuje metody průvodce pro přihlášení do aplikace
 */
public interface ToolLogin {

	/**
	 * Zobrazí okno pro přihlášení k serveru a je-li zadáno testovací použití
	 * aplikace a dodány testovací přístupové údaje metoda se vrátí okamžitě.
	 * 
	 * @param testRun
	 *            jedná se o testovací použití aplikace
	 * @param testRunProperties
	 *            testovací přístupové údaje,
	 * @return true, pokud se podařilo uživatele přihlásit, false pokud ne
	 */
	public boolean showLogin(boolean testRun, Properties testRunProperties);

	/**
	 * Zavře okno pro přihlášení uživatele
	 */
	public void closeLoginFrame();

	/**
	 * Vrátí uživatelské jméno, pokud uživatel byl úspěšně přihlášen
	 */
	public String getUsername();
	
	/**
	 * Vrátí heslo, pokud uživatel byl úspěšně přihlášen
	 */
	public String getPassword();

	/**
	 * Vrátí JDBC cestu k databázi, pokud uživatel dokončil svůj login v celé
	 * šířce
	 */
	public String getDatabaseUrl();

}
