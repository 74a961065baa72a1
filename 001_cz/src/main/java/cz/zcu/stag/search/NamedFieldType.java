package cz.zcu.stag.search;

import org.apache.lucene.document.FieldType;

/**
 * Tato trida nese informaci o datovem typu dat pro Lucene a zaroven nazev prislusneho indexacniho pole.
 *
 * @param fieldType DataType {@code Lucene} indexovacich dat
 * @param fieldName Nazev indexacniho pole
 */
public record NamedFieldType(FieldType fieldType, String fieldName) {

}
