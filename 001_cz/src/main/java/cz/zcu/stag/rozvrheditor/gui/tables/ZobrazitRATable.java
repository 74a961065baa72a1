/*
 * A one-column table of names used to pick a single entry. Automatic row sorting is turned off, so
 * rows stay in the order of the data list.
 */
package cz.zcu.stag.rozvrheditor.gui.tables;

import cz.zcu.stag.rozvrheditor.gui.rozvrh.subinfo.ZobrazitRASubInfoBean;

import java.util.List;

import javax.swing.ListSelectionModel;

public class ZobrazitRATable extends SearchResultTable<ZobrazitRASubInfoBean> {

    private static final String[] columnNames = {"Název"};
    private static final String[] propertyNames = {"nazev"};

    public ZobrazitRATable(List<ZobrazitRASubInfoBean> data){
        super(columnNames, propertyNames, ZobrazitRASubInfoBean.class, data);
        // Turned off after the superclass constructor has run, so the order given in the data list
        // is what the user sees.
        setAutoCreateRowSorter(false);
        setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    }

}
