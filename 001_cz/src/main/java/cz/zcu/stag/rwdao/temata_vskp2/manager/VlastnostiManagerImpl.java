/*
 * Reads per-department and per-faculty configuration parameters for thesis topics through a
 * parameter manager and turns them into typed values with built-in defaults. It also answers
 * questions about the topic approval workflow by walking state transitions supplied by a code-list
 * manager. Both collaborators are injected through the setters at the end and must be set before
 * any method runs. Workflow methods start from the initial approval state stored on the topic
 * type's code-list item, ask for successor states filtered by event codes, and expand them into
 * the list of reachable states. Final state, approval, next approving role and rights checks are
 * derived from that list or from a single successor lookup.
 */
package cz.zcu.stag.rwdao.temata_vskp2.manager;

import cz.zcu.stag.beans.ciselniky.nove.CiselnikItemNew;
import cz.zcu.stag.beans.ciselniky.nove.KeyValueLocalized;
import cz.zcu.stag.beans.users.StagUser;
import cz.zcu.stag.manager.ParametryStaguManager;
import cz.zcu.stag.manager.ciselniky.nove.CiselnikyManagerNew;
import cz.zcu.stag.rwdao.temata_vskp2.bean.TemaVskpVedouciData;
import cz.zcu.stag.rwdao.temata_vskp2.bean.TemataVSKPConstants;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.joda.time.DateTime;

public class VlastnostiManagerImpl implements VlastnostiManager {

    /**
     * Source of date, text and numeric parameters looked up by name together with a department,
     * faculty or year; set through setParametryStagu.
     */
    private ParametryStaguManager parametryStagu;
    /**
     * Code-list access used for topic-type and state items and for successor-state lookups; set
     * through setCiselnikyManagerNew.
     */
    private CiselnikyManagerNew ciselnikyManagerNew;


    @Override
    public DateTime getDatumVypisovaniTemadDo(int rok, String katedra) {
        // A null department returns null without querying the parameter; an unset parameter also
        // yields null rather than a default date.
        if(katedra == null) return null;
        Date vskpZadavaniDo = this.parametryStagu.selectDatumParametrRokKat("VSKP_ZADAVANI_DO",rok,katedra);
        return vskpZadavaniDo == null ? null : new DateTime(vskpZadavaniDo);
    }

    @Override
    public DateTime getDatumZverejneniTematOd(int rok, String katedra) {
        if(katedra == null) return null;
        Date vskpZverejnenoOd = this.parametryStagu.selectDatumParametrRokKat("VSKP_ZVEREJNENO_OD", rok, katedra);
        return vskpZverejnenoOd == null ? null : new DateTime(vskpZverejnenoOd);
    }

    @Override
    public DateTime getDatumRegistraceNaTemataOd(int rok, String katedra) {
        // Unlike the two methods above, the department is passed to the parameter lookup without a
        // null check.
        Date datumRegistraceOd = parametryStagu.selectDatumParametrRokKat("VSKP_DATUM_REGISTRACE_OD", rok, katedra);
        return datumRegistraceOd == null ? null : new DateTime(datumRegistraceOd);
    }

    @Override
    public DateTime getDatumRegistraceNaTemataDo(int rok, String katedra) {
        Date datumRegistraceDo = parametryStagu.selectDatumParametrRokKat("VSKP_DATUM_REGISTRACE_DO", rok, katedra);
        return datumRegistraceDo == null ? null : new DateTime(datumRegistraceDo);
    }

    @Override
    public boolean isDatumRegistraceNaTemataOdNezmenitelne(String katedra) {
        // Flag parameters count as set only when the text is exactly "A"; an absent parameter or
        // any other value gives false.
        return "A".equals(parametryStagu.selectTextovyParametrKat("VSKP_DATUM_REGISTRACE_OD_NEZM",  katedra));
    }

    @Override
    public boolean isDatumRegistraceNaTemataDoNezmenitelne(String katedra) {
        return "A".equals(parametryStagu.selectTextovyParametrKat("VSKP_DATUM_REGISTRACE_DO_NEZM",  katedra));
    }

    @Override
    public Long getPocatecniStavSchvalovani(String typTematu) {
        // A null topic type is treated as "V", so callers always get an initial state.
        if(typTematu == null) typTematu = "V";
        CiselnikItemNew item =  ciselnikyManagerNew.getItem("TYP_TEMATU", typTematu);
        String attribute = item.getAttribute("POM_HODNOTA");
        // The POM_HODNOTA attribute of the topic-type item holds the initial state; for example
        // "300" gives 300, and without the attribute the default 500 is used. A non-numeric value
        // throws NumberFormatException.
        long ps = 500;
        if(attribute != null) ps = Long.parseLong(attribute);
        return ps;
    }

    @Override
    public Long getKonecnyStavSchvalovani(String katedra, String typTematu, Long aktualniStav) {
        // The initial state and the reachable approval states are recomputed on each call from the
        // topic type and department.
        Long ps = getPocatecniStavSchvalovani(typTematu);
        List<Long> stavy = getSchvalovaciStavy(ps, katedra);
        List<String> schvalujiciUdalosti = getSchvalujiciUdalosti();
        List<? extends KeyValueLocalized> nasledujiciStavy = getNasledujiciStavy(aktualniStav, ps, katedra, schvalujiciUdalosti);
        // If the current state's only successor under approving events is the state itself and it
        // is not a rejection state, the work has nowhere further to go, so the current state
        // counts as final. For example, current state 520 with successors [520] returns 520.
        if (nasledujiciStavy.size() == 1 && aktualniStav.equals(nasledujiciStavy.get(0).getKeyLong()) && !jeStavemZamitnuti(aktualniStav))
            return aktualniStav;

        if (stavy.isEmpty()) return ps;
        // konecny schvalovaci stav je posledni ze vsech
        return stavy.get(stavy.size() - 1);
    }

    @Override
    public List<Long> getSchvalovaciStavy(Long ps, String katedra) {
        List<String> schvalujiciUdalosti = getSchvalujiciUdalosti();
        return getSeznamStavu(ps, katedra, schvalujiciUdalosti);
    }

    @Override
    public List<Long> getSeznamVsechStavu(Long ps, String katedra) {
        List<String> udalosti = getUdalosti();
        return getSeznamStavu(ps, katedra, udalosti);
    }

    private List<? extends KeyValueLocalized> getNasledujiciStavy(Long stav, Long ps, String katedra, List<String> udalosti) {
        // Successors depend on the initial state and the department as well as on the current
        // state, so the same state can lead elsewhere for another topic type or department.
        return ciselnikyManagerNew.getNasledujiciStavy(stav, ps, katedra, udalosti);
    }

    /**
     * Breadth-first expansion starting from ps. The index loop reads the list while it grows, so
     * states appended during iteration are expanded in turn. The contains check keeps each state
     * once, which also ends the walk when transitions form cycles. Example: 500 leads to 510 and
     * 590, and 510 leads to 520, giving [500, 510, 590, 520].
     */
    private List<Long> getSeznamStavu(Long ps, String katedra, List<String> udalosti) {
        List<Long> stavy = new ArrayList<>();
        stavy.add(ps);
        List<? extends KeyValueLocalized> nasledujiciStavy = getNasledujiciStavy(ps, ps, katedra, udalosti);
        for (KeyValueLocalized keyValueLocalized : nasledujiciStavy) {
            // Autoboxing turns the primitive into a Long, so contains compares by value.
            long keyLong = keyValueLocalized.getKeyLong();
            if (!stavy.contains(keyLong))
                stavy.add(keyLong);
        }
        for (int i = 0; i < stavy.size(); i++) {
            nasledujiciStavy = getNasledujiciStavy(stavy.get(i), ps, katedra, udalosti);
            for (KeyValueLocalized keyValueLocalized : nasledujiciStavy) {
                long keyLong = keyValueLocalized.getKeyLong();
                if (!stavy.contains(keyLong))
                    stavy.add(keyLong);
            }
        }
        return stavy;
    }

    /**
     * A new list is built on every call, so callers receive their own mutable copy.
     */
    private List<String> getSchvalujiciUdalosti() {
        List<String> udalosti = new ArrayList<>();
        udalosti.add("OS");
        udalosti.add("OU");
        udalosti.add("OV");
        udalosti.add("OD");
        udalosti.add("OG");
        udalosti.add("OP");
        udalosti.add("OX");
        udalosti.add("OO");
        return udalosti;
    }

    /**
     * Contains the first six approving events plus the Z-prefixed ones, but not OX or OO.
     */
    private List<String> getUdalosti() {
        List<String> udalosti = new ArrayList<>();
        udalosti.add("OS");
        udalosti.add("OU");
        udalosti.add("OV");
        udalosti.add("OD");
        udalosti.add("OG");
        udalosti.add("OP");
        udalosti.add("ZU");
        udalosti.add("ZV");
        udalosti.add("ZD");
        udalosti.add("ZG");
        return udalosti;
    }

    @Override
    public boolean jeStavemZamitnuti(Long stav) {
        // A state is a rejection state when its STAVY item has attribute ZAMITNUTO equal to "A".
        CiselnikItemNew item =  ciselnikyManagerNew.getItem("STAVY", stav);
        return "A".equals(item.getAttribute("ZAMITNUTO"));
    }

    @Override
    public boolean isPraceSchvalena(String katedra, String typTematu, Long stav) {
        Long ks = getKonecnyStavSchvalovani(katedra, typTematu, stav);
        boolean zamitnut = jeStavemZamitnuti(stav);
        List<Long> schvalovaciStavy = getSchvalovaciStavy(getPocatecniStavSchvalovani(typTematu), katedra);
        // A state outside the approval chain counts as approved unless it is a rejection state.
        // Inside the chain, only the final state counts as approved.
        if (!schvalovaciStavy.contains(stav)) return !zamitnut;
        return ks.equals(stav);
    }

    /**
     * First narrows by role. A teacher must be listed among the supervisors by teacher id, and a
     * department-secretary user or a user with role "VK" must belong to the given workplace. After
     * that, the work needs a real choice of direction from the current state.
     */
    @Override
    public boolean mamPraciSchvalovat(List<String> udalosti, List<TemaVskpVedouciData> vedouciData, String typTematu, Long stav, String pracoviste, StagUser stagUser) {
        //overeni, zda je uzivatel zapsany jako vedouci
        if (stagUser.isActualVyucujici() && vedouciData.stream().noneMatch(temaVskpVedouciData -> temaVskpVedouciData.getUcitidno().equals(stagUser.getActualUcitIdno())))
            return false;
        // overeni, zda je spravkyne katedry
        if (stagUser.isActualKatedra() && !stagUser.getActualKatedraId().equals(pracoviste))
            return false;
        //overeni, zda je veducim katedry
        if (stagUser.getActualIdRole().equals("VK") && !stagUser.getActualKatedraId().equals(pracoviste))
            return false;

        // overeni, zda existuje vice nasledujicich stavu
        Long ps = getPocatecniStavSchvalovani(typTematu);
        // Uses the caller's event list, not the approving set, so the answer depends on which
        // actions the caller passes in.
        List<? extends KeyValueLocalized> nasledujiciStavy = this.getNasledujiciStavy(stav, ps, pracoviste, udalosti);
        // A null result, or fewer than two successors, means there is no decision to make.
        if (nasledujiciStavy == null || nasledujiciStavy.size() < 2)
            return false;
        // overeni uskutecnitelnosti ruznych smeru
        for (KeyValueLocalized keyValueLocalized : nasledujiciStavy)
        {
            // Returns on the first successor that differs from the current state and is not a
            // rejection state. The result is then true only when the current state is not itself a
            // rejection state.
            if (stav != keyValueLocalized.getKeyLong() && !jeStavemZamitnuti(keyValueLocalized.getKeyLong()))
                return !jeStavemZamitnuti(stav);
        }
        return false;
    }

    @Override
    public String getStavNazev(Long stav) {
        CiselnikItemNew item = ciselnikyManagerNew.getItem("STAVY", stav);
        // Returns the Czech label of the state, or null when no code-list item exists.
        return item == null ? null : item.getValueCs();
    }

    @Override
    public boolean existujePrechodZpet(String katedra, String typTematu, Long stav) {
        Long ps = getPocatecniStavSchvalovani(typTematu);
        List<String> udalosti = new ArrayList<>();
        udalosti.add("PN");
        // Only event "PN" is considered. The result is true when any such transition leads back to
        // the initial state.
        List<? extends KeyValueLocalized> nasledujiciStavy = getNasledujiciStavy(stav, ps, katedra, udalosti);
        for (KeyValueLocalized keyValueLocalized : nasledujiciStavy) {
            long keyLong = keyValueLocalized.getKeyLong();
            // ps is unboxed here, so the comparison is by numeric value.
            if (keyLong == ps)
                return true;
        }
        return false;
    }


    @Override
    public List<? extends KeyValueLocalized> getAktualniMozneStavy(Long stav, String pracoviste, String typTematu,
                                                  List<String> udalosti) {
        // Returns the successors under the caller's events, resolving the initial state from the
        // topic type.
        Long ps = getPocatecniStavSchvalovani(typTematu);
        List<? extends KeyValueLocalized> nasledujiciStavy = this.getNasledujiciStavy(stav, ps, pracoviste, udalosti);
        return nasledujiciStavy;
    }

    @Override
    public boolean isPraceZverejnena(String katedra, int rok, boolean isSchvalena) {
        // A work that is not approved is never published.
        if(!isSchvalena)
            return false;
        DateTime datumZverejneniTematOd = getDatumZverejneniTematOd(rok, katedra);
        // An approved work is published when no publication date is configured, or when that date
        // already lies in the past.
        return  datumZverejneniTematOd == null || datumZverejneniTematOd.isBeforeNow();
    }

    @Override
    public String getNasledujiciSchvalujiciRole(String katedra, String typTematu, Long stav) {
        // Roles are tried in the map's iteration order, and the first role that can move the work
        // forward is returned; null means no role can.
        Map<String, String[]> udalosti = TemataVSKPConstants.UDALOSTI;
        Long ps = getPocatecniStavSchvalovani(typTematu);
        for (String role : udalosti.keySet()) {
            // Events "VU" are excluded before the successor lookup for each role.
            List<String> udalostiProRoli = Arrays.stream(udalosti.get(role)).filter(s -> !s.equals("VU")).toList();
            List<? extends KeyValueLocalized> nasledujiciStavy = this.getNasledujiciStavy(stav, ps, katedra, udalostiProRoli);
            // Counts successors that actually change the state and do not lead to rejection; the
            // mapping to keys does not affect the count.
            long count = nasledujiciStavy.stream()
                    .filter(s -> s.getKeyLong() != stav)
                    .filter(s -> !this.jeStavemZamitnuti(s.getKeyLong()))
                    .map(KeyValueLocalized::getKey)
                    .count();
            if (count > 0) {
                return role;
            }
        }

        return null;
    }

    @Override
    public boolean isVeSchvalovacimProcesu(String katedra, String typTematu, String roleId) {
        Long ps = getPocatecniStavSchvalovani(typTematu);
        String[] udalosti = TemataVSKPConstants.UDALOSTI.get(roleId);
        //počet stavů s danou povolenou akcí, které jsou součástí schvalovacího procesu
        List<Long> schvalovaciStavy = this.getSchvalovaciStavy(ps, katedra);
        // The role takes part in approval when, in at least one approval state, its events offer
        // more than one successor.
        long count = schvalovaciStavy.stream()
                .filter(s -> this.getNasledujiciStavy(s, ps, katedra, Arrays.asList(udalosti)).size() > 1)
                .count();
        return count > 0;
    }

    @Override
    public String getZadavaniTematuKdo(String katedra) {
        String vskpZadavaniKdo = this.parametryStagu.selectTextovyParametrKat("VSKP_ZADAVANI_KDO", katedra);
        // Without a parameter, the default list of role codes is used. muzeKopirovatTemata checks
        // represented roles against this string with a substring match.
        return vskpZadavaniKdo != null ? vskpZadavaniKdo : "VY,ST,VK,KA,SR";
    }

    @Override
    public String getAkRokObhajoby(String katedra, String aktualniRok) {
        Long vskpAkRokObhajobyZvysitO = this.parametryStagu.getCiselnyParametrKat("VSKP_AK_ROK_OBHAJOBY_ZVYSIT_O", katedra);
        // The numeric offset is added to the parsed year, so "2023" with offset 1 gives "2024".
        // Without an offset the year is returned unchanged, and a non-numeric year throws
        // NumberFormatException.
        return vskpAkRokObhajobyZvysitO != null ? String.valueOf((Integer.parseInt(aktualniRok) + vskpAkRokObhajobyZvysitO)) : aktualniRok;

    }

    @Override
    public String getAkRokZadani(String katedra, String aktualniRok) {
        Long vskpAkRokZadaniZvysitO = parametryStagu.getCiselnyParametrKat("VSKP_AK_ROK_ZADANI_ZVYSIT_O", katedra);
        // Same rule as getAkRokObhajoby, using the offset for the assignment year.
        return vskpAkRokZadaniZvysitO != null? String.valueOf((Integer.parseInt(aktualniRok) + vskpAkRokZadaniZvysitO)): aktualniRok;
    }

    @Override
    public String getZadavaneTypyTemat(String katedra) {
        String vskpTypyTemat = parametryStagu.selectTextovyParametrKat("VSKP_ZADAVANE_TYPY_TEMAT", katedra);
        // Default "VRS" when unset. muzeEditovatTypTematu matches type codes against a string of
        // this kind by containment.
        return vskpTypyTemat != null ? vskpTypyTemat : "VRS";
    }

    @Override
    public Long getMaxPocetPraciProVyucujiciho(String katedra) {
        // Null means no limit is configured; there is no default.
        return this.parametryStagu.getCiselnyParametrKat("DP_MAX_VSKP_NA_UCITELE", katedra);
    }

    @Override
    public Map<String, Long> getMaximalniPoctyPraciProVyucujiciho(Set<String> katedry) {
        // Departments without a configured limit are left out of the map, and an empty set gives
        // an empty map.
        Map<String, Long> poctyProPracoviste = new HashMap<>();
        for (String katedra : katedry) {
            Long maxPocet = this.getMaxPocetPraciProVyucujiciho(katedra);
            if (maxPocet != null)
                poctyProPracoviste.put(katedra, maxPocet);
        }
        return poctyProPracoviste;
    }

    @Override
    public Long getMaxPocetPraciProStudenta(String fakulta) {
        // Always 1, whatever the faculty.
        return 1L;
    }

    @Override
    public Long getMaxPocetRegistraci(String fakulta) {
        Long vskpMaxPocetRegistraci = parametryStagu.getCiselnyParametrFak("VSKP_MAX_POCET_REGISTRACI", fakulta);
        // Defaults to 10 registrations when the faculty parameter is unset.
        return vskpMaxPocetRegistraci == null? 10 :vskpMaxPocetRegistraci;
    }

    @Override
    public boolean isMaxPocetRegistraciCelkove(String fakulta) {
        return "A".equals(parametryStagu.selectTextovyParametrFak("VSKP_MAX_POCET_REG_CELKOVE", fakulta));
    }

    @Override
    public Long getMaxPocetResitelu(String katedra) {
        Long vskpMaxPocetResitelu = parametryStagu.getCiselnyParametrKat("VSKP_MAX_POCET_RESITELU", katedra);
        // Defaults to one solver when the parameter is unset.
        return  vskpMaxPocetResitelu == null? 1: vskpMaxPocetResitelu;
    }

    @Override
    public boolean isMaxPocetResiteluNezmenitelny(String katedra) {
        return "A".equals( parametryStagu.selectTextovyParametrKat("VSKP_MAX_POCET_RESITELU_NEZM", katedra));
    }

    @Override
    public Long getMaxPocetZajemcu(String katedra) {
        Long vskpMaxPocetZajemcu = parametryStagu.getCiselnyParametrKat("VSKP_MAX_POCET_ZAJEMCU", katedra);
        // Defaults to one interested student when the parameter is unset.
        return vskpMaxPocetZajemcu == null ? 1: vskpMaxPocetZajemcu;
    }

    @Override
    public boolean isMaxPocetZajemcuNezmenitelny(String katedra) {
        return "A".equals(parametryStagu.selectTextovyParametrKat("VSKP_MAX_POCET_ZAJEMCU_NEZM",  katedra));
    }

    @Override
    public String getFormaZpracovani(String katedra) {
        String vskpPodkladyForma = parametryStagu.selectTextovyParametrKat("VSKP_PODKLADY_FORMA", katedra);
        // Defaults to "T" when the parameter is unset.
        return vskpPodkladyForma == null ? "T" : vskpPodkladyForma;
    }

    @Override
    public boolean isFormaZpracovaniNezmenitelna(String katedra) {
        return "A".equals(parametryStagu.selectTextovyParametrKat("VSKP_PODKLADY_FORMA_NEZM", katedra));
    }

    @Override
    public boolean isLiteraturaVolitelna(String katedra) {
        return  "A".equals(parametryStagu.selectTextovyParametrKat("VSKP_VOLITELNA_LITERATURA", katedra));
    }

    @Override
    public boolean isPracovisteNezmenitelne(String katedra) {
        return "A".equals(parametryStagu.selectTextovyParametrKat("VSKP_PRACOVISTE_NEZM", katedra));
    }

    @Override
    public String getTypPracoviste(String fakulta) {
        String pracovisteTyp = parametryStagu.selectTextovyParametrFak("VSKP_PRACOVISTE_TYP", fakulta);
        // Defaults to "KF" when the faculty parameter is unset.
        return pracovisteTyp == null ? "KF" : pracovisteTyp;
    }

    @Override
    public boolean isAnglickyNazevPovinny(String katedra) {
        return "A".equals(parametryStagu. selectTextovyParametrKat("VSKP_POVINNY_ANGLICKY_NAZEV", katedra));
    }

    @Override
    public boolean muzeProvadetHromadneAkce(StagUser stagUser) {
        // Allowed unless the user's current role is in the forbidden set.
        return !TemataVSKPConstants.NESMI_PROVADET_HA.contains(stagUser.getActualIdRole());
    }

    @Override
    public boolean muzeKopirovatTemata(String katedra, StagUser stagUser) {
        // Administrators and vice-rectors may always copy.
        if(stagUser.isActualAdministrator() || stagUser.isActualProrektor())
            return true;

        // A role with no entry in MUZE_ZASTOUPIT is allowed. Otherwise at least one represented
        // role must occur in the department's list of roles that may enter topics. For example,
        // represented ["VY"] against "VY,ST" gives true. The parameter is read again for each role
        // tested.
        String[] zastoupeneRole = TemataVSKPConstants.MUZE_ZASTOUPIT.get(stagUser.getActualIdRole());
        return zastoupeneRole == null || Arrays.stream(zastoupeneRole).anyMatch(r -> getZadavaniTematuKdo(katedra).contains(r));
    }

    @Override
    public boolean muzeSchvalovatTemata(StagUser stagUser) {
        String[] zastoupeneRole = TemataVSKPConstants.MUZE_ZASTOUPIT.get(stagUser.getActualIdRole());
        // A role with no entry is allowed; otherwise at least one represented role must have
        // approval events defined.
        return zastoupeneRole == null || Arrays.stream(zastoupeneRole).anyMatch(TemataVSKPConstants.UDALOSTI::containsKey);
    }

    @Override
    public boolean muzeOmezovatTemata(String katedra, StagUser stagUser) {
        // Restricting topics follows the same rule as copying them.
        return muzeKopirovatTemata(katedra, stagUser);
    }

    @Override
    public boolean muzeEditovatTypTematu(String katedra, String typTematu) {
        String typy = parametryStagu.selectTextovyParametrKat("VSKP_EDIT_STUDENTOVO_TEMA", katedra);
        // An unset parameter gives false; otherwise the topic type must occur in the text as a
        // substring.
        return typy != null && typy.contains(typTematu);
    }

    @Override
    public boolean znemoznitZmenyStudent(String fakulta) {
        return "A".equals(this.parametryStagu.selectTextovyParametrFak("VKP_PODKLAD_ZNEMOZNIT_ZMENY",fakulta));
    }

    @Override
    public boolean znemoznitZmenyVyucujici(String fakulta) {
        return "A".equals(parametryStagu.selectTextovyParametrFak("VSKP_ZNEMOZNIT_ZMENY_VY", fakulta));
    }

    @Override
    public boolean znemoznitOdstraneni(String fakulta) {
        return "A".equals(parametryStagu.selectTextovyParametrFak("VSKP_PODKLAD_ZNEMOZNIT_SMAZAT", fakulta));
    }

    @Override
    public boolean nechatStPriNeschvaleni(String katedra) {
        return "A".equals(this.parametryStagu.selectTextovyParametrKat("VSKP_NECHAT_ST_PRI_NESCHVALENI",katedra));
    }

    @Override
    public String getZasadySablona(String katedra) {
        // Returns raw template text with no default, so it may be null.
        return parametryStagu.selectTextovyParametrKat("DP_PODKLAD_ZASADY", katedra);
    }

    @Override
    public String getLiteraturaSablona(String katedra) {
        return parametryStagu.selectTextovyParametrKat("DP_PODKLAD_LITERATURA", katedra);
    }

    @Override
    public String getEditZasadyLiteratura(String katedra) {
        // Returns the raw parameter text with no default, so it may be null.
        return parametryStagu.selectTextovyParametrKat("VSKP_EDIT_ZASADY_LITERATURA", katedra);
    }

    @Override
    public boolean notifikovatZalozeniStudentskychTemat(String fakulta) {
        return "A".equals(parametryStagu.selectTextovyParametrFak("VSKP_NOTIFIKACE_ZALOZENI", fakulta));
    }


    /**
     * Setter injection; every parameter lookup in this class depends on it.
     */
    public void setParametryStagu(ParametryStaguManager parametryStagu) {
        this.parametryStagu = parametryStagu;
    }

    /**
     * Setter injection; all workflow methods depend on it.
     */
    public void setCiselnikyManagerNew(CiselnikyManagerNew ciselnikyManagerNew) {
        this.ciselnikyManagerNew = ciselnikyManagerNew;
    }

}
