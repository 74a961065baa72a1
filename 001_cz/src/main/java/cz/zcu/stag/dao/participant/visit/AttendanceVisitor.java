/*
 * Looks up, through ConsultationVisitorManager, the consultations a visited student or lecturer
 * attends and how many there are, and keeps both for later reading. The search bean must be set
 * before accept. Each visit overwrites both results, so one prototype instance holds the results
 * of the last participant only. Before any visit, the retrieve methods return an empty list and
 * zero.
 */
package cz.zcu.stag.dao.participant.visit;

import cz.zcu.stag.dao.consultation.beans.entity.Consultation;
import cz.zcu.stag.dao.consultation.beans.request.ConsultationSearch;
import cz.zcu.stag.dao.participant.LecturerParticipant;
import cz.zcu.stag.dao.participant.StudentParticipant;
import cz.zcu.stag.manager.consultation.ConsultationVisitorManager;

import java.util.List;

import lombok.Setter;

import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Component;

/**
 * Vyhleda konzultace, kterych se navstiveny ucastnik ucastni, podle vyhledavani nastaveneho pres
 * setConsultationSearchBean. Vysledky se ctou az po accept.
 */
@Component
@Scope("prototype")
public class AttendanceVisitor implements ParticipantVisitor {

    private final ConsultationVisitorManager consultationVisitorManager;

    /**
     * Passed to the manager as is on every visit; it is not copied, so later changes to the bean
     * affect later visits.
     */
    @Setter
    private ConsultationSearch consultationSearchBean;

    private List<Consultation> filteredConsultations = List.of();
    private int consultationCount;

    public AttendanceVisitor(ConsultationVisitorManager consultationVisitorManager) {
        this.consultationVisitorManager = consultationVisitorManager;
    }

    @Override
    public void visit(StudentParticipant participation) {
        // List and count come from two separate manager calls with the same search, so the count
        // is not taken from the list size.
        filteredConsultations = consultationVisitorManager.findAttendingConsultations(participation, consultationSearchBean);
        consultationCount = consultationVisitorManager.findAttendingConsultationCount(participation, consultationSearchBean);
    }

    @Override
    public void visit(LecturerParticipant participation) {
        // Same two calls as the student overload; only the participant type, and so the manager
        // overload, differs.
        filteredConsultations = consultationVisitorManager.findAttendingConsultations(participation, consultationSearchBean);
        consultationCount = consultationVisitorManager.findAttendingConsultationCount(participation, consultationSearchBean);
    }

    public List<Consultation> retrieveFilteredConsultations() {
        return filteredConsultations;
    }

    public int retrieveConsultationCount() {
        return consultationCount;
    }
}
