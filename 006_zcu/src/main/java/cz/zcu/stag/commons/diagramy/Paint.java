package cz.zcu.stag.commons.diagramy;

import java.awt.Graphics2D;

/**
 * Rozhrani, ktere musi pouzivat vsechny prkovy, ktere se budou vykreslovat na diagram. 
 * Je tedy na kazdem objektu, aby vykreslil sam sebe.
 */
public interface Paint {	

	/**
	 * Metoda je zavolana, kdyz se ma objekt vykreslit na diagram. 
	 * Vraci pole dodatecnych elementu - tyto se v rade za nynejsim objektem budou take vykreslovat.
	 * Pokud pole je prazdne, vrati null.
	 * (zde napr. text, ktery se na diagramu zarovna na default pozici nad linii; lze ale udelat i tak ze chci aby
	 * text byl dole..atd)
	 * 
	 * @return
	 */
	public Paint[] paintPrvek(Graphics2D g2);
}
