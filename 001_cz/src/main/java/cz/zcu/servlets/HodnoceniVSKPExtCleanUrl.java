/*
 * Reuses the parent's session restore and anchor under the hodnoceni-vskp-ext page id.
 */
package cz.zcu.servlets;

public class HodnoceniVSKPExtCleanUrl extends HodnoceniVSKPCleanUrl {

    public String getCleanUrlID()
    {
        return "hodnoceni-vskp-ext";
    }

}
