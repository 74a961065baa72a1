/*
 * Holds the filter values for one topic search as a single mutable object, made of nullable String
 * and Long fields, an int kppoidno and boolean flags that start as false. Callers set only the
 * criteria they need through the plain setters, and every getter returns the stored value
 * unchanged. Any code that reads the bean must therefore treat a null reference as "not given" and
 * a false flag as "off". No setter checks or converts its input, and toString writes most of the
 * field values into one line of text.
 */
package cz.zcu.stag.rwdao.temata_vskp2.bean;

public class TemataVSKPSearchBean {
    private String typPrace;
    private String rokZadani;
    private String rokObhajoby;
    
    private boolean bezStudentu;
    private boolean kPrideleni;
    private boolean keSchvaleni;
    /**
     * A Long rather than a long, so null can stand for "no value" here, which the int kppoidno
     * cannot do.
     */
    private Long ucitidno;
    private String pracoviste;
    private String fakulta;
    private String typTematu;
    /**
     * A primitive int, so it reads 0 whenever no value was given, and an explicit 0 looks the same
     * as an unset one.
     */
    private int kppoidno;
    private String osCislo;
    private boolean mojeTemata;
    private String nazevTematu;
    private Long garantOboru;
    private Long garantProgramu;
    private boolean kRegistraci;
    private boolean studentProZobrazeni;
    private boolean vyucujiciPridelena;
    private String lang;
    private boolean vyhledavaniStudenta;
    
    private boolean bezZadani;
    
    /**
     * Like the other Long fields, this stays null until its setter is called.
     */
    private Long oboridno;
    private Long stpridno;
    private String formaStudia;
    
    private boolean pouzeVedouci;

    /**
     * Sets only kppoidno; every other field keeps its default, so String and Long fields are null
     * and all flags are false.
     */
    public TemataVSKPSearchBean(int kppoidno) {
        this.kppoidno = kppoidno;
    }

    /**
     * Leaves every field at its default, including kppoidno at 0.
     */
    public TemataVSKPSearchBean() {
    }
    

    public String getTypPrace() {
        return typPrace;
    }

    public void setTypPrace(String typPrace) {
        this.typPrace = typPrace;
    }

    public String getRokZadani() {
        return rokZadani;
    }

    public void setRokZadani(String rokZadani) {
        this.rokZadani = rokZadani;
    }

    public String getRokObhajoby() {
        return rokObhajoby;
    }

    public void setRokObhajoby(String rokObhajoby) {
        this.rokObhajoby = rokObhajoby;
    }

    public boolean isBezStudentu() {
        return bezStudentu;
    }

    public void setBezStudentu(boolean bezStudentu) {
        this.bezStudentu = bezStudentu;
    }

    /**
     * Keeping the lowercase k after "is" and "set" makes JavaBeans introspection derive the
     * property name kPrideleni, which matches the field. Names such as isKPrideleni would yield
     * the property KPrideleni instead.
     */
    public boolean iskPrideleni() {
        return kPrideleni;
    }

    public void setkPrideleni(boolean kPrideleni) {
        this.kPrideleni = kPrideleni;
    }

    public boolean isKeSchvaleni() {
        return keSchvaleni;
    }

    public void setKeSchvaleni(boolean keSchvaleni) {
        this.keSchvaleni = keSchvaleni;
    }

    public Long getUcitidno() {
        return ucitidno;
    }

    public void setUcitidno(Long ucitidno) {
        this.ucitidno = ucitidno;
    }

    public String getPracoviste() {
        return pracoviste;
    }

    public void setPracoviste(String pracoviste) {
        this.pracoviste = pracoviste;
    }

    /**
     * Returns 0 for a bean built with the no-arg constructor unless setKppoidno was called.
     */
    public int getKppoidno() {
        return kppoidno;
    }

    public void setKppoidno(int kppoidno) {
        this.kppoidno = kppoidno;
    }

    public String getFakulta() {
        return fakulta;
    }

    public void setFakulta(String fakulta) {
        this.fakulta = fakulta;
    }

    public String getTypTematu() {
        return typTematu;
    }

    public void setTypTematu(String typTematu) {
        this.typTematu = typTematu;
    }

    public String getOsCislo() {
        return osCislo;
    }

    public void setOsCislo(String osCislo) {
        this.osCislo = osCislo;
    }

    public boolean isMojeTemata() {
        return mojeTemata;
    }

    public void setMojeTemata(boolean mojeTemata) {
        this.mojeTemata = mojeTemata;
    }

    public String getNazevTematu() {
        return nazevTematu;
    }

    public void setNazevTematu(String nazevTematu) {
        this.nazevTematu = nazevTematu;
    }

    public Long getGarantOboru() {
        return garantOboru;
    }

    public void setGarantOboru(Long garantOboru) {
        this.garantOboru = garantOboru;
    }

    public Long getGarantProgramu() {
        return garantProgramu;
    }

    public void setGarantProgramu(Long garantProgramu) {
        this.garantProgramu = garantProgramu;
    }

    /**
     * Uses the same lowercase-k naming as iskPrideleni, so the introspected property name stays
     * kRegistraci.
     */
    public boolean iskRegistraci() {
        return kRegistraci;
    }

    public void setkRegistraci(boolean kRegistraci) {
        this.kRegistraci = kRegistraci;
    }

    public boolean isStudentProZobrazeni() {
        return studentProZobrazeni;
    }

    public void setStudentProZobrazeni(boolean studentProZobrazeni) {
        this.studentProZobrazeni = studentProZobrazeni;
    }

    public boolean isVyucujiciPridelena() {
        return vyucujiciPridelena;
    }

    public void setVyucujiciPridelena(boolean vyucujiciPridelena) {
        this.vyucujiciPridelena = vyucujiciPridelena;
    }

    public String getLang() {
        return lang;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public boolean isVyhledavaniStudenta() {
        return vyhledavaniStudenta;
    }

    public void setVyhledavaniStudenta(boolean vyhledavaniStudenta) {
        this.vyhledavaniStudenta = vyhledavaniStudenta;
    }

    public boolean isBezZadani() {
        return bezZadani;
    }

    public void setBezZadani(boolean bezZadani) {
        this.bezZadani = bezZadani;
    }

    /**
     * Returns null when no value was set, so callers that unbox it to long must check for null
     * first.
     */
    public Long getStpridno() {
        return stpridno;
    }

    public void setStpridno(Long stpridno) {
        this.stpridno = stpridno;
    }

    public Long getOboridno() {
        return oboridno;
    }

    public void setOboridno(Long oboridno) {
        this.oboridno = oboridno;
    }

    public String getFormaStudia() {
        return formaStudia;
    }

    public void setFormaStudia(String formaStudia) {
        this.formaStudia = formaStudia;
    }

    @Override
    public String toString() {
        // Most String fields are wrapped in single quotes, while numbers, Longs, flags and
        // formaStudia are not. A null reference prints as the word null, so new
        // TemataVSKPSearchBean(5) yields text starting typPrace='null' that later contains
        // kppoidno=5.
        return "TemataVSKPSearchBean{" + "typPrace='" + typPrace + "', rokZadani='" + rokZadani + "', rokObhajoby='" + rokObhajoby + "', bezStudentu=" + bezStudentu + ", kPrideleni=" + kPrideleni + ", keSchvaleni=" + keSchvaleni + ", ucitidno=" + ucitidno + ", pracoviste='" + pracoviste + "', fakulta='" + fakulta + "', typTematu='" + typTematu + "', kppoidno=" + kppoidno + ", osCislo='" + osCislo + "', mojeTemata=" + mojeTemata + ", nazevTematu='" + nazevTematu + "', garantOboru=" + garantOboru + ", garantProgramu=" + garantProgramu + ", kRegistraci=" + kRegistraci + ", studentProZobrazeni=" + studentProZobrazeni + ", vyucujiciPridelena=" + vyucujiciPridelena + ", lang='" + lang + "', vyhledavaniStudenta=" + vyhledavaniStudenta + ", bezZadani=" + bezZadani + ", stpridno=" + stpridno + ", oboridno=" + oboridno + ", formaStudia=" + formaStudia + '}';
    }

    /**
     * Like the other flags, this returns false unless the setter was called with true.
     */
    public boolean isPouzeVedouci() {
        return pouzeVedouci;
    }

    public void setPouzeVedouci(boolean pouzeVedouci) {
        this.pouzeVedouci = pouzeVedouci;
    }

    
}
