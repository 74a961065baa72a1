/*
 * Builds a tree of program-structure nodes loaded from database rows; a node holds its id, its
 * parent's id, Czech and English names, child nodes and the PrObor items attached to it. The
 * parent reference is not read from the row: setRodic must be called to link nodes, and children
 * and obory are added through their getter lists. Once linked, containsAnyObor searches a subtree
 * and getCestaKeKoreni walks upward. getRoot builds a synthetic top node whose id of 0 matches the
 * id that loadFromResultSet gives to rows with no parent.
 */
package cz.zcu.stag.dao.eprihlaska;

import cz.zcu.stag.beans.StagBeanUtils;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public class UzelStromuNew {
    private long prstIdno;
    private Long prstIdnoRodic;
    private UzelStromuNew rodic;
    private String nazevCZ;
    private String nazevEN;

    /**
     * Both lists are final and created empty; callers fill them through getPotomci and getObory.
     */
    private final List<UzelStromuNew> potomci = new ArrayList<>(0);
    private final List<PrObor> obory = new ArrayList<>(0);

    private boolean sdruzeneStudium;

    public static UzelStromuNew getRoot(){
        UzelStromuNew uzel = new UzelStromuNew();
        uzel.nazevCZ = "Vše";
        uzel.nazevEN = "All";
        uzel.prstIdno = 0;
        return uzel;
    }

    public UzelStromuNew loadFromResultSet(ResultSet rs) throws SQLException {
        this.prstIdno = rs.getLong("prstidno");
        // A NULL parent becomes 0, the same id getRoot uses.
        this.prstIdnoRodic = rs.getObject("prstidno_rodic") == null ? 0 : rs.getLong("prstidno_rodic");
        this.nazevCZ = rs.getString("cz_nazev");
        this.nazevEN = rs.getString("an_nazev");
        // Only the exact value "A" counts as true; NULL or any other value gives false.
        this.sdruzeneStudium = "A".equals(rs.getString("sdruzene_studium"));
        return this;
    }

    /**
     * Searches depth-first, first this node's own obory and then each child's subtree, and returns
     * at the first match.
     */
    public boolean containsAnyObor(Set<PrObor> obory){
        for(PrObor prObor : this.obory){
            if(obory.contains(prObor))
                return true;
        }
        for(UzelStromuNew uzel : potomci){
            if(uzel.containsAnyObor(obory))
                return true;
        }
        return false;
    }

    public List<UzelStromuNew> getCestaKeKoreni(){
        // Walks up through rodic, inserting at the front, so the result runs from the top node
        // down to this one. For example, starting at B in Vše→A→B gives [Vše, A, B].
        List<UzelStromuNew> cesta = new ArrayList<>(4);
        UzelStromuNew uzel = this;
        while (uzel != null){
            cesta.add(0, uzel);
            uzel = uzel.getRodic();
        }
        return cesta;
    }

    public String getNazevLang(Locale locale){
        return StagBeanUtils.getLanguageVariant(locale, nazevCZ, nazevEN);
    }

    public boolean isList(){
        // A node counts as a leaf when it has no children, whether or not it has obory.
        return potomci.isEmpty();
    }

    public long getPrstIdno() {
        return prstIdno;
    }

    public Long getPrstIdnoRodic() {
        return prstIdnoRodic;
    }

    public UzelStromuNew getRodic() {
        return rodic;
    }

    public String getNazevCZ() {
        return nazevCZ;
    }

    public String getNazevEN() {
        return nazevEN;
    }

    public List<UzelStromuNew> getPotomci() {
        return potomci;
    }

    public boolean isSdruzeneStudium() {
        return sdruzeneStudium;
    }

    public void setRodic(UzelStromuNew rodic) {
        this.rodic = rodic;
    }

    public List<PrObor> getObory() {
        return obory;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        UzelStromuNew that = (UzelStromuNew) o;
        // Identity depends only on prstIdno, so two nodes with the same id are equal even if their
        // names or children differ.
        return prstIdno == that.prstIdno;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(prstIdno);
    }

    @Override
    public String toString() {
        return "UzelStromuNew{" +
                "prstIdno=" + prstIdno +
                ", prstIdnoRodic=" + prstIdnoRodic +
                ", rodic=" + (rodic == null ? null : rodic.prstIdno) +
                ", nazevCZ='" + nazevCZ + '\'' +
                ", nazevEN='" + nazevEN + '\'' +
                ", potomci=" + potomci +
                ", obory=" + obory +
                ", sdruzeneStudium=" + sdruzeneStudium +
                '}';
    }
}
