/*
 * Declares the evaluation read operations: global statistics as lists of row maps, questionnaire
 * statements, and an answer-set lookup by id. The lists are raw, so callers cast their elements.
 */
package cz.zcu.stag.dao.evaluace.manager;

import cz.zcu.stag.dao.evaluace.beans.EvaSadaOdpovedi;

import java.util.List;

public interface EvaluaceManager
{
    public List getGlobStatsUcastiVAnkete(long dotaidno, boolean jenVykazovaniStudenti, String lang);

    public List getGlobStatsHodnoceniPredmetu(long dotaidno, Long tdtvidno, Long doutidno, String lang);

    public List getGlobStatsPripominekAReakci(long dotaidno);

    public List getGlobStatsPoctyReagujicichNaPripominky(long dotaidno, String roleReagujicich);

    public List getTvrzeniDotazniku(long dotaidno, boolean vcetneTvrzeniProSluzby, String lang);

    public EvaSadaOdpovedi getSadaOdpovedi(String saodidno);
}
