package cz.zcu.stag.kvalifprace;

import cz.zcu.stag.services.adapters.DateTimeAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * Modelová třída pro Tema VSKP
 */
@XmlRootElement(name = "temaVSKP", namespace = "http://stag-ws.zcu.cz/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "temaVSKPType")
public class TemaVSKP implements Serializable {

    /**
     * Key of the topic. equals and hashCode use only this field, so two instances with the same
     * kppoidno count as the same topic whatever their other fields hold.
     */
    Long kppoidno;
    Short pocet_omezeni;
    String prac_zkr, fakulta;
    Long ucitidno_vedouci;
    /**
     * Both limits start at 1 so that a new topic allows one applicant and one registration unless
     * set otherwise. They are boxed Shorts and the setters accept null, so callers must not unbox
     * without a check.
     */
    Short max_pocet_zajemcu = 1, max_pocet_registrovanych = 1;
    Integer zastidno;
    String ak_rok_vystaveni;
    String ak_rok_obhajoby;
    String typ_vskp;
    String tema;
    String tema_hlavni_ang;
    String zasady;
    String seznam_liter;
    String rozsah_pr_zpr;
    String rozsah_gr_zpr;
    String forma_publikace;
    String jazyk;
    String hodnoceni_zk;

    /**
     * With FIELD access every non-static, non-transient field is bound to XML. The adapter decides
     * how these Dates are written and read.
     */
    @XmlJavaTypeAdapter(DateTimeAdapter.class)
    Date omezeni_registrace_od = new Date();

    @XmlJavaTypeAdapter(DateTimeAdapter.class)
    Date omezeni_registrace_do = new Date();
    String poznamka;

    @XmlJavaTypeAdapter(DateTimeAdapter.class)
    Date date_of_insert;
    @XmlJavaTypeAdapter(DateTimeAdapter.class)
    Date date_of_update;
    String owner;
    String updator;
    /**
     * stav starts as "500" for every new instance. Code that tests for a missing state must
     * compare against this value, not null.
     */
    String ucitel, typ_vskp_s, hodnoceni_zk_s, forma_publikace_s,
            stav = "500";
    Short priorita;
    String vybran;

    /**
     * Kept out of the XML representation, but still part of Java serialization. Null until
     * pridejOmezeni or setOmezeni supplies a list.
     */
    @XmlTransient
    List<TemaOmezeniVSKP> omezeni = null;
    
    /**
     * A primitive int, so it serializes as 0 rather than being left out when unset.
     */
    int pocet = 0;

    public String getFakulta() {
        return fakulta;
    }

    public void setFakulta(String fakulta) {
        this.fakulta = fakulta;
    }

    public int getPocet() {
        return pocet;
    }

    public void setPocet(int pocet) {
        this.pocet = pocet;
    }

    public Short getPriorita() {
        return priorita;
    }

    public void setPriorita(Short priorita) {
        this.priorita = priorita;
    }

    public String getVybran() {
        return vybran;
    }

    public void setVybran(String vybran) {
        this.vybran = vybran;
    }

    public Short getPocet_omezeni() {
        return pocet_omezeni;
    }

    public void setPocet_omezeni(Short pocet_omezeni) {
        this.pocet_omezeni = pocet_omezeni;
    }

    /**
     * Returns the first restriction whose getKpomidno() equals id, or null when there is no list
     * or no match. The comparison is called on the element's id, so a null id never matches a
     * non-null key.
     */
    public TemaOmezeniVSKP findOmezeni(Long id) {
        if (omezeni == null) {
            return null;
        }
        // A linear scan over the list. Keys are not checked for uniqueness anywhere here, so with
        // duplicates only the earlier entry is found.
        for (TemaOmezeniVSKP temaOmezeniVSKP : omezeni) {
            if (temaOmezeniVSKP.getKpomidno().equals(id)) {
                return temaOmezeniVSKP;
            }
        }
        return null;
    }

    /**
     * Membership depends on TemaOmezeniVSKP.equals as used by List.contains. Returns false, never
     * throws, while the list is still null.
     */
    public boolean maOmezeni(TemaOmezeniVSKP temaOmezeniVSKP) {
        if (omezeni == null) {
            return false;
        }
        return omezeni.contains(temaOmezeniVSKP);
    }

    /**
     * Creates the list on first use, so callers need not initialise it. Duplicates are not
     * rejected: adding the same restriction twice stores it twice.
     */
    public void pridejOmezeni(TemaOmezeniVSKP temaOmezeniVSKP) {
        if (omezeni == null) {
            omezeni = new ArrayList<TemaOmezeniVSKP>();
        }
        omezeni.add(temaOmezeniVSKP);
    }

    /**
     * Returns the internal list itself, or null before any restriction was added. Changes made
     * through it alter this topic.
     */
    public List<TemaOmezeniVSKP> getOmezeni() {
        return omezeni;
    }

    /**
     * Stores the given reference as is. A later pridejOmezeni appends to the caller's list, or
     * fails if that list cannot be modified.
     */
    public void setOmezeni(List<TemaOmezeniVSKP> omezeni) {
        this.omezeni = omezeni;
    }

    public String getTyp_vskp_s() {
        return typ_vskp_s;
    }

    public void setTyp_vskp_s(String typ_vskp_s) {
        this.typ_vskp_s = typ_vskp_s;
    }

    public String getHodnoceni_zk_s() {
        return hodnoceni_zk_s;
    }

    public void setHodnoceni_zk_s(String hodnoceni_zk_s) {
        this.hodnoceni_zk_s = hodnoceni_zk_s;
    }

    public String getForma_publikace_s() {
        return forma_publikace_s;
    }

    public void setForma_publikace_s(String forma_publikace_s) {
        this.forma_publikace_s = forma_publikace_s;
    }

    public String getStav() {
        return stav;
    }

    public void setStav(String stav) {
        this.stav = stav;
    }

    public String getUcitel() {
        return ucitel;
    }

    public void setUcitel(String ucitel) {
        this.ucitel = ucitel;
    }

    public Date getDate_of_insert() {
        return date_of_insert;
    }

    public void setDate_of_insert(Date date_of_insert) {
        this.date_of_insert = date_of_insert;
    }

    public Date getDate_of_update() {
        return date_of_update;
    }

    public void setDate_of_update(Date date_of_update) {
        this.date_of_update = date_of_update;
    }

    public String getOwner() {
        return owner;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public String getUpdator() {
        return updator;
    }

    public void setUpdator(String updator) {
        this.updator = updator;
    }

    /**
     * Gets the value of the kppoidno property.
     *
     * @return possible object is {@link Long }
     *
     */
    public Long getKppoidno() {
        return kppoidno;
    }

    /**
     * Sets the value of the kppoidno property.
     *
     * @param value allowed object is {@link Long }
     *
     */
    public void setKppoidno(Long value) {
        this.kppoidno = value;
    }

    /**
     * Gets the value of the prac_zkr property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getPrac_zkr() {
        return prac_zkr;
    }

    /**
     * Sets the value of the prac_zkr property.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setPrac_zkr(String value) {
        this.prac_zkr = value;
    }

    /**
     * Gets the value of the ucitidno_vedouci property.
     *
     * @return possible object is {@link Long }
     *
     */
    public Long getUcitidno_vedouci() {
        return ucitidno_vedouci;
    }

    /**
     * Sets the value of the ucitidno_vedouci property.
     *
     * @param value allowed object is {@link Long }
     *
     */
    public void setUcitidno_vedouci(Long value) {
        this.ucitidno_vedouci = value;
    }

    /**
     * Gets the value of the max_pocet_zajemcu property.
     *
     * @return possible object is {@link Short }
     *
     */
    public Short getMax_pocet_zajemcu() {
        return max_pocet_zajemcu;
    }

    /**
     * Sets the value of the max_pocet_zajemcu property.
     *
     * @param value allowed object is {@link Short }
     *
     */
    public void setMax_pocet_zajemcu(Short value) {
        this.max_pocet_zajemcu = value;
    }

    /**
     * Gets the value of the max_pocet_registrovanych property.
     *
     * @return possible object is {@link Short }
     *
     */
    public Short getMax_pocet_registrovanych() {
        return max_pocet_registrovanych;
    }

    /**
     * Sets the value of the max_pocet_registrovanych property.
     *
     * @param value allowed object is {@link Short }
     *
     */
    public void setMax_pocet_registrovanych(Short value) {
        this.max_pocet_registrovanych = value;
    }

    /**
     * Gets the value of the zastidno property.
     *
     * @return possible object is {@link Integer }
     *
     */
    public Integer getZastidno() {
        return zastidno;
    }

    /**
     * Sets the value of the zastidno property.
     *
     * @param value allowed object is {@link Integer }
     *
     */
    public void setZastidno(Integer value) {
        this.zastidno = value;
    }

    /**
     * Gets the value of the ak_rok_vystaveni property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getAk_rok_vystaveni() {
        return ak_rok_vystaveni;
    }

    /**
     * Sets the value of the ak_rok_vystaveni property.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setAk_rok_vystaveni(String value) {
        this.ak_rok_vystaveni = value;
    }

    /**
     * Gets the value of the ak_rok_obhajoby property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getAk_rok_obhajoby() {
        return ak_rok_obhajoby;
    }

    /**
     * Sets the value of the ak_rok_obhajoby property.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setAk_rok_obhajoby(String value) {
        this.ak_rok_obhajoby = value;
    }

    /**
     * Gets the value of the typ_vskp property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getTyp_vskp() {
        return typ_vskp;
    }

    /**
     * Sets the value of the typ_vskp property.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setTyp_vskp(String value) {
        this.typ_vskp = value;
    }

    /**
     * Gets the value of the tema property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getTema() {
        return tema;
    }

    /**
     * Sets the value of the tema property.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setTema(String value) {
        this.tema = value;
    }

    /**
     * Gets the value of the tema_hlavni_ang property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getTema_hlavni_ang() {
        return tema_hlavni_ang;
    }

    /**
     * Sets the value of the tema_hlavni_ang property.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setTema_hlavni_ang(String value) {
        this.tema_hlavni_ang = value;
    }

    /**
     * Gets the value of the zasady property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getZasady() {
        return zasady;
    }

    /**
     * Sets the value of the zasady property.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setZasady(String value) {
        this.zasady = value;
    }

    /**
     * Gets the value of the seznam_liter property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getSeznam_liter() {
        return seznam_liter;
    }

    /**
     * Sets the value of the seznam_liter property.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setSeznam_liter(String value) {
        this.seznam_liter = value;
    }

    /**
     * Gets the value of the rozsah_pr_zpr property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getRozsah_pr_zpr() {
        return rozsah_pr_zpr;
    }

    /**
     * Sets the value of the rozsah_pr_zpr property.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setRozsah_pr_zpr(String value) {
        this.rozsah_pr_zpr = value;
    }

    /**
     * Gets the value of the rozsah_gr_zpr property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getRozsah_gr_zpr() {
        return rozsah_gr_zpr;
    }

    /**
     * Sets the value of the rozsah_gr_zpr property.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setRozsah_gr_zpr(String value) {
        this.rozsah_gr_zpr = value;
    }

    /**
     * Gets the value of the forma_publikace property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getForma_publikace() {
        return forma_publikace;
    }

    /**
     * Sets the value of the forma_publikace property.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setForma_publikace(String value) {
        this.forma_publikace = value;
    }

    /**
     * Gets the value of the jazyk property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getJazyk() {
        return jazyk;
    }

    /**
     * Sets the value of the jazyk property.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setJazyk(String value) {
        this.jazyk = value;
    }

    /**
     * Gets the value of the hodnoceni_zk property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getHodnoceni_zk() {
        return hodnoceni_zk;
    }

    /**
     * Sets the value of the hodnoceni_zk property.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setHodnoceni_zk(String value) {
        this.hodnoceni_zk = value;
    }

    /**
     * Gets the value of the omezeni_registrace_od property.
     *
     * @return possible object is {@link Date }
     *
     */
    public Date getOmezeni_registrace_od() {
        return omezeni_registrace_od;
    }

    /**
     * Sets the value of the omezeni_registrace_od property.
     *
     * @param value allowed object is {@link Date }
     *
     */
    public void setOmezeni_registrace_od(Date value) {
        this.omezeni_registrace_od = value;
    }

    /**
     * Gets the value of the omezeni_registrace_do property.
     *
     * @return possible object is {@link Date }
     *
     */
    public Date getOmezeni_registrace_do() {
        return omezeni_registrace_do;
    }

    /**
     * Sets the value of the omezeni_registrace_do property.
     *
     * @param value allowed object is {@link Date }
     *
     */
    public void setOmezeni_registrace_do(Date value) {
        this.omezeni_registrace_do = value;
    }

    /**
     * Gets the value of the poznamka property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getPoznamka() {
        return poznamka;
    }

    /**
     * Sets the value of the poznamka property.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setPoznamka(String value) {
        this.poznamka = value;
    }

    /**
     * Identity depends only on kppoidno, in line with hashCode below. Two unsaved topics with null
     * kppoidno are equal to each other regardless of content. Changing kppoidno while the object
     * sits in a HashSet or HashMap makes it unreachable there.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // getClass comparison, not instanceof, so a subclass instance never equals a TemaVSKP.
        // This keeps equals symmetric.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        TemaVSKP temaVSKP = (TemaVSKP) o;

        if (kppoidno != null ? !kppoidno.equals(temaVSKP.kppoidno) : temaVSKP.kppoidno != null) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // All topics with a null key hash to 0, matching equals, which treats them as equal.
        return kppoidno != null ? kppoidno.hashCode() : 0;
    }

    /**
     * fakulta, pocet and the omezeni list are left out of this text.
     */
    @Override
    public String toString() {
        return "TemaVSKP{"
                + "kppoidno=" + kppoidno
                + ", pocet_omezeni=" + pocet_omezeni
                + ", prac_zkr='" + prac_zkr + '\''
                + ", ucitidno_vedouci=" + ucitidno_vedouci
                + ", max_pocet_zajemcu=" + max_pocet_zajemcu
                + ", max_pocet_registrovanych=" + max_pocet_registrovanych
                + ", zastidno=" + zastidno
                + ", ak_rok_vystaveni='" + ak_rok_vystaveni + '\''
                + ", ak_rok_obhajoby='" + ak_rok_obhajoby + '\''
                + ", typ_vskp='" + typ_vskp + '\''
                + ", tema='" + tema + '\''
                + ", tema_hlavni_ang='" + tema_hlavni_ang + '\''
                + ", zasady='" + zasady + '\''
                + ", seznam_liter='" + seznam_liter + '\''
                + ", rozsah_pr_zpr='" + rozsah_pr_zpr + '\''
                + ", rozsah_gr_zpr='" + rozsah_gr_zpr + '\''
                + ", forma_publikace='" + forma_publikace + '\''
                + ", jazyk='" + jazyk + '\''
                + ", hodnoceni_zk='" + hodnoceni_zk + '\''
                + ", omezeni_registrace_od=" + omezeni_registrace_od
                + ", omezeni_registrace_do=" + omezeni_registrace_do
                + ", poznamka='" + poznamka + '\''
                + ", date_of_insert=" + date_of_insert
                + ", date_of_update=" + date_of_update
                + ", owner='" + owner + '\''
                + ", updator='" + updator + '\''
                + ", ucitel='" + ucitel + '\''
                + ", typ_vskp_s='" + typ_vskp_s + '\''
                + ", hodnoceni_zk_s='" + hodnoceni_zk_s + '\''
                + ", forma_publikace_s='" + forma_publikace_s + '\''
                + ", stav='" + stav + '\''
                + ", priorita=" + priorita
                + ", vybran='" + vybran + '\''
                + '}';
    }
}
