/*
 * Holds the search criteria for teaching-material queries. selectDokumentyKPraxi wraps it in a
 * BeanPropertySqlParameterSource, so each getter becomes a named parameter the statement can use,
 * for example getOsCislo as :osCislo. Its dokumentyMistPraxe flag also decides the single
 * conditional part of that statement.
 */
package cz.zcu.stag.dao.materialy;

public class MaterialySearchBean {

    private String osCislo;
    private String predmet;
    private String katedra;
    private String rokVarianty;
    private String pracoviste;
    /**
     * Unset Long ids stay null and bind as SQL NULL.
     */
    private Long pxpridno;
    private Long pxmiidno;
    /**
     * Starts false, so the conditional part stays off unless a caller sets it.
     */
    private boolean dokumentyMistPraxe = false;
    private String rokPlatnosti;
    private String lang;

    public String getOsCislo() {
        return osCislo;
    }

    public void setOsCislo(String osCislo) {
        this.osCislo = osCislo;
    }

    public String getPredmet() {
        return predmet;
    }

    public void setPredmet(String predmet) {
        this.predmet = predmet;
    }

    public String getKatedra() {
        return katedra;
    }

    public void setKatedra(String katedra) {
        this.katedra = katedra;
    }

    public String getRokVarianty() {
        return rokVarianty;
    }

    public void setRokVarianty(String rokVarianty) {
        this.rokVarianty = rokVarianty;
    }

    public String getPracoviste() {
        return pracoviste;
    }

    public void setPracoviste(String pracoviste) {
        this.pracoviste = pracoviste;
    }

    public Long getPxpridno() {
        return pxpridno;
    }

    public void setPxpridno(Long pxpridno) {
        this.pxpridno = pxpridno;
    }

    public Long getPxmiidno() {
        return pxmiidno;
    }

    public void setPxmiidno(Long pxmiidno) {
        this.pxmiidno = pxmiidno;
    }

    public String getRokPlatnosti() {
        return rokPlatnosti;
    }

    public void setRokPlatnosti(String rokPlatnosti) {
        this.rokPlatnosti = rokPlatnosti;
    }

    public String getLang() {
        return lang;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public boolean isDokumentyMistPraxe() {
        return dokumentyMistPraxe;
    }

    public void setDokumentyMistPraxe(boolean dokumentyMistPraxe) {
        this.dokumentyMistPraxe = dokumentyMistPraxe;
    }

    /**
     * Lists every field except dokumentyMistPraxe.
     */
    @Override
    public String toString() {
        return "MaterialySearchBean{" +
                "osCislo='" + osCislo + '\'' +
                ", predmet='" + predmet + '\'' +
                ", katedra='" + katedra + '\'' +
                ", rokVarianty='" + rokVarianty + '\'' +
                ", pracoviste='" + pracoviste + '\'' +
                ", pxpridno=" + pxpridno +
                ", pxmiidno=" + pxmiidno +
                ", rokPlatnosti='" + rokPlatnosti + '\'' +
                ", lang='" + lang + '\'' +
                '}';
    }
}
