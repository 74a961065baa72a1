package cz.zcu.stag.commons.rozvrh.items;

import cz.zcu.portlets.HelperFunctions;
import cz.zcu.stag.commons.rozvrh.RozvrhShowParam;
import cz.zcu.stag.commons.rozvrh.manager.RozvrhManager;

/**
 * Free-text line of type INFO_LINE_CUSTOM. It is always shown, even when the text is null or
 * empty.
 */
public class RozvrhItemInfoLineCustom extends RozvrhItemInfoLine {

	private String text;
	private String htmlClass;

	/**
	 * Maximalni delka textu, jaka se ma zobrazit mimo html (viz. getText).
	 * Pri null se text nezkracuje.
	 */
	private Integer omezitDelkuTextuVPDFNa;


	/**
	 * htmlClass stays null and the text is never shortened.
	 */
	public RozvrhItemInfoLineCustom(RozvrhItem parentItem, String text) {
		super(parentItem, RozvrhItemInfoLine.INFO_LINE_CUSTOM);
		this.text=text;
	}

	/**
	 * Vytvori info line, jejiz text se mimo html zkrati na omezitDelkuTextuVPDFNa.
	 */
	public RozvrhItemInfoLineCustom(RozvrhItem parentItem, String text, Integer omezitDelkuTextuVPDFNa) {
		super(parentItem, RozvrhItemInfoLine.INFO_LINE_CUSTOM);
		this.text=text;
		this.omezitDelkuTextuVPDFNa = omezitDelkuTextuVPDFNa;
	}

	/**
     * Vytvori info line s danou Html tridou
	 */
	public RozvrhItemInfoLineCustom(RozvrhItem parentItem, String text, String htmlClass) {
		// The text is never shortened with this constructor.
		super(parentItem, RozvrhItemInfoLine.INFO_LINE_CUSTOM);
        this.text=text;
		this.htmlClass=htmlClass;
	}


	/**
	 * Vrati text; pri cili zobrazeni 0 vzdy cely, jinak pripadne zkraceny na omezitDelkuTextuVPDFNa.
	 */
	@Override
	public String getText(RozvrhManager rozvrhManager, RozvrhShowParam rozvrhShowParam) {

		// Target 0 always gets the full text. Any other target is shortened only if a limit was
		// given. rozvrhShowParam must not be null here.
		if(rozvrhShowParam.getCilZobrazeni() == RozvrhShowParam.CIL_ZOBRAZENI_JSP){
			return (text);
		}

		if(omezitDelkuTextuVPDFNa == null){
			return (text);

		} else{
			return(HelperFunctions.omezDelkuStringu(text, omezitDelkuTextuVPDFNa));
		}
	}

	public String getHtmlClass() {
		return htmlClass;
	}

	public void setHtmlClass(String htmlClass) {
		this.htmlClass = htmlClass;
	}

	/**
	 * Shown regardless of the text, so a null text still produces a line.
	 */
	@Override
	public boolean isShowing(RozvrhManager rozvrhManager, RozvrhShowParam rozvrhShowParam) {
		return true;
	}
}
