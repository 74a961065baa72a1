package cz.zcu.stag.commons.diagramy.splatkypoplatkuzastudium;

import cz.zcu.stag.commons.diagramy.GrafickyPrvek;
import cz.zcu.stag.commons.diagramy.Paint;

import java.awt.Graphics2D;
import java.util.ArrayList;

/**
 *  Kolekce obsahuje seznam vsech (graficky prvek) diagramu v diagramu. Zde se vyuziva Paint objekt, 
 *  ktery vykresli na diagramu grafickou cast objektu a vraci  skupinu druhotnych elementu ktere se
 *  take budou vykreslovat (napr Text ktery je zarovnan nad danym objektem)
 */
@SuppressWarnings("serial")
public class SplatkyPoplatkuGrafika extends ArrayList {

	/** 
	 * Sirka a vyska diagramu se prubezne pocitaji pri pridavani prvku, aby se pri zjistovani 
	 * rozmeru nemusel prochazet cely obsah diagramu.
	 */
	private int sirka = 0;
	/**
	 * Both dimensions are running maxima of getMaxX/getMaxY and only grow; removing elements never
	 * shrinks them.
	 */
	private int vyska = 0;
	
	/**
	 * Prekryta metoda add pro podchyceni rozmeru diagramu
	 */
	@SuppressWarnings("unchecked")
	@Override
	public boolean add(Object o){
		// Every element added must be a GrafickyPrvek, otherwise a ClassCastException is thrown
		// before insertion.
		if(( (GrafickyPrvek)o).getMaxX()>this.sirka){
			this.sirka = ( (GrafickyPrvek)o).getMaxX();
		}		
		if( ( (GrafickyPrvek)o).getMaxY()>this.vyska){
			this.vyska = ( (GrafickyPrvek)o).getMaxY();
		}
		
		return super.add(o);
	}
		
	@SuppressWarnings("unchecked")
	@Override
	public void add(int index, Object o){
		if(( (GrafickyPrvek)o).getMaxX()>this.sirka){
			this.sirka = ( (GrafickyPrvek)o).getMaxX();
		}		
		if( ( (GrafickyPrvek)o).getMaxY()>this.vyska){
			this.vyska = ( (GrafickyPrvek)o).getMaxY();
		}
		super.add(index, o);
	}

	public void vykresliDiagram(Graphics2D g2){
		// size() is re-read on each pass, so secondary elements appended during painting are
		// painted in the same loop and can grow the diagram size.
		for(int i=0;i<this.size();i++){				
			Paint[] dodatecnyPrvek = ((Paint)get(i)).paintPrvek(g2);
			if(dodatecnyPrvek!=null){
				//je nutne dalsi prvky pridat do diagramu
				for(int j=0;j<dodatecnyPrvek.length;j++){
					if(dodatecnyPrvek[j]!=null){
						// A painted element that kept returning new elements would keep the loop
						// running; the shown Text elements are the leaves.
						add(dodatecnyPrvek[j]);
					}
				}
			}
		}
	}
	
	public int getSirkaDiagramu(){
		return this.sirka;
	}
	
	public int getVyskaDiagramu(){
		return this.vyska;
	}
}
