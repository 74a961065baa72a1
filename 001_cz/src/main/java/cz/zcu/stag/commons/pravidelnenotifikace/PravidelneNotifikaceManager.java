/*
 * Marker interface with no members, implemented by PravidelneNotifikaceManagerImpl.
 */
package cz.zcu.stag.commons.pravidelnenotifikace;

public interface PravidelneNotifikaceManager {

}
