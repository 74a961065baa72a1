package cz.zcu.stag.dao.participant.visit;

import cz.zcu.stag.dao.participant.source.ParticipantSource;

import java.util.ArrayList;
import java.util.List;

import lombok.Getter;
import lombok.ToString;
import lombok.Value;

/**
 * Zobrazitelne hodnoty moznych ucastniku: ke kazdemu zdroji text k zobrazeni a doplnujici
 * informace.
 */
@Getter
@ToString
public class ParticipantDisplayResult {

    /**
     * Jeden zobrazeny zdroj ucastniku.
     */
    @Value
    public static class PossibleParticipant {
        String display;
        String additionalInfo;
        ParticipantSource source;
    }

    private final List<PossibleParticipant> possibleParticipants = new ArrayList<>();

    public ParticipantDisplayResult add(String display, String additionalInfo, ParticipantSource source) {
        possibleParticipants.add(new PossibleParticipant(display, additionalInfo, source));
        return this;
    }
}
