/*
 * Holds one value as a Czech and an English string and picks between them by locale through
 * StagBeanUtils.getLanguageVariant. Only the two-string constructor fills an empty English text
 * from the Czech one. The copy constructor and the setters store whatever they get. Equality and
 * hash code compare both strings and treat null as a value.
 */
package cz.zcu.util.resources;

import cz.zcu.stag.beans.StagBeanUtils;

import java.util.Locale;

import org.apache.commons.lang3.StringUtils;

/**
 * Běžná implementace ValueLocalized
 */
public class CommonValueLocalized implements ValueLocalized {


    private static final long serialVersionUID = -6810611191554086180L;
    protected String valueCs;
    protected String valueEn;


    public CommonValueLocalized() {
    }

    public CommonValueLocalized(String valueCs, String valueEn) {
        this.valueCs = valueCs;
        this.valueEn = valueEn;
        // An empty or null English text takes the Czech one, so ("Název", "") gives "Název" in
        // both languages. This fallback happens only here.
        if (StringUtils.isEmpty(this.valueEn)) {
            this.valueEn = this.valueCs;
        }
    }

    public CommonValueLocalized(ValueLocalized source) {
        this.valueCs = source.getValueCs();
        this.valueEn = source.getValueEn();

    }

    public String getValueCs() {
        return valueCs;
    }

    public String getValueEn() {
        return valueEn;
    }

    public void setValueCs(String valueCs) {
        this.valueCs = valueCs;
    }

    public void setValueEn(String valueEn) {
        this.valueEn = valueEn;
    }

    @Override
    public String getValueLang(Locale locale) {
        return StagBeanUtils.getLanguageVariant(locale, valueCs, valueEn);
    }

    @Override
    public String toString() {
        // Czech wins for display. English is returned only when Czech is null, so an empty Czech
        // string still shows as "".
        return valueCs!=null ? valueCs : valueEn;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        CommonValueLocalized that = (CommonValueLocalized) o;

        if (valueCs != null ? !valueCs.equals(that.valueCs) : that.valueCs != null) return false;
        return valueEn != null ? valueEn.equals(that.valueEn) : that.valueEn == null;

    }

    @Override
    public int hashCode() {
        int result = valueCs != null ? valueCs.hashCode() : 0;
        result = 31 * result + (valueEn != null ? valueEn.hashCode() : 0);
        return result;
    }

}
