/*
 * Adds a JDBC Blob holding a plagiarism result to the full submission view.
 */
package cz.zcu.stag.dao.podporavyuky.sp;

import java.sql.Blob;

public class OdevzdanaPracePlagiatResult extends OdevzdanaPraceFull {
    private Blob plagiatResult;

    public Blob getPlagiatResult() {
        return plagiatResult;
    }

    public void setPlagiatResult(Blob plagiatResult) {
        this.plagiatResult = plagiatResult;
    }
}
