/*
 * JAXB-mapped description of one workplace, holding its codes, names, type, parent, validity dates
 * and head. Field access makes the private fields themselves the XML elements, named after the
 * fields, so the getters and setters are plain accessors that JAXB does not use.
 */
package cz.zcu.stag.services.types.pracoviste;

import cz.zcu.stag.services.adapters.OnlyDateAdapter;

import java.util.Date;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * Root element name and namespace apply when the bean is marshalled on its own; inside
 * WSPracovisteListBean each item is written under the list field's element name instead, with the
 * schema type name pracovisteType.
 */
@XmlRootElement(name = "pracoviste", namespace = "http://stag-ws.zcu.cz/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "pracovisteType")
public class WSPracovisteBean {

    /**
     * Elements marked required = false may be left null; JAXB then writes no element for them and
     * leaves them null when absent on reading.
     */
    @XmlElement(required = false)
    private String level;
    /**
     * cisloPracoviste and zkratka are the only fields marked required, which shows in a schema
     * generated from the class; the setters themselves accept null.
     */
    @XmlElement(required = true)
    private String cisloPracoviste;
    @XmlElement(required = true)
    private String zkratka;
    @XmlElement(required = false)
    private String nazev;
    @XmlElement(required = false)
    private String anNazev;
    /**
     * The parent is kept as a plain string rather than a nested bean, so a hierarchy is flat in
     * XML and resolving it is up to the reader.
     */
    @XmlElement(required = false)
    private String nadrazenePracoviste;
    /**
     * The type and its text form are separate fields; nothing here keeps them consistent, so
     * callers set both.
     */
    @XmlElement(required = false)
    private String typPracoviste;
    @XmlElement(required = false)
    private String typPracovisteTxt;
    @XmlElement(required = false)
    private String cisloPracovisteInterni;
    @XmlElement(required = false)
    private String identifikator;
    /**
     * Both validity dates go through OnlyDateAdapter in both directions instead of JAXB's default
     * Date mapping; either may be null.
     */
    @XmlElement(required = false)
    @XmlJavaTypeAdapter(value = OnlyDateAdapter.class)
    private Date platnostOd;
    @XmlElement(required = false)
    @XmlJavaTypeAdapter(value = OnlyDateAdapter.class)
    private Date platnostDo;
    /**
     * Like the workplace type, the head type has a paired text field that is set separately.
     */
    @XmlElement(required = false)
    private String typVedouciho;
    @XmlElement(required = false)
    private String typVedoucihoTxt;
    /**
     * A Long rather than long, so a missing head stays null and is omitted, instead of becoming 0.
     */
    @XmlElement(required = false)
    private Long vedouciUcitIdno;
    @XmlElement(required = false)
    private String vedouciJmeno;
    @XmlElement(required = false)
    private String vedouciPrijmeni;

	public String getLevel() {
		return level;
	}

	public void setLevel(String level) {
		this.level = level;
	}

    public String getCisloPracoviste() {
        return cisloPracoviste;
    }

    public void setCisloPracoviste(String cisloPracoviste) {
        this.cisloPracoviste = cisloPracoviste;
    }

    public String getZkratka() {
        return zkratka;
    }

    public void setZkratka(String zkratka) {
        this.zkratka = zkratka;
    }

    public String getNazev() {
        return nazev;
    }

    public void setNazev(String nazev) {
        this.nazev = nazev;
    }

    public String getAnNazev() {
        return anNazev;
    }

    public void setAnNazev(String anNazev) {
        this.anNazev = anNazev;
    }

    public String getNadrazenePracoviste() {
        return nadrazenePracoviste;
    }

    public void setNadrazenePracoviste(String nadrazenePracoviste) {
        this.nadrazenePracoviste = nadrazenePracoviste;
    }

    public String getTypPracoviste() {
        return typPracoviste;
    }

    public void setTypPracoviste(String typPracoviste) {
        this.typPracoviste = typPracoviste;
    }

    public String getTypPracovisteTxt() {
        return typPracovisteTxt;
    }

    public void setTypPracovisteTxt(String typPracovisteTxt) {
        this.typPracovisteTxt = typPracovisteTxt;
    }

    public Date getPlatnostOd() {
        return platnostOd;
    }

    public void setPlatnostOd(Date platnostOd) {
        this.platnostOd = platnostOd;
    }

    public Date getPlatnostDo() {
        return platnostDo;
    }

    public void setPlatnostDo(Date platnostDo) {
        this.platnostDo = platnostDo;
    }

    public String getTypVedouciho() {
        return typVedouciho;
    }

    public void setTypVedouciho(String typVedouciho) {
        this.typVedouciho = typVedouciho;
    }

    public String getTypVedoucihoTxt() {
        return typVedoucihoTxt;
    }

    public void setTypVedoucihoTxt(String typVedoucihoTxt) {
        this.typVedoucihoTxt = typVedoucihoTxt;
    }

    public Long getVedouciUcitIdno() {
        return vedouciUcitIdno;
    }

    public void setVedouciUcitIdno(Long vedouciUcitIdno) {
        this.vedouciUcitIdno = vedouciUcitIdno;
    }

    public String getVedouciJmeno() {
        return vedouciJmeno;
    }

    public void setVedouciJmeno(String vedouciJmeno) {
        this.vedouciJmeno = vedouciJmeno;
    }

    public String getVedouciPrijmeni() {
        return vedouciPrijmeni;
    }

    public void setVedouciPrijmeni(String vedouciPrijmeni) {
        this.vedouciPrijmeni = vedouciPrijmeni;
    }

    public String getCisloPracovisteInterni() {
        return cisloPracovisteInterni;
    }

    public void setCisloPracovisteInterni(String cisloPracovisteInterni) {
        this.cisloPracovisteInterni = cisloPracovisteInterni;
    }

    public String getIdentifikator() {
        return identifikator;
    }

    public void setIdentifikator(String identifikator) {
        this.identifikator = identifikator;
    }
}
