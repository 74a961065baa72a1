package cz.zcu.stag.rozvrheditor.print;

import com.lowagie.text.PageSize;
import com.lowagie.text.Rectangle;

import cz.zcu.stag.rozvrheditor.logic.beans.search.SearchableToRozvrh;

import java.util.List;

/**
 * Parametry tisku entity.
 *
 */
public class PrintParams
{
    /** Konstanty pro typ tisku */
    public static final int TISK_PDF = 0;
    /**
     * typTisku holds one of these two constants; nothing here rejects other values.
     */
    public static final int TISK_HTML = 1;
    
    private List<? extends SearchableToRozvrh> entities;
    
    private int typTisku;
    /**
     * The only constructor always sets this, so the false default is never seen.
     */
    private boolean recursive = false;
    /** 
     * Booleanovska promenna urcujici jestli se ma nebo nema vypisovat 
     * nejaka radka nebo kolonka v pripade, ze tato kolona je prazdna.
     * Znamena to tedy, ze pokud je tato promenna nastavena na true,
     * dana radka zustane v tabulce vyznacena i kdyz je prazdna.
     * (posouvat se radky v tomto pripade nebude)
     */
    private boolean prazdneRadky = true;
    
    //nastaveni nadpisu a popisu dokumentu
    private String title;
    private String popis;

    /** Rozmery papiru (zacinaji tedy na 0,0), vychozi je A4 na sirku */
    private Rectangle paperSize = new Rectangle(0f, 0f, PageSize.A4.getHeight(), PageSize.A4.getWidth());
    
    
    /**
     * The entity list is kept by reference, so later changes by the caller show up here. title and
     * popis stay null until set.
     */
    public PrintParams(List<? extends SearchableToRozvrh> entities, int typTisku, boolean recursive)
    {
        this.entities = entities;
        this.typTisku = typTisku;
        this.recursive = recursive;
    }

    public List<? extends SearchableToRozvrh> getEntities()
    {
        return entities;
    }

    public void setEntities(List<? extends SearchableToRozvrh> entities)
    {
        this.entities = entities;
    }

    public int getTypTisku()
    {
        return typTisku;
    }

    public void setTypTisku(int typTisku)
    {
        this.typTisku = typTisku;
    }

    public boolean isRecursive()
    {
        return recursive;
    }

    public void setRecursive(boolean recursive)
    {
        this.recursive = recursive;
    }

    public String getTitle()
    {
        return title;
    }

    public void setTitle(String title)
    {
        this.title = title;
    }

    public String getPopis()
    {
        return popis;
    }

    public void setPopis(String popis)
    {
        this.popis = popis;
    }

    public Rectangle getPaperSize()
    {
        return paperSize;
    }
    
    /**
     * Nastavi rozmery papiru pro tisk PDF.
     *
     * @param paperSize rozmery papiru
     */
    public void setPaperSize(Rectangle paperSize)
    {
        // The default is landscape A4, with the width and height of PageSize.A4 swapped. For
        // portrait, pass a rectangle with them in their original order.
        this.paperSize = paperSize;
    }

    public boolean isPrazdneRadky()
    {
        return prazdneRadky;
    }

    public void setPrazdneRadky(boolean prazdneRadky)
    {
        this.prazdneRadky = prazdneRadky;
    }
}
