/*
 * Holds the editable text fields of one record keyed by adipIdno and offers two operations on
 * them: vycistiHtml returns a converted copy, and hodnotyEquals compares field values. Lombok
 * supplies a 12-argument constructor in field order, a no-argument constructor, getters and
 * toString, but no setters and no equals. So equals stays reference identity, and values can only
 * be set through constructors or inside the class.
 */
package cz.zcu.stag.dao.vskp_edit;

import static cz.zcu.util.convertors.FormatConvertors.convertDataFormats;
import static cz.zcu.util.convertors.FormatConvertorsConstants.DataFormat.html;
import static cz.zcu.util.convertors.FormatConvertorsConstants.DataFormat.html_inline;

import java.util.Objects;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.ToString;

@AllArgsConstructor
@NoArgsConstructor
@ToString
@Getter
public class VSKPEditBean {
	
	private long adipIdno;
	private String temaHlavni;
	private String temaHlavniEn;
	private String temaSoubezne;
	private String temaVedlejsi;
	private String nazevDleStudenta;
	private String nazevDleStudentaEn;
	private String zasady;
	private String seznamLiteratury;
	private String vyjadreni;
	private String vyjadreniCizojazycne;
	private String prubehObhajoby;
	
	/**
	 * Takes every field except prubehObhajoby, which is left null; the Lombok all-arguments
	 * constructor is the one that also sets it.
	 */
	public VSKPEditBean(long adipIdno, String temaHlavni, String temaHlavniEn, String temaSoubezne, String temaVedlejsi,
			String nazevDleStudenta, String nazevDleStudentaEn, String zasady, String seznamLiteratury,
			String vyjadreni, String vyjadreniCizojazycne) {
		this.adipIdno = adipIdno;
		this.temaHlavni = temaHlavni;
		this.temaHlavniEn = temaHlavniEn;
		this.temaSoubezne = temaSoubezne;
		this.temaVedlejsi = temaVedlejsi;
		this.nazevDleStudenta = nazevDleStudenta;
		this.nazevDleStudentaEn = nazevDleStudentaEn;
		this.zasady = zasady;
		this.seznamLiteratury = seznamLiteratury;
		this.vyjadreni = vyjadreni;
		this.vyjadreniCizojazycne = vyjadreniCizojazycne;
	}
	
	/**
	 * Builds a new bean rather than changing this one, writing its fields directly because no
	 * setters exist. adipIdno is copied unchanged, the six title and topic fields go through
	 * convertDataFormats with html_inline as both source and target format, and the five longer
	 * text fields, including prubehObhajoby, go through it with html.
	 */
	public VSKPEditBean vycistiHtml() {
		VSKPEditBean res = new VSKPEditBean();
		res.adipIdno = adipIdno;
		res.temaHlavni = convertDataFormats(temaHlavni, html_inline, html_inline);
		res.temaHlavniEn = convertDataFormats(temaHlavniEn, html_inline, html_inline);
		res.temaSoubezne = convertDataFormats(temaSoubezne, html_inline, html_inline);
		res.temaVedlejsi = convertDataFormats(temaVedlejsi, html_inline, html_inline);
		res.nazevDleStudenta = convertDataFormats(nazevDleStudenta, html_inline, html_inline);
		res.nazevDleStudentaEn = convertDataFormats(nazevDleStudentaEn, html_inline, html_inline);
		res.zasady = convertDataFormats(zasady, html, html);
		res.seznamLiteratury = convertDataFormats(seznamLiteratury, html, html);
		res.vyjadreni = convertDataFormats(vyjadreni, html, html);
		res.vyjadreniCizojazycne = convertDataFormats(vyjadreniCizojazycne, html, html);
		res.prubehObhajoby = convertDataFormats(prubehObhajoby, html, html);
		return res;
	}
	
	/**
	 * Compares all twelve fields by value, using Objects.equals so two null strings count as
	 * equal; a null argument gives false.
	 */
	public boolean hodnotyEquals(VSKPEditBean that) {
		if (that == null) {
			return false;
		} else {
			return this.adipIdno == that.adipIdno &&
					Objects.equals(this.temaHlavni, that.temaHlavni) &&
					Objects.equals(this.temaHlavniEn, that.temaHlavniEn) &&
					Objects.equals(this.temaSoubezne, that.temaSoubezne) &&
					Objects.equals(this.temaVedlejsi, that.temaVedlejsi) &&
					Objects.equals(this.nazevDleStudenta, that.nazevDleStudenta) &&
					Objects.equals(this.nazevDleStudentaEn, that.nazevDleStudentaEn) &&
					Objects.equals(this.zasady, that.zasady) &&
					Objects.equals(this.seznamLiteratury, that.seznamLiteratury) &&
					Objects.equals(this.vyjadreni, that.vyjadreni) &&
					Objects.equals(this.vyjadreniCizojazycne, that.vyjadreniCizojazycne) &&
					Objects.equals(this.prubehObhajoby, that.prubehObhajoby);
		}
	}
}
