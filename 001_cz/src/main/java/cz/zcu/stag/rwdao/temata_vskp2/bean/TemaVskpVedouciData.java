/*
 * Describes one person attached to a topic: an ucitidno identifier, role text, workplace
 * abbreviation and first and last name. The two name getters build display strings in given-first
 * or surname-first order, and equality rests on ucitidno alone.
 */
package cz.zcu.stag.rwdao.temata_vskp2.bean;

public class TemaVskpVedouciData {

    private Long ucitidno;
    private String typVedouciho;
    private String pracZkr;
    private String jmenoUcitele;
    private String prijmeniUcitele;

    public Long getUcitidno() {
        return ucitidno;
    }

    public void setUcitidno(Long ucitidno) {
        this.ucitidno = ucitidno;
    }

    /**
     * Joins first and last name with one space; a missing part appears as the text null, for
     * example "null Novák".
     */
    public String getUcitel() {
        return jmenoUcitele + " " + prijmeniUcitele;
    }

    /**
     * Surname first, for example "Novák Jan"; TemaZaklad sorts people by this string with a Czech
     * collator.
     */
    public String getUcitelJmenoObracene() {
        return prijmeniUcitele + " " + jmenoUcitele;
    }

    public String getTypVedouciho() {
        return typVedouciho;
    }

    public void setTypVedouciho(String typVedouciho) {
        this.typVedouciho = typVedouciho;
    }

    public String getPracZkr() {
        return pracZkr;
    }

    public void setPracZkr(String pracZkr) {
        this.pracZkr = pracZkr;
    }

    public void setJmenoUcitele(String jmenoUcitele) {
        this.jmenoUcitele = jmenoUcitele;
    }

    public String getJmenoUcitele() {
        return jmenoUcitele;
    }

    public void setPrijmeniUcitele(String prijmeniUcitele) {
        this.prijmeniUcitele = prijmeniUcitele;
    }

    public String getPrijmeniUcitele() {
        return prijmeniUcitele;
    }

    /**
     * Two entries are equal whenever ucitidno matches, whatever the names or role; the compared
     * object's ucitidno must be non-null or the equals call on it throws NullPointerException.
     */
    @Override
    public boolean equals(Object obj) {
        if(obj instanceof TemaVskpVedouciData) {
            TemaVskpVedouciData temaVskpVedouciData = (TemaVskpVedouciData) obj;
            return temaVskpVedouciData.getUcitidno().equals(ucitidno);
        }
        return false;
    }

    @Override
    public String toString() {
        // Returns the given-first display name, so a list of these prints as a list of names.
        return getUcitel();
    }
}
