/*
 * Checked throwable carrying a message and an optional cause, whose toString returns an empty
 * string.
 */
package cz.zcu.stag.planeditor.beans;

public class DropIncompleteExcetion extends Throwable {
	public DropIncompleteExcetion(String s) {
		super(s);
	}

	public DropIncompleteExcetion(String s, Exception e) {
		super(s, e);
	}

	@Override
	public String toString() {
		return "";
	}
}
