/*
 * Passes note reads straight to ConsultationNoteDAO and wraps inserts and updates so that every
 * failure becomes an error result with a user-facing message instead of an exception. A
 * DataAccessException is treated as missing permission and logged at info level. Any other
 * exception is logged as an error.
 */
package cz.zcu.stag.manager.consultation;

import cz.zcu.logging.Logger;
import cz.zcu.stag.dao.consultation.beans.entity.Consultation;
import cz.zcu.stag.dao.consultation.beans.entity.ConsultationNote;
import cz.zcu.stag.dao.consultation.beans.request.ConsultationNoteCreate;
import cz.zcu.stag.dao.consultation.beans.request.ConsultationNoteUpdate;
import cz.zcu.stag.dao.consultation.note.ConsultationNoteDAO;

import java.util.List;

import org.springframework.dao.DataAccessException;
import org.springframework.stereotype.Service;

@Service
public class ConsultationNoteManagerImpl implements ConsultationNoteManager {

    private static final Logger LOGGER = Logger.getLogger(ConsultationNoteManagerImpl.class);

    private final ConsultationNoteDAO consultationNoteDAO;

    public ConsultationNoteManagerImpl(ConsultationNoteDAO consultationNoteDAO) {
        this.consultationNoteDAO = consultationNoteDAO;
    }

    @Override
    public List<ConsultationNote> findConsultationNotes(Consultation consultation) {
        return consultationNoteDAO.selectByConsultationId(consultation.getKonzIdno());
    }

    @Override
    public ConsultationNoteCreationResult create(ConsultationNoteCreate request) {
        try {
            // An id of zero or below from the DAO is treated as a refused insert. On success, the
            // returned note is assembled from the new id and the request fields without being read
            // back.
            long consultationNoteId = consultationNoteDAO.insert(request);
            if (consultationNoteId <= 0) {
                return ConsultationNoteCreationResult.error(
                        "Nepodařilo se vložit poznámku: pravděpodobně nemáte právo vkládat poznámky"
                );
            }
            return ConsultationNoteCreationResult.success(
                    ConsultationNote.of(
                            consultationNoteId,
                            request.getConsultationId(),
                            request.getName(),
                            request.getNote()
                    )
            );
        } catch (DataAccessException e) {
            // Database-level failures are reported to the user as missing permission rather than
            // as faults.
            LOGGER.info("Nepodařilo se vložit poznámku", request, e);
            return ConsultationNoteCreationResult.error(
                    "Nepodařilo se vložit poznámku - nemáte právo vkládat poznámky"
            );
        } catch (Exception e) {
            LOGGER.errorNoMessage("Nastala chyba během vkládání poznámky konzultaci", request, e);
            return ConsultationNoteCreationResult.error(
                    "Nastala neznámá chyba během vkládání poznámky "
                            + request.getName()
                            + " (" + request.getNote() + ")"
            );
        }
    }

    @Override
    public ConsultationNoteUpdateResult update(ConsultationNoteUpdate consultationNote) {
        try {
            // Exactly one updated row counts as success, while zero rows or more than one gives an
            // error result. Unexpected exceptions map to internalError, unlike create, which uses
            // the plain error result.
            int updated = consultationNoteDAO.update(consultationNote);
            if (updated != 1) {
                return ConsultationNoteUpdateResult.error(
                        "Nepodařilo se vložit poznámku"
                );
            }
            return ConsultationNoteUpdateResult.success();
        } catch (DataAccessException e) {
            LOGGER.info("Nepodařilo se vložit poznámku", consultationNote, e);
            return ConsultationNoteUpdateResult.error(
                    "Nepodařilo se vložit poznámku - nemáte právo vkládat poznámky"
            );
        } catch (Exception e) {
            LOGGER.errorNoMessage("Nastala chyba během aktualizace poznámky konzultaci", consultationNote, e);
            return ConsultationNoteUpdateResult.internalError(
                    "Nastala neznámá chyba během aktualiace poznámky (" + consultationNote.getNote() + ")"
            );
        }
    }
}
