package cz.zcu.util.text;

import java.math.BigInteger;

import org.apache.commons.lang3.StringUtils;
import org.joda.time.LocalDate;
import org.springframework.util.Assert;

/**
 * Zjistuje potrebne informace o rodnem cisle: datum narozeni, pohlavi a zda jde o cizince.<br>
 * Pri spatnem rodnem cisle hazi {@link IllegalArgumentException}.
 */
public class RodneCisloInfo {

	/** Pohlavi muz. */
	public static final String POHLAVI_MUZ = "M";

	/** Pohlavi zena. */
	public static final String POHLAVI_ZENA = "Ž";

	private String rodneCislo;
	private LocalDate datumNarozeni;
	private String pohlavi;
	private boolean cizinec;

	public RodneCisloInfo(String rodneCislo) {
		// Spaces, slashes and backslashes are removed first, so input written with them passes the
		// 9-or-10 length check. Null becomes "", which fails that check with
		// IllegalArgumentException.
		rodneCislo = vycistiRC(rodneCislo);
		kontrolaCisla(rodneCislo);
		this.rodneCislo = rodneCislo;
		zjistiInfo();
	}

	public static String vycistiRC(String rc) {
		return StringUtils.replaceChars(
				StringUtils.trimToEmpty(rc),
				" /\\",
				null
		);
	}

	private void zjistiInfo() {
		int rok;
		int mesic;
		int den;
		try {

			if (this.rodneCislo == null) {
				return;
			}

			rok = Integer.valueOf(this.rodneCislo.substring(0, 2));
			mesic = Integer.valueOf(this.rodneCislo.substring(2, 4));
			den = Integer.valueOf(this.rodneCislo.substring(4, 6));

			// Months 21–32 and 71–82 lose 20. A value still above 12 marks a woman, and above 50
			// it loses 50 more. So 55 gives Ž and May, 75 gives 55, then Ž and May, and 25 gives M
			// and May.
			if ((((mesic > 20) && (mesic <= 32)) || ((mesic > 70) && (mesic <= 82))))
			{
				mesic -= 20;
			}
			this.pohlavi = mesic <= 12 ? POHLAVI_MUZ : POHLAVI_ZENA;
			if (mesic > 50) {
				mesic -= 50;
			}

		    // 9-ti mistne rodne cislo patri jen obcanovi narozenemu pred rokem 1954,
		    // 10-ti mistne s rokem < 54 patri narozenemu po roce 2000.

			if (((this.rodneCislo.length() == 9) && (rok >= 54)))
			{
				throw new IllegalArgumentException("Spatne rodne cislo: " + this.rodneCislo);
			}
			// For example, year "30" means 2030 in a 10-digit number but 1930 in a 9-digit one.
			if ((rok < 54) && (this.rodneCislo.length() != 9)) {
				rok += 2000;
			} else {
				rok += 1900;
			}

			// neplatne datum vyhodi vyjimku
			this.datumNarozeni = new LocalDate(rok, mesic, den);

			this.cizinec = false;

			// pismeno na devatem miste ma jen cizinec
			if (!Character.isDigit(this.rodneCislo.charAt(8))) {
				// A letter A–Z in the ninth or tenth place marks a foreigner; any other non-digit
				// there is rejected.
				if ((this.rodneCislo.toUpperCase().charAt(8) >= 'A')
						&& (this.rodneCislo.toUpperCase().charAt(8) <= 'Z')) {
					this.cizinec = true;
				} else {
					throw new IllegalArgumentException("Spatne rodne cislo: " + this.rodneCislo);
				}
			}

			// pismeno na desatem miste ma take jen cizinec
			if ((this.rodneCislo.length() == 10) && !Character.isDigit(this.rodneCislo.charAt(9))) {
				if ((this.rodneCislo.toUpperCase().charAt(9) >= 'A')
						&& (this.rodneCislo.toUpperCase().charAt(9) <= 'Z')) {
					this.cizinec = true;
				} else {
					throw new IllegalArgumentException("Spatne rodne cislo: " + this.rodneCislo);
				}
			}

			// desetimistne cislo musi byt delitelne 11, nebo mit zbytek prvnich deviti cislic 10 a kontrolni cislici 0
			if (!this.cizinec && (this.rodneCislo.length() == 10)) {
				// Foreigners' numbers skip the divisibility check, which could not parse their
				// letters anyway.
				BigInteger celeCislo = new BigInteger(this.rodneCislo);

				if ((celeCislo.mod(BigInteger.valueOf(11)).longValue() != 0)
						&& !((new BigInteger(this.rodneCislo.substring(0, 9)).mod(BigInteger.valueOf(11)).longValue() == 10)
								&& (this.rodneCislo.charAt(9) == '0'))) {
					throw new IllegalArgumentException("Spatne rodne cislo: " + this.rodneCislo);
				}
			}
		} catch (Exception e) {
			// Every failure above, including non-digit date parts and an invalid date, ends as
			// IllegalArgumentException.
			throw new IllegalArgumentException("Spatne rodne cislo: " + this.rodneCislo);
		}

	}

	private void kontrolaCisla(String rc) {
		// pokud chcete naparsovat neco, co neni RC, chcete hodit chybu:
		Assert.isTrue(
				(rc != null) && ((rc.length() == 9) || (rc.length() == 10)),
				"Spatne rodne cislo: " + rc
		);
	}

	public String getRodneCislo() {
		return this.rodneCislo;
	}

	public LocalDate getDatumNarozeni() {
		return this.datumNarozeni;
	}

	public String getPohlavi() {
		return this.pohlavi;
	}

	public boolean isCizinec() {
		return this.cizinec;
	}
}
