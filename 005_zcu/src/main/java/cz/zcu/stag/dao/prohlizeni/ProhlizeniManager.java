package cz.zcu.stag.dao.prohlizeni;

/**
 * Rozhraní modulu pro zobrazení jednotlivých sekcí aplikace
 * 
 */
public interface ProhlizeniManager {

}
