/*
 * Declares the read-write data operations for state exams: searching graduates and committees,
 * saving thesis defences, subject grades and the overall classification, storing defence and
 * review files passed in as streams, inserting and updating committee members' votes, and adding
 * or removing committee members.
 */
package cz.zcu.stag.rwdao.zapisovatelustatnic;

import cz.zcu.stag.dao.zapisovatelustatnic.beans.ClenKomise;
import cz.zcu.stag.rwdao.zapisovatelustatnic.beans.HlasovaniHodnoceniClenaKomise;

import java.io.InputStream;
import java.util.Date;
import java.util.List;

public interface ZapisovatelUStatnicRwDAO {

	public List selectAbsolventi(String osCislo, String prijmeni, String jmeno, Date datum_szz, boolean isRoleVyucujici, String lang);

	public List selectKomise(String ucitidno, String osCislo, String fakID, String cisloKomise, String nazevKomise, String rok, String lang);

	public void ulozObhajobuKvalifikacniPrace(String adipidno, String znamkaVedouci, String znamkaOponent, Date datumObhajoby,
			String znamkaKomise, int odDatum, String ucitidnoZkousejici, String samostatnost, String mimoradneResult, String mimoradneResultTxt);

	public void ulozCelkovouKlasifikaci(String osCislo, Date datumZavZk, String casZavZk, String znamkaCelkem,
			Integer pokus, String celkovyVysledekStudia, String misto, String komiidno, String poznamkaZoszz);

	public void ulozZnamkuZeStatnicovehoPredmetu(String osCislo, String pracZkr, String zkrPredm, String rokVarianty,
			String rokPlatnosti, String semestr, String hodn, String kedyID, Date datumKonaniZkousky, int pokus, String ucitidno,
			String jazyk, String prubeh);

	public void ulozCelkoveHodnoceniPredmetu(String osCislo, String hodn, Date datumKonaniZkousky);

	public void ulozSouborSObhajobou(Long absolvent_id, String nazev, InputStream file, int sizeOfFile);

	public void ulozSouborSPosudkem(Long absolvent_id, String nazev, InputStream file, int sizeOfFile, String typPosudku);

	public void ulozHlasovaniHodnoceni(HlasovaniHodnoceniClenaKomise hlas);

	/**
	 * In the implementation shown, this call runs an insert template and ulozHlasovaniHodnoceni
	 * runs an update template; both choose their SQL by the vote's kind.
	 */
	public void pripravHlasovaniHodnoceni(HlasovaniHodnoceniClenaKomise hlas);
	
	/**
	 * The two overloads find votes within one kkdyidno, one by ucitidno and one by personal
	 * number.
	 */
	public List<HlasovaniHodnoceniClenaKomise> selectUskutecnenaHlasovani(Long ucitIDNO, long kkdyidno);

	public List<HlasovaniHodnoceniClenaKomise> selectUskutecnenaHlasovani(String osCislo, long kkdyidno);

	/**
	 * Both membership calls return the number of rows changed, so 0 from odebratClenaKomise means
	 * no row matched.
	 */
	public int pridatClenaKomise(final ClenKomise clen);
	
	public int odebratClenaKomise(final long ucitid, final long komiid);
	
	}
