/*
 * Holds one student submission row as filled by the DAO row mapper, with Lombok's @Data supplying
 * accessors, equals and hashCode. Two derived getters give display text: the submission date and
 * the handler's initial plus surname.
 */
package cz.zcu.stag.rwdao.podanistudentu.bean;

import java.text.SimpleDateFormat;
import java.util.Date;

import lombok.Data;

@Data
public class PisemnostStudentaBean {

    private SimpleDateFormat sdf = new SimpleDateFormat("dd. MM. yyyy");

    private String jmeno;

    private String prijmeni;

    private String osCislo;

    private String uchazec;

    private String uchazecwww;

    private Integer tydoidno;

    /**
     * Název typu dokumentu
     *
     * Lidsky čitelný tvar
     */
    private String typDokumentuNazev;

    /**
     * Číslo písemnosti
     */
    private String cisloPisemnosti;

    private String cisloJednaci;

    private String podeidno;

    private Date datumPodani;

    private String zpracovano;

    private String zpracovava;

    private String zkrSpec;

    private String zpracovavaJmeno;

    private String zpracovavaPrijmeni;

    private Long zpracovavaUcitidno;

    /**
     * datumPodani must be set first, because SimpleDateFormat.format does not accept null.
     */
    public String getFormatovanyDatum() {
        return sdf.format(datumPodani);
    }
    
    public String getFormatovanyZpracovatelJmenoPrijmeni() {
        // Gives the first letter of the first name, a period, a space, then the surname. Gives
        // only the surname when the first name is null or empty.
        if (zpracovavaJmeno == null || zpracovavaJmeno.isEmpty()) {
            return zpracovavaPrijmeni;
        }
        // Adding a char to the String ". " concatenates rather than adding numerically.
        return zpracovavaJmeno.charAt(0) + ". " + zpracovavaPrijmeni;
    }

    /**
     * Because toString is written by hand, Lombok generates none, and sdf is left out of the text.
     */
    @Override
    public String toString() {
        return "PisemnostStudentaBean{jmeno='" + jmeno + "', prijmeni='" + prijmeni + "', osCislo='" + osCislo
                + "', uchazec='" + uchazec + "', uchazecwww='" + uchazecwww + "', tydoidno=" + tydoidno
                + ", typDokumentuNazev='" + typDokumentuNazev + "', cisloPisemnosti='" + cisloPisemnosti
                + "', cisloJednaci='" + cisloJednaci + "', podeidno='" + podeidno + "', datumPodani=" + datumPodani
                + ", zpracovano='" + zpracovano + "', zpracovava='" + zpracovava + "', zkrSpec='" + zkrSpec
                + "', zpracovavaJmeno='" + zpracovavaJmeno + "', zpracovavaPrijmeni='" + zpracovavaPrijmeni
                + "', zpracovavaUcitidno=" + zpracovavaUcitidno + "}";
    }
}
