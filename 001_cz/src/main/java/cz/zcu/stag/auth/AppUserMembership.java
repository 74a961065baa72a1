package cz.zcu.stag.auth;

import java.io.Serializable;

/**
 * User MEMBERSHIP in GROUP
 */
public interface AppUserMembership extends Serializable, Comparable<AppUserMembership> {

  /**
   * Memberships are ordered by group name; AppUserImpl relies on this when listing them.
   */
  String getGroupName();

}
