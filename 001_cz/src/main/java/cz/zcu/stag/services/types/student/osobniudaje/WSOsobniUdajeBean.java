/*
 * JAXB-bound data holder for one student record of strings, a date, a Boolean and code-list item
 * objects, serialized as the root element studentOsobniUdaje in the given namespace. Lombok
 * generates the accessors, builder and constructors; JAXB reads and writes the fields directly, so
 * the class holds no logic or validation.
 */
package cz.zcu.stag.services.types.student.osobniudaje;

import cz.zcu.stag.services.adapters.JodaOnlyDateAdapter;
import cz.zcu.stag.services.types.ciselniky.WSCiselnikItemBean;
import cz.zcu.stag.services.types.ciselniky.WSCiselnikItemForEdit;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

import org.joda.time.DateTime;

/**
 * The no-arg constructor lets JAXB instantiate the bean when unmarshalling, and the all-args
 * constructor backs the builder, which needs it once another constructor is declared.
 */
@Getter
@Setter
@Builder
@AllArgsConstructor
@NoArgsConstructor
@XmlRootElement(namespace = "http://stag-ws.zcu.cz/", name = "studentOsobniUdaje")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "studentOsobniUdajeType")
public class WSOsobniUdajeBean {

    /**
     * Under FIELD access each field maps to an element of the same name, and a null field is left
     * out when marshalling.
     */
    private String jmeno;
    private String prijmeni;
    private String rodnePrijmeni;
    private String rodneCislo;
    /**
     * JAXB has no built-in mapping for Joda DateTime, so this adapter converts the value in both
     * directions.
     */
    @XmlJavaTypeAdapter(JodaOnlyDateAdapter.class)
    private DateTime datumNarozeni;
    private String skolniEmail;
    private String mimoskolniEmail;
    private WSCiselnikItemForEdit statNarozeni;
    private String mistoNarozeni;
    private WSCiselnikItemForEdit statBydl;
    private WSCiselnikItemBean okresBydl;
    private WSCiselnikItemBean obecBydl;
    private WSCiselnikItemBean ccobBydl;
    private String pscBydl;
    private String ulice;
    private String cisloUlice;
    private WSCiselnikItemBean adresaBydl;
    /**
     * A Boolean wrapper keeps an absent element as null, distinct from an explicit false.
     */
    private Boolean smazatDorucovaciAdresu;
    private WSCiselnikItemForEdit statPrby;
    private WSCiselnikItemBean adresaPrby;
    private String okresPrbyCizi;
    private String obecPrbyCizi;
    private String postaPrbyCizi;
    private String pscPrbyCizi;
    private String ulicePrbyCizi;
    private String cisloDomuPrbyCizi;
    private String telefon;
    private String mobil;
    private String datovaSchranka;
    private WSCiselnikItemBean titulPred;
    private WSCiselnikItemBean titulZa;
    private WSCiselnikItemForEdit rodinnyStav;
    private WSCiselnikItemForEdit obcanstviStat;
    private WSCiselnikItemForEdit obcanstviKvalifikace;

    /**
     * These fields are plain strings with no format checks here, so callers must validate them.
     */
    private String ucetPred;
    private String ucetZa;
    private String ucetMena;
    private String ucetCisloBanky;
    private String ucetIban;
    private String ucetMajitel;
    private String ucetAdresa;
    private String ucetEuroPred;
    private String ucetEuroZa;
    private String ucetEuroMena;
    private String ucetEuroCisloBanky;
    private WSCiselnikItemForEdit ucetEuroStatBanky;
    private String ucetEuroIban;
    private String ucetEuroSwift;
    private String ucetEuroMajitel;
    private String ucetEuroAdresa;
}
