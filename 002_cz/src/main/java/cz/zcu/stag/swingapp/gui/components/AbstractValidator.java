/*
 * Base for field validators that mark invalid input with a tinted background and a small popup
 * under the component holding an error icon and message. Subclasses decide validity in
 * validationCriteria; verify calls it when Swing checks the component before focus leaves, and a
 * false result keeps focus there. The popup is built lazily on first use and follows the tool
 * window's dialog through resize and move events, while any key press in the field hides it.
 */
package cz.zcu.stag.swingapp.gui.components;

import cz.zcu.stag.swingapp.gui.tools.GenericToolWindow;
import cz.zcu.stag.swingapp.utils.GUIUtils;

import java.awt.Color;
import java.awt.EventQueue;
import java.awt.FlowLayout;
import java.awt.SystemColor;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.image.BufferedImage;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;
import javax.swing.InputVerifier;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.LineBorder;

public abstract class AbstractValidator extends InputVerifier implements KeyListener, ComponentListener {

	static {
		try {
			ERROR_ICON = ImageIO.read(AbstractValidator.class
					.getResource("/icons/error.png"));
		} catch (IOException e) {
			throw new RuntimeException("Image missing!", e);
		}
	}

	public AbstractValidator(GenericToolWindow toolWindow, JComponent component, String message) {
		component.addKeyListener(this);
		this.component = component;
		this.messageLabel = new JLabel(message);
		this.image = new JLabel(new ImageIcon(ERROR_ICON));
		this.toolWindow = toolWindow;
	}

	/**
	 * @param c
	 * @return true if c is ok, false if has error
	 */
	protected abstract boolean validationCriteria(JComponent c);

	public boolean verify(JComponent c) {
		// One-time setup guarded by the setup flag: it builds the popup and subscribes to the
		// owning dialog's component events so the popup can be repositioned.
		if (toolWindow != null && !setup) {
			initComponents();

			toolWindow.getMyDialog().addComponentListener(this);

			setup = true;
		}
		if (!this.validationCriteria(c)) {
			this.showMessage(c);
			return false;
		} else {
			c.setBackground(SystemColor.text); //background on normal state
			hideMessage();
			return true;
		}
	}

	public void hideMessage() {
		// Visibility changes are queued with invokeLater, so they run after events already pending
		// on the event queue.
		EventQueue.invokeLater(new Runnable() {
			public void run() {
				AbstractValidator.this.popup.setVisible(false);
				AbstractValidator.this.popup.toBack();
			}
		});
	}

	private void showMessage(JComponent c) {
		c.setBackground(ERROR_BG_COLOR);
		popup.setLocationRelativeTo(c);
		popup.pack();
		GUIUtils.setDialogLocationUnderComponent(popup, c);

		EventQueue.invokeLater(
				new Runnable() {
					public void run() {
						AbstractValidator.this.popup.setVisible(true);
						AbstractValidator.this.popup.toFront();
					}}
				);
	}

	/**
	 * Public variant for showing an arbitrary message: it replaces the label text first, then
	 * performs the same lazy setup as verify.
	 */
	public void showMessage(JComponent c, String message) {
		messageLabel.setText(message);
		c.setBackground(ERROR_BG_COLOR);

		if (!setup) {
			initComponents();
			toolWindow.getMyDialog().addComponentListener(this);
			setup = true;
		}
		popup.setLocationRelativeTo(c);
		popup.pack();
		GUIUtils.setDialogLocationUnderComponent(popup, c);

		EventQueue.invokeLater(
				new Runnable() {
					public void run() {
						AbstractValidator.this.popup.setVisible(true);
						AbstractValidator.this.popup.toFront();
					}}
				);
	}

	protected void setMessage(String message) {
		this.messageLabel.setText(message);
	}

	public void keyPressed(KeyEvent e) {
		if(setup) {
			popup.setVisible(false);
		}
	}

	public void keyTyped(KeyEvent e) {
	}

	public void keyReleased(KeyEvent e) {
	}

	/**
	 * Resizing or moving the owning dialog repositions a visible popup under the component given
	 * to the constructor, not under the one passed to verify.
	 */
	public void componentResized(ComponentEvent e) {
		if (setup && this.popup.isVisible()) {
			GUIUtils.setDialogLocationUnderComponent(popup, component);
		}
	}

	public void componentMoved(ComponentEvent e) {
		if (setup && this.popup.isVisible()) {
			GUIUtils.setDialogLocationUnderComponent(popup, component);
		}

	}

	public void componentShown(ComponentEvent e) {

	}

	public void componentHidden(ComponentEvent e) {
		popup.setVisible(false);
	}

	/**
	 * The popup is owned by the tool window's dialog, undecorated and not focusable, so showing it
	 * does not take focus away from the field being edited.
	 */
	private void initComponents() {
		this.popup = new JDialog(this.toolWindow.getMyDialog());

		popup.getContentPane().setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
		popup.setUndecorated(true);
		JPanel comp = new JPanel(new FlowLayout());
		comp.setBackground(ERROR_BG_COLOR);
		comp.setBorder(new LineBorder(Color.RED, 1, false));
		comp.add(image);
		comp.add(messageLabel);
		popup.getContentPane().add(comp);
		popup.setFocusableWindowState(false);
	}

	private JDialog popup;
	private GenericToolWindow toolWindow;
	JComponent component;
	private boolean setup = false;
	private JLabel messageLabel;
	private JLabel image;
	public final static Color ERROR_BG_COLOR = new Color(255, 233, 230);
	private static final BufferedImage ERROR_ICON ;



}
