package cz.zcu.stag.dao.consultation.note;

import cz.zcu.stag.dao.consultation.beans.entity.ConsultationNote;
import cz.zcu.stag.dao.consultation.beans.request.ConsultationNoteCreate;
import cz.zcu.stag.dao.consultation.beans.request.ConsultationNoteUpdate;

import java.util.List;

import org.springframework.dao.DataAccessException;

/**
 * Interface přistupu k poznamkám jedné konzultace
 */
public interface ConsultationNoteDAO {
    /**
     * Vlozi do databaze dodanou konzultacnich poznamku konzultace.
     *
     * @param note Konzultacni poznamka, co se ma vlozit do databaze. Nesmi byt {@code null}
     * @return ID nove vytvorene poznamky konzultace v databazi
     * @throws DataAccessException v pripade problemu s daty
     */
    long insert(ConsultationNoteCreate note) throws DataAccessException;

    /**
     * Aktualizuje v databazi komentar konzultace.
     *
     * @param note Konzultacni poznamka, kterou chceme zmenit. Nesmi byt {@code null}
     * @return Pocet zmenenych zaznamu
     * @throws DataAccessException v pripade problemu s daty
     */
    int update(ConsultationNoteUpdate note) throws DataAccessException;

    /**
     * Vraci informace o poznamce ke konzultaci
     *
     * @param consultationNoteId ID zaznamu poznamky
     * @return Informace o poznamce
     * @throws DataAccessException v pripade problemu s daty, napr. kdyz ID neexistuje
     */
    ConsultationNote select(long consultationNoteId) throws DataAccessException;

    /**
     * Vraci informace o vsech poznamkach ke konzultaci
     *
     * @param consultationId ID konzultace
     * @return Seznam poznamek ke konzultaci, prazdny, pokud zadne nejsou
     * @throws DataAccessException v pripade problemu s daty
     */
    List<ConsultationNote> selectByConsultationId(long consultationId) throws DataAccessException;
}
