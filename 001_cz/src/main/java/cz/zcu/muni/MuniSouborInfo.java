/*
 * Mutable bean holding an info text, file name, document hash, PDF info URL, a redirect flag and a
 * list of MuniPodobnyDokument. All members are plain accessors except isCanRedirectToMuni, which
 * combines the stored flag with a docHash check.
 */
package cz.zcu.muni;

import cz.zcu.portlets.HelperFunctions;

import java.util.List;

public class MuniSouborInfo {
    private String infoText;
    private String docHash;
    private String nazevSouboru;
    private String urlPdfPlagiatInfo;
    /**
     * Raw flag; it is read only through isCanRedirectToMuni, which also requires a docHash.
     */
    private boolean canRedirectToMuni;
    private List<MuniPodobnyDokument> podobneDokumenty;

    public MuniSouborInfo(String infoText, List<MuniPodobnyDokument> podobneDokumenty) {
        this.infoText = infoText;
        this.podobneDokumenty = podobneDokumenty;
    }

    public MuniSouborInfo() {
    }
    
    /**
     * Checked at read time, so the order of setDocHash and setCanRedirectToMuni does not matter;
     * when HelperFunctions.isEmpty reports the hash empty, the result is false even after
     * setCanRedirectToMuni(true).
     */
    public boolean isCanRedirectToMuni()    {
        return !HelperFunctions.isEmpty(this.docHash) && canRedirectToMuni;
    }
    
    public void setCanRedirectToMuni(boolean canRedirectToMuni)   {
        this.canRedirectToMuni = canRedirectToMuni;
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

    public String getDocHash() {
        return docHash;
    }

    public void setDocHash(String docHash) {
        this.docHash = docHash;
    }
}
