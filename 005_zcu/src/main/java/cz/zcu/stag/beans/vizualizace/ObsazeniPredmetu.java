/*
 * Carries the place counts of one subject as a plain value object with getters, setters and a
 * toString. Nothing here computes one field from another, so setting pocetcv leaves volnocv
 * unchanged. The free-place fields are int, while the occupied counts and both groups of limits
 * are short.
 */
package cz.zcu.stag.beans.vizualizace;

public class ObsazeniPredmetu {
	//volna mista
	int	volnocv;
	int	volnopr;
	int	volnose;
	//obsazene
	short	pocetcv;
	short	pocetpr;
	short	pocetse;
	//max
	short	zamax;
	short	lamax;
	short	zbmax;
	short	lbmax;
	short	zcmax;
	short	lcmax;
	/**
	 * These six skut fields have no heading of their own; they follow the same layout as the six
	 * max fields above them.
	 */
	short	zaskut;
	short	laskut;
	short	zbskut;
	short	lbskut;
	short	zcskut;
	short	lcskut;
	
	
	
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
	/**
	 * Setters store values without range checks. A caller holding an int must cast it to short,
	 * and a value such as 40000 wraps to -25536 in that cast.
	 */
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
	/**
	 * Prints the max and skut limits first, then the free counts and then the occupied counts, so
	 * the output does not follow the order in which the fields are declared.
	 */
	public String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append("ObsazeniPredmetu{");
        sb.append("zamax=").append(zamax);
        sb.append(", lamax=").append(lamax);
        sb.append(", zbmax=").append(zbmax);
        sb.append(", lbmax=").append(lbmax);
        sb.append(", zcmax=").append(zcmax);
        sb.append(", lcmax=").append(lcmax);
        sb.append(", zaskut=").append(zaskut);
        sb.append(", laskut=").append(laskut);
        sb.append(", zbskut=").append(zbskut);
        sb.append(", lbskut=").append(lbskut);
        sb.append(", zcskut=").append(zcskut);
        sb.append(", lcskut=").append(lcskut);
        sb.append(", volnocv=").append(volnocv);
        sb.append(", volnopr=").append(volnopr);
        sb.append(", volnose=").append(volnose);
        sb.append(", pocetcv=").append(pocetcv);
        sb.append(", pocetpr=").append(pocetpr);
        sb.append(", pocetse=").append(pocetse);
        sb.append('}');
        return sb.toString();
    }
	

}
