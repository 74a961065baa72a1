/*
 * Holds one code-list entry: a string key, a Czech text, an English text, a validity flag and an
 * order number. Factories build entries from plain strings, resource keys or lists of maps.
 * cloneValue and cloneValueWithKey build display variants by putting the key in front of the text
 * and passing the result to the source's duplicateWithAnotherValues, which keeps the key, validity
 * and order. Only the two text setters change an instance after construction, and equality and
 * hashing use all five fields.
 */
package cz.zcu.stag.beans.ciselniky.nove;

import cz.zcu.stag.beans.StagBeanUtils;
import cz.zcu.util.resources.ResourceInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public class CommonKeyValueLocalized implements KeyValueLocalized, Serializable {

    private static final long serialVersionUID = -4891845540211264785L;

    protected String key;

    protected String valueCs;

    protected String valueEn;

    protected boolean valid = true;

    /**
     * The order defaults to KeyValueLocalized.PORADI_UNDEFINED, which is 999, unless the
     * five-argument or the copy constructor sets it.
     */
    protected int poradi = PORADI_UNDEFINED;

    public CommonKeyValueLocalized(String key, String valueCs, String valueEn) {
        this.key = key;
        this.valueCs = valueCs;
        this.valueEn = valueEn;
        // A null or empty English text falls back to the Czech one, so new
        // CommonKeyValueLocalized("1", "Ano", "") gives "Ano" in both languages. The resource and
        // copy constructors do not apply this fallback.
        if (StringUtils.isEmpty(this.valueEn)) {
            this.valueEn = this.valueCs;
        }
        this.valid = true;
    }

    /**
     * It calls the three-argument constructor first, so the English fallback is applied before
     * validity is overridden.
     */
    public CommonKeyValueLocalized(String key, String valueCs, String valueEn, boolean valid) {
        this(key, valueCs, valueEn);
        this.valid = valid;
    }

    public CommonKeyValueLocalized(String key, String valueCs, String valueEn, boolean valid, int poradi) {
        this(key, valueCs, valueEn);
        this.valid = valid;
        this.poradi = poradi;
    }

    /**
     * Vytvori tento objekt pomoci zdroju pro cestinu a anglictinu
     *
     * @param key
     * @param valueKey
     */
    public CommonKeyValueLocalized(String key, String valueKey) {
        this.key = key;
        // Both texts are looked up with the same resource key, once in the Czech bundle and once
        // in the English bundle.
        this.valueCs = ResourceInfo.getResourceInfo(CiselnikyConstants.LOCALE_CZ).getString(valueKey);
        this.valueEn = ResourceInfo.getResourceInfo(CiselnikyConstants.LOCALE_EN).getString(valueKey);
        this.valid = true;
    }

    public CommonKeyValueLocalized(KeyValueLocalized source) {
        key = source.getKey();
        valueCs = source.getValueCs();
        valueEn = source.getValueEn();
        valid = source.isValid();
        poradi = source.getPoradi();
    }

    protected CommonKeyValueLocalized() {

    }

    /**
     * This goes through the three-argument constructor, so a null valueBoth leaves both texts
     * null.
     */
    public static CommonKeyValueLocalized createSameValue(String key, String valueBoth) {
        return new CommonKeyValueLocalized(key, valueBoth, valueBoth);
    }

    /**
     * Vytvori seznam objektu KeyValueLocalized, ve kterem ma kazda polozka stejny klic i hodnotu.
     *
     * @param items
     * @return
     */
    public static List<CommonKeyValueLocalized> createSameKeyValueList(String... items) {
        // The item string serves as the key, the Czech text and the English text. Calling with no
        // items returns an empty list that can still be added to.
        List<CommonKeyValueLocalized> res = new ArrayList<CommonKeyValueLocalized>(items.length);
        for (String item : items) {
            res.add(new CommonKeyValueLocalized(item, item, item));
        }
        return res;
    }

    @Override
    public String getKey() {
        return key;
    }

    @Override
    public long getKeyLong() {
        // The key is parsed on every call, so "42" gives 42. A non-numeric or null key turns the
        // NumberFormatException into an UnsupportedOperationException.
        try {
            return Long.parseLong(key);
        } catch (NumberFormatException e) {
            throw new UnsupportedOperationException("Nelze zjistit long klic u ciselniku se String klici!");
        }
    }

    @Override
    public String getValueCs() {
        return valueCs;
    }

    @Override
    public String getValueEn() {
        return valueEn;
    }

    /**
     * Nastavi hodnotu v cestine.
     *
     * @param valueCs
     */
    public void setValueCs(String valueCs) {
        this.valueCs = valueCs;
    }

    /**
     * Nastavi hodnotu v anglictine
     *
     * @param valueEn
     */
    public void setValueEn(String valueEn) {
        this.valueEn = valueEn;
    }

    @Override
    public String getValueLang(Locale locale) {
        // StagBeanUtils.getLanguageVariant chooses between the two stored texts for the given
        // locale.
        return StagBeanUtils.getLanguageVariant(locale, valueCs, valueEn);
    }

    @Override
    public boolean isValid() {
        return valid;
    }

    @Override
    public int getPoradi() {
        return poradi;
    }

    /**
     * Duplikuje danou polozku, pricemz prida klic i do nazvu.
     *
     * @param source
     * @return
     */
    public static KeyValueLocalized cloneValueWithKey(KeyValueLocalized source) {
        return cloneValue(source, true, true);
    }

    /**
     * Duplikuje dane hodnoty pricemz prida do nazvu klic a hodnotu dle danych parametru.
     *
     * @param source
     * @param showKey
     * @param showValue
     * @return
     */
    public static KeyValueLocalized cloneValue(KeyValueLocalized source, boolean showKey, boolean showValue) {
        // A null source returns null instead of throwing an exception.
        if (source == null) {
            return null; //ochrana aby nebyla vyjimka
        }

        String key = source.getKey();

        StringBuilder valueCz = new StringBuilder();
        StringBuilder valueEn = new StringBuilder();

        // A blank key is never shown, and " - " is added only when both the key and the value are
        // shown. For example, key "7" with "Sedm" and "Seven" gives "7 - Sedm" and "7 - Seven".
        if (showKey && !StringUtils.isBlank(key)) {
            valueCz.append(key);
            valueEn.append(key);

            if (showValue) {
                valueCz.append(" - ");
                valueEn.append(" - ");
            }
        }

        if (showValue) {
            valueCz.append(source.getValueCs());

            // The English part falls back to the Czech text when it is blank. With showKey and
            // showValue both false, the result holds two empty strings.
            if (!StringUtils.isBlank(source.getValueEn())) {
                valueEn.append(source.getValueEn());
            } else { //bez anglicke hodnoty se pouzije ceska
                valueEn.append(source.getValueCs());
            }
        }

        // The copy is made by the source's own duplicateWithAnotherValues, so the source's type
        // decides the returned class. The default implementation keeps the key, validity and
        // order.
        return source.duplicateWithAnotherValues(valueCz.toString(), valueEn.toString());
    }

    /**
     * Zmapuje seznam map na list KeyValueLocalized
     *
     * @param sourceMap seznam zdrojovych map
     * @param keyKey    jak se jmenuje klic v mape s ciselem
     * @param valueCsKey  jak se jmene klc v mape s hodnotou v ceskem jazyce
     * @param valueEnKey jak se jmene klc v mape s hodnotou v anglickem jazyce
     * @return
     */
    public static List<? extends KeyValueLocalized> mapToKeyValue(List<Map> sourceMap, String keyKey, String valueCsKey, String valueEnKey) {
        // A null list returns the shared immutable empty list, so callers must not add to it.
        if (sourceMap == null) {
            return Collections.EMPTY_LIST;
        }

        List<KeyValueLocalized> result = new ArrayList<KeyValueLocalized>(sourceMap.size());
        for (Map m : sourceMap) {
            // String.valueOf turns a missing or null map value into the text "null". That text is
            // not empty, so the English fallback does not replace it.
            result.add(new CommonKeyValueLocalized(String.valueOf(m.get(keyKey)), String.valueOf(m.get(valueCsKey)), String.valueOf(m.get(valueEnKey))));
        }

        return result;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("CommonKeyValueLocalized{");
        sb.append("key='").append(key);
        sb.append("', valueCs='").append(valueCs);
        sb.append("', valueEn='").append(valueEn);
        sb.append("', valid=").append(valid);
        sb.append(", poradi=").append(poradi);
        sb.append('}');
        return sb.toString();
    }

    /**
     * Any CommonKeyValueLocalized, subclasses included, is equal when the order, validity, key and
     * both texts match. hashCode uses the same five fields.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof CommonKeyValueLocalized)) {
            return false;
        }

        CommonKeyValueLocalized that = (CommonKeyValueLocalized) o;
        //@formatter:off
        if (poradi != that.poradi) return false;
        if (valid != that.valid) return false;
        if (key != null ? !key.equals(that.key) : that.key != null) return false;
        if (valueCs != null ? !valueCs.equals(that.valueCs) : that.valueCs != null) return false;
        if (valueEn != null ? !valueEn.equals(that.valueEn) : that.valueEn != null) return false;
        //@formatter:on

        return true;
    }

    @Override
    public int hashCode() {
        int result = (key != null ? key.hashCode() : 0);
        result = 31 * result + (valueCs != null ? valueCs.hashCode() : 0);
        result = 31 * result + (valueEn != null ? valueEn.hashCode() : 0);
        result = 31 * result + (valid ? 1 : 0);
        result = 31 * result + poradi;
        return result;
    }
}
