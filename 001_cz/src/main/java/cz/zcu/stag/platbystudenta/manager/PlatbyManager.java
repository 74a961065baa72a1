package cz.zcu.stag.platbystudenta.manager;

import cz.zcu.stag.platbystudenta.PohledavkaStudenta;
import cz.zcu.stag.platbystudenta.ZavazekStudenta;

import java.util.List;

/**
 * Contract for reading a student's claims and liabilities, the payment-method settings and the
 * debt check. Each argument is passed on as given, so an implementation may cache results per
 * student number and language. Callers should expect values read earlier rather than a fresh read
 * from the database.
 */
public interface PlatbyManager {

    /**
     * Vrati pohledavky studenta
     * @param os_cislo
     * @param lang
     *            Pozadovany jazyk.
     * @return
     */
    public abstract List<PohledavkaStudenta> getPohledavkyStudenta(String os_cislo, String lang);

    /**
     * Vrati zavazky studenta
     * @param os_cislo
     * @param loginName
     * @param user_session_id
     * @param lang
     * 			Pozadovany jazyk.
     * @return
     */
    public abstract List<ZavazekStudenta> getZavazkyStudenta(String os_cislo, String loginName, String user_session_id, String lang);
    
    /**
     * Zda je online platebni system povoleny. To se pozna tim, ze je uspesne
     * nastaven bean platbaLinkGenerator
     * @return
     */
    public abstract boolean isPlatebniSystemEnabled();

    /**
     * Vrati, jaka je nastavena forma uhrady pro predpisy uzivatele.
     * 
     * @param os_cislo
     * @return
     */
    public abstract List getNastaveniForemUhrady(String os_cislo);
    
    /**
     * Nastavi formu uhrady pro konkretni typ pohledavky studenta ve STAGu.
     * @param os_cislo
     * @param druhPredpisu
     * @param formaUhrady
     */
    public abstract void nastavFormuUhrady(String os_cislo, String druhPredpisu, String formaUhrady);

    /**
     * Nastavi formu uhrady pro cely typ dokladu studenta ve STAGu.
     * @param os_cislo
     * @param typDokladu
     * @param formaUhrady
     */
    public abstract void nastavFormuUhradyProCelyTyp(String os_cislo, String typDokladu, String formaUhrady);

    /**
     * Zda dluzi uzivatel za studium. Vraci TRUE, pokud ma student
     * neuhrazene pohledavky za studium, ktere jsou
     * splatne delsi dobu, nez je uvedeno v parametru, jinak false
     * @param osCislo
     * @param toleranceProdlevaMS
     * 				Pocet milisekund, o ktere je pohledavka v prodleve.
     * @return
     */
    public abstract boolean isDluziStudentZaStudium(String osCislo, long toleranceProdlevaMS);
}
