/*
 * Decides whether a logged-in student should be invited to pre-register in the alumni club and, if
 * so, writes the invitation as an HTML block to the writer. The eligibility check reads university
 * parameters for allowed months and programme types, takes the first matching student role and
 * asks the graduate DAO whether a record already exists; only then is the text loaded and wrapped.
 */
package cz.zcu.stag.manager.absolventi;

import cz.zcu.portlets.HelperFunctions;
import cz.zcu.stag.beans.StagBeanUtils;
import cz.zcu.stag.beans.users.StagUser;
import cz.zcu.stag.beans.users.StagUserStudentRole;
import cz.zcu.stag.dao.absolventi.AbsolventDAO;
import cz.zcu.stag.manager.ParametryStaguManager;

import java.io.IOException;
import java.io.Writer;
import java.util.List;
import java.util.Locale;

import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.StringUtils;
import org.joda.time.LocalDate;
import org.springframework.beans.factory.annotation.Autowired;

public class AbsolventRegistraceManagerImpl implements AbsolventRegistraceManager {

    @Autowired
    private AbsolventDAO absolventDAO;
    @Autowired
    private ParametryStaguManager parametryStaguManager;

    /**
     * Nothing is written unless the check passes and the invitation text for the locale is
     * non-empty; the link to the club page is added only outside the club's own login page.
     */
    public void vlozInformaciOMozneRegistraciDoKlubu(Locale locale, StagUser stagUser, Writer writer, boolean prihlasovaciStrankaKlubu) throws IOException {
        if (!zobrazitInformaciUzivateli(stagUser)) {
            return;
        }

        // Index 0 and 1 feed the Czech and English arguments of getLanguageVariant, which picks
        // one by locale.
        String vyzvaCz = parametryStaguManager.selectTextovyParametrUniv("ABS_PRED_REG_VYZVA", 0);
        String vyzvaEn = parametryStaguManager.selectTextovyParametrUniv("ABS_PRED_REG_VYZVA", 1);
        String vyzvaText = StagBeanUtils.getLanguageVariant(locale, vyzvaCz, vyzvaEn);

        if (HelperFunctions.isEmpty(vyzvaText)) {
            return; //bez textu vyzvy se nic nevypisuje
        }

        if (prihlasovaciStrankaKlubu) { //na hlavni strance klubu pouziju styl v bootstrapu
            writer.write("<div role=\"alert\" class=\"alert alert-info\">");
        } else { //ve vzbrazeni z nastenky pouziju styl pro alerty v eportfoliu
            writer.write("<div class=\"xg_msgFromServerDefault\" style=\"max-width: 400px; margin: 5pt;\">");
        }

        // The parameter text is written as stored, so any markup it holds becomes part of the
        // page.
        writer.write(vyzvaText);

        if (!prihlasovaciStrankaKlubu) {
            writer.write("<p><a href=\"/portal/studium/absolvent/index.html\">");
            writer.write(StagBeanUtils.getLanguageVariant(locale, "Zaregistrovat v klubu absolventů", "Register in the alumni club"));
            writer.write("</a></p>");
        }

        writer.write("</div>");
    }

    /**
     * @return true pokud je treba vypsat uzivateli informaci (cilem jsou
     * studenti v rocniku rovnem nebo vyssim nez standardni delka studia)
     */
    private boolean zobrazitInformaciUzivateli(StagUser stagUser) {
        if (stagUser == null || !stagUser.isLoggedIn()) {
            return false;
        }

        String mesicePregregistrace = parametryStaguManager.selectTextovyParametrUniv("ABS_PRED_REG_MESICE");
        if (HelperFunctions.isEmpty(mesicePregregistrace)) {
            return false;
        }

        // StringUtils.contains is a substring test: with "B,N" a role of type "B" matches, and a
        // null parameter matches no role.
        String predregisraceTypOboru = parametryStaguManager.selectTextovyParametrUniv("ABS_PRED_REG_TYPY_OBORU");

        List<StagUserStudentRole> studentRoles = stagUser.getStudentRoles();
        // A role qualifies when its year is at least the standard length, e.g. year 3 of a 3-year
        // programme; roles missing either number are skipped.
        List<Long> osobIdnoList = studentRoles.stream()
                .filter(role -> StringUtils.contains(predregisraceTypOboru, role.getStudijniProgramTypId()))
                .filter(role -> role.getStandDelka() != null && role.getRocnik() != null && role.getRocnik() >= role.getStandDelka())
                .map(StagUserStudentRole::getOsobIdno)
                .distinct()
                .toList();
        if (osobIdnoList.isEmpty()) {
            return false;
        }
        long osobIdno = osobIdnoList.get(0); //vezme se prvni vyhovujici studentska role

        //orezani zobrazeni hlaseni na konkretni mesice
        LocalDate dnes = new LocalDate();
        // Months are 1 to 12 without a leading zero, so March gives "3", matching "3,4,9" but not
        // "03"; split does not trim, so " 4" never matches.
        String monthOfYear = String.valueOf(dnes.getMonthOfYear());

        String[] split = mesicePregregistrace.split(","); //mesice oddelene carkou
        if (!ArrayUtils.contains(split, monthOfYear)) {
            return false;
        }

        Long absIdno = absolventDAO.selectAbsIdnoByOsobIdno(osobIdno);
        if (absIdno != null) { //zaznam absolventa uz existuje, vyzva se nezobrazuje
            return false;
        }

        return true;
    }

}
