package cz.zcu.stag.beans.ciselniky.nove;

import cz.zcu.util.resources.ValueLocalized;

import java.util.Locale;

/**
 * Objekt ciselniku obsahujici omezene informace.
 * Hodnota muže být lokalizovaná.
 * <p>
 * Obsahuje klič (string/int).
 * Obsahuje lokalizovanou hodnotu (cs/en)
 */
public interface KeyValueLocalized extends ValueLocalized {

    /**
     * Matches the default poradi used by CommonKeyValueLocalized.
     */
    int PORADI_UNDEFINED = 999;

    /**
     * Vrati klic k ciselniku jako String.
     */
    public String getKey();

    /**
     * Vrati klic k ciselniku jako long
     */
    public long getKeyLong();

    /**
     * {@inheritDoc}
     */
    @Override
    public String getValueCs();

    /**
     * {@inheritDoc}
     */
    @Override
    public String getValueEn();

    /**
     * {@inheritDoc}
     */
    @Override
    public String getValueLang(Locale locale);

    /**
     * Vrati informaci zda je polozka v ciselniku platna
     */
    public boolean isValid();

    /**
     * Vrati poradi hodnoty ciselniku
     */
    public int getPoradi();

    /**
     * Vytvori kopii polozky se stejnym klicem, platnosti a poradim, ale s jinymi hodnotami.
     *
     * @return vraci novou polozku
     */
    public default KeyValueLocalized duplicateWithAnotherValues(String valueCs, String valueEn) {
        // Always returns a CommonKeyValueLocalized, whatever the implementing type. An empty
        // valueEn is replaced by valueCs.
        return new CommonKeyValueLocalized(getKey(), valueCs, valueEn, isValid(), getPoradi());
    }
}
