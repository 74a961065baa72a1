/*
 * Modal month-calendar dialog for picking one day. select stores the preselected date, switches to
 * that date's month, builds the day grid and then blocks in setVisible. It returns when a day
 * button or the close box hides the dialog, giving the clicked day at midnight or null. The arrow
 * buttons shift the shown month and rebuild the grid through naplnDny, which is the only place day
 * buttons are created.
 */
package cz.zcu.stag.rozvrheditor.gui.components;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * Modalni dialog pro vyber data z mesicniho kalendare.
 * {@link #select(Date)} zobrazi dialog a vrati vybrane datum, nebo null, pokud byl dialog zavren bez
 * vyberu.
 */
public class DateChooser extends JDialog {

	/**
	 * The week in the header starts on Monday, and the leading-blank count in naplnDny assumes
	 * this.
	 */
	private static final String[] NAZVY_DNU = {"Po", "Út", "St", "Čt", "Pá", "So", "Ne"};

	private final SimpleDateFormat mesicFormat = new SimpleDateFormat("LLLL yyyy", new Locale("cs", "CZ"));

	/**
	 * The month shown in the grid, shared by select and both arrow listeners.
	 */
	private final Calendar zobrazenyMesic = Calendar.getInstance();

	private final JLabel mesicLabel = new JLabel("", SwingConstants.CENTER);

	private final JPanel dnyPanel = new JPanel(new GridLayout(0, 7, 1, 1));

	/**
	 * The preselected date, which is drawn in red if it falls in the shown month.
	 */
	private Date puvodni;

	/**
	 * select resets this to null on each call, so closing the dialog without a click returns null.
	 */
	private Date vybrane;

	public DateChooser(Dialog owner) {
		super(owner, "Výběr data", true);
		// Closing only hides the dialog. That ends the blocking setVisible in select and keeps the
		// dialog reusable for the next call.
		setDefaultCloseOperation(JDialog.HIDE_ON_CLOSE);

		JButton predchozi = new JButton("<");
		JButton dalsi = new JButton(">");
		predchozi.setMargin(new Insets(0, 4, 0, 4));
		dalsi.setMargin(new Insets(0, 4, 0, 4));
		predchozi.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				zobrazenyMesic.add(Calendar.MONTH, -1);
				naplnDny();
			}
		});
		dalsi.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				zobrazenyMesic.add(Calendar.MONTH, 1);
				naplnDny();
			}
		});

		JPanel hlavicka = new JPanel(new BorderLayout());
		hlavicka.add(predchozi, BorderLayout.WEST);
		hlavicka.add(mesicLabel, BorderLayout.CENTER);
		hlavicka.add(dalsi, BorderLayout.EAST);

		JPanel obsah = new JPanel(new BorderLayout(2, 2));
		obsah.add(hlavicka, BorderLayout.NORTH);
		obsah.add(dnyPanel, BorderLayout.CENTER);
		setContentPane(obsah);
	}

	/**
	 * Zobrazi dialog s predvybranym datem a ceka na vyber.
	 *
	 * @param datum predvybrane datum (null = dnes)
	 * @return vybrane datum nebo null
	 */
	public Date select(Date datum) {
		puvodni = datum;
		vybrane = null;
		// A null date opens on the current month.
		zobrazenyMesic.setTime(datum == null ? new Date() : datum);
		zobrazenyMesic.set(Calendar.DAY_OF_MONTH, 1);
		naplnDny();
		pack();
		// Modal, so this blocks until a day click or the close box hides the dialog.
		setVisible(true);
		return vybrane;
	}

	private void naplnDny() {
		mesicLabel.setText(mesicFormat.format(zobrazenyMesic.getTime()));
		dnyPanel.removeAll();
		for (String den : NAZVY_DNU) {
			dnyPanel.add(new JLabel(den, SwingConstants.CENTER));
		}
		Calendar c = (Calendar) zobrazenyMesic.clone();
		c.set(Calendar.DAY_OF_MONTH, 1);
		// pondeli = 0
		int posun = (c.get(Calendar.DAY_OF_WEEK) + 5) % 7;
		// DAY_OF_WEEK runs from Sunday = 1 to Saturday = 7, and (dow + 5) % 7 maps Monday to 0 and
		// Sunday to 6. A month starting on Wednesday (4) therefore gets (4 + 5) % 7 = 2 blank
		// cells before day 1.
		for (int i = 0; i < posun; i++) {
			dnyPanel.add(new JLabel());
		}
		Calendar puv = null;
		if (puvodni != null) {
			puv = Calendar.getInstance();
			puv.setTime(puvodni);
		}
		// The real length of the shown month, including 29 in a leap February.
		int pocetDnu = c.getActualMaximum(Calendar.DAY_OF_MONTH);
		for (int d = 1; d <= pocetDnu; d++) {
			// Each button captures its own clone set to midnight, so the returned date has no time
			// part.
			final Calendar den = (Calendar) c.clone();
			den.set(Calendar.DAY_OF_MONTH, d);
			den.set(Calendar.HOUR_OF_DAY, 0);
			den.set(Calendar.MINUTE, 0);
			den.set(Calendar.SECOND, 0);
			den.set(Calendar.MILLISECOND, 0);
			JButton b = new JButton(String.valueOf(d));
			b.setMargin(new Insets(1, 2, 1, 2));
			// Same day is tested by year and day-of-year, so the time of day in the preselected
			// date does not matter.
			if (puv != null && puv.get(Calendar.YEAR) == den.get(Calendar.YEAR)
					&& puv.get(Calendar.DAY_OF_YEAR) == den.get(Calendar.DAY_OF_YEAR)) {
				b.setForeground(Color.RED);
			}
			b.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					vybrane = den.getTime();
					setVisible(false);
				}
			});
			dnyPanel.add(b);
		}
		// The grid changed while it may be showing, so it is laid out and repainted again. pack
		// resizes the dialog for months that need an extra row.
		dnyPanel.revalidate();
		dnyPanel.repaint();
		pack();
	}
}
