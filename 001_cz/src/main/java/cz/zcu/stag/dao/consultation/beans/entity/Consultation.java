/*
 * Holds one consultation slot as an immutable value: its id, texts, capacity, time span with
 * weekday, room, map link, owning group id and the lecturer who created it. Lombok supplies
 * getters and toString, and because the constructor is private, instances come only from the
 * static factory of. The two isOriginator overloads check ownership either against a Participant
 * or against a StagUser, and the second one delegates to the first.
 */
package cz.zcu.stag.dao.consultation.beans.entity;

import cz.zcu.stag.beans.kalendar.DenVTydnu;
import cz.zcu.stag.beans.users.StagUser;
import cz.zcu.stag.dao.participant.LecturerParticipant;
import cz.zcu.stag.dao.participant.Participant;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

import java.time.LocalDateTime;
import java.util.Objects;

/**
 * Equality and hash code use konzIdno alone, so two instances with the same id but different times
 * or notes count as equal in sets and maps.
 */
@Getter
@ToString
@EqualsAndHashCode(of = "konzIdno")
public final class Consultation {

    private final long konzIdno;
    private final String name;
    private final String note;
    private final String premiseNote;
    private final String customNote;
    private final int capacity;
    private final LocalDateTime from;
    private final LocalDateTime to;
    private final DenVTydnu day;
    private final String buildingAbbrev;
    private final String roomNo;
    private final long consultationGroupId;
    private final LecturerParticipant originator;
    private final String openStreetMapUrl;

    /**
     * Objects.equals accepts nulls on both sides, so a null participant matches only when
     * originator is also null.
     */
    public boolean isOriginator(Participant participant) {
        return Objects.equals(originator, participant);
    }

    /**
     * Wraps the user's actual teacher id and user name in a lecturer Participant and reuses the
     * Participant check, so the result follows that type's equality.
     */
    public boolean isOriginator(StagUser stagUser) {
        return isOriginator(Participant.lecturer(stagUser.getActualUcitIdno().longValue(),
                                                 stagUser.getActualStagUserName()));
    }

    private Consultation(long konzIdno, String name, String note, String premiseNote, String customNote, int capacity,
                         LocalDateTime from, LocalDateTime to, DenVTydnu day, String buildingAbbrev, String roomNo,
                         long consultationGroupId, LecturerParticipant originator, String openStreetMapUrl) {
        this.konzIdno = konzIdno;
        this.name = name;
        this.note = note;
        this.premiseNote = premiseNote;
        this.customNote = customNote;
        this.capacity = capacity;
        this.from = from;
        this.to = to;
        this.day = day;
        this.buildingAbbrev = buildingAbbrev;
        this.roomNo = roomNo;
        this.consultationGroupId = consultationGroupId;
        this.originator = originator;
        this.openStreetMapUrl = openStreetMapUrl;
    }

    public static Consultation of(long konzIdno, String name, String note, String premiseNote, String customNote,
                                  int capacity, LocalDateTime from, LocalDateTime to, DenVTydnu day,
                                  String buildingAbbrev, String roomNo, long consultationGroupId,
                                  LecturerParticipant originator, String openStreetMapUrl) {
        return new Consultation(konzIdno, name, note, premiseNote, customNote, capacity, from, to, day, buildingAbbrev,
                                roomNo, consultationGroupId, originator, openStreetMapUrl);
    }

}
