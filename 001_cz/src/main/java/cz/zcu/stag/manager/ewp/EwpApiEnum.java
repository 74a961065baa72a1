package cz.zcu.stag.manager.ewp;

/**
 * API site EWP, jejichz data lze nechat obnovit pres ESB. toString vraci nazev API tak, jak jej
 * pouziva registr EWP (a jak se predava do ESB).
 */
public enum EwpApiEnum {

    INSTITUTIONS("institutions"),
    ORGANIZATIONAL_UNITS("organizational-units"),
    COURSE_REPLICATION("course-replication"),
    COURSES("courses"),
    IIAS("iias"),
    IIA_APPROVAL("iia-approval"),
    FACTSHEET("factsheet"),
    OMOBILITIES("omobilities"),
    LAS("omobility-las"),
    IMOBILITIES("imobilities"),
    TORS("imobility-tors");

    private final String apiName;

    EwpApiEnum(String apiName) {
        this.apiName = apiName;
    }

    @Override
    public String toString() {
        return apiName;
    }
}
