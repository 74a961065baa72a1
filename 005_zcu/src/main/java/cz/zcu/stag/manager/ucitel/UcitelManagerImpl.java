package cz.zcu.stag.manager.ucitel;

import cz.zcu.cache.Cache;
import cz.zcu.stag.dao.ucitel.UcitelDAO;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Courses and exams are cached in two levels: one cache entry per teacher holding a HashMap of
 * results by parameters; the other lookups use flat keys.
 */
public class UcitelManagerImpl implements
    UcitelManager
{

  private Cache dynamicDataCache;

  /**
   * Only theses and workplace keys carry this prefix; course and exam keys use their own prefixes.
   */
  private static final String CACHE_PREFIX = "UCJHDS_";
  /** Cache klic pro diplomove prace ucitele. */
  private static final String UCITEL_DIPLOMKY = CACHE_PREFIX + "UCITEL_DIPL_";

  /** Cache klic pro zkousky vypsane ucitelem. */
  private static final String UCITEL_VYPSANE_ZKOUSKY = "UCITEL_VYP_ZK_";

  /** Cache klic pro predmety vypsane ucitelem. */
  private static final String UCITEL_VYPSANE_PREDMETY = "UCITEL_VP_PRED_";

  /**
   * Vraci diplomove prace ucitele
   * @param vse pokud true vraci vsechny, jinak jen cast
   * @return List
   */
  public List getDiplomky(Long ucitidno,
                          String pracZkr,
                          boolean vse,
                          String jazyk)
  {
    String key = this.getKeyDiplomky(ucitidno, pracZkr, vse, jazyk);
    List result = (java.util.List) this.dynamicDataCache.get(key);
    if (result == null)
    {
      result = this.ucitelDAO.selectDiplomky(ucitidno, pracZkr, vse, jazyk);
      this.dynamicDataCache.insert(key, result);
    }

    return result;
  }

  private String getKeyDiplomky(Long ucitidno,
                                String pracZkr,
                                boolean vse,
                                String jazyk)
  {
    // Key example: "UCJHDS_UCITEL_DIPL_123-KIV-true-CS".
    StringBuffer resultBuffer = new StringBuffer(UCITEL_DIPLOMKY);
    resultBuffer.append(ucitidno).append("-");
    resultBuffer.append(pracZkr).append("-");
    resultBuffer.append(vse).append("-");
    resultBuffer.append(jazyk);

    return resultBuffer.toString();
  }

  /**
   * Vrati predmety vypsane ucitelem.
   * @param roksem rok nebo semestr
   * @param jazyk CZ nebo EN
   * @return List predmetu
   */
  public List getVypsanePredmety(Long ucitidno,
                                 String pracZkr,
                                 String roksem,
                                 String jazyk,
                                 boolean zarovenproslezkousky)
  {
    Map ucitel = null;
    List result = null;
    String keyOuter = UCITEL_VYPSANE_PREDMETY + ucitidno;
    String keyInner = this.getKeyVypsanePredmety(pracZkr, roksem, jazyk,
                                                 zarovenproslezkousky);
    // The outer map is shared through the cache and filled later, so concurrent calls for one
    // teacher write into the same synchronized map.
    ucitel = (Map) this.dynamicDataCache.get(keyOuter);

    if (ucitel != null)
    {
      result = (List) ucitel.get(keyInner);
    }

    // A null result from the DAO is stored in the inner map but still looks like a miss, so it is
    // reloaded every time.
    if (result == null)
    {
      if (ucitel == null)
      {
        // The empty map goes into the cache before the query; if the query throws, an empty map
        // stays cached for the teacher.
        ucitel = Collections.synchronizedMap(new HashMap(1));
        this.dynamicDataCache.insert(keyOuter, ucitel);
      }
      result = this.ucitelDAO.selectVypsanePredmety(ucitidno, pracZkr, roksem,
          jazyk, zarovenproslezkousky);
      ucitel.put(keyInner, result);

    }

    return result;
  }

  private String getKeyVypsanePredmety(String pracZkr,
                                       String roksem,
                                       String jazyk,
                                       boolean zarovenproslezkousky)
  {
    // The inner key omits the teacher id because the outer key already holds it, e.g.
    // "CS-KIV-2010-true".
    StringBuffer resultBuffer = new StringBuffer(jazyk);
    resultBuffer.append("-").append(pracZkr).append("-").append(roksem).append(
        "-").append(zarovenproslezkousky);

    return resultBuffer.toString();
  }

  /**
   * Vrati zkousky, ktere ucitel vypsal.
   * @param pracZkr zkratka pracoviste
   * @param zkr_predm zkratka predmetu, % pro vsechny
   * @param roksem rok nebo semestr
   * @param jazyk CZ nebo EN
   * @return List zkousek
   */
  public List getVypsaneZkousky(Long ucitidno,
                                String pracZkr,
                                String zkr_predm,
                                String roksem,
                                String jazyk,
                                boolean zarovenproslezkousky)
  {
    Map ucitel = null;
    List result = null;

    String keyOuter = UCITEL_VYPSANE_ZKOUSKY + ucitidno;
    String keyInner = this.getKeyVypsaneZkousky(pracZkr, zkr_predm, roksem,
                                                jazyk, zarovenproslezkousky);
    ucitel = (Map) this.dynamicDataCache.get(keyOuter);

    if (ucitel != null)
    {
      result = (List) ucitel.get(keyInner);
    }

    if (result == null)
    {
      if (ucitel == null)
      {
        ucitel = Collections.synchronizedMap(new HashMap(1));
        this.dynamicDataCache.insert(keyOuter, ucitel);
      }
      result = this.ucitelDAO.selectVypsaneZkousky(ucitidno, pracZkr,
          zkr_predm, roksem, jazyk, zarovenproslezkousky);
      ucitel.put(keyInner, result);
    }
    return result;
  }

  /**
   * Odstrani z cache zkousky a predmety vypsane
   * ucitelem.
   * Pokud je ucitidno null, provede se pouze return
   */
  public void removePredmetyAZkouskyUcitele(Long ucitidno)
  {

    // With a null id nothing is removed, although lookups with a null id still cache under keys
    // ending in "null".
    if (ucitidno == null)
    {
      return;
    }

    // Removing the outer entry drops every parameter combination cached for the teacher at once.
    String keyOuter = UCITEL_VYPSANE_ZKOUSKY + ucitidno;
    this.dynamicDataCache.remove(keyOuter);
    this.dynamicDataCache.remove(UCITEL_VYPSANE_PREDMETY + ucitidno);

  }

  /**
   * Vraci List pracovist ucitele
   *
   * @return List
   */
  public List getPracoviste(Long ucitidno,
                            String jazyk)
  {

    // Key example: "UCJHDS_pracc123_CS".
    String key = CACHE_PREFIX + "pracc" + ucitidno + "_" + jazyk;

    List result = (java.util.List) this.dynamicDataCache.get(key);
    if (result == null)
    {

      result = this.ucitelDAO.selectPracoviste(ucitidno, jazyk);
      this.dynamicDataCache.insert(key, result);

    }

    return result;

  }

  private String getKeyVypsaneZkousky(String pracZkr,
                                      String zkr_predm,
                                      String roksem,
                                      String jazyk,
                                      boolean zarovenproslezkousky)
  {
    // Example: "CS-KIV-%-2010-false"; a "%" course code is cached as its own entry, apart from
    // single-course lookups.
    StringBuffer resultBuffer = new StringBuffer(jazyk);
    resultBuffer.append("-").append(pracZkr).append("-").append(zkr_predm)
        .append("-").append(roksem).append("-").append(zarovenproslezkousky);

    return resultBuffer.toString();
  }

  /**Nastavuje cache ukladajici data ze STAGu.
   *
   * @param dynamicDataCache cache
   */
  public void setDynamicDataCache(Cache dynamicDataCache)
  {
    this.dynamicDataCache = dynamicDataCache;
  }

  /** Data access objekt managera. */
  private UcitelDAO ucitelDAO;

  /**
   * Nastavuje dao pro ucitele.
   *
   * @param dao DAO
   */
  public void setUcitelDAO(UcitelDAO dao)
  {
    this.ucitelDAO = dao;
  }


}
