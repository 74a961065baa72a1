package cz.zcu.stag.dao.consultation.beans.request;

import cz.zcu.stag.dao.participant.source.StudentParticipantSource;

import lombok.Value;

/**
 * Immutable student lookup: student.osCislo is a LIKE pattern, at most maxResults rows.
 */
@Value
public class StudentSearch {
    private StudentParticipantSource student;
    private int maxResults;
}
