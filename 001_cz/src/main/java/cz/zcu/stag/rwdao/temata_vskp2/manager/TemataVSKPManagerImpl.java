/*
 * Service layer between callers and TemataVSKPDAO that adds rules, notifications and caching on
 * top of plain DAO reads and writes. It decides which next approval states a user may pick, and
 * whether a user may edit or delete a record, using the user's role, the record's pracoviste and
 * type, and settings read from VlastnostiManager. Listings are reordered so each "D" entry follows
 * the entry whose kppoidno equals its ramcoveKppoidno. Inserts, updates and state changes queue
 * notifications through TemataNotifikaceManager. Some reads go through dynamicDataCache under the
 * key prefixes at the end of the class, and the write methods evict those same keys. Every
 * collaborator is injected through a setter and must be set before any method is called.
 */
package cz.zcu.stag.rwdao.temata_vskp2.manager;

import cz.zcu.cache.Cache;
import cz.zcu.logging.Logger;
import cz.zcu.portlets.HelperFunctions;
import cz.zcu.stag.beans.ciselniky.nove.CiselnikItemNew;
import cz.zcu.stag.beans.ciselniky.nove.KeyValueLocalized;
import cz.zcu.stag.beans.users.StagUser;
import cz.zcu.stag.dao.student.StudentDAO;
import cz.zcu.stag.manager.ciselniky.nove.CiselnikyManagerNew;
import cz.zcu.stag.rwdao.temata_vskp2.TemataVSKPDAO;
import cz.zcu.stag.rwdao.temata_vskp2.bean.OborovaRadaSmiHodnotit;
import cz.zcu.stag.rwdao.temata_vskp2.bean.OmezeniData;
import cz.zcu.stag.rwdao.temata_vskp2.bean.PrechodovaFunkce;
import cz.zcu.stag.rwdao.temata_vskp2.bean.RegistrovanaTemata;
import cz.zcu.stag.rwdao.temata_vskp2.bean.StudentData;
import cz.zcu.stag.rwdao.temata_vskp2.bean.StudentZaklad;
import cz.zcu.stag.rwdao.temata_vskp2.bean.TemaData;
import cz.zcu.stag.rwdao.temata_vskp2.bean.TemaSeznam;
import cz.zcu.stag.rwdao.temata_vskp2.bean.TemaVskpStudentData;
import cz.zcu.stag.rwdao.temata_vskp2.bean.TemaVskpVedouciData;
import cz.zcu.stag.rwdao.temata_vskp2.bean.TemaZaklad;
import cz.zcu.stag.rwdao.temata_vskp2.bean.TemataVSKPConstants;
import cz.zcu.stag.rwdao.temata_vskp2.bean.TemataVSKPSearchBean;
import cz.zcu.stag.rwdao.temata_vskp2.bean.TemataVSKPZajemce;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import org.joda.time.DateTime;

public class TemataVSKPManagerImpl implements TemataVSKPManager {
    private static final Logger logger = Logger.getLogger(TemataVSKPManagerImpl.class);
    /**
     * Read once when the class is initialised, so a log level changed later is not reflected here.
     */
    private static final boolean isDebugEnabled = logger.isDebugEnabled();

    /**
     * Main data source; nearly every public method ends in one of its calls.
     */
    private TemataVSKPDAO temataVSKPDAO;
    private VlastnostiManager temataVlastnostiManager;
    protected CiselnikyManagerNew ciselnikyManagerNew;
    private StudentDAO studentDAO;
    private TemataNotifikaceManager temataNotifikaceManager;
    /**
     * Shared cache keyed by the TEMA_* prefixes plus ids. Reads fill it through getOrInsert, and
     * writes remove the matching key so the next read goes back to the DAO.
     */
    private Cache dynamicDataCache;

    /**
     * Returns the list unchanged, or a new one-element list holding only its first entry when the
     * user's role does not match the record. That happens for a teacher whose ucitidno differs,
     * for a department role with a different katedra, and for a faculty-level role whose faculty
     * equals neither fakulta nor pracoviste. The input list is not modified, but it must be
     * non-empty whenever a restriction applies, because get(0) throws on an empty list.
     */
    public static List<? extends KeyValueLocalized> omezStavySchvalovaniNaPovolene(List<? extends KeyValueLocalized> nasledujiciStavy, StagUser stagUser, Long ucitidno,
                                                                                   String fakulta, String pracoviste) {
        if ((stagUser.isActualVyucujici() && !stagUser.getActualUcitIdno().equals(ucitidno))
                || ((stagUser.isActualKatedra() || stagUser.getActualRole().isVedouciKatedry()) && !pracoviste.equals(stagUser.getActualKatedraId()))
                || ((stagUser.isActualStudijniReferentka() || stagUser.isActualFakulta() || stagUser.getActualRole().isDekan()) && (!stagUser.getActualFakultaId().equals(fakulta) && !stagUser.getActualFakultaId().equals(pracoviste)))) {
            List<KeyValueLocalized> pom = new ArrayList<>();
            // The first entry is the only state kept for a user who does not match, so the caller
            // can still offer it.
            pom.add(nasledujiciStavy.get(0));
            nasledujiciStavy = pom;
        }
        return nasledujiciStavy;
    }

    /**
     * Like the static variant, except a teacher is judged by the record itself. For typPrace "9"
     * with stavValidace other than 500, the list is trimmed in place with removeIf, so the caller
     * must pass a mutable list. Every other restricted case returns a fresh one-element list.
     * Roles not named in any condition get the list back unchanged. The record is loaded up front
     * even for users who never need it.
     */
    @Override
    public List<? extends KeyValueLocalized> omezStavySchvalovaniNaPovolene(List<? extends KeyValueLocalized> nasledujiciStavy, StagUser stagUser, Long ucitidno,
                                                                            String fakulta, String pracoviste, int kppoidno) {
        TemaData temaData = temataVSKPDAO.selectTemaById(kppoidno);
        // Department and faculty mismatches are checked first, so for those users the teacher
        // rules below never run.
        if (((stagUser.isActualKatedra() || stagUser.getActualRole().isVedouciKatedry()) && !pracoviste.equals(stagUser.getActualKatedraId()))
                || ((stagUser.isActualStudijniReferentka() || stagUser.isActualFakulta() || stagUser.getActualRole().isDekan()) && (!stagUser.getActualFakultaId().equals(fakulta) && !stagUser.getActualFakultaId().equals(pracoviste)))) {
            List<KeyValueLocalized> pom = new ArrayList<>();
            pom.add(nasledujiciStavy.get(0));
            nasledujiciStavy = pom;
        } else {
            if (stagUser.isActualVyucujici()) {
                // If the record is null, or is not of type "9", or its state is 500, the simpler
                // rule in the else branch applies instead.
                if (temaData != null && "9".equals(temaData.getTypPrace()) && temaData.getStavValidace() != 500) {
                    // ponechá se první stav a přechody povolené podle vztahu vyučujícího k tématu
                    List<KeyValueLocalized> neodebirat = new ArrayList<>();
                    // Keys are collected into neodebirat, and every entry whose key is not in it
                    // is removed afterwards. Adding the same key twice is harmless because the
                    // keys end up in a Set.
                    neodebirat.add(nasledujiciStavy.get(0));
                    // Example: for keys [X, "572", "573", "594", "596"], a matching teacher who is
                    // not a "školitel" and no state in 594/596/597 keeps X, "572" and "573". The
                    // removeIf below then drops "594" and "596".
                    if (stagUser.getActualUcitIdno().equals(ucitidno)) {
                        nasledujiciStavy.stream().filter(kVL -> kVL.getKey().equals("572")).findFirst().ifPresent(neodebirat::add);
                        nasledujiciStavy.stream().filter(kVL -> kVL.getKey().equals("573")).findFirst().ifPresent(neodebirat::add);
                    }
                    // A "školitel" entry among the record's vedouci with this ucitidno adds "594"
                    // and "595" on top of "572" and "573".
                    if (temaData.getVedouci().stream().anyMatch(temaVskpVedouciData -> (temaVskpVedouciData.getTypVedouciho().equals("školitel") && temaVskpVedouciData.getUcitidno().equals(ucitidno)))) {
                        nasledujiciStavy.stream().filter(kVL -> kVL.getKey().equals("572")).findFirst().ifPresent(neodebirat::add);
                        nasledujiciStavy.stream().filter(kVL -> kVL.getKey().equals("573")).findFirst().ifPresent(neodebirat::add);
                        nasledujiciStavy.stream().filter(kVL -> kVL.getKey().equals("594")).findFirst().ifPresent(neodebirat::add);
                        nasledujiciStavy.stream().filter(kVL -> kVL.getKey().equals("595")).findFirst().ifPresent(neodebirat::add);
                    }
                    // Only checked while stavValidace is 594, 596 or 597.
                    // jeVOboroveRadeASmiHodnotit runs a further DAO query, so it is evaluated
                    // last.
                    if (List.of(594L, 596L, 597L).contains(temaData.getStavValidace()) && jeVOboroveRadeASmiHodnotit(stagUser, kppoidno)) {
                        // člen oborové rady, který smí studenta hodnotit
                        nasledujiciStavy.stream().filter(kVL -> kVL.getKey().equals("596")).findFirst().ifPresent(neodebirat::add);
                        nasledujiciStavy.stream().filter(kVL -> kVL.getKey().equals("597")).findFirst().ifPresent(neodebirat::add);
                    }
                    Set<String> neodebiratKeys = neodebirat.stream().map(KeyValueLocalized::getKey).collect(Collectors.toSet());
                    // Keys are compared by value, so any entry sharing a key with the first entry
                    // survives as well.
                    nasledujiciStavy.removeIf(stav -> !neodebiratKeys.contains(stav.getKey()));
                } else {
                    // Outside the type "9" rule, a teacher whose id differs from ucitidno only
                    // gets the first state.
                    if (!stagUser.getActualUcitIdno().equals(ucitidno)) {
                        List<KeyValueLocalized> pom = new ArrayList<>();
                        pom.add(nasledujiciStavy.get(0));
                        nasledujiciStavy = pom;
                    }
                }
            }
        }
        return nasledujiciStavy;
    }

    /**
     * True when any osCislo returned by selectOborovaRadaSmiHodnotit for the user's ucitidno
     * matches, ignoring case, the osCislo of any student on the record. It stops at the first
     * match and reloads the record by kppoidno itself.
     */
    private boolean jeVOboroveRadeASmiHodnotit(StagUser stagUser, int kppoidno) {
        List<OborovaRadaSmiHodnotit> oborovaRadaSmiHodnotit = temataVSKPDAO.selectOborovaRadaSmiHodnotit(stagUser.getActualUcitIdno());
        TemaData temaData = temataVSKPDAO.selectTemaById(kppoidno);

        for (OborovaRadaSmiHodnotit radaSmiHodnotit : oborovaRadaSmiHodnotit) {
            String radaSmiHodnotitOsCislo = radaSmiHodnotit.getOsCislo();
            for (TemaVskpStudentData temaVskpStudentData : temaData.getStudenti()) {
                String osCislo = temaVskpStudentData.getOsCislo();
                if (radaSmiHodnotitOsCislo.equalsIgnoreCase(osCislo)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public List<OborovaRadaSmiHodnotit> vyberOborovouRaduSmiHodnotitStudenta(String osCislo) {
        return temataVSKPDAO.selectOborovaRadaSmiHodnotitStudenta(osCislo);
    }

    @Override
    public List<TemaSeznam> vyberTemata(TemataVSKPSearchBean searchBean, int maxPocet) {
        List<TemaSeznam> seznam = temataVSKPDAO.selectTemata(searchBean, maxPocet);
        List<TemaSeznam> odlozeneTypD = new LinkedList<>();
        List<TemaSeznam> sorted = new ArrayList<>(seznam.size());
        for (TemaSeznam tema : seznam) {
            // schvaleno must be set before the zverejneno line, which reads it back through
            // isSchvaleno. rokZadani must parse as an int, or parseInt throws.
            tema.setSchvaleno(temataVlastnostiManager.isPraceSchvalena(tema.getPracoviste(), tema.getTypTematu(), tema.getStavValidace()));
            tema.setZamitnuto(temataVlastnostiManager.jeStavemZamitnuti(tema.getStavValidace()));
            tema.setZverejneno(temataVlastnostiManager.isPraceZverejnena(tema.getPracoviste(), Integer.parseInt(tema.getRokZadani()), tema.isSchvaleno()));

            switch (tema.getTypTematu()) {
                case "D":
                    int position = IntStream.range(0, sorted.size())
                        .filter(i -> sorted.get(i).getKppoidno() == tema.getRamcoveKppoidno())
                        .findFirst()
                        .orElse(-1);
                    if (position != -1) {
                        // Each new "D" with the same parent is inserted at position + 1, ahead of
                        // siblings placed earlier, so siblings end up in reverse arrival order.
                        sorted.add(position + 1, tema);
                    } else {
                        // A "D" whose parent has not appeared yet is deferred. add(0, …) puts
                        // later ones first in the deferred list.
                        odlozeneTypD.add(0, tema);
                    }
                    break;
                case "R":
                    // continue skips a duplicate kppoidno. Otherwise the case falls through on
                    // purpose into the "V"/"S" append.
                    if (sorted.stream().anyMatch(s -> s.getKppoidno() == tema.getKppoidno())) continue;
                case "V":
                case "S":
                    sorted.add(tema);
                    break;
            }
        }
        // odložená témata typu D se zařadí za své rámcové téma, není-li nalezeno, pak na začátek
        for (TemaSeznam tema : odlozeneTypD) {
            // Worked example: input [R1, D2(parent 1), D3(parent 9), S4] gives [R1, D2, S4] after
            // the main loop. D3 then finds no parent (-1) and lands at index 0, giving [D3, R1,
            // D2, S4].
            int position = IntStream.range(0, sorted.size())
                    .filter(i -> sorted.get(i).getKppoidno() == tema.getRamcoveKppoidno())
                    .findFirst()
                    .orElse(-1);
            sorted.add(position + 1, tema);
        }
        return sorted;
    }

    @Override
    public TemaData vyberTemaPodleId(TemataVSKPSearchBean searchBean) {
        return temataVSKPDAO.selectTemaById(searchBean);
    }

    @Override
    public List<StudentData> vyberRegistrovaneStudenty(TemataVSKPSearchBean searchBean) {
        return temataVSKPDAO.selectRegistrovaneStudenty(searchBean);
    }

    @Override
    public List<RegistrovanaTemata> vyberRegistrovanaTemata(TemataVSKPSearchBean searchBean) {
        // Without rokZadani the query bypasses the cache. With it, results are cached per osCislo
        // and year under the same key that the registration write methods evict.
        if (searchBean.getRokZadani() == null) {
            return temataVSKPDAO.selectRegistrovanaTemata(searchBean);
        } else {
            return
                    dynamicDataCache.getOrInsert(TEMA_STUDENT_ID_KEY + searchBean.getOsCislo() + "_" + searchBean.getRokZadani(),
                            () -> temataVSKPDAO.selectRegistrovanaTemata(searchBean));
        }
    }

    @Override
    public List<PrechodovaFunkce> vyberPrechodoveFunkce() {
        return temataVSKPDAO.selectPrechodoveFunkce();
    }

    @Override
    public int vlozNoveTema(TemaData data, StagUser stagUser) {
        int kppoidno = temataVSKPDAO.insertTema(data);
        if (kppoidno != 0) {
            // The new id is stored on data before insertVedouciTematu, so that call receives the
            // id the insert just produced.
            data.setKppoidno(kppoidno);
            temataVSKPDAO.insertVedouciTematu(data);

            if (stagUser != null) {
                temataNotifikaceManager.pripravNotifikace("nove", kppoidno, stagUser);
                temataNotifikaceManager.pripravNotifikace("schvaluje", kppoidno, stagUser);
                notifikaceSchvaleneCiZamitnuteTema(data, stagUser);
            }
        }
        return kppoidno;
    }

    @Override
    public int upravTema(TemaData data, StagUser stagUser, boolean zmenenStav) {
        int pocet = temataVSKPDAO.updateTema(data);
        if (pocet > 0) {
            temataVSKPDAO.deleteVedouciTematuVsechny(data.getKppoidno());
            temataVSKPDAO.insertVedouciTematu(data);
        }
        if (pocet > 0 && stagUser != null && zmenenStav) {
            temataNotifikaceManager.pripravNotifikace("schvaluje", data.getKppoidno(), stagUser);
            notifikaceSchvaleneCiZamitnuteTema(data, stagUser);
        }
        return pocet;
    }

    @Override
    public int smazTema(TemaZaklad data) {
        // Leader rows are removed before the record. The returned count covers only deleteTema,
        // not the leader rows.
        temataVSKPDAO.deleteVedouciTematuVsechny(data.getKppoidno());
        return temataVSKPDAO.deleteTema(data);
    }

    @Override
    public int zmenStav(TemaZaklad data, StagUser stagUser) {
        int pocet = temataVSKPDAO.updateStav(data);
        if (pocet > 0 && stagUser != null) {
            temataNotifikaceManager.pripravNotifikace("schvaluje", data.getKppoidno(), stagUser);
            notifikaceSchvaleneCiZamitnuteTema(data, stagUser);
        }
        return pocet;
    }

    /**
     * The two checks are independent: a state that VlastnostiManager reports as both approved and
     * rejected would queue both notifications.
     */
    private void notifikaceSchvaleneCiZamitnuteTema(TemaZaklad data, StagUser stagUser) {
        if (temataVlastnostiManager.isPraceSchvalena(data.getPracoviste(), data.getTypTematu(), data.getStavValidace())) {
            temataNotifikaceManager.pripravNotifikace("schvaleno", data.getKppoidno(), stagUser);
        }
        if (temataVlastnostiManager.jeStavemZamitnuti(data.getStavValidace())) {
            temataNotifikaceManager.pripravNotifikace("zamitnuto", data.getKppoidno(), stagUser);
        }
    }

    @Override
    public int registrujNaTema(TemataVSKPZajemce data, Long ucitidno, StagUser stagUser) {
        dynamicDataCache.remove(TEMA_STUDENT_ID_KEY + data.getOsCislo() + "_" + data.getRokZadani());
        int pocet = temataVSKPDAO.insertZajemce(data);
        if (pocet > 0 && stagUser != null) {
            if ("A".equals(data.getVybran())) {
                temataNotifikaceManager.pripravNotifikace("prideleno", data.getKppoidno(), stagUser, data.getOsCislo());
            }
            if ("N".equals(data.getVybran()) && stagUser.isActualStudent() && stagUser.getActualOsCislo().equals(data.getOsCislo())) {
                temataNotifikaceManager.pripravNotifikace("registrovano", data.getKppoidno(), stagUser);
            }
        }
        return pocet;
    }

    @Override
    public int upravRegistraci(TemataVSKPZajemce data, Long ucitidno, StagUser stagUser) {
        dynamicDataCache.remove(TEMA_STUDENT_ID_KEY + data.getOsCislo() + "_" + data.getRokZadani());
        int pocet = temataVSKPDAO.updateZajemce(data);
        if (pocet > 0 && stagUser != null) {
            if ("A".equals(data.getVybran())) {
                temataNotifikaceManager.pripravNotifikace("prideleno", data.getKppoidno(), stagUser, data.getOsCislo());
            }
            if ("N".equals(data.getVybran())) {
                temataNotifikaceManager.pripravNotifikace("odebrano", data.getKppoidno(), stagUser, data.getOsCislo());
            }
        }
        return pocet;
    }

    @Override
    public int smazRegistraci(TemataVSKPZajemce data, StagUser stagUser) {
        dynamicDataCache.remove(TEMA_STUDENT_ID_KEY + data.getOsCislo() + "_" + data.getRokZadani());
        int pocet = temataVSKPDAO.deleteZajemce(data);
        if (pocet > 0 && stagUser != null) {
            temataNotifikaceManager.pripravNotifikace("odregistrovano", data.getKppoidno(), stagUser, data.getOsCislo());
        }
        return pocet;
    }

    @Override
    public int snizNasledujiciPriority(TemataVSKPZajemce data) {
        // načti všechna témata přihlášeného studenta s vyšší prioritou
        List<TemataVSKPZajemce> sVyssiPrioritou = temataVSKPDAO.selectVybranaTemata(data, false, true);
        // změna podle vzorce: priorita -= 1
        for (TemataVSKPZajemce zajemce : sVyssiPrioritou) {
            zajemce.setPriorita(zajemce.getPriorita() - 1);
            temataVSKPDAO.updatePriorita(zajemce);
        }
        dynamicDataCache.remove(TEMA_STUDENT_ID_KEY + data.getOsCislo() + "_" + data.getRokZadani());
        return 0;
    }

    @Override
    public int presunPodlePriorit(TemataVSKPZajemce data, int staraPriorita) {
        List<TemataVSKPZajemce> registrace = temataVSKPDAO.selectVybranaTemata(data, false, false);

        // Either priority outside 1..size returns -1 without writing anything or touching the
        // cache.
        if (staraPriorita > 0 && data.getPriorita() > 0 && staraPriorita <= registrace.size() && data.getPriorita() <= registrace.size()) {
            // Example: [A, B, C, D] moving from 1 to 3 removes A, giving [B, C, D]. Inserting at
            // index 2 gives [B, C, A, D], and renumbering stores priorities 1, 2, 3, 4.
            TemataVSKPZajemce remove = registrace.remove(staraPriorita - 1);
            registrace.add(data.getPriorita() - 1, remove);
            for (int i = 0; i < registrace.size(); i++) {
                registrace.get(i).setPriorita(i + 1);
                temataVSKPDAO.updatePriorita(registrace.get(i));
            }
            dynamicDataCache.remove(TEMA_STUDENT_ID_KEY + data.getOsCislo() + "_" + data.getRokZadani());
            return 0;
        }
        return -1;
    }

    @Override
    public int pridejDoLogu(TemaZaklad data, StagUser stagUser) {
        dynamicDataCache.remove(TEMA_LOG_ID_KEY + data.getKppoidno());
        int pocet = temataVSKPDAO.updateLog(data);
        if (pocet > 0 && ((TemaData) data).getPoznamka() != null && stagUser != null) {
            temataNotifikaceManager.pripravNotifikace("poznamka", data.getKppoidno(), stagUser);
        }
        return pocet;
    }

    @Override
    public TemaData nactiLog(TemaZaklad data) {
        temataVSKPDAO.selectLog(data);
        // The log is cached per kppoidno and evicted by pridejDoLogu.
        return dynamicDataCache.getOrInsert(TEMA_LOG_ID_KEY + data.getKppoidno(), () -> temataVSKPDAO.selectLog(data));
    }

    @Override
    public int ulozOmezeni(OmezeniData data) {
        return temataVSKPDAO.insertOmezeni(data);
    }

    @Override
    public int smazOmezeni(OmezeniData data) {
        return temataVSKPDAO.deleteOmezeni(data);
    }

    @Override
    public int odeberOmezeniNaOsCislo(OmezeniData data) {
        return temataVSKPDAO.updateOmezeniOsCislo(data);
    }

    @Override
    public int kopirujOmezeni(TemaData temaFrom, int kppoidnoTo, Locale locale) {
        List<OmezeniData> omezeniData = nactiOmezeni(temaFrom, locale);
        int pocet = 0;
        for (OmezeniData omezeni : omezeniData) {
            if (!HelperFunctions.isEmpty(omezeni.getOsCislo())) {
                omezeni.setOsCislo(null);
            }
            if (omezeni.isEmptyOtherFields()) {
                continue;
            }
            // kpomidno 0 makes each copy a new row rather than a reuse of the source row's id.
            omezeni.setKpomidno(0);
            omezeni.setKppoidno(kppoidnoTo);
            pocet += ulozOmezeni(omezeni);
        }
        return pocet;
    }

    @Override
    public List<OmezeniData> nactiOmezeni(TemaZaklad data, Locale locale) {
        List<OmezeniData> omezeniDataList = temataVSKPDAO.selectOmezeni(data, locale);

        for (OmezeniData omezeniData : omezeniDataList) {
            if (omezeniData.getStpridno() != 0) {
                CiselnikItemNew program = ciselnikyManagerNew.getItem("PROGRAM", Integer.valueOf(omezeniData.getStpridno()));
                omezeniData.setProgram(program.getValueLang(locale));
            }
            if (omezeniData.getOboridno() != 0) {
                CiselnikItemNew obor = ciselnikyManagerNew.getItem("OBOR", Integer.valueOf(omezeniData.getOboridno()));
                omezeniData.setObor(obor.getValueLang(locale));
            }
        }

        return omezeniDataList;
    }

    @Override
    public Long ziskejPocetPridelenychTematStudenta(TemataVSKPSearchBean searchBean) {
        return temataVSKPDAO.selectPocetTemat(searchBean, true);
    }

    @Override
    public Long ziskejPocetRegistrovanychTematStudenta(TemataVSKPSearchBean searchBean, String fakulta) {
        String rokZadani = searchBean.getRokZadani();
        if (temataVlastnostiManager.isMaxPocetRegistraciCelkove(fakulta)) {
            searchBean.setRokZadani(null);
        }
        Long pocetRegistrovanychTemat = temataVSKPDAO.selectPocetTemat(searchBean, false);
        searchBean.setRokZadani(rokZadani);
        return pocetRegistrovanychTemat;
    }

    @Override
    public boolean muzeEditovat(TemataVSKPSearchBean searchBean, TemaZaklad temaData, StagUser stagUser, String zadavaTema, String[] muzeZastoupit) {
        return muzeEditovat(searchBean, temaData, stagUser, zadavaTema, muzeZastoupit, true);
    }

    @Override
    public boolean muzeEditovat(TemataVSKPSearchBean searchBean, TemaZaklad temaData, StagUser stagUser, String zadavaTema, String[] muzeZastoupit, boolean chciKontrolovatPrechody) {
        boolean muzeEditovat;
        if (stagUser.isActualAdministrator() || stagUser.isActualProrektor() || (stagUser.isActualSpravceTemat() && temaData.getPracoviste().equalsIgnoreCase(stagUser.getActualKatedraId()))) {
            return true;
        }
        if ((muzeZastoupit != null)) {
            muzeEditovat = false;

            List<String> zastoupeneRole = Arrays.asList(muzeZastoupit);
            // Only computed when "ST" or "VY" is among the roles. Without either, this stays
            // false, and with transition checking on the method returns false here.
            boolean existujePrechodZpet = (zastoupeneRole.contains("ST") || zastoupeneRole.contains("VY")) && temataVlastnostiManager.existujePrechodZpet(temaData.getPracoviste(), temaData.getTypTematu(), temaData.getStavValidace());
            if (chciKontrolovatPrechody && !existujePrechodZpet) return false;

            List<StudentData> studentData = vyberRegistrovaneStudenty(searchBean);
            for (String role : muzeZastoupit) {
                if ("ST".equals(role)) {
                    for (StudentData student : studentData) {
                        // Only a registered student who is the current user, on a type "S" or "D"
                        // record, reaches the limit check in isMuzeZmenit.
                        if (stagUser.getActualOsCislo().equals(student.getOsCislo()) && ("S".equals(temaData.getTypTematu()) || "D".equals(temaData.getTypTematu()))) {
                            muzeEditovat = isMuzeZmenit(stagUser, student);
                        }
                    }
                }
                if ("VY".equals(role)) {
                    for (StudentData student : studentData) {
                        // A single selected ("A") student whose faculty blocks teacher changes
                        // refuses editing for the whole record at once.
                        if ("A".equals(student.getVybran())) {
                            String fakultaStudenta = student.getFakulta();
                            boolean znemoznitZmeny = temataVlastnostiManager.znemoznitZmenyVyucujici(fakultaStudenta);
                            if (znemoznitZmeny) return false;
                        }
                    }

                    // The record's faculty is the NAD_PRAC_ZKR attribute of its pracoviste entry
                    // in the "PRACOVISTE" code list.
                    String fakulta = ciselnikyManagerNew.getItem("PRACOVISTE", temaData.getPracoviste())
                            .getAttribute("NAD_PRAC_ZKR");

                    List<String> udalosti = new ArrayList<>(2);
                    udalosti.addAll(Arrays.asList(TemataVSKPConstants.UDALOSTI.get(role)));

                    boolean mamPraciSchvalovat = temataVlastnostiManager.mamPraciSchvalovat(udalosti, temaData.getVedouci(), temaData.getTypTematu(), temaData.getStavValidace(), temaData.getPracoviste(), stagUser);
                    // The user must be a leader or supervisor of the record, a study referent of
                    // its faculty or of the pracoviste itself, or a department user of that
                    // pracoviste. For types "S" and "D", the type must also be editable and
                    // mamPraciSchvalovat must hold. Other types skip those two checks.
                    if ((temaData.jeUcitelVedouciNeboSkolitel(stagUser.getActualUcitIdno()) ||
                            (stagUser.isActualStudijniReferentka() &&
                                    (stagUser.getActualFakultaId().equals(fakulta) || stagUser.getActualFakultaId().equals(temaData.getPracoviste()))) ||
                            (stagUser.isActualKatedra() && stagUser.getActualKatedraId().equals(temaData.getPracoviste())))
                            && (!"S".equals(temaData.getTypTematu()) ||
                            ("S".equals(temaData.getTypTematu()) && temataVlastnostiManager.muzeEditovatTypTematu(temaData.getPracoviste(), temaData.getTypTematu()) && mamPraciSchvalovat))
                            && (!"D".equals(temaData.getTypTematu()) ||
                            ("D".equals(temaData.getTypTematu()) && temataVlastnostiManager.muzeEditovatTypTematu(temaData.getPracoviste(), temaData.getTypTematu()) && mamPraciSchvalovat))) {
                        muzeEditovat = true;
                    }
                }
            }
        } else {
            muzeEditovat = false;
        }
        return muzeEditovat;
    }

    @Override
    public boolean muzeEditovatZasadyLiteratura(TemaZaklad temaData, StagUser stagUser) {// může editovat zásady a literaturu pro danou roli

        String katedra = temaData.getPracoviste();
        if (!"S".equals(temaData.getTypTematu()) && !"D".equals(temaData.getTypTematu())) {
            return false;
        }
        // téma musí mít další schvalující roli a nesmí být v počátečním stavu
        String nasledujuciSchvalRole = temataVlastnostiManager.getNasledujiciSchvalujiciRole(katedra, temaData.getTypTematu(), temaData.getStavValidace());
        if (nasledujuciSchvalRole == null) return false;
        if (temaData.getStavValidace().equals(temataVlastnostiManager.getPocatecniStavSchvalovani(temaData.getTypTematu()))) {
            return false;
        }
        String mozneRole = temataVlastnostiManager.getEditZasadyLiteratura(katedra);
        if (HelperFunctions.isEmpty(mozneRole)) {
            return false;
        }
        // Role ids are split on commas without trimming. Example: "FGO, FGP" yields "FGO" and "
        // FGP", so a user with role "FGP" does not match.
        String[] role = mozneRole.split(",");
        String stagUserRole = stagUser.getActualRole().getIdRole();
        boolean contains = Arrays.asList(role).contains(stagUserRole);
        // A listed role working at the record's own pracoviste is allowed without any further
        // query.
        if (contains && !HelperFunctions.isEmpty(katedra) && katedra.equals(stagUser.getActualKatedraId())) {
            return true;
        }
        if (stagUserRole.equals("FGO") && contains) {
            // FGO and FGP are checked against the first student only, so the record must have at
            // least one student or get(0) throws.
            boolean jeGarantSpecializaceStudenta = temataVSKPDAO.selectJeFGOGarantemStudenta(stagUser.getActualUcitIdno() + "", temaData.getStudenti().get(0).getOsCislo());
            System.out.println("FGO jeGarantSpecializaceStudenta = " + jeGarantSpecializaceStudenta);
            return jeGarantSpecializaceStudenta;
        } else if (stagUserRole.equals("FGP") && contains) {
            boolean jeGarantProgramuStudenta = temataVSKPDAO.selectJeFGPGarantemStudenta(stagUser.getActualUcitIdno() + "", temaData.getStudenti().get(0).getOsCislo());
            System.out.println("FGP jeGarantProgramuStudenta = " + jeGarantProgramuStudenta);
            return jeGarantProgramuStudenta;
        }
        return false;
    }

    @Override
    public boolean muzeOdstranit(TemataVSKPSearchBean searchBean, TemaZaklad temaData, StagUser stagUser, String zadavaTema, String[] muzeZastoupit) {
        boolean muzeOdstranit;
        if (stagUser.isActualAdministrator() || stagUser.isActualProrektor()) {
            return true;
        }
        if ((muzeZastoupit != null)) {
            muzeOdstranit = false;
            boolean jeSchvaleno = temataVlastnostiManager.isPraceSchvalena(temaData.getPracoviste(), temaData.getTypTematu(), temaData.getStavValidace());
            List<String> zastoupeneRole = Arrays.asList(muzeZastoupit);
            boolean existujePrechodZpet = (zastoupeneRole.contains("ST") || zastoupeneRole.contains("VY")) && temataVlastnostiManager.existujePrechodZpet(temaData.getPracoviste(), temaData.getTypTematu(), temaData.getStavValidace());
            DateTime zverejneniTematOd = temataVlastnostiManager.getDatumZverejneniTematOd(Integer.parseInt(temaData.getRokZadani()), temaData.getPracoviste());
            // Types other than "S" and "D" cannot be removed once they have any interested users,
            // or once they are approved and their publication date has already passed.
            if ((temaData.getAktualniPocetZajemcu() > 0 || ((zverejneniTematOd != null) && zverejneniTematOd.isBefore(new DateTime()) && jeSchvaleno)) && !"S".equals(temaData.getTypTematu()) && !"D".equals(temaData.getTypTematu())) {
                return false;
            }
            if (zadavaTema.contains(stagUser.getActualIdRole())) {
                for (String role : muzeZastoupit) {
                    if ("ST".equals(role)) {
                        List<StudentData> studentData = vyberRegistrovaneStudenty(searchBean);
                        for (StudentData student : studentData) {
                            // Only the registered student who is the current user, on a type "S"
                            // record that is unapproved or has a transition back, gets the count
                            // check from isMuzeOdstranit.
                            if (stagUser.getActualOsCislo().equals(student.getOsCislo()) && "S".equals(temaData.getTypTematu()) && (!jeSchvaleno || existujePrechodZpet)) {
                                muzeOdstranit = isMuzeOdstranit(stagUser, student);
                            }
                        }
                    }
                    if ("VY".equals(role)) {
                        String fakulta = ciselnikyManagerNew.getItem("PRACOVISTE", temaData.getPracoviste())
                                .getAttribute("NAD_PRAC_ZKR");
                        // This branch never applies to "S" or "D". Unlike muzeEditovat, only the
                        // faculty code matches a study referent here, not the pracoviste itself.
                        if ((temaData.maVedouciho(stagUser.getActualUcitIdno()) ||
                                (stagUser.isActualStudijniReferentka() && stagUser.getActualFakultaId().equals(fakulta)) ||
                                (stagUser.isActualKatedra() && stagUser.getActualKatedraId().equals(temaData.getPracoviste())))
                                && !"S".equals(temaData.getTypTematu()) && !"D".equals(temaData.getTypTematu())) {
                            muzeOdstranit = true;
                        }
                    }
                }
            }
        } else {
            muzeOdstranit = false;
        }
        return muzeOdstranit;
    }

    /**
     * Allows the change unless the student's faculty blocks student changes and the user already
     * has at least the maximum number of works. The count uses the current user's osCislo, which
     * the caller has matched to the student.
     */
    private boolean isMuzeZmenit(StagUser stagUser, StudentData student) {
        boolean muzeZmenit = true;
        if (temataVlastnostiManager.znemoznitZmenyStudent(student.getFakulta())) {
            Long maxPocetPraciProStudenta = temataVlastnostiManager.getMaxPocetPraciProStudenta(student.getFakulta());
            List prace = studentDAO.selectUdajeOKvalifPraci(stagUser.getActualOsCislo(), "P", "cs");
            // Example: with a maximum of 1 and one returned work, 1 >= 1 blocks the change. A null
            // list counts as no works.
            if (prace != null && prace.size() >= maxPocetPraciProStudenta) {
                muzeZmenit = false;
            }
        }
        return muzeZmenit;
    }

    /**
     * Same limit rule as isMuzeZmenit, but gated by the faculty's removal setting instead of its
     * change setting.
     */
    private boolean isMuzeOdstranit(StagUser stagUser, StudentData student) {
        boolean muzeOdstranit = true;
        if (temataVlastnostiManager.znemoznitOdstraneni(student.getFakulta())) {
            Long maxPocetPraciProStudenta = temataVlastnostiManager.getMaxPocetPraciProStudenta(student.getFakulta());
            List prace = studentDAO.selectUdajeOKvalifPraci(stagUser.getActualOsCislo(), "P", "cs");
            if (prace != null && prace.size() >= maxPocetPraciProStudenta) {
                muzeOdstranit = false;
            }
        }
        return muzeOdstranit;
    }

    @Override
    public List vyberObory(String osCislo, String lang) {
        TemataVSKPSearchBean searchBean = new TemataVSKPSearchBean();
        searchBean.setOsCislo(osCislo);
        searchBean.setLang(lang);
        return
                dynamicDataCache.getOrInsert(TEMA_STUDENT_OBORY_KEY + osCislo + lang, () -> temataVSKPDAO.selectObory(searchBean));
    }

    @Override
    public List vyberProgramy(String osCislo, String lang) {
        TemataVSKPSearchBean searchBean = new TemataVSKPSearchBean();
        searchBean.setOsCislo(osCislo);
        searchBean.setLang(lang);
        return
                dynamicDataCache.getOrInsert(TEMA_STUDENT_PROGRAMY_KEY + osCislo + lang, () -> temataVSKPDAO.selectProgramy(searchBean));
    }

    @Override
    public boolean jeNutneZadatOmezeniNaObor(TemaZaklad data) {
        // Only "V" and "R" records inside an approval process that includes FGO need a field
        // restriction. A new record (kppoidno 0) always needs one, and an existing record needs
        // one only while it has none stored.
        if ("V".equals(data.getTypTematu()) || "R".equals(data.getTypTematu())) {
            boolean schvaluje = temataVlastnostiManager.isVeSchvalovacimProcesu(data.getPracoviste(), data.getTypTematu(), "FGO");
            if (schvaluje) {
                if (data.getKppoidno() == 0) {
                    return true;
                }
                return temataVSKPDAO.selectPocetOmezeniNaObor(data) < 1;
            }
        }
        return false;
    }

    @Override
    public boolean jeNutneZadatOmezeniNaProgram(TemaZaklad data) {
        // Same rule as the field variant, keyed on FGP and program restrictions.
        if ("V".equals(data.getTypTematu()) || "R".equals(data.getTypTematu())) {
            boolean schvaluje = temataVlastnostiManager.isVeSchvalovacimProcesu(data.getPracoviste(), data.getTypTematu(), "FGP");
            if (schvaluje) {
                if (data.getKppoidno() == 0) {
                    return true;
                }
                return temataVSKPDAO.selectPocetOmezeniNaProgram(data) < 1;
            }
        }
        return false;
    }

    @Override
    public List<TemaSeznam> vyberTemataPridelenaVyucujicimu(Long ucitidno, String aktualniRok) {
        TemataVSKPSearchBean searchBean = new TemataVSKPSearchBean();
        searchBean.setUcitidno(ucitidno);
        searchBean.setRokZadani(aktualniRok);
        searchBean.setVyucujiciPridelena(true);
        // Passes null as maxPocet, unlike vyberTemata, which takes an int limit.
        return temataVSKPDAO.selectTemata(searchBean, null);
    }

    @Override
    public List<OmezeniData> vyberOmezeniProExport(int kppoidno, String lang) {
        return temataVSKPDAO.selectOmezeniProExport(kppoidno, lang);
    }

    @Override
    public StudentZaklad getStudentPodleOsCislo(String osCislo) {
        return
                dynamicDataCache.getOrInsert(TEMA_STUDENT_UDAJE_KEY + osCislo, () -> temataVSKPDAO.selectStudentPodleOsCisla(osCislo));
    }

    @Override
    public boolean chcemeNotifikovatZalozeniStudentskehoTematu(TemaData temaData) {
        // Only types "R" and "S" are notified, and only when the record's faculty has the setting
        // switched on.
        boolean jeZapnute = temataVlastnostiManager.notifikovatZalozeniStudentskychTemat(temaData.getFakulta());
        if (jeZapnute) {
            return "R".equals(temaData.getTypTematu()) || "S".equals(temaData.getTypTematu());
        }
        return false;
    }

    @Override
    public List<TemaVskpVedouciData> getVedouciTematu(int kppoidno) {
        return temataVSKPDAO.selectVedouciTematu(kppoidno);
    }

    @Override
    public int selectPocetStudentuNaProgramu(String stpridno, String rok) {
        return temataVSKPDAO.selectPocetStudentuNaProgramu(stpridno, rok);
    }

    @Override
    public int selectPocetStudentuNaOboru(String oboridno, String rok) {
        return temataVSKPDAO.selectPocetStudentuNaOboru(oboridno, rok);
    }

    /**
     * Setters used for injection. Each one replaces the collaborator outright, and none is checked
     * for null.
     */
    public void setTemataVSKPDAO(TemataVSKPDAO temataVSKPDAO) {
        this.temataVSKPDAO = temataVSKPDAO;
    }

    public void setTemataVlastnostiManager(VlastnostiManager temataVlastnostiManager) {
        this.temataVlastnostiManager = temataVlastnostiManager;
    }

    public void setCiselnikyManagerNew(CiselnikyManagerNew ciselnikyManagerNew) {
        this.ciselnikyManagerNew = ciselnikyManagerNew;
    }

    public void setStudentDAO(StudentDAO studentDAO) {
        this.studentDAO = studentDAO;
    }

    public void setTemataNotifikaceManager(TemataNotifikaceManager temataNotifikaceManager) {
        this.temataNotifikaceManager = temataNotifikaceManager;
    }

    public void setDynamicDataCache(Cache dynamicDataCache) {
        this.dynamicDataCache = dynamicDataCache;
    }

    /**
     * Key prefixes for dynamicDataCache. Writers must build exactly the same prefix plus id string
     * as the readers, or the eviction misses the cached entry.
     */
    public static final String TEMA_LOG_ID_KEY = "TemataVSKPTemaLog_";
    public static final String TEMA_STUDENT_ID_KEY = "TemataVSKPTemaOsCislo_";
    public static final String TEMA_STUDENT_OBORY_KEY = "TemataVSKPStudentSeznamOboru_";
    public static final String TEMA_STUDENT_PROGRAMY_KEY = "TemataVSKPStudentSeznamProgramu_";
    public static final String TEMA_STUDENT_UDAJE_KEY = "TemataVSKPStudentZakladniUdaje_";
}
