/*
 * Describes one similar document found by the similarity check as a plain bean. Every field is a
 * String that starts null and is only filled by its setter, because the class declares no
 * constructor of its own. Values such as score or the inserted and checked times stay as text and
 * are never parsed or validated here.
 */
package cz.zcu.muni;

/**
 * Podobný dokument z výsledků prověrky podobnosti na Muni.
 */
public class MuniPodobnyDokument {

    /**
     * The author's first name and surname are kept in separate fields, and nothing here joins
     * them.
     */
    private String jmenoAutora;
    private String prijmeniAutora;
    /**
     * The file name and the source are free text, and nothing checks that they are present.
     */
    private String nazevSouboru;
    private String zdroj;
    /**
     * Kept as text rather than as a date type, so comparing two values compares characters, not
     * points in time.
     */
    private String inserted;
    private String checked;
    /**
     * The identifier is stored exactly as given, and nothing here checks it for uniqueness or
     * format.
     */
    private String identifier;
    private String urlInfoOSouboru;
    private String similarities;
    /**
     * The score is a String, so ordering two scores as text would place "9" after "10".
     */
    private String score;
    private String info;

    public String getJmenoAutora() {
        return jmenoAutora;
    }

    public void setJmenoAutora(String jmenoAutora) {
        this.jmenoAutora = jmenoAutora;
    }

    public String getPrijmeniAutora() {
        return prijmeniAutora;
    }

    public void setPrijmeniAutora(String prijmeniAutora) {
        this.prijmeniAutora = prijmeniAutora;
    }

    public String getNazevSouboru() {
        return nazevSouboru;
    }

    public void setNazevSouboru(String nazevSouboru) {
        this.nazevSouboru = nazevSouboru;
    }

    public String getZdroj() {
        return zdroj;
    }

    public void setZdroj(String zdroj) {
        this.zdroj = zdroj;
    }

    public String getInserted() {
        return inserted;
    }

    public void setInserted(String inserted) {
        this.inserted = inserted;
    }

    public String getChecked() {
        return checked;
    }

    public void setChecked(String checked) {
        this.checked = checked;
    }

    public String getIdentifier() {
        return identifier;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public String getSimilarities() {
        return similarities;
    }

    public void setSimilarities(String similarities) {
        this.similarities = similarities;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }


    public String getUrlInfoOSouboru() {
        return urlInfoOSouboru;
    }

    public void setUrlInfoOSouboru(String urlInfoOSouboru) {
        this.urlInfoOSouboru = urlInfoOSouboru;
    }
    
    
    
    
}
