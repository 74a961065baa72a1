package cz.zcu.stag.rozvrheditor.gui.workspace;

/**
 * Vzhled (look and feel) nabizeny editorem rozvrhu; popis vzhledu je spolecny s aplikacemi nad
 * swingapp ({@link cz.zcu.stag.swingapp.gui.LAF}).
 */
public class LAF extends cz.zcu.stag.swingapp.gui.LAF {

	public LAF(String name, String className, String theme) {
		super(name, className, theme);
	}
}
