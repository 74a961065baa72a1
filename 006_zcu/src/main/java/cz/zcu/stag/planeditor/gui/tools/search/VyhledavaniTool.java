/*
 * Provides a one-line quick search that highlights a typed term in open plans. Each key release
 * restarts a single-shot 750 ms Swing timer. When typing pauses that long, the field's text is
 * broadcast as a ZvyrazneniTextuMsg through MessageSender. Non-blank text is stored in the search
 * history under the "quickPlan" type when the field loses focus. The down arrow or the history
 * button opens a popup of earlier terms. Picking one fills the field, stores the term again and
 * broadcasts it at once. Listeners and the focus action exist only after `init()`, which needs the
 * history manager and the popup provider injected first.
 */
package cz.zcu.stag.planeditor.gui.tools.search;

import com.intellij.uiDesigner.core.GridConstraints;
import com.intellij.uiDesigner.core.GridLayoutManager;

import cz.zcu.stag.planeditor.beans.OtevrenyPlan;
import cz.zcu.stag.planeditor.beans.search.StringSearchBean;
import cz.zcu.stag.planeditor.messages.interaction.ZvyrazneniTextuMsg;
import cz.zcu.stag.swingapp.beans.search.GenericSearchBean;
import cz.zcu.stag.swingapp.beans.search.HistorySearchManager;
import cz.zcu.stag.swingapp.gui.components.JHelpButton;
import cz.zcu.stag.swingapp.gui.components.JSearchListProvider;
import cz.zcu.stag.swingapp.gui.components.SearchedListItemListener;
import cz.zcu.stag.swingapp.gui.tools.GenericToolWindow;
import cz.zcu.stag.swingapp.messages.MessageSender;

import java.awt.AWTEvent;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.Map;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.Timer;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;

public class VyhledavaniTool extends GenericToolWindow {
    private JPanel mainPanel;
    private JTextField searchTermTF;
    private JButton history;
    private JHelpButton helpButton;

    @Qualifier("otevrenePlanyMap")
    @Autowired
    private Map<Integer, OtevrenyPlan> otevrenePlany;

    @Autowired
    private HistorySearchManager historySearchManager;

    @Autowired
    private JSearchListProvider searchListProvider;

    /**
     * The single-shot debounce timer, created in `init()`.
     */
    private Timer writeTimer;

    /**
     * Selects and focuses the search field. It is null until `init()` runs.
     */
    private ActionListener focusVyhledavaniAction;

    /**
     * The constructor only builds the layout; all behaviour is attached in `init()`.
     */
    public VyhledavaniTool() {
        $$$setupUI$$$();
    }

    public void init(){
        
        // zvyrazneni textu se odesle az po prodleve od posledniho stisku klavesy
        writeTimer = new Timer(750, new ActionListener() {
            public void actionPerformed(ActionEvent evt) {

                MessageSender.getInstance().sendMessage(new ZvyrazneniTextuMsg(searchTermTF.getText()));
            }
        });
        
        // Without repeats the timer fires once per pause. Coalescing merges any queued firings
        // into one.
        writeTimer.setCoalesce(true);
        writeTimer.setRepeats(false);

        searchTermTF.addKeyListener(new KeyAdapter() {
            @Override
            public void keyReleased(KeyEvent e) {
                // Restarting pushes the deadline back. For example, releases at 0 ms and 500 ms
                // produce one message at 1250 ms, carrying the text as it is then.
                if (writeTimer.isRunning()) {
                    writeTimer.restart();
                } else {
                    writeTimer.start();
                }
            }

            @Override
            public void keyPressed(KeyEvent e) {
                // The pressed key and modifiers are rebuilt as a KeyStroke and compared with a
                // bare ESC, so ESC with a modifier held leaves the text alone. After clearing, the
                // key release restarts the timer, and the empty text is broadcast after the pause.
                if (KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0).equals(KeyStroke.getKeyStroke(e.getKeyCode(), e.getModifiers()))) {
                    //při stisku klávesy ESC mažeme text z políčka
                    searchTermTF.setText(null);
                }
                
                // Both the main and the keypad down arrow open the history popup, anchored at the
                // text field.
                if(e.getKeyCode() == KeyEvent.VK_DOWN || e.getKeyCode() == KeyEvent.VK_KP_DOWN){                  
                    displayHistory(e);
                }

            }
        });
        
        searchTermTF.addFocusListener(new FocusAdapter(){

            @Override
            public void focusLost(FocusEvent e) {
                // Empty or whitespace-only text is never added to the history.
                if(!StringUtils.isBlank(searchTermTF.getText())){
                    historySearchManager.addToSearchList(new StringSearchBean(searchTermTF.getText(), "quickPlan"));
                }
            }
        });
        
        if(history != null){
            history.addActionListener(new ActionListener(){

                public void actionPerformed(ActionEvent e){
                    displayHistory(e);
                }
            });
        }

        // Selecting all before focusing makes the next keystroke replace the old term.
        focusVyhledavaniAction = new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                searchTermTF.selectAll();
                searchTermTF.requestFocusInWindow();
            }
        };
    }

    /**
     * The popup anchors at the event's source, either the text field or the history button, so
     * that source must be a JComponent. The cast to StringSearchBean relies on "quickPlan" history
     * entries being StringSearchBeans, as `focusLost` stores them.
     */
    private void displayHistory(AWTEvent e) {
        searchListProvider.showSearchPopup((JComponent)e.getSource(), "quickPlan", new SearchedListItemListener() {
            public void itemSelected(String searchType, GenericSearchBean searchBean) {
                // A null bean means nothing usable was picked, so the field, history and highlight
                // stay unchanged.
                if(searchBean == null){
                    return ;
                }
                // add searchBean to the search history
                historySearchManager.addToSearchList(searchBean);

                String searchedTerm = ((StringSearchBean)searchBean).getText();

                // Setting the text programmatically fires no key event and so does not start the
                // timer, which is why the highlight message is sent directly here.
                searchTermTF.setText(searchedTerm);
                // request highlighting of the selected term (text)
                MessageSender.getInstance().sendMessage(new ZvyrazneniTextuMsg(searchedTerm));
            }
        });
    }

    public JPanel getMainPanel() {
        return mainPanel;
    }

    /**
     * The setters offer an alternative to field injection, for example when wiring the tool by
     * hand.
     */
    public void setOtevrenePlany(Map<Integer, OtevrenyPlan> otevrenePlany) {
        this.otevrenePlany = otevrenePlany;
    }

    /**
     * Runs first in `$$$setupUI$$$`. The help button is bound to its help topic here, before the
     * layout adds it.
     */
    private void createUIComponents() {
        helpButton = new JHelpButton("plan_editor-tool_vyhledavani");

        searchTermTF = new JTextField();
    }

    public void setHistorySearchManager(HistorySearchManager historySearchManager) {
        this.historySearchManager = historySearchManager;
    }

    public void setSearchListProvider(JSearchListProvider searchListProvider) {
        this.searchListProvider = searchListProvider;
    }

    public ActionListener getFocusVyhledavaniAction() {
        return focusVyhledavaniAction;
    }

    /**
     * A single row of four cells: label, help button, stretching text field and fixed 18-pixel
     * history button. The panel's height is held at 22 pixels.
     */
    private void $$$setupUI$$$() {
        createUIComponents();
        mainPanel = new JPanel();
        mainPanel.setLayout(new GridLayoutManager(1, 4, new Insets(0, 0, 0, 0), 0, -1, false, true));
        mainPanel.setMaximumSize(new Dimension(Integer.MAX_VALUE, 22));
        mainPanel.setMinimumSize(new Dimension(342, 22));
        mainPanel.setPreferredSize(new Dimension(342, 22));
        final JLabel label1 = new JLabel();
        label1.setAlignmentX(0.5F);
        label1.setAlignmentY(0.0F);
        label1.setAutoscrolls(false);
        label1.setText("Vyhledat v pl\u00e1nech:");
        mainPanel.add(label1, new GridConstraints(0, 0, 1, 1, 0, 0, 0, 0, null, null, null, 1, false));
        helpButton.setRolloverEnabled(false);
        mainPanel.add(helpButton, new GridConstraints(0, 1, 1, 1, 0, 0, 0, 0, null, new Dimension(-1, 19),
                new Dimension(-1, 19), 1, false));
        searchTermTF.setAlignmentX(0.0F);
        searchTermTF.setMargin(new Insets(1, 0, 1, 0));
        mainPanel.add(searchTermTF, new GridConstraints(0, 2, 1, 1, 0, 1, 4, 0, null, new Dimension(150, 20),
                new Dimension(-1, 20), 0, false));
        history = new JButton();
        history.setIcon(new ImageIcon(getClass().getResource("/icons/bullet_arrow_down.png")));
        history.setMargin(new Insets(3, 0, 3, 0));
        history.setText("");
        mainPanel.add(history, new GridConstraints(0, 3, 1, 1, 8, 0, 0, 0, null, new Dimension(18, 19),
                new Dimension(18, 19), 0, false));
    }

    /**
     * Returns the same panel as `getMainPanel()`.
     */
    public JComponent $$$getRootComponent$$$() {
        return mainPanel;
    }
}
