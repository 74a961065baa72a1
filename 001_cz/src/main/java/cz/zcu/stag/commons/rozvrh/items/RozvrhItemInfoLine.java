/*
 * Base class for the text lines drawn inside one RozvrhItem. Each subclass decides its own text,
 * HTML class and visibility for a given RozvrhManager and RozvrhShowParam. This class keeps the
 * owning item, the line type code and the font settings. Font defaults are arialbd.ttf at size 7
 * without underline, and subclasses may change them in their constructors.
 */
package cz.zcu.stag.commons.rozvrh.items;

import cz.zcu.stag.commons.rozvrh.RozvrhShowParam;
import cz.zcu.stag.commons.rozvrh.input.RozvrhInputParam;
import cz.zcu.stag.commons.rozvrh.manager.RozvrhManager;

/**
 * Trida reprezentujici zobrazitelnou info line k rozvrhove akci
 */
public abstract class RozvrhItemInfoLine {
	
	public static final int INFO_LINE_PREDMET=0;
	public static final int INFO_LINE_MISTNOST=1;
	public static final int INFO_LINE_DATUM_OD_DO=2;
	public static final int INFO_LINE_UCITEL=3;
	public static final int INFO_LINE_TYP_TYDNE=4;
	public static final int INFO_LINE_PLATNOST=5;
	public static final int INFO_LINE_CUSTOM=6;
	public static final int INFO_LINE_TYP_AKCE=7;
	public static final int INFO_LINE_NEKONA_SE=8;
	public static final int INFO_LINE_OBSAZENI=9;
	public static final int INFO_LINE_STATUT=10;
	public static final int INFO_LINE_PRUNIK_CASU=11;
	
	/**
	 * Indexed by the INFO_LINE_ constants but holds only nine entries, so only codes 0 through 8
	 * have a class. Entries from index 2 onward share one prefix that ends in an underscore, ready
	 * for a suffix to be appended.
	 */
	public static final String[] CLASS_TYPY={"rozvrhRoakPredmSpacer","rozvrhRoakMistnostSpacer","rozvrhRoakOdDoDSpacer_","rozvrhRoakOdDoDSpacer_","rozvrhRoakOdDoDSpacer_","rozvrhRoakOdDoDSpacer_","rozvrhRoakOdDoDSpacer_","rozvrhRoakOdDoDSpacer_","rozvrhRoakOdDoDSpacer_"};
			
	protected RozvrhItem parentItem;
	protected String fontName="arialbd.ttf";
	protected float fontSize=7;
	protected boolean underline=false;
    protected int typInfoLine;

	public RozvrhItemInfoLine(RozvrhItem parentItem, int typInfoLine){
		this.parentItem=parentItem;
        this.typInfoLine=typInfoLine;
	}

	/**
	 * Textovy obsah info line
	 */
	public abstract String getText(RozvrhManager rozvrhManager, RozvrhShowParam rozvrhShowParam);

    /**
     * Html class pripisana k info line
     */
    public abstract String getHtmlClass();

    /**
     * Html style pripisany k info line
     */
    public String getHtmlStyle() {
        // The default is no inline style. Subclasses override this to supply one.
        return null;
    }

    /**
     * Zda se ma zobrazit info line
     */
    public abstract boolean isShowing(RozvrhManager rozvrhManager, RozvrhShowParam rozvrhShowParam);
	
	public RozvrhInputParam getInputParameters(){
		// Walks from the item to its parent Rozvrh and then to that schedule's input parameters.
		// Both the item and its parent must therefore be set before this is called.
		return(parentItem.getParent().getRozvrhInputParam());
	}
	
	public String getFontName() {
		return fontName;
	}
	
	public void setFontName(String fontName) {
		this.fontName = fontName;
	}

	public float getFontSize() {
		return fontSize;
	}
	
	public void setFontSize(float fontSize) {
		this.fontSize = fontSize;
	}	
	
	public boolean isUnderline() {
		return underline;
	}
	
	public void setUnderline(boolean underline) {
		this.underline = underline;
	}	

    public int getTypInfoLine() {
        return typInfoLine;
    }
}
