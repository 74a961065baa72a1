/*
 * Builds and sends notifications about thesis topic events to students, supervisors, guarantors
 * and workplace or faculty roles. Each public entry point loads the topic by its id through the
 * topic manager and then branches on the event type string to a private method that picks the
 * recipients. Every path ends in vytvorNotifikaci, which builds the Czech and English subject,
 * message and link from resource keys made of the event type and recipient role, then hands them
 * to the notification DAO. The four collaborators are set through setters and must all be in place
 * before either pripravNotifikace runs. The only other state is the two static resource bundles.
 */
package cz.zcu.stag.rwdao.temata_vskp2.manager;

import cz.zcu.portlets.HelperFunctions;
import cz.zcu.stag.beans.users.StagUser;
import cz.zcu.stag.dao.notifikace.NotifikaceDAO;
import cz.zcu.stag.rwdao.temata_vskp2.TemataVSKPDAO;
import cz.zcu.stag.rwdao.temata_vskp2.bean.OborovaRadaSmiHodnotit;
import cz.zcu.stag.rwdao.temata_vskp2.bean.RegistrovanaTemata;
import cz.zcu.stag.rwdao.temata_vskp2.bean.StudentData;
import cz.zcu.stag.rwdao.temata_vskp2.bean.StudentZaklad;
import cz.zcu.stag.rwdao.temata_vskp2.bean.TemaData;
import cz.zcu.stag.rwdao.temata_vskp2.bean.TemaVskpStudentData;
import cz.zcu.stag.rwdao.temata_vskp2.bean.TemaVskpVedouciData;
import cz.zcu.stag.rwdao.temata_vskp2.bean.TemataVSKPSearchBean;
import cz.zcu.util.resources.ResourceInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TemataNotifikaceManagerImpl implements TemataNotifikaceManager {

    /**
     * Collaborators set by the setters at the end of the class; each stays null until its setter
     * has run.
     */
    private TemataVSKPDAO temataVSKPDAO;
    private TemataVSKPManager temataVSKPManager;
    private VlastnostiManager temataVlastnostiManager;
    private NotifikaceDAO notifikaceDAO;

    /**
     * Link parts joined in vytvorNotifikaci: this urlid is used only for links sent to students,
     * the next one for teachers, guarantors and workplace roles.
     */
    public static final String CLEAN_URL_NOTIFIKACE = "temata-vskp";
    public static final String CLEAN_URL_NOTIFIKACE_MOJE_VYUKA = "vskp_temata_ucitel";
    public static final String CLEAN_URL_PARAM_ID = "kppoidno";

    /**
     * Event codes passed in as typ; each also ends the resource keys and forms the notification
     * type, so "nove" becomes "VSKP_NOVE".
     */
    public static final String NOTIFIKACE_NOVE_TEMA = "nove";
    public static final String NOTIFIKACE_SCHVALENO = "schvaleno";
    public static final String NOTIFIKACE_ZAMITNUTO = "zamitnuto";
    public static final String NOTIFIKACE_SCHVALUJE = "schvaluje";
    public static final String NOTIFIKACE_POZNAMKA = "poznamka";

    /**
     * Codes handled by the overload that also takes a student number; only "registrovano" is
     * handled by the three-argument overload instead.
     */
    public static final String NOTIFIKACE_PRIDELENO = "prideleno";
    public static final String NOTIFIKACE_ODEBRANO = "odebrano";
    public static final String NOTIFIKACE_REGISTROVANO = "registrovano";
    public static final String NOTIFIKACE_ODREGISTROVANO = "odregistrovano";

    /**
     * Shared bundles that supply the Czech and English subjects and messages.
     */
    private static final ResourceInfo resourceInfoCz = ResourceInfo.getResourceInfoCZ();
    private static final ResourceInfo resourceInfoEn = ResourceInfo.getResourceInfoEN();

    /**
     * Sends nothing when no topic is found for kppoidno or when typ matches no case, including
     * codes such as "prideleno" that only the other overload handles.
     */
    @Override
    public void pripravNotifikace(String typ, int kppoidno, StagUser actualStagUser) {
        TemataVSKPSearchBean searchBean = new TemataVSKPSearchBean();
        searchBean.setKppoidno(kppoidno);

        TemaData temaData = temataVSKPManager.vyberTemaPodleId(searchBean);
        if (temaData != null) {
            switch (typ) {
                case NOTIFIKACE_NOVE_TEMA:
                    notifikaceVedouciPrace(typ, kppoidno, actualStagUser, temaData);
                    break;

                // There is no break here, so approval first notifies the department and study
                // referent for each selected student, then falls through to notify students and
                // supervisors the same way rejection does.
                case NOTIFIKACE_SCHVALENO:
                    notifikaceTemaSchvaleno(typ, kppoidno, actualStagUser, searchBean, temaData);
                    // pokracuje stejne jako u zamitnuti
                case NOTIFIKACE_ZAMITNUTO:
                    notifikaceTemaSchvalenoZamitnuto(typ, kppoidno, actualStagUser, searchBean, temaData);
                    break;

                case NOTIFIKACE_SCHVALUJE:
                    notifikaceTemaSchvaluje(typ, kppoidno, actualStagUser, searchBean, temaData);
                    break;

                case NOTIFIKACE_POZNAMKA:
                    notifikacePoznamka(typ, kppoidno, actualStagUser, searchBean, temaData);
                    break;

                case NOTIFIKACE_REGISTROVANO:
                    notifikaceRegistrovano(typ, kppoidno, actualStagUser, temaData);
                    break;

                default:
                    break;
            }
        }
    }

    /**
     * osCislo is the student the event is about, and every branch below passes it on as the
     * recipient.
     */
    @Override
    public void pripravNotifikace(String typ, int kppoidno, StagUser actualStagUser, String osCislo) {
        TemataVSKPSearchBean searchBean = new TemataVSKPSearchBean();
        searchBean.setKppoidno(kppoidno);

        TemaData temaData = temataVSKPManager.vyberTemaPodleId(searchBean);
        if (temaData != null) {
            switch (typ) {
                case NOTIFIKACE_PRIDELENO:
                    // Uses the "nove" texts and the topic's own id, so a new-topic notice goes out
                    // before the assignment notices that follow.
                    notifikaceZalozenoStudentskeTema(NOTIFIKACE_NOVE_TEMA, temaData.getKppoidno(), actualStagUser, temaData, osCislo);
                    notifikacePridelenoPoSchvaleni(typ, kppoidno, actualStagUser, temaData, osCislo);
                    // pokracuje stejne jako u odebrani
                case NOTIFIKACE_ODEBRANO:
                    // Reached both directly and by fall-through from "prideleno", so an assignment
                    // also runs the student notice that a removal sends.
                    notifikacePridelenoOdebrano(typ, kppoidno, actualStagUser, temaData, osCislo);
                    break;

                case NOTIFIKACE_ODREGISTROVANO:
                    notifikaceOdregistrovano(typ, kppoidno, actualStagUser, temaData, osCislo);
                    break;

                default:
                    break;
            }
        }
    }

    /**
     * Only non-"R" topics whose validation state the properties manager reports as approved for
     * that workplace and topic type lead to the department and referent notices.
     */
    private void notifikacePridelenoPoSchvaleni(String typ, int kppoidno, StagUser actualStagUser, TemaData temaData, String osCislo) {
        if (!"R".equals(temaData.getTypTematu()) && temataVlastnostiManager.isPraceSchvalena(temaData.getPracoviste(), temaData.getTypTematu(), temaData.getStavValidace())) {
            notifikaceSekretarkaStudijniReferentka(typ, kppoidno, actualStagUser, temaData, osCislo);
        }
    }

    private void notifikaceOdregistrovano(String typ, int kppoidno, StagUser actualStagUser, TemaData temaData, String osCislo) {
        // The supervisors are told only when the signed-in student removed themselves and the
        // topic has supervisors. If staff removed the student, or the number differs from the
        // actor's, the student is told instead.
        if (actualStagUser.isActualStudent() && actualStagUser.getActualOsCislo().equals(osCislo)
                && temaData.getVedouci() != null && !temaData.getVedouci().isEmpty()) {
            // Student se odregistroval sam
            for (TemaVskpVedouciData temaVskpVedouciData : temaData.getVedouci()) {
                // Only these two supervisor kinds receive the notice; any other kind listed on the
                // topic is skipped.
                if ("vedouc\u00ed".equals(temaVskpVedouciData.getTypVedouciho()) || "\u0161kolitel".equals(temaVskpVedouciData.getTypVedouciho())) {
                    vytvorNotifikaci("VY", typ, kppoidno, temaData.getNazev(), null, temaVskpVedouciData.getUcitidno(), null, null,
                            actualStagUser.getJmenoPrijmeniTituly(),
                            actualStagUser.isActualStudent() ? actualStagUser.getActualOsCislo() : actualStagUser.getActualRole().getRole().getValueCs(),
                            actualStagUser.isActualStudent() ? actualStagUser.getActualOsCislo() : actualStagUser.getActualRole().getRole().getValueEn()
                    );
                }
            }
        } else {
            notifikujStudenta(typ, kppoidno, actualStagUser, temaData, osCislo);
        }
    }

    /**
     * Registration is reported to the topic's supervisors unless the actor is acting as a teacher;
     * a topic with no supervisors sends nothing.
     */
    private void notifikaceRegistrovano(String typ, int kppoidno, StagUser actualStagUser, TemaData temaData) {
        if (!actualStagUser.isActualVyucujici() && temaData.getVedouci() != null && !temaData.getVedouci().isEmpty()) {
            for (TemaVskpVedouciData temaVskpVedouciData : temaData.getVedouci()) {
                if ("vedouc\u00ed".equals(temaVskpVedouciData.getTypVedouciho()) || "\u0161kolitel".equals(temaVskpVedouciData.getTypVedouciho())) {
                    vytvorNotifikaci("VY", typ, kppoidno, temaData.getNazev(), null, temaVskpVedouciData.getUcitidno(), null, null,
                            actualStagUser.getJmenoPrijmeniTituly(),
                            actualStagUser.isActualStudent() ? actualStagUser.getActualOsCislo() : actualStagUser.getActualRole().getRole().getValueCs(),
                            actualStagUser.isActualStudent() ? actualStagUser.getActualOsCislo() : actualStagUser.getActualRole().getRole().getValueEn()
                    );
                }
            }
        }
    }

    /**
     * Only actions by non-students notify the student, and topics of type "S" or "D" never do
     * here.
     */
    private void notifikacePridelenoOdebrano(String typ, int kppoidno, StagUser actualStagUser, TemaData temaData, String osCislo) {
        if (!actualStagUser.isActualStudent()) {
            if (!"S".equals(temaData.getTypTematu()) && !"D".equals(temaData.getTypTematu())) {
                notifikujStudenta(typ, kppoidno, actualStagUser, temaData, osCislo);
            }
        }
    }

    private void notifikujStudenta(String typ, int kppoidno, StagUser actualStagUser, TemaData temaData, String osCislo) {
        // An immutable one-element list, so exactly one student notification is created.
        List<String> osCislaList = Collections.singletonList(osCislo);
        vytvorNotifikaci("ST", typ, kppoidno, temaData.getNazev(), osCislaList, null, null, null,
                actualStagUser.getJmenoPrijmeniTituly(),
                actualStagUser.isActualStudent() ? actualStagUser.getActualOsCislo() : actualStagUser.getActualRole().getRole().getValueCs(),
                actualStagUser.isActualStudent() ? actualStagUser.getActualOsCislo() : actualStagUser.getActualRole().getRole().getValueEn()
        );
    }

    /**
     * Staff notes go to every registered student, selected or not, except the actor. The
     * supervisor step below also runs when the actor is a student.
     */
    private void notifikacePoznamka(String typ, int kppoidno, StagUser actualStagUser, TemataVSKPSearchBean searchBean, TemaData temaData) {
        if (!actualStagUser.isActualStudent()) {
            List<String> osCislaList = ziskejOsCislaStudentu(actualStagUser, searchBean, false); // se vsemi studenty, i neoznacenymi
            if (osCislaList != null) {
                vytvorNotifikaci("ST", typ, kppoidno, temaData.getNazev(), osCislaList, null, null, null,
                        actualStagUser.getJmenoPrijmeniTituly(),
                        actualStagUser.isActualStudent() ? actualStagUser.getActualOsCislo() : actualStagUser.getActualRole().getRole().getValueCs(),
                        actualStagUser.isActualStudent() ? actualStagUser.getActualOsCislo() : actualStagUser.getActualRole().getRole().getValueEn()
                );
            }
        }

        // Vzdy vsichni vedouci a skolitele
        notifikaceVedouciPrace(typ, kppoidno, actualStagUser, temaData);
    }

    /**
     * The next approving role after the current validation state chooses the recipients; a null
     * role means nothing is sent. For example, role "VY" on a topic with two supervisors gives two
     * notifications.
     */
    private void notifikaceTemaSchvaluje(String typ, int kppoidno, StagUser actualStagUser, TemataVSKPSearchBean searchBean, TemaData temaData) {
        String role = temataVlastnostiManager.getNasledujiciSchvalujiciRole(temaData.getPracoviste(), temaData.getTypTematu(), temaData.getStavValidace());
        if (role != null) {
            List<String> osCislaList = null;
            List<Long> ucitidnoList = new ArrayList<>();
            String pracoviste = temaData.getPracoviste();

            // A student role with no selected students left after removing the actor ends the
            // method without sending anything.
            if ("ST".equals(role)) {
                osCislaList = ziskejOsCislaStudentu(actualStagUser, searchBean, true);
                if (osCislaList == null) {
                    return;
                }
            }

            if ("VY".equals(role)) {
                // In this one validation state the recipients are the field-council members
                // allowed to assess each student. The ids are gathered student by student without
                // removing duplicates, so a member shared by two students is notified twice.
                if (temaData.getStavValidace().equals(594L)) {
                    // Notifikace se posila oborove rade studenta
                    for (TemaVskpStudentData temaVskpStudentData : temaData.getStudenti()) {
                        List<OborovaRadaSmiHodnotit> oborovaRada = temataVSKPManager.vyberOborovouRaduSmiHodnotitStudenta(temaVskpStudentData.getOsCislo());
                        for (OborovaRadaSmiHodnotit oborovaRadaSmiHodnotit : oborovaRada) {
                            ucitidnoList.add(oborovaRadaSmiHodnotit.getUcitidno());
                        }
                    }
                } else {
                    // In any other state the topic's supervisors of the two accepted kinds are
                    // collected; consultants and other kinds are not.
                    List<TemaVskpVedouciData> temaVskpVedouciData;
                    temaVskpVedouciData = temaData.getVedouci();

                    for (TemaVskpVedouciData data : temaVskpVedouciData) {
                        if ("vedouc\u00ed".equals(data.getTypVedouciho()) || "\u0161kolitel".equals(data.getTypVedouciho())) {
                            ucitidnoList.add(data.getUcitidno());
                        }
                    }
                }
            }

            // Guarantors are notified one by one with the role code also passed as the user name.
            // The return below skips the shared sending step, and null ids from the DAO are
            // skipped.
            if ("FGO".equals(role) || "FGP".equals(role)) {
                // Stav posilame garantovi/garantum
                List<Long> garanti = null;
                switch (role) {
                    case "FGO":
                        garanti = temataVSKPDAO.selectGarantiOboru(searchBean);
                        break;
                    case "FGP":
                        garanti = temataVSKPDAO.selectGarantiProgramu(searchBean);
                        break;
                }
                for (Long ucitidnoGarant : garanti) {
                    if (ucitidnoGarant != null) {
                        vytvorNotifikaci(role, typ, kppoidno, temaData.getNazev(), null, ucitidnoGarant, role, temaData.getPracoviste(),
                                actualStagUser.getJmenoPrijmeniTituly(),
                                actualStagUser.isActualStudent() ? actualStagUser.getActualOsCislo() : actualStagUser.getActualRole().getRole().getValueCs(),
                                actualStagUser.isActualStudent() ? actualStagUser.getActualOsCislo() : actualStagUser.getActualRole().getRole().getValueEn()
                        );
                    }
                }
                return;
            }

            // For these three roles the notice targets the topic's faculty rather than its
            // workplace.
            if ("SR".equals(role) || "FA".equals(role) || "DE".equals(role)) {
                pracoviste = temaData.getFakulta();
            }

            // With no teacher ids, one notice is sent: to the listed students for "ST", or to
            // everyone with the role at the unit for the other roles. With ids, one notice is sent
            // per id.
            if (ucitidnoList.isEmpty()) {
                vytvorNotifikaci(role, typ, kppoidno, temaData.getNazev(), osCislaList, null, null, pracoviste,
                        actualStagUser.getJmenoPrijmeniTituly(),
                        actualStagUser.isActualStudent() ? actualStagUser.getActualOsCislo() : actualStagUser.getActualRole().getRole().getValueCs(),
                        actualStagUser.isActualStudent() ? actualStagUser.getActualOsCislo() : actualStagUser.getActualRole().getRole().getValueEn()
                );
            } else {
                for (Long ucitidno : ucitidnoList) {
                    vytvorNotifikaci(role, typ, kppoidno, temaData.getNazev(), osCislaList, ucitidno, null, pracoviste,
                            actualStagUser.getJmenoPrijmeniTituly(),
                            actualStagUser.isActualStudent() ? actualStagUser.getActualOsCislo() : actualStagUser.getActualRole().getRole().getValueCs(),
                            actualStagUser.isActualStudent() ? actualStagUser.getActualOsCislo() : actualStagUser.getActualRole().getRole().getValueEn()
                    );
                }
            }
        }
    }

    /**
     * Students hear about approval or rejection only for topics of type "S" or "D", only when a
     * non-student acts, and only if they are selected.
     */
    private void notifikaceTemaSchvalenoZamitnuto(String typ, int kppoidno, StagUser actualStagUser, TemataVSKPSearchBean searchBean, TemaData temaData) {
        if (("S".equals(temaData.getTypTematu()) || "D".equals(temaData.getTypTematu()))
                && !actualStagUser.isActualStudent()) {
            List<String> osCislaList = ziskejOsCislaStudentu(actualStagUser, searchBean, true);
            if (osCislaList != null) {
                vytvorNotifikaci("ST", typ, kppoidno, temaData.getNazev(), osCislaList, null, null, null,
                        actualStagUser.getJmenoPrijmeniTituly(),
                        actualStagUser.isActualStudent() ? actualStagUser.getActualOsCislo() : actualStagUser.getActualRole().getRole().getValueCs(),
                        actualStagUser.isActualStudent() ? actualStagUser.getActualOsCislo() : actualStagUser.getActualRole().getRole().getValueEn()
                );
            }
        }

        // Vzdy vsichni vedouci a skolitele
        notifikaceVedouciPrace(typ, kppoidno, actualStagUser, temaData);
    }

    /**
     * The whole block is skipped when the actor is a teacher for whom maVedouciho returns true, so
     * then no supervisor of the topic is notified, not only the actor.
     */
    private void notifikaceVedouciPrace(String typ, int kppoidno, StagUser actualStagUser, TemaData temaData) {
        // Notifikujeme vedouci a skolitele tematu, nikdy ne konzultanty
        if (temaData.getVedouci() != null && (!actualStagUser.isActualVyucujici() || !temaData.maVedouciho(actualStagUser.getActualUcitIdno()))) {
            for (TemaVskpVedouciData temaVskpVedouciData : temaData.getVedouci()) {
                if ("vedouc\u00ed".equals(temaVskpVedouciData.getTypVedouciho()) || "\u0161kolitel".equals(temaVskpVedouciData.getTypVedouciho())) {
                    vytvorNotifikaci("VY", typ, kppoidno, temaData.getNazev(), null, temaVskpVedouciData.getUcitidno(), null, null,
                            actualStagUser.getJmenoPrijmeniTituly(),
                            actualStagUser.isActualStudent() ? actualStagUser.getActualOsCislo() : actualStagUser.getActualRole().getRole().getValueCs(),
                            actualStagUser.isActualStudent() ? actualStagUser.getActualOsCislo() : actualStagUser.getActualRole().getRole().getValueEn()
                    );
                }
            }
        }
    }

    /**
     * Each selected student other than the actor produces its own pair of department and study
     * referent notices.
     */
    private void notifikaceTemaSchvaleno(String typ, int kppoidno, StagUser actualStagUser, TemataVSKPSearchBean searchBean, TemaData temaData) {
        List<String> osCislaStudentu = ziskejOsCislaStudentu(actualStagUser, searchBean, true);
        if (!HelperFunctions.isEmpty(osCislaStudentu)) {
            for (String osCislo : osCislaStudentu) {
                notifikaceSekretarkaStudijniReferentka(typ, kppoidno, actualStagUser, temaData, osCislo);
            }
        }
    }

    /**
     * The manager decides whether founding a student topic is reported at all. For an "R" topic
     * the link points at the student's selected topic derived from this frame topic. Example:
     * frame 100 with a selected registration whose frame id is 100 and whose supplemented id is
     * 250 links to 250. Without such a registration it links to 100.
     */
    private void notifikaceZalozenoStudentskeTema(String typ, int kppoidno, StagUser actualStagUser, TemaData temaData, String osCislo) {
        if (temataVSKPManager.chcemeNotifikovatZalozeniStudentskehoTematu(temaData)) {
            int notifikaceKppoidno;
            if ("R".equals(temaData.getTypTematu())) {
                TemataVSKPSearchBean searchBean = new TemataVSKPSearchBean();
                searchBean.setOsCislo(osCislo);
                List<RegistrovanaTemata> registrovanaTemataList = temataVSKPManager.vyberRegistrovanaTemata(searchBean);
                RegistrovanaTemata prideleneTema = registrovanaTemataList.stream()
                        .filter(t -> kppoidno == t.getRamcoveKppoidno() && "A".equals(t.getVybran()))
                        .findFirst().orElse(null);
                notifikaceKppoidno = prideleneTema != null ? prideleneTema.getDoplnovaneKppoidno().intValue() : kppoidno;
            } else {
                notifikaceKppoidno = kppoidno;
            }
            notifikaceSekretarkaStudijniReferentka(typ, notifikaceKppoidno, actualStagUser, temaData, osCislo);
        }
    }

    private void notifikaceSekretarkaStudijniReferentka(String typ, int kppoidno, StagUser actualStagUser, TemaData temaData, String osCislo) {
        // The student's record supplies the name shown as author and the study referent added to
        // the message.
        StudentZaklad studentPodleOsCislo = temataVSKPManager.getStudentPodleOsCislo(osCislo);
        // Two notices are sent: "KA" to the topic's workplace and "SR" to its faculty. Both use
        // the student's number as the role text in both languages.
        vytvorNotifikaci("KA", typ, kppoidno, temaData.getNazev(), null, null, null, temaData.getPracoviste(), studentPodleOsCislo.getJmenoPrijmeniTituly(),
                osCislo, osCislo, studentPodleOsCislo.getStudijniReferentka());
        vytvorNotifikaci("SR", typ, kppoidno, temaData.getNazev(), null, null, null, temaData.getFakulta(), studentPodleOsCislo.getJmenoPrijmeniTituly(),
                osCislo, osCislo, studentPodleOsCislo.getStudijniReferentka());
    }

    /**
     * Returns null instead of an empty list when no student remains, and callers test for null.
     * When vybran is true only students marked "A" are kept.
     */
    private List<String> ziskejOsCislaStudentu(StagUser actualStagUser, TemataVSKPSearchBean searchBean, boolean vybran) {
        // Studenti registrovani na tema, bez aktualniho uzivatele
        List<StudentData> studentData = temataVSKPManager.vyberRegistrovaneStudenty(searchBean);

        // The last filter drops the actor's own student number. When the actor has no student
        // number the argument is null, equals returns false, and every student is kept.
        List<String> osCisla = studentData.stream().filter(
                vybran ? s -> "A".equals(s.getVybran()) : s -> true).map(
                StudentZaklad::getOsCislo
        ).filter(osCislo -> !osCislo.equals(actualStagUser.getActualOsCislo())).toList();

        if (!osCisla.isEmpty()) {
            // Copies the stream's unmodifiable result into a mutable list for the caller.
            List<String> osCislaList = new ArrayList<>(1);
            osCislaList.addAll(osCisla);

            return osCislaList;
        }

        return null;
    }

    /**
     * Same as the full version, but no study referent sentence is appended.
     */
    private void vytvorNotifikaci(String role, String typ, int kppoidno, String nazev, List<String> osCisla, Long ucitidno, String stagUsername, String pracoviste, String jmeno, String roleCz, String roleEn) {
        vytvorNotifikaci(role, typ, kppoidno, nazev, osCisla, ucitidno, stagUsername, pracoviste, jmeno, roleCz, roleEn, null);
    }

    private void vytvorNotifikaci(String role, String typ, int kppoidno, String nazev, List<String> osCisla, Long ucitidno, String stagUsername, String pracoviste, String jmeno, String roleCz, String roleEn, String studijniReferentka) {
        // The topic id becomes a query parameter, so kppoidno 42 yields
        // "...urlid=temata-vskp&kppoidno=42".
        String cleanUrl = "<cleanurl>?urlid=" + CLEAN_URL_NOTIFIKACE + "&" + CLEAN_URL_PARAM_ID + "=" + kppoidno;
        String cleanUrlMojeVyuka = "<cleanurl>?urlid=" + CLEAN_URL_NOTIFIKACE_MOJE_VYUKA + "&" + CLEAN_URL_PARAM_ID + "=" + kppoidno;

        String typNotifkace = "VSKP_" + typ.toUpperCase();
        // Subjects depend only on the event type, while the message key below also depends on the
        // role, for example "temata.vskp.Notifikace.zprava.nove.VY".
        String predmetCz = resourceInfoCz.getString("temata.vskp.Notifikace.predmet." + typ);
        String predmetEn = resourceInfoEn.getString("temata.vskp.Notifikace.predmet." + typ);
        // Message arguments are the topic name and the author, followed by the role in parentheses
        // when roleCz is not null. The referent sentence is appended only when a referent is
        // given.
        String zpravaCz = resourceInfoCz.getFormattedString("temata.vskp.Notifikace.zprava." + typ + "." + role, new Object[]{nazev, jmeno + (roleCz == null ? "" : " (" + roleCz + ")")})
                + (studijniReferentka == null ? "" : " " + resourceInfoCz.getString("common.Studijni.referentka.studenta") + ": " + studijniReferentka + ".");
        // Whether the parentheses appear depends on roleCz here too; the text inside them is
        // roleEn.
        String zpravaEn = resourceInfoEn.getFormattedString("temata.vskp.Notifikace.zprava." + typ + "." + role, new Object[]{nazev, jmeno + (roleCz == null ? "" : " (" + roleEn + ")")})
                + (studijniReferentka == null ? "" : " " + resourceInfoEn.getString("common.Studijni.referentka.studenta") + ": " + studijniReferentka + ".");

        // Students are notified one by one with the student link. Teacher and guarantor roles are
        // notified only when an id is present. Any other role code goes to all holders of that
        // role at the given workplace or faculty.
        switch (role) {
            case "ST":
                if (osCisla != null && !osCisla.isEmpty()) {
                    for (String osCislo : osCisla) {
                        notifikaceDAO.notifikujStudenta(typNotifkace, osCislo, zpravaCz, cleanUrl, predmetCz, zpravaEn, predmetEn);
                    }
                }
                break;
            case "VY":
            case "FGO":
            case "FGP":
                if (ucitidno != null) {
                    notifikaceDAO.notifikujUzivatele(typNotifkace, ucitidno, stagUsername, zpravaCz, cleanUrlMojeVyuka, predmetCz, zpravaEn, predmetEn);
                }
                break;
            default:
                notifikaceDAO.notifikujUzivatelePracoviste(typNotifkace, role, pracoviste, zpravaCz, cleanUrlMojeVyuka, predmetCz, zpravaEn, predmetEn);
        }
    }

    /**
     * Setter used to inject the DAO that reads field and program guarantors.
     */
    public void setTemataVSKPDAO(TemataVSKPDAO temataVSKPDAO) {
        this.temataVSKPDAO = temataVSKPDAO;
    }

    public void setTemataVSKPManager(TemataVSKPManager temataVSKPManager) {
        this.temataVSKPManager = temataVSKPManager;
    }

    public void setTemataVlastnostiManager(VlastnostiManager temataVlastnostiManager) {
        this.temataVlastnostiManager = temataVlastnostiManager;
    }

    public void setNotifikaceDAO(NotifikaceDAO notifikaceDAO) {
        this.notifikaceDAO = notifikaceDAO;
    }
}
