package cz.zcu.stag.souborystudentu;

import cz.zcu.javabeans.souborystudentu.MetadataBean;
import cz.zcu.javabeans.souborystudentu.PravaAdministratoriBean;
import cz.zcu.javabeans.souborystudentu.PravaVyvojariBean;
import cz.zcu.javabeans.souborystudentu.SouborBean;
import cz.zcu.javabeans.souborystudentu.TypSouboruBean;

import java.util.List;

/**
 * Třída SouboryStudentuDAO
 * <p>
 * Třída pro načítaní souborů a metadat k souborům
 * </p>
 * 
 * 
 */
public interface SouboryStudentuDAO {

    /**
     * Metoda selectPravaAdministratori
     * 
     * Metoda pro nacitaní práv administrátorů
     *  
     * @return seznam PravaAdministratoriBean
     */
    public List<PravaAdministratoriBean> selectPravaAdministratori();
    

    /**
     * Metoda selectPravaVyvojari
     * 
     * Metoda pro nacitaní práv vývojářů
     *  
     * @return seznam PravaVyvojariBean
     */
    public List<PravaVyvojariBean> selectPravaVyvojari();
    
    /**
     * Metoda selectTypySouboru
     * 
     * Metoda pro nacitaní typů souborů
     *  
     * @return seznam TypSouboruBean
     */
    public List<TypSouboruBean> selectTypySouboru();
    
    /**
     * Metoda selectStudentSouboryMetadata
     * 
     * Metoda pro nacitaní metadat souboru uživatele
     *  
     * @param tysoidno - ID typu souboru
     * 
     * @param osCislo - OS číslo uživatele souborů
     * 
     * @return seznam MetadataBean
     */
    public List<MetadataBean> selectStudentSouboryMetadata(String tysoidno, String osCislo);
    
    /**
     * Metoda selectStudentSouboryMetadata
     * 
     * Metoda pro nacitaní metadat souboru uživatele 
     *  
     * @param tysoidno - ID typu souboru
     * 
     * @param osCislo - OS číslo uživatele souborů
     * 
     * @return seznam MetadataBean
     */
    public List<MetadataBean> selectStudentSouboryMetadata(Long tysoidno, String osCislo);
    
    /**
     * Metoda selectZadostSouboryMetadata
     * 
     * Metoda pro nacitaní metadat souboru přidáni
     *  
     * @param tysoidno - ID typu souboru
     * 
     * @param stzaidno - id žádosti / (přidáná) URL kód žádosti
     * 
     * @return seznam MetadataBean
     */
    public List<MetadataBean> selectZadostSouboryMetadata(String tysoidno, String stzaidno);
    
    /**
     * Metoda selectZadostSouboryMetadata
     * 
     * Metoda pro nacitaní metadat souboru přidáni
     *  
     * @param tysoidno - ID typu souboru
     * 
     * @param stzaidno - id žádosti / (přidáná) URL kód žádosti
     * 
     * @return seznam MetadataBean
     */
    public List<MetadataBean> selectZadostSouboryMetadata(Long tysoidno, Long stzaidno);
    
    /**
     * Metoda selectPrijezdSouboryMetadata
     * 
     * Metoda pro nacitaní metadat souboru reportu pobytu
     *  
     * @param tysoidno - ID typu souboru
     * 
     * @param stpsidno - id přijezdu
     * 
     * @return seznam MetadataBean
     */
    public List<MetadataBean> selectPrijezdSouboryMetadata(String tysoidno, String stpsidno);
    
    /**
     * Metoda selectPrijezdSouboryMetadata
     * 
     * Metoda pro nacitaní metadat souboru reportu pobytu
     *  
     * @param tysoidno - ID typu souboru
     * 
     * @param stpsidno - id přijezdu
     * 
     * @return seznam MetadataBean
     */
    public List<MetadataBean> selectPrijezdSouboryMetadata(Long tysoidno, Long stpsidno);    
    
    /**
     * Metoda selectVSKPSouboryMetadata
     * 
     * Metoda pro nacitaní metadat vlastní soubor z kategorie položky
     * 
     * @param tysoidno - ID typu souboru
     * 
     * @param adipidno - id kategorie položky
     * 
     * @return seznam MetadataBean
     */
    public List<MetadataBean> selectVSKPSouboryMetadata(String tysoidno, String adipidno);
    
    /**
     * Metoda selectVSKPSouboryMetadata
     * 
     * Metoda pro nacitaní metadat vlastní soubor z kategorie položky
     *  
     * @param tysoidno - ID typu souboru
     * 
     * @param adipidno - id kategorie položky
     * 
     * @return seznam MetadataBean
     */
    public List<MetadataBean> selectVSKPSouboryMetadata(Long tysoidno, Long adipidno);
      
    /**
     * Metoda selectSouboryMetadata
     * 
     * Metoda pro nacitaní metadat souboru
     *  
     * @param tysoidno - ID typu souboru
     * 
     * @param adipidno - ID agendo - rodič souboru / URL kód rodiče souboru
     * 
     * @param stpsidno - ID pobytu - rodič souboru / URL kód rodiče souboru
     * 
     * @param stzaidno - id žádosti - rodič / id přidáná URL kód žádosti rodiče souboru
     * 
     * @param osCislo - OS číslo uživatele souborů
     * 
     * @return seznam MetadataBean
     */
    public List<MetadataBean> selectSouboryMetadata(String tysoidno, String adipidno, String stpsidno, String stzaidno, String osCislo);
    
    /**
     * Metoda selectSouboryMetadata
     * 
     * Metoda pro nacitaní metadat souboru
     * @param tysoidno - ID typu souboru
     * 
     * @param adipidno - ID agendo - rodič souboru / URL kód rodiče souboru
     * 
     * @param stpsidno - ID pobytu - rodič souboru / URL kód rodiče souboru
     * 
     * @param stzaidno - id žádosti - rodič / id přidáná URL kód žádosti rodiče souboru
     * 
     * @param osCislo - OS číslo uživatele souborů
     * 
     * @return seznam MetadataBean
     */
    public List<MetadataBean> selectSouboryMetadata(Long tysoidno, Long adipidno, Long stpsidno, Long stzaidno, String osCislo);
    
    
    /**
     * Metoda selectMetadataSouboru
     * 
     * Metoda pro nacitaní metadat souboru dle jeho ID
     * 
     * @param soubidno - id souboru
     * 
     * @return MetadataBean
     */
    public MetadataBean selectMetadataSouboru(String soubidno);
    
    
    /**
     * Metoda selectMetadataSouboru
     * 
     * Metoda pro nacitaní metadat souboru dle jeho ID
     * 
     * @param soubidno - id souboru
     * 
     * @return MetadataBean
     */
    public MetadataBean selectMetadataSouboru(long soubidno);

    
    /**
     * Metoda selectSoubor
     * 
     * Metoda pro nacitaní souboru dle jeho ID
     * 
     * @param soubidno - id souboru
     * 
     * @return SouborBean
     */
    public SouborBean selectSoubor(String soubidno);

    
    /**
     * Metoda selectSoubor
     * 
     * Metoda pro nacitaní souboru dle jeho ID
     * 
     * @param soubidno - id souboru
     * 
     * @return SouborBean
     */
    public SouborBean selectSoubor(long soubidno);
    
    /**
     * Metoda insertSoubor
     * 
     * Metoda pro vložení souboru
     * 
     * @param soubor - objekt SouborBean
     * 
     * @return boolean výsledek operace
     */
    public boolean insertSoubor(SouborBean soubor);

    /**
     * Metoda updateSoubor
     * 
     * Metoda pro aktualizaci souboru
     * 
     * @param soubor - objekt SouborBean
     * 
     * @return boolean výsledek operace
     */
    public boolean updateSoubor(SouborBean soubor);

    /**
     * Metoda updateVolbyVlastnika
     * 
     * Metoda pro uložení voleb vlastnika k souboru
     * 
     * @param soubiNo - id souboru
     * @param zpristupnitVerejnosti - volba
     * @param zpristupnitZaDobu - volba
     * 
     * @return boolean výsledek operace
     */
    public boolean updateVolbyVlastnika(String soubiNo, String zpristupnitVerejnosti, String zpristupnitZaDobu);
    
    /**
     * Metoda deleteSoubor
     * 
     * Metoda pro vymazaní souboru dle ID souboru
     * 
     * @param soubiNo id souboru
     * 
     * @return boolean výsledek operace
     */
    public boolean deleteSoubor(String soubiNo);


    /**
     * Metoda deleteSoubor
     * 
     * Metoda pro vymazaní souboru dle ID souboru
     * 
     * @param soubiNo id souboru
     * 
     * @return boolean výsledek operace
     */
    public boolean deleteSoubor(long soubiNo);

    
}
