/*
 * A fluent builder for PravaSearchBean. Each setter writes into one bean the builder owns and
 * returns the builder itself, so calls can be chained, for example new
 * PravaSearchBeanBuilder().setUsername(u).setFakulta(f).build().
 */
package cz.zcu.javabeans.souborystudentu;

public class PravaSearchBeanBuilder {
    private PravaSearchBean searchBean = new PravaSearchBean();

    /**
     * This returns the same instance every time, not a copy. Setters called after build therefore
     * change a bean that has already been handed out.
     */
    public PravaSearchBean build() {
        return searchBean;
    }

    public PravaSearchBeanBuilder setUsername(String username) {
        searchBean.setUsername(username);
        return this;
    }

    public PravaSearchBeanBuilder setIdRole(String idRole) {
        searchBean.setIdRole(idRole);
        return this;
    }

    public PravaSearchBeanBuilder setPracoviste(String pracoviste) {
        searchBean.setPracoviste(pracoviste);
        return this;
    }

    public PravaSearchBeanBuilder setFakulta(String fakulta) {
        searchBean.setFakulta(fakulta);
        return this;
    }

    public PravaSearchBeanBuilder setKatedra(String katedra) {
        searchBean.setKatedra(katedra);
        return this;
    }

    public PravaSearchBeanBuilder setTypStudia(String typStudia) {
        searchBean.setTypStudia(typStudia);
        return this;
    }

    public PravaSearchBeanBuilder setStpridno(Long stpridno) {
        searchBean.setStpridno(stpridno);
        return this;
    }
}
