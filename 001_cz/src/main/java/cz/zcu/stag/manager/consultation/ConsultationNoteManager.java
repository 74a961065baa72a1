/*
 * Declares how notes of a consultation are read and how a single note is created or updated. The
 * outcome of each write is returned as a result object.
 */
package cz.zcu.stag.manager.consultation;

import cz.zcu.stag.dao.consultation.beans.entity.Consultation;
import cz.zcu.stag.dao.consultation.beans.entity.ConsultationNote;
import cz.zcu.stag.dao.consultation.beans.request.ConsultationNoteCreate;
import cz.zcu.stag.dao.consultation.beans.request.ConsultationNoteUpdate;

import java.util.List;

public interface ConsultationNoteManager {
    List<ConsultationNote> findConsultationNotes(Consultation consultation);

    ConsultationNoteCreationResult create(ConsultationNoteCreate request);
    ConsultationNoteUpdateResult update(ConsultationNoteUpdate consultationNote);
}
