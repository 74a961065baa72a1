/*
 * Decides whether a student may sign up for or leave a topic within a block, and carries out
 * either change including team handling. getPrihlasenyStudentInfo loads the block's topics through
 * spTemaManager and hands them to internalGetPrihlasenyStudentInfo, which fills an
 * SPPrihlaseniStudentaInfo with a numeric reason code and registration details. prihlasitKTematu
 * and odhlasitOdTematu each compute that info first, then validate teams, create or delete SPTym
 * rows and insert or delete SPPrihlasenyStudent rows through the DAOs. User feedback goes into
 * ZpravyBean messages on the request, and exceptions are logged and turned into a false return.
 */
package cz.zcu.podporavyuky.sp.manager;

import cz.zcu.podporavyuky.sp.beans.SPPrihlaseniStudentaInfo;
import cz.zcu.portlets.HelperFunctions;
import cz.zcu.portlets.session.Chyba;
import cz.zcu.portlets.session.Informace;
import cz.zcu.portlets.session.ZpravyBean;
import cz.zcu.stag.beans.sp.SPBlok;
import cz.zcu.stag.beans.sp.SPHlavniFiltrBean;
import cz.zcu.stag.beans.sp.SPPrihlasenyStudent;
import cz.zcu.stag.beans.sp.SPSeznamTematFiltrBean;
import cz.zcu.stag.beans.sp.SPTema;
import cz.zcu.stag.beans.sp.SPTemaShowExtendedInfo;
import cz.zcu.stag.beans.sp.SPTym;
import cz.zcu.stag.beans.users.StagUser;
import cz.zcu.stag.dao.podporavyuky.skupiny.SkupinaStudentu;
import cz.zcu.stag.dao.podporavyuky.sp.student.SPPrihlaseniStudentiDAO;
import cz.zcu.stag.dao.podporavyuky.sp.student.SPTymyDAO;
import cz.zcu.stag.logic.managers.users.StagUserManager;
import cz.zcu.stag.manager.sp.SPTemaManager;
import cz.zcu.wrappers.GenericRequest;

import java.util.List;

import org.apache.log4j.Logger;
import org.joda.time.DateTime;
import org.springframework.beans.factory.annotation.Required;

/**
 * Správce pro registraci a odregistraci
 */
public class SPLoginManagerImpl implements SPLoginManager {

    private final static Logger logger = Logger.getLogger(SPLoginManagerImpl.class);
    /**
     * Captured once when the class loads, so changing the log level at runtime does not switch the
     * debug messages below on or off.
     */
    private final static boolean isDebugEnabled = logger.isDebugEnabled();

    private SPPrihlaseniStudentiDAO spPrihlaseniStudentiDAO;
    private SPTymyDAO spTymyDAO;
    private SPTemaManager spTemaManager;

    public static final String CACHE_PREFIX = "sp_prihl_c";

    /**
     * 
     * {@inheritDoc}
     */
    @Override
    public SPPrihlaseniStudentaInfo getPrihlasenyStudentInfo(String osCislo, SPTema tema) {

        // Both sign-up and sign-out pass the returned info straight on, so a null here reaches
        // their catch blocks as an exception.
        if (osCislo == null || tema == null) {
            return null;
        }

        // The filter reproduces the block's student group (year, semester, department, subject)
        // and is narrowed to this block's idno, so temaList holds the topics of the same block
        // together with the per-student data queried for osCislo.
        SPHlavniFiltrBean hlavniFiltrBean = new SPHlavniFiltrBean();

        SkupinaStudentu skupinaStudentu = tema.getBlok().getSkupinaStudentu();
        hlavniFiltrBean.setRokVarianty(skupinaStudentu.getRokVarianty());
        hlavniFiltrBean.setSemestr(skupinaStudentu.getSemestr());
        hlavniFiltrBean.setPracZkr(skupinaStudentu.getPracZkr());
        hlavniFiltrBean.setZkrPredm(skupinaStudentu.getZkrPredm());

        SPSeznamTematFiltrBean seznamTematFiltrBean = new SPSeznamTematFiltrBean();
        seznamTematFiltrBean.setBlokIdno(tema.getBlokIdno());

        List<SPTemaShowExtendedInfo> temaList = spTemaManager.getTemaByFiltrAUzivatel(hlavniFiltrBean, seznamTematFiltrBean, osCislo, null);

        // vyhledání zadaného tématu mezi tématy bloku
        for (SPTemaShowExtendedInfo spTemaShowExtendedInfo : temaList) {
            // The topic is matched by idno within the loaded list. If it is not among them, the
            // method returns null even though the arguments were valid.
            if (spTemaShowExtendedInfo.getTema().getTemaIdno() == tema.getTemaIdno()) {
                return internalGetPrihlasenyStudentInfo(osCislo, spTemaShowExtendedInfo, temaList);
            }
        }

        return null;

    }

    /**
     * @return Null, pokud není zadáno os.číslo nebo téma
     */
    @Override
    public SPPrihlaseniStudentaInfo getPrihlasenyStudentInfo(String osCislo, SPTemaShowExtendedInfo showTema, List<SPTemaShowExtendedInfo> vsechnaTemataVBloku) {

        if (osCislo == null || showTema == null) {
            return null;
        }

        return internalGetPrihlasenyStudentInfo(osCislo, showTema, vsechnaTemataVBloku);
    }

    /**
     * Vnitřní metoda pro získání informací o přihlášení studenta k tématu zadanému v showTema. Ze všech témat bloku
     * zjistí, zda není student přihlášen k jinému tématu.
     * 
     * @param osCislo
     * @param showTema
     *            Zadané téma
     * @param vsechnaTemataVBloku
     *            Seznam všech témat bloku
     * @return
     */
    private SPPrihlaseniStudentaInfo internalGetPrihlasenyStudentInfo(String osCislo, SPTemaShowExtendedInfo showTema, List<SPTemaShowExtendedInfo> vsechnaTemataVBloku) {

        if (osCislo == null || showTema == null) {
            return null;
        }

        SPTema tema = showTema.getTema();

        SPPrihlaseniStudentaInfo result = new SPPrihlaseniStudentaInfo(showTema);

        // The submission count is copied to the result before any early return, so every outcome
        // carries it.
        int pocetOdevzdanychPraci = showTema.getOdevCelkovyPocet();
        result.setPocetOdevzdanychPraci(pocetOdevzdanychPraci);

        // A blank student number, a missing topic, topic idno 0 or a topic without a block all end
        // here with code 4.
        if (HelperFunctions.isEmpty(osCislo) || tema == null || tema.getTemaIdno() == 0 || tema.getBlok() == null) {
            result.setDuvodProcToNelze(4);
            return result;
        }

        SPBlok blok = tema.getBlok();

        // When the block does not require sign-up, the student counts as registered automatically
        // with code 1, and no other check runs.
        if (!blok.isStudentiSeMusejiPrihlasovat()) {
            result.setPrihlasen(true);
            result.setPrihlasenAutomaticky(true);
            result.setDuvodProcToNelze(1);
            return result;
        }

        // In blocks that allow proposals, a proposed topic is closed with code 7 unless the
        // proposer is this student and the state is "3". For example, a topic proposed by another
        // student gives 7 whatever its state.
        if (blok.isMohouNavrhovat() && !HelperFunctions.isEmpty(tema.getNavrhlOsCislo())) {
            if (!tema.getNavrhlOsCislo().equals(osCislo) || !"3".equals(tema.getStav())) {// u schváleného navrženého je výjimka
                result.setDuvodProcToNelze(7);
                return result;
            }
        }

        List<SPTemaShowExtendedInfo> temata = vsechnaTemataVBloku;

        // Only the first topic in the list with a team idno is considered, because of the break.
        // Its team and topic idno are recorded either way; if it is another topic, the result is
        // code 5 and the method returns at once.
        for (SPTemaShowExtendedInfo info : temata) {
            if (info.getPrihlTymIdno() == null) {
                continue;
            }
            result.setTymIdno(info.getPrihlTymIdno());
            result.setTemaIdno(info.getTema().getTemaIdno());
            if (info.getTema().getTemaIdno() == tema.getTemaIdno()) {
                result.setPrihlasen(true);
            } else {
                // přihlášen k jinému tématu
                result.setDuvodProcToNelze(5);
                return result;
            }
            break;
        }

        // The code is reset to 0 before the remaining checks, so any value set earlier in the
        // method does not leak into the outcome.
        result.setDuvodProcToNelze(0);

        if (result.isPrihlasen()) {
            // A registered proposer gets code 8, and a registered student with at least one
            // submission gets 3. For example, one submitted work means leaving is not offered.
            if (osCislo.equals(tema.getNavrhlOsCislo())) {
                result.setDuvodProcToNelze(8);
                return result;
            }
            if (pocetOdevzdanychPraci > 0) {
                result.setDuvodProcToNelze(3);
                return result;
            }
        } else {
            // This capacity check only covers non-team topics. For example, maxZadani 10 and 10
            // registrations give code 6; team topics are limited when a new team is founded.
            if (tema.getMaxZadani() != null
                    && showTema.getPrihlCelkovyPocet() >= tema.getMaxZadani() && !showTema.getTema().isTymove()) {
                result.setDuvodProcToNelze(6);
                return result;
            }
        }

        DateTime prihlaseniDo = blok.getPrihlaseniDoSpoctene();

        // Code 2 is set whenever a start or computed end of the sign-up window exists, and the
        // dates are stored on the result. The current time is not compared here.
        if (result.getDuvodProcToNelze() == 0
                && (blok.getPrihlaseniOd() != null || prihlaseniDo != null)) {
            result.setTerminOd(blok.getPrihlaseniOd());
            result.setTerminDo(prihlaseniDo);
            result.setDuvodProcToNelze(2);
        }

        return result;
    }

    /**
     * 
     * {@inheritDoc}
     */
    @Override
    public boolean prihlasitKTematu(String osCislo, SPTema tema, Long tymIdno, String nazevNovehoTymu, GenericRequest request, boolean zobrazovatZpravu) {

        // The acting user comes from the request and decides below whether student-only
        // restrictions apply.
        StagUser stagUser = StagUserManager.getInstance().getStagUser(request);

        try {

            // Null and 0 both mean "found a new team" in all later checks.
            if (tymIdno == null) {
                tymIdno = 0L;
            }

            SPPrihlaseniStudentaInfo info = getPrihlasenyStudentInfo(osCislo, tema);

            // A registered or blocked student always gets false. A non-student also gets false
            // when there is a message and messages are on; otherwise a teacher continues even past
            // these conditions.
            if (info.isPrihlasen() || (!info.isLzePrihlasitOdhlasit() && stagUser.isActualStudent())) {
                String chybovaHlaska = info.getChybovaHlaska(request.getResourceInfo());
                if (!HelperFunctions.isEmpty(chybovaHlaska) && zobrazovatZpravu) {
                    ZpravyBean.pridejZpravu(request, new Chyba(chybovaHlaska));
                    return false;
                }
                if (stagUser.isActualStudent()) {
                    return false;
                }
            }

            SPPrihlasenyStudent prihlasenyStudent = new SPPrihlasenyStudent();
            prihlasenyStudent.setOsCislo(osCislo);
            prihlasenyStudent.setTemaIdno(tema.getTemaIdno());

            // kontroly pro týmové téma

            if (tema.isTymove()) {

                // musí být zadán existující tým nebo název nového týmu

                if (tymIdno == 0 && HelperFunctions.isEmpty(nazevNovehoTymu)) {
                    ZpravyBean.pridejZpravu(request, new Chyba(request.getResourceInfo().getString("pv.prihlasovani_tym_nezadan")));
                    return false;
                }

                // existuje-li již tým se stejným názvem u tohoto tématu

                if (tymIdno == 0 && spTymyDAO.existujeTym(nazevNovehoTymu, tema.getTemaIdno())) {
                    ZpravyBean.pridejZpravu(request, new Chyba(request.getResourceInfo().getString("pv.prihlasovani_skupina_existuje")));
                    return false;
                }

                // při přihlášení k existujícímu týmu musí tým existovat a patřit k tomuto tématu

                if (tymIdno > 0 && !spTymyDAO.existujeTym(tymIdno.longValue(), tema.getTemaIdno())) {
                    ZpravyBean.pridejZpravu(request, new Chyba(request.getResourceInfo().getString("pv.prihlasovani_spatna_skupina")));
                    return false;
                }

                // kontrola, zda tým není plný
                List<SPPrihlasenyStudent> lidiVTymu = spPrihlaseniStudentiDAO.selectByTym(tymIdno);

                if (lidiVTymu.size() >= tema.getVelikostTymu()) {
                    ZpravyBean.pridejZpravu(request, new Chyba(request.getResourceInfo().getString("pv.tym_uz_je_plny")));
                    return false;
                }

                // při zakládání nového týmu se kontroluje maximální počet zadání

                if (tymIdno == 0 && tema.getMaxZadani() != null && info.getShowTema().getPrihlCelkovyPocet() != null
                        && info.getShowTema().getPrihlCelkovyPocet() >= tema.getMaxZadani()) {
                    ZpravyBean.pridejZpravu(request, new Chyba(request.getResourceInfo().getString("pv.prihlasovani_max_zadani_prekroceno")));
                    return false;
                }

            } else {
                // This value is replaced by tymIdno below. With tymIdno still 0, the team-founding
                // branch also runs for individual topics, so a team row is created named by
                // nazevNovehoTymu.
                prihlasenyStudent.setTymIdno(0L);
            }

            // The founder of a new team becomes its leader; joining an existing team does not.
            prihlasenyStudent.setJeVedouci(tymIdno == 0 ? 1 : 0);

            // založení nového týmu

            if (tymIdno == 0) {
                SPTym tym = new SPTym();
                tym.setTema_IDNO(tema.getTemaIdno());
                tym.setNazev(nazevNovehoTymu);
                spTymyDAO.insert(tym);

                // The new team's idno is read back from the bean after insert, so the DAO must
                // fill it in for the registration to point at the right team.
                tymIdno = tym.getTym_IDNO();
            }

            prihlasenyStudent.setTymIdno(tymIdno);

            // u vyučujícího se stávající přihlášení nejprve odhlásí

            if (stagUser.isActualVyucujici() && info.isPrihlasen() && info.getTymIdno() != null) {
                SPTema temaKdeJe = spTemaManager.getTemaByIdno(info.getTemaIdno());
                if (temaKdeJe != null) {
                    odhlasitOdTematu(osCislo, tema, request, zobrazovatZpravu);
                }
            }

            spPrihlaseniStudentiDAO.insert(prihlasenyStudent);

            if (isDebugEnabled) {
                logger.debug("Prihlaseni studenta provedeno: " + prihlasenyStudent);
            }

            if (zobrazovatZpravu) {
                ZpravyBean.pridejZpravu(request, new Informace(request.getResourceInfo().getString("pv.prihlasovani_prihlasen")));
            }
            return true;
        } catch (Exception e) {
            logger.error("Chyba pri prihlasovani studenta k tematu", e);
            ZpravyBean.pridejZpravu(request, new Chyba(e.getMessage()));
            return false;
        }

    }

    /**
     * 
     * {@inheritDoc}
     */
    @Override
    public boolean odhlasitOdTematu(String osCislo, SPTema tema, GenericRequest request, boolean zobrazovatZpravu) {

        StagUser stagUser = StagUserManager.getInstance().getStagUser(request);

        try {

            SPPrihlaseniStudentaInfo info = getPrihlasenyStudentInfo(osCislo, tema);

            // Automatic registrations cannot be cancelled. Students are also held to the
            // eligibility result, while teachers bypass it.
            if (!info.isPrihlasen() || info.isPrihlasenAutomaticky()
                    || (!info.isLzePrihlasitOdhlasit() && stagUser.isActualStudent())) {
                return false;
            }

            // The row is read before deletion so that its team idno and leader flag remain
            // available for the team cleanup below.
            SPPrihlasenyStudent spPrihlasenyStudent = spPrihlaseniStudentiDAO.selectByTemaAOsobniCislo(tema.getTemaIdno(), osCislo);

            if (spPrihlasenyStudent == null) {
                return false;
            }

            spPrihlaseniStudentiDAO.delete(tema.getTemaIdno(), osCislo);

            if (isDebugEnabled) {
                logger.debug("Odhlaseni studenta provedeno: " + osCislo + ", temaIdno: " + tema.getTemaIdno());
            }

            if (zobrazovatZpravu) {
                ZpravyBean.pridejZpravu(request, new Informace(request.getResourceInfo().getString("pv.prihlasovani_odhlasen")));
            }

            // The remaining members are counted after the delete. An empty team is removed;
            // otherwise, if the leaver was the leader, the first member in the DAO's list order
            // takes over.
            List<SPPrihlasenyStudent> lidiVTymu = spPrihlaseniStudentiDAO.selectByTym(spPrihlasenyStudent.getTymIdno());

            if (lidiVTymu.isEmpty()) {
                spTymyDAO.delete(spPrihlasenyStudent.getTymIdno());
            } else if (spPrihlasenyStudent.isJeToVedouci()) {

                // pokud se odhlásil vedoucí týmu, je potřeba vybrat dalšího

                SPPrihlasenyStudent dalsi = lidiVTymu.get(0);

                dalsi.setJeVedouci(1);
                spPrihlaseniStudentiDAO.updateVedouci(dalsi);

                if (zobrazovatZpravu) {
                    ZpravyBean.pridejZpravu(request, new Informace(
                            request.getResourceInfo().getFormattedString("pv.zmenen_vedouci",
                            new Object[]{dalsi.getJmeno() + " " + dalsi.getPrijmeni()})));
                }

                if (isDebugEnabled) {
                    logger.debug("Pri odhlaseni zmenen vedouci tymu #" + spPrihlasenyStudent.getTymIdno() + " na " + dalsi.getOsCislo()
                            + " = " + dalsi.getJmeno() + " " + dalsi.getPrijmeni());
                }

            }

            return true;
        } catch (Exception e) {
            logger.error("Chyba pri odhlasovani studenta od tematu", e);

            if (zobrazovatZpravu) {
                ZpravyBean.pridejZpravu(request, new Chyba(e.getMessage()));
            }
            return false;
        }

    }

    @Required
    public void setSpPrihlaseniStudentiDAO(SPPrihlaseniStudentiDAO spPrihlaseniStudentiDAO) {
        this.spPrihlaseniStudentiDAO = spPrihlaseniStudentiDAO;
    }

    @Required
    public void setSpTymyDAO(SPTymyDAO spTymyDAO) {
        this.spTymyDAO = spTymyDAO;
    }

    @Required
    public void setSpTemaManager(SPTemaManager spTemaManager) {
        this.spTemaManager = spTemaManager;
    }
}
