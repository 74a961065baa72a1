package cz.zcu.stag.imgpodpisy;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.sql.Blob;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Encapsulates obrázek razítka Üèitele
 * 
 * Pokud existuje obrázek, tak se ten naèítá v BLOB objektu a je pøesunut do ByteArrayInputStreamu.
 * Tento stream se pak uloží do pøíslušné promìnné.
 *
 */

public class ImgRazitko {

    /**
     * Teacher key for the shared VUCITELE_PODPISY row that also holds the signature.
     */
    private String ucitidno;
    /**
     * Byte length passed to setBinaryStream; it must be non-null whenever the stream is set.
     */
    private Long imgRazitkoVelikost;
    /**
     * In-memory stream of the whole stamp image; it can be consumed only once.
     */
    private InputStream imgRazitkoBlob;

    public ImgRazitko() {}

    public ImgRazitko(String ucitidno) {
        this.ucitidno = ucitidno;
    }

    /**
     * Load persistent data from a database record (ResultSet).
     */
    public ImgRazitko loadFromResultSet(ResultSet rs) throws SQLException {
        // A null rs or null column leaves size and stream null, so a found row may carry no stamp.
        byte[] vysledekBlob;
        Blob blob;
        if(rs != null) {
            this.ucitidno = rs.getString("ucitidno");
            
            blob = rs.getBlob("OBRAZEK_RAZITKO");
            if (blob != null) {
                // Blob positions start at 1; the int cast limits one image to Integer.MAX_VALUE
                // bytes.
                vysledekBlob = blob.getBytes(1, (int) blob.length());
                this.imgRazitkoBlob = new ByteArrayInputStream(vysledekBlob);
                this.imgRazitkoVelikost = new Long(vysledekBlob.length);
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
     * @return the Velikost obrázku razidko
     */
    public Long getImgRazitkoVelikost() {
        return imgRazitkoVelikost;
    }

    /**
     * @param imgRazitkoVelikost the imgRazitkoVelikost to set
     */
    public void setImgRazitkoVelikost(Long imgRazitkoVelikost) {
        this.imgRazitkoVelikost = imgRazitkoVelikost;
    }

    /**
     * @return Obrázek razitko jako InputStream
     */
    public InputStream getImgRazitkoBlob() {
        return imgRazitkoBlob;
    }

    /**
     * @param imgRazitkoBlob the imgRazitkoBlob to set
     */
    public void setImgRazitkoBlob(InputStream imgRazitkoBlob) {
        this.imgRazitkoBlob = imgRazitkoBlob;
    }

}
