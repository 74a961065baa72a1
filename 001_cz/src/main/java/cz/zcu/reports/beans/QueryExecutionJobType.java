/*
 * Maps each kind of query execution job to the numeric code 0, 1 or 2, also offered as text.
 */
package cz.zcu.reports.beans;

public enum QueryExecutionJobType {
    DATA(0),
    REPORT(1),
    REPORT_CUSTOM_DATA(2);

    int typ;

    QueryExecutionJobType(int typ) {
        this.typ = typ;
    }

    public int getTyp() {
        return typ;
    }

    public String getTypStr() {
        return String.valueOf(typ);
    }
}
