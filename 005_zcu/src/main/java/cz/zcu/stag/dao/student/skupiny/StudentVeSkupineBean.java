/*
 * Holds one student-to-group link: the group id skup_idno, which is a primitive long that reads 0
 * until set, and the student's os_cislo.
 */
package cz.zcu.stag.dao.student.skupiny;

/**
 * Bean reprezentujcí vde SVS
 */
public class StudentVeSkupineBean {
    private long skup_idno;
    private String os_cislo;


    public long getSkup_idno() {
        return skup_idno;
    }

    public void setSkup_idno(long skup_idno) {
        this.skup_idno = skup_idno;
    }

    public String getOs_cislo() {
        return os_cislo;
    }

    public void setOs_cislo(String os_cislo) {
        this.os_cislo = os_cislo;
    }
}
