/*
 * Extends the shift-term record with the ids and place count of a shift that belongs to a
 * practice. mapRow builds one instance per result row: the inherited part is filled by mapMe
 * first, then the four columns of this class. toString puts these fields before the inherited
 * text.
 */
package cz.zcu.stag.dao.praxe.beans;

import java.sql.ResultSet;
import java.sql.SQLException;

public class SmenaPraxe extends SmenaTerminuPozice {
    private Long pxSmenaIdno;
    private Long pxpmidno;
    private Long pxmpidno;
    private int smenaPraxePocetMist;

    public SmenaPraxe() {
    }

    public SmenaPraxe(Long pxSmenaIdno, int smenaPraxePocetMist) {
        this.pxSmenaIdno = pxSmenaIdno;
        this.smenaPraxePocetMist = smenaPraxePocetMist;
    }

    /**
     * Its (ResultSet, int) signature fits a row-mapper callback, and it reads only the current
     * row. getLong and getInt return 0 for SQL NULL, so a missing id comes back as 0L rather than
     * null, and a null place count as 0.
     */
    public static SmenaPraxe mapRow(ResultSet rs, int rowNum) throws SQLException {
        SmenaPraxe tmp = new SmenaPraxe();
        tmp.mapMe(rs, rowNum);
        tmp.setPxSmenaIdno(rs.getLong("px_smena_idno"));
        tmp.setPxpmidno(rs.getLong("pxpmidno"));
        tmp.setPxmpidno(rs.getLong("pxmpidno"));
        tmp.setSmenaPraxePocetMist(rs.getInt("praxe_smeny_pocet_mist"));
        return tmp;
    }

    public Long getPxSmenaIdno() {
        return pxSmenaIdno;
    }

    public void setPxSmenaIdno(Long pxSmenaIdno) {
        this.pxSmenaIdno = pxSmenaIdno;
    }

    public Long getPxpmidno() {
        return pxpmidno;
    }

    public void setPxpmidno(Long pxpmidno) {
        this.pxpmidno = pxpmidno;
    }

    public Long getPxmpidno() {
        return pxmpidno;
    }

    public void setPxmpidno(Long pxmpidno) {
        this.pxmpidno = pxmpidno;
    }

    public int getSmenaPraxePocetMist() {
        return smenaPraxePocetMist;
    }

    public void setSmenaPraxePocetMist(int smenaPraxePocetMist) {
        this.smenaPraxePocetMist = smenaPraxePocetMist;
    }

    @Override
    public String toString() {
        return "SmenaPraxe{" +
               "pxSmenaIdno=" + pxSmenaIdno +
               ", pxpmidno=" + pxpmidno +
               ", pxmpidno=" + pxmpidno +
               "} " + super.toString();
    }
}
