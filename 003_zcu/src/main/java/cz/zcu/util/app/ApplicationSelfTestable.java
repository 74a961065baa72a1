package cz.zcu.util.app;

/**
 * Implementace by mela zkontrolovat svuj stav a vratit null, pokud je vse OK, jinak popis chyby.
 *
 */
public interface ApplicationSelfTestable {
	public String invokeApplicationSelfTest();
}
