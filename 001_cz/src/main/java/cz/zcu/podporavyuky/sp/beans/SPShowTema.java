/*
 * Holds one topic of a block for display, pairing a required block and extended topic info with
 * optional sign-up, submission and state data that callers attach through setters after
 * construction. JAXB serializes it by field and leaves out the owning block. The topic id, the
 * topic and the edit flag are read through from the two constructor arguments.
 */
package cz.zcu.podporavyuky.sp.beans;

import cz.zcu.stag.beans.sp.SPTema;
import cz.zcu.stag.beans.sp.SPTemaShowExtendedInfo;
import cz.zcu.stag.beans.users.StagUser;
import cz.zcu.stag.dao.podporavyuky.sp.SPTemaStavInfo;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;

import org.springframework.util.Assert;

/**
 * <code>SPShowTema</code> uchovava informace pro zobrazeni/vypis tematu z danych bloku.
 */
@XmlRootElement(name = "spShowTema", namespace = "http://stag-ws.example/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "spShowTemaType")
public class SPShowTema {

    /**
     * Marked transient, so the XML form of this bean omits the owning block, although toString
     * still prints it.
     */
    @XmlTransient
    private SPShowBlok spShowBlok;
    private SPTemaShowExtendedInfo temaShowExtendedInfo;
    private SPPrihlaseniStudentaInfo prihlaseniStudentaInfo;
    private SPOdevzdaniInfo odevzdaniInfo;
    private SPTemaStavInfo temaStavInfo;

    /**
     * JAXB needs a no-argument constructor. An instance made this way has a null block and null
     * topic info, so getTemaIdno, getTema and isLzeUpravovat throw NullPointerException on it.
     */
    public SPShowTema() {

    }

    /**
     * Spring Assert throws IllegalArgumentException on null, so an instance built here can always
     * delegate to both arguments.
     */
    public SPShowTema(SPShowBlok spShowBlok, SPTemaShowExtendedInfo temaShowExtendedInfo) {
        Assert.notNull(spShowBlok, "SPShowTema - spShowBlok je null!");
        Assert.notNull(temaShowExtendedInfo, "SPShowTema - temaShowExtendedInfo je null!");

        this.spShowBlok = spShowBlok;
        this.temaShowExtendedInfo = temaShowExtendedInfo;
    }

    /* zjisti, zda ma uzivatel v aktualnim stavu tematu neco vykonat */
    public boolean isMamCoNaPraci(StagUser stagUser) {
        // Returns false while no state info has been set; otherwise the decision for this user is
        // left to the topic state object.
        return temaStavInfo != null && temaStavInfo.getSpTemaStav().isStagUserMusiKonat(stagUser);
    }

    public SPShowBlok getSpShowBlok() {
        return spShowBlok;
    }

    public long getTemaIdno() {
        return temaShowExtendedInfo.getTema().getTemaIdno();
    }

    public SPTema getTema() {
        return temaShowExtendedInfo.getTema();
    }

    /**
     * Editability comes from the owning block, so all topics of one block share it.
     */
    public boolean isLzeUpravovat() {
        return spShowBlok.isLzeUpravovat();
    }

    public SPPrihlaseniStudentaInfo getPrihlaseniStudentaInfo() {
        return prihlaseniStudentaInfo;
    }

    public void setPrihlaseniStudentaInfo(SPPrihlaseniStudentaInfo prihlaseniStudentaInfo) {
        this.prihlaseniStudentaInfo = prihlaseniStudentaInfo;
    }

    public SPOdevzdaniInfo getOdevzdaniInfo() {
        return odevzdaniInfo;
    }

    public void setOdevzdaniInfo(SPOdevzdaniInfo odevzdaniInfo) {
        this.odevzdaniInfo = odevzdaniInfo;
    }

    public SPTemaShowExtendedInfo getTemaShowExtendedInfo() {
        return temaShowExtendedInfo;
    }

    public SPTemaStavInfo getTemaStavInfo() {
        return temaStavInfo;
    }

    public void setTemaStavInfo(SPTemaStavInfo temaStavInfo) {
        this.temaStavInfo = temaStavInfo;
    }

    @Override
    public String toString() {
        return "SPShowTema{" +
                "spShowBlok=" + spShowBlok +
                ", temaShowExtendedInfo=" + temaShowExtendedInfo +
                ", prihlaseniStudentaInfo=" + prihlaseniStudentaInfo +
                ", odevzdaniInfo=" + odevzdaniInfo +
                ", temaStavInfo=" + temaStavInfo +
                '}';
    }
}
