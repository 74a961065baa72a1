/*
 * Unchecked exception carrying no message or data of its own, so callers need not declare it.
 */
package cz.zcu.stag.dao.aktivity;

public class TooManyResultLinesException extends RuntimeException {
}
