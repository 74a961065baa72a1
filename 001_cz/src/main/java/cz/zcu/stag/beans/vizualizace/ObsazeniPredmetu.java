/*
 * Carries eighteen numeric values for one item as a serializable bean, with a getter and setter
 * per field and a toString for logging. Nothing is computed here: setters store values as given,
 * unset fields stay zero, and no field is checked against another.
 */
package cz.zcu.stag.beans.vizualizace;

import java.io.Serializable;

public class ObsazeniPredmetu implements Serializable{
	/**
	 * Six short fields ending in max, one for each of the prefixes za, la, zb, lb, zc and lc. A
	 * short holds -32768 to 32767, so callers must narrow larger counts before passing them to a
	 * setter.
	 */
	short zamax;
	short lamax;
	short zbmax;
	short lbmax;
	short zcmax;
	short lcmax;
	/**
	 * Six short fields ending in skut, with the same six prefixes as the max fields above. Nothing
	 * ties each one to its max partner, so a value above its max is stored as is.
	 */
	short zaskut;
	short laskut;
	short zbskut;
	short lbskut;
	short zcskut;
	short lcskut;
	/**
	 * The three volno fields are int, unlike every other field, so they can hold values outside
	 * the short range, negatives included.
	 */
	int volnocv;
	int volnopr;
	int volnose;
	short pocetcv;
	short pocetpr;
	short pocetse;

	public int getVolnocv() {
		return volnocv;
	}

	public void setVolnocv(int volnocv) {
		this.volnocv = volnocv;
	}

	public int getVolnopr() {
		return volnopr;
	}

	public void setVolnopr(int volnopr) {
		this.volnopr = volnopr;
	}

	public int getVolnose() {
		return volnose;
	}

	public void setVolnose(int volnose) {
		this.volnose = volnose;
	}

	public short getPocetcv() {
		return pocetcv;
	}

	public void setPocetcv(short pocetcv) {
		this.pocetcv = pocetcv;
	}

	public short getPocetpr() {
		return pocetpr;
	}

	public void setPocetpr(short pocetpr) {
		this.pocetpr = pocetpr;
	}

	public short getPocetse() {
		return pocetse;
	}

	public void setPocetse(short pocetse) {
		this.pocetse = pocetse;
	}

	public short getZamax() {
		return zamax;
	}

	public void setZamax(short zamax) {
		this.zamax = zamax;
	}

	public short getLamax() {
		return lamax;
	}

	public void setLamax(short lamax) {
		this.lamax = lamax;
	}

	public short getZbmax() {
		return zbmax;
	}

	public void setZbmax(short zbmax) {
		this.zbmax = zbmax;
	}

	public short getLbmax() {
		return lbmax;
	}

	public void setLbmax(short lbmax) {
		this.lbmax = lbmax;
	}

	public short getZcmax() {
		return zcmax;
	}

	public void setZcmax(short zcmax) {
		this.zcmax = zcmax;
	}

	public short getLcmax() {
		return lcmax;
	}

	public void setLcmax(short lcmax) {
		this.lcmax = lcmax;
	}

	public short getZaskut() {
		return zaskut;
	}

	public void setZaskut(short zaskut) {
		this.zaskut = zaskut;
	}

	public short getLaskut() {
		return laskut;
	}

	public void setLaskut(short laskut) {
		this.laskut = laskut;
	}

	public short getZbskut() {
		return zbskut;
	}

	public void setZbskut(short zbskut) {
		this.zbskut = zbskut;
	}

	public short getLbskut() {
		return lbskut;
	}

	public void setLbskut(short lbskut) {
		this.lbskut = lbskut;
	}

	public short getZcskut() {
		return zcskut;
	}

	public void setZcskut(short zcskut) {
		this.zcskut = zcskut;
	}

	public short getLcskut() {
		return lcskut;
	}

	public void setLcskut(short lcskut) {
		this.lcskut = lcskut;
	}

	@Override
	public String toString() {
		// Lists all eighteen fields in declaration order, zeros included, so an unset field cannot
		// be told apart from one set to zero.
		return "ObsazeniPredmetu{" +
				"zamax=" + zamax +
				", lamax=" + lamax +
				", zbmax=" + zbmax +
				", lbmax=" + lbmax +
				", zcmax=" + zcmax +
				", lcmax=" + lcmax +
				", zaskut=" + zaskut +
				", laskut=" + laskut +
				", zbskut=" + zbskut +
				", lbskut=" + lbskut +
				", zcskut=" + zcskut +
				", lcskut=" + lcskut +
				", volnocv=" + volnocv +
				", volnopr=" + volnopr +
				", volnose=" + volnose +
				", pocetcv=" + pocetcv +
				", pocetpr=" + pocetpr +
				", pocetse=" + pocetse +
				'}';
	}
}
