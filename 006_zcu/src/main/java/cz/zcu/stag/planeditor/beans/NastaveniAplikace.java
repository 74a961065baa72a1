/*
 * Holds the plan editor's display and comparison flags: four subject flags, one block-comparison
 * flag, and two segment flags. Each instance starts with the defaults set in the field
 * initialisers. loadFrom then overwrites the four subject flags and the comparison flag from
 * another instance and leaves the segment flags as they were. Settings code elsewhere in this
 * document calls loadFrom on its own existing instance, so objects that already hold a reference
 * to it see the new values.
 */
package cz.zcu.stag.planeditor.beans;

public class NastaveniAplikace {

	// definuj nastaveni

	private boolean predmetZobrazovatKredity = true;
	private boolean predmetZobrazovatHodinovaDotace = false;
	private boolean predmetZobrazovatExistenceRozvrhu = false;
	private boolean predmetZobrazovatTypUkonceni = false;
	/** porovnani planu povazuje za shodne i bloky se stejnym nazvem, statutem, rocnikem a semestrem */
	private boolean porovnaniPodobneBloky = false;

	/**
	 * Neither segment flag has a setter, and loadFrom skips both, so they stay true on every
	 * instance.
	 */
	private boolean segmentZobrazovatNazev = true;
	private boolean segmentZobrazovatZkratku = true;

	public boolean isPredmetZobrazovatKredity() {
		return predmetZobrazovatKredity;
	}

	public void setPredmetZobrazovatKredity(boolean predmetZobrazovatKredity) {
		this.predmetZobrazovatKredity = predmetZobrazovatKredity;
	}

	public boolean isPredmetZobrazovatHodinovaDotace() {
		return predmetZobrazovatHodinovaDotace;
	}

	public void setPredmetZobrazovatHodinovaDotace(
			boolean predmetZobrazovatHodinovaDotace) {
		this.predmetZobrazovatHodinovaDotace = predmetZobrazovatHodinovaDotace;
	}

	public boolean isPredmetZobrazovatExistenceRozvrhu() {
		return predmetZobrazovatExistenceRozvrhu;
	}

	public void setPredmetZobrazovatExistenceRozvrhu(
			boolean predmetZobrazovatExistenceRozvrhu) {
		this.predmetZobrazovatExistenceRozvrhu = predmetZobrazovatExistenceRozvrhu;
	}

	public boolean isPredmetZobrazovatTypUkonceni() {
		return predmetZobrazovatTypUkonceni;
	}

	public void setPredmetZobrazovatTypUkonceni(
			boolean predmetZobrazovatTypUkonceni) {
		this.predmetZobrazovatTypUkonceni = predmetZobrazovatTypUkonceni;
	}

	@Override
	public String toString() {
		// Leaves out porovnaniPodobneBloky and both segment flags, so two objects that print the
		// same can still differ in those three values.
		return "NastaveniAplikace{" + "predmetZobrazovatKredity="
				+ predmetZobrazovatKredity + ", predmetZobrazovatHodinovaDotace="
				+ predmetZobrazovatHodinovaDotace
				+ ", predmetZobrazovatExistenceRozvrhu="
				+ predmetZobrazovatExistenceRozvrhu
				+ ", predmetZobrazovatTypUkonceni="
				+ predmetZobrazovatTypUkonceni + '}';
	}

	/**
	 * Copies the four subject flags and the comparison flag from the argument, and a null
	 * argument throws NullPointerException.
	 */
	public void loadFrom(NastaveniAplikace nastaveniAplikace) {
		// definuj nacitani nastaveni z nastaveni
		this.predmetZobrazovatExistenceRozvrhu = nastaveniAplikace
				.isPredmetZobrazovatExistenceRozvrhu();
		// Each flag is copied on its own, so the order of these assignments does not matter. A
		// source built with defaults resets the target to those defaults, for example kredity back
		// to true and the other three subject flags back to false.
		this.predmetZobrazovatHodinovaDotace = nastaveniAplikace
				.isPredmetZobrazovatHodinovaDotace();
		this.predmetZobrazovatKredity = nastaveniAplikace
				.isPredmetZobrazovatKredity();
		this.predmetZobrazovatTypUkonceni = nastaveniAplikace
				.isPredmetZobrazovatTypUkonceni();
		this.porovnaniPodobneBloky = nastaveniAplikace.isPorovnaniPodobneBloky();
	}

	/**
	 * loadFrom reads this flag from the source object, so it is carried over together with the
	 * subject flags.
	 */
	public boolean isPorovnaniPodobneBloky() {
		return porovnaniPodobneBloky;
	}

	public void setPorovnaniPodobneBloky(boolean porovnaniPodobneBloky) {
		this.porovnaniPodobneBloky = porovnaniPodobneBloky;
	}

	public boolean isSegmentZobrazovatNazev() {
		return segmentZobrazovatNazev;
	}

	public boolean isSegmentZobrazovatZkratku() {
		return segmentZobrazovatZkratku;
	}
}
