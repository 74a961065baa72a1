package cz.zcu.stag.manager;

import cz.zcu.javabeans.ObdobiBean;
import cz.zcu.stag.beans.kalendar.ObdobiTydnuSemestru;

import java.util.List;
import java.util.Map;

import org.joda.time.DateMidnight;

/**
 * Shared lookup data for the application: the current period, code lists per language, and
 * calendar queries. The get methods take a language where the text is localized. The read methods
 * take no language and reload data from the database.
 */
public interface StagCommonDataManager {
    
    /**
     * Dava k dispozici zakladni informace o aktualnim obdobi
     * @return obdobi
     */
    ObdobiBean getObdobi();
    
    /**
     * nacte z databaze obdobi
     */
    void readObdobiFromDb();
    
    /**
     * Vraci dny v tydnu
     * @return List ma k value seznam bean ciselnik
     */
    List getDnyVTydnu(String lang);
    
    /**
     * Vraci fakulty
     * @return List ma k value seznam bean fakulta
     */
    List getFakulty(String lang);
    
    /**
     * Nacita z databaze fakulty
     */
    void readFakultyFromDb();
    
    /**
     * Vraci casove rady
     */
    List getCasoveRady(String lang);
    
    /**
     * Nacita je z databaze
     */
    void readCasoveRadyFromDb();
    
    /**
     * Vraci klic, hodnota - ciselnik platnosti rozvrhove akce - soucast ciselniku
     */
    Map getPlatnostiRozvrhoveAkce(String lang);
    
    /**
     * Nacita je z databaze
     */
    void readPlatnostiRozvrhoveAkce();
    
    /**
     * Vraci klic, hodnota - ciselnik certifikatovych oboru - soucast ciselniku
     */
    List getCertifikatoveObory(String lang, String inclAll);
    
    /**
     * Nacita je z databaze
     */
    void readCertifikatoveOboryFromDb(String lang);
    
    /**
     * Vraci klic, hodnota - ciselnik jazyku - soucast ciselniku
     */
    List getJazyky(String lang);
    
    /**
     * Nacita je z databaze
     */
    void readJazykyFromDb();
    
    /**
     * Vraci klic, hodnota - ciselnik slovnich hodnoceni - soucast ciselniku
     */
    
    List getSlovniHodnoceni(String lang);
    
    /**
     * Nacita je z databaze
     */
    void readSlovniHodnoceniFromDb();
    
    /**
     * Vraci klic, hodnota - ciselnik znamek - soucast ciselniku
     */
    List getZnamky(String lang);
    
    /**
     * Nacita je z databaze
     */
    void readZnamkyFromDb();
    
    /**
     * Vraci klic, hodnota - ciselnik typu terminu - soucast ciselniku
     */
    List getTypyTerminu(String lang);
    
    /**
     * Vraci klic, hodnota - ciselnik semestru - soucast ciselniku
     */
    List getSemestry(String lang);
    
    /**
     * Vraci klic, hodnota - ciselnik platnosti terminu - soucast ciselniku
     */
    List getPlatnostiTerminu(String lang);
    
    /**
     * Vraci uzivatele v roli vyucujici
     */
    List getVsichniUcitele();
    
    /**
     * Vraci rocniky
     */
    String[] selectRocniky();    
    
    /**
     * Vraci mista vyuky
     */
    List selectMistaVyuky();
    
    /**
     * Vraci budovy
     */
    List selectBudovy();
    
    /**
     * Vraci lokality
     */
    List selectLokality(String lang);
    
    /**
     * Vraci casovou radu
     */
    Map getCasovaRada(String casovaRada, String lang);
    
    /**
     * Vraci klic, hodnota - ciselnik stavu studenta - soucast ciselniku
     */
    List selectStavyStudenta(String lang);
    
    /**
     * Vraci typy akci - soucast ciselniku
     */
    List selectTypyAkci(String lang);
    
    /**
     * Vraci typy mistnosti - soucast ciselniku
     */
    List selectTypyMistnosti(String lang);
    
    /**
     * @param lang
     */
    List selectCasovaRada(String lang);
    
    /**
     * @param lang
     */
    List selectFormyStudia(String lang);
    
    /**
     * @param lang
     */
    List selectTypyStudia(String lang);
    
    /**
     * @param lang
     */
    List getDipfileTypSouboru(String lang);
    
    /**
     * @param lang
     */
    List getDipfileRok(String lang);
    
    /**
     * @param lang
     */
    List getDipfileTypUverejneni(String lang);
    
    /**
     * @param lang
     */
    List selectTypyPraci(String lang);
    
    /**
     * @param lang
     */
    List selectVztahyKPraci(String lang);
    
    /**
     * @param lang
     */
    Map selectOrganizace(String lang);
    
    /**
     * Vraci typy tydnu - soucast ciselniku
     * @param lang
     */
    List selectTypyTydnu(String lang);
    
    /** 
     * Vraci aktualni rok
     */
    String getRok();
    
    /** 
     * Vraci aktualni semestr
     */
    String getSemestr();
    
    /**
     * Vraci platnosti zkousky - soucast ciselniku
     * @param lang
     */
    List selectPlatnostiZkousek(String lang);
    
    /**
     * Vraci mapu s ECTS hodnocenim jako key a lokalnim hodnocenim jako value
     */
    Map getECTSHodnoceniToLokalniHodnoceni();
    
    /**
     * Vraci ciselnik "kdo" pro terminy
     * @param lang
     */
    List getTerminyKdo(String lang);
    
    /**
     * nacte z cache/db 
     * @param rok
     * @param tydenSemestru
     * @return obdobi
     */
    ObdobiTydnuSemestru getObdobiTydnuSemestru(String rok, String tydenSemestru );
    
    
    /**
     * vraci zaznam akademickeho kalendare pro dany den
     * @param den
     * @return zaznam (len jeden) o tomto dni
     */
    public Map getDenKalendare(DateMidnight den);
    
}
