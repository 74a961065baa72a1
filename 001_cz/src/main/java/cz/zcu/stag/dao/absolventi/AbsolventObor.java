/*
 * Mutable bean of nine string values, each exposed through a plain getter and setter with no
 * checks, so any value, null included, is stored as given; toString renders six of them.
 */
package cz.zcu.stag.dao.absolventi;

public class AbsolventObor {
    /**
     * Package-private, so same-package code can write these directly, bypassing the setters.
     */
    String obor;
    String program;
    String fakulta;
    /**
     * Each _s field is stored apart from its counterpart; nothing keeps fakulta and fakulta_s,
     * forma and forma_s, or typ and typ_s in step.
     */
    String fakulta_s;
    String forma;
    String typ;
    String forma_s;
    String typ_s;
    String titul;

    public String getObor() {
        return obor;
    }

    public void setObor(String obor) {
        this.obor = obor;
    }

    public String getProgram() {
        return program;
    }

    public void setProgram(String program) {
        this.program = program;
    }

    public String getFakulta() {
        return fakulta;
    }

    public void setFakulta(String fakulta) {
        this.fakulta = fakulta;
    }

    public String getForma() {
        return forma;
    }

    public void setForma(String forma) {
        this.forma = forma;
    }

    public String getTyp() {
        return typ;
    }

    public void setTyp(String typ) {
        this.typ = typ;
    }

    public String getTitul() {
        return titul;
    }

    public void setTitul(String titul) {
        this.titul = titul;
    }

    public String getFakulta_s() {
        return fakulta_s;
    }

    public void setFakulta_s(String fakulta_s) {
        this.fakulta_s = fakulta_s;
    }

    public String getForma_s() {
        return forma_s;
    }

    public void setForma_s(String forma_s) {
        this.forma_s = forma_s;
    }

    public String getTyp_s() {
        return typ_s;
    }

    public void setTyp_s(String typ_s) {
        this.typ_s = typ_s;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append("AbsolventObor");
        sb.append("{obor='").append(obor).append('\'');
        sb.append(", program='").append(program).append('\'');
        sb.append(", fakulta='").append(fakulta).append('\'');
        sb.append(", forma='").append(forma).append('\'');
        sb.append(", typ='").append(typ).append('\'');
        sb.append(", titul='").append(titul).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
