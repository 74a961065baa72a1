/*
 * Carries the editable data of one workplace, both as an XML element bound by JAXB and as the
 * parameter bean for the workplace insert and update statements in CiselnikyNewWriteDAOImpl. JAXB
 * reads and writes the private fields directly, so XML element names follow field names. The SQL
 * layer reads the getters, so SQL parameter names follow property names. Renaming a field or a
 * getter therefore changes one of these contracts.
 */
package cz.zcu.stag.dao.ciselniky.nove;

import cz.zcu.stag.services.adapters.OnlyDateAdapter;

import java.util.Date;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

@XmlRootElement(name = "pracovisteForEdit", namespace = "http://stag-ws.example/")
@XmlAccessorType(value = XmlAccessType.FIELD)
@XmlType(name = "pracovisteForEditType")
public class WSPracovisteForEdit {

    /**
     * All fields start as null. A value left unset is bound as SQL NULL by the parameter source
     * and is omitted when the bean is marshalled.
     */
    private String cisloPracoviste;
    private String cisloPracovisteInterni;
    /**
     * Marked required in the generated schema, but JAXB itself does not reject an unmarshalled
     * element that lacks it.
     */
    @XmlElement(required = true)
    private String zkratka;
    private String nazev;
    private String nazev2Pad;
    private String nazev3Pad;
    private String anNazev;
    private String nadrazenePracoviste;
    private String typPracoviste;
    /**
     * Both validity dates go through OnlyDateAdapter when converted to and from XML. As SQL
     * parameters they are bound as java.util.Date values.
     */
    @XmlJavaTypeAdapter(value = OnlyDateAdapter.class)
    private Date platnostOd;
    @XmlJavaTypeAdapter(value = OnlyDateAdapter.class)
    private Date platnostDo;
    private String typVedouciho;
    /**
     * A boxed Long, so an absent leader can stay null instead of defaulting to 0.
     */
    @XmlElement(required = false)
    private Long vedouciUcitIdno;
    private String url;
    private String identifikator;

    /**
     * Each getter below is what the parameter source reads for the statement parameter of the same
     * name, for example :cisloPracoviste. Under field access, JAXB does not use the setters.
     */
    public String getCisloPracoviste() {
        return cisloPracoviste;
    }

    public void setCisloPracoviste(String cisloPracoviste) {
        this.cisloPracoviste = cisloPracoviste;
    }

    public String getCisloPracovisteInterni() {
        return cisloPracovisteInterni;
    }

    public void setCisloPracovisteInterni(String cisloPracovisteInterni) {
        this.cisloPracovisteInterni = cisloPracovisteInterni;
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

    public Long getVedouciUcitIdno() {
        return vedouciUcitIdno;
    }

    public void setVedouciUcitIdno(Long vedouciUcitIdno) {
        this.vedouciUcitIdno = vedouciUcitIdno;
    }

    /**
     * The parameter source matches by name, so the order of these accessors has no effect.
     */
    public String getNazev2Pad() {
        return nazev2Pad;
    }

    public void setNazev2Pad(String nazev2Pad) {
        this.nazev2Pad = nazev2Pad;
    }

    public String getNazev3Pad() {
        return nazev3Pad;
    }

    public void setNazev3Pad(String nazev3Pad) {
        this.nazev3Pad = nazev3Pad;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getIdentifikator() {
        return identifikator;
    }

    public void setIdentifikator(String identifikator) {
        this.identifikator = identifikator;
    }

    @Override
    public String toString() {
        // Lists every field for logging. Dates print through Date.toString(), and nulls appear as
        // the text null.
        return "WSPracovisteForEdit{"
                + ", cisloPracoviste='" + cisloPracoviste + "'"
                + ", cisloPracovisteInterni='" + cisloPracovisteInterni + "'"
                + ", zkratka='" + zkratka + "'"
                + ", nazev='" + nazev + "'"
                + ", nazev2Pad='" + nazev2Pad + "'"
                + ", nazev3Pad='" + nazev3Pad + "'"
                + ", anNazev='" + anNazev + "'"
                + ", nadrazenePracoviste='" + nadrazenePracoviste + "'"
                + ", typPracoviste='" + typPracoviste + "'"
                + ", platnostOd=" + platnostOd + ""
                + ", platnostDo=" + platnostDo + ""
                + ", typVedouciho='" + typVedouciho + "'"
                + ", vedouciUcitIdno=" + vedouciUcitIdno + ""
                + ", url='" + url + "'"
                + ", identifikator='" + identifikator + "'"
                + '}';
    }

}
