/*
 * Builds one localized value from several parts and joins them with a delimiter each time a
 * language is asked for. Each getter streams the item array and drops null items. It then asks
 * every remaining part for the same language and joins the texts, so later changes to a part show
 * in the result.
 */
package cz.zcu.util.resources;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.stream.Collectors;

/**
 * Název složený ze dvou nebo více ValueLocalized objektů
 */
public class CompoundValueLocalized implements ValueLocalized  {

    /**
     * Meant as an item placed between parts when the compound itself has no delimiter, giving a
     * space in both languages.
     */
    public static final ValueLocalized SPACE = new CommonValueLocalized(" ", " ");

    private static final long serialVersionUID = 5220482769220413521L;
    private ValueLocalized[] items;
    /**
     * An empty default means parts are glued directly, so parts "A" and "B" give "AB".
     */
    private CharSequence delimiter = "";


    public CompoundValueLocalized() {

    }

    /**
     * The varargs array itself is kept, so later writes into the caller's array change what the
     * getters return.
     */
    public CompoundValueLocalized(ValueLocalized ... items) {        
        this.items = items;
    }

    public CompoundValueLocalized(List<ValueLocalized> list) {
        // A null list becomes an empty array, and every getter then returns "".
        this.items = list==null ? new ValueLocalized[0] : list.toArray(new ValueLocalized[0]);
    }

    public CompoundValueLocalized(CharSequence delimiter, ValueLocalized ... items) {
        this.delimiter = delimiter;
        this.items = items;
    }

    public CompoundValueLocalized(CharSequence delimiter, List<ValueLocalized> list) {
        this.delimiter = delimiter;
        this.items = list==null ? new ValueLocalized[0] : list.toArray(new ValueLocalized[0]);
    }

    public String getValueCs() {
        // Items ("Praha", "Plzeň") with delimiter ", " give "Praha, Plzeň". A null item is left
        // out together with its delimiter.
        return Arrays.stream(items).filter(Objects::nonNull).map(ValueLocalized::getValueCs).collect(Collectors.joining(delimiter));
    }

    public String getValueEn() {
        return Arrays.stream(items).filter(Objects::nonNull).map(ValueLocalized::getValueEn).collect(Collectors.joining(delimiter));
    }

    @Override
    public String getValueLang(Locale locale) {
        return Arrays.stream(items).filter(Objects::nonNull).map(valueLocalized -> valueLocalized.getValueLang(locale)).collect(Collectors.joining(delimiter));
    }

    @Override
    public String toString() {
        return getValueCs();
    }

}
