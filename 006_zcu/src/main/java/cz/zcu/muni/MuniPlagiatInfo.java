/*
 * Holds the overall plagiarism-check text for a document together with its list of per-file
 * entries. Both the constructor and the setters store the given references as they are, and the
 * no-argument constructor leaves both fields null until a setter is called.
 */
package cz.zcu.muni;

import java.util.List;

/**
 * Informace o plagiátech, podobnostech dokumentu. Z xml dokument z IS muni.
 */
public class MuniPlagiatInfo {
    
    private String infoText;
    /**
     * The list is a raw List, so the compiler does not check what type of element it holds.
     */
    private List soubory;

    public MuniPlagiatInfo(String infoText, List soubory) {
        this.infoText = infoText;
        this.soubory = soubory;
    }
    
    public MuniPlagiatInfo() {
        
    }

    
    
    public String getInfoText() {
        return infoText;
    }

    public void setInfoText(String infoText) {
        this.infoText = infoText;
    }

    public List getSoubory() {
        return soubory;
    }

    public void setSoubory(List soubory) {
        this.soubory = soubory;
    }
    
    
    
    
}
