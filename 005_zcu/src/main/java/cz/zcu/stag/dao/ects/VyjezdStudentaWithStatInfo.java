/*
 * Adds nullable display names for the country and school to a VyjezdStudenta. They are kept apart
 * from the statIdno and skolaIdno ids, and toString appends them directly after the parent's
 * output.
 */
package cz.zcu.stag.dao.ects;

public class VyjezdStudentaWithStatInfo extends VyjezdStudenta {

    private String statNazev;

    private String skolaNazev;

    public String getStatNazev() {
        return statNazev;
    }

    public void setStatNazev(String statNazev) {
        this.statNazev = statNazev;
    }

    public String getSkolaNazev() {
        return skolaNazev;
    }

    public void setSkolaNazev(String skolaNazev) {
        this.skolaNazev = skolaNazev;
    }

    /**
     * Unlike VyjezdStudentaForEdit, no space is inserted before the appended block.
     */
    public String toString() {
        return super.toString() +
                "VyjezdStudentaWithStatInfo{" +
                "statNazev='" + statNazev + '\'' +
                ", skolaNazev='" + skolaNazev + '\'' +
                '}';
    }


}
