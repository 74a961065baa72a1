/*
 * Turns one JDBC row into a proposal that pairs the subject to be recognised (PredmetKUznani) with
 * one completed subject, either domestic or foreign, plus the oduvodneni and poznamka texts.
 * loadFromResultSet fills the whole graph from one row and hands the subject columns to the nested
 * loaders. The description methods then read the nested objects, so they expect predmetKUznani and
 * one of the two completed subjects to be set. getPorovnavaciRetezec drives compareTo,
 * getKlicNavrhuKUznani builds an identifying key, and clone replaces the nested objects with their
 * own clones.
 */
package cz.zcu.stag.zadosti.uznanipredmetu;

import cz.zcu.util.resources.ResourceInfo;

import java.io.Serializable;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Locale;

public class NavrhKUznani implements Serializable, Cloneable {

    /**
     * Optional prefix of the key built by getKlicNavrhuKUznani; when null the prefix and its
     * underscore are left out.
     */
    private String stzaidno;
    private String oduvodneni;
    private String poznamka;
    private PredmetKUznani predmetKUznani;
    /**
     * loadFromResultSet keeps this and absolvovanyPredmetCizi mutually exclusive; the description
     * methods test only this one for null and otherwise use the foreign one.
     */
    private AbsolPredmetDomaci absolvovanyPredmetDomaci;
    private AbsolPredmetCizi absolvovanyPredmetCizi;
    /**
     * Defaults to 1 for new instances; loadFromResultSet sets it to null when the column is SQL
     * NULL, and it then shows as the text "null" in the key and the sort string.
     */
    private Byte poradiVRamciPredmetu = 1;

    /**
     * For example, stzaidno "7", pracZkr "KX", zkrPredm "P1" and order 2 give "7_KX_P1_2"; with
     * stzaidno null the result is "KX_P1_2". Throws NullPointerException if predmetKUznani is
     * unset.
     */
    public String getKlicNavrhuKUznani() {
        return (stzaidno != null ? stzaidno + "_" : "") + predmetKUznani.getPracZkr() + "_" + predmetKUznani.getZkrPredm() + "_" + poradiVRamciPredmetu;
    }

    /**
     * Plain String comparison of the sort strings, so the order number compares as text: a string
     * ending "_10" sorts before one ending "_2".
     */
    public int compareTo(NavrhKUznani nku) {
        return getPorovnavaciRetezec().compareTo(nku.getPorovnavaciRetezec());
    }

    /**
     * statut comes first, so proposals group by statut, then by pracZkr, zkrPredm and order
     * number.
     */
    public String getPorovnavaciRetezec() {
        return predmetKUznani.getStatut() + '_' + predmetKUznani.getPracZkr() + '_' + predmetKUznani.getZkrPredm() + "_" + poradiVRamciPredmetu;
    }

    public NavrhKUznani loadFromResultSet(ResultSet rs) throws SQLException {
        // getByte returns 0 for SQL NULL, so getObject is checked first to keep a real null.
        poradiVRamciPredmetu = rs.getObject("PORADI_V_RAMCI_PREDMETU") == null ? null : rs.getByte("PORADI_V_RAMCI_PREDMETU");
        stzaidno = rs.getString("STZAIDNO");
        oduvodneni = rs.getString("ODUVODNENI");
        poznamka = rs.getString("POZNAMKA");
        // The subject to recognise and the completed subject are read from the same row, so the
        // query must supply both sets of columns.
        predmetKUznani = new PredmetKUznani().loadFromResultSet(rs);
        // The row counts as domestic only when both domestic key columns are non-null; otherwise
        // it is treated as foreign. The other field is cleared so a value from an earlier load
        // never carries over.
        if (rs.getString("DOMACI_PRAC_ZKR") != null && rs.getString("DOMACI_ZKR_PREDM") != null) {
            absolvovanyPredmetDomaci = new AbsolPredmetDomaci().loadFromResultSet(rs);
            absolvovanyPredmetCizi = null;
        } else {
            absolvovanyPredmetCizi = new AbsolPredmetCizi().loadFromResultSet(rs);
            absolvovanyPredmetDomaci = null;
        }
        return this;
    }
    
    public String getPopisekNavrhuKUznani() {
        // The short description of the subject, then " - ", then the completed subject's own
        // description; the foreign one is used whenever the domestic one is null, so both being
        // null throws.
        return predmetKUznani.getPopisekPredmetu() + " - "
                + (absolvovanyPredmetDomaci != null 
                ? absolvovanyPredmetDomaci.getPopisekPredmetu() 
                : absolvovanyPredmetCizi.getPopisekPredmetu());        
    }

    public String getPopisekNavrhuKUznaniDlouhy(String lang) {
        // lang serves as both language and country of the locale used to look up the two joining
        // labels.
        final ResourceInfo rb = ResourceInfo.getResourceInfo(new Locale(lang, lang));
        return rb.getString("common.Uznat.predmet") + " "+predmetKUznani.getPopisekPredmetuDlouhy(lang) + " " 
                + rb.getString("common.za.predmet") + " "
                + (absolvovanyPredmetDomaci != null 
                ? absolvovanyPredmetDomaci.getPopisekPredmetuDlouhy(lang) 
                : absolvovanyPredmetCizi.getPopisekPredmetuDlouhy(lang));        
    }

    @Override
    public NavrhKUznani clone() throws CloneNotSupportedException {
        // super.clone copies fields shallowly, so the nested objects are then replaced one by one
        // by their clones; the Strings and the Byte are immutable and can stay shared.
        NavrhKUznani nku = (NavrhKUznani) super.clone();
        try {
            if (absolvovanyPredmetCizi != null) {
                nku.setAbsolvovanyPredmetCizi(absolvovanyPredmetCizi.clone());
            }
            if (absolvovanyPredmetDomaci != null) {
                nku.setAbsolvovanyPredmetDomaci(absolvovanyPredmetDomaci.clone());
            }
            if (predmetKUznani != null) {
                nku.setPredmetKUznani(predmetKUznani.clone());
            }
        } catch (CloneNotSupportedException ex) {
            // If a nested clone throws, the trace is printed and that field, plus any not yet
            // replaced, stays shared with the original.
            ex.printStackTrace();
        }
        return nku;
    }

    /**
     * @return the stzaidno
     */
    public String getStzaidno() {
        return stzaidno;
    }

    /**
     * @param stzaidno the stzaidno to set
     */
    public void setStzaidno(String stzaidno) {
        this.stzaidno = stzaidno;
    }

    /**
     * @return the predmetKUznani
     */
    public PredmetKUznani getPredmetKUznani() {
        return predmetKUznani;
    }

    /**
     * @param predmetKUznani the predmetKUznani to set
     */
    public void setPredmetKUznani(PredmetKUznani predmetKUznani) {
        this.predmetKUznani = predmetKUznani;
    }

    /**
     * @return the absolvovanyPredmetDomaci
     */
    public AbsolPredmetDomaci getAbsolvovanyPredmetDomaci() {
        return absolvovanyPredmetDomaci;
    }

    /**
     * @param absolvovanyPredmetDomaci the absolvovanyPredmetDomaci to set
     */
    public void setAbsolvovanyPredmetDomaci(AbsolPredmetDomaci absolvovanyPredmetDomaci) {
        this.absolvovanyPredmetDomaci = absolvovanyPredmetDomaci;
    }

    /**
     * @return the absolvovanyPredmetCizi
     */
    public AbsolPredmetCizi getAbsolvovanyPredmetCizi() {
        return absolvovanyPredmetCizi;
    }

    /**
     * @param absolvovanyPredmetCizi the absolvovanyPredmetCizi to set
     */
    public void setAbsolvovanyPredmetCizi(AbsolPredmetCizi absolvovanyPredmetCizi) {
        this.absolvovanyPredmetCizi = absolvovanyPredmetCizi;
    }

    /**
     * @return the poradiVRamciPredmetu
     */
    public Byte getPoradiVRamciPredmetu() {
        return poradiVRamciPredmetu;
    }

    /**
     * @param poradiVRamciPredmetu the poradiVRamciPredmetu to set
     */
    public void setPoradiVRamciPredmetu(Byte poradiVRamciPredmetu) {
        this.poradiVRamciPredmetu = poradiVRamciPredmetu;
    }

    /**
     * @return the oduvodneni
     */
    public String getOduvodneni() {
        return oduvodneni;
    }

    /**
     * @param oduvodneni the oduvodneni to set
     */
    public void setOduvodneni(String oduvodneni) {
        this.oduvodneni = oduvodneni;
    }

    /**
     * @return the poznamka
     */
    public String getPoznamka() {
        return poznamka;
    }

    /**
     * @param poznamka the poznamka to set
     */
    public void setPoznamka(String poznamka) {
        this.poznamka = poznamka;
    }
  
}
