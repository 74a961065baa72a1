/*
 * Lists REPozadovanyCas beans in a single-selection search-result table of ten columns, each
 * header paired by position with a bean property name. The constructor passes both arrays and the
 * data to the base table. It then bounds every column's width by index and lays the table out at
 * once.
 */
package cz.zcu.stag.rozvrheditor.gui.tables;

import cz.zcu.stag.rozvrheditor.logic.beans.stag.REPozadovanyCas;

import java.util.List;

import javax.swing.ListSelectionModel;

public class PozadovaneCasyTable extends SearchResultTable<REPozadovanyCas> {

    private static final String[] columnNames = new String[] {
        "Semestr", "Učitel", "Typ", "Schváleno?", "Den", "Čas od", "Čas do", "Týden", "Vlastník", "Poznámka"
    };
    private static final String[] propertyNames = new String[] {
        "semestr", "ucitelNazev", "typOmezeniTxt", "autorizovanoTxt", "denTxt", "skutHodOdTxt", "skutHodDoTxt", "tydenInfo", "ownerPozadavku", "poznamkaTxt"
    };

    public PozadovaneCasyTable(List<REPozadovanyCas> data) {
        super(columnNames, propertyNames, REPozadovanyCas.class, data);
        // Each column gets a minimum, preferred and maximum width; for example column 4, Den,
        // stays between 30 and 40 pixels. Indices follow the array order above.
        getColumnModel().getColumn(0).setMinWidth(50);
        getColumnModel().getColumn(0).setPreferredWidth(50);
        getColumnModel().getColumn(0).setMaxWidth(80);
        getColumnModel().getColumn(1).setMinWidth(100);
        getColumnModel().getColumn(1).setPreferredWidth(100);
        getColumnModel().getColumn(1).setMaxWidth(150);
        getColumnModel().getColumn(2).setMinWidth(70);
        getColumnModel().getColumn(2).setPreferredWidth(80);
        getColumnModel().getColumn(2).setMaxWidth(120);
        getColumnModel().getColumn(3).setMinWidth(60);
        getColumnModel().getColumn(3).setPreferredWidth(60);
        getColumnModel().getColumn(3).setMaxWidth(80);
        getColumnModel().getColumn(4).setMinWidth(30);
        getColumnModel().getColumn(4).setPreferredWidth(30);
        getColumnModel().getColumn(4).setMaxWidth(40);
        getColumnModel().getColumn(5).setMinWidth(60);
        getColumnModel().getColumn(5).setPreferredWidth(60);
        getColumnModel().getColumn(5).setMaxWidth(80);
        getColumnModel().getColumn(6).setMinWidth(60);
        getColumnModel().getColumn(6).setPreferredWidth(60);
        getColumnModel().getColumn(6).setMaxWidth(80);
        getColumnModel().getColumn(7).setMinWidth(80);
        getColumnModel().getColumn(7).setPreferredWidth(80);
        getColumnModel().getColumn(7).setMaxWidth(120);
        getColumnModel().getColumn(8).setMinWidth(80);
        getColumnModel().getColumn(8).setPreferredWidth(80);
        getColumnModel().getColumn(8).setMaxWidth(120);
        // The Poznámka column is the only one without a maximum, so it alone can widen past its
        // preferred 150 pixels.
        getColumnModel().getColumn(9).setPreferredWidth(150);
        getColumnModel().getColumn(9).setMinWidth(120);
        
        // At most one row can be selected at a time.
        getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

        // Applies the new column widths straight away instead of waiting for the next layout pass.
        doLayout();
    }

}
