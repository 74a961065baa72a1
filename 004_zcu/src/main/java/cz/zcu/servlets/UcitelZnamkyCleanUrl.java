/*
 * Subject-state clean URL under the ID ucitelznamky, with no anchor.
 */
package cz.zcu.servlets;

public class UcitelZnamkyCleanUrl extends PredmetStateCleanUrl {
    public String getCleanUrlID() {
        return "ucitelznamky";
    }

}
