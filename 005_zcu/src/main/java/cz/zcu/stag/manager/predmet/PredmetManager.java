package cz.zcu.stag.manager.predmet;

import cz.zcu.javabeans.PredmetInfoBean;

import java.util.List;

/**
 * Read access to course data by workplace, course code, year or variant and language; the get
 * methods may answer from a cache, the read...FromDb methods always query the database.
 */
public abstract interface PredmetManager
{


    /** Metoda nezkousi cache, kouka rovnou do databaze. **/
    public PredmetInfoBean readPredmetInfoFromDb(String pracZkr,
                                                 String zkrPredm,
                                                 String rok,
                                                 String jazyk);


    /** Metoda nezkousi cache, kouka rovnou do databaze. **/
    public String[] readRokyVariantPredmetuFromDb(String pracZkr,
                                                  String zkrPredm);

    /**
     * Vrati informace o predmetu
     * @param pracZkr zkratka pracoviste predmetu
     * @param zkrPredm zkratka predmetu
     * @param rok rok nebo varianta predmetu
     * @param jazyk jazyk, napr: CS nebo EN
     * @return PredmetInfoBean
     **/
    public PredmetInfoBean getPredmetInfo(String pracZkr, String zkrPredm,
                                          String rok,
                                          String jazyk);



    /* Invaliduje hodnoty umistene v cache. */
    public Object invalidatePredmetInfo(String pracZkr, String zkrPredm,
                                        String rok,
                                        String jazyk);

  /**
  * Vrati dostupne roky a varianty predmetu.
  * @param prac_zkr zkratka pracoviste predmetu
  * @param zkrPredm zkratka predmetu
  */
  public  String[] getRokyVariantPredmetu(String prac_zkr,
                                                    String zkrPredm);


 /**
  * Vraci predmety rozvrhovych akci ucitele.
  * @param  ucitelUco identifikator ucitele
  * @param  fakulta zkratka pracoviste, nebo procento
  * @param  rok rok nebo varianta
  * @param  jazyk jazyk
  * @return List predmetu
  */
  public List getPredmetyUcitele(Long ucitelUco,
                                  String fakulta,
                                  String rok,
                                  String jazyk);

 /**
  * Zjisti, zda je predmet mezi predmety ucitele
  * @param ucitelUco identifikator ucitele
  * @param  rok rok nebo varianta
  */
  public boolean isUcitelovoPredmet(String pracZkr,
                                    String zkrProPredm,
                                    String rok,
                                    Long ucitelUco,
                                    String jazyk
                                    );
 /**
  * Vrati dostupne roky a varianty predmetu rozvrhovych akci ucitele.
  * @param ucitelUco identifikator ucitele
  * @return roky a varianty
  */
  public  String[] getRokyVariantPredmetuUcitele(Long ucitelUco);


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
                                 );



 /**
  * Vrati dostupne roky a varianty predmetu fakulty
  * @param prac_zkr zkratka fakulty
  * @return roky a varianty
  */
  public  String[] getRokyVariantPredmetuFakulty(String prac_zkr);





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
                                );


 /**
  * Vrati dostupne roky a varianty predmetu katedry
  * @param kat zkratka katedry
  * @return roky a varianty
  */
  public  String[] getRokyVariantPredmetuKatedry(String kat);


}
