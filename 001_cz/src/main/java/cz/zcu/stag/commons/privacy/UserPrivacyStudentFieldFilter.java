package cz.zcu.stag.commons.privacy;

import java.util.HashSet;
import java.util.Set;

/**
 * Field filter for another student's data: shows only the listed field codes (the POLOZKA_ST_*
 * codes of {@link UserPrivacyConstants}).
 */
public class UserPrivacyStudentFieldFilter implements UserPrivacyFieldFilter {

    private final Set<String> povolenePolozky;

    /**
     * @param povolenePolozky codes of the fields that may be shown
     */
    public UserPrivacyStudentFieldFilter(Set<String> povolenePolozky) {
        this.povolenePolozky = povolenePolozky;
    }

    /**
     * @param parametrPolozky value of the GDPR_ST_ST_POLOZKY parameter; each of its characters is
     *                        one field code (e.g. "JFE")
     */
    public UserPrivacyStudentFieldFilter(String parametrPolozky) {
        this.povolenePolozky = new HashSet<>();
        for (int i = 0; i < parametrPolozky.length(); i++) {
            povolenePolozky.add(String.valueOf(parametrPolozky.charAt(i)));
        }
    }

    @Override
    public boolean isShowField(String fieldName) {
        return fieldName != null && povolenePolozky.contains(fieldName);
    }

    @Override
    public String toString() {
        return "UserPrivacyStudentFieldFilter{povolenePolozky=" + povolenePolozky + '}';
    }
}
