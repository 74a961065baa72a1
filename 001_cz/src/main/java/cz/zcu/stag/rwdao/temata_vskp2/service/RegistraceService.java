/*
 * Manages a student's registrations on topics: registering, cancelling and reordering priorities,
 * plus a test for whether a user may act for others on a topic. getDataZajemce supplies the
 * working record: the stored registration for the topic's year if there is one, otherwise a new
 * applicant. registrujNaTema checks the rejection state, the deadline and the per-faculty
 * registration limit, then stores the registration with the next priority. zrusRegistraci deletes
 * a registration only for its own student or a related person (isVyucujiciSouvisejiciOsoba), then
 * lowers the following priorities. Each public operation returns StavOperace entries, and most
 * exceptions become CHYBA or VAROVANI entries instead of propagating.
 */
package cz.zcu.stag.rwdao.temata_vskp2.service;

import cz.zcu.logging.Logger;
import cz.zcu.stag.beans.users.StagUser;
import cz.zcu.stag.rwdao.temata_vskp2.bean.RegistrovanaTemata;
import cz.zcu.stag.rwdao.temata_vskp2.bean.StudentZaklad;
import cz.zcu.stag.rwdao.temata_vskp2.bean.TemaData;
import cz.zcu.stag.rwdao.temata_vskp2.bean.TemaVskpVedouciData;
import cz.zcu.stag.rwdao.temata_vskp2.bean.TemataVSKPConstants;
import cz.zcu.stag.rwdao.temata_vskp2.bean.TemataVSKPSearchBean;
import cz.zcu.stag.rwdao.temata_vskp2.bean.TemataVSKPZajemce;
import cz.zcu.util.common.SilentExceptionImpl;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.springframework.dao.DataAccessException;
import org.springframework.dao.DataIntegrityViolationException;
import org.springframework.dao.DuplicateKeyException;

public class RegistraceService extends AbstractService {

    private static final Logger logger = Logger.getLogger(cz.zcu.stag.rwdao.temata_vskp2.service.RegistraceService.class);

    private static final boolean isDebugEnabled = logger.isDebugEnabled();

    /**
     * A plain registration: the deadline is checked and vybran is stored as "N".
     */
    public List<StavOperace> registrujNaTema(int kppoidno, String osCislo, String oboridno, StagUser stagUser, String language) {
        return registrujNaTema(kppoidno, osCislo, oboridno, stagUser, language, false);
    }

    /**
     * prideleni true is the assignment path: it skips the deadline and stores vybran "A". After
     * the pre-checks, only one outcome entry is added, plus a possible log-failure CHYBA.
     */
    public List<StavOperace> registrujNaTema(int kppoidno, String osCislo, String oboridno, StagUser stagUser, String language, boolean prideleni) {
        List<StavOperace> operace = new ArrayList<>();

        TemataVSKPSearchBean searchBeanTema = new TemataVSKPSearchBean();
        searchBeanTema.setKppoidno(kppoidno);
        TemaData temaData = temataVSKPManager.vyberTemaPodleId(searchBeanTema);
        if (temaData == null) {
            operace.add(new StavOperace(StavOperace.OperaceTyp.CHYBA, "temata.vskp.Nebylo.mozne.nacist.tema"));
            return operace;
        }
        boolean jePraceZamitnuta = vlastnostiManager.jeStavemZamitnuti(temaData.getStavValidace());
        if (jePraceZamitnuta) {
            operace.add(new StavOperace(StavOperace.OperaceTyp.CHYBA, "temata.vskp.Tema.nelze.registrovat"));
            return operace;
        }

        // The registration deadline does not apply when the topic is being assigned
        if (!prideleni) {
            Date registraceDo = temaData.getRegistraceDoDate();
            Date currentDate = new Date();
            // Only a deadline strictly before now rejects. A deadline equal to the current
            // millisecond still passes.
            if (registraceDo.getTime() < currentDate.getTime()) {
                operace.add(new StavOperace(StavOperace.OperaceTyp.CHYBA, "temata.vskp.Jiz.po.dobe.registrace"));
                return operace;
            }
        }

        // data may be the stored registration or a new applicant. In both cases its kppoidno and
        // osCislo are the ones requested.
        TemataVSKPZajemce data = getDataZajemce(kppoidno, osCislo, oboridno);
        StudentZaklad student = temataVSKPManager.getStudentPodleOsCislo(osCislo);
        data.setVybran(prideleni ? "A" : "N");
        try {
            logger.info("Temata VSKP - registrace na tema:", data);
            // Without a given field of study the student's first one is used
            if (data.getOboridno() == null || data.getOboridno().equals(0L)) {
                // Rows come back as maps. The first row's OBORIDNO value is cast to BigDecimal and
                // narrowed to long. When no rows are found, the error is only logged and the
                // registration continues with oboridno still unset.
                List<Map> studijniObory = temataVSKPManager.vyberObory(data.getOsCislo(), language);
                if (studijniObory != null && studijniObory.size() > 0) {
                    data.setOboridno(((BigDecimal) studijniObory.get(0).get("OBORIDNO")).longValue());
                } else {
                    logger.error("Temata VSKP - nebyly nalezeny zadne studijni obory: ", data.getOsCislo());
                }
            }
            TemataVSKPSearchBean searchBeanRegistrace = new TemataVSKPSearchBean();
            searchBeanRegistrace.setOsCislo(data.getOsCislo());
            searchBeanRegistrace.setRokZadani(data.getRokZadani());
            // This list is used only for its size, to compute the new priority.
            List<RegistrovanaTemata> vskpDataList = temataVSKPManager.vyberRegistrovanaTemata(searchBeanRegistrace);

            String fakulta = student.getFakulta();

            Long maxPocetRegistraci = vlastnostiManager.getMaxPocetRegistraci(fakulta);
            Long pocetRegistrovanychTematStudenta = temataVSKPManager.ziskejPocetRegistrovanychTematStudenta(searchBeanRegistrace, fakulta);
            // The limit is compared with the manager's count, not with the list size. For example,
            // a limit of 3 with 3 counted registrations gives 3 <= 3: the result is a VAROVANI and
            // nothing is stored.
            if (maxPocetRegistraci <= pocetRegistrovanychTematStudenta) {
                operace.add(new StavOperace(StavOperace.OperaceTyp.VAROVANI, "temata.vskp.Dosazeno.max.registraci"));
                return operace;
            }

            // The new registration gets the lowest priority
            data.setPriorita(vskpDataList.size() + 1);
            int registrovano = temataVSKPManager.registrujNaTema(data, null, stagUser);
            if (registrovano > 0) {
                operace.add(new StavOperace(StavOperace.OperaceTyp.OK, "temata.vskp.Tema.uspesne.registrovano"));
                String logMsg = stagUser.getJmenoPrijmeniTituly() + " (" +
                        stagUser.getActualRole().getRole().getValueCs() +
                        (stagUser.isActualStudent() ? " - " + stagUser.getActualStudentRole().getOsCislo() : "") +
                        ") " + (stagUser.isActualStudent() && data.getOsCislo().equals(stagUser.getActualOsCislo()) ? " se zaregistroval(a) na téma." :
                        " zaregistroval(a) na téma studenta " + student.getJmenoPrijmeniTituly() + " (" + data.getOsCislo() + "). ");
                zalogujZmenu(data.getKppoidno(), logMsg, operace, logger);
            }
        } catch (DuplicateKeyException e) {
            operace.add(new StavOperace(StavOperace.OperaceTyp.VAROVANI, "temata.vskp.Duplikovany.klic"));
        } catch (DataIntegrityViolationException e) {
            // The catch order is a requirement. For this case, userError receives only the
            // localized message, not the exception, so no stack trace is passed.
            logger.userError("Temata VSKP - chyba pri registraci, tema jiz neexistuje: ", data, e.getLocalizedMessage());
            operace.add(new StavOperace(StavOperace.OperaceTyp.CHYBA, "temata.vskp.Tema.jiz.neexistuje"));
        } catch (Exception e) {
            logger.error("Temata VSKP - chyba pri registraci na tema:", data, e);
            operace.add(new StavOperace(StavOperace.OperaceTyp.CHYBA, "temata.vskp.Tema.nebylo.registrovano"));
        }
        return operace;
    }

    /**
     * Because && binds tighter than ||, the result is true when any one of five things holds.
     * First: "VY" is among the roles this role may represent, the user is a study referent and the
     * faculty matches. Second: a department user's department equals the topic's pracoviste.
     * Third, fourth and fifth: the user is an administrator, a prorektor, or one of the vedouci by
     * ucitidno. temaData and its vedouci list are read before the role check, so both must be
     * non-null.
     */
    public boolean isVyucujiciSouvisejiciOsoba(StagUser stagUser, TemaData temaData) {
        String[] zastupovaneRole = TemataVSKPConstants.MUZE_ZASTOUPIT.get(stagUser.getActualIdRole());
        List<Long> souvisejiciOsoby = temaData.getVedouci().stream().map(TemaVskpVedouciData::getUcitidno).toList();
        // A role with no entry in MUZE_ZASTOUPIT returns false here, even for administrators or
        // vedouci.
        if (zastupovaneRole == null) {
            return false;
        }

        return Arrays.asList(zastupovaneRole).contains("VY") && stagUser.isActualStudijniReferentka() && stagUser.getActualFakultaId().equals(temaData.getFakulta()) ||
                (stagUser.isActualKatedra() && stagUser.getActualKatedraId().equals(temaData.getPracoviste())) ||
                stagUser.isActualAdministrator() ||
                stagUser.isActualProrektor() ||
                souvisejiciOsoby.stream().anyMatch(ucitidno -> ucitidno.equals(stagUser.getActualUcitIdno()));
    }

    /**
     * When the delete affects no rows, no entry is added at all, so the returned list can be
     * empty.
     */
    public List<StavOperace> zrusRegistraci(int kppoidno, String osCislo, StagUser stagUser) {
        List<StavOperace> operace = new ArrayList<>();
        TemataVSKPZajemce data = getDataZajemce(kppoidno, osCislo, null);
        StudentZaklad student = temataVSKPManager.getStudentPodleOsCislo(osCislo);
        // The topic and the student are loaded before the try, so exceptions from these lookups
        // reach the caller.
        TemaData tema = temataVSKPManager.vyberTemaPodleId(new TemataVSKPSearchBean(kppoidno));
        try {
            logger.info("Temata VSKP - mazani registrace na tema:", data);
            if ((stagUser.isActualStudent() && data.getOsCislo().equals(stagUser.getActualOsCislo())) || isVyucujiciSouvisejiciOsoba(stagUser, tema)) {
                int smazano = temataVSKPManager.smazRegistraci(data, stagUser);
                if (smazano > 0) {
                    operace.add(new StavOperace(StavOperace.OperaceTyp.OK, "temata.vskp.Tema.uspesne.odregistrovano"));
                    String logMsg = stagUser.getJmenoPrijmeniTituly() + " (" +
                            stagUser.getActualRole().getRole().getValueCs() +
                            (stagUser.isActualStudent() ? " - " + stagUser.getActualStudentRole().getOsCislo() : "") +
                            ") " + (stagUser.isActualStudent() && data.getOsCislo().equals(stagUser.getActualOsCislo()) ? " se odregistroval(a) z tématu." :
                            " odregistroval(a) z tématu studenta " + student.getJmenoPrijmeniTituly() + " (" + data.getOsCislo() + "). ");
                    zalogujZmenu(data.getKppoidno(), logMsg, operace, logger);
                }
                // This runs only after a successful delete, in its own try. A failure here keeps
                // the OK entry and adds a separate CHYBA. The stored record returned by
                // getDataZajemce carries the removed registration's priority.
                try {
                    if (smazano > 0) {
                        temataVSKPManager.snizNasledujiciPriority(data);
                    }
                } catch (Exception e) {
                    logger.error("Temata VSKP - nastala chyba pri uprave priorit", e);
                    operace.add(new StavOperace(StavOperace.OperaceTyp.CHYBA, "temata.vskp.Nelze.zmenit.prioritu"));
                }
            } else {
                // This is thrown inside the outer try, so the catch below logs it and turns it
                // into a CHYBA. The caller never sees the exception.
                throw new SilentExceptionImpl("Uživatel nemá právo zrušit registraci.");
            }
        } catch (Exception e) {
            logger.error("Temata VSKP - chyba pri mazani registrace na tema:", data, e);
            operace.add(new StavOperace(StavOperace.OperaceTyp.CHYBA, "temata.vskp.Tema.nebylo.odregistrovano"));
        }
        return operace;
    }

    /**
     * No permission check is made here. For example, moving a stored registration from priority 3
     * to 1 calls presunPodlePriorit with data holding 1 and staraPriorita 3. Any nonzero return
     * means failure.
     */
    public List<StavOperace> zmenPriority(int kppoidno, String osCislo, int novaPriorita) {
        List<StavOperace> operace = new ArrayList<>();
        try {
            TemataVSKPZajemce data = getDataZajemce(kppoidno, osCislo, null);
            // The old value must be read before setPriorita overwrites it on the same object.
            int staraPriorita = data.getPriorita();
            data.setPriorita(novaPriorita);
            int returnVal = temataVSKPManager.presunPodlePriorit(data, staraPriorita);
            if (returnVal != 0) {
                operace.add(new StavOperace(StavOperace.OperaceTyp.CHYBA, "temata.vskp.Nelze.zmenit.prioritu"));
                return operace;
            }
            operace.add(new StavOperace(StavOperace.OperaceTyp.OK, "temata.vskp.Priorita.zmenena"));
        } catch (DataAccessException e) {
            logger.error("Temata VSKP - nastala chyba pri uprave priorit", e);
            operace.add(new StavOperace(StavOperace.OperaceTyp.CHYBA, "temata.vskp.Nelze.zmenit.prioritu"));
        }
        return operace;
    }

    // Returns the stored registration of the student for the topic, or a new applicant if there is none
    private TemataVSKPZajemce getDataZajemce(int kppoidno, String osCislo, String oboridno) {
        TemataVSKPSearchBean searchBeanTema = new TemataVSKPSearchBean();
        searchBeanTema.setKppoidno(kppoidno);
        TemaData temaData = temataVSKPManager.vyberTemaPodleId(searchBeanTema);

        TemataVSKPSearchBean searchBean = new TemataVSKPSearchBean();
        searchBean.setOsCislo(osCislo);
        // When the topic is not found, the search runs without a year, and the new applicant has
        // no year either.
        if (temaData != null) {
            searchBean.setRokZadani(temaData.getRokZadani());
        }
        List<RegistrovanaTemata> registrovanaTemata = temataVSKPManager.vyberRegistrovanaTemata(searchBean);
        // Matches on getKppoidno, the topic id itself. Returning dbData as TemataVSKPZajemce means
        // RegistrovanaTemata is a subtype of it.
        RegistrovanaTemata dbData = registrovanaTemata.stream().filter(t -> t.getKppoidno() == kppoidno).findFirst().orElse(null);
        if (dbData == null) {
            TemataVSKPZajemce data = new TemataVSKPZajemce();
            data.setKppoidno(kppoidno);
            data.setOsCislo(osCislo);
            // A null or empty oboridno gives null. A non-numeric one makes Long.valueOf throw
            // NumberFormatException. A stored record ignores this parameter.
            data.setOboridno(oboridno != null && !oboridno.isEmpty() ? Long.valueOf(oboridno) : null);
            if (temaData != null) {
                data.setRokZadani(temaData.getRokZadani());
            }
            return data;
        } else {
            return dbData;
        }
    }


}
