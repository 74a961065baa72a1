/*
 * Carries one row of statistics: fourteen identifying fields followed by sixteen Long counts,
 * mapped by JAXB through its fields. WSRizeniStatistika holds rows of this type in a list, and
 * WSRizeniStatistikaLineSPredmety extends it, so any field added here also appears in that
 * subclass's XML. Every field is a wrapper type, so any value may be null, and a null is left out
 * when the row is marshalled. The class only stores values; nothing here computes one count from
 * another or checks them against each other.
 */
package cz.zcu.stag.services.types.prijimacky;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * No propOrder is given, so element order is left to the JAXB implementation rather than fixed by
 * this annotation.
 */
@XmlRootElement(name = "rizeniStatistikaLine", namespace="http://stag-ws.example/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "rizeniStatistikaLineType")
public class WSRizeniStatistikaLine {
    
    /**
     * Several identifying fields come in pairs, such as skola and skolaNazev or fakulta and
     * fakultaNazev; the class does nothing to keep the two members of a pair consistent.
     */
    private String skola;
    private String skolaNazev;
    private String fakulta;
    private String fakultaNazev;
    /**
     * Unlike the primitive stprIdno in WSPrijimaciObor, this is a Long, so a row without a value
     * carries null rather than 0.
     */
    private Long stprIdno;
    private String program; // textova zkratka
    private String programNazev;
    /**
     * oborIdno, kombIdno and globalIdno are also nullable Longs, and a row may fill any subset of
     * them.
     */
    private Long oborIdno;
    private Long kombIdno;
    private String obor; // textova zkratka
    private String oborNazev;
    /**
     * This is the only Integer field; all the counts below are Long, so a value read into this
     * field must fit in an int.
     */
    private Integer koloPrijimacihoRizeni;
    private Long globalIdno;
    /**
     * Its accessors sit at the end of the class, which has no effect on binding because JAXB works
     * from the fields.
     */
    private String prijimaciOborNazev;
    
    /**
     * From here to the end of the field list there are sixteen Long counters. A null means the
     * value was not supplied, which differs from a count of 0. Code that adds them must handle
     * null first: for example, auto-unboxing a null pocetZapsanychOsob into a long throws
     * NullPointerException.
     */
    private Long pocetPrihlasenychUchazecu;
    private Long pocetPrihlasenychOsob;
    private Long prijatychBezPrijimaciZkousky;
    private Long dostaviloSeKPrijimacimZkouskam;
    private Long splniliPodminkyProPrijeti;
    private Long nesplniliPodminkyProPrijeti;
    private Long pocetUchazecuPrijatychKeStudiu;
    private Long pocetOsobPrijatychKeStudiu;
    private Long pocetZadostiOPrezkum;
    private Long pocetPrijatychDekanemPoPrezkumnemRizeni;
    private Long pocetZadostiOPrezkumPostoupenychRektorovi;
    private Long pocetPrijatychRektoremPoPrezkumnemRizeni;
    /**
     * The totals are stored exactly as given and are not derived from the counts above, so if a
     * producer fills only the individual counts, these stay null.
     */
    private Long celkovyPocetPrijatychUchazecu;
    private Long celkovyPocetPrijatychOsob;
    private Long pocetZapsanychUchazecu;
    private Long pocetZapsanychOsob;

    /**
     * The getters and setters pass values through unchanged; none of them turns null into 0 or
     * rejects negative counts.
     */
    public String getSkola() {
        return skola;
    }

    public void setSkola(String skola) {
        this.skola = skola;
    }

    public String getSkolaNazev() {
        return skolaNazev;
    }

    public void setSkolaNazev(String skolaNazev) {
        this.skolaNazev = skolaNazev;
    }

    public String getFakulta() {
        return fakulta;
    }

    public void setFakulta(String fakulta) {
        this.fakulta = fakulta;
    }

    public String getFakultaNazev() {
        return fakultaNazev;
    }

    public void setFakultaNazev(String fakultaNazev) {
        this.fakultaNazev = fakultaNazev;
    }

    public Long getStprIdno() {
        return stprIdno;
    }

    public void setStprIdno(Long stprIdno) {
        this.stprIdno = stprIdno;
    }

    public String getProgram() {
        return program;
    }

    public void setProgram(String program) {
        this.program = program;
    }

    public String getProgramNazev() {
        return programNazev;
    }

    public void setProgramNazev(String programNazev) {
        this.programNazev = programNazev;
    }

    public Long getOborIdno() {
        return oborIdno;
    }

    public void setOborIdno(Long oborIdno) {
        this.oborIdno = oborIdno;
    }

    public Long getKombIdno() {
        return kombIdno;
    }

    public void setKombIdno(Long kombIdno) {
        this.kombIdno = kombIdno;
    }

    public String getObor() {
        return obor;
    }

    public void setObor(String obor) {
        this.obor = obor;
    }

    public String getOborNazev() {
        return oborNazev;
    }

    public void setOborNazev(String oborNazev) {
        this.oborNazev = oborNazev;
    }

    public Integer getKoloPrijimacihoRizeni() {
        return koloPrijimacihoRizeni;
    }

    public void setKoloPrijimacihoRizeni(Integer koloPrijimacihoRizeni) {
        this.koloPrijimacihoRizeni = koloPrijimacihoRizeni;
    }

    public Long getGlobalIdno() {
        return globalIdno;
    }

    public void setGlobalIdno(Long globalIdno) {
        this.globalIdno = globalIdno;
    }

    public Long getPocetPrihlasenychUchazecu() {
        return pocetPrihlasenychUchazecu;
    }

    public void setPocetPrihlasenychUchazecu(Long pocetPrihlasenychUchazecu) {
        this.pocetPrihlasenychUchazecu = pocetPrihlasenychUchazecu;
    }

    public Long getPocetPrihlasenychOsob() {
        return pocetPrihlasenychOsob;
    }

    public void setPocetPrihlasenychOsob(Long pocetPrihlasenychOsob) {
        this.pocetPrihlasenychOsob = pocetPrihlasenychOsob;
    }

    public Long getPrijatychBezPrijimaciZkousky() {
        return prijatychBezPrijimaciZkousky;
    }

    public void setPrijatychBezPrijimaciZkousky(Long prijatychBezPrijimaciZkousky) {
        this.prijatychBezPrijimaciZkousky = prijatychBezPrijimaciZkousky;
    }

    public Long getDostaviloSeKPrijimacimZkouskam() {
        return dostaviloSeKPrijimacimZkouskam;
    }

    public void setDostaviloSeKPrijimacimZkouskam(Long dostaviloSeKPrijimacimZkouskam) {
        this.dostaviloSeKPrijimacimZkouskam = dostaviloSeKPrijimacimZkouskam;
    }

    public Long getSplniliPodminkyProPrijeti() {
        return splniliPodminkyProPrijeti;
    }

    public void setSplniliPodminkyProPrijeti(Long splniliPodminkyProPrijeti) {
        this.splniliPodminkyProPrijeti = splniliPodminkyProPrijeti;
    }

    public Long getNesplniliPodminkyProPrijeti() {
        return nesplniliPodminkyProPrijeti;
    }

    public void setNesplniliPodminkyProPrijeti(Long nesplniliPodminkyProPrijeti) {
        this.nesplniliPodminkyProPrijeti = nesplniliPodminkyProPrijeti;
    }

    public Long getPocetUchazecuPrijatychKeStudiu() {
        return pocetUchazecuPrijatychKeStudiu;
    }

    public void setPocetUchazecuPrijatychKeStudiu(Long pocetUchazecuPrijatychKeStudiu) {
        this.pocetUchazecuPrijatychKeStudiu = pocetUchazecuPrijatychKeStudiu;
    }

    public Long getPocetOsobPrijatychKeStudiu() {
        return pocetOsobPrijatychKeStudiu;
    }

    public void setPocetOsobPrijatychKeStudiu(Long pocetOsobPrijatychKeStudiu) {
        this.pocetOsobPrijatychKeStudiu = pocetOsobPrijatychKeStudiu;
    }

    public Long getPocetZadostiOPrezkum() {
        return pocetZadostiOPrezkum;
    }

    public void setPocetZadostiOPrezkum(Long pocetZadostiOPrezkum) {
        this.pocetZadostiOPrezkum = pocetZadostiOPrezkum;
    }

    public Long getPocetPrijatychDekanemPoPrezkumnemRizeni() {
        return pocetPrijatychDekanemPoPrezkumnemRizeni;
    }

    public void setPocetPrijatychDekanemPoPrezkumnemRizeni(Long pocetPrijatychDekanemPoPrezkumnemRizeni) {
        this.pocetPrijatychDekanemPoPrezkumnemRizeni = pocetPrijatychDekanemPoPrezkumnemRizeni;
    }

    public Long getPocetZadostiOPrezkumPostoupenychRektorovi() {
        return pocetZadostiOPrezkumPostoupenychRektorovi;
    }

    public void setPocetZadostiOPrezkumPostoupenychRektorovi(Long pocetZadostiOPrezkumPostoupenychRektorovi) {
        this.pocetZadostiOPrezkumPostoupenychRektorovi = pocetZadostiOPrezkumPostoupenychRektorovi;
    }

    public Long getPocetPrijatychRektoremPoPrezkumnemRizeni() {
        return pocetPrijatychRektoremPoPrezkumnemRizeni;
    }

    public void setPocetPrijatychRektoremPoPrezkumnemRizeni(Long pocetPrijatychRektoremPoPrezkumnemRizeni) {
        this.pocetPrijatychRektoremPoPrezkumnemRizeni = pocetPrijatychRektoremPoPrezkumnemRizeni;
    }

    public Long getCelkovyPocetPrijatychUchazecu() {
        return celkovyPocetPrijatychUchazecu;
    }

    public void setCelkovyPocetPrijatychUchazecu(Long celkovyPocetPrijatychUchazecu) {
        this.celkovyPocetPrijatychUchazecu = celkovyPocetPrijatychUchazecu;
    }

    public Long getCelkovyPocetPrijatychOsob() {
        return celkovyPocetPrijatychOsob;
    }

    public void setCelkovyPocetPrijatychOsob(Long celkovyPocetPrijatychOsob) {
        this.celkovyPocetPrijatychOsob = celkovyPocetPrijatychOsob;
    }

    public Long getPocetZapsanychUchazecu() {
        return pocetZapsanychUchazecu;
    }

    public void setPocetZapsanychUchazecu(Long pocetZapsanychUchazecu) {
        this.pocetZapsanychUchazecu = pocetZapsanychUchazecu;
    }

    public Long getPocetZapsanychOsob() {
        return pocetZapsanychOsob;
    }

    public void setPocetZapsanychOsob(Long pocetZapsanychOsob) {
        this.pocetZapsanychOsob = pocetZapsanychOsob;
    }

    public void setPrijimaciOborNazev(final String prijimaciOborNazev) {
        this.prijimaciOborNazev = prijimaciOborNazev;
    }

    public String getPrijimaciOborNazev() {
        return prijimaciOborNazev;
    }
}
