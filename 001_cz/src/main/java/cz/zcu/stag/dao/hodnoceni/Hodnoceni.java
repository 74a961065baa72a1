package cz.zcu.stag.dao.hodnoceni;

import cz.zcu.util.resources.ValueLocalized;

import java.text.MessageFormat;
import java.util.Locale;

import lombok.Data;

/**
 * Jeden stupen hodnoceni (znamka) typu hodnoceni TYHOIDNO.
 */
@Data
public class Hodnoceni implements ValueLocalized {

	private static final long serialVersionUID = 1L;

	private long hodnidno;
	private long tyhoidno;
	private String zkratkaCs;
	private String zkratkaEn;
	private String nazevCs;
	private String nazevEn;
	private int poradi;

	/**
	 * @return "zkratka – nazev" cesky
	 */
	public String getHodnoceniZkratkaINazevCs() {
		return MessageFormat.format("{0} – {1}", zkratkaCs, nazevCs);
	}

	/**
	 * @return "zkratka – nazev" anglicky; chybejici anglicka hodnota se nahradi ceskou
	 */
	public String getHodnoceniZkratkaINazevEn() {
		return MessageFormat.format("{0} – {1}", zkratkaEn != null ? zkratkaEn : zkratkaCs, nazevEn != null ? nazevEn : nazevCs);
	}

	/**
	 * Zobrazovana hodnota stupne: "zkratka – nazev".
	 */
	@Override
	public String getValueCs() {
		return getHodnoceniZkratkaINazevCs();
	}

	@Override
	public String getValueEn() {
		return getHodnoceniZkratkaINazevEn();
	}

	/**
	 * Cesky jen pro jazyk "cs", jinak anglicky.
	 */
	@Override
	public String getValueLang(Locale locale) {
		return locale != null && "cs".equals(locale.getLanguage()) ? getValueCs() : getValueEn();
	}
}
