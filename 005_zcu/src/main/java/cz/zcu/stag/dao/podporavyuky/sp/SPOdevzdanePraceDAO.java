/*
 * Declares storage operations for OdevzdanaPrace records. These cover adding and updating records,
 * searching or counting them through an OdevzdanePraceFilter, selecting by id (including the
 * plagiat result view), storing plagiat results, and counting per student. The per-student counts
 * and the next sequence number are all keyed by the same triple: tema_idno, os_osobni_cislo and
 * O_ID.
 */
package cz.zcu.stag.dao.podporavyuky.sp;

import java.util.List;

public interface SPOdevzdanePraceDAO {
    /**
     * Interface fields are implicitly public static final, so these names are constants shared by
     * every implementer and caller.
     */
    public static final String PARAMETR_WS_ACCESS = "wsaccess";
    public static final String PARAMETR_WS_ACCESS_VAL = "WS_ACCESS_KEY_PLACEHOLDER";
    public static final String PARAMETR_WS_VELIKOST = "wssize";
    
    public void pridejOdevzdanouPraci(OdevzdanaPrace prace);
    
    public int getDalsiPoradoveCisloPrace(long tema_idno, String os_osobni_cislo, long O_ID);
    
    public List najdiOdevzdanePrace(OdevzdanePraceFilter odevFiltr);

    public List selectPraceProOdevzdejCZ();

    public List selectPraceProVysledkyZOdevzdejCZ(boolean generovatKorektniSeznam);
    
    public int zjistiPocetOdevzdanychPraci(OdevzdanePraceFilter odevFiltr);
    
    public void nastavPraceJakoPrectene(List objektyPraci);

    public void nastavJakoPrectenou(long prace_idno);

    OdevzdanaPrace selectById(long prace_id);

    OdevzdanaPracePlagiatResult selectByIdPlagiat(long prace_id);
    
    int update(OdevzdanaPrace prace);

    void updatePlagiatResult(OdevzdanaPrace prace);

    /**
     * Both counters take the same key triple as getDalsiPoradoveCisloPrace, so callers can pass
     * identical arguments to all three.
     */
    int kolikMaStudentJizOdevzdano(long tema_idno, String os_osobni_cislo, long O_ID);
    int kolikMaStudentOdevzdanoNeopravenych(long tema_idno, String os_osobni_cislo, long O_ID);
}
