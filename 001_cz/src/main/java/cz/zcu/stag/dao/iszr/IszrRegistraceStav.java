/*
 * Pairs the identifier and the date of the last change in a small mutable bean. Either value may
 * be null, and the two-argument constructor sets both at once.
 */
package cz.zcu.stag.dao.iszr;

import java.util.Date;

public class IszrRegistraceStav {

    private Long lastZmenaId;
    private Date lastZmenaDate;


    public IszrRegistraceStav() { }

    public IszrRegistraceStav(Long lastZmenaId, Date lastZmenaDate) {
        this.lastZmenaId = lastZmenaId;
        this.lastZmenaDate = lastZmenaDate;
    }

    public Long getLastZmenaId() {
        return lastZmenaId;
    }

    public void setLastZmenaId(Long lastZmenaId) {
        this.lastZmenaId = lastZmenaId;
    }

    public Date getLastZmenaDate() {
        return lastZmenaDate;
    }

    public void setLastZmenaDate(Date lastZmenaDate) {
        this.lastZmenaDate = lastZmenaDate;
    }

    @Override
    public String toString() {
        // Quotes lastZmenaId even though it is a Long, so a missing id shows as 'null'.
        return "IszrRegistraceStav{" +
                "lastZmenaId='" + lastZmenaId + '\'' +
                ", lastZmenaDate=" + lastZmenaDate +
                '}';
    }
}
