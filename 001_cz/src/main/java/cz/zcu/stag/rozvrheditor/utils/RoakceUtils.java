/*
 * Static and singleton helpers for the timetable editor's scheduled actions (RozvrhovaAkce). They
 * decide whether two events collide by year, semester, hour window, day and weeks, and set, add or
 * remove an action's parameters through the injected managers. They also compute default lengths
 * and new end times, and check whether an action may be dragged into a given timetable. The
 * singleton's manager and DAO fields are filled only by the setters, so wiring must happen before
 * any instance method runs; the static methods reach managers through REStaticAccess instead.
 * Static ActionListeners turn the current selection into deduplicated lists of related Ucitel,
 * Student, Krouzek, Mistnost, PredmetVarianta or StudijniPlan entities and open them as a new
 * nested level of the timetable view. Other listeners step back out of that level, move through
 * its list, toggle an action on the timetable, or open the bulk-email page for one action.
 */
package cz.zcu.stag.rozvrheditor.utils;

import cz.zcu.portlets.HelperFunctions;
import cz.zcu.stag.dao.users.LoginTicketDAO;
import cz.zcu.stag.manager.ParametryStaguManager;
import cz.zcu.stag.rozvrheditor.core.CommonProgramSettings;
import cz.zcu.stag.rozvrheditor.exceptions.IllegalRoakceArgumentException;
import cz.zcu.stag.rozvrheditor.exceptions.TooManyDBItemsException;
import cz.zcu.stag.rozvrheditor.gui.osay.OsaYNastaveni;
import cz.zcu.stag.rozvrheditor.gui.osay.OsaYTyp;
import cz.zcu.stag.rozvrheditor.gui.rozvrh.GUIRozvrhLayer;
import cz.zcu.stag.rozvrheditor.gui.rozvrh.GUIRozvrhManager;
import cz.zcu.stag.rozvrheditor.gui.rozvrh.TabulkovaAkce;
import cz.zcu.stag.rozvrheditor.gui.rozvrh.VybranaAkce;
import cz.zcu.stag.rozvrheditor.gui.tools.ToolLog;
import cz.zcu.stag.rozvrheditor.gui.tools.ToolRozvrh;
import cz.zcu.stag.rozvrheditor.gui.tools.log.RELogMessage;
import cz.zcu.stag.rozvrheditor.gui.workspace.Workspace;
import cz.zcu.stag.rozvrheditor.logic.beans.NalezeneEntity;
import cz.zcu.stag.rozvrheditor.logic.beans.NalezeneEntityLevel;
import cz.zcu.stag.rozvrheditor.logic.beans.ParametryNovychAkci;
import cz.zcu.stag.rozvrheditor.logic.beans.search.EntitySearchableToRozvrh;
import cz.zcu.stag.rozvrheditor.logic.beans.search.SearchableToRozvrh;
import cz.zcu.stag.rozvrheditor.logic.beans.search.StudentSearchBean;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.CasoprostorovaUdalost;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.CasovaRada;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.CasovaRadaItem;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.DenVTydnu;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.KalendarItem;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.Krouzek;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.Mistnost;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.PredmetPlanu;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.PredmetVarianta;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.RozvrhovaAkce;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.StagEntity;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.Student;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.StudijniPlan;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.Ucitel;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.UcitelRozvrhoveAkce;
import cz.zcu.stag.rozvrheditor.logic.comparator.SearchableToRozvrhComparator;
import cz.zcu.stag.rozvrheditor.logic.kontroly.kolize.KontrolaKolize;
import cz.zcu.stag.rozvrheditor.logic.managers.RECasovaRadaManager;
import cz.zcu.stag.rozvrheditor.logic.managers.REKrouzekManager;
import cz.zcu.stag.rozvrheditor.logic.managers.RERozvrhovaAkceManager;
import cz.zcu.stag.rozvrheditor.logic.managers.REStaticAccess;
import cz.zcu.stag.rozvrheditor.logic.managers.REUcitelManager;
import cz.zcu.stag.rozvrheditor.logic.managers.REZakazanaAkceManager;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import javax.swing.JOptionPane;

/**
 * Holds injected collaborators in one shared instance. Every field below stays null until its
 * setter is called, so instance methods such as nastavAkciParametr, pridejAkciParametry and
 * vratDelkuRoakceDlePredmetu depend on that wiring having been done first.
 */
public class RoakceUtils {

    /**
     * Managers used by the instance methods to read time series and to save or change an action's
     * teachers, groups and ZA entries; they are set through the setters, not by the constructor.
     */
    private RECasovaRadaManager reCasovaRadaManager;
    private RERozvrhovaAkceManager reRozvrhovaAkceManager;
    private REUcitelManager reUcitelManager;
    private REKrouzekManager reKrouzekManager;
    private REZakazanaAkceManager reZakazanaAkceManager;

    /**
     * Created lazily by getInstance; the static helpers call it when they need the injected
     * collaborators, for example getNovyCasDo and the email listener.
     */
    private static RoakceUtils instance;

    /**
     * Both are used only by the bulk-email flow: the DAO provides the login ticket and the
     * parameter manager provides the base portal URL.
     */
    private LoginTicketDAO loginTicketDAO;
    private ParametryStaguManager parametryStaguManager;

    /**
     * Private so the only instance is the one getInstance hands out and the setters configure.
     */
    private RoakceUtils() {}

    /**
     * Vrátí login ticket pro aktuálního uživatele.
     * @return
     */
    private String getUserLoginTicketForPortal() {
        // Passes null as the user argument; the returned ticket is URL-encoded into the portal
        // link by zavolejOdeslaniEmailu.
        return loginTicketDAO.vytvorLoginTicketProUzivatele(null);
    }

    public static RoakceUtils getInstance() {
        // Created on the first call; later calls return the same object, which is the one that
        // holds the setter-injected managers.
        if (instance == null) {
            instance = new RoakceUtils();
        }
        return instance;
    }
    
    /**
     * Vrátí od->do čas akce dle počtu jednotek předmětu pro typ akce
     * @return
     */
    public CasOdDo vratDelkuRoakceDlePredmetu(RozvrhovaAkce akce, CasovaRada preferovanaCasovaRada) {
        // Without a subject there is no unit count to size the action, so null is returned and
        // callers such as getNovyCasDo use their own fallback.
        if (akce.getPredmet() == null) {
            return null;
        }
        //Preferovana casova rada, jinak prvni dostupna
        CasovaRada casovaRada = preferovanaCasovaRada;
        // With no preferred series, the first one in the manager's collection is used, so the
        // result depends on that collection's iteration order; a null collection gives a null
        // result.
        if (preferovanaCasovaRada == null) {
            Collection<CasovaRada> rady = reCasovaRadaManager.getCasoveRady();
            if (rady == null) {
                return null;
            }
            casovaRada = rady.iterator().next();
        }
        
        // The span always starts at teaching hour 1 of the chosen series, whatever the action's
        // current start, so only its length is meaningful to callers.
        CasovaRadaItem hodina1 = casovaRada.getVyucovaciHodina(1);
        // Both unit arrays are indexed by the action type. Example: getJednotek()[typ] = 3 and
        // getJednotka()[typ] = "1" gives hour 1's start to hour 3's end; any unit other than "1"
        // gives two hours.
        int hodina = akce.getPredmet().getJednotek()[akce.getTypAkce()];
        if (!"1".equals(akce.getPredmet().getJednotka()[akce.getTypAkce()])) {
            //Jednotka neni vyucovaci hodina
            hodina = 2;
        }        
        //Fallback pro prazdny pocet jednotek akce predmetu
        if (hodina <= 0) {
            hodina = 2;
        }
        // Reached with hodina at least 1; a zero or negative count has already become 2 on the
        // line above.
        CasovaRadaItem hodina2 = casovaRada.getVyucovaciHodina(hodina);
            
        return new CasOdDo(hodina1.getCasOd(), hodina2.getCasDo(), casovaRada);
    }
    
    /**
     * Plain holder for a start, an end and the series they were read from. The times are in the
     * same units as the series items' getCasOd and getCasDo, and the fields are public and
     * mutable.
     */
    public static class CasOdDo {
        public int casOd, casDo;
        public CasovaRada casovaRada;

        public CasOdDo(int casOd, int casDo, CasovaRada casovaRada) {
            this.casOd = casOd;
            this.casDo = casDo;
            this.casovaRada = casovaRada;
        }
    }

    //Settery pro DI
    public void setReCasovaRadaManager(RECasovaRadaManager reCasovaRadaManager) {
        this.reCasovaRadaManager = reCasovaRadaManager;
    }

    public void setLoginTicketDAO(LoginTicketDAO loginTicketDAO) {
        this.loginTicketDAO = loginTicketDAO;
    }

    public void setParametryStaguManager(ParametryStaguManager parametryStaguManager) {
        this.parametryStaguManager = parametryStaguManager;
    }

    public void setReRozvrhovaAkceManager(RERozvrhovaAkceManager reRozvrhovaAkceManager) {
        this.reRozvrhovaAkceManager = reRozvrhovaAkceManager;
    }

    public void setReUcitelManager(REUcitelManager reUcitelManager) {
        this.reUcitelManager = reUcitelManager;
    }

    public void setReKrouzekManager(REKrouzekManager reKrouzekManager) {
        this.reKrouzekManager = reKrouzekManager;
    }

    public void setReZakazanaAkceManager(REZakazanaAkceManager reZakazanaAkceManager) {
        this.reZakazanaAkceManager = reZakazanaAkceManager;
    }

    /**
     * Výsledek, zda je kolize akcí
     * @return
     */
    public static boolean jeKolizeDvouAkci(CasoprostorovaUdalost akce, //s touhle akci mohou kolidovat dalsi
                                           //new hodnoty casovych parametru akce
                                           DenVTydnu den, Integer skutHodOd, Integer skutHodDo,
                                           String tyden, Integer tydenOd, Integer tydenDo,
                                           CasoprostorovaUdalost akce2,
                                           boolean bratVPotazVlastniky,
                                           boolean ignorovatSemestr,
                                           KontrolaKolize kontrolaKolize) {
        // An invalidated event on either side never collides, and this is checked before any other
        // field is read.
        if (akce.isInvalidated() || akce2.isInvalidated()) {
            return false;
        }

        // The year is compared only when the first event has one; a null year there skips the
        // check, while a set year against a null year on the second event means no collision.
        if (akce.getRokVarianty() != null) {
            if (!akce.getRokVarianty().equals(akce2.getRokVarianty())) {
                //Ruzne roky nemohou kolidovat
                return false;
            }
        }
            
        // When ignorovatSemestr is true, events from different semesters can still be reported as
        // colliding.
        if (!ignorovatSemestr) {
            if (akce.getSemestr() != null) {
                if (!akce.getSemestr().equals(akce2.getSemestr())) {
                    //Ruzne semestry nemohou kolidovat
                    return false;
                }
            }
        }

        // Identity by roakIdno is only trusted when both events are scheduled actions; otherwise
        // the later checks decide.
        if (akce.isRoakce() && akce2.isRoakce() 
            && akce.getRoakIdno() != null && akce.getRoakIdno().equals(akce2.getRoakIdno())) {
            //Stejna rozvrhova akce sama se sebou nekoliduje
            return false;
        }
        
        // Events sharing the same non-null skraIdno are treated as never colliding with each
        // other.
        if (akce.getSkraIdno() != null && akce.getSkraIdno().equals(akce2.getSkraIdno())) {
            return false;
        }
        
        // The second event's hours are checked here because the overlap test below unboxes them.
        if (akce2.getHodSkutOd() == null || akce2.getHodSkutOd() == 0
            || akce2.getHodSkutDo() == null || akce2.getHodSkutDo() == 0) {
            //Bez hodin nelze kolizi urcit
            return false;
        }
        
        //Casove okno
        if (akce2.getHodSkutDo() > skutHodOd && akce2.getHodSkutOd() < skutHodDo) {
            //Den v tydnu
            if (akce2.getDen() != null && akce2.getDen().equals(den)) {
                if (akce.getPlatnost() == 'Z'
                    || akce2.getPlatnost() == 'Z') {
                    //Zakazane akce nikdy nekolidují
                    return false;
                }
                //Tyden
                String typTydne = tyden == null
                    ? akce.getTyden()
                    : tyden;
                // Caller values override the event's own. If a caller gives a new week bound but
                // no week type, the type becomes "J". Example: tyden=null, tydenOd=10,
                // tydenDo=null gives type "J", start week 10 and the event's own end week.
                if (tydenOd == null) {
                    tydenOd = akce.getTydenOd();
                } else if (tyden == null) {
                    typTydne = "J";
                }
                if (tydenDo == null) {
                    tydenDo = akce.getTydenDo();
                } else if (tyden == null) {
                    typTydne = "J";
                }
                // Without a complete week range on both sides the weeks cannot be compared, so no
                // collision is reported.
                if (tydenOd == null || tydenDo == null
                    || akce2.getTydenOd() == null
                    || akce2.getTydenDo() == null) {
                    return false;
                }
                // The first event is placed on the new day den, not its stored day, so a move to
                // another day is checked against the target day's calendar.
                if (!mohouSePotkatTydny(tydenOd, tydenDo, typTydne, den,
                            akce2.getTydenOd(), akce2.getTydenDo(), akce2.getTyden(), akce2.getDen())) {
                    return false;
                }
                
                // The owner filter applies only when the caller asks for it, the program setting
                // is on, and both are scheduled actions. Two null owners still collide; a null
                // owner against a non-null one does not.
                if (bratVPotazVlastniky && CommonProgramSettings.getInstance().isKolizeJenVlastnik()
                    && akce.isRoakce() && akce2.isRoakce()) {
                    //Kolize se hleda jen mezi akcemi stejneho vlastnika
                    if ( (akce.getOwner() == null && akce2.getOwner() != null)
                        || (akce.getOwner() != null && !akce.getOwner().equals(akce2.getOwner()))) {
                        return false;
                    }
                }
                
                // Once every earlier test passes, a scheduled action's final answer comes from
                // kontrolaKolize; any other kind of event counts as a collision.
                if (akce2.isRoakce()) {
                    return kontrolaKolize.kontrolovatRoakci((RozvrhovaAkce) akce2);
                } else {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Checks permission first, then applies the single parameter by entity type and saves.
     * lzeAkciNastavitParametr returns false for any type not handled below, so the action is never
     * saved without a change. An IllegalRoakceArgumentException from a setter or from save is
     * shown in a dialog and logged; after a setter fails, the save is skipped.
     */
    public void nastavAkciParametr(RozvrhovaAkce akce, StagEntity parametr) {
        if (!lzeAkciNastavitParametr(akce, parametr)) {
            return;
        }
        int typ = parametr.getEntityType();
        try {
            if (typ == StagEntity.ENTITY_TYPE_DEN) {
                akce.setDen((DenVTydnu) parametr);
            } else if (typ == StagEntity.ENTITY_TYPE_MISTNOST) {
                akce.setMistnost((Mistnost) parametr);
            } else if (typ == StagEntity.ENTITY_TYPE_PREDMET) {
                akce.setPredmet((PredmetVarianta) parametr);
            } else if (typ == StagEntity.ENTITY_TYPE_UCITEL) {
                // A plain teacher is wrapped into the action-specific teacher object before it is
                // set.
                akce.setUcitel(new UcitelRozvrhoveAkce((Ucitel) parametr));
            } else if (typ == StagEntity.ENTITY_TYPE_DATUM) {
                akce.nastavDatumAkci((KalendarItem) parametr);
            }
            reRozvrhovaAkceManager.save(akce);
        } catch (IllegalRoakceArgumentException e) {
            // With no workspace the dialog opens without a parent frame.
            JOptionPane.showMessageDialog(Workspace.getInstance() != null 
                ? Workspace.getInstance().getFrame() : null,
                "Chyba při nastavování parametru '" + parametr.getNazev()
                + "' rozvrhové akci '" + akce.getRoakIdno()
                + "': " + e.getMessage());
            ToolLog.getInstance().addLogMessage(new RELogMessage(RELogMessage.LEVEL_ERROR, e.getMessage(), e));
        }

    }
    
    public void pridejAkciParametry(RozvrhovaAkce akce, List<? extends StagEntity> parametry) {
        if (parametry == null || parametry.size() == 0) {
            return;
        }
        // The list is treated as one type: the permission and the branch are chosen from the first
        // element only, and the whole list goes to that manager.
        StagEntity prvni = parametry.get(0);
        if (!lzeAkciPridatParametr(akce, prvni)) {
            return;
        }
        int typ = prvni.getEntityType();
        if (typ == StagEntity.ENTITY_TYPE_KROUZEK) {
            reKrouzekManager.pridejAkciDoKrouzku(akce, (List) parametry);
        } else if (typ == StagEntity.ENTITY_TYPE_UCITEL) {
            // Each Ucitel is wrapped so the manager receives action-teacher objects, in the same
            // order as the input.
            List<UcitelRozvrhoveAkce> uc = new ArrayList<>(parametry.size());
            for (StagEntity p : parametry) {
                uc.add(new UcitelRozvrhoveAkce((Ucitel) p));
            }
            reUcitelManager.pridejDalsiUciteleAkce(akce, uc);
        } else if (typ == StagEntity.ENTITY_TYPE_ZA) {
            reZakazanaAkceManager.pridejZAList(akce, (List) parametry);
        }
    }
    
    /**
     * Removal uses the same rules as adding, lzeAkciPridatParametr.
     */
    public void odeberAkciParametry(RozvrhovaAkce akce, List<? extends StagEntity> parametry) {
        if (parametry == null || parametry.size() == 0) {
            return;
        }
        // ZA entries are removed as a whole list in one manager call, and that path runs no
        // permission check.
        if (parametry.get(0).getEntityType() == StagEntity.ENTITY_TYPE_ZA) {
            reZakazanaAkceManager.smazZAList((List)parametry, akce);
        } else {
            for (StagEntity parametr : parametry) {
                // Stops at the first refused item, so earlier items stay removed. Example: [k1,
                // k2, k3] with k2 refused removes only k1.
                if (!lzeAkciPridatParametr(akce, parametr)) {
                    return;
                }
                int typ = parametr.getEntityType();
                if (typ == StagEntity.ENTITY_TYPE_KROUZEK) {
                    //Odebrani akce z krouzku
                    reKrouzekManager.odeberAkciZKrouzku(akce, (Krouzek) parametr);
                } else if (typ == StagEntity.ENTITY_TYPE_UCITEL) {
                    reUcitelManager.odeberDalsihoUciteleAkce(akce, new UcitelRozvrhoveAkce((Ucitel) parametr));
                }
            }
        }
    }
    
    /**
     * Data pro info o tydnech novych akci
     * @return
     */
    public static AkceTydenInfo vratTydenInfoNoveAkce(RozvrhovaAkce akce) {
        // Builds the week type and range for a new action. The program's new-action parameters are
        // used when the action is missing or has a null or zero week bound; otherwise the action's
        // own values are copied.
        AkceTydenInfo result = new AkceTydenInfo();
        
        CommonProgramSettings commonProgramSettings = CommonProgramSettings.getInstance();
        if (akce == null || akce.getTydenOd() == null || akce.getTydenOd() == 0
            || akce.getTydenDo() == null || akce.getTydenDo() == 0) {
            //Nastaveni z parametru programu
            ParametryNovychAkci parametryNovychAkci = commonProgramSettings.getParametryNovychAkci();
            // When the parameters give no week type and the action already has one, result.tyden
            // stays null, so nastavAkci later leaves the action's type unchanged.
            if (parametryNovychAkci.getTyden() != null) {
                result.tyden = parametryNovychAkci.getTyden();
            } else if (akce == null || HelperFunctions.isEmpty(akce.getTyden())) {
                result.tyden = "K";
            }
            // Both parameter bounds must be set to be used; if either is missing, both come from
            // the semester's primary week range.
            if (parametryNovychAkci.getTydenOd() == null
                || parametryNovychAkci.getTydenDo() == null) {
                //Nastav defaultni (primarni tydny semestru)
                result.tydenOd = commonProgramSettings.getObdobiTydnuSemestru().getPrimarneKalendarTydenOd();
                result.tydenDo = commonProgramSettings.getObdobiTydnuSemestru().getPrimarneKalendarTydenDo();
            } else {
                result.tydenOd = parametryNovychAkci.getTydenOd();
                result.tydenDo = parametryNovychAkci.getTydenDo();
            }
        } else {
            //Nastav info dle akce
            result.tyden = akce.getTyden();
            result.tydenOd = akce.getTydenOd();
            result.tydenDo = akce.getTydenDo();            
        }
        return result;
    }
    
    /**
     * Each entity type has its own lock. Day needs time not read-only; room and teacher need the
     * whole action writable; subject needs the subject unlocked and the subject variant to accept
     * the action's type and validity; date needs lzeNastavitDatumAkci. Any other type is refused.
     */
    public static boolean lzeAkciNastavitParametr(RozvrhovaAkce akce, StagEntity parametr) {
        //Omezeni co lze nastavovat
        if (parametr == null || akce == null) {
            return false;
        }
        int type = parametr.getEntityType();
        return (type == StagEntity.ENTITY_TYPE_DEN && !akce.isReadOnlyCas())
                || (type == StagEntity.ENTITY_TYPE_MISTNOST && !akce.isReadOnly())
                || (type == StagEntity.ENTITY_TYPE_PREDMET && !akce.isReadOnlyPredmet()
                    && ((PredmetVarianta) parametr).smiMitTypAkce(akce.getTypAkce(), akce.getPlatnost()))
                || (type == StagEntity.ENTITY_TYPE_UCITEL && !akce.isReadOnly())
                || (type == StagEntity.ENTITY_TYPE_DATUM && akce.lzeNastavitDatumAkci());
    }
    
    /**
     * Teacher and ZA entries need a writable action. A Krouzek may also be added to a read-only
     * action when the group manager says that group may be changed. Any other type, including day
     * or room, cannot be added.
     */
    public static boolean lzeAkciPridatParametr(RozvrhovaAkce akce, StagEntity parametr) {
        //Omezeni co lze pridavat
        if (parametr == null || akce == null) {
            return false;
        }
        int type = parametr.getEntityType();
        if (type == StagEntity.ENTITY_TYPE_UCITEL || type == StagEntity.ENTITY_TYPE_ZA) {
            return !akce.isReadOnly();
        } else if (type == StagEntity.ENTITY_TYPE_KROUZEK) {
            Krouzek krouzek = (Krouzek) parametr;
            return !akce.isReadOnly()
                || REStaticAccess.getInstance().getReKrouzekManager().mohuMenitKrouzek(krouzek);
        }

        return false;
    }

    /**
     * All eight fields must be set, otherwise false. Unlike the int overload, a null week type
     * here means the weeks cannot meet.
     */
    public static boolean mohouSePotkatTydny(RozvrhovaAkce akce1, RozvrhovaAkce akce2) {
        return akce1.getTydenOd() != null && akce1.getTydenDo() != null
            && akce2.getTydenOd() != null && akce2.getTydenDo() != null
            && akce1.getTyden() != null && akce2.getTyden() != null
            && akce1.getDen() != null && akce2.getDen() != null
            && RoakceUtils.mohouSePotkatTydny(akce1.getTydenOd(), akce1.getTydenDo(),
                akce1.getTyden(), akce1.getDen(),
                akce2.getTydenOd(), akce2.getTydenDo(),
                akce2.getTyden(), akce2.getDen());
    }

    public static boolean mohouSePotkatTydny(int tydenOd1, int tydenDo1, String typTydne1Str, DenVTydnu den1,
                                      int tydenOd2, int tydenDo2, String typTydne2Str, DenVTydnu den2) {
        //Tydny na zacatku roku posunout za konec predchoziho roku
        if (tydenOd1 < 4 && tydenDo1 < 4) {
            tydenOd1 += 53;
        }
        if (tydenOd2 < 4 && tydenDo2 < 4) {
            tydenOd2 += 53;
        }
        if (tydenDo1 < 4) {
            tydenDo1 += 53;
        }
        if (tydenDo2 < 4) {
            tydenDo2 += 53;
        }
        //Omezeni na tyden
        char typTydne1 = typTydne1Str == null ? 'K' : typTydne1Str.charAt(0);
        char typTydne2 = typTydne2Str == null ? 'K' : typTydne2Str.charAt(0);

        // For an odd/even range against a single-week one-off action, the one-off's calendar date
        // decides. Exactly one calendar item is required, and its week type must equal the first
        // type string and its week number must lie inside the first range.
        if ((typTydne1 == 'S' 
                || typTydne1 == 'L') 
            && typTydne2 == 'J'
            && tydenOd2 == tydenDo2
            ) {
            //1) Suda/licha akce proti jednorazove akci - zjistit typ tydne jednorazove akce
            List<KalendarItem> items = REStaticAccess.getInstance().getReKalendarManager()
                .getDatumyObecne("J", tydenOd2, tydenDo2, den2);
            if (items == null || items.size() != 1) {
                return false;
            }
            KalendarItem kalendarItem = items.get(0);
            return typTydne1Str.equals(kalendarItem.getTypTydne())
                && kalendarItem.getCisloTydne() >= tydenOd1
                && kalendarItem.getCisloTydne() <= tydenDo1;
        }
        // Same test with the roles swapped: the first event is the one-off and the second the
        // odd/even range.
        if ((typTydne2 == 'S'
                || typTydne2 == 'L') 
            && typTydne1 == 'J'
            && tydenOd1 == tydenDo1
                ) {
            //1) Complementární situace
            List<KalendarItem> items = REStaticAccess.getInstance().getReKalendarManager()
                .getDatumyObecne("J", tydenOd1, tydenDo1, den1);
            if (items == null || items.size() != 1) {
                return false;
            }
            KalendarItem kalendarItem = items.get(0);
            return typTydne2Str.equals(kalendarItem.getTypTydne())
                && kalendarItem.getCisloTydne() >= tydenOd2
                && kalendarItem.getCisloTydne() <= tydenDo2;
        }
        // An even-week event and an odd-week event never share a week, whatever their ranges.
        if ((typTydne1 == 'S' && typTydne2 == 'L')
            || (typTydne2 == 'S' && typTydne1 == 'L')) {
            //2) Sude a liche tydny se nepotkaji
            return false;
        }
            
        // Remaining combinations meet when the inclusive ranges overlap. Example: 40–45 against
        // 45–50 gives 50 >= 40 and 45 <= 45, so true.
        return tydenDo2 >= tydenOd1 && tydenOd2 <= tydenDo1;
    }
    
    /**
     * Shows the timetable of the item attached to the clicked component, without opening a nested
     * level.
     */
    public static ActionListener zobrazRozvrhListener = new ActionListener() {
        @Override
        public void actionPerformed(ActionEvent e) {
            GUIRozvrhManager.getInstance().getToolRozvrh().nastavRozvrhDleItem((SearchableToRozvrh) GUIUtils.getDataItemFromEventSource(e));
        }
    };
    
    /**
     * Wraps one item in a list so it goes through the same level-opening path.
     */
    private static void showRozvrhPolozkyAkce(SearchableToRozvrh item) {
        List<SearchableToRozvrh> list = new ArrayList<>(1);
        list.add(item);
        showRozvrhPolozekAkce(list);
    }
    
    private static void showRozvrhPolozekAkce(List<? extends SearchableToRozvrh> list) {
        if (list == null || list.size() == 0) {
            return;
        }
        // Sorts the caller's list in place before it is shown.
        Collections.sort(list, new SearchableToRozvrhComparator());

        //Zapamatovat si vybrane akce pro novou uroven
        List<RozvrhovaAkce> vybraneAkce = vybraneAkceToAkce(GUIRozvrhManager.getInstance().getVybraneAkce());

        ToolRozvrh toolRozvrh = REStaticAccess.getInstance().getToolRozvrh();
        // The level gets its own copy of the list, so later changes to the caller's list do not
        // reach it.
        List<SearchableToRozvrh> mujList = new ArrayList<>(list.size());
        mujList.addAll(list);

        // The first sorted item is displayed and also marked as the level's selected entity.
        toolRozvrh.nastavRozvrhDleItem(list.get(0));
        toolRozvrh.addNewLevel(new NalezeneEntityLevel(mujList, mujList.get(0)), vybraneAkce);
    }

    public static ActionListener zobrazRozvrhyUciteluListener = new ActionListener() {
        @Override
        public void actionPerformed(ActionEvent e) {
            // Each of these listeners does nothing when no action is selected.
            List<VybranaAkce> vybraneAkce = GUIRozvrhManager.getInstance().getVybraneAkce();
            if (vybraneAkce.size() == 0) {
                return;
            }
            List<RozvrhovaAkce> rozvrhoveAkce = vybraneAkceToAkce(vybraneAkce);
            List<Ucitel> uc = new ArrayList<>(4);
            for (RozvrhovaAkce roakce : rozvrhoveAkce) {
                // Teachers from all selected actions are merged without duplicates by equals; a
                // null teacher list adds nothing.
                addAllIfNotContained(uc, uciteleAkceToUcitele(
                        REStaticAccess.getInstance().getReUcitelManager().getVsichniUciteleRoakce(roakce)));
            }
            showRozvrhPolozekAkce(uc);
        }
    };
    
    public static ActionListener zobrazRozvrhyStudentuListener = new ActionListener() {
        @Override
        public void actionPerformed(ActionEvent e) {
            List<VybranaAkce> vybraneAkce = GUIRozvrhManager.getInstance().getVybraneAkce();
            if (vybraneAkce.size() == 0) {
                return;
            }
            List<RozvrhovaAkce> rozvrhoveAkce = vybraneAkceToAkce(vybraneAkce);
            List<Student> uc = new ArrayList<>(4);
            for (RozvrhovaAkce roakce : rozvrhoveAkce) {

                // Students are found by a search keyed only by the action's roakIdno, one search
                // per selected action.
                StudentSearchBean searchBean = new StudentSearchBean();
                searchBean.setRoakIdno(roakce.getRoakIdno());
                List<Student> students = REStaticAccess.getInstance().getReStudentManager().searchForStudent(searchBean);

                addAllIfNotContained(uc, students);
            }
            showRozvrhPolozekAkce(uc);
        }
    };


    public static ActionListener zobrazRozvrhyKrouzkuListener = new ActionListener() {
        @Override
        public void actionPerformed(ActionEvent e) {
            List<VybranaAkce> vybraneAkce = GUIRozvrhManager.getInstance().getVybraneAkce();
            if (vybraneAkce.size() == 0) {
                return;
            }
            List<RozvrhovaAkce> rozvrhoveAkce = vybraneAkceToAkce(vybraneAkce);
            List<Krouzek> krouzky = new ArrayList<>(4);
            for (RozvrhovaAkce roakce : rozvrhoveAkce) {
                // Merges each action's Krouzek list, skipping ones already collected.
                addAllIfNotContained(krouzky, roakce.getKrouzky());
            }
            showRozvrhPolozekAkce(krouzky);
        }
    };

    public static ActionListener zobrazRozvrhyMistnostiListener = new ActionListener() {
        @Override
        public void actionPerformed(ActionEvent e) {
            List<VybranaAkce> vybraneAkce = GUIRozvrhManager.getInstance().getVybraneAkce();
            if (vybraneAkce.size() == 0) {
                return;
            }
            List<RozvrhovaAkce> rozvrhoveAkce = vybraneAkceToAkce(vybraneAkce);
            List<Mistnost> mist = new ArrayList<>(2);
            for (RozvrhovaAkce roakce : rozvrhoveAkce) {
                // Actions without a room are skipped and each room is listed once.
                if (roakce.getMistnost() != null && !mist.contains(roakce.getMistnost())) {
                    mist.add(roakce.getMistnost());
                }
            }
            showRozvrhPolozekAkce(mist);
        }
    };

    public static ActionListener zobrazRozvrhyPredmetuListener = new ActionListener() {
        @Override
        public void actionPerformed(ActionEvent e) {
            List<VybranaAkce> vybraneAkce = GUIRozvrhManager.getInstance().getVybraneAkce();
            if (vybraneAkce.size() == 0) {
                return;
            }
            List<RozvrhovaAkce> rozvrhoveAkce = vybraneAkceToAkce(vybraneAkce);
            List<PredmetVarianta> predm = new ArrayList<>(2);
            for (RozvrhovaAkce roakce : rozvrhoveAkce) {
                // Actions without a subject are skipped and each subject is listed once.
                if (roakce.getPredmet() != null && !predm.contains(roakce.getPredmet())) {
                    predm.add(roakce.getPredmet());
                }
            }
            showRozvrhPolozekAkce(predm);
        }
    };
    
    public static ActionListener zobrazRozvrhyPlanuListener = new ActionListener() {
        @Override
        public void actionPerformed(ActionEvent e) {
            List<VybranaAkce> vybraneAkce = GUIRozvrhManager.getInstance().getVybraneAkce();
            if (vybraneAkce.size() == 0) {
                return;
            }
            List<RozvrhovaAkce> rozvrhoveAkce = vybraneAkceToAkce(vybraneAkce);
            List<StudijniPlan> pl = new ArrayList<>(4);
            for (RozvrhovaAkce roakce : rozvrhoveAkce) {
                // Plans are collected through each subject's plan entries, and each plan is listed
                // once even when several subjects share it.
                List<PredmetPlanu> plany = REStaticAccess.getInstance().getRePredmetManager().nacachujPlanyPredmetu(roakce.getPredmet(), false);
                if (plany != null) {
                    for (PredmetPlanu predmetPlanu : plany) {
                        if (!pl.contains(predmetPlanu.getPlan())) {
                            pl.add(predmetPlanu.getPlan());
                        }
                    }
                }
            }
            showRozvrhPolozekAkce(pl);
        }
    };
    
    public static ActionListener navratVnorenyRozvrhListener = new ActionListener() {
        @Override
        public void actionPerformed(ActionEvent e) {
            ToolRozvrh toolRozvrh = REStaticAccess.getInstance().getToolRozvrh();
            NalezeneEntity nalezeneEntity = toolRozvrh.getNalezeneZaznamyPanel().getNalezeneEntity();
            // Only acts when a nested level exists. It always returns to the first level, not one
            // step back, showing that level's selected entity or, failing that, its first entity,
            // and then calls removeLevels(1).
            if (nalezeneEntity.getLevels().size() > 1) {
                NalezeneEntityLevel level = nalezeneEntity.getLevels().get(0);
                SearchableToRozvrh entity = level.getSelectedEntity();
                if (entity == null && level.getEntityList().size() > 0) {
                    entity = level.getEntityList().get(0);
                }
                toolRozvrh.nastavRozvrhDleItem(entity);
                toolRozvrh.removeLevels(1);
                //Pokud v levelu byly akce, tak je zase vybrat
                if (!HelperFunctions.isEmpty(level.getVybraneAkce())) {
                    GUIRozvrhManager guiRozvrhManager = GUIRozvrhManager.getInstance();
                    for (RozvrhovaAkce akce : level.getVybraneAkce()) {
                        guiRozvrhManager.addToVybraneAkce(akce, false);
                    }
                    guiRozvrhManager.sendVybraneAkceMessage();
                }

            }
        }
    };

    public static ActionListener nextRozvrhListener = new ActionListener() {
        @Override
        public void actionPerformed(ActionEvent e) {
            // Moves the selection within the current list one entry forward; the listener below
            // moves one back.
            REStaticAccess.getInstance().getToolRozvrh().posunSelection(1);
        }
    };

    public static ActionListener prevRozvrhListener = new ActionListener() {
        @Override
        public void actionPerformed(ActionEvent e) {
            REStaticAccess.getInstance().getToolRozvrh().posunSelection(-1);
        }
    };

    public static ActionListener pridejAkciDoRozvrhuListener = new ActionListener() {
        @Override
        public void actionPerformed(ActionEvent e) {
            // Works as a toggle: an action without roakIdno is ignored, one already on a layer is
            // deselected and the panel repainted, and any other is added to the timetable.
            RozvrhovaAkce akce = (RozvrhovaAkce) GUIUtils.getDataItemFromEventSource(e);
            if (akce == null || akce.getRoakIdno() == null) {
                return;
            }
            GUIRozvrhLayer layerByAkce = GUIRozvrhManager.getInstance()
                .getLayers().findLayerByAkce(akce);
            if (layerByAkce != null) {
                //Je na rozvrhu, odznac ji
                GUIRozvrhManager.getInstance().akceBylaVybrana(akce, false);
                GUIRozvrhManager.getInstance().getGuiPanelRozvrh().repaint();
            } else {
                //Neni v rozvrhu, tak ji pridej
                GUIRozvrhManager.getInstance().pridejAkciDoRozvrhu(akce);
            }
        }
    };

    public static ActionListener odeslatEmailRAListener = new ActionListener() {
        @Override
        public void actionPerformed(ActionEvent e) {
            List<VybranaAkce> vybraneAkce = GUIRozvrhManager.getInstance().getVybraneAkce();
            // Exactly one selected action is required, and it must have a roakIdno and report
            // isObsazena before the user is asked to confirm.
            if (vybraneAkce.size() != 1) {
                return;
            }
            List<RozvrhovaAkce> rozvrhoveAkce = vybraneAkceToAkce(vybraneAkce);
            RozvrhovaAkce rozvrhovaAkce = rozvrhoveAkce.get(0);
            if (rozvrhovaAkce.getRoakIdno() == null
                || !rozvrhovaAkce.isObsazena()) {
                return;
            }

            if (JOptionPane.showConfirmDialog(Workspace.getInstance(),
                "Otevřít ve webovém prohlížeči portál IS/STAG a v něm aplikaci 'Hromadný e-mail'?",
                "Potvrzení", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE)
                != JOptionPane.YES_OPTION) {
                return;
            }
            RoakceUtils.getInstance().zavolejOdeslaniEmailu(rozvrhovaAkce.getRoakIdno());
        }
    };

    private void zavolejOdeslaniEmailu(long roakIdno) {
        // The URL is the university parameter WWW_CLEAN_URL plus a query naming the action.
        // Subject, body and ticket are URL-encoded as UTF-8, the numeric id is not, and the empty
        // body is still sent as "body=".
        String loginTicket = RoakceUtils.getInstance().getUserLoginTicketForPortal();
        String cleanUrl = parametryStaguManager.selectTextovyParametrUniv("WWW_CLEAN_URL");
        String subject = "Změna rozvrhové akce";
        String body = "";
        String url = cleanUrl
            + "?urlid=hromadnyemail&type=roakce&roakidno="
            + String.valueOf(roakIdno)
            + "&subject=" + URLEncoder.encode(subject, StandardCharsets.UTF_8)
            + "&body=" + URLEncoder.encode(body, StandardCharsets.UTF_8)
            + "&loginTicket=" + URLEncoder.encode(loginTicket, StandardCharsets.UTF_8)
            + "#EmailTerminuAnchor";
        try {
            SystemUtils.executeURL(url);
        } catch (IOException ex) {
        }
    }

    /**
     * Returns the position of the text in RozvrhovaAkce.TYPY_AKCI_TXT, 0 to 2, or -1 for null or
     * unknown text, because equals on null is false.
     */
    public static int typAkceStrToInt(String typAkceStr) {
        if (RozvrhovaAkce.TYPY_AKCI_TXT[0].equals(typAkceStr)) {
            return 0;
        } else if (RozvrhovaAkce.TYPY_AKCI_TXT[1].equals(typAkceStr)) {
            return 1;
        } else if (RozvrhovaAkce.TYPY_AKCI_TXT[2].equals(typAkceStr)) {
            return 2;
        }
        return -1;
    }

    public static <E> List<E> checkTooManyItemsForDB(List<E> items) throws TooManyDBItemsException {
        // A null list passes through; 999 items are accepted and 1000 or more throw with the
        // list's size.
        if (items != null && items.size() > 999) {
            throw new TooManyDBItemsException(items.size());
        } else {
            return items;
        }
    }
    
    public static int getNovyCasDo(RozvrhovaAkce roakce, int novyCasOd, CasovaRada preferovanaCasovaRada) {
        // Uses the action's current hours as the original span.
        return getNovyCasDo(roakce, roakce.getHodSkutOd(), roakce.getHodSkutDo(), novyCasOd, preferovanaCasovaRada);
    }

    public static int getNovyCasDo(RozvrhovaAkce roakce, Integer puvodniCasOd, Integer puvodniCasDo, int novyCasOd, CasovaRada preferovanaCasovaRada) {
        // Missing or zero original times are replaced by the subject-based length. If that length
        // is null too, zero originals stay as they are, and a missing one makes the span 8:00-8:45
        // (45 minutes), as for an action dragged in without times.
        if (puvodniCasOd == null || puvodniCasOd == 0
            || puvodniCasDo == null  || puvodniCasDo == 0) {
            //Zjisti delku akce dle parametru predmetu
            CasOdDo casOdDo = RoakceUtils.getInstance().vratDelkuRoakceDlePredmetu(roakce, preferovanaCasovaRada);
            if (casOdDo != null) {
                puvodniCasOd = casOdDo.casOd;
                puvodniCasDo = casOdDo.casDo;
            }
            if (puvodniCasOd == null || puvodniCasDo == null) {
                // ani tak nelze zjistit cas - delka jako 8:00-8:45
                puvodniCasOd = 480;
                puvodniCasDo = 525;
            }
        }

        //Konec dle poctu vyucovacich hodin v casove rade na ose rozvrhu
        CasovaRada casovaRadaNaOse = GUIRozvrhManager.getInstance().getCasovaRada().getCasovaRada();
        // Snapping to the timetable axis applies only when the action has its own series and the
        // axis has one. The new start must match an item's start exactly, and the action must
        // report its number of teaching hours.
        if (roakce.getCasovaRada() != null && casovaRadaNaOse != null) {
            CasovaRadaItem itemByCasOd = casovaRadaNaOse.getItemByCasOd(novyCasOd);
            if (itemByCasOd != null) {
                Integer vyucovacichHodin = roakce.getPocetVyucovacichHodin();
                if (vyucovacichHodin != null) {
                    // The end is the end of the last hour counted from the matched one. Example: a
                    // start at hour 3 with 2 teaching hours gives hour 4's end.
                    CasovaRadaItem vyucovaciHodinaDo = casovaRadaNaOse.getVyucovaciHodina(itemByCasOd.getHodina() + (vyucovacichHodin - 1));
                    if (vyucovaciHodinaDo != null) {
                        //Novy konecny cas
                        return vyucovaciHodinaDo.getCasDo();
                    }
                }
            }
        }
        //Fallback, pripocita k novemu casu od puvodni rozdil od->do
        return novyCasOd + puvodniCasDo - puvodniCasOd;
    }

    /**
     * Prevede mnozinu vybranych akci na jejich rozvrhove akce
     * @param vybraneAkce
     * @return
     */
    public static List<RozvrhovaAkce> vybraneAkceToAkce(List<VybranaAkce> vybraneAkce) {
        // Null gives null; otherwise order is kept and the result has one entry per selected
        // action.
        if (vybraneAkce == null) {
            return null;
        }
        
        List<RozvrhovaAkce> result = new ArrayList<RozvrhovaAkce>(vybraneAkce.size());
        for (VybranaAkce akce : vybraneAkce) {
            result.add(akce.getAkce());
        }
        return result;
    }
    
    public static List<Ucitel> uciteleAkceToUcitele(List<UcitelRozvrhoveAkce> ucitelRA) {
        // Null gives null; each action-teacher becomes its plain teacher, in order, without
        // deduplication.
        if (ucitelRA == null) {
            return null;
        }
        List<Ucitel> result = new ArrayList<Ucitel>(ucitelRA.size());
        for (UcitelRozvrhoveAkce uc : ucitelRA) {
            result.add(uc.getUcitel());
        }
        return result;
    }

    public static List<RozvrhovaAkce> tabulkoveAkceToAkce(List<TabulkovaAkce> tabulkoveAkce) {
        // Null gives null; otherwise one action per table row, in order.
        if (tabulkoveAkce == null) {
            return null;
        }

        List<RozvrhovaAkce> result = new ArrayList<RozvrhovaAkce>(tabulkoveAkce.size());
        for (TabulkovaAkce akce : tabulkoveAkce) {
            result.add(akce.getAkce());
        }
        return result;
    }
    
    public static boolean vsechnyAkceVAktualnimObdobi(List<RozvrhovaAkce> akceList) {
        // An empty or null list counts as all in the current period; one action outside it gives
        // false.
        if (akceList == null || akceList.size() == 0) {
            return true;
        }
        for (RozvrhovaAkce rozvrhovaAkce : akceList) {
            if (!rozvrhovaAkce.patriDoAktualnihoObdobi()) {
                return false;
            }
        }
        return true;
    }
    
    /**
     * Uses equals through contains, so duplicates inside listToAdd are also added only once. Null
     * inputs leave the destination unchanged, and the destination itself is returned for chaining.
     */
    public static <E> List<E> addAllIfNotContained(List<E> destinationList, List<E> listToAdd) {
        if (destinationList == null || listToAdd == null) {
            return destinationList;
        }
        for (E o : listToAdd) {
            if (!destinationList.contains(o)) {
                destinationList.add(o);
            }
        }
        return destinationList;
    }

    /**
     * Returns null when the drag is allowed, otherwise the message to show. General locks and the
     * period are checked first, then rules for the displayed timetable's entity type, and then the
     * Y axis.
     */
    public static String smimAkciPretahnoutDoRozvrhu(RozvrhovaAkce akce, EntitySearchableToRozvrh rozvrhSearchCriterium, OsaYNastaveni osaYNastaveni) {
        if (akce.isReadOnly()) {
            return "Akci nemůžete měnit";
        } else if (akce.isReadOnlyCas()) {
            return "Akci nemůžete měnit časové údaje, nejde tedy ani přetahovat do rozvrhu";
        } else if (!akce.patriDoAktualnihoObdobi()) {
            return "Akce nepatří do aktuálního období programu";
        } else if (rozvrhSearchCriterium != null) {
            // A locked subject may only be dragged into the timetable of its own subject.
            if (rozvrhSearchCriterium.getEntityType() == StagEntity.ENTITY_TYPE_PREDMET
                && akce.isReadOnlyPredmet()
                && !rozvrhSearchCriterium.equals(akce.getPredmet())) {
                
                return "Akci nesmíte měnit předmět, nelze ji proto přetáhnout do rozvrhu jiného předmětu";
            } else if (rozvrhSearchCriterium.getEntityType() == StagEntity.ENTITY_TYPE_DEN 
                && akce.isReadOnlyCas()
                && !rozvrhSearchCriterium.equals(akce.getDen())) {

                return "Akci nesmíte měnit den, nelze ji proto přetáhnout do rozvrhu jiného dne";
            } else if (rozvrhSearchCriterium.getEntityType() == StagEntity.ENTITY_TYPE_DATUM
                && akce.isReadOnlyCas()) {
                if (akce.getDen() == null) {
                    return "Akci nesmíte měnit časové údaje, nelze ji proto přetáhnout do rozvrhu datumu";
                }
                List<KalendarItem> datumyKonaniAkce = akce.getDatumyKonaniAkce(akce.getDen());
                if (datumyKonaniAkce == null || datumyKonaniAkce.size() > 1) {
                    return "Akci nesmíte měnit časové údaje, nelze ji proto přetáhnout do rozvrhu jiného datumu";
                }
                boolean equals = rozvrhSearchCriterium.equals(datumyKonaniAkce.get(0));
                if (!equals) {
                    return "Akci nesmíte měnit časové údaje, nelze ji proto přetáhnout do rozvrhu jiného datumu";
                }
            }

            // For a plan timetable, the drop is accepted only when one of the subject's plans
            // equals the displayed plan; a null plan list refuses it.
            if (rozvrhSearchCriterium.getEntityType() == StagEntity.ENTITY_TYPE_PLAN) {
                if (akce.getPredmet() == null) {
                    return "Akci nemá nastaven předmět, nelze ji přetahovat do rozvrhu plánu (nelze zjistit do jakého plánu patří)";
                } else {
                    //Plany, do kterych patri predmet akce
                    List<PredmetPlanu> planyPredmetu = REStaticAccess.getInstance().getRePredmetManager().nacachujPlanyPredmetu(akce.getPredmet(), false);

                    if (planyPredmetu != null) {
                        for (PredmetPlanu predmetPlanu : planyPredmetu) {
                            if (predmetPlanu.getPlan().equals(rozvrhSearchCriterium)) {
                                //Akce patri do planu zobrazeneho rozvrhu
                                return null;
                            }
                        }
                    }

                    return "Předmět této akce nepatří do studijního plánu, jehož rozvrh je zobrazen. Nelze tedy akci do tohoto rozvrhu přetáhnout.";
                }
            } else if (rozvrhSearchCriterium.getEntityType() == StagEntity.ENTITY_TYPE_ROCNIK) {
                return "Do rozvrhu ročníku nelze akce přetahovat";
                
            }
        }

        //Akci lze pretahnout, jen pokud ji aspon jeden typ osy Y dovoli presun na jiny radek
        if (osaYNastaveni != null) {
            boolean muzu = false;
            for (OsaYTyp<? extends StagEntity> osaYTyp : osaYNastaveni.getOsaTypy()) {
                if (osaYTyp.muzeAkceNaJinyRadek(akce)) {
                    muzu = true;
                    break;
                }
            }
            if (!muzu) {
                return "Osa Y v rozvrhu obsahuje takové položky, že by akci nemuselo jít přetáhnout vůbec nikam";
            }
        }
            
        return null;
    }

    /**
     * Holds a week type and week range for a new action; nastavAkci writes them onto an action.
     */
    public static class AkceTydenInfo {
        private String tyden;
        private Integer tydenOd, tydenDo;

        public AkceTydenInfo() {
        }

        public AkceTydenInfo(String tyden, Integer tydenOd, Integer tydenDo) {
            this.tyden = tyden;
            this.tydenOd = tydenOd;
            this.tydenDo = tydenDo;
        }

        public String getTyden() {
            return tyden;
        }

        public Integer getTydenOd() {
            return tydenOd;
        }

        public Integer getTydenDo() {
            return tydenDo;
        }

        /**
         * Nastavi info akci, jen pokud se hodnoty lisi
         * @param akce
         */
        public void nastavAkci(RozvrhovaAkce akce) {
            // Writes only values that are set and differ from the action's. The range is written
            // only when both bounds are set, through one setTydenOdDo call. Example: info 1–14
            // against an action at 1–13 calls setTydenOdDo(1, 14).
            if (akce == null) {
                return;
            }
            if (tyden != null && !tyden.equals(akce.getTyden())) {
                akce.setTyden(tyden);
            }

            if (tydenOd != null && tydenDo != null
                && (!tydenOd.equals(akce.getTydenOd()) || !tydenDo.equals(akce.getTydenDo()))) {
                akce.setTydenOdDo(tydenOd, tydenDo);
            }

        }
        
    }
}
