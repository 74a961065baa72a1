package cz.zcu.stag.imgpodpisy;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.sql.Blob;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Encapsulates obrázek podpisu Üèitele
 * 
 * Pokud existuje obrázek, tak se ten naèítá v BLOB objektu a je pøesunut do ByteArrayInputStreamu.
 * Tento stream se pak uloží do pøíslušné promìnné.
 * 
 * Obrázek se získává z tabulky VUCITELE_PODPISY
 */

public class ImgPodpis {

    /**
     * Teacher key; it is the only value used to find the row in VUCITELE_PODPISY.
     */
    private String ucitidno;
    /**
     * Byte length of the image; the DAO passes it to setBinaryStream, so it must be set whenever
     * the stream is set, or the update and insert fail on the null.
     */
    private Long imgPodpisVelikost;
    /**
     * Stream over the whole image held in memory; it can be read once, so reuse for a second write
     * needs a fresh stream.
     */
    private InputStream imgPodpisBlob;

    public ImgPodpis() {}

    public ImgPodpis(String ucitidno) {
        this.ucitidno = ucitidno;
    }

    /**
     * Load persistent data from a database record (ResultSet).
     */
    public ImgPodpis loadFromResultSet(ResultSet rs) throws SQLException {
        // A null rs returns this unchanged, and a null column leaves size and stream null, so a
        // found row can still have no image.
        byte[] vysledekBlob;
        Blob blob;
        if(rs != null) {
            this.ucitidno = rs.getString("ucitidno");
            blob = rs.getBlob("OBRAZEK_PODPIS");
            if (blob != null) {
                // Blob positions start at 1, and the int cast limits one image to
                // Integer.MAX_VALUE bytes.
                vysledekBlob = blob.getBytes(1, (int) blob.length());
                this.imgPodpisBlob = new ByteArrayInputStream(vysledekBlob);
                this.imgPodpisVelikost = new Long(vysledekBlob.length);
            }
        }
        return this;
    }

    /**
     * @return the ucitidno
     */
    public String getUcitidno() {
        return ucitidno;
    }

    /**
     * @param ucitidno the ucitidno to set
     */
    public void setUcitidno(String ucitidno) {
        this.ucitidno = ucitidno;
    }

    /**
     * @return the imgPodpisVelikost
     */
    public Long getImgPodpisVelikost() {
        return imgPodpisVelikost;
    }

    /**
     * @param imgPodpisVelikost the imgPodpisVelikost to set
     */
    public void setImgPodpisVelikost(Long imgPodpisVelikost) {
        this.imgPodpisVelikost = imgPodpisVelikost;
    }

    /**
     * @return the imgPodpisBlob
     */
    public InputStream getImgPodpisBlob() {
        return imgPodpisBlob;
    }

    /**
     * @param imgPodpisBlob the imgPodpisBlob to set
     */
    public void setImgPodpisBlob(InputStream imgPodpisBlob) {
        this.imgPodpisBlob = imgPodpisBlob;
    }

}
