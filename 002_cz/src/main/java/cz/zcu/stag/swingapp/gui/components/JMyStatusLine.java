/*
 * Status bar with a message label on the left and a hidden red "working" panel on the right.
 * setRed and setYellow flash the label background at full strength, and a daemon thread started
 * during construction fades it back step by step, sleeping between steps and waiting when nothing
 * is fading. setProgress toggles the working panel and switches the workspace cursor to match.
 */
package cz.zcu.stag.swingapp.gui.components;

import cz.zcu.stag.swingapp.main.Application;
import cz.zcu.stag.swingapp.utils.GUIUtils;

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
	private float red;
	private float yellow;
	protected final MyRedThread myRedThread;

	public JMyStatusLine() {
		super();

		red = 0;
		yellow = 0;
		myRedThread = new MyRedThread();

		init();
	}
	
	public String toString() {
		return "";
	}

	protected void init() {
		setLayout(new BorderLayout());
		
		setPreferredSize(new Dimension(-1, 24));
		
		textLabel = new JLabel("");
		add(textLabel, BorderLayout.WEST);
		
		progressLabel = new JLabel("Pracuji ...  ");
		progressLabel.setForeground(Color.YELLOW);
		progressPanel = new JPanel();
		progressPanel.add(progressLabel, BorderLayout.EAST);
		
		progressPanel.setBackground(Color.RED);
		add(progressPanel, BorderLayout.EAST);
		progressPanel.setVisible(false);
		
		myRedThread.start();
	}

	public void setText(String text) {
		if (GUIUtils.isPrintActive()) return;
		// Null and unchanged text are ignored, which avoids needless repaints.
		if ((text != null) && (!text.equals(textLabel.getText()))) {
			textLabel.setText(text);
			textLabel.repaint();
		}
	}

	private void setRed(float value) {
		this.yellow = 0;
		this.red = value;
		// Green and blue fall as value rises: value 1.0 gives (240, 0, 0), value 0.5 gives (240,
		// 120, 120), and at 0 the label turns transparent. Setting red clears any yellow fade.
		textLabel.setBackground(new Color(240, (int) ((1-value)*240), (int) ((1-value)*240)));
		textLabel.setOpaque(value > 0);
		textLabel.repaint();
	}

	private float getRed() {
	    return this.red;
	}

	public void setRed() {
		if (GUIUtils.isPrintActive()) return;
		setRed(1.0f);
		// Wakes the fade thread if it is waiting for work.
		synchronized (myRedThread) {
			myRedThread.notify();
		}
	}

	private void setYellow(float value) {
		this.red = 0;
		this.yellow = value;
		textLabel.setBackground(new Color(240, 240, (int) ((1-value)*240)));
		textLabel.setOpaque(value > 0);
		textLabel.repaint();
	}

	private float getYellow() {
	    return this.yellow;
	}

	public void setYellow() {
		if (GUIUtils.isPrintActive()) return;
		setYellow(1.0f);
		synchronized (myRedThread) {
			myRedThread.notify();
		}
	}

	public void setProgress(boolean showIt) {
		setProgress(showIt, false);
	}

	public void setProgress(boolean showIt, boolean onBackground) {
		progressPanel.setVisible(showIt);
		progressPanel.repaint();
		if (showIt) {
			if (!onBackground) Application.getInstance().getWorkspace().setCursorWorking();
			else Application.getInstance().getWorkspace().setCursorWorkingOnBG();
		} else {
			Application.getInstance().getWorkspace().setCursorNormal();
		}
	}

	protected class MyRedThread extends Thread {

		protected MyRedThread() {
			super();
			this.setDaemon(true);
		}
	
		public void run() {
			// Each pass lowers red by 0.1 and yellow by 0.2, clamped at 0, then sleeps 200 ms; a
			// full red flash fades in about ten passes, roughly two seconds, and yellow in about
			// five.
			while (!isInterrupted()) {
				float red = getRed();
				if (red > 0) {
					red -= 0.1f;
					if (red < 0) red = 0;
					setRed(red);
				}
				float yellow = getYellow();
				if (yellow > 0) {
					yellow -= 0.2f;
					if (yellow < 0) yellow = 0;
					setYellow(yellow);
				}
				try {
					// With nothing left to fade, the thread waits on itself until setRed or
					// setYellow calls notify; an interrupt ends the loop.
					if ((yellow == 0) && (red == 0)) {
						synchronized (this) {
							this.wait();
						}
					} else {
						this.sleep(200);
					}
				} catch (InterruptedException e2) {
					break;
				}
			}
		}
	}

}
