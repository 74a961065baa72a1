/*
 * Assigns a topic to a student and removes that assignment, collecting StavOperace entries with
 * message codes for the caller. pridelTema runs its checks in a fixed order: the student is
 * registered, the topic loads, the topic is not in a rejection state, and the per-faculty
 * assignment limit is not reached. Only then does it mark the registration with vybran "A" through
 * upravRegistraci. For a framework topic it first creates a derived topic and links it to the
 * registration. odeberTema marks the registration "N", deletes the linked derived topic and clears
 * the link. DataAccessException is turned into a CHYBA entry, and successful changes are written
 * to the topic log.
 */
package cz.zcu.stag.rwdao.temata_vskp2.service;

import cz.zcu.logging.Logger;
import cz.zcu.stag.beans.users.StagUser;
import cz.zcu.stag.rwdao.temata_vskp2.bean.RegistrovanaTemata;
import cz.zcu.stag.rwdao.temata_vskp2.bean.StudentData;
import cz.zcu.stag.rwdao.temata_vskp2.bean.StudentZaklad;
import cz.zcu.stag.rwdao.temata_vskp2.bean.TemaData;
import cz.zcu.stag.rwdao.temata_vskp2.bean.TemataVSKPSearchBean;
import cz.zcu.stag.rwdao.temata_vskp2.bean.TemataVSKPZajemce;

import java.util.ArrayList;
import java.util.List;

import org.springframework.dao.DataAccessException;

public class PrideleniService extends AbstractService {

    /**
     * This logger is also handed to zalogujZmenu, so log-write failures are reported under this
     * class.
     */
    private static final Logger logger = Logger.getLogger(cz.zcu.stag.rwdao.temata_vskp2.service.PrideleniService.class);

    private static final boolean isDebugEnabled = logger.isDebugEnabled();

    /**
     * Each failed check adds a single CHYBA and returns before any write. The list holds OK
     * entries only when the derived-topic insert or the registration update succeeds.
     */
    public List<StavOperace> pridelTema(int kppoidno, String osCislo, StagUser stagUser) {
        List<StavOperace> operace = new ArrayList<>();

        // Only a student registered for the topic can be assigned to it
        TemataVSKPSearchBean searchBeanRegistrace = new TemataVSKPSearchBean();
        searchBeanRegistrace.setKppoidno(kppoidno);
        List<StudentData> registrovaniStudentiList = temataVSKPManager.vyberRegistrovaneStudenty(searchBeanRegistrace);
        // osCislo is the receiver of equals, so it must be non-null. Registered students whose
        // getOsCislo is null never match.
        boolean jeStudentRegistrovany = registrovaniStudentiList.stream().anyMatch(s -> osCislo.equals(s.getOsCislo()));
        if (!jeStudentRegistrovany) {
            operace.add(new StavOperace(StavOperace.OperaceTyp.CHYBA, "temata.vskp.Tema.nelze.pridelit"));
            return operace;
        }

        TemataVSKPZajemce data = new TemataVSKPZajemce();
        data.setKppoidno(kppoidno);
        data.setOsCislo(osCislo);
        TemaData temaData = nactiTemaPodleId(kppoidno);
        if (temaData == null) {
            operace.add(new StavOperace(StavOperace.OperaceTyp.CHYBA, "temata.vskp.Nebylo.mozne.nacist.tema"));
            return operace;
        }
        boolean jePraceZamitnuta = vlastnostiManager.jeStavemZamitnuti(temaData.getStavValidace());
        if (jePraceZamitnuta) {
            operace.add(new StavOperace(StavOperace.OperaceTyp.CHYBA, "temata.vskp.Tema.nelze.pridelit"));
            return operace;
        }
        // The topic's year is copied so the update and the assignment count below both refer to
        // the same year.
        data.setRokZadani(temaData.getRokZadani());
        data.setVybran("A");
        try {
            logger.info("Temata VSKP - prideleni tematu studentovi:", data);
            TemataVSKPSearchBean searchBean = new TemataVSKPSearchBean();
            searchBean.setOsCislo(osCislo);
            searchBean.setRokZadani(temaData.getRokZadani());
            StudentZaklad student = temataVSKPManager.getStudentPodleOsCislo(osCislo);
            Long pocetPridelenychTematStudenta = temataVSKPManager.ziskejPocetPridelenychTematStudenta(searchBean);
            Long maxPrideleni = vlastnostiManager.getMaxPocetPraciProStudenta(student.getFakulta());
            // Both Long values are unboxed for this comparison. For example, with a limit of 2 and
            // 2 topics already assigned in that year, 2 >= 2 rejects the assignment.
            if (pocetPridelenychTematStudenta >= maxPrideleni) {
                operace.add(new StavOperace(StavOperace.OperaceTyp.CHYBA, "temata.vskp.Chyba.student.max.prideleni"));
                return operace;
            }
            // A framework topic ("R") gets a derived topic ("D") created for the student
            if ("R".equals(temaData.getTypTematu())) {
                // This call changes temaData itself: its type becomes "D" and, on success, its
                // kppoidno becomes the new topic's id. The log at the end still uses the kppoidno
                // parameter, so that entry goes to the framework topic.
                vytvorTemaKDoplneni(temaData, stagUser, data, student, operace);
            } else {
                // 0 is stored as "no derived topic". odeberTema checks for 0 before deleting a
                // derived topic.
                data.setDoplnovaneKppoidno(0);
            }
            // Only a positive return counts as success. With 0, no status is added for the update
            // and nothing is logged.
            int prideleno = temataVSKPManager.upravRegistraci(data, null, stagUser);
            if (prideleno > 0) {
                operace.add(new StavOperace(StavOperace.OperaceTyp.OK, "temata.vskp.Tema.prideleno"));
                String logMsg = stagUser.getJmenoPrijmeniTituly() + " (" +
                        stagUser.getActualRole().getRole().getValueCs() + ") přidělil(a) téma studentovi " +
                        student.getJmenoPrijmeniTituly() + " (" + data.getOsCislo() + ").";
                zalogujZmenu(kppoidno, logMsg, operace, logger);
            }
        } catch (DataAccessException e) {
           logger.error("Temata VSKP - chyba pri prideleni tematu studentovi:", data, e);
            operace.add(new StavOperace(StavOperace.OperaceTyp.CHYBA, "temata.vskp.Tema.neprideleno"));
        }
        return operace;
    }

    /**
     * Uses the loaded framework topic as the template for the insert. vlozNoveTema returns the new
     * id, and 0 is treated as failure: in that case no OK entry is added, nothing is logged and
     * the doplnovane id on data is left untouched.
     */
    private void vytvorTemaKDoplneni(TemaData temaData, StagUser stagUser, TemataVSKPZajemce data, StudentZaklad student, List<StavOperace> operace) {
        temaData.setTypTematu("D");
        // The type must change before this lookup so the initial approval state is the one for
        // "D", not "R".
        temaData.setStavValidace(vlastnostiManager.getPocatecniStavSchvalovani(temaData.getTypTematu()));
        logger.info("Temata VSKP - vkladani tematu k doplneni:", temaData);
        int doplnovaneKppoidno = temataVSKPManager.vlozNoveTema(temaData, null);
        if (doplnovaneKppoidno != 0) {
            operace.add(new StavOperace(StavOperace.OperaceTyp.OK, "temata.vskp.Doplnene.tema.vytvoreno"));
            temaData.setKppoidno(doplnovaneKppoidno);
            String logMsg = stagUser.getJmenoPrijmeniTituly() + " (" +
                    stagUser.getActualRole().getRole().getValueCs() +
                    (stagUser.isActualStudent() ? " - " + stagUser.getActualStudentRole().getOsCislo() : "") +
                    ") vytvořil(a) doplňované téma z rámcového tématu a přidělil(a) ho studentovi " +
                    student.getJmenoPrijmeniTituly() + " (" + data.getOsCislo() + ").";
            zalogujZmenu(doplnovaneKppoidno, logMsg, operace, logger);
            // This link is what odeberTema later reads back as getDoplnovaneKppoidno to delete the
            // derived topic.
            data.setDoplnovaneKppoidno(doplnovaneKppoidno);
        }
    }

    /**
     * Does not check whether the student is registered. It loads the topic, marks the registration
     * "N", removes a derived topic linked to a framework topic and logs on success. Only
     * DataAccessException is caught.
     */
    public List<StavOperace> odeberTema(int kppoidno, String osCislo, StagUser stagUser) {
        List<StavOperace> operace = new ArrayList<>();
        TemataVSKPZajemce data = new TemataVSKPZajemce();
        data.setKppoidno(kppoidno);
        data.setOsCislo(osCislo);
        TemaData temaData = nactiTemaPodleId(kppoidno);
        if (temaData == null) {
            operace.add(new StavOperace(StavOperace.OperaceTyp.CHYBA, "temata.vskp.Nebylo.mozne.nacist.tema"));
            return operace;
        }
        data.setRokZadani(temaData.getRokZadani());
        data.setVybran("N");
        try {
            logger.info("Temata VSKP - odebrani tematu studentovi:", data);
            TemataVSKPSearchBean searchBean = new TemataVSKPSearchBean();
            searchBean.setOsCislo(osCislo);
            searchBean.setRokZadani(temaData.getRokZadani());
            List<RegistrovanaTemata> registrovanaTemata = temataVSKPManager.vyberRegistrovanaTemata(searchBean);
            // Matches on getRamcoveKppoidno, the framework id stored with the registration, not on
            // getKppoidno. Only the first match in the student's registrations for that year is
            // used.
            RegistrovanaTemata dbData = registrovanaTemata.stream().filter(t -> t.getRamcoveKppoidno() == kppoidno).findFirst().orElse(null);
            // The derived topic created from a framework topic is deleted together with the assignment
            if (dbData != null && "R".equals(temaData.getTypTematu())) {
                if (dbData.getDoplnovaneKppoidno() != 0) {
                    TemaData tema = new TemaData();
                    tema.setKppoidno(dbData.getDoplnovaneKppoidno());
                    // The derived topic is deleted before upravRegistraci runs. If the update then
                    // throws, the catch below only reports it, and the deleted topic is not
                    // restored here.
                    temataVSKPManager.smazTema(tema);
                    operace.add(new StavOperace(StavOperace.OperaceTyp.OK, "temata.vskp.Tema.doplnene.odstraneno"));
                }
            }
            // null clears the link for every topic type, unlike the 0 that pridelTema stores.
            data.setDoplnovaneKppoidno(null);
            data.setRokZadani(temaData.getRokZadani());
            int odebrano = temataVSKPManager.upravRegistraci(data, null, stagUser);
            if (odebrano > 0) {
                operace.add(new StavOperace(StavOperace.OperaceTyp.OK, "temata.vskp.Tema.odebrano"));
                // The student is loaded only after a successful update, and only for the log text.
                StudentZaklad student = temataVSKPManager.getStudentPodleOsCislo(data.getOsCislo());
                String logMsg = stagUser.getJmenoPrijmeniTituly() + " (" +
                        stagUser.getActualRole().getRole().getValueCs() + ") odebral(a) téma studentovi " +
                        student.getJmenoPrijmeniTituly() + " (" + data.getOsCislo() + ").";
                zalogujZmenu(kppoidno, logMsg, operace, logger);
            }
        } catch (DataAccessException e) {
            logger.error("Temata VSKP - chyba pri odebrani tematu studentovi:", data, e);
            operace.add(new StavOperace(StavOperace.OperaceTyp.CHYBA, "temata.vskp.Tema.neodebrano"));
        }
        return operace;
    }

    /**
     * Returns whatever vyberTemaPodleId gives for the id. Both callers treat null as "topic could
     * not be loaded" and stop.
     */
    private TemaData nactiTemaPodleId(int kppoidno) {
        TemataVSKPSearchBean searchBean = new TemataVSKPSearchBean();
        searchBean.setKppoidno(kppoidno);
        return temataVSKPManager.vyberTemaPodleId(searchBean);
    }
}
