/*
 * Handles the date picker button of a timetable event form: it opens a calendar preset to a
 * sensible date and, once a valid teaching day is picked, rewrites the week type, from/to week and
 * day fields to that single day. The preset date comes from the calendar manager when the form
 * already names one concrete week and day. Otherwise it is the first usable date of the semester
 * period in the program settings. The listener only keeps references to the form widgets and their
 * models, which its creator passes in.
 */
package cz.zcu.stag.rozvrheditor.gui.components;

import cz.zcu.stag.rozvrheditor.core.CommonProgramSettings;
import cz.zcu.stag.rozvrheditor.gui.CiselnikComboBoxModel;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.DenVTydnu;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.KalendarItem;
import cz.zcu.stag.rozvrheditor.logic.managers.REKalendarManager;
import cz.zcu.stag.rozvrheditor.logic.managers.REStaticAccess;
import cz.zcu.stag.rozvrheditor.utils.GUIUtils;

import java.awt.Dialog;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Date;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

import org.joda.time.LocalDate;

/**
 * Listener for the date suggestor button.
 */
public class DatumSuggestorListener implements ActionListener {

    /**
     * References to the form widgets this listener both reads and overwrites; the two models map
     * stored keys back to combo box indexes.
     */
    private JTextField tydenOdField;
    private JTextField tydenDoField;
    private JComboBox typTydneBox;
    private JComboBox denBox;
    private JButton datumSuggestorButton;
    private CiselnikComboBoxModel typTydneBoxModel;
    private CiselnikComboBoxModel denBoxModel;

    public DatumSuggestorListener(JTextField tydenOdField, JTextField tydenDoField, JComboBox typTydneBox, JComboBox denBox,
                                   JButton datumSuggestorButton, CiselnikComboBoxModel typTydneBoxModel, CiselnikComboBoxModel denBoxModel) {
        this.tydenOdField = tydenOdField;
        this.tydenDoField = tydenDoField;
        this.typTydneBox = typTydneBox;
        this.denBox = denBox;
        this.datumSuggestorButton = datumSuggestorButton;
        this.typTydneBoxModel = typTydneBoxModel;
        this.denBoxModel = denBoxModel;
    }

    /**
     * Reads the form, opens the chooser and writes the picked day back. The parse block stops at
     * the first non-numeric week field and keeps what was already read: with type J and an empty
     * 'to' field, tydenOd is set but tydenDo and den stay null, so the lookup below is skipped and
     * the default date is shown.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        String typTydne = "K";
        Integer tydenOd = null;
        Integer tydenDo = null;
        DenVTydnu den = null;

        try {
            typTydne = GUIUtils.getComboBoxValue(typTydneBox);
            tydenOd = Integer.valueOf(tydenOdField.getText());
            tydenDo = Integer.valueOf(tydenDoField.getText());
            den = DenVTydnu.getDenVTydnu(GUIUtils.getComboBoxValue(denBox));
        } catch (NumberFormatException e1) {
            // nevadi
        }

        CommonProgramSettings commonProgramSettings = CommonProgramSettings.getInstance();
        REKalendarManager reKalendarManager = REStaticAccess.getInstance().getReKalendarManager();
        LocalDate datum = null;
        try {
            // pokud je zadán jeden konkrétní prakticý týden a den, tak se vybere datum v něm
            if ("J".equals(typTydne) && den != null && tydenOd != null && tydenOd.equals(tydenDo)) {
                List<KalendarItem> datumy = reKalendarManager.getDatumyObecne("J", tydenOd, tydenDo, den);
                // Any result other than exactly one match falls back to the default below.
                if (datumy != null && datumy.size() == 1) {
                    datum = datumy.get(0).getDatum();
                }
            }
        } catch (IllegalArgumentException e1) {
            // nevadi - jen nenajde datum, proto nevojizuje chybu ani nic jinyho
        }

        if (datum == null) {
            // Fallback is the first date of the semester period that the program settings mark as
            // usable for the timetable.
            datum = commonProgramSettings.getObdobiTydnuSemestru().getRozvrharPouzitelnyDatumOd();
        }

        // vytvor popup okno
        DateChooser chooser = new DateChooser((Dialog)null);

        GUIUtils.setDialogLocationBottomLeftNeerComponent(chooser, datumSuggestorButton);

        // zobraz ho
        Date novy = chooser.select(new Date(datum.toDateTimeAtStartOfDay().getMillis()));

        if (novy != null) {
            LocalDate dm = new LocalDate(novy);
            KalendarItem kalendarItem = reKalendarManager.getKalendarItem(dm);
            // Only days the calendar marks as able to hold a timetable are accepted. The form then
            // becomes a one-week, one-day entry: a pick in week 12 sets type J, weeks 12 to 12 and
            // the calendar item's timetable day.
            if (kalendarItem != null && kalendarItem.isMuzeZdeBytRozvrh()) {
                typTydneBox.setSelectedIndex(typTydneBoxModel.getIndexForKey("J"));
                tydenOdField.setText(""+kalendarItem.getCisloTydne());
                tydenDoField.setText(""+kalendarItem.getCisloTydne());
                denBox.setSelectedIndex(denBoxModel.getIndexForKey(kalendarItem.getRozvrhDen()));
            } else {
                JOptionPane.showMessageDialog(null, "Vybrané datum musí být součástí zimního nebo letního semestru (a nesmí to být rektorský den)!");
            }
        }

    }
}
