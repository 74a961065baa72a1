package cz.zcu.stag.dao.consultation.beans.request;

import cz.zcu.stag.dao.participant.source.SubjectParticipantSource;

import lombok.Value;

/**
 * Immutable lookup of a lecturer's subjects: the subject parts are LIKE patterns, lang chooses
 * the subject name language, at most maxResults rows.
 */
@Value
public class SubjectSearch {
    private String lang;
    private long ucitIdno;
    private SubjectParticipantSource subject;
    private int maxResults;
}
