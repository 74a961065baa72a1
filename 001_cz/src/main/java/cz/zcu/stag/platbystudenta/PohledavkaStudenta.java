/*
 * Data bean that adds two string fields, z_uctu and forma_uhrady, to those of
 * PlatbaStudentaGeneric, with plain getters and setters.
 */
package cz.zcu.stag.platbystudenta;

public class PohledavkaStudenta extends PlatbaStudentaGeneric {
    private String z_uctu;
    private String forma_uhrady;

    public String getZ_uctu() {
        return z_uctu;
    }

    public void setZ_uctu(String z_uctu) {
        this.z_uctu = z_uctu;
    }

    public String getForma_uhrady() {
        return forma_uhrady;
    }

    public void setForma_uhrady(String forma_uhrady) {
        this.forma_uhrady = forma_uhrady;
    }

    /**
     * The inherited text is inserted right after the brace with no separator before z_uctu, and
     * null fields print as null.
     */
    public String toString() {
        return "PohledavkaStudenta{" +
                super.toString () +
                "z_uctu='" + z_uctu + '\'' +
                ", forma_uhrady='" + forma_uhrady + '\'' +
                '}';
    }
}
