package cz.zcu.stag.manager.absolventi;

import cz.zcu.stag.beans.users.StagUser;

import java.io.IOException;
import java.io.Writer;
import java.util.Locale;

/**
 * Manager pro registraci absolventa 
 *
 */
public interface AbsolventRegistraceManager {

	/**
	 * Vlozi do zaslaneho <code>writer</code> informaci o možné registraci
	 * do klubu absolventů.
	 * 
	 * @param locale jazyk, ve kterem se má zpráva zobrazit
	 * @param user uzivatel
	 * @param writer vystup, do ktereho se informace zapise
	 * @param skolaAbsolvent priznak predany volajicim
	 * @throws IOException chyba vstupu/výstupu
	 */
	public void vlozInformaciOMozneRegistraciDoKlubu(Locale locale, StagUser user, Writer writer, boolean skolaAbsolvent) throws IOException;

}
