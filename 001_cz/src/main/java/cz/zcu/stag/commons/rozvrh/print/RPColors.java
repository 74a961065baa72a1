package cz.zcu.stag.commons.rozvrh.print;

import java.awt.Color;

/**
 * Barvy pro vykreslování rozvrhu a jiných souhrnných aktivit
 *
 */
public class RPColors {

	/** **Barvy pro časovou řadu** */
	/** barva podkladu rámu, kde se rozvrhy nebo sumární aktivity kreslí */
	public static final Color CASOVA_RADA_PODKLAD= new Color(0x40, 0x40, 0x40); // tmavě šedá
	/** barva podkladu rámu pro černobílý tisk */
	public static final Color CASOVA_RADA_PODKLAD_BW= new Color(0x66, 0x66, 0x66); // šedá
	/** barva pozadí grafických objektů reprezentujících časové období */
	public static final Color CASOVA_RADA_PRVEK_POZADI= new Color(0xE8, 0xE8, 0xE8); // světlešedá
	/** barva pozadí grafických objektů časového období pro černobílý tisk */
	public static final Color CASOVA_RADA_PRVEK_POZADI_BW= new Color(0xE8, 0xE8, 0xE8); // světlešedá
	/** barva ohraničení grafických objektů reprezentujících časové období */
	public static final Color CASOVA_RADA_PRVEK_BORDER= new Color(0, 0, 0); // černá
	
	/** **Barvy pro typy akcí** */
	/** pro každý typ akce barva pozadí  */
	public static final Color TYPY_AKCI[]= {
		new Color(0xE3, 0xE3, 0xE3), 	//  0: světlešedá (základní rpColor)
		new Color(0x9E, 0xE5, 0xC1),	//  1: světle zelená
		new Color(0xA4, 0xEF, 0x97), 	//  2: zelená
		new Color(0xEE, 0xEF, 0x97),	//  3: světle žlutá
		new Color(0xE5, 0xD5, 0x9E),	//  4: béžová
		new Color(0xFD, 0xBB, 0x74),	//  5: oranžová
		new Color(0xF0, 0xF0, 0xF0),	//  6: světlešedá
		new Color(0xFC, 0x81, 0x7B),	//  7: lososová
		new Color(0xD0, 0xA6, 0xBA),	//  8: starorůžová
		new Color(0xCB, 0xC1, 0xE7),	//  9: světle fialová
		new Color(0xAA, 0xD2, 0xFF),	// 10: sytě modrá
		new Color(0xFF, 0x8E, 0x8E),	// 11: sytě červená	
		new Color(0xFF, 0xC4, 0x87),	// 12: sytě žlutá
		new Color(0x80, 0xDA, 0x82),	// 13: sytě zelená
		new Color(0xAA, 0xAA, 0xFF) 	// 14: sytě fialová
	};
	
	/** barva textu časové jednotky (označení hodin) pro celé dny v rozvrhu */
	public static final Color AKCE_TIMEITEM= new Color(0x0, 0x0, 0x0);
	/** barva textu prvního řádku obdélníku reprezentujícího akci v rozvrhu */
	public static final Color AKCE_MAINITEMS= new Color(0x0, 0x0, 0x0);
	/** barva textu druhého a dalších řádků obdélníku reprezentujícího akci v rozvrhu */
	public static final Color AKCE_OTHERITEMS= new Color(0x0, 0x0, 0x0);
	/** barva ohraničení objektu reprezentujícího akci v rozvrhu */
	public static final Color AKCE_BORDER= new Color(0x0, 0x0, 0x0);
	
	/** barva linky ohraničující den na časové řadě v rozvrhu */
	public static final Color OKRAJ_DNE= new Color(0x0, 0x0, 0x0);

	/** barva ohraničení legendy v rozvrhu */
	public static final Color LEGENDA_BORDER= new Color(0x0, 0x0, 0x0);
	

}
