/*
 * Lists REPozadovanaMistnost beans in a single-selection search-result table of nine columns, each
 * header paired by position with a bean property name. After handing both arrays and the data to
 * the base table, the constructor bounds each column's width by index and lays the table out.
 */
package cz.zcu.stag.rozvrheditor.gui.tables;

import cz.zcu.stag.rozvrheditor.logic.beans.stag.REPozadovanaMistnost;

import java.util.List;

import javax.swing.ListSelectionModel;

public class PozadovaneMistnostiTable extends SearchResultTable<REPozadovanaMistnost> {

    private static final String[] columnNames = new String[] {
        "Úroveň", "Typ akce", "Schváleno?", "Lokalita", "Typ učebny", "Budova", "Místnost", "Vlastník", "Poznámka"
    };
    private static final String[] propertyNames = new String[] {
        "uroven", "typAkceStr", "autorizovanoTxt", "lokalitaTxt", "typUcebnyTxt", "zkrBudovy", "cisloMistnosti", "ownerPozadavku", "poznamkaTxt"
    };

    public PozadovaneMistnostiTable(List<REPozadovanaMistnost> data) {
        super(columnNames, propertyNames, REPozadovanaMistnost.class, data);

        // Widths are set per column index in array order; column 1, Typ akce, is the narrowest,
        // held between 30 and 40 pixels.
        getColumnModel().getColumn(0).setMinWidth(60);
        getColumnModel().getColumn(0).setPreferredWidth(60);
        getColumnModel().getColumn(0).setMaxWidth(80);
        getColumnModel().getColumn(1).setMinWidth(30);
        getColumnModel().getColumn(1).setPreferredWidth(30);
        getColumnModel().getColumn(1).setMaxWidth(40);
        getColumnModel().getColumn(2).setMinWidth(60);
        getColumnModel().getColumn(2).setPreferredWidth(60);
        getColumnModel().getColumn(2).setMaxWidth(80);
        getColumnModel().getColumn(3).setMinWidth(70);
        getColumnModel().getColumn(3).setPreferredWidth(70);
        getColumnModel().getColumn(3).setMaxWidth(100);
        getColumnModel().getColumn(4).setMinWidth(60);
        getColumnModel().getColumn(4).setPreferredWidth(60);
        getColumnModel().getColumn(4).setMaxWidth(80);
        getColumnModel().getColumn(5).setMinWidth(60);
        getColumnModel().getColumn(5).setPreferredWidth(60);
        getColumnModel().getColumn(5).setMaxWidth(80);
        getColumnModel().getColumn(6).setMinWidth(60);
        getColumnModel().getColumn(6).setPreferredWidth(60);
        getColumnModel().getColumn(6).setMaxWidth(80);
        getColumnModel().getColumn(7).setMinWidth(60);
        getColumnModel().getColumn(7).setPreferredWidth(60);
        getColumnModel().getColumn(7).setMaxWidth(80);
        // Poznámka is the only column left without a maximum width, so it alone can grow past 150
        // pixels.
        getColumnModel().getColumn(8).setPreferredWidth(150);
        getColumnModel().getColumn(8).setMinWidth(120);

        // Single selection, so at most one row is selected.
        getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

        // Applies these widths now rather than at the next layout.
        doLayout();
    }

}
