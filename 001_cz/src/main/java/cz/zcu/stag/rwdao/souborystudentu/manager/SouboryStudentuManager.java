package cz.zcu.stag.rwdao.souborystudentu.manager;

import cz.zcu.javabeans.souborystudentu.MetadataBean;
import cz.zcu.javabeans.souborystudentu.PrTypSouboru;
import cz.zcu.javabeans.souborystudentu.PravaAOmezeniBean;
import cz.zcu.javabeans.souborystudentu.PravaAdministratoriBean;
import cz.zcu.javabeans.souborystudentu.PravaSearchBean;
import cz.zcu.javabeans.souborystudentu.PravaVyvojariBean;
import cz.zcu.javabeans.souborystudentu.SouborBean;
import cz.zcu.javabeans.souborystudentu.TypSouboruBean;
import cz.zcu.stag.beans.users.StagUser;
import cz.zcu.stag.beans.users.StagUserRole;
import cz.zcu.stag.dao.eprihlaska.PrObor;
import cz.zcu.wrappers.GenericRequest;

import java.util.List;

/**
 * Rozhraní definující metody pro práci se soubory, jejich typy a oprávněními
 * uživatelů k nim v kontextu objektů.
 */
public interface SouboryStudentuManager {

    // id typu souboru modulu VSKP pro elektronickou podobu práce
    public static final long TYP_SOUBORU_VSKP_EL_PODOBA = 3;
    // id typu souboru modulu VSKP pro přílohy elektronické podoby práce
    public static final long TYP_SOUBORU_VSKP_EL_PODOBA_PRILOHY = 17;
    /**
     * More VSKP file type ids. Values are not grouped by meaning: id 3 (electronic form) sits
     * between 2 and 4, and its attachments use 17.
     */
    public static final long TYP_SOUBORU_VSKP_DUVOD_NEUVERNENI = 2;
    public static final long TYP_SOUBORU_VSKP_POSUDEK_VEDOUCIHO = 4;
    public static final long TYP_SOUBORU_VSKP_POSUDEK_OPONENTA = 5;
    public static final long TYP_SOUBORU_VSKP_PRUBEH_OBHAJOBY = 6;
    /**
     * File type id for appeal attachments; SOU_PRO_KOHO_ODVOLANI is the matching target code.
     */
    public static final long TYP_SOUBORU_ODVOLANI_PRILOHA = 120;
    // id typu souboru s výsledkem kontroly plagiátorství
    public static final long TYP_SOUBORU_VYSLEDEK_KONTROLY_PLAGIATORSTVI = 132;
    // id typu souboru modulu E-PŘIHLÁŠKA pro lékařský posudek o zdravotní způsobilosti
    public static final long TYP_SOUBORU_ELPRIHLASKA_LEKARSKY_POSUDEK_O_ZDR_ZPUSOBILOSTI = 7;
    // id obecného typu souboru modulu PŘÍJEZD STUDENTA
    public static final long TYP_SOUBORU_PRIJEZD_OBECNY_TYP_SOUBORU = 11;
    // id obecného typu souboru modulu VÝJEZD STUDENTA
    public static final long TYP_SOUBORU_VYJEZD_OBECNY_TYP_SOUBORU = 36;
    // id obecného typu souboru modulu ŽÁDOSTI
    public static final long TYP_SOUBORU_ZADOST_STUDENTA_OBECNY_TYP_SOUBORU = 12;
    // id typu souboru modulu SOUBORY STUDENTA pro výroční zprávy
    public static final long TYP_SOUBORU_SOUBORY_STUDENTA_VYROCNI_ZPRAVA = 26;
    // id typu souboru modulu SOUBORY STUDENTA pro individuální studijní plány studenta (ISP)
    public static final long TYP_SOUBORU_SOUBORY_STUDENTA_INDIVIDUALNI_STUDIJNI_PLAN = 79;
    // id typu souboru modulu SOUBORY STUDENTA pro čestné prohlášení
    public static final long TYP_SOUBORU_SOUBORY_STUDENTA_CESTNE_PROHLASENI = 37;
    /**
     * id typu souboru náležející STAG modulu SOUBORY STUDENTA kam se nahrávají
     * "obecné soubory studenta"
     */
    public static final long TYP_SOUBORU_SOUBORY_STUDENTA_OBECNY_SOUBOR_STUDENTA = 16;
    /**
     * id typu souboru náležející STAG modulu SOUBORY STUDENTA kam se nahrávají
     * "soubory pro studenta"
     */
    public static final long TYP_SOUBORU_SOUBORY_STUDENTA_SOUBORY_PRO_STUDENTA = 59;
    /**
     * id typu souboru náležející STAG modulu SOUBORY STUDENTA kam se nahrávají
     * teze disertační práce
     */
    public static final long TYP_SOUBORU_SOUBORY_STUDENTA_TEZE_DISERTACNI_PRACE = 115;
    // Kód cíle, kam dokument směřuje
    public static final String SOU_PRO_KOHO_VSKP = "2";
    // Kód cíle, kam dokument směřuje
    public static final String SOU_PRO_KOHO_EPRIHLASKA = "5";
    // Kód cíle, kam dokument směřuje
    public static final String SOU_PRO_KOHO_UCHAZEC = "6";
    // Kód cíle, kam dokument směřuje
    public static final String SOU_PRO_KOHO_STUDENT = "1";
    // Kód cíle, kam dokument směřuje
    public static final String SOU_PRO_KOHO_PRIJEZD_STUDENTA = "4";
    // Kód cíle, kam dokument směřuje
    public static final String SOU_PRO_KOHO_ZADOST_STUDENTA = "3";
    // Kód cíle, kam dokument směřuje
    public static final String SOU_PRO_KOHO_PRIDELENE_TAMA_VSKP = "7";
    // Kód cíle, kam dokument směřuje
    public static final String SOU_PRO_KOHO_MOBILITA_VYBEROVE_RIZENI = "8";
    // Kód cíle, kam dokument směřuje
    public static final String SOU_PRO_KOHO_VYJEZD_RIZENI = "9";
	// Kód cíle, kam dokument směřuje
	public static final String SOU_PRO_KOHO_PRAXE = "P";
	// Kód cíle, kam dokument směřuje
	public static final String SOU_PRO_KOHO_PRAXE_MISTO = "A";
	/**
	 * Target codes are strings: digits 1 to 9 for the earlier targets but letters P, A and O for
	 * the later ones, so compare them with equals, never as numbers.
	 */
	public static final String SOU_PRO_KOHO_ODVOLANI = "O";

    /**
     * Metoda, která vloží do DB nový soubor, který má být vázán k nějakému
     * objektu. Vrací id souboru.
     * 
     * @param s
     * @param request
     */
    long insertSoubor(SouborBean s, GenericRequest request);

	/**
	 * Metoda, která zamění obsah existujícího souboru.
	 * 
	 * @param s
	 */
	boolean updateSouborZamenSoubor(SouborBean s);
   
	/**
	 * Metoda, která vrátí seznam typů souborů.
	 */
	List<TypSouboruBean> getTypySouboru();

	/**
	 * Administrator rights settings; the overload below picks one by administrator id.
	 */
	List<PravaAdministratoriBean> getPravaAdministratori();

	PravaAdministratoriBean getPravaAdministratori(long idAdministratora);

	List<PravaVyvojariBean> getPravaVyvojari();

	/**
	 * Rights of one user to a file of an object. The four overloads differ only in taking a whole
	 * user or a single role, and a numeric or string object id.
	 */
	PravaAOmezeniBean getPravaUzivateleNaSoubor(StagUser uzivatel,
			String typObjektu, long idObjektu, MetadataBean soubor);

	PravaAOmezeniBean getPravaUzivateleNaSoubor(StagUser uzivatel,
			String typObjektu, String idObjektu, MetadataBean soubor);

	PravaAOmezeniBean getPravaUzivateleNaSoubor(StagUserRole role,
			String typObjektu, long idObjektu, MetadataBean soubor);

	PravaAOmezeniBean getPravaUzivateleNaSoubor(StagUserRole role,
			String typObjektu, String idObjektu, MetadataBean soubor);

	/**
	 * Variant that takes prepared search parameters and the file id instead of an object type and
	 * id.
	 */
	PravaAOmezeniBean getPravaUzivateleNaSoubor(PravaSearchBean parametry,
			long idSouboru, MetadataBean soubor);

	/**
	 * Administrator rights setting for the given role and file; follows the same overload pattern
	 * as the rights lookups above.
	 */
	PravaAdministratoriBean getNastaveniAdminPravProUzivatele(
			StagUserRole role, String typObjektu, long idObjektu,
			MetadataBean soubor);

	PravaAdministratoriBean getNastaveniAdminPravProUzivatele(
			StagUserRole role, String typObjektu, String idObjektu,
			MetadataBean soubor);

	PravaAdministratoriBean getNastaveniAdminPravProUzivatele(
			PravaSearchBean parametry, long idSouboru, MetadataBean soubor);

	/**
	 * File type looked up by numeric id; the next overload looks it up by code.
	 */
	TypSouboruBean getTypSouboru(long idTypuSouboru);

	TypSouboruBean getTypSouboru(String kodTypuSouboru);

	List<TypSouboruBean> getTypySouboruProTypObjektu(String typObjektu);

	/**
	 * Rights to all files of one object, given either a user or prepared search parameters.
	 */
	List<PravaAOmezeniBean> getPravaUzivateleNaVsechnySouboryObjektu(
			StagUser uzivatel, String typObjektu, String idObjektu);

	List<PravaAOmezeniBean> getPravaUzivateleNaVsechnySouboryObjektu(
			PravaSearchBean parametry, String typObjektu);

	boolean isObecnyTypSouboru(long idTypSouboru);

	/**
	 * Metoda, která vloží nový dokument do modulu souborů studenta.
	 * 
	 * @param obsahSouboru
	 * @param nazevSouboru
	 * @param idnoStudenta
	 */
	Long vlozDokumentDoModuluSouboruProStudenta(byte[] obsahSouboru, String nazevSouboru, String idnoStudenta);

	/**
	 * Metoda, která vrátí {@link PrTypSouboru} pro danou vazbu a kód objektu.
	 * 
	 * @param idVazby
	 * @param kodObjektu
	 */
	public List<PrTypSouboru> getPrTypySouboru(long idVazby, String kodObjektu);
  
    /**
     * Required file types for the given PrObor; idRizeni is a boxed Long, so a caller can pass
     * null.
     */
    public List<PrTypSouboru> getEprPozadovaneTypySouboru(PrObor obor,
                                                          boolean vlastZakonceneVSKP, Long idRizeni, String kodProKoho);

}
