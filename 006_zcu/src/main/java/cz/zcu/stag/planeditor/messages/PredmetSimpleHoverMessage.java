/*
 * Carries a hover event for a subject known only by two strings, a department and a subject code,
 * on top of the author and mouse-over state held by GenericHoverMessage. Equality and hash code
 * build on the superclass's result and then add both strings, with null treated as a value of its
 * own.
 */
package cz.zcu.stag.planeditor.messages;

/**
 * Message sent when a subject given only by its department and code (e.g. in the plan comparison)
 * is hovered over.
 */
public class PredmetSimpleHoverMessage extends GenericHoverMessage {

	private String katedra;
	private String predmet;

	public PredmetSimpleHoverMessage(Object author, boolean mouseOver, String katedra, String predmet) {
		super(author, mouseOver);
		this.katedra = katedra;
		this.predmet = predmet;
	}

	public String getKatedra() {
		return katedra;
	}

	public String getPredmet() {
		return predmet;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		// The exact-class check means a subclass instance never equals this one, which keeps
		// equals symmetric.
		if (o == null || getClass() != o.getClass()) return false;
		if (!super.equals(o)) return false;

		PredmetSimpleHoverMessage that = (PredmetSimpleHoverMessage) o;

		if (katedra != null ? !katedra.equals(that.katedra) : that.katedra != null) return false;
		if (predmet != null ? !predmet.equals(that.predmet) : that.predmet != null) return false;

		return true;
	}

	@Override
	public int hashCode() {
		// Folds in the same fields equals compares, in the same order, so equal messages give
		// equal hashes; a null field contributes 0.
		int result = super.hashCode();
		result = 31 * result + (katedra != null ? katedra.hashCode() : 0);
		result = 31 * result + (predmet != null ? predmet.hashCode() : 0);
		return result;
	}

	@Override
	public String toString() {
		return "PredmetSimpleHoverMessage{katedra=" + katedra + ", predmet=" + predmet + "} " + super.toString();
	}
}
