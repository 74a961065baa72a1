/*
 * Subject-state clean URL under the ID ucitelodevzdavanipraci, with no anchor.
 */
package cz.zcu.servlets;

public class SPUcitelCleanUrl extends PredmetStateCleanUrl {
    public String getCleanUrlID() {
        return "ucitelodevzdavanipraci";
    }

}
