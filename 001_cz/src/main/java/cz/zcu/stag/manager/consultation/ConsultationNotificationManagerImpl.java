/*
 * Sends "upcoming consultation" notifications to everyone enrolled in consultations that start
 * within a time window. Three scheduled-style entry points work out the window: the next hour, all
 * of tomorrow, or all of today. Each then passes through the overloads of notifyParticipants. The
 * window becomes a consultation search, the search results become a participant map, and the map
 * becomes two batches of notifications handed to NotifikaceDAO. The only state is the two
 * collaborators injected through the constructor.
 */
package cz.zcu.stag.manager.consultation;

import cz.zcu.stag.dao.consultation.beans.entity.Consultation;
import cz.zcu.stag.dao.consultation.beans.request.ConsultationSearch;
import cz.zcu.stag.dao.notifikace.Notifikace;
import cz.zcu.stag.dao.notifikace.NotifikaceDAO;
import cz.zcu.stag.dao.participant.LecturerParticipant;
import cz.zcu.stag.dao.participant.Participant;
import cz.zcu.stag.dao.participant.StudentParticipant;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Service;

@Service
public class ConsultationNotificationManagerImpl implements ConsultationNotificationManager
{
    /**
     * Notification type shared by student and lecturer notifications, so both kinds carry the same
     * type code.
     */
    private static final String TYP_NOTIFIKACE_BLIZICI_SE_KONZULTACE = "BLIZI_SE_KONZULTACE";

    private final ConsultationManager consultationManager;
    private final NotifikaceDAO notifikaceDAO;


    /**
     * The window starts now and ends one hour later, so a run at 14:20 covers 14:20 to 15:20.
     */
    public void checkConsultationsAndNotifyIfStartsSoon()
    {
        // Konzultace zacinajici behem nasledujici hodiny
        LocalDateTime today = LocalDateTime.now();
        LocalDateTime start = today;                    // od ted
        LocalDateTime end = today.plusHours(1);         // do za hodinu

        notifyParticipants(start, end);
    }

    public void checkConsultationsAndNotifyIfStartsTomorrow()
    {
        // Konzultace planovane na zitrejsi den
        LocalDateTime tomorrow = LocalDateTime.now().plusDays(1L);
        // Only the hour and minute are reset, so the seconds and fractions of the current time
        // stay on both ends of tomorrow's window.
        LocalDateTime start = tomorrow.withHour(0).withMinute(0);          // od 00:00
        LocalDateTime end = tomorrow.withHour(23).withMinute(59);          // do 23:59

        notifyParticipants(start, end);
    }

    public void checkConsultationsAndNotifyIfStartsToday() 
    {
        // Konzultace planovane na dnesni den
        LocalDateTime today = LocalDateTime.now();
        // The window covers the whole current day, including hours that have already passed, so a
        // run at 16:00 still matches a consultation at 09:00.
        LocalDateTime start = today.withHour(0).withMinute(0);          // od 00:00
        LocalDateTime end = today.withHour(23).withMinute(59);          // do 23:59

        notifyParticipants(start, end);
    }
    

    /**{@inheritDoc}*/
    @Override
    public void notifyParticipants(LocalDateTime start, LocalDateTime end)
    {
        // The search form takes text, so the bounds go in as ISO-8601 strings from
        // LocalDateTime.toString(). Seconds appear only when they are nonzero, as in 14:20 versus
        // 14:20:05.
        ConsultationSearch.FormData formData = new ConsultationSearch.FormData()
                .setStart(start.toString())
                .setEnd(end.toString());

        ConsultationSearch search = ConsultationSearch.of(formData);

        // Hands the found consultations to the list overload, which resolves their participants.
        notifyParticipants(consultationManager.findConsultations(search));
    }

    /**{@inheritDoc}*/
    @Override
    public void notifyParticipants(List<Consultation> consultations)
    {
        // The consultation manager groups participants per consultation, and the map overload
        // turns each pair into notifications.
        notifyParticipants(consultationManager.findParticipants(consultations));
    }

    /**{@inheritDoc}*/
    @Override
    public void notifyParticipants(Map<Consultation, Collection<Participant>> participants)
    {
        // Vytvori se ArrayListy pro notifikace
        List<Notifikace> notifikaceStudentum = new ArrayList<>();
        // Students and lecturers are collected in separate lists because the DAO delivers them
        // through different methods.
        List<Notifikace> notifikaceUcitelum = new ArrayList<>();

        // Prochazi se jednotlive konzultace
        for (Map.Entry<Consultation, Collection<Participant>> entry : participants.entrySet())
        {
            // Zjisti se konzultace aktualne
            Consultation consultation = entry.getKey();

            // Prochazi se ucastnici konzultace
            for (Participant participant : entry.getValue())
            {
                // Only student and lecturer participants produce a notification; any other
                // Participant subtype is skipped. A person enrolled in two matching consultations
                // gets one notification per consultation.
                if (participant instanceof StudentParticipant)
                {
                    StudentParticipant student = (StudentParticipant) participant;

                    // Students are addressed by osCislo. The Czech and English subjects include
                    // the consultation name, while the message bodies are fixed text.
                    notifikaceStudentum.add(
                            new Notifikace()
                            .setTyp(TYP_NOTIFIKACE_BLIZICI_SE_KONZULTACE)
                            .setOsCislo(student.getOsCislo())
                            .setPredmetCz("Blizi se konzultace " + consultation.getName())
                            .setZpravaCz("Zprava CZ")
                            .setPredmetEn("Upcoming consultation " + consultation.getName())
                            .setZpravaEn("Zprava EN")
                            .setUrlTemplate("<mojestudium>/ConsultationPortlet.html")
                    );
                }
                else if (participant instanceof LecturerParticipant)
                {
                    LecturerParticipant lecturer = (LecturerParticipant) participant;

                    // Lecturers are addressed by ucitIdno, converted to Long, instead of osCislo.
                    // The content matches the student notification.
                    notifikaceUcitelum.add(
                        new Notifikace()
                            .setTyp(TYP_NOTIFIKACE_BLIZICI_SE_KONZULTACE)
                            .setUcitIdno(Long.valueOf(lecturer.getUcitIdno()))
                            .setPredmetCz("Blizi se konzultace " + consultation.getName())
                            .setZpravaCz("Zprava CZ")
                            .setPredmetEn("Upcoming consultation " + consultation.getName())
                            .setZpravaEn("Zprava EN")
                            .setUrlTemplate("<mojestudium>/ConsultationPortlet.html")
                    );
                }
            }
        }
        // Both batches are sent even when they are empty, as for an empty map. Students go first,
        // so an exception here stops the lecturer batch.
        notifikaceDAO.notifikujStudenty(notifikaceStudentum);
        notifikaceDAO.notifikujUzivatele(notifikaceUcitelum);
    }


    /**
     * Spring injects both collaborators through this single constructor.
     */
    public ConsultationNotificationManagerImpl(ConsultationManager consultationManager, NotifikaceDAO notifikaceDAO)
    {
        this.consultationManager = consultationManager;
        this.notifikaceDAO = notifikaceDAO;
    }
}
