/*
 * Holds the schedule editor's application-wide settings in one lazily created instance, which
 * receives caches, managers, a message sender and the Spring application context through setters.
 * Most setters compare the old and new values. Once setInitializedTrue has run, they broadcast
 * either an ApplicationSettingsChangedMessage together with a push into ProgramSettingsBean
 * (onChange), or only a MinorSettingsChangedMessage (onMinorChange). The central flow is switching
 * the open year and semester: setNoveObdobi closes the current period through closeActualObdobi,
 * records an undo step, clears the caches tied to the period or year, checks object counts for the
 * Lite edition, preloads period data and notifies every ObdobiChangedListener bean on the Swing
 * event thread. The injected caches, message sender, calendar manager and undo manager are used
 * without null checks, so their setters must run before any period is opened or refreshed.
 */
package cz.zcu.stag.rozvrheditor.core;

import cz.zcu.cache.Cache;
import cz.zcu.portlets.DebugUtils;
import cz.zcu.stag.beans.kalendar.ObdobiTydnuSemestru;
import cz.zcu.stag.rozvrheditor.gui.rozvrh.GUIRozvrhManager;
import cz.zcu.stag.rozvrheditor.gui.tools.ToolLogin;
import cz.zcu.stag.rozvrheditor.gui.view.EditorView;
import cz.zcu.stag.rozvrheditor.gui.workspace.Workspace;
import cz.zcu.stag.rozvrheditor.logic.beans.BarvaDleMistnostiList;
import cz.zcu.stag.rozvrheditor.logic.beans.ParametryNovychAkci;
import cz.zcu.stag.rozvrheditor.logic.beans.PoctyObjektu;
import cz.zcu.stag.rozvrheditor.logic.beans.ProgramSettingsBean;
import cz.zcu.stag.rozvrheditor.logic.beans.Rozvrh;
import cz.zcu.stag.rozvrheditor.logic.beans.search.PodobnostMistnostiBean;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.PredmetyPlanuSettings;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.RozvrhovaAkce;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.StudijniPlan;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.ZobrazeniSettings;
import cz.zcu.stag.rozvrheditor.logic.managers.REKalendarManager;
import cz.zcu.stag.rozvrheditor.logic.managers.REStaticAccess;
import cz.zcu.stag.rozvrheditor.logic.tasks.RETaskManager;
import cz.zcu.stag.rozvrheditor.logic.undo.REUndoManager;
import cz.zcu.stag.rozvrheditor.logic.undo.operations.UndoEditorViewChanged;
import cz.zcu.stag.rozvrheditor.messages.MessageSender;
import cz.zcu.stag.rozvrheditor.messages.types.ApplicationSettingsChangedMessage;
import cz.zcu.stag.rozvrheditor.messages.types.MinorSettingsChangedMessage;
import cz.zcu.stag.rozvrheditor.messages.types.RoakceSelectedMessage;
import cz.zcu.stag.rozvrheditor.updater.Updater;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.ToolTipManager;

import org.apache.log4j.Logger;
import org.springframework.beans.BeansException;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.util.Assert;

/**
 * Uložení aktuálních nastavení aplikace. Třída je singleton: getInstance().
 *
 */
public class CommonProgramSettings implements ApplicationContextAware {



	/**
	 * Shared by all instances and also used inside the anonymous runnables below.
	 */
	private static final Logger logger = Logger.getLogger(CommonProgramSettings.class);
	/**
	 * Read once when the class loads, so a later change of the logger level does not change this
	 * flag.
	 */
	private static final boolean isDebugEnabled = logger.isDebugEnabled();

	/*Vybrany rok a semestr. Pokud je null, pak neni zadne obdobi vybrano.*/
	private String vybranyRok = null;//napr. "2011/2012"
	/**
	 * Set only by setNoveObdobi and reset to null by closeActualObdobi, always together with
	 * vybranyRok.
	 */
	private String vybranySemestr = null;//napr. "LS"
	/**
	 * Year of the last period opened, kept after closeActualObdobi nulls vybranyRok. setNoveObdobi
	 * compares the requested year against it to decide whether the year-scoped cache, the progress
	 * dialog, the Lite check and the year preload are needed.
	 */
	private String lastVybranyRok = null;//napr. "2011/2012"

	/**
	 * Default colours for the three action types; their setters fire onChange only when the new
	 * colour differs by equals.
	 */
	private Color colorPrednasky = new Color(204, 204, 204);
	private Color colorCviceni = new Color(0, 204, 153);
	private Color colorSeminare = new Color(0, 204, 51);
	
	//barvy dle platnosti akci
	private final HashMap<String, Color> colorPlatnosti = new HashMap<String, Color>();
	
	/**
	 * Changes through setColorsByTyp trigger a full onChange.
	 */
	private boolean colorsByTyp = true;

	/**
	 * Its setter broadcasts a full settings change only when the value actually flips.
	 */
	private boolean snapRoakce = true;
	private boolean totalsnapRoakce = false;//Totalni prilipani presunovanych Rozvrh. akci k ostatnim RA (bez ohledu na ruzne mistnosti, prekryti a kolize)
	private boolean dockDragEnabled = true;
	private boolean koleckoMysiScrolujeRozvrh = true;

	/**
	 * Gates both onChange and onMinorChange. Until setInitializedTrue is called, setters update
	 * values silently, so loading stored settings at startup sends no messages.
	 */
	private boolean initialized = false;

	/* Pocatecni cas pro zobrazeni kalendare v minutach: nmin = 60 * hh + min.
	 * Např. čas 7:15 se reprezentuje jako: 60 * 7 + 15 = 435. */
	private int showStartTime = 360; //6:00
	/* Koncový čas pro zobrazení kalendáře v minutach: nmin = 60 * hh + min.
	 * Např. čas 7:15 se reprezentuje jako: 60 * 7 + 15 = 435. */
	private int showEndTime = 1320; //22:00

	/*Odesilani zprav pri zmene nastaveni*/
	private MessageSender messageSender;

	/*Manager kalendare*/
	private REKalendarManager reKalendarManager;
	
	/*Manager pro undo operace*/
	private REUndoManager reUndoManager;

	/*Cache*/
	private Cache staticCache;
	/**
	 * Cleared on every period switch. staticCacheRok is cleared only when the year changes,
	 * staticCache only in refreshCaches, and dynamicCache with rozvrhoveAkceCache on both close
	 * and switch.
	 */
	private Cache staticCacheObdobi;
	/**
	 * Cleared in setNoveObdobi only when the year differs from lastVybranyRok, and not cleared by
	 * refreshCaches.
	 */
	private Cache staticCacheRok;
	/**
	 * Also cleared by closeActualObdobi, so it holds data for the open period only.
	 */
	private Cache dynamicCache;
	private Cache rozvrhoveAkceCache;

	//priorita chyby kdyz se vyskytne kolize
	private final int chybovaPrioritaKolize = 0;

	/*ApplicationContext pro potreby editoru (Spring)*/
	private ApplicationContext applicationContext;

	/*Nastaveni vypoctu barev RA dle mistnosti*/
	private BarvaDleMistnostiList barvaDleMistnostiList = new BarvaDleMistnostiList();

	/**
	 * Stored and returned without any change notification.
	 */
	private int kontrolyPocetSloupecku = 1;//kolik sloupecku v okne kontroly a oprav

	/*If true, pak do seznamu Moje akce se vzdy prida kazde vybrane Rozvrhove Akce v dialogu Prohledat*/
	private boolean autoAddEverySearchToList = true;

	/**
	 * While false, closeActualObdobi returns true at once without touching the UI or caches.
	 */
	private boolean obdobiOtevreno = false;//nastavi se v setNoveObdobi(...) pokud bylo kompletne otevreno vybrane obdobi
	
	/**
	 * Changed only through nastavZmenyUObsazenychRA, which sends no message.
	 */
	private String zmenyUObsazenychRA = "MUK";//typ urceni RA do RA Obsazenych
	/**
	 * Changed only through nastavUzivatelAdminRA, which sends no message.
	 */
	private boolean uzivatelAdminRA = false;
	
	/**
	 * Plain stored flag; its setter sends no message.
	 */
	private boolean checkNewVersion = true;//kontrola nove verze pri startu programu
				
	//Nastaveni vypocitavani typicke mistnosti.
	private PodobnostMistnostiBean podobnostMistnostiBean = new PodobnostMistnostiBean();
	
	//Nastaveni dialogu Moje akce, jestli testovat kolize v sobe, defaultne false.
	private boolean testovatKolizeVMych = false;
	
	//Nastaveni dialogu Moje akce, jakeho typu se maji zobrazovat akce
	private int mojeEntitySelectedTyp = 0;
	
	//Nastaveni zobrazovanych predmetu v modulu Rozvrh dle studijnich planu
	private PredmetyPlanuSettings predmetyOboruSettings = new PredmetyPlanuSettings();
	
	//Dalsi nastaveni zobrazovani
	private ZobrazeniSettings zobrazeniSettings = new ZobrazeniSettings();
	
	/**
	 * Its setter sends a minor-change message.
	 */
	private boolean comboBoxesEditable = true;//Defaultne je moznost editovat text v comboBoxech
	
	/**
	 * Its setter sends a minor-change message on every call, even when the value is unchanged.
	 */
	private boolean jenMojeAkce = false;//jestli v SearchResultDialog nacist jen Moje akce
	/**
	 * Its setter sends a minor-change message on every call, even when the value is unchanged.
	 */
	private boolean vseNaVelka = true;//jestli v SearchResultDialog prevest vse na velka pismena
	
	/**
	 * Its setter sends a minor-change message on every call, even when the value is unchanged.
	 */
	private boolean kolizeJenVlastnik = false;//jestli brat jenom kolize s vlastnikem
	
	/**
	 * Its setter returns early when the value is unchanged, so a message is sent only on a real
	 * flip.
	 */
	private boolean ignorovatNeschvalenePozadavky = false;

	/**
	 * Its setter returns early when the value is unchanged, so a message is sent only on a real
	 * flip.
	 */
	private boolean uvazovatPrefMist = true;
	
	/**
	 * Plain stored flag; its setter sends no message.
	 */
	private boolean odebratPresunuteAkceList = true;//po presunuti akce(/i) v hl. oknu editoru smaze presunute akce z "Moje akce."
	
	/**
	 * Null until set; this class only stores it and hands it back.
	 */
	private Integer dialogyOpen = null;//pri otevreni takovych dialogu, ktere nesmi fungovat paralelne

	/**
	 * Only a getter is exposed, so callers change the returned object in place. setNoveObdobi
	 * reads isTydnyDlePosledniAkce from it.
	 */
	private ParametryNovychAkci parametryNovychAkci = new ParametryNovychAkci();//Parametry nove pridavanych akci

	/**Instance - singleton pattern**/
	private static CommonProgramSettings instance = null;

	/**
	 * Creates the instance on the first call and returns the same object on every later call. The
	 * constructor only fills the validity colours, so injected collaborators stay null until their
	 * setters run.
	 */
	public static CommonProgramSettings getInstance() {
		if (instance == null) {
			instance = new CommonProgramSettings();
		}

		return instance;
	}

	/**
	 * Private, so getInstance is the only way to obtain an instance.
	 */
	private CommonProgramSettings() {
		defaultValues();
	}

	/**
	 * Fills one colour per validity code. The map is final and handed out by getColorPlatnosti, so
	 * callers edit these entries directly and no change message follows.
	 */
	private void defaultValues() {
		
		colorPlatnosti.put("A", new Color(204, 255, 204));
		colorPlatnosti.put("B", new Color(153, 102, 0));
		colorPlatnosti.put("N", new Color(204, 0, 0));
		colorPlatnosti.put("P", new Color(102, 255, 255));
		colorPlatnosti.put("Z", new Color(204, 1, 153));
		
		
	}
	
	/*Nastaveni zpozdeni tooltipu*/
	public void init() {
		// ToolTipManager is shared across the whole JVM, so these delays apply to every Swing
		// tooltip: 400 ms before showing, 30 s before hiding, and 1 s within which moving to
		// another component shows its tooltip at once.
		ToolTipManager.sharedInstance().setInitialDelay(400);
		ToolTipManager.sharedInstance().setDismissDelay(30000);
		ToolTipManager.sharedInstance().setReshowDelay(1000);
	}

	//notifikace o zmene Rok/Semestr a nastaveni
	private void onChange() {
		// Before initialization this does nothing, so neither the message nor the
		// ProgramSettingsBean copy happens.
		if (initialized) {
			//zprava
			messageSender.sendMessage(new ApplicationSettingsChangedMessage());
			
			//notifikuj ProgramSettingsBean
			ProgramSettingsBean.getInstance().setFromCommonProgramSettings(this);
		}

	}
	
	/**
	 * Pouze zpravu
	 */
	private void onMinorChange() {
		// Sends only the lighter message and does not copy values into ProgramSettingsBean.
		if (initialized) {
			//zprava
			messageSender.sendMessage(new MinorSettingsChangedMessage());
		}
	}

	
	/**
	 * Zavre aktualni obdobi v editoru. Pokud existuji neulozene akce, zepta se uzivatele na potvrzeni;
	 * pokud uzivatel zavreni odmitne, vraci false a nic se nezavre.
	 */
	public boolean closeActualObdobi () {

		// With no period open there is nothing to save or clear, so closing counts as successful.
		if (! obdobiOtevreno) return true;

		// Both managers are looked up by bean name at each call rather than injected.
		GUIRozvrhManager guiRozvrhManager = (GUIRozvrhManager) RozvrhEditorApplicationContext.getInstance().getBean("guiRozvrhManager");

		RETaskManager reTaskManager = (RETaskManager) RozvrhEditorApplicationContext.getInstance().getBean("reTaskManager");

		// Actions changed in the view but not stored, for example because of a collision; any
		// number above zero triggers the confirmation.
		List<RozvrhovaAkce> neulozeneAkce = guiRozvrhManager.getNeulozeneAkce();
		if (neulozeneAkce.size() > 0){
			
			logger.info("Jsou neulozene akce: " + DebugUtils.collectionToString(neulozeneAkce, 2, true));
			
			String message = "V aktuálním pohledu je celkem " + neulozeneAkce.size() + " rozpracovaných a NEULOŽENÝCH rozvrhových akcí (viz. vrstva chybných akcí a nezobrazené akce).\n" +
					"Tyto akce mohou být neuložené například kvůli kolizi v časoprostoru atd. Pokud nyní ukončíte práci v aktuálním pohledu,\n" +
					"budou změny v těchto akcích ztraceny a zůstanou v databázi tak, jak byly před provedením těchto změn!\n" +
					"Opravdu chcete ukončit aktuální pohled?";

			// Modal dialog parented to the workspace frame, so this call blocks until the user
			// answers.
			int reply = JOptionPane.showConfirmDialog(Workspace.getInstance().getFrame(), message, "Potvrzení zavření aktuálního pohledu", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
			// Only an explicit No cancels. Closing the dialog window returns CLOSED_OPTION, which
			// is not NO_OPTION, so the period is still closed.
			if (reply == JOptionPane.NO_OPTION){
				return false;
			}
		}

		//Zavreni UI
		guiRozvrhManager.clearRozvrh();
		//zruseni vyberu akci
		MessageSender.getInstance().sendMessage(new RoakceSelectedMessage(new ArrayList<RozvrhovaAkce>(0)));

		// Pending tasks are dropped before the caches are cleared, so no task keeps working on
		// data for the closed period.
		reTaskManager.removeAllTasks();
		
		//Precisteni cache
		dynamicCache.clear();
		// The static period and year caches are kept here; setNoveObdobi decides which of them to
		// clear.
		rozvrhoveAkceCache.clear();

		// Remembered before nulling, so the next setNoveObdobi can tell a semester change within
		// the same year from a year change.
		lastVybranyRok = vybranyRok;
		vybranyRok = null;
		vybranySemestr = null;
		// Called after the fields are nulled, so the title reflects that no period is open.
		Workspace.getInstance().setWindowTitleByObdobi();

		// Set last, so any failure above leaves the period marked open and a later close retries.
		obdobiOtevreno = false;

		return true;

	}

	/**
	 * Switches the period and records an undo step for it.
	 */
	public boolean setNoveObdobi (String vybranyRok, String vybranySemestr, boolean zobrazitProgressWindow) {
		return setNoveObdobi(vybranyRok, vybranySemestr, zobrazitProgressWindow, true);
	}

	/**
	 * Opens the given year and semester and returns false only when the user refuses to close the
	 * current period. Requesting the period already open does nothing and returns true. pridatUndo
	 * is false when the switch itself comes from undo, so no further undo step is stacked.
	 */
	public boolean setNoveObdobi (String vybranyRok, String vybranySemestr, boolean zobrazitProgressWindow, final boolean pridatUndo) {
		//vybranyRok a vybranySemestr neni nullove
		Assert.notNull(vybranyRok, "vybranyRok je null");
		Assert.notNull(vybranySemestr, "vybranySemestr je null");
		// Null-aware comparison, because the current fields are null while no period is open.
		boolean eqRok = this.equals(this.vybranyRok, vybranyRok);
		boolean eqSemestr = this.equals(this.vybranySemestr, vybranySemestr);

		if (! eqRok || ! eqSemestr) {

			// Copied before closeActualObdobi nulls the fields, so the undo entry and the Lite
			// termination can still name the previous period.
			String puvodniRok = this.vybranyRok;
			String puvodniSemestr = this.vybranySemestr;

			// When the user declines, a settings-changed message is sent directly, bypassing the
			// initialized check, and the old period stays open.
			if (! this.closeActualObdobi()) {
				messageSender.sendMessage(new ApplicationSettingsChangedMessage());
				return false;
			}

			// The cursor is reset only at the end of the normal path. The Lite branch below ends
			// the process instead.
			Workspace.getInstance().setCursorWorking();

			//Otevreni loading okna (ala prihlasovaci dialog)
			boolean zmenenRok = lastVybranyRok == null || ! lastVybranyRok.equals(vybranyRok);
			ToolLogin toolLogin = null;
			JDialog loginFrame = null;
			// The progress dialog is suppressed when only the semester changes. For example, going
			// from "2011/2012" with another semester to "2011/2012" "LS" keeps zmenenRok false.
			if (! zmenenRok){
				zobrazitProgressWindow = false;
			}
			// The dialog is modal, so setVisible(true) blocks until it is hidden. It is therefore
			// shown from a separate thread while this method goes on loading.
			if (zobrazitProgressWindow){
				toolLogin = new ToolLogin();
				toolLogin.setNowLoading();
				// Four progress messages are expected during a period switch, against nine in
				// refreshCaches.
				toolLogin.setMaxMessageCount(4);
				loginFrame = new JDialog(Workspace.getInstance().getFrame(), "IS/STAG Editor rozvrhu - změna aktuálního období", true);
				loginFrame.add(toolLogin.getMainPanel());
				loginFrame.pack();
				loginFrame.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
				Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
				// Centers the dialog on screen. On a 1920-pixel-wide screen, a 400-pixel dialog
				// gets x = (1920 - 400) / 2 = 760.
				loginFrame.setLocation((screenSize.width - loginFrame.getWidth()) / 2,
						(screenSize.height - loginFrame.getHeight()) / 2);
				loginFrame.setCursor(Workspace.CURSOR_WORKING);

				final JDialog visibleFrame = loginFrame;
				new Thread() {
					public void run() {
						visibleFrame.setVisible(true);
					}
				}.start();
			}


			//Undo
			if (puvodniRok != null && puvodniSemestr != null && pridatUndo) {
				//Pozn: nadefinuj novy EditorView s puvodnim rokem/semestrem
				EditorView editorView = new EditorView(true);
				// The undo entry holds an EditorView pointing at the previous period, and it is
				// added only when a previous period existed.
				editorView.setVybranyRok(puvodniRok);
				editorView.setVybranySemestr(puvodniSemestr);

				reUndoManager.addOperation(new UndoEditorViewChanged("Změna období programu z " + puvodniRok + "/" + puvodniSemestr +
						" na " + vybranyRok + "/" + vybranySemestr, editorView));
			}

			// Stored only after the close and the undo entry, so everything below sees the new
			// period.
			this.vybranySemestr = vybranySemestr;
			this.vybranyRok = vybranyRok;

			if (zmenenRok){
				// The year-scoped cache is kept when only the semester changes.
				staticCacheRok.clear();
			}
			staticCacheObdobi.clear();
			dynamicCache.clear();//TODO cisteni LRU cache s klici typu rok/tyden
			rozvrhoveAkceCache.clear();//TODO cisteni LRU cache s klici typu rok/tyden

			//Lite verze aplikace (max. 2000pl a max 2000ra)
			if (zmenenRok && isLite()){
				// Counts are checked only when the year changes and the build is Lite. A failed
				// query is logged and the switch continues.
				try {
					PoctyObjektu poctyObjektu = REStaticAccess.getInstance().getReRozvrhovaAkceManager().selectPoctyObjektuVDB(vybranyRok);
					// A null result is treated as within limits.
					if (poctyObjektu != null && ! poctyObjektu.isInLimit()){
						try {
							logger.error("Pocty objektu jsou mimo limit: " + poctyObjektu.toString());
							JOptionPane.showMessageDialog(null,
									"Toto je Lite verze aplikace určená pro úpravy rozvrhů, které mají\n" +
											"maximálně 2000 rozvrhových akcí v akademickém roce a maximálně 2000 variant předmětů\n" +
											"v akademickém roce. Ve vybraném roce jsou tyto počty překročeny, Lite verze aplikace za těchto podmínek nebude fungovat.\n" +
											"Kontaktuje Vaše administrátory IS/STAG pro zakoupení vyšší verze aplikace.\n" +
											"Aplikace bude nyní ukončena.");
							// Termination work runs only when the workspace and its frame exist.
							// It is given the previous period, since the new one has already been
							// stored.
							if (Workspace.getInstance() != null && Workspace.getInstance().getFrame() != null){
								Workspace.getInstance().doTerminateOperations(puvodniRok, puvodniSemestr);
							}
						} finally {
							// In finally, so the process exits even if the message dialog or the
							// termination work throws.
							System.exit(0);
						}
					}

				} catch (final Exception e) {
					logger.error("Chyba pri zjistovani poctu objektu v DB pro Lite verzi", e);
				}
			}

			// Marked open before the preload and the listener notifications run, so they see an
			// open period.
			obdobiOtevreno = true;

			// Calls the calendar manager with the new year and semester.
			this.logger.info("Prepnuto obdobi, obdobi tydnu semestru: " + this.getObdobiTydnuSemestru());

			Workspace.getInstance().setWindowTitleByObdobi();

			// Reads the owner's last action into the new-action parameters only when the weeks are
			// to follow the last action.
			if (parametryNovychAkci.isTydnyDlePosledniAkce()){
				REStaticAccess.getInstance().getReRozvrhovaAkceManager().nactiPosledniRozvrhovaAkceOwnera(parametryNovychAkci);
			}

			// Period data is preloaded only on a year change, mirroring the year cache clearing
			// above.
			if (zmenenRok){
				//Preload informaci o obdobi
				RozvrhEditorApplicationContext.preloadObdobiInfo(getInstance());
			}

			try {
				// Listeners and the settings message must run on the event thread. invokeAndWait
				// throws when called from that thread, hence the direct call in this branch.
				if (SwingUtilities.isEventDispatchThread()){
					this.notifyZmenaObdobi();
					this.onChange();
				} else {
					SwingUtilities.invokeAndWait(new Runnable() {
						@Override
						public void run() {
							CommonProgramSettings.this.notifyZmenaObdobi();
							CommonProgramSettings.this.onChange();
						}
					});
				}
			} catch (final InterruptedException e) {
				// An interrupted wait is only logged, and the dialog is still closed below.
				logger.error(e);
			} catch (InvocationTargetException e) {
				// Logs the exception a listener or onChange actually threw, unwrapped from the
				// invocation wrapper.
				logger.error(e.getTargetException());
			}


			//uzavreni loading okna
			if (zobrazitProgressWindow){
				// Hiding the modal dialog releases the thread blocked in its setVisible(true).
				loginFrame.setVisible(false);
				loginFrame.dispose();
				toolLogin.setNullInstance();
			}

			Workspace.getInstance().setCursorNormal();

			// Updated only after a successful switch, so lastVybranyRok and vybranyRok now match.
			lastVybranyRok = this.vybranyRok;
		}
	    // Also reached when the requested period equals the open one.
	    return true;
	}

	/**
	 * Asks the context only for singleton beans, without eager initialization. An exception in one
	 * listener is logged and the others are still notified.
	 */
	private void notifyZmenaObdobi() {
		Map beansOfType = this.applicationContext.getBeansOfType(ObdobiChangedListener.class, false, false);
		for (Object bean : beansOfType.values()) {
			ObdobiChangedListener listener = (ObdobiChangedListener) bean;
			try {
				listener.notifyObdobiProgramuZmeneno(this);
			} catch (Exception e) {
				logger.error("Vyjimka v " + listener.getClass().getName() + ".notifyObdobiProgramuZmeneno()", e);
			}
		}
	}

	/**
	 * With no period open, both arguments passed on are null.
	 */
	public ObdobiTydnuSemestru getObdobiTydnuSemestru() {
		return this.reKalendarManager.getObdobiTydnuSemestru(this.vybranyRok, this.vybranySemestr);
	}

	public String getVybranyRok() {
		return vybranyRok;
	}

	/**
	 * Color definitions
	 */


	public Color getColorPrednasky() {
		return colorPrednasky;
	}

	public void setColorPrednasky(Color colorPrednasky) {
		// Every visual setter follows this pattern: compare, store, then broadcast only on a real
		// change.
		boolean eq = this.equals(this.colorPrednasky, colorPrednasky);
		this.colorPrednasky = colorPrednasky;
		if (! eq) {
			this.onChange();
		}
	}

	public Color getColorCviceni() {
		return colorCviceni;
	}

	public void setColorCviceni(Color colorCviceni) {
		boolean eq = this.equals(this.colorCviceni, colorCviceni);
		this.colorCviceni = colorCviceni;
		if (! eq) {
			this.onChange();
		}
	}

	public Color getColorSeminare() {
		return colorSeminare;
	}

	public void setColorSeminare(Color colorSeminare) {
		boolean eq = this.equals(this.colorSeminare, colorSeminare);
		this.colorSeminare = colorSeminare;
		if (! eq) {
			this.onChange();
		}
	}


	public boolean isSnapRoakce() {
		return snapRoakce;
	}


	public void setSnapRoakce(boolean snapRoakce) {
		boolean eq = this.equals(this.snapRoakce, snapRoakce);
		this.snapRoakce = snapRoakce;
		if (! eq) {
			this.onChange();
		}
	}

	public boolean isDockDragEnabled() {
		return dockDragEnabled;
	}


	public void setDockDragEnabled(boolean dockDragEnabled) {
		// Stored without any change message.
		boolean eq = this.equals(this.dockDragEnabled, dockDragEnabled);
		this.dockDragEnabled = dockDragEnabled;
	}


	public boolean isKoleckoMysiScrolujeRozvrh() {
		return koleckoMysiScrolujeRozvrh;
	}


	public void setKoleckoMysiScrolujeRozvrh(boolean koleckoMysiScrolujeRozvrh) {
		// Stored without any change message.
		this.koleckoMysiScrolujeRozvrh = koleckoMysiScrolujeRozvrh;
	}


	public boolean isTotalsnapRoakce() {
		return totalsnapRoakce;
	}


	public void setTotalsnapRoakce(boolean totalsnapRoakce) {
		// The boolean is boxed for the null-aware equals, so values are compared, not references.
		boolean eq = this.equals(this.totalsnapRoakce, totalsnapRoakce);
		this.totalsnapRoakce = totalsnapRoakce;
		if (! eq) {
			this.onChange();
		}
	}

	public void setMessageSender(MessageSender messageSender) {
		this.messageSender = messageSender;

	}

	public String getVybranySemestr() {
		return vybranySemestr;
	}


	public int getShowStartTime() {
		return showStartTime;
	}


	public void setShowStartTime(int showStartTime) {
		// Minutes since midnight; for example 420 means 7:00. No range check or ordering against
		// showEndTime is made.
		boolean eq = this.showStartTime == showStartTime;
		this.showStartTime = showStartTime;
		if (! eq) {
			this.onChange();
		}
	}


	public int getShowEndTime() {
		return showEndTime;
	}


	public void setShowEndTime(int showEndTime) {
		// Minutes since midnight; for example 1200 means 20:00. No range check or ordering against
		// showStartTime is made.
		boolean eq = this.showEndTime == showEndTime;
		this.showEndTime = showEndTime;
		if (! eq) {
			this.onChange();
		}
	}

	/**
	 * Vraci sirku minuty. Pokud je nastavena pevna sirka vyucovaci hodiny (zobrazeniSettings.isPevnaSirkaVyucHodiny()),
	 * pak ji odvodi z teto sirky, jinak vraci 1.
	 * @return
	 */
	public float getMinutaWidth(){
		// With a fixed lesson width of 90, each minute gets 90 / 60 = 1.5. Otherwise every minute
		// gets width 1.
		return zobrazeniSettings.isPevnaSirkaVyucHodiny() ? zobrazeniSettings.getSirkaVyucHodiny() / 60f : 1f;
	}


	private boolean equals (Object o1, Object o2) {
		// True when both are null or both are non-null and equal; a single null gives false.
		return (o1 == null && o2 == null) || (o1 != null && o2 != null && o1.equals(o2));
	}

	public void setReKalendarManager(REKalendarManager reKalendarManager) {
	    this.reKalendarManager = reKalendarManager;

	}

	public void setStaticCache(Cache staticCache) {
		this.staticCache = staticCache;
	}

	public void setDynamicCache(Cache dynamicCache) {
		this.dynamicCache = dynamicCache;
	}

	public void setRozvrhoveAkceCache(Cache rozvrhoveAkceCache) {
		this.rozvrhoveAkceCache = rozvrhoveAkceCache;
	}

	/**
	 * Constant 0, returned for collision errors.
	 */
	public int getChybovaPrioritaKolize() {
		return chybovaPrioritaKolize;
	}

	/**
	 * Automaticky pridavat vsechna nalezena RA v prohledavani do "Moje akce."
	 * @return
	 */
	public boolean isAutoAddEverySearchToList() {
		return autoAddEverySearchToList;
	}

	public void setAutoAddEverySearchToList(boolean autoAddEverySearchToList) {
		this.autoAddEverySearchToList = autoAddEverySearchToList;
	}


	public boolean isObdobiOtevreno() {
		return obdobiOtevreno;
	}

	public void setApplicationContext(ApplicationContext applicationContext)
			throws BeansException {
		// Used only by notifyZmenaObdobi to find listener beans.
		this.applicationContext = applicationContext;
    }

	public boolean isUzivatelAdminRA() {
	    return uzivatelAdminRA;
    }

	public String getZmenyUObsazenychRA() {
	    return zmenyUObsazenychRA;
    }

	public void nastavZmenyUObsazenychRA(String zmenyUObsazenychRA) {
	    this.zmenyUObsazenychRA = zmenyUObsazenychRA;
    }

	public void nastavUzivatelAdminRA(boolean uzivatelAdminRA) {
		this.uzivatelAdminRA = uzivatelAdminRA;
	    
    }

	public boolean isCheckNewVersion() {
		return checkNewVersion;
	}

	public void setCheckNewVersion(boolean checkNewVersion) {
		this.checkNewVersion = checkNewVersion;
	}

	/**
	 * Returns the live map, so callers' edits change the colours immediately and send no message.
	 */
	public HashMap<String, Color> getColorPlatnosti() {
		return colorPlatnosti;
	}

	public boolean isColorsByTyp() {
		return colorsByTyp;
	}

	/**
	 * A real change triggers a full onChange.
	 */
	public void setColorsByTyp(boolean colorsByTyp) {
		boolean eq = this.equals(this.colorsByTyp, colorsByTyp);
		this.colorsByTyp = colorsByTyp;
		if (! eq) {
			this.onChange();
		}
	}

	public void notifySomethingChanged() {
		// Lets other code force a full broadcast after editing settings objects in place, such as
		// the colour map.
		this.onChange();
	}
	
	/**
	 * Dokud se tato metoda nezavola, zmeny nastaveni se neoznamuji.
	 */
	public void setInitializedTrue() {
	    // There is no way back to false; all later changes broadcast.
	    this.initialized = true;
	    
    }

	public PodobnostMistnostiBean getPodobnostMistnostiBean() {
		return podobnostMistnostiBean;
	}

	public void setPodobnostMistnostiBean(
			PodobnostMistnostiBean podobnostMistnostiBean) {
		this.podobnostMistnostiBean = podobnostMistnostiBean;
		// Sends a minor message on every call, even for the same object.
		this.onMinorChange();
	}

	public boolean isTestovatKolizeVMych() {
		return testovatKolizeVMych;
	}

	public void setTestovatKolizeVMych(boolean testovatKolizeVMych) {
		this.testovatKolizeVMych = testovatKolizeVMych;
		this.onMinorChange();
	}

	public int getMojeEntitySelectedTyp() {
		return mojeEntitySelectedTyp;
	}

	public void setMojeEntitySelectedTyp(int mojeEntitySelectedTyp) {
		this.mojeEntitySelectedTyp = mojeEntitySelectedTyp;
		this.onMinorChange();
	}

	public BarvaDleMistnostiList getBarvaDleMistnostiList() {
		return barvaDleMistnostiList;
	}

	public void setBarvaDleMistnostiList(
			BarvaDleMistnostiList barvaDleMistnostiList) {
		this.barvaDleMistnostiList = barvaDleMistnostiList;
		// A full onChange follows every call, even when the same list is set again.
		this.onChange();
	}

	public ZobrazeniSettings getZobrazeniSettings() {
		return zobrazeniSettings;
	}

	public void setZobrazeniSettings(ZobrazeniSettings zobrazeniSettings) {
		this.zobrazeniSettings = zobrazeniSettings;
		// Sends only a minor message, though getMinutaWidth reads these settings.
		onMinorChange();
	}

	public PredmetyPlanuSettings getPredmetyOboruSettings() {
		return predmetyOboruSettings;
	}

	public void setPredmetyOboruSettings(
			PredmetyPlanuSettings predmetyOboruSettings, boolean obnovovatZobrazenyRozvrh) {
		this.predmetyOboruSettings = predmetyOboruSettings;

		// The plan schedule cache is always cleared, so the new subject filter applies on the next
		// load.
		REStaticAccess.getInstance().getRePlanManager().smazCacheRozvrhuPlanu();
		if (obnovovatZobrazenyRozvrh){
			Rozvrh celyRozvrhNajednou = GUIRozvrhManager.getInstance().getCelyRozvrhNajednou();
			// Reloads plan schedules for the whole schedule held by the manager.
			REStaticAccess.getInstance().getReRozvrhovaAkceManager().nactiRozvrhyPlanuRozvrhu(celyRozvrhNajednou, true);
			// Recomputes collisions for every action, since the reloaded plans can change which
			// actions collide.
			for (RozvrhovaAkce akce : celyRozvrhNajednou.getRoakce()){
				REStaticAccess.getInstance().getReCasoprostorManager().nastavKolizeAkce(akce, true);
			}
			//Pokud je hlavni rozvrh zobrazen dle studijniho planu, znovu se nacte do zobrazeni
			Rozvrh hlavniRozvrh = GUIRozvrhManager.getInstance().getHlavniRozvrh();
			// The main view is rebuilt only when its base search criterion is a study plan.
			if (hlavniRozvrh != null && hlavniRozvrh.getSearchCriterium() != null && hlavniRozvrh.getSearchCriterium().getBaseCriterium() instanceof StudijniPlan){
				REStaticAccess.getInstance().getToolRozvrh().nastavRozvrhDleItem(hlavniRozvrh.getSearchCriterium().getBaseCriterium());
			}
		}
		// Runs whether or not the schedule was refreshed.
		this.onMinorChange();
	}

	public boolean isComboBoxesEditable() {
		return comboBoxesEditable;
	}

	public void setComboBoxesEditable(boolean comboBoxesEditable) {
		this.comboBoxesEditable = comboBoxesEditable;
		this.onMinorChange();
	}

	public boolean isJenMojeAkce() {
		return jenMojeAkce;
	}

	public void setJenMojeAkce(boolean jenMojeAkce) {
		this.jenMojeAkce = jenMojeAkce;
		this.onMinorChange();
	}

	public boolean isVseNaVelka() {
		return vseNaVelka;
	}

	public void setVseNaVelka(boolean vseNaVelka) {
		this.vseNaVelka = vseNaVelka;
		this.onMinorChange();
	}

	public void setStaticCacheObdobi(Cache staticCacheObdobi) {
	    this.staticCacheObdobi = staticCacheObdobi;
    }

	/**
	 * Reloads every cache behind a modal progress dialog. It must not be called on the event
	 * thread, since invokeAndWait below throws there. Unlike setNoveObdobi, it keeps the open
	 * period and adds no undo step.
	 */
	public void refreshCaches() {
		Workspace.getInstance().setCursorWorking();

		//Otevreni loading okna (ala prihlasovaci dialog)
		ToolLogin toolLogin = null;
		JDialog loginFrame = null;
		toolLogin = new ToolLogin();
		toolLogin.setMaxMessageCount(9);
		toolLogin.setNowLoading();
		loginFrame = new JDialog(Workspace.getInstance().getFrame(), "IS/STAG Editor rozvrhu - obnovení dat z databáze", true);
		loginFrame.add(toolLogin.getMainPanel());
		loginFrame.pack();
		loginFrame.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		loginFrame.setLocation((screenSize.width - loginFrame.getWidth()) / 2,
				(screenSize.height - loginFrame.getHeight()) / 2);
		loginFrame.setCursor(Workspace.CURSOR_WORKING);

		final JDialog visibleFrame = loginFrame;
		// Same modal dialog pattern as in setNoveObdobi: shown from its own thread so that loading
		// can go on.
		new Thread() {
			public void run() {
				visibleFrame.setVisible(true);
			}
		}.start();


		// staticCache is cleared only here; staticCacheRok is not among the caches cleared.
		staticCache.clear();
		staticCacheObdobi.clear();
		dynamicCache.clear();
		rozvrhoveAkceCache.clear();

		//Znovunatazeni caches
		RozvrhEditorApplicationContext.preloadInfo(this);
		RozvrhEditorApplicationContext.preloadObdobiInfo(this);

		try {
			SwingUtilities.invokeAndWait(new Runnable() {
				@Override
				public void run() {
					// A full broadcast, so views redraw from the reloaded data once initialization
					// is done.
					CommonProgramSettings.this.onChange();
				}
			});
		} catch (final InterruptedException e) {
			logger.error(e);
		} catch (InvocationTargetException e) {
			logger.error(e.getTargetException());
		}


		// Hiding the dialog unblocks its showing thread; dispose then frees its window resources.
		loginFrame.setVisible(false);
		loginFrame.dispose();
		toolLogin.setNullInstance();

		Workspace.getInstance().setCursorNormal();

	}



	public boolean isKolizeJenVlastnik() {
		return kolizeJenVlastnik;
	}

	public void setKolizeJenVlastnik(boolean kolizeJenVlastnik) {
		this.kolizeJenVlastnik = kolizeJenVlastnik;
		this.onMinorChange();
	}
	
	/**
	 * Returns true if Demo version of application.
	 * @return
	 */
	public static boolean isDemo() {
	    // A fixed flag, independent of the instance state.
	    return Updater.IS_DEMO;
	}
	
	/**
	 * Returns true if Lite version of application.
	 * @return
	 */
	public static boolean isLite() {
		// False when the running version is unknown.
		return Updater.getThisVersion() != null && Updater.getThisVersion().isLiteVersion();
	}
	
	public Integer getDialogyOpen() {
		return dialogyOpen;
	}

	public void setDialogyOpen(Integer dialogyOpen) {
		// Stored without any change message.
		this.dialogyOpen = dialogyOpen;
	}

	public int getKontrolyPocetSloupecku() {
		return kontrolyPocetSloupecku;
	}

	public void setKontrolyPocetSloupecku(int kontrolyPocetSloupecku) {
		// Stored without any change message.
		this.kontrolyPocetSloupecku = kontrolyPocetSloupecku;
	}

	public void setReUndoManager(REUndoManager reUndoManager) {
	    this.reUndoManager = reUndoManager;
    }



	public boolean isIgnorovatNeschvalenePozadavky() {
		return ignorovatNeschvalenePozadavky;
	}

	public void setIgnorovatNeschvalenePozadavky(
			boolean ignorovatNeschvalenePozadavky) {
		// Returns before storing or messaging when the value is unchanged.
		if (this.ignorovatNeschvalenePozadavky == ignorovatNeschvalenePozadavky){
			return;
		}
		
		this.ignorovatNeschvalenePozadavky = ignorovatNeschvalenePozadavky;
		this.onMinorChange();
	}

	public boolean isUvazovatPrefMist() {
		return uvazovatPrefMist;
	}

	public void setUvazovatPrefMist(boolean uvazovatPrefMist) {
		// Same early return as above, so a repeated value sends no message.
		if (this.uvazovatPrefMist == uvazovatPrefMist){
			return;
		}
		
		this.uvazovatPrefMist = uvazovatPrefMist;
		this.onMinorChange();
	}

	public ParametryNovychAkci getParametryNovychAkci() {
		// Returns the live parameters object; there is no setter.
		return parametryNovychAkci;
	}

	public boolean isOdebratPresunuteAkceList() {
		return odebratPresunuteAkceList;
	}

	public void setOdebratPresunuteAkceList(boolean odebratPresunuteAkceList) {
		// Stored without any change message.
		this.odebratPresunuteAkceList = odebratPresunuteAkceList;
	}

	public void setStaticCacheRok(Cache staticCacheRok) {
		// Injected like the other caches and cleared in setNoveObdobi only on a year change.
		this.staticCacheRok = staticCacheRok;
	}


}
