/*
 * Subject-state clean URL under the ID studentodevzdavanipraci, with no anchor.
 */
package cz.zcu.servlets;

public class SPStudentCleanUrl extends PredmetStateCleanUrl {
    public String getCleanUrlID() {
        return "studentodevzdavanipraci";
    }
}
