/*
 * Keeps teachers, their timetables and their requested teaching times in three injected caches,
 * and edits which additional teachers an action has. The list of all teachers is loaded once into
 * staticCache, both as a list and as a map by id. Per-teacher timetables and requested times live
 * in staticCacheObdobi and are loaded on demand through two-part tasks run by the task manager;
 * subject-teacher lookups go to staticCacheRok. Changes to an action's teachers update the
 * database first, then the cached timetables, the action's collision marks, the undo stack, the
 * tool log and a broadcast message, in that order. Collision methods fill a Kolize with clashes
 * against other actions of the same teachers or against their requested times.
 */
package cz.zcu.stag.rozvrheditor.logic.managers;

import cz.zcu.cache.Cache;
import cz.zcu.stag.rozvrheditor.core.CommonProgramSettings;
import cz.zcu.stag.rozvrheditor.dao.roakce.RERoakceDAO;
import cz.zcu.stag.rozvrheditor.dao.ucitel.REUcitelDAO;
import cz.zcu.stag.rozvrheditor.gui.tools.ToolLog;
import cz.zcu.stag.rozvrheditor.gui.tools.log.RELogMessage;
import cz.zcu.stag.rozvrheditor.gui.workspace.Workspace;
import cz.zcu.stag.rozvrheditor.logic.beans.Rozvrh;
import cz.zcu.stag.rozvrheditor.logic.beans.cache.PozadovanyCasRozvrhuItem;
import cz.zcu.stag.rozvrheditor.logic.beans.search.UcitelSearchBean;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.AkceAlternativeParams;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.DenVTydnu;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.PredmetVarianta;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.REPozadovaneCasyUcitele;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.REPozadovanyCas;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.RozvrhovaAkce;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.SkupinaRozvrhovychAkci;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.Ucitel;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.UcitelPredmetu;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.UcitelRozvrhoveAkce;
import cz.zcu.stag.rozvrheditor.logic.kontroly.REKontrolyManager;
import cz.zcu.stag.rozvrheditor.logic.kontroly.kolize.Kolize;
import cz.zcu.stag.rozvrheditor.logic.kontroly.kolize.KontrolaKolize;
import cz.zcu.stag.rozvrheditor.logic.kontroly.kolize.PozadovanyCasKolizeItem;
import cz.zcu.stag.rozvrheditor.logic.kontroly.kolize.UcitelRozvrhKolizeItem;
import cz.zcu.stag.rozvrheditor.logic.tasks.RETask;
import cz.zcu.stag.rozvrheditor.logic.tasks.RETaskManager;
import cz.zcu.stag.rozvrheditor.logic.tasks.RETaskPartResult;
import cz.zcu.stag.rozvrheditor.logic.tasks.RETwoPartTask;
import cz.zcu.stag.rozvrheditor.logic.undo.REUndoManager;
import cz.zcu.stag.rozvrheditor.logic.undo.operations.UndoUciteleAkceChanged;
import cz.zcu.stag.rozvrheditor.messages.MessageSender;
import cz.zcu.stag.rozvrheditor.messages.types.PozadavkyZmenenyMessage;
import cz.zcu.stag.rozvrheditor.messages.types.RoakceChangedMessage;
import cz.zcu.stag.rozvrheditor.utils.ApplicationLogger;
import cz.zcu.stag.rozvrheditor.utils.RoakceUtils;
import cz.zcu.stag.rozvrheditor.utils.StringUtils;
import cz.zcu.stag.rozvrheditor.utils.TimeMeter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JOptionPane;

import org.apache.log4j.Logger;

public class REUcitelManagerImpl implements REUcitelManager
{
     /**
      * isDebugEnabled is read once, when the class is loaded, so a later change of the log level
      * does not affect it.
      */
     private static final Logger logger = Logger.getLogger(REUcitelManagerImpl.class);
     private static final boolean isDebugEnabled = logger.isDebugEnabled();

     /**
      * Holds the map and the list of all teachers under CACHE_MAP_ITEM and CACHE_LIST_ITEM; both
      * are written together by fillCache.
      */
     private Cache staticCache;
     /**
      * Holds per-teacher timetables and requested times, keyed by CACHE_ITEM plus "rozvrh_" or
      * "casyuc_" plus the teacher id; for teacher 42 the timetable key is "ucitelCacherozvrh_42".
      */
     private Cache staticCacheObdobi;
     /**
      * Holds teachers-of-subject lookups from getUcitelePredmetu, keyed by CACHE_PREFIX_UC_PR plus
      * the variant's full name, "_" and its year.
      */
     private Cache staticCacheRok;

     private REUcitelDAO reUcitelDAO;
     private RERoakceDAO reRoakceDAO;

     private RERozvrhovaAkceManager reRozvrhovaAkceManager;
     private CommonProgramSettings commonProgramSettings;
     private REKontrolyManager reKontrolyManager;
     private Workspace workspace;
     private ToolLog toolLog;
     private REUndoManager reUndoManager;
     private RECasoprostorManager reCasoprostorManager;
     private RERozvrharManager reRozvrharManager;

     private RETaskManager reTaskManager;



     /**
      * Key prefixes for the caches; the timetable and requested-time keys are built inline from
      * CACHE_ITEM in several methods and tasks, so a change to that format has to be made
      * everywhere it appears.
      */
     private static final String CACHE_MAP_ITEM = "uciteleMap";
     private static final String CACHE_ITEM = "ucitelCache";
     private static final String CACHE_LIST_ITEM = "uciteleList";

     //vysledky vyhledavani ucitele k predmetu
     private static final String CACHE_PREFIX_UC_PR = "uc_pred";


     /**
      * Forces the all-teachers cache to be loaded now instead of on the first lookup.
      */
     public void ensureCacheFilled()
     {
          getUciteleMap();
     }

     /**
      * Reads the teacher map lazily; if the cache entry is missing, fillCache reloads both the map
      * and the list from the database before the second read.
      */
     private Map<Long, Ucitel> getUciteleMap()
     {
          Map<Long, Ucitel> result = (Map<Long, Ucitel>) staticCache.get(CACHE_MAP_ITEM);
          if (result == null)
          {
               fillCache();
               result = (Map<Long, Ucitel>) staticCache.get(CACHE_MAP_ITEM);
          }

          return result;
     }

     /**
      * Same lazy pattern as getUciteleMap, but for the list; a miss on either entry reloads both.
      */
     private List<Ucitel> getUciteleList()
     {
          List<Ucitel> result = (List<Ucitel>) staticCache.get(CACHE_LIST_ITEM);
          if (result == null)
          {
               fillCache();
               result = (List<Ucitel>) staticCache.get(CACHE_LIST_ITEM);
          }

          return result;
     }


     /**
      * Goes straight to the DAO on every call; search results are not cached.
      */
     public List<Ucitel> searchForUcitel(UcitelSearchBean searchBean)
     {
          return reUcitelDAO.searchForUcitel(searchBean);
     }

     /**
      * Loads every teacher in one query and stores the list plus a map by id. The map is sized to
      * the list with load factor 1.0, so it holds all loaded teachers without rehashing; with
      * duplicate ids the map keeps the last one while the list keeps both.
      */
     public void fillCache()
     {
          TimeMeter timeMeter = new TimeMeter();

          List<Ucitel> list = reUcitelDAO.selectVsichniUcitele();

          Map<Long, Ucitel> map = new HashMap<Long, Ucitel>(list.size(), 1.0f);

          for (Ucitel uc : list)
          {
               map.put(uc.getUcitIdno(), uc);
          }

          staticCache.insert(CACHE_MAP_ITEM, map);
          staticCache.insert(CACHE_LIST_ITEM, list);



          // Timing is logged at debug level together with the number of teachers loaded.
          timeMeter.logDebugTime("Nacteni vsech ucitelu z DB do cache, " + list.size() + " polozek");
     }

     /**
      * Returns null for a null or zero id. On a map miss it queries that one teacher and stores
      * the result in the shared map, so later lookups and getUcitelJenZCache see it too.
      */
     public Ucitel getUcitel(Long ucitIdno)
     {
          if (ucitIdno != null && ucitIdno != 0)
          {
               Ucitel ucitel = getUciteleMap().get(ucitIdno);

               if (ucitel == null)
               {
                    ucitel = reUcitelDAO.selectUcitel(ucitIdno);
                    getUciteleMap().put(ucitIdno, ucitel);
               }

               return ucitel;
          }
          return null;
     }

     /**
      * Unlike getUcitel, never queries a single teacher; a teacher missing from the map gives
      * null. It can still trigger a full fillCache if the map itself is not cached.
      */
     public Ucitel getUcitelJenZCache(Long ucitIdno)
     {
          if (ucitIdno == null || ucitIdno == 0)
          {
               return null;
          }

          return getUciteleMap().get(ucitIdno);
     }

     /**
      * Ignores a null teacher or a teacher without an id, because the id is the map key.
      */
     public void ulozUciteleDoCache(Ucitel ucitel)
     {
          if (ucitel == null || ucitel.getUcitIdno() == null) return;

          getUciteleMap().put(ucitel.getUcitIdno(), ucitel);
     }



     /**
      * Returns the cached timetable or loads it through TaskNacachujRozvrhUcitele; with
      * onBackground false the result is used right away by the callers in this class. Null teacher
      * gives null without creating a task.
      */
     public Rozvrh nacachujRozvrhUcitele(Ucitel ucitel, boolean onBackground)
     {
          if (ucitel == null) return null;

          return reTaskManager.runTask(new TaskNacachujRozvrhUcitele(ucitel), onBackground);
     }

     /**
      * Always queries the database and overwrites the cached timetable, unlike
      * nacachujRozvrhUcitele which reuses a cached one. The teacher must not be null, as its
      * surname is read for the log line.
      */
     public Rozvrh obnovRozvrhUcitele(Ucitel ucitel)
     {
          ApplicationLogger.getLogger().debug("Manager: rozvrh učitele " + ucitel.getPrijmeni());
          Rozvrh result = reRoakceDAO.selectRozvrh(ucitel, true);
          ulozRozvrhUciteleDoCache(ucitel, result);

          return result;
     }

     /**
      * Sorts only the timetables already cached for the action's teachers; teachers whose
      * timetable is not cached are skipped rather than loaded.
      */
     public void seradRozvrhyUciteluRoakce(RozvrhovaAkce roakce)
     {
          List<UcitelRozvrhoveAkce> listUc = getVsichniUciteleRoakce(roakce);
          if (listUc != null)
          {
               for (UcitelRozvrhoveAkce ura : listUc)
               {
                    if (ura.getUcitel() == null) continue;

                    String key = CACHE_ITEM + "rozvrh_" + ura.getUcitel().getUcitIdno();
                    Rozvrh result = (Rozvrh)staticCacheObdobi.get(key);
                    if (result != null)
                    {
                         result.sortRozvrh();
                    }
               }
          }
     }

     /**
      * Replaces any earlier cached timetable for the same teacher id; the teacher must not be
      * null.
      */
     public void ulozRozvrhUciteleDoCache(Ucitel ucitel, Rozvrh rozvrh)
     {
          String key = CACHE_ITEM + "rozvrh_" + ucitel.getUcitIdno();
          staticCacheObdobi.insert(key, rozvrh);
     }

     /**
      * Drops the cached timetable so that the next nacachujRozvrhUcitele call reloads it from the
      * database.
      */
     public void smazNacachovanyRozvrhUcitele(Ucitel ucitel)
     {
          if (ucitel == null) return;

          String key = CACHE_ITEM + "rozvrh_" + ucitel.getUcitIdno();
          staticCacheObdobi.remove(key);
     }

     /**
      * Reports only presence in the cache; it does not load anything.
      */
     public boolean jeRozvrhUciteleVCache(Ucitel ucitel)
     {
          if (ucitel == null) return false;

          String key = CACHE_ITEM + "rozvrh_" + ucitel.getUcitIdno();
          return staticCacheObdobi.containsKey(key);
     }

     /**
      * Invalidates the timetables of the main and all additional teachers of the action; the
      * action must not be null, as the teacher list is iterated directly.
      */
     public void smazNacachovaneRozvrhyUciteluRoakce(RozvrhovaAkce roakce)
     {
          List<UcitelRozvrhoveAkce> list = getVsichniUciteleRoakce(roakce);
          for (UcitelRozvrhoveAkce uc : list)
          {
               smazNacachovanyRozvrhUcitele(uc.getUcitel());
          }
     }

     /**
      * Builds a new list: the additional teachers first, then the main teacher appended only if
      * not already among them (by equals). Example: additional [A, B] with main C gives [A, B, C];
      * with main A it gives [A, B]. Null action gives null, and an action with no teachers gives
      * an empty list.
      */
     public List<UcitelRozvrhoveAkce> getVsichniUciteleRoakce(RozvrhovaAkce roakce)
     {
          if (roakce == null)
          {
               return null;
          }

          List<UcitelRozvrhoveAkce> ucitele = roakce.getDalsiUcitele();
          ArrayList<UcitelRozvrhoveAkce> list;
          if (ucitele != null)
          {
               list = new ArrayList<UcitelRozvrhoveAkce>(ucitele.size() + 1);
               list.addAll(ucitele);
          }
          else
          {
               list = new ArrayList<UcitelRozvrhoveAkce>(1);
          }

          if (roakce.getUcitel() != null && !list.contains(roakce.getUcitel()))
          {
               list.add(roakce.getUcitel());
          }

          return list;
     }






     /**
      * Removes an additional teacher from an action in the database and then in memory. A null
      * action, teacher or action id makes it return without doing anything.
      */
     public void odeberDalsihoUciteleAkce(RozvrhovaAkce roakce, UcitelRozvrhoveAkce ucitel)
     {
          if (roakce == null || ucitel == null || roakce.getRoakIdno() == null)
          {
               return;
          }

          try
          {
               // Snapshot of the additional teachers before any change, used by the undo operation
               // to restore the earlier state.
               List<UcitelRozvrhoveAkce> puvodniStav = new ArrayList<UcitelRozvrhoveAkce>(roakce.getDalsiUcitele());

               workspace.getStatusLine().setProgress(true);

               logger.info("odebiram od akce " + roakce.getRoakIdno() + " dalsiho ucitele " + ucitel.getUcitIdno());

               // The DAO returns the number of affected rows; zero means nothing was deleted in
               // the database.
               boolean ok = reRoakceDAO.odeberDalsihoUciteleAkce(roakce.getRoakIdno(), ucitel.getUcitIdno()) != 0;
               //pri selhani obnovim dalsi ucitele akce a rychle zkontroluju, zda tady ucitel stale je
               if (!ok)
               {
                    // On failure the additional teachers are reloaded; only if the teacher is
                    // still listed does it show a dialog and stop. If someone else already removed
                    // the teacher, the in-memory update below still runs so local state matches
                    // the database.
                    List<UcitelRozvrhoveAkce> stav = reRozvrhovaAkceManager.obnovDalsiUciteleRoakce(roakce);
                    if (stav.contains(ucitel))
                    {
                         JOptionPane.showMessageDialog(Workspace.getInstance(), "Nelze odebrat dalšího učitele " + ucitel.getUcitel().getNazev() + " od akce " + roakce.getShortDescription());
                         return;
                    }
               }

               // Loads the teacher's timetable synchronously so the action can be removed from the
               // cached copy.
               Rozvrh rozvrh = nacachujRozvrhUcitele(ucitel.getUcitel(), false);

               // If the removed teacher is also the action's main teacher, the action stays in his
               // timetable and in the action's data, since he still teaches it; the comparison
               // uses the Ucitel objects, not the wrapper.
               if (roakce.getUcitel() == null || !ucitel.getUcitel().equals(roakce.getUcitel().getUcitel()))
               {
                    if (rozvrh != null && rozvrh.getRoakce() != null)
                    {
                         rozvrh.getRoakce().remove(roakce);
                    }
                    reRozvrhovaAkceManager.odeberUciteleZDalsichUciteluRoakce(roakce, ucitel);
               }
               // Collisions are recalculated after the teacher lists change, because teacher
               // clashes depend on who teaches the action.
               reCasoprostorManager.nastavKolizeAkce(roakce, true);


               // The undo operation gets the snapshot taken before the database change.
               reUndoManager.addOperation(new UndoUciteleAkceChanged(puvodniStav, "Odebrán další učitel " + ucitel.getUcitel().getNazev() + " od akce " + roakce.getShortDescription(), roakce));

               toolLog.addLogMessage(new RELogMessage(RELogMessage.LEVEL_INFO, "Učitel " + ucitel.getJmeno() + " " + ucitel.getPrijmeni() + " byl odebrán z dalších vyučujících rozvrhové akce " + roakce.getRoakIdno()));

               // Broadcast last, once cache, collisions and undo are consistent, so listeners see
               // the finished state.
               MessageSender.getInstance().sendMessage(new RoakceChangedMessage(roakce));
          }
          catch (Exception e)
          {
               // Any exception, including one from the DAO, is reported in the tool log instead of
               // being rethrown.
               toolLog.addLogMessage(new RELogMessage(RELogMessage.LEVEL_ERROR, "Nelze odebrat dalšího učitele " + ucitel.getUcitel().getNazev() + " od akce " + roakce.getShortDescription(), e));
          }
          finally
          {
               // Runs after the early return above as well, so the progress indicator is always
               // switched off.
               workspace.getStatusLine().setProgress(false);
          }
     }

     /**
      * Adds several additional teachers with a single undo entry. The input list is copied first,
      * so changes to the caller's list during the loop do not affect it; the action must not be
      * null.
      */
     public void pridejDalsiUciteleAkce(RozvrhovaAkce roakce, List<UcitelRozvrhoveAkce> ucitel)
     {
          if (ucitel == null) return;

          ucitel = new ArrayList<UcitelRozvrhoveAkce>(ucitel);

          StringBuilder names = new StringBuilder();

          // Snapshot for the combined undo is taken once, before the first addition.
          List<UcitelRozvrhoveAkce> puvodniStav = new ArrayList<UcitelRozvrhoveAkce>(roakce.getDalsiUcitele());
          for (UcitelRozvrhoveAkce ucitelRozvrhoveAkce : ucitel)
          {
               //undo operace se vytvori jedna za vsechny ucitele nize
               internalPridejDalsihoUciteleAkce(roakce, ucitelRozvrhoveAkce, false);
               // Collects the teacher names, joined by the delimiter, for the undo description.
               StringUtils.attachDelimited(names, ucitelRozvrhoveAkce.getUcitel().getNazev());
          }
          // The undo entry is recorded after the loop whatever the individual additions returned,
          // since internalPridejDalsihoUciteleAkce reports failures only by dialog or log.
          reUndoManager.addOperation(new UndoUciteleAkceChanged(puvodniStav, "Přidáni další učitelé " + names.toString() + " k akci " + roakce.getShortDescription(), roakce));
     }


     /**
      * Single-teacher variant that records its own undo operation.
      */
     public void pridejDalsihoUciteleAkce(RozvrhovaAkce roakce, UcitelRozvrhoveAkce ucitel)
     {
          internalPridejDalsihoUciteleAkce(roakce, ucitel, true);
     }

     /**
      * Adds one additional teacher. The teacher must be fully loaded, otherwise nothing happens;
      * vytvaretUndoOperaci false lets a caller group several additions under one undo entry.
      */
     private void internalPridejDalsihoUciteleAkce(RozvrhovaAkce roakce, UcitelRozvrhoveAkce ucitel, boolean vytvaretUndoOperaci)
     {
          if (roakce == null || ucitel == null || roakce.getRoakIdno() == null
                    || ucitel.getUcitel() == null || !ucitel.getUcitel().isFullyLoaded())
          {
               return;
          }



          try
          {
               // The current additional teachers are reloaded from the database, so the duplicate
               // check and the undo snapshot reflect the stored state, not a possibly stale copy.
               List<UcitelRozvrhoveAkce> puvodniStav = new ArrayList<UcitelRozvrhoveAkce>(reRozvrhovaAkceManager.obnovDalsiUciteleRoakce(roakce));
               // A teacher already present makes this a no-op; the finally block still switches
               // progress off, which is harmless here.
               if (puvodniStav.contains(ucitel)) return;

               workspace.getStatusLine().setProgress(true);

               logger.info("Pridavam k akci " + roakce.getRoakIdno() + " dalsiho ucitele " + ucitel.getUcitIdno());

               // Non-zero affected rows means the insert succeeded; zero leads to the dialog
               // below.
               boolean ok = reRoakceDAO.pridejDalsihoUciteleAkce(roakce.getRoakIdno(), ucitel) != 0;

               if (ok)
               {
                    Rozvrh rozvrh = nacachujRozvrhUcitele(ucitel.getUcitel(), false);
                    // The action is added to the cached timetable only if it is not already there,
                    // so a teacher who is also the main teacher does not get the action twice.
                    boolean uzTamJe = rozvrh != null && rozvrh.getRoakce() != null && rozvrh.getRoakce().contains(roakce);

                    if (!uzTamJe && rozvrh != null && rozvrh.getRoakce() != null)
                    {
                         rozvrh.add(roakce);
                    }
                    // The in-memory list of the action is updated only after the database insert
                    // succeeded.
                    reRozvrhovaAkceManager.pridejUciteleDoDalsichUciteluRoakce(roakce, ucitel);
                    reCasoprostorManager.nastavKolizeAkce(roakce, true);




                    if (vytvaretUndoOperaci)
                    {
                         reUndoManager.addOperation(new UndoUciteleAkceChanged(puvodniStav, "Přidán další učitel " + ucitel.getUcitel().getNazev() + " k akci " + roakce.getShortDescription(), roakce));
                    }
                    toolLog.addLogMessage(new RELogMessage(RELogMessage.LEVEL_INFO, "Učitel " + ucitel.getJmeno() + " " + ucitel.getPrijmeni() + " byl přidán jako další vyučující rozvrhové akce " + roakce.getRoakIdno()));
                    MessageSender.getInstance().sendMessage(new RoakceChangedMessage(roakce));
               }
               else
               {
                    JOptionPane.showMessageDialog(Workspace.getInstance(), "Nelze přidat dalšího učitele " + ucitel.getUcitel().getNazev() + " k akci " + roakce.getShortDescription());
               }

          }
          catch (Exception e)
          {
               // Exceptions are logged to the tool log; the dialog is used only for the zero-rows
               // result.
               toolLog.addLogMessage(new RELogMessage(RELogMessage.LEVEL_ERROR, "Nelze přidat dalšího učitele " + ucitel.getUcitel().getNazev() + " k akci " + roakce.getShortDescription(), e));
          }
          finally
          {
               workspace.getStatusLine().setProgress(false);
          }
     }



     //kontrola konfliktu s jinymi rozvrhovymi akcemi u daneho ucitele, bez kontroly pozadovanych casu
     public void pridejKolizeRoakce(AkceAlternativeParams akceParams, Kolize kolize)
     {
          RozvrhovaAkce akce = akceParams.getRozvrhovaAkce();
          DenVTydnu den = akceParams.getDen();
          Integer skutHodOd = akceParams.getSkutHodOd();
          Integer skutHodDo = akceParams.getSkutHodDo();


          // One check configuration is used for every teacher and every compared action.
          KontrolaKolize kontrolaKolize = reKontrolyManager.getKolizeByTyp(REKontrolyManager.KONTROLA_KOLIZE_UCITEL_ROZVRH);


          List<UcitelRozvrhoveAkce> ucitele = null;
          if (akceParams.getUcitelAlternative() != null)
          {
               ucitele = new ArrayList<UcitelRozvrhoveAkce>(1);
               // The alternative teacher is wrapped so it can sit in the same list as the action's
               // teachers.
               ucitele.add(new UcitelRozvrhoveAkce(akceParams.getUcitelAlternative()));

               if (akceParams.paramsAreAdded())
               {
                    // Adds only those of the action's teachers not yet in the list.
                    RoakceUtils.addAllIfNotContained(ucitele, getVsichniUciteleRoakce(akce));
               }
          }
          else
          {
               ucitele = getVsichniUciteleRoakce(akce);

               // With a group id, the group must exist, because its actions are iterated directly.
               if (akce.getSkraIdno() != null) //akce je ve slouceni, pridam i ucitele ostatnich akci skupiny
               {
                    SkupinaRozvrhovychAkci skupinaAkci = reRozvrhovaAkceManager.getSkupinaAkci(akce.getSkraIdno());

                    for (RozvrhovaAkce rozvrhovaAkce : skupinaAkci.getAkce())
                    {
                         // The action itself is skipped, as its teachers are already in the list.
                         if (!rozvrhovaAkce.equals(akce))
                         {
                              List<UcitelRozvrhoveAkce> vsichniUciteleRoakce = getVsichniUciteleRoakce(rozvrhovaAkce);
                              for (UcitelRozvrhoveAkce ucit : vsichniUciteleRoakce)
                              {
                                   if (!ucitele.contains(ucit))
                                   {
                                        ucitele.add(ucit);
                                   }
                              }
                         }
                    }
               }
          }



          if (ucitele != null)
          {
               // The loop runs over a copy of the teacher list.
               ucitele = new ArrayList<UcitelRozvrhoveAkce>(ucitele);

               for (UcitelRozvrhoveAkce uc : ucitele)
               {
                    // Timetables are loaded synchronously, so this method can hit the database for
                    // every teacher not yet cached.
                    Rozvrh rozvrh = nacachujRozvrhUcitele(uc.getUcitel(), false);

                    for (RozvrhovaAkce akce2 : rozvrh.getRoakce())
                    {
                         if (RoakceUtils.jeKolizeDvouAkci(akce, den, skutHodOd, skutHodDo,
                                                          akceParams.getTyden(), akceParams.getTydenOd(), akceParams.getTydenDo(), akce2, true, false,
                                                          kontrolaKolize))
                         {
                              // The clash item records the other action's actual start and end
                              // hours and the teacher whose timetable produced the clash.
                              kolize.getItems().add(new UcitelRozvrhKolizeItem(akce, akce2.getHodSkutOd().intValue(), akce2.getHodSkutDo().intValue(), uc.getUcitel(), akce2));
                         }
                    }
               }
          }
     }

     /**
      * Appends clashes between the placed action and the requested times of its teachers (or of
      * the alternative teacher alone). With jenVynuceneKontrolovaneKolize true only requests whose
      * check is marked as forced are tested.
      */
     public void pridejKolizeRoakceDoporuceneCasy(AkceAlternativeParams akceParams, Kolize kolize, boolean jenVynuceneKontrolovaneKolize)
     {
          RozvrhovaAkce akce = akceParams.getRozvrhovaAkce();
          DenVTydnu den = akceParams.getDen();
          Integer skutHodOd = akceParams.getSkutHodOd();
          Integer skutHodDo = akceParams.getSkutHodDo();

          List<UcitelRozvrhoveAkce> ucitele = null;
          if (akceParams.getUcitelAlternative() != null)
          {
               ucitele = new ArrayList<UcitelRozvrhoveAkce>(1);
               ucitele.add(new UcitelRozvrhoveAkce(akceParams.getUcitelAlternative()));
          }
          else
          {
               ucitele = getVsichniUciteleRoakce(akce);
          }


          if (ucitele != null)
          {
               ucitele = new ArrayList<UcitelRozvrhoveAkce>(ucitele);

               for (UcitelRozvrhoveAkce uc : ucitele)
               {
                    // Requested times are loaded synchronously for each teacher not yet in the
                    // cache.
                    REPozadovaneCasyUcitele casyUcitele = nacachujPozadovaneCasyUcitele(uc.getUcitel(), false);

                    // Iterates over a copy of the teacher's request list.
                    List<REPozadovanyCas> items = new ArrayList<REPozadovanyCas>(casyUcitele.getItems());

                    for (REPozadovanyCas pozadovanyCas : items)
                    {
                         // With the setting on, only authorized requests are tested.
                         if (commonProgramSettings.isIgnorovatNeschvalenePozadavky() && !pozadovanyCas.jeAutorizovano())
                         {
                              continue; //neschvalene pozadavky ignoruju
                         }

                         // Each request is checked under the check looked up by its restriction
                         // type plus 4, so requests of different types can be enabled, forced or
                         // scoped separately.
                         KontrolaKolize kontrolaKolize = reKontrolyManager.getKolizeByTyp(pozadovanyCas.getTypOmezeni() + 4);

                         if (!kontrolaKolize.isEnabled()) continue;

                         //kontroluju fakt jen pozadavky, ktere jsou vynucene
                         if (jenVynuceneKontrolovaneKolize && !kontrolaKolize.isVynutitDodrzeni()) continue;

                         // The check itself can exclude particular actions; such actions are not
                         // tested against this request.
                         if (!kontrolaKolize.kontrolovatRoakci(akce))
                         {
                              continue;
                         }

                         if (RoakceUtils.jeKolizeDvouAkci(akce, den, skutHodOd, skutHodDo,
                                                          akceParams.getTyden(), akceParams.getTydenOd(), akceParams.getTydenDo(),
                                                          pozadovanyCas, true, true, kontrolaKolize))
                         {
                              kolize.getItems().add(new PozadovanyCasKolizeItem(akce, pozadovanyCas));
                         }
                    }
               }
          }
     }

     /**
      * Task that returns a teacher's timetable from staticCacheObdobi or loads it. Part one only
      * reads the cache and returns null on a miss; part two repeats that read before querying, so
      * a timetable stored in the meantime is not loaded again.
      */
     private class TaskNacachujRozvrhUcitele extends RETwoPartTask<Rozvrh>
     {
          private Ucitel ucitel;

          public TaskNacachujRozvrhUcitele(Ucitel ucitel)
          {
               super(false, true, RETask.PRIORITY_NORMAL, false, "Načtení rozvrhu učitele" + (ucitel == null ? "" : ": " + ucitel.getPrijmeniJmeno()));
               this.ucitel = ucitel;
          }

          @Override
          protected RETaskPartResult<Rozvrh> runPartOne()
          {
               // A null teacher yields the shared null result instead of null, so a cache miss and
               // a missing teacher give different results.
               if (ucitel == null) return RETaskPartResult.RESULT_NULL;

               String key = CACHE_ITEM + "rozvrh_" + ucitel.getUcitIdno();
               Rozvrh result = (Rozvrh)staticCacheObdobi.get(key);

               return (result == null) ? null : new RETaskPartResult<Rozvrh>(result);
          }

          @Override
          protected RETaskPartResult<Rozvrh> runPartTwo()
          {
               RETaskPartResult<Rozvrh> result = runPartOne();
               if (result != null)
               {
                    return result;
               }

               // The loaded timetable is stored in the cache before it is returned, so later calls
               // find it in part one.
               Rozvrh rozvrh = reRoakceDAO.selectRozvrh(ucitel, true);

               ulozRozvrhUciteleDoCache(ucitel, rozvrh);

               return new RETaskPartResult<Rozvrh>(rozvrh);
          }
     }

     /**
      * Same two-part pattern as TaskNacachujRozvrhUcitele, for a teacher's requested times under
      * the "casyuc_" key.
      */
     private class TaskNacachujPozadovaneCasyUcitele extends RETwoPartTask<REPozadovaneCasyUcitele>
     {
          private Ucitel ucitel;

          public TaskNacachujPozadovaneCasyUcitele(Ucitel ucitel)
          {
               super(false, true, RETask.PRIORITY_NORMAL, false, "Načtení požadovaných časů učitele" + (ucitel == null ? "" : ": " + ucitel.getPrijmeniJmeno()));
               this.ucitel = ucitel;
          }

          @Override
          protected RETaskPartResult<REPozadovaneCasyUcitele> runPartOne()
          {
               if (ucitel == null) return RETaskPartResult.RESULT_NULL;

               String key = CACHE_ITEM + "casyuc_" + ucitel.getUcitIdno();
               REPozadovaneCasyUcitele result = (REPozadovaneCasyUcitele)staticCacheObdobi.get(key);

               return (result == null) ? null : new RETaskPartResult<REPozadovaneCasyUcitele>(result);
          }

          @Override
          protected RETaskPartResult<REPozadovaneCasyUcitele> runPartTwo()
          {
               RETaskPartResult<REPozadovaneCasyUcitele> result = runPartOne();
               if (result != null)
               {
                    return result;
               }

               REPozadovaneCasyUcitele casyUcitele = reUcitelDAO.selectPozadovaneCasyUcitele(ucitel);

               ulozPozadovaneCasyDoCache(ucitel, casyUcitele);

               return new RETaskPartResult<REPozadovaneCasyUcitele>(casyUcitele);
          }
     }

     /**
      * Returns cached requested times or loads them through the task; null teacher gives null.
      */
     public REPozadovaneCasyUcitele nacachujPozadovaneCasyUcitele(Ucitel ucitel, boolean onBackground)
     {
          if (ucitel == null) return null;

          return reTaskManager.runTask(new TaskNacachujPozadovaneCasyUcitele(ucitel), onBackground);
     }

     /**
      * Always queries the database and overwrites the cached requested times.
      */
     public REPozadovaneCasyUcitele obnovPozadovaneCasyUcitele(Ucitel ucitel)
     {
          if (ucitel == null) return null;

          REPozadovaneCasyUcitele casyUcitele = reUcitelDAO.selectPozadovaneCasyUcitele(ucitel);
          ulozPozadovaneCasyDoCache(ucitel, casyUcitele);
          return casyUcitele;
     }

     /**
      * Stores under the same key format the tasks read; the teacher must not be null.
      */
     public void ulozPozadovaneCasyDoCache(Ucitel ucitel, REPozadovaneCasyUcitele casyUcitele)
     {
          String key = CACHE_ITEM + "casyuc_" + ucitel.getUcitIdno();
          staticCacheObdobi.insert(key, casyUcitele);
     }

     /**
      * Invalidation used after each request change, so the next read reloads from the database.
      */
     public void smazNacachovaneCasyUcitele(Ucitel ucitel)
     {
          if (ucitel == null) return;

          String key = CACHE_ITEM + "casyuc_" + ucitel.getUcitIdno();
          staticCacheObdobi.remove(key);
     }



     /**
      * Collects the distinct teachers (main and additional) of all actions in the timetable and
      * loads their requested times in one batch. Each action's additional-teacher list must not be
      * null; null entries in it are skipped.
      */
     public void nactiPozadovaneCasyUciteluRozvrhu(Rozvrh rozvrh, boolean onBackground)
     {
          if (rozvrh == null || rozvrh.getRoakce() == null) return;

          // contains keeps the list free of duplicates; the capacity of 8 is only a starting size.
          List<Ucitel> uciteleRozvrhu = new ArrayList<Ucitel>(8);

          for (RozvrhovaAkce akce : rozvrh.getRoakce())
          {
               if (akce.getUcitel() != null)
               {
                    if (!uciteleRozvrhu.contains(akce.getUcitel().getUcitel()))
                    {
                         uciteleRozvrhu.add(akce.getUcitel().getUcitel());
                    }
               }

               for (UcitelRozvrhoveAkce uc : akce.getDalsiUcitele())
               {
                    if (uc == null)
                    {
                         continue;
                    }

                    if (!uciteleRozvrhu.contains(uc.getUcitel()))
                    {
                         uciteleRozvrhu.add(uc.getUcitel());
                    }
               }
          }

          nactiPozadovaneCasyUcitelu(uciteleRozvrhu, onBackground);
     }

     /**
      * Batch task for requested times of many teachers. It runs with the highest priority shown
      * here, and its result value is not used: it only fills the cache.
      */
     private class TaskNactiPozadovaneCasyUcitelu extends RETwoPartTask<Object>
     {
          private List<Ucitel> ucitele;
          private List<Ucitel> seznamCoNacist;

          public TaskNactiPozadovaneCasyUcitelu(List<Ucitel> ucitele)
          {
               super(false, true, RETask.PRIORITY_DO_ASAP, true, "Načtení požadavků na rozvrh učitelů");
               // The input is copied so later changes by the caller do not affect the task; null
               // becomes an empty list.
               this.ucitele = (ucitele == null) ? Collections.<Ucitel>emptyList() : new ArrayList<Ucitel>(ucitele);
          }

          @Override
          protected RETaskPartResult<Object> runPartOne()
          {
               // Rebuilt on every call, so part two works with the teachers still missing at the
               // time it runs.
               seznamCoNacist = new ArrayList<Ucitel>(ucitele.size());

               for (Ucitel uc : ucitele)
               {
                    String key = CACHE_ITEM + "casyuc_" + uc.getUcitIdno();
                    if (!staticCacheObdobi.containsKey(key))
                    {
                         seznamCoNacist.add(uc);
                    }
               }

               // When every teacher is already cached the shared null result ends the task; null
               // means part two has work to do.
               return (seznamCoNacist.isEmpty()) ? RETaskPartResult.RESULT_NULL : null;
          }

          @Override
          protected RETaskPartResult<Object> runPartTwo()
          {
               RETaskPartResult<Object> result = runPartOne();
               if (result != null)
               {
                    return result;
               }

               logger.info("Manager: požadované časy učitelů");
               // One query returns the rows of all missing teachers.
               List<PozadovanyCasRozvrhuItem> casyRozvrhuItems = reUcitelDAO.selectPozadovaneCasyUcitelu(seznamCoNacist);

               //nejdriv vlozim do cache prazdne pozadavky vsech nacitanych ucitelu
               for (Ucitel ucitel : seznamCoNacist)
               {
                    String key = CACHE_ITEM + "casyuc_" + ucitel.getUcitIdno();
                    // Every requested teacher first gets an empty entry, so teachers with no rows
                    // are cached as having no requests and are not queried again; teachers with
                    // rows are overwritten by zpracujPozadovaneCasy.
                    staticCacheObdobi.insert(key, new REPozadovaneCasyUcitele(ucitel));
               }

               zpracujPozadovaneCasy(casyRozvrhuItems);

               return null;
          }
     }

     /**
      * Groups rows into one object per teacher, starting a new group whenever the teacher id
      * differs from the previous row, so it relies on rows of one teacher being consecutive.
      * Example: rows 1:a, 1:b, 2:c give teacher 1 {a, b} and teacher 2 {c}; rows 1:a, 2:c, 1:b
      * would leave teacher 1 cached with {b} only. Every row must have a teacher id.
      */
     private void zpracujPozadovaneCasy(List<PozadovanyCasRozvrhuItem> casyRozvrhuItems)
     {
          Ucitel lastUcitel = null;
          REPozadovaneCasyUcitele actCasy = null;

          for (PozadovanyCasRozvrhuItem item : casyRozvrhuItems)
          {
               Long actUcitIdno = item.getUcitIdno();

               if (lastUcitel == null || !actUcitIdno.equals(lastUcitel.getUcitIdno()))
               {
                    if (lastUcitel != null)
                    {
                         // The finished group is stored when the teacher changes; the last group
                         // is stored after the loop.
                         ulozPozadovaneCasyDoCache(lastUcitel, actCasy);
                    }


                    // getUcitel may query a teacher not yet in the map.
                    lastUcitel = getUcitel(actUcitIdno);
                    actCasy = new REPozadovaneCasyUcitele(lastUcitel);
               }

               // A row without a request still opens a group, giving that teacher an empty request
               // list.
               if (item.getRePozadovanyCas() != null)
               {
                    actCasy.getItems().add(item.getRePozadovanyCas());
               }
          }

          if (lastUcitel != null)
          {
               ulozPozadovaneCasyDoCache(lastUcitel, actCasy);
          }
     }

     /**
      * Starts the batch task, in the background or not depending on onBackground.
      */
     public void nactiPozadovaneCasyUcitelu(List<Ucitel> ucitele, boolean onBackground)
     {
          reTaskManager.runTask(new TaskNactiPozadovaneCasyUcitelu(ucitele), onBackground);
     }


     /**
      * Caches the DAO result per subject variant and year, so two variants with the same full name
      * but different years are kept apart.
      */
     public List<UcitelPredmetu> getUcitelePredmetu(PredmetVarianta predmetVarianta)
     {
          String key = CACHE_PREFIX_UC_PR + predmetVarianta.getCelyNazev() + "_" + predmetVarianta.getRokVarianty();

          List<UcitelPredmetu> result = (List<UcitelPredmetu>)staticCacheRok.get(key);
          if (result == null)
          {
               result = reUcitelDAO.selectUcitelePredmetu(predmetVarianta);
               staticCacheRok.insert(key, result);
          }

          return result;
     }

     /**
      * Stores a new request marked with the "A" authorization and "N" acceptance flags and owned
      * by the current user. It then drops the teacher's cached requests so the next read includes
      * it, and broadcasts a change message.
      */
     public boolean pridejPozadavekUcitele(REPozadovanyCas pozadovanyCas)
     {
          try
          {
               pozadovanyCas.setAutorizovano("A");
               pozadovanyCas.setAkceptovano("N");
               pozadovanyCas.setOwner(reRozvrharManager.getAktualniUzivatel().getUsername());
               reUcitelDAO.insertPozadovanyCas(pozadovanyCas);

               // The request must carry its teacher, because its id forms the cache key being
               // removed.
               smazNacachovaneCasyUcitele(pozadovanyCas.getUcitel());

               MessageSender.getInstance().sendMessage(new PozadavkyZmenenyMessage(0));

               return true;
          }
          catch (Exception e)
          {
               logger.error("Pri pridavani pozadavku na rozvrh", e);
               JOptionPane.showMessageDialog(null, "Nastala chyba při přidávání požadovaného času:\n" + e.getMessage(), "Chyba", JOptionPane.ERROR_MESSAGE);
          }

          return false;
     }

     /**
      * Writes the changed request as given, then invalidates the teacher's cached requests and
      * broadcasts; no flags are changed here.
      */
     public boolean upravPozadavekUcitele(REPozadovanyCas pozadovanyCas)
     {
          try
          {
               reUcitelDAO.updatePozadovanyCas(pozadovanyCas);
               smazNacachovaneCasyUcitele(pozadovanyCas.getUcitel());

               MessageSender.getInstance().sendMessage(new PozadavkyZmenenyMessage(0));

               return true;
          }
          catch (Exception e)
          {
               logger.error("Pri uprave pozadavku na rozvrh", e);
               JOptionPane.showMessageDialog(null, "Nastala chyba při úpravě požadovaného času:\n" + e.getMessage(), "Chyba", JOptionPane.ERROR_MESSAGE);
          }

          return false;
     }

     /**
      * Deletes the request, then invalidates and broadcasts as in the other request methods;
      * errors give false and a dialog.
      */
     public boolean smazPozadavekUcitele(REPozadovanyCas pozadovanyCas)
     {
          try
          {
               reUcitelDAO.deletePozadovanyCas(pozadovanyCas);
               smazNacachovaneCasyUcitele(pozadovanyCas.getUcitel());

               MessageSender.getInstance().sendMessage(new PozadavkyZmenenyMessage(0));

               return true;
          }
          catch (Exception e)
          {
               logger.error("Pri uprave pozadavku na rozvrh", e);
               JOptionPane.showMessageDialog(null, "Nastala chyba při mazání požadovaného času:\n" + e.getMessage(), "Chyba", JOptionPane.ERROR_MESSAGE);
          }

          return false;
     }

     /**
      * Setters used to inject collaborators; the three caches, the DAOs and the task manager must
      * be set before any lookup method is called.
      */
     public void setStaticCache(Cache staticCache)
     {
          this.staticCache = staticCache;
     }

     public void setReUcitelDAO(REUcitelDAO reUcitelDAO)
     {
          this.reUcitelDAO = reUcitelDAO;
     }

     public void setReRoakceDAO(RERoakceDAO reRoakceDAO)
     {
          this.reRoakceDAO = reRoakceDAO;
     }

     public void setReRozvrhovaAkceManager(RERozvrhovaAkceManager reRozvrhovaAkceManager)
     {
          this.reRozvrhovaAkceManager = reRozvrhovaAkceManager;
     }


     public void setCommonProgramSettings(CommonProgramSettings commonProgramSettings)
     {
          this.commonProgramSettings = commonProgramSettings;
     }

     public void setWorkspace(Workspace workspace)
     {
          this.workspace = workspace;
     }

     public void setToolLog(ToolLog toolLog)
     {
          this.toolLog = toolLog;
     }

     public void setReKontrolyManager(REKontrolyManager reKontrolyManager)
     {
          this.reKontrolyManager = reKontrolyManager;
     }

     public void setReUndoManager(REUndoManager reUndoManager)
     {
          this.reUndoManager = reUndoManager;
     }

     public void setReCasoprostorManager(RECasoprostorManager reCasoprostorManager)
     {
          this.reCasoprostorManager = reCasoprostorManager;
     }

     public void setStaticCacheObdobi(Cache staticCacheObdobi)
     {
          this.staticCacheObdobi = staticCacheObdobi;
     }

     public void setReRozvrharManager(RERozvrharManager reRozvrharManager)
     {
          this.reRozvrharManager = reRozvrharManager;
     }

     public void setStaticCacheRok(Cache staticCacheRok)
     {
          this.staticCacheRok = staticCacheRok;
     }

     public void setReTaskManager(RETaskManager reTaskManager)
     {
          this.reTaskManager = reTaskManager;
     }
}
