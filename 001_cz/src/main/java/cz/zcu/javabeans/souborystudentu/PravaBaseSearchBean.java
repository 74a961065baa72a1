/*
 * A mutable bean that holds role, faculty, department, study type and numeric id search criteria,
 * and can copy itself with clone.
 */
package cz.zcu.javabeans.souborystudentu;

public class PravaBaseSearchBean implements Cloneable {
    private String idRole;
    private String fakulta;
    private String katedra;
    private String typStudia;
    private Long stpridno;

    public String getIdRole() {
        return idRole;
    }

    public void setIdRole(String idRole) {
        this.idRole = idRole;
    }

    public String getFakulta() {
        return fakulta;
    }

    public void setFakulta(String fakulta) {
        this.fakulta = fakulta;
    }

    public String getKatedra() {
        return katedra;
    }

    public void setKatedra(String katedra) {
        this.katedra = katedra;
    }

    public String getTypStudia() {
        return typStudia;
    }

    public void setTypStudia(String typStudia) {
        this.typStudia = typStudia;
    }

    public Long getStpridno() {
        return stpridno;
    }

    public void setStpridno(Long stpridno) {
        this.stpridno = stpridno;
    }

    /**
     * A shallow copy is enough because every field is a String or a Long, and both are immutable.
     * Object.clone only throws CloneNotSupportedException when the class does not implement
     * Cloneable. This class does, so the null branch is not reached in practice.
     */
    @Override
    public Object clone() {
        try {
            return (PravaBaseSearchBean)super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }
}
