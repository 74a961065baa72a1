/*
 * Mutable bean describing one similar-document entry: author names, file name, source, agenda,
 * inserted and checked values, identifiers, similarity figures and a document hash. Every field is
 * a String, and the getters return exactly what was set, with no parsing or validation. The one
 * derived member, isAgendaZdrojZInternetu, compares the agenda with
 * MuniXMLConstants.ZDROJ_Z_INTERNETU.
 */
package cz.zcu.muni;

public class MuniPodobnyDokument {
    private String jmenoAutora;
    private String prijmeniAutora;
    private String nazevSouboru;
    private String zdroj;
    private String agenda;
    /**
     * Kept as raw text, like checked below; no date format is enforced here.
     */
    private String inserted;
    
    private String checked;
    
    private String identifier;
    private String urlInfoOSouboru;
    
    /**
     * similarities and score are stored as text, not numbers, so any numeric comparison needs the
     * caller to parse them first.
     */
    private String similarities;
    private String score;
    private String info;
    
    private String docHash;
    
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

    public String getAgenda() {
        return agenda;
    }

    public void setAgenda(String agenda) {
        this.agenda = agenda;
    }
    
    /**
     * Case-insensitive match with the constant as receiver, so a null agenda gives false rather
     * than a NullPointerException; e.g. "zdroj z internetu" gives true, "Zdroj" gives false.
     */
    public boolean isAgendaZdrojZInternetu()    {
        return MuniXMLConstants.ZDROJ_Z_INTERNETU.equalsIgnoreCase(agenda);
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

    public String getDocHash() {
        return docHash;
    }

    public void setDocHash(String docHash) {
        this.docHash = docHash;
    }

    
    
}
