/*
 * Mutable bean that pairs an info text with a list of MuniSouborInfo entries. The constructor and
 * setter store the given list reference without copying it, and the no-argument constructor leaves
 * both fields null.
 */
package cz.zcu.muni;

import java.util.List;

public class MuniPlagiatInfo {
    private String infoText;
    private List<MuniSouborInfo> soubory;

    public MuniPlagiatInfo(String infoText, List<MuniSouborInfo> soubory) {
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

    public List<MuniSouborInfo> getSoubory() {
        return soubory;
    }

    public void setSoubory(List<MuniSouborInfo> soubory) {
        this.soubory = soubory;
    }
}
