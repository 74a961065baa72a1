package cz.zcu.stag.commons.diagramy.studentovogradingscale;

import cz.zcu.stag.commons.diagramy.GrafickyPrvek;
import cz.zcu.stag.commons.diagramy.Paint;

import java.awt.Graphics2D;
import java.util.ArrayList;

/**
 * Elements must be GrafickyPrvek for add and Paint for painting; anything else throws
 * ClassCastException.
 */
public class GradingScaleGrafika extends ArrayList {
    // Udava, kolik pixelu udava 1 procento na celkove osi x
    public static int  JEDNO_PROCENTO_V_PICLECH = 4;

    //Udava, kolik je pixlu sirka grading scale na ose y
    public static int VYSKA_GRADING_SCALE_V_PIXLECH = 28;

    //Udava, kolik je pixlu mezera mezi GradingScale
    public static int MEZERA_MEZI_GRADING_SCALE_V_PIXLECH = 5;

    //Udava Vysku svorky i s popisem
    public static int VYSKA_SVORKY_S_POPISEM = 23;

    /**
     * Udava sirku diagramu v pixlech
     */
    private int sirkaDiagramu = 0;

    private int vyskaDiagramu =0;

    /**
     * Only this method widens the diagram size; other insertion methods are not overridden and
     * leave sirkaDiagramu and vyskaDiagramu unchanged.
     */
    public boolean add(Object o) {
        if (((GrafickyPrvek)o).getMaxX() > sirkaDiagramu) {
            sirkaDiagramu = ((GrafickyPrvek)o).getMaxX();
        }
        if (((GrafickyPrvek)o).getMaxY() > vyskaDiagramu) {
            vyskaDiagramu = ((GrafickyPrvek)o).getMaxY();
        }    
        return super.add(o);
    }



    /**
     * Metoda vykresli diagram postupne prejde vsechny prvky a zavola jejich metodu paint
     */
    public void vykresliDiagram(Graphics2D g2){      
        Paint[] dodatecnyPrvek = null;

        // size() is reread each pass, so elements returned by paintPrvek are appended, painted
        // later in this same loop and counted in the diagram size.
        for (int i = 0; i < this.size(); i++) {
            dodatecnyPrvek = ((Paint)this.get(i)).paintPrvek(g2);
            if (dodatecnyPrvek != null) {
                for (int j = 0; j < dodatecnyPrvek.length; j++) {
                    this.add(dodatecnyPrvek[j]);
                }
            }
        }

    }

    public int getSirkaDiagramu() {
        return sirkaDiagramu;
    }

    public int getVyskaDiagramu() {
        return vyskaDiagramu;
    }
}
