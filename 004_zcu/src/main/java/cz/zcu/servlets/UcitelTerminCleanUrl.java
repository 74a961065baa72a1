/*
 * Subject-state clean URL under the ID ucitelterminy, with no anchor.
 */
package cz.zcu.servlets;

public class UcitelTerminCleanUrl extends PredmetStateCleanUrl {
    public String getCleanUrlID() {
        return "ucitelterminy";    
    }

}
