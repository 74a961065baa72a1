/*
 * Keeps an ordered list of schedule checks, where a check's list index is its type number, and one
 * shared KontrolaResult that collects their findings. Callers rerun checks for one action, one
 * subject, one day, one group or the whole schedule. Each rerun first removes the stale items of
 * the affected type before adding new ones. Whole-schedule and manual runs go through the task
 * manager as tasks. Messages about changed actions or changed requirements trigger reruns, and
 * check settings are saved to and loaded from XML children named "kontrola".
 */
package cz.zcu.stag.rozvrheditor.logic.kontroly;

import cz.zcu.stag.rozvrheditor.dao.roakce.RERoakceDAO;
import cz.zcu.stag.rozvrheditor.gui.rozvrh.GUIRozvrhManager;
import cz.zcu.stag.rozvrheditor.gui.tools.ToolKontroly;
import cz.zcu.stag.rozvrheditor.gui.workspace.Workspace;
import cz.zcu.stag.rozvrheditor.logic.beans.Rozvrh;
import cz.zcu.stag.rozvrheditor.logic.beans.search.ManualniKontrolaSearchBean;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.AkceAlternativeParamsImpl;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.DenVTydnu;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.PredmetVarianta;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.RozvrhovaAkce;
import cz.zcu.stag.rozvrheditor.logic.kontroly.kolize.Kolize;
import cz.zcu.stag.rozvrheditor.logic.kontroly.kolize.KolizeItem;
import cz.zcu.stag.rozvrheditor.logic.kontroly.kolize.KontrolaKolize;
import cz.zcu.stag.rozvrheditor.logic.managers.RECasoprostorManager;
import cz.zcu.stag.rozvrheditor.logic.managers.REKrouzekManager;
import cz.zcu.stag.rozvrheditor.logic.managers.REPlanManager;
import cz.zcu.stag.rozvrheditor.logic.managers.RERozvrhovaAkceManager;
import cz.zcu.stag.rozvrheditor.logic.managers.REUcitelManager;
import cz.zcu.stag.rozvrheditor.logic.tasks.REAbstractTask;
import cz.zcu.stag.rozvrheditor.logic.tasks.RETask;
import cz.zcu.stag.rozvrheditor.logic.tasks.RETaskManager;
import cz.zcu.stag.rozvrheditor.logic.tasks.RETaskPartResult;
import cz.zcu.stag.rozvrheditor.messages.MessageRecipient;
import cz.zcu.stag.rozvrheditor.messages.RozvrhMessage;
import cz.zcu.stag.rozvrheditor.messages.types.PozadavkyZmenenyMessage;
import cz.zcu.stag.rozvrheditor.messages.types.RoakceChangedMessage;
import cz.zcu.stag.rozvrheditor.utils.XMLUtils;

import java.util.List;

import org.apache.log4j.Logger;
import org.dom4j.Element;

public class REKontrolyManagerImpl
  implements REKontrolyManager, MessageRecipient
{
  /**
   * Number of actions a manual check asks the DAO for per round; the requested range is inclusive
   * on both ends.
   */
  public static final int MANUALNI_KONTROLA_KUS = 500;
  private static final Logger logger = Logger.getLogger(REKontrolyManagerImpl.class);
  private static final boolean isDebugEnabled = logger.isDebugEnabled();

  private List<ObecnaKontrola> kontroly;
  /**
   * Shared result that the per-action, per-subject, notify and background runs all update in
   * place; callers get this same object from getKontrolaResult.
   */
  private KontrolaResult kontrolaResult = new KontrolaResult();

  private GUIRozvrhManager guiRozvrhManager;
  private RERoakceDAO reRoakceDAO;
  private RECasoprostorManager reCasoprostorManager;
  private RERozvrhovaAkceManager reRozvrhovaAkceManager;
  private REUcitelManager reUcitelManager;
  private REKrouzekManager reKrouzekManager;
  private REPlanManager rePlanManager;
  private RETaskManager reTaskManager;

  /**
   * The list index is the type number, so an index outside the list throws from List.get; entries
   * may be null, which callers below test for.
   */
  public ObecnaKontrola getKontrolaByTyp(int typKontroly)
  {
    return this.kontroly.get(typKontroly);
  }

  public KontrolaKolize getKolizeByTyp(int typKontroly) {
    // The cast fails with ClassCastException if the check stored at that index is not a
    // KontrolaKolize.
    return (KontrolaKolize)this.kontroly.get(typKontroly);
  }

  public KontrolaResult getKontrolaResult() {
    return this.kontrolaResult;
  }

  /**
   * Reruns every existing, enabled check whose action-level flag is set for the type. Then it
   * reruns subject-level checks for the action's subject, because a change to one action can
   * change the findings for its whole subject.
   */
  public void runForRozvrhovaAkce(RozvrhovaAkce rozvrhovaAkce) {
    if (rozvrhovaAkce == null) return;

    for (int i = 0; i < getPocetKontrol(); i++) {
      if (!UROVEN_ROAKCE[i]) {
        continue;
      }
      ObecnaKontrola kontrola = getKontrolaByTyp(i);
      if ((kontrola != null) && (KONTROLA_EXISTUJE[i]) && (kontrola.isEnabled())) {
        // Old items are removed before kontrolovatRoakci is asked, so findings disappear even when
        // the check no longer applies to this action.
        this.kontrolaResult.removeItemsByTypARoakce(i, rozvrhovaAkce);
        if (kontrola.kontrolovatRoakci(rozvrhovaAkce)) {
          kontrola.runForRozvrhovaAkce(this.kontrolaResult, rozvrhovaAkce);
        }
      }
    }

    runForPredmet(rozvrhovaAkce.getPredmet());
  }

  /**
   * Reruns one check for every action in the schedule that falls on the given day, skipping
   * kromeAkce; with a null kromeAkce no action is skipped, since equals(null) is false.
   */
  public void runForRozvrhoveAkceVeDni(Rozvrh rozvrh, DenVTydnu den, ObecnaKontrola kontrola, RozvrhovaAkce kromeAkce)
  {
    if ((rozvrh == null) || (den == null) || (kontrola == null) || (!KONTROLA_EXISTUJE[kontrola.getTypKontroly()]) || (!kontrola.isEnabled())) {
      return;
    }

    for (RozvrhovaAkce akce : rozvrh.getRoakce()) {
      if ((den.equals(akce.getDen())) && (!akce.equals(kromeAkce))) {
        this.kontrolaResult.removeItemsByTypARoakce(kontrola.getTypKontroly(), akce);
        if (kontrola.kontrolovatRoakci(akce))
          kontrola.runForRozvrhovaAkce(this.kontrolaResult, akce);
      }
    }
  }

  /**
   * Like the day variant, but it selects the actions that share kromeAkce's group id. Here
   * kromeAkce and its group id must be non-null, because the id is the key used for matching.
   */
  public void runForRozvrhoveAkceVGrupe(Rozvrh rozvrh, ObecnaKontrola kontrola, RozvrhovaAkce kromeAkce)
  {
    if ((rozvrh == null) || (kromeAkce == null) || (kromeAkce.getGrupIdno() == null) || (kontrola == null) || (!KONTROLA_EXISTUJE[kontrola.getTypKontroly()]) || (!kontrola.isEnabled())) {
      return;
    }

    for (RozvrhovaAkce akce : rozvrh.getRoakce()) {
      if ((kromeAkce.getGrupIdno().equals(akce.getGrupIdno())) && (!akce.equals(kromeAkce))) {
        this.kontrolaResult.removeItemsByTypARoakce(kontrola.getTypKontroly(), akce);
        if (kontrola.kontrolovatRoakci(akce))
          kontrola.runForRozvrhovaAkce(this.kontrolaResult, akce);
      } 
    }
  }

  /**
   * Only types whose subject-level flag is set take part; each one first drops its old items for
   * this subject, then reruns if the check accepts the subject.
   */
  public void runForPredmet(PredmetVarianta predmet)
  {
    if (predmet == null) return;

    for (int i = 0; i < getPocetKontrol(); i++) {
      if (!UROVEN_PREDMET[i]) {
        continue;
      }
      ObecnaKontrola kontrola = getKontrolaByTyp(i);
      if ((kontrola != null) && (KONTROLA_EXISTUJE[i]) && (kontrola.isEnabled())) {
        this.kontrolaResult.removeItemsByTypAPredmet(i, predmet);
        if (kontrola.kontrolovatPredmet(predmet))
          kontrola.runForPredmet(this.kontrolaResult, predmet);
      }
    }
  }

  /**
   * Single-check form of runForPredmet; it returns silently unless the check's type is
   * subject-level, existing and enabled.
   */
  public void runKontrolaForPredmet(PredmetVarianta predmet, ObecnaKontrola kontrola) {
    if ((predmet == null) || (kontrola == null) || (!UROVEN_PREDMET[kontrola.getTypKontroly()]) || (!KONTROLA_EXISTUJE[kontrola.getTypKontroly()]) || (!kontrola.isEnabled())) {
      return;
    }

    this.kontrolaResult.removeItemsByTypAPredmet(kontrola.getTypKontroly(), predmet);
    if (kontrola.kontrolovatPredmet(predmet))
      kontrola.runForPredmet(this.kontrolaResult, predmet);
  }

  public void runForRozvrh(Rozvrh rozvrh, boolean poNacteniBGInfo) {
    runForRozvrh(rozvrh, this.kontrolaResult, poNacteniBGInfo, true);
  }

  /**
   * onBackground is passed to the task manager; the public overload always passes true and uses
   * the shared result.
   */
  private void runForRozvrh(Rozvrh rozvrh, KontrolaResult kontrolaResult, boolean poNacteniBGInfo, boolean onBackground) {
    this.reTaskManager.runTask(new TaskKontrolyNaPozadi(rozvrh, poNacteniBGInfo, kontrolaResult), onBackground);
  }

  /**
   * Drops every item of this type; findings come back only if the check is now enabled, so
   * switching a check off just clears them. Collision checks also make the GUI recompute all
   * collisions, and the checks tool is told that exception settings changed.
   */
  public void notifyKontrolaEnabled(ObecnaKontrola kontrola)
  {
    this.kontrolaResult.removeItemsByTyp(kontrola.getTypKontroly());

    if (kontrola.isEnabled()) {
      kontrola.runForRozvrh(this.kontrolaResult, this.guiRozvrhManager.getCelyRozvrhNajednou(), true);
    }
    if ((kontrola instanceof KontrolaKolize)) {
      GUIRozvrhManager.getInstance().prepoctiVsechnyKolize(true);
    }
    ToolKontroly.getInstance().notifyNastaveniVyjimekChanged();
  }

  /**
   * Follows the same steps as notifyKontrolaEnabled: it clears the type, reruns it on the whole
   * schedule when enabled, recomputes collisions for collision checks and refreshes the tool.
   */
  public void notifyKontrolaChanged(ObecnaKontrola kontrola) {
    this.kontrolaResult.removeItemsByTyp(kontrola.getTypKontroly());

    if (kontrola.isEnabled()) {
      kontrola.runForRozvrh(this.kontrolaResult, this.guiRozvrhManager.getCelyRozvrhNajednou(), true);
    }

    if ((kontrola instanceof KontrolaKolize)) {
      GUIRozvrhManager.getInstance().prepoctiVsechnyKolize(true);
    }

    ToolKontroly.getInstance().notifyNastaveniVyjimekChanged();
  }

  public void notifyKontrolaNeedRepaint(ObecnaKontrola kontrola) {
    this.guiRozvrhManager.getGuiPanelRozvrh().validateAndRepaint();
  }

  /**
   * Builds a separate result holding only the findings of enforced checks for one action. It is
   * separate so the shared result is left unchanged. The space-time collision type is always
   * skipped here.
   */
  public KontrolaResult provedVynuceneKontrolyAkce(RozvrhovaAkce rozvrhovaAkce)
  {
    KontrolaResult result = new KontrolaResult(true);
    Kolize kolize = null;
    for (ObecnaKontrola kontrola : this.kontroly) {
      if ((kontrola == null) || (!KONTROLA_EXISTUJE[kontrola.getTypKontroly()]) || (!kontrola.isEnabled()) || 
        (!kontrola.isVynutitDodrzeni()) || (kontrola.getTypKontroly() == KONTROLA_KOLIZE_CASOPROSTOR)) {
        continue;
      }
      if (!kontrola.kontrolovatRoakci(rozvrhovaAkce))
        continue;
      // Types below POCET_KOLIZI are collisions. Their items are copied from one collision
      // calculation that is made lazily for the first such check and then reused for the rest.
      if (kontrola.getTypKontroly() < POCET_KOLIZI) {
        if (kolize == null) {
          kolize = this.reCasoprostorManager.zjistiKolizeRoakce(rozvrhovaAkce, true);
        }
        if (kolize.containsTypKolize(kontrola.getTypKontroly())) {
          for (KolizeItem kolizeItem : kolize.getItems()) {
            if (kolizeItem.getTypKolize() == kontrola.getTypKontroly())
              result.addResultItem(kolizeItem);
          }
        }
      }
      else {
        // Checks of other types write straight into the separate result.
        kontrola.runForRozvrhovaAkce(result, rozvrhovaAkce);
      }
    }
    return result;
  }

  public void spustManualniKontrolu(ManualniKontrolaSearchBean searchBean) {
    this.reTaskManager.runTask(new TaskManualniKontrola(searchBean), true);
  }

  /**
   * A changed action queues an after-background-info whole-schedule run. If the action is not part
   * of the whole schedule, its action-level checks run right away. Collisions are recomputed in
   * both cases.
   */
  public void messageReceived(RozvrhMessage message)
  {
    if ((message instanceof RoakceChangedMessage)) {
      Rozvrh celyRozvrhNajednou = this.guiRozvrhManager.getCelyRozvrhNajednou();
      runForRozvrh(celyRozvrhNajednou, true);
      RozvrhovaAkce akce = ((RoakceChangedMessage)message).getAkce();
      if (!celyRozvrhNajednou.getRoakce().contains(akce))
        runForRozvrhovaAkce(akce);
      GUIRozvrhManager.getInstance().prepoctiVsechnyKolize(true);
    }
    else if ((message instanceof PozadavkyZmenenyMessage)) {
      PozadavkyZmenenyMessage msg = (PozadavkyZmenenyMessage)message;
      // Type 0 reruns the four teacher time checks (cannot, does not want, prefers, consultation);
      // any other type reruns only the preferred-rooms check.
      if (msg.getTyp() == 0) {
        notifyKontrolaChanged(getKontrolaByTyp(KONTROLA_KOLIZE_UCITEL_NEMUZE));
        notifyKontrolaChanged(getKontrolaByTyp(KONTROLA_KOLIZE_UCITEL_NECHCE));
        notifyKontrolaChanged(getKontrolaByTyp(KONTROLA_KOLIZE_UCITEL_PREFERUJE));
        notifyKontrolaChanged(getKontrolaByTyp(KONTROLA_KOLIZE_UCITEL_KONZULTACE));
      } else {
        notifyKontrolaChanged(getKontrolaByTyp(KONTROLA_PREFEROVANE_MISTNOSTI));
      }
    }
  }

  public void setKontroly(List<ObecnaKontrola> kontroly) {
    this.kontroly = kontroly;
  }

  public List<ObecnaKontrola> getKontroly() {
    return this.kontroly;
  }

  public int getPocetKontrol() {
    return this.kontroly.size();
  }

  /**
   * Writes one "kontrola" child for each non-null existing check, tagged with its class name and
   * its type index, and the check then adds its own settings under that child.
   */
  public void saveToElement(Element element) {
    for (int i = 0; i < getPocetKontrol(); i++) {
      ObecnaKontrola kontrola = getKontrolaByTyp(i);
      if ((kontrola != null) && (KONTROLA_EXISTUJE[i])) {
        Element kontrolaEl = element.addElement("kontrola");
        kontrolaEl.addAttribute("className", XMLUtils.classToCanonical(kontrola.getClass()));
        kontrolaEl.addAttribute("typKontroly", String.valueOf(i));
        kontrola.saveToElement(kontrolaEl);
      }
    }
  }

  /**
   * For each existing check, the first saved child whose type attribute and class both match is
   * loaded, and the search stops there; children with a missing or unknown class or type are
   * ignored.
   */
  public void loadFromElement(Element element) {
    Class aClass;
    for (int i = 0; i < getPocetKontrol(); i++) {
      ObecnaKontrola kontrola = getKontrolaByTyp(i);
      if ((kontrola != null) && (KONTROLA_EXISTUJE[i])) {
        if (element != null) {
          for (Element el : (List<Element>) element.elements("kontrola")) {
            aClass = XMLUtils.canonicalToClass(el.attributeValue("className"));
            String typKontroly = el.attributeValue("typKontroly");
            if ((aClass == null) || (typKontroly == null) || (!typKontroly.equals(String.valueOf(i))) || 
              (!aClass.equals(kontrola.getClass()))) continue;
            kontrola.loadFromElement(el);
            break;
          }
        }

        // Defaults for symbol and colour come from arrays indexed by type. They are applied only
        // if nothing loaded set them, including when element is null.
        if (kontrola.getSymbolKontroly() == null) kontrola.nastavSymbolKontroly(SYMBOLY_KONTROL[i]);
        if (kontrola.getColor() == null) kontrola.nastavColor(BARVY_KONTROL[i]);
      }
    }
  }

  public void setGuiRozvrhManager(GUIRozvrhManager guiRozvrhManager) {
    this.guiRozvrhManager = guiRozvrhManager;
  }

  public void setReRoakceDAO(RERoakceDAO reRoakceDAO) {
    this.reRoakceDAO = reRoakceDAO;
  }

  public void setReCasoprostorManager(RECasoprostorManager reCasoprostorManager) {
    this.reCasoprostorManager = reCasoprostorManager;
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

  public void setRePlanManager(REPlanManager rePlanManager) {
    this.rePlanManager = rePlanManager;
  }

  public void setReTaskManager(RETaskManager reTaskManager) {
    this.reTaskManager = reTaskManager;
  }

  /**
   * Whole-schedule background run. One instance runs before the background information has loaded
   * (priority ASAP) and another after it (priority after all); the flag decides which phase this
   * task is.
   */
  private class TaskKontrolyNaPozadi extends REAbstractTask<Object>
  {
    private Rozvrh rozvrh;
    private boolean poNacteniBGInfo;
    private KontrolaResult kontrolaResult;

    public TaskKontrolyNaPozadi(Rozvrh rozvrh, boolean poNacteniBGInfo, KontrolaResult kontrolaResult)
    {
      super(new boolean[] { true }, poNacteniBGInfo ? RETask.PRIORITY_AFTER_ALL : RETask.PRIORITY_DO_ASAP, true, 
        "Provedení kontrol na pozadí" + (poNacteniBGInfo ? ": po načtení všech informací" : ": před načtením všech informací"));
      // The task works on a new Rozvrh object built from the given schedule at creation time, not
      // on the argument itself.
      this.rozvrh = new Rozvrh(rozvrh);
      this.poNacteniBGInfo = poNacteniBGInfo;
      this.kontrolaResult = kontrolaResult;
    }

    public RETaskPartResult<Object> runPart(int partIndex)
    {
      // The before-info phase starts from an empty result and reruns all enabled checks. The
      // after-info phase keeps existing items and replaces only the types flagged as depending on
      // background information.
      if (!this.poNacteniBGInfo) this.kontrolaResult.clear();

      for (int i = 0; i < REKontrolyManagerImpl.this.getPocetKontrol(); i++) {
        if ((!REKontrolyManager.ZALEZI_NA_BG_INFO[i]) && (this.poNacteniBGInfo)) {
          continue;
        }
        ObecnaKontrola kontrola = REKontrolyManagerImpl.this.getKontrolaByTyp(i);
        if ((kontrola == null) || (!REKontrolyManager.KONTROLA_EXISTUJE[i])) {
          continue;
        }
        if (kontrola.isEnabled()) {
          if (this.poNacteniBGInfo) {
            // In the after-info phase the result is not cleared at the start, so each rerun type
            // must drop its own earlier items to avoid duplicates.
            this.kontrolaResult.removeItemsByTyp(i);
          }

          kontrola.runForRozvrh(this.kontrolaResult, this.rozvrh, this.poNacteniBGInfo);
        }
      }

      return null;
    }

    /**
     * Tasks count as the same only if the base comparison agrees and both have the same phase
     * flag, so a before-info run and an after-info run are never treated as one task.
     */
    public boolean isSameTask(RETask o) {
      if (!super.isSameTask(o)) {
        return false;
      }
      return this.poNacteniBGInfo == ((TaskKontrolyNaPozadi)o).poNacteniBGInfo;
    }
  }

  /**
   * Runs one chosen check over actions read from the DAO in pages and hands a separate result to
   * the checks tool; the shared result is not touched.
   */
  private class TaskManualniKontrola extends REAbstractTask<Object>
  {
    private ManualniKontrolaSearchBean searchBean;

    public TaskManualniKontrola(ManualniKontrolaSearchBean searchBean)
    {
      super(new boolean[] { true }, RETask.PRIORITY_NORMAL, true, "Manuální kontrola: " + REKontrolyManager.NAZVY_KONTROL[searchBean.getKontrola()]);
      this.searchBean = searchBean;
    }

    public RETaskPartResult<Object> runPart(int partIndex)
    {
      // Progress display is switched on, and new background work is ignored while the check runs;
      // the finally block undoes both even if the check throws.
      Workspace.getInstance().getStatusLine().setProgress(true, false);
      try {
        REKontrolyManagerImpl.this.reTaskManager.nastavIgnoreNewBackgroundWork(true);
        manualniKontrola();
      }
      finally {
        REKontrolyManagerImpl.this.reTaskManager.nastavIgnoreNewBackgroundWork(false);
        Workspace.getInstance().getStatusLine().setProgress(false, false);
      }
      return null;
    }

    private void manualniKontrola() {
      KontrolaResult result = new KontrolaResult(true);
      ObecnaKontrola kontrola = REKontrolyManagerImpl.this.getKontrolaByTyp(this.searchBean.getKontrola());

      // Pages are inclusive ranges of MANUALNI_KONTROLA_KUS actions: index 0 asks for 0 to 499,
      // and the next round for 500 to 999. The loop ends at the first page that comes back null or
      // empty.
      int index = 0;
      while (true) {
        this.searchBean.setItemOd(index);
        this.searchBean.setItemDo(index + MANUALNI_KONTROLA_KUS - 1);

        Rozvrh rozvrh = REKontrolyManagerImpl.this.reRoakceDAO.selectRoakceProKontrolu(this.searchBean);
        if ((rozvrh.getRoakce() == null) || (rozvrh.getRoakce().size() == 0)) break;
        // Every page first gets a plain run without background information; collision types and
        // background-dependent types then add their extra findings below.
        kontrola.runForRozvrh(result, rozvrh, false);

        // For collision types, the data each collision kind needs is loaded for this page, and
        // then the matching manager adds collisions for every action the check accepts. A
        // collision type not matched by any branch adds nothing here.
        if (kontrola.getTypKontroly() < POCET_KOLIZI) {
          Kolize kolize = new Kolize();
          if (this.searchBean.getKontrola() == KONTROLA_KOLIZE_CASOPROSTOR) {
            REKontrolyManagerImpl.this.reCasoprostorManager.nacachujMistnostiRozvrhu(rozvrh, false);
            for (RozvrhovaAkce rozvrhovaAkce : rozvrh.getRoakce()) {
              if (!kontrola.kontrolovatRoakci(rozvrhovaAkce)) continue;
              REKontrolyManagerImpl.this.reCasoprostorManager.pridejKolizeRoakce(new AkceAlternativeParamsImpl(rozvrhovaAkce), kolize);
            }
          }
          else if (this.searchBean.getKontrola() == KONTROLA_KOLIZE_KROUZEK_ROZVRH) {
            REKontrolyManagerImpl.this.reRozvrhovaAkceManager.nactiRozvrhyKrouzkuRozvrhu(rozvrh, false);
            for (RozvrhovaAkce rozvrhovaAkce : rozvrh.getRoakce()) {
              if (!kontrola.kontrolovatRoakci(rozvrhovaAkce)) continue;
              REKontrolyManagerImpl.this.reKrouzekManager.pridejKolizeRoakce(new AkceAlternativeParamsImpl(rozvrhovaAkce), kolize);
            }
          }
          else if (this.searchBean.getKontrola() == KONTROLA_KOLIZE_UCITEL_ROZVRH) {
            REKontrolyManagerImpl.this.reRozvrhovaAkceManager.nactiRozvrhyUciteluRozvrhu(rozvrh, false);
            for (RozvrhovaAkce rozvrhovaAkce : rozvrh.getRoakce()) {
              if (!kontrola.kontrolovatRoakci(rozvrhovaAkce)) continue;
              REKontrolyManagerImpl.this.reUcitelManager.pridejKolizeRoakce(new AkceAlternativeParamsImpl(rozvrhovaAkce), kolize);
            }
          }
          else if (this.searchBean.getKontrola() == KONTROLA_KOLIZE_PLAN_ROZVRH) {
            REKontrolyManagerImpl.this.reRozvrhovaAkceManager.nactiRozvrhyPlanuRozvrhu(rozvrh, false);
            for (RozvrhovaAkce rozvrhovaAkce : rozvrh.getRoakce()) {
              if (!kontrola.kontrolovatRoakci(rozvrhovaAkce)) {
                continue;
              }
              REKontrolyManagerImpl.this.rePlanManager.pridejKolizeRoakce(new AkceAlternativeParamsImpl(rozvrhovaAkce), kolize);
            }
          } else if ((this.searchBean.getKontrola() >= KONTROLA_KOLIZE_UCITEL_NEMUZE) && (this.searchBean.getKontrola() <= KONTROLA_KOLIZE_UCITEL_KONZULTACE)) {
            REKontrolyManagerImpl.this.reUcitelManager.nactiPozadovaneCasyUciteluRozvrhu(rozvrh, false);
            for (RozvrhovaAkce rozvrhovaAkce : rozvrh.getRoakce()) {
              if (!kontrola.kontrolovatRoakci(rozvrhovaAkce)) continue;
              REKontrolyManagerImpl.this.reUcitelManager.pridejKolizeRoakceDoporuceneCasy(
                new AkceAlternativeParamsImpl(rozvrhovaAkce), 
                kolize, 
                false);
            }
          }
          // Collisions gathered for this page are copied into the manual result.
          for (KolizeItem item : kolize.getItems()) result.addResultItem(item);

        }

        // The travel-time check needs the group, teacher and plan schedules of this page's
        // actions, so all three are loaded before the background-dependent run below.
        if (kontrola.getTypKontroly() == KONTROLA_RA_DOBA_PRESUNU) {
          REKontrolyManagerImpl.this.reRozvrhovaAkceManager.nactiRozvrhyKrouzkuRozvrhu(rozvrh, false);
          REKontrolyManagerImpl.this.reRozvrhovaAkceManager.nactiRozvrhyUciteluRozvrhu(rozvrh, false);
          REKontrolyManagerImpl.this.reRozvrhovaAkceManager.nactiRozvrhyPlanuRozvrhu(rozvrh, false);
        }

        // Background-dependent checks run a second time with the flag set, after their data has
        // been loaded for this page.
        if (REKontrolyManager.ZALEZI_NA_BG_INFO[kontrola.getTypKontroly()]) {
          kontrola.runForRozvrh(result, rozvrh, true);
        }

        index += MANUALNI_KONTROLA_KUS;
      }

      // The tool gets the combined result only after every page has been processed.
      ToolKontroly.getInstance().nastavManualniKontrolaResult(result);
    }
  }
}
