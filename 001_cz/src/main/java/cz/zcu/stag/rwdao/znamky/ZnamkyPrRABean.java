/*
 * Holds one grade record to be written, as strings: the student (oscislo), the subject and period
 * (pracZkr, zkrPredm, rokPlatnosti, semestr) and the grade data (hodnidno, body, pokus, datum,
 * ucitidno, jazyk). ZnamkyDAOImpl.zapisZnamkyPrRA reads each getter and binds the values by
 * position, parsing body as points and pokus and ucitidno as longs when they are non-empty. typ
 * decides which result counters that method updates.
 */
package cz.zcu.stag.rwdao.znamky;

public class ZnamkyPrRABean {
    /**
     * Type codes compared against typ; in zapisZnamkyPrRA, Zk and BodyPriZppZk successes count as
     * exam successes, and only Zk errors count as exam errors.
     */
    public static final String TYP_ZKOUSKA_ZAPOCET = "Zk";
    public static final String TYP_ZAPOCET_PRED_ZKOUSKOU = "ZppZk";
    public static final String TYP_BODY_PRI_ZAPOCTU_PRED_ZKOUSKOU = "BodyPriZppZk";


    private String typ = null;
    private String oscislo = null;
    private String semestr = null;
    private String rokPlatnosti = null;
    private String pracZkr = null;
    private String zkrPredm = null;
    /**
     * ZnamkyPrRABeanList.testNaPodezreleMazani counts each row with a null hodnidno as a grade
     * deletion.
     */
    private String hodnidno = null;
    /**
     * Points as text: null or blank is written as SQL NULL, and any other value must parse through
     * HromadneZnamkyXMLConvertor.stringToBody.
     */
    private String body = null;
    /**
     * Must be null, empty or a whole number, because the writer parses it with Long.parseLong; the
     * same holds for ucitidno.
     */
    private String pokus = null;
    private String datum = null;
    private String ucitidno = null;
    private String jazyk = null;

    public ZnamkyPrRABean(String typ, String oscislo, String semestr,  String rokPlatnosti, String pracZkr, String zkrPredm,  String hodnidno,  String body, String pokus, String datum, String ucitidno, String jazyk) {
        this.typ = typ;
        this.oscislo = oscislo;
        this.semestr = semestr;
        this.rokPlatnosti =  rokPlatnosti;
        this.pracZkr = pracZkr;
        this.zkrPredm = zkrPredm;
        this.hodnidno = hodnidno;
        this.body = body;
        this.pokus = pokus;
        this.datum = datum;
        this.ucitidno = ucitidno;
        this.jazyk = jazyk;
    }

    /**
     * Leaves body and jazyk null, so the written row has no points and a NULL language parameter.
     */
    public ZnamkyPrRABean(String typ, String oscislo, String semestr, String rokPlatnosti, String pracZkr, String zkrPredm, String hodnidno, String pokus, String datum, String ucitidno) {
        this.typ = typ;
        this.oscislo = oscislo;
        this.semestr = semestr;
        this.rokPlatnosti =  rokPlatnosti;
        this.pracZkr = pracZkr;
        this.zkrPredm = zkrPredm;
        this.hodnidno = hodnidno;
        this.pokus = pokus;
        this.datum = datum;
        this.ucitidno = ucitidno;
    }

    public String getTyp() {
        return typ;
    }
    public void setTyp(String typ) {
        this.typ = typ;
    }
    public String getOscislo() {
        return oscislo;
    }
    public void setOscislo(String oscislo) {
        this.oscislo = oscislo;
    }
    public String getSemestr() {
        return semestr;
    }
    public void setSemestr(String semestr) {
        this.semestr = semestr;
    }
    public String getRokPlatnosti() {
        return rokPlatnosti;
    }
    public void setRokPlatnosti(String rokPlatnosti) {
        this.rokPlatnosti = rokPlatnosti;
    }
    public String getPracZkr() {
        return pracZkr;
    }
    public void setPracZkr(String pracZkr) {
        this.pracZkr = pracZkr;
    }
    public String getZkrPredm() {
        return zkrPredm;
    }
    public void setZkrPredm(String zkrPredm) {
        this.zkrPredm = zkrPredm;
    }
    public String getHodnidno() {
        return hodnidno;
    }
    public void setHodnidno(String hodnidno) {
        this.hodnidno = hodnidno;
    }
    public String getPokus() {
        return pokus;
    }
    public void setPokus(String pokus) {
        this.pokus = pokus;
    }
    public String getDatum() {
        return datum;
    }
    public void setDatum(String datum) {
        this.datum = datum;
    }
    public String getUcitidno() {
        return ucitidno;
    }
    public void setUcitidno(String ucitidno) {
        this.ucitidno = ucitidno;
    }
    public String getJazyk() {
        return jazyk;
    }
    public void setJazyk(String jazyk) {
        this.jazyk = jazyk;
    }
    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    /**
     * Lists every field, including body, which ZnamkyPrRABeanList.toString leaves out.
     */
    @Override
    public String toString() {
        return "ZnamkyPrRABean{" +
                "typ='" + typ + '\'' +
                ", oscislo='" + oscislo + '\'' +
                ", semestr='" + semestr + '\'' +
                ", rokPlatnosti='" + rokPlatnosti + '\'' +
                ", pracZkr='" + pracZkr + '\'' +
                ", zkrPredm='" + zkrPredm + '\'' +
                ", hodnidno='" + hodnidno + '\'' +
                ", body='" + body + '\'' +
                ", pokus='" + pokus + '\'' +
                ", datum='" + datum + '\'' +
                ", ucitidno='" + ucitidno + '\'' +
                ", jazyk='" + jazyk + '\'' +
                '}';
    }
}
