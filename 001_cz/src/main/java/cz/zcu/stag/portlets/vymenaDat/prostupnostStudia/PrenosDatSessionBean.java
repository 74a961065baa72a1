/*
 * Session state shared by the import form, which writes the parsed data and the uploaded file
 * name, and the pages that read it.
 */
package cz.zcu.stag.portlets.vymenaDat.prostupnostStudia;

import cz.zcu.stag.beans.vymenaDat.prostupnostStudia.data.Data;

import java.io.Serializable;

public class PrenosDatSessionBean implements Serializable {
    /**
     * Null before any import and after an upload that could not be parsed.
     */
    private Data data;
    private String souborNazev;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public String getSouborNazev() {
        return souborNazev;
    }

    public void setSouborNazev(String souborNazev) {
        this.souborNazev = souborNazev;
    }
}
