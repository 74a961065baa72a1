/*
 * Describes one award type as a serializable Lombok data bean, filled by builder, constructors or
 * setters; whether evaluation is mandatory is computed from tyhoidno rather than stored.
 */
package cz.zcu.stag.dao.oceneni;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Builder
@AllArgsConstructor
@NoArgsConstructor
@Data
public class OceneniTyp implements Serializable {

    private Long tyocidno;
    private String activityName;
    private String internalDescription;
    /**
     * Primitive flags default to false when the builder or no-argument constructor leaves them
     * unset.
     */
    private boolean mandatoryName;
    private boolean mandatoryDescription;
    private Long tyhoidno;
    private Long bindingId;
    private String bindingName;
    private boolean mandatoryBinding;
    private String evaluationType;

    /**
     * True only for a non-null, nonzero tyhoidno: null or 0 gives false, 7 gives true.
     */
    public boolean isMandatoryEvaluation() {
        return tyhoidno != null && tyhoidno != 0L;
    }

    /**
     * Nic nedela; hodnota se odvozuje z tyhoidno, viz isMandatoryEvaluation.
     *
     * @param evaluationMandatory ignorovana hodnota
     */
    @Deprecated
    public void setMandatoryEvaluation(boolean evaluationMandatory) {
    }
}
