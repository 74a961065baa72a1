package cz.zcu.stag.manager.predmet;

import cz.zcu.cache.Cache;
import cz.zcu.javabeans.PredmetInfoBean;
import cz.zcu.portlets.HelperFunctions;
import cz.zcu.stag.dao.katedra.KatedraDAO;
import cz.zcu.stag.dao.predmet.PredmetDAO;
import cz.zcu.stag.dao.ucitel.UcitelDAO;
import cz.zcu.stag.manager.StagCommonDataManager;

import java.util.List;
import java.util.Map;

/**
 * Caches course data in dynamicDataCache under string keys built from the arguments; a cached null
 * counts as a miss and is loaded again.
 */
public class PredmetManagerImpl implements PredmetManager
{

    private Cache dynamicDataCache = null;
    private PredmetDAO predmetDAO = null;
    private KatedraDAO katedraDAO;
    private StagCommonDataManager stagCommonDataManager = null;
    private UcitelDAO ucitelDAO = null;

    /**
     * Public prefix for course info keys, so other code can build or match the same keys.
     */
    public static final String PREDMET_INFO_MANAGER = "PREDMET_INFO_MANAGER_";
    private static final String ROZVRH_PREDMET_ROKY_MANAGER = "ROZVRH_PREDMET_MANAGER_ROKY_";
  	private static final String UCITEL_PREDMETY_RA = "UCITEL_PRA_";
		private static final String UCITEL_VARIANTY_PREDMETU_RA = "UCITEL_VPRA_";
  	private static final String FAKULTA_VARIANTY_PREDMETU_RA = "FAKULTA_VPRA_";
    private static final String KATEDRA_VARIANTY_PREDMETU_RA = "KAT_VPRA_";

    public void init()
    {

    }

    /**
    * Vrati informace o predmetu, pokud nejsou v cache, nacte je z databaze.
    * @param prac_zkr zkratka pracoviste predmetu
    * @param zkr_predm zkratka predmetu
    * @param rokVarianty rok nebo varianta predmetu
    * @param lang jazyk, napr: CS nebo EN
    * @return PredmetInfoBean
    **/
    public PredmetInfoBean getPredmetInfo(String prac_zkr, String zkr_predm, String rokVarianty, String lang) {
        PredmetInfoBean result = null;
        // A hit is cast to PredmetInfoBean, so any other object stored under this key makes the
        // cast fail.
        if((result=(cz.zcu.javabeans.PredmetInfoBean) dynamicDataCache.get(getKeyPredmetInfo(prac_zkr,zkr_predm,rokVarianty,lang)))==null){
            result=setPredmetInfo(prac_zkr,zkr_predm,rokVarianty,lang);
        }
        return result;
    }

    /**
     * Removes only the key for this exact argument combination; cached year lists and teacher
     * lists stay as they are.
     */
    public Object invalidatePredmetInfo(String prac_zkr, String zkr_predm, String rokVarianty, String lang) {
        return dynamicDataCache.remove(getKeyPredmetInfo(prac_zkr,zkr_predm,rokVarianty,lang));
    }

    /**
 * Vrati dostupne roky a varianty predmetu.
 * @param prac_zkr zkratka pracoviste predmetu
 * @param zkr_predm zkratka predmetu
 */
    public  String[] getRokyVariantPredmetu(String prac_zkr, String zkr_predm) {

        String[] result = null;
        if((result=(String[]) dynamicDataCache.get(getKeyRoky(prac_zkr,zkr_predm)))==null){
            result=setRokyVariantPredmetu(prac_zkr,zkr_predm);
        }
        return result;
    }



    /** Metoda nezkousi cache, kouka rovnou do databaze. **/
    public PredmetInfoBean readPredmetInfoFromDb(String prac_zkr, String zkr_predm, String rokVarianty, String lang) {
        return setPredmetInfo(prac_zkr,zkr_predm,rokVarianty,lang);
    }


    /** Metoda nezkousi cache, kouka rovnou do databaze. **/
    public String[] readRokyVariantPredmetuFromDb(String prac_zkr, String zkr_predm) {
        return setRokyVariantPredmetu(prac_zkr,zkr_predm);
    }


    /**
     * Shared by the cached and direct reads; every call overwrites the cache entry for its key.
     */
    private PredmetInfoBean setPredmetInfo(String prac_zkr, String zkr_predm, String rokVarianty, String lang) {
        // nacte sylabus z databaze a ulozi ho do cache
        PredmetInfoBean result=new PredmetInfoBean();
        // Each section comes from a fixed key in the returned map; a missing key leaves that
        // section null on the bean.
        Map pom=predmetDAO.selectSylabusPredmetu(prac_zkr,zkr_predm,rokVarianty,lang);
        result.setInfo((Map)pom.get("P_INFO"));
        result.setCvicici((List)pom.get("P_CVICICI"));
        result.setGaranti((List)pom.get("P_GARANTI"));
        result.setPrednasejici((List)pom.get("P_PREDNASEJICI"));
        result.setStudijniProgramy((List)pom.get("P_SUD_PROGRAMY"));
        result.setSeminarici((List)pom.get("P_SEMINARNICI"));
        result.setLiteratura((List)pom.get("P_LITERATURA"));
        result.setPodminujici((List)pom.get("P_PODMINENE"));
        result.setVylucujici((List)pom.get("P_VYLUCUJICI"));
        result.setNahrazPredmety((List)pom.get("P_NAHRAZ_PREDMETY"));
        result.setMetodyHodnotici((List)pom.get("P_METODY_HODNOTICI"));
        result.setMetodyVyucovaci((List)pom.get("P_METODY_VYUCOVACI"));
        result.setCasovaNarocnost((List)pom.get("P_CASOVA_NAROCNOST"));

        dynamicDataCache.insert(getKeyPredmetInfo(prac_zkr,zkr_predm,rokVarianty,lang),result);
        return result;

    }

    private String[] setRokyVariantPredmetu(String prac_zkr, String zkr_predm) {
        // nacte roky z databaze a ulozi je do cache
        String[] result=null;
        result=predmetDAO.selectRokyVariantPredmetu(prac_zkr,zkr_predm);
        dynamicDataCache.insert(getKeyRoky(prac_zkr,zkr_predm),result);
        return result;

    }


    /**
     * Key is prefix + workplace + "_" + course, e.g. "ROZVRH_PREDMET_MANAGER_ROKY_KIV_PPA1"; an
     * underscore inside a code can make two pairs share one key.
     */
    private String getKeyRoky(String prac_zkr, String zkr_predm) {
        StringBuffer resultBuffer=new StringBuffer(ROZVRH_PREDMET_ROKY_MANAGER);
        resultBuffer.append(prac_zkr).append("_").append(zkr_predm);
        return resultBuffer.toString();
    }

    /**
     * Key example: "PREDMET_INFO_MANAGER_KIV_PPA1_2010_CS"; a null argument is appended as the
     * text "null".
     */
    private String getKeyPredmetInfo(String prac_zkr, String zkr_predm, String rokVarianty, String lang) {
        StringBuffer resultBuffer=new StringBuffer(PREDMET_INFO_MANAGER);
        resultBuffer.append(prac_zkr).append("_").append(zkr_predm).append("_").append(rokVarianty).append("_").append(lang);
        return resultBuffer.toString();
    }


  /**
  * Vraci predmety rozvrhovych akci ucitele.
  * @param  ucitidno identifikator ucitele
  * @param  fakulta zkratka pracoviste, nebo procento
  * @param  rok rok nebo varianta
  * @param jazyk 	 CS | EN
  * @return List predmetu
  */

  public List getPredmetyUcitele(Long ucitidno,
                                  String fakulta,
                                  String rok,
                                  String jazyk){

    List result=null;

    String key=getKeyPredmetRA(ucitidno,fakulta,rok,jazyk);


          result=(java.util.List) dynamicDataCache.get(key);

          if (result==null){
            result=ucitelDAO.selectPredmetyRozvrhovaAkce(ucitidno,fakulta,rok,jazyk);
            dynamicDataCache.insert(key,result);

        }

   return result;

  }



 /**
  * Zjisti, zda je predmet mezi predmety ucitele
  * @param  rok rok nebo varianta
  */
  public boolean isUcitelovoPredmet(String pracZkr,
                                    String zkrProPredm,
                                    String rok,
                                    Long ucitelUco,
                                    String jazyk){
    boolean result=false;

    // Checks across all faculties ("%") and reuses the cached teacher list, so a new teaching
    // assignment shows only after that entry is gone.
    List predmety=this.getPredmetyUcitele(ucitelUco,"%",rok,jazyk);
    // A null list or an empty workplace or course code returns false without searching.
    if ((predmety!=null)&&
	   !(HelperFunctions.isEmpty(zkrProPredm))&&
       !(HelperFunctions.isEmpty(pracZkr)))
    {
	    	    for(int i=0;i<predmety.size();i++)
            {
                // Matches the "zkratka" value of each row against "workplace/course", e.g.
                // "KIV/PPA1"; rows must be maps.
                if ((pracZkr+"/"+zkrProPredm).equals(((Map) predmety.get(i)).get("zkratka") ) )
                {
	              result=true;
                  break;

                }

             }
    }

   return result;

  }


 /**
  * Vrati dostupne roky a varianty
  * @param ucitelUco identifikator ucitele
  */
  public  String[] getRokyVariantPredmetuUcitele(Long ucitelUco){
    String key=null;
    String[] result=null;

    // One entry per teacher; a null teacher id gives the key "UCITEL_VPRA_null".
    key=new StringBuffer(UCITEL_VARIANTY_PREDMETU_RA).append(ucitelUco).toString();
    result=( String[])dynamicDataCache.get(key);
      if (result==null) {
        result=ucitelDAO.selectRokyVariantPredmetuRozvrhovaAkce(ucitelUco);
	      dynamicDataCache.insert(key,result);

      }

    return result;
  }

 /**
  * Klic pro predmety rozvrhovych akci ucitele
  */
  private String getKeyPredmetRA(Long ucitidno, String fakulta, String rok, String jazyk) {
     StringBuffer resultBuffer=new StringBuffer(UCITEL_PREDMETY_RA);
     resultBuffer.append(ucitidno);
     resultBuffer.append("-").append(fakulta);
     resultBuffer.append("-").append(rok);
     resultBuffer.append("-").append(jazyk);
     return resultBuffer.toString();
   }





  /**
  * Vraci predmety fakulty
  * @param  fakulta zkratka fakulty
  * @param  rok rok nebo varianta
  * @param jenNeschvalene pouze neschvalene predmety
  * @return List predmetu
  */
  public List getPredmetyFakulty(String fakulta,
                                  String rok,
                                  String jazyk,
                                  boolean jenNeschvalene
                                 ){

      // Not cached, and the language argument is not passed on.
      return predmetDAO.selectPredmetyFakulty(fakulta,rok,jenNeschvalene);

  }


 /**
  * Vrati dostupne roky a varianty predmetu fakulty
  * @param fakulta zkratka fakulty
  */
  public  String[] getRokyVariantPredmetuFakulty(String fakulta){
    String key=null;
    String[] result=null;

    key=new StringBuffer(FAKULTA_VARIANTY_PREDMETU_RA).append(fakulta).toString();
    result=( String[]) dynamicDataCache.get(key);
    if (result==null) {
      result=predmetDAO.selectRokyVariantPredmetuFakulty(fakulta);
      dynamicDataCache.insert(key,result);

    }

    return result;
  }



 /**
  * Vraci predmety katedry.
  * @param  katedra zkratka katedry
  * @param  rok rok nebo varianta
  * @param jenNeschvalene pouze neschvalene predmety
  * @return List predmetu
  */
  public List getPredmetyKatedry(String katedra,
                                 String rok,
                                 String jazyk,
                                 boolean jenNeschvalene
                                ){
    // Not cached; the language is not passed on and "%" is always sent as the second argument.
    return katedraDAO.selectPredmety(katedra,"%",rok,jenNeschvalene);

  }

 /**
  * Vrati dostupne roky a varianty predmetu katedry
  * @param kat zkratka katedry
  * @return roky a varianty
  */
  public  String[] getRokyVariantPredmetuKatedry(String kat){
    String key=null;
    String[] result=null;

    key=new StringBuffer(KATEDRA_VARIANTY_PREDMETU_RA).append(kat).toString();
    result=( String[])dynamicDataCache.get(key);
    if (result==null) {
      result=katedraDAO.selectRozvrhoveRoky(kat);
      dynamicDataCache.insert(key,result);

    }

    return result;
  }







    /**
     * Nastavuje cache ukladajici data ze STAGu.
     *
     * @param dynamicDataCache cache
     */
    public void setDynamicDataCache(Cache dynamicDataCache)
    {
        this.dynamicDataCache = dynamicDataCache;
    }







    /**
     * Nastavuje dao pro predmety
     *
     * @param predmetDAO DAO
     */
    public void setPredmetDAO(PredmetDAO predmetDAO)
    {
        this.predmetDAO = predmetDAO;
    }


  /**
  * Vraci referenci na SCDM
  */
  public StagCommonDataManager getStagCommonDataManager() {

    return stagCommonDataManager;

  }

  /**
  *  Nastavuje referenci na SCDM
  */

  public void setStagCommonDataManager(StagCommonDataManager stagCommonDataManager) {
    this.stagCommonDataManager=stagCommonDataManager;
  }

  public void setKatedraDAO(KatedraDAO katedraDAO) {
       this.katedraDAO = katedraDAO;
   }





    public void setUcitelDAO(UcitelDAO ucitelDAO) {
        this.ucitelDAO = ucitelDAO;
    }




}
