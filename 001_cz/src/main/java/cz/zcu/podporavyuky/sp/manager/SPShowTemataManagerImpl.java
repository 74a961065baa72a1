/*
 * Builds the view model for a listing of topics by turning flat rows, each tagged with a
 * student-group id and a block id, into a tree of groups, their blocks and the topics inside them.
 * It then gives a display state to every topic, block and group. getShowPageInfo drives the whole
 * process: it groups the rows, then fills in topics, blocks and groups in that order, because each
 * level's state is computed from the level below. Students and teachers get separate state rules,
 * chosen from the current user's role flags. Optional filters then prune groups, and for teachers
 * the default groups not yet created for a subject can be added as placeholders, with all texts
 * taken from the passed ResourceInfo by key.
 */
package cz.zcu.podporavyuky.sp.manager;

import cz.zcu.podporavyuky.sp.beans.SPShowBlok;
import cz.zcu.podporavyuky.sp.beans.SPShowPageInfo;
import cz.zcu.podporavyuky.sp.beans.SPShowSkupinaStudentu;
import cz.zcu.podporavyuky.sp.beans.SPShowTema;
import cz.zcu.portlets.HelperFunctions;
import cz.zcu.stag.beans.sp.SPBlok;
import cz.zcu.stag.beans.sp.SPHlavniFiltrBean;
import cz.zcu.stag.beans.sp.SPNoveVytvoreneObjektyBean;
import cz.zcu.stag.beans.sp.SPSeznamTematFiltrBean;
import cz.zcu.stag.beans.sp.SPTema;
import cz.zcu.stag.beans.sp.SPTemaShowExtendedInfo;
import cz.zcu.stag.beans.users.StagUser;
import cz.zcu.stag.dao.podporavyuky.skupiny.SPPredmetUzivatele;
import cz.zcu.stag.dao.podporavyuky.skupiny.SkupinaStudentu;
import cz.zcu.stag.dao.podporavyuky.skupiny.SkupinyStudentuDAO;
import cz.zcu.stag.dao.podporavyuky.skupiny.SkupinyStudentuManager;
import cz.zcu.stag.dao.podporavyuky.sp.SPOkruhStav;
import cz.zcu.stag.dao.podporavyuky.sp.SPOkruhStavInfo;
import cz.zcu.stag.dao.podporavyuky.sp.SPSkupinaStav;
import cz.zcu.stag.dao.podporavyuky.sp.SPSkupinaStavInfo;
import cz.zcu.stag.dao.podporavyuky.sp.SPTemaStav;
import cz.zcu.stag.dao.podporavyuky.sp.SPTemaStavInfo;
import cz.zcu.stag.manager.ParametryStaguManager;
import cz.zcu.stag.manager.sp.SPBlokManager;
import cz.zcu.stag.manager.sp.SPTemaManager;
import cz.zcu.util.resources.ResourceInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.joda.time.DateTime;
import org.springframework.beans.factory.annotation.Required;
import org.springframework.util.comparator.ComparableComparator;

/**
 * Holds no per-request state: apart from the injected collaborators and the constant arrays,
 * everything a call reads or changes is created within that call.
 */
public class SPShowTemataManagerImpl implements SPShowTemataManager {

    private SPTemaManager spTemaManager;
    private SPBlokManager spBlokManager;
    private SkupinyStudentuManager skupinyStudentuManager;
    private SkupinyStudentuDAO skupinyStudentuDAO;
    private SPLoginManager spLoginManager;
    private SPOdevzdaniManager spOdevzdaniManager;
    private ParametryStaguManager parametryStaguManager;
    /**
     * Codes of the default groups that may get placeholders, tried in this order; "A" is looked up
     * in the department parameter as "V", while the others are looked up as themselves.
     */
    private final String[] DEFAULT_VALUES = {"A", "K", "P"};
    /**
     * Semesters tried for each subject when adding placeholder default groups. A subject gets a
     * placeholder only for the semesters it reports through isTentoSemestr and that the filter
     * allows.
     */
    private final String[] SEMESTRY = {"ZS", "LS"};
    /**
     * Delegates to the compareTo of SPShowSkupinaStudentu, so the final group list follows that
     * class's natural order; it is used only after placeholders have been appended.
     */
    private static final ComparableComparator<SPShowSkupinaStudentu> SKUPINY_STUDENTU_COMPARABLE_COMPARATOR = new ComparableComparator<SPShowSkupinaStudentu>();

    /**
     * Builds the page in four passes: group the rows into a tree, compute states bottom-up, apply
     * the two filters, and for teachers optionally add missing default groups. The result is
     * always a new SPShowPageInfo; with no rows it holds no groups apart from any placeholders
     * added at the end.
     */
    @Override
    public SPShowPageInfo getShowPageInfo(SPHlavniFiltrBean spHlavniFiltrBean, SPSeznamTematFiltrBean seznamTematFiltrBean, StagUser stagUser, SPNoveVytvoreneObjektyBean spNoveVytvoreneObjektyBean, ResourceInfo resourceInfo) {
        // One call returns every row for the filters and the user. Each row carries the topic
        // together with the ids of its group and block, plus the per-group and per-block values
        // copied below, so no further query is needed for them.
        final List<SPTemaShowExtendedInfo> temataExtendedInfo = spTemaManager.getTemaByFiltrAUzivatel(spHlavniFiltrBean, seznamTematFiltrBean, stagUser);
        final SPShowPageInfo showPageInfo = new SPShowPageInfo();
        // Cursors over the previous row's group and block, used to merge consecutive rows that
        // share them.
        SPShowBlok lastBlok = null;
        SPShowSkupinaStudentu lastSkupina = null;
        for (SPTemaShowExtendedInfo temaExtendedInfo : temataExtendedInfo) {
            //edituj seznam skupin
            final SPTema tema = temaExtendedInfo.getTema();
            // Only the previous row's group is compared, so rows of one group merge into a single
            // entry only when they come one after another. A group id that reappears after a
            // different group creates a second entry.
            final SPShowSkupinaStudentu thisSkupina;
            if (lastSkupina != null && lastSkupina.getSkupinaStudentu().getSkupIdno() == temaExtendedInfo.getSkupIdnoWithEmpty()) {
                thisSkupina = lastSkupina;
            } else {
                // A new group is looked up by id and appended to the page in row order. Its
                // per-group values are taken from the first row of that group only; later rows of
                // the same group are not read for them.
                final SkupinaStudentu skupina = skupinyStudentuManager.getSkupinaByID(temaExtendedInfo.getSkupIdnoWithEmpty());
                thisSkupina = new SPShowSkupinaStudentu(skupina);
                //zkopirujeme z temaExtendedInfo data, ktera jsou v teto objektove strukture treba pro jine ucely
                thisSkupina.setHodnXlsSouborZalozeny(temaExtendedInfo.isHodnXlsSouborZalozeny());
                thisSkupina.setSkupOpravaPocetBodu(temaExtendedInfo.getSkupOpravaPocetBodu());
                thisSkupina.setSkupOpravaSplnenyPodminky(temaExtendedInfo.getSkupOpravaSplnenyPodminky());
                thisSkupina.setPocetStudentuSkupiny(temaExtendedInfo.getPocetStudentuSkupiny());
                showPageInfo.getSkupiny().add(thisSkupina);
                //prava spravce skupiny ma jen aktualne prihlaseny vyucujici
                thisSkupina.setSkupAdminSkupiny(stagUser.isActualVyucujici() && temaExtendedInfo.isJeSkupAdminSp());
                thisSkupina.setSkupAdminSp(stagUser.isActualVyucujici() && temaExtendedInfo.isJeSkupAdminSp());
            }
            lastSkupina = thisSkupina;
            //edituj seznam bloku
            SPShowBlok thisBlok = null;
            // Same consecutive-row rule as for groups: a block is reused only if the previous row
            // had the same block id.
            if (lastBlok != null && lastBlok.getBlok().getBlokIdno() == temaExtendedInfo.getBlokIdnoWithEmpty()) {
                thisBlok = lastBlok;
            } else if (temaExtendedInfo.getBlokIdnoWithEmpty() != 0) {
                // Reached only for a non-zero block id. A row with block id 0 leaves thisBlok
                // null, so its group is still listed but gains no block, and the row's topic is
                // dropped.
                final SPBlok blok = spBlokManager.getBlokByIdno(temaExtendedInfo.getBlokIdnoWithEmpty());
                thisBlok = new SPShowBlok(thisSkupina, blok);
                //zkopirujeme z temaExtendedInfo data, ktera jsou v teto objektove strukture treba pro jine ucely
                thisBlok.setHodnoceniBloku(temaExtendedInfo.getHodnoceniBloku());
                thisSkupina.getBloky().add(thisBlok);
                // A first block state is computed as soon as the block is created, while its topic
                // list is still empty; the pass after the loop computes it again with all topics
                // attached.
                vyplnInfoOBloku(resourceInfo, stagUser, thisSkupina, thisBlok);
            }
            // Setting lastBlok to null on a row without a block forces the next block row to be
            // looked up again, even if it repeats an earlier block id.
            lastBlok = thisBlok;
            //edituj seznam temat
            if (thisBlok != null && tema.getTemaIdno() != 0L && temaExtendedInfo.smiUzivatelVidetTotoTema(stagUser)) {
                // A topic joins its block only if a block exists, the topic id is non-zero and
                // smiUzivatelVidetTotoTema lets this user see it. Rows that fail this test still
                // contribute their group and block.
                final SPShowTema thisTema = new SPShowTema(thisBlok, temaExtendedInfo);
                thisBlok.getTemata().add(thisTema);
            }
        }
        //dopln informace o tematech, blocich a skupinach
        for (SPShowSkupinaStudentu spShowSkupinaStudentu : showPageInfo.getSkupiny()) {
            for (SPShowBlok spShowBlok : spShowSkupinaStudentu.getBloky()) {
                for (SPShowTema spShowTema : spShowBlok.getTemata()) {
                    vyplnInfoOTematu(resourceInfo, stagUser, spShowSkupinaStudentu, spShowBlok, spShowTema);
                }
                // Recomputes the block state with the final topic list. urciStavBloku replaces the
                // block's state object on every call, so this result is the one kept.
                vyplnInfoOBloku(resourceInfo, stagUser, spShowSkupinaStudentu, spShowBlok);
            }
            vyplnInfoOSkupine(resourceInfo, stagUser, spShowSkupinaStudentu);
        }

        //pokud chci vyfiltrovat filtrem, tak to udelam pred doplnenim neexistujicich skupin
        if (seznamTematFiltrBean.isJenKdeMamPraci()) {
            // The page object removes the groups itself and returns how many it removed; any
            // positive count raises the bylyOdstranenyNejakeSkupiny flag.
            int pocetOdstranenychSkupin = showPageInfo.odstranVseKdeNemamNicNaPraci(stagUser, spNoveVytvoreneObjektyBean);
            if (pocetOdstranenychSkupin > 0) {
                showPageInfo.setBylyOdstranenyNejakeSkupiny(true);
            }
        }
        // Empty groups are removed unless the filter asks to show them. Both removal steps can run
        // in one call, and either can raise the same flag.
        if (!seznamTematFiltrBean.isZobrazitPrazdneSkupiny()) {
            int pocetOdstranenychSkupin = showPageInfo.odstranPrazdneSkupiny(spNoveVytvoreneObjektyBean);
            if (pocetOdstranenychSkupin > 0) {
                showPageInfo.setBylyOdstranenyNejakeSkupiny(true);
            }
        }
        // Placeholders are added only when the work-only filter is off and empty groups are to be
        // shown, so placeholders never go through either removal step.
        if (!seznamTematFiltrBean.isJenKdeMamPraci() && seznamTematFiltrBean.isZobrazitPrazdneSkupiny()) {
            doplnNeexistujiciDefaultniSkupiny(stagUser, showPageInfo, spHlavniFiltrBean, seznamTematFiltrBean, resourceInfo);
        }

        return showPageInfo;
    }

    /**
     * Pro vyucujiciho doplni do zobrazeni taky defaultni skupiny ktere pro tento predmet nejsou zalozene.
     * Doplnenym skupinam nastavi setNeexistujiciDefaultSkupina(true) a setSkupinaStavInfo(...).
     */
    private void doplnNeexistujiciDefaultniSkupiny(StagUser stagUser, SPShowPageInfo showPageInfo, SPHlavniFiltrBean spHlavniFiltrBean, SPSeznamTematFiltrBean seznamTematFiltrBean, ResourceInfo resourceInfo) {
        // Runs only for a user currently acting as a teacher, and only when the main filter does
        // not name a specific group; otherwise the page is left unchanged and unsorted.
        if (stagUser.isActualVyucujici() && spHlavniFiltrBean.getSkupIdno() == null) {
            //jestli je vyplneny pracoviste, pouzij predmet z filtru
            final List<SPPredmetUzivatele> predmetyUzivatele;
            // If the filter names a department, a single subject is built from the filter values
            // instead of querying the user's subjects. A "%" semester becomes "ZSLS"; any other
            // value is passed as it is.
            if (!HelperFunctions.isEmpty(spHlavniFiltrBean.getPracZkr())) {
                predmetyUzivatele = new ArrayList<SPPredmetUzivatele>(1);
                predmetyUzivatele.add(new SPPredmetUzivatele(
                        spHlavniFiltrBean.getPracZkr(),
                        spHlavniFiltrBean.getZkrPredm(),
                        spHlavniFiltrBean.getRokVarianty(),
                        "%".equals(spHlavniFiltrBean.getSemestr()) ? "ZSLS" : spHlavniFiltrBean.getSemestr()));
            } else {
                //dotahej predmety uzivatele
                predmetyUzivatele = skupinyStudentuManager.getPredmetyUzivatele(stagUser, spHlavniFiltrBean.getRokVarianty(), spHlavniFiltrBean.getSemestr());
            }
            // Nested loops over subject, semester and default code, so each subject gets at most 2
            // × 3 = 6 placeholders.
            for (SPPredmetUzivatele predmetUzivatele : predmetyUzivatele) {

                for (String semestr : SEMESTRY) {
                    //filtruj semestr
                    if (predmetUzivatele.isTentoSemestr(semestr)) {
                        // A semester is used only if the subject reports it and the filter
                        // semester is "%" or exactly that semester. For example, filter "LS" skips
                        // "ZS" even for a subject taught in both.
                        if ("%".equals(spHlavniFiltrBean.getSemestr()) || semestr.equals(spHlavniFiltrBean.getSemestr())) {
                            for (String defaultValue : DEFAULT_VALUES) {
                                // containsDefaultSkupina also sees placeholders added earlier in
                                // this loop, so a subject listed twice does not produce duplicate
                                // placeholders.
                                if (!containsDefaultSkupina(showPageInfo, predmetUzivatele.getPracZkr(), predmetUzivatele.getZkrPredm(), predmetUzivatele.getRokVarianty(), semestr, defaultValue)) {
                                    //parametr pracoviste urcuje, ktere defaultni skupiny se nabizeji (V = A)
                                    String pvVychoziSkupiny = parametryStaguManager.selectTextovyParametrKat("PV_VYCHOZI_SKUPINY", predmetUzivatele.getPracZkr());
                                    // The department parameter is read once per missing default
                                    // code, inside the loop. An empty value falls back to "VPK",
                                    // under which all three codes are offered.
                                    if (HelperFunctions.isEmpty(pvVychoziSkupiny)) {
                                        pvVychoziSkupiny = "VPK";
                                    }
                                    // Maps the code to the letter used in the parameter and tests
                                    // containment. For example, parameter "VK" offers "A" (as "V")
                                    // and "K", but not "P".
                                    String valForParametr = "A".equals(defaultValue) ? "V" : defaultValue;
                                    if (pvVychoziSkupiny.contains(valForParametr)) {
                                        // The placeholder group exists only in memory: it is built
                                        // from the subject and semester, takes its name and
                                        // description from the DAO, and has no id set.
                                        final SkupinaStudentu skup = new SkupinaStudentu();
                                        skup.setPracZkr(predmetUzivatele.getPracZkr());
                                        skup.setZkrPredm(predmetUzivatele.getZkrPredm());
                                        skup.setRokVarianty(predmetUzivatele.getRokVarianty());
                                        skup.setSemestr(semestr);
                                        skup.setDefaultSkupina(defaultValue);
                                        skup.setNazev(skupinyStudentuDAO.getNazevDefaultniSkupiny(defaultValue, predmetUzivatele.getPracZkr(), predmetUzivatele.getZkrPredm()));
                                        skup.setPopis(skupinyStudentuDAO.getPopisDefaultniSkupiny(defaultValue, predmetUzivatele.getPracZkr(), predmetUzivatele.getZkrPredm()));
                                        final SPShowSkupinaStudentu showSkupinaStudentu = new SPShowSkupinaStudentu(skup);
                                        // Placeholders are marked as non-existent defaults and
                                        // given their fixed state directly, because they skip the
                                        // state computation that real groups went through earlier.
                                        showSkupinaStudentu.setNeexistujiciDefaultSkupina(true);
                                        showSkupinaStudentu.setSkupinaStavInfo(new SPSkupinaStavInfo());
                                        showSkupinaStudentu.getSkupinaStavInfo().setAll(SPSkupinaStav.STAV_NEEXISTUJICI_DEFAULT_SKUPINA,
                                                resourceInfo.getString("pv.skupina.stav.STAV_NEEXISTUJICI_DEFAULT_SKUPINA.nazev"),
                                                resourceInfo.getString("pv.skupina.stav.STAV_NEEXISTUJICI_DEFAULT_SKUPINA.popis"),
                                                SPSkupinaStavInfo.getSkupinaIcon("skupina.png"));
                                        // Appending breaks the previous order of the list, which
                                        // is why the list is sorted once all subjects are
                                        // processed.
                                        showPageInfo.getSkupiny().add(showSkupinaStudentu);
                                    }
                                }
                            }

                        }
                    }
                }
            }
            // Sorting happens only in this branch; pages without placeholders keep the order of
            // the rows.
            Collections.sort(showPageInfo.getSkupiny(), SKUPINY_STUDENTU_COMPARABLE_COMPARATOR);
        }
    }

    /**
     * Linear scan that must match all five fields. The arguments are the receivers of equals, so
     * none of them may be null, while a null field on a listed group simply fails to match.
     */
    private boolean containsDefaultSkupina(SPShowPageInfo showPageInfo, String pracZkr, String zkrPredm, String rokVarianty, String semestr, String defaultValue) {
        for (SPShowSkupinaStudentu showSkup : showPageInfo.getSkupiny()) {
            final SkupinaStudentu skupinaStudentu = showSkup.getSkupinaStudentu();
            if (pracZkr.equals(skupinaStudentu.getPracZkr()) && zkrPredm.equals(skupinaStudentu.getZkrPredm())
                    && rokVarianty.equals(skupinaStudentu.getRokVarianty()) && semestr.equals(skupinaStudentu.getSemestr()) && defaultValue.equals(skupinaStudentu.getDefaultSkupina())) {
                return true;
            }
        }
        return false;
    }

    /**
     * A group's info is just its state, computed by urciStavSkupiny from the block states already
     * set.
     */
    private void vyplnInfoOSkupine(ResourceInfo resourceInfo, StagUser stagUser, SPShowSkupinaStudentu showSkupina) {
        urciStavSkupiny(resourceInfo, stagUser, showSkupina);
    }

    /**
     * Fills in the student's own topics, the block state, which topic to show on its own, and a
     * default state for any topic still without one. These steps must stay in this order because
     * each one reads what the previous one wrote.
     */
    private void vyplnInfoOBloku(ResourceInfo resourceInfo, StagUser stagUser, SPShowSkupinaStudentu showSkupina, SPShowBlok showBlok) {
        final SPBlok blok = showBlok.getBlok();

        //nastav moje temata
        if (stagUser.isActualStudent()) {
            // The loop keeps the last match, so if several topics qualify, the later one in list
            // order wins. Any topic with a non-null prihlTymIdno counts as chosen.
            for (SPShowTema spShowTema : showBlok.getTemata()) {
                if (stagUser.getActualOsCislo().equals(spShowTema.getTema().getNavrhlOsCislo())) {
                    showBlok.setMojeNavrhnuteTema(spShowTema);
                }
                if (spShowTema.getTemaShowExtendedInfo().getPrihlTymIdno() != null) {
                    showBlok.setMojeVybraneTema(spShowTema);
                }
            }
            //pokud se studenti nemusi prihlasovat a v bloku je jedine tema, povazuj ho za vybrane
            if (!blok.isStudentiSeMusejiPrihlasovat() && showBlok.getMojeVybraneTema() == null
                    && showBlok.getTemata() != null && showBlok.getTemata().size() == 1) {
                // Auto-selection applies only when sign-up is not required, nothing has been
                // chosen and the block has exactly one topic; with two or more topics nothing is
                // selected.
                showBlok.setMojeVybraneTema(showBlok.getTemata().get(0));
            }
        }

        //nastav stav Bloku
        urciStavBloku(resourceInfo, stagUser, showSkupina, showBlok);

        // The state computed just above has already used mojeNavrhnuteTema and mojeVybraneTema. A
        // single-topic block shows its one topic to every role; in other blocks only a student
        // gets a topic to show, and the chosen topic is preferred over the proposed one.
        if (blok.isSingleTemaBlok()) {
            if (showBlok.getTemata() != null && showBlok.getTemata().size() == 1 && showBlok.getTemata().get(0) != null) {
                showBlok.setZobrazitJedineTema(showBlok.getTemata().get(0));
            }
        } else {
            if (stagUser.isActualStudent()) {
                if (showBlok.getMojeVybraneTema() != null) {
                    showBlok.setZobrazitJedineTema(showBlok.getMojeVybraneTema());
                } else if (showBlok.getMojeNavrhnuteTema() != null) { //pokud mam navrhnute tema, zobraz ho
                    showBlok.setZobrazitJedineTema(showBlok.getMojeNavrhnuteTema());
                }
            }
        }

        //doplneni prazdneho stavu temat, ktera zadny stav nemaji
        for (SPShowTema showTema : showBlok.getTemata()) {
            // Topics that urciStavBloku left without a state get the shared EMPTY_STAV object, so
            // no topic in the block leaves this method with a null state.
            if (showTema.getTemaStavInfo() == null) {
                showTema.setTemaStavInfo(SPTemaStavInfo.EMPTY_STAV);
            }
        }
    }

    /**
     * Replaces the group's state object on every call. The teacher branch returns at the first
     * check that matches; the other branch is taken by every user not acting as a teacher.
     */
    private void urciStavSkupiny(ResourceInfo resourceInfo, StagUser stagUser, SPShowSkupinaStudentu showSkupina) {
        final SkupinaStudentu skupinaStudentu = showSkupina.getSkupinaStudentu();
        final SPSkupinaStavInfo skupinaStavInfo = new SPSkupinaStavInfo();
        showSkupina.setSkupinaStavInfo(skupinaStavInfo);
        if (stagUser.isActualVyucujici()) {
            // First teacher check: a group with default code "N" and zero students. A group with
            // no blocks is caught by the next check, so the block loops further down always see at
            // least one block.
            if ("N".equals(showSkupina.getSkupinaStudentu().getDefaultSkupina()) && showSkupina.getPocetStudentuSkupiny() == 0) {
                skupinaStavInfo.setAll(SPSkupinaStav.STAV_ZADNE_OKRUHY,
                        resourceInfo.getString("pv.skupina.stav.STAV_ZADNI_STUDENTI.nazev"),
                        resourceInfo.getString("pv.skupina.stav.STAV_ZADNI_STUDENTI.popis"),
                        SPSkupinaStavInfo.getSkupinaIcon("skupina_varovani.png"));
                return;
            }
            if (showSkupina.getBloky().isEmpty()) {
                skupinaStavInfo.setAll(SPSkupinaStav.STAV_ZADNE_OKRUHY,
                        resourceInfo.getString("pv.skupina.stav.STAV_ZADNE_OKRUHY.nazev"),
                        resourceInfo.getString("pv.skupina.stav.STAV_ZADNE_OKRUHY.popis"),
                        SPSkupinaStavInfo.getSkupinaIcon("skupina_varovani.png"));
                return;
            }
            // Applies only to graded groups (yes/no or points) that set a minimum number of
            // successful blocks. Example: a minimum of 3, with 2 mandatory and 2 optional blocks,
            // gives 2 < 3, so the group shows the shortage with the values 3 and 2.
            if ((skupinaStudentu.isHodnAnoNe() || skupinaStudentu.isHodnBody()) && skupinaStudentu.getHodnMinUspesnychBloku() != null) {
                //spocitej pocet nepovinnych bloku a porovnej ho s minimem uspesnych bloku
                int pocetNepovinnychOkruhu = 0;
                for (SPShowBlok showBlok : showSkupina.getBloky()) {
                    if (!showBlok.getBlok().isJePovinny()) {
                        pocetNepovinnychOkruhu++;
                    }
                }
                if (pocetNepovinnychOkruhu < skupinaStudentu.getHodnMinUspesnychBloku()) {
                    skupinaStavInfo.setAll(SPSkupinaStav.STAV_MALO_NEPOVINNYH_OKRUHU,
                            resourceInfo.getString("pv.skupina.stav.STAV_MALO_NEPOVINNYH_OKRUHU.nazev"),
                            resourceInfo.getFormattedString("pv.skupina.stav.STAV_MALO_NEPOVINNYH_OKRUHU.popis",
                                    skupinaStudentu.getHodnMinUspesnychBloku(),
                                    pocetNepovinnychOkruhu),
                            SPSkupinaStavInfo.getSkupinaIcon("skupina_varovani.png"));
                    return;
                }
            }
            // Collects three flags over all blocks and picks one state by precedence. A block with
            // no grading beats teacher work, teacher work beats waiting, and the group is fully
            // done only when every block is STAV_SPLNENO.
            boolean nejakyJinyNezSplneny = false;
            boolean ucitelMusiNekdeNecoKonat = false;
            boolean nekdeStavZadneHodnoceni = false;
            for (SPShowBlok showBlok : showSkupina.getBloky()) {
                if (!SPOkruhStav.STAV_SPLNENO.equals(showBlok.getOkruhStavInfo().getSpOkruhStav())) {
                    nejakyJinyNezSplneny = true;
                }
                if (showBlok.getOkruhStavInfo().getSpOkruhStav().isUcitelMusiKonat()) {
                    ucitelMusiNekdeNecoKonat = true;
                }
                if (SPOkruhStav.STAV_ZADNE_HODNOCENI.equals(showBlok.getOkruhStavInfo().getSpOkruhStav())) {
                    nekdeStavZadneHodnoceni = true;
                }
            }
            //pokud nejaky blok ma stav ZADNE_HODNOCENI, ma prednost
            if (nekdeStavZadneHodnoceni) {
                skupinaStavInfo.setAll(SPSkupinaStav.STAV_ZADNE_HODNOCENI,
                        resourceInfo.getString("pv.obecne.stav.STAV_ZADNE_HODNOCENI.nazev"),
                        resourceInfo.getString("pv.obecne.stav.STAV_ZADNE_HODNOCENI.popis_ucitel"),
                        SPSkupinaStavInfo.getSkupinaIcon("skupina.png"));
            } else if (ucitelMusiNekdeNecoKonat) {
                skupinaStavInfo.setAll(SPSkupinaStav.STAV_JE_PRACE,
                        resourceInfo.getString("pv.skupina.stav.STAV_JE_PRACE.nazev"),
                        resourceInfo.getString("pv.skupina.stav.STAV_JE_PRACE.popis"),
                        SPSkupinaStavInfo.getSkupinaIcon("skupina_varovani.png"));
            } else if (nejakyJinyNezSplneny) {
                skupinaStavInfo.setAll(SPSkupinaStav.STAV_CEKANI,
                        resourceInfo.getString("pv.skupina.stav.STAV_CEKANI.nazev_ucitel"),
                        resourceInfo.getString("pv.skupina.stav.STAV_CEKANI.popis_ucitel"),
                        SPSkupinaStavInfo.getSkupinaIcon("skupina_proces.png"));
            } else {
                skupinaStavInfo.setAll(SPSkupinaStav.STAV_SPLNENO_VSE,
                        resourceInfo.getString("pv.skupina.stav.STAV_SPLNENO_VSE.nazev_ucitel"),
                        resourceInfo.getString("pv.skupina.stav.STAV_SPLNENO_VSE.popis_ucitel"),
                        SPSkupinaStavInfo.getSkupinaIcon("skupina_splneny.png"));
            }
        } else {
            //skupina bez hodnoceni
            if ("0".equals(skupinaStudentu.getHodnTyp())) {
                // Groups of type "0" are not graded. If every block is STAV_SPLNENO the group is
                // done, which also holds when it has no blocks because the flag stays false; any
                // other block state gives STAV_ZADNE_HODNOCENI.
                boolean nejakyJinyNezSplneno = false;
                for (SPShowBlok showBlok : showSkupina.getBloky()) {
                    if (!SPOkruhStav.STAV_SPLNENO.equals(showBlok.getOkruhStavInfo().getSpOkruhStav())) {
                        nejakyJinyNezSplneno = true;
                        break;
                    }
                }
                if (!nejakyJinyNezSplneno) {
                    skupinaStavInfo.setAll(SPSkupinaStav.STAV_SPLNENO_VSE,
                            resourceInfo.getString("pv.skupina.stav.STAV_SPLNENO_VSE_ZADNE_HODNOCENI.nazev"),
                            resourceInfo.getString("pv.skupina.stav.STAV_SPLNENO_VSE_ZADNE_HODNOCENI.popis_student"),
                            SPSkupinaStavInfo.getSkupinaIcon("skupina_splneny.png"));
                    return;
                }
                skupinaStavInfo.setAll(SPSkupinaStav.STAV_ZADNE_HODNOCENI,
                        resourceInfo.getString("pv.obecne.stav.STAV_ZADNE_HODNOCENI.nazev"),
                        resourceInfo.getString("pv.obecne.stav.STAV_ZADNE_HODNOCENI.popis_student"),
                        SPSkupinaStavInfo.getSkupinaIcon("skupina.png"));
                return;
            }

            //spocitej uspesne povinne a nepovinne okruhy
            showSkupina.setSkupOpravaPocetUspesnychPovinnychOkruhu(0);
            // The two success counters on the group are reset before counting, so the stored
            // values are exactly this loop's totals. Example: two mandatory blocks with one
            // STAV_SPLNENO, plus three optional blocks with two, gives 1 of 2 mandatory and 2
            // optional.
            showSkupina.setSkupOpravaPocetUspesnychNepovinnychOkruhu(0);
            boolean obsahujeToNejakyPovinnyBlok = false;
            boolean obsahujeToNejakyNepovinnyBlok = false;
            int pocetPovinnychOkruhu = 0;
            for (SPShowBlok showBlok : showSkupina.getBloky()) {
                if (showBlok.getBlok().isJePovinny()) {
                    obsahujeToNejakyPovinnyBlok = true;
                    pocetPovinnychOkruhu++;
                } else {
                    obsahujeToNejakyNepovinnyBlok = true;
                }

                if (SPOkruhStav.STAV_SPLNENO.equals(showBlok.getOkruhStavInfo().getSpOkruhStav())) {
                    if (showBlok.getBlok().isJePovinny()) {
                        showSkupina.setSkupOpravaPocetUspesnychPovinnychOkruhu(showSkupina.getSkupOpravaPocetUspesnychPovinnychOkruhu() + 1);
                    } else {
                        showSkupina.setSkupOpravaPocetUspesnychNepovinnychOkruhu(showSkupina.getSkupOpravaPocetUspesnychNepovinnychOkruhu() + 1);
                    }
                }
            }

            // Builds the summary appended to the state text. Types "2" and "3" start with the
            // points earned, with or without the maximum; types "1", "2" and "3" then add the
            // mandatory and optional block counts, joined by ", ".
            String dodatekOPoctuBodu = "";
            if ("2".equals(skupinaStudentu.getHodnTyp()) || "3".equals(skupinaStudentu.getHodnTyp())) {  //bodove hodnoceni
                if (skupinaStudentu.getHodnMaxBodu() == null) {
                    dodatekOPoctuBodu = resourceInfo.getFormattedString("pv.prace.hodnoceni.ziskano.bodu", showSkupina.getSkupOpravaPocetBoduStr());
                } else {
                    dodatekOPoctuBodu = resourceInfo.getFormattedString("pv.prace.hodnoceni.ziskano.bodu.z", showSkupina.getSkupOpravaPocetBoduStr(), skupinaStudentu.getHodnMaxBoduStr());
                }
            }

            if ("2".equals(skupinaStudentu.getHodnTyp()) || "1".equals(skupinaStudentu.getHodnTyp()) || "3".equals(skupinaStudentu.getHodnTyp())) {
                if (obsahujeToNejakyPovinnyBlok) {
                    if (!HelperFunctions.isEmpty(dodatekOPoctuBodu)) {
                        dodatekOPoctuBodu += ", ";
                    }
                    // Example: type "1" with 1 of 2 mandatory blocks done and 2 optional blocks
                    // done against a minimum of 3 gives the mandatory text with 1 and 2, then ",
                    // ", then the optional text with 2 and 3.
                    dodatekOPoctuBodu += resourceInfo.getFormattedString("pv.prace.hodnoceni.ziskano.povinnych.okruhu.z",
                            String.valueOf(showSkupina.getSkupOpravaPocetUspesnychPovinnychOkruhu()),
                            String.valueOf(pocetPovinnychOkruhu));
                }
                if (obsahujeToNejakyNepovinnyBlok) {
                    if (!HelperFunctions.isEmpty(dodatekOPoctuBodu)) {
                        dodatekOPoctuBodu += ", ";
                    }
                    // Without a minimum, only the number of successful optional blocks is shown;
                    // with a minimum, that number is shown against it.
                    if (skupinaStudentu.getHodnMinUspesnychBloku() == null) {
                        dodatekOPoctuBodu += resourceInfo.getFormattedString("pv.prace.hodnoceni.ziskano.nepovinnych.okruhu", String.valueOf(showSkupina.getSkupOpravaPocetUspesnychNepovinnychOkruhu()));
                    } else {
                        dodatekOPoctuBodu += resourceInfo.getFormattedString("pv.prace.hodnoceni.ziskano.nepovinnych.okruhu.z",
                                String.valueOf(showSkupina.getSkupOpravaPocetUspesnychNepovinnychOkruhu()),
                                String.valueOf(skupinaStudentu.getHodnMinUspesnychBloku()));
                    }
                }
            }

            // The met-conditions flag, copied from the first row of the group, decides the branch.
            // Met conditions with some block not yet STAV_SPLNENO still count as success, just
            // with a different state.
            if (showSkupina.isSkupOpravaSplnenyPodminkyBoolean()) {
                boolean nejakyNesplneny = false;
                for (SPShowBlok showBlok : showSkupina.getBloky()) {
                    if (!SPOkruhStav.STAV_SPLNENO.equals(showBlok.getOkruhStavInfo().getSpOkruhStav())) {
                        nejakyNesplneny = true;
                        break;
                    }
                }
                if (nejakyNesplneny) {
                    skupinaStavInfo.setAll(SPSkupinaStav.STAV_SPLNENY_PODMINKY,
                            resourceInfo.getString("pv.skupina.stav.STAV_SPLNENY_PODMINKY.nazev"),
                            resourceInfo.getString("pv.skupina.stav.STAV_SPLNENY_PODMINKY.popis"),
                            SPSkupinaStavInfo.getSkupinaIcon("skupina_splneny.png"),
                            dodatekOPoctuBodu);
                } else {
                    skupinaStavInfo.setAll(SPSkupinaStav.STAV_SPLNENO_VSE,
                            resourceInfo.getString("pv.skupina.stav.STAV_SPLNENO_VSE.nazev_student"),
                            resourceInfo.getString("pv.skupina.stav.STAV_SPLNENO_VSE.popis_student"),
                            SPSkupinaStavInfo.getSkupinaIcon("skupina_splneny.png"),
                            dodatekOPoctuBodu);
                }
            } else {
                //zjisti, zda jeste muze podminky splnit
                boolean jeNecoCoBraniSplneni = false;
                // Starts true and is cleared by any block whose state does not need teacher
                // action. An empty block list would leave it true, which is why the check further
                // down also requires at least one block.
                boolean maJesteSanciNecoZlepsit = false;
                boolean cekaSeVeVsechOkruzichNaAktivituUcitele = true;
                Integer hodnMinUspesnychBloku = skupinaStudentu.getHodnMinUspesnychBloku();
                int pocetUspesnychNepovinnychBlokuNyni = 0;
                int pocetNepovinnychBlokuCoJesteMuzeTeoretickySplnit = 0;
                for (SPShowBlok showBlok : showSkupina.getBloky()) {
                    if (!showBlok.getOkruhStavInfo().getSpOkruhStav().isUcitelMusiKonat()) {
                        cekaSeVeVsechOkruzichNaAktivituUcitele = false;
                    }
                    // A failed mandatory block blocks the group outright. Optional blocks are
                    // split into done, still open (any state other than STAV_SPLNENO and
                    // STAV_NESPLNENO) and failed.
                    if (showBlok.getBlok().isJePovinny() && SPOkruhStav.STAV_NESPLNENO.equals(showBlok.getOkruhStavInfo().getSpOkruhStav())) {
                        jeNecoCoBraniSplneni = true;
                    }
                    if (!showBlok.getBlok().isJePovinny()) {
                        if (SPOkruhStav.STAV_SPLNENO.equals(showBlok.getOkruhStavInfo().getSpOkruhStav())) {
                            pocetUspesnychNepovinnychBlokuNyni++;
                        } else if (!SPOkruhStav.STAV_NESPLNENO.equals(showBlok.getOkruhStavInfo().getSpOkruhStav())) {
                            pocetNepovinnychBlokuCoJesteMuzeTeoretickySplnit++;
                        }
                    }
                }
                //minimum nepovinnych okruhu uz nelze dosahnout
                if ((hodnMinUspesnychBloku != null) && (pocetUspesnychNepovinnychBlokuNyni + pocetNepovinnychBlokuCoJesteMuzeTeoretickySplnit < hodnMinUspesnychBloku)) {
                    // Example: a minimum of 3, with one optional block done, one still open and
                    // two failed, gives 1 + 1 = 2 < 3. The group can no longer reach the minimum
                    // and ends as STAV_NESPLNENO, unless every block is waiting on the teacher.
                    jeNecoCoBraniSplneni = true;
                }
                // Precedence: waiting on the teacher in every block wins first, then work left
                // that can still succeed, and otherwise failure. The waiting state carries no
                // points summary.
                if (showSkupina.getBloky().size() > 0 && cekaSeVeVsechOkruzichNaAktivituUcitele) {
                    skupinaStavInfo.setAll(SPSkupinaStav.STAV_CEKANI,
                            resourceInfo.getString("pv.skupina.stav.STAV_CEKANI.nazev_student"),
                            resourceInfo.getString("pv.skupina.stav.STAV_CEKANI.popis_student"), SPSkupinaStavInfo.getSkupinaIcon("skupina_proces.png"));
                } else if (!jeNecoCoBraniSplneni) {
                    skupinaStavInfo.setAll(SPSkupinaStav.STAV_JE_PRACE,
                            resourceInfo.getString("pv.skupina.stav.STAV_JE_PRACE.nazev"),
                            resourceInfo.getString("pv.skupina.stav.STAV_JE_PRACE.popis"),
                            SPSkupinaStavInfo.getSkupinaIcon("skupina_varovani.png"),
                            dodatekOPoctuBodu);
                } else {
                    skupinaStavInfo.setAll(SPSkupinaStav.STAV_NESPLNENO,
                            resourceInfo.getString("pv.skupina.stav.STAV_NESPLNENO.nazev"),
                            resourceInfo.getString("pv.skupina.stav.STAV_NESPLNENO.popis"),
                            SPSkupinaStavInfo.getSkupinaIcon("skupina_nesplneny.png"),
                            dodatekOPoctuBodu);
                }

            }
        }
    }

    /**
     * Replaces the block's state object and, along the way, sets the state of the relevant topics.
     * Each path either returns or falls through to the next check, so the first rule that matches
     * decides. A user acting neither as student nor as teacher gets an empty state object.
     */
    private void urciStavBloku(ResourceInfo resourceInfo, StagUser stagUser, SPShowSkupinaStudentu showSkupina, SPShowBlok showBlok) {
        final SPBlok blok = showBlok.getBlok();
        final SPOkruhStavInfo okruhStavInfo = new SPOkruhStavInfo();
        showBlok.setOkruhStavInfo(okruhStavInfo);
        // Type "0" marks an ungraded group, which switches the submission handling below to the
        // no-grading states.
        final boolean typHodnoceniZadne = "0".equals(showSkupina.getSkupinaStudentu().getHodnTyp());

        if (stagUser.isActualStudent()) {
            // Proposal handling, only for blocks that allow proposing. No own proposal, or an own
            // proposal with stav "4", asks for a new proposal while the window is open; a null
            // start or end counts as open on that side. Outside the window, the code continues to
            // the sign-up check.
            if (blok.isMohouNavrhovat()) {
                final DateTime navrhovatDoKdy = blok.getNavrhovatDoKdySpoctene();
                if (showBlok.getMojeNavrhnuteTema() == null || "4".equals(showBlok.getMojeNavrhnuteTema().getTema().getStav())) {
                    if ((navrhovatDoKdy == null || navrhovatDoKdy.isAfterNow())
                            && (blok.getNavrhovatOdKdy() == null || blok.getNavrhovatOdKdy().isBeforeNow())) {
                        //musis si navrhnout tema
                        okruhStavInfo.setAll(SPOkruhStav.STAV_NAVRHNOUT_TEMA,
                                resourceInfo.getString("pv.okruh.stav.STAV_NAVRHNOUT_TEMA.nazev"),
                                resourceInfo.getString("pv.okruh.stav.STAV_NAVRHNOUT_TEMA.popis"),
                                SPOkruhStavInfo.getOkruhIcon(blok, "okruh_varovani.png"), blok.getNavrhovatOdKdy(), navrhovatDoKdy);
                        //navrzene tema je zamitnute
                        if (showBlok.getMojeNavrhnuteTema() != null) {
                            // When a new proposal is requested because the earlier one had stav
                            // "4", that topic is shown with STAV_ZAMITNUTE_TEMA.
                            showBlok.getMojeNavrhnuteTema().setTemaStavInfo(new SPTemaStavInfo().setAll(SPTemaStav.STAV_ZAMITNUTE_TEMA, resourceInfo.getString("pv.tema.stav.STAV_ZAMITNUTE_TEMA.popis"),
                                    SPTemaStavInfo.getTemaIcon("tema_zamitnute.png")));
                        }
                        return;
                    }
                } else if ("2".equals(showBlok.getMojeNavrhnuteTema().getTema().getStav())) {
                    //navrzene tema ceka na schvaleni
                    okruhStavInfo.setAll(SPOkruhStav.STAV_CEKANI_NA_SCHVALENI_TEMATU, resourceInfo.getString("pv.okruh.stav.STAV_CEKANI_NA_SCHVALENI_TEMATU.nazev"),
                            resourceInfo.getString("pv.okruh.stav.STAV_CEKANI_NA_SCHVALENI_TEMATU.popis"),
                            SPOkruhStavInfo.getOkruhIcon(blok, "okruh_proces.png"));
                    // Reached only with a non-null own proposal, since the first test covered
                    // null. A proposal with stav "2" waits for approval and the topic reuses the
                    // block's description; any other stav falls through to the checks below.
                    showBlok.getMojeNavrhnuteTema().setTemaStavInfo(new SPTemaStavInfo().setAll(SPTemaStav.STAV_CEKANI_NA_SCHVALENI_TEMATU, okruhStavInfo.getPopisStavu(),
                            SPTemaStavInfo.getTemaIcon("tema_proces.png")));
                    return;
                }
            }
            // Sign-up is required and no topic is chosen. Before the computed deadline, or when
            // there is none, every topic in the block offers selection; after the deadline the
            // block is failed.
            if (blok.isStudentiSeMusejiPrihlasovat() && showBlok.getMojeVybraneTema() == null) { //pokud uz mas neco vybrano, nemusis nic vybirat
                final DateTime prihlaseniDoSpoctene = blok.getPrihlaseniDoSpoctene();
                if (prihlaseniDoSpoctene == null || prihlaseniDoSpoctene.isAfterNow()) {
                    okruhStavInfo.setAll(SPOkruhStav.STAV_VYBER_TEMATU,
                            resourceInfo.getString("pv.okruh.stav.STAV_VYBER_TEMATU.nazev"),
                            resourceInfo.getString("pv.okruh.stav.STAV_VYBER_TEMATU.popis"),
                            SPOkruhStavInfo.getOkruhIcon(blok, "okruh_varovani.png"), blok.getPrihlaseniOd(), prihlaseniDoSpoctene);
                    //a taky to nastav vsem tematum uvnitr jako SPTemaStavInfo
                    for (SPShowTema spShowTema : showBlok.getTemata()) {
                        spShowTema.setTemaStavInfo(new SPTemaStavInfo().setAll(
                                SPTemaStav.STAV_VYBER_TEMATU,
                                resourceInfo.getString("pv.okruh.stav.STAV_VYBER_TEMATU.popis"),
                                SPTemaStavInfo.getTemaIcon("tema_proces.png")));
                    }
                    return;
                }
                //termin prihlaseni vyprsel a student nema vybrane tema
                okruhStavInfo.setAll(SPOkruhStav.STAV_NESPLNENO,
                        resourceInfo.getString("pv.okruh.stav.STAV_NESPLNENO.nazev"),
                        resourceInfo.getString("pv.okruh.stav.STAV_NESPLNENO.popis"),
                        SPOkruhStavInfo.getOkruhIcon(blok, "okruh_nesplneny.png"));

                return;
            }
            //kontrola rucniho hodnoceni celeho bloku
            if (!typHodnoceniZadne) {
                // A manual result for the whole block applies only to graded groups: "3" fails the
                // block and "1" passes it, marking the chosen topic too, while any other value,
                // including null, falls through. getHodnoceniBloku() is read without a null check,
                // so it must be set for graded groups.
                if ("3".equals(showBlok.getHodnoceniBloku().getOpravaVysledekKontroly())) {
                    okruhStavInfo.setAll(SPOkruhStav.STAV_NESPLNENO,
                            resourceInfo.getString("pv.okruh.stav.STAV_NESPLNENO.nazev"),
                            resourceInfo.getString("pv.okruh.stav.STAV_NESPLNENO.popis"),
                            SPOkruhStavInfo.getOkruhIcon(blok, "okruh_nesplneny.png"));
                    if (showBlok.getMojeVybraneTema() != null) {
                        showBlok.getMojeVybraneTema().setTemaStavInfo(new SPTemaStavInfo().setAll(
                                SPTemaStav.STAV_NESPLNENO,
                                resourceInfo.getString("pv.tema.stav.STAV_NESPLNENO.popis"),
                                SPTemaStavInfo.getTemaIcon("tema_nesplnene.png")));
                    }
                    return;
                } else if ("1".equals(showBlok.getHodnoceniBloku().getOpravaVysledekKontroly())) {
                    okruhStavInfo.setAll(SPOkruhStav.STAV_SPLNENO,
                            resourceInfo.getString("pv.okruh.stav.STAV_SPLNENO.nazev"),
                            resourceInfo.getString("pv.okruh.stav.STAV_SPLNENO.popis_student"),
                            SPOkruhStavInfo.getOkruhIcon(blok, "okruh_splneny.png"));
                    if (showBlok.getMojeVybraneTema() != null) {
                        showBlok.getMojeVybraneTema().setTemaStavInfo(new SPTemaStavInfo().setAll(
                                SPTemaStav.STAV_SPLNENO,
                                resourceInfo.getString("pv.tema.stav.STAV_SPLNENO.popis_student"),
                                SPTemaStavInfo.getTemaIcon("tema_splnene.png")));
                    }
                    return;
                }
            }
            //student ma vybrane tema, stav urcuji jeho odevzdane prace
            if (showBlok.getMojeVybraneTema() != null) {
                // Reached only with a chosen topic, and from here every path returns. A null or
                // zero total counts as nothing submitted.
                final SPTemaShowExtendedInfo showExtendedInfo = showBlok.getMojeVybraneTema().getTemaShowExtendedInfo();
                boolean jizNecoOdevzdano = showExtendedInfo.getOdevCelkovyPocet() != null && showExtendedInfo.getOdevCelkovyPocet() > 0;
                // This branch covers nothing submitted, any ungraded group, and a last result of
                // "2"; everything else goes to the graded branch below.
                if (!jizNecoOdevzdano || typHodnoceniZadne || "2".equals(showExtendedInfo.getOdevLastVysledekKontroly())) {
                    final SPTema tema = showExtendedInfo.getTema();
                    if (typHodnoceniZadne && jizNecoOdevzdano) {
                        okruhStavInfo.setAll(SPOkruhStav.STAV_ZADNE_HODNOCENI,
                                resourceInfo.getString("pv.obecne.stav.STAV_ZADNE_HODNOCENI.nazev"),
                                resourceInfo.getString("pv.obecne.stav.STAV_ZADNE_HODNOCENI.popis_student"),
                                SPOkruhStavInfo.getOkruhIcon(blok, "okruh.png"));
                        showBlok.getMojeVybraneTema().setTemaStavInfo(new SPTemaStavInfo().setAll(SPTemaStav.STAV_ZADNE_HODNOCENI, "", SPTemaStavInfo.getTemaIcon("tema.png")));
                    } else {
                        okruhStavInfo.setAll(SPOkruhStav.STAV_ODEVZDAT_PRACI,
                                resourceInfo.getString("pv.okruh.stav.STAV_ODEVZDAT_PRACI.nazev"),
                                resourceInfo.getString(jizNecoOdevzdano ? "pv.okruh.stav.STAV_ODEVZDAT_PRACI.popis.oprava" : "pv.okruh.stav.STAV_ODEVZDAT_PRACI.popis"),
                                SPOkruhStavInfo.getOkruhIcon(blok, "okruh_varovani.png"));
                    }
                    //doba trvani stavu
                    okruhStavInfo.setStavTrvaOdKdy(showBlok.getMojeVybraneTema().getTema().getOdevPovolitOd());
                    // End of the period: after a submission in a graded group, the correction
                    // deadline is used if set, otherwise the normal one; in every other case it is
                    // the normal deadline. The start is always odevPovolitOd.
                    if (jizNecoOdevzdano && !typHodnoceniZadne) {
                        DateTime datumDoKdyMohuOdevzdavat = null;
                        if (tema.getOdevPovolitOpravnyDo() != null) {
                            datumDoKdyMohuOdevzdavat = tema.getOdevPovolitOpravnyDo();
                        } else {
                            datumDoKdyMohuOdevzdavat = tema.getNormalniTerminOdevzdavaniDo();
                        }
                        okruhStavInfo.setStavTrvaDoKdy(datumDoKdyMohuOdevzdavat);
                    } else {
                        okruhStavInfo.setStavTrvaDoKdy(showBlok.getMojeVybraneTema().getTema().getNormalniTerminOdevzdavaniDo());
                    }
                    // A null end counts as open. Example: something submitted, last result "2", no
                    // correction deadline and the normal deadline already past gives
                    // STAV_NESPLNENO for both block and topic.
                    if (okruhStavInfo.getStavTrvaDoKdy() == null || okruhStavInfo.getStavTrvaDoKdy().isAfterNow()) {
                        // While the period is open, the topic gets STAV_ODEVZDAT_PRACI with the
                        // block's description and period, even when the block itself was set to
                        // STAV_ZADNE_HODNOCENI above.
                        showBlok.getMojeVybraneTema().setTemaStavInfo(new SPTemaStavInfo().setAll(SPTemaStav.STAV_ODEVZDAT_PRACI, okruhStavInfo.getPopisStavu(),
                                SPTemaStavInfo.getTemaIcon("tema_varovani.png"), okruhStavInfo.getStavTrvaOdKdy(), okruhStavInfo.getStavTrvaDoKdy()));
                        return;
                    } else if (typHodnoceniZadne && jizNecoOdevzdano) {
                        // After the end, an ungraded block with a submission counts as done, using
                        // the no-grading texts; the topic keeps whatever state it already had.
                        okruhStavInfo.setAll(SPOkruhStav.STAV_SPLNENO,
                                resourceInfo.getString("pv.okruh.stav.STAV_SPLNENO_ZADNE_HODNOCENI.nazev"),
                                resourceInfo.getString("pv.okruh.stav.STAV_SPLNENO_ZADNE_HODNOCENI.popis_student"),
                                SPOkruhStavInfo.getOkruhIcon(blok, "okruh_splneny.png"));
                        return;
                    } else {
                        //termin odevzdani vyprsel
                        okruhStavInfo.setAll(SPOkruhStav.STAV_NESPLNENO,
                                resourceInfo.getString("pv.okruh.stav.STAV_NESPLNENO.nazev"),
                                resourceInfo.getString("pv.okruh.stav.STAV_NESPLNENO.popis"),
                                SPOkruhStavInfo.getOkruhIcon(blok, "okruh_nesplneny.png"));
                        showBlok.getMojeVybraneTema().setTemaStavInfo(new SPTemaStavInfo().setAll(SPTemaStav.STAV_NESPLNENO,
                                resourceInfo.getString("pv.tema.stav.STAV_NESPLNENO.popis"),
                                SPTemaStavInfo.getTemaIcon("tema_nesplnene.png")));
                        return;
                    }
                } else if (!typHodnoceniZadne) {
                    // Graded group with a submission whose last result is not "2". The submission
                    // count is already known to be positive here, so in the next test the second
                    // clause depends only on isHodnZadne().
                    if ("3".equals(showExtendedInfo.getOdevLastVysledekKontroly())) {
                        okruhStavInfo.setAll(SPOkruhStav.STAV_NESPLNENO,
                                resourceInfo.getString("pv.okruh.stav.STAV_NESPLNENO.nazev"),
                                resourceInfo.getString("pv.okruh.stav.STAV_NESPLNENO.popis"),
                                SPOkruhStavInfo.getOkruhIcon(blok, "okruh_nesplneny.png"));
                        showBlok.getMojeVybraneTema().setTemaStavInfo(new SPTemaStavInfo().setAll(
                                SPTemaStav.STAV_NESPLNENO,
                                resourceInfo.getString("pv.tema.stav.STAV_NESPLNENO.popis"),
                                SPTemaStavInfo.getTemaIcon("tema_nesplnene.png")));
                        return;
                    }
                    // In such a group, any last result other than "1", including null, means the
                    // work is waiting for correction; a result of "1" passes the block.
                    if (!"1".equals(showExtendedInfo.getOdevLastVysledekKontroly())
                            && (!showSkupina.getSkupinaStudentu().isHodnZadne() || showExtendedInfo.getOdevCelkovyPocet() == null || showExtendedInfo.getOdevCelkovyPocet() <= 0)) {
                        okruhStavInfo.setAll(SPOkruhStav.STAV_CEKANI_NA_OPRAVU_PRACE,
                                resourceInfo.getString("pv.okruh.stav.STAV_CEKANI_NA_OPRAVU_PRACE.nazev"),
                                resourceInfo.getString("pv.okruh.stav.STAV_CEKANI_NA_OPRAVU_PRACE.popis"),
                                SPOkruhStavInfo.getOkruhIcon(blok, "okruh_proces.png"));
                        showBlok.getMojeVybraneTema().setTemaStavInfo(new SPTemaStavInfo().setAll(
                                SPTemaStav.STAV_CEKANI_NA_OPRAVU_PRACE,
                                okruhStavInfo.getPopisStavu(),
                                SPTemaStavInfo.getTemaIcon("tema_proces.png")));
                        return;
                    }
                    okruhStavInfo.setAll(SPOkruhStav.STAV_SPLNENO,
                            resourceInfo.getString("pv.okruh.stav.STAV_SPLNENO.nazev"),
                            resourceInfo.getString("pv.okruh.stav.STAV_SPLNENO.popis_student"),
                            SPOkruhStavInfo.getOkruhIcon(blok, "okruh_splneny.png"));
                    showBlok.getMojeVybraneTema().setTemaStavInfo(new SPTemaStavInfo().setAll(
                            SPTemaStav.STAV_SPLNENO,
                            resourceInfo.getString("pv.tema.stav.STAV_SPLNENO.popis_student"),
                            SPTemaStavInfo.getTemaIcon("tema_splnene.png")));
                    return;
                }
            }
            // Reached only when the student has no chosen topic, the block does not require
            // sign-up, and no earlier rule matched; such a block counts as done.
            okruhStavInfo.setAll(SPOkruhStav.STAV_SPLNENO,
                    resourceInfo.getString("pv.okruh.stav.STAV_SPLNENO.nazev"),
                    resourceInfo.getString("pv.okruh.stav.STAV_SPLNENO.popis_student"),
                    SPOkruhStavInfo.getOkruhIcon(blok, "okruh_splneny.png"));
        } else if (stagUser.isActualVyucujici()) {
            // Teacher checks, in order: too few topics, proposals to approve, uncorrected work, an
            // open proposal window, then submission deadlines. Too few means none in a
            // single-topic block, or fewer than two otherwise, and blocks that allow proposing
            // skip this check. Example: a multi-topic block with one topic gets the popis_multiple
            // text.
            if (!showBlok.getBlok().isMohouNavrhovat()
                    && ((showBlok.getTemata().size() == 0 && blok.isSingleTemaBlok())
                    || (showBlok.getTemata().size() < 2 && !blok.isSingleTemaBlok()))) {
                //okruhu chybi temata
                okruhStavInfo.setAll(SPOkruhStav.STAV_OKRUH_ZALOZEN_CHYBI_TEMATA,
                        resourceInfo.getString("pv.okruh.stav.STAV_OKRUH_ZALOZEN_CHYBI_TEMATA.nazev"),
                        resourceInfo.getString(showBlok.getTemata().size() == 0 ? "pv.okruh.stav.STAV_OKRUH_ZALOZEN_CHYBI_TEMATA.popis_zadne" : "pv.okruh.stav.STAV_OKRUH_ZALOZEN_CHYBI_TEMATA.popis_multiple"),
                        SPOkruhStavInfo.getOkruhIcon(blok, "okruh_varovani.png"));
                return;
            } else {
                if (showBlok.getBlok().isMohouNavrhovat()) {
                    int keSchvaleni = 0;
                    for (SPShowTema spShowTema : showBlok.getTemata()) {
                        // Proposed topics with stav "2" are counted and flagged for approval, and
                        // those with stav "4" are shown as rejected. If at least one awaits
                        // approval, the block asks for approval.
                        if ("2".equals(spShowTema.getTema().getStav())) {
                            spShowTema.setTemaStavInfo(new SPTemaStavInfo().setAll(
                                    SPTemaStav.STAV_SCHVALIT_TEMA,
                                    resourceInfo.getString("pv.tema.stav.STAV_SCHVALIT_TEMA.popis"),
                                    SPTemaStavInfo.getTemaIcon("tema_varovani.png")));
                            keSchvaleni++;
                        } else if ("4".equals(spShowTema.getTema().getStav())) {
                            spShowTema.setTemaStavInfo(new SPTemaStavInfo().setAll(SPTemaStav.STAV_ZAMITNUTE_TEMA, resourceInfo.getString("pv.tema.stav.STAV_ZAMITNUTE_TEMA.popis"),
                                    SPTemaStavInfo.getTemaIcon("tema_zamitnute.png")));
                        }
                    }
                    if (keSchvaleni > 0) {
                        //upozorni vyucujiciho na navrzena temata ke schvaleni
                        okruhStavInfo.setAll(SPOkruhStav.STAV_SCHVALOVAT_TEMATA,
                                resourceInfo.getString("pv.okruh.stav.STAV_SCHVALOVAT_TEMATA.nazev"),
                                resourceInfo.getString("pv.okruh.stav.STAV_SCHVALOVAT_TEMATA.popis"),
                                SPOkruhStavInfo.getOkruhIcon(blok, "okruh_varovani.png"));
                        return;
                    }
                }
                if (!typHodnoceniZadne) {
                    int pocetNeopravenych = 0;
                    for (SPShowTema spShowTema : showBlok.getTemata()) {
                        // For graded groups, sums the uncorrected submissions over all topics and
                        // flags each topic that has some; any positive total makes the block ask
                        // for corrections.
                        final Integer odevLastNeopravene = spShowTema.getTemaShowExtendedInfo().getOdevLastNeopravene();
                        if (odevLastNeopravene != null && odevLastNeopravene > 0) {
                            pocetNeopravenych += odevLastNeopravene;
                            spShowTema.setTemaStavInfo(new SPTemaStavInfo().setAll(
                                    SPTemaStav.STAV_OPRAVIT_PRACI,
                                    resourceInfo.getString("pv.tema.stav.STAV_OPRAVIT_PRACI.popis"),
                                    SPTemaStavInfo.getTemaIcon("tema_varovani.png")));
                        }
                    }
                    if (pocetNeopravenych > 0) {
                        okruhStavInfo.setAll(SPOkruhStav.STAV_OPRAVIT_PRACI,
                                resourceInfo.getString("pv.okruh.stav.STAV_OPRAVIT_PRACI.nazev"),
                                resourceInfo.getString("pv.okruh.stav.STAV_OPRAVIT_PRACI.popis"),
                                SPOkruhStavInfo.getOkruhIcon(blok, "okruh_varovani.png"));
                        return;
                    }
                }
                // While the proposal window is open (null bounds count as open), the block waits
                // for proposals; topic states set above are left as they are.
                if (blok.isMohouNavrhovat()) {
                    final DateTime navrhovatDoKdy = blok.getNavrhovatDoKdySpoctene();
                    //studenti jeste mohou navrhovat temata
                    if ((navrhovatDoKdy == null || navrhovatDoKdy.isAfterNow())
                            && (blok.getNavrhovatOdKdy() == null || blok.getNavrhovatOdKdy().isBeforeNow())) {
                        okruhStavInfo.setAll(SPOkruhStav.STAV_CEKANI_NAVRZENA_TEMATA,
                                resourceInfo.getString("pv.okruh.stav.STAV_CEKANI_NAVRZENA_TEMATA.nazev"),
                                resourceInfo.getString("pv.okruh.stav.STAV_CEKANI_NAVRZENA_TEMATA.popis"),
                                SPOkruhStavInfo.getOkruhIcon(blok, "okruh_proces.png"));
                        return;
                    }
                }
                //pokud jsem pres to vsechno prosel
                boolean mohouJesteNecoOdevzdat = false;
                // Every topic gets a state in this loop, replacing any set earlier in this method.
                // Submissions are summed, and each topic's latest student deadline decides whether
                // students can still act.
                int celkovyPocetOdevzdanychPraci = 0;
                for (SPShowTema spShowTema : showBlok.getTemata()) {
                    //test jestli mohou jeste neco odevzdat
                    final SPTema tema = spShowTema.getTema();
                    final int zdeOdevzdano = spShowTema.getTemaShowExtendedInfo().getOdevCelkovyPocet() == null ? 0 : spShowTema.getTemaShowExtendedInfo().getOdevCelkovyPocet();
                    celkovyPocetOdevzdanychPraci += zdeOdevzdano;
                    // Latest of the correction, regular and computed limit deadlines, ignoring
                    // nulls; the result is null only when all three are null, which counts as
                    // still open. Example: correction null, regular last week and limit tomorrow
                    // gives tomorrow, so the topic is still waiting.
                    final DateTime nejakeAkceStudentaNejdeleDo = getPozdejsiTermin(tema.getOdevPovolitOpravnyDo(), getPozdejsiTermin(tema.getOdevPovolitRadnyDo(), tema.getOdevPovolitMezniDoSpoctene()));

                    if (nejakeAkceStudentaNejdeleDo == null || nejakeAkceStudentaNejdeleDo.isAfterNow()) {
                        mohouJesteNecoOdevzdat = true;
                        spShowTema.setTemaStavInfo(new SPTemaStavInfo().setAll(
                                SPTemaStav.STAV_CEKANI_ODEVZDANE_PRACE,
                                resourceInfo.getString("pv.okruh.stav.STAV_CEKANI_ODEVZDANE_PRACE.nazev"),
                                SPTemaStavInfo.getTemaIcon("tema_proces.png")));
                    } else if (typHodnoceniZadne && zdeOdevzdano > 0) {
                        spShowTema.setTemaStavInfo(new SPTemaStavInfo().setAll(
                                SPTemaStav.STAV_ZADNE_HODNOCENI,
                                resourceInfo.getString("pv.obecne.stav.STAV_ZADNE_HODNOCENI.popis_ucitel"),
                                SPTemaStavInfo.getTemaIcon("tema.png")));
                    } else {
                        spShowTema.setTemaStavInfo(new SPTemaStavInfo().setAll(
                                SPTemaStav.STAV_SPLNENO,
                                resourceInfo.getString("pv.tema.stav.STAV_SPLNENO.popis_ucitel"),
                                SPTemaStavInfo.getTemaIcon("tema_splnene.png")));
                    }
                }
                // Precedence for the block: any topic still open means waiting for submissions;
                // otherwise an ungraded block with at least one submission shows no grading;
                // otherwise the block is done.
                if (mohouJesteNecoOdevzdat) {
                    //studenti jeste mohou odevzdavat prace
                    okruhStavInfo.setAll(SPOkruhStav.STAV_CEKANI_ODEVZDANE_PRACE,
                            resourceInfo.getString("pv.okruh.stav.STAV_CEKANI_ODEVZDANE_PRACE.nazev"),
                            resourceInfo.getString("pv.okruh.stav.STAV_CEKANI_ODEVZDANE_PRACE.popis"),
                            SPOkruhStavInfo.getOkruhIcon(blok, "okruh_proces.png"));
                } else if (typHodnoceniZadne && celkovyPocetOdevzdanychPraci > 0) {
                    okruhStavInfo.setAll(SPOkruhStav.STAV_ZADNE_HODNOCENI,
                            resourceInfo.getString("pv.obecne.stav.STAV_ZADNE_HODNOCENI.nazev"),
                            resourceInfo.getString("pv.obecne.stav.STAV_ZADNE_HODNOCENI.popis_ucitel"),
                            SPOkruhStavInfo.getOkruhIcon(blok, "okruh.png"));
                } else {
                    okruhStavInfo.setAll(SPOkruhStav.STAV_SPLNENO,
                            resourceInfo.getString("pv.okruh.stav.STAV_SPLNENO.nazev"),
                            resourceInfo.getString("pv.okruh.stav.STAV_SPLNENO.popis_ucitel"),
                            SPOkruhStavInfo.getOkruhIcon(blok, "okruh_splneny.png"));
                }
            }
        }
    }

    /**
     * Only for students: passes this topic's extended info, together with that of every topic in
     * the same block, to the sign-up and submission managers and stores what they return. Teachers
     * get neither value.
     */
    private void vyplnInfoOTematu(ResourceInfo resourceInfo, StagUser stagUser, SPShowSkupinaStudentu showSkupina, SPShowBlok showBlok, SPShowTema showTema) {
        showTema.getTema();
        if (stagUser.isActualStudent()) {
            // The list is rebuilt for each topic of the block, so a block with n topics builds n
            // such lists.
            final List<SPTemaShowExtendedInfo> infa = new ArrayList<SPTemaShowExtendedInfo>(showBlok.getTemata().size());
            for (SPShowTema spShowTema : showBlok.getTemata()) {
                infa.add(spShowTema.getTemaShowExtendedInfo());
            }
            showTema.setPrihlaseniStudentaInfo(spLoginManager.getPrihlasenyStudentInfo(
                    stagUser.getActualOsCislo(), showTema.getTemaShowExtendedInfo(), infa));
            showTema.setOdevzdaniInfo(spOdevzdaniManager.getOdevzdaniInfo(
                    stagUser.getActualOsCislo(), showTema.getTemaShowExtendedInfo(), infa));
        }
    }

    /**
     * Returns the later of two times, treating null as absent: both null gives null, one null
     * gives the other, and equal times give t1.
     */
    private DateTime getPozdejsiTermin(DateTime t1, DateTime t2) {
        return t1 == null ? t2 : t2 == null ? t1 : t1.isBefore(t2) ? t2 : t1;
    }

    @Required
    public void setSpTemaManager(SPTemaManager spTemaManager) {
        this.spTemaManager = spTemaManager;
    }

    @Required
    public void setSpLoginManager(SPLoginManager spLoginManager) {
        // The sign-up and submission managers are used only for students, from vyplnInfoOTematu.
        this.spLoginManager = spLoginManager;
    }

    @Required
    public void setSpOdevzdaniManager(SPOdevzdaniManager spOdevzdaniManager) {
        this.spOdevzdaniManager = spOdevzdaniManager;
    }

    @Required
    public void setSpBlokManager(SPBlokManager spBlokManager) {
        // The block manager is queried once for each new block id met in consecutive rows.
        this.spBlokManager = spBlokManager;
    }

    @Required
    public void setSkupinyStudentuManager(SkupinyStudentuManager skupinyStudentuManager) {
        this.skupinyStudentuManager = skupinyStudentuManager;
    }

    @Required
    public void setSkupinyStudentuDAO(SkupinyStudentuDAO skupinyStudentuDAO) {
        // The DAO supplies only the names and descriptions of placeholder default groups.
        this.skupinyStudentuDAO = skupinyStudentuDAO;
    }

    @Required
    public void setParametryStaguManager(ParametryStaguManager parametryStaguManager) {
        // Read only for the PV_VYCHOZI_SKUPINY department parameter while adding placeholders.
        this.parametryStaguManager = parametryStaguManager;
    }
}
