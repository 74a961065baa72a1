/*
 * Collects search criteria for submitted works, a sort order and a 1-based record window, and can
 * render them as a URL query string. Unset numeric criteria hold -1 and unset text criteria hold
 * null. The surname and team setters turn their input into an SQL LIKE prefix pattern.
 * getParametersForURL sends only the work ID when one is set, and otherwise sends every other
 * criterion, writing nulls as "null".
 */
package cz.zcu.stag.dao.podporavyuky.sp;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Date;

public class OdevzdanePraceFilter
{
    /**
     * Sorts by subject abbreviation, block name, topic name and personal number, then by upload
     * number, so one student's versions come in upload order. setOrderByClause(null) restores this
     * clause.
     */
    private static final String DEFAULT_ORDER_BY_CLAUSE = "ORDER BY ZS.ZKR_PREDM, BLOK.BLOK_NAZEV, TEMA.TEMA_NAZEV, OP.OS_CISLO, OP.PORADOVE_CISLO_UPLOADU";

    /**
     * -1 means no specific work. Any other value makes getParametersForURL drop all other
     * criteria.
     */
    private long prace_IDNO = -1;
    private String prijmeniStudenta = null;
    private String os_cislo = null;
    private Date datumOd = null;
    private Date datumDo = null;
    private long blok_IDNO=-1;
    private long tema_IDNO=-1;
    private long zs_IDNO = -1;

    private long ucit_idno;
    private String nazevTymu;
    private boolean jenPosledniVerze=false;
    private String nazevSouboru = null;
    private boolean jenNeprectene=false;

    /**
     * 0 is the default validation-result criterion and is sent as it is.
     */
    private int vysledekValidace=0;
    private String orderByClause = DEFAULT_ORDER_BY_CLAUSE;

    // cislovano od 1
    private int zaznamOd = 1;
    /**
     * With the lower bound at 1, the default window takes in every record numbered up to
     * 999999999.
     */
    private int zaznamDo = 999999999;

    public String getPrijmeniStudenta()
    {
        return prijmeniStudenta;
    }
    public void setPrijmeniStudenta(String prijmeniStudenta)
    {
        // An empty string becomes null, meaning no criterion. Otherwise "%" is appended, so "Nov"
        // is stored as "Nov%" and matches every surname starting with "Nov". The getter returns
        // the value with the wildcard, so passing it back to the setter gives "Nov%%".
        if ("".equals(prijmeniStudenta)) prijmeniStudenta=null;
        // z duvodu SQL operatoru like konec hledaneho stringu
        if (prijmeniStudenta!=null)
            prijmeniStudenta = prijmeniStudenta+"%";
        this.prijmeniStudenta = prijmeniStudenta;
    }

    public long getBlok_IDNO()
    {
        return blok_IDNO;
    }

    public void setBlok_IDNO(long blokID)
    {
        this.blok_IDNO = blokID;
    }

    public Date getDatumDo()
    {
        return datumDo;
    }

    public void setDatumDo(Date datumDo)
    {
        this.datumDo = datumDo;
    }

    public Date getDatumOd()
    {
        return datumOd;
    }

    public void setDatumOd(Date datumOd)
    {
        this.datumOd = datumOd;
    }

    public long getTema_IDNO()
    {
        return tema_IDNO;
    }

    public void setTema_IDNO(long temaID)
    {
        this.tema_IDNO = temaID;
    }


    public long getZs_IDNO() {
        return zs_IDNO;
    }

    public void setZs_IDNO(long zsID) {
        this.zs_IDNO = zsID;
    }

    public boolean getJenPosledniVerze()
    {
        return jenPosledniVerze;
    }

    public void setJenPosledniVerze(boolean jenPosledniVerze)
    {
        this.jenPosledniVerze = jenPosledniVerze;
    }

    public String getNazevTymu()
    {
        return nazevTymu;
    }

    public void setNazevTymu(String nazevTymu)
    {
        // Same rule as the surname setter: "" becomes null and "Alfa" becomes "Alfa%".
        if ("".equals(nazevTymu)) nazevTymu=null;
        // z duvodu SQL operatoru like konec hledaneho stringu
        if (nazevTymu!=null)
            nazevTymu = nazevTymu+"%";
    	this.nazevTymu = nazevTymu;
    }

    public long getUcit_idno()
    {
        return ucit_idno;
    }

    public void setUcit_idno(long ucit_idno)
    {
        this.ucit_idno = ucit_idno;
    }

    public boolean isJenNeprectene()
    {
        return jenNeprectene;
    }

    public void setJenNeprectene(boolean jenNeprectene)
    {
        this.jenNeprectene = jenNeprectene;
    }

    public String getNazevSouboru()
    {
        return nazevSouboru;
    }

    /**
     * Stored unchanged, with no wildcard. Unlike the surname and team setters, "" stays "", which
     * the URL sends as an empty value rather than "null".
     */
    public void setNazevSouboru(String nazevSouboru)
    {
        this.nazevSouboru = nazevSouboru;
    }

    public long getPrace_IDNO()
    {
        return prace_IDNO;
    }

    public void setPrace_IDNO(long prace_IDNO)
    {
        this.prace_IDNO = prace_IDNO;
    }

    public String getOs_cislo()
    {
        return os_cislo;
    }
    /**
     * Stored exactly as given, without the upper-casing that OdevzdanaPrace applies.
     */
    public void setOs_cislo(String os_cislo)
    {
        this.os_cislo = os_cislo;
    }

    /**
     * Turns null into the literal text "null" so the parameter is always present. Otherwise
     * form-encodes with UTF-8, where a space becomes "+" and "%" becomes "%25", so the stored
     * "Nov%" is sent as "Nov%25".
     */
    private static String encodeToURL(String nazev) {
        try {
            if(nazev == null) return "null";
            return URLEncoder.encode(nazev,"UTF8");
        } catch (UnsupportedEncodingException e) {
            // pokud selze UnsupportedEncodingException, tak vracime radsi neprevedeny nazev, je blbost kdyz bysme vraceli null
            return nazev;
        }
    }

    public String getOrderByClause() {
        return orderByClause;
    }

    public void setOrderByClause(String orderByClause) {
        // Null restores the default. Any other string, including "", is kept as given and later
        // sent as the razeni parameter.
        if (orderByClause==null) orderByClause = DEFAULT_ORDER_BY_CLAUSE;
        this.orderByClause = orderByClause;
    }

    public int getZaznamOd() {
        return zaznamOd;
    }

    public void setZaznamOd(int zaznamOd) {
        this.zaznamOd = zaznamOd;
    }

    public int getZaznamDo() {
        return zaznamDo;
    }

    public void setZaznamDo(int zaznamDo) {
        this.zaznamDo = zaznamDo;
    }

    public int getVysledekValidace() {
        return vysledekValidace;
    }

    public void setVysledekValidace(int vysledekValidace) {
        this.vysledekValidace = vysledekValidace;
    }

    public String getParametersForURL() {
        // With prace_IDNO 15 the whole result is "prace_idno=15".
        if (prace_IDNO!=-1) {
            // pri hledani konkretni prace staci jeji IDNO
            return "prace_idno="+prace_IDNO;
        }
        else {
            // Emits every parameter in a fixed order. Dates become epoch milliseconds from
            // Date.getTime, booleans become "1" or "0", and IDs are sent raw, including -1.
            // ucit_idno, zaznamOd and zaznamDo are not included. With only the surname "Nov" set,
            // the string starts "prijmeni=Nov%25&os_cislo=null&datumod=null" and includes
            // "blokid=-1".
            return  "prijmeni="+encodeToURL(prijmeniStudenta)+
                    "&os_cislo="+(os_cislo==null?"null":encodeToURL(""+os_cislo))+
                    "&datumod="+(datumOd==null?"null":encodeToURL(""+datumOd.getTime()))+
                    "&datumdo="+(datumDo==null?"null":encodeToURL(""+datumDo.getTime()))+
                    "&blokid="+blok_IDNO+
                    "&temaid="+tema_IDNO+
                    "&zsid="+zs_IDNO+
                    "&nazevtymu="+encodeToURL(nazevTymu)+
                    "&jenposledniverze="+(jenPosledniVerze?"1":"0")+
                    "&nazevsouboru="+(nazevSouboru==null?"null":encodeToURL(nazevSouboru))+
                    "&jenneprectene="+(jenNeprectene?"1":"0")+
                    "&vysledekValidace="+vysledekValidace+
                    "&razeni="+encodeToURL(orderByClause);
        }
    }


    @Override
    public String toString()
    {
        // Prints every field except vysledekValidace. Text criteria show their stored wildcard,
        // for example prijmeniStudenta='Nov%'.
        return "OdevzdanePraceFilter{" +
                "prace_IDNO=" + prace_IDNO +
                ", prijmeniStudenta='" + prijmeniStudenta + '\'' +
                ", os_cislo='" + os_cislo + '\'' +
                ", datumOd=" + datumOd +
                ", datumDo=" + datumDo +
                ", blok_IDNO=" + blok_IDNO +
                ", tema_IDNO=" + tema_IDNO +
                ", zs_IDNO=" + zs_IDNO +
                ", ucit_idno=" + ucit_idno +
                ", nazevTymu='" + nazevTymu + '\'' +
                ", jenPosledniVerze=" + jenPosledniVerze +
                ", nazevSouboru='" + nazevSouboru + '\'' +
                ", jenNeprectene=" + jenNeprectene +
                ", orderByClause='" + orderByClause + '\'' +
                ", zaznamOd=" + zaznamOd +
                ", zaznamDo=" + zaznamDo +
                '}';
    }
}
