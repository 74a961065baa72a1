/*
 * Holds a template file read from a result set row: a stream over the SABLONA blob, its length in
 * bytes, and the template name from sablona_nazev.
 */
package cz.zcu.javabeans.souborystudentu;

import cz.zcu.util.common.DeferrableFile;

import java.io.IOException;
import java.io.InputStream;
import java.sql.Blob;
import java.sql.ResultSet;
import java.sql.SQLException;

public class SouborSSablonouBean {

    private InputStream soubor;
    private long souborVelikostVBytech;
    private String nazev;

    public InputStream getSoubor() {
        return soubor;
    }

    public void setSoubor(InputStream soubor) {
        this.soubor = soubor;
    }

    public long getSouborVelikostVBytech() {
        return souborVelikostVBytech;
    }

    public void setSouborVelikostVBytech(long souborVelikostVBytech) {
        this.souborVelikostVBytech = souborVelikostVBytech;
    }

    public String getNazev() {
        return nazev;
    }

    public void setNazev(String nazev) {
        this.nazev = nazev;
    }

    /**
     * On a fresh bean, a null blob leaves soubor null and the size at 0, but the name is still
     * read. The 10485760-byte limit is handed to DeferrableFile, and its IOException is wrapped as
     * SQLException.
     */
    public SouborSSablonouBean loadFromResultSet(ResultSet rs) throws SQLException {
        Blob blob = rs.getBlob("SABLONA");
        if (blob != null) {
            souborVelikostVBytech = blob.length();
            try {
                soubor = new DeferrableFile(10 * 1024 * 1024, blob.getBinaryStream()).getInputStream();
            } catch (IOException e) {
                throw new SQLException("IO exception reading blob", e);
            }
        }
        nazev = rs.getString("sablona_nazev");
        return this;
    }

    /**
     * The soubor part prints the stream object's default description, not the file content.
     */
    @Override
    public String toString() {
        return "SouborSSablonouBean{" +
                "soubor=" + soubor +
                ", souborVelikostVBytech=" + souborVelikostVBytech +
                ", nazev='" + nazev + '\'' +
                '}';
    }
}
