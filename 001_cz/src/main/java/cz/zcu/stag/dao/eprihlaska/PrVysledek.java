/*
 * Serializable value for one result of a test or subject: the subject id, a numeric value and an
 * optional insert time, annotated for the OpenAPI model.
 */
package cz.zcu.stag.dao.eprihlaska;

import io.swagger.v3.oas.annotations.media.Schema;

import java.io.Serializable;
import java.time.LocalDateTime;

@Schema(title = "Výsledek testu", description = "Výsledek testu či známka z předmětu")
public class PrVysledek implements Serializable {
    /**
     * Fixed so that serialized instances stay readable as the class changes; altering it makes
     * previously serialized data fail to deserialize.
     */
    private static final long serialVersionUID = -6084682809710762743L;
    @Schema(description = "Id předmětu")
    private long predmetIdno;
    @Schema(description = "Výsledek testu - číselná hodnota")
    private Double hodnota;
    @Schema(description = "Datum a čas vložení známky", nullable = true)
    private LocalDateTime dateOfInsert;

    /**
     * predmetIdno starts at 0 and the other fields start as null.
     */
    public PrVysledek() {
    }

    /**
     * Leaves dateOfInsert null; only setDateOfInsert fills it.
     */
    public PrVysledek(long predmetIdno, Double hodnota) {
        this.predmetIdno = predmetIdno;
        this.hodnota = hodnota;
    }

    public long getPredmetIdno() {
        return predmetIdno;
    }

    public void setPredmetIdno(long predmetIdno) {
        this.predmetIdno = predmetIdno;
    }

    public Double getHodnota() {
        return hodnota;
    }

    public void setHodnota(Double hodnota) {
        this.hodnota = hodnota;
    }

    @Override
    public String toString() {
        return "PrVysledek{" +
                "predmetIdno=" + predmetIdno +
                ", hodnota=" + hodnota +
                ", dateOfInsert=" + dateOfInsert +
                '}';
    }

    public LocalDateTime getDateOfInsert() {
        return dateOfInsert;
    }

    public void setDateOfInsert(LocalDateTime dateOfInsert) {
        this.dateOfInsert = dateOfInsert;
    }
}
