/*
 * Declares read and write data access for recording state-exam results. Two queries return lists
 * of graduates and of examination committees. The write operations store a thesis defence, an
 * overall classification, state-exam subject grades, an overall subject assessment, and uploaded
 * defence and review files. Every method takes the acting user and role first, and every write
 * operation is tagged @ApplicationArea("proxy_session").
 */
package cz.zcu.stag.zapisovatelustatnic;

import cz.zcu.aop.areas.ApplicationArea;

import java.io.InputStream;
import java.util.Date;
import java.util.List;

public interface ZapisovatelUStatnicRwDAO {

    /**
     * Returns an untyped list of result rows; role is a short role code, not a full role name.
     */
    public List selectAbsolventi(String stagUser, String role, String osCislo, String prijmeni, String jmeno, String lang);

    public List selectKomise(String stagUser, String role, String ucitidno, String osCislo, String fakulta, String cisloKomise, String nazevKomise, String rok, String lang);


    @ApplicationArea("proxy_session")
    public void ulozObhajobuKvalifikacniPrace(String user, String role, String adipidno, String znamkaVedouci, String znamkaOponent, 
            Date datumObhajoby, String hodnoceni, String ucitidnoZkousejici, String jazyk, String prubehObhajoby);
    
    @ApplicationArea("proxy_session")
    public void ulozCelkovouKlasifikaci(String user, String role, String osCislo, Date datumZavZk, String casZavZk, String znamkaCelkem,
            Integer pokus, String celkovyVysledekStudia, String misto, String komiidno);
    
    @ApplicationArea("proxy_session")
    public void ulozZnamkuZeStatnicovehoPredmetu(String user, String role, String osCislo, String pracZkr, String zkrPredm, String rokVarianty, String rokPlatnosti, 
            String semestr, String hodnoceni, Date datum, int pokus, String ucitidno, String jazyk, String prubeh);
    
    @ApplicationArea("proxy_session")
    public void ulozCelkoveHodnoceniPredmetu(String user, String role, String osCislo, String hodnoceni, Date datum);
    
    /**
     * sizeOfFile is the number of bytes the driver reads from file.
     */
    @ApplicationArea("proxy_session")
    public void ulozSouborSObhajobou(String user, String role, Long adipidno, String nazev, InputStream file, int sizeOfFile);
    
    /**
     * Same as ulozSouborSObhajobou, with the review type passed through as an extra string.
     */
    @ApplicationArea("proxy_session")
    public void ulozSouborSPosudkem(String user, String role, Long adipidno, String nazev, InputStream file, int sizeOfFile, String typPosudku);
}
