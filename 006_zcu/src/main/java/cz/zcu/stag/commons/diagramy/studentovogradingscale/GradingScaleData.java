/*
 * Turns a flat list of row maps into an ordered list of GradingScale objects, each filled with
 * Grade objects built from its rows. The static geGradingScale does the grouping. The instance
 * methods then give indexed access to the scales and find the longest scale name.
 */
package cz.zcu.stag.commons.diagramy.studentovogradingscale;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Trida sdruzuje informace o jednotlivych systemech hodnoceni
 * 
 */
public class GradingScaleData {
    private List gradingScaleList = null;
    
    public GradingScaleData() {
        gradingScaleList = new ArrayList();
    }

    public void addGradingScale(GradingScale gradingScale){
        gradingScaleList.add(gradingScale);
    }

    public int getPocetGradingScale(){
        return gradingScaleList.size();
    }

    /**
     * Returns null past the end; a negative index throws IndexOutOfBoundsException.
     */
    public GradingScale getGradingScale(int i){
        if (i < gradingScaleList.size()) {
            return (GradingScale)gradingScaleList.get(i);
        } else {
            return null;
        }
    }

    /**
     * Starts from an empty string and replaces it only with a strictly longer name, so on ties the
     * first name wins and an empty list yields "". A scale whose name is null throws
     * NullPointerException here.
     */
    public String getNejdelsiNazevGradingScale() {
        String nejdelsiNazev = "";
        for (int i = 0; i < gradingScaleList.size(); i++) {
            if (nejdelsiNazev.length() < getGradingScale(i).getNazev().length()) {
                nejdelsiNazev = getGradingScale(i).getNazev();
            }
        }
        return nejdelsiNazev;
    }



    /**
     * Metoda ke vstupnimu listu hodnoceni vytvori diagram.
     * @param gradingScaleList
     * @return pripraveny diagram
     */
    public static GradingScaleData geGradingScale(List gradingScaleList) {
        // A null input returns null rather than an empty result, while an empty list returns an
        // empty GradingScaleData.
        if (gradingScaleList == null){
            return null;
        }
        GradingScaleData diagram = new GradingScaleData();
        
        Map gradePom = null;
        
        String gradingScaleNazev = null;

        GradingScale gradingScale = null;
        
        Grade grade = null;
        
        for (int i = 0; i < gradingScaleList.size(); i++) {
            gradePom = (Map)gradingScaleList.get(i);
            //jestlize aktualni grading scale je jiny, vytvor novy
            if (gradingScaleNazev == null || !gradingScaleNazev.equals(gradePom.get("AN_SYSTEM_HODNOCENI"))) {
                gradingScaleNazev = (String)gradePom.get("AN_SYSTEM_HODNOCENI");
                gradingScale = new GradingScale(gradingScaleNazev);
                diagram.addGradingScale(gradingScale);
            }
            //vytvor aktualni hodnoceni
            grade = new Grade(gradePom);
            //a dej hodnoceni do systemu hodnoceni
            gradingScale.pridejHodnoceni(grade);
        }
        return diagram;
    }

}
