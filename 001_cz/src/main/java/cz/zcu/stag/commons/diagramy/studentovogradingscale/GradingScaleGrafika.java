/*
 * Collects diagram elements and tracks the largest X and Y among them as the diagram's width and
 * height. Painting goes through the list in order, and elements returned by a paint call are
 * appended and painted later in the same pass.
 */
package cz.zcu.stag.commons.diagramy.studentovogradingscale;

import cz.zcu.stag.commons.diagramy.GrafickyPrvek;
import cz.zcu.stag.commons.diagramy.Paint;

import java.awt.Graphics2D;
import java.util.ArrayList;

public class GradingScaleGrafika extends ArrayList {
	public static int JEDNO_PROCENTO_V_PICLECH = 4;
	public static int VYSKA_GRADING_SCALE_V_PIXLECH = 28;
	public static int MEZERA_MEZI_GRADING_SCALE_V_PIXLECH = 5;
	public static int VYSKA_SVORKY_S_POPISEM = 23;
	
	/**
	 * Both start at zero and only grow.
	 */
	private int sirkaDiagramu = 0;
	private int vyskaDiagramu = 0;
	
	public GradingScaleGrafika() {
		super();
	}

	/**
	 * With akceptovatRozmery false the element is stored but the bounds stay unchanged.
	 */
	public boolean add(Object prvek, boolean akceptovatRozmery) {
		if (akceptovatRozmery) {
			if (((GrafickyPrvek)prvek).getMaxX() > sirkaDiagramu) {
				sirkaDiagramu = ((GrafickyPrvek)prvek).getMaxX();
			}
			if (((GrafickyPrvek)prvek).getMaxY() > vyskaDiagramu) {
				vyskaDiagramu = ((GrafickyPrvek)prvek).getMaxY();
			}
		}
	
		return super.add(prvek);
	}

	public boolean add(Object prvek) {
		return add(prvek, true);
	}

	public void vykresliDiagram(Graphics2D g2) {
		// Size is reread each pass, so appended elements are reached by this loop.
		for (int i = 0; i < this.size(); i++) {
			Paint[] dodatecnyPrvek = ((Paint)this.get(i)).paintPrvek(g2);			
			if (dodatecnyPrvek != null) {
				for (int j = 0; j < dodatecnyPrvek.length; j++) {
					// The one-argument add is used, so these elements also widen the bounds.
					this.add(dodatecnyPrvek[j]);			
				}
			}
		}		
	}
	
	/**
	 * @return the sirkaDiagramu
	 */
	public int getSirkaDiagramu() {
		return sirkaDiagramu;
	}

	/**
	 * @return the vyskaDiagramu
	 */
	public int getVyskaDiagramu() {
		return vyskaDiagramu;
	}

}
