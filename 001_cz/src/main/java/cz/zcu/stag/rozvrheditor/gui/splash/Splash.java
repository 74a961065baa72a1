/*
 * Shows a borderless startup window, then starts the main program through reflection. The window
 * has a gradient background, a logo label, a progress bar and a status label. Static methods all
 * work on one shared instance. splash() builds and shows it on the event thread and waits for that
 * to finish. setMax and increment then drive the progress bar and status text, and disposeSplash
 * closes the window. Until splash() has run, the update methods do nothing.
 */
package cz.zcu.stag.rozvrheditor.gui.splash;

import cz.zcu.stag.rozvrheditor.Main;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.lang.reflect.Method;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

public class Splash extends javax.swing.JWindow {
	private final static org.apache.log4j.Logger logger = org.apache.log4j.Logger.getLogger(Splash.class);
	private final static boolean isDebugEnabled = logger.isDebugEnabled();
	
	private static Splash instance = null;
	/**
	 * This is a static step count shared by all calls. It is post-incremented, so the first
	 * increment sets the bar to 0, not 1.
	 */
	private static int counter = 0;
	private Canvas canvas1;
	private JLabel jLabel1;
	private JLabel jLabel2;
	private JProgressBar jProgressBar1;
	
	private Splash() {
		initComponents();
	}
	
	/**
	 * invokeAndWait blocks the caller until the window is visible. It throws an Error if called
	 * from the event dispatch thread itself.
	 */
	public static void splash() throws Exception {
		if (instance == null) {
			SwingUtilities.invokeAndWait(new Runnable() {
				public void run() {
					instance = new Splash();
					instance.setVisible(true);
				}
			});
		}
	}
	
	/**
	 * The static reference is kept after dispose. increment and setMax still reach the disposed
	 * window, and splash() will not build a new one.
	 */
	public static void disposeSplash() {
		if (instance != null) {
			instance.dispose();
		}
	}
	
	public static void increment(String text) {
		if (instance != null) {
			instance.jLabel1.setText(text);
			// With setMax(5), the bar reads 0,1,2,3,4,5 over six calls, so it is full only on the
			// sixth call.
			instance.jProgressBar1.setValue(counter++);
		}
	}
	
	public static void setMax(int max) {
		if (instance != null) {
			instance.jProgressBar1.setMaximum(max);
		}
	}

	private void initComponents() {
        canvas1 = new Canvas();
        jProgressBar1 = new JProgressBar();
        jLabel1 = new JLabel();
        jLabel2 = new JLabel();

        // The Canvas default BorderLayout is replaced here so that the grid-bag constraints below
        // take effect.
        canvas1.setLayout(new GridBagLayout());

        jProgressBar1.setPreferredSize(new Dimension(146, 11));
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.SOUTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        canvas1.add(jProgressBar1, gridBagConstraints);

        jLabel1.setForeground(new Color(255, 255, 255));
        jLabel1.setText("Načítám...");
        jLabel1.setMaximumSize(new Dimension(50, 25));
        jLabel1.setMinimumSize(new Dimension(50, 25));
        jLabel1.setPreferredSize(new Dimension(50, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.SOUTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(5, 10, 5, 10);
        canvas1.add(jLabel1, gridBagConstraints);

        jLabel2.setFont(new Font("Tahoma", 0, 36));
        jLabel2.setForeground(new Color(255, 255, 255));
        // The image must be on the classpath at this path. If getResource returns null, the
        // ImageIcon constructor fails.
        jLabel2.setIcon(new ImageIcon(getClass().getResource("/images/stag.png")));
        jLabel2.setText("STAG");
        jLabel2.setIconTextGap(35);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        canvas1.add(jLabel2, gridBagConstraints);


        getContentPane().add(canvas1, BorderLayout.CENTER);

        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        // Centers a 400x250 window on the screen. For example, on a 1920x1080 screen it sits at
        // x=760, y=415.
        setBounds((screenSize.width-400)/2, (screenSize.height-250)/2, 400, 250);
    }

	public static void main(String[] args) throws Exception {
		// The look and feel is set before splash() so that the window is built with it.
		UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
		splash();
		invokeMain(args);
    }
	
	/**
	 * Zavolame si metodu main hlavniho programu 
	 */
	public static void invokeMain(String[] args) {
		try {
			// Main.main is looked up by its String[] signature. Anything it throws arrives wrapped
			// in InvocationTargetException and is only logged, not rethrown.
			Method m = Main.class.getMethod("main", new Class[]{String[].class});
			// args is wrapped in an Object[] so the array is passed as the single String[]
			// parameter, not spread out as separate arguments.
			m.invoke(null, new Object[] { args });
		} catch (Exception ex) {
			logger.error("Chyba pri spousteni main metody programu", ex);
		}
		
	}

}
