/*
 * Vote subclass keyed by one numeric id, adipidno, fixed at construction; it answers true only to
 * isVSKP.
 */
package cz.zcu.stag.rwdao.zapisovatelustatnic.beans;

/**
 * Hlas o hodnoceni kvalifikacni prace ADIPIDNO.
 */
public class HlasovaniHodnoceniVSKP extends HlasovaniHodnoceniClenaKomise {

	private final long adipidno;

	public HlasovaniHodnoceniVSKP(long adipidno) {
		this.adipidno = adipidno;
	}

	public long getAdipidno() {
		return adipidno;
	}

	@Override
	public boolean isVSKP() {
		return true;
	}
}
