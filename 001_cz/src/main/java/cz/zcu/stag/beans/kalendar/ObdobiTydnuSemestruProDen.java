package cz.zcu.stag.beans.kalendar;

import java.io.Serializable;

import org.joda.time.LocalDate;

/**
 * Období týdnů semestru pro jeden den v týdnu.
 * Pokud platí pro celý semestr, má denVTydnu == null
 *
 */
public class ObdobiTydnuSemestruProDen implements Serializable {
	private static final long serialVersionUID = 6501576033484863039L;

	/**
	 * Den v týdnu {Po, Út, St, Čt, Pá, So, Ne} nebo null pokud má obecnou platnost
	 */
	private String denVTydnu;
	/**
	 * První týden období pro den dle {@link #denVTydnu}.
	 */
	private final int tydenOd;

	/**
	 * Poslední týden období pro den dle {@link #denVTydnu}.
	 */
	private final int tydenDo;
	/**
	 * Nejvyšší číslo týdne
	 */
	private final int nejCisloTydne;
	/**
	 * Datum začátku období
	 */
	private final LocalDate datumOd;

	/**
	 * Datum konce období
	 */
	private final LocalDate datumDo;

	/**
	 * No validation is done. tydenOd may be greater than tydenDo when the period crosses the year
	 * end. The global instance built from an empty map holds -1 in all week fields and null dates.
	 */
	public ObdobiTydnuSemestruProDen(String denVTydnu, int tydenOd, int tydenDo, int nejCisloTydne, LocalDate datumOd, LocalDate datumDo) {
		this.denVTydnu = denVTydnu;
		this.tydenOd = tydenOd;
		this.tydenDo = tydenDo;
		this.nejCisloTydne = nejCisloTydne;
		this.datumOd = datumOd;
		this.datumDo = datumDo;
	}

	public String getDenVTydnu() {
		return denVTydnu;
	}

	public int getTydenOd() {
		return tydenOd;
	}

	public int getTydenDo() {
		return tydenDo;
	}

	public LocalDate getDatumOd() {
		return datumOd;
	}

	public LocalDate getDatumDo() {
		return datumDo;
	}

	/**
	 * ObdobiTydnuSemestru uses this as the last week of the first part of a wrapped range, before
	 * week 1 follows.
	 */
	public int getNejCisloTydne() {
		return nejCisloTydne;
	}

	@Override
	public String toString() {
		return "ObdobiTydnuSemestruProDen{" +
				"denVTydnu='" + denVTydnu + '\'' +
				", tydenOd=" + tydenOd +
				", tydenDo=" + tydenDo +
				", nejCisloTydne=" + nejCisloTydne +
				", datumOd=" + datumOd +
				", datumDo=" + datumDo +
				'}';
	}
}
