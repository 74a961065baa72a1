/*
 * Carries criteria for looking up questionnaire types. The id is a boxed Long, so it can be left
 * null.
 */
package cz.zcu.stag.dao.evaluace.beans;

public class TypDotaznikuSearchBean
{
    private Long tydoidno;
    private String platnost;

    public Long getTydoidno()
    { return tydoidno; }

    public void setTydoidno(Long tydoidno)
    { this.tydoidno = tydoidno; }

    public String getPlatnost()
    { return platnost; }

    public void setPlatnost(String platnost)
    { this.platnost = platnost; }
}
