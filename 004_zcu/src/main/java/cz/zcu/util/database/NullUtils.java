package cz.zcu.util.database;

/**
 * Null helpers named after the SQL NVL and NVL2 functions.
 */
public class NullUtils {

   
   /**
    * Vraci nullValue, je-li prvni objekt NULL, jinak prvni objekt
    * @param testovanyObjekt      vstupni hodnota
    * @param nullValue            pokud je testovanyObjekt null, tak je vracen objekt nullValue
    * @return Object alternativniHodnota
    */
   public static Object NVL(Object testovanyObjekt, Object nullValue) {

      // Only null is replaced; an empty string counts as a value.
      if (testovanyObjekt == null) {
         return nullValue;
      } else {
         return testovanyObjekt;
      }
   }



   /**
    * Vraci nullValue, je-li prvni objekt NULL, jinak nonNullValue
    * @param testovanyObjekt      vstupni hodnota
    * @param nullValue            je-li testovanyObjekt null, tak je vracen objekt nullValue
    * @param nonNullValue         jinak je vracen objekt nonNullValue
    * @return Object alternativniHodnota
    */
   public static Object NVL2(Object testovanyObjekt, Object nullValue, Object nonNullValue) {

      // The tested object itself is never returned; only one of the two alternatives is.
      if (testovanyObjekt == null) {
         return nullValue;
      } else {
         return nonNullValue;
      }
   }



   /**
    * Vraci % v pripade, ze je testovany objekt NULL, jinak vraci testovanyObjekt.
    * Tato metoda je dulezita pro vyhledavani v SQL v klauzuli like
    * @param testovanyObjekt      vstupni hodnota
    * @return Object testovanyObjekt 
    */
   public static Object NVLP(Object testovanyObjekt) {

      // Null becomes a LIKE wildcard that matches any non-null value; an empty string is returned
      // unchanged.
      if (testovanyObjekt == null) {
         //                               %
         return "\u0025";
      } else {
         return testovanyObjekt;
      }
   }

}
