/*
 * Marker interface with no members of its own. It combines MyHeaderTable and GUIStateSerializable
 * with the listener, scrolling and accessibility interfaces that JTable already implements, so a
 * JTable subclass implementing both needs no further methods.
 */
package cz.zcu.stag.swingapp.gui.tables;

import cz.zcu.stag.swingapp.beans.GUIStateSerializable;

import java.awt.MenuContainer;
import java.awt.image.ImageObserver;
import java.io.Serializable;

import javax.accessibility.Accessible;
import javax.swing.Scrollable;
import javax.swing.event.CellEditorListener;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.RowSorterListener;
import javax.swing.event.TableColumnModelListener;
import javax.swing.event.TableModelListener;

public interface SearchResultTable <E> extends ImageObserver, MenuContainer, Serializable, TableModelListener, Scrollable, TableColumnModelListener, ListSelectionListener, CellEditorListener, Accessible, RowSorterListener, GUIStateSerializable, MyHeaderTable<E> {

}
