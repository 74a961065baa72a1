package cz.zcu.stag.rwdao.souborystudentu;

import cz.zcu.javabeans.souborystudentu.MetadataBean;
import cz.zcu.javabeans.souborystudentu.PodpisSimpleInfo;
import cz.zcu.javabeans.souborystudentu.PrTypSouboru;
import cz.zcu.javabeans.souborystudentu.PravaAOmezeniBean;
import cz.zcu.javabeans.souborystudentu.PravaAdministratoriBean;
import cz.zcu.javabeans.souborystudentu.PravaVyvojariBean;
import cz.zcu.javabeans.souborystudentu.SouborBean;
import cz.zcu.javabeans.souborystudentu.SouborSSablonouBean;
import cz.zcu.javabeans.souborystudentu.TypSouboruBean;

import java.io.File;
import java.io.InputStream;
import java.util.List;

/**
 * Rozhraní pro získání souborů a tiskovin a metadat k nim.
 */
public interface SouboryStudentuDAO {

    /**
     * Metoda, která vrátí ID souborů k příloze tvořící odvolání.
     * 
     * @param idOdvolani
     */
    List<Long> selectSoubIdnaPrilohOdvolani(long idOdvolani);
    

	/**
	 * Vrátí seznam nastavení administrátorských práv.
	 */
	public List<PravaAdministratoriBean> selectPravaAdministratori();

	/**
	 * Vrátí seznam nastavení vývojářských práv.
	 */
	public List<PravaVyvojariBean> selectPravaVyvojari();

	/**
	 * Get the list of file types.
	 */
	public List<TypSouboruBean> selectTypySouboru();

	/**
	 * Get the list of file metadata that corresponds to filter.
	 */
	public List<MetadataBean> selectSouboryMetadata(String soubIdno,
			String jenPodleStupneKomu, String vsechnyStupneKomu,
			String nazev, String puvodni, String exSys, String jakoPrilohaDo,
			String idStudia, String vsechnaStudia, String jenRocnikuNB,
			String jenRocniku, String kodStupneProPrilohy, String jenAktivni,
			String idVlastnika);
	
	/**
	 * Get the list of file metadata that corresponds to filter.
	 */
    public List<MetadataBean> selectSouboryMetadata(Long soubIdno,
            Long jenPodleStupneKomu, Long vsechnyStupneKomu, Long nazev,
            String puvodni, Long exSys, Long jakoPrilohaDo, Long idStudia,
            String vsechnaStudia, Long jenRocnikuNB, Long jenRocniku,
            Long kodStupneProPrilohy, Long jenAktivni, Long idVlastnika);       
	

	
    /**
     * Get the list of file metadata that are suitable for KOPIE EPR.
     * 
     * @param idStudenta
     * @param idRocniku
     * @param nazev
     */
    public List<MetadataBean> selectSouboryProKopiiEpr(long idStudenta,
            long idRocniku, String nazev);

	/**
	 * Get the file metadata according to the file UID.
	 * 
	 * @param uid
	 */
	public MetadataBean selectMetadataSouboru(String uid);

	/**
	 * Get the file metadata according to the file ID.
	 */
	public MetadataBean selectMetadataSouboru(long idSouboru);

	/**
	 * Get the file according the file UID.
	 * 
	 * @param uid
	 */
	public SouborBean selectSoubor(String uid);

	/**
	 * Get the file according the file ID.
	 */
	public SouborBean selectSoubor(long idSouboru);

	/**
	 * Get the file ({@link SouborBean}) with template from file ID.
	 * 
	 * @param idSouboru
	 */
	public SouborSSablonouBean selectSouborSSablonou(long idSouboru);

	/**
	 * Get the file content as input stream according the file ID.
	 */
	public InputStream selectSouborContentInputStream(long idSouboru);

	/**
	 * Get the directly stored file for specified file ID.
	 * 
	 * @param idSouboru
	 */
	public SouborBean selectSouborPrimo(long idSouboru);

	/**
	 * Delete the directly stored file associated with the file ID, if it exists.
	 * 
	 * @param idSouboru
	 */
	public boolean deleteSouborPrimo(long idSouboru);

	/**
	 * Get the particular file and its metadata according to the file UID.
	 * 
	 * @param uid
	 */
	public SouborBean selectSouborByUID(String uid);

	/**
	 * Vrátí seznam souborů, které čekají na validaci.
	 */
	public List<MetadataBean> selectSouboryValidovat();

	/**
	 * Get the particular file for theses and its metadata according to the file
	 * ID.
	 * 
	 * @param idSouboru
	 */
	public SouborBean selectSouborTheses(long idSouboru);

	/**
	 * Insert the new file into the DB together with specified permissions.
	 * 
	 * @param soubor
	 * @param prava
	 */
	public long insertSoubor(SouborBean soubor,
			PravaAOmezeniBean prava);

	/**
	 * Update the particular file.
	 * 
	 * @param soubor
	 */
	public boolean updateSoubor(SouborBean soubor);

	/**
	 * Set the ESS ID of the file.
	 * 
	 * @param idSouboru
	 * @param essId
	 */
	public void updateSouborEssId(long idSouboru, String essId);

	/**
	 * Confirm or invalidate the particular file.
	 * 
	 * @param idSouboru
	 * @param podpisIdno
	 * @param jmenoPodpisu
	 * @param podpis
	 */
	public boolean updateSouborValidace(long idSouboru, String podpisIdno,
			String jmenoPodpisu, PodpisSimpleInfo podpis);
	
    /**
     * Změní data v DB tak, aby byl místo souboru nabízen obsah z externí URL.
     * 
     * @param idSouboru
     * @param externiUrl
     */
    boolean updateSouborZamenZaExterniURL(long idSouboru, String externiUrl);

    /**
     * Zapíše slovní hodnocení k souboru.
     * @param idSouboru
     * @param hodnoceni
     * @param hodnoceniEn
     */
    public boolean updateSouborSlovniHodnoceni(long idSouboru, String hodnoceni,
			String hodnoceniEn);

    /**
     * Zapíše slovní hodnocení k souboru.
     * @param idSouboru
     * @param hodnoceni
     */
    public boolean updateSouborSlovniHodnoceni(long idSouboru, String hodnoceni);

    /**
     * Zapíše známkové hodnocení k souboru.
     * @param idSouboru
     * @param znamkoveHodnoceni
     */
	public boolean updateSouborHodnoceni(long idSouboru, Long znamkoveHodnoceni);

	/**
	 * Zamění obsah existujícího souboru.
	 * @param soubor
	 * @param prava
	 */
	public boolean updateSouborZamenSoubor(SouborBean soubor, PravaAOmezeniBean prava);	
	
	/**
	 * Zapíše volby vlastníka.
	 * @param soubidno
	 * @param zpristupnitVerejnosti
	 * @param zpristupnitZaDobu
	 */
	public boolean updateVolbyVlastnika(String soubidno, String zpristupnitVerejnosti, String zpristupnitZaDobu);

	/**
	 * Delete the particular file from the DB.
	 * 
	 * @param idSouboru
	 * @param commitTransaction 
	 */
	public boolean deleteSoubor(long idSouboru, boolean commitTransaction);

	/**
	 * Delete physically the particular file from the local repository.
	 * 
	 * @param metadata
	 */
	public void deleteSouborVLokalnimRepository(MetadataBean metadata);

	
    /**
     * Get the list of student files for particular student with optionally
     * specified document category.
     * 
     * @param idStudenta
     * @param kategorie
     */
    public List<MetadataBean> selectStudentSouboryMetadata(String idStudenta,
            String kategorie);
    
	/**
	 * Get the list of student files for particular student with optionally
	 * specified document category.
	 * 
	 * @param idStudenta
	 * @param kategorie
	 */
	public List<MetadataBean> selectStudentSouboryMetadata(Long idStudenta,
			String kategorie);	

	/**
	 * Get the list of file metadata connected to an application according the
	 * application ID and document category for students.
	 * 
	 * @param idZadosti
	 * @param category
	 */
	public List<MetadataBean> selectZadostSouboryMetadata(String idZadosti,
			String category);
	
	/**
	 * Get the list of file metadata connected to an application according the
	 * application ID and document category for students.
	 * 
	 * @param idZadosti
	 * @param idTypuKomu
	 */
	public List<MetadataBean> selectZadostSouboryMetadata(Long idZadosti,
			Long idTypuKomu);	

	/**
	 * Get the list of file metadata connected to an coming according the coming
	 * ID and document category for students.
	 * 
	 * @param idPrijezdu
	 * @param category
	 */
	public List<MetadataBean> selectPrijezdSouboryMetadata(String idPrijezdu,
			String category);
	
	/**
	 * Get the list of file metadata connected to an coming according the coming
	 * ID and document category for students.
	 * 
	 * @param idPrijezdu
	 * @param idTypuKomu
	 */
	public List<MetadataBean> selectPrijezdSouboryMetadata(Long idPrijezdu,
			Long idTypuKomu);	

	/**
	 * Get the list of file metadata connected to VSKP done by students
	 * according the VSKP ID and document category.
	 * 
	 * @param idVskp
	 * @param category
	 */
	public List<MetadataBean> selectVSKPSouboryMetadata(String idVskp,
			String category);
	
	/**
	 * Get the list of file metadata connected to VSKP done by students
	 * according the VSKP ID and document category.
     * 
     * @param idVskp
     * @param idTypuKomu
     */
	public List<MetadataBean> selectVSKPSouboryMetadata(Long idVskp,
			Long idTypuKomu);	

	/**
	 * Get the list of student files connected to EPRIHLASKA according the certain parameters.
	 * 
	 * @param idEprihlasky
	 * @param kategorie
	 */
	public List<MetadataBean> selectEprihlaskaSouboryMetadata(String idEprihlasky, String kategorie);

	/**
	 * Get the list of student files connected to EPRIHLASKA according the certain parameters.
	 * 
	 * @param idEprihlasky
	 * @param idTypuKomu
	 */
	public List<MetadataBean> selectEprihlaskaSouboryMetadata(Long idEprihlasky, Long idTypuKomu);

	/**
	 * Get the list of student files connected to UCHAZEC according the certain parameters.
	 * 
	 * @param idUchazece
	 * @param kategorie
	 */
	public List<MetadataBean> selectUchazecSouboryMetadata(String idUchazece, String kategorie);	

	/**
	 * Get the list of student files connected to UCHAZEC according the certain parameters.
	 * 
	 * @param idUchazece
	 * @param idTypuKomu
	 */
	public List<MetadataBean> selectUchazecSouboryMetadata(Long idUchazece, Long idTypuKomu);
	
	/**
	 * Get the list of student files connected to the chosen thesis for VSKP according the certain parameters.
	 * 
	 * @param idStudenta
	 * @param idTematu
	 * @param category
	 */
	public List<MetadataBean> selectTemaVSKPSouboryMetadata(String idStudenta, String idTematu, String category);	

	/**
	 * Get the list of student files connected to the chosen thesis for VSKP according the certain parameters.
	 * 
	 * @param idStudenta
	 * @param idTematu
	 * @param category
	 */
	public List<MetadataBean> selectTemaVSKPSouboryMetadata(Long idStudenta, Long idTematu, String category);

	/**
	 * Delete all files of the particular student application.
	 * 
	 * @param idZadosti
	 */
	public int deleteVsechnySouboryZadosti(String idZadosti);

	/**
	 * Delete all files of the particular student application.
	 * 
	 * @param idZadosti
	 */
	public int deleteVsechnySouboryZadosti(long idZadosti);	
	
	/**
	 * Delete all files of the particular student coming.
	 * 
	 * @param idPrijezdu
	 */
	public int deleteVsechnySouboryPrijezdu(String idPrijezdu);
	
	/**
	 * Delete all files of the particular student coming.
	 * 
	 * @param idPrijezdu
	 */
	public int deleteVsechnySouboryPrijezdu(long idPrijezdu);

	/**
	 * Delete all files of the particular internship place proposal.
	 * 
	 * @param idNavrhu
	 */
	public int deleteVsechnySouboryNavrhuMistaPraxe(long idNavrhu);	
	
	/**
	 * Get the list of file metadata connected to a student according to the
	 * document category for particular mobility application.
	 * 
	 * @param idPrihlasky
	 * @param category
	 */
	public List<MetadataBean> selectMobilitaPrihlaskaSouboryMetadata(
			String idPrihlasky, String category);
	
	/**
	 * Get the list of file metadata connected to a student according to the
	 * document category for particular mobility application.
	 * 
	 * @param idPrihlasky
	 * @param idKategorie
	 */
	public List<MetadataBean> selectMobilitaPrihlaskaSouboryMetadata(
			Long idPrihlasky, Long idKategorie);

	/**
	 * Get the list of file metadata connected to a student according to the
	 * document category for particular study abroad.
	 * 
	 * @param idVyjezdu
	 * @param category
	 */
	public List<MetadataBean> selectVyjezdSouboryMetadata(String idVyjezdu,
			String category);
	
	/**
	 * Get the list of file metadata connected to a student according to the
	 * document category for particular study abroad.
	 * @param idVyjezdu
	 * @param idKategorie
	 */
	public List<MetadataBean> selectVyjezdSouboryMetadata(Long idVyjezdu,
			Long idKategorie);	

	/**
	 * Get the list of practice files according to the document category.
	 * 
	 * @param idPraxe
	 * @param category
	 */
	public List<MetadataBean> selectPraxeSouborySouboryMetadata(
			String idPraxe, String category);
	
	/**
	 * Get the list of practice files according to the document category.
	 * 
	 * @param idPraxe
	 * @param idKategorie
	 */
	public List<MetadataBean> selectPraxeSouborySouboryMetadata(
			Long idPraxe, Long idKategorie);	

	/**
	 * Get the list of files according to the document category for certain
	 * internship institution.
	 * 
	 * @param idMista
	 * @param category
	 */
	public List<MetadataBean> selectPraxeMistoSouboryMetadata(
			String idMista, String category);
	
	/**
	 * Get the list of files according to the document category for certain
	 * internship institution.
	 * 
	 * @param idMista
	 * @param idKategorie
	 */
	public List<MetadataBean> selectPraxeMistoSouboryMetadata(
			Long idMista, Long idKategorie);

	/**
	 * Get the list of files connected to the certain registry record
	 * according the record id and the category.
	 * 
	 * @param idDeniku
	 * @param category
	 */
	public List<MetadataBean> selectPodaciDenikSouboryMetadata(
			String idDeniku, String category);
	
	/**
	 * Get the list of files connected to the certain registry record
	 * according the record id and the category.
	 * 
	 * @param idDeniku
	 * @param idKategorie
	 */
	public List<MetadataBean> selectPodaciDenikSouboryMetadata(
			Long idDeniku, Long idKategorie);	

	/**
	 * Vloží hodnocení k souboru.
	 */
	public String vlozHodnoceniKSouboru();

	/**
	 * Vrátí složku lokálního filesystému, která obsahuje lokálně uložené
	 * soubory.
	 */
	public File getLokalniRepositoryRoot();

	/**
	 * Vrátí zkratku pracoviště pro soubory uchazeče.
	 * @param idUchazece
	 */
    public String selectPracZkrProSouboryProUchazecIdno(long idUchazece);
    
    /**
     * Vrátí ID osoby pro dané ID studenta.
     * @param idnoStudenta
     */
    public Long selectStpoIdnoProStpsIdno(long idnoStudenta);    
    
	/**
	 * Metoda, která vrátí typy souborů předané filtrem.
	 * 
	 * @param idVazby
	 * @param kodObjektu
	 */
	public List<PrTypSouboru> selectPrTypySouboru(long idVazby, String kodObjektu);	
}
