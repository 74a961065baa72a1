/*
 * Decides the order of Tab and Shift+Tab in the event editor. On every call it rebuilds the order
 * from the editor's form. It walks the GUI lines shown, starting at the first visible line, and
 * takes each line's focus components that are showing, enabled and focusable. Moving past either
 * end wraps around. A component outside the order sends Tab to the first element and Shift+Tab to
 * the last.
 */
package cz.zcu.stag.rozvrheditor.gui.tools;

import cz.zcu.stag.rozvrheditor.gui.components.JRoakceForm;
import cz.zcu.stag.rozvrheditor.gui.components.JRoakceFormGUILine;

import java.awt.Component;
import java.awt.Container;
import java.awt.FocusTraversalPolicy;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;

/**
 * Poradi prechodu fokusu (Tab, Shift+Tab) v editoru akci: po radcich formulare, v kazde radce
 * v poradi jejich vstupnich prvku (JRoakceFormGUILine.getFocusComponents); preskakuje skryte a
 * zakazane prvky, za posledni radkou pokracuje prvni.
 */
public class SimpleEditorFocusTraversalPolicy extends FocusTraversalPolicy {

	private final ToolSimpleEditor toolSimpleEditor;

	public SimpleEditorFocusTraversalPolicy(ToolSimpleEditor toolSimpleEditor) {
		this.toolSimpleEditor = toolSimpleEditor;
	}

	private static boolean accept(Component c) {
		return c != null && c.isShowing() && c.isEnabled() && c.isFocusable();
	}

	/**
	 * Prvky, ktere mohou dostat fokus, v poradi prechodu.
	 */
	private List<Component> getPoradi() {
		// The initial capacity is only a size hint of 20 components per line.
		List<Component> result = new ArrayList<Component>(JRoakceForm.GUI_LINE_COUNT * 20);
		JRoakceForm form = toolSimpleEditor.getRoakceForm();
		if (form == null) {
			return result;
		}
		// Lines are counted from the first line currently shown, so scrolling the form changes
		// which lines are included.
		int first = form.getFirstLineInGUI();
		for (int i = 0; i < JRoakceForm.GUI_LINE_COUNT; i++) {
			JRoakceFormGUILine line = form.getGUILineForLine(first + i);
			if (line == null) {
				continue;
			}
			for (JComponent c : line.getFocusComponents()) {
				if (accept(c)) {
					result.add(c);
				}
			}
		}
		return result;
	}

	private static int indexOf(List<Component> poradi, Component c) {
		for (int i = 0; i < poradi.size(); i++) {
			Component p = poradi.get(i);
			// A component inside a listed container, such as the editor of a combo box, matches
			// that container's position.
			if (p == c || (p instanceof Container && SwingUtilities.isDescendingFrom(c, p))) {
				return i;
			}
		}
		return -1;
	}

	@Override
	public Component getComponentAfter(Container aContainer, Component aComponent) {
		List<Component> poradi = getPoradi();
		if (poradi.isEmpty()) {
			return null;
		}
		int i = indexOf(poradi, aComponent);
		// This wraps around: with 5 elements, i = 4 gives index 0, and an unknown component (i =
		// -1) also gives 0.
		return poradi.get((i + 1) % poradi.size());
	}

	@Override
	public Component getComponentBefore(Container aContainer, Component aComponent) {
		List<Component> poradi = getPoradi();
		if (poradi.isEmpty()) {
			return null;
		}
		int i = indexOf(poradi, aComponent);
		// i of 0 or -1 goes to the last element, index size - 1; any other i steps back one.
		return poradi.get(i <= 0 ? poradi.size() - 1 : i - 1);
	}

	@Override
	public Component getFirstComponent(Container aContainer) {
		List<Component> poradi = getPoradi();
		return poradi.isEmpty() ? null : poradi.get(0);
	}

	@Override
	public Component getLastComponent(Container aContainer) {
		List<Component> poradi = getPoradi();
		return poradi.isEmpty() ? null : poradi.get(poradi.size() - 1);
	}

	@Override
	public Component getDefaultComponent(Container aContainer) {
		return getFirstComponent(aContainer);
	}
}
