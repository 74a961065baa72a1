package cz.zcu.stag.rozvrheditor.gui.tools;

import cz.zcu.stag.rozvrheditor.gui.workspace.JToolDialog;
import cz.zcu.stag.rozvrheditor.utils.GUIUtils;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JRadioButton;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

/**
 * Adapter starající se o zavolání doClick() na tlačítku při stisku klávesy Enter nebo F10.
 * Escape zavře nadřazený {@link JToolDialog}.
 */
public class CallButtonOnEnterAdapter extends KeyAdapter implements FocusListener {

	/**
	 * Button, na kterém je volaná akce v případě Enteru
	 */
	private final JButton button;
	
	/**
	 * Pokud je true, volá tlačítko doClick() i při stisku F10
	 */
	private boolean alsoF10 = false;
	
	/**
	 * Registers on nothing; call hangOnComponents or hangOnAllInputsAndBoxes afterwards so the
	 * adapter gets key events at all.
	 */
	public CallButtonOnEnterAdapter(JButton button) {
		this.button = button;
	}
	
	public CallButtonOnEnterAdapter(JButton button, Component[] hangOnComponents) {
		this.button = button;
		hangOnComponents(hangOnComponents);
	}
	
	public CallButtonOnEnterAdapter(JButton button, Container container) {
		this.button = button;
		hangOnAllInputsAndBoxes(container);
	}
	
	public CallButtonOnEnterAdapter(JButton button, Container container, boolean alsoF10) {
		this.button = button;
		this.alsoF10 = alsoF10;
		hangOnAllInputsAndBoxes(container);
	}

	@Override
	public void keyPressed(KeyEvent e) {
		
		if(button != null) {
			// Enter is recognised by its char '\n'; F10 produces no character, so it is matched by
			// key code.
			if(e.getKeyChar() == '\n' || (alsoF10 && e.getKeyCode() == KeyEvent.VK_F10)) {
				// Runs before doClick, so the button acts only after the source component's values
				// are refreshed.
				GUIUtils.refreshValuesInEventSource(e.getSource());
				button.doClick();
			}
		}
		
		// Escape is matched by its key char: the Escape character is 27, the same value as
		// VK_ESCAPE. This branch runs even when button is null.
		if(e.getKeyChar() == KeyEvent.VK_ESCAPE) {
			Window window = SwingUtilities.getWindowAncestor((button != null) ? button : e.getComponent());
			if(window instanceof JToolDialog) {
				// CLOSING is sent first so the dialog's window listeners can react, then CLOSED.
				// Only a JToolDialog is closed this way.
				window.dispatchEvent(new WindowEvent(window, WindowEvent.WINDOW_CLOSING));
				window.dispatchEvent(new WindowEvent(window, WindowEvent.WINDOW_CLOSED));
			}
		}
		
	}
	
	/**
	 * Adds only the key listener, so these components get no select-all on focus.
	 */
	public void hangOnComponents(Component[] components) {
		for (Component com : components) {
			com.addKeyListener(this);
		}
	}
	
	/**
	 * Every Container is searched recursively, JSpinner included; a JComboBox is not, its editor
	 * is hooked below. Only the four types below get this listener, so a JTextArea, for example,
	 * gets none.
	 */
	public void hangOnAllInputsAndBoxes(Container container) {
		for (Component com : container.getComponents()) {
			
			// rekurze pro JTabbedPane a dalsi containery
			if(com instanceof Container && !(com instanceof JComboBox)) {
				hangOnAllInputsAndBoxes((Container)com);
			}
			
			if(com instanceof JTextField || com instanceof JComboBox || com instanceof JSpinner || com instanceof JRadioButton) { 
				com.addKeyListener(this);
				// An editable combo delivers keys and focus to its editor component, not to the
				// box itself.
				if(com instanceof JComboBox) {
					// musime se pripojit i na editor
					((JComboBox)com).getEditor().getEditorComponent().addKeyListener(this);
					((JComboBox)com).getEditor().getEditorComponent().addFocusListener(this);
				}
				if(com instanceof JSpinner) {
					// musime se pripojit i na editor TextField
					((JSpinner)com).getEditor().addKeyListener(this);
					if(((JSpinner)com).getEditor() instanceof JSpinner.DefaultEditor) {
						// editor se musi pripojit na ten vestavby TextField
						JSpinner.DefaultEditor sed = (JSpinner.DefaultEditor)((JSpinner)com).getEditor();
						sed.getTextField().addFocusListener(this);
					}
				}
				com.addFocusListener(this);
			}
		}
	}

	/**
	 * Selecting all on focus lets typed text replace the old value.
	 */
	@Override
	public void focusGained(FocusEvent e) {
		if(e.getSource() instanceof JTextField) {
			((JTextField)e.getSource()).selectAll();
		}
		if(e.getSource() instanceof JComboBox) {
			if(((JComboBox)e.getSource()).isEditable()) {
				((JComboBox)e.getSource()).getEditor().selectAll();
			}
		}
		if(e.getSource() instanceof JSpinner) {
			if(((JSpinner)e.getSource()).getEditor() instanceof JSpinner.DefaultEditor) {
				// oznaci text ve vestavenem TextFieldu
				JSpinner.DefaultEditor sed = (JSpinner.DefaultEditor)((JSpinner)e.getSource()).getEditor();
				sed.getTextField().selectAll(); 
			}
		}
	}

	@Override
	public void focusLost(FocusEvent e) {
	}
	
}
