/*
 * Links a subject variant to a study plan, together with its status in that plan and the
 * recommended year and semester. Most name, field and form getters delegate to the plan, so plan
 * must be set before they are called. The XML key puts the plan's key, the subject's key and the
 * three own values into one element. After loading it, getFullyLoadedInstance swaps both
 * references for complete instances. Equality and hash use all five fields.
 */
package cz.zcu.stag.rozvrheditor.logic.beans.stag;

import cz.zcu.stag.rozvrheditor.logic.beans.PrimaryKeySerializable;
import cz.zcu.stag.rozvrheditor.logic.managers.REStaticAccess;
import cz.zcu.stag.rozvrheditor.utils.XMLUtils;

import org.dom4j.Element;

public class PredmetPlanu implements StagEntity {
    private PredmetVarianta predmet;
    private StudijniPlan plan;
    /**
     * Single status character; with the no-argument constructor it starts as the char zero value
     * until set.
     */
    private char statut;
    private Integer doporucenyRocnik;
    private String doporucenySemestr;

    /**
     * Used before loadPKFromElement; every field stays unset until then.
     */
    public PredmetPlanu(){
    }

    public PredmetPlanu(PredmetVarianta predmet, StudijniPlan plan, char statut, Integer doporucenyRocnik, String doporucenySemestr) {
        this.predmet = predmet;
        this.plan = plan;
        this.statut = statut;
        this.doporucenyRocnik = doporucenyRocnik;
        this.doporucenySemestr = doporucenySemestr;
    }

    public PredmetVarianta getPredmet() {
        return predmet;
    }

    public StudijniPlan getPlan() {
        return plan;
    }

    public char getStatut() {
        return statut;
    }

    public String getStatutStr(){
        return String.valueOf(statut);
    }

    public String getStatutRocnikSemestrStr(){
        // A null year or semester is shown as a dash, e.g. status A, year 2 and no semester give
        // A/2/-.
        return String.valueOf(statut)+"/"+String.valueOf((doporucenyRocnik==null)?"-":doporucenyRocnik)+"/"+((doporucenySemestr==null)?"-":doporucenySemestr);
    }

    public String getShortNazev(){
        return plan.getShortNazev();
    }

    public String getShortNazevSpec(){
        // Unlike getShortNazev, builds the text here from the plan's specialization number and
        // field name.
        return plan.getCisloSpecializace()+"/"+plan.getNazevOboru();
    }

    public String getDoporucenySemestr() {
        return doporucenySemestr;
    }

    public String getCisloOboru() {
        return plan.getCisloOboru();
    }

    public String getNazevOboru() {
        return plan.getNazevOboru();
    }

    public String getCisloOboruSpec(){
        return plan.getCisloOboruSpec();
    }

    public String getVerze() {
        return plan.getVerze();
    }

    public char getForma() {
        return plan.getForma();
    }

    public String getFormaValue() {
        return plan.getFormaValue();
    }

    public char getTyp() {
        return plan.getTyp();
    }

    public String getTypValue() {
        return plan.getTypValue();
    }

    public String getTypValueShort() {
        return plan.getTypValueShort();
    }

    public String getFormaTyp(){
        return plan.getFormaTyp();
    }

    public Integer getDoporucenyRocnik() {
        return doporucenyRocnik;
    }

    @Override
    public String toString() {
        return "PredmetPlanu{" +
                "predmet=" + predmet +
                ", plan=" + plan +
                ", statut=" + statut +
                ", doporucenyRocnik=" + doporucenyRocnik +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        PredmetPlanu that = (PredmetPlanu) o;

        // Two links of the same subject and plan that differ in status, year or semester are
        // distinct, so a set can hold each of them.
        if (statut != that.statut) return false;
        if (doporucenyRocnik != null ? !doporucenyRocnik.equals(that.doporucenyRocnik) : that.doporucenyRocnik != null)
            return false;
        if (doporucenySemestr != null ? !doporucenySemestr.equals(that.doporucenySemestr) : that.doporucenySemestr != null)
            return false;
        if (!plan.equals(that.plan)) return false;
        if (!predmet.equals(that.predmet)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        int result = predmet.hashCode();
        result = 31 * result + plan.hashCode();
        // The char status is widened to its code value before it is mixed into the hash.
        result = 31 * result + (int) statut;
        result = 31 * result + (doporucenyRocnik != null ? doporucenyRocnik.hashCode() : 0);
        result = 31 * result + (doporucenySemestr != null ? doporucenySemestr.hashCode() : 0);
        return result;
    }

    @Override
    public void loadPKFromElement(Element element) {
        // Fresh plan and subject instances are created, and each reads its own key from this same
        // element, so both come back key-only.
        plan = new StudijniPlan();
        plan.loadPKFromElement(element);
        predmet = new PredmetVarianta();
        predmet.loadPKFromElement(element);

        String st = XMLUtils.elementTextToString(element.element("statut"));
        // Only a single-character text sets statut; null or longer text leaves the previous value
        // in place.
        if (st != null && st.length() == 1){
            statut = st.charAt(0);
        }

        // Read back from the same element names that savePKToElement writes.
        doporucenyRocnik = XMLUtils.elementTextToInt(element.element("doporucenyRocnik"));
        doporucenySemestr = XMLUtils.elementTextToString(element.element("doporucenySemestr"));
    }

    @Override
    public PrimaryKeySerializable getFullyLoadedInstance(REStaticAccess staticAccess) {
        // Resolution is attempted only when the subject key has both workplace and subject
        // abbreviation; otherwise null is returned at once.
        if(predmet.getPracZkr() != null && predmet.getZkrPredm() != null){
            // Both fields are replaced in place, even if one lookup then fails and the method
            // returns null; on success this same instance is returned.
            plan = (StudijniPlan)plan.getFullyLoadedInstance(staticAccess);
            predmet = (PredmetVarianta)predmet.getFullyLoadedInstance(staticAccess);
            return ((plan == null) || (predmet == null))?null:this;
        }else{
            return null;
        }
    }

    @Override
    public void savePKToElement(Element element) {
        // Plan and subject write their keys into this element before the own values, matching what
        // loadPKFromElement reads.
        plan.savePKToElement(element);
        predmet.savePKToElement(element);

        // The status char becomes a one-character string, which the length check in
        // loadPKFromElement accepts.
        XMLUtils.stringToElementText(element.addElement("statut"), ""+statut);
        XMLUtils.intToElementText(element.addElement("doporucenyRocnik"), doporucenyRocnik);
        XMLUtils.stringToElementText(element.addElement("doporucenySemestr"), doporucenySemestr);
    }

    @Override
    public String getNazev() {
        return plan.getNazev();
    }

    @Override
    public String getNazevProDohledavac() {
        return getNazev();
    }

    @Override
    public boolean isFullyLoaded() {
        // Only the plan is checked; the subject's state does not affect the result.
        return plan.isFullyLoaded();
    }

    public String getPrimaryKeyForExport() {
        // Joins the plan and subject export keys with an underscore.
        return plan.getPrimaryKeyForExport()+"_"+predmet.getPrimaryKeyForExport();
    }

    @Override
    public int getEntityType() {
        return ENTITY_TYPE_PLAN;
    }
}
