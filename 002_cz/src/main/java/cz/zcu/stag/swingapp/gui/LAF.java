package cz.zcu.stag.swingapp.gui;

import javax.swing.LookAndFeel;
import javax.swing.UIManager;
import javax.swing.plaf.metal.DefaultMetalTheme;
import javax.swing.plaf.metal.MetalLookAndFeel;

/**
 * Popis jednoho vzhledu (look and feel) aplikace: zobrazovane jmeno, trida vzhledu a jeho tema.
 */
public class LAF {

	/** Tema, ktere ponechava vychozi nastaveni vzhledu. */
	public static final String DEFAULT_THEME = "default";

	private final String name;
	private final String className;
	private final String theme;
	private boolean selected = false;

	public LAF(String name, String className, String theme) {
		this.name = name;
		this.className = className;
		this.theme = theme;
	}

	/**
	 * @return true, pokud je trida vzhledu k dispozici a vzhled je podporovan na teto platforme
	 */
	public boolean isSupported() {
		try {
			Class<?> lafClass = Class.forName(className);
			LookAndFeel lookAndFeel = (LookAndFeel) lafClass.getDeclaredConstructor().newInstance();
			return lookAndFeel.isSupportedLookAndFeel();
		} catch (Throwable e) {
			return false;
		}
	}

	/**
	 * Nastavi vzhledu dane tema. Tema "default" (nebo null) ponechava vychozi barvy; Metal pouziva
	 * sve vychozi tema, ostatni vzhledy vlastni temata nenabizeji.
	 */
	public static void setTheme(LookAndFeel lookAndFeel, String theme) {
		if (lookAndFeel instanceof MetalLookAndFeel && (theme == null || DEFAULT_THEME.equals(theme))) {
			MetalLookAndFeel.setCurrentTheme(new DefaultMetalTheme());
		}
	}

	/**
	 * Nastavi tento vzhled jako vzhled aplikace (vcetne tematu).
	 */
	public void apply() throws Exception {
		UIManager.setLookAndFeel(className);
		LookAndFeel lookAndFeel = UIManager.getLookAndFeel();
		setTheme(lookAndFeel, theme);
		UIManager.setLookAndFeel(lookAndFeel);
	}

	public String getName() {
		return name;
	}

	public String getClassName() {
		return className;
	}

	public String getTheme() {
		return theme;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	@Override
	public String toString() {
		return name;
	}
}
