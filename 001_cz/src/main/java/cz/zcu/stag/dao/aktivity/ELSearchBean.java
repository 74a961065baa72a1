package cz.zcu.stag.dao.aktivity;

import java.io.Serializable;

import lombok.Data;

/**
 * Parametry hledani predmetu, rozvrhovych akci, aktivit a jejich vazeb v e-learningovych
 * systemech. Vlastnosti slouzi jako pojmenovane parametry dotazu; nevyplnena hodnota (null, u
 * ucitidno 0) znamena, ze se podle ni nefiltruje.
 */
@Data
public class ELSearchBean implements Serializable {

    private static final long serialVersionUID = 1L;

    /** ucitel, jehoz predmety / akce se hledaji; 0 = bez omezeni na ucitele */
    private long ucitidno;
    /** e-learningovy system, jehoz aktivity se dohledavaji */
    private Long elsyidno;
    private String typELSystemu;
    private Long elakidno;
    private Long elavIdno;
    private Long roakIdno;
    private String osCislo;
    private String katedra;
    private String zkrPredm;
    private String rok;
    private String semestr;
    /** vyucujici (text hledani) */
    private String ucitel;
    private String zkrBudovy;
    private String cisloMist;
    private String den;
    private String typ;
}
