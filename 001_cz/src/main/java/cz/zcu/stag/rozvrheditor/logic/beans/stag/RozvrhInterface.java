package cz.zcu.stag.rozvrheditor.logic.beans.stag;

/**
 * Spolecne rozhrani stranek s rozvrhem.
 */
public interface RozvrhInterface {

	/**
	 * Returns the action that precedes the clicked one, for use when actions are moved.
	 */
	public RozvrhovaAkce getPredchoziAkceProPresuny(RozvrhovaAkce clickedAkce);

	void sortRozvrh();
}
