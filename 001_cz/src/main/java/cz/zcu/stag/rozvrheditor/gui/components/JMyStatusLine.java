/*
 * Status bar panel that shows a text on the left and a hidden 'working' panel on the right, and
 * can flash its text background red or yellow. A flash sets the shade to full strength and wakes a
 * daemon thread, which fades it a step every 200 ms and then waits for the next flash. Each
 * instance starts its own fade thread when it is built. Text and flash changes are ignored while
 * printing is active.
 */
package cz.zcu.stag.rozvrheditor.gui.components;

import cz.zcu.stag.rozvrheditor.gui.workspace.Workspace;
import cz.zcu.stag.rozvrheditor.logic.kontroly.REKontrolyManager;
import cz.zcu.stag.rozvrheditor.logic.kontroly.kolize.Kolize;
import cz.zcu.stag.rozvrheditor.utils.GUIUtils;
import cz.zcu.stag.rozvrheditor.utils.StringUtils;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;

public class JMyStatusLine extends JPanel {

	private JLabel textLabel;
	private JPanel progressPanel;
	private JProgressBar progressBar;
	private JLabel progressLabel;
	private float red = 0.0f;
	private float yellow = 0.0f;

	/**
	 * Fade loop: red drops 0.1 per tick, so it clears in about ten ticks (two seconds); yellow
	 * drops 0.2, about five ticks (one second). Once both are zero the thread waits on its own
	 * monitor, which setRed() and setYellow() notify.
	 */
	private class MyRedThread extends Thread {
		private MyRedThread() {
			this.setDaemon(true);
		}
		@Override
		public void run() {
			while (!isInterrupted()) {
				// RED
				float red = getRed();
				if (red > 0) {
					red -= 0.1f;
					if (red < 0) {
						red = 0;
					}
					setRed(red);
				}
				// YELLOW
				float yellow = getYellow();
				if (yellow > 0) {
					yellow -= 0.2f;
					if (yellow < 0) {
						yellow = 0;
					}
					setYellow(yellow);
				}
				try {
					// Tests the locals from this pass; a notify that arrives during the sleep has
					// no effect, but it is not needed, since the next pass reads the new value
					// anyway.
					if (yellow == 0 && red == 0) {
						synchronized (this) {
							this.wait();
						}
					} else {
						this.sleep(200);
					}
				} catch (InterruptedException e) {
					return;
				}
			}
		}
	}

	/**
	 * Created with the instance and started in init(); as a daemon it does not keep the JVM alive.
	 */
	private final MyRedThread myRedThread = new MyRedThread();

	public JMyStatusLine() {
		init();
	}

	private void init() {
		this.setLayout(new BorderLayout());
		this.setPreferredSize(new Dimension(-1, 24));
		textLabel = new JLabel("");
		this.add(textLabel, BorderLayout.WEST);
		// progresslabel na vyuziti
		progressLabel = new JLabel("Pracuji ...  ");
		progressLabel.setForeground(Color.YELLOW);
		progressPanel = new JPanel();
		progressPanel.add(progressLabel, BorderLayout.EAST);
		progressPanel.setBackground(Color.RED);
		this.add(progressPanel, BorderLayout.EAST);
		progressPanel.setVisible(false);
		myRedThread.start();
	}

	/**
	 * Joins the names of the collision types 0 to 7 found in kolize, each index reading
	 * REKontrolyManager.NAZVY_KONTROL.
	 */
	public void setByKolize(Kolize kolize) {
		if (GUIUtils.isPrintActive()) {
			return; // behem tisku se status line nemeni
		}
		StringBuilder buf = new StringBuilder(128);
		for (int i = 0; i < 8; i++) {
			if (kolize.containsTypKolize(i)) {
				StringUtils.attachDelimited(buf, REKontrolyManager.NAZVY_KONTROL[i]);
			}
		}
		if (buf.length() == 0) {
			buf.append("Bez kolize"); // pokud kol neni, tak musime nastavit toto znaceni
		}
		this.setText(buf.toString());
	}

	public void setText(String text) {
		if (GUIUtils.isPrintActive()) {
			return; // behem tisku se status line nemeni
		}
		// Null or unchanged text is skipped to avoid a needless repaint.
		if (text == null || text.equals(textLabel.getText())) {
			return;
		}
		textLabel.setText(text);
		textLabel.repaint();
	}

	/**
	 * Maps strength 0..1 to a shade between light grey and red: 1.0 gives (240, 0, 0), 0.5 gives
	 * (240, 120, 120). At 0 the label turns non-opaque, so the panel background shows through.
	 */
	private void setRed(float value) {
		// zruseni yellow, aby se barvy nemichaly
		yellow = 0;
		red = value;
		// uprav barvu labelu
		textLabel.setBackground(new Color(240, (int)((1 - value) * 240.0f), (int)((1 - value) * 240.0f)));
		textLabel.setOpaque(value > 0.0f);
		textLabel.repaint();
	}

	private float getRed() {
		return red;
	}

	public void setRed() {
		if (GUIUtils.isPrintActive()) {
			return; // behem tisku se status line nemeni
		}
		setRed(1.0f);
		// nastav vlakno, aby zacal navracet barvu
		synchronized (myRedThread) {
			myRedThread.notify();
		}
	}

	/**
	 * Same scheme toward yellow: 1.0 gives (240, 240, 0), 0.5 gives (240, 240, 120).
	 */
	private void setYellow(float value) {
		// zruseni red, aby se barvy nemichaly
		red = 0;
		yellow = value;
		// uprav barvu labelu
		textLabel.setBackground(new Color(240, 240, (int)((1 - value) * 240.0f)));
		textLabel.setOpaque(value > 0.0f);
		textLabel.repaint();
	}

	private float getYellow() {
		return yellow;
	}

	public void setYellow() {
		if (GUIUtils.isPrintActive()) {
			return; // behem tisku se status line nemeni
		}
		setYellow(1.0f);
		// nastav vlakno, aby zacal navracet barvu
		synchronized (myRedThread) {
			myRedThread.notify();
		}
	}

	public void setProgress(boolean showIt) {
		setProgress(showIt, false);
	}

	/**
	 * Shows or hides the working panel and switches the workspace cursor. onBackground picks the
	 * background-work cursor, and hiding always restores the normal cursor.
	 */
	public void setProgress(boolean showIt, boolean onBackground) {
		progressPanel.setVisible(showIt);
		progressPanel.repaint();
		if (showIt) {
			if (!onBackground) {
				Workspace.getInstance().setCursorWorking();
			} else {
				Workspace.getInstance().setCursorWorkingOnBG();
			}
		} else {
			Workspace.getInstance().setCursorNormal();
		}
	}
}
