/*
 * Keyboard and focus listener for form fields. Enter, and optionally F10, clicks a given button,
 * Escape closes the enclosing JToolDialog, and gaining focus selects the field's whole text. It is
 * attached either to an explicit list of components or by walking a container tree. The walk
 * registers on text fields, combo boxes, spinners and radio buttons, and also on the editor
 * components of combo boxes and spinners.
 */
package cz.zcu.stag.swingapp.gui.tools;

import cz.zcu.stag.swingapp.gui.JToolDialog;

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

public class CallButtonOnEnterAdapter extends KeyAdapter implements FocusListener {
	
	private final JButton button;
	/**
	 * When true, F10 triggers the button as well as Enter; only the four-argument constructor sets
	 * it.
	 */
	private boolean alsoF10 = false;

	/**
	 * Registers on nothing, so the caller must add this instance as a listener itself.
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
		if (button != null) {
			// Enter is matched by key character but F10 by key code, because function keys produce
			// no character.
			if (e.getKeyChar() == KeyEvent.VK_ENTER || (alsoF10 && e.getKeyCode() == KeyEvent.VK_F10)) {
				button.doClick();
			}
		}

		if (e.getKeyChar() == KeyEvent.VK_ESCAPE) {
			// Without a button, the window is looked up from the component that received the key.
			Window window = SwingUtilities.getWindowAncestor(button != null?button:e.getComponent());
			if (window instanceof JToolDialog) {
					// Both closing and closed events are dispatched; windows that are not
					// JToolDialog are left open.
					window.dispatchEvent(new WindowEvent(window, WindowEvent.WINDOW_CLOSING,	null));
					window.dispatchEvent(new WindowEvent(window, WindowEvent.WINDOW_CLOSED, null));
			}
		}
	}
	
	public void hangOnComponents(Component[] components) {
		for (Component com : components) {
			com.addKeyListener(this);
		}
	}

	public void hangOnAllInputsAndBoxes(Container container) {
		for (Component com : container.getComponents()) {
			// Combo boxes are not descended into, because their editor component is handled
			// explicitly below.
			if (com instanceof Container && !(com instanceof JComboBox)) {
				hangOnAllInputsAndBoxes((Container) com);
			}

			if (com instanceof JTextField || com instanceof JComboBox || com instanceof JSpinner || com instanceof JRadioButton) {
				com.addKeyListener(this);
				
				// The editor component of an editable combo box is where typing and focus actually
				// happen, so the listeners go on it as well as on the box.
				if (com instanceof JComboBox) {
					((JComboBox) com).getEditor().getEditorComponent()
							.addKeyListener(this);
					((JComboBox) com).getEditor().getEditorComponent()
							.addFocusListener(this);
				}
				
				if (com instanceof JSpinner) {
					((JSpinner) com).getEditor().addKeyListener(this);
					// Only the default spinner editor exposes a text field whose text can be
					// selected on focus.
					if (((JSpinner) com).getEditor() instanceof JSpinner.DefaultEditor) {
						((JSpinner.DefaultEditor) ((JSpinner) com).getEditor()).getTextField().addFocusListener(this);
					}
				}
				
				com.addFocusListener(this);
			}
		}
	}

	@Override
	public void focusGained(FocusEvent e) {
		if (e.getSource() instanceof JTextField) {
			((JTextField) e.getSource()).selectAll();
		}

		if (e.getSource() instanceof JComboBox) {
			// Only editable combo boxes have editor text to select.
			if (((JComboBox) e.getSource()).isEditable()) {
				((JComboBox) e.getSource()).getEditor().selectAll();
			}
		}
		
		if (e.getSource() instanceof JSpinner) {
			if (((JSpinner) e.getSource()).getEditor() instanceof JSpinner.DefaultEditor) {
				((JSpinner.DefaultEditor) ((JSpinner) e.getSource()).getEditor()).getTextField().selectAll();
			}
		}
		
	}

	@Override
	public void focusLost(FocusEvent e) {
	}

}
