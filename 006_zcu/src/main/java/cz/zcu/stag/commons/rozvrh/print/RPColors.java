/*
 * Shared java.awt.Color constants for printed schedules: backgrounds and borders for the time row,
 * a palette of event-type fills, and stroke colours for items, day edges and the legend.
 */
package cz.zcu.stag.commons.rozvrh.print;

import java.awt.Color;

public class RPColors {
    public final static Color CASOVA_RADA_PODKLAD = new Color(64, 64, 64);
        
    public final static Color CASOVA_RADA_PODKLAD_BW = new Color(102, 102, 102);
    
    public final static Color CASOVA_RADA_PRVEK_POZADI = new Color(232,232,232);
    
    /**
     * This has the same RGB as the non-BW background, so both variants print identically.
     */
    public final static Color CASOVA_RADA_PRVEK_POZADI_BW = new Color(232,232,232);
    
    public final static Color CASOVA_RADA_PRVEK_BORDER = new Color(0,0,0);
    
    
    /**
     * Fifteen opaque fills built from packed 0xRRGGBB ints; any index used to read this array must
     * stay within 0 to 14.
     */
    public final static Color[] TYPY_AKCI = new Color[] {
        new Color(0xE3E3E3),
        new Color(0x9EE5C1),
        new Color(0xA4EF97),
        new Color(0xEEEF97),
        new Color(0xE5D59E),
        new Color(0xFDBB74),
        new Color(0xF0F0F0),
        new Color(0xFC817B),
        new Color(0xD0A6BA),
        new Color(0xCBC1E7),
        new Color(0xAAD2FF),
        
        new Color(0xFF6161),
        new Color(0xFF9751),
        new Color(0x32C832),
        new Color(0x6464FF),
        
    };
    
    
    
    public final static Color AKCE_TIMEITEM = new Color(0,0,0);
    public final static Color AKCE_MAINITEMS = new Color(0,0,0);
    public final static Color AKCE_OTHERITEMS = new Color(0,0,0);
    public final static Color AKCE_BORDER = new Color(0,0,0);
    
    public final static Color OKRAJ_DNE = new Color(0,0,0);
    
    public final static Color LEGENDA_BORDER = new Color(0,0,0);
}
