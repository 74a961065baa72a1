/*
 * Mutable ordered group of participant sources that may hold nested collections and null entries.
 * Visiting passes each non-null entry to the visitor in list order, and a nested collection then
 * visits its own entries. flatten produces a new collection with the nesting removed. Equality and
 * hashing compare the contained lists.
 */
package cz.zcu.stag.dao.participant.source;

import cz.zcu.stag.dao.participant.visit.ParticipantSourceVisitor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import lombok.EqualsAndHashCode;
import lombok.ToString;

/**
 * Mutable kolekce zdroju ucastniku; navstevnik navstivi postupne vsechny zdroje.
 */
@ToString
@EqualsAndHashCode
public final class ParticipantSourceCollection implements ParticipantSource {

    private final List<ParticipantSource> participantSources;

    private ParticipantSourceCollection(Collection<? extends ParticipantSource> participantSources) {
        // Copies the input, so later changes to the caller's collection do not reach this one. A
        // null input throws.
        this.participantSources = new ArrayList<>(participantSources);
    }

    public static ParticipantSourceCollection of(ParticipantSource... participantSources) {
        // Arrays.asList keeps null arguments, and they stay as entries until flatten or accept
        // skips them.
        return new ParticipantSourceCollection(Arrays.asList(participantSources));
    }

    public static ParticipantSourceCollection of(Collection<? extends ParticipantSource> participantSources) {
        return new ParticipantSourceCollection(participantSources);
    }

    public void add(ParticipantSource participantSource) {
        participantSources.add(participantSource);
    }

    public List<ParticipantSource> getParticipantSources() {
        // Returns the live list, so changes made through it change this collection.
        return participantSources;
    }

    /**
     * Vrati novou kolekci, ve ktere jsou vnorene kolekce nahrazeny svymi prvky (do libovolne
     * hloubky) a vynechany null prvky.
     */
    public ParticipantSourceCollection flatten() {
        // For example, [A, [B, null, [C]], null] flattens to [A, B, C].
        List<ParticipantSource> flat = new ArrayList<>();
        flattenInto(flat);
        return new ParticipantSourceCollection(flat);
    }

    private void flattenInto(List<ParticipantSource> flat) {
        for (ParticipantSource participantSource : participantSources) {
            // A nested collection is expanded into the same target list instead of being added as
            // one entry.
            if (participantSource instanceof ParticipantSourceCollection col) {
                col.flattenInto(flat);
            } else if (participantSource != null) {
                flat.add(participantSource);
            }
        }
    }

    @Override
    public void accept(ParticipantSourceVisitor visitor) {
        for (ParticipantSource participantSource : participantSources) {
            // Null entries are skipped rather than visited.
            if (participantSource != null) {
                participantSource.accept(visitor);
            }
        }
    }
}
