/*
 * Holds one consultation's room and time slot, with a participant limit and a flag for expected
 * duration. Its length is derived from the start and end times.
 */
package cz.zcu.stag.dao.consultation.beans;

import java.time.Duration;
import java.time.LocalTime;

import lombok.Data;
import lombok.experimental.Accessors;

import org.apache.commons.lang3.Validate;

/**
 * Lombok generates the getters and setters, and with chain = true each setter returns this.
 */
@Data
@Accessors(chain = true)
public class ConsultationSpaceTime {
    /** Id konzultace. **/
    private long konzIdno;

    /**
     * Has no default, so getDuration fails until it is set.
     */
    private LocalTime start;
    private LocalTime end;
    /** Zkratka budovy. **/
    private String buildingAbbrev;
    /** Cislo mistnosti. **/
    private String roomNumber;

    /** Povoleni specifikace ocekavane delky. **/
    private boolean allowExpectedDurationSpecification;

    /**
     * Mnozstvi povolenych ucastniku.
     */
    private int participantLimit = 1;

    /**
     * Poskytne delku konzultace.
     * @return delka konzultace
     */
    public Duration getDuration() throws IllegalStateException {
        // Throws IllegalStateException when start or end is null.
        Validate.validState(start != null, "Pro zjisteni delky konzultace je potreba mit specifikovany zacatek (hodina od).");
        Validate.validState(end != null, "Pro zjisteni delky konzultace je potreba mit specifikovany konec (hodina do).");

        // For 09:00 to 09:30 this gives PT30M. An end before the start gives a negative duration.
        return Duration.between(start, end);
    }
}
