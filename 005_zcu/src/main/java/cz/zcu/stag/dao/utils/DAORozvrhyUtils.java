package cz.zcu.stag.dao.utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * Pomocné metody pro DAO rozvrhu.
 */
public abstract class DAORozvrhyUtils {

  private static final Logger logger = Logger.getLogger(DAORozvrhyUtils.class);

  private static final boolean isDebugEnabled = logger.isDebugEnabled();

  public static final String MAP_KEY_VSICHNI_UCITELE = "vsichni_ucitele";
  public static final String MAP_KEY_NAHRAZOVANE_PREDMETY = "nahraz_predmety";

  public static List prevedListRozvrhuZDB(List rozvrh) {
    return prevedListRozvrhuZDB(rozvrh, "pk_roakidno", "fk_ucitidno", "ucitel", "pom");
  }

  public static List prevedListRozvrhuZDBAkceMimoRozvrh(List rozvrh) {
    return prevedListRozvrhuZDB(rozvrh, "roakidno", "ucitidno", "ucitel", "ucitel_pom");
  }

  public static List prevedListRozvrhuMistnostiZDB(List rozvrh) {
    return prevedListRozvrhuZDB(rozvrh, "identifikace", "fk_ucitidno", "ucitel", "pom");
  }

  /**
   * Metoda seskupí po sobě jdoucí rozvrhové akce se zadaným klíčem mapKeyRoakIdno do skupin s
   * jedinou akcí.
   *
   * Rozvrh, tak jak je načítán z databáze, má jednu rozvrhovou
   * akci na řádku. Je li akce vyučována více učiteli, pak se na řádcích liší ve
   * sloupci s učitelem. Rovněž se může se měnit poznámka.<br />
   * Pro snažší zobrazení, je nutné akce seskupit, aby byla poté více akcí
   * vypsáno do jednoho řádku.
   *
   * @param rozvrh List rozvrhových akcí
   * @param mapKeyRoakIdno String mapovací klíče pro číslo rozvrhové akce
   * @param mapKeyUcitIdno String mapovací klíče pro číslo učitele
   * @param mapKeyUcitelName String mapovací klíče pro jmeno učitele
   * @param mapKeyUcitelPom String mapovací klíče pro poznámku učitele ke spolupráci.
   * @return List seskupených rozvrhových akcí
   */
  public static List prevedListRozvrhuZDB(List rozvrh, String mapKeyRoakIdno, String mapKeyUcitIdno, String mapKeyUcitelName, String mapKeyUcitelPom) {
    // Groups rows in place and returns the same list; rows must arrive ordered so that rows of one
    // action are adjacent, since only neighbouring rows are compared. Example: keys 7,7,9,7 give
    // three rows, the second 7 stays separate.
    if (rozvrh == null) return null;
    Map last = null;
    List lastList = null;
    // Counted but never read.
    int spojeno = 0;
    Iterator it = rozvrh.iterator();
    while (it.hasNext()) {
      Map actual = (Map) it.next();
      boolean isTheSame = isSameRoakce(last, actual, mapKeyRoakIdno);

      List actualList;
      if (isTheSame) {
        actualList = lastList;
        spojeno++;
      } else {
        // Only the first row of a group gets the teacher list; merged rows add to that same list
        // and are then removed.
        actual.put(MAP_KEY_VSICHNI_UCITELE, actualList = new ArrayList(1));
      }

      // A row without a teacher id still keeps its place in the group but adds nothing, so an
      // action without teachers ends with an empty list.
      if (actual.get(mapKeyUcitIdno) != null) {
        Map toAdd = new HashMap(3);
        toAdd.put(mapKeyUcitIdno, actual.get(mapKeyUcitIdno));
        toAdd.put(mapKeyUcitelName, actual.get(mapKeyUcitelName));
        toAdd.put(mapKeyUcitelPom, actual.get(mapKeyUcitelPom));
        actualList.add(toAdd);
      }

      if (isTheSame) {
        // Removal goes through the iterator, so the list must support remove; last is left
        // pointing at the group's first row.
        it.remove();
      } else {
        last = actual;
      }

      lastList = actualList;
    }

    return rozvrh;
  }


  /**
   * Metoda seskupí po sobě jdoucí rozvrhové akce se zadaným klíčem mapKeySplnenyPredmet do skupin s
   * jedinou akcí.
   *
   * Rozvrh, tak jak je načítán z databáze, může obsahovat více řádků s
   * různě nahrazovanými předměty.<br />
   * Pro snažší zobrazení, je nutné akce seskupit, aby byl poté více nahrazovaných předmětů
   * vypsáno do jednoho řádku.
   *
   * @param rozvrh List rozvrhových akcí
   * @param mapKeySplnenyPredmet String mapovací klíče pro číslo rozvrhové akce
   * @param mapKeyNahrazovanyPredmet String mapovací klíče pro jmeno nahrazovaneho predmetu
   * @return List seskupených rozvrhových akcí
   */
  public static List prevedListESTSPOF(List rozvrh, String mapKeySplnenyPredmet, String mapKeyNahrazovanyPredmet) {
    // Works like prevedListRozvrhuZDB but joins replaced subject names into one comma separated
    // string on the group's first row, set only when at least one name was present.
    if (rozvrh == null) return null;
    Map last = null;
    String lastList = null;
    int spojeno = 0;
    Iterator it = rozvrh.iterator();
    while (it.hasNext()) {
      Map actual = (Map) it.next();
      boolean isTheSame = isSameRoakce(last, actual, mapKeySplnenyPredmet);

      String actualList;
      if (isTheSame) {
        actualList = lastList;
        spojeno++;
      } else {
        // The finished group's string is written when a new group starts; the last group is
        // written after the loop.
        if (lastList != null) {
          last.put(MAP_KEY_NAHRAZOVANE_PREDMETY, lastList);
        }
        actualList = null;
      }

      if (actual.get(mapKeyNahrazovanyPredmet) != null) {
        if (actualList == null) {
          // The null check uses mapKeyNahrazovanyPredmet but the value is read from the fixed key
          // nahrazovany_predmet, so both must agree for names to appear.
          actualList = (String) actual.get("nahrazovany_predmet");
        } else {
          // Example: "A" then "B" gives "A, B".
          actualList = new StringBuffer().append(actualList).append(", ").append((String) actual.get("nahrazovany_predmet")).toString();
        }
      }

      if (isTheSame) {
        it.remove();
      } else {
        last = actual;
      }

      lastList = actualList;
    }

    if (lastList != null) {
      last.put(MAP_KEY_NAHRAZOVANE_PREDMETY, lastList);
    }

    return rozvrh;
  }

  /**
   * Metoda vrací zda 2 rozvrhové akce mají stejný klíč.
   *
   * @param map1 Map rozvrhové akce
   * @param map2 Map rozvrhové akce
   * @param mapKeyRoakIdno String klíč hodnoty ve výsledném seznamu map
   * @return boolean true pokud mají 2 rozvrhové akce stejný klíč, jinak false
   */
  private static boolean isSameRoakce(Map map1, Map map2, String mapKeyRoakIdno) {
    // A null key on either side never matches, so rows lacking the key are never merged.
    if (map1 != null && map2 != null) {
      Object k1 = map1.get(mapKeyRoakIdno);
      Object k2 = map2.get(mapKeyRoakIdno);
      return k1 != null && k2 != null && k1.equals(k2);
    }

    return false;
  }

}
