/*
 * A mutable Lombok @Data bean holding optional search filters: tyocidno, five text fields, two
 * string collections and a result limit.
 */
package cz.zcu.stag.dao.oceneni;

import java.util.Collection;

import lombok.Data;

@Data
public class OceneniTypSearchBean {

    private Long tyocidno;

    private String activityName;
    private String mandatoryName;
    private String mandatoryDescription;
    private String mandatoryBinding;
    private String internalDescription;

    private Collection<String> bindings;
    private Collection<String> evaluationTypes;

    private Integer resultsLimit;

}
