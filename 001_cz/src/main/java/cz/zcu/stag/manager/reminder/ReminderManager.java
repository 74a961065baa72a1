/*
 * Declares the operations on reminder records: the query methods take a ReminderSearchBean as the
 * filter, and every method that changes data takes a whole ReminderData. Nothing here fixes an
 * order of calls or any shared state; that rests with the implementation.
 */
package cz.zcu.stag.manager.reminder;

import cz.zcu.stag.dao.reminder.ReminderData;
import cz.zcu.stag.dao.reminder.ReminderSearchBean;

import java.util.List;

public interface ReminderManager {

    List<ReminderData> getVsechnaData(ReminderSearchBean searchBean);

    /**
     * When mail is true, the returned record also carries its lists of students and teachers.
     */
    ReminderData getKonkretniZaznam(ReminderSearchBean searchBean, boolean mail);

    int vlozNovyZaznam(ReminderData reminderData);

    void upravZaznam(ReminderData reminderData);

    void smazZaznam(ReminderData reminderData);

    void upravEmaily(ReminderData reminderData);

    void vlozStudenta(ReminderData reminderData);

    void smazStudenta(ReminderData reminderData);

    void vlozVyucujiciho(ReminderData reminderData);

    void smazVyucujiciho(ReminderData reminderData);

    List<ReminderData> getStudenti(ReminderSearchBean reminderSearchBean);

    List<ReminderData> getUcitele(ReminderSearchBean reminderSearchBean);

    void zastavPosilani(ReminderData reminderData);

    /**
     * Answers with a ReminderData rather than a boolean, so callers read the result from the
     * returned record.
     */
    ReminderData jeVyucujiciVDB(ReminderSearchBean reminderSearchBean);

}
