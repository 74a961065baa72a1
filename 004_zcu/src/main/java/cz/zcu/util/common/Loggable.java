/*
 * Supplies a text prefix that logException adds to logged error messages.
 */
package cz.zcu.util.common;

public interface Loggable {

    public String getLogInfo();

}
