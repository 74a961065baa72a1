/*
 * Exports the editor's timetables either to a PDF file or to a ZIP of HTML pages, depending on the
 * print parameters. printRozvrh shows a save dialog on the calling thread and then starts a worker
 * thread. The worker pauses undo recording, background jobs, messaging and the editable view while
 * internalPrint runs a generator, and it restores all of them in a finally block. The generator
 * pulls timetables one at a time from the inner RERozvrhSource. On the Swing thread, that source
 * loads each entity into the live editor and copies its time series, Y axis rows, action widgets
 * and unplaced actions into a new Rozvrh. The collaborators are injected through setters and are
 * used without null checks, so all of them must be set before printing.
 */
package cz.zcu.stag.rozvrheditor.print;

import cz.zcu.portlets.HelperFunctions;
import cz.zcu.stag.beans.ciselniky.CasovaRada;
import cz.zcu.stag.commons.rozvrh.Rozvrh;
import cz.zcu.stag.commons.rozvrh.RozvrhForShow;
import cz.zcu.stag.commons.rozvrh.RozvrhShowParam;
import cz.zcu.stag.commons.rozvrh.input.RozvrhInputParam;
import cz.zcu.stag.commons.rozvrh.items.RozvrhOsaYItemCustom;
import cz.zcu.stag.commons.rozvrh.print.RPPDFGenerator;
import cz.zcu.stag.commons.rozvrh.print.RPRozvrhSource;
import cz.zcu.stag.rozvrheditor.core.CommonProgramSettings;
import cz.zcu.stag.rozvrheditor.gui.osay.OsaY;
import cz.zcu.stag.rozvrheditor.gui.osay.OsaYItemWidget;
import cz.zcu.stag.rozvrheditor.gui.osay.OsaYItemWidgetTop;
import cz.zcu.stag.rozvrheditor.gui.rozvrh.GUIRozvrhAkce;
import cz.zcu.stag.rozvrheditor.gui.rozvrh.GUIRozvrhAkceWidget;
import cz.zcu.stag.rozvrheditor.gui.rozvrh.GUIRozvrhLayer;
import cz.zcu.stag.rozvrheditor.gui.rozvrh.GUIRozvrhManager;
import cz.zcu.stag.rozvrheditor.gui.rozvrh.TabulkovaAkce;
import cz.zcu.stag.rozvrheditor.gui.rozvrh.subinfo.GUIRozvhAkceSubInfo;
import cz.zcu.stag.rozvrheditor.gui.rozvrh.subinfo.GUIRozvhAkceSubInfoCas;
import cz.zcu.stag.rozvrheditor.gui.rozvrh.subinfo.GUIRozvhAkceSubInfoGrupIdno;
import cz.zcu.stag.rozvrheditor.gui.rozvrh.subinfo.GUIRozvhAkceSubInfoKontroly;
import cz.zcu.stag.rozvrheditor.gui.rozvrh.subinfo.ZobrazitRASubInfoBean;
import cz.zcu.stag.rozvrheditor.gui.tools.ToolProgressBar;
import cz.zcu.stag.rozvrheditor.gui.view.EditorView;
import cz.zcu.stag.rozvrheditor.gui.workspace.Workspace;
import cz.zcu.stag.rozvrheditor.logic.beans.search.EntitySearchableToRozvrh;
import cz.zcu.stag.rozvrheditor.logic.beans.search.RozvrhSearchCriterium;
import cz.zcu.stag.rozvrheditor.logic.beans.search.SearchableToRozvrh;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.CasovaRadaItem;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.PredmetPlanu;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.RozvrhovaAkce;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.StudijniPlan;
import cz.zcu.stag.rozvrheditor.logic.managers.RERozvrharManager;
import cz.zcu.stag.rozvrheditor.logic.tasks.RETaskManager;
import cz.zcu.stag.rozvrheditor.logic.undo.REUndoManager;
import cz.zcu.stag.rozvrheditor.messages.MessageSender;
import cz.zcu.stag.rozvrheditor.utils.GUIUtils;
import cz.zcu.stag.rozvrheditor.utils.SystemUtils;
import cz.zcu.util.resources.ResourceInfo;

import java.awt.Color;
import java.awt.Font;
import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.filechooser.FileNameExtensionFilter;

import org.apache.log4j.Logger;
import org.netbeans.api.visual.widget.Widget;

/**
 * Keeps no per-print state of its own apart from the shared file chooser; each print gets its own
 * worker thread and its own RERozvrhSource.
 */
public class PrintUtils {

    private static final Logger logger = Logger.getLogger(PrintUtils.class);
    private static final boolean isDebugEnabled = logger.isDebugEnabled();

    /**
     * One chooser is reused for every print, so the directory picked last time is offered again
     * next time.
     */
    private final JFileChooser fc = new JFileChooser();
    private GUIRozvrhManager guiRozvrhManager;
    private CommonProgramSettings commonProgramSettings;
    private RERozvrharManager reRozvrharManager;
    private REUndoManager reUndoManager;
    private RETaskManager reTaskManager;
    private ToolProgressBar toolProgressBar;

    public PrintUtils() {
    }

    /**
     * Returns straight away: the save dialog runs on the caller's thread, but the actual export
     * runs on a new thread that nobody waits for.
     */
    public void printRozvrh(final PrintParams printParams) {
        // A null parameter set or an empty entity list prints nothing and opens no dialog.
        if (printParams == null || HelperFunctions.isEmpty(printParams.getEntities())) {
            return;
        }
        final File destinationFile = getDestinationFile(printParams);
        // A null file means the user cancelled or closed the save dialog.
        if (destinationFile == null) {
            return;
        }
        // The anonymous thread keeps the replaced editor view in backupView, so the finally block
        // can reactivate it only if it was actually created.
        Thread printThread = new Thread() {
            private EditorView backupView = null;

            @Override
            public void run() {
                // The call returns the previous flag, so the finally block can restore the
                // caller's setting instead of forcing it to false.
                boolean backupNepridavat = reUndoManager.nastavTedNepridavatPolozky(true);
                try {
                    // nastaveni progressBar
                    toolProgressBar.showIt(true, true, printParams.getEntities().size());
                    // vypnu prijimani jobu nad rozvrhy
                    reTaskManager.nastavIgnoreNewBackgroundWork(true);
                    // vypnu editor
                    backupView = new EditorView(true);
                    // zbledne vse
                    GUIUtils.setPrintActive(true);
                    // pozastavim posilani zprav
                    MessageSender.getInstance().setPosilaniPauznuto(true);
                    // a jde se tisknout
                    internalPrint(printParams, destinationFile);
                } finally {
                    // poslani uloh povoleno
                    MessageSender.getInstance().setPosilaniPauznuto(false);
                    // schovam progressBar
                    toolProgressBar.close();
                    // povolim prijimani jobu nad rozvrhy
                    reTaskManager.nastavIgnoreNewBackgroundWork(false);
                    // a pusti se zase stary editor
                    if (backupView != null) {
                        // setAsActiveView touches Swing components, so it runs on the event
                        // thread. It also finishes before the print dimming is switched off and
                        // the workspace is repainted, so the repaint shows the restored view.
                        try {
                            SwingUtilities.invokeAndWait(new Runnable() {
                                public void run() {
                                    backupView.setAsActiveView(false);
                                }
                            });
                        } catch (InterruptedException e) {
                            // An interrupt is only logged. The remaining restore steps in the
                            // finally block still run.
                            logger.error(e);
                        } catch (InvocationTargetException e) {
                            // Logs the exception thrown inside setAsActiveView itself, not the
                            // wrapper.
                            logger.error(e.getTargetException());
                        }
                    }
                    // zruseni zbledleho zobrazeni
                    GUIUtils.setPrintActive(false);
                    // obnovim zobrazeni rozvrhu
                    Workspace.getInstance().myRepaintAll();
                    // obnovim puvodni nastaveni ukladani do undo
                    reUndoManager.nastavTedNepridavatPolozky(backupNepridavat);
                }
            }
        };
        // spust vlakno
        printThread.start();
    }

    /**
     * Suggests a file name and returns the file the user confirmed, with the proper extension, or
     * null on cancel.
     */
    private File getDestinationFile(PrintParams printParams) {
        // Every print type other than TISK_PDF gets ZIP naming and a ZIP filter.
        boolean isPdf = (printParams.getTypTisku() == PrintParams.TISK_PDF);
        String nazevUpper = isPdf ? "PDF" : "ZIP";
        String nazevLower = isPdf ? "pdf" : "zip";
        String rozvrhTitle = "rozvrh";
        // The entity caption becomes the name only for a single, non-recursive entity. Several
        // entities, or recursive mode, fall back to "rozvrh".
        if (printParams.getEntities().size() == 1 && !printParams.isRecursive()) {
            SearchableToRozvrh ent = (SearchableToRozvrh) printParams.getEntities().get(0);
            rozvrhTitle = ent.getFilterCaption();
        }
        // Separators and spaces are made file-safe. For example, the caption "KIV/ABC 1.x" becomes
        // "KIV-ABC_1-x". The year R and semester S are then appended as "_R_S", and diacritics are
        // stripped.
        String fn = rozvrhTitle.replace('/', '-').replace(' ', '_').replace('.', '-').replace(',', '-').replace(':', '-').replace('\\', '-');
        fn += "_" + commonProgramSettings.getVybranyRok() + "_" + commonProgramSettings.getVybranySemestr();
        fn = HelperFunctions.removeDiakritika(fn);
        fc.setDialogTitle("Uložení souboru " + nazevUpper);
        fc.setFileFilter(new FileNameExtensionFilter("Soubory " + nazevUpper, nazevLower));
        fc.setSelectedFile(new File(fn + "." + nazevLower));
        File selectedFile = null;
        int res = fc.showSaveDialog(Workspace.getInstance().getFrame());
        // Any result other than approval leaves selectedFile null.
        if (res == JFileChooser.APPROVE_OPTION) {
            selectedFile = fc.getSelectedFile();
            // pokud soubor nekonci spravnou priponou, doplnim ji
            if (!selectedFile.getAbsolutePath().toLowerCase().endsWith("." + nazevLower)) {
                selectedFile = new File(selectedFile.getAbsolutePath() + "." + nazevLower);
            }
        }
        return selectedFile;
    }

    /**
     * Runs on the worker thread. It writes the chosen format, deletes the file if the user
     * cancelled through the progress bar, and reports any exception in a dialog instead of
     * throwing it.
     */
    private void internalPrint(PrintParams printParams, File selectedFile) {
        boolean isPdf = (printParams.getTypTisku() == PrintParams.TISK_PDF);
        boolean isHtml = (printParams.getTypTisku() == PrintParams.TISK_HTML);
        try {
            if (isPdf) {
                // Each print gets a new source, so its index and entity lists start empty.
                RPPDFGenerator generator = new RPPDFGenerator(new RERozvrhSource(printParams));
                generator.setPaperSize(printParams.getPaperSize());
                generator.setPrazdneRadky(printParams.isPrazdneRadky());
                FileOutputStream fileOutputStream = new FileOutputStream(selectedFile);
                generator.generatePDF(fileOutputStream);
                fileOutputStream.close();
                // The finished PDF is opened by the system viewer only if printing was not
                // cancelled.
                if (!toolProgressBar.isInterrupted()) {
                    SystemUtils.executePDF(selectedFile.getAbsolutePath());
                }
            } else if (isHtml) {
                RPHtmlGenerator generator = new RPHtmlGenerator(new RERozvrhSource(printParams));
                generator.setRozvrhTitle(printParams.getTitle());
                generator.setRozvrhPopis(printParams.getPopis());
                generator.setPrazdneRadky(printParams.isPrazdneRadky());
                // The HTML generator writes all pages into the ZIP file itself, given only the
                // target file.
                generator.generateZIP(selectedFile);
            }
            // This check follows both branches, so a cancelled PDF or ZIP is removed after the
            // generator returns.
            if (toolProgressBar.isInterrupted()) {
                // tisk byl prerusen, nedokonceny soubor smazu
                selectedFile.delete();
            }
        } catch (Exception e) {
            // Any failure, including file creation, is logged and then shown to the user with the
            // exception message.
            logger.error("Chyba pri tisku rozvrhu", e);
            JOptionPane.showMessageDialog(Workspace.getInstance().getFrame(), "Tisk rozvrhu bohužel skončil chybou: " + e.getMessage());
        }
    }

    /**
     * Injects the task manager that the worker thread uses to block new background work while
     * printing.
     */
    public void setReTaskManager(RETaskManager reTaskManager) {
        this.reTaskManager = reTaskManager;
    }

    /**
     * Feeds the generator one timetable per call. It also tracks which referenced entities, such
     * as linked plans or subjects, still need their own page in recursive mode.
     */
    public class RERozvrhSource implements RPRozvrhSource {
        /**
         * Counts the timetables handed out so far. Values below the number of requested entities
         * select those entities in order; later values come from the extra queue.
         */
        private int index = 0;
        private PrintParams printParams;
        /**
         * Entities already printed, collected through entityIsPrinted.
         */
        private List<SearchableToRozvrh> generatedEntities = new ArrayList<SearchableToRozvrh>(8);
        /**
         * Entities referenced by printed pages but not printed yet; the HTML generator is fed from
         * the head of this list.
         */
        private List<SearchableToRozvrh> mustGenerateEntities = new ArrayList<SearchableToRozvrh>(8);

        /**
         * Created only by PrintUtils, one instance per print run.
         */
        private RERozvrhSource(PrintParams printParams) {
            this.printParams = printParams;
        }

        // pridani na seznam entit k vygenerovani rozvrhu
        public void addReferenceToEntity(SearchableToRozvrh entity) {
            // Outside recursive mode, references are ignored. Inside it, an entity is queued only
            // if it is neither printed nor already queued, as judged by equals, so each entity is
            // queued at most once.
            if (printParams.isRecursive()) {
                if (!generatedEntities.contains(entity) && !mustGenerateEntities.contains(entity)) {
                    mustGenerateEntities.add(entity);
                }
            }
        }

        // entita jiz byla vygenerovana
        public void entityIsPrinted(SearchableToRozvrh entity) {
            // Records the entity as done and drops it from the queue; removing an entity that is
            // not queued changes nothing.
            if (!generatedEntities.contains(entity)) {
                generatedEntities.add(entity);
            }
            // Removing the entity here is what advances the queue, because
            // getDodatecnyRozvrhProGenerator always reads its head without removing it.
            mustGenerateEntities.remove(entity);
        }

        /**
         * Recursive mode allows a reference to any entity. Otherwise, a reference is allowed only
         * to an entity that was itself requested.
         */
        public boolean mayCreateReference(EntitySearchableToRozvrh entity) {
            return printParams.isRecursive() || printParams.getEntities().contains(entity);
        }

        /**
         * Returns the live list, so the caller sees later additions.
         */
        public List<SearchableToRozvrh> getGeneratedEntities() {
            return generatedEntities;
        }

        public List<SearchableToRozvrh> getMustGenerateEntities() {
            return mustGenerateEntities;
        }

        /**
         * Carries the built timetable out of invokeAndWait, because a Runnable cannot return a
         * value.
         */
        private class InternalRunnable implements Runnable {
            private RozvrhForShow result = null;
            private Object generator;

            private InternalRunnable(Object generator) {
                this.generator = generator;
            }

            public void run() {
                // The result field is read by getNextRozvrh only after invokeAndWait returns, so
                // the value written on the event thread is visible to the worker.
                result = internalGetNextRozvrh(generator);
            }
        }

        // vytvoreni rozvrhu probiha v threadu UI, protoze pracuje s layery rozvrhu
        public RozvrhForShow getNextRozvrh(Object generator) {
            // Null is returned for a cancel, for the end of the data and for any failure; both
            // exception types below are logged and also end in null.
            RozvrhForShow result = null;
            try {
                InternalRunnable internalRunnable = new InternalRunnable(generator);
                // Blocks the worker until the event thread has loaded the entity and built its
                // copy.
                SwingUtilities.invokeAndWait(internalRunnable);
                result = internalRunnable.result;
            } catch (InterruptedException e) {
                logger.error(e);
            } catch (InvocationTargetException e) {
                logger.error("Pri exportu", e.getTargetException());
            }
            return result;
        }

        /**
         * Loads the next entity into the editor, then rebuilds what the editor shows as a
         * standalone Rozvrh with print parameters. It returns null when the print is cancelled,
         * when no entity is left, or on an error.
         */
        private RozvrhForShow internalGetNextRozvrh(Object generator) {
            // A cancel through the progress bar ends the data stream without loading anything
            // further.
            if (toolProgressBar.isInterrupted()) {
                return null;
            }
            // The progress maximum grows in recursive mode. For example, 3 requested entities, 1
            // queued and 2 already printed give a maximum of 3 + 1 + 2 = 6.
            int celkovyPocet = printParams.getEntities().size();
            if (printParams.isRecursive()) {
                celkovyPocet += mustGenerateEntities.size() + generatedEntities.size();
            }
            toolProgressBar.nastavPositionMaximum(index, celkovyPocet);
            // zkusim ziskat dalsi entitu
            if (index >= printParams.getEntities().size()) {
                SearchableToRozvrh dodatecnyRozvrhProGenerator = getDodatecnyRozvrhProGenerator(generator);
                if (dodatecnyRozvrhProGenerator == null) {
                    // nebudu nic generovat
                    return null;
                } else {
                    // Loading replaces the editor's current timetable; everything below reads the
                    // editor after this load.
                    getSearchCriteriumForEntity(dodatecnyRozvrhProGenerator);
                }
            } else {
                SearchableToRozvrh searchableToRozvrh = (SearchableToRozvrh) printParams.getEntities().get(index);
                getSearchCriteriumForEntity(searchableToRozvrh);
            }
            // zvysim index
            index++;

            // prevedu casovou radu z editoru
            CasovaRada rada = new CasovaRada();
            // Converts the editor's time series into the commons bean. Each item keeps its hour
            // and start and end times and is tagged with the source series code.
            cz.zcu.stag.rozvrheditor.logic.beans.stag.CasovaRada srcRada = guiRozvrhManager.getGuiPanelRozvrh().getGuiCasovaRada().getCasovaRada();
            for (CasovaRadaItem item : srcRada.getPolozky()) {
                cz.zcu.stag.beans.ciselniky.CasovaRadaItem newItem = new cz.zcu.stag.beans.ciselniky.CasovaRadaItem(srcRada.getKod(), item.getHodina(), item.getCasOd(), item.getCasDo());
                rada.getPolozky().add(newItem);
            }
            // The info text is taken from the whole loaded timetable and is later passed as the
            // page's text info when it is not null.
            String info = guiRozvrhManager.getCelyRozvrhNajednou().getInfo();

            SearchableToRozvrh baseCriterium = null;
            // nazev rozvrhu
            String rozvrhTitle = guiRozvrhManager.getLayers().getLayerRozvrh().getName();
            // Each link of the chain is checked for null, so a missing main timetable or criterion
            // leaves baseCriterium null.
            if (guiRozvrhManager.getHlavniRozvrh() != null && guiRozvrhManager.getHlavniRozvrh().getSearchCriterium() != null && guiRozvrhManager.getHlavniRozvrh().getSearchCriterium().getBaseCriterium() != null) {
                baseCriterium = guiRozvrhManager.getHlavniRozvrh().getSearchCriterium().getBaseCriterium();
            }
            if (baseCriterium instanceof StudijniPlan) {
                StudijniPlan plan = (StudijniPlan) baseCriterium;
                // The title has the form "form/type - field name (field number-specialization
                // number)".
                rozvrhTitle = plan.getFormaValue() + "/" + plan.getTypValue() + " - " + plan.getNazevOboru() + " (" + plan.getCisloOboru() + "-" + plan.getCisloSpecializace() + ")";
            }

            OsaY osaY = guiRozvrhManager.getGuiPanelRozvrh().getOsaY();
            try {
                CommonProgramSettings commonProgramSettings = CommonProgramSettings.getInstance();
                String rocnik = null;
                String statuty = null;
                if (baseCriterium instanceof StudijniPlan) {
                    // The year of study and the statutes are filled in only for study plans; any
                    // other criterion passes null for both.
                    rocnik = commonProgramSettings.getPredmetyOboruSettings().getRocnik().toString();
                    statuty = "";
                    // Joins the statutes with ", ", so ["A","B"] gives "A, B". An empty list gives
                    // "-".
                    for (String s : commonProgramSettings.getPredmetyOboruSettings().getStatutList()) {
                        if (statuty.length() > 0) {
                            statuty += ", ";
                        }
                        statuty += s;
                    }
                    if (statuty.length() == 0) {
                        statuty = "-";
                    }
                }
                RERozvrhInputParam inputParam = new RERozvrhInputParam(baseCriterium, rozvrhTitle, commonProgramSettings.getVybranyRok(), commonProgramSettings.getVybranySemestr(), rocnik, statuty);
                // Print output ignores the display deadline of timetable actions and always uses
                // the graphic layout.
                inputParam.setIgnorovatDeadlineZobrazeniRA(true);
                inputParam.setTypZobrazeni(RozvrhInputParam.TYP_ZOBRAZENI_GRAFICKE);

                Rozvrh rozvrh = new Rozvrh();
                // Starts from an empty item list; the axis rows and items are copied in below.
                rozvrh.initialize(null, inputParam, new ArrayList<>(32));

                // zkopiruju ze skutecneho rozvrhu prvky pro osu Y
                if (osaY.isSingleOsa()) {
                    // Single axis: one printed row per axis item, named by that item.
                    for (OsaYItemWidget osaYItem : guiRozvrhManager.getGuiPanelRozvrh().getOsaY().getItems()) {
                        RozvrhOsaYItemCustom osaItem = new RozvrhOsaYItemCustom(rozvrh, osaYItem.getNazev());
                        rozvrh.getOsaY().getItems().add(osaItem);
                    }
                } else {
                    // Two-level axis: each leaf becomes a row named "top - leaf", so the hierarchy
                    // is flattened into one row list. This cast relies on every top item being an
                    // OsaYItemWidgetTop in this mode.
                    for (OsaYItemWidget osaYItemTop : guiRozvrhManager.getGuiPanelRozvrh().getOsaY().getItems()) {
                        for (OsaYItemWidget osaYItem : ((OsaYItemWidgetTop) osaYItemTop).getItems()) {
                            RozvrhOsaYItemCustom osaItem = new RozvrhOsaYItemCustom(rozvrh, osaYItemTop.getNazev() + " - " + osaYItem.getNazev());
                            rozvrh.getOsaY().getItems().add(osaItem);
                        }
                    }
                }

                // Actions from every layer are printed, not only from the main layer.
                for (int i = 0; i < guiRozvrhManager.getLayers().size(); i++) {
                    GUIRozvrhLayer layer = guiRozvrhManager.getLayers().getLayer(i);
                    // zkopiruju akce ze vsech layeru
                    for (GUIRozvrhAkce guiAkce : layer.getGuiRozvrhAkceList()) {
                        RozvrhovaAkce roakce = guiAkce.getRoakce();
                        // pro kazdy widget akce jedna polozka rozvrhu
                        for (GUIRozvrhAkceWidget akceWidget : guiAkce.getWidgets()) {
                            String osaYCaption;
                            if (osaY.isSingleOsa()) {
                                // The caption uses the same naming as the axis rows built above,
                                // so that each item lines up with the row it sits on.
                                osaYCaption = akceWidget.getRadekWidget().getParent().getNazev();
                            } else {
                                osaYCaption = akceWidget.getRadekWidget().getParent().getParent().getNazev() + " - " + akceWidget.getRadekWidget().getParent().getNazev();
                            }
                            // One printed item is made per widget, so an action drawn in several
                            // places appears several times, each in its normal background colour.
                            RERozvrhItem reRozvrhItem = new RERozvrhItem(rada, roakce, guiAkce.getNormalBackgroundColor(), osaYCaption);
                            boolean jizZobrazenaGrupa = false;
                            // Only subinfo children become text lines; any other child widget is
                            // skipped.
                            for (Widget w : akceWidget.getChildren()) {
                                if (!(w instanceof GUIRozvhAkceSubInfo)) {
                                    continue;
                                }
                                GUIRozvhAkceSubInfo subInfo = (GUIRozvhAkceSubInfo) w;
                                if (subInfo instanceof GUIRozvhAkceSubInfoCas) {
                                    // casovy subinfo se netiskne
                                    continue;
                                }
                                // The flag is set before the visibility check, so even a hidden
                                // group subinfo suppresses the fallback "Skupina" line.
                                if (subInfo instanceof GUIRozvhAkceSubInfoGrupIdno) {
                                    jizZobrazenaGrupa = true;
                                }

                                if (!subInfo.isShowing()) {
                                    continue;
                                }
                                // A font with the bold style bit uses the bold font file; any
                                // other font uses the regular one. Every line is printed at 7
                                // points.
                                String fontName = "arialbd.ttf";
                                if ((subInfo.getFont().getStyle() & Font.BOLD) == 0) {
                                    fontName = "arial.ttf";
                                }
                                RERozvrhItemInfoLineCustom infoLine = new RERozvrhItemInfoLineCustom(reRozvrhItem, subInfo.getLabelForPrint(), subInfo);
                                infoLine.setFontName(fontName);
                                infoLine.setFontSize(7f);
                                reRozvrhItem.addInfoLine(infoLine);
                            }
                            // pridani skupiny, pokud nebyla zobrazena
                            if (!jizZobrazenaGrupa && roakce.getGrupIdno() != null) {
                                RERozvrhItemInfoLineCustom infoLine = new RERozvrhItemInfoLineCustom(reRozvrhItem, "Skupina: " + roakce.getGrupIdno().toString(), null);
                                infoLine.setFontName("arial.ttf");
                                infoLine.setFontSize(7f);
                                reRozvrhItem.addInfoLine(infoLine);
                            }
                            // Each item is added with a null first argument, as all items are in
                            // this method.
                            rozvrh.addRozvrhItem(null, reRozvrhItem);
                        }
                    }
                }
                List<String> customColumns = null;
                // Actions that are not placed in the grid come from the table in the a posteriori
                // tool.
                List<TabulkovaAkce> nezobrazene = guiRozvrhManager.getToolAposteriorni().getAkceTable().getData().unwrap();
                // When there are no unplaced actions, customColumns stays null and no extra table
                // columns are set.
                if (nezobrazene != null && nezobrazene.size() > 0) {
                    List<ZobrazitRASubInfoBean> zobrazitRASubInfoBeans = guiRozvrhManager.getToolAposteriorni().getAkceTable().getZobrazeniRANastaveni().getItems();
                    customColumns = new ArrayList<String>(zobrazitRASubInfoBeans.size());
                    for (ZobrazitRASubInfoBean subInfoBean : zobrazitRASubInfoBeans) {
                        // sloupce kontrol a casu se netisknou
                        if (subInfoBean.getSubInfoClass().equals(GUIRozvhAkceSubInfoKontroly.class) || subInfoBean.getSubInfoClass().equals(GUIRozvhAkceSubInfoCas.class)) {
                            continue;
                        }
                        customColumns.add(subInfoBean.getNazevSloupce());
                    }
                    // zkopiruju akce co nejsou zobrazeny v rozvrhu
                    for (TabulkovaAkce tabulkovaAkce : nezobrazene) {
                        String osaYCaption = null;
                        // Unplaced actions have no row on the Y axis, so they print with a null
                        // caption and a white background.
                        RERozvrhItem reRozvrhItem = new RERozvrhItem(rada, tabulkovaAkce.getAkce(), Color.WHITE, osaYCaption);
                        for (GUIRozvhAkceSubInfo subInfo : tabulkovaAkce.getSubInfos()) {
                            // kontroly a cas se netisknou
                            if (subInfo instanceof GUIRozvhAkceSubInfoKontroly) {
                                continue;
                            }
                            if (subInfo instanceof GUIRozvhAkceSubInfoCas) {
                                continue;
                            }
                            String fontName = "arialbd.ttf";
                            if ((subInfo.getFont().getStyle() & Font.BOLD) == 0) {
                                fontName = "arial.ttf";
                            }
                            RERozvrhItemInfoLineCustom infoLine = new RERozvrhItemInfoLineCustom(reRozvrhItem, subInfo.getLabelForPrint(), subInfo);
                            infoLine.setFontName(fontName);
                            infoLine.setFontSize(7f);
                            reRozvrhItem.addInfoLine(infoLine);
                        }
                        rozvrh.addRozvrhItem(null, reRozvrhItem);
                    }
                }
                // nastavim jedinou casovou radu
                rozvrh.getOsaX().getCasoveRady().clear();
                rozvrh.getOsaX().getCasoveRady().add(rada);
                rozvrh.updateCasyProVykresleni();

                // The print header carries the name of the user who is currently logged in.
                RozvrhShowParam rozvrhShowParam = new RozvrhShowParam("Editor rozvrhu", reRozvrharManager.getAktualniUzivatel().getUsername(), 1, ResourceInfo.getResourceInfoCZ());
                rozvrhShowParam.setCustomTableColumns(customColumns);
                if (info != null) {
                    rozvrhShowParam.setTextInfo(info);
                }
                return new RozvrhForShow(rozvrh, rozvrhShowParam, null);
            } catch (Exception e) {
                logger.error("Chyba pri tisku rozvrhu", e);
                return null;
            }
        }

        /**
         * Builds a search criterion for the entity and loads it into the live editor. A subject of
         * a plan is replaced by its plan, so the whole plan's timetable is loaded. The editor's
         * action filter is reused when one is set.
         */
        private RozvrhSearchCriterium getSearchCriteriumForEntity(SearchableToRozvrh entity) {
            SearchableToRozvrh baseCriterium = entity;
            if (baseCriterium instanceof PredmetPlanu) {
                baseCriterium = ((PredmetPlanu) baseCriterium).getPlan();
            }
            RozvrhSearchCriterium searchCriterium = new RozvrhSearchCriterium(baseCriterium, guiRozvrhManager.getToolRozvrh().getFilterRoakce() == null ? null : guiRozvrhManager
                    .getToolRozvrh().getFilterRoakce().getFilter());
            // Loading goes through the editor's timetable tool, and the panel is revalidated so
            // that widget positions are up to date before they are copied.
            guiRozvrhManager.getToolRozvrh().loadRozvrh(searchCriterium, false);
            guiRozvrhManager.getGuiPanelRozvrh().validateAndRepaint();
            return searchCriterium;
        }

        /**
         * Picks the next queued entity, leaving it in the queue. The PDF generator and any other
         * non-HTML generator get only the requested entities.
         */
        private SearchableToRozvrh getDodatecnyRozvrhProGenerator(Object generator) {
            // vratim dalsi entitu ke generovani HTML stranek
            if (generator instanceof RPHtmlGenerator) {
                return (mustGenerateEntities.isEmpty()) ? null : mustGenerateEntities.get(0);
            }

            // pro ostatni generatory se nic dalsiho negeneruje
            return null;
        }

    }

    /**
     * The GUI manager is the source of the editor layers, the axis, the time series and the
     * unplaced actions that are printed.
     */
    public void setGuiRozvrhManager(GUIRozvrhManager guiRozvrhManager) {
        this.guiRozvrhManager = guiRozvrhManager;
    }

    /**
     * The settings provide the year and semester used in the suggested file name.
     */
    public void setCommonProgramSettings(CommonProgramSettings commonProgramSettings) {
        this.commonProgramSettings = commonProgramSettings;
    }

    /**
     * The timetable manager supplies the current user name shown in each printed header.
     */
    public void setReRozvrharManager(RERozvrharManager reRozvrharManager) {
        this.reRozvrharManager = reRozvrharManager;
    }

    /**
     * The undo manager is switched to not recording items while the editor is reloaded for
     * printing.
     */
    public void setReUndoManager(REUndoManager reUndoManager) {
        this.reUndoManager = reUndoManager;
    }

    /**
     * The progress bar shows the export's progress, and its interrupted flag is how the user
     * cancels printing.
     */
    public void setToolProgressBar(ToolProgressBar toolProgressBar) {
        this.toolProgressBar = toolProgressBar;
    }

}
