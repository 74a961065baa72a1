/*
 * Declares three ways to notify consultation participants: by a time window, by a list of
 * consultations, or by a prepared map from each consultation to its participants.
 */
package cz.zcu.stag.manager.consultation;

import cz.zcu.stag.dao.consultation.beans.entity.Consultation;
import cz.zcu.stag.dao.participant.Participant;

import java.time.LocalDateTime;
import java.util.Collection;
import java.util.List;
import java.util.Map;

public interface ConsultationNotificationManager {

    void notifyParticipants(LocalDateTime from, LocalDateTime to);

    void notifyParticipants(List<Consultation> consultations);

    void notifyParticipants(Map<Consultation, Collection<Participant>> consultationsByParticipants);
}
