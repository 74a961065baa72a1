package cz.zcu.stag.rwdao.komentarevindexu;

import java.util.List;

/**
 * Rozhrani pro DAO komentaru, ktere se v aplikaci STAG uchovavaji k uzivateli.
 */
public interface KomentareVIndexuDAO {

	/**
	 * True only when the database check answers "A". The Long arguments may be null and are passed
	 * on as null parameters.
	 */
	public boolean maPravoVyucujiciVidetKomentareVIndexu(String osCislo,
			long ucitidno, String pracZkr, String zkrPredm, String rokVarianty,
			Long roakidno, Long termidno, Long adipidno);
	
	/**
	 * Vyhleda komentare k uzivateli STAGu, resp. k jeho zapisu.
	 *
	 * @param komentarSearchBean klic pro vyhledani komentaru. Staci vyplnit pouze nektere policka.
	 * @return seznam vyhovujicich komentaru.
	 */
	public List<Komentar> selectKomentare(KomentarSearchBean komentarSearchBean);
	/**
	 * Same search over the proxy connection. jenProUcitele is not applied here.
	 */
	public List<Komentar> selectKomentareProxy(KomentarSearchBean komentarSearchBean);

	/**
	 * Vyhleda komentar podle jeho identifikatoru
	 *
	 * @param komentar identifikator komentare, jenz chceme
	 * @return komentar. Pokud neexistuje, vraci null.
	 */
	public Komentar selectKomentar(long komentar);
	/**
	 * Proxy counterpart of selectKomentar. Returns null both when nothing matches and when more
	 * than one row matches.
	 */
	public Komentar selectKomentarProxy(long komentar);
	
	/**
	 * Smaze komentar k osobnimu zapisu studenta
	 *
	 * @param komentar identifikator komentare, jenz chceme smazat
	 * @return <code>true</code> jestlize byl komentar uspesne smazan.
	 */
	public boolean deleteKomentar(long komentar);
	
	/**
	 * Aktualizuje komentar k osobnimu zapisu studenta
	 *
	 * @param komentar Komentar k aktualizaci
	 * @return int pocet ovlivnenych radku
	 */
	public int updateKomentar(Komentar komentar);
	
	/**
	 * Insertuje komentar k osobnimu zapisu studenta
	 *
	 * @param komentar Komentar k insertu
	 * @return int pocet ovlivnenych radku
	 */
	public int insertKomentar(Komentar komentar);
	
	/**
	 * Vraci seznam vsech typu komentaru.
	 */
	public List<TypKomentare> selectTypyKomentaru();

	/**
	 * Vraci typ komentare.
	 */
	public TypKomentare selectTypKomentare(long kotyidno);

}
