/*
 * Holds the filter criteria for a segment search as JAXB-serializable string properties, where "%"
 * in a criterion means no restriction. getNazevVyhledavani turns the active criteria into a
 * readable label, and equals/hashCode decide when two searches count as the same entry in the
 * search history, which groups beans by getEntityType.
 */
package cz.zcu.stag.planeditor.beans.search;

import cz.zcu.stag.planeditor.SPEStaticAccess;
import cz.zcu.stag.planeditor.beans.SPEPlan;
import cz.zcu.stag.planeditor.beans.ciselniky.Ciselniky;
import cz.zcu.stag.swingapp.beans.search.GenericSearchBean;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * Wrapper pro data vyhledavacich kritirii planu.
 */
@XmlRootElement
public class SegmentSearchBean implements GenericSearchBean {
    /**
     * Fakulta
     */
    protected String fakulta = "%";

    /**
     * Studijni program
     */
    protected String program = "%";

    /**
     * Typ oboru
     */
    protected String typ = "%";
    /**
     * Forma oboru
     */
    protected String forma = "%";
    /**
     * Obor
     */
    protected String obor = "%";

    /**
     * Kombinace oboru
     */
    protected String kombinace = "%";

    /**
     * Identifier of the plan whose segments are searched; it stays "%" unless set by the plan
     * constructor or setPlan. It takes part in equals and hashCode but never appears in the label.
     */
    private String plan = "%";

    /**
     * Akademicky rok
     */
    protected String akRok = "";

    /**
     * Zkratka segmentu
     */
    protected String zkratka = "%";

    /**
     * Nazev segmentu
     */
    protected String nazev = "%";

    public SegmentSearchBean() {
    }

    /**
     * Hledani segmentu daneho planu.
     */
    public SegmentSearchBean(SPEPlan plan) {
        // Stores the plan's id as text, so two searches built from the same plan compare equal
        // while their other criteria keep their defaults.
        this.plan = String.valueOf(plan.getStplidno());
    }

    public String getPlan() {
        return this.plan;
    }

    public void setPlan(String plan) {
        this.plan = plan;
    }

    public String getAkRok() {
        return this.akRok;
    }

    public void setAkRok(String akRok) {
        this.akRok = akRok;
    }

    /**
     * Returns the part before "/", for example "2023/2024" becomes "2023".
     */
    public String getAkRokStripped() {
        // When akRok has no "/" the whole value is returned, so the default empty string gives an
        // empty string.
        return org.apache.commons.lang.StringUtils.substringBefore(this.akRok, "/");
    }

    public String getZkratka() {
        return this.zkratka;
    }

    public void setZkratka(String zkratka) {
        this.zkratka = zkratka;
    }

    public String getNazev() {
        return this.nazev;
    }

    public void setNazev(String nazev) {
        this.nazev = nazev;
    }


    public String getFakulta() {
        return this.fakulta;
    }

    public void setFakulta(String fakulta) {
        this.fakulta = fakulta;
    }

    public String getTyp() {
        return this.typ;
    }

    public void setTyp(String typ) {
        this.typ = typ;
    }

    public String getForma() {
        return this.forma;
    }

    public void setForma(String forma) {
        this.forma = forma;
    }

    public String getProgram() {
        return this.program;
    }

    public void setProgram(String program) {
        this.program = program;
    }

    public String getObor() {
        return this.obor;
    }

    public void setObor(String obor) {
        this.obor = obor;
    }

    public String getKombinace() {
        return kombinace;
    }

    public void setKombinace(String kombinace) {
        this.kombinace = kombinace;
    }

    public String getNazevVyhledavani() {
        // Only active criteria are written, each preceded by ", ", so a non-empty label starts
        // with a comma and all-default criteria give "". For example fakulta "FAV" and program
        // "P1" with the rest at "%" give ", FAV, program: P1"; akRok, zkratka, nazev and plan
        // never appear.
        StringBuilder sb = new StringBuilder();
        // The code lists come from the application-wide SPEStaticAccess instance, which must be
        // set up before this getter is called.
        Ciselniky ciselniky = SPEStaticAccess.getInstance().getCiselnikManager().getCiselniky();
        if (this.fakulta != null && !"%".equals(this.fakulta)) {
            sb.append(", ").append(this.fakulta);
        }
        if (this.typ != null && !"%".equals(this.typ)) {
            // Typ and forma hold codes and are shown through their code-list values; the other
            // criteria are appended as stored.
            sb.append(", typ: ").append(ciselniky.getCiselnikValue("TYP_OBORU", this.typ));
        }
        if (this.forma != null && !"%".equals(this.forma)) {
            sb.append(", forma: ").append(ciselniky.getCiselnikValue("FORMA_OBORU_NEW", this.forma));
        }
        if (this.program != null && !"%".equals(this.program)) {
            sb.append(", program: ").append(this.program);
        }
        if (this.obor != null && !"%".equals(this.obor)) {
            sb.append(", obor: ").append(this.obor);
        }
        if (this.kombinace != null && !"%".equals(this.kombinace)) {
            sb.append(", kombinace: ").append(this.kombinace);
        }
        return sb.toString();
    }

    @Override
    public String getEntityType() {
        // The history adapter and history manager use this value as the map key, so these beans
        // are kept under "plan" in the search history.
        return "plan";
    }


    @Override
    public String toString() {
        // Lists only the six field-of-study criteria; plan, akRok, zkratka and nazev are left out.
        return "PlanSearchBean{" + ", fakulta='" + this.fakulta + '\'' + ", typ='"
                            + this.typ + '\'' + ", forma='" + this.forma + '\'' + ", program='" +
                            this.program
                            + '\'' + ", obor='" + this.obor + '\'' + ", kombinace='" +
                            this.kombinace
                            + '\'' + '}';
    }


    /**
     * Compares seven criteria null-safely and ignores akRok, zkratka and nazev, so searches
     * differing only in those are equal and the history manager replaces the older one with the
     * newer.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        SegmentSearchBean that = (SegmentSearchBean)o;

        if (this.fakulta != null ? !this.fakulta.equals(that.fakulta) : that.fakulta != null) {
            return false;
        }
        if (this.forma != null ? !this.forma.equals(that.forma) : that.forma != null) {
            return false;
        }
        if (this.kombinace != null ?
                                    !this.kombinace.equals(that.kombinace) : that.kombinace != null) {
            return false;
        }
        if (this.obor != null ? !this.obor.equals(that.obor) : that.obor != null) {
            return false;
        }
        if (this.plan != null ? !this.plan.equals(that.plan) : that.plan != null) {
            return false;
        }
        if (this.program != null ?
                                 !this.program.equals(that.program) : that.program != null) {
            return false;
        }
        if (this.typ != null ? !this.typ.equals(that.typ) : that.typ != null) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // Hashes the same seven fields that equals compares, with null counting as 0, so equal
        // beans get equal hash codes.
        int result = this.fakulta != null ? this.fakulta.hashCode() : 0;
        result = 31 * result + (this.program != null ? this.program.hashCode() : 0);
        result = 31 * result + (this.typ != null ? this.typ.hashCode() : 0);
        result = 31 * result + (this.forma != null ? this.forma.hashCode() : 0);
        result = 31 * result + (this.obor != null ? this.obor.hashCode() : 0);
        result = 31 * result + (this.kombinace != null ? this.kombinace.hashCode() : 0);
        result = 31 * result + (this.plan != null ? this.plan.hashCode() : 0);
        return result;
    }
}
