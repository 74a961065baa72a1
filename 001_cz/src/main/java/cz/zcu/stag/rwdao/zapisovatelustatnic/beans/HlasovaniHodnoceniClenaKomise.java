package cz.zcu.stag.rwdao.zapisovatelustatnic.beans;

import java.time.LocalDateTime;

/**
 * Hlas clena komise o hodnoceni (znamce) v ramci statni zkousky. Predmet hlasovani urcuje
 * podtrida: kvalifikacni prace (VSKP), predmet statnice, nebo celkove hodnoceni absolventa.
 * Vlastnosti slouzi jako pojmenovane parametry dotazu.
 */
public abstract class HlasovaniHodnoceniClenaKomise {

	private long abchidno;
	private long kkdyidno;
	private long komiidno;
	private long tyhoidno;
	private long ucitidno;
	private long hodnidno;
	private String podpisIp;
	private LocalDateTime hlasovalDou;

	/**
	 * @return true, pokud se hlasuje o hodnoceni kvalifikacni prace
	 */
	public boolean isVSKP() {
		return false;
	}

	/**
	 * @return true, pokud se hlasuje o hodnoceni predmetu statni zkousky
	 */
	public boolean isStatnice() {
		return false;
	}

	/**
	 * @return true, pokud se hlasuje o celkovem hodnoceni absolventa
	 */
	public boolean isAbsolvent() {
		return false;
	}

	public long getAbchidno() {
		return abchidno;
	}

	public void setAbchidno(long abchidno) {
		this.abchidno = abchidno;
	}

	public long getKkdyidno() {
		return kkdyidno;
	}

	public void setKkdyidno(long kkdyidno) {
		this.kkdyidno = kkdyidno;
	}

	public long getKomiidno() {
		return komiidno;
	}

	public void setKomiidno(long komiidno) {
		this.komiidno = komiidno;
	}

	public long getTyhoidno() {
		return tyhoidno;
	}

	public void setTyhoidno(long tyhoidno) {
		this.tyhoidno = tyhoidno;
	}

	public long getUcitidno() {
		return ucitidno;
	}

	public void setUcitidno(long ucitidno) {
		this.ucitidno = ucitidno;
	}

	public long getHodnidno() {
		return hodnidno;
	}

	public void setHodnidno(long hodnidno) {
		this.hodnidno = hodnidno;
	}

	public String getPodpisIp() {
		return podpisIp;
	}

	public void setPodpisIp(String podpisIp) {
		this.podpisIp = podpisIp;
	}

	public LocalDateTime getHlasovalDou() {
		return hlasovalDou;
	}

	public void setHlasovalDou(LocalDateTime hlasovalDou) {
		this.hlasovalDou = hlasovalDou;
	}

	@Override
	public String toString() {
		return getClass().getSimpleName() + "{abchidno=" + abchidno + ", kkdyidno=" + kkdyidno + ", komiidno=" + komiidno
				+ ", tyhoidno=" + tyhoidno + ", ucitidno=" + ucitidno + ", hodnidno=" + hodnidno + ", hlasovalDou=" + hlasovalDou + "}";
	}
}
