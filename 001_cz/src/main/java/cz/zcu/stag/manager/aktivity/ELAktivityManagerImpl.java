/*
 * Wraps the e-learning DAO and records in a shared cache when a course creation procedure was run
 * for a subject or a schedule event, so a freshly created course can be shown before the database
 * lists it. vytvorKurz stores the current time under a key built from a prefix, the item's
 * identifiers and the system id; the two search methods drop that entry once the DAO returns an
 * activity inserted after the stored time, and the two cached lookups report which items still
 * have an entry. Dependencies arrive through the setters and must be set before any call.
 */
package cz.zcu.stag.manager.aktivity;

import cz.zcu.cache.Cache;
import cz.zcu.stag.dao.aktivity.ELAktivitaParametry;
import cz.zcu.stag.dao.aktivity.ELAktivitaPredmet;
import cz.zcu.stag.dao.aktivity.ELAktivitaRA;
import cz.zcu.stag.dao.aktivity.ELAktivitaStoredProcedure;
import cz.zcu.stag.dao.aktivity.ELAktivitaVazba;
import cz.zcu.stag.dao.aktivity.ELAktivityDAO;
import cz.zcu.stag.dao.aktivity.ELSearchBean;
import cz.zcu.stag.dao.aktivity.ELStudentKurzu;
import cz.zcu.stag.dao.aktivity.ELSystemAktivita;
import cz.zcu.stag.manager.ParametryStaguManager;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ELAktivityManagerImpl implements ELAktivityManager {

    private ELAktivityDAO elAktivityDAO;

    private ParametryStaguManager parametryStaguManager;

    //cache s casem zalozeni kurzu predmetu i RA
    private Cache dynamicDataCache;

    /**
     * Keys have no separator after the prefix: subject "KIV", "PPA1", year "2020", system 5 gives
     * "Moodle_predmet_zalozeni_kurzKIV_PPA1_2020_5". Every method building a key must use the same
     * order and separators or lookups miss.
     */
    private static final String CACHE_PREFIX_PREDMET_KURZ = "Moodle_predmet_zalozeni_kurz";
    private static final String CACHE_PREFIX_RA_KURZ = "Moodle_ra_zalozeni_kurz";

    @Override
    public List<ELAktivitaPredmet> vyhledejPredmety(ELSearchBean searchBean) {
        List<ELAktivitaPredmet> predmety = elAktivityDAO.selectPredmety(searchBean);
        for (ELAktivitaPredmet predmet : predmety) {
            final String key = CACHE_PREFIX_PREDMET_KURZ + predmet.getPracZkr() + "_" + predmet.getZkrPredm() + "_" + predmet.getRokVarianty() + "_" + searchBean.getElsyidno();
            LocalDateTime vytvoreni = (LocalDateTime) dynamicDataCache.get(key);
            if (vytvoreni != null) { //kurz byl nedavno zalozen
                // Counts this subject's activities inserted strictly after the cached creation
                // time; an activity inserted at exactly that time does not count.
                long count = predmet.getAktivity().stream()
                        .filter(p -> p.getPracZkr().equals(predmet.getPracZkr()) && p.getZkrPredm().equals(predmet.getZkrPredm()) && p.getRokVarianty().equals(predmet.getRokVarianty()))
                        .filter(p -> p.getDateOfInsert().isAfter(vytvoreni))
                        .count();
                // With no newer activity the entry stays, so the course is still reported as
                // pending by vyhledejCachedPredmety.
                if (count > 0) { //kurz uz je v seznamu aktivit, zaznam v cache neni potreba
                    dynamicDataCache.remove(key);
                }
            }
        }
        return predmety;
    }

    @Override
    public List<ELAktivitaRA> vyhledejRA(ELSearchBean searchBean) {
        List<ELAktivitaRA> rozvrhoveAkce = elAktivityDAO.selectRA(searchBean);
        for (ELAktivitaRA ra : rozvrhoveAkce) {
            // Same key as vytvorKurz builds for an event: prefix, event id, "_", system id.
            final String key = CACHE_PREFIX_RA_KURZ + ra.getRoakidno() + "_" + searchBean.getElsyidno();
            LocalDateTime vytvoreni = (LocalDateTime) dynamicDataCache.get(key);
            if (vytvoreni != null) { //kurz byl nedavno zalozen
                long count = ra.getAktivity().stream()
                        .filter(r -> r.getRoakidno() == ra.getRoakidno())
                        .filter(r -> r.getDateOfInsert().isAfter(vytvoreni))
                        .count();
                // The entry is removed only when a newer activity for the same event is found;
                // otherwise it stays.
                if (count > 0) { //v seznamu aktivit jsou kurzy pridane po zalozeni
                    dynamicDataCache.remove(key);
                }
            }
        }
        return rozvrhoveAkce;
    }

    @Override
    public Map vytvorKurz(ELAktivitaParametry parametry) {
        ELAktivitaStoredProcedure proceduruProVytvoreniKurzu = elAktivityDAO.getProceduruProVytvoreniKurzu();
        Map execute = proceduruProVytvoreniKurzu.execute(parametry);
        // A null event id means the course belongs to a subject variant, otherwise to the schedule
        // event.
        if (parametry.getRoakidno() == null) {
            // The time is stored after execute returns, so if the procedure throws, nothing is
            // cached and the exception propagates.
            dynamicDataCache.insert(CACHE_PREFIX_PREDMET_KURZ + parametry.getPracZkr() + "_" + parametry.getZkrPredm() + "_" + parametry.getRokVarianty() + "_" + parametry.getElsyidno(), LocalDateTime.now());
        } else {
            dynamicDataCache.insert(CACHE_PREFIX_RA_KURZ + parametry.getRoakidno() + "_" + parametry.getElsyidno(), LocalDateTime.now());
        }
        return execute;
    }

    @Override
    public void pridejVazbu(int roakidno, int elakidno) {
        ELAktivitaVazba vazba = new ELAktivitaVazba();
        vazba.setElakIdno(elakidno);
        vazba.setRoakIdno((long) roakidno);
        elAktivityDAO.insertAktivitaVazba(vazba);
    }

    @Override
    public void pridejVazbu(String pracZkr, String zkrPredm, String rokVarianty, int elakidno) {
        ELAktivitaVazba vazba = new ELAktivitaVazba();
        vazba.setPracZkr(pracZkr);
        vazba.setZkrPredm(zkrPredm);
        vazba.setRokVarianty(rokVarianty);
        vazba.setElakIdno(elakidno);
        elAktivityDAO.insertAktivitaVazba(vazba);
    }

    @Override
    public boolean pouzitNovyMoodle() {
        // True only for the exact value "A"; a missing or any other value means the old mode.
        return "A".equals(parametryStaguManager.selectTextovyParametrUniv("MOODLE_NOVA_APLIKACE"));
    }

    @Override
    public List<ELAktivitaVazba> vyhledejVazby(ELSearchBean searchBean) {
        return elAktivityDAO.selectVazby(searchBean);
    }

    @Override
    public List<ELStudentKurzu> vyhledejStudentyKurzu(long elakIdno) {
        return elAktivityDAO.selectStudentiKurzu(elakIdno);
    }

    @Override
    public int odstranStudentaZKurzu(ELStudentKurzu student) {
        return elAktivityDAO.deleteStudentaKurzu(student);
    }

    @Override
    public List<String> vyhledejCachedPredmety(List<ELAktivitaPredmet> predmety, Long elsyidno) {
        List<String> list = new ArrayList<>();
        for (ELAktivitaPredmet predmet : predmety) {
            if (dynamicDataCache.containsKey(CACHE_PREFIX_PREDMET_KURZ + predmet.getPracZkr() + "_" + predmet.getZkrPredm() + "_" + predmet.getRokVarianty() + "_" + elsyidno)) {
                // The returned entry joins the three identifiers without separators, e.g.
                // "KIVPPA12020", so callers must compare in that form.
                list.add(predmet.getPracZkr() + predmet.getZkrPredm() + predmet.getRokVarianty());
            }
        }
        return list;
    }

    @Override
    public List<String> vyhledejCachedRA(List<ELAktivitaRA> raList, Long elsyidno) {
        List<String> list = new ArrayList<>();
        for (ELAktivitaRA ra : raList) {
            if (dynamicDataCache.containsKey(CACHE_PREFIX_RA_KURZ + ra.getRoakidno() + "_" + elsyidno)) {
                // Event ids are returned as decimal strings, e.g. 1234 becomes "1234".
                list.add(String.valueOf(ra.getRoakidno()));
            }
        }
        return list;
    }

    @Override
    public List<ELSystemAktivita> vyhledejVazbyAktivitySystemu(ELSearchBean searchBean) {
        List<ELSystemAktivita> aktivitaList = elAktivityDAO.selectVazbyAktivitySystemu(searchBean);
        return aktivitaList;
    }

    public void setElAktivityDAO(ELAktivityDAO elAktivityDAO) {
        this.elAktivityDAO = elAktivityDAO;
    }

    public void setParametryStaguManager(ParametryStaguManager parametryStaguManager) {
        this.parametryStaguManager = parametryStaguManager;
    }

    public void setDynamicDataCache(Cache dynamicDataCache) {
        this.dynamicDataCache = dynamicDataCache;
    }
}
