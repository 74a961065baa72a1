/*
 * Predicate deciding whether a named student field may be shown.
 */
package cz.zcu.stag.commons.privacy;

public interface UserPrivacyFieldFilter {
    boolean isShowField(String fieldName);
}
