package cz.zcu.stag.dao.student.skupiny;

/**
 * Plain holder for one student group row; SkupinyStudentuDAOImpl fills it from a result set and
 * binds its properties by name into insert and update statements.
 */
public class SkupinaStudentuBean {
    
    private long skup_idno;
    
    private String nazev;
    
    private String popis;
    
    private String rok_varianty;
    
    private String semestr;
    
    private String zkr_predm;
    
    private String prac_zkr;
    
    /**
     * Starts as "N", so a new bean is not a default group until setDefaultSkupina("A") is called.
     */
    private String defaultSkupina = "N";
    
    /**
     * @return Returns the skup_idno.
     */
    public long getSkup_idno() {
        return skup_idno;
    }
    
    /**
     * @param skup_idno
     *            The skup_idno to set.
     */
    public void setSkup_idno(long skup_idno) {
        this.skup_idno = skup_idno;
    }
    
    /**
     * @return Returns the nazev.
     */
    public String getNazev() {
        return nazev;
    }
    
    /**
     * @param nazev
     *            The nazev to set.
     */
    public void setNazev(String nazev) {
        this.nazev = nazev;
    }
    
    /**
     * @return Returns the popis.
     */
    public String getPopis() {
        return popis;
    }
    
    /**
     * @param popis
     *            The popis to set.
     */
    public void setPopis(String popis) {
        this.popis = popis;
    }
    
    /**
     * @return Returns the rok_varianty.
     */
    public String getRok_varianty() {
        return rok_varianty;
    }
    
    /**
     * @param rok_varianty
     *            The rok_varianty to set.
     */
    public void setRok_varianty(String rok_varianty) {
        this.rok_varianty = rok_varianty;
    }
    
    /**
     * @return Returns the semestr.
     */
    public String getSemestr() {
        return semestr;
    }
    
    /**
     * @param semestr
     *            The semestr to set.
     */
    public void setSemestr(String semestr) {
        this.semestr = semestr;
    }
    
    /**
     * @return Returns the zkr_predm.
     */
    public String getZkr_predm() {
        return zkr_predm;
    }
    
    /**
     * @param zkr_predm
     *            The zkr_predm to set.
     */
    public void setZkr_predm(String zkr_predm) {
        this.zkr_predm = zkr_predm;
    }
    
    /**
     * @return Returns the prac_zkr.
     */
    public String getPrac_zkr() {
        return prac_zkr;
    }
    
    /**
     * @param prac_zkr
     *            The prac_zkr to set.
     */
    public void setPrac_zkr(String prac_zkr) {
        this.prac_zkr = prac_zkr;
    }
    
    /**
     * @return Returns whether this is the default group ("A").
     */
    public boolean isDefaultSkupina() {
        // Only the exact value "A" counts as default; null, "N" or a lowercase "a" all give false.
        return "A".equals(defaultSkupina);
    }
    
    /**
     * @return Returns the defaultSkupina.
     */
    public String getMyDefaultSkupina() {
        // Returns the raw flag string, which may be null when the mapped column was null;
        // isDefaultSkupina gives the boolean view of it.
        return defaultSkupina;
    }
    
    /**
     * @param defaultSkupina
     *            The defaultSkupina to set.
     */
    public void setDefaultSkupina(String defaultSkupina) {
        this.defaultSkupina = defaultSkupina;
    }
    
    /**
     * defaultSkupina is left out of this text, so two beans that differ only in that flag print
     * the same.
     */
    public String toString() {
        final StringBuffer sb = new StringBuffer();
        sb.append("SkupinaStudentuBean");
        sb.append("{skup_idno=").append(skup_idno);
        sb.append(", nazev='").append(nazev).append('\'');
        sb.append(", popis='").append(popis).append('\'');
        sb.append(", rok_varianty='").append(rok_varianty).append('\'');
        sb.append(", semestr='").append(semestr).append('\'');
        sb.append(", zkr_predm='").append(zkr_predm).append('\'');
        sb.append(", prac_zkr='").append(prac_zkr).append('\'');
        sb.append('}');
        return sb.toString();
    }
    
}
