/*
 * Declares data access for submitted works: inserting a work under a parent resource, and filtered
 * searches and count-and-size totals that also take the main filter and the current user. It also
 * covers teacher lists for a select box, marking works as read, reads by id in plain, full and
 * plagiarism-result forms, updates, per-student counts and the latest submission. Deletion
 * candidates are listed, and deletion is carried out per id.
 */
package cz.zcu.stag.dao.podporavyuky.sp.prace;

import cz.zcu.stag.beans.sp.OdevzdanaPrace;
import cz.zcu.stag.beans.sp.OdevzdanaPraceFull;
import cz.zcu.stag.beans.sp.OdevzdanaPracePlagiatResult;
import cz.zcu.stag.beans.sp.SPHlavniFiltrBean;
import cz.zcu.stag.beans.sp.SPOdevzdanePraceFiltrBean;
import cz.zcu.stag.beans.sp.SPPocetVelikost;
import cz.zcu.stag.beans.sp.SPUcitelInfo;
import cz.zcu.stag.beans.users.StagUser;
import cz.zcu.util.resources.ResourceInfo;

import java.util.List;
import java.util.function.Consumer;

public interface SPOdevzdanePraceDAO {

    String PARAMETR_WS_ACCESS = "wsaccess";

    String PARAMETR_WS_ACCESS_VAL = "WS_ACCESS_PLACEHOLDER";

    String PARAMETR_WS_VELIKOST = "wssize";

    void insert(OdevzdanaPrace spOdevzdanaPrace, ResourceInfo parentSprInfo);

    List<OdevzdanaPraceFull> searchByFilter(SPOdevzdanePraceFiltrBean filterBean,
                    SPHlavniFiltrBean hlFilter, StagUser user);

    SPPocetVelikost selectPocetVelikostByFilter(SPOdevzdanePraceFiltrBean filterBean,
                    SPHlavniFiltrBean hlFilter, StagUser user);

    List<SPUcitelInfo> selectUciteleProSelectBox(
                    SPHlavniFiltrBean hlFilter, long lvlIdno);

    void nastavPraceJakoPrectene(List<Long> idnos);

    OdevzdanaPrace selectById(long idno);

    OdevzdanaPraceFull selectByIdFull(long idno, StagUser user);

    OdevzdanaPracePlagiatResult selectByIdPlagiat(long idno, StagUser user);

    void nastavJakoPrectenou(long idno);

    int update(OdevzdanaPrace spOdevzdanaPrace);

    void updatePlagiatResult(OdevzdanaPrace spOdevzdanaPrace);

    /**
     * This count and the latest-work lookup below are keyed by the same triple of code id, student
     * number and assignment id.
     */
    int selectPocetOdevzdanychPraciStudent(long kodIdno, String osCislo, long zadaniIdno);

    OdevzdanaPrace selectPosledniOdevzdanaPrace(long kodIdno, String osCislo, long zadaniIdno);

    /**
     * Results are handed to the consumer one work at a time rather than returned as a list.
     */
    void selectPraceProSmazani(Consumer<OdevzdanaPraceFull> consumer);

    void updateProvedSmazaniPrace(long idno);
}
