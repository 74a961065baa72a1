/*
 * Immutable display view of a consultation group, created only through the static factory of,
 * which passes its twelve arguments straight to the private constructor. Lombok adds getters and
 * toString. equals and hashCode use consultationGroupId alone, so two instances with the same id
 * but different content are equal and collapse to one entry in a Set or a Map key.
 */
package cz.zcu.stag.dao.consultation.beans.response;

import cz.zcu.stag.dao.participant.LecturerParticipant;
import cz.zcu.stag.dao.participant.Participant;
import cz.zcu.stag.dao.participant.source.ConsultationParticipantSource;

import java.time.LocalDate;
import java.time.LocalTime;
import java.util.List;
import java.util.Objects;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

/**
 * Display form of a consultation group: the group, the place and time span of its consultations
 * and for whom it is. Place and time are null for a group without consultations. Equality and
 * hash use consultationGroupId only.
 */
@Getter
@ToString
@EqualsAndHashCode(of = "consultationGroupId")
public final class ConsultationGroupInfo implements ConsultationParticipantSource {

    private final long consultationGroupId;
    private final String name;
    private final String note;
    private final String premiseNote;
    private final LecturerParticipant originator;
    private final String buildingAbbrev;
    private final String roomNo;
    private final LocalTime timeFrom;
    private final LocalTime timeTo;
    private final LocalDate date;
    private final String openStreetMapUrl;
    /**
     * The list is stored as given, without a copy, so later changes the caller makes to it show
     * through this object despite the final field.
     */
    private final List<ConsultationForWhomInfo> consultationForWhoms;

    /**
     * The constructor is private, so instances can only come from of.
     */
    private ConsultationGroupInfo(long consultationGroupId, String name, String note, String premiseNote,
                                  LecturerParticipant originator, String buildingAbbrev, String roomNo,
                                  LocalTime timeFrom, LocalTime timeTo, LocalDate date, String openStreetMapUrl,
                                  List<ConsultationForWhomInfo> consultationForWhoms) {
        this.consultationGroupId = consultationGroupId;
        this.name = name;
        this.note = note;
        this.premiseNote = premiseNote;
        this.originator = originator;
        this.buildingAbbrev = buildingAbbrev;
        this.roomNo = roomNo;
        this.timeFrom = timeFrom;
        this.timeTo = timeTo;
        this.date = date;
        this.openStreetMapUrl = openStreetMapUrl;
        this.consultationForWhoms = consultationForWhoms;
    }

    /**
     * No argument is checked. Null place, time and date values are accepted, as for a group
     * without consultations.
     */
    public static ConsultationGroupInfo of(long consultationGroupId, String name, String note, String premiseNote,
                                           LecturerParticipant originator, String buildingAbbrev, String roomNo,
                                           LocalTime timeFrom, LocalTime timeTo, LocalDate date,
                                           String openStreetMapUrl, List<ConsultationForWhomInfo> consultationForWhoms) {
        return new ConsultationGroupInfo(consultationGroupId, name, note, premiseNote, originator, buildingAbbrev,
                roomNo, timeFrom, timeTo, date, openStreetMapUrl, consultationForWhoms);
    }

    /**
     * Null-safe on both sides, under Participant's own equality.
     */
    public boolean isOriginator(Participant participant) {
        // Objects.equals is true when both sides are null, so with no originator a null
        // participant counts as the originator. Otherwise the result depends on how the
        // participant's class implements equals.
        return Objects.equals(originator, participant);
    }
}
