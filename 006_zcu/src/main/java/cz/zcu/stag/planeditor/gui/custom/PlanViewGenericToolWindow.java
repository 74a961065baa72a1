/*
 * Base for tool windows that display one plan inside a scroll pane. The order of calls matters:
 * init creates mainPanel, setVizualizace supplies the plan, and prepareScene then registers for
 * messages and builds the view through the subclass's newInstance. Holding the middle mouse button
 * and dragging pans the viewport. A PlanDataChanged message that applies to this vizualizace makes
 * reloadStructure fetch the plan again and rebuild the view on the Swing event thread, carrying
 * PlanPanel settings over to the new view.
 */
package cz.zcu.stag.planeditor.gui.custom;

import cz.zcu.stag.planeditor.SPEStaticAccess;
import cz.zcu.stag.planeditor.beans.SPEPlan;
import cz.zcu.stag.planeditor.beans.SPEVizualizace;
import cz.zcu.stag.planeditor.dao.KontrolyManager;
import cz.zcu.stag.planeditor.gui.SPEGuiUtils;
import cz.zcu.stag.planeditor.gui.swing_widgets.PlanPanel;
import cz.zcu.stag.planeditor.messages.data_change.PlanDataChanged;
import cz.zcu.stag.swingapp.gui.tools.GenericToolWindow;
import cz.zcu.stag.swingapp.messages.GenericMessage;
import cz.zcu.stag.swingapp.messages.MessageRecipient;
import cz.zcu.stag.swingapp.messages.MessageSender;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

import org.apache.log4j.Logger;
import org.json.simple.JSONObject;

/**
 * Zakladni druh zobrazeni planu
 *
 */
public abstract class PlanViewGenericToolWindow extends GenericToolWindow implements MessageRecipient, MouseMotionListener, MouseListener {

  private Logger logger = Logger.getLogger(PlanViewGenericToolWindow.class);
  private boolean isDebugEnabled = logger.isDebugEnabled();

  protected JPanel mainPanel;
  private JScrollPane paneScrollPane;

  /**
   * Vizualizace tohototo planu
   */
  protected SPEVizualizace vizualizace;

  protected KontrolyManager kontrolyManager;

  /**
   * Panel se zobrazenim planu
   */
  private JPanel view;

  /**
   * Screen position of the last middle-button event, set on press and moved on each drag, so every
   * drag pans by an increment rather than by the total distance.
   */
  private Point startPt = null;
  private final Cursor defaultCursor =
      Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR);
  private final Cursor handCursor =
      Cursor.getPredefinedCursor(Cursor.MOVE_CURSOR);

  public void init() {
    mainPanel = new JPanel();
    mainPanel.setEnabled(true);
  }

  public void prepareScene() {
    MessageSender.getInstance().addRecipient(this);

    mainPanel.setLayout(new BorderLayout());

    // prepare view
    view = newInstance();
    paneScrollPane = new JScrollPane(view, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
                                  JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
    mainPanel.add(paneScrollPane, BorderLayout.CENTER);

    view.addMouseListener(this);
    view.addMouseMotionListener(this);
  }

  public void mouseDragged(MouseEvent e) {
    // handle middlebutton scrolling here
    if (!SwingUtilities.isMiddleMouseButton(e))
      return;

    Point move = new Point();
    Rectangle rect = new Rectangle();
    if (e.getID() == MouseEvent.MOUSE_DRAGGED) {

      Point it = e.getLocationOnScreen();
      // Example: a press at (100,100) followed by a drag to (110,95) gives a move of (10,-5), and
      // startPt becomes (110,95).
      move.setLocation(it.x - startPt.x, it.y - startPt.y);
      startPt.setLocation(it);

      Rectangle vr = paneScrollPane.getViewport().getViewRect();
      int w = vr.width;
      int h = vr.height;
      // This is the view coordinate of the viewport's top-left corner. Subtracting move shifts the
      // rectangle against the drag, so the content follows the mouse: with ptZero (200,300) and
      // move (10,-5) the rectangle starts at (190,305).
      Point ptZero = SwingUtilities.convertPoint(paneScrollPane.getViewport(), 0, 0, view);
      rect.setRect(ptZero.x - move.x, ptZero.y - move.y, w, h);

      view.scrollRectToVisible(rect);
    }

  }

  public void mouseMoved(MouseEvent e) {
  }

  public void mouseClicked(MouseEvent e) {
  }


  public void mousePressed(MouseEvent e) {
    // handle middlebutton scrolling here
    if (!SwingUtilities.isMiddleMouseButton(e))
      return;

    startPt = e.getLocationOnScreen();
    view.setCursor(handCursor);
  }

  /**
   * The cursor is reset on a release of any button, not only the middle one.
   */
  public void mouseReleased(MouseEvent e) {
    view.setCursor(defaultCursor);
  }

  public void mouseEntered(MouseEvent e) {
  }

  public void mouseExited(MouseEvent e) {
  }

  /**
   * @return the panel showing the plan; a {@link PlanPanel} also keeps its view settings over reloads
   */
  protected abstract JPanel newInstance();

  @Override
  public JPanel getMainPanel() {
    return mainPanel;
  }

  public void setMainPanel(JPanel mainPanel) {
    this.mainPanel = mainPanel;
  }


  public void setVizualizace(SPEVizualizace vizualizace) {
    this.vizualizace = vizualizace;
  }

  public void setKontrolyManager(KontrolyManager kontrolyManager) {
    this.kontrolyManager = kontrolyManager;
  }

  /**
   * Default ID; PlanSegmentyViewTool overrides it with its own.
   */
  public String getDockableID() {
    return "planPredmetyViewTool";
  }

  public String getToolTitle() {
    return " [" + vizualizace.getPlan().getStplidno() + "] " + vizualizace.getPlan().getIdentifikator();
  }

  public String getDescription() {
    return " [" + vizualizace.getPlan().getStplidno() + "] " + vizualizace.getPlan().getIdentifikator();
  }

  public String getIconPath() {
    return SPEGuiUtils.getPlanIcon(vizualizace.getPlan());
  }

  public void messageReceived(GenericMessage message) {
    if (vizualizace != null && message instanceof PlanDataChanged) {
      PlanDataChanged changedMessage = (PlanDataChanged) message;

      // The message decides through appliesTo whether it concerns this vizualizace.
      if (changedMessage.appliesTo(vizualizace)) {
        reloadStructure();
      }
    }
  }

  protected void reloadStructure() {
    final PlanViewGenericToolWindow that = this;

    // Get the plan
    SPEPlan plan = SPEStaticAccess.getInstance().getPlanManager().searchForPlan(vizualizace.getPlan().getStplidno());
    // The vizualizace is replaced by one built from the freshly searched plan, keeping the
    // readonlyForce flag of the old one.
    vizualizace = SPEStaticAccess.getInstance().getPlanManager().setupPublicVizualizace(plan, vizualizace.isReadonlyForce());

    // Swing components are swapped only on the event dispatch thread.
    SwingUtilities.invokeLater(new Runnable() {

      public void run() {
        mainPanel.removeAll();

        // Settings are read from the old view before it is replaced. They stay null when the view
        // is not a PlanPanel.
        final JSONObject settings = view instanceof PlanPanel ? ((PlanPanel) view).getSettings() : null;

        view = newInstance();
        paneScrollPane = new JScrollPane(view, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
                                      JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        mainPanel.add(paneScrollPane, BorderLayout.CENTER);

        // Listeners are attached to the new view through that, because this inside the Runnable
        // refers to the Runnable.
        view.addMouseListener(that);
        view.addMouseMotionListener(that);

        if (view instanceof PlanPanel) {
          ((PlanPanel) view).loadSettings(settings);
        }

        // Revalidation makes the layout pick up the newly added scroll pane.
        mainPanel.revalidate();

      }
    });


  }
}
