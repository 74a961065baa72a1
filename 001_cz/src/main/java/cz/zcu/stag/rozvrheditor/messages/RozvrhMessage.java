package cz.zcu.stag.rozvrheditor.messages;

/**
 * Supertyp pro vsechny zpravy, pres ktere spolu komunikuji komponenty v aplikaci.
 */
public interface RozvrhMessage {
}
