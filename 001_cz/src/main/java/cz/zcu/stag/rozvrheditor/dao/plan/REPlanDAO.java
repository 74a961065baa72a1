/*
 * Declares read-only lookups over the study structure: programs, fields, plans, combinations and
 * years, plus the plan entries of a subject variant or of scheduled actions. Fields, plans and
 * combinations can be listed for one validity year or searched with a search bean. Programs,
 * fields and combinations can also be fetched by numeric code.
 */
package cz.zcu.stag.rozvrheditor.dao.plan;

import cz.zcu.stag.rozvrheditor.logic.beans.search.KombinaceSearchBean;
import cz.zcu.stag.rozvrheditor.logic.beans.search.OborSearchBean;
import cz.zcu.stag.rozvrheditor.logic.beans.search.PlanSearchBean;
import cz.zcu.stag.rozvrheditor.logic.beans.search.ProgramSearchBean;
import cz.zcu.stag.rozvrheditor.logic.beans.search.RocnikSearchBean;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.Kombinace;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.Obor;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.PredmetPlanu;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.PredmetVarianta;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.Rocnik;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.StudijniPlan;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.StudijniProgram;

import java.util.List;

public interface REPlanDAO {

    public List<StudijniProgram> selectVsechnyProgramy();
    public List<StudijniProgram> searchForProgram(ProgramSearchBean bean);
    public StudijniProgram selectProgram(long kod);
    
    /**
     * The validity year is passed as a string, as in the other year-scoped lists.
     */
    public List<Obor> selectVsechnyOboryProRok(String rokPlatnosti);    
    public List<Obor> searchForObor(OborSearchBean bean);
    public Obor selectObor(long kod);

    public List<StudijniPlan> selectVsechnyPlanyProRok(String rokPlatnosti);
    public List<StudijniPlan> searchForPlan(PlanSearchBean bean);

    public List<Kombinace> selectVsechnyKombinaceProRok(String rokPlatnosti);
    public List<Kombinace> searchForKombinace(KombinaceSearchBean bean);
    public Kombinace selectKombinace(long kod);

    public List<PredmetPlanu> selectPlanyPredmetu(PredmetVarianta var);

    /**
     * Takes ids of scheduled actions, the same roakIdno values used for room requests.
     */
    public List<PredmetPlanu> selectPlanyRoakci(List<Long> roakIdnos);

    public List<Rocnik> searchForRocnik(RocnikSearchBean bean);
}
