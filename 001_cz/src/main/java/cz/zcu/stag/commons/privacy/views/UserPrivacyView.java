/*
 * Contract for a privacy view: it decides access for a whole user or for a single role, and it
 * appends human-readable rules about who may see the data to a caller-owned list.
 */
package cz.zcu.stag.commons.privacy.views;

import cz.zcu.stag.beans.users.StagUser;
import cz.zcu.stag.beans.users.StagUserRole;
import cz.zcu.stag.commons.privacy.UserAccessCheckResult;
import cz.zcu.util.resources.ValueLocalized;

import java.util.List;

public interface UserPrivacyView {

    void vratObecnaPravidlaKdoMuzeVidet(StagUser stagUser, List<ValueLocalized> pravidla);

    UserAccessCheckResult isUserRoleAccess(StagUserRole studentRole);

    UserAccessCheckResult isUserAccess(StagUser stagUser);

}
