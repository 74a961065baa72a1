/*
 * Holds one record linking the id pxpmidno to the ids pxpridno and pxmiidno, a from/to date pair,
 * and references to a PraxeZaklad and a PraxeMisto. It offers getters and setters plus two helpers
 * that render the dates as localized text. Nothing here checks that praxeOd comes before praxeDo,
 * or that pxmiidno matches the attached PraxeMisto's own pxmiidno, so callers must keep those in
 * step.
 */
package cz.zcu.stag.dao.praxe.beans;

import java.io.Serializable;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.FormatStyle;

public class PraxeKonani implements Serializable {

	private Long pxpmidno;
	private Long pxpridno;
	private Long pxmiidno;
	/**
	 * Either date may be null until set, but the two string helpers below need a non-null value.
	 */
	private LocalDate praxeOd;
	private LocalDate praxeDo;

	private PraxeZaklad praxeZaklad;
	private PraxeMisto praxeMisto;

	public PraxeKonani() {
	}

	/**
	 * Sets only pxpmidno; every other field, including both references, stays null until its
	 * setter is called.
	 */
	public PraxeKonani(Long pxpmidno) {
		this.pxpmidno = pxpmidno;
	}

	public Long getPxpmidno() {
		return pxpmidno;
	}

	public Long getPxpridno() {
		return pxpridno;
	}

	public void setPxpridno(Long pxpridno) {
		this.pxpridno = pxpridno;
	}

	public Long getPxmiidno() {
		return pxmiidno;
	}

	public void setPxmiidno(Long pxmiidno) {
		this.pxmiidno = pxmiidno;
	}

	public LocalDate getPraxeOd() {
		return praxeOd;
	}

	public void setPraxeOd(LocalDate praxeOd) {
		this.praxeOd = praxeOd;
	}

	public LocalDate getPraxeDo() {
		return praxeDo;
	}

	/**
	 * Builds a MEDIUM localized formatter for the JVM default locale on each call;
	 * DateTimeFormatter.format throws NullPointerException while praxeOd is still null.
	 */
	public String praxeOdToString() {
		return DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM).format(praxeOd);
	}

	/**
	 * Same formatting as praxeOdToString, applied to praxeDo.
	 */
	public String praxeDoToString() {
		return DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM).format(praxeDo);
	}

	public void setPraxeDo(LocalDate praxeDo) {
		this.praxeDo = praxeDo;
	}

	public void setPxpmidno(Long pxpmidno) {
		this.pxpmidno = pxpmidno;
	}

	public PraxeZaklad getPraxeZaklad() {
		return praxeZaklad;
	}

	public void setPraxeZaklad(PraxeZaklad praxeZaklad) {
		this.praxeZaklad = praxeZaklad;
	}

	public PraxeMisto getPraxeMisto() {
		return praxeMisto;
	}

	public void setPraxeMisto(PraxeMisto praxeMisto) {
		this.praxeMisto = praxeMisto;
	}

	@Override
	public String toString() {
		// Nested objects print through their own toString, so a non-null praxeMisto adds its whole
		// field list here.
		return "PraxeKonani{" +
			"pxpmidno=" + pxpmidno +
			", pxpridno=" + pxpridno +
			", pxmiidno=" + pxmiidno +
			", praxeOd=" + praxeOd +
			", praxeDo=" + praxeDo +
			", praxeZaklad=" + praxeZaklad +
			", praxeMisto=" + praxeMisto +
			'}';
	}
}
