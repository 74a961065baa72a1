/*
 * Search criteria that wrap a PravaBaseSearchBean and add username and pracoviste. The accessors
 * for role, fakulta, katedra, typStudia and stpridno all delegate to the inner bean, so that bean
 * is the only storage for those five values. clone copies the inner bean as well, so a clone and
 * its source can be changed independently.
 */
package cz.zcu.javabeans.souborystudentu;

public class PravaSearchBean implements Cloneable {
    /**
     * The inner bean is created eagerly and has no setter, so the delegating accessors never meet
     * a null reference.
     */
    private PravaBaseSearchBean baseSearchBean = new PravaBaseSearchBean();
    private String username;
    private String pracoviste;

    /**
     * This returns the live inner instance rather than a copy, so a change made through it shows
     * in this bean's getters.
     */
    public PravaBaseSearchBean getBaseSearchBean() {
        return baseSearchBean;
    }
    

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPracoviste() {
        return pracoviste;
    }

    public void setPracoviste(String pracoviste) {
        this.pracoviste = pracoviste;
    }

    public String getIdRole() {
        return baseSearchBean.getIdRole();
    }

    public void setIdRole(String idRole) {
        baseSearchBean.setIdRole(idRole);
    }

    public String getFakulta() {
        return baseSearchBean.getFakulta();
    }

    public void setFakulta(String fakulta) {
        baseSearchBean.setFakulta(fakulta);
    }

    public String getKatedra() {
        return baseSearchBean.getKatedra();
    }

    public void setKatedra(String katedra) {
        baseSearchBean.setKatedra(katedra);
    }

    public String getTypStudia() {
        return baseSearchBean.getTypStudia();
    }

    public void setTypStudia(String typStudia) {
        baseSearchBean.setTypStudia(typStudia);
    }

    public Long getStpridno() {
        return baseSearchBean.getStpridno();
    }

    public void setStpridno(Long stpridno) {
        baseSearchBean.setStpridno(stpridno);
    }

    @Override
    public Object clone() {
        PravaSearchBean result = null;
        try {
            // super.clone alone would leave both objects sharing one baseSearchBean. Without the
            // next line, setFakulta on the copy would also change the original.
            result = (PravaSearchBean)super.clone();
            result.baseSearchBean = (PravaBaseSearchBean)baseSearchBean.clone();
            return result;
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }
}
