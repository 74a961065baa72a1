package cz.zcu.stag.commons.diagramy;

/**
 * Spolecny predek vsech grafickych prvku diagramu. Drzi strukturalni ID prvku a souradnice
 * pocatku a konce; kazdy prvek sam urcuje, kam az na diagramu zasahuje (getMaxX, getMaxY),
 * podle cehoz kolekce diagramu pocita jeho rozmery.
 */
public abstract class GrafickyPrvek implements Paint {

	/** strukturalni ID prvku, podle ktereho se dohleda, ke ktere polozce modelu patri */
	protected int id;
	/** souradnice X, kde prvek zacina */
	protected int startX;
	/** souradnice Y, kde prvek zacina */
	protected int startY;
	/** souradnice X, kde prvek konci */
	protected int endX;
	/** souradnice Y, kde prvek konci */
	protected int endY;

	/**
	 * Nejvetsi souradnice X, kam prvek na diagramu zasahuje.
	 */
	public abstract int getMaxX();

	/**
	 * Nejvetsi souradnice Y, kam prvek na diagramu zasahuje.
	 */
	public abstract int getMaxY();

	/**
	 * Vrati X souradnici stredu prvku (stred mezi pocatkem a koncem).
	 */
	public int getStredPrvkuX() {
		return startX + (endX - startX) / 2;
	}

	/**
	 * Vrati Y souradnici stredu prvku (stred mezi pocatkem a koncem).
	 */
	public int getStredPrvkuY() {
		return startY + (endY - startY) / 2;
	}

	/**
	 * Posune prvek ve smeru osy X.
	 */
	public void posunX(int posun) {
		startX += posun;
		endX += posun;
	}

	/**
	 * Posune prvek ve smeru osy Y.
	 */
	public void posunY(int posun) {
		startY += posun;
		endY += posun;
	}

	public int getId() {
		return id;
	}

	public int getStartX() {
		return startX;
	}

	public int getStartY() {
		return startY;
	}

	public int getEndX() {
		return endX;
	}

	public int getEndY() {
		return endY;
	}
}
