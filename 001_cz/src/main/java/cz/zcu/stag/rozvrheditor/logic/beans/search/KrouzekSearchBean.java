/*
 * Holds study-group search criteria as mutable bean properties: code, faculty, year, place, study
 * program, branch and combination, plus a flag that limits results to valid entries. The program,
 * branch and combination each pair an id with a display string. The id decides whether the
 * criterion is active, and the display string is what getNazevVyhledavani prints. All fields go
 * out through saveToElement as named child elements and come back in through loadFromElement.
 * equals and hashCode compare the ids and search values but leave out the three display strings.
 */
package cz.zcu.stag.rozvrheditor.logic.beans.search;

import cz.zcu.stag.rozvrheditor.utils.StringUtils;
import cz.zcu.stag.rozvrheditor.utils.XMLUtils;

import org.dom4j.Element;

/**
 * Inicializační bean pro vyhledávání s krouzky
 */
@SuppressWarnings("UnusedDeclaration")
public class KrouzekSearchBean implements RozvrhSearchBean {

    private String kod;
    private String fakulta;
    private Integer rocnik;
    /**
     * misto is the value that is stored, compared and hashed; mistoValue is the text the label
     * shows for it.
     */
    private Integer misto;
    private String mistoValue;

    /**
     * The program criterion pairs an id with its display string. The label tests the id for null
     * but prints programKod, so the two are set together.
     */
    private Long stprIdno;
    private String programKod;

    /**
     * Same id and display-string pairing for the branch, and below for the combination.
     */
    private Long oborIdno;
    private String oborCislo;

    private Long kombIdno;
    private String kombinaceZkratka;

    /**
     * Unlike the other fields this is a primitive and starts true, so a fresh bean asks for valid
     * entries only. loadFromElement restores this value when the saved flag reads as null.
     */
    private boolean jenPlatne = true; // default true

    private static final long serialVersionUID = -2450688548685134673L;

    public String getKod() {
        return kod;
    }

    public void setKod(String kod) {
        this.kod = kod;
    }

    public String getFakulta() {
        return fakulta;
    }

    public void setFakulta(String fakulta) {
        this.fakulta = fakulta;
    }

    public Integer getRocnik() {
        return rocnik;
    }

    public void setRocnik(Integer rocnik) {
        this.rocnik = rocnik;
    }

    public Integer getMisto() {
        return misto;
    }

    public void setMisto(Integer misto) {
        this.misto = misto;
    }

    public String getMistoValue() {
        return mistoValue;
    }

    public void setMistoValue(String mistoValue) {
        this.mistoValue = mistoValue;
    }

    public Long getStprIdno() {
        return stprIdno;
    }

    public void setStprIdno(Long stprIdno) {
        this.stprIdno = stprIdno;
    }

    public String getProgramKod() {
        return programKod;
    }

    public void setProgramKod(String programKod) {
        this.programKod = programKod;
    }

    public Long getOborIdno() {
        return oborIdno;
    }

    public void setOborIdno(Long oborIdno) {
        this.oborIdno = oborIdno;
    }

    public String getOborCislo() {
        return oborCislo;
    }

    public void setOborCislo(String oborCislo) {
        this.oborCislo = oborCislo;
    }

    public Long getKombIdno() {
        return kombIdno;
    }

    public void setKombIdno(Long kombIdno) {
        this.kombIdno = kombIdno;
    }

    public String getKombinaceZkratka() {
        return kombinaceZkratka;
    }

    public void setKombinaceZkratka(String kombinaceZkratka) {
        this.kombinaceZkratka = kombinaceZkratka;
    }

    public boolean isJenPlatne() {
        return jenPlatne;
    }

    public void setJenPlatne(boolean jenPlatne) {
        this.jenPlatne = jenPlatne;
    }

    @Override
    public String toString() {
        return "KrouzekSearchBean{" +
                "kod='" + kod + '\'' +
                ", fakulta='" + fakulta + '\'' +
                ", rocnik='" + rocnik + '\'' +
                ", misto='" + misto + '\'' +
                ", mistoValue='" + mistoValue + '\'' +
                ", stprIdno=" + stprIdno +
                ", programKod='" + programKod + '\'' +
                ", oborIdno=" + oborIdno +
                ", oborCislo='" + oborCislo + '\'' +
                ", kombIdno=" + kombIdno +
                ", kombinaceZkratka='" + kombinaceZkratka + '\'' +
                ", jenPlatne='" + jenPlatne + '\'' +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Exact-class check, so a subclass instance never compares equal to this class.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        KrouzekSearchBean that = (KrouzekSearchBean) o;

        // Checks the same field set as hashCode, in a different order. programKod, oborCislo and
        // kombinaceZkratka are left out of both, so two beans that differ only in those display
        // strings are equal and hash alike.
        if (fakulta != null ? !fakulta.equals(that.fakulta) : that.fakulta != null) {
            return false;
        }
        if (kod != null ? !kod.equals(that.kod) : that.kod != null) {
            return false;
        }
        if (kombIdno != null ? !kombIdno.equals(that.kombIdno) : that.kombIdno != null) {
            return false;
        }
        if (misto != null ? !misto.equals(that.misto) : that.misto != null) {
            return false;
        }
        if (mistoValue != null ? !mistoValue.equals(that.mistoValue) : that.mistoValue != null) {
            return false;
        }
        if (oborIdno != null ? !oborIdno.equals(that.oborIdno) : that.oborIdno != null) {
            return false;
        }
        if (rocnik != null ? !rocnik.equals(that.rocnik) : that.rocnik != null) {
            return false;
        }
        if (stprIdno != null ? !stprIdno.equals(that.stprIdno) : that.stprIdno != null) {
            return false;
        }
        // The primitive flag is compared directly; it is the last check before equality is
        // confirmed.
        if (jenPlatne != that.jenPlatne) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Hash with multiplier 31 over the fields used by equals, using 0 for null and 1 or 0 for
        // the flag.
        int result = kod != null ? kod.hashCode() : 0;
        result = 31 * result + (fakulta != null ? fakulta.hashCode() : 0);
        result = 31 * result + (rocnik != null ? rocnik.hashCode() : 0);
        result = 31 * result + (misto != null ? misto.hashCode() : 0);
        result = 31 * result + (mistoValue != null ? mistoValue.hashCode() : 0);
        result = 31 * result + (stprIdno != null ? stprIdno.hashCode() : 0);
        result = 31 * result + (oborIdno != null ? oborIdno.hashCode() : 0);
        result = 31 * result + (kombIdno != null ? kombIdno.hashCode() : 0);
        result = 31 * result + (jenPlatne ? 1 : 0);
        return result;
    }

    @Override
    public String getNazevVyhledavani() {
        StringBuilder s = new StringBuilder();
        // Label order is code, faculty, year, place, program, branch, combination, then the
        // validity flag.
        StringUtils.attachDelimited(s, StringUtils.isEmptySearch(kod) ? "" : "Kod: " + kod);
        StringUtils.attachDelimited(s, StringUtils.isEmptySearch(fakulta) ? "" : "Fakulta: " + fakulta);
        StringUtils.attachDelimited(s, rocnik == null ? "" : "Ročník: " + rocnik);
        StringUtils.attachDelimited(s, StringUtils.isEmptySearch(mistoValue) ? "" : "Místo: " + mistoValue);

        // For the three id-based criteria the id decides whether the part appears, and the paired
        // display string supplies its text.
        StringUtils.attachDelimited(s, stprIdno == null ? "" : "Program: " + programKod);
        StringUtils.attachDelimited(s, oborIdno == null ? "" : "Obor: " + oborCislo);
        StringUtils.attachDelimited(s, kombIdno == null ? "" : "Komb.: " + kombinaceZkratka);
        // "Platné" is attached whenever jenPlatne is true. For a fresh bean with nothing else set,
        // this is the only part, so the result is "Platné". "Všechny" can therefore appear only
        // when jenPlatne is false.
        StringUtils.attachDelimited(s, !jenPlatne ? "" : "Platné");
        if (s.length() == 0) {
            s.append("Všechny");
        }
        return s.toString();
    }

    @Override
    public void saveToElement(Element element) {
        // All twelve fields are written, display strings included, so a reloaded bean can rebuild
        // the same label.
        XMLUtils.stringToElementText(element.addElement("kod"), kod);
        XMLUtils.stringToElementText(element.addElement("fakulta"), fakulta);
        XMLUtils.intToElementText(element.addElement("rocnik"), rocnik);
        XMLUtils.intToElementText(element.addElement("misto"), misto);
        XMLUtils.stringToElementText(element.addElement("mistoValue"), mistoValue);
        XMLUtils.longToElementText(element.addElement("stprIdno"), stprIdno);
        XMLUtils.longToElementText(element.addElement("oborIdno"), oborIdno);
        XMLUtils.longToElementText(element.addElement("kombIdno"), kombIdno);
        XMLUtils.stringToElementText(element.addElement("programKod"), programKod);
        XMLUtils.stringToElementText(element.addElement("oborCislo"), oborCislo);
        XMLUtils.stringToElementText(element.addElement("kombinaceZkratka"), kombinaceZkratka);
        XMLUtils.booleanToElementText(element.addElement("jenPlatne"), jenPlatne);
    }

    @Override
    public void loadFromElement(Element element) {
        kod = XMLUtils.elementTextToStringProc(element.element("kod"));
        fakulta = XMLUtils.elementTextToStringProc(element.element("fakulta"));
        rocnik = XMLUtils.elementTextToInt(element.element("rocnik"));
        misto = XMLUtils.elementTextToInt(element.element("misto"));
        mistoValue = XMLUtils.elementTextToStringProc(element.element("mistoValue"));
        stprIdno = XMLUtils.elementTextToLong(element.element("stprIdno"));
        oborIdno = XMLUtils.elementTextToLong(element.element("oborIdno"));
        kombIdno = XMLUtils.elementTextToLong(element.element("kombIdno"));
        // The display strings are read with elementTextToString, not the Proc variant used for
        // kod, fakulta and mistoValue. Keep each field with its own reader when changing the
        // format.
        programKod = XMLUtils.elementTextToString(element.element("programKod"));
        oborCislo = XMLUtils.elementTextToString(element.element("oborCislo"));
        kombinaceZkratka = XMLUtils.elementTextToString(element.element("kombinaceZkratka"));
        // When the reader yields null, the flag falls back to true, matching the field's initial
        // value. So a bean saved without this child loads as valid-only.
        Boolean b = XMLUtils.elementTextToBoolean(element.element("jenPlatne"));
        if (b != null) {
            jenPlatne = b;
        } else {
            jenPlatne = true;
        }
    }
}
