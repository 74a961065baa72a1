/*
 * Holds one grade of a grading scale, read from a single row map: its label, a float percentage
 * and two yes/no flags kept as booleans.
 */
package cz.zcu.stag.commons.diagramy.studentovogradingscale;

import java.math.BigDecimal;
import java.util.Map;

/**
 * Trida reprezentuje jednotlive hodnoceni.
 * 
 */
public class Grade {
    String popisHodnoceni;
    float rozsah;
    boolean uspesneHodnoceni;
    boolean do100ZapocitavatINeuspesne;
    /**
     * The percentage entry must be a BigDecimal, so a missing "procento" entry throws
     * NullPointerException and any other type throws ClassCastException. Each flag is true only
     * when its entry equals the string "A". A null or any other value gives false, because equals
     * is called on the literal.
     */
    public Grade(Map gradeMap) {
        popisHodnoceni = (String)gradeMap.get("ZNAMKA");
        rozsah = ((BigDecimal)gradeMap.get("procento")).floatValue();
        uspesneHodnoceni = ("A").equals(gradeMap.get("JE_TO_USPESNE_HODNOCENI"));
        do100ZapocitavatINeuspesne = ("A").equals(gradeMap.get("DO_100_ZAPOCITAT_I_NEUSPESNE"));

    }

    public String getPopisHodnoceni() {
        return popisHodnoceni;
    }

    public void setPopisHodnoceni(String popisHodnoceni) {
        this.popisHodnoceni = popisHodnoceni;
    }

    public float getRozsah() {
        return rozsah;
    }

    public void setRozsah(float rozsah) {
        this.rozsah = rozsah;
    }

    public boolean isUspesneHodnoceni() {
        return uspesneHodnoceni;
    }

    public void setUspesneHodnoceni(boolean uspesneHodnoceni) {
        this.uspesneHodnoceni = uspesneHodnoceni;
    }

    public boolean isDo100ZapocitavatINeuspesne() {
        return do100ZapocitavatINeuspesne;
    }

    public void setDo100ZapocitavatINeuspesne(boolean do100ZapocitavatINeuspesne) {
        this.do100ZapocitavatINeuspesne = do100ZapocitavatINeuspesne;
    }

}
