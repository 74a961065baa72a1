/*
 * A log entry pairs a severity level with text and an optional exception. The level indexes
 * parallel arrays of colours and level names, from which getColor and getFullText build their
 * output.
 */
package cz.zcu.stag.rozvrheditor.gui.tools.log;

import java.awt.Color;

public class RELogMessage {
	
	/**
	 * Indexed by level, so the order must match nazvyLevelu and the LEVEL_ constants: 0 is blue, 1
	 * orange, 2 red.
	 */
	public static final Color[] colors = new Color[]{
		Color.BLUE,
		Color.ORANGE,
		Color.RED
	};
	
	public static final String[] nazvyLevelu = new String[]{
		"Info",
		"Varování",
		"Chyba"
	};
	
	public static final int LEVEL_INFO = 0;
	public static final int LEVEL_WARNING = 1;
	public static final int LEVEL_ERROR = 2;
	
	private final int level;
	private final String text;
	private Exception exception;
	
	/**
	 * Leaves exception null, so getFullText adds no suffix.
	 */
	public RELogMessage(int level, String text) {
		this.level = level;
		this.text = text;
	}
	
	public RELogMessage(int level, String text, Exception exception) {
		this.level = level;
		this.text = text;
		this.exception = exception;
	}

	public int getLevel() {
		return level;
	}

	public String getText() {
		return text;
	}
	
	public Exception getException() {
		return exception;
	}
	
	/**
	 * A level outside 0..2 throws ArrayIndexOutOfBoundsException, here and in getFullText.
	 */
	public Color getColor() {
		return colors[level];
	}
	
	/**
	 * For example, level 2 with text "x" and exception message "m" gives "Chyba: x(m)", with no
	 * space before the parenthesis.
	 */
	public String getFullText() {
		return nazvyLevelu[level] + ": " + text + (exception == null? "" : "(" + exception.getMessage() + ")");
	}
	
	
}
