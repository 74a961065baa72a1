package cz.zcu.stag.dao.consultation.timepartition;

import java.util.Arrays;

import lombok.Getter;

import org.apache.commons.lang3.Validate;

/**
 * Definuje typy rozdělovačů časů úseků
 */
@Getter
public enum TimePartitionerType {

    /**
     * Rozděluje časové úseky na podúseky, které mají pevně zadánu délku
     */
    DELTA("delta"),

    /**
     * Rozděluje časové úseky na podúseky, které mají pevně zadán počet
     */
    FIXED("fixed"),

    /**
     * Nerozděluje vůbec
     */
    NONE("none");

    /**
     * Lowercase key used by fromName. Lombok exposes it as getName(), which is distinct from the
     * constant's name().
     */
    private final String name;

    TimePartitionerType(String name) {
        this.name = name;
    }

    /**
     * Najde typ partitioneru podle jeho názvu
     * @param name Název typu partitioneru. Nesmí být null
     * @return Odpovídající typ partitioneru
     * @throws IllegalArgumentException pokud žádný typ daného názvu neexistuje
     */
    public static TimePartitionerType fromName(String name)
            throws NullPointerException, IllegalArgumentException {
        Validate.notNull(name);

        // Matching is exact and case sensitive, so "delta" resolves and "DELTA" is rejected.
        return Arrays.stream(values())
                .filter(x -> x.name.equals(name))
                .findAny()
                .orElseThrow(() -> new IllegalArgumentException("Typ rozdělovače časů na úseky '" + name + "' je neplatný"));
    }
}
