package cz.zcu.stag.swingapp.messages;

/**
 * Rozhrani pro obecne odeslatelne informace mezi komponentami
 */
public interface GenericMessage
{
}
