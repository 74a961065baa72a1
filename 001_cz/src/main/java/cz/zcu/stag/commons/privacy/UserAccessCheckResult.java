/*
 * Holds the outcome of a privacy check: whether access is allowed, plus an optional localized
 * explanation that getVysvetleniProcNelzeForHTML renders for a given locale.
 */
package cz.zcu.stag.commons.privacy;

import cz.zcu.util.resources.ValueLocalized;

import java.util.Locale;

public class UserAccessCheckResult {
    private boolean accessAllowed;
    private ValueLocalized vysvetleniProcNelze;

    public UserAccessCheckResult(boolean accessAllowed) {
        this.accessAllowed = accessAllowed;
    }

    public UserAccessCheckResult(boolean accessAllowed, ValueLocalized vysvetleniProcNelze) {
        this.accessAllowed = accessAllowed;
        this.vysvetleniProcNelze = vysvetleniProcNelze;
    }

    /**
     * A result built from an explanation alone always denies access.
     */
    public UserAccessCheckResult(ValueLocalized vysvetleniProcNelze) {
        this.accessAllowed = false;
        this.vysvetleniProcNelze = vysvetleniProcNelze;
    }

    public boolean isAccessAllowed() {
        return accessAllowed;
    }

    /**
     * Wraps the explanation in a styled div whatever accessAllowed is; a null explanation is
     * replaced by the generic message of ACCESS_NO_REASON.
     */
    public String getVysvetleniProcNelzeForHTML(Locale locale) {
        return "<div class=\"prohlizeniEntitaPrivacyNoAccess\">" + (vysvetleniProcNelze == null ? UserPrivacyConstants.ACCESS_NO_REASON.getVysvetleniProcNelze() : vysvetleniProcNelze).getValueLang(locale) + "</div>";
    }

    public ValueLocalized getVysvetleniProcNelze() {
        return vysvetleniProcNelze;
    }

    @Override
    public String toString() {
        return "UserAccessCheckResult{" +
                "accessAllowed=" + accessAllowed +
                ", vysvetleniProcNelze=" + vysvetleniProcNelze +
                '}';
    }
}
