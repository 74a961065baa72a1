/*
 * Sends notifications when an odvolání is filed (notifikujOPodani) or withdrawn
 * (notifikujOZpetvzeti) against a podací deník item. Each public method first walks forward
 * through the deník with selectPodaciDenikItemNasledujici to find the id used in the staff-side
 * link. It then picks the user's role: a student role wins and returns early, otherwise an
 * email-account role is used. For the chosen role it notifies the staff side first and then the
 * user. Czech and English subject and text are built from the same resource keys and passed
 * together to NotifikaceDAO.
 */
package cz.zcu.stag.manager.odvolani;

import cz.zcu.logging.Logger;
import cz.zcu.stag.beans.users.StagUser;
import cz.zcu.stag.beans.users.StagUserEmailAccountRole;
import cz.zcu.stag.beans.users.StagUserStudentRole;
import cz.zcu.stag.dao.eprihlaska.PodanaPrihlaska;
import cz.zcu.stag.dao.eprihlaska.PrihlaskaDAO;
import cz.zcu.stag.dao.notifikace.NotifikaceDAO;
import cz.zcu.stag.services.dao.ess.PodaciDenikDAO;
import cz.zcu.stag.services.types.ess.stag.PodaciDenikItem;
import cz.zcu.util.common.CommonUtils;
import cz.zcu.util.resources.ResourceInfo;

import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class OdvolaniNotifikaceManagerImpl implements OdvolaniNotifikaceManager {

    /**
     * Used only to record deník lookups that found no following item; those failures are logged,
     * not thrown.
     */
    private static final Logger logger = Logger.getLogger(OdvolaniNotifikaceManagerImpl.class);
    @Autowired
    private NotifikaceDAO notifikaceDAO;
    @Autowired
    private PrihlaskaDAO prihlaskaDAO;
    @Autowired
    private PodaciDenikDAO podaciDenikDAO;

    @Override
    public void notifikujOPodani(StagUser user, PodaciDenikItem pode) {
        StagUserStudentRole student = user.getActualStudentRole();
        long podeIdnoOsvedceni = -1;
        PodaciDenikItem podeOsvedceni = podaciDenikDAO.selectPodaciDenikItemNasledujici(pode.getPodeIdno());
        if (podeOsvedceni != null)
            podeIdnoOsvedceni = podeOsvedceni.getPodeIdno();
        else logger.error("Při notifikaci o podání odvolání se nepodařilo získat záznam z podacího deníku", Map.of(
                "podeIdno rozhodnutí", pode.getPodeIdno(),
                "user", CommonUtils.getStudentOrUchazecIdentifikator(user)));

        // The return keeps an email-account role on the same user from also being notified.
        if (student != null) {
            notifikujReferentkuStudenta(student, pode, "odv.podano.nove.odvolani", "odv.student.podal.odvolani.proti.dokumentu", podeIdnoOsvedceni);
            notifikujStudenta(student, pode, "odv.odvolani.uspesne.podano", "odv.uspesne.jste.podal.a.odvolani.proti.dokumentu");
            return;
        }


        // Reached only without a student role; here the sender is identified by email address
        // instead of osCislo.
        StagUserEmailAccountRole uchazec = user.getActualEmailAccountRole();
        if (uchazec != null) {
            notifikujReferentkuUchazece(uchazec, pode, "odv.podano.nove.odvolani", "odv.uchazec.podal.odvolani.proti.dokumentu", podeIdnoOsvedceni);
            notifikujUchazece(uchazec, pode, "odv.odvolani.uspesne.podano", "odv.uspesne.jste.podal.a.odvolani.proti.dokumentu");
        }
    }

    @Override
    public void notifikujOZpetvzeti(StagUser user, PodaciDenikItem pode) {
        StagUserStudentRole student = user.getActualStudentRole();

        long podeIdnoOsvedceni = -1;
        PodaciDenikItem podeOsvedceniOdvolani = podaciDenikDAO.selectPodaciDenikItemNasledujici(pode.getPodeIdno());
        if (podeOsvedceniOdvolani != null) {
            PodaciDenikItem podeOsvedceniZpetvzeti = podaciDenikDAO.selectPodaciDenikItemNasledujici(podeOsvedceniOdvolani.getPodeIdno());
            if (podeOsvedceniZpetvzeti != null) podeIdnoOsvedceni = podeOsvedceniZpetvzeti.getPodeIdno();
            else logger.error("Při notifikaci o zpětvzetí odvolání se nepodařilo získat záznam zpětvzetí z podacího deníku", Map.of(
                    "podeIdno rozhodnutí", pode.getPodeIdno(),
                    "podeIdno odvolání", podeOsvedceniOdvolani.getPodeIdno(),
                    "user", CommonUtils.getStudentOrUchazecIdentifikator(user)));
        } else logger.error("Při notifikaci o zpětvzetí odvolání se nepodařilo získat záznam odvolání z podacího deníku", Map.of(
                "podeIdno rozhodnutí", pode.getPodeIdno(),
                "user", CommonUtils.getStudentOrUchazecIdentifikator(user)));

        // The student role wins, as in notifikujOPodani. The return means an applicant role on the
        // same user gets no notification here.
        if (student != null) {
            notifikujReferentkuStudenta(student, pode, "odv.zpetvzeti.odvolani", "odv.student.vzal.zpet.odvolani.proti.dokumentu", podeIdnoOsvedceni);
            notifikujStudenta(student, pode, "odv.zpetvzeti.probehlo.uspesne", "odv.uspesne.jste.vzal.a.zpet.odvolani.proti.dokumentu");
            return;
        }

        StagUserEmailAccountRole uchazec = user.getActualEmailAccountRole();
        if (uchazec != null) {
            notifikujReferentkuUchazece(uchazec, pode, "odv.zpetvzeti.odvolani", "odv.uchazec.vzal.zpet.odvolani.proti.dokumentu", podeIdnoOsvedceni);
            notifikujUchazece(uchazec, pode, "odv.zpetvzeti.probehlo.uspesne", "odv.uspesne.jste.vzal.a.zpet.odvolani.proti.dokumentu");
        }
    }

    /**
     * Addressed by osCislo under type ODVOLANI_STUDENT. The message key is formatted with osCislo
     * then vec, so the Czech and English resource texts must accept those two arguments in that
     * order.
     */
    private void notifikujReferentkuStudenta(StagUserStudentRole student, PodaciDenikItem pode, String predmetResourceKey, String zpravaResourceKey, long podeIdnoDoURL) {
        notifikaceDAO.notifikujReferentkuStudenta(
                "ODVOLANI_STUDENT",
                student.getOsCislo(),
                ResourceInfo.getResourceInfoCZ().getFormattedString(zpravaResourceKey, student.getOsCislo(), pode.getVec()),
                getUrlTemplateReferntka(podeIdnoDoURL),
                ResourceInfo.getResourceInfoCZ().getString(predmetResourceKey),
                ResourceInfo.getResourceInfoEN().getFormattedString(zpravaResourceKey, student.getOsCislo(), pode.getVec()),
                ResourceInfo.getResourceInfoEN().getString(predmetResourceKey)
        );
    }


    /**
     * Same shape as the staff call, but the message gets only vec and the link uses pode's own id,
     * not the following item passed to staff.
     */
    private void notifikujStudenta(StagUserStudentRole student, PodaciDenikItem pode, String predmetResourceKey, String zpravaResourceKey) {
        notifikaceDAO.notifikujStudenta(
                "ODVOLANI_STUDENT",
                student.getOsCislo(),
                ResourceInfo.getResourceInfoCZ().getFormattedString(zpravaResourceKey, pode.getVec()),
                getUrlTemplateStudent(pode),
                ResourceInfo.getResourceInfoCZ().getString(predmetResourceKey),
                ResourceInfo.getResourceInfoEN().getFormattedString(zpravaResourceKey, pode.getVec()),
                ResourceInfo.getResourceInfoEN().getString(predmetResourceKey)
        );
    }

    /**
     * Staff on the applicant side are reached by workplace, role code SR at pode's faculty, rather
     * than by a person. Message arguments are the applicant's email, then vec.
     */
    private void notifikujReferentkuUchazece(StagUserEmailAccountRole uchazec, PodaciDenikItem pode, String predmetResourceKey, String zpravaResourceKey, long podeIdnoDoURL) {
        notifikaceDAO.notifikujUzivatelePracoviste(
                "ODVOLANI_UCHAZEC",
                "SR",
                pode.getFakulta(),
                ResourceInfo.getResourceInfoCZ().getFormattedString(zpravaResourceKey, uchazec.getEmail(), pode.getVec()),
                getUrlTemplateReferntka(podeIdnoDoURL),
                ResourceInfo.getResourceInfoCZ().getString(predmetResourceKey),
                ResourceInfo.getResourceInfoEN().getFormattedString(zpravaResourceKey, uchazec.getEmail(), pode.getVec()),
                ResourceInfo.getResourceInfoEN().getString(predmetResourceKey)
        );
    }

    /**
     * The recipient is resolved from pode's uchazecIdno to an osobIdno through the DAO. Because of
     * longValue(), a pode without uchazecIdno throws NullPointerException before anything is sent.
     */
    private void notifikujUchazece(StagUserEmailAccountRole uchazec, PodaciDenikItem pode, String predmetResourceKey, String zpravaResourceKey) {
        notifikaceDAO.notifikujUchazece(
                "ODVOLANI_UCHAZEC",
                notifikaceDAO.selectOsobIdnoForUchazecIdno(pode.getUchazecIdno().longValue()),
                ResourceInfo.getResourceInfoCZ().getFormattedString(zpravaResourceKey, pode.getVec()),
                getUrlTemplateUchazec(pode),
                ResourceInfo.getResourceInfoCZ().getString(predmetResourceKey),
                ResourceInfo.getResourceInfoEN().getFormattedString(zpravaResourceKey, pode.getVec()),
                ResourceInfo.getResourceInfoEN().getString(predmetResourceKey)
        );
    }

    /**
     * Costs a DAO read per notification: the submitted přihláška for pode's uchazecIdno supplies
     * getGlobalIdnoRok for prObor, and pode's own id is appended.
     */
    private String getUrlTemplateUchazec(PodaciDenikItem pode) {
        PodanaPrihlaska prihlaska = prihlaskaDAO.selectPodanaPrihlaska(pode.getUchazecIdno());
        return "<cleanurl>?urlid=eprihlaska&page=pisemnosti&prObor=" + prihlaska.getGlobalIdnoRok() + "&odvolaniPodeIdno=" + pode.getPodeIdno();
    }

    /**
     * Plain concatenation, so podeIdno 42 gives cleanUrl_podeidno=42, and a failed lookup's -1
     * gives cleanUrl_podeidno=-1.
     */
    private static String getUrlTemplateReferntka(long podeIdno) {
        return "<cleanurl>?urlid=individualni_korespondence&cleanUrl_podeidno=" + podeIdno;
    }

    private static String getUrlTemplateStudent(PodaciDenikItem pode) {
        return "<cleanurl>?urlid=student-spis&odvolaniPodeIdno=" + pode.getPodeIdno();
    }
}
