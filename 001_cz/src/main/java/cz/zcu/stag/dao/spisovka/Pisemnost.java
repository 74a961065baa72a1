/*
 * Builds a view of one Spisovka document around a SpisPisemnost, to which callers attach the
 * podací deník entry, document type, appeal, appeal permission flags and dates set elsewhere. Most
 * identifying getters delegate straight to the wrapped SpisPisemnost, so the no-argument
 * constructor must be followed by setSpisPisemnost before they are used. Setting the SpisPisemnost
 * also rebuilds the file list, and the creation and sorting dates fall back through the ESS date
 * and the podací deník insert date. Instances can form a tree through rootItem and subItems, while
 * equality and hash depend on the wrapped SpisPisemnost alone.
 */
package cz.zcu.stag.dao.spisovka;

import cz.zcu.stag.dao.odvolani.Odvolani;
import cz.zcu.stag.services.types.ess.stag.PodaciDenikItem;
import cz.zcu.stag.services.types.ess.stag.TypDokumentuItem;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import org.joda.time.DateTime;

/**
 * Data písemnosti ze Spisovky.
 * <p>
 * Instance vzniká podle {@link SpisPisemnost}, ke které se doplňují data z podacího deníku,
 * typ dokumentu a informace o odvolání.
 */
public class Pisemnost implements Serializable
{

	private static final long serialVersionUID = 4833266601909934477L;

	/**
	 * Source record; every delegating getter dereferences it, and equals and hashCode compare only
	 * this field.
	 */
	private SpisPisemnost spisPisemnost;

	private PodaciDenikItem podaciDenikItem;

	private TypDokumentuItem typDokumentuItem;

	/**
	 * Derived from spisPisemnost in setSpisPisemnost; the lists assigned there are unmodifiable,
	 * so replace the list through setSoubory instead of adding to it.
	 */
	private List<PisemnostSoubor> soubory;

	private Odvolani odvolani;

	private boolean lzeVzdatSePravaNaOdvolani;
	private boolean lzeZahajitOdvolani;
	private boolean lzeUpravitOdvolani;
	private boolean lzeZpetvzetiOdvolani;
	private boolean lzePouzeZobrazitOdvolani;

	private DateTime datumZverejneni;
	private DateTime datumDoruceni;
	private DateTime datumNabytiPravniMoci;

	private DateTime datumVzdaniSePravaNaOdvolani;
	private DateTime datumMezniProOdvolani;

	/**
	 * rootItem is a plain flag set by callers, and subItems stays null until addSubItem or
	 * setSubItems is called.
	 */
	private boolean rootItem;
	private List<Pisemnost> subItems;

	public Pisemnost()
	{
		super();
	}

	public Pisemnost(final SpisPisemnost spisPisemnost)
	{
		super();
		setSpisPisemnost(spisPisemnost);
	}

	public SpisPisemnost getSpisPisemnost()
	{
		return spisPisemnost;
	}

	/**
	 * Datum, podle kterého se písemnosti filtrují a řadí: datum zveřejnění, jinak datum vytvoření.
	 */
	public DateTime getDatumProFiltrovaniARazeni()
	{
		// Example: with datumZverejneni null, no ESS creation date and a podací deník entry
		// present, the sort date is the entry's insert date; it is null only when all three are
		// missing.
		if (datumZverejneni != null)
		{
			return datumZverejneni;
		}
		else
		{
			return getDatumVytvoreni();
		}
	}

	public DateTime getDatumVytvoreni()
	{
		// The ESS creation date wins; the podací deník insert date is only used when that date is
		// null and an entry has been attached via setPodaciDenikItem.
		DateTime datumVytvoreniEss = getDatumVytvoreniEss();
		if (datumVytvoreniEss != null)
		{
			return datumVytvoreniEss;
		}
		else if (podaciDenikItem != null)
		{
			return new DateTime(podaciDenikItem.getDateOfInsert());
		}
		return null;
	}

	public void setSpisPisemnost(final SpisPisemnost spisPisemnost)
	{
		this.spisPisemnost = spisPisemnost;
		// Each source file is wrapped in a new PisemnostSoubor with no first download time, so
		// calling this again discards download times stored in the previous wrappers and any list
		// set through setSoubory.
		if (spisPisemnost != null && spisPisemnost.getSoubory() != null)
		{
			soubory = spisPisemnost.getSoubory().stream()
				.map(PisemnostSoubor::new).toList();
		}
		else
		{
			// Empty instead of null so callers can iterate without a check; this list is
			// immutable.
			soubory = Collections.emptyList();
		}
	}

	public boolean isRootItem()
	{
		return rootItem;
	}

	public void setRootItem(final boolean rootItem)
	{
		this.rootItem = rootItem;
	}

	/** Zkratka */
	public Long getPodeIdno()
	{
		// Throws NullPointerException when spisPisemnost has not been set, like the other shortcut
		// getters below.
		return spisPisemnost.getPodeIdno();
	}

	/** Zkratka */
	public DateTime getDatumDoruceniEss()
	{
		return spisPisemnost.getDatumDoruceniEss();
	}

	/** Zkratka */
	public DateTime getDatumVytvoreniEss()
	{
		return spisPisemnost.getDatumVytvoreniEss();
	}

	/** Zkratka */
	public String getCisloJednaci()
	{
		return spisPisemnost.getCisloJednaci();
	}

	/** Zkratka */
	public String getVec()
	{
		return spisPisemnost.getVec();
	}

	/** Zkratka */
	public Boolean getSmerSkolaStudentovi()
	{
		return spisPisemnost.getSmerSkolaStudentovi();
	}

	/** Zkratka */
	public String getIdPisemnost()
	{
		return spisPisemnost.getIdPisemnost();
	}

	/** Zkratka */
	public Long getTydoIdno()
	{
		return spisPisemnost.getTydoIdno();
	}

	public PodaciDenikItem getPodaciDenikItem()
	{
		return podaciDenikItem;
	}

	public void setPodaciDenikItem(final PodaciDenikItem podaciDenikItem)
	{
		this.podaciDenikItem = podaciDenikItem;
	}

	public TypDokumentuItem getTypDokumentuItem()
	{
		return typDokumentuItem;
	}

	public void setTypDokumentuItem(final TypDokumentuItem typDokumentuItem)
	{
		this.typDokumentuItem = typDokumentuItem;
	}

	public List<PisemnostSoubor> getSoubory()
	{
		return soubory;
	}

	public void setSoubory(final List<PisemnostSoubor> soubory)
	{
		this.soubory = soubory;
	}

	public Odvolani getOdvolani()
	{
		return odvolani;
	}

	public void setOdvolani(final Odvolani odvolani)
	{
		this.odvolani = odvolani;
	}

	public boolean isLzeVzdatSePravaNaOdvolani()
	{
		return lzeVzdatSePravaNaOdvolani;
	}

	public void setLzeVzdatSePravaNaOdvolani(final boolean lzeVzdatSePravaNaOdvolani)
	{
		this.lzeVzdatSePravaNaOdvolani = lzeVzdatSePravaNaOdvolani;
	}

	public boolean isLzeZahajitOdvolani()
	{
		return lzeZahajitOdvolani;
	}

	public void setLzeZahajitOdvolani(final boolean lzeZahajitOdvolani)
	{
		this.lzeZahajitOdvolani = lzeZahajitOdvolani;
	}

	public boolean isLzeUpravitOdvolani()
	{
		return lzeUpravitOdvolani;
	}

	public void setLzeUpravitOdvolani(final boolean lzeUpravitOdvolani)
	{
		this.lzeUpravitOdvolani = lzeUpravitOdvolani;
	}

	public boolean isLzeZpetvzetiOdvolani()
	{
		return lzeZpetvzetiOdvolani;
	}

	public void setLzeZpetvzetiOdvolani(final boolean lzeZpetvzetiOdvolani)
	{
		this.lzeZpetvzetiOdvolani = lzeZpetvzetiOdvolani;
	}

	public DateTime getDatumZverejneni()
	{
		return datumZverejneni;
	}

	public void setDatumZverejneni(final DateTime datumZverejneni)
	{
		this.datumZverejneni = datumZverejneni;
	}

	public DateTime getDatumDoruceni()
	{
		return datumDoruceni;
	}

	public void setDatumDoruceni(final DateTime datumDoruceni)
	{
		this.datumDoruceni = datumDoruceni;
	}

	public DateTime getDatumNabytiPravniMoci()
	{
		return datumNabytiPravniMoci;
	}

	public void setDatumNabytiPravniMoci(final DateTime datumNabytiPravniMoci)
	{
		this.datumNabytiPravniMoci = datumNabytiPravniMoci;
	}

	public DateTime getDatumVzdaniSePravaNaOdvolani()
	{
		return datumVzdaniSePravaNaOdvolani;
	}

	public void setDatumVzdaniSePravaNaOdvolani(final DateTime datumVzdaniSePravaNaOdvolani)
	{
		this.datumVzdaniSePravaNaOdvolani = datumVzdaniSePravaNaOdvolani;
	}

	public DateTime getDatumMezniProOdvolani()
	{
		return datumMezniProOdvolani;
	}

	public void setDatumMezniProOdvolani(final DateTime datumMezniProOdvolani)
	{
		this.datumMezniProOdvolani = datumMezniProOdvolani;
	}

	public boolean isLzePouzeZobrazitOdvolani()
	{
		return lzePouzeZobrazitOdvolani;
	}

	public void setLzePouzeZobrazitOdvolani(final boolean lzePouzeZobrazitOdvolani)
	{
		this.lzePouzeZobrazitOdvolani = lzePouzeZobrazitOdvolani;
	}

	public void addSubItem(final Pisemnost subItem)
	{
		if (subItems == null)
		{
			subItems = new ArrayList<>();
		}
		// Lazily creates the child list, so getSubItems returns null for an item that never
		// received a child.
		subItems.add(subItem);
	}

	public List<Pisemnost> getSubItems()
	{
		return subItems;
	}

	public void setSubItems(final List<Pisemnost> subItems)
	{
		this.subItems = subItems;
	}

	@Override
	public String toString()
	{
		// Leaves out the podací deník entry, document type, rootItem and subItems, so the child
		// tree is not printed.
		return "Pisemnost{" +
			"spisPisemnost=" + spisPisemnost +
			", soubory=" + soubory +
			", odvolani=" + odvolani +
			", lzeVzdatSePravaNaOdvolani=" + lzeVzdatSePravaNaOdvolani +
			", lzeZahajitOdvolani=" + lzeZahajitOdvolani +
			", lzeUpravitOdvolani=" + lzeUpravitOdvolani +
			", lzeZpetvzetiOdvolani=" + lzeZpetvzetiOdvolani +
			", lzePouzeZobrazitOdvolani=" + lzePouzeZobrazitOdvolani +
			", datumZverejneni=" + datumZverejneni +
			", datumDoruceni=" + datumDoruceni +
			", datumNabytiPravniMoci=" + datumNabytiPravniMoci +
			", datumVzdaniSePravaNaOdvolani=" + datumVzdaniSePravaNaOdvolani +
			", datumMezniProOdvolani=" + datumMezniProOdvolani +
			'}';
	}

	@Override
	public boolean equals(final Object o)
	{
		// Exact class comparison makes a subclass instance never equal to a Pisemnost, and two
		// instances without a spisPisemnost are equal.
		if (o == null || getClass() != o.getClass())
		{
			return false;
		}
		final Pisemnost pisemnost = (Pisemnost) o;
		return Objects.equals(spisPisemnost, pisemnost.spisPisemnost);
	}

	@Override
	public int hashCode()
	{
		// Matches equals by hashing the same single field, so instances work as keys in hash
		// collections as long as spisPisemnost stays unchanged.
		return Objects.hashCode(spisPisemnost);
	}

}
