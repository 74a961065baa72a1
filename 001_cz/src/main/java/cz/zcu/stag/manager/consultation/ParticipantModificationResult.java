package cz.zcu.stag.manager.consultation;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

import org.apache.commons.lang3.Validate;

/**
 * Zapouzdruje vysledek pri modifikaci ucastniku, coz muze byt uspesne modifikovani ci nemozna zmena jeho atributu,
 * pripadne jeho smazani. V pripade chyby je uveden i jeji specificky typ.
 *
 */
@Data
@EqualsAndHashCode
@ToString
public final class ParticipantModificationResult
{
    /**
     * When success is true, errorKind is null. When it is false, errorKind is non-null. The
     * private constructor leaves the two factories as the only way to build instances.
     */
    private final boolean success;
    private final ErrorKind errorKind;


    /**
     * @return uspesny vysledek
     */
    public static ParticipantModificationResult success()
    {
        return new ParticipantModificationResult(true, null);
    }

    /**
     * @param errorKind
     *            Typ chyby
     * @return vysledek o chybe
     */
    public static ParticipantModificationResult error(ErrorKind errorKind)
    {
        // Validate.notNull throws NullPointerException with this message, so an error result never
        // lacks a kind.
        Validate.notNull(errorKind, "Typ chybove hlasky nesmi byt null");
        return new ParticipantModificationResult(false, errorKind);
    }


    private ParticipantModificationResult(boolean success, ErrorKind errorKind)
    {
        this.success = success;
        this.errorKind = errorKind;
    }


    /**
     * Reasons a participant change can fail.
     */
    public static enum ErrorKind
    {
        /**
         * Konzultace je naplne.
         */
        CONSULTATION_FULL,

        /**
         * Ucastnik jiz je u konzultace zapsan.
         */
        PARTICIPANT_ALREADY_ATTENDING,

        /**
         * Ucastnik neni u konzultace zapsan.
         */
        PARTICIPANT_NOT_ATTENDING;
    }
}
