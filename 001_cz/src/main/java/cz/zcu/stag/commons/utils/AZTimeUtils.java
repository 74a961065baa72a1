package cz.zcu.stag.commons.utils;

public abstract class AZTimeUtils {
	
	/**
	 * 45 minut ma 1
	 */
	public static double toTimeUnit(double minutes) {
		return minutes/45;
	}
	
    /**
     * Vrátí délku průniku intervalu (start1, konec1) a (start2, konec2). Vysl. velikost nesmi byt zaporna, kdyz se neprotinaji tak je velikost urcite 0.
     */
    public static int velikostPruniku(int start1, int end1, int start2, int end2) {
        if ( (end1 > start2)&&(end2 > start1) ) {
            int zacatekPrekryvu = (start1 > start2 ? start1 : start2);
            int konecPrekryvu = (end2 > end1 ? end1 : end2);
            return konecPrekryvu - zacatekPrekryvu;
        }
		return 0;
    }
    
    /**
     * Vrátí délku sjednocení intervalu (start1, konec1) a (start2, konec2).
     */
    public static int velikostSjednoceni(int start1, int end1, int start2, int end2) {
    	return end1 - start1 + end2 - start2 - velikostPruniku(start1, end1, start2, end2);
    }
    
    /**
     * Zformátuje zadanou minutu po půlnoci ve tvaru 13:43. Nezjistuje co je to za den.
     */
    public static String minuteToDayTime(int minute) {
    	return ((minute/60<10)?"0":"") + (minute/60) + ":" + ((minute % 60<10)?"0":"") + (minute % 60);
    }
}
