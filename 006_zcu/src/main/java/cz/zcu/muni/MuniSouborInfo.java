/*
 * Describes the plagiarism result for one file: its text message, the file name, a link to a PDF
 * report, and the similar documents found for it. The two-argument constructor fills only the
 * message and the list. The name and link stay null until their setters are called, and the
 * no-argument constructor leaves every field null.
 */
package cz.zcu.muni;

import java.util.List;

/**
 * Plagiátní informace o jednom souboru.
 */
public class MuniSouborInfo {

    private String infoText;
    private String nazevSouboru;
    private String urlPdfPlagiatInfo;
    /**
     * The list has a type parameter, unlike the one in MuniPlagiatInfo, so only
     * MuniPodobnyDokument items can be added to it.
     */
    private List<MuniPodobnyDokument> podobneDokumenty;

    /**
     * Only infoText and podobneDokumenty are set here, so nazevSouboru and urlPdfPlagiatInfo
     * remain null.
     */
    public MuniSouborInfo(String infoText, List<MuniPodobnyDokument> podobneDokumenty) {
        this.infoText = infoText;
        this.podobneDokumenty = podobneDokumenty;
    }

    public MuniSouborInfo() {
    }

    public String getInfoText() {
        return infoText;
    }

    public void setInfoText(String infoText) {
        this.infoText = infoText;
    }

    public List<MuniPodobnyDokument> getPodobneDokumenty() {
        return podobneDokumenty;
    }

    /**
     * The list reference is stored without copying, so later changes the caller makes to it show
     * through the getter.
     */
    public void setPodobneDokumenty(List<MuniPodobnyDokument> podobneDokumenty) {
        this.podobneDokumenty = podobneDokumenty;
    }

    public String getNazevSouboru() {
        return nazevSouboru;
    }

    public void setNazevSouboru(String nazevSouboru) {
        this.nazevSouboru = nazevSouboru;
    }

    public String getUrlPdfPlagiatInfo() {
        return urlPdfPlagiatInfo;
    }

    public void setUrlPdfPlagiatInfo(String urlPdfPlagiatInfo) {
        this.urlPdfPlagiatInfo = urlPdfPlagiatInfo;
    }
}
