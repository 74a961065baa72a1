/*
 * Static helpers for minute intervals: unit conversion, overlap and union lengths, and clock text.
 */
package cz.zcu.stag.commons.utils;

public abstract class AZTimeUtils {
    
    // converts minutes to 45-minute teaching units
    public static double toTimeUnit(double time){
      return time/45.0;
    }
    
    /**
     * Intervals are half-open, so touching ones give 0; (10,20,15,30) overlaps over 15..20 and
     * returns 5.
     */
    public static int velikostPruniku(int begin1, int end1, int begin2, int end2) {        
        if ((end1 <= begin2) || (end2 <= begin1)) {
            return 0;
        }
        
        int zacatekPrekryvu = (begin1 > begin2) ? begin1 : begin2;
        int konecPrekryvu = (end2 > end1) ? end1 : end2;
        
        return konecPrekryvu - zacatekPrekryvu;
    }
    
    
    /**
     * (10,20,15,30) gives 10 + 15 - 5 = 20; disjoint spans just add up, ignoring the gap between
     * them.
     */
    public static int velikostSjednoceni(int begin1, int end1, int begin2, int end2) {        
        return (end1 - begin1) + (end2 - begin2) - velikostPruniku(begin1, end1, begin2, end2);
    }
    
    
    /**
     * 545 gives 09:05, because hours and minutes below 10 each get a leading zero.
     */
    public static String minuteToDayTime(int minuty) {
        return (minuty / 60 < 10 ? "0" : "") + (minuty / 60) + ":" + (minuty % 60 < 10 ? "0" : "") + (minuty % 60);
    }
    
}
