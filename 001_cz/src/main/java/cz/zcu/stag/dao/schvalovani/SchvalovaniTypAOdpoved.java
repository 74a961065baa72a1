/*
 * Pairs an approval type with a student's answer and a flag telling whether the student may change
 * that answer now. Its getters forward to the wrapped SchvalovaniTyp, so that object must be set
 * before any of them is called.
 */
package cz.zcu.stag.dao.schvalovani;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;

/**
 * Spojeni typu schvalovani s odpovedi
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
@EqualsAndHashCode(onlyExplicitlyIncluded = true)
public class SchvalovaniTypAOdpoved {

    private SchvalovaniTyp schvalovaniTyp;
    private Schvalovani schvalovani;

    //zda student muze v tento okamzik schvaleni menit
    private boolean smiMenit;

    public boolean isSmiMenit() {
        return smiMenit;
    }

    /**
     * Unboxes the wrapped key to a primitive long, so a null schtIdno throws NullPointerException.
     */
    public long getSchtIdno() {
        return schvalovaniTyp.getSchtIdno();
    }

    public String getNazevCz() {
        return schvalovaniTyp.getNazevCz();
    }

    public String getNazevAn() {
        return schvalovaniTyp.getNazevAn();
    }

    public Integer getPoradi() {
        return schvalovaniTyp.getPoradi();
    }

    public String getSchvalovaniJak() {
        return schvalovaniTyp.getSchvalovaniJak();
    }

    public String getZobrazitKde() {
        return schvalovaniTyp.getZobrazitKde();
    }

    public String getPlatnost() {
        return schvalovaniTyp.getPlatnost();
    }

    public String getZkopirovatZJinehoStudia() {
        return schvalovaniTyp.getZkopirovatZJinehoStudia();
    }

    /**
     * Writes through to the wrapped type, so every holder of that SchvalovaniTyp instance sees the
     * change.
     */
    public void setSchtIdno(Long schtIdno) {
        schvalovaniTyp.setSchtIdno(schtIdno);
    }
}
