package cz.zcu.stag.dao.spisovka;

public class SpisNacitaniInfo
{

	/**
	 * Na tolik MS se připočte rezerva k odhadu doby čekání (2s)
	 */
	public static final int PRIDAT_MS_REZERVA = 2000;

	/**
	 * Minimální odhad doby čekání v MS
	 */
	public static final int PRIDAT_MS_MINIMUM = 5000;

	private SpisObsahSpisu spisObsahSpisu;
	/**
	 * Number of queued jobs ahead of this one. The estimate adds one for this request's own load.
	 */
	private int jobuPredemnou;
	private int avgDobaNacteniJednohoMS;
	
	/**
	 * Kolik spisů se načítá paralelně, použije se při odhadu doby čekání
	 */
	private int spisNahlizeniKolikParalelne = 2;

	/**
	 * Counts as loaded only when both the load time and the content are present.
	 */
	public boolean isSpisNacten()
	{
		return spisObsahSpisu != null &&
			spisObsahSpisu.getObsahSpisuNacten() != null &&
			spisObsahSpisu.getObsahSpisu() != null;
	}

	/**
	 * Odhad jak dlouho kdo bude čekat, když podle průměrné doby co se načítá bude
	 * na řadě + doba dokud nenačte má svoji.
	 * <p>
	 * Vrací počet vteřin, nejméně však {@link #PRIDAT_MS_MINIMUM} převedené na vteřiny.
	 */
	public int getOdhadDobaVterin()
	{
		// Integer arithmetic runs before the ceiling. With avg 3000 ms, 4 jobs ahead and 2 in
		// parallel: 3000*5/2 = 7500, plus 2000 = 9500 ms, so 10 s. The floor keeps the result at
		// least 5 s. spisNahlizeniKolikParalelne must be non-zero, or the division throws
		// ArithmeticException.
		return (int) Math.ceil(Math.max(
			avgDobaNacteniJednohoMS * (jobuPredemnou + 1) / spisNahlizeniKolikParalelne + PRIDAT_MS_REZERVA,
			PRIDAT_MS_MINIMUM) / 1000.0);
	}

	public SpisObsahSpisu getSpisObsahSpisu()
	{
		return spisObsahSpisu;
	}

	public void setSpisObsahSpisu(final SpisObsahSpisu spisObsahSpisu)
	{
		this.spisObsahSpisu = spisObsahSpisu;
	}

	public int getJobuPredemnou()
	{
		return jobuPredemnou;
	}

	public void setJobuPredemnou(final int jobuPredemnou)
	{
		this.jobuPredemnou = jobuPredemnou;
	}

	public int getAvgDobaNacteniJednohoMS()
	{
		return avgDobaNacteniJednohoMS;
	}

	public void setAvgDobaNacteniJednohoMS(final int avgDobaNacteniJednohoMS)
	{
		this.avgDobaNacteniJednohoMS = avgDobaNacteniJednohoMS;
	}

	public int getSpisNahlizeniKolikParalelne()
	{
		return spisNahlizeniKolikParalelne;
	}

	public void setSpisNahlizeniKolikParalelne(final int spisNahlizeniKolikParalelne)
	{
		this.spisNahlizeniKolikParalelne = spisNahlizeniKolikParalelne;
	}

	@Override
	public String toString()
	{
		return "SpisNacitaniInfo{" +
			"spisObsahSpisu=" + spisObsahSpisu +
			", jobuPredemnou=" + jobuPredemnou +
			", avgDobaNacteniJednohoMS=" + avgDobaNacteniJednohoMS +
			", spisNahlizeniKolikParalelne=" + spisNahlizeniKolikParalelne +
			'}';
	}
}
