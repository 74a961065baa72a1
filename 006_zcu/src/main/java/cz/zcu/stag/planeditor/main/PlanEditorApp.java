package cz.zcu.stag.planeditor.main;

import cz.zcu.stag.planeditor.beans.PlanEditorSettingsBean;
import cz.zcu.stag.planeditor.dao.CiselnikManager;
import cz.zcu.stag.planeditor.gui.tools.ToolPlanEditorLogin;
import cz.zcu.stag.swingapp.gui.windows.ToolLogin;
import cz.zcu.stag.swingapp.main.Application;
import cz.zcu.stag.swingapp.main.Workspace;
import cz.zcu.stag.swingapp.messages.MessageSender;
import cz.zcu.util.resources.ResourceInfo;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;
import java.awt.Window;
import java.awt.dnd.DragSourceAdapter;
import java.awt.dnd.DragSourceDragEvent;
import java.awt.dnd.DragSourceDropEvent;
import java.awt.dnd.DragSourceListener;
import java.awt.dnd.DragSourceMotionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;
import java.awt.image.BufferedImage;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Properties;

import javax.swing.SwingUtilities;

import org.apache.log4j.Logger;

/**
 * Hlavní třída aplikace plán editoru
 * 
 * 
 */
public class PlanEditorApp extends Application {

  /**
   * Resource info pro zjištění příslušnosti tříd k lokalizačním souborům
   */
  private static final ResourceInfo RESOURCE_INFO = ResourceInfo.getResourceInfo("cz.zcu.stag.planeditor.nl.planeditor",
      new Locale("cs"));

  /**
   * Logger pro logování v této třídě
   */
  @SuppressWarnings("unused")
  private Logger logger = Logger.getLogger(PlanEditorApp.class);

  /**
   * true, pokud je povoleno logovací úroveň debug
   */
  @SuppressWarnings("unused")
  private boolean isDebugEnabled = logger.isDebugEnabled();

  /**
   * Role, ve kterých se smí přihlašovat uživatelé tohoto konkrétního programu.
   */
  private static final List<String> SUPPORTED_ROLES = Arrays.asList("FA",
      "AD",
      "AL",
      "PR"
  );

  /**
   * Posluchač pro tažení uzlu s momentálně tažených dat
   */
  private WindowMovingDragSourceListener dragWindowListener;

  /**
   * Aktuální obrázek s vykreslenými daty táhnutého uzlu
   */
  private Image dragImage;

  /**
   * Základní (plovoucí, skrytý) dialog pro tažení uzlů (kreslí obrázek s vykreslenými daty uzlu)
   */
  private Window dragWindow = new Window(this.getMainAppFrame()) {

    @Override
    public void paint(Graphics g) {
      // Draws the node image set by setDraggedImage at the window origin; the window size is set
      // to the image size, so the whole image fills it.
      g.drawImage(dragImage, 0, 0, this);
    }
  };

  /**
   * Nastavení velikosti dragWindow a vytvoření podpůrného posluchače táhnutí
   */
  public PlanEditorApp() {
    // A 1x1 placeholder size; setDraggedImage later resizes the window to the dragged image.
    this.dragWindow.setSize(1, 1);
    this.dragWindow.setBackground(Color.BLACK);
    // The listener is built after the window exists, because it keeps that window for positioning;
    // one window and one listener serve all drags of this instance.
    this.dragWindowListener = new WindowMovingDragSourceListener(this.dragWindow);
  }

  @Override
  public Workspace getWorkspace() {
    return SPEWorkspace.getInstance();
  }

  @Override
  public void createProgramSettingsBean() {
    this.setProgramSettingsBean(new PlanEditorSettingsBean());
  }

  @Override
  public void initializeApplication(String[] args, boolean testRun, Properties testRunProperties) {
    CiselnikManager ciselnikManager = (CiselnikManager) this.getApplicationContext().getBean("ciselnikManager");
    // Fills the code-list cache before the GUI starts, so windows built later can read it.
    ciselnikManager.ensureCacheFilled();

    MessageSender.getInstance().autoInitRecipients(this.getApplicationContext());
  }

  public void runApplication(String[] args) {
    Runnable doCreateAndShowGUI = new Runnable() {

      public void run() {
        SPEWorkspace.createAndShowGUI(getProgramSettingsBean());
      }
    };
    // The GUI is built on the Swing event dispatch thread, as Swing requires.
    SwingUtilities.invokeLater(doCreateAndShowGUI);
  }

  @Override
  public ResourceInfo getResourceInfo() {
    return RESOURCE_INFO;
  }

  public String getHelpUrlPrefix() {
    return "http://help.example/napoveda/plan_editor/";
  }

  @Override
  public ToolLogin createToolLogin() {
    return new ToolPlanEditorLogin();
  }

  public String getApplicationEdition() {
    return "SPEd";
  }

  @Override
  public String getApplicationName() {
    return "PlanEditorDemo";
  }

  public String getHelpBaseId() {
    return "plan_editor_demo";
  }

  public List<String> getSupportedRoles() {
    return SUPPORTED_ROLES;
  }

  public String getAppContextPath() {
    return "config/spApplicationContext.xml";  
  }

  /**
   * Getter pro posluchač tažení. Potřebuje reference na aktuální instanci této třídy - singleton
   * 
   * @return dragWindowListener aktuální instance třídy
   */
  public static WindowMovingDragSourceListener getDragWindowListener() {
    // Requires the application singleton to be a PlanEditorApp; any other Application subclass
    // makes this cast throw ClassCastException.
    return ((PlanEditorApp)PlanEditorApp.getInstance()).dragWindowListener;
  }

  /**
   * Setter pro obrázek s vykreslenými daty táhnutého uzlu. Zároveň nastaví velikost draggingWindow
   * 
   * @param image image s vykreslenými nastavovanými daty
   */
  public static void setDraggedImage(BufferedImage image) {
    ((PlanEditorApp)PlanEditorApp.getInstance()).dragImage = image;
    ((PlanEditorApp)PlanEditorApp.getInstance()).dragWindow.setSize(image.getWidth(), image.getHeight());
    ((PlanEditorApp)PlanEditorApp.getInstance()).dragWindow.setVisible(true);
    ((PlanEditorApp)PlanEditorApp.getInstance()).dragWindow.repaint();
  }

  /**
   * Listener táhnutí
   * 
   * 
   */
  class WindowMovingDragSourceListener extends DragSourceAdapter implements DragSourceMotionListener, DragSourceListener, MouseMotionListener {

    private Window win;

    private boolean firstCall = true;

    /**
     * Vytvoří posluchač, který posouvá dané okno spolu s kurzorem
     * 
     * @param w daný dialog pro tažení
     */
    public WindowMovingDragSourceListener(Window w) {
      this.win = w;
    }

    @Override
    public void dragDropEnd(DragSourceDropEvent dsde) {
      // Hides the window and rearms firstCall so the next drag shows it again on its first move.
      this.win.setVisible(false);
      firstCall = true;
    }

    @Override
    public void dragMouseMoved(DragSourceDragEvent dsde) {
      Point p = dsde.getLocation();
      // Offsets the window 16 px right and down from the cursor so it does not sit under the
      // pointer; a drag at screen point (100, 200) puts the window at (116, 216).
      p.translate(16, 16);
      this.win.setLocation(p);
      // Shows the window only on the first move of a drag, so it appears at the cursor and not at
      // its previous location; dragDropEnd resets the flag for the next drag.
      if (this.firstCall) {
        this.win.setVisible(true);
        this.firstCall = false;
      }
    }

    @Override
    public void mouseDragged(MouseEvent e) {
      Point p = e.getLocationOnScreen();
      // Same 16 px offset as dragMouseMoved, but from the mouse event's screen position, so both
      // event sources place the window alike.
      p.translate(16, 16);
      this.win.setLocation(p);
      if (this.firstCall) {
        this.win.setVisible(true);
        this.firstCall = false;
      }
    }

    /**
     * Plain mouse movement without a drag must not move the window.
     */
    @Override
    public void mouseMoved(MouseEvent e) {
    }

  }

}
