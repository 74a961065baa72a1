package cz.zcu.stag.beans.sims_insertor.internalObjects;

// finish označuje, zda načítání daného elementu již skončilo
public class MyXmlObject {
    /**
     * Structure built from this element; can be any MyXmlStructureInterface part.
     */
    public MyXmlStructureInterface data;
    public boolean finish = false;

    public MyXmlObject() {
    }

    public MyXmlObject(boolean finish) {
        this.finish = finish;
    }

}
