package cz.zcu.stag.dao.krouzek;

import java.util.List;

public interface KrouzekDAO {


    /**
     * Obecná metoda na zjištění akademických let krouzku
     */
    public String[] selectRokyKrouzku(String org);


    /**
     * When pouzeVolne is true, the conditional block of the query is enabled.
     */
    public List selectKrouzkyByRok(String rok, boolean pouzeVolne);


}
